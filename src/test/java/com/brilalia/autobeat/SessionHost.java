/*
 * Two static lists hold every shadowed controller and session. A session and a controller are
 * linked when they hold the very same token object. When a session is made, it swaps its token's
 * binder for a proxy that turns controller commands into calls on the session's callback stub.
 * Each session setter stores its value and pushes it to the linked controllers, and a controller
 * made later copies the values stored so far. The resetter empties both lists between tests.
 */
package com.brilalia.autobeat;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.ISessionController;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Does what Android's media session service does, which Robolectric leaves out: the transport
 * controls of a MediaController reach the callback of the MediaSession whose token it was made
 * from, and the session's metadata, playback state, extras and session activity reach that
 * session's controllers.
 * Its shadows are registered for every test in robolectric.properties.
 */
public final class SessionHost {

    /**
     * Every Controller shadow made so far. Session.controllers filters this list by token
     * identity.
     */
    private static final List<Controller> CONTROLLERS = new ArrayList<>();
    /**
     * Every Session shadow made so far. A new controller searches this list for its token.
     */
    private static final List<Session> SESSIONS = new ArrayList<>();

    private SessionHost() {
    }

    @Implements(MediaController.class)
    public static class Controller extends ShadowMediaController {
        @RealObject
        MediaController real;

        @Implementation
        @Override
        protected void __constructor__(Context context, MediaSession.Token token) {
            super.__constructor__(context, token);
            CONTROLLERS.add(this);
            // A controller made later starts from the session's current state.
            for (Session session : SESSIONS) {
                // Tokens are compared by reference, so only a controller built from the token
                // object the session hands out is linked. A separate but equal token is not.
                if (session.real.getSessionToken() == token) {
                    // Fields the session never set are still null, so the controller starts
                    // without them.
                    setMetadata(session.metadata);
                    setPlaybackState(session.state);
                    setExtras(session.extras);
                    setSessionActivity(session.activity);
                }
            }
        }

        @Resetter
        public static void reset() {
            // The resetter sits on the controller shadow, but it empties the session list too, so
            // nothing carries over between tests.
            CONTROLLERS.clear();
            SESSIONS.clear();
        }
    }

    @Implements(MediaSession.class)
    public static class Session extends ShadowMediaSession {
        @RealObject
        MediaSession real;
        private MediaMetadata metadata;
        private PlaybackState state;
        private Bundle extras;
        private PendingIntent activity;

        /**
         * The token's commands go to the session's callback, as "play" to "onPlay" with the caller's
         * ids; a controller's media button goes as a MEDIA_BUTTON intent to "onMediaButtonFromController".
         */
        @Implementation
        @Override
        protected void __constructor__(Context context, String tag) {
            super.__constructor__(context, tag);
            SESSIONS.add(this);
            // The session's binder callback. Its methods take the call's first argument, then pid
            // and uid, then the call's remaining arguments.
            final Object callback = ReflectionHelpers.getField(real, "mCbStub");
            // The token's own binder, kept to answer any call that has no matching callback
            // method.
            final Object commands = ReflectionHelpers.getField(real.getSessionToken(), "mBinder");
            InvocationHandler forward = (proxy, method, args) -> {
                boolean button = method.getName().equals("sendMediaButton");
                if (button) {
                    // The call's second argument is a KeyEvent, while the callback expects a
                    // media-button intent, so the event is wrapped in one.
                    args[1] = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, (KeyEvent) args[1]);
                }
                // sendCustomAction maps to onCustomAction and sendMediaButton to
                // onMediaButtonFromController. Any other name gets "on" plus the name capitalised,
                // for example play becomes onPlay and seekTo becomes onSeekTo.
                String name = method.getName().equals("sendCustomAction") ? "onCustomAction"
                        : button ? "onMediaButtonFromController"
                        : "on" + Character.toUpperCase(method.getName().charAt(0)) + method.getName().substring(1);
                for (Method on : callback.getClass().getMethods()) {
                    // A match needs two more parameters than the call passes. A call with two
                    // arguments becomes args[0], pid, uid, args[1]. A call with no arguments has
                    // null args and never matches.
                    if (args != null && on.getName().equals(name) && on.getParameterCount() == args.length + 2) {
                        Object[] withCaller = new Object[args.length + 2];
                        withCaller[0] = args[0];
                        withCaller[1] = Process.myPid();
                        withCaller[2] = Process.myUid();
                        System.arraycopy(args, 1, withCaller, 3, args.length - 1);
                        Object result = on.invoke(callback, withCaller);
                        // A media button always reports that it was handled. Other calls return
                        // the callback's result.
                        return button ? (Object) true : result;
                    }
                }
                // Unmatched methods, getters among them, go to the token's own binder.
                return method.invoke(commands, args);
            };
            ReflectionHelpers.setField(real.getSessionToken(), "mBinder", Proxy.newProxyInstance(
                    ISessionController.class.getClassLoader(), new Class<?>[]{ISessionController.class}, forward));
        }

        @Implementation
        protected void setMetadata(MediaMetadata metadata) {
            this.metadata = metadata;
            for (Controller controller : controllers()) {
                controller.executeOnMetadataChanged(metadata);
            }
        }

        @Implementation
        protected void setPlaybackState(PlaybackState state) {
            this.state = state;
            // kept where MediaSession keeps it, which its own media-button handling reads
            ReflectionHelpers.setField(real, "mPlaybackState", state);
            for (Controller controller : controllers()) {
                controller.executeOnPlaybackStateChanged(state);
            }
        }

        @Implementation
        protected void setExtras(Bundle extras) {
            this.extras = extras;
            for (Controller controller : controllers()) {
                controller.setExtras(extras);
            }
        }

        @Implementation
        protected void setSessionActivity(PendingIntent activity) {
            this.activity = activity;
            for (Controller controller : controllers()) {
                controller.setSessionActivity(activity);
            }
        }

        /**
         * Built fresh on each call, so controllers made after the session are included.
         */
        private List<Controller> controllers() {
            List<Controller> linked = new ArrayList<>();
            for (Controller controller : CONTROLLERS) {
                if (controller.real.getSessionToken() == real.getSessionToken()) {
                    linked.add(controller);
                }
            }
            return linked;
        }
    }
}
