/*
 * Shared base for metadata strategies: subclasses supply a level bit, tag, version and the
 * four-argument lookup, and setMetaData runs that lookup and merges its results into an existing
 * record. The three-argument getMetaData forwards with a null callback, and apply and
 * hasBeenApplied set and test the subclass's level bit through Bitfield.
 */
package com.brilalia.autobeat.metadata;

import com.brilalia.Set.Bitfield;
import com.brilalia.autobeat.utils.Android.ez.Log;

import java.net.URL;

public abstract class MetaStrategyBase implements IMetaStrategy {

    public abstract int getLevel();
    public abstract String getVersion();

    /**
     * Lets a lookup ask for album or artist data by name and path; lookups reached through the
     * three-argument getMetaData receive null here instead.
     */
    public interface IMetaCallback{
        MetaData getAlbum(String artist,String album,String path);
        MetaData getArtist(String title,String artist,String path);
    }

    protected boolean isValidField(String fieldVal){
        return (fieldVal != null && !fieldVal.isEmpty());
    }
    protected boolean isValidField(URL fieldVal){
        return (fieldVal != null && isValidField(fieldVal.toString()));
    }


    public boolean requiresInternetConnection(){
        return false;
    }

    public boolean hasBeenApplied(int metaLevel){
        return Bitfield.isSet(metaLevel,getLevel());
    }
    public int apply(int metalevel_old){
        int newMetaQuali = Bitfield.set(metalevel_old,getLevel());
        return newMetaQuali;
    }


    private boolean isNotSet(String field){
        return (field == null || field.isEmpty() || field.equals("<unknown>"));
    }
    private boolean isNotSet(URL field){
        return (field == null || isNotSet(field.toString()));
    }


    public MetaData getMetaData(String path,String title,String artist){
        return getMetaData(path,title,artist,null);
    }

    /**
     * The quality bit, tag and version are written into m before the lookup runs, so a null result
     * or a thrown exception still returns m marked as processed by this strategy.
     */
    public final MetaData setMetaData(MetaData m, IMetaCallback callback){
        String path = m.path;
        String title = m.title;
        String artist = m.artist;

        MetaData meta;
        int newMetaQuali = Bitfield.set(m.quality,getLevel());
        m.quality = newMetaQuali;
        m.tag = getTag();
        m.version = getVersion();

        try{
            meta = getMetaData(path,title,artist,callback);
            if(meta == null)
                return m;
        }catch (Exception e) {
            Log.w("meta retrieval failed for %s-%s",artist,title);
            return m;
        }

        m.quality = newMetaQuali;

        // Only non-null, non-empty values overwrite m; duration, genres, track_mbid, artistTags,
        // album_release and album_trackcount are never copied, and a value of "<unknown>" still
        // passes.
        if (isValidField(meta.title))
            m.title = meta.title;

        if (isValidField(meta.trackCoverUrl))
            m.trackCoverUrl = meta.trackCoverUrl;

        if (isValidField(meta.artist))
            m.artist = meta.artist;

        if (isValidField(meta.artist_mbid))
            m.artist_mbid = meta.artist_mbid;

        if (isValidField(meta.artistCoverUrl))
            m.artistCoverUrl = meta.artistCoverUrl;

        if (isValidField(meta.album))
            m.album = meta.album;

        if (isValidField(meta.album_artist))
            m.album_artist = meta.album_artist;

        if (isValidField(meta.album_mbid))
            m.album_mbid = meta.album_mbid;

        if (isValidField(meta.albumCoverUrl))
            m.albumCoverUrl = meta.albumCoverUrl;

        return m;
    }
}
