/*
 * Constants for the Autobeat module: special playlist service IDs, an API endpoint and a debug
 * path.
 */
package com.brilalia.autobeat.modules.Autobeat;

import com.brilalia.autobeat.AutobeatApp;

import java.io.File;

public class Config {
    public static final String PLAYLIST_ID_FAVORITES = "__FAVORITES__";
    public static final String PLAYLIST_ID_MOST_PLAYED = "__MOST_PLAYED__";
    public static final String PLAYLIST_ID_RECENTLY_ADDED = "__RECENTLY_ADDED__";
    public static final String PLAYLIST_API_ENDPOINT = "https://discovery-api.example/beta/discoverylists";
    /**
     * Evaluated once at class initialization and needs the app context at that point; reading the
     * literal constants above does not trigger that initialization.
     */
    public static final String DATABASE_DEBUG_PATH = AutobeatApp.getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator;
}
