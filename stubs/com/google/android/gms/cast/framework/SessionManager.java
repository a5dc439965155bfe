// Stand-in for the Cast SDK's com.google.android.gms.cast.framework.SessionManager
// (play-services-cast-framework): holds the current Cast session and tells the registered listeners
// of its start and end, in the order a real session does.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.CastDevice;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {
    private final CastContext context;
    private final List<SessionManagerListener> listeners = new ArrayList<>();
    private final List<Class<? extends Session>> listenerTypes = new ArrayList<>();
    private CastSession currentSession;
    private int sessionCount;

    SessionManager(CastContext context) {
        this.context = context;
    }

    /** Listens to sessions of every kind. */
    public void addSessionManagerListener(SessionManagerListener<Session> listener) {
        addSessionManagerListener(listener, Session.class);
    }

    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
        listeners.add(listener);
        listenerTypes.add(type);
    }

    /** Removes the listener only where it was added for this type. */
    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i) == listener && listenerTypes.get(i) == type) {
                listeners.remove(i);
                listenerTypes.remove(i);
            }
        }
    }

    public CastSession getCurrentCastSession() {
        return currentSession;
    }

    /** Ends the current session; with stopCasting the device also stops what it plays. */
    public void endCurrentSession(boolean stopCasting) {
        CastSession session = currentSession;
        if (session == null) {
            return;
        }
        for (SessionManagerListener l : listenersFor(session)) {
            l.onSessionEnding(session);
        }
        if (stopCasting) {
            session.getRemoteMediaClient().stop();
        }
        session.connected = false;
        currentSession = null;
        context.setCastState(CastState.NOT_CONNECTED);
        for (SessionManagerListener l : listenersFor(session)) {
            l.onSessionEnded(session, 0);
        }
    }

    CastSession startSession(CastDevice device) {
        endCurrentSession(true);
        CastSession session = new CastSession(device);
        context.setCastState(CastState.CONNECTING);
        for (SessionManagerListener l : listenersFor(session)) {
            l.onSessionStarting(session);
        }
        session.connected = true;
        currentSession = session;
        context.setCastState(CastState.CONNECTED);
        String sessionId = "session-" + (++sessionCount);
        for (SessionManagerListener l : listenersFor(session)) {
            l.onSessionStarted(session, sessionId);
        }
        return session;
    }

    /** A copy, so that a listener may remove itself while it is called. */
    private List<SessionManagerListener> listenersFor(Session session) {
        List<SessionManagerListener> result = new ArrayList<>();
        for (int i = 0; i < listeners.size(); i++) {
            if (listenerTypes.get(i).isInstance(session)) {
                result.add(listeners.get(i));
            }
        }
        return result;
    }
}
