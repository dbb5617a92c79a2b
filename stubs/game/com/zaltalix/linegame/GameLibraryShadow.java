/*
 * Stand-in for the game's native library: a Robolectric shadow of AppActivity whose native methods
 * write their own name to logcat under the tag "GameLibrary". Named in robolectric.properties.
 */
package com.zaltalix.linegame;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Besides the log line each replaced method does nothing, so a test learns only that a native call
 * happened, not its effect on the game.
 */
@Implements(AppActivity.class)
public class GameLibraryShadow extends ShadowActivity {
    public static final String TAG = "GameLibrary";

    @Implementation
    protected static void nativePauseBgm() {
        Log.i(TAG, "nativePauseBgm");
    }

    @Implementation
    protected static void nativeResumeBgm() {
        Log.i(TAG, "nativeResumeBgm");
    }

    @Implementation
    protected static void nativeShareSuccess() {
        Log.i(TAG, "nativeShareSuccess");
    }

    @Implementation
    protected static void nativeUnlockCopy() {
        Log.i(TAG, "nativeUnlockCopy");
    }

    @Implementation
    protected static void nativeUnlockDouble() {
        Log.i(TAG, "nativeUnlockDouble");
    }

    @Implementation
    protected static void nativeAdmobInterstitialAdsFinish() {
        Log.i(TAG, "nativeAdmobInterstitialAdsFinish");
    }

    @Implementation
    protected static void nativeAdmobInterstitialAdsNotLoaded() {
        Log.i(TAG, "nativeAdmobInterstitialAdsNotLoaded");
    }

    @Implementation
    protected static void nativeUnityAdsFinish() {
        Log.i(TAG, "nativeUnityAdsFinish");
    }

    @Implementation
    protected static void nativeRemoveAds() {
        Log.i(TAG, "nativeRemoveAds");
    }
}
