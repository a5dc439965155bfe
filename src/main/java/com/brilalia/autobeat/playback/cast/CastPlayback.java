/*
 * Plays tracks on a Cast receiver by giving it URLs on the app's file server, and turns the
 * receiver's player states into PlaybackStateCompat values for the Callback. start attaches the
 * listener to the current session's media client and keeps that client; play loads or resumes;
 * receiver status then flows through onRemoteStatusUpdated into setAndNotifyState; stop reads the
 * position from the kept client, detaches it and stops it. loadedMediaId marks what the receiver
 * holds and is cleared on finish, error and stop, so the next play loads again. currentPosition
 * holds a position between loads.
 */
package com.brilalia.autobeat.playback.cast;

import android.net.Uri;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.brilalia.autobeat.modules.SDK.Playback.IPlayback;
import com.brilalia.autobeat.playback.MusicService;
import com.brilalia.autobeat.utils.Android.ez.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;

/**
 * Plays on the Cast device of the current Cast session. The receiver fetches the track and its
 * cover from the app's file server (routes /stream and /image of MusicService), so only tracks
 * whose source is a local file can be cast.
 */
public class CastPlayback implements IPlayback {

    private final String fileserverHost;
    private final MusicService service;

    /**
     * setState changes this without telling the callback; receiver updates go through
     * setAndNotifyState, which does tell it.
     */
    private int state = PlaybackStateCompat.STATE_NONE;
    /**
     * Position in ms: the start offset of the next load, and what getCurrentStreamPosition returns
     * while nothing is loaded.
     */
    private int currentPosition = 0;
    /**
     * Set by play and setCurrentMediaId; it names the track in the receiver-error message.
     */
    private String currentMediaId;
    // the media id the receiver has loaded
    private String loadedMediaId;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private boolean isActive;
    private Callback callback;
    // the media client this playback started on; once the session has ended it still tells the
    // device's last position, from which local playback resumes
    private RemoteMediaClient startedClient;

    /**
     * One listener instance is kept so that stop can remove the same object that start added.
     */
    private final RemoteMediaClient.Listener remoteListener = new RemoteMediaClient.Listener() {
        @Override
        public void onStatusUpdated() {
            onRemoteStatusUpdated();
        }

        @Override
        public void onMetadataUpdated() {
        }
    };

    /**
     * @param fileserverHost base URL of the app's file server (FileServer.HOST), as the receiver reaches it
     */
    public CastPlayback(String fileserverHost, MusicService service) {
        this.fileserverHost = fileserverHost;
        this.service = service;
    }

    /**
     * The session is looked up on every call, so this turns null as soon as the Cast session ends;
     * callers take null as "no device".
     */
    private RemoteMediaClient getRemoteMediaClient() {
        CastSession session = CastContext.getSharedInstance(service).getSessionManager().getCurrentCastSession();
        return session == null ? null : session.getRemoteMediaClient();
    }

    /**
     * Connects to the receiver: its status updates drive the state from here on.
     */
    @Override
    public void start() {
        // The client is also kept in startedClient, so stop and getCurrentStreamPosition can still
        // reach it after the session has ended.
        RemoteMediaClient client = startedClient = getRemoteMediaClient();
        if (client != null) {
            client.addListener(remoteListener);
        }
    }

    /**
     * Resumes when the receiver already has mediaId; otherwise loads it at the current position.
     */
    @Override
    public void play(String source, String mediaId) {
        RemoteMediaClient client = getRemoteMediaClient();
        if (client == null) {
            notifyError("no cast session");
            return;
        }
        // A null mediaId never matches, so it always goes on to a fresh load.
        if (mediaId != null && mediaId.equals(loadedMediaId)) {
            client.play();
            return;
        }
        currentMediaId = mediaId;
        // Marked as loaded before the asynchronous load finishes, so seekTo sends seeks and
        // getCurrentStreamPosition asks the receiver right away.
        loadedMediaId = mediaId;
        // Autoplays from currentPosition, the value that seekTo, setCurrentStreamPosition or stop
        // last stored, or 0 after a finished track.
        client.load(toMediaInfo(source, mediaId), true, currentPosition);
        // BUFFERING is reported at once; the receiver's next status update replaces it.
        setAndNotifyState(PlaybackStateCompat.STATE_BUFFERING);
    }

    /**
     * The receiver streams {fileserverHost}/stream?track=mediaId; title, artist and duration come from
     * the session's metadata, which PlaybackController sets before it plays a track.
     */
    private MediaInfo toMediaInfo(String source, String mediaId) {
        // Encoded once and used in both URLs; for example a mediaId "a , 7" becomes "a+%2C+7",
        // because URLEncoder writes a space as '+' and a comma as %2C.
        String track = encode(mediaId);
        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK);
        metadata.addImage(new WebImage(Uri.parse(fileserverHost + "/image?track=" + track)));

        // The type is guessed from the file name of source; a null source or an unknown name falls
        // back to "audio/mpeg".
        String contentType = source == null ? null : URLConnection.guessContentTypeFromName(source);
        MediaInfo.Builder builder = new MediaInfo.Builder(fileserverHost + "/stream?track=" + track)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(contentType != null ? contentType : "audio/mpeg");

        // If the session has no metadata, the receiver gets only the cover image, with no title,
        // artist or duration.
        MediaMetadataCompat sessionMetadata = getSessionMetadata();
        if (sessionMetadata != null) {
            metadata.putString(MediaMetadata.KEY_TITLE, sessionMetadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
            metadata.putString(MediaMetadata.KEY_ARTIST, sessionMetadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
            builder.setStreamDuration(sessionMetadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
        }
        return builder.setMetadata(metadata).build();
    }

    /**
     * A new controller is built on the service's session token for each call; a RemoteException is
     * logged and counts as no metadata.
     */
    private MediaMetadataCompat getSessionMetadata() {
        try {
            return new MediaControllerCompat(service, service.getSessionToken()).getMetadata();
        } catch (RemoteException e) {
            Log.e(e, "no session metadata for cast");
            return null;
        }
    }

    private static String encode(String mediaId) {
        try {
            return URLEncoder.encode(mediaId, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java requires UTF-8 on every platform, so this branch cannot be reached in practice.
            throw new IllegalStateException(e);
        }
    }

    private void onRemoteStatusUpdated() {
        RemoteMediaClient client = getRemoteMediaClient();
        // The client is looked up again, so updates that arrive after the session has ended are
        // ignored.
        if (client == null) { return; }
        switch (client.getPlayerState()) {
            case MediaStatus.PLAYER_STATE_PLAYING:
                setAndNotifyState(PlaybackStateCompat.STATE_PLAYING);
                break;
            case MediaStatus.PLAYER_STATE_PAUSED:
                setAndNotifyState(PlaybackStateCompat.STATE_PAUSED);
                break;
            case MediaStatus.PLAYER_STATE_BUFFERING:
                setAndNotifyState(PlaybackStateCompat.STATE_BUFFERING);
                break;
            case MediaStatus.PLAYER_STATE_IDLE:
                // The state goes to PAUSED before onCompletion is called, and the cleared
                // loadedMediaId makes the next play load again from 0.
                if (client.getIdleReason() == MediaStatus.IDLE_REASON_FINISHED) {
                    loadedMediaId = null;
                    currentPosition = 0;
                    setAndNotifyState(PlaybackStateCompat.STATE_PAUSED);
                    if (callback != null) { callback.onCompletion(); }
                } else if (client.getIdleReason() == MediaStatus.IDLE_REASON_ERROR) {
                    loadedMediaId = null;
                    notifyError("cast receiver could not play " + currentMediaId);
                }
                break;
        }
    }

    /**
     * ERROR is reported to the callback before the message.
     */
    private void notifyError(String error) {
        setAndNotifyState(PlaybackStateCompat.STATE_ERROR);
        if (callback != null) { callback.onError(error); }
    }

    @Override
    public void stop(boolean notifyListeners) {
        // The kept client is used instead of a fresh lookup, so the last position can be read even
        // after the session has ended; it is read before stop.
        RemoteMediaClient client = startedClient;
        if (client != null) {
            currentPosition = (int) client.getApproximateStreamPosition();
            // The listener is removed first, so no later receiver status reaches
            // onRemoteStatusUpdated.
            client.removeListener(remoteListener);
            client.stop();
        }
        loadedMediaId = null;
        // STOPPED is set directly and is reported only when notifyListeners is true.
        state = PlaybackStateCompat.STATE_STOPPED;
        if (notifyListeners && callback != null) {
            callback.onPlaybackStatusChanged(state);
        }
    }

    @Override
    public void pause() {
        RemoteMediaClient client = getRemoteMediaClient();
        if (client != null) {
            // The state is not changed here; PAUSED comes back through the receiver's status
            // update.
            client.pause();
        }
    }

    @Override
    public void seekTo(int position) {
        // The position is stored even when nothing is loaded, so the next load starts there; a
        // seek goes to the receiver only while a track is loaded.
        currentPosition = position;
        RemoteMediaClient client = getRemoteMediaClient();
        if (client != null && loadedMediaId != null) {
            client.seek(position);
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
        // The callback is not told of this change.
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
        RemoteMediaClient client = startedClient;
        // While a track is loaded, this is the receiver's live approximate position; otherwise it
        // is the stored one.
        return client != null && loadedMediaId != null ? (int) client.getApproximateStreamPosition() : currentPosition;
    }

    @Override
    public String getCurrentMediaId() {
        return currentMediaId;
    }

    @Override
    public void setCurrentMediaId(String mediaId) {
        currentMediaId = mediaId;
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Connected while a Cast session with a media client exists.
     */
    @Override
    public boolean isConnected() {
        // Unlike stop, this uses a fresh lookup, so it turns false as soon as the session ends.
        return getRemoteMediaClient() != null;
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
        // BUFFERING and PAUSED both count as not playing.
        return state == PlaybackStateCompat.STATE_PLAYING;
    }
}
