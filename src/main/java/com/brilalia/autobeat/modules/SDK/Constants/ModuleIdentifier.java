package com.brilalia.autobeat.modules.SDK.Constants;

/**
 * Possible values
 */
public class ModuleIdentifier {
    /**
     * Default value for an undefined module
     */
    public static final String UNDEFINED = "ID:UFD";

    /**
     * These strings are repeated as VALUE_IDENTIFIER_* in ModuleMetadata. Both sets must stay
     * identical for comparisons between them to match.
     */
    public static final String AUTOBEAT_APP = "ID:ABA";

    public static final String AUTOBEAT_SERVER = "ID:ABS";
    public static final String AUTOBEAT_DESKTOP = "ID:ABD";
    public static final String ANDROID = "ID:AND";
    public static final String YOUTUBE = "ID:YTB";
    public static final String SOUNDCLOUD = "ID:SCD";
    public static final String SPOTIFY = "ID:SPY";

    /**
     * Possible values that can be set for custom metadata modules
     */
    public static final String METADATA_HEURISTIC = "ID:MDH";
    public static final String METADATA_RETRIEVER = "ID:MDR";
    public static final String LAST_FM = "ID:LFM";
    public static final String GOOGLE_MUSIC = "ID:GPM";
}
