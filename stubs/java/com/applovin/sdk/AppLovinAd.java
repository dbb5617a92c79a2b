/* Stand-in for an AppLovin ad: it knows only its zone. */
package com.applovin.sdk;

public class AppLovinAd {

    private final String zoneId;

    public AppLovinAd(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneId() {
        return zoneId;
    }
}
