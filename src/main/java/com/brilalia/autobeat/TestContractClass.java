/*
 * Defines the provider authority, path segments and content URIs for the tracks and artists tables
 * that TestContentProvider registers and queries. Both nested contracts inherit _ID from
 * BaseColumns, which the provider uses to select a single track.
 */
package com.brilalia.autobeat;

import android.net.Uri;
import android.provider.BaseColumns;

public class TestContractClass {

    public static final String SCHEME               = "content://";
    public static final String CONTENT_AUTHORITY    = "com.brilalia.autobeat.provider";

    public static final String PATH_TRACKS = "tracks";
    public static final String PATH_ARTISTS = "artists";

    public static final Uri BASE_CONTENT_URI = Uri.parse(SCHEME + CONTENT_AUTHORITY);

    /* ## CONTRACT CLASS #################################################################### */

    /* Contract for tracks */
    public static final class TRACKS implements BaseColumns {
        // table declaration string ovwerview
        public static final String TABLE_NAME = "tracks";
        // uri for table access from other components
        public static final Uri CONTENT_URI = BASE_CONTENT_URI
                .buildUpon()
                .appendPath(PATH_TRACKS)
                .build();

        /* table columns */
        public static final String COLUMN_DESCRIPTION = "bla";
    }

    /* Contract for artists */
    public static final class ARTISTS implements BaseColumns {
        /**
         * Artist URIs are matched by the provider but not handled by it.
         */
        public static final String TABLE_NAME = "artists";
        public static final Uri CONTENT_URI = BASE_CONTENT_URI
                .buildUpon()
                .appendPath(PATH_ARTISTS)
                .build();
    }

}
