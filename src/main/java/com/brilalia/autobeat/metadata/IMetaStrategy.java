/*
 * Defines the contract for metadata strategies: each reports a quality bit it can add to a level
 * bitfield, and produces or merges a MetaData record, the mutable carrier of track, artist, album
 * and cover data.
 */
package com.brilalia.autobeat.metadata;

import android.support.annotation.Nullable;

public interface IMetaStrategy {
    /**
     * Text fields start as "" while ids, album_artist and cover URLs start null, so checks on a
     * field must handle both empty and null.
     */
    class MetaData {
        public String path = ""; // track path

        public String tag;
        public String version;
        public int quality;

        public String artist = "";
        public String title = "";
        public String album = "";
        public int duration;
        public String genres = "";
        public String track_mbid;
        public String artistTags;
        public String artist_mbid;
        public String album_artist;

        public String album_release;
        public int album_trackcount;
        public String album_mbid;

        public String trackCoverUrl = null;
        public String artistCoverUrl = null;
        public String albumCoverUrl = null;

        public boolean withException = false;
        public String exceptionMessage = "no message";

        protected MetaData(){

        }
        /**
         * Leaves tag and version null and quality 0; the other constructor sets those three and
         * leaves path as "".
         */
        public MetaData(String path,String title,String artist){
            this.path = path;
            this.title = title;
            this.artist = artist;
        }
        public MetaData(String tag,String version,int quality){
            this.tag = tag;
            this.version = version;
            this.quality = quality;
        }

        /**
         * True if any one of the three cover URLs is non-null, even if it is an empty string.
         */
        public boolean hasMedia(){
            return trackCoverUrl != null || artistCoverUrl != null || albumCoverUrl != null;
        }
    }

    /**
     * Returns the level with this strategy's bit added; hasBeenApplied tests for that bit.
     */
    int apply(int metalevel);
    boolean hasBeenApplied(int metalevel);
    String getTag();

    boolean requiresInternetConnection();
    MetaData getMetaData(String path,String title,String artist,@Nullable MetaStrategyBase.IMetaCallback callback);
    MetaData getMetaData(String path, String title, String artist);
    MetaData setMetaData(MetaData meta,MetaStrategyBase.IMetaCallback callback);
}
