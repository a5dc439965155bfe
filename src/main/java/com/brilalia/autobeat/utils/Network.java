/*
 * Reports connectivity state from the system ConnectivityManager and can also probe a fixed host
 * for real reachability. hasInternet without a callback only checks that the active network is
 * Wi-Fi or mobile and connected or connecting. With a callback it also runs the probe
 * synchronously and reports the outcome through TestRequestCallback.
 */
package com.brilalia.autobeat.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brilalia.autobeat.AutobeatApp;

import java.io.IOException;
import java.net.InetAddress;

public class Network {

    private static ConnectivityManager getConnectivityManager() {
        // Uses the application context, so callers need no Context of their own.
        return (ConnectivityManager) AutobeatApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean isConnectedToWifi() {
        ConnectivityManager connManager = getConnectivityManager();
        NetworkInfo connection = connManager.getActiveNetworkInfo();
        // Only the active network counts; with no active network, connection is null and the
        // result is false.
        return connection != null && connection.getType() == ConnectivityManager.TYPE_WIFI && connection.isConnectedOrConnecting();
    }

    public static boolean isMobileDataTurnedOn() {
        ConnectivityManager connManager = getConnectivityManager();
        NetworkInfo connection = connManager.getActiveNetworkInfo();
        return connection != null && connection.getType() == ConnectivityManager.TYPE_MOBILE && connection.isConnectedOrConnecting();
    }

    private static boolean _isInternetWorking() {
        boolean result;
        // isReachable blocks for at most this long, so a slow link can report false.
        int timeout = 200; //ms

        try {
            InetAddress addr = InetAddress.getByName("www.google.com");
            result = addr.isReachable(timeout);
        } catch (IOException e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    public static boolean hasInternet() {
        return hasInternet(null);
    }

    public static boolean hasInternet(TestRequestCallback callback) {
        // Connecting also counts, so true here does not mean traffic already flows.
        boolean internetConnected = isConnectedToWifi() || isMobileDataTurnedOn();

        if (callback != null) {
            return hasInternet(callback, internetConnected);
        }

        return internetConnected;
    }

    /**
     * Returns whether the host could be reached. When disconnected, hostUnreachable is called.
     * Otherwise the reachability probe runs on the calling thread and its outcome is reported
     * through hostReachable or hostUnreachable.
     */
    private static boolean hasInternet(final TestRequestCallback callback, final boolean isConnected) {
        // The short-circuit skips the probe when not connected. callback must be non-null, which
        // the public overload ensures.
        boolean reachable = isConnected && _isInternetWorking();
        if (reachable) {
            callback.hostReachable();
        } else {
            callback.hostUnreachable();
        }

        return reachable;
    }

    public interface TestRequestCallback {
        void hostReachable();
        void hostUnreachable();
    }
}
