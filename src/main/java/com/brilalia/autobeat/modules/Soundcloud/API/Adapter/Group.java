/*
 * Gson data holder for a Soundcloud group. Each field is filled from its annotated JSON key, and
 * keys that are absent leave the field null or 0.
 */
package com.brilalia.autobeat.modules.Soundcloud.API.Adapter;

import com.google.gson.annotations.SerializedName;

public class Group {

    @SerializedName("id")
    public int id;

    @SerializedName("created_at")
    public String created_at;

    @SerializedName("name")
    public String name;

    @SerializedName("short_description")
    public String short_description;

    @SerializedName("description")
    public String description;

    /**
     * The creator is parsed as a full nested User object, not as a bare id.
     */
    @SerializedName("creator")
    public User creator;

    @SerializedName("artwork_url")
    public String artwork_url;

    @SerializedName("permalink")
    public String permalink;

    @SerializedName("permalink_url")
    public String permalink_url;

    @SerializedName("uri")
    public String uri;

}
