package com.brilalia.autobeat.modules.Soundcloud.API;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a Retrofit client for the SoundCloud API that signs every request with the client id.
 */
public class SoundcloudAPI {

    public static final String SOUNDCLOUD_API_ENDPOINT = "https://api.soundcloud.com/";

    private final SoundcloudService service;

    public SoundcloudAPI(final String clientId) {
        // Adds client_id to the query of each call.
        Interceptor clientIdInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl url = request.url().newBuilder().addQueryParameter("client_id", clientId).build();
                return chain.proceed(request.newBuilder().url(url).build());
            }
        };
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(clientIdInterceptor).build();

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                // The system property points the client at another server (a local stand-in).
                .baseUrl(System.getProperty("autobeat.soundcloud.api", SOUNDCLOUD_API_ENDPOINT))
                .client(client)
                .build();
        service = retrofit.create(SoundcloudService.class);
    }

    public SoundcloudService getService() {
        return service;
    }
}
