package com.brilalia.autobeat.generated;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.Loader;
import android.support.v4.os.CancellationSignal;

import com.brilalia.Interfaces.OperationListener;
import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.sqlight.Database;
import com.brilalia.sqlight.DatabaseWrapper;
import com.brilalia.sqlight.Loaders.LightCursorLoader;
import com.brilalia.sqlight.Mapper.EntityCursor;
import com.brilalia.sqlight.Mapper.EntityCursorConverter;
import com.brilalia.sqlight.Mapper.TypedCursor;
import com.brilalia.sqlight.ObservableDB;
import com.brilalia.sqlight.Operation;
import com.brilalia.sqlight.OperationMetadata;
import com.brilalia.sqlight.Queries.Query;
import com.brilalia.sqlight.QueryOperation;
import com.brilalia.sqlight.TableSchema;

import java.util.ArrayList;
import java.util.List;

public final class LightDB {

  /**
   * (Auto-Generated) Access table: "track_metadata"
   */
  public static final class Track_metadata extends ObservableDB<TrackAdapter> {
    /**
     * This name is set as the table on every query built here and must match the literal passed to
     * getTableSchema below.
     */
    private static final String __name__ = "track_metadata";
    /**
     * Static fields initialise in textual order, so db must stay above schema; schema is read from
     * db when the class loads.
     */
    private static final Database db = DatabaseWrapper.getInstance().getDb("AutoBeatV5");
    private static final TableSchema<Schema_v1.Track> schema = db.getTableSchema("track_metadata");

    /**
     * (Auto-Generated) Contract class for table: "track_metadata"
     */
    public static final class Contract {
      /**
       * Every write here notifies this URI and every cursor here watches it, so both sides must
       * keep using the same value or loaders stop refreshing.
       */
      public static final Uri CONTENT_URI = Uri.parse("content://com.brilalia.autobeat.provider/track_metadata");
      public static final String TABLE_NAME = __name__;
      public static final String SERVICE_ID = "service_id";
      public static final String TAG = "tag";
      public static final String META_TAG = "meta_tag";
      public static final String TITLE = "title";
      public static final String ARTIST = "artist";
      public static final String ALBUM = "album";
      public static final String DURATION_MS = "duration_ms";
      public static final String IS_AVAILABLE = "is_available";
      public static final String JSON = "json";
      public static final String COVER = "cover";
      public static final String SOURCE = "source";
      public static final String FOLDER = "folder";
      public static final String GENRES = "genres";
      public static final String META_QUALITY = "meta_quality";
      public static final String MBID = "mbid";
      public static final String COVER_URL = "cover_url";
      public static final String TITLE_RAW = "title_raw";
      public static final String VERSION = "version";
    }

    /**
     * (Auto-Generated) Registers a trigger for track_metadata
     */
    public static void register(final TrackAdapter trackAdapter) {
      //TODO implement trigger registering
    }

    /**
    * (Auto-Generated) Returns the table schema for the track_metadata table.
    */
    protected final static TableSchema<Schema_v1.Track> getSchema() {
        return schema;
    }

    /**
     * (Auto-Generated) Inserts a new row into the table track_metadata.
     *
     * @param newInstance Entity to insert.
     * @return Operation that wraps the inserted instance.
     */
    public static Operation<TrackAdapter> insert(final Schema_v1.Track newInstance) {
      final OperationMetadata meta = new OperationMetadata();
      // A single insert notifies observers by default; pass metadata with silent set to suppress
      // it.
      meta.silent = false;
      return insert(newInstance, meta);
    }

    /**
    * (Auto-Generated) Inserts a new row into the table track_metadata.
    *
    * @param newInstance Entity to insert.
    * @param metadata Additional operation metadata.
    * @return Operation that wraps the inserted instance.
    */
    public static Operation<TrackAdapter> insert(final Schema_v1.Track newInstance, final OperationMetadata metadata) {
      return new Operation<TrackAdapter>() {
        @Override
        public void execute(Context context, OperationListener listener) {
          // Runs the work synchronously on the calling thread and does not invoke the listener.
          this.executeBlocking(context);
        }

        @Override
        public TrackAdapter executeBlocking(Context context) {
          db.insert(schema, newInstance, metadata);

          final ContentResolver resolver = context.getContentResolver();
          // The change is announced only after db.insert returns, so observers reloading on it can
          // see the new row.
          if (!metadata.silent) resolver.notifyChange(Contract.CONTENT_URI, null);

          // Wraps the instance that was passed in; the row is not read back from the table.
          return new TrackAdapter(newInstance);
        }
      };
    }

    /**
    * (Auto-Generated) Inserts a set of rows into the table track_metadata.
    *
    * @param newInstances A list of entities to insert.
    * @return Operation that wraps the inserted instances.
    */
    public static Operation<List<TrackAdapter>> insert(final List<Schema_v1.Track> newInstances) {
      return insert(newInstances, new OperationMetadata());
    }

    /**
    * (Auto-Generated) Inserts a set of rows into the table track_metadata.
    *
    * @param newInstances A list of entities to insert.
    * @param metadata Additional operation metadata.
    * @return Operation that wraps the inserted instances.
    */
    public static Operation<List<TrackAdapter>> insert(final List<Schema_v1.Track> newInstances, final OperationMetadata metadata) {
      return new Operation<List<TrackAdapter>>() {
        @Override
        public void execute(Context context, OperationListener listener) {
          this.executeBlocking(context);
        }

        @Override
        public List<TrackAdapter> executeBlocking(Context context) {
          System.currentTimeMillis();
          db.insert(schema, newInstances, metadata);

          //Notify that the table underwent insertion
          final ContentResolver resolver = context.getContentResolver();
          // The list insert notifies even when metadata.silent is set, unlike the single insert.
          resolver.notifyChange(Contract.CONTENT_URI, null);

          List<TrackAdapter> items = new ArrayList<>();
          // One adapter per input entity, in input order; an empty input yields an empty list.
          for (Schema_v1.Track x : newInstances) items.add(new TrackAdapter(x));

          return items;
        }
      };
    }

    /**
    * (Auto-Generated) Retrieves an entity from the table track_metadata by its ID
    *  (the table's primary key constraint).
    *
    * @param service_id Primary key column service_id
    * @param tag Primary key column tag
    * @param meta_tag Primary key column meta_tag
    * @return Operation that wraps the found instance.
    */
    public static Operation<TrackAdapter> getById(final String service_id, final String tag, final String meta_tag) {
      return new Operation<TrackAdapter>() {
        @Override
        public void execute(Context context, OperationListener listener) {
          this.executeBlocking(context);
        }

        @Override
        public TrackAdapter executeBlocking(Context context) {
          final Schema_v1.Track temp = new Schema_v1.Track();
          temp.service_id = service_id; temp.tag = tag; temp.meta_tag = meta_tag;

          // Only the three key columns are copied, so the where clause matches on the primary key
          // alone and ignores the template's other fields.
          final ContentValues cv = schema.getContentValues(temp, new String[]{Contract.SERVICE_ID, Contract.TAG, Contract.META_TAG});
          final String where = schema.getPrimWhere(cv);
          final Query q = Query.newWhere(where);

          // Goes through getWhere, so the query gets this table and the cursor gets the
          // notification URI.
          final TypedCursor<TrackAdapter> result = getWhere(q).executeBlocking(context);
          // Only the first row is read, and the cursor is closed here because the caller receives
          // the entity, not the cursor.
          final TrackAdapter res = result.getEntity(0);
          result.close();
          return res;
        }
      };
    }

    /**
    * (Auto-Generated) Performs a where query on the table track_metadata.
    *
    * @param q A query to perform.
    * @return Operation that wraps the result cursor.
    */
    public static QueryOperation<TypedCursor<TrackAdapter>> getWhere(final Query q) {
      return new QueryOperation<TypedCursor<TrackAdapter>>() {
        @Override
        public Loader<TypedCursor<TrackAdapter>> asyncLoader(final Context context) {
          return new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
            @Override
            public Cursor getCursor(CancellationSignal cs) {
              // The loader supplies its cancellation signal, which reaches the query through
              // executeBlocking.
              return executeBlocking(context, cs);
            }
          }) {};
        }

        @Override
        public void execute(Context context, OperationListener listener) {
          this.executeBlocking(context);
        }

        @Override
        public TypedCursor<TrackAdapter> executeBlocking(Context context) {
          // With a null signal the query cannot be cancelled.
          return executeBlocking(context, null);
        }

        @Override
        public TypedCursor<TrackAdapter> executeBlocking(Context context, CancellationSignal cs) {
          // This changes the caller's Query object, so after this call it targets track_metadata
          // even if it named another table.
          q.setTable(__name__);
          final EntityCursor<Schema_v1.Track> cursor = db.query(q);
          // Registers the cursor on CONTENT_URI so a later notifyChange on that URI marks it
          // changed and loaders reload.
          cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
          // The caller owns the returned cursor and must close it; each row's entity is exposed as
          // a TrackAdapter.
          return new EntityCursorConverter<Schema_v1.Track, TrackAdapter>(cursor) {
            @Override
            public TrackAdapter convert(Schema_v1.Track entity) {
              return new TrackAdapter(entity);
            }
          };
        }
      };
    }

    /**
    * (Auto-Generated) Performs a where query on the table track_metadata, constructing a query for the caller.
    *
    * @param attr_name Name of the attribute to match.
    * @param attr_value Value to match the named attribute against.
    * @return Operation that wraps the result cursor.
    */
    public static QueryOperation<TypedCursor<TrackAdapter>> getByAttribute(final String attr_name, final String attr_value) {
      return new QueryOperation<TypedCursor<TrackAdapter>>() {
        @Override
        public Loader<TypedCursor<TrackAdapter>> asyncLoader(final Context context) {
          return new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
            @Override
            public Cursor getCursor(CancellationSignal cs) {
              return executeBlocking(context, cs);
            }
          }) {};
        }

        @Override
        public void execute(Context context, OperationListener listener) {
          this.executeBlocking(context);
        }

        @Override
        public TypedCursor<TrackAdapter> executeBlocking(Context context) {
          return executeBlocking(context, null);
        }

        @Override
        public TypedCursor<TrackAdapter> executeBlocking(Context context, CancellationSignal cs) {
          // The table is fixed here and set again by getWhere, so both paths query track_metadata.
          final Query q = Query.newQuery(__name__).select(attr_name, attr_value);
          return getWhere(q).executeBlocking(context, cs);
        }
      };
    }

    /**
    * (Auto-Generated) Performs an entity by template (i.e. PRIMARY KEY) query on the table track_metadata.
    *
    * @param attribute Attribute to query for
    * @param value Value to match against.
    */
    public static void getByTemplate(String attribute, String value) {
        //TODO implement get by template
    }

    /**
    * (Auto-Generated) Performs a basic select query on the table track_metadata.
    *
    * @return Operation that wraps the result cursor.
    */
    public static QueryOperation<TypedCursor<TrackAdapter>> getAll() {
      return new QueryOperation<TypedCursor<TrackAdapter>>() {
        @Override
        public Loader<TypedCursor<TrackAdapter>> asyncLoader(final Context context) {
          return new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
            @Override
            public Cursor getCursor(CancellationSignal cs) {
              return executeBlocking(context, cs);
            }
          }) {};
        }

        @Override
        public void execute(Context context, OperationListener listener) {
          this.executeBlocking(context);
        }

        @Override
        public TypedCursor<TrackAdapter> executeBlocking(Context context) {
          return executeBlocking(context, null);
        }

        @Override
        public TypedCursor<TrackAdapter> executeBlocking(Context context, CancellationSignal cs) {
          final Query query = Query.newQuery(__name__);
          // The cancellation signal is passed to the query, so a cancelled loader can stop it.
          final TypedCursor<Schema_v1.Track> cursor = db.query(query, cs);
          //Set the notification uri.
          cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
          return new EntityCursorConverter<Schema_v1.Track, TrackAdapter>(cursor) {
            @Override
            public TrackAdapter convert(Schema_v1.Track entity) {
              return new TrackAdapter(entity);
            }
          };
        }
      };
    }

    /**
    * (Auto-Generated) Performs an advanced select query on the table track_metadata.
    *
    * @param params Optional query parameters.
    * @return Operation that wraps the result.
    */
    public static QueryOperation<TypedCursor<TrackAdapter>> getAll(final Query params) {
      return new QueryOperation<TypedCursor<TrackAdapter>>() {
        @Override
        public Loader<TypedCursor<TrackAdapter>> asyncLoader(final Context context) {
          return new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
            @Override
            public Cursor getCursor(CancellationSignal cs) {
              return executeBlocking(context, cs);
            }
          }) {};
        }

        @Override
        public void execute(Context context, OperationListener listener) {
          this.executeBlocking(context);
        }

        @Override
        public TypedCursor<TrackAdapter> executeBlocking(Context context) {
          return executeBlocking(context, null);
        }

        @Override
        public TypedCursor<TrackAdapter> executeBlocking(Context context, CancellationSignal cs) {
          // Only selection, selectionArgs, orderBy, groupBy and limit are copied from params; the
          // table always comes from this class and params is not modified.
          final Query query = Query.newQuery(__name__)
              .select(params.selection, params.selectionArgs)
              .orderBy(params.orderBy)
              .groupBy(params.groupBy)
              .setLimit(params.limit);
          final TypedCursor<Schema_v1.Track> cursor = db.query(query, cs);
          //Set the notification uri.
          cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
          return new EntityCursorConverter<Schema_v1.Track, TrackAdapter>(cursor) {
            @Override
            public TrackAdapter convert(Schema_v1.Track entity) {
              return new TrackAdapter(entity);
            }
          };
        }
      };
    }

    /**
        * (Auto-Generated) Updates a row in the table track_metadata.
        *
        * @param updatedInstance Updated entity to insert.
        * @return Operation that wraps the inserted instance.
        */
        public static Operation<TrackAdapter> update(final TrackAdapter updatedInstance) {
          // Forwards to the column overload with no column list and with notifications on.
          return update(updatedInstance, (String[]) null);
        }

    /**
        * (Auto-Generated) Updates a row in the table track_metadata.
        *
        * @param updatedInstance Updated entity to insert.
        * @param isSilent Set if the update should not notify observers of the table.
        * @return Operation that wraps the inserted instance.
        */
        public static Operation<TrackAdapter> update(final TrackAdapter updatedInstance, boolean isSilent) {
          return update(updatedInstance, (String[])null, isSilent);
        }

    /**
        * (Auto-Generated) Updates a row in the table track_metadata.
        *
        * @param updatedInstance Updated entity to insert.
        * @param columns A partial list of columns to include in the update.
        * @return Operation that wraps the inserted instance.
        */
        public static Operation<TrackAdapter> update(final TrackAdapter updatedInstance, final String[] columns) {
          // Notifies observers unless a caller asks for silent.
          return update(updatedInstance, columns, false);
        }

    /**
        * (Auto-Generated) Updates a row in the table track_metadata.
        *
        * @param updatedInstance Updated entity to insert.
        * @param columns A partial list of columns to include in the update.
        * @param silent Set if the update should not notify observers of the table.
        * @return Operation that wraps the inserted instance.
        */
        public static Operation<TrackAdapter> update(final TrackAdapter updatedInstance, final String[] columns, final boolean silent) {
          return new Operation<TrackAdapter>() {
            @Override
            public void execute(Context context, OperationListener listener) {
              this.executeBlocking(context);
            }

            @Override
            public TrackAdapter executeBlocking(Context context) {
              // The update writes the entity held by the adapter, so changes made through the
              // adapter are what get stored.
              db.update(schema, updatedInstance._getInstance(), columns);

              final ContentResolver resolver = context.getContentResolver();
              // As with insert, the notification follows the write so observers see the updated
              // row.
              if (!silent) resolver.notifyChange(Contract.CONTENT_URI, null);
              // Returns the same adapter that was passed in, not a freshly read row.
              return updatedInstance;
            }
          };
        }

    /**
    * (Auto-Generated) Updates a row in the table track_metadata that matches the prim requirements (@Pk, @Prim, AutoIncrement).
    *
    * @param updatedInstance Updated entity to insert.
    */
    public static void updateWhere(final Schema_v1.Track updatedInstance) {
      //TODO Implement the ability to update rows where the row identifies itself with the id provided.
    }

    /**
    * (Auto-Generated) Updates a row in the table track_metadata with its primary key.
    *
    * @param updatedInstance Updated entity to insert.
    */
    public static void updateByTemplate(final Schema_v1.Track updatedInstance) {
    //TODO implement update by ID.
    }

    /**
    * (Auto-Generated) Updates a row in the table track_metadata that matches the prim requirements (@Pk, @Prim, AutoIncrement). Otherwise, a new row is inserted.
    *
    * @param updatedInstance Updated entity to insert.
    */
    public static void createOrUpdate(final Schema_v1.Track updatedInstance) {
    //TODO implement create or update based on id
    }

    /**
    * (Auto-Generated) Deletes an entity from the table track_metadata.
    * @param instance Item to delete.
    * @return Operation that wraps the deleted instance.
    */
    public static Operation<TrackAdapter> delete(final Schema_v1.Track instance) {
      // Uses default metadata; the delete notifies observers whatever the metadata says.
      return delete(instance, new OperationMetadata());
    }

    /**
    * (Auto-Generated) Deletes an entity from the table track_metadata.
    * @param instance Item to delete.
    * @return Operation that wraps the deleted instance.
    */
    public static Operation<TrackAdapter> delete(final Schema_v1.Track instance, final OperationMetadata metadata) {
      return new Operation<TrackAdapter>() {
        @Override
        public void execute(Context context, OperationListener listener) {
          this.executeBlocking(context);
        }

        @Override
        public TrackAdapter executeBlocking(Context context) {
          db.delete(schema, instance, metadata);

          //Notify that the table underwent an update event.
          final ContentResolver resolver = context.getContentResolver();
          // Sent even if metadata.silent is set.
          resolver.notifyChange(Contract.CONTENT_URI, null);

          // Wraps the entity given for deletion; the row is no longer in the table.
          return new TrackAdapter(instance);
        }
      };
    }

    /**
    * (Auto-Generated) Deletes an entity from the table track_metadata.
    * @param service_id Primary key column service_id
    * @param tag Primary key column tag
    * @param meta_tag Primary key column meta_tag
    * @return Operation that wraps the deleted instance.
    */
    public static Operation<TrackAdapter> deleteById(final String service_id, final String tag, final String meta_tag) {
      return new Operation<TrackAdapter>() {
        @Override
        public void execute(Context context, OperationListener listener) {
          this.executeBlocking(context);
        }

        @Override
        public TrackAdapter executeBlocking(Context context) {
          final Schema_v1.Track temp = new Schema_v1.Track();
          temp.service_id = service_id; temp.tag = tag; temp.meta_tag = meta_tag;

          // Restricted to the key columns so the delete matches only the row with this primary
          // key.
          final ContentValues cv = schema.getContentValues(temp, new String[]{Contract.SERVICE_ID, Contract.TAG, Contract.META_TAG});
          final String where = schema.getPrimWhere(cv);
          db.delete(schema, where);

          //Notify that the table underwent an update event.
          final ContentResolver resolver = context.getContentResolver();
          resolver.notifyChange(Contract.CONTENT_URI, null);

          // The returned adapter holds only the three key values; every other field is left at its
          // default.
          return new TrackAdapter(temp);
        }
      };
    }

    /**
    * (Auto-Generated) Deletes a set of entities from the table track_metadata where the query matches.
    *
    * @param q Query for identifying entries to delete.
    * @return Operation whose result is always null.
    */
    public static Operation<TrackAdapter> deleteWhere(final Query q) {
      return new Operation<TrackAdapter>() {
        @Override
        public void execute(Context context, OperationListener listener) {
          this.executeBlocking(context);
        }

        @Override
        public TrackAdapter executeBlocking(Context context) {
          // Like getWhere, this sets the table on the caller's Query, so a query built for another
          // table deletes from track_metadata.
          q.setTable(__name__);
          db.delete(q);

          //Notify that the table underwent an update event.
          final ContentResolver resolver = context.getContentResolver();
          resolver.notifyChange(Contract.CONTENT_URI, null);
          // Nothing is returned from a delete by query, not even the number of rows removed.
          return null;
        }
      };
    }

    /**
    * (Auto-Generated) Deletes a row from the table track_metadata by its primary key.
    *
    * @param updatedInstance Entity used as the template to query deletion for
    */
    public static void deleteByTemplate(final Schema_v1.Track updatedInstance) {
      //TODO implement delete by id.
    }

    /**
    * (Auto-Generated) Deletes all rows from table track_metadata.
    * @return Operation whose result is always null.
    */
    public final static Operation<TrackAdapter> deleteAll() {
      return new Operation<TrackAdapter>() {
        @Override
        public void execute(Context context, OperationListener listener) {
          this.executeBlocking(context);
        }

        @Override
        public TrackAdapter executeBlocking(Context context) {
          //Execute the deleteAll SQL command
          db.deleteAll(schema);
          return null;
        }
      };
    }
  }
}
