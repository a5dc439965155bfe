/*
 * Gson data holder for a Soundcloud user profile, nested inside Comment and Group. Each field maps
 * to the JSON key named in its annotation.
 */
package com.brilalia.autobeat.modules.Soundcloud.API.Adapter;

import com.google.gson.annotations.SerializedName;

public class User {

    /**
     * Kept as an int, so ids must fit in 32 bits or Gson fails the parse.
     */
    @SerializedName("id")
    public int id;

    @SerializedName("permalink")
    public String permalink;

    @SerializedName("username")
    public String username;

    @SerializedName("uri")
    public String uri;

    @SerializedName("permalink_url")
    public String permalink_url;

    @SerializedName("avatar_url")
    public String avatar_url;

    @SerializedName("country")
    public String country;

    @SerializedName("full_name")
    public String full_name;

    @SerializedName("city")
    public String city;

    @SerializedName("description")
    public String description;

    @SerializedName("discogs_name")
    public String discogs_name;

    @SerializedName("myspace_name")
    public String myspace_name;

    @SerializedName("website")
    public String website;

    @SerializedName("website_title")
    public String website_title;

    /**
     * When the JSON key is absent, Gson leaves the Java default, which is false here and 0 for the
     * counts below. A missing value therefore looks the same as a real false or zero.
     */
    @SerializedName("online")
    public boolean online;

    @SerializedName("track_count")
    public int track_count;

    @SerializedName("playlist_count")
    public int playlist_count;

    @SerializedName("public_favorites_count")
    public int public_favorites_count;

    @SerializedName("followers_count")
    public int followers_count;

    @SerializedName("followings_count")
    public int followings_count;
}
