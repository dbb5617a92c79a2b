package com.zaltalix.linegame.analytics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends the app's events to analytics. initialize() must run first.
 */
public class EventsLogger {

    private static FirebaseAnalytics firebaseAnalytics;

    public static void initialize(Activity activity) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    }

    /**
     * One event per ad action, for example action "Ad Request" with label "Interstitial".
     */
    public static void ads(String action, String label) {
        Bundle params = new Bundle();
        params.putString("action", action);
        params.putString("label", label);
        firebaseAnalytics.logEvent("ads", params);
    }

    public static void activityResult(int requestCode, int resultCode, Intent data) {
        Bundle params = new Bundle();
        params.putInt("request_code", requestCode);
        params.putInt("result_code", resultCode);
        firebaseAnalytics.logEvent("activity_result", params);
    }
}
