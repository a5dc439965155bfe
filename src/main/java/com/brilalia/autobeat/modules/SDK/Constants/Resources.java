/*
 * String names of banner images for several services; YouTube's name does not follow the
 * name_banner form that the other three use.
 */
package com.brilalia.autobeat.modules.SDK.Constants;

public class Resources {
    public static final String SOUNDCLOUD_BANNER = "soundcloud_banner";
    public static final String SPOTIFY_BANNER = "spotify_banner";
    public static final String YOUTUBE_BANNER = "youtube_logo_full_color";
    public static final String AUTOBEAT_BANNER = "autobeat_banner";
}
