/*
 * Stand-in for AppLovin's ad view: a real, empty view. Rendering an ad makes it visible and
 * reports it displayed on the main looper, as the SDK does.
 */
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinAdView extends View {

    private final Handler main = new Handler(Looper.getMainLooper());
    private AppLovinAdDisplayListener displayListener;

    public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, Context context) {
        super(context);
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    public void setAdViewEventListener(AppLovinAdViewEventListener listener) {
    }

    public void renderAd(AppLovinAd ad) {
        setVisibility(VISIBLE);
        main.post(() -> displayListener.adDisplayed(ad));
    }
}
