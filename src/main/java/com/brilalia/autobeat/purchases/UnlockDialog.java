package com.brilalia.autobeat.purchases;

import android.content.DialogInterface;

import com.brilalia.autobeat.utils.Android.ez.ezDialog;
import com.brilalia.autobeat.utils.Android.ez.ezToast;

/**
 * Stand-in for the store's unlock offer: offers the purchase of the locked advanced equalizer. A
 * yes asks the billing stand-in (PurchaseHelper), which never sells, and tells its answer in a toast.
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
