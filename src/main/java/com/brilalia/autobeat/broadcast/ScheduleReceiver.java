/*
 * Handles every broadcast it receives the same way: it logs the action and the data URI, then
 * starts SyncService. The action is not checked, so each delivery starts a resync.
 */
package com.brilalia.autobeat.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brilalia.autobeat.services.SyncService;
import com.brilalia.sqlight.Utils.Logg;

public class ScheduleReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        String mediaprovidersScannerBroadcastFileUri = intent.getDataString();
        Logg.e("new broadcast received: %s ", action);
        Logg.e("new file detected: %s ", mediaprovidersScannerBroadcastFileUri);

        Intent resyncService = new Intent(context, SyncService.class);
        context.startService(resyncService);
    }
}
