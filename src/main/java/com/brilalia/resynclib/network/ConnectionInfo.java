package com.brilalia.resynclib.network;

public class ConnectionInfo {
    public String ssid;
    public String ip;
    public String port;
    public transient int isDead;

    public ConnectionInfo() {
        isDead = 0;
    }

    public String getEndpoint() {
        return "http://" + ip + ":" + port;
    }

    @Override
    public String toString() {
        return ssid + " | " + ip + ":" + port;
    }
}
