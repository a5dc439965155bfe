package com.brilalia.autobeat.modules.Soundcloud.API;

import com.brilalia.autobeat.modules.Soundcloud.API.Adapter.Track;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * SoundCloud API v1 calls; SoundcloudAPI adds the client id to each.
 */
public interface SoundcloudService {

    /**
     * The track behind a soundcloud.com page URL.
     */
    @GET("resolve")
    Call<Track> resolve(@Query("url") String url);

    @GET("tracks")
    Call<List<Track>> searchTracks(@Query("q") String query, @Query("limit") int limit);

    @GET("tracks/{id}")
    Call<Track> getTrack(@Path("id") int id);
}
