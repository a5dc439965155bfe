package com.brilalia.autobeat.purchases;

import com.brilalia.autobeat.utils.Android.ez.Log;

/**
 * Stand-in for in-app billing (Google Play billing is not available here). It answers as a store
 * where nothing has been bought and no purchase goes through: every product is still
 * purchasable, except Play's reserved test product "android.test.item_unavailable", which is
 * never offered, and every unlock fails.
 */
public class PurchaseHelper {
    private static final String UNAVAILABLE_SKU = "android.test.item_unavailable";

    public interface IPurchaseListener {
        void onSuccess();

        void onFailed();
    }

    /**
     * There is no store to ask, so there are no product details to load.
     */
    public static void queryProducts() {
        Log.d("billing stand-in: no store, no products to query");
    }

    /**
     * True while the product can still be bought, i.e. it is offered and not owned.
     */
    public static boolean isPurchasable(String sku) {
        return sku != null && !UNAVAILABLE_SKU.equals(sku);
    }

    public static void unlockFeature(String sku, IPurchaseListener listener) {
        Log.d("billing stand-in: purchase of %s not possible", sku);
        listener.onFailed();
    }
}
