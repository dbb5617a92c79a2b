/* Stand-in for AppLovin's ad service: every load fills with an ad of the zone asked for, on the main looper. */
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {

    private final Handler main = new Handler(Looper.getMainLooper());

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        main.post(() -> listener.adReceived(new AppLovinAd(zoneId)));
    }
}
