/*
 * Holds the app's remote config address, a default recommendation artist, and outbound website and
 * social-profile links as static strings.
 */
package com.brilalia.autobeat;

public class Config {
    public static final String CONFIG_FILE_URL = "https://config.example/config.json";
    /**
     * The only field here without final, so it can be reassigned at runtime. Unlike the others, it
     * is read from this class each time rather than copied into callers.
     */
    public static String RECOMMENDATION_DEFAULT_ARTIST = "Justin Bieber";
    public static final String AUTOBEAT_WEBSITE_URL = "http://www.sampleplayer.example/";
    public static final String AUTOBEAT_FACEBOOK_URL = "https://www.facebook.com/sampleplayer/";
    public static final String AUTOBEAT_TWITTER_URL = "https://twitter.com/sampleplayer";
    public static final String AUTOBEAT_INSTAGRAM_URL = "https://www.instagram.com/sampleplayer";
    public static final String AUTOBEAT_GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id=com.example.sampleplayer";
    public static final String GOOGLE_PLUS_COMMUNITY_URL = "https://plus.google.com/communities/000000000000000000000";
    public final static String GOOGLE_PLUS_URL = "https://plus.google.com/u/0/000000000000000000000";
    public final static String GITHUB_URL = "https://github.com/sampleuser";
}
