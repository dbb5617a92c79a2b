/*
 * Stand-in for the analytics service: each event and its parameters are written to logcat under
 * the tag "FirebaseAnalytics" instead of being sent.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        Log.i(TAG, "getInstance");
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, name + " " + params);
    }
}
