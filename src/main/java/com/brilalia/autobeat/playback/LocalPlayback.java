package com.brilalia.autobeat.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.support.v4.media.session.PlaybackStateCompat;

import com.brilalia.autobeat.modules.SDK.Playback.IPlayback;
import com.brilalia.autobeat.utils.Android.ez.Log;

/**
 * Plays files and stream URLs on the device with a MediaPlayer. Every state change goes to the
 * callback as a PlaybackStateCompat state; positions are in ms.
 */
public class LocalPlayback implements IPlayback, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener {

    private final Context context;
    private final AudioManager audioManager;

    private MediaPlayer mediaPlayer;
    // true once the player holds a prepared source, so it can start, pause and seek
    private boolean isPrepared = false;
    // a pause while preparing keeps the prepared source from starting
    private boolean playWhenPrepared = false;

    private int state = PlaybackStateCompat.STATE_NONE;
    private int currentPosition = 0;
    private String currentMediaId;
    private boolean isActive;
    private float volumeLeft = 1f, volumeRight = 1f;

    private Callback callback;

    private boolean noisyReceiverRegistered = false;
    // Headphones unplugged: pause instead of playing through the speaker.
    private final BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                pause();
            }
        }
    };

    // Another app took the audio output: pause; the user resumes.
    private final AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                pause();
            }
        }
    };

    public LocalPlayback(MusicService service) {
        this.context = service.getApplicationContext();
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Resumes when mediaId is the one already loaded; otherwise loads source and starts it at the
     * current stream position (0 after PlaybackController.loadTrack, the old position after a
     * switch from another playback).
     */
    @Override
    public void play(String source, String mediaId) {
        boolean sameMedia = mediaPlayer != null && mediaId != null && mediaId.equals(currentMediaId);
        if (sameMedia && isPrepared) {
            startPlayer();
            return;
        }
        if (sameMedia && state == PlaybackStateCompat.STATE_BUFFERING) {
            playWhenPrepared = true;
            return;
        }
        currentMediaId = mediaId;
        start();
        mediaPlayer.reset();
        isPrepared = false;
        try {
            mediaPlayer.setDataSource(source);
        } catch (Exception e) {
            Log.e(e, "cannot play %s", source);
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        }
        playWhenPrepared = true;
        setAndNotifyState(PlaybackStateCompat.STATE_BUFFERING);
        mediaPlayer.prepareAsync();
    }

    private void startPlayer() {
        if (!requestFocus()) {
            Log.e("audio focus not granted");
            setAndNotifyState(PlaybackStateCompat.STATE_PAUSED);
            return;
        }
        registerNoisyReceiver();
        mediaPlayer.start();
        setAndNotifyState(PlaybackStateCompat.STATE_PLAYING);
    }

    private boolean requestFocus() {
        return audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        isPrepared = true;
        if (currentPosition > 0) {
            mp.seekTo(currentPosition);
        }
        if (playWhenPrepared) {
            startPlayer();
        } else {
            setAndNotifyState(PlaybackStateCompat.STATE_PAUSED);
        }
    }

    /**
     * The state goes to PAUSED first, so that a queue with nothing left leaves a paused player;
     * the controller then starts whatever comes next.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        currentPosition = 0;
        unregisterNoisyReceiver();
        setAndNotifyState(PlaybackStateCompat.STATE_PAUSED);
        if (callback != null) { callback.onCompletion(); }
    }

    /**
     * The player is dropped and made again on the next play. ERROR is reported before the error
     * text, so the session's last state carries the message.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        String error = String.format("MediaPlayer error %d (%d) for %s", what, extra, currentMediaId);
        releasePlayer();
        setAndNotifyState(PlaybackStateCompat.STATE_ERROR);
        if (callback != null) { callback.onError(error); }
        return true;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // The session's position is extrapolated from the last state, so a seek republishes it.
        setAndNotifyState(state);
    }

    @Override
    public void stop(boolean notifyListeners) {
        currentPosition = getCurrentStreamPosition();
        releasePlayer();
        state = PlaybackStateCompat.STATE_STOPPED;
        if (notifyListeners && callback != null) {
            callback.onPlaybackStatusChanged(state);
        }
    }

    private void releasePlayer() {
        unregisterNoisyReceiver();
        audioManager.abandonAudioFocus(focusListener);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPrepared = false;
    }

    @Override
    public void pause() {
        playWhenPrepared = false;
        if (mediaPlayer != null && isPrepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentPosition = mediaPlayer.getCurrentPosition();
        }
        unregisterNoisyReceiver();
        setAndNotifyState(PlaybackStateCompat.STATE_PAUSED);
    }

    /**
     * Before the source is prepared the position is kept and applied once it is.
     */
    @Override
    public void seekTo(int position) {
        currentPosition = position;
        if (mediaPlayer != null && isPrepared) {
            mediaPlayer.seekTo(position);
        }
    }

    public void setBalance(float left, float right) {
        volumeLeft = left;
        volumeRight = right;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(left, right);
        }
    }

    /**
     * Creates the player, when there is none, with the wake lock, listeners and balance.
     */
    @Override
    public void start() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setVolume(volumeLeft, volumeRight);
            isPrepared = false;
        }
    }

    private void registerNoisyReceiver() {
        if (!noisyReceiverRegistered) {
            context.registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
            noisyReceiverRegistered = true;
        }
    }

    private void unregisterNoisyReceiver() {
        if (noisyReceiverRegistered) {
            context.unregisterReceiver(noisyReceiver);
            noisyReceiverRegistered = false;
        }
    }

    private void setAndNotifyState(int state) {
        this.state = state;
        if (callback != null) {
            callback.onPlaybackStatusChanged(state);
        }
    }

    @Override
    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void setCurrentStreamPosition(int pos) {
        currentPosition = pos;
    }

    @Override
    public int getCurrentStreamPosition() {
        return mediaPlayer != null && isPrepared ? mediaPlayer.getCurrentPosition() : currentPosition;
    }

    @Override
    public String getCurrentMediaId() {
        return currentMediaId;
    }

    @Override
    public void setCurrentMediaId(String mediaId) {
        currentMediaId = mediaId;
    }

    /**
     * Replaces the previous callback, so a swapped-out playback stops reaching the controller.
     */
    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean isConnected() {
        return true;
    }

    @Override
    public boolean isActive() {
        return isActive;
    }

    @Override
    public void setActive(boolean active) {
        isActive = active;
    }

    @Override
    public boolean isPlaying() {
        return state == PlaybackStateCompat.STATE_PLAYING;
    }
}
