// Stand-in for the Cast SDK's com.google.android.gms.cast.framework.CastContext
// (play-services-cast-framework). It finds no Cast device on the network; startStandInSession
// connects one stand-in device instead (for the start and the tests), and that device plays what
// it is given by fetching it over HTTP (see media.RemoteMediaClient).
package com.google.android.gms.cast.framework;

import android.content.Context;

import com.google.android.gms.cast.CastDevice;

import java.util.ArrayList;
import java.util.List;

public class CastContext {
    private static CastContext sharedInstance;

    private final SessionManager sessionManager = new SessionManager(this);
    private final List<CastStateListener> castStateListeners = new ArrayList<>();
    private int castState = CastState.NO_DEVICES_AVAILABLE;

    private CastContext() {
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new CastContext();
        }
        return sharedInstance;
    }

    /**
     * Connects a stand-in device with the given name and starts a session with it, as when the user
     * picks a device from the cast button. Call it on the main thread.
     */
    public static CastSession startStandInSession(Context context, String deviceName) {
        return getSharedInstance(context).sessionManager.startSession(new CastDevice(deviceName));
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public void addCastStateListener(CastStateListener listener) {
        castStateListeners.add(listener);
    }

    public void removeCastStateListener(CastStateListener listener) {
        castStateListeners.remove(listener);
    }

    void setCastState(int state) {
        if (state == castState) {
            return;
        }
        castState = state;
        for (CastStateListener l : new ArrayList<>(castStateListeners)) {
            l.onCastStateChanged(state);
        }
    }
}
