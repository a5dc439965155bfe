/*
 * Defines string keys and values that describe what a service module can do: playlists, search,
 * login, casting, internet use, caching, icons and banners. Most values are built as their key
 * plus a colon and a suffix, so each starts with its own key. The metadata-quality values are
 * computed at class initialization through MetadataQuality.requires, and several service-specific
 * entries reuse them as aliases.
 */
package com.brilalia.autobeat.modules.SDK.Constants;

/**
 * List of properties supported by the module, these define capabilities of a service
 * and other things like services image icon, it's domain etc.
 */
public class ModuleMetadata {

    /**------------------------------- Properties ----------------------------**/

    public final static String KEY_PLAYLISTS = "module:playlists";
    /**
     * Concatenating two compile-time constants keeps this a constant, here
     * module:playlists:support:read, so it is inlined wherever it is used.
     */
    public static final String VALUE_PLAYLISTS_SUPPORT_READ = KEY_PLAYLISTS + ":support:read";
    public static final String VALUE_PLAYLISTS_SUPPORT_MODIFY = KEY_PLAYLISTS + ":support:modify";

    public static final String KEY_IDENTIFIER = "module:identifier";

    public static final String KEY_SERVICE_ICON = "module:service:icon";
    /**
     * Each icon name from here to the app icon equals the matching constant in ServiceIcons.
     */
    public static final String VALUE_SERVICE_ICON_SOUNDCLOUD = "ic_cloud_soundcloud";
    public static final String VALUE_SERVICE_ICON_GOOGLE_MUSIC = "ic_cloud_google_play";
    public static final String VALUE_SERVICE_ICON_ANDROID = "ic_phone";
    public static final String VALUE_SERVICE_ICON_SPOTIFY = "fa_ic_cloud_spotify"; // fontawesome lib
    public static final String VALUE_SERVICE_ICON_YOUTUBE = "ic_cloud_youtube";
    public static final String VALUE_SERVICE_ICON_AUTOBEAT_SERVER = "ic_desktop";
    public static final String VALUE_SERVICE_ICON_AUTOBEAT_APP = "ic_autobeat";

    /**
     * Image-icon names differ from the icon names above; Spotify, for instance, is ic_spotify here
     * but fa_ic_cloud_spotify there.
     */
    public static final String KEY_SERVICE_IMAGE_ICON = "module:service:image_icon";
    public static final String VALUE_SERVICE_IMAGE_ICON_SPOTIFY = "ic_spotify";
    public static final String VALUE_SERVICE_IMAGE_ICON_SOUNDCLOUD = "ic_soundcloud";
    public static final String VALUE_SERVICE_IMAGE_ICON_YOUTUBE = "ic_youtube_play";
    public static final String VALUE_SERVICE_IMAGE_ICON_AUTOBEAT_DESKTOP = "ic_desktop"; // same as VALUE_SERVICE_ICON_AUTOBEAT_SERVER
    public static final String VALUE_SERVICE_IMAGE_ICON_ANDROID = "ic_android";

    public static final String KEY_STREAM_RESOLUTION = "module:streamres";
    public static final String VALUE_STREAM_RESOLUTION_REQUIRED = KEY_STREAM_RESOLUTION + ":required";

    public static final String KEY_STORAGE = "module:storage";
    public static final String VALUE_STORAGE_REQUIRED = KEY_STORAGE + ":required";

    public static final String KEY_CUSTOM_PLAYBACK = "module:custom:playback";
    public static final String VALUE_CUSTOM_PLAYBACK_REQUIRED = KEY_CUSTOM_PLAYBACK + ":required"; // can't play locally


    public static final String KEY_NAME = "module:name";

    public static final String KEY_SEARCH = "module:search";
    public static final String VALUE_SEARCH_SUPPORTED = KEY_SEARCH + ":supported";

    /**
     * Each quality value is the decimal string of requires(): the flags are XORed together and the
     * result is XORed with 63, flipping the low six bits. Passing the same flag twice cancels it,
     * and bit 0 is never a flag, so it is always set in these results.
     */
    public static final String KEY_META_QUALITY = "module:metadata:quality";
    /**
     * HEURISTIC 2, META_RETRIEVER 8, LAST_FM 16 and LAST_FM_COVERS 32 give 58, and 58 XOR 63 is 5,
     * so this is "5".
     */
    public static final String VALUE_META_QUALITY_FULL = MetadataQuality.requires(MetadataQuality.HEURISTIC, MetadataQuality.META_RETRIEVER, MetadataQuality.LAST_FM, MetadataQuality.LAST_FM_COVERS);
    /**
     * 8 + 16 + 32 is 56, and 56 XOR 63 is 7, giving "7".
     */
    public static final String VALUE_META_QUALITY_HALF = MetadataQuality.requires(MetadataQuality.META_RETRIEVER, MetadataQuality.LAST_FM, MetadataQuality.LAST_FM_COVERS);
    /**
     * 32 XOR 63 is 31, giving "31".
     */
    public static final String VALUE_META_QUALITY_COVER_DOWNLOAD = MetadataQuality.requires(MetadataQuality.LAST_FM_COVERS);
    /**
     * 16 + 32 is 48, and 48 XOR 63 is 15, giving "15".
     */
    public static final String VALUE_META_QUALITY_HEURISTIC = MetadataQuality.requires(MetadataQuality.LAST_FM, MetadataQuality.LAST_FM_COVERS);
    /**
     * 2 + 16 + 32 is 50, and 50 XOR 63 is 13, giving "13".
     */
    public static final String VALUE_META_QUALITY_CLOUD = MetadataQuality.requires(MetadataQuality.HEURISTIC, MetadataQuality.LAST_FM, MetadataQuality.LAST_FM_COVERS);

    /**
     * These aliases are not compile-time constants because their sources come from a method call.
     * Java sets them in textual order, and naming a field before its declaration would not
     * compile, so they must stay below what they copy.
     */
    public static final String VALUE_META_QUALITY_SPOTIFY = VALUE_META_QUALITY_COVER_DOWNLOAD;
    public static final String VALUE_META_QUALITY_YOUTUBE = VALUE_META_QUALITY_CLOUD;
    public static final String VALUE_META_QUALITY_SOUNDCLOUD = VALUE_META_QUALITY_CLOUD;
    public static final String VALUE_META_QUALITY_ANDROID = VALUE_META_QUALITY_HALF;
    /**
     * NONE is 0, so this is "0", unlike requires() called with no flags, which returns "63".
     */
    public static final String VALUE_META_QUALITY_NONE = MetadataQuality.NONE + "";

    public static final String VALUE_META_QUALITY_AUTOBEAT_APP = MetadataQuality.NONE + "";
    public static final String VALUE_META_QUALITY_AUTOBEAT_SERVER = VALUE_META_QUALITY_CLOUD;

    public static final String KEY_GOOGLE_CAST = "module:cast";
    public static final String VALUE_GOOGLE_CAST_SUPPORTED = KEY_GOOGLE_CAST + ":supported";

    public static final String KEY_INTERNET = "module:internet";
    public static final String VALUE_INTERNET_OFFLINE = KEY_INTERNET + ":offline"; // local only
    public static final String VALUE_INTERNET_REQUIRED = KEY_INTERNET + ":required"; // internet is not optional; required
    public static final String VALUE_INTERNET_BENEFICIAL = KEY_INTERNET + ":beneficial"; // local use only, internet only used as backup (for metadata etc)

    public static final String KEY_TYPE = "module:type";
    public static final String VALUE_TYPE_ONLINE = KEY_TYPE + ":online"; // services must use a network to function
    public static final String VALUE_TYPE_OFFLINE = KEY_TYPE + ":offline"; // service can be used with no internet connection

    public static final String KEY_LOGIN = "module:login";
    public static final String VALUE_LOGIN_REQUIRED = KEY_LOGIN + ":required";
    public static final String VALUE_LOGIN_SUPPORTED = KEY_LOGIN + ":supported";


    public static final String KEY_FOLDERS = "module:folders";
    public static final String VALUE_FOLDERS_SUPPORTED = KEY_FOLDERS + ":supported";

    public static final String KEY_CACHING = "module:caching";
    public static final String VALUE_CACHING_PLAYLISTS = KEY_CACHING + ":playlists";
    public static final String VALUE_CACHING_AUTO = KEY_CACHING + ":auto";

    public static final String KEY_DOMAINS = "module:domains";

    /**
     * Resources
     */
    public static final String KEY_BANNER_RESOURCE = "module:banner:resource";
    public static final String KEY_BANNER_URL = "module:banner:url";

    /**------------------------------- Values ----------------------------**/


    /**
     * Possible values
     */
    public static final String VALUE_IDENTIFIER_LAST_FM = "ID:LFM";
    /**
     * These, together with VALUE_IDENTIFIER_LAST_FM above, repeat the ModuleIdentifier strings one
     * for one; ModuleIdentifier.UNDEFINED has no counterpart here.
     */
    public static final String VALUE_IDENTIFIER_SPOTIFY = "ID:SPY";
    public static final String VALUE_IDENTIFIER_ANDROID = "ID:AND";
    public static final String VALUE_IDENTIFIER_SOUNDCLOUD = "ID:SCD";
    public static final String VALUE_IDENTIFIER_YOUTUBE = "ID:YTB";
    public static final String VALUE_IDENTIFIER_AUTOBEAT_APP = "ID:ABA";
    public static final String VALUE_IDENTIFIER_AUTOBEAT_DESKTOP = "ID:ABD";
    public static final String VALUE_IDENTIFIER_AUTOBEAT_SERVER = "ID:ABS";

    public static final String VALUE_IDENTIFIER_METADATA_RETRIEVER = "ID:MDR";
    public static final String VALUE_IDENTIFIER_METADATA_HEURISTIC = "ID:MDH";

    public static final String VALUE_IDENTIFIER_GOOGLE_MUSIC = "ID:GPM";
}
