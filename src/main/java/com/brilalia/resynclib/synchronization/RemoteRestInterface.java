/*
 * Declares the GET /blocks request, with table name and timestamp passed as query parameters.
 */
package com.brilalia.resynclib.synchronization;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RemoteRestInterface {

    @GET("/blocks")
    public Call<List<Block>> getBlocks(
            @Query("table") String table,
            @Query("ts") long timestamp
    );

}
