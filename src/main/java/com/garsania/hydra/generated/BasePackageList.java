/*
 * Lists the Expo unimodule packages (constants, file system, image loader and keep-awake) that
 * MainApplication hands to its module registry provider; each call builds new instances in a
 * fixed-size list.
 */
package com.garsania.hydra.generated;

import expo.modules.constants.ConstantsPackage;
import expo.modules.filesystem.FileSystemPackage;
import expo.modules.imageloader.ImageLoaderPackage;
import expo.modules.keepawake.KeepAwakePackage;

import java.util.Arrays;
import java.util.List;

public class BasePackageList {
  public List<org.unimodules.core.interfaces.Package> getPackageList() {
    return Arrays.<org.unimodules.core.interfaces.Package>asList(
      new ConstantsPackage(),
      new FileSystemPackage(),
      new ImageLoaderPackage(),
      new KeepAwakePackage()
      );
  }
}
