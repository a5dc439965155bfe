/*
 * Gson data holder for one Soundcloud comment, with each field filled from the JSON key named in
 * its annotation.
 */
package com.brilalia.autobeat.modules.Soundcloud.API.Adapter;

import com.google.gson.annotations.SerializedName;

public class Comment {

    @SerializedName("id")
    public int id;

    @SerializedName("body")
    public String body;

    @SerializedName("user")
    public User user;

    @SerializedName("user_id")
    public int user_id;

    @SerializedName("track_id")
    public int track_id;

    @SerializedName("created_at")
    public String created_at;

    /**
     * Held as a long so values above the int range still parse.
     */
    @SerializedName("timestamp")
    public long timestamp;

    @SerializedName("uri")
    public String uri;
}
