package com.brilalia.resynclib.utils;

import android.os.Bundle;

/**
 * The app's Timber wrapper (e, d, w are inherited), plus a dump of a Bundle's entries.
 */
public class Log extends com.brilalia.autobeat.utils.Android.ez.Log {

    /**
     * Logs one line per entry, e.g. "android.title = Song".
     */
    public static void printBundleContent(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        for (String key : bundle.keySet()) {
            e("%s = %s", key, bundle.get(key));
        }
    }
}
