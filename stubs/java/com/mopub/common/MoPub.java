/*
 * Stand-in for the MoPub SDK's entry point. Initialization keeps the configuration and finishes
 * on the main looper, as the SDK does, and from then on there is a personal information manager.
 * Lifecycle calls are accepted and written to logcat under the tag "MoPub".
 */
package com.mopub.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mopub.common.privacy.PersonalInfoManager;

public class MoPub {

    private static final String TAG = "MoPub";

    private static SdkConfiguration sdkConfiguration;
    private static PersonalInfoManager personalInfoManager;

    public static void initializeSdk(Context context, SdkConfiguration configuration, final SdkInitializationListener listener) {
        Log.i(TAG, "initializeSdk " + configuration.getAdUnitId());
        sdkConfiguration = configuration;
        personalInfoManager = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            personalInfoManager = new PersonalInfoManager();
            listener.onInitializationFinished();
        });
    }

    public static SdkConfiguration getSdkConfiguration() {
        return sdkConfiguration;
    }

    public static PersonalInfoManager getPersonalInformationManager() {
        return personalInfoManager;
    }

    public static void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public static void onBackPressed(Activity activity) {
        Log.i(TAG, "onBackPressed");
    }
}
