package com.brilalia.autobeat.purchases;

import android.content.DialogInterface;

import com.brilalia.autobeat.utils.Android.ez.ezDialog;
import com.brilalia.autobeat.utils.Android.ez.ezToast;

/**
 * Offers the purchase of the locked advanced equalizer. A yes asks the store (PurchaseHelper) and
 * tells its answer in a toast.
 */
public class UnlockDialog {

    private static final String SKU = "advanced_equalizer";

    public static void showUnlockDialog() {
        ezDialog.showDialog("Unlock feature",
                "Buy the advanced equalizer to unlock it.",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PurchaseHelper.unlockFeature(SKU, new PurchaseHelper.IPurchaseListener() {
                            @Override
                            public void onSuccess() {
                                ezToast.showToast("purchase complete");
                            }

                            @Override
                            public void onFailed() {
                                ezToast.showToast("purchase failed");
                            }
                        });
                    }
                });
    }
}
