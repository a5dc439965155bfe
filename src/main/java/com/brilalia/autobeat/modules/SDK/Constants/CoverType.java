package com.brilalia.autobeat.modules.SDK.Constants;

/**
 * Value can represent an artwork from offline or online
 */
public class CoverType {
    /**
     * Codes are distinct but not in declaration order. Compare against these constants and never
     * rely on their order.
     */
    public static final int ARTIST = 0;
    public static final int ALBUM = 1;
    public static final int TRACK = 5;
    public static final int ARTIST_URL = 3;
    public static final int ALBUM_URL = 4;
    public static final int TRACK_URL = 2;
    public static final int OFFLINE = 8;
    public static final int ONLINE = 7;
}
