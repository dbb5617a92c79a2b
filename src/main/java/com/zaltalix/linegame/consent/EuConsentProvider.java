/*
 * Holds a single EuConsent for the process and forwards the consent checks and the stored answer
 * to it.
 */
package com.zaltalix.linegame.consent;

import android.app.Activity;

/**
 * Process-wide facade. Its static methods delegate to one EuConsent, and initialize() must run
 * first.
 */
public class EuConsentProvider {

    private static EuConsentProvider instance = new EuConsentProvider();
    private EuConsent euConsent;

    private EuConsentProvider() {
    }

    public static EuConsentProvider getInstance() {
        return instance;
    }

    public static void initialize(Activity activity) {
        // Each call replaces the EuConsent with a new one. Before the first call the field is
        // null, and the other static methods throw NullPointerException.
        getInstance().euConsent = new EuConsent();
        getInstance().euConsent.initialize(activity);
    }

    public static boolean checkShouldShowConsentDialog() {
        return getInstance().euConsent.checkShouldShowConsentDialog();
    }

    public static void setAdConsent(boolean adConsent) {
        getInstance().euConsent.setAdConsent(adConsent);
    }

    public static boolean isNonPersonalizedAds() {
        return getInstance().euConsent.isNonPersonalizedAds();
    }
}
