/* Stand-in for MoPub's Google Play Services interstitial adapter: only its mediation settings. */
package com.mopub.mobileads;

import android.os.Bundle;

import com.mopub.common.MediationSettings;

public class GooglePlayServicesInterstitial {

    public static class GooglePlayServicesMediationSettings extends MediationSettings {
        public GooglePlayServicesMediationSettings(Bundle extras) {
            super(extras);
        }
    }
}
