/*
 * Runs a device scanner inside an Android service and moves the service to the foreground, with an
 * ongoing notification, while a device is connected. startDiscovery puts a disconnect broadcast
 * PendingIntent into the start intent. onStartCommand stores it, and onConnected attaches it as
 * the notification's action. Pressing that action sends ACTION_DISCONNECT to mReceiver, which
 * disconnects the device and leaves the foreground. Clients in the same process reach the instance
 * through LocalBinder.
 */
package com.brilalia.resynclib.fuu;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.brilalia.resynclib.DeviceManager;
import com.brilalia.resynclib.R;
import com.brilalia.resynclib.model.Device;
import com.brilalia.resynclib.network.DeviceScanner;
import com.brilalia.resynclib.utils.Log;

import java.util.Random;

public class DiscoveryService extends Service {

    /**
     * The same string is the action of the broadcast built in contentIntent and the only action in
     * the receiver's filter. Changing it in one place would stop the notification button from
     * reaching mReceiver.
     */
    private static final String ACTION_DISCONNECT = "com.resync.disconnect";
    private final IBinder myBinder        = new LocalBinder();
    private       Looper  mServiceLooper;
    private DeviceScanner mScanner = new DeviceScanner(this);


    @Override
    public void onCreate() {
        // Start a separate background-priority thread and keep its looper.
        Log.e("service onCreate() called");
        HandlerThread thread = new HandlerThread("ServiceStartArguments",
                Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        mServiceLooper = thread.getLooper();
        mScanner.start();
    }

    /**
     * Disconnect intent from the most recent start intent that carried one. It stays null until
     * onStartCommand receives one, and a start without the extra keeps the earlier value.
     */
    private PendingIntent pendingIntent;

    /**
     * Records the device, then shows a notification. Its text is the device name and LAN IP on two
     * lines, and its single disconnect action fires the given intent. It is synchronized with
     * cancelForegroundService so that the receiver flag and the foreground state change together.
     */
    private synchronized void upgradeToForegroundService(final Device device, PendingIntent intent) {
        Log.e("upgrade service to foreground");
        this.connectedDevice = device;
        String desc = device.name + "\n" + device.lan_ip;
        NotificationCompat.Action action = new NotificationCompat.Action.Builder(R.drawable.ic_flash, "disconnect", intent).build();

        Notification notification = new NotificationCompat.Builder(this)
                .setContentTitle(getText(R.string.notification_title))
                .setContentText(desc)
                .setSmallIcon(R.drawable.ic_devices)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setWhen(0)
                .addAction(action)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(desc))
                .build();


        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_DISCONNECT);
        startForeground(ONGOING_NOTIFICATION_ID, notification);
        if (!receiverRegistered) {
            registerReceiver(mReceiver, intentFilter);
            receiverRegistered = true;
        }
    }

    Device connectedDevice;
    /**
     * True while mReceiver is registered. Android throws when asked to unregister a receiver that
     * is not registered, so both paths check this flag and update it.
     */
    private boolean receiverRegistered;

    /**
     * A null device does nothing. Any other device is handed back to the scanner to be reported
     * again. Only a device whose resync_id equals the connected one removes the foreground
     * notification.
     */
    public void notifyDeviceDisconnected(Device device) {
        if (device != null) {
            mScanner.notifyWhenClientDetected(device.getProtocolInfo());
            if (connectedDevice != null) {
                if (device.resync_id.equals(connectedDevice.resync_id)) {
                    cancelForegroundService();
                }
            }
        }
    }

    /**
     * The disconnect receiver goes with the foreground, so the next connect registers it anew.
     */
    private synchronized void cancelForegroundService() {
        stopForeground(true);
        if (receiverRegistered) {
            unregisterReceiver(mReceiver);
            receiverRegistered = false;
        }
    }

    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            switch(action){
                case DiscoveryService.ACTION_DISCONNECT:
                    // The device is disconnected only if one was recorded, but the foreground
                    // state and the receiver are dropped in every case.
                    if (DiscoveryService.this.connectedDevice != null) {
                        connectedDevice.disconnect();
                    }
                    cancelForegroundService();
                    break;
                default: // Ignore other actions
            }

        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Service may be restarted without an intent
        if (intent != null) {
            PendingIntent pendingIntent = intent.getParcelableExtra(PENDING_INTENT_EXTRA);

            // without the pending intent the service can not run in foreground
            if (pendingIntent != null) {
                this.pendingIntent = pendingIntent;
            } else {
                Log.e("pending intent is null => service can not run in foreground");
            }
        } else {
            Log.e("intent to start discovery service is null");
        }

        // With START_NOT_STICKY, a killed service is not restarted without a new start request, so
        // discovery resumes only through another startDiscovery call.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A client is binding to the service with bindService()
        return myBinder;
    }


    private final Random mGenerator = new Random();

    /** method for clients */
    public int getRandomNumber() {
        return mGenerator.nextInt(100);
    }

    public DeviceScanner getScanner() {
        return mScanner;
    }

    public void onConnected(Device device) {
        upgradeToForegroundService(device, pendingIntent);
    }

    public void registerListener(DeviceManager.Callback callback) {
    }


    /** * Class used for the client Binder.  Because we know this service always
     * runs in the same process as its clients, we don't need to deal with IPC. */
    public class LocalBinder extends Binder {
        public DiscoveryService getService() {
            // Return this service instance so clients can call public methods
            return DiscoveryService.this;
        }
    }

    /**
     * Also unregisters mReceiver if a connection left it registered.
     */
    @Override public void onDestroy() {
        cancelForegroundService();
        Toast.makeText(this, "service done", Toast.LENGTH_SHORT).show();
        Log.e("device discovery service was destroyed");
    }

    private static final int ONGOING_NOTIFICATION_ID = 1616;
    private static final String PENDING_INTENT_EXTRA = "pending_intent";

    /**
     * The broadcast is limited to this app's package. FLAG_CANCEL_CURRENT cancels any earlier
     * PendingIntent with the same request code and action, so each call makes the one issued
     * before it inert, including one still held by a notification.
     */
    public static PendingIntent contentIntent(Context ctx) {
        int REQUEST_CODE = 200;
        String pkg = ctx.getPackageName();
        return PendingIntent.getBroadcast(ctx, REQUEST_CODE, new Intent(ACTION_DISCONNECT).setPackage(pkg), PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Each call delivers a fresh disconnect intent to onStartCommand, and creates the service
     * first if it is not running.
     */
    public static void startDiscovery(Context context) {
        Intent serviceIntent = new Intent(context, DiscoveryService.class);
        PendingIntent pendingIntent = contentIntent(context);
        serviceIntent.putExtra(PENDING_INTENT_EXTRA, pendingIntent);
        context.startService(serviceIntent);
    }

}
