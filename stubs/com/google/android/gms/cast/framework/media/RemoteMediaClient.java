// Stand-in for the Cast SDK's com.google.android.gms.cast.framework.media.RemoteMediaClient
// (play-services-cast-framework): the media channel to the stand-in Cast device. Loading a media item
// makes the device fetch its content URL over HTTP on a background thread; once fetched it plays
// (or stays paused without autoplay), and a failed fetch leaves it idle with an error. The position
// runs on the clock while playing, and an item with a known duration finishes at its end. Listeners
// hear each change on the main thread, as from a real device.
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RemoteMediaClient {
    public interface Listener {
        void onStatusUpdated();

        void onMetadataUpdated();
    }

    private static final int TIMEOUT_MS = 10000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private MediaInfo mediaInfo;
    private int playerState = MediaStatus.PLAYER_STATE_IDLE;
    private int idleReason = MediaStatus.IDLE_REASON_NONE;
    // position at positionTime (elapsed realtime); it runs on from there while playing
    private long position;
    private long positionTime;
    // each load or stop counts up, so the result of an older fetch is dropped
    private int loadCount;

    private final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            position = mediaInfo.getStreamDuration();
            setState(MediaStatus.PLAYER_STATE_IDLE, MediaStatus.IDLE_REASON_FINISHED);
        }
    };

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void load(final MediaInfo info, final boolean autoplay, long playPosition) {
        final int load = ++loadCount;
        mediaInfo = info;
        position = playPosition;
        setState(MediaStatus.PLAYER_STATE_BUFFERING, MediaStatus.IDLE_REASON_NONE);
        notifyMetadata();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean fetched = fetch(info);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (load != loadCount) {
                            return;
                        }
                        if (fetched) {
                            setState(autoplay ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED,
                                    MediaStatus.IDLE_REASON_NONE);
                        } else {
                            setState(MediaStatus.PLAYER_STATE_IDLE, MediaStatus.IDLE_REASON_ERROR);
                        }
                    }
                });
            }
        }, "cast-device").start();
    }

    public void play() {
        if (playerState == MediaStatus.PLAYER_STATE_PAUSED) {
            setState(MediaStatus.PLAYER_STATE_PLAYING, MediaStatus.IDLE_REASON_NONE);
        }
    }

    public void pause() {
        if (playerState == MediaStatus.PLAYER_STATE_PLAYING) {
            position = getApproximateStreamPosition();
            setState(MediaStatus.PLAYER_STATE_PAUSED, MediaStatus.IDLE_REASON_NONE);
        }
    }

    public void stop() {
        loadCount++;
        if (playerState != MediaStatus.PLAYER_STATE_IDLE) {
            position = getApproximateStreamPosition();
            setState(MediaStatus.PLAYER_STATE_IDLE, MediaStatus.IDLE_REASON_CANCELED);
        }
    }

    public void seek(long positionMs) {
        if (hasMediaSession()) {
            position = positionMs;
            setState(playerState, idleReason);
        }
    }

    /** True while an item is loaded on the device (buffering, playing or paused). */
    public boolean hasMediaSession() {
        return playerState != MediaStatus.PLAYER_STATE_IDLE;
    }

    public boolean isPlaying() {
        return playerState == MediaStatus.PLAYER_STATE_PLAYING;
    }

    public int getPlayerState() {
        return playerState;
    }

    public int getIdleReason() {
        return idleReason;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public long getApproximateStreamPosition() {
        if (playerState != MediaStatus.PLAYER_STATE_PLAYING) {
            return position;
        }
        long now = position + SystemClock.elapsedRealtime() - positionTime;
        long duration = mediaInfo.getStreamDuration();
        return duration > 0 ? Math.min(now, duration) : now;
    }

    private void setState(int state, int reason) {
        playerState = state;
        idleReason = reason;
        positionTime = SystemClock.elapsedRealtime();
        mainHandler.removeCallbacks(finishRunnable);
        long duration = mediaInfo == null ? -1 : mediaInfo.getStreamDuration();
        if (state == MediaStatus.PLAYER_STATE_PLAYING && duration > 0) {
            mainHandler.postDelayed(finishRunnable, Math.max(0, duration - position));
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener l : listeners) {
                    l.onStatusUpdated();
                }
            }
        });
    }

    private void notifyMetadata() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener l : listeners) {
                    l.onMetadataUpdated();
                }
            }
        });
    }

    /** The device's fetch of the content: true when the whole body came with status 200. */
    private static boolean fetch(MediaInfo info) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(info.getContentId()).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (info.getContentType() != null) {
                connection.setRequestProperty("Accept", info.getContentType());
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[8192];
            while (in.read(buffer) != -1) {
                // the device takes in the stream
            }
            in.close();
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
