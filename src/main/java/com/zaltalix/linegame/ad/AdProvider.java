/*
 * Holds one eagerly created instance that owns a MoPubAdapter and an AppLovinCrossPromo, and
 * exposes static methods that forward to them. initialize must run first: until then both fields
 * are null, and any forwarding call throws a NullPointerException. Calling initialize again
 * replaces both objects without destroying the old ones.
 */
package com.zaltalix.linegame.ad;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdProvider {
    private static AdProvider instance = new AdProvider();
    private MoPubAdapter moPubAdapter;
    private AppLovinCrossPromo crossPromo;

    private AdProvider() {
    }

    public static AdProvider getInstance() {
        return instance;
    }

    public static void initialize(Cocos2dxActivity activity) {
        getInstance().moPubAdapter = new MoPubAdapter();
        getInstance().moPubAdapter.initialize(activity);
        // This only constructs the cross-promo object, and nothing loads until initCrossPromoAds
        // runs. Before that, show and hide do nothing because its view is null, and the
        // cross-promo interstitial reports not loaded.
        getInstance().crossPromo = new AppLovinCrossPromo(activity);
    }

    public static void create() {
        getInstance().moPubAdapter.create();
    }

    public static void resume() {
        getInstance().moPubAdapter.resume();
    }

    public static void pause() {
        getInstance().moPubAdapter.pause();
    }

    public static void start() {
        getInstance().moPubAdapter.start();
    }

    public static void restart() {
        getInstance().moPubAdapter.restart();
    }

    public static void stop() {
        getInstance().moPubAdapter.stop();
    }

    public static void destroy() {
        getInstance().moPubAdapter.destroy();
    }

    public static void backPressed() {
        getInstance().moPubAdapter.backPressed();
    }

    public static void initInterstitial() {
        getInstance().moPubAdapter.initInterstitial();
    }

    public static void initRewardedAds() {
        getInstance().moPubAdapter.initRewardedAds();
    }

    public static void initBanner() {
        getInstance().moPubAdapter.initBanner();
    }

    public static boolean isInterstitialReady() {
        return getInstance().moPubAdapter.isInterstitialReady();
    }

    public static void showInterstitial() {
        getInstance().moPubAdapter.showInterstitial();
    }

    public static boolean isRewardedReady() {
        return getInstance().moPubAdapter.isRewardedReady();
    }

    public static void showRewarded() {
        getInstance().moPubAdapter.showRewarded();
    }

    public static void initCrossPromoAds() {
        getInstance().crossPromo.initCrossPromoAds();
    }

    /**
     * position is passed on, but showCrossPromo computes the placement from the screen size.
     */
    public static void showCrossPromoButton(int position) {
        getInstance().crossPromo.showCrossPromo(position);
    }

    public static void hideCrossPromoButton() {
        getInstance().crossPromo.hideCrossPromo();
    }

    public static void showCrossPromoInterstitial() {
        getInstance().crossPromo.showInterstitialAd();
    }

    public static boolean checkShouldShowConsentDialog() {
        return getInstance().moPubAdapter.checkShouldShowConsentDialog();
    }

    public static void setMoPubData(boolean consent) {
        getInstance().moPubAdapter.setMoPubData(consent);
    }
}
