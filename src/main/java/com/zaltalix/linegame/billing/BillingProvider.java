/*
 * Connects one BillingClient for the process, launches in-app purchase flows and turns each OK
 * purchase into the game's native unlock call. initialize() builds the client with this object as
 * both its purchase listener and its connection listener, then starts the connection;
 * purchaseItem() and resume() use that client and the stored activity. Purchases arrive two ways,
 * and both end in onPurchasesUpdated(): after a launched flow finishes, and from resume()'s query
 * of owned items. destroy() ends the connection.
 */
package com.zaltalix.linegame.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.zaltalix.linegame.AppActivity;
import com.zaltalix.linegame.utils.LogUtil;

import java.util.List;

/**
 * Process-wide facade for in-app purchases. initialize() must run first. Every completed or owned
 * purchase is handed to the game, which unlocks the product.
 */
public class BillingProvider implements PurchasesUpdatedListener, BillingClientStateListener {

    public static final String PRODUCT_REMOVE_ADS = "remove_ads";
    public static final String PRODUCT_UNLOCK_COPY = "unlock_copy";
    public static final String PRODUCT_UNLOCK_DOUBLE = "unlock_double";

    private static final String TAG = "BillingProvider";

    /**
     * Created eagerly, so getInstance() never returns null. Its fields stay null until
     * initialize(), and the other static methods dereference them.
     */
    private static BillingProvider instance = new BillingProvider();
    private Activity activity;
    private BillingClient billingClient;

    private BillingProvider() {
    }

    public static BillingProvider getInstance() {
        return instance;
    }

    public static void initialize(Activity activity) {
        getInstance().activity = activity;
        getInstance().billingClient = BillingClient.newBuilder(activity).setListener(getInstance()).build();
        // The setup result is only logged in onBillingSetupFinished(); purchaseItem() and resume()
        // do not wait for it.
        getInstance().billingClient.startConnection(getInstance());
    }

    public static void purchaseItem(String productId) {
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSku(productId)
                .setType(BillingClient.SkuType.INAPP)
                .build();
        getInstance().billingClient.launchBillingFlow(getInstance().activity, params);
    }

    /**
     * Hands the purchases already owned to the game, so that a purchase made elsewhere, or before
     * a reinstall, is unlocked too.
     */
    public static void resume() {
        Purchase.PurchasesResult result = getInstance().billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        // The query goes through the same listener method as a finished flow. An already-owned
        // product therefore calls its unlock again each time resume() runs.
        getInstance().onPurchasesUpdated(result.getResponseCode(), result.getPurchasesList());
    }

    public static void destroy() {
        getInstance().billingClient.endConnection();
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        LogUtil.i(TAG, "onPurchasesUpdated: " + responseCode);
        // A non-OK code, such as a cancelled flow, or a null list hands nothing to the game.
        if (responseCode != BillingClient.BillingResponse.OK || purchases == null) {
            return;
        }
        // Product ids matching none of the three constants are skipped. A list with several
        // purchases unlocks each one in list order.
        for (Purchase purchase : purchases) {
            if (PRODUCT_REMOVE_ADS.equals(purchase.getSku())) {
                AppActivity.nativeRemoveAds();
            } else if (PRODUCT_UNLOCK_COPY.equals(purchase.getSku())) {
                AppActivity.nativeUnlockCopy();
            } else if (PRODUCT_UNLOCK_DOUBLE.equals(purchase.getSku())) {
                AppActivity.nativeUnlockDouble();
            }
        }
    }

    @Override
    public void onBillingSetupFinished(int responseCode) {
        LogUtil.i(TAG, "onBillingSetupFinished: " + responseCode);
    }

    @Override
    public void onBillingServiceDisconnected() {
        LogUtil.i(TAG, "onBillingServiceDisconnected");
    }
}
