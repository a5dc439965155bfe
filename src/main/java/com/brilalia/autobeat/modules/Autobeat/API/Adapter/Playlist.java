/*
 * Gson-mapped JSON playlist record; Converter.toPlaylist turns it into a database playlist,
 * reading every field except collection_type and channelId.
 */
package com.brilalia.autobeat.modules.Autobeat.API.Adapter;

import com.google.gson.annotations.SerializedName;

public class Playlist {
    @SerializedName("origin")
    public String service_tag;

    @SerializedName("id")
    public String id;

    @SerializedName("collection")
    public String collection_type;

    @SerializedName("channel_id")
    public String channelId;

    @SerializedName("cover")
    public String cover_url;

    @SerializedName("name")
    public String name;
}
