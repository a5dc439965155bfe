/*
 * Builds a Retrofit client for RemoteService against one base URL, with Gson for bodies and RxJava
 * call adapters, and forms direct stream URLs from the same base. createService sets serverUrl and
 * remoteService together, so both getters depend on it having run first.
 */
package com.brilalia.autobeat.modules.Server.API;

import com.brilalia.autobeat.modules.SDK.IModuleHost;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServerAPI  {

    private final IModuleHost host;
    private String serverUrl;
    private RemoteService remoteService;

    public ServerAPI(IModuleHost host) {
        this.host = host;
    }


    /**
     * Retrofit requires the base URL to end with a slash, which getStreamUrl relies on as well.
     */
    private void createService(String serverUrl) {
        OkHttpClient okHttpClient = new OkHttpClient();

        Retrofit retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(serverUrl)
                .client(okHttpClient)
                .build();

        this.serverUrl = serverUrl;
        remoteService = retrofit.create(RemoteService.class);
    }

    public RemoteService getRemoteService(){
        return remoteService;
    }
    /**
     * Appends the path straight to serverUrl with no separator, e.g. base "B/" and track "42" give
     * "B/app/track?track=42".
     */
    public String getStreamUrl(String track){
        return serverUrl + "app/track?track=" + track;
    }
}
