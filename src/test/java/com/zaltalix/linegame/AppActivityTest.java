/*
 * Robolectric tests that drive AppActivity through its lifecycle and static entry points. They
 * then check the logcat lines written under each SDK's tag, the game's native calls, toasts and
 * started intents. Each test begins with Host.start(), which builds and sets up the activity, and
 * reads results through Host's logs(), count() and game() helpers.
 */
package com.zaltalix.linegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class AppActivityTest extends Host {

    @Test
    public void startInitializesInOrder() {
        start();
        assertSame(activity, AppActivity._self);
        List<String> all = ShadowLog.getLogs().stream().map(log -> log.tag + " " + log.msg).collect(Collectors.toList());
        // Expected startup order: consent update, analytics, sign-in client, billing connection,
        // then the two ad SDKs, with MoPub's onCreate last.
        List<String> steps = Arrays.asList("ConsentInformation requestConsentInfoUpdate", "FirebaseAnalytics getInstance",
                "GoogleSignIn getClient", "BillingClient startConnection", "AppLovinSdk initializeSdk",
                "MoPub initializeSdk YOUR_MOPUB_REWARDED_VIDEO_ID", "MoPub onCreate");
        // Checks each neighbouring pair: the earlier step must be logged, and must appear before
        // the later one. For example, with "BillingClient startConnection" at index 5 and no
        // "AppLovinSdk initializeSdk" line, indexOf gives −1 and 5 < −1 fails. Only first
        // occurrences are compared.
        for (int i = 1; i < steps.size(); i++) {
            assertTrue(steps.get(i), all.indexOf(steps.get(i - 1)) >= 0 && all.indexOf(steps.get(i - 1)) < all.indexOf(steps.get(i)));
        }
    }

    @Test
    public void secondInstanceThatIsNotTaskRootInitializesNothing() {
        start();
        ActivityController<AppActivity> second = Robolectric.buildActivity(AppActivity.class);
        // A second activity that is not the task root must leave _self and every SDK
        // initialisation to the running instance.
        shadowOf(second.get()).setIsTaskRoot(false);
        second.setup();
        assertSame(activity, AppActivity._self);
        // Exactly one initializeSdk line, from the first instance, shows that the second instance
        // did not start MoPub again.
        assertEquals(1, logs("MoPub").stream().filter(msg -> msg.startsWith("initializeSdk")).count());
        assertEquals(1, count("BillingClient", "startConnection"));

        // Finishing it leaves the running instance's billing and ads alone.
        second.get().finish();
        second.pause().stop().destroy();
        // No endConnection and no MoPub onDestroy show that the second instance's teardown did not
        // reach the billing and ad SDKs.
        assertEquals(0, count("BillingClient", "endConnection"));
        assertEquals(0, count("MoPub", "onDestroy"));
    }

    @Test
    public void lifecycleReachesMoPubGameServiceAndBilling() {
        start();
        controller.pause().stop().restart().resume();
        activity.onBackPressed();
        controller.pause().stop().destroy();
        // subList(1, 13) skips MoPub's first line, the initializeSdk from startup, and takes the
        // next 12: one per lifecycle step above, including the restart cycle.
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onStart",
                "onResume", "onBackPressed", "onPause", "onStop", "onDestroy"), logs("MoPub").subList(1, 13));
        // One silent sign-in per onResume: the first resume and the one after restart.
        assertEquals(2, count("GoogleSignIn", "silentSignIn"));
        // Billing likewise queries owned purchases once per resume, then ends the connection on
        // destroy.
        assertEquals(Arrays.asList("startConnection", "queryPurchases inapp", "queryPurchases inapp", "endConnection"),
                logs("BillingClient"));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        start();
        // The host's clock starts near 0 ms; a device's wall clock is far past the 2 s window.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press only shows the hint toast, and onKeyDown returns false.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(activity.getString(R.string.key_back_message), ShadowToast.getTextOfLatestToast());

        // Later than 2 s the toast shows again.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2500));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(2, ShadowToast.shownToastCount());
        // This press comes 2.5 s after the first, outside the 2 s window, so it counts as a new
        // first press and does not finish the activity.
        assertFalse(activity.isFinishing());

        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        SecurityManager before = System.getSecurityManager();
        int[] exitStatus = {-1};
        // System.exit would end the test JVM, so this manager records the status and throws
        // instead. checkPermission is left empty so that installing the manager and other
        // permission checks still pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException();
            }
        });
        try {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        } catch (SecurityException expected) {
        } finally {
            // Restored in finally, so later tests run without the recording manager even if
            // onKeyDown throws something else.
            System.setSecurityManager(before);
        }
        // The third press comes 1.5 s after the second, within 2 s: it exits with status 0 and
        // finishes, with no third toast. exitStatus would still be −1 if exit were never called.
        assertEquals(0, exitStatus[0]);
        assertTrue(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void shareSendsTextAndAnyResultReachesGameAndLogger() {
        start();
        AppActivity.shareNormal();
        IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals(activity.getString(R.string.normal_share_chooser_title), chooser.intent.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.normal_share_message), send.getStringExtra(Intent.EXTRA_TEXT));

        // A cancelled result, code 0, still yields nativeShareSuccess. The analytics event carries
        // the chooser's request code and that result code.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("nativeShareSuccess"), game());
        assertTrue(logs("FirebaseAnalytics").stream().anyMatch(msg -> msg.startsWith("activity_result")
                && msg.contains("request_code=" + chooser.requestCode) && msg.contains("result_code=0")));
    }

    @Test
    public void rateOpensThisAppInTheMarket() {
        start();
        AppActivity.jumpToMarket();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.zaltalix.linegame", intent.getDataString());

        // With no store app on the device nothing opens, and the game goes on.
        shadowOf(activity.getApplication()).checkActivities(true);
        AppActivity.jumpToMarket();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
