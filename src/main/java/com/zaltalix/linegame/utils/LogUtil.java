package com.zaltalix.linegame.utils;

import android.util.Log;

/**
 * Debug logging that can be switched off as a whole; AppActivity turns it off at start.
 */
public class LogUtil {

    private static boolean debugLogging = false;

    public static void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    public static void i(String tag, String msg) {
        if (debugLogging) {
            Log.i(tag, msg);
        }
    }
}
