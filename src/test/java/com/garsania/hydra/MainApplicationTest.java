/*
 * Starts the app's MainApplication under Robolectric and checks what start-up leaves behind:
 * Intercom credentials taken from string resources, a Branch instance and key, and a live React
 * instance. Each test reads the application and its ReactInstanceManager through the fields, then
 * searches the manager's package list and builds native modules against a fresh
 * ReactApplicationContext. The tests cover package order with developer support disabled,
 * Mindset's handoff of a device token to Segment analytics without logging it, and Expo module
 * constants reaching React through the unimodules adapter.
 */
package com.garsania.hydra;

import static org.junit.Assert.*;

import android.Manifest;
import com.facebook.react.*;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.devsupport.DisabledDevSupportManager;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.garsania.hydra.generated.BasePackageList;
import com.intercom.reactnative.IntercomModule;
import com.segment.analytics.*;
import expo.modules.keepawake.KeepAwakePackage;
import io.branch.referral.*;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import org.unimodules.adapters.react.*;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {
    @BeforeClass
    public static void noNativeLibraries() {
        // Runs once before any test instance exists, because the field initialisers below already
        // reach the React host.
        SoLoader.setInTestMode();
    }

    /**
     * JUnit creates a fresh test instance for each test method, so both fields are fetched again
     * for every test.
     */
    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    private final ReactInstanceManager manager = app.getReactNativeHost().getReactInstanceManager();

    /**
     * Returns the first element that is an instance of type, subclasses included; with no match it
     * fails the test, naming the type and the whole list, instead of returning null.
     */
    private <T> T find(List<?> items, Class<T> type) {
        for (Object item : items) if (type.isInstance(item)) return type.cast(item);
        throw new AssertionError(type + " missing from " + items);
    }

    @Test
    public void startSetsUpIntercomBranchAndReact() {
        assertEquals(app.getString(R.string.intercom_api_key), IntercomModule.apiKey);
        assertEquals(app.getString(R.string.intercom_app_id), IntercomModule.appId);
        assertNotNull(Branch.getInstance());
        assertEquals("key_live_placeholder", PrefHelper.getInstance(app).getBranchKey());
        assertTrue(app.getReactNativeHost().hasInstance());
    }

    @Test
    public void reactHoldsThePackagesInOrderWithoutDeveloperSupport() {
        List<Class<?>> classes = new ArrayList<>();
        for (ReactPackage reactPackage : manager.getPackages()) classes.add(reactPackage.getClass());
        // The comparison is exact, so a reordered, missing or extra package fails: core modules
        // first, then PackageList's two packages, then Mindset, with the Expo adapter last.
        assertEquals(List.of(CoreModulesPackage.class, MainReactPackage.class, io.branch.rnbranch.RNBranchPackage.class,
                MindsetPackage.class, ModuleRegistryAdapter.class), classes);
        assertTrue(manager.getDevSupportManager() instanceof DisabledDevSupportManager);
    }

    @Test
    public void mindsetStoresTheDeviceTokenInSegmentWithoutLoggingIt() {
        // Granted before the builder runs, because Segment's Analytics builder checks for the
        // INTERNET permission.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        Analytics.setSingletonInstance(new Analytics.Builder(app, "write-key").connectionFactory(new ConnectionFactory() {
            @Override
            protected HttpURLConnection openConnection(String url) throws IOException {
                // Every upload attempt fails here, so the assertions depend only on the local
                // analytics context.
                throw new IOException("offline");
            }
        }).build());
        MindsetModule mindset = find(find(manager.getPackages(), MindsetPackage.class)
                .createNativeModules(new ReactApplicationContext(app)), MindsetModule.class);
        assertEquals("Mindset", mindset.getName());
        mindset.registerDeviceToken("device-token-1");
        assertEquals("device-token-1", Analytics.with(app).getAnalyticsContext().device().get("token"));
        // Checks every log entry Robolectric captured, so the token must not appear in any
        // message.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertFalse(item.msg.contains("device-token-1"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void expoModulesReachReact() {
        Map<String, Map<String, Object>> constants = (Map<String, Map<String, Object>>) find(
                find(manager.getPackages(), ModuleRegistryAdapter.class).createNativeModules(new ReactApplicationContext(app)),
                NativeModulesProxy.class).getConstants().get("modulesConstants");
        assertTrue(constants.keySet().containsAll(List.of("ExponentConstants", "ExpoKeepAwake")));
        // The file system module must report a document directory under the app's own files
        // directory.
        assertTrue(((String) constants.get("ExponentFileSystem").get("documentDirectory")).contains(app.getFilesDir().getPath()));

        List<String> names = new ArrayList<>();
        List<org.unimodules.core.interfaces.Package> expo = new BasePackageList().getPackageList();
        for (Object expoPackage : expo) names.add(expoPackage.getClass().getSimpleName());
        // Exact order of the generated Expo package list.
        assertEquals(List.of("ConstantsPackage", "FileSystemPackage", "ImageLoaderPackage", "KeepAwakePackage"), names);
        // The generated list rejects additions.
        assertThrows(UnsupportedOperationException.class, () -> expo.add(new KeepAwakePackage()));
    }
}
