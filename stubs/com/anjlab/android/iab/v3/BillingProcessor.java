// Stand-in for the anjlab in-app billing library (Google Play billing service): no store can be
// reached here, so billing is unavailable and nothing is owned. Only a test may play a store that
// owns a product, through setOwnedProductForTest.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;

public class BillingProcessor {

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    public static final int BILLING_ERROR_BIND_PLAY_STORE_FAILED = 113;

    private static String ownedProduct;

    private final IBillingHandler handler;

    private BillingProcessor(IBillingHandler handler) {
        this.handler = handler;
    }

    /**
     * Test hook: the store connects and owns the given product; null takes the store away again.
     */
    public static void setOwnedProductForTest(String productId) {
        ownedProduct = productId;
    }

    public static BillingProcessor newBillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        return new BillingProcessor(handler);
    }

    public static boolean isIabServiceAvailable(Context context) {
        // This depends only on the test hook, whereas the library checks whether the Play billing
        // service is available on the device.
        return ownedProduct != null;
    }

    public void initialize() {
        if (isInitialized()) {
            handler.onBillingInitialized();
        } else {
            handler.onBillingError(BILLING_ERROR_BIND_PLAY_STORE_FAILED, null);
        }
    }

    /**
     * Answers at the time of the call, so a store that a test sets up later is seen.
     */
    public boolean isInitialized() {
        return ownedProduct != null;
    }

    public boolean isOneTimePurchaseSupported() {
        return isInitialized();
    }

    public boolean loadOwnedPurchasesFromGoogle() {
        return isInitialized();
    }

    public boolean isPurchased(String productId) {
        return isInitialized() && productId.equals(ownedProduct);
    }

    /**
     * No purchase flow can start without the store service.
     */
    public boolean purchase(Activity activity, String productId) {
        if (!isInitialized()) {
            handler.onBillingError(BILLING_ERROR_BIND_PLAY_STORE_FAILED, null);
        }
        // This always returns false, even when a store is set. The library starts a purchase flow
        // and returns true once it has started.
        return false;
    }
}
