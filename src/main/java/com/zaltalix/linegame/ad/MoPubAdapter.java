/*
 * Wraps the MoPub ads SDK for a Cocos2d-x game: it sets up banner, interstitial and rewarded video
 * units and reports their events to the native game layer and to EventsLogger. initialize must run
 * first, because it stores the activity, picks the ad unit ids and starts the SDK. The init
 * methods then build each ad on the UI thread and load it. SDK callbacks record readiness in two
 * volatile flags, which the show methods read on the calling thread before posting the show back
 * to the UI thread. The lifecycle methods forward Android activity events to MoPub only after
 * initialize has run.
 */
package com.zaltalix.linegame.ad;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.RelativeLayout;

import com.applovin.sdk.AppLovinSdk;
import com.zaltalix.linegame.AppActivity;
import com.zaltalix.linegame.R;
import com.zaltalix.linegame.analytics.EventsLogger;
import com.zaltalix.linegame.consent.EuConsentProvider;
import com.zaltalix.linegame.utils.AlertUtil;
import com.zaltalix.linegame.utils.LogUtil;
import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.GooglePlayServicesBanner;
import com.mopub.mobileads.GooglePlayServicesInterstitial;
import com.mopub.mobileads.GooglePlayServicesRewardedVideo;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.GooglePlayServicesNative;

import java.util.Set;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MoPubAdapter {

    private final String TAG = "MoPubAdapter";

    /**
     * Null until initialize stores it, so every other method that posts work through it depends on
     * initialize having run first.
     */
    private Cocos2dxActivity activity_instance = null;
    /**
     * Set by initialize and never cleared; each lifecycle method checks it and does nothing while
     * it is false.
     */
    private boolean isAlreadyInitialize = false;

    /**
     * Picked once in initialize from the isTablet resource, so a tablet and a phone request
     * different banner units.
     */
    private String banner_id;
    private String interstitial_id;
    private String rewarded_video_id;

    // Written by SDK callbacks on the UI thread and read from the game thread.
    private volatile boolean isInterstitialSuccess = false;
    private volatile boolean isRewardedVideoSuccess = false;

    /**
     * Both are null until initBanner or initInterstitial has run its UI-thread block, which is why
     * destroy checks each for null.
     */
    private MoPubView moPubView = null;
    private MoPubInterstitial mInterstitial = null;

    public void initialize(Cocos2dxActivity activityInstance) {
        this.activity_instance = activityInstance;

        // AppLovin is started before MoPub, with the same activity.
        AppLovinSdk.initializeSdk(activity_instance);

        // A resource boolean decides between the tablet banner unit and the phone banner unit.
        if (activity_instance.getResources().getBoolean(R.bool.isTablet)) {
            banner_id = activity_instance.getString(R.string.mopub_banner_tablet_id);
        } else {
            banner_id = activity_instance.getString(R.string.mopub_banner_phone_id);
        }
        interstitial_id = activity_instance.getString(R.string.mopub_interstitial_id);
        rewarded_video_id = activity_instance.getString(R.string.mopub_rewarded_video_id);

        SdkConfiguration sdkConfiguration;
        // When the consent provider asks for non-personalized ads, the same bundle, holding "npa"
        // set to "1", goes to all four Google Play Services mediation adapters: banner,
        // interstitial, rewarded and native. Otherwise the builder gets no mediation settings.
        if (EuConsentProvider.isNonPersonalizedAds()) {
            Bundle bundle = new Bundle();
            bundle.putString("npa", "1");

            // Configuration for initializing mopub sdk
            sdkConfiguration = new SdkConfiguration.Builder(rewarded_video_id)
                    .withMediationSettings(
                            new GooglePlayServicesBanner.GooglePlayServicesMediationSettings(bundle),
                            new GooglePlayServicesInterstitial.GooglePlayServicesMediationSettings(bundle),
                            new GooglePlayServicesRewardedVideo.GooglePlayServicesMediationSettings(bundle),
                            new GooglePlayServicesNative.GooglePlayServicesMediationSettings(bundle)
                    )
                    .build();
        } else {
            // Configuration for initializing mopub sdk
            sdkConfiguration = new SdkConfiguration.Builder(rewarded_video_id)
                    .build();
        }

        // The rewarded video id is the unit passed to the configuration builder for both branches.
        // Initialization is asynchronous, and its listener only logs that it finished.
        MoPub.initializeSdk(activity_instance, sdkConfiguration, new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                LogUtil.i(TAG, "onInitializationFinished()");
            }
        });

        // The flag is set as soon as initializeSdk returns, without waiting for
        // onInitializationFinished, so lifecycle forwarding starts at once.
        isAlreadyInitialize = true;
    }

    // =============================================================================================
    //  Interstitial
    // =============================================================================================

    public void initInterstitial() {
        LogUtil.i(TAG, "initInterstitial()");

        // The interstitial and its listener are built on the UI thread. mInterstitial therefore
        // stays null until this Runnable has run, even after initInterstitial returns.
        activity_instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInterstitial = new MoPubInterstitial(activity_instance, interstitial_id);
                mInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                    @Override
                    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                        LogUtil.i(TAG, "onInterstitialLoaded");
                        // Only this callback makes isInterstitialReady return true.
                        isInterstitialSuccess = true;
                    }

                    @Override
                    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                        LogUtil.i(TAG, "onInterstitialFailed");
                        // A failed load only clears the flag. The next load attempt comes from the
                        // next dismissal or from another initInterstitial call.
                        isInterstitialSuccess = false;
                    }

                    @Override
                    public void onInterstitialShown(MoPubInterstitial interstitial) {
                        LogUtil.i(TAG, "onInterstitialShown");
                    }

                    @Override
                    public void onInterstitialClicked(MoPubInterstitial interstitial) {
                        LogUtil.i(TAG, "onInterstitialClicked");
                        // Clicks are counted in EventsLogger but do not change readiness.
                        EventsLogger.ads("Ad Click", "Interstitial");
                    }

                    @Override
                    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                        LogUtil.i(TAG, "onInterstitialDismissed");
                        // The shown ad is used up. Dismissal starts the next load at once, so the
                        // next show has an ad. It then tells the native layer that the
                        // interstitial finished.
                        isInterstitialSuccess = false;
                        mInterstitial.load();
                        EventsLogger.ads("Ad Request", "Interstitial");

                        AppActivity.nativeAdmobInterstitialAdsFinish();
                        // 广告展示成功数量
                        EventsLogger.ads("Ad View", "Interstitial");

                    }
                });
                // This is the first load. Later loads come from the dismissal callback above.
                mInterstitial.load();

                EventsLogger.ads("Ad Request", "Interstitial");
            }
        });
    }
    
    /**
     * This reflects only the most recent load callback. It stays false until the first
     * onInterstitialLoaded, and a failed load or a dismissal sets it back to false.
     */
    public boolean isInterstitialReady() {
        return isInterstitialSuccess;
    }

    /**
     * If no ad is loaded, the native layer is told at once through
     * nativeAdmobInterstitialAdsNotLoaded. Nothing is posted to the UI thread and the music keeps
     * playing.
     */
    public void showInterstitial() {
        if (isInterstitialReady()) {
            LogUtil.i(TAG, "showInterstitial(): is ready");

            activity_instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The show runs on the UI thread, while the readiness check above ran on the
                    // calling thread.
                    mInterstitial.show();
                }
            });

            // Background music is paused right away on the calling thread, before the posted show
            // has run.
            AppActivity.nativePauseBgm();
        } else {
            LogUtil.i(TAG, "showInterstitial(): not ready");
            // This is the native callback for the case with no ad loaded, as opposed to
            // nativeAdmobInterstitialAdsFinish, which fires on dismissal.
            AppActivity.nativeAdmobInterstitialAdsNotLoaded();
        }
    }

    // =============================================================================================
    //  Rewarded Video
    // =============================================================================================

    public void initRewardedAds() {
        LogUtil.i(TAG, "initRewardedAds()");

        activity_instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The listener is registered on the static MoPubRewardedVideos class, so callbacks
                // for any rewarded unit arrive here, whatever their adUnitId.
                MoPubRewardedVideos.setRewardedVideoListener(new MoPubRewardedVideoListener() {
                    @Override
                    public void onRewardedVideoStarted(@NonNull String adUnitId) {
                        LogUtil.i(TAG, "onRewardedVideoStarted");
                    }

                    @Override
                    public void onRewardedVideoPlaybackError(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
                        LogUtil.i(TAG, "onRewardedVideoPlaybackError");
                        // No close follows a failed playback, so the video is reloaded and the
                        // music paused in showRewarded is resumed here.
                        isRewardedVideoSuccess = false;
                        MoPubRewardedVideos.loadRewardedVideo(rewarded_video_id);
                        EventsLogger.ads("Ad Request", "Rewarded");
                        AppActivity.nativeResumeBgm();
                    }

                    @Override
                    public void onRewardedVideoClicked(@NonNull String adUnitId) {
                        LogUtil.i(TAG, "onRewardedVideoClicked");
                        EventsLogger.ads("Ad Click", "Rewarded");
                    }

                    @Override
                    public void onRewardedVideoClosed(@NonNull String adUnitId) {
                        LogUtil.i(TAG, "onRewardedVideoClosed");
                        isRewardedVideoSuccess = false;
                        // A close uses up the loaded video, so the flag is cleared before the next
                        // load starts, and isRewardedReady returns false until that load succeeds.
                        MoPubRewardedVideos.loadRewardedVideo(rewarded_video_id);
                        EventsLogger.ads("Ad Request", "Rewarded");

                        // 显示视频广告后继续播放音乐
                        AppActivity.nativeResumeBgm();
                        // 广告展示成功数量
                        EventsLogger.ads("Ad View", "Rewarded");

                    }

                    @Override
                    public void onRewardedVideoCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward reward) {
                        LogUtil.i(TAG, "onRewardedVideoCompleted");
                        // The reward is signalled to the native layer here, on completion, apart
                        // from the close callback that resumes the music. The reward amount and
                        // the unit ids are not read.
                        AppActivity.nativeUnityAdsFinish();
                    }

                    @Override
                    public void onRewardedVideoLoadSuccess(@NonNull String adUnitId) {
                        LogUtil.i(TAG, "onRewardedVideoLoadSuccess");
                        // Only this callback makes isRewardedReady return true.
                        isRewardedVideoSuccess = true;
                    }

                    @Override
                    public void onRewardedVideoLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
                        LogUtil.i(TAG, "onRewardedVideoLoadFailure");
                        // A load failure only clears the flag. A new load comes only after a close
                        // or a playback error.
                        isRewardedVideoSuccess = false;
                    }
                });
                // The first rewarded load, made after the listener is set, so its success or
                // failure callback sets the flag.
                MoPubRewardedVideos.loadRewardedVideo(rewarded_video_id);

                EventsLogger.ads("Ad Request", "Rewarded");
            }
        });
    }

    /**
     * Like the interstitial flag, this holds the result of the latest load callback and starts out
     * false.
     */
    public boolean isRewardedReady() {
        return isRewardedVideoSuccess;
    }

    /**
     * On the ready path, the music is paused here and resumed by the close or playback-error
     * callback.
     */
    public void showRewarded() {
        if (isRewardedReady()) {
            LogUtil.i(TAG, "showRewarded(): is ready");

            activity_instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MoPubRewardedVideos.showRewardedVideo(rewarded_video_id);
                }
            });

            AppActivity.nativePauseBgm();
        } else {
            LogUtil.i(TAG, "showRewarded(): not ready");

            // When no video is ready, the player sees an alert with no title and the not-ready
            // message string, and the native layer gets no callback.
            AlertUtil.showAlert(activity_instance, null, activity_instance.getString(R.string.ads_not_ready_message));
        }
    }

    // =============================================================================================
    //  Banner
    // =============================================================================================

    public void initBanner() {
        LogUtil.i(TAG, "initBanner()");

        activity_instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The banner view and its wrapper layout are created on the UI thread. moPubView
                // stays null until this Runnable runs.
                moPubView = new MoPubView(activity_instance);
                moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
                    @Override
                    public void onBannerLoaded(MoPubView banner) {
                        // Both an Ad View and an Ad Request are logged on each successful load, so
                        // a banner refresh that loads again counts again.
                        LogUtil.i(TAG, "onBannerLoaded");
                        // 横幅广告展示成功数量
                        EventsLogger.ads("Ad View", "Banner");
                        // 横幅广告请求数量
                        EventsLogger.ads("Ad Request", "Banner");
                    }

                    @Override
                    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                        // A failed banner load is only logged and nothing reloads it here.
                        LogUtil.i(TAG, "onBannerFailed");
                    }

                    @Override
                    public void onBannerClicked(MoPubView banner) {
                        LogUtil.i(TAG, "onBannerClicked");
                        // 横幅广告点击数量
                        EventsLogger.ads("Ad Click", "Banner");
                    }

                    @Override
                    public void onBannerExpanded(MoPubView banner) {
                        LogUtil.i(TAG, "onBannerExpanded");
                    }

                    @Override
                    public void onBannerCollapsed(MoPubView banner) {
                        LogUtil.i(TAG, "onBannerCollapsed");
                    }
                });

                // A new RelativeLayout is added to the Cocos2d-x activity's mFrameLayout as a
                // container, so the banner can be placed with RelativeLayout rules.
                RelativeLayout mLayout = new RelativeLayout(activity_instance);
                activity_instance.mFrameLayout.addView(mLayout);

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The two rules pin the wrap-content banner to the bottom edge, centred
                // horizontally.
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mLayout.addView(moPubView, lp);

                // The unit id is set after the view is attached and before loadAd, so the load
                // requests the banner unit chosen in initialize.
                moPubView.setAdUnitId(banner_id);
                moPubView.loadAd();
            }
        });
    }

    // =============================================================================================
    //  Consent
    // =============================================================================================

    public boolean checkShouldShowConsentDialog() {
        LogUtil.i(TAG, "checkShouldShowConsentDialog");
        // A null manager makes this return false, so no consent dialog is requested.
        PersonalInfoManager personalInfo = MoPub.getPersonalInformationManager();
        if (personalInfo == null) return false;
        return personalInfo.shouldShowConsentDialog();
    }

    public void setMoPubData(boolean consent) {
        LogUtil.i(TAG, "setMoPubData: " + consent);
        // A null manager makes this a silent no-op. Otherwise true grants consent and false
        // revokes it.
        PersonalInfoManager personalInfo = MoPub.getPersonalInformationManager();
        if (personalInfo == null) return;
        if (consent) {
            personalInfo.grantConsent();
        } else {
            personalInfo.revokeConsent();
        }
    }

    // =============================================================================================
    //  MoPub Lifecycle
    // =============================================================================================

    public void create() {
        // Each lifecycle method forwards to the matching MoPub call only after initialize has set
        // isAlreadyInitialize. Before that, calls such as create are ignored.
        if (isAlreadyInitialize) {
            MoPub.onCreate(activity_instance);
        }
    }

    public void pause() {
        if (isAlreadyInitialize) {
            MoPub.onPause(activity_instance);
        }
    }

    public void resume() {
        if (isAlreadyInitialize) {
            MoPub.onResume(activity_instance);
        }
    }

    public void start() {
        if (isAlreadyInitialize) {
            MoPub.onStart(activity_instance);
        }
    }

    public void restart() {
        if (isAlreadyInitialize) {
            MoPub.onRestart(activity_instance);
        }
    }

    public void stop() {
        if (isAlreadyInitialize) {
            MoPub.onStop(activity_instance);
        }
    }

    public void destroy() {
        // The banner and interstitial are destroyed only if their UI-thread init has run, and then
        // MoPub gets onDestroy. Nothing happens if initialize never ran.
        if (isAlreadyInitialize) {
            if (moPubView != null) {
                moPubView.destroy();
            }
            if (mInterstitial != null) {
                mInterstitial.destroy();
            }
            MoPub.onDestroy(activity_instance);
        }
    }

    public void backPressed() {
        // Back presses go to MoPub only after initialize, and this method reports nothing back to
        // the caller.
        if (isAlreadyInitialize) {
            MoPub.onBackPressed(activity_instance);
        }
    }
}
