package com.zaltalix.linegame.utils;

import android.app.Activity;
import android.app.AlertDialog;

public class AlertUtil {

    /**
     * Shows a dialog with an OK button. Callers may be on the game thread, so the dialog is built
     * and shown on the UI thread. A null title shows none.
     */
    public static void showAlert(final Activity activity, final String title, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        });
    }
}
