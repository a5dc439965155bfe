/*
 * Snapshot of the SSID and IP that NetworkManager fills on each change.
 */
package com.brilalia.resynclib.network;

public class NetworkDetails {

    public String ssid;
    public String ip;

}
