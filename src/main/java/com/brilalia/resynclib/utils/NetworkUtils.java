package com.brilalia.resynclib.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtils {

    /**
     * The first address of this device that is not a loopback one, e.g. "192.168.0.12", or an
     * empty string when there is none. IPv6 addresses lose their zone suffix ("%wlan0"). The
     * setting resync.lan.address, when given, is the address instead.
     */
    public static String getIPAddress(boolean useIPv4) {
        String setting = System.getProperty("resync.lan.address");
        if (setting != null) {
            return setting;
        }
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    boolean isIPv4 = address instanceof Inet4Address;
                    if (useIPv4 == isIPv4) {
                        String host = address.getHostAddress();
                        int zone = host.indexOf('%');
                        return zone < 0 ? host : host.substring(0, zone);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(e, "could not read the network interfaces");
        }
        return "";
    }
}
