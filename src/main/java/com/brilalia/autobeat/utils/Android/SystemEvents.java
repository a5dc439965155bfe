/*
 * Keeps a lazily created, process-wide instance that reports the music-stream volume to registered
 * listeners. Adding the first listener registers a content observer on the system settings URI,
 * including its descendants. On each settings change the observer reads the current music volume
 * and passes it to every listener. A flag keeps the observer from being registered more than once,
 * and removing a listener only stops delivery to it.
 */
package com.brilalia.autobeat.utils.Android;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.utils.Android.ez.Log;

import java.util.ArrayList;

public class SystemEvents {

    private static SystemEvents instance;

    public static SystemEvents getInstance() {
        if (instance == null) {
            instance = new SystemEvents();
        }
        return instance;
    }

    private SystemEvents() {
    }

    boolean isWatchingVolume = false;

    void startWatchingVolumeChanges() {
        if (!isWatchingVolume) {
            Context mContext = AutobeatApp.getContext();
            final AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            // The Handler built with no looper binds to the calling thread's looper, so onChange
            // runs on that thread; a thread without a looper makes this throw.
            mContext.getApplicationContext().getContentResolver().registerContentObserver(
                    android.provider.Settings.System.CONTENT_URI, true,
                    new ContentObserver(new Handler()) {

                        @Override
                        public boolean deliverSelfNotifications() {
                            return super.deliverSelfNotifications();
                        }

                        @Override
                        public void onChange(boolean selfChange) {
                            super.onChange(selfChange);
                            // Any settings change fires this, not only volume changes, so
                            // listeners can receive the same volume value several times in a row.
                            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                            notifyVolumeListeners(currentVolume);
                        }
                    });
            isWatchingVolume = true;
        }
    }

    public interface OnVolumeChangedListener {
        void volumeChanged(int currentVolume);
    }

    private ArrayList<OnVolumeChangedListener> volumeChangedListener = new ArrayList<>();

    public void addOnVolumeChangedListener(OnVolumeChangedListener listener) {
        // contains uses equals, so adding the same listener twice is ignored and it gets one
        // callback per change.
        if (!volumeChangedListener.contains(listener)) {
            volumeChangedListener.add(listener);
            if (!isWatchingVolume) {
                startWatchingVolumeChanges();
            }
        }
    }

    public void removeOnVolumeChangedListener(OnVolumeChangedListener listener) {
        volumeChangedListener.remove(listener);
    }

    private void notifyVolumeListeners(int currentVolume) {
        Log.d("volume changed - notify listeners");
        for (OnVolumeChangedListener onVolumeChangedListener : volumeChangedListener) {
            onVolumeChangedListener.volumeChanged(currentVolume);
        }
    }
}
