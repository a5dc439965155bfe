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
   * Access to the album_members table. Each method except the empty ones returns an Operation that
   * does no work until executeBlocking or execute is called with a Context.
   */
  public static final class Album_members extends ObservableDB<AlbumMemberAdapter> {
    private static final Database db = DatabaseWrapper.getInstance().getDb("AutoBeatV5");
    private static final String __name__ = "album_members";
    /**
     * Looked up from db during class initialisation, so db must stay declared above this field. A
     * static initialiser that runs in textual order would otherwise see db as null.
     */
    private static final TableSchema<Schema_v1.AlbumMember> schema = db.getTableSchema(__name__);

    public static final class Contract {
      public static final String TAG = "tag";
      public static final String TYPE = "type";
      public static final String TABLE_NAME = "album_members";
      public static final String TRACK_ID = "track_id";
      public static final String ALBUM_ID = "album_id";
      public static final String TRACK_POSITION = "track_position";
      /**
       * Notification key shared by every query and write here. Query cursors register on it, and
       * writes call notifyChange on it, so open loaders reload.
       */
      public static final Uri CONTENT_URI = Uri.parse("content://com.brilalia.autobeat.provider/album_members");
    }

    public static void register(AlbumMemberAdapter trackAdapter) {
    }

    protected static final TableSchema<Schema_v1.AlbumMember> getSchema() {
      return schema;
    }

    public static Operation<AlbumMemberAdapter> insert(Schema_v1.AlbumMember newInstance) {
      OperationMetadata meta = new OperationMetadata();
      // Set explicitly so that a single insert notifies observers unless the caller passes its own
      // metadata.
      meta.silent = false;
      return insert(newInstance, meta);
    }

    public static Operation<AlbumMemberAdapter> insert(final Schema_v1.AlbumMember newInstance, final OperationMetadata metadata) {
      return new Operation<AlbumMemberAdapter>() {
        @Override
        public AlbumMemberAdapter executeBlocking(Context context) {
          db.insert(schema, newInstance, metadata);
          ContentResolver resolver = context.getContentResolver();

          // A silent operation still writes the row but leaves observers unaware until some other
          // change is notified.
          if(!metadata.silent) {
            resolver.notifyChange(Contract.CONTENT_URI, null);
          }

          return new AlbumMemberAdapter(newInstance);
        }

        @Override
        public void execute(Context context, OperationListener listener) {
          // Runs the same work synchronously on the calling thread.
          executeBlocking(context);
        }
      };
    }

    public static Operation<List<AlbumMemberAdapter>> insert(final List<Schema_v1.AlbumMember> newInstances) {
      // Uses fresh default metadata.
      return insert(newInstances, new OperationMetadata());
    }

    public static Operation<List<AlbumMemberAdapter>> insert(final List<Schema_v1.AlbumMember> newInstances, final OperationMetadata metadata) {
      return new Operation<List<AlbumMemberAdapter>>() {
        @Override
        public List<AlbumMemberAdapter> executeBlocking(Context context) {
          long t = System.currentTimeMillis();
          db.insert(schema, newInstances, metadata);
          ContentResolver resolver = context.getContentResolver();
          // Notifies once for the whole batch, whatever metadata.silent holds.
          resolver.notifyChange(Contract.CONTENT_URI, null);
          List<AlbumMemberAdapter> items = new ArrayList<>();
          // Wraps the same objects that were passed in, in list order. An empty list yields an
          // empty result list.
          for (Schema_v1.AlbumMember x : newInstances) {
            items.add(new AlbumMemberAdapter(x));
          }
          return items;
        }

        @Override
        public void execute(Context context, OperationListener listener) {
          executeBlocking(context);
        }
      };
    }

    public static Operation<AlbumMemberAdapter> getById(final String track_id, final String album_id) {
      return new Operation<AlbumMemberAdapter>() {
        @Override
        public AlbumMemberAdapter executeBlocking(Context context) {
          // The key is the pair (track_id, album_id). Only those two columns go into the
          // ContentValues, so the WHERE clause built from them matches on the primary key alone.
          Schema_v1.AlbumMember temp = new Schema_v1.AlbumMember();
          temp.track_id = track_id;
          temp.album_id = album_id;
          ContentValues cv = schema.getContentValues(temp, new String[]{"track_id", "album_id"});
          String where = schema.getPrimWhere(cv);
          Query q = Query.newWhere(where);
          TypedCursor<AlbumMemberAdapter> result = getWhere(q).executeBlocking(context);
          // Takes the first row of the result. The cursor is closed here, before the adapter is
          // returned.
          AlbumMemberAdapter res = result.getEntity(0);
          result.close();
          return res;
        }

        @Override
        public void execute(Context context, OperationListener listener) {
          executeBlocking(context);
        }
      };
    }

    public static QueryOperation<TypedCursor<AlbumMemberAdapter>> getWhere(final Query q) {
      return new QueryOperation<TypedCursor<AlbumMemberAdapter>>() {
        @Override
        public Loader<TypedCursor<AlbumMemberAdapter>> asyncLoader(final Context context) {
          return new LightCursorLoader<AlbumMemberAdapter>(context, new LightCursorLoader.ICursorProvider() {
            @Override
            public Cursor getCursor(CancellationSignal cs) {
              return executeBlocking(context, cs);
            }
          }) {
          };
        }

        @Override
        public TypedCursor<AlbumMemberAdapter> executeBlocking(Context context) {
          // Blocking variant without cancellation. The query cannot be interrupted once started.
          return executeBlocking(context, null);
        }

        @Override
        public TypedCursor<AlbumMemberAdapter> executeBlocking(Context context, CancellationSignal cs) {
          // Mutates the caller's Query, so a Query passed here is pinned to this table afterwards.
          q.setTable(__name__);
          EntityCursor<Schema_v1.AlbumMember> cursor = db.query(q);
          // Registers the cursor on CONTENT_URI so that a later insert, update or delete that
          // notifies it makes loaders over this cursor reload.
          cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
          // Rows are exposed as AlbumMemberAdapter through convert. The converter takes over the
          // underlying entity cursor.
          return new EntityCursorConverter<Schema_v1.AlbumMember, AlbumMemberAdapter>(cursor) {
            @Override
            public AlbumMemberAdapter convert(Schema_v1.AlbumMember entity) {
              return new AlbumMemberAdapter(entity);
            }
          };

        }

        @Override
        public void execute(Context context, OperationListener listener) {
          executeBlocking(context);
        }
      };
    }

    public static QueryOperation<TypedCursor<AlbumMemberAdapter>> getByAttribute(final String attr_name, final String attr_value) {
      return new QueryOperation<TypedCursor<AlbumMemberAdapter>>() {
        @Override
        public Loader<TypedCursor<AlbumMemberAdapter>> asyncLoader(final Context context) {
          return new LightCursorLoader<AlbumMemberAdapter>(context, new LightCursorLoader.ICursorProvider() {
            @Override
            public Cursor getCursor(CancellationSignal cs) {
              return executeBlocking(context, cs);
            }
          }) {
          };
        }

        @Override
        public TypedCursor<AlbumMemberAdapter> executeBlocking(Context context) {
          return executeBlocking(context, null);
        }

        @Override
        public TypedCursor<AlbumMemberAdapter> executeBlocking(Context context, CancellationSignal cs) {
          // Runs through getWhere so the table name and notification URI are applied exactly as
          // for any other filtered query.
          return getWhere(Query.newQuery(__name__).select(attr_name, attr_value)).executeBlocking(context, cs);
        }

        @Override
        public void execute(Context context, OperationListener listener) {
          executeBlocking(context);
        }
      };

    }

    public static void getByTemplate(String attribute, String value) {

    }

    public static QueryOperation<TypedCursor<AlbumMemberAdapter>> getAll() {
      return new QueryOperation<TypedCursor<AlbumMemberAdapter>>() {
        @Override
        public Loader<TypedCursor<AlbumMemberAdapter>> asyncLoader(final Context context) {
          return new LightCursorLoader<AlbumMemberAdapter>(context, new LightCursorLoader.ICursorProvider() {
            @Override
            public Cursor getCursor(CancellationSignal cs) {
              // The loader's CancellationSignal is forwarded into db.query, so a cancelled load
              // can abort the query.
              return executeBlocking(context, cs);
            }
          }) {
          };
        }

        @Override
        public TypedCursor<AlbumMemberAdapter> executeBlocking(Context context) {
          return executeBlocking(context, null);
        }

        @Override
        public TypedCursor<AlbumMemberAdapter> executeBlocking(Context context, CancellationSignal cs) {
          Query query = Query.newQuery(__name__);
          TypedCursor<Schema_v1.AlbumMember> cursor = db.query(query, cs);
          cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
          return new EntityCursorConverter<Schema_v1.AlbumMember, AlbumMemberAdapter>(cursor) {
            @Override
            public AlbumMemberAdapter convert(Schema_v1.AlbumMember entity) {
              return new AlbumMemberAdapter(entity);
            }
          };
        }

        @Override
        public void execute(Context context, OperationListener listener) {
          executeBlocking(context);
        }
      };
    }

    public static QueryOperation<TypedCursor<AlbumMemberAdapter>> getAll(final Query params) {
      return new QueryOperation<TypedCursor<AlbumMemberAdapter>>() {
        @Override
        public Loader<TypedCursor<AlbumMemberAdapter>> asyncLoader(final Context context) {
          return new LightCursorLoader<AlbumMemberAdapter>(context, new LightCursorLoader.ICursorProvider() {
            @Override
            public Cursor getCursor(CancellationSignal cs) {
              return executeBlocking(context, cs);
            }
          }) {
          };
        }

        @Override
        public TypedCursor<AlbumMemberAdapter> executeBlocking(Context context) {
          return executeBlocking(context, null);
        }

        @Override
        public TypedCursor<AlbumMemberAdapter> executeBlocking(Context context, CancellationSignal cs) {
          // Builds a fresh Query from selected fields of params. Only selection, selectionArgs,
          // orderBy, groupBy and limit are carried over, and params itself is left unmodified.
          Query query = Query.newQuery(__name__).select(params.selection, params.selectionArgs)
              .orderBy(params.orderBy)
              .groupBy(params.groupBy)
              .setLimit(params.limit);

          TypedCursor<Schema_v1.AlbumMember> cursor = db.query(query, cs);
          cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
          return new EntityCursorConverter<Schema_v1.AlbumMember, AlbumMemberAdapter>(cursor) {
            @Override
            public AlbumMemberAdapter convert(Schema_v1.AlbumMember entity) {
              return new AlbumMemberAdapter(entity);
            }
          };
        }

        @Override
        public void execute(Context context, OperationListener listener) {
          executeBlocking(context);
        }
      };
    }

    public static Operation<AlbumMemberAdapter> update(AlbumMemberAdapter updatedInstance) {
      // A null columns array is passed through to db.update unchanged. The update is not silent.
      return update(updatedInstance, null);
    }

    public static Operation<AlbumMemberAdapter> update(AlbumMemberAdapter updatedInstance, boolean isSilent) {
      return update(updatedInstance, null, isSilent);
    }

    public static Operation<AlbumMemberAdapter> update(AlbumMemberAdapter updatedInstance, final String[] columns) {
      // Defaults to notifying observers.
      return update(updatedInstance, columns, false);
    }

    public static Operation<AlbumMemberAdapter> update(final AlbumMemberAdapter updatedInstance, final String[] columns, final boolean silent) {
      return new Operation<AlbumMemberAdapter>() {

        @Override
        public AlbumMemberAdapter executeBlocking(Context context) {
          // Writes the entity wrapped by the adapter. The same adapter object is returned, not a
          // reloaded copy.
          db.update(schema, updatedInstance._getInstance(), columns);
          ContentResolver resolver = context.getContentResolver();
          if (!silent) {
            resolver.notifyChange(Contract.CONTENT_URI, null);
          }
          return updatedInstance;
        }

        @Override
        public void execute(Context context, OperationListener listener) {
          executeBlocking(context);
        }
      };
    }

    public static void updateWhere(Schema_v1.AlbumMember updatedInstance) {

    }

    public static void updateByTemplate(Schema_v1.AlbumMember updatedInstance) {

    }

    public static void createOrUpdate(Schema_v1.AlbumMember updatedInstance) {

    }

    public static Operation<AlbumMemberAdapter> delete(final Schema_v1.AlbumMember instance) {
      return delete(instance, new OperationMetadata());
    }

    public static Operation<AlbumMemberAdapter> delete(final Schema_v1.AlbumMember instance, final OperationMetadata metadata) {
      return new Operation<AlbumMemberAdapter>() {
        @Override
        public AlbumMemberAdapter executeBlocking(Context context) {
          // Removes the row matching this instance and returns a new adapter around the object
          // that was passed in.
          db.delete(schema, instance, metadata);
          ContentResolver resolver = context.getContentResolver();
          resolver.notifyChange(Contract.CONTENT_URI, null);

          return new AlbumMemberAdapter(instance);
        }

        @Override
        public void execute(Context context, OperationListener listener) {
          executeBlocking(context);
        }
      };
    }

    public static Operation<AlbumMemberAdapter> deleteById(final String track_id, final String album_id) {
      return new Operation<AlbumMemberAdapter>() {
        @Override
        public AlbumMemberAdapter executeBlocking(Context context) {
          Schema_v1.AlbumMember temp = new Schema_v1.AlbumMember();
          temp.track_id = track_id;
          temp.album_id = album_id;
          ContentValues cv = schema.getContentValues(temp, new String[]{"track_id", "album_id"});
          String where = schema.getPrimWhere(cv);
          db.delete(schema, where);
          ContentResolver resolver = context.getContentResolver();
          resolver.notifyChange(Contract.CONTENT_URI, null);

          // The returned adapter holds only the two key fields, not the deleted row's other
          // columns.
          return new AlbumMemberAdapter(temp);
        }

        @Override
        public void execute(Context context, OperationListener listener) {
          executeBlocking(context);
        }
      };
    }

    public static Operation<AlbumMemberAdapter> deleteWhere(final Query q) {
      return new Operation<AlbumMemberAdapter>() {
        @Override
        public AlbumMemberAdapter executeBlocking(Context context) {
          q.setTable(__name__);
          // Deletes by the caller's Query after pinning it to this table. There is no single
          // entity to return, hence null.
          db.delete(q);
          ContentResolver resolver = context.getContentResolver();
          resolver.notifyChange(Contract.CONTENT_URI, null);

          return null;
        }

        @Override
        public void execute(Context context, OperationListener listener) {
          executeBlocking(context);
        }
      };
    }

    public static void deleteByTemplate(Schema_v1.AlbumMember updatedInstance) {

    }

    public static final Operation<AlbumMemberAdapter> deleteAll() {
      return new Operation<AlbumMemberAdapter>() {
        @Override
        public AlbumMemberAdapter executeBlocking(Context context) {
          // Clears the whole table and returns null.
          db.deleteAll(schema);

          return null;
        }

        @Override
        public void execute(Context context, OperationListener listener) {
          executeBlocking(context);
        }
      };
    }
  }

}
