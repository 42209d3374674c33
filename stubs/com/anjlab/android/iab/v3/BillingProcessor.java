// Stand-in for the store's billing service: there is no store here, so it answers unpaid. It gives
// no listings, a purchase ends in onBillingError and nothing is owned, unless a test's own call to
// setPaid marks products as paid.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class BillingProcessor {

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    /**
     * The error an unpaid purchase ends with: the buyer did not pay.
     */
    private static final int NOT_PAID = 1;

    private static final Set<String> paid = new LinkedHashSet<>();

    private final IBillingHandler handler;

    /**
     * Reports itself initialized once the caller's code that built it has run.
     */
    public BillingProcessor(Context context, String licenseKey, String merchantId, IBillingHandler handler) {
        this.handler = handler;
        new Handler(Looper.getMainLooper()).post(handler::onBillingInitialized);
    }

    /**
     * For tests only: the products paid for from now on, replacing any marked before.
     */
    public static void setPaid(String... productIds) {
        paid.clear();
        paid.addAll(Arrays.asList(productIds));
    }

    public static boolean isIabServiceAvailable(Context context) {
        return true;
    }

    public boolean purchase(Activity activity, String productId) {
        if (paid.contains(productId)) {
            handler.onProductPurchased(productId, new TransactionDetails());
        } else {
            handler.onBillingError(NOT_PAID, null);
        }
        return true;
    }

    public boolean isPurchased(String productId) {
        return paid.contains(productId);
    }

    /**
     * A consumed product is no longer owned.
     */
    public boolean consumePurchase(String productId) {
        return paid.remove(productId);
    }

    public List<SkuDetails> getPurchaseListingDetails(List<String> productIds) {
        return null;
    }

    public List<String> listOwnedProducts() {
        return new ArrayList<>(paid);
    }

    public List<String> listOwnedSubscriptions() {
        return new ArrayList<>();
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void release() {
    }
}
