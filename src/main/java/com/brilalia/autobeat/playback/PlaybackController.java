/*
 * Drives playback for the music service by taking media-session commands and IPlayback status
 * callbacks, keeping the active track in step with the shared TrackQueue, and publishing metadata
 * and playback state back to the session and the service callback. Starting a track runs loadTrack
 * (pick a playback, rewind, set metadata), then stream resolution, then IPlayback.play. Status
 * changes from the playback come back through onPlaybackStatusChanged and onError and rebuild the
 * session state. decidePlayback can swap the playback field at any time, so each call goes through
 * whichever instance is current. A handler timer counts a play once a track has played for part of
 * its length.
 */
package com.brilalia.autobeat.playback;

import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.brilalia.DateTime.TimeSpan;
import com.brilalia.autobeat.SettingsHelper;
import com.brilalia.autobeat.activities.Equalizer.EqualizerWrapper;
import com.brilalia.autobeat.events.AutobeatEvents;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.model.TrackHelper;
import com.brilalia.autobeat.modules.SDK.Playback.IPlayback;
import com.brilalia.autobeat.modules.SDK.Playback.NullPlaybackCallback;
import com.brilalia.autobeat.playback.cast.CastPlayback;
import com.brilalia.autobeat.tracking.Tracker;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.resynclib.ReSync;
import com.google.android.gms.cast.framework.CastContext;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class PlaybackController extends MediaSessionCompat.Callback implements IPlayback.Callback, ISessionController {

    /**
     * Fraction of the track duration used as the play-count delay; getTimeout caps the resulting
     * delay at 20 seconds.
     */
    private static final double PLAY_COUNT_THRESHOLD = .1; // this * streamduration(ms) --> timeout to check for increment play count

    private final TrackQueue queue = TrackQueue.getInstance();
    private final MediaSessionCompat mediaSession;
    private final MediaControllerCompat controller;
    private final MusicService musicService;

    private PlaybackServiceCallback serviceCallback;

    private IPlayback playback;

    private TrackAdapter currentTrack;
    private EqualizerWrapper mEqualizer;


    public PlaybackController(MediaSessionCompat mediaSession, IPlayback playback, MusicService musicService) {
        this.mediaSession = mediaSession;
        this.controller = mediaSession.getController();
        // Registering here makes this object receive the transport controls and custom actions
        // that SessionController sends through the session.
        this.mediaSession.setCallback(this);

        // The given playback is activated and wired to this controller before the remaining setup;
        // a null argument leaves no playback set.
        setPlayback(playback);

        setupEQ();

        this.musicService = musicService;
        serviceCallback = musicService;

        // One-shot listener: when the queue reports its first initialization, the selected track
        // is loaded without starting playback, and the listener then unregisters itself.
        queue.addQueueListener(new TrackQueue.QueueListener() {
            @Override
            public void onQueueUpdated() {

            }

            @Override
            public void onQueueInitialized(TrackAdapter track) {
                loadTrack(track);
                queue.removeQueueListener(this);
            }

            @Override
            public void onActiveTrackChanged(TrackAdapter track, int position) {

            }
        });
    }

    private void setupEQ() {
        // Equalizer on audio session 0 with priority 0. The balance listener forwards left/right
        // gains only while the current playback is a LocalPlayback, so balance changes do not
        // reach cast or module playbacks.
        mEqualizer = EqualizerWrapper.getInstance(new Equalizer(0, 0));

        if(SettingsHelper.isEqualizerActive()) {  mEqualizer.setEnabled(true); }

        mEqualizer.addFxListener(new EqualizerWrapper.FxListener() {
            @Override
            public void onBalanceChanged(float left, float right) {
                if(playback instanceof LocalPlayback) { ((LocalPlayback) playback).setBalance(left, right); }
            }
        });
    }

    /**
     * The order of the swap matters. The old playback is stopped, then given a
     * NullPlaybackCallback so its late status events no longer reach this controller, then
     * deactivated. The new one is activated and wired before it becomes the field value. A null
     * argument changes nothing.
     */
    public void setPlayback(IPlayback playbackNew) {
        if(playbackNew != null) {
            if (playback != null) {
                playback.stop(false);
                playback.setCallback(new NullPlaybackCallback());
                playback.setActive(false);
            }
            playbackNew.setActive(true);
            playbackNew.setCallback(this);
            this.playback = playbackNew;
        }
    }

    public int getState() {
        return playback.getState();
    }

    public String getCurrentMediaId() {
        return playback.getCurrentMediaId();
    }

    /**
     * Only publishes the mode-change event; the session metadata is left unchanged.
     */
    private void updateMetadata(int mode) {
        AutobeatEvents.publish(AutobeatEvents.PLAYBACK_MODE_CHANGED, mode);
    }

    private void updateMetadata(TrackAdapter track) {
        MediaMetadataCompat metaData = MediaSessionUtils.getMetadata(track);
        mediaSession.setMetadata(metaData);
    }

    /**
     * Updates the {@link android.support.v4.media.session.PlaybackStateCompat} in the sessions. Specifically, the
     * actions and error fields are set depending on if the playback can currently go
     * previous or next
     */
    private void updatePlaybackState(String error) {
        // PLAY is always advertised. PAUSE is added only while playing or buffering, and each skip
        // action only when the queue has a neighbour in that direction.
        long availableActions = PlaybackStateCompat.ACTION_PLAY;

        if(isPlaying()) { availableActions |= PlaybackStateCompat.ACTION_PAUSE; }
        if(hasPrevious()) { availableActions |= PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS; }
        if(hasNext()) { availableActions |= PlaybackStateCompat.ACTION_SKIP_TO_NEXT; }

        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder().setActions(availableActions);

        int state = playback.getState();

        // If there is an error message, send it to the playback state:
        if (error != null) {
            Log.e("playback encountered an error: %s", error);
            stateBuilder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_APP_ERROR, error);

            state = PlaybackStateCompat.STATE_ERROR;
        }
        // -1 marks an unknown position while a cast playback reports that it is not connected.
        long actualTime = -1;
        if(isConnected()) { actualTime = getCurrentPosition(); }

        // Speed 1 together with the elapsed-realtime stamp lets clients extrapolate the position,
        // as SessionController.getCurrentPosition does.
        stateBuilder.setState(state, actualTime, 1, SystemClock.elapsedRealtime());
        PlaybackStateCompat plbkState = stateBuilder.build();
        mediaSession.setPlaybackState(plbkState);

        serviceCallback.onPlaybackStateUpdated(plbkState);

        // Only the playing and paused states ask the service for a notification; stopped,
        // buffering and error states do not.
        if (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED) {
            serviceCallback.onNotificationRequired();
        }
    }

    private void updatePlaybackState() { updatePlaybackState(null); }

    /**
     * Only a cast playback can report being disconnected; every other playback counts as
     * connected.
     */
    private boolean isConnected() {
        if(playback instanceof CastPlayback) {
            return playback.isConnected();
        } else return true;
    }

    public void onDestroy() {
        // Cancels any pending play-count check before stopping the playback without reset.
        mPlayCountHandler.removeCallbacksAndMessages(null);
        playback.stop(false);
    }

    // MEDIA SESSION COMMANDS

    @Override
    public void onPlayFromMediaId(String mediaId, Bundle extras) {
        // The media id carries both the service id and the tag. The track is fetched again from
        // the repository with them, and the extras bundle is not read.
        TrackHelper.IdParts ids = TrackHelper.getTagAndId(mediaId);
        playTrack(ids.serviceId, ids.tag);
    }

    @Override
    public void onPlay() { play(); }

    @Override
    public void onSkipToQueueItem(long queueId) {
    }

    @Override
    public void onSeekTo(long position) { seekTo(position); }

    @Override
    public void onPause() { pause(); }

    @Override
    public void onStop() { }

    @Override
    public void onSkipToNext() { next(); }

    @Override
    public void onSkipToPrevious() {
        previous();
    }

    @Override
    public void onCustomAction(@NonNull String action, Bundle extras) {
        // Action names and bundle keys match what SessionController.setMode and setIsFavorite
        // send.
        if("mode_changed".equals(action)){
            int mode = extras.getInt("mode_changed");
            setMode(mode);
        }
        if("fav_changed".equals(action)){
            boolean isFav = extras.getBoolean("fav_changed");
            setIsFavorite(isFav);
        }
    }

    @Override
    public void onPlayFromSearch(String query, Bundle extras) {
    }

    /**
     * Tracks that need no resolution call back synchronously with their source. Others call back
     * once the repository has fetched the stream URL. A null track never calls back.
     */
    private void resolveStream(TrackAdapter track, StreamResolvedCallback callback) {
        if(track == null) {
            Log.e("cannot resolve stream of null");
            return;
        }
        if(!MainRepository.Tracks.needsStreamResolution(track)){
            callback.onSuccess(track.getSource());
            return;
        }

        MainRepository.Tracks.getStreamUrl(track, new MainRepository.StreamResolverCallback() {
            @Override
            public void onSuccess(String streamUrl) { callback.onSuccess(streamUrl); }
        });
    }

    private interface StreamResolvedCallback { public void onSuccess(String playableStream); }

    private void playTrack(TrackAdapter track, String playableStream) {
        // A null stream is dropped and playback is not started.
        if(playableStream != null) {
            playback.play(playableStream, TrackHelper.getSingleId(track));
        }
    }

    // Track Controls

    @Override
    public void playTrack(String serviceId, String serviceTag) {

        // Blocks the calling thread until the repository lookup completes.
        TrackAdapter track = MainRepository.Tracks.get(serviceId, serviceTag).executeBlocking(musicService);

        playTrack(track);
    }

    @Override
    public void playTrack(final TrackAdapter track) {
        if(track == null) {
            Log.e("track not found");
            return;
        }
        // The steps run in this order: record the play, tell the service that playback starts,
        // load the track (which sets currentTrack and may swap the playback), restart the
        // play-count timer, then resolve the stream.
        Tracker.Playback.play(track.getTag());

        serviceCallback.onPlaybackStart();

        loadTrack(track);

        increasePlaycountAfter(track, 30, TimeUnit.SECONDS);

        resolveStream(track, new StreamResolvedCallback() {
            // Resolution may finish after another track has been loaded. The reference comparison
            // with currentTrack drops such stale results, so the newer track is not replaced.
            @Override
            public void onSuccess(String playableStream) { if (track == currentTrack) { playTrack(track, playableStream); } }
        });
    }

    /**
     * Load track without starting playback and update the session metadata
     */
    public void loadTrack(TrackAdapter track) {
        // Keeps the queue position on this track so that next and previous move from here.
        this.currentTrack = track;
        queue.updatePosition(track);

        // This may replace the playback before the rewind below, so the seek reaches the playback
        // that will actually play this track.
        decidePlayback(track);

        if (!canBePlayedBack(track)) {
            next();
        } else {
            // Rewinds both the stored stream position and the playback itself, so a reused
            // playback does not resume at the previous track's offset.
            playback.setCurrentStreamPosition(0);
            seekTo(0);

            boolean trackWasLoaded = true; // todo: actually handle a failed set source, and return false;
            if (trackWasLoaded) { updateMetadata(track); }
        }
    }

    /**
     * Decide which playback to use depending on the track's service
     */
    private boolean decidePlayback(TrackAdapter track) {
        String service = track.getTag();

        // A service module with its own playback takes over. If it returns null, the current
        // playback is kept. Other services fall back to the Cast device while a session lasts,
        // else to a local playback, but an existing cast or local playback is kept.
        if(MainRepository.Modules.hasPlayback(service)){
            IPlayback playback = MainRepository.Modules.getPlayback(service, musicService);
            if(playback == null) { return false; }

            setPlayback(playback);

        } else {
            // default playback != cast playback
            if(!(this.playback instanceof CastPlayback) && !(this.playback instanceof LocalPlayback)) {
                if (CastContext.getSharedInstance(musicService).getSessionManager().getCurrentCastSession() != null) {
                    IPlayback cast = new CastPlayback(ReSync.getInstance().getFileserverHost(), musicService);
                    cast.start();
                    setPlayback(cast);
                } else {
                    setPlayback(new LocalPlayback(musicService));
                }
            }
        }
        return true;
    }

    private void increasePlaycountAfter(TrackAdapter track, int time, TimeUnit unit) {
        startPlayCountTimer(track);

    }
    /**
     * The delay is ten percent of the duration, capped at 20 seconds. For example, 180000 ms gives
     * 18000 ms; 300000 ms gives 30000, which is replaced by 20000; a zero or negative duration
     * also gives 20000.
     */
    private long getTimeout(long duration_ms) {
        long timeout = (long) (duration_ms * PLAY_COUNT_THRESHOLD);

        long fallback = 20000L; // 20 seconds

        if(timeout <=0 || timeout >= fallback) { timeout = fallback; }

        return timeout;
    }

    /**
     * Created on the thread that builds this controller and bound to its looper, so the play-count
     * check runs on that thread.
     */
    Handler mPlayCountHandler = new Handler();
    private void startPlayCountTimer(final TrackAdapter track) {
        // Clears every pending callback on this handler, so only the latest track's check can
        // fire.
        mPlayCountHandler.removeCallbacksAndMessages(null);
        long timeout = getTimeout(track.getDurationMs());

        Log.d("start timeout %d for track %s", timeout, track);

        mPlayCountHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            // If the playback is not playing or buffering when the delay ends, the whole timeout
            // starts again rather than counting the play.
            if (!isPlaying()) {
                startPlayCountTimer(track);
                return;
            }
            Log.d("increase playcount for %s", track);

            try {
                // Blocking call on the handler's thread. A failure is logged, and the timer is not
                // rescheduled for this track.
                MainRepository.Tracks.incrementPlaycount(track).executeBlocking(musicService);
            } catch (Exception e) {
                Log.e(e,"play count could not be increased");
            }
            }
        }, timeout);
    }


    //Play controls
    @Override
    public void play() {
        if(currentTrack != null) {
            // Resolves the current track's stream again on every play, then starts it with the
            // track's single id.
            resolveStream(currentTrack, new StreamResolvedCallback() {
                @Override
                public void onSuccess(String playableStream) {
                    serviceCallback.onPlaybackStart();
                    Log.e("trigger play on playback: %s", playback);
                    playback.play(playableStream, TrackHelper.getSingleId(currentTrack));
                }

            });
        } else {
            Log.e("cannot resume track: track is null");
        }
    }

    @Override
    public void pause() {
        // Pausing while not playing is a no-op, so the service is not told to stop a second time.
        if(playback.isPlaying()) {
            serviceCallback.onPlaybackStop();
            playback.pause();
        }
    }

    @Override
    public void stop(boolean reset) { pause(); }


    @Override
    public void previous() {
        // Moves the queue back one step. While playing, the new track starts at once; otherwise it
        // is only loaded. An unplayable track is skipped by recursing.
        if(hasPrevious()) {
            TrackAdapter track = queue.previous();

            if(!canBePlayedBack(track)) {
                previous();
                return;
            }
            if(isPlaying()) {
                playTrack(track);
            } else {
                loadTrack(track);
            }
        }
        if(!queue.hasPrevious()) { }
    }

    @Override
    public void next() {
        // Same pattern as previous, in the forward direction.
        if(hasNext()) {
            TrackAdapter track = queue.next();

            if(!canBePlayedBack(track)) {
                next();
                return;
            }
            if(isPlaying()) {
                playTrack(track);
            } else {
                loadTrack(track);
            }
        }
        if(!queue.hasNext()) { }
    }


    //getter
    @Override @Deprecated
    public MediaMetadataCompat getCurrentMetadata() { return null; }

    @Override @Deprecated
    public PlaybackStateCompat getCurrentPlaybackState() { return null; }

    //mode control
    @Override
    public int getMode() { return queue.getMode(); }

    @Override
    public void setMode(int mode) {
        // The queue holds the mode, and getMode reads it back from there.
        queue.setMode(mode);
        updateMetadata(mode);
    }

    //player state route
    @Override
    public boolean isPlaying() { return playback.getState() == PlaybackStateCompat.STATE_PLAYING || playback.getState() == PlaybackStateCompat.STATE_BUFFERING; }

    @Override
    public boolean isPrepared() { return false; }

    private boolean isInBackground() { return true; }

    @Override
    public Observable<Integer> getObservable() { return null; }

    @Override
    public void seekTo(long milliseconds) { playback.seekTo((int) milliseconds); }

    @Override
    public TimeSpan getDurationTS() { return null; }


    //Position
    @Override
    public int getCurrentPosition() { return playback.getCurrentStreamPosition(); }


    @Override
    public void setIsFavorite(boolean isFavorite) {
    }

    private boolean hasNext() { return queue.hasNext(); }

    private boolean hasPrevious() {  return queue.hasPrevious(); }

    private boolean canBePlayedBack(TrackAdapter track) { return true; }

    @Override
    public void onCompletion() {
        // The queue picks the track that follows a finished one according to its mode, and a null
        // result ends the chain here. Pausing first lets the service see a stop before playTrack
        // reports a new start.
        TrackAdapter track = queue.onTrackComplete();
        if(track != null) {
            pause();
         playTrack(track);// TODO move the needed logic in override on pause and play
        }
    }

    @Override
    public void onPlaybackStatusChanged(int state) {
        Log.d("playback status changed to %d", state);
        // Each status change rebuilds the whole session state, including the available actions and
        // the position.
        updatePlaybackState();
    }

    @Override
    public void onError(String error) {
        // An error is published as STATE_ERROR with its message, whatever state the playback
        // itself reports.
        updatePlaybackState(error);
    }

    @Override
    public void onMetadataChanged(String mediaId) {
    }

    // inter-component communication

    public interface PlaybackServiceCallback {
        /**
         * Implemented by the MusicService passed to the constructor. It is called before a new
         * track or a resumed stream starts.
         */
        void onPlaybackStart();

        void onNotificationRequired();

        void onPlaybackStop();

        void onPlaybackStateUpdated(PlaybackStateCompat newState);
    }

}
