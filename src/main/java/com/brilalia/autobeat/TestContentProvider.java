/*
 * Exposes the app database's tracks table through a ContentProvider. A UriMatcher maps each
 * incoming URI to a code. query serves the whole table or one row by id. insert adds rows to the
 * tracks collection and notifies observers. Each call fetches the database from DatabaseRetriever,
 * and delete and update change nothing and return 0.
 */
package com.brilalia.autobeat;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.sqlight.Database;
import com.brilalia.sqlight.Queries.Query;

public class TestContentProvider extends ContentProvider {

    /* ## CONST ############################################################################# */
    public static final int _TRACKS = 100;
    public static final int _TRACK_WITH_ID = 101;

    // Uri matcher for the content provider
    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        sUriMatcher.addURI(TestContractClass.CONTENT_AUTHORITY, TestContractClass.PATH_TRACKS, _TRACKS);
        sUriMatcher.addURI(TestContractClass.CONTENT_AUTHORITY, TestContractClass.PATH_TRACKS + "/#", _TRACK_WITH_ID);
        // Artist URIs map to code 2, which neither query nor insert handles, so both throw
        // UnsupportedOperationException for them.
        sUriMatcher.addURI(TestContractClass.CONTENT_AUTHORITY, TestContractClass.PATH_ARTISTS + "/#", 2);
    }

    /* ## MEMBERS ############################################################################ */
    private Database db;

    /* ## PROVIDER #########################################################################== */
    public TestContentProvider() { }

    @Override
    public boolean onCreate() {
        // No database is opened here; query and insert fetch it on each call.
        getContext();

        return true;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        int match = sUriMatcher.match(uri);
        db = DatabaseRetriever.getDatabase();
        Cursor retCursor = null;

        switch (match) {
            case _TRACKS: {
                if(TextUtils.isEmpty(sortOrder)) {

                }
                // The raw query runs only when a projection, selection or sort order is given;
                // otherwise retCursor stays null and the default query below applies.
                if(projection != null || selection != null || !TextUtils.isEmpty(sortOrder)) {
                    retCursor = db.getRawAccess().query(TestContractClass.TRACKS.TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
                }
                break;
            }

            case _TRACK_WITH_ID: {
                String id = uri.getLastPathSegment();
                String _selection = TestContractClass.TRACKS._ID + "=?";
                // The id from the path is bound as a parameter, so .../tracks/42 selects _ID =
                // "42". The caller's selection and selectionArgs are not used.
                String[] _selectionArgs = new String[] { id };
                String s = selection + "_ID = " + id;

                retCursor = db.getRawAccess().query(TestContractClass.TRACKS.TABLE_NAME, projection, _selection, _selectionArgs, null, null, sortOrder);
                break;
            }

            default:
                // URIs matching no registered pattern get code -1 and end here.
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        // Plain track queries return this cursor: tracks ordered by title, at most 10 rows.
        if(retCursor == null) {
            // Plain track queries return this cursor: tracks ordered by title, at most 10 rows.
            Query q = Query.newQuery(TestContractClass.TRACKS.TABLE_NAME).orderBy("title", Query.ORDER_ASC).setLimit(10);

            retCursor = db.queryRaw(q);
        }
        // The notification URI lets insert's notifyChange reach observers of this cursor.
        retCursor.setNotificationUri(getContext().getContentResolver(), uri);
        return retCursor;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        Log.e("before insert: -------------------------------------");

        final int match = sUriMatcher.match(uri);
        db = DatabaseRetriever.getDatabase();

        switch (match) {

            case _TRACKS: {
                long id = db.getRawAccess().insert(TestContractClass.TRACKS.TABLE_NAME, null, contentValues);

                // Any id of zero or below counts as a failed insert.
                if(id <= 0) throw new SQLException("Failed to insert row into " + uri);

                // Notify the resolver if the uri has been modified

                Uri returnUri = ContentUris.withAppendedId(TestContractClass.TRACKS.CONTENT_URI, id);
                // Observers of the URI passed in are notified, while the returned URI adds the new
                // id, for example .../tracks/7.
                getContext().getContentResolver().notifyChange(uri, null);

                return returnUri;
            }

            default:
                // Logs the matched code, -1 when nothing matched.
                Log.e("%s matched to %d", uri.toString(), match);
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        // Implement later
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        // Implement later
        return 0;
    }


}
