/*
 * Client side of the media session. Views call its ISessionController methods, which are forwarded
 * as transport controls and custom actions to the session, where PlaybackController handles them.
 * In the other direction, it listens for session metadata and playback-state changes and turns
 * them into integer event codes on an RxJava PublishSubject that views observe through
 * getObservable. The last playback state is cached so the position can be estimated without
 * querying the controller each time. destroy must be called to unregister the callback.
 */
package com.brilalia.autobeat.playback;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.brilalia.DateTime.TimeSpan;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.TrackHelper;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.autobeat.utils.Logging.LogUtils;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Delegates technical requests to the underlying media session, to be forwarded to service or views
 */
public class SessionController extends MediaControllerCompat.Callback implements ISessionController {

    private final MediaControllerCompat mediaController;

    /**
     * A PublishSubject forwards only the events emitted after a subscription, so an observer that
     * subscribes late sees no earlier state.
     */
    private PublishSubject<Integer> mEventEmitter;

    private int currentMode;

    public SessionController(MediaControllerCompat mediaController) {
        mEventEmitter = PublishSubject.create();
        mediaController.registerCallback(this);
        this.mediaController = mediaController;
    }

    public String getCurrentTrackId() {
        MediaMetadataCompat metadata = getCurrentMetadata();
        return metadata == null ? null : metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        // Null metadata is logged and emits no track-change event.
        if (metadata == null) {
            Log.e("metadata from session controller is null");
            return;
        }

        // Any non-null metadata, even for the same track, emits the track-changed code.
        LogUtils.printBundleContent(getClass().toString(), metadata.getBundle());

        notifyTrackChanged();
    }

    private PlaybackStateCompat lastPlaybackState;

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        if (state == null) {
            return;
        }
        // Cached for getCurrentPosition, which extrapolates from it.
        lastPlaybackState = state;

        // Only the paused, playing, buffering and error states emit codes; stopped and all other
        // states emit nothing.
        if (state.getState() == PlaybackStateCompat.STATE_PAUSED) {
            notifyPlaybackPaused();
        }

        if (state.getState() == PlaybackStateCompat.STATE_PLAYING) {
            notifyPlaybackStarted();
        }

        if (state.getState() == PlaybackStateCompat.STATE_BUFFERING) {
            notifyPlaybackBuffering();
        }

        if (state.getState() == PlaybackStateCompat.STATE_ERROR) {
            notifyPlaybackError();
        }
    }

    //notifiers to views

    protected void notifyPreparePlayback() { mEventEmitter.onNext(8); }

    /**
     * Each notifier emits one fixed integer, and observers receive only these codes, so changing a
     * value changes what every subscriber gets.
     */
    protected void notifyPlaybackBuffering() { mEventEmitter.onNext(9); }

    protected void notifyPlaybackStarted() {
        mEventEmitter.onNext(1);
    }

    protected void notifyPlaybackPaused() {
        mEventEmitter.onNext(5);
    }

    protected void notifyPlaybackStopped() {
        mEventEmitter.onNext(7);
    }

    protected void notifyPlaybackError() {
        mEventEmitter.onNext(10);
    }

    protected void notifyFirstTrack() {
        mEventEmitter.onNext(2);
    }

    protected void notifyLastTrack() {
        mEventEmitter.onNext(3);
    }

    protected void notifyTrackChanged() {
        mEventEmitter.onNext(4);
    }

    protected void notifyModeChanged() {
        mEventEmitter.onNext(6);
    }

    protected void notifyMetadataChanged() {
        mEventEmitter.onNext(11);
    }

    /**
     * Observe the playback events from the service, for examples onPlay
     *
     * @return Observable that publish the playback events
     */
    @Override
    public Observable<Integer> getObservable() {
        // asObservable hides the subject, so observers cannot emit events themselves.
        return mEventEmitter.asObservable();
    }

    // TRACK CONTROLS

    @Override @Deprecated
    public void playTrack(String serviceId, String tag) {
    }

    @Override
    public void playTrack(TrackAdapter track) {
        if (mediaController != null) {
            Bundle b = new Bundle();
            // The track is sent both as a parcel in the extras and as its single id; the receiving
            // onPlayFromMediaId splits that id into service id and tag.
            b.putParcelable("com.brilalia.android.autobeat.track", track);
            String trackId = TrackHelper.getSingleId(track);
            mediaController.getTransportControls().playFromMediaId(trackId, b);
        }
    }

    @Override
    public void play() {
        if (mediaController != null) {
            mediaController.getTransportControls().play();
        }
    }

    @Override
    public void pause() {
        if (mediaController != null) {
            mediaController.getTransportControls().pause();
        }
    }

    @Override
    public void stop(boolean reset) { }

    @Override
    public void previous() {
        if (mediaController != null) { mediaController.getTransportControls().skipToPrevious(); }
    }

    @Override
    public void next() {
        if (mediaController != null) {
            mediaController.getTransportControls().skipToNext();
        }
    }

    // Getter

    @Override
    public MediaMetadataCompat getCurrentMetadata() { return mediaController == null ? null : mediaController.getMetadata(); }

    // player state router

    @Override
    public boolean isPlaying() {
        // Buffering counts as playing, matching PlaybackController.isPlaying.
        return mediaController != null && mediaController.getPlaybackState() != null &&
                (mediaController.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING
                        || mediaController.getPlaybackState().getState() == PlaybackStateCompat.STATE_BUFFERING);
    }

    @Override
    public boolean isPrepared() {
        // Prepared means paused, playing or buffering. A missing controller or missing state means
        // not prepared.
        return mediaController != null && mediaController.getPlaybackState() != null &&
                (mediaController.getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED
                        || isPlaying());
    }

    @Override
    public PlaybackStateCompat getCurrentPlaybackState() { return mediaController == null ? null : mediaController.getPlaybackState(); }

    //mode route
    @Override
    public int getMode() { return currentMode; }

    @Override
    public void setMode(int mode) {
        // The mode is cached here, and getMode returns this copy rather than the queue's value.
        // The custom action carries the mode to PlaybackController.onCustomAction under the same
        // key.
        currentMode = mode;
        Bundle b = new Bundle();
        b.putInt("mode_changed", mode);
        mediaController.getTransportControls().sendCustomAction("mode_changed", b);
    }

    //application actions

    @Override
    public void seekTo(long milliseconds) {
        if (mediaController != null) {
            mediaController.getTransportControls().seekTo(milliseconds);
        }
    }

    @Override
    public TimeSpan getDurationTS() { return TimeSpan.fromMilliseconds(getDuration()); }

    private long getDuration() {
        // Without a controller or metadata the duration is 0, and that 0 is what getDurationTS
        // passes to TimeSpan.fromMilliseconds.
        return mediaController == null || mediaController.getMetadata() == null ? 0 :
                mediaController.getMetadata().getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
    }

    // POSITION

    @Override
    public int getCurrentPosition() {
        if(mediaController == null) {  return 0; }
        // The cache is filled lazily from the controller when no state change has arrived yet.
        if(lastPlaybackState == null) { lastPlaybackState = mediaController.getPlaybackState(); }
        if(lastPlaybackState == null) {  return 0; }

        long pos = lastPlaybackState.getPosition();
        // For example, position 10000 ms stamped 2500 ms ago at speed 1.0 gives 12500 ms. Any
        // state other than playing returns the stored position unchanged. The delta is cast to int
        // before the multiplication.
        if (lastPlaybackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
            // Calculate the elapsed time between the last position update and now and unless
            // paused, we can assume (delta * speed) + current position is approximately the
            // latest position. This ensure that we do not repeatedly call the getPlaybackState()
            // on MediaControllerCompat.
            long timeDelta = SystemClock.elapsedRealtime() - lastPlaybackState.getLastPositionUpdateTime();
            pos += (int) timeDelta * lastPlaybackState.getPlaybackSpeed();
        }

        return (int) pos;
    }

    @Override
    public void setIsFavorite(boolean isFavorite) {
        if (mediaController != null) {
            Bundle b = new Bundle();
            // Sent as the fav_changed custom action, whose boolean PlaybackController passes on to
            // its own setIsFavorite.
            b.putBoolean("fav_changed", isFavorite);
            mediaController.getTransportControls().sendCustomAction("fav_changed", b);
        }
    }

    public void destroy(){
        if (mediaController != null){
            // Unregistering stops the controller from delivering further metadata and state
            // callbacks to this object.
            mediaController.unregisterCallback(this);
        }
    }

}
