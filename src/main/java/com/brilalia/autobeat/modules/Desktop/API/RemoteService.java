/*
 * Retrofit declaration of the desktop /tracks endpoint in three forms: unfiltered, filtered by
 * type, or looked up by comma-joined ids.
 */
package com.brilalia.autobeat.modules.Desktop.API;

import com.brilalia.autobeat.modules.Desktop.API.Adapter.Track;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RemoteService {
    /**
     * The leading slash resolves against the host root and drops any path in the base URL.
     */
    @GET("/tracks")
    Call<List<Track>> getTracks();

    @GET("/tracks")
    Call<List<Track>> getTracks(@Query("type") String type);

    @GET("/tracks")
    Call<List<Track>> getTracksById(@Query("ids") String ids);
}
