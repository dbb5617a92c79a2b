/*
 * Stand-in for Google Sign-In: there is no account until the sign-in screen returns data, and the
 * signed-in account is kept in SharedPreferences, as the real one is kept on the device.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {

    private static final String KEY_SIGNED_IN = "signed_in";

    private static Context appContext;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        Log.i("GoogleSignIn", "getClient");
        appContext = activity.getApplicationContext();
        return new GoogleSignInClient(appContext);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return store(context).getBoolean(KEY_SIGNED_IN, false) ? new GoogleSignInAccount() : null;
    }

    /**
     * The sign-in screen returns data only when the player signed in; a cancel returns none.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data != null) {
            store(appContext).edit().putBoolean(KEY_SIGNED_IN, true).apply();
        }
        return new Task<>(getLastSignedInAccount(appContext));
    }

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }
}
