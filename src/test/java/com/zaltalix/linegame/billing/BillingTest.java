/*
 * Robolectric tests that purchases reach the game only when billing answers OK. Without extra
 * shadows, a launched flow is only logged and nothing unlocks. Tests configured with the
 * PaidBilling shadow get an immediate OK purchase for each flow, and the contents of owned for
 * queryPurchases.
 */
package com.zaltalix.linegame.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.zaltalix.linegame.AppActivity;
import com.zaltalix.linegame.Host;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BillingTest extends Host {

    /** Test-only: makes the billing stand-in answer paid, and own what {@link #owned} holds. */
    @Implements(BillingClient.class)
    public static class PaidBilling {
        /**
         * Static and shared by every test that uses this shadow, so each such test clears it
         * before start().
         */
        static final List<Purchase> owned = new ArrayList<>();

        @RealObject
        BillingClient client;

        @Implementation
        protected int launchBillingFlow(Activity activity, BillingFlowParams params) {
            // Reads the listener passed to the builder, which is BillingProvider itself, from the
            // private field named listener. It answers synchronously, so the unlock happens inside
            // purchaseItem().
            PurchasesUpdatedListener listener = ReflectionHelpers.getField(client, "listener");
            listener.onPurchasesUpdated(BillingClient.BillingResponse.OK, Collections.singletonList(new Purchase(params.getSku())));
            return BillingClient.BillingResponse.OK;
        }

        @Implementation
        protected Purchase.PurchasesResult queryPurchases(String skuType) {
            // Returns the list itself, so whatever a test added before start() is owned when the
            // activity resumes.
            return new Purchase.PurchasesResult(BillingClient.BillingResponse.OK, owned);
        }
    }

    @Test
    public void unpaidPurchaseUnlocksNothing() {
        start();
        AppActivity.purchaseItem(BillingProvider.PRODUCT_REMOVE_ADS);
        idle();
        assertTrue(logs("BillingClient").contains("launchBillingFlow remove_ads"));
        // The flow was launched but no result came back, so no native unlock call was made.
        assertEquals(Collections.emptyList(), game());
    }

    @Test
    @Config(shadows = PaidBilling.class)
    public void paidPurchaseUnlocksItsProduct() {
        PaidBilling.owned.clear();
        start();
        AppActivity.purchaseItem(BillingProvider.PRODUCT_REMOVE_ADS);
        AppActivity.purchaseItem(BillingProvider.PRODUCT_UNLOCK_COPY);
        AppActivity.purchaseItem(BillingProvider.PRODUCT_UNLOCK_DOUBLE);
        // One unlock per product, in purchase order, since each flow answers before the next call.
        assertEquals(Arrays.asList("nativeRemoveAds", "nativeUnlockCopy", "nativeUnlockDouble"), game());
    }

    @Test
    @Config(shadows = PaidBilling.class)
    public void resumeHandsOwnedPurchasesToTheGame() {
        PaidBilling.owned.clear();
        PaidBilling.owned.add(new Purchase(BillingProvider.PRODUCT_UNLOCK_DOUBLE));
        start();
        // start() resumes the activity, and its purchase query hands the owned unlock_double to
        // the game without any purchase flow.
        assertEquals(Arrays.asList("nativeUnlockDouble"), game());
    }
}
