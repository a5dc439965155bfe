/*
 * Holds constants for the YouTube module: an API key, an OAuth client id, a search result cap of
 * 30 and several playlist identifiers.
 */
package com.brilalia.autobeat.modules.YouTube;

public class Config {
    public static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
    public static final String OAUTH_KEY_DEBUG = "YOUR_OAUTH_CLIENT_ID";

    public static final int YOUTUBE_SEARCH_RESULT_LIMIT = 30;

    public static final String YOUTUBE_TRENDING_PLAYLIST_ID = "PLFgquLnL59akA2PflFpeQG9L01VFg90wS";
    private static final String Hot_Tracks_ID = "PLFgquLnL59akA2PflFpeQG9L01VFg90wS";
    private static final String Popular_Music_Videos_ID = "PLFgquLnL59alCl_2TQvOiD5Vgm1hCaGSI";
}
