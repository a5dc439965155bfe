// Stand-in for the Cast SDK's com.google.android.gms.cast.CastDevice (play-services-cast), which no
// registry here serves: the receiver a session talks to, known by its name.
package com.google.android.gms.cast;

public class CastDevice {
    private final String friendlyName;

    public CastDevice(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
