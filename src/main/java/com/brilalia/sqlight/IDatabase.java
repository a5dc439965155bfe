/*
 * Declares one method that runs a raw Query and returns an Android Cursor, taking a cancellation
 * signal.
 */
package com.brilalia.sqlight;

import android.database.Cursor;
import android.support.v4.os.CancellationSignal;

import com.brilalia.sqlight.Queries.Query;

public interface IDatabase {
    // raw query
    Cursor queryRaw(Query query, CancellationSignal cancelationSignal);
}
