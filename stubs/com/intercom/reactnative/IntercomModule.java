// Stand-in for the Intercom React Native module: its SDK needs Gradle-merged resources (see README).
// It only keeps what the app hands it at start.
package com.intercom.reactnative;

import android.app.Application;

public class IntercomModule {
    public static String apiKey;
    public static String appId;

    public static void initialize(Application application, String apiKey, String appId) {
        IntercomModule.apiKey = apiKey;
        IntercomModule.appId = appId;
    }
}
