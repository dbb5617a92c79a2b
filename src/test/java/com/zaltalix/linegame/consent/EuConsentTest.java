/*
 * Robolectric tests for EU consent. The status stored in ConsentInformation before start decides
 * how MoPub is configured, and EuConsentProvider reports whether the dialog is needed and whether
 * ads are non-personalised. store() writes the status into the consent SDK's storage for the test
 * application before the activity exists.
 */
package com.zaltalix.linegame.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.mopub.common.MediationSettings;
import com.mopub.common.MoPub;
import com.zaltalix.linegame.Host;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class EuConsentTest extends Host {

    private static void store(ConsentStatus status) {
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(status);
    }

    @Test
    public void nonPersonalizedStatusStartsMoPubWithNpa() {
        store(ConsentStatus.NON_PERSONALIZED);
        start();
        MediationSettings[] settings = MoPub.getSdkConfiguration().getMediationSettings();
        // Non-personalised consent gives four mediation settings, each with the extra npa set to
        // "1".
        assertEquals(4, settings.length);
        for (MediationSettings setting : settings) {
            assertEquals("1", setting.getExtras().getString("npa"));
        }
    }

    @Test
    public void personalizedStatusStartsMoPubWithoutMediationSettings() {
        store(ConsentStatus.PERSONALIZED);
        start();
        // Personalised consent leaves MoPub with no mediation settings at all.
        assertEquals(0, MoPub.getSdkConfiguration().getMediationSettings().length);
    }

    @Test
    public void dialogIsNeededUntilTheAnswerWhichIsStoredAndReadBack() {
        start();
        assertTrue(EuConsentProvider.checkShouldShowConsentDialog());
        assertFalse(EuConsentProvider.isNonPersonalizedAds());

        EuConsentProvider.setAdConsent(false);
        assertFalse(EuConsentProvider.checkShouldShowConsentDialog());
        assertTrue(EuConsentProvider.isNonPersonalizedAds());

        // Calling initialize() again builds a new EuConsent, which still reports non-personalised
        // ads. The answer was therefore stored and read back, not kept only in the previous
        // object.
        EuConsentProvider.initialize(activity);
        assertTrue(EuConsentProvider.isNonPersonalizedAds());
        EuConsentProvider.setAdConsent(true);
        EuConsentProvider.initialize(activity);
        assertFalse(EuConsentProvider.isNonPersonalizedAds());
        assertFalse(EuConsentProvider.checkShouldShowConsentDialog());
    }
}
