/*
 * Hosts the Cocos2d-x game and serves as the Java side of its bridge. onCreate initializes
 * consent, analytics, game services, billing and ads in that order and stores the task-root
 * instance in _self. The lifecycle callbacks then forward resume, pause, start, stop and destroy
 * to the ad and billing providers. The static helpers take no activity argument and call the
 * providers or _self directly. The native methods run the other way, carrying share, purchase and
 * ad results back into native code.
 */
package com.zaltalix.linegame;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.zaltalix.linegame.ad.AdProvider;
import com.zaltalix.linegame.analytics.EventsLogger;
import com.zaltalix.linegame.billing.BillingProvider;
import com.zaltalix.linegame.consent.EuConsentProvider;
import com.zaltalix.linegame.gameservice.GameServiceProvider;
import com.zaltalix.linegame.utils.LogUtil;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    /**
     * Request code that tags the share chooser, so onActivityResult can tell its return apart from
     * results meant for the game service and the logger.
     */
    private static final int RC_NORMAL_SHARE = 10001;
    /**
     * Set only by a task-root instance. shareNormal and jumpToMarket dereference it, so they fail
     * with a NullPointerException if called before that onCreate has run.
     */
    public static AppActivity _self;

    /**
     * Time in ms of the last back press that showed the exit toast. It starts at 0, so the first
     * press always takes the toast branch.
     */
    private long mkeyTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);

        // Make sure this is the Activity's first run
        if (!isTaskRoot()) {
            // A second instance leaves _self and every provider bound to the first one, which is
            // why onDestroy compares _self with this.
            return;
        }

        _self = this;

        LogUtil.enableDebugLogging(false);

        // 유럽 GDPR 동의 체크
        EuConsentProvider.initialize(this);

        // 로깅 초기화
        EventsLogger.initialize(this);

        // 구글 플레이 게임 초기화
        GameServiceProvider.initialize(this);

        // 인앱 결제 초기화
        BillingProvider.initialize(this);

        // 광고 초기화
        AdProvider.initialize(this);
        // create reads the adapter that initialize just stored, so these two calls must stay in
        // this order.
        AdProvider.create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameServiceProvider.onResume();
        BillingProvider.resume();
        AdProvider.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdProvider.pause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdProvider.start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AdProvider.restart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AdProvider.stop();
    }

    @Override
    protected void onDestroy() {
        // Ad and billing resources are released while the activity is still valid, before the
        // parent tears it down. A second instance never set them up, so it leaves them to _self.
        if (_self == this) {
            BillingProvider.destroy();
            AdProvider.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AdProvider.backPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // nativeShareSuccess is called whatever resultCode the chooser returns, and the result is
        // still passed to both providers below.
        if (requestCode == RC_NORMAL_SHARE) {
            nativeShareSuccess();
        }

        GameServiceProvider.activityResult(requestCode, resultCode, data);
        EventsLogger.activityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 뒤로 가기 두 번 누르면 종료 (2초 이내)
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 10,000 ms stores the time and shows the toast. A second press at
            // 11,500 ms gives 1,500, which is not over 2000, so the app finishes and the process
            // exits. A second press at 12,500 ms instead gives 2,500 and starts a new window.
            if (System.currentTimeMillis() - mkeyTime > 2000L) {
                mkeyTime = System.currentTimeMillis();
                Toast.makeText(this, _self.getString(R.string.key_back_message), Toast.LENGTH_SHORT).show();
            } else {
                finish();
                System.exit(0);
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These are bound through JNI. The ad code calls some of them, such as
     * nativeAdmobInterstitialAdsFinish after a cross-promo interstitial closes and
     * nativeAdmobInterstitialAdsNotLoaded when none is ready.
     */
    public static native void nativePauseBgm();
    public static native void nativeResumeBgm();
    public static native void nativeShareSuccess();
    public static native void nativeUnlockCopy();
    public static native void nativeUnlockDouble();
    public static native void nativeAdmobInterstitialAdsFinish();
    public static native void nativeAdmobInterstitialAdsNotLoaded();
    public static native void nativeUnityAdsFinish();
    public static native void nativeRemoveAds();

    public static void adinitialize(boolean isAdFree) {
    }

    public static void shareNormal() {
        // 보통 공유하기
        Intent intent = new Intent();
        // Sends a plain-text message through the system chooser under RC_NORMAL_SHARE, so its
        // return reaches onActivityResult.
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, _self.getString(R.string.normal_share_message));
        intent.setType("text/plain");

        _self.startActivityForResult(Intent.createChooser(intent, _self.getString(R.string.normal_share_chooser_title)), RC_NORMAL_SHARE);
    }

    // 위챗 공유하기
    public static boolean checkHaveWeixin() {
        return false;
    }

    public static void jumpToMarket() {
        String url = "market://details?id=" + _self.getPackageName();
        Intent intent = new Intent( Intent.ACTION_VIEW );
        intent.setData( Uri.parse( url ) );
        try {
            _self.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app handles the store scheme, so there is nothing to open.
        }
    }

    public static void initInterstitial() {
        AdProvider.initInterstitial();
    }

    public static void initRewardedAds() {
        AdProvider.initRewardedAds();
    }

    public static void initBanner() {
        AdProvider.initBanner();
    }

    public static void showAdmobInterstitialAds() {
        AdProvider.showInterstitial();
    }

    public static boolean checkRewardedAdsReady() {
        return AdProvider.isRewardedReady();
    }

    public static void showUnityAds() {
        AdProvider.showRewarded();
    }

    public static boolean checkShouldShowConsentDialog() {
        return AdProvider.checkShouldShowConsentDialog();
    }

    public static void setMoPubData(boolean consent) {
        AdProvider.setMoPubData(consent);
    }

    public static void showLeaderboards() {
        // 리더보드 보여주기, 로그인이 현재 되어 있다면 바로 보여주고, 아니면 로그인 먼저 수행
        if (GameServiceProvider.isSignedIn()) {
            GameServiceProvider.showLeaderboards();
        } else {
            // This branch only starts sign-in. The leaderboard is not opened afterward here, so
            // the caller has to call showLeaderboards again.
            GameServiceProvider.interactiveSignIn();
        }
    }

    public static void submitScore(int score, int difficulty) {
        // 리더보드에 점수 등록하기
        GameServiceProvider.submitScore(score, difficulty);
    }

    public static void purchaseItem(String productId) {
        BillingProvider.purchaseItem(productId);
    }
}
