/*
 * Maps YouTube API video, search-result and playlist-item objects onto the app's Track and
 * SearchResultTrack records. Each path extracts a raw title, cover URL, video id and duration. It
 * then funnels into one public toTrack overload that guesses title and artist from the raw title,
 * stamps the module tag and metadata quality, and fills the record in place. The search variants
 * also copy the view count from a separately fetched VideoDetails.
 */
package com.brilalia.autobeat.modules.YouTube;

import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.ThumbnailDetails;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoSnippet;
import com.brilalia.MediaMetadataHeuristic;
import com.brilalia.autobeat.metadata.HeuristicStrategy;
import com.brilalia.autobeat.metadata.IMetaStrategy;
import com.brilalia.autobeat.model.Schema_v1.SearchResultTrack;
import com.brilalia.autobeat.model.Schema_v1.Track;

import java.math.BigInteger;

/**
 * Helper for converting API objects to DB objects.
 */
public class Converter {
    private static final String TAG = "ID:YTB";

    /**
     * Returns null when the video has no snippet; here the duration is parsed from the video's own
     * content details rather than taken from a VideoDetails.
     */
    public static Track toTrack(Video video)
    {
        Track track = null;
        VideoSnippet vs = video.getSnippet();
        if (vs != null)
        {
            ThumbnailDetails thds = vs.getThumbnails();
            String cover_url = null;
            if (thds != null)
            {
                // Only the maxres thumbnail is consulted, so a video lacking that size gets a null
                // cover_url.
                if (thds.getMaxres() != null)
                    cover_url = thds.getMaxres().getUrl();
            }

            String title_raw = vs.getTitle();
            long duration_ms = VideoDetails.getDurationFromYT(video.getContentDetails().getDuration());
            String youtubeId = video.getId();
            String album = "<unknown album>";
            track = toTrack(new Track(), youtubeId, title_raw, cover_url, duration_ms, album);
        }
        return track;
    }

    public static Track toTrack(SearchResult youtubeTrack, VideoDetails details) {
        Track track = new Track();
        return toTrack(track, youtubeTrack, details);
    }

    /**
     * Shared by the public search overloads; the cover comes from the high thumbnail and the
     * duration from the fetched details, not from the search snippet.
     */
    private static Track toTrack(Track track, SearchResult youtubeTrack, VideoDetails details){
        String title_raw = youtubeTrack.getSnippet().getTitle();
        String cover_url = youtubeTrack.getSnippet().getThumbnails().getHigh().getUrl();
        String youtubeId = youtubeTrack.getId().getVideoId();
        String album = "<unknown album>";
        long duration_ms = details.durationMS;
        BigInteger view_count = details.viewCount;
        return toTrack(track, youtubeId, title_raw, cover_url, duration_ms, album);
    }

    private static Track toTrack(Track track, PlaylistItem playlistTrack, VideoDetails details){
        String title_raw = playlistTrack.getSnippet().getTitle();
        String cover_url = playlistTrack.getSnippet().getThumbnails().getHigh().getUrl();
        // Playlist items carry the video id in their content details, while search results carry
        // it in the id object.
        String youtubeId = playlistTrack.getContentDetails().getVideoId();
        String album = "<unknown album>";
        long duration_ms = details.durationMS;
        BigInteger view_count = details.viewCount;

        return toTrack(track, youtubeId, title_raw, cover_url, duration_ms, album);
    }

    /**
     * Fills the given track in place and returns it, so callers can pass a SearchResultTrack and
     * keep its type. If the heuristic returns null, both title and artist fall back to
     * placeholders; if it finds only one of them, only the other falls back.
     */
    public static Track toTrack(Track track, String youtubeId, String title_raw, String cover_url, long duration_ms, String album){
        MediaMetadataHeuristic.MetaInformation metaInfo = MediaMetadataHeuristic.GuessMetaInfo(title_raw);
        String title ;
        if (metaInfo != null && metaInfo.title != null)
            title = metaInfo.title;
        else
            title = "<unknown title>";

        String artist;
        if (metaInfo != null && metaInfo.artist != null)
            artist = metaInfo.artist;
        else
            artist = "<unknown artist>";

        // Quality is the heuristic strategy applied to a base of 0, and the strategy's tag is
        // stored in meta_tag.
        IMetaStrategy strategy = new HeuristicStrategy();
        int quality = strategy.apply(0);
        String source = strategy.getTag();

        track.tag = TAG;
        track.service_id = youtubeId;
        track.source = youtubeId;
        track.title = title;
        track.artist = artist;
        track.album = album;

        track.title_raw = title_raw;
        track.duration_ms = duration_ms;
        track.cover_url = cover_url;
        track.meta_quality = quality;
        track.meta_tag = source;
        return track;
    }

    public static SearchResultTrack toSearchTrack(SearchResult youtubeTrack, VideoDetails details) {
        SearchResultTrack track = new SearchResultTrack();
        toTrack(track, youtubeTrack, details);
        // viewCount stays null when the fetched video had no statistics block.
        track.service_play_count = details.viewCount;
        return track;
    }

    public static SearchResultTrack toSearchTrack(PlaylistItem playlistTrack, VideoDetails details) {
        SearchResultTrack track = new SearchResultTrack();
        toTrack(track, playlistTrack, details);
        track.service_play_count = details.viewCount;
        return track;
    }
}
