/*
 * Plain data holder that Gson fills from SoundCloud's track JSON, each public field bound to the
 * key in its SerializedName.
 */
package com.brilalia.autobeat.modules.Soundcloud.API.Adapter;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped SoundCloud track. Durations are in ms; artwork_url names the "large" size.
 */
public class Track {

    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("artwork_url")
    public String artwork_url;

    @SerializedName("label_name")
    public String label_name;

    @SerializedName("duration")
    public long duration;

    @SerializedName("stream_url")
    public String stream_url;

    @SerializedName("original_content_size")
    public int original_content_size;

    @SerializedName("playback_count")
    public int playback_count;

    /**
     * Nested object. Keys missing from the JSON leave fields at their Java defaults: null for
     * objects and strings, 0 for numbers.
     */
    @SerializedName("user")
    public User user;

    @SerializedName("user_id")
    public int user_id;

    @SerializedName("genre")
    public String genre;

    @SerializedName("permalink_url")
    public String permalink_url;
}
