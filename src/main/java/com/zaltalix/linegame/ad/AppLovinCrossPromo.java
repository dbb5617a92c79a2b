/*
 * Shows cross-promotion ads from two AppLovin zones: a button-style ad view in a transparent
 * overlay above the activity's content, and a full-screen interstitial. initCrossPromoAds must run
 * before the rest, because it creates the SDK, the ad view and the interstitial dialog and starts
 * both loads. Every successful load lands in adReceived, which separates the zones by zone id. The
 * button ad is rendered straight into the view, while the interstitial ad is held until
 * showInterstitialAd. Hiding either ad starts the next load, and failed loads other than NO_FILL
 * retry after 10 seconds.
 */
package com.zaltalix.linegame.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinErrorCodes;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.applovin.sdk.AppLovinSdkUtils;
import com.zaltalix.linegame.AppActivity;

public class AppLovinCrossPromo
        implements AppLovinAdLoadListener, AppLovinAdDisplayListener, AppLovinAdClickListener, AppLovinAdViewEventListener {
    private static final String TAG = "AppLovinCrossPromo";
    private static final String SDK_KEY = "YOUR_APPLOVIN_SDK_KEY";
    private static final String ZONE_ID = "YOUR_CROSS_PROMO_ZONE_ID";
    private static final String ZONE_ID_INTER = "YOUR_CROSS_PROMO_INTERSTITIAL_ZONE_ID";

    /**
     * Bound to the main looper, so view creation, visibility changes and delayed retries run on
     * the UI thread whichever thread calls the public methods.
     */
    private static final Handler UI_HANDLER = new Handler( Looper.getMainLooper() );

    /**
     * True only between showCrossPromo and hideCrossPromo. adDisplayed uses it to keep a freshly
     * rendered button hidden.
     */
    private boolean adVisible = false;
    private Activity parentActivity;
    private AppLovinAdView adView;
    private RelativeLayout mainLayout;
    private AppLovinSdk sdk;
    private AppLovinInterstitialAdDialog interstitialAd;
    /**
     * Interstitial ad waiting to be shown. It is null when none has loaded or the last one was
     * already shown.
     */
    private AppLovinAd loadedInterAd;

    public AppLovinCrossPromo(Activity activity) {
        parentActivity = activity;
    }

    public void initCrossPromoAds() {
        sdk = AppLovinSdk.getInstance(SDK_KEY, new AppLovinSdkSettings(), parentActivity);

        UI_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // The view is created invisible at MREC size and aligned top-left, so the margins
                // set in updateAdPosition measure from the screen's top-left corner.
                adView = new AppLovinAdView(sdk, AppLovinAdSize.MREC, parentActivity);
                adView.setAdDisplayListener(AppLovinCrossPromo.this);
                adView.setAdClickListener(AppLovinCrossPromo.this);
                adView.setAdViewEventListener(AppLovinCrossPromo.this);
                adView.setBackgroundColor(Color.TRANSPARENT);
                adView.setVisibility(View.INVISIBLE);

                // Add this ad view to main content view
                mainLayout = new RelativeLayout(parentActivity);
                RelativeLayout.LayoutParams adViewLayoutParams =
                        new RelativeLayout.LayoutParams(AppLovinSdkUtils.dpToPx(parentActivity, AppLovinAdSize.MREC.getWidth()),
                                AppLovinSdkUtils.dpToPx(parentActivity, AppLovinAdSize.MREC.getHeight()));
                adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                mainLayout.addView(adView, adViewLayoutParams);
                mainLayout.setBackgroundColor(Color.TRANSPARENT);
                // The full-screen transparent layout is added on top of the existing content, so
                // only the ad view itself covers the game.
                parentActivity.addContentView(mainLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });

        loadAd();

        loadInterstitialAd();
        // The dialog shares this class's display listener with the button view, so adDisplayed and
        // adHidden also fire for the interstitial.
        interstitialAd = AppLovinInterstitialAd.create(sdk, parentActivity);
        interstitialAd.setAdDisplayListener(this);
    }

    private void loadAd() {
        Log.d(TAG, "loadAd");
        sdk.getAdService().loadNextAdForZoneId(ZONE_ID, this);
    }

    public void showCrossPromo(int position) {
        Log.d(TAG, "showCrossPromo");

        UI_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics metrics = parentActivity.getResources().getDisplayMetrics();
                // Worked example: 1080x2340 px at density 3 gives 360x780 dp. The width is 144 dp
                // and x is (360-144)/2 = 108 dp. 780/360 is about 2.17, which is over 2, so y is
                // 30 dp. At 1080x1920 the ratio is about 1.78 and y stays 0.
                float wDp = metrics.widthPixels / metrics.density;
                float hDp = metrics.heightPixels / metrics.density;
                float width = wDp * 0.4f;
                float x = (wDp - width) / 2.0f;
                float y = 0;
                if (hDp / wDp > 2) {
                    y = 30;
                }
                float angle = 0;

                if (adView == null) {
                    return;
                }

                adVisible = true;
                adView.setVisibility( View.VISIBLE );

                // The width is also passed as the height, so the ad is a square at 40% of the
                // screen width, with no rotation.
                updateAdPosition(x, y, width, width, angle);
            }
        });
    }

    public void hideCrossPromo() {
        Log.d(TAG, "hideCrossPromo");

        if (adView == null) {
            return;
        }

        // The flag changes at once on the calling thread, while the view change waits for the UI
        // thread.
        adVisible = false;

        UI_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                adView.setVisibility(View.INVISIBLE);
            }
        });
    }

    public void loadInterstitialAd() {
        Log.d(TAG, "loadInterstitialAd");
        // The interstitial zone gets its own load listener, so a failed load retries this zone.
        sdk.getAdService().loadNextAdForZoneId(ZONE_ID_INTER, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                AppLovinCrossPromo.this.adReceived(ad);
            }

            @Override
            public void failedToReceiveAd(int code) {
                Log.d(TAG, "Cross Promo Interstitial Load Failed. Error Code : " + code + ". Retrying in 10 seconds...");
                if (code != AppLovinErrorCodes.NO_FILL) {
                    UI_HANDLER.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadInterstitialAd();
                        }
                    }, 10 * 1000L);
                }
            }
        });
    }

    public void showInterstitialAd() {
        Log.d(TAG, "showInterstitialAd");
        // Clearing the field means each loaded interstitial is shown at most once. The next one is
        // requested from adHidden when this one closes.
        if (loadedInterAd != null) {
            interstitialAd.showAndRender(loadedInterAd);
            loadedInterAd = null;
        } else {
            // With nothing loaded, native code gets the not-loaded callback instead of a show.
            AppActivity.nativeAdmobInterstitialAdsNotLoaded();
        }
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        Log.d(TAG, "Cross Promo Ad Load Success.");
        if (ZONE_ID.equalsIgnoreCase(ad.getZoneId())) {
            Log.d(TAG, "Load Button.");
            adView.renderAd(ad);
        } else if (ZONE_ID_INTER.equalsIgnoreCase(ad.getZoneId())){
            Log.d(TAG, "Load Interstitial.");
            loadedInterAd = ad;
        }
    }

    @Override
    public void failedToReceiveAd(int code) {
        Log.d(TAG, "Cross Promo Ad Load Failed. Error Code : " + code + ". Retrying in 10 seconds...");

        // Only button zone loads report here; interstitial loads have their own listener. NO_FILL
        // gets no retry. Other errors retry after 10 s.
        if (code != AppLovinErrorCodes.NO_FILL) {
            UI_HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAd();
                }
            }, 10 * 1000L);
        }
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        Log.d(TAG, "Cross Promo Ad Displayed.");

        // A render while the button should be hidden is forced back to INVISIBLE, so a display
        // event does not leave it showing. For the interstitial, this only re-hides the button
        // when it is meant to be hidden.
        if (!adVisible) {
            adView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        Log.d(TAG, "Cross Promo Ad Hidden.");
        if (ZONE_ID.equalsIgnoreCase(ad.getZoneId())) {
            Log.d(TAG, "Hidden Button.");
            loadAd();
        } else if (ZONE_ID_INTER.equalsIgnoreCase(ad.getZoneId())) {
            Log.d(TAG, "Hidden Interstitial.");
            loadInterstitialAd();
            // The next interstitial load starts before native code hears that this one finished,
            // so it is already under way for the next showInterstitialAd.
            AppActivity.nativeAdmobInterstitialAdsFinish();
        }
    }

    @Override
    public void adClicked(AppLovinAd ad) {
        Log.d(TAG, "Cross Promo Ad Clicked.");
    }

    // This method will be invoked only for banners
    @Override
    public void adOpenedFullscreen(AppLovinAd ad, AppLovinAdView adView) {
        Log.d(TAG, "Cross Promo Ad Did Present Full Screen.");
    }

    // This method will be invoked only for banners
    @Override
    public void adClosedFullscreen(AppLovinAd ad, AppLovinAdView adView) {
        Log.d(TAG, "adClosedFullscreen");
    }

    // This method will be invoked only for banners
    @Override
    public void adLeftApplication(AppLovinAd ad, AppLovinAdView adView) {
        Log.d(TAG, "Cross Promo Ad Clicked. Will Leave Application. Loading Next Ad.");
        // After a click leaves the app, the next button ad is requested right away.
        loadAd();
    }

    // This method will be invoked only for banners
    @Override
    public void adFailedToDisplay(AppLovinAd ad, AppLovinAdView adView, AppLovinAdViewDisplayErrorCode code) {

    }

    private void updateAdPosition(float x, float y, float width, float height, float angle) {

        // The cast holds because initCrossPromoAds added adView to a RelativeLayout. The dp values
        // are cast to int before dpToPx, so fractions are dropped: a 144.6 dp width becomes 144
        // dp.
        RelativeLayout.LayoutParams adViewLayoutParams = (RelativeLayout.LayoutParams) adView.getLayoutParams();
        adViewLayoutParams.setMargins(AppLovinSdkUtils.dpToPx(parentActivity, (int) x), AppLovinSdkUtils.dpToPx(parentActivity, (int) y), 0, 0);
        adViewLayoutParams.width = AppLovinSdkUtils.dpToPx(parentActivity, (int) width);
        adViewLayoutParams.height = AppLovinSdkUtils.dpToPx(parentActivity, (int) height);
        adView.setRotation(angle);

        // Asks the overlay to lay out again so the new margins and size take effect.
        mainLayout.requestLayout();
    }
}
