/*
 * Connects an activity to the Google Cast framework: it fetches the shared CastContext and its
 * SessionManager, builds the cast button in a menu and tints it. While the activity is resumed it
 * listens for session and cast-state changes, and it stops listening on pause. Starting or
 * resuming a session invalidates the options menu so that it is rebuilt. Subclasses must call
 * createCastMenu with a menu holding the media route item before the tint or visibility logic can
 * reach the button.
 */
package com.brilalia.autobeat.activities;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.MediaRouteButton;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.playback.cast.CastMigration;
import com.brilalia.autobeat.themes.ColorViewModel;
import com.brilalia.autobeat.utils.Android.ez.ActivityBase;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.autobeat.utils.SimpleListener.SessionManagerListenerSimple;

public class CastActivity extends ActivityBase {

    private CastContext mCastContext;
    private SessionManager mCastSessionManager;
    private MenuItem mMediaRouteMenuItem;
    /**
     * Wait, in milliseconds, after a cast-state change before checking whether the cast icon is
     * showing.
     */
    private static final int DELAY_MILLIS = 1000;

    /**
     * Only starting and resuming a session refresh the menu; a suspension is just logged, and the
     * other callbacks do nothing.
     */
    @SuppressWarnings("deprecation")
    private final SessionManagerListener sessionListener = new SessionManagerListenerSimple<CastSession>() {

        @Override
        public void onSessionStarting(CastSession session) {
            invalidateOptionsMenu();
        }

        @Override
        public void onSessionResumed(CastSession castSession, boolean wasSuspended) {
            invalidateOptionsMenu();
        }

        @Override
        public void onSessionStarted(CastSession session, String sessionId) {}

        @Override
        public void onSessionStartFailed(CastSession session, int error) {}

        @Override
        public void onSessionEnding(CastSession session) {}

        @Override
        public void onSessionSuspended(CastSession castSession, int reason) {
            Log.e("onConnectionSuspended() was called with cause: %d", reason);
        }
    };
    private CastStateListener mCastStateListener = new CastStateListener() {
        @Override
        public void onCastStateChanged(int newState) {
            // Every state except NO_DEVICES_AVAILABLE schedules the delayed check, so repeated
            // state changes each post their own check.
            if (newState != CastState.NO_DEVICES_AVAILABLE) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                            // The item is null until createCastMenu has run, and it may be hidden
                            // when no route can be chosen.
                            if (mMediaRouteMenuItem != null && mMediaRouteMenuItem.isVisible()) {
                                Log.d("Cast Icon is visible");
                                showFtu();
                            }
                    }
                }, DELAY_MILLIS);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        // The cast fields are set before the base class runs its own onCreate.
        initializeCast();
        super.onCreate(savedInstanceState, persistentState);
    }

    private void initializeCast() {
        CastMigration.checkGooglePlayServices(this);

        mCastContext = CastContext.getSharedInstance(this);
        mCastSessionManager = CastContext.getSharedInstance(this).getSessionManager();
    }

    /**
     * CastButtonFactory looks up R.id.media_route_menu_item in the given menu. The returned item
     * is kept so later recolouring and the visibility check can reach it.
     */
    public void createCastMenu(Menu menu){
        mMediaRouteMenuItem = CastButtonFactory
                .setUpMediaRouteButton(getApplicationContext(),
                        menu,
                        R.id.media_route_menu_item);
        setMediaRouterButtonColor(mMediaRouteMenuItem, ColorViewModel.getInstance().getToolbarIconColor());
    }

    public void setMediaRouterButtonColor(int color) {
        setMediaRouterButtonColor(mMediaRouteMenuItem, color);
    }

    /**
     * A null item is ignored. Any failure, such as an action view that is not a MediaRouteButton,
     * is logged and not rethrown.
     */
    public void setMediaRouterButtonColor(@Nullable MenuItem mi, int color) {
        if (mi != null) {
            try {
                // Wrapping the activity in the MediaRouter theme lets mediaRouteButtonStyle
                // resolve to that theme's button style.
                Context castContext = new ContextThemeWrapper(
                        this,
                        R.style.Theme_MediaRouter);

                TypedArray a = castContext.obtainStyledAttributes(
                        null,
                        android.support.v7.mediarouter.R.styleable.MediaRouteButton,
                        R.attr.mediaRouteButtonStyle,
                        0);

                // remote indicator drawable of the media route button style
                Drawable drawable = a.getDrawable(2);
                // The TypedArray is recycled once the drawable has been read, and the drawable is
                // then used on its own.
                a.recycle();

                DrawableCompat.setTint(drawable, color);

                MediaRouteButton btn = (MediaRouteButton) mi.getActionView();
                btn.setRemoteIndicatorDrawable(drawable);

            } catch (Exception e) {
                Log.e(e, "cast button could not be styled");
            }
        }
    }

    private void showFtu() {
    }

    @Override
    protected void onResume() {
        // If the cast fields were not set during creation, they are set here so the listeners can
        // still be registered.
        if (mCastSessionManager == null) {
            initializeCast();
        }

        if (mCastSessionManager != null) {
            mCastSessionManager.addSessionManagerListener(sessionListener, CastSession.class);
            // mCastContext is assigned in the same call as the session manager, so it is non-null
            // whenever that check passes.
            mCastContext.addCastStateListener(mCastStateListener);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCastSessionManager != null) {
            // The manager is fetched again from the shared CastContext. Both listeners are removed
            // to match their registration in onResume, so no callbacks reach a paused activity.
            mCastSessionManager = CastContext.getSharedInstance(this).getSessionManager();
            mCastSessionManager.removeSessionManagerListener(sessionListener, CastSession.class);
            mCastContext.removeCastStateListener(mCastStateListener);
        }
    }
}
