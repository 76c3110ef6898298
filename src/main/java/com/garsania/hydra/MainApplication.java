/*
 * Starts the React Native app: the application object owns one ReactNativeHost whose package list
 * joins the autolinked packages, the app's own MindsetPackage and a unimodules adapter built from
 * BasePackageList. onCreate sets up Intercom with keys read from string resources, initializes
 * SoLoader, passes the host's instance manager to the Flipper hook and then starts Branch's
 * automatic instance.
 */
package com.garsania.hydra;

import android.app.Application;
import android.content.Context;

import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.soloader.SoLoader;
import com.intercom.reactnative.IntercomModule;
import com.garsania.hydra.generated.BasePackageList;

import io.branch.rnbranch.RNBranchModule;

import java.util.Arrays;
import java.util.List;

import org.unimodules.adapters.react.ModuleRegistryAdapter;
import org.unimodules.adapters.react.ReactModuleRegistryProvider;

public class MainApplication extends Application implements ReactApplication {

  /**
   * Built once per application from BasePackageList's Expo packages; the adapter added in
   * getPackages wraps this same provider instance.
   */
  private final ReactModuleRegistryProvider mModuleRegistryProvider = new ReactModuleRegistryProvider(
    new BasePackageList().getPackageList(),
    null
  );

  private final ReactNativeHost mReactNativeHost =
      new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {

          // Developer support follows the build flag, which is false in this release build.
          return BuildConfig.DEBUG;
        }

        @Override
        protected List<ReactPackage> getPackages() {
          @SuppressWarnings("UnnecessaryLocalVariable")
          List<ReactPackage> packages = new PackageList(this).getPackages();
          packages.add(new MindsetPackage());
          packages.addAll(Arrays.<ReactPackage>asList(
            new ModuleRegistryAdapter(mModuleRegistryProvider)
          ));

          return packages;
        }

        @Override
        protected String getJSMainModuleName() {
          // The JavaScript bundle's entry module is named index.
          return "index";
        }
      };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  @Override
  public void onCreate(){
    super.onCreate();
    IntercomModule.initialize(this, getString(R.string.intercom_api_key), getString(R.string.intercom_app_id));
    // SoLoader is set up before the next line asks the host for its instance manager, which loads
    // native libraries.
    SoLoader.init(this, /* native exopackage */ false);
    initializeFlipper(this, getReactNativeHost().getReactInstanceManager());
    RNBranchModule.getAutoInstance(this);
  }

  /**
   * Flipper hook; does nothing in this build.
   */
  private static void initializeFlipper(
      Context context, ReactInstanceManager reactInstanceManager) {

  }
}
