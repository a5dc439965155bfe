package com.brilalia.autobeat.modules.Spotify.API;

import com.brilalia.autobeat.modules.Spotify.API.Adapter.TracksPager;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Spotify Web API calls, relative to SpotifyApi.SPOTIFY_WEB_API_ENDPOINT.
 */
public interface SpotifyService {

    /**
     * Tracks matching a search query; one page.
     */
    @GET("search?type=track")
    Call<TracksPager> searchTracks(@Query("q") String q);
}
