// Stand-in for the Cast SDK's com.google.android.gms.cast.framework.CastStateListener (play-services-cast-framework).
package com.google.android.gms.cast.framework;

public interface CastStateListener {
    void onCastStateChanged(int newState);
}
