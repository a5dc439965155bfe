/*
 * Holds the fallback SoundCloud client id and the search result page size.
 */
package com.brilalia.autobeat.modules.Soundcloud;

public class Config {

    public static final String SOUNDCLOUD_API_KEY = "YOUR_SOUNDCLOUD_CLIENT_ID";
    public static final int SOUNDCLOUD_SEARCH_RESULT_LIMIT = 50;

}
