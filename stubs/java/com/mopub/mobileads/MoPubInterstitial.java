/*
 * Stand-in for MoPub's interstitial: every load fills, and a shown ad closes at once. Each answer
 * comes on the main looper, as the SDK's do.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Show works without a prior load, and the failed and clicked callbacks never fire.
 */
public class MoPubInterstitial {

    private final Handler main = new Handler(Looper.getMainLooper());

    private final String adUnitId;
    private InterstitialAdListener listener;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        main.post(() -> listener.onInterstitialLoaded(this));
    }

    public void show() {
        main.post(() -> {
            listener.onInterstitialShown(this);
            listener.onInterstitialDismissed(this);
        });
    }

    public void destroy() {
        // Only drops callbacks still queued, so a pending load or show never reports.
        main.removeCallbacksAndMessages(null);
    }

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }
}
