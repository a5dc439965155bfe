/*
 * The first startNotification builds a controller on the service's session and registers this
 * object as a receiver. Every call then rebuilds the notification from the controller's current
 * metadata, state and extras. stopNotification undoes the registration and removes the
 * notification, so a later startNotification starts over. Each action is a broadcast bound to this
 * package. onReceive turns it into a transport-control call, or, for stop casting, into a command
 * Intent back to the service.
 */
package com.brilalia.autobeat.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.brilalia.autobeat.R;
import com.brilalia.autobeat.playback.MusicService;
import com.brilalia.autobeat.utils.Android.ez.Log;

/**
 * The media notification of MusicService: a MediaStyle notification on the service's session,
 * with previous, play or pause, and next, plus stop casting while a Cast device is connected. It
 * keeps the service in the foreground while a track plays. Its actions, and the floating player's
 * play and pause, arrive as broadcasts and go to the session's transport controls.
 */
public class MediaNotificationManager extends BroadcastReceiver {

    /**
     * These strings must match between intent() and the IntentFilter built in startNotification.
     */
    public static final String ACTION_PAUSE = "com.autobeat.pause";
    public static final String ACTION_PLAY = "com.autobeat.play";
    public static final String ACTION_PREV = "com.autobeat.prev";
    public static final String ACTION_NEXT = "com.autobeat.next";
    public static final String ACTION_STOP_CASTING = "com.autobeat.stop_cast";

    /**
     * A fixed id, so startForeground, notify and cancel all act on the same single notification.
     */
    private static final int NOTIFICATION_ID = 412;
    /**
     * One request code serves every action. The PendingIntents differ by action string, so they do
     * not replace each other.
     */
    private static final int REQUEST_CODE = 100;
    private static final String CHANNEL_ID = "autobeat_playback";

    private final MusicService service;
    private final NotificationManager notificationManager;
    private MediaControllerCompat controller;
    /**
     * True from receiver registration until stopNotification. It guards against registering or
     * unregistering twice.
     */
    private boolean started = false;

    public MediaNotificationManager(MusicService service) {
        this.service = service;
        this.notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from Android O onward. LOW importance shows the notification without a
        // sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    service.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    /**
     * Shows the notification for the session's current track and state, or refreshes it. While
     * playing the service runs in the foreground; otherwise the notification stays, and the
     * service may be stopped.
     */
    public void startNotification() {
        if (!started) {
            try {
                // If this fails, started stays false and no receiver is registered, so the next
                // call tries again.
                controller = new MediaControllerCompat(service, service.getSessionToken());
            } catch (RemoteException e) {
                Log.e(e, "no media session for the notification");
                return;
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_PAUSE);
            filter.addAction(ACTION_PLAY);
            filter.addAction(ACTION_PREV);
            filter.addAction(ACTION_NEXT);
            filter.addAction(ACTION_STOP_CASTING);
            // The broadcasts name this package, so the receiver need not be exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                service.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                service.registerReceiver(this, filter);
            }
            started = true;
        }
        PlaybackStateCompat state = controller.getPlaybackState();
        // BUFFERING counts as playing, so the service stays in the foreground while a stream
        // loads.
        boolean isPlaying = state != null && (state.getState() == PlaybackStateCompat.STATE_PLAYING
                || state.getState() == PlaybackStateCompat.STATE_BUFFERING);
        Notification notification = createNotification(isPlaying);
        // With no metadata, nothing is shown and the foreground state is left as it was.
        if (notification == null) { return; }

        if (isPlaying) {
            service.startForeground(NOTIFICATION_ID, notification);
        } else {
            // stopForeground(false) drops foreground status but keeps the notification, which
            // notify then replaces with the play version.
            service.stopForeground(false);
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    public void stopNotification() {
        if (started) {
            started = false;
            // The receiver is unregistered before the notification goes, so its actions stop
            // reaching the controller. stopForeground(true) removes the notification, and cancel
            // also covers the case where the service was not in the foreground.
            service.unregisterReceiver(this);
            service.stopForeground(true);
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }

    /**
     * Null while the session has no track.
     */
    private Notification createNotification(boolean isPlaying) {
        MediaMetadataCompat metadata = controller.getMetadata();
        if (metadata == null) { return null; }
        MediaDescriptionCompat description = metadata.getDescription();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, CHANNEL_ID);
        builder.addAction(R.drawable.ic_skip_previous, "previous", intent(ACTION_PREV));
        if (isPlaying) {
            builder.addAction(R.drawable.ic_pause, "pause", intent(ACTION_PAUSE));
        } else {
            builder.addAction(R.drawable.ic_play, "play", intent(ACTION_PLAY));
        }
        builder.addAction(R.drawable.ic_skip_next, "next", intent(ACTION_NEXT));

        // A non-null EXTRA_CONNECTED_CAST string in the session extras adds a fourth action and a
        // "Casting to" subtext.
        String castName = controller.getExtras() == null ? null : controller.getExtras().getString(MusicService.EXTRA_CONNECTED_CAST);
        if (castName != null) {
            builder.addAction(R.drawable.ic_x, "stop casting", intent(ACTION_STOP_CASTING));
            builder.setSubText("Casting to " + castName);
        }

        // The compact view shows previous, play or pause, and next (indexes 0 to 2), while stop
        // casting, index 3, appears only when expanded. setOngoing makes the notification
        // undismissable only while playing.
        builder.setStyle(new android.support.v4.media.app.NotificationCompat.MediaStyle()
                        .setShowActionsInCompactView(0, 1, 2)
                        .setMediaSession(service.getSessionToken()))
                .setSmallIcon(R.drawable.ic_music_note)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setShowWhen(false)
                .setOngoing(isPlaying)
                .setContentIntent(service.getSessionActivity())
                .setContentTitle(description.getTitle())
                .setContentText(description.getSubtitle());
        return builder.build();
    }

    private PendingIntent intent(String action) {
        Intent intent = new Intent(action).setPackage(service.getPackageName());
        // FLAG_UPDATE_CURRENT refreshes an existing PendingIntent for the same action. Android 12
        // and later require a mutability flag such as FLAG_IMMUTABLE.
        return PendingIntent.getBroadcast(service, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // controller is set in startNotification before the receiver is registered, so it is
        // non-null whenever a broadcast arrives.
        MediaControllerCompat.TransportControls controls = controller.getTransportControls();
        String action = intent.getAction();
        if (ACTION_PAUSE.equals(action)) {
            controls.pause();
        } else if (ACTION_PLAY.equals(action)) {
            controls.play();
        } else if (ACTION_PREV.equals(action)) {
            controls.skipToPrevious();
        } else if (ACTION_NEXT.equals(action)) {
            controls.skipToNext();
        } else if (ACTION_STOP_CASTING.equals(action)) {
            // Stop casting goes to the service as an ACTION_CMD command Intent rather than through
            // the transport controls.
            Intent stopCast = new Intent(service, MusicService.class)
                    .setAction(MusicService.ACTION_CMD)
                    .putExtra(MusicService.CMD_NAME, MusicService.CMD_STOP_CASTING);
            service.startService(stopCast);
        }
    }
}
