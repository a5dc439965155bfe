package com.brilalia.autobeat.utils;

import com.brilalia.autobeat.Config;
import com.brilalia.autobeat.RemoteConfig;
import com.brilalia.autobeat.modules.SDK.IModuleHost;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the app's remote config, the JSON file at Config.CONFIG_FILE_URL ({"SAK": "..."}).
 */
public class ConfigUtils {
    /**
     * Replaces scheme, host and port of Config.CONFIG_FILE_URL (e.g. "http://127.0.0.1:8080");
     * its path stays.
     */
    public static final String BASE_URL_PROPERTY = "autobeat.config.base_url";

    static String getConfigUrl() {
        String base = System.getProperty(BASE_URL_PROPERTY);
        return base == null ? Config.CONFIG_FILE_URL : base + HttpUrl.parse(Config.CONFIG_FILE_URL).encodedPath();
    }

    /**
     * Asynchronous: the callback runs on OkHttp's thread once the config has been read, and not
     * at all when it cannot be fetched or parsed (the caller keeps what it has).
     */
    public static void getConfig(final IModuleHost.IConfigCallback callback) {
        final String url = getConfigUrl();
        Request request = new Request.Builder().url(url).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(e, "could not fetch config from %s", url);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                RemoteConfig config = null;
                try {
                    if (response.isSuccessful()) {
                        config = new Gson().fromJson(response.body().string(), RemoteConfig.class);
                    }
                } catch (RuntimeException e) {
                    Log.e(e, "config from %s is not valid", url);
                } finally {
                    response.close();
                }
                if (config != null) {
                    callback.onConfigAvailable(config);
                } else {
                    Log.e("no config from %s (HTTP %d)", url, response.code());
                }
            }
        });
    }
}
