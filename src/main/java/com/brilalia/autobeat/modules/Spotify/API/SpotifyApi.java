/*
 * Builds a Retrofit SpotifyService over an OkHttp client, with Gson turning JSON into objects; the
 * no-argument constructor builds it without a token, so no AuthInterceptor is added to its
 * requests.
 */
package com.brilalia.autobeat.modules.Spotify.API;

import com.brilalia.autobeat.modules.Soundcloud.API.AuthInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SpotifyApi {

    private static final String STORAGE_EXT = "_spotify";
    public static final String SPOTIFY_WEB_API_ENDPOINT = "https://api.spotify.com/v1/";

    private static final String CLIENT_ID = "YOUR_SPOTIFY_CLIENT_ID";
    private static final String REDIRECT_URI = "com.brilalia.autobeat://callback";

    public static final int REQUEST_CODE = 1337;

    private static final String UNSUFFICIENT_RIGHTS = "The operation requires a Spotify Premium account";

    public static final String SPOTIFY_INITIALIZED_EVENT = "spotify_initialized_event";

    /**
     * Public and mutable: each createService call replaces this reference with a freshly built
     * service.
     */
    public SpotifyService spotifyService;

    /**
     * A null token skips the interceptor, leaving the client with no added interceptors.
     */
    private void createService(String authToken) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        if (authToken != null) {
            AuthInterceptor authInterceptor = new AuthInterceptor(authToken);
            httpClient.interceptors().add(authInterceptor);
        }

        // Retrofit requires the base URL to end with a slash; the default endpoint does, so
        // relative paths resolve under its v1 path.
        Retrofit spotifyServiceRetrofit =
                new Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create())
                        // The system property points the client at another server (a local stand-in).
                        .baseUrl(System.getProperty("autobeat.spotify.api", SPOTIFY_WEB_API_ENDPOINT))
                        .client(httpClient.build())
                        .build();
        spotifyService = spotifyServiceRetrofit.create(SpotifyService.class);
    }

    public SpotifyApi() {
        createService(null);
    }

}
