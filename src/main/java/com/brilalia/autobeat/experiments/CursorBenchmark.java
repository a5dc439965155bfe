/*
 * Times two ways of turning rows of the tracks table into Track objects. runORM maps each row with
 * a generated SQLiteMapper, while runClassic resolves column indexes once and copies fields by
 * hand. Each method opens its own cursor over an unfiltered tracks query, stops at the row cap,
 * logs the count and the elapsed milliseconds, and closes the cursor.
 */
package com.brilalia.autobeat.experiments;

import android.database.Cursor;

import com.brilalia.autobeat.DatabaseRetriever;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.sqlight.Database;
import com.brilalia.sqlight.Mapper.Android.SQLiteMapper;
import com.brilalia.sqlight.Mapper.MappingsGenerator;
import com.brilalia.sqlight.Queries.Query;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CursorBenchmark {

    public static String ARTIST_HEADER = "artist";
    public static String TITLE_HEADER = "title";
    public static String ALBUM_HEADER = "album";
    public static String SOURCE_HEADER = "source";
    public static String DURATION_HEADER = "duration_ms";
    public static String COVER_HEADER = "cover";

    /**
     * Row cap shared by both runs; each loop ends when its counter reaches this value or the
     * cursor runs out.
     */
    int limit = 5000;

    private Cursor getCursor() {
        Database db = DatabaseRetriever.getDatabase();
        Query q = Query.newQuery("tracks");

        Cursor cursor = db.queryRaw(q);

        return cursor;
    }

    public void runORM() {
        Cursor cursor = getCursor();

        String[] headers = {ARTIST_HEADER, TITLE_HEADER, ALBUM_HEADER, SOURCE_HEADER, DURATION_HEADER, COVER_HEADER};
        List<String> columns = new ArrayList<>();
        Collections.addAll(columns, headers);

        // The clock starts before the mapper is generated, so the ORM timing includes building the
        // mapping for Track.
        long t0 = System.currentTimeMillis();

        SQLiteMapper<Track> mapper = MappingsGenerator.generateSQLiteMapper(Track.class);

        int i = 0;
        // i is incremented before the cap check; with 10000 rows and limit 5000, the loop breaks
        // when i reaches 5000, and 5000 is logged.
        while (cursor.moveToNext()) {
            i++;
            if (i >= limit) {
                break;
            }
            Track track = mapper.toInstance(cursor);
        }

        Log.d("reading %d elements from cursor orm took %d ms", i, System.currentTimeMillis() - t0);
        cursor.close();
    }

    public void runClassic() {
        Cursor cursor = getCursor();
        // The clock starts after the query but before the column lookups, so resolving the six
        // indexes is part of the timing.
        long t0 = System.currentTimeMillis();
        // Each index is resolved once, so the per-row work is only direct getString and getLong
        // calls.
        int artistIndex = cursor.getColumnIndex(ARTIST_HEADER);
        int titleIndex = cursor.getColumnIndex(TITLE_HEADER);
        int albumIndex = cursor.getColumnIndex(ALBUM_HEADER);
        int sourceIndex = cursor.getColumnIndex(SOURCE_HEADER);
        int durationIndex = cursor.getColumnIndex(DURATION_HEADER);
        int coverIndex = cursor.getColumnIndex(COVER_HEADER);

        int i = 0;
        while (cursor.moveToNext()) {
            i++;
            if (i >= limit) {
                break;
            }
            Track track = new Track();
            track.artist = cursor.getString(artistIndex);
            track.title = cursor.getString(titleIndex);
            track.album = cursor.getString(albumIndex);
            track.source = cursor.getString(sourceIndex);
            track.duration = cursor.getLong(durationIndex);
            track.cover = cursor.getString(coverIndex);
        }

        Log.d("reading %d elements from cursor classic took %d ms", i, System.currentTimeMillis() - t0);
        cursor.close();
    }

    /**
     * Plain holder whose public fields match the six columns read; the ORM run generates its
     * mapping from this class.
     */
    public static class Track {
        public String title;
        public String album;
        public String artist;
        public String cover;
        public String source;
        public long duration;
    }
}
