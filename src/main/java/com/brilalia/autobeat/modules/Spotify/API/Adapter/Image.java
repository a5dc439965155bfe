/*
 * One album cover of a Spotify track, kept only as its URL.
 */
package com.brilalia.autobeat.modules.Spotify.API.Adapter;

public class Image {
    public String url;
}
