/*
 * Reads audio tags and properties through Android's MediaMetadataRetriever into AudioMetadata
 * holders. All readers share the one static retriever in mmr: each call sets a new source with
 * setDataSource, then reads keys from it. The path-based getMetadata overloads try the remote
 * reader for URLs and fall back to reading the path as a local source. getMetadataFull adds file,
 * cover and format details, and the profiling overload adds timings into a caller's array.
 */
package com.brilalia.autobeat.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.brilalia.StringUtils.StringUtils;
import com.brilalia.autobeat.utils.Android.ez.Log;

import java.io.File;
import java.util.HashMap;

import timber.log.Timber;

public class MetadataUtils {
    /**
     * Shared by every method; each setDataSource call replaces the source that the following
     * extractMetadata calls read.
     */
    static MediaMetadataRetriever mmr = new MediaMetadataRetriever();

    /**
     * Plain holder filled field by field: duration is in milliseconds, size in bytes and bitrate
     * is the retriever's raw string. Fields a reader does not set keep their defaults (null, 0,
     * false).
     */
    public static class AudioMetadata {
        public String title;
        public String artist;
        public String album;
        public long duration;
        public String genre;
        public String bitrate;
        public long size;
        public String mime;
        public boolean hasEmbeddedCover;
    }

    private static AudioMetadata getMetadataFromUrl(String url) {

        // The header-map overload treats url as a network address and throws when the source
        // cannot be opened; getMetadata catches that.
        mmr.setDataSource(url, new HashMap<String, String>());
        AudioMetadata meta = new AudioMetadata();
        meta.title = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        meta.artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        meta.album = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);

        String durationRaw = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // Duration arrives as a millisecond string: "215000" becomes 215000, null or empty becomes
        // 0, and a non-numeric value throws NumberFormatException.
        meta.duration = durationRaw == null || durationRaw.isEmpty() ? 0 : Long.parseLong(durationRaw);

        return meta;
    }

    public static AudioMetadata getMetadata(Context context, Uri url) {
        AudioMetadata meta = new AudioMetadata();

        return meta;
    }

    public static AudioMetadata getMetadataFromLib(String path) {
        AudioMetadata meta = new AudioMetadata();
        return  meta;
    }

    public static AudioMetadata getMetadata(String path) {
        boolean isURL = StringUtils.isURL(path);

        return getMetadata(path, isURL);
    }

    public static AudioMetadata getMetadata(String path, boolean isURL) {
        AudioMetadata meta = null;
        // Any exception from the remote read, including a bad duration, is logged and leaves meta
        // null, so the local branch runs.
        if (isURL) {
            try {
                meta = getMetadataFromUrl(path);
            } catch (Exception e) {
                meta = null;
                Log.e(e, "getTracks metadata for url %s failed", path);
            }
        }

        // Reached for non-URL paths and for failed URLs. The single-argument setDataSource reads
        // path as a local source, and its exceptions are not caught here.
        if (meta == null) {
            meta = new AudioMetadata();
            mmr.setDataSource(path);
            meta.title = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            meta.artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            meta.album = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);

            String durationRaw = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            meta.duration = durationRaw == null || durationRaw.isEmpty() ? 0 : Long.parseLong(durationRaw);
            meta.hasEmbeddedCover = false;
        }

        return meta;
    }

    /**
     * The local branch also fills cover, size, bitrate, genre and mime. When the URL read
     * succeeds, those fields keep their defaults.
     */
    public static AudioMetadata getMetadataFull(String path, boolean isURL) {
        AudioMetadata meta = null;
        if (isURL) {
            try {
                meta = getMetadataFromUrl(path);
            } catch (Exception e) {
                meta = null;
                Log.e(e, "getTracks metadata for url %s failed", path);
            }
        }

        if (meta == null) {
            meta = new AudioMetadata();
            mmr.setDataSource(path);
            meta.title = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            meta.artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            meta.album = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);

            String durationRaw = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            meta.duration = durationRaw == null || durationRaw.isEmpty() ? 0 : Long.parseLong(durationRaw);
            // True only when an embedded picture exists and has at least one byte.
            meta.hasEmbeddedCover = !(mmr.getEmbeddedPicture() == null || mmr.getEmbeddedPicture().length == 0);

            meta.size = new File(path).length();

            meta.bitrate = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            meta.genre = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_GENRE);
            meta.mime = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
        }

        return meta;
    }

    /**
     * profiling needs at least three elements, with non-null entries at 1 and 2; index 0 is
     * untouched.
     */
    public static AudioMetadata getMetadata(String path, Long[] profiling) {
        AudioMetadata meta = new AudioMetadata();

        long profilingStart1 = System.currentTimeMillis();
        mmr.setDataSource(path);
        long profilingStart2 = System.currentTimeMillis();

        meta.title = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        meta.artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        meta.album = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);

        String durationRaw = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        meta.duration = durationRaw == null || durationRaw.isEmpty() ? 0 : Long.parseLong(durationRaw);
        long profilingStop = System.currentTimeMillis();

        // Times accumulate across calls: if opening took 40 ms and reading 5 ms, slot 1 grows by
        // 40 and slot 2 by 5.
        profiling[1] = profiling[1] + (profilingStart2 - profilingStart1);
        profiling[2] = profiling[2] + (profilingStop - profilingStart2);

        // Zero covers both a missing duration and a literal zero; logging the raw string tells
        // them apart.
        if (meta.duration == 0) {
            Timber.e("file has duration of 0 / metadata is null : " + path + " - " + durationRaw);
        }

        return meta;
    }
}
