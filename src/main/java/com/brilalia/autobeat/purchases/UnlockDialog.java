package com.brilalia.autobeat.purchases;

import android.content.DialogInterface;

import com.brilalia.autobeat.utils.Android.ez.ezDialog;
import com.brilalia.autobeat.utils.Android.ez.ezToast;

/**
 * Stand-in for the rewarded-ad / in-app-purchase unlock of a locked feature (the ad and billing
 * services are not available here). It offers the unlock and always answers unpaid: nothing is
 * unlocked and the feature stays locked.
 */
public class UnlockDialog {

    public static void showUnlockDialog() {
        ezDialog.showDialog("Unlock feature",
                "Watch a video or buy the feature to unlock it.",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ezToast.showToast("Not paid: the feature stays locked");
                    }
                });
    }
}
