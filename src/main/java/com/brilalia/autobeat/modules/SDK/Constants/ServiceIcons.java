/*
 * Icon names per service as plain strings; each equals the matching VALUE_SERVICE_ICON_ constant
 * in ModuleMetadata, so changing only one list makes the two disagree.
 */
package com.brilalia.autobeat.modules.SDK.Constants;

public class ServiceIcons {
    public static final String GOOGLE_MUSIC_ICON = "ic_cloud_google_play";
    public static final String SPOTIFY_ICON = "fa_ic_cloud_spotify";
    public static final String YOUTUBE_ICON = "ic_cloud_youtube";
    public static final String SOUNDCLOUD_ICON = "ic_cloud_soundcloud";
    public static final String ANDROID = "ic_phone";
    public static final String AUTOBEAT_SERVER = "ic_desktop";
    public static final String AUTOBEAT_APP = "ic_autobeat";
}
