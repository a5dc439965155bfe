/*
 * Gson wrapper whose JSON "message" array becomes the list of playlists.
 */
package com.brilalia.autobeat.modules.Autobeat.API.Adapter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlaylistCollection {
    @SerializedName("message")
    public List<Playlist> playlists;
}
