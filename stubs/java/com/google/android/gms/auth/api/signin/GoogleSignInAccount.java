/* Stand-in for a signed-in Google account. */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
}
