/*
 * Stand-in for the AppLovin SDK's entry point: initialization is written to logcat under the tag
 * "AppLovinSdk", and an instance hands out the ad service.
 */
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {

    private final AppLovinAdService adService;

    private AppLovinSdk(Context context) {
        adService = new AppLovinAdService(context);
    }

    public static void initializeSdk(Context context) {
        Log.i("AppLovinSdk", "initializeSdk");
    }

    public static AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        return new AppLovinSdk(context);
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
