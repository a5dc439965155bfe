package com.brilalia.autobeat.utils;

import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.utils.Android.ez.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetUtils {
    /**
     * Reads a bundled asset (src/main/assets) as UTF-8 text. Returns null when it cannot be read,
     * which Gson turns into a null result.
     */
    public static String loadJSON(String assetName) {
        try {
            InputStream in = AutobeatApp.getContext().getAssets().open(assetName);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.e(e, "could not read asset %s", assetName);
            return null;
        }
    }
}
