/*
 * Declares the controls a media controller offers: transport commands, a playback mode, queries
 * for position, duration, metadata and state, and an Rx stream of integer event codes drawn from
 * the constants below.
 */
package com.brilalia.autobeat.modules.SDK.Playback;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.brilalia.DateTime.TimeSpan;

import rx.Observable;

public interface IMediaController {

    /**
     * Event codes for the stream from getObservable; each of the eleven values from 1 to 11 is
     * distinct.
     */
    int TRACK_PLAYBACK_STARTED = 1, FIRST_TRACK = 2, LAST_TRACK = 3, TRACK_CHANGED = 4,
            TRACK_PLAYBACK_PAUSED = 5, MODE_CHANGED = 6, TRACK_PLAYBACK_STOPPED = 7, TRACK_PLAYBACK_PREPARE = 8, TRACK_PLAYBACK_BUFFERING = 9, PLAYBACK_ERROR = 10, METADATA_CHANGED = 11;

    void play();

    void playTrack(String mediaId, String method);

    void pause();

    void stop(boolean playOnCompletion);

    void seekTo(long milliseconds);

    void setMode(int options);

    int getMode();

    int getCurrentPosition();

    MediaMetadataCompat getCurrentMetadata();

    PlaybackStateCompat getCurrentPlaybackState();

    boolean isPlaying();

    boolean isPrepared();

    void next();

    void previous();

    void setIsFavorite(boolean isFavorite);

    TimeSpan getDurationTS();

    Observable<Integer> getObservable();
}
