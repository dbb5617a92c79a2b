/*
 * Robolectric tests for the ad flows reached through AppActivity's static methods and AdProvider:
 * interstitial, rewarded video, MoPub banner, MoPub consent, and the AppLovin cross-promo button
 * and interstitial. Each test starts the activity and triggers calls. It then lets queued
 * main-looper work run with idle() or runOneTask(), and checks the game's native calls, the "ads"
 * analytics events and the views in the layout.
 */
package com.zaltalix.linegame.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinErrorCodes;
import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubView;
import com.zaltalix.linegame.AppActivity;
import com.zaltalix.linegame.Host;
import com.zaltalix.linegame.R;
import com.zaltalix.linegame.analytics.EventsLogger;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

public class AdsTest extends Host {

    /**
     * Counts logged analytics lines for the "ads" event that carry both this action and this
     * label.
     */
    private static long events(String action, String label) {
        return logs("FirebaseAnalytics").stream()
                .filter(msg -> msg.startsWith("ads ") && msg.contains("action=" + action) && msg.contains("label=" + label))
                .count();
    }

    /**
     * Depth-first, pre-order search that returns the first view of the given type, the root itself
     * included, or null when none matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void interstitialLoadsShowsAndReloads() {
        start();
        AppActivity.showAdmobInterstitialAds();
        // Before initInterstitial() nothing is loaded, so a show only reports NotLoaded to the
        // game.
        assertEquals(Arrays.asList("nativeAdmobInterstitialAdsNotLoaded"), game());

        AppActivity.initInterstitial();
        idle();
        AppActivity.showAdmobInterstitialAds();
        // Shown and dismissed; the reload is still on its way, so the next show finds nothing.
        shadowOf(Looper.getMainLooper()).runOneTask();
        AppActivity.showAdmobInterstitialAds();
        idle();
        // Trace: NotLoaded from the show before loading; pause music and Finish from the shown ad;
        // then NotLoaded from the show made while the reload was pending.
        assertEquals(Arrays.asList("nativeAdmobInterstitialAdsNotLoaded", "nativePauseBgm",
                "nativeAdmobInterstitialAdsFinish", "nativeAdmobInterstitialAdsNotLoaded"), game());
        // Two requests, the first load and the reload after the view, and a single view.
        assertEquals(2, events("Ad Request", "Interstitial"));
        assertEquals(1, events("Ad View", "Interstitial"));
        // The final idle() let the reload complete.
        assertTrue(AdProvider.isInterstitialReady());
    }

    @Test
    public void rewardedVideoShowsAlertUntilLoadedThenRewards() {
        start();
        assertFalse(AppActivity.checkRewardedAdsReady());
        AppActivity.showUnityAds();
        // Without a loaded video the user gets the not-ready alert, and the game is told nothing.
        assertEquals(activity.getString(R.string.ads_not_ready_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(Collections.emptyList(), game());

        AppActivity.initRewardedAds();
        idle();
        assertTrue(AppActivity.checkRewardedAdsReady());
        AppActivity.showUnityAds();
        // Played and closed; until the reload answers the user is told that no video is ready.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertFalse(AppActivity.checkRewardedAdsReady());
        AppActivity.showUnityAds();
        idle();
        assertEquals(Arrays.asList("nativePauseBgm", "nativeUnityAdsFinish", "nativeResumeBgm"), game());
        assertEquals(2, events("Ad Request", "Rewarded"));
        assertEquals(1, events("Ad View", "Rewarded"));

        // A second tap before the first video starts fails to play: the music comes back and a
        // new video is loaded.
        AppActivity.showUnityAds();
        AppActivity.showUnityAds();
        idle();
        // Expected calls: the first three from before, then one pause per tap, the full Finish and
        // resume of the tap that played, and a second resume from the tap that failed.
        assertEquals(Arrays.asList("nativePauseBgm", "nativeUnityAdsFinish", "nativeResumeBgm", "nativePauseBgm",
                "nativePauseBgm", "nativeUnityAdsFinish", "nativeResumeBgm", "nativeResumeBgm"), game());
        // The reload after the failure makes a video ready again.
        assertTrue(AppActivity.checkRewardedAdsReady());
    }

    @Test
    public void bannerSitsBottomCentreOverTheGameAndLoads() {
        start();
        AppActivity.initBanner();
        idle();
        MoPubView banner = find(activity.mFrameLayout, MoPubView.class);
        assertEquals(activity.getString(R.string.mopub_banner_phone_id), banner.getAdUnitId());
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        // getRules() is indexed by the rule verb, and TRUE marks an active parent-alignment rule.
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
        assertEquals(1, events("Ad View", "Banner"));
        assertEquals(1, events("Ad Request", "Banner"));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletBannerUsesTheTabletId() {
        start();
        AppActivity.initBanner();
        assertEquals(activity.getString(R.string.mopub_banner_tablet_id),
                find(activity.mFrameLayout, MoPubView.class).getAdUnitId());
    }

    @Test
    public void moPubConsentAnswersFromThePersonalInfoManager() {
        start();
        // The consent dialog is needed until setMoPubData() gives an answer. Passing true and then
        // false grants and then revokes personal-data collection in MoPub's
        // PersonalInformationManager.
        assertTrue(AppActivity.checkShouldShowConsentDialog());
        AppActivity.setMoPubData(true);
        assertFalse(AppActivity.checkShouldShowConsentDialog());
        assertTrue(MoPub.getPersonalInformationManager().canCollectPersonalInformation());
        AppActivity.setMoPubData(false);
        assertFalse(MoPub.getPersonalInformationManager().canCollectPersonalInformation());
    }

    @Test
    public void crossPromoButtonShowsCentredAndHides() {
        start();
        AdProvider.initCrossPromoAds();
        idle();
        AppLovinAdView button = find(activity.getWindow().getDecorView(), AppLovinAdView.class);
        // The ad rendered before the game asked for the button, so it stays hidden.
        assertEquals(View.INVISIBLE, button.getVisibility());

        AdProvider.showCrossPromoButton(0);
        idle();
        assertEquals(View.VISIBLE, button.getVisibility());
        // The default screen is 320x470 dp at density 1: not tall, so the button is not moved down.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) button.getLayoutParams();
        // Centred horizontally: leftMargin is (320 − 128) / 2 = 96 px at density 1.
        assertEquals(Arrays.asList(128, 128, 96, 0),
                Arrays.asList(params.width, params.height, params.leftMargin, params.topMargin));

        AdProvider.hideCrossPromoButton();
        idle();
        assertEquals(View.INVISIBLE, button.getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    public void crossPromoButtonMovesDownOnTallScreens() {
        start();
        AdProvider.initCrossPromoAds();
        idle();
        AdProvider.showCrossPromoButton(0);
        idle();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                find(activity.getWindow().getDecorView(), AppLovinAdView.class).getLayoutParams();
        // Still centred, since (1080 − 432) / 2 = 324 px. The 90 px top margin (30 dp) is the move
        // down.
        assertEquals(Arrays.asList(432, 432, 324, 90),
                Arrays.asList(params.width, params.height, params.leftMargin, params.topMargin));
    }

    @Test
    public void crossPromoInterstitialIsShownOnceAndReloads() {
        start();
        AdProvider.showCrossPromoInterstitial();
        AdProvider.initCrossPromoAds();
        idle();
        AdProvider.showCrossPromoInterstitial();
        AdProvider.showCrossPromoInterstitial();
        idle();
        AdProvider.showCrossPromoInterstitial();
        idle();
        // Trace: NotLoaded before loading. Of the two back-to-back shows, the second finds the ad
        // already taken and logs NotLoaded; the first show's Finish arrives only when the looper
        // runs. After the reload, the fourth show finishes too.
        assertEquals(Arrays.asList("nativeAdmobInterstitialAdsNotLoaded", "nativeAdmobInterstitialAdsNotLoaded",
                "nativeAdmobInterstitialAdsFinish", "nativeAdmobInterstitialAdsFinish"), game());
    }

    @Test
    public void failedCrossPromoLoadRetriesAfterTenSecondsExceptNoFill() {
        start();
        AppLovinCrossPromo crossPromo = new AppLovinCrossPromo(activity);
        crossPromo.initCrossPromoAds();
        idle();
        // Baseline count of cross-promo loads after startup and this instance's own init.
        long loads = count("AppLovinCrossPromo", "loadAd");

        crossPromo.failedToReceiveAd(AppLovinErrorCodes.NO_FILL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // NO_FILL schedules no retry: there is no new load even 11 s later.
        assertEquals(loads, count("AppLovinCrossPromo", "loadAd"));

        crossPromo.failedToReceiveAd(-1);
        // Any other error code, −1 here, retries exactly 10 s later: nothing at 9999 ms, and one
        // more load at 10000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9999));
        assertEquals(loads, count("AppLovinCrossPromo", "loadAd"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(loads + 1, count("AppLovinCrossPromo", "loadAd"));

        // Without a network both zones fail, and each is loaded again 10 s later.
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network both zones fail to load. Restoring the network and advancing 10 s
        // lets their retries load them.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AdProvider.initCrossPromoAds();
        idle();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AdProvider.showCrossPromoInterstitial();
        idle();
        // The retried interstitial zone is ready, so the show finishes.
        assertEquals(Arrays.asList("nativeAdmobInterstitialAdsFinish"), game());
    }

    @Test
    public void adEventsAndActivityResultsReachAnalytics() {
        start();
        // Called directly, so the logger is checked apart from any ad flow.
        EventsLogger.ads("Ad Click", "Banner");
        EventsLogger.activityResult(7, 3, null);
        assertEquals(1, events("Ad Click", "Banner"));
        assertTrue(logs("FirebaseAnalytics").stream().anyMatch(msg -> msg.startsWith("activity_result")
                && msg.contains("request_code=7") && msg.contains("result_code=3")));
    }
}
