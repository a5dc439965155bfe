/*
 * Lazily created singleton that watches connectivity broadcasts and answers network questions
 * using the context from ReSync.getContext. start registers mNetworkReceiver and, optionally, a
 * listener. Each broadcast then rebuilds a NetworkDetails snapshot, stores it as current and
 * passes it to every listener, until stop clears the listeners and unregisters the receiver. When
 * no context is available, the constructor skips the first snapshot, start only logs, and the
 * query methods return false or an error string.
 */
package com.brilalia.resynclib.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.brilalia.resynclib.ReSync;
import com.brilalia.resynclib.utils.Log;
import com.brilalia.resynclib.utils.NetworkUtils;

import java.util.ArrayList;

public class NetworkManager {
    private static NetworkManager mInstance = null;
    ArrayList<NetworkListener> listeners = new ArrayList<>();
    /**
     * Null until a snapshot is built, either at construction when a context exists or on the first
     * broadcast, so getNetworkDetails can return null.
     */
    private NetworkDetails currentDetails;

    public static NetworkManager getInstance() {
        if (mInstance == null) {
            mInstance = new NetworkManager();
        }
        return mInstance;
    }

    private NetworkManager() {
        Context ctx = getContext();
        if (ctx != null) {
            generateDetails();
        }
    }

    private Context getContext() {
        Context ctx = ReSync.getContext();
        if (ctx == null) {
            ctx = null;
        }
        return ctx;
    }

    /**
     * Listeners are added only through start. A listener passed twice is kept twice and notified
     * twice.
     */
    private void registerListener(NetworkListener listener) {
        this.listeners.add(listener);
    }

    /**
     * ArrayList.remove drops only the first matching entry.
     */
    public void unregisterListener(NetworkListener listener) {
        this.listeners.remove(listener);
    }

    private NetworkDetails generateDetails() {
        NetworkDetails details = new NetworkDetails();

        details.ssid = getNetworkName();
        details.ip = NetworkUtils.getIPAddress(true);

        this.currentDetails = details;

        return details;
    }

    public NetworkDetails getNetworkDetails() {
        return this.currentDetails;
    }

    private void notifyChange() {
        NetworkDetails details = generateDetails();
        for (NetworkListener l :
                new ArrayList<>(listeners)) {
            l.onNetworkChanged(details);
        }
    }

    public void start() {
        start(null);
    }

    public void start(NetworkListener listener) {
        Context ctx = getContext();
        if (ctx != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            ctx.registerReceiver(mNetworkReceiver, intentFilter);
            if (listener != null) {
                registerListener(listener);
            }
        } else {
            Log.e("could not initialize network manager");
        }
    }

    /**
     * Clears every listener, not just the caller's. unregisterReceiver throws if the receiver was
     * never registered, so this needs an earlier start that found a context.
     */
    public void stop() {
        listeners.clear();

        Context ctx = getContext();
        if (ctx != null) {
            ctx.unregisterReceiver(mNetworkReceiver);
        }
    }

    public String getNetworkName() {
        return getNetworkName(getContext());
    }

    @SuppressWarnings("MissingPermission")
    private String getNetworkName(Context ctx) {
        // Each failure point leaves its own marker. No context gives "error 0" and no WifiManager
        // gives "error 1". A missing or incomplete connection gives "error 2". An exception thrown
        // before that step leaves "error -1".
        String SSID = "error -1";
        try {
            if (ctx == null) {
                return "error 0";
            }
            android.net.wifi.WifiManager wifiManager = (android.net.wifi.WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                return "error 1";
            }
            android.net.wifi.WifiInfo wifiInfo = wifiManager.getConnectionInfo();

            SSID = "error 2";
            // only report the SSID once authentication has completed
            if (wifiInfo != null && wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                // getSSID returns the name in double quotes when it decodes as UTF-8, so callers
                // comparing names see the quotes.
                SSID = wifiInfo.getSSID();
            }

        } catch (Exception e) {
            Log.e(e, "could not retrieve network name");
        }
        return SSID;
    }

    BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null) return;
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                NetworkManager.this.notifyChange();
            }
        }
    };

    public boolean hasInternet() {
        return hasInternet(getContext());
    }

    /**
     * Returns false when ctx is null, since getContext can return null.
     */
    private boolean hasInternet(Context ctx) {
        if (ctx == null) {
            return false;
        }
        ConnectivityManager connMgr = (ConnectivityManager)
                ctx.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // True for any connected active network, so mobile data counts; isWifiConnected also
        // requires TYPE_WIFI.
        return (networkInfo != null) && networkInfo.isConnected();
    }

    public boolean isWifiConnected() {
        return isWifiConnected(getContext());
    }

    private boolean isWifiConnected(Context ctx) {
        if (ctx == null) {
            return false;
        }
        ConnectivityManager connMgr = (ConnectivityManager)
                ctx.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null)
                && (ConnectivityManager.TYPE_WIFI == networkInfo.getType())
                && networkInfo.isConnected();
    }

    public interface NetworkListener {
        void onNetworkChanged(NetworkDetails networkDetails);
    }
}
