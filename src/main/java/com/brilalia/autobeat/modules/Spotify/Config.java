/*
 * Holds the Spotify API key as a public compile-time constant.
 */
package com.brilalia.autobeat.modules.Spotify;

public class Config {
    public static final String SPOTIFY_API_KEY = "YOUR_SPOTIFY_API_KEY";
}
