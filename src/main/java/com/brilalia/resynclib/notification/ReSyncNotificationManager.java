/*
 * Shows an ongoing connected-device notification and forwards notifications to the shared ReSync
 * instance as JSON. The static methods build and post the notification, which has a disconnect
 * action that fires a broadcast limited to this package. Creating a manager first tries to
 * reconnect the session and then registers one shared client; notify turns a Notification's extras
 * and actions into a JSON object and passes it to ReSync.sendNotification. The static clientAdded
 * flag, guarded by the class lock, keeps that client from being added more than once across all
 * instances.
 */
package com.brilalia.resynclib.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.brilalia.resynclib.AppMetadata;
import com.brilalia.resynclib.R;
import com.brilalia.resynclib.ReSync;
import com.brilalia.resynclib.ReSyncClient;
import com.brilalia.resynclib.ReSyncClientBase;
import com.brilalia.resynclib.utils.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReSyncNotificationManager {

    /**
     * Shared by every manager and registered with ReSync only once; its single override,
     * onApplicationConnected, has an empty body.
     */
    private static final ReSyncClient client = new ReSyncClientBase() {
        @Override
        public void onApplicationConnected(AppMetadata appMetadata, String theirSessionId, boolean wasLaunched) {
        }
    };

    private static boolean clientAdded;

    public static final int NEW_MESSAGE_NOTIFICATION_ID = 1234;
    /**
     * Field initializers run before the constructor body, so the constructor can already use this
     * instance.
     */
    ReSync resync = ReSync.getInstance();

    /**
     * Construction may reconnect a session and adds the one shared client to the shared instance
     * the first time a manager is created.
     */
    public ReSyncNotificationManager() {
        resync.reconnectSessionIfPossible();
        // The class lock makes the check and the set one step, so two managers built at the same
        // time on different threads still add the client only once.
        synchronized (ReSyncNotificationManager.class) {
            if (!clientAdded) {
                resync.addSyncClient(client);
                clientAdded = true;
            }
        }
    }

    /**
     * Drops the first eight characters to turn an extra key into a JSON name; for example
     * Notification.EXTRA_TITLE, "android.title", becomes "title". Text shorter than eight
     * characters throws StringIndexOutOfBoundsException.
     */
    private String shortForm(String text) {
        String s = text.substring(8);
        return s;
    }

    public static PendingIntent contentIntent(Context ctx , Class<?> className) {
        String ACTION_PAUSE = "com.resync.pause";
        int REQUEST_CODE = 200;
        String pkg = ctx.getPackageName();
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same request code and
        // intent before this one is created. setPackage limits delivery of the com.resync.pause
        // broadcast to receivers in this app.
        PendingIntent actionIntent = PendingIntent.getBroadcast(ctx, REQUEST_CODE,new Intent(ACTION_PAUSE).setPackage(pkg), PendingIntent.FLAG_CANCEL_CURRENT);
        return actionIntent;
    }

    public static void displayServerRunningNotification(Context context , String deviceName , Class<?> className) {
        createMessageNotification(context, deviceName , className);
    }

    public static Notification createMessageNotification(Context context, String message , Class<?> className) {

        // The disconnect button fires the broadcast built by contentIntent.
        NotificationCompat.Action.Builder disconnectButton = new NotificationCompat.Action.Builder(R.drawable.ic_flash, "disconnect" , contentIntent(context, className));

        // An ongoing notification cannot be swiped away by the user.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context)
                        .setColor(ContextCompat.getColor(context, R.color.magenta))
                        .setSmallIcon(R.drawable.ic_devices_linked_)
                        .setContentTitle("Connected to device")
                        .setContentText(message)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setOngoing(true)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setWhen(0)
                        .addAction(disconnectButton.build())
                        .setAutoCancel(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // This replaces the maximum priority set above, so on API 16 and later the
            // notification is posted at high priority.
            builder.setPriority(Notification.PRIORITY_HIGH);
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        // Because the ID is fixed, each call replaces the previous notification instead of adding
        // a second one.
        notificationManager.notify(NEW_MESSAGE_NOTIFICATION_ID, notification);
        return notification;
    }

    /**
     * Each group of fields is gated by API level, so older devices send fewer fields, and below
     * KitKat an empty object is sent. org.json removes a key whose value is null, so extras the
     * notification lacks are left out rather than sent as null. If a put throws, the stack trace
     * is printed and the fields built so far are still sent.
     */
    public void notify(int id, Notification notification) {

        JSONObject json = new JSONObject();
        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                Log.printBundleContent(notification.extras);

                Notification.Action actions[] = notification.actions;
                json.put("actions", toJSON(actions));

                json.put(shortForm(Notification.EXTRA_TITLE), notification.extras.getString(Notification.EXTRA_TITLE));
                json.put(shortForm(Notification.EXTRA_TITLE_BIG), notification.extras.getString(Notification.EXTRA_TITLE_BIG));
                json.put(shortForm(Notification.EXTRA_TEXT), notification.extras.getString(Notification.EXTRA_TEXT));
                json.put(shortForm(Notification.EXTRA_INFO_TEXT), notification.extras.getString(Notification.EXTRA_INFO_TEXT));
                json.put(shortForm(Notification.EXTRA_SUB_TEXT), notification.extras.getString(Notification.EXTRA_SUB_TEXT));
                json.put(shortForm(Notification.EXTRA_SUMMARY_TEXT), notification.extras.getString(Notification.EXTRA_SUMMARY_TEXT));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                json.put(shortForm(Notification.EXTRA_BIG_TEXT), notification.extras.getString(Notification.EXTRA_BIG_TEXT));
                json.put(shortForm(Notification.EXTRA_TEMPLATE), notification.extras.getString(Notification.EXTRA_TEMPLATE));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                json.put(shortForm(Notification.EXTRA_CONVERSATION_TITLE), notification.extras.getString(Notification.EXTRA_CONVERSATION_TITLE));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(json);
    }

    /**
     * A null actions array gives an empty JSON array, so the actions key is present whenever the
     * KitKat branch runs.
     */
    private JSONArray toJSON(Notification.Action notificationActions[]) {
        JSONArray actions = new JSONArray();
        if (notificationActions == null) {
            return actions;
        }
        for(Notification.Action a : notificationActions) {
            JSONObject action = toJSON(a);
            actions.put(action);
        }

        return actions;
    }

    /**
     * Below KitKat this returns an empty object. The icon is added only on API 23 and later, and
     * the intent is written as its toString text.
     */
    private JSONObject toJSON(Notification.Action notificationAction) {
        JSONObject action = new JSONObject();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    Log.printBundleContent(notificationAction.getExtras());
                }
                action.put("title", notificationAction.title);
                if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.M ) {
                    action.put("icon", notificationAction.getIcon().toString());
                }
                action.put("intent", notificationAction.actionIntent.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return action;
    }

    private void send(JSONObject json) {
        resync.sendNotification(json);
    }
}
