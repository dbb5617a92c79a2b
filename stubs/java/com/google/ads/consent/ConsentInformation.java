/*
 * Stand-in for Google's consent SDK: the status is kept in SharedPreferences, UNKNOWN until set.
 * No server is asked, so an update answers with the stored status, and the location counts as
 * unknown.
 */
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class ConsentInformation {

    private static final String TAG = "ConsentInformation";
    private static final String KEY_STATUS = "consent_status";

    private final SharedPreferences preferences;

    private ConsentInformation(Context context) {
        preferences = context.getSharedPreferences("ads_consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        Log.i(TAG, "requestConsentInfoUpdate");
        listener.onConsentInfoUpdated(getConsentStatus());
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(preferences.getString(KEY_STATUS, ConsentStatus.UNKNOWN.name()));
    }

    public void setConsentStatus(ConsentStatus status) {
        preferences.edit().putString(KEY_STATUS, status.name()).apply();
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
