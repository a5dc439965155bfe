/*
 * Gson data holder for one track in the desktop API's JSON responses, where each field's
 * SerializedName gives the JSON key it binds to. RemoteAPI receives lists of these objects and
 * passes each one to Converter.toTrack.
 */
package com.brilalia.autobeat.modules.Desktop.API.Adapter;

import com.google.gson.annotations.SerializedName;

public class Track {

    @SerializedName("id")
    public String id;
    @SerializedName("track_id")
    public String trackId;
    @SerializedName("added")
    public Boolean added;
    @SerializedName("title")
    public String title;
    @SerializedName("artist")
    public String artist;
    @SerializedName("album")
    public String album;
    @SerializedName("type")
    public String type;
    @SerializedName("src")
    public String src;
    @SerializedName("url")
    public String url;
    @SerializedName("cover")
    public String cover;
    @SerializedName("artist_cover")
    public String artistCover;
    @SerializedName("device")
    public String device;
    @SerializedName("plays")
    public Integer plays;
    @SerializedName("date_added")
    public String dateAdded;
    @SerializedName("title_raw")
    public String titleRaw;
    @SerializedName("dur_millis")
    public Double durMillis;
    @SerializedName("year")
    public String year;
    @SerializedName("genre")
    public String genre;
    @SerializedName("fav")
    public Boolean fav;

}
