/* Stand-in for MoPub's SDK configuration: the ad unit id and the mediation settings it was given. */
package com.mopub.common;

/**
 * A configuration cannot change once built; getMediationSettings hands back the array given, or an
 * empty one if none was.
 */
public class SdkConfiguration {

    private final String adUnitId;
    private final MediationSettings[] mediationSettings;

    private SdkConfiguration(String adUnitId, MediationSettings[] mediationSettings) {
        this.adUnitId = adUnitId;
        this.mediationSettings = mediationSettings;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MediationSettings[] getMediationSettings() {
        return mediationSettings;
    }

    public static class Builder {
        private final String adUnitId;
        private MediationSettings[] mediationSettings = new MediationSettings[0];

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder withMediationSettings(MediationSettings... settings) {
            mediationSettings = settings;
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration(adUnitId, mediationSettings);
        }
    }
}
