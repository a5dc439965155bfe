/*
 * Tracks remote devices found on the local network and reports their discovery, selection,
 * connection and list changes to registered callbacks on the main thread. A single lazily created
 * instance starts DiscoveryService and binds to it five seconds later. Once bound, it registers
 * itself as the scanner's callback, and every socket the scanner offers gets its own
 * DeviceProtocol. That protocol sends this device's description with "discover" and adds the peer
 * to the shared list when discover is called with an id not yet listed. When the protocol stops,
 * it removes the peer and reports the disconnect. All listener notifications go through one
 * main-looper Handler, so they arrive in posting order.
 */
package com.brilalia.resynclib;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import com.brilalia.resynclib.fuu.DiscoveryService;
import com.brilalia.resynclib.model.Device;
import com.brilalia.resynclib.network.ConnectionInfo;
import com.brilalia.resynclib.network.DeviceScanner;
import com.brilalia.resynclib.protocol.BaseProtocol;
import com.brilalia.resynclib.synchronization.SyncSchema;
import com.brilalia.resynclib.utils.DeviceName;
import com.brilalia.resynclib.utils.Log;
import com.brilalia.resynclib.utils.NetworkUtils;
import com.brilalia.resynclib.webserver.FileServer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceManager implements DeviceScanner.IDeviceScannerCallback {
    public static final int CALLBACK_PRIORITY_HIGH = 1;
    public static final int CALLBACK_FLAG_PASSIVE_DISCOVERY = 8;
    private static DeviceManager instance;
    /**
     * Iterated inside main-thread runnables while protocol callbacks may change it; copy-on-write
     * iteration works on a snapshot, so the loops never hit ConcurrentModificationException.
     */
    final CopyOnWriteArrayList<Device> mDevices = new CopyOnWriteArrayList<>();
    /**
     * Listeners may add or remove callbacks during a notification loop because the loop runs over
     * a snapshot.
     */
    final CopyOnWriteArrayList<Callback> mCallbacks = new CopyOnWriteArrayList<>();
    ServiceConnection mConnection;
    DiscoveryService mService;
    Device selectedDevice;
    IContextProvider contextProvider;
    Handler mainThread;
    /**
     * Cached description of the local device, built once by getThisDevice.
     */
    Device thisDevice;
    private DeviceScanner mScanner;

    /**
     * The service is started at once but bound only after 5000 ms. Until onServiceConnected runs,
     * mService and mScanner are null, so getNetworkName reports "no name" and the service is not
     * told about connections.
     */
    private DeviceManager() {
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                // Bound to the DiscoveryService, cast the IBinder and get the service instance
                DiscoveryService.LocalBinder binder = (DiscoveryService.LocalBinder) service;
                mService = binder.getService();
                mBound = true;
                //register for discovery callbacks
                mScanner = mService.getScanner();
                mScanner.setCallback(DeviceManager.this);
            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
                mBound = false;
                // The callback is detached before the reference is dropped, so the scanner keeps
                // no link back to this manager.
                mScanner.setCallback(null);
                mService = null;
                mScanner = null;
            }
        };
        // ReSync's singleton is used as the context provider, so it must be obtainable before the
        // first getInstance call.
        contextProvider = ReSync.getInstance();
        mainThread = new Handler(Looper.getMainLooper());
        Log.e("Device Manager try to start service");
        DiscoveryService.startDiscovery(contextProvider.getApplicationContext());
        // The runnable is kept in bindTask so that onDestroy can cancel a bind that has not run
        // yet.
        mainThread.postDelayed(bindTask = new Runnable() {
            @Override
            public void run() {
                Log.e("bind to service delayed");
                Context ctx = contextProvider.getApplicationContext();
                Intent intent = new Intent(ctx, DiscoveryService.class);
                // BIND_ABOVE_CLIENT asks the system to treat the service as more important than
                // the app that binds to it.
                ctx.bindService(intent, mConnection, Context.BIND_ABOVE_CLIENT);
            }
        }, 5000);
    }

    /**
     * The first call creates the manager, which also starts the service and schedules the bind;
     * later calls return that same object.
     */
    public static DeviceManager getInstance() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    private boolean mBound;
    private Runnable bindTask;

    /**
     * The pending bind is cancelled first, so destroying within the first five seconds leaves no
     * bind behind; unbinding happens only if onServiceConnected already set mBound.
     */
    public void onDestroy() {
        mainThread.removeCallbacks(bindTask);
        // Unbind from the service
        if (mBound) {
            contextProvider.getApplicationContext().unbindService(mConnection);
            mBound = false;
        }
    }

    @Override
    public boolean onClientDiscovered(ConnectionInfo info) {
        Device device = getByConnection(info);
        if (device != null) {
            return device.isReady();
        }
        return false;
    }

    @Override
    public void onSocketAvailable(DeviceScanner.SocketWrapper info) {
        // Each available socket gets its own protocol object, which starts by sending this
        // device's description.
        new DeviceProtocol(info).start();
    }

    @Override
    public void onNoDevicesFound() {
    }

    @Override
    public void onDicoveredClientsReset() {
    }

    @Deprecated
    public void startDiscovery() {
    }

    /**
     * Listeners receive onDeviceDiscovered and then onDevicesChanged, both posted to the main
     * thread in that order.
     */
    private void addNewDevice(Device device) {
        mDevices.add(device);
        notifyDeviceAdded(device);
        notifyDevicesChanged();
    }

    /**
     * Removal posts only onDevicesChanged; the disconnect notice is sent separately by
     * onDeviceDisconnected.
     */
    private void removeDevice(Device device) {
        mDevices.remove(device);
        notifyDevicesChanged();
    }

    private void notifyDeviceAdded(final Device device) {
        mainThread.post(new Runnable() {
            public void run() {
                for (Callback cb : mCallbacks) {
                    cb.onDeviceDiscovered(DeviceManager.this, device);
                }
            }
        });
    }

    /**
     * Linear search that returns the first device with this id. A null id or no match gives null,
     * and devices without an id are skipped.
     */
    private Device getById(String resyncId) {
        Device find = null;
        if (resyncId != null) {
            for (Device d : mDevices) {
                if (d.resync_id != null && d.resync_id.equals(resyncId)) {
                    find = d;
                    break;
                }
            }
        }
        return find;
    }

    /**
     * Matches on IP address only, so two entries at the same address resolve to whichever is
     * listed first; devices without protocol info are skipped.
     */
    private Device getByConnection(ConnectionInfo connectionInfo){
        Device find = null;
        if (connectionInfo != null) {
            for (Device d : mDevices) {
                ConnectionInfo info = d.getProtocolInfo();
                if (info != null && info.ip.equals(connectionInfo.ip)) {
                    find = d;
                    break;
                }
            }
        }
        return find;
    }

    /**
     * Duplicates are detected by resync id, not by address.
     */
    boolean exists(Device device) {
        return getById(device.resync_id) != null;
    }

    /**
     * The index points into the current list; an index outside 0 to size-1 makes the list throw
     * IndexOutOfBoundsException.
     */
    public void selectDevice(int deviceIndex) {
        Device selectedDevice = mDevices.get(deviceIndex);
        selectDevice(selectedDevice);
    }

    /**
     * The selection notice is only posted here, so when this runs on the main thread, listeners
     * see it after connect() has already been invoked.
     */
    public void selectDevice(Device device) {
        this.selectedDevice = device;
        notifyDeviceSelected(device);
        device.connect();
    }

    private void notifyDeviceSelected(final Device device) {
        mainThread.post(new Runnable() {
            public void run() {
                for (Callback cb : mCallbacks) {
                    cb.onDeviceSelected(DeviceManager.this, device);
                }
            }
        });
    }

    private void notifyDeviceConnected(final Device device) {
        mainThread.post(new Runnable() {
            public void run() {
                for (Callback cb : mCallbacks) {
                    cb.onDeviceConnected(DeviceManager.this, device);
                }
            }
        });
        // Unlike the listeners, the service is told synchronously on the calling thread, and only
        // while it is bound.
        if (mService != null) {
            mService.onConnected(device);
        }
    }

    private void notifyDeviceDisconnected(final Device device) {
        mainThread.post(new Runnable() {
            public void run() {
                for (Callback cb : mCallbacks) {
                    cb.onDeviceDisconnected(DeviceManager.this, device);
                }
            }
        });
    }

    private void notifyDevicesChanged() {
        mainThread.post(new Runnable() {
            public void run() {
                // Availability is read when the runnable runs, so it reflects the list at delivery
                // time rather than at the moment the change was posted.
                boolean devicesAvailable = areDevicesAvailable();
                for (Callback cb : mCallbacks) {
                    cb.onDevicesChanged(DeviceManager.this, devicesAvailable);
                }
            }
        });
    }

    /**
     * The device is built once and cached, so lan_ip and port are captured at first use. Identity
     * must be initialized before this runs, or getResyncId throws IllegalStateException.
     */
    private Device getThisDevice() {
        if (thisDevice != null) {
            return thisDevice;
        }
        Device device = new Device();
        device.name = DeviceName.getDeviceName();
        device.model = Build.MODEL;
        device.manufacturer = Build.MANUFACTURER;
        device.product = Build.PRODUCT;
        device.platform = "Android";
        device.resync_id = Identity.getResyncId();
        device.appId = device.resync_id;
        // The port is stored as text, for example 8080 becomes "8080".
        device.port = "" + ReSync.getInstance().server.getPort();
        device.lan_ip = NetworkUtils.getIPAddress(true);
        device.api_endpoint = FileServer.HOST;
        thisDevice = device;
        return thisDevice;
    }

    public boolean areDevicesAvailable() {
        return mDevices.size() > 0;
    }

    public String[] getDeviceNames() {
        // Copying to an array first keeps the length and the names consistent even if the list
        // changes during the loop.
        Device[] devices = mDevices.toArray(new Device[0]);
        String[] names = new String[devices.length];
        for (int i = 0; i < devices.length; i++) {
            names[i] = devices[i].name;
        }
        return names;
    }

    public boolean isAnyDeviceConected() {
        return isConnected();
    }

    /**
     * Returns true as soon as one listed device reports connected; an empty list gives false.
     */
    public boolean isConnected() {
        boolean result = false;
        Log.e("test if any device is connected");
        for (Device d : mDevices) {
            Log.e("test if device %s is connected: %b", d.name, d.isConnected());
            if (d.isConnected()) {
                result = true;
                break;
            }
        }
        if (!result) {
            Log.e("no device is connected");
        }
        return result;
    }

    protected void onDeviceConnected(Device device) {
        notifyDeviceConnected(device);
    }

    /**
     * Null is ignored. Otherwise the device is removed, which posts onDevicesChanged; the bound
     * service is told directly, and then onDeviceDisconnected is posted, so listeners see the list
     * change before the disconnect notice.
     */
    protected void onDeviceDisconnected(Device device) {
        if (device != null) {
            removeDevice(device);
            if (mService != null) {
                mService.notifyDeviceDisconnected(device);
            }
            Log.e("after disconnect / device was removed:devices size %d", mDevices.size());
            notifyDeviceDisconnected(device);
        }
    }

    /**
     * Returns the first connected device in list order, or null if none is connected.
     */
    public Device getConnectedDevice() {
        Device result = null;
        for (Device device : mDevices) {
            if (device.isConnected()) {
                result = device;
                break;
            }
        }
        return result;
    }

    public List<Device> getConnectedDevices() {
        List<Device> devices = new ArrayList<>();
        for (Device device : mDevices) {
            if (device.isConnected()) {
                devices.add(device);
            }
        }
        return devices;
    }

    public String getNetworkName() {
        return mScanner != null ? mScanner.getScannedNetworkName() : "no name";
    }

    /**
     * Returns the shared list itself, not a copy, so callers see later changes and any change they
     * make affects the manager.
     */
    public List<Device> getDevices() {
        return mDevices;
    }

    /**
     * One instance exists per socket and links it to the device it adds. isReady records that this
     * protocol added its device to the list; isConnected is set by onConnected and cleared by
     * onStop.
     */
    public class DeviceProtocol extends BaseProtocol {
        AlertDialog authDialog;
        String deviceId;
        boolean isReady = false;
        boolean isConnected = false;

        public DeviceProtocol(DeviceScanner.SocketWrapper info) {
            super(info);
        }

        @Override
        public void onStart() {
            remoteCall("discover", getThisDevice().toJSON());
        }

        /**
         * Records the peer id and overwrites the peer's address and endpoint with this
         * connection's values. If that id is already listed, the protocol is not attached and
         * isReady stays false, so stopping this protocol later will not remove the existing entry.
         */
        public void discover(Device device) {
            Log.e("on discovered: %s", device);
            deviceId = device.resync_id;
            device.lan_ip = connectionInfo.ip;
            device.api_endpoint = connectionInfo.getEndpoint();
            if (!exists(device)) {
                device.setProtocol(this);
                isReady = true;
                addNewDevice(device);
            }
        }

        /**
         * Sends this device's description with "register".
         */
        public void onDeviceSelected() {
            remoteCall("register", getThisDevice().toJSON());
        }

        /**
         * Shows this device's pin in a dialog on the main thread and keeps the dialog so
         * testPassed can dismiss it; the provider must supply an activity context.
         */
        public void authorize() {
            Log.e("authorize called");
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    Context ctx = contextProvider.getAcitivityContext();
                    AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                    builder.setTitle("Enter pin");
                    builder.setMessage(getThisDevice().pin);
                    authDialog = builder.show();
                }
            });
        }

        /**
         * Dismisses the pin dialog if one was shown, then shows a toast.
         */
        public void testPassed() {
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (authDialog != null) {
                        authDialog.dismiss();
                    }
                    Toast.makeText(contextProvider.getAcitivityContext(), "pin correct", Toast.LENGTH_LONG).show();
                }
            });
        }

        public void testFailed() {
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(contextProvider.getAcitivityContext(), "pin did not match", Toast.LENGTH_LONG).show();
                }
            });
        }

        /**
         * Looks the device up by the id learned in discover and reports it as connected through
         * the manager.
         */
        public void onConnected() {
            isConnected = true;
            Device device = getById(deviceId);
            Log.e("received onConnected from %s - %s", deviceId, device.api_endpoint);
            onDeviceConnected(device);
        }

        /**
         * Tags the block with the sending peer's id before passing it, with the matching device,
         * to ReSync.
         */
        public void onSyncBlockCreated(SyncSchema.Block block){
            Device device = getById(deviceId);
            block.origin = deviceId;
            ReSync.getInstance().processSyncBlock(device, block);
        }

        @Override
        protected void onStop() {
            Log.e("on protocol stopped");
            // Readiness is captured before it is reset, so only a protocol that added its device
            // reports the disconnect, and a duplicate connection that closes does not remove the
            // original.
            boolean attached = isReady;
            isConnected = false;
            isReady = false;
            Device device = getById(deviceId);
            if (attached) {
                onDeviceDisconnected(device);
            }
        }

        @Override
        protected Object getThis() {
            return this;
        }

        public boolean isReady() {
            return isReady;
        }

        public boolean isConnected() {
            return isConnected;
        }
    }

    /**
     * Stores the priority on the callback and then appends it; the list keeps insertion order.
     */
    public void addCallback(int priority, Callback cb) {
        cb.setPriority(priority);
        addCallback(0, 0, cb);
    }

    public void addCallback(Callback callback) {
        addCallback(0, 0, callback);
    }

    /**
     * types and flags are not used; the callback is appended, and a callback added twice receives
     * each notification twice.
     */
    public void addCallback(int types, int flags, Callback callback) {
        mCallbacks.add(callback);
    }

    public void removeCallback(Callback callback) {
        // Removes a single occurrence of the callback.
        mCallbacks.remove(callback);
    }

    /**
     * Listener for device events; the notify helpers call each method on the main thread.
     */
    public static abstract class Callback {

        private int priority;

        public abstract void onDeviceSelected(DeviceManager manager, Device device);

        public abstract void onDeviceUnselected(DeviceManager manager, Device device);

        public abstract void onDeviceDiscovered(DeviceManager manager, Device device);

        public abstract void onDeviceConnected(DeviceManager manager, Device device);

        public abstract void onDeviceDisconnected(DeviceManager manager, Device device);

        public abstract void onDevicesChanged(DeviceManager manager, boolean devicesAvailable);

        public void setPriority(int priority) {
            this.priority = priority;
        }
    }

    /**
     * No-op implementations, so a subclass overrides only the events it needs.
     */
    public static class SimpleCallback extends Callback {

        @Override
        public void onDeviceSelected(DeviceManager manager, Device device) {

        }

        @Override
        public void onDeviceUnselected(DeviceManager manager, Device device) {

        }

        @Override
        public void onDeviceDiscovered(DeviceManager manager, Device device) {

        }

        @Override
        public void onDeviceConnected(DeviceManager manager, Device device) {

        }

        @Override
        public void onDeviceDisconnected(DeviceManager manager, Device device) {

        }

        @Override
        public void onDevicesChanged(DeviceManager manager, boolean devicesAvailable) {

        }

    }
}
