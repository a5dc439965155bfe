/*
 * Strategy at the META_RETRIEVER level whose lookup returns null, so MetaStrategyBase.setMetaData
 * hands back the input record with only quality, tag and version updated.
 */
package com.brilalia.autobeat.metadata;

public class MetaDataRetrieverStrategy extends MetaStrategyBase {

    @Override  public String getTag() { return TAG; }
    @Override public int getLevel() { return META_LEVEL;   }
    @Override public String getVersion() { return VERSION; }

    protected static final int META_LEVEL = MetadataQuality.META_RETRIEVER;
    private static final String TAG = "ID:MDR";
    protected static final String VERSION = "1.0";

    @Override
    public MetaData getMetaData(String path, String title, String artist, IMetaCallback callback) {
        MetaData m = new MetaData(TAG,VERSION,META_LEVEL);

        return null;
    }
}
