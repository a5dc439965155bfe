package com.brilalia.autobeat.modules.SDK.Constants;

import android.net.Uri;

/**
 * Common Uri for things like search
 */
public class URI {
    /**
     * Parsed once at class load. The authority must match the registered content provider or
     * resolver queries find nothing.
     */
    public static final Uri SEARCH_URI =  Uri.parse("content://com.brilalia.autobeat.provider/search");
}
