/*
 * Retrofit interface for the app server: the track list comes back as an Rx Observable, while
 * stream lookup and the request to save an image URL against a track return Call objects.
 */
package com.brilalia.autobeat.modules.Server.API;

import com.brilalia.autobeat.model.Schema_v1;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface RemoteService {

    public static final String COVER_TYPE_ALBUM = "album";
    public static final String COVER_TYPE_TRACK = "track";
    public static final String COVER_TYPE_ARTIST = "artist";

    /**
     * A leading slash resolves against the host root of Retrofit's base URL, so any path in that
     * base is dropped.
     */
    @GET("/app/list")
    Observable<List<Schema_v1.Track>> getTracks();

    @GET("/app/stream")
    Call<String> getStream(@Query("track") String track);

    @GET("/app/saveimage")
    Call<Object> saveImageRemote(@Query("imageurl") String imageurl, @Query("track") String track, @Query("type") String type);

}
