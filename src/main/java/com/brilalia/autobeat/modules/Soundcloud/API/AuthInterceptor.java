/*
 * OkHttp interceptor that copies each outgoing request, sets an Authorization header from a fixed
 * token, and passes the copy down the chain.
 */
package com.brilalia.autobeat.modules.Soundcloud.API;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends an OAuth access token with every request, as "Authorization: Bearer token".
 */
public class AuthInterceptor implements Interceptor {

    private final String token;

    public AuthInterceptor(String token) {
        this.token = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any Authorization header already present rather than adding a second
        // one.
        Request request = chain.request().newBuilder()
                .header("Authorization", "Bearer " + token)
                .build();
        return chain.proceed(request);
    }
}
