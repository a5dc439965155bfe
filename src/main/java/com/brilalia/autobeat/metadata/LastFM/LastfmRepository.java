package com.brilalia.autobeat.metadata.LastFM;

import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.autobeat.modules.LastFm.Converter;
import com.brilalia.autobeat.utils.Android.ez.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import de.umass.lastfm.Artist;
import de.umass.lastfm.CallException;
import de.umass.lastfm.Caller;

/**
 * Artist lookups on Last.fm (lastfm-java), mapped to the schema by the Last.fm Converter.
 */
public class LastfmRepository {

    static final String API_KEY = "YOUR_LASTFM_API_KEY";

    private static final String API_ROOT = "http://ws.audioscrobbler.com/2.0/";

    /**
     * Sets the API root, which the system property "autobeat.lastfm.api" points at another server
     * (a local stand-in), and turns off lastfm-java's file cache, which writes under user.home.
     */
    static void configureCaller() {
        Caller caller = Caller.getInstance();
        caller.setApiRootUrl(System.getProperty("autobeat.lastfm.api", API_ROOT));
        caller.setCache(null);
    }

    public LastfmRepository() {
        configureCaller();
    }

    /**
     * Null when Last.fm does not know the artist or cannot be reached.
     */
    public Schema_v1.Artist getArtist(String name) {
        try {
            return Converter.toArtist(Artist.getInfo(name, API_KEY));
        } catch (CallException e) {
            Log.e(e, "last.fm unreachable");
            return null;
        }
    }

    /**
     * Empty when there are none or Last.fm cannot be reached.
     */
    public List<Schema_v1.Artist> findSimilarArtists(String name) {
        List<Schema_v1.Artist> artists = new ArrayList<>();
        try {
            Collection<Artist> similar = Artist.getSimilar(name, API_KEY);
            if (similar != null) {
                for (Artist artist : similar) {
                    artists.add(Converter.toArtist(artist));
                }
            }
        } catch (CallException e) {
            Log.e(e, "last.fm unreachable");
        }
        return artists;
    }
}
