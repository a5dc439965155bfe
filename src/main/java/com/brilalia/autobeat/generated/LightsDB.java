/*
 * Holds per-table database accessors; Tracks serves the "Tracks" table through static methods
 * only. Its database and schema are fetched once when the class initializes, and each method
 * returns an Operation whose work runs only when execute or executeBlocking is called. Adapters
 * registered here are the ones update notifies after a successful row change.
 */
package com.brilalia.autobeat.generated;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brilalia.Interfaces.OperationListener;
import com.brilalia.autobeat.DatabaseRetriever;
import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.sqlight.Database;
import com.brilalia.sqlight.ObservableDB;
import com.brilalia.sqlight.Operation;
import com.brilalia.sqlight.TableSchema;

import java.util.List;

public class LightsDB {

  public static final class Tracks extends ObservableDB<TracksAdapter> {
    static final String tableName = "Tracks";
    /**
     * Initialized before schema, which reads the table schema from this database, so the two
     * declarations must keep this order.
     */
    static final Database db = DatabaseRetriever.getDatabase();
    static final TableSchema<Schema_v1.Track> schema = (TableSchema<Schema_v1.Track>) db.getTableSchema(tableName); 
    private static final SubscriptionManager<TracksAdapter> subscriptionManager = new SubscriptionManager<TracksAdapter>();
    /**
     * Adds the adapter to the subscription manager that update notifies.
     */
    public static void register(TracksAdapter trackAdapter) {
      subscriptionManager.register(trackAdapter);
    }

    private Tracks(){}

    public static Operation create(final Schema_v1.Track track) {
      return new Operation<Schema_v1.Track>() {
        public void  execute(Context context, final OperationListener<Schema_v1.Track> listener) {
          try {
            SQLiteDatabase dbraw = db.getRawAccess();
            // With CONFLICT_IGNORE a row that clashes with an existing key is skipped and the call
            // returns -1, so a duplicate track is reported to onFailure as "could not insert
            // entry" instead of throwing.
            long id = dbraw.insertWithOnConflict(schema.getName(), null, schema.getContentValues(track), SQLiteDatabase.CONFLICT_IGNORE);
            if (id != -1) {
              listener.onSuccess(track);
            }else {
              listener.onFailure(new Exception("could not insert entry"));
            }
          }catch (final Exception e) {
            listener.onFailure(e);
          }
        }
        public Schema_v1.Track executeBlocking(Context ctx) {
          return track;
        }
      };
    }

    public static Operation create(final List<Schema_v1.Track> entityInstances) {
      return new Operation<List<Schema_v1.Track>>() {
        public void  execute(Context context, final OperationListener<List<Schema_v1.Track>> listener) {
          

        }
        public List<Schema_v1.Track> executeBlocking(Context ctx) {
          return entityInstances;
        }
      };
    }

    public static Operation<TrackAdapter> getById(final String trackId, final String serviceId) {
      return new Operation<TrackAdapter>() {
        public void  execute(Context context, final OperationListener<TrackAdapter> listener) {
          
        }
        public TrackAdapter executeBlocking(Context ctx) {
          return null;
        }
      };
    }

    public static Operation<ObservableCollection<TrackAdapter>> getAll() {
      return new Operation<ObservableCollection<TrackAdapter>>() {
        public void  execute(Context context, final OperationListener<ObservableCollection<TrackAdapter>> listener) {
          
        }
        public ObservableCollection<TrackAdapter> executeBlocking(Context ctx) {
          return null;
        }
      };
    }

    public static Operation<TracksAdapter> update(final TracksAdapter track) {
      return new Operation<TracksAdapter>() {
        public void  execute(Context context, OperationListener<TracksAdapter> listener) {
          
        }
        public TracksAdapter executeBlocking(Context ctx) {
          // Builds column values from the wrapped record and updates its row; subscribers are
          // notified only when at least one row changed, so an update matching no row returns the
          // adapter without notifying anyone.
          ContentValues cv = schema.getContentValues(track._getInstance());
          int affectedRows = db.update(schema, cv);
          if (affectedRows > 0) {
            subscriptionManager.notifyChanged(track, new INotifyCallback<TracksAdapter>() {
              public void notify(TracksAdapter item) {
                
              }
            });
          }
          return track;
        }
      };
    }

    public static void deleteAll() {
      // A null where clause deletes every row; this runs immediately on the calling thread rather
      // than returning an Operation.
      db.getRawAccess().delete(schema.getName(), null, null);
    }

  }

}
