// Stand-in for the Cast SDK's com.google.android.gms.cast.framework.SessionManagerListener
// (play-services-cast-framework): the session events the app's listeners take.
package com.google.android.gms.cast.framework;

public interface SessionManagerListener<T extends Session> {
    void onSessionStarting(T session);

    void onSessionStarted(T session, String sessionId);

    void onSessionStartFailed(T session, int error);

    void onSessionEnding(T session);

    void onSessionEnded(T session, int error);

    void onSessionResumed(T session, boolean wasSuspended);

    void onSessionSuspended(T session, int reason);
}
