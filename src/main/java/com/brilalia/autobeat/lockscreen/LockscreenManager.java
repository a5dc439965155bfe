package com.brilalia.autobeat.lockscreen;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.SettingsHelper;
import com.brilalia.autobeat.activities.LockscreenActivity;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.modules.YouTube.IYouTubeObserver;
import com.brilalia.autobeat.modules.YouTube.YoutubeModule;
import com.brilalia.autobeat.playback.MusicService;
import com.brilalia.autobeat.utils.Android.ez.Log;

// class to handle all the weird stuff you can do with the software lockscreen
public class LockscreenManager {

    // returns whether the device is in lockscreen state, whether our app is running or not doesn't matter
    private boolean isScreenLocked(){
        // True whenever the keyguard is showing, whether or not it is this app's own screen on
        // top.
        KeyguardManager myKM = (KeyguardManager) AutobeatApp.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        return myKM.inKeyguardRestrictedInputMode();
    }

    // returns whether a lockscreen was requested by us and currently is running
    private boolean isCustomLockscreenVisible(){
        return (AutobeatApp.getCurrentActivity() instanceof LockscreenActivity);
    }


    /**
     * Eager singleton; the service field is overwritten on every attach, so callbacks always use
     * the latest service.
     */
    private static final LockscreenManager lockscreenInstance = new LockscreenManager();
    private MusicService service;
    private MusicService registeredWith;

    public static LockscreenManager getInstance() {
        return lockscreenInstance;
    }

    // private Constructor because of singleton
    private LockscreenManager(){

    }

    /**
     * Nothing is registered or removed when the YouTube module is absent, so the receiver and
     * observer are only ever added and removed together.
     */
    protected void _useReceiver(MusicService service,boolean useReceiver) {

        this.service = service;
        YoutubeModule youtube = MainRepository.Modules.getYoutube();

        if (youtube != null) {
            IntentFilter filter;
            // Every start command attaches again; the receiver is registered once per service.
            if (useReceiver && registeredWith != service) {
                registeredWith = service;
                filter = new IntentFilter();
                filter.addAction(Intent.ACTION_SCREEN_OFF);

                // register the receiver
                service.registerReceiver(mLockscreenReceiver, filter);

                // register youtube observer
                youtube.registerYoutubeObserver(youtubeCallback);
            } else if (!useReceiver) {
                registeredWith = null;
                // remove the BroadcastReceiver
                if (mLockscreenReceiver != null) {
                    try {
                        // Android throws when the receiver is not registered; the catch lets a
                        // detach without a prior attach just log and continue to the observer
                        // removal.
                        service.unregisterReceiver(mLockscreenReceiver);
                    } catch (Exception e) {
                        Log.e(e, "error during lockscreen cleanup");
                    }
                }

                // remove youtube observer
                youtube.unregisterYoutubeObserver();


            }
        }

    }

    /**
     * Service entry point: true attaches the screen-off receiver and observer, false removes both.
     */
    public static void attachedToService(MusicService service,boolean useReceiver){
        LockscreenManager.getInstance()._useReceiver(service,useReceiver);
    }

    // callback to make sure custom lockscreen is allowed to show up
    private IYouTubeObserver youtubeCallback = new IYouTubeObserver() {
        @Override
        public void onPlaybackActivated() {
            // The second check keeps repeated callbacks from stacking a new lockscreen on top of
            // one already shown.
            if (LockscreenManager.this.isScreenLocked() && !LockscreenManager.this.isCustomLockscreenVisible()) {
                LockscreenActivity.showLockscreen();
            }
        }

        @Override
        public void onPlaybackDeactivated() {
            // Hides only the app's own lockscreen, never the system one.
            if (LockscreenManager.this.isScreenLocked() && LockscreenManager.this.isCustomLockscreenVisible()) {
                LockscreenActivity.hideLockscreen();
            }
        }

        @Override
        public void onPlaybackStarted() {
            if (LockscreenManager.this.isScreenLocked() && !LockscreenManager.this.isCustomLockscreenVisible()) {
                LockscreenActivity.showLockscreen();
            }
        }
    };


    // broadcastreceiver to react to screen off
    private BroadcastReceiver mLockscreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {

            // SCREEN_OFF is delivered only to receivers registered at runtime, which is why this
            // is registered from the service.
            if (context != null && intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {

                YoutubeModule youtube = MainRepository.Modules.getYoutube();
                if (youtube != null) {
                    boolean isYoutubePlaying = youtube.isPlaying();

                    if (SettingsHelper.isLockscreenEnabled()) {
                        // Both the service and YouTube must report playing; service is set before
                        // registration, so it is non-null here.
                        if (LockscreenManager.this.service.isPlaying() && isYoutubePlaying) {
                            LockscreenActivity.showLockscreen();

                        }
                    } else {
                        // lockscreen settings disabled
                        youtube.handleScreenLocked();
                    }
                }

            }
        }
    };

}
