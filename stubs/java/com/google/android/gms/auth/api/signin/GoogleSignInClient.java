/*
 * Stand-in for Google Sign-In's client: silent sign-in succeeds only when an account is signed
 * in; each call is written to logcat under the tag "GoogleSignIn".
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";

    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        Log.i("GoogleSignIn", "silentSignIn");
        return new Task<>(GoogleSignIn.getLastSignedInAccount(context));
    }

    public Intent getSignInIntent() {
        Log.i("GoogleSignIn", "getSignInIntent");
        return new Intent(ACTION_SIGN_IN);
    }
}
