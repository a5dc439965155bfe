/*
 * Builds and runs the track search as a raw WHERE string against the Tracks table. The query text
 * is quote-escaped first. It is then either split into words for substring matching or compared
 * whole for exact matching. The blocking result cursor is tied to the search URI for change
 * notifications.
 */
package com.brilalia.autobeat.modules.Autobeat;

import android.text.TextUtils;

import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.SettingsHelper;
import com.brilalia.autobeat.generated.LightDB;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.modules.SDK.Constants.URI;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.sqlight.Mapper.TypedCursor;
import com.brilalia.sqlight.Queries.Query;

public class AutobeatRepository {
    // escapes single quotes so the value can be embedded in a quoted SQL literal
    private static String escapeSql(String value) {
        // Example: it's becomes it''s; null passes through as null.
        return value == null ? null : value.replace("'", "''");
    }

    public TypedCursor<TrackAdapter> searchTracksBlocking(String query, boolean fuzzy) {
        Log.e("search for %s", query);
        final String col_title = "title";
        final String col_artist = "artist";
        final String col_raw = "title_raw";
        final String col_source = "source";

        String safeQuery = escapeSql(query);
        StringBuilder where = new StringBuilder();
        // Exact mode compares the whole query with title, artist and title_raw only, never with
        // source.
        if(fuzzy) {
            // Example: "daft punk" gives two parenthesized groups joined by and, so every word
            // must appear in title, artist, title_raw or, when enabled, source; an empty query
            // yields no parts and an empty condition.
            String[] parts = TextUtils.split(safeQuery, " ");
            for(int i = 0; i < parts.length; i++) {
                String part = parts[i];
                where.append("(");
                where.append(col_title + " like '%" + part + "%'");
                where.append(" or ");
                where.append(col_artist + " like '%" + part + "%'");
                where.append(" or ");
                where.append(col_raw + " like '%" + part + "%'");
                if(SettingsHelper.includePathInSearch()) {
                    where.append(" or ");
                    where.append(col_source + " like '%" + part + "%'");
                }
                where.append(")");
                if(i < parts.length - 1) {
                    where.append(" and ");
                }
            }
        } else {
            where.append("(" + col_title + " = '" + safeQuery + "'");
            where.append(" or ");
            where.append(col_artist + " = '" + safeQuery + "'");
            where.append(" or ");
            where.append(col_raw + " = '" + safeQuery + "' ) ");
        }

        TypedCursor<TrackAdapter> cursor = LightDB.Tracks.getWhere(Query.newWhere(where.toString()))
                .executeBlocking(AutobeatApp.getCurrentActivity());
        cursor.setNotificationUri(AutobeatApp.getContext().getContentResolver(), URI.SEARCH_URI);
        return cursor;
    }
}
