/* Stand-in for MoPub's personal information manager: the dialog is due until the user answers. */
package com.mopub.common.privacy;

public class PersonalInfoManager {

    private Boolean consent = null;

    public boolean shouldShowConsentDialog() {
        return consent == null;
    }

    public void grantConsent() {
        consent = true;
    }

    public void revokeConsent() {
        consent = false;
    }

    public boolean canCollectPersonalInformation() {
        return Boolean.TRUE.equals(consent);
    }
}
