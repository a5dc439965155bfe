/*
 * Lets code register with the Cast SessionManager for one session type and implement only the
 * lifecycle events it needs, e.g. an anonymous subclass overriding onSessionStarted alone.
 */
package com.brilalia.autobeat.utils.SimpleListener;

import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;

/**
 * SessionManagerListener whose callbacks do nothing unless overridden.
 */
public abstract class SessionManagerListenerSimple<T extends Session> implements SessionManagerListener<T> {

    /**
     * Abstract yet without abstract methods, so it can only be used through a subclass, even an
     * empty one.
     */
    @Override
    public void onSessionStarting(T session) {}

    @Override
    public void onSessionStarted(T session, String sessionId) {}

    @Override
    public void onSessionStartFailed(T session, int error) {}

    @Override
    public void onSessionEnding(T session) {}

    @Override
    public void onSessionEnded(T session, int error) {}

    @Override
    public void onSessionResumed(T session, boolean wasSuspended) {}

    @Override
    public void onSessionSuspended(T session, int reason) {}
}
