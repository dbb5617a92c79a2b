/*
 * Stand-in for AppLovin's ad service: with a network, every load fills with an ad of the zone asked
 * for; without one, it fails with NO_NETWORK. Each answer comes on the main looper.
 */
package com.applovin.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;

    AppLovinAdService(Context context) {
        this.context = context;
    }

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            main.post(() -> listener.failedToReceiveAd(AppLovinErrorCodes.NO_NETWORK));
        } else {
            main.post(() -> listener.adReceived(new AppLovinAd(zoneId)));
        }
    }
}
