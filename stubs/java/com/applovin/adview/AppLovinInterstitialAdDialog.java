/*
 * Stand-in for AppLovin's interstitial dialog: a shown ad is displayed and closes at once, each
 * reported on the main looper, as the SDK does.
 */
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

public class AppLovinInterstitialAdDialog {

    private final Handler main = new Handler(Looper.getMainLooper());
    private AppLovinAdDisplayListener displayListener;

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void showAndRender(AppLovinAd ad) {
        main.post(() -> {
            displayListener.adDisplayed(ad);
            displayListener.adHidden(ad);
        });
    }
}
