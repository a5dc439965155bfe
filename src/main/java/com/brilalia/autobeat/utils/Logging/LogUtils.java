/*
 * Writes a Bundle's keys, values and value class names to Timber under one tag, framed by dashed
 * lines, and warns when the bundle is null.
 */
package com.brilalia.autobeat.utils.Logging;

import android.os.Bundle;

import timber.log.Timber;

public class LogUtils {

    public static void printBundleContent(final String tag, final Bundle b) {
        Timber.tag(tag);
        if (b == null) {
            Timber.w("Bundle is null");
        } else {
            Timber.d("---------------------------------------------------------------");
            for (String key : b.keySet()) {
                Object value = b.get(key);
                // Timber.tag applies to the next log call only, so the tag is set again before
                // every line.
                Timber.tag(tag);
                if (value != null) {
                    Timber.d("%s : %s (%s)", key, value, value.getClass().getName());
                } else {
                    Timber.d("%s null (null)", key);
                }
            }
            Timber.tag(tag);
            Timber.d("---------------------------------------------------------------");
        }
    }

}
