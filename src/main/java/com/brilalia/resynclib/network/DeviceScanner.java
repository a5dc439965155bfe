/*
 * Turns clients found by a DiscoveryClient into SocketWrapper objects, each holding a partial wake
 * lock and a socket.io socket to the client's HTTP endpoint. The optional callback can veto a
 * discovered client. Otherwise the wrapper is kept in sockets and handed to the callback. Reset
 * and no-devices events pass straight through to the callback. A wrapper acquires its wake lock
 * when created and releases it in disconnect, close or onDestroy. Connecting the socket is left to
 * whoever receives the wrapper.
 */
package com.brilalia.resynclib.network;

import android.content.Context;
import android.os.PowerManager;

import com.brilalia.resynclib.network.discovery.DiscoveryClient;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.HashSet;

public class DeviceScanner implements DiscoveryClient.IDiscoveryClientListener {

    /**
     * SocketWrapper keeps Object equality, so every discovery adds a new entry, even for an
     * address already seen.
     */
    HashSet<SocketWrapper> sockets = new HashSet<>();
    private final DiscoveryClient client = new DiscoveryClient();
    private final Context context;

    IDeviceScannerCallback mCallback;

    public DeviceScanner(Context context) {
        this.client.addListener(this);
        this.context = context;
    }

    public void notifyWhenClientDetected(ConnectionInfo info) {
        client.notifyWhenClientDetected(info);
    }

    public String getScannedNetworkName() {
        return client.getNetworkName();
    }

    public void setCallback(IDeviceScannerCallback callback) {
        mCallback = callback;
    }

    public void start() {

    }

	@Override
    public boolean onClientDiscovered(ConnectionInfo info) {
        if (mCallback != null) {
            boolean shouldIgnore = mCallback.onClientDiscovered(info);
            if (shouldIgnore) {
                return true;
            }
        }

        DeviceScanner.SocketWrapper sw = new DeviceScanner.SocketWrapper(info);
        sockets.add(sw);
        if (mCallback != null) {
            mCallback.onSocketAvailable(sw);
        }
        return false;
    }

    @Override
    public void onDicoveredClientsReset() {
        if (mCallback != null)
            mCallback.onDicoveredClientsReset();
    }

    @Override
    public void onNoDevicesFound() {
        if (mCallback != null)
            mCallback.onNoDevicesFound();
    }

    public interface IDeviceScannerCallback extends DiscoveryClient.IDiscoveryClientListener {
        void onSocketAvailable(SocketWrapper sw);
    }

    public class SocketWrapper {
        private final PowerManager.WakeLock wl;
        public final ConnectionInfo connectionInfo;

        private Socket socket;

        SocketWrapper(ConnectionInfo connectionInfo) {
            this.connectionInfo = connectionInfo;

            PowerManager pm = (android.os.PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            // Acquired without a timeout, so the CPU is kept awake until this wrapper's lock is
            // released.
            wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "PROTO_LOCK");
            wl.acquire();

            try {
                // If the endpoint is not a valid URI, the socket stays null. disconnect and close
                // still release the lock, but connect, connected, emit and on need a socket.
                socket = IO.socket(this.connectionInfo.getEndpoint());
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }

        public ConnectionInfo getConnectionInfo() {
            return this.connectionInfo;
        }

        public void connect() {
            this.socket.connect();
        }

        public boolean connected() {
            return this.socket.connected();
        }

        public void disconnect() {
            if (this.socket != null)
                this.socket.disconnect();
            onDestroy();
        }

        public void close() {
            if (this.socket != null)
                this.socket.close();
            onDestroy();
        }

        /**
         * Releases only when the lock is held, so repeated calls do nothing. Synchronized, as the
         * socket's own disconnect calls it from another thread.
         */
        public synchronized void onDestroy() {
            if (wl != null)
                if (wl.isHeld())
                    wl.release();
        }

        public void emit(String event, Object... args) {
            this.socket.emit(event, args);
        }

        public void on(String event, Emitter.Listener fn) {
            this.socket.on(event, fn);
        }
    }
}
