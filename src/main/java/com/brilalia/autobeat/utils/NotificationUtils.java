/*
 * Builds and posts a high-priority message notification whose tap and action button both open
 * DisplayMessageActivity. contentIntent supplies the PendingIntent, getListenNowAction wraps it in
 * a button, and createMessageNotification assembles, posts and returns the notification under
 * NEW_MESSAGE_NOTIFICATION_ID.
 */
package com.brilalia.autobeat.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.brilalia.autobeat.R;
import com.brilalia.autobeat.activities.DisplayMessageActivity;

public class NotificationUtils {
    /**
     * Serves as both the notification id and the PendingIntent request code, so posting again
     * replaces the shown notification rather than adding a second one.
     */
    public static final int NEW_MESSAGE_NOTIFICATION_ID = 1234;

    public static PendingIntent contentIntent(Context ctx) {
        Intent startActivityIntent = new Intent(ctx, DisplayMessageActivity.class);
        // FLAG_UPDATE_CURRENT reuses an existing PendingIntent with this request code and intent
        // and replaces its extras, so repeated calls yield the same token.
        return PendingIntent.getActivity(
                ctx,
                NEW_MESSAGE_NOTIFICATION_ID,
                startActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT
        );
    }

    private static NotificationCompat.Action getListenNowAction(Context ctx) {
        CharSequence message = "listen now!";
        // The button fires the same intent as tapping the notification body.
        final NotificationCompat.Action.Builder snoozeAction =
                new NotificationCompat.Action.Builder(R.drawable.ic_google_circles_communities,
                        message, contentIntent(ctx));

        return snoozeAction.build();
    }

    /**
     * Posts the notification as a side effect before returning it; setAutoCancel removes it once
     * it is tapped.
     */
    public static Notification createMessageNotification(Context context) {
        // Create the notification
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setColor(ContextCompat.getColor(context, R.color.cyan))
                .setSmallIcon(R.drawable.ic_music_placeholder)
                .setContentTitle("New from sam")
                .setContentText("lalala")
                .setStyle(new NotificationCompat.BigTextStyle().bigText("Roger Sanchez - another chance"))
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setContentIntent(NotificationUtils.contentIntent(context))
                .addAction(getListenNowAction(context))
                .setAutoCancel(true);

        // High priority (heads up) in Android 4.1+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = notificationBuilder.build();
        notificationManager.notify(NEW_MESSAGE_NOTIFICATION_ID, notification);
        return notification;
    }

    private static void clearAllNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes every notification this app posted, not only the message one.
        notificationManager.cancelAll();
    }
}
