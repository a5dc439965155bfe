/*
 * Supplies title and artist for a track at the HEURISTIC quality level, either passing through
 * tags the caller already has or guessing both from the file name via MediaMetadataHeuristic.
 */
package com.brilalia.autobeat.metadata;

import com.brilalia.Filesystem.FilenameUtils;
import com.brilalia.MediaMetadataHeuristic;

public class HeuristicStrategy extends MetaStrategyBase {

    @Override  public int getLevel() { return META_LEVEL; }
    @Override  public String getTag() { return TAG; }
    @Override public String getVersion() { return VERSION; }

    private static final String TAG = "ID:MDH";
    protected static final String VERSION = "1.0";
    protected static final int META_LEVEL = MetadataQuality.HEURISTIC;

    /**
     * When either tag is null or a placeholder such as "<unknown title>", both are guessed from
     * the path; otherwise the given pair is returned unchanged. The callback is not used.
     */
    @Override
    public IMetaStrategy.MetaData getMetaData(String path, String title, String artist, IMetaCallback callback) {
        IMetaStrategy.MetaData m;

        if((title == null || title.equals("<unknown title>") )
                || (artist == null || artist.equals("<unknown artist>")) ){
            m = getMetaData(path);
        }else{
            m = new IMetaStrategy.MetaData(TAG,VERSION,META_LEVEL);

            m.artist = artist;
            m.title = title;
        }

        return m;
    }

    /**
     * A null guess leaves title and artist null rather than the empty-string defaults, and
     * setMetaData's isValidField then skips them.
     */
    public IMetaStrategy.MetaData getMetaData(String path) {

        IMetaStrategy.MetaData m = new IMetaStrategy.MetaData(TAG,VERSION,META_LEVEL);
        String fileName = FilenameUtils.getName(path);

        MediaMetadataHeuristic.MetaInformation meta_guessed = MediaMetadataHeuristic.GuessMetaInfo(fileName);

        String artist = meta_guessed == null ? null : meta_guessed.artist;

        m.title = meta_guessed != null ? meta_guessed.title : null;
        m.artist = artist;

        return m;
    }
}
