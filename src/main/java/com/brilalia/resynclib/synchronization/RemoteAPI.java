/*
 * Fetches sync blocks for one table from a remote HTTP endpoint and converts them into local
 * SyncSchema.Block objects. A Retrofit service built from the device's API endpoint makes the
 * requests, and each block is converted with the device's resync id. Any failure produces an empty
 * list instead of an exception.
 */
package com.brilalia.resynclib.synchronization;

import com.brilalia.resynclib.model.Device;
import com.brilalia.resynclib.utils.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RemoteAPI {

    private final RemoteRestInterface remoteService;
    private final String deviceId;

    /**
     * Keeps the device's resync_id for block conversion and builds the HTTP service from its
     * api_endpoint.
     */
    public RemoteAPI(Device device) {
        this.deviceId = device.resync_id;
        this.remoteService = this.createService(device.api_endpoint);
    }

    /**
     * Builds a Retrofit client with a Gson converter on a default OkHttp client; serverUrl becomes
     * the base URL for every call.
     */
    private RemoteRestInterface createService(String serverUrl) {

        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(serverUrl)
                .client(okHttpClient.build())
                .build();

        return retrofit.create(RemoteRestInterface.class);

    }

    /**
     * Makes a synchronous request and blocks the calling thread until it finishes. Both a
     * non-successful response and an IOException yield an empty list, so callers cannot tell "no
     * changes" apart from a failed request.
     */
    public List<SyncSchema.Block> getBlocks(String table, long last_sync_ts) {
        Call<List<Block>> blocks = remoteService.getBlocks(table, last_sync_ts);
        List<SyncSchema.Block> list;

        try {
            Response<List<Block>> response = blocks.execute();
            list = new ArrayList<SyncSchema.Block>();
            // On an HTTP error status the error body is logged and the list stays empty.
            if (!response.isSuccessful()) {
                Log.e("api error: %s", response.errorBody().string());

            }else{
                List<Block> blocks2 = response.body();
                for (Block block : blocks2) {
                    // Each remote block is converted with this device's id, keeping the server's
                    // order.
                    list.add(Converter.convertBlock(block, deviceId));
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            // Network or parsing failures are printed and then handled like an empty result.
            list = new ArrayList<SyncSchema.Block>();
        }
        return list;


    }

}
