package com.brilalia.autobeat.playback;

import android.support.v4.media.MediaMetadataCompat;

import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.TrackHelper;

public class MediaSessionUtils {

    /**
     * Session metadata of a track. The media id is the "tag , id" form of TrackHelper, which
     * SessionController.getCurrentTrackId reads back; the duration is in ms. The art URI is left
     * out when the track has no cover.
     */
    public static MediaMetadataCompat getMetadata(TrackAdapter track) {
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, TrackHelper.getSingleId(track))
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, track.getDurationMs())
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, track.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, track.getArtist());

        if (track.getCoverUrl() != null) {
            builder.putString(MediaMetadataCompat.METADATA_KEY_ART_URI, track.getCoverUrl());
        }
        return builder.build();
    }
}
