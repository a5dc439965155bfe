/*
 * Checks whether Google Play services are available on the device, shows the library's error
 * dialog on the given activity when they are not, and returns the result as a boolean.
 */
package com.brilalia.autobeat.playback.cast;

import android.app.Dialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.brilalia.autobeat.activities.CastActivity;

public class CastMigration {

    public static boolean checkGooglePlayServices(CastActivity activity) {

        int playStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        // The dialog is only shown here; the method still returns false, so the caller must handle
        // the unavailable case itself.
        if (playStatus != ConnectionResult.SUCCESS) {
            Dialog d = GoogleApiAvailability.getInstance().getErrorDialog(activity,
                    playStatus, 1719);
            d.show();
        }

        return playStatus == ConnectionResult.SUCCESS;
    }
}
