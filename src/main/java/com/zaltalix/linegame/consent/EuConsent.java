/*
 * Decides whether to ask for ad consent and which kind of ads to serve, using the consent SDK's
 * ConsentInformation instance. initialize() gets that instance, starts an asynchronous status
 * update and also reads the stored status at once into euConsentStatus, which the update callback
 * may later overwrite. checkShouldShowConsentDialog() and isNonPersonalizedAds() read that cached
 * status, and setAdConsent() writes a new status through the SDK. Before initialize(),
 * checkShouldShowConsentDialog() returns false.
 */
package com.zaltalix.linegame.consent;

import android.app.Activity;

import com.zaltalix.linegame.utils.LogUtil;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public class EuConsent {

    private final String TAG = "EuConsent";

    private ConsentInformation consentInformation = null;
    private ConsentStatus euConsentStatus;

    public EuConsent() {
    }

    public void initialize(Activity activity) {

        LogUtil.i(TAG, "initialize()");

        consentInformation = ConsentInformation.getInstance(activity);
        String[] publisherIds = {"pub-0000000000000000"};

        consentInformation.requestConsentInfoUpdate(
                publisherIds,
                new ConsentInfoUpdateListener() {
                    @Override
                    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                        euConsentStatus = consentStatus;

                        LogUtil.i(TAG, "onConsentInfoUpdated()");
                    }

                    // A failed update leaves euConsentStatus at the value read just after this
                    // request.
                    @Override
                    public void onFailedToUpdateConsentInfo(String errorDescription) {
                    }
                }
        );

        // Gives callers a status straight away, before the asynchronous callback arrives; the
        // callback can replace it later.
        euConsentStatus = consentInformation.getConsentStatus();
    }

    public boolean checkShouldShowConsentDialog() {
        boolean shouldShowConsentDialog = false;

        if (consentInformation == null) {
            return shouldShowConsentDialog;
        }

        // The dialog is wanted only when the location is in the EEA or unknown and the cached
        // status is UNKNOWN; for example, EEA with PERSONALIZED returns false.
        if (consentInformation.isRequestLocationInEeaOrUnknown()) {
            if (euConsentStatus == ConsentStatus.UNKNOWN) {
                shouldShowConsentDialog = true;
                LogUtil.i(TAG, "in eea, unknown");
            } else {
                LogUtil.i(TAG, "in eea, not unknown");
            }
        } else {
            LogUtil.i(TAG, "not in eea");
        }

        LogUtil.i(TAG, "checkShouldShowConsentDialog = " + shouldShowConsentDialog);

        return shouldShowConsentDialog;
    }

    /**
     * Call only after initialize(), since consentInformation is null until then.
     */
    public void setAdConsent(boolean bAdConsent) {
        LogUtil.i(TAG, "setAdConsent() = " + bAdConsent);

        if (bAdConsent) {
            consentInformation.setConsentStatus(ConsentStatus.PERSONALIZED);
        } else {
            consentInformation.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        }
        // Reads the status back from the SDK instead of storing the argument, so the cache matches
        // what the SDK holds.
        euConsentStatus = consentInformation.getConsentStatus();
    }

    /**
     * Reads the status cached by initialize(), the update callback or setAdConsent(). UNKNOWN or null returns
     * false, the same as PERSONALIZED.
     */
    public boolean isNonPersonalizedAds() {

        if (euConsentStatus == ConsentStatus.NON_PERSONALIZED) {
            LogUtil.i(TAG, "NON_PERSONALIZED");
        } else if (euConsentStatus == ConsentStatus.PERSONALIZED) {
            LogUtil.i(TAG, "PERSONALIZED");
        } else {
            LogUtil.i(TAG, "UNKNOWN");
        }

        return (euConsentStatus == ConsentStatus.NON_PERSONALIZED);
    }
}
