/*
 * Provides a React Native native module whose single bridge method takes a push device token from
 * JavaScript and stores it in the device section of Segment's analytics context.
 */
package com.garsania.hydra;

import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.segment.analytics.Analytics;

public class MindsetModule extends ReactContextBaseJavaModule {
    MindsetModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript reaches this module under this name.
        return "Mindset";
    }

    @ReactMethod
    public void registerDeviceToken(String token) {
        Log.i("MINDSET", "registerDeviceToken");
        Analytics.with(getReactApplicationContext()).getAnalyticsContext().device().putDeviceToken(token);
    }
}
