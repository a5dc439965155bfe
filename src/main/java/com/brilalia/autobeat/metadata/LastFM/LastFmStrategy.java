/*
 * Looks a track up on Last.fm and copies what comes back into a new MetaData carrying this
 * strategy's tag, version and quality level. getMetaData first asks for the track by artist and
 * title, then for the artist, querying the artist name the track result gave when that name passes
 * isValidField. A CallException from either request ends the lookup but keeps whatever was filled
 * before it.
 */
package com.brilalia.autobeat.metadata.LastFM;

import android.text.TextUtils;

import com.brilalia.autobeat.metadata.MetaStrategyBase;
import com.brilalia.autobeat.metadata.MetadataQuality;

import com.brilalia.autobeat.utils.Android.ez.Log;

import de.umass.lastfm.Artist;
import de.umass.lastfm.CallException;
import de.umass.lastfm.ImageSize;
import de.umass.lastfm.Track;

/**
 * Fills title, artist, covers, MusicBrainz ids and tags from Last.fm's track and artist info.
 */
public class LastFmStrategy extends MetaStrategyBase {

    @Override public int getLevel() { return META_LEVEL; }
    @Override public String getTag() { return TAG; }
    @Override public String getVersion() { return VERSION; }

    private static final String TAG = "ID:LFM";
    protected static final String VERSION = "1.0";
    protected static final int META_LEVEL = MetadataQuality.LAST_FM;

    public LastFmStrategy() {
        // Points lastfm-java's shared Caller at its API root and disables its file cache before
        // any request is made.
        LastfmRepository.configureCaller();
    }

    @Override
    public boolean requiresInternetConnection() {
        return true;
    }

    /**
     * Never null: holds only what Last.fm knows, so the merge keeps the other sources' title and
     * artist where it knows nothing.
     */
    @Override
    public MetaData getMetaData(String path, String title, String artist, IMetaCallback callback) {
        MetaData m = new MetaData(TAG, VERSION, META_LEVEL);
        m.path = path;

        // Without both a valid title and a valid artist no request is made, and only path is set.
        if (!isValidField(title) || !isValidField(artist)) { return m; }

        try {
            fill(m, Track.getInfo(artist, title, LastfmRepository.API_KEY));
            // Runs after the track fill, so a valid artist name from the track result is the one
            // queried; otherwise the caller's artist is used.
            fill(m, Artist.getInfo(isValidField(m.artist) ? m.artist : artist, LastfmRepository.API_KEY));
        } catch (CallException e) {
            Log.w("last.fm unreachable for %s-%s", artist, title);
        }
        return m;
    }

    private void fill(MetaData m, Track track) {
        if (track != null) {
            if (isValidField(track.getName())) { m.title = track.getName(); }
            if (isValidField(track.getArtist())) { m.artist = track.getArtist(); }
            // The MusicBrainz ids are copied as returned, whether valid or not, which is why the
            // artist fill checks artist_mbid before replacing it.
            m.track_mbid = track.getMbid();
            m.artist_mbid = track.getArtistMbid();
            m.trackCoverUrl = validOrNull(track.getImageURL(ImageSize.EXTRALARGE));
            // The tags become one comma-separated string: tags rock and indie give "rock,indie".
            if (track.getTags() != null) { m.genres = TextUtils.join(",", track.getTags()); }
        }
    }

    private void fill(MetaData m, Artist lfmArtist) {
        if (lfmArtist != null) {
            // The artist's own mbid is used only when the track left artist_mbid invalid.
            if (!isValidField(m.artist_mbid)) { m.artist_mbid = lfmArtist.getMbid(); }
            m.artistCoverUrl = validOrNull(lfmArtist.getImageURL(ImageSize.EXTRALARGE));
            if (lfmArtist.getTags() != null) { m.artistTags = TextUtils.join(",", lfmArtist.getTags()); }
        }
    }

    // Last.fm sends an empty image element when it has no picture.
    private String validOrNull(String url) {
        return isValidField(url) ? url : null;
    }
}
