package com.facebook.react;

import com.facebook.react.shell.MainReactPackage;

import io.branch.rnbranch.RNBranchPackage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** React Native's core package, then the package of each autolinked native module from npm. */
public class PackageList {
  public PackageList(ReactNativeHost reactNativeHost) {
  }

  public List<ReactPackage> getPackages() {
    return new ArrayList<>(Arrays.<ReactPackage>asList(
      new MainReactPackage(),
      new RNBranchPackage()
    ));
  }
}
