/*
 * Provides one static data-access class per table of a single database; each class holds its own
 * Database handle from DatabaseWrapper, its table name and its TableSchema. The methods that
 * return Operation or QueryOperation only build an object; no database work happens until the
 * caller runs executeBlocking, execute, or the Loader from asyncLoader. Writes go through
 * db.insert, db.update or db.delete and then, in most cases, post a ContentResolver change on the
 * table's CONTENT_URI; single inserts and updates skip that step when their silent flag is set.
 * Reads return TypedCursors that are registered on the same URI and that turn each row entity into
 * the table's adapter type. Key lookups fill a temporary entity with the key fields, let the
 * schema build a WHERE string from them, and reuse the class's own getWhere or db.delete.
 */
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
import com.brilalia.autobeat.model.Schema_v1.AutobeatMetaInfo;
import com.brilalia.autobeat.model.Schema_v1.Track;
import com.brilalia.sqlight.Database;
import com.brilalia.sqlight.DatabaseWrapper;
import com.brilalia.sqlight.Loaders.LightCursorLoader;
import com.brilalia.sqlight.Loaders.LightCursorLoader.ICursorProvider;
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

/**
 * Holds no state or behaviour of its own and only groups the per-table classes. Each nested class
 * initialises its own db, __name__ and schema fields the first time that nested class is actually
 * used.
 */
public final class LightDB {

  /**
   * Operations on album_members rows, which getById and deleteById identify by the pair track_id
   * and album_id. Every result wraps a Schema_v1.AlbumMember entity in an AlbumMemberAdapter.
   */
  public static final class Album_members extends ObservableDB<AlbumMemberAdapter> {
    /**
     * Resolved once, during this class's static initialisation. Every Operation below shares it,
     * including Operations that are created now and run much later.
     */
    private static final Database db = DatabaseWrapper.getInstance().getDb("AutoBeatV5");
    /**
     * Private copy of the table name, used by the queries and deletes below. It holds the same
     * text as Contract.TABLE_NAME, but the operations here never read that constant.
     */
    private static final String __name__ = "album_members";
    /**
     * Must stay below db: static fields initialise in source order, so moving this line above db
     * would call getTableSchema on a handle that is still null.
     */
    private static final TableSchema<Schema_v1.AlbumMember> schema = db.getTableSchema(__name__);

    /**
     * Column names for callers. CONTENT_URI is also the link between writes and reads here: the
     * write methods notify it, and every returned cursor is registered on it.
     */
    public static final class Contract {
      public static final String TAG = "tag";
      public static final String TYPE = "type";
      public static final String TABLE_NAME = "album_members";
      public static final String TRACK_ID = "track_id";
      public static final String ALBUM_ID = "album_id";
      public static final String TRACK_POSITION = "track_position";
      public static final Uri CONTENT_URI = Uri.parse("content://com.brilalia.autobeat.provider/album_members");
    }

    public static void register(AlbumMemberAdapter trackAdapter) {
    }

    /**
     * Returns the shared static schema object itself, the same one that every operation in this
     * class passes to db.
     */
    protected static final TableSchema<Schema_v1.AlbumMember> getSchema() {
      return schema;
    }

    /**
     * Sets silent to false explicitly before delegating, so a row inserted through this overload
     * always triggers a change notification.
     */
    public static Operation<AlbumMemberAdapter> insert(Schema_v1.AlbumMember newInstance) {
      OperationMetadata meta = new OperationMetadata();
      meta.silent = false;
      return insert(newInstance, meta);
    }

    /**
     * The metadata is captured by reference and read only when executeBlocking runs. Changing
     * metadata.silent after creating the Operation but before running it therefore still decides
     * whether observers hear about the insert.
     */
    public static Operation<AlbumMemberAdapter> insert(final Schema_v1.AlbumMember newInstance, final OperationMetadata metadata) {
      return new Operation<AlbumMemberAdapter>() {
        // Steps run in the order write, notify, wrap, so an observer woken by the change can
        // already read the row. The result wraps the caller's own entity object, not a row read
        // back from the table.
        @Override
        public AlbumMemberAdapter executeBlocking(Context context) {
          db.insert(schema, newInstance, metadata);
          ContentResolver resolver = context.getContentResolver();

          if(!metadata.silent) {
            resolver.notifyChange(Contract.CONTENT_URI, null);
          }

          return new AlbumMemberAdapter(newInstance);
        }

        // Runs the blocking work on the calling thread and passes its result to onSuccess. An
        // exception from db.insert propagates out of execute, and the listener is never called.
        @Override
        public void execute(Context context, OperationListener listener) {
          listener.onSuccess(executeBlocking(context));
        }
      };
    }

    /**
     * Passes a new OperationMetadata with its default field values, unlike the single-row
     * overload, which forces silent to false.
     */
    public static Operation<List<AlbumMemberAdapter>> insert(final List<Schema_v1.AlbumMember> newInstances) {
      return insert(newInstances, new OperationMetadata());
    }

    public static Operation<List<AlbumMemberAdapter>> insert(final List<Schema_v1.AlbumMember> newInstances, final OperationMetadata metadata) {
      return new Operation<List<AlbumMemberAdapter>>() {
        // One db.insert call handles the whole list, followed by one notification for the batch.
        // That notification is posted without checking metadata.silent, so in this path the silent
        // flag reaches db.insert only.
        @Override
        public List<AlbumMemberAdapter> executeBlocking(Context context) {
          long t = System.currentTimeMillis();
          db.insert(schema, newInstances, metadata);
          ContentResolver resolver = context.getContentResolver();
          resolver.notifyChange(Contract.CONTENT_URI, null);
          // Builds one adapter per entity, in input order: an input of 3 entities gives 3 adapters
          // at positions 0 to 2. An empty input gives an empty list, but the notification above
          // has still been sent.
          List<AlbumMemberAdapter> items = new ArrayList<>();
          for (Schema_v1.AlbumMember x : newInstances) {
            items.add(new AlbumMemberAdapter(x));
          }
          return items;
        }

        @Override
        public void execute(Context context, OperationListener listener) {
          listener.onSuccess(executeBlocking(context));
        }
      };
    }

    /**
     * Finds one album_members row by its two key values; nothing touches the database until the
     * returned Operation is executed.
     */
    public static Operation<AlbumMemberAdapter> getById(final String track_id, final String album_id) {
      return new Operation<AlbumMemberAdapter>() {
        // Builds a key-only entity, asks the schema for a where clause from it, and reuses
        // getWhere, so the table name, URI registration and adapter conversion are all set in one
        // place.
        @Override
        public AlbumMemberAdapter executeBlocking(Context context) {
          Schema_v1.AlbumMember temp = new Schema_v1.AlbumMember();
          temp.track_id = track_id;
          temp.album_id = album_id;
          // Only the two named key columns are copied into the ContentValues. The other fields of
          // temp stay unset and play no part in the lookup.
          ContentValues cv = schema.getContentValues(temp, new String[]{"track_id", "album_id"});
          String where = schema.getPrimWhere(cv);
          // The where string becomes the whole selection of the query; getWhere fills in the table
          // name when the query runs.
          Query q = Query.newWhere(where);
          TypedCursor<AlbumMemberAdapter> result = getWhere(q).executeBlocking(context);
          // Reads the row at position 0 and closes the cursor before returning, so only that
          // converted adapter leaves this method and no cursor stays open.
          AlbumMemberAdapter res = result.getEntity(0);
          result.close();
          return res;
        }

        @Override
        public void execute(Context context, OperationListener listener) {
          listener.onSuccess(executeBlocking(context));
        }
      };
    }

    /**
     * The caller's Query is changed: each run calls setTable on it, so afterwards that object
     * points at album_members whatever table it was first built for.
     */
    public static QueryOperation<TypedCursor<AlbumMemberAdapter>> getWhere(final Query q) {
      return new QueryOperation<TypedCursor<AlbumMemberAdapter>>() {
        // Wraps the cancellable executeBlocking in an ICursorProvider, so LightCursorLoader can
        // pass its own CancellationSignal through to db.query when it loads.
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

        // Non-cancellable form: it forwards a null signal, so this call offers no way to stop the
        // query once it has started.
        @Override
        public TypedCursor<AlbumMemberAdapter> executeBlocking(Context context) {
          return executeBlocking(context, null);
        }

        // The raw cursor is registered on CONTENT_URI before it is wrapped. Because of this, the
        // notifyChange calls made by this class's write methods reach whichever cursor the caller
        // or loader holds.
        @Override
        public TypedCursor<AlbumMemberAdapter> executeBlocking(Context context, CancellationSignal cs) {
          q.setTable(__name__);
          EntityCursor<Schema_v1.AlbumMember> cursor = db.query(q, cs);
          cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
          // EntityCursorConverter passes each row entity to convert, which builds a new
          // AlbumMemberAdapter around it; the converter itself is the TypedCursor that callers
          // receive.
          return new EntityCursorConverter<Schema_v1.AlbumMember, AlbumMemberAdapter>(cursor) {
            @Override
            public AlbumMemberAdapter convert(Schema_v1.AlbumMember entity) {
              return new AlbumMemberAdapter(entity);
            }
          };

        }

        // Hands the open cursor to onSuccess. Nothing in this operation closes it afterwards, so
        // closing it is the listener's job.
        @Override
        public void execute(Context context, OperationListener listener) {
          listener.onSuccess(executeBlocking(context));
        }
      };
    }

    /**
     * Builds a one-condition query from a column name and a value. attr_name fills the selection
     * slot of Query.select and attr_value fills its argument slot, so how the two combine is
     * decided by select.
     */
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

        // Builds a fresh query on each run and delegates to getWhere, which sets the same table
        // again, registers the URI, converts the rows and passes the loader's signal through.
        @Override
        public TypedCursor<AlbumMemberAdapter> executeBlocking(Context context, CancellationSignal cs) {
          return getWhere(Query.newQuery(__name__).select(attr_name, attr_value)).executeBlocking(context, cs);
        }

        @Override
        public void execute(Context context, OperationListener listener) {
          listener.onSuccess(executeBlocking(context));
        }
      };

    }

    public static void getByTemplate(String attribute, String value) {

    }

    /**
     * Reads the whole table: the query is built from the table name alone, with no selection,
     * ordering, grouping or limit.
     */
    public static QueryOperation<TypedCursor<AlbumMemberAdapter>> getAll() {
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

        // Builds its own Query on every run, so, unlike getWhere, it changes no object owned by
        // the caller; the rest follows the same steps as getWhere.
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
          listener.onSuccess(executeBlocking(context));
        }
      };
    }

    /**
     * Uses params only to carry five settings. Its table and any other fields are ignored, because
     * a new query on album_members is built from it, and params itself is never modified.
     */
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

        // Example: params with orderBy set to track_position, limit 10 and no selection becomes a
        // query on album_members with that order and that limit. Params is read at run time, so
        // later edits to it apply to later runs.
        @Override
        public TypedCursor<AlbumMemberAdapter> executeBlocking(Context context, CancellationSignal cs) {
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
          listener.onSuccess(executeBlocking(context));
        }
      };
    }

    /**
     * A bare null cannot bind to a boolean parameter, so Java picks the String[] overload. The
     * call therefore ends in the three-argument form with no column list and silent set to false.
     */
    public static Operation<AlbumMemberAdapter> update(AlbumMemberAdapter updatedInstance) {
      return update(updatedInstance, null);
    }

    /**
     * Keeps the column list null and passes the caller's silent flag through.
     */
    public static Operation<AlbumMemberAdapter> update(AlbumMemberAdapter updatedInstance, boolean isSilent) {
      return update(updatedInstance, null, isSilent);
    }

    /**
     * Silent is fixed to false here, so this overload always notifies after writing.
     */
    public static Operation<AlbumMemberAdapter> update(AlbumMemberAdapter updatedInstance, final String[] columns) {
      return update(updatedInstance, columns, false);
    }

    /**
     * Writes the adapter's wrapped entity with the given column list, which is null when called
     * from the shorter overloads. It returns the same adapter object that was passed in, not a
     * re-read copy.
     */
    public static Operation<AlbumMemberAdapter> update(final AlbumMemberAdapter updatedInstance, final String[] columns, final boolean silent) {
      return new Operation<AlbumMemberAdapter>() {

        @Override
        public AlbumMemberAdapter executeBlocking(Context context) {
          db.update(schema, updatedInstance._getInstance(), columns);
          ContentResolver resolver = context.getContentResolver();
          if (!silent) {
            resolver.notifyChange(Contract.CONTENT_URI, null);
          }
          return updatedInstance;
        }

        @Override
        public void execute(Context context, OperationListener listener) {
          listener.onSuccess(executeBlocking(context));
        }
      };
    }

    public static void updateWhere(Schema_v1.AlbumMember updatedInstance) {

    }

    public static void updateByTemplate(Schema_v1.AlbumMember updatedInstance) {

    }

    public static void createOrUpdate(Schema_v1.AlbumMember updatedInstance) {

    }

    /**
     * Delegates with a default OperationMetadata. The delete path notifies without reading the
     * metadata, so deletions through this class always post a change.
     */
    public static Operation<AlbumMemberAdapter> delete(final Schema_v1.AlbumMember instance) {
      return delete(instance, new OperationMetadata());
    }

    public static Operation<AlbumMemberAdapter> delete(final Schema_v1.AlbumMember instance, final OperationMetadata metadata) {
      return new Operation<AlbumMemberAdapter>() {
        // Deletes using the whole entity, notifies unconditionally, and returns a new adapter
        // around that entity, so its field values stay readable after the row is gone.
        @Override
        public AlbumMemberAdapter executeBlocking(Context context) {
          db.delete(schema, instance, metadata);
          ContentResolver resolver = context.getContentResolver();
          resolver.notifyChange(Contract.CONTENT_URI, null);

          return new AlbumMemberAdapter(instance);
        }

        @Override
        public void execute(Context context, OperationListener listener) {
          listener.onSuccess(executeBlocking(context));
        }
      };
    }

    /**
     * Uses the same key-to-where steps as getById, but the where string goes straight to db.delete
     * together with the schema instead of through a Query.
     */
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

          // The returned adapter wraps the key-only temp entity. Every field except track_id and
          // album_id is unset in it, so it does not describe the row that was removed.
          return new AlbumMemberAdapter(temp);
        }

        @Override
        public void execute(Context context, OperationListener listener) {
          listener.onSuccess(executeBlocking(context));
        }
      };
    }

    /**
     * Sets the caller's Query to album_members before db.delete runs it; the Operation always
     * yields null.
     */
    public static Operation<AlbumMemberAdapter> deleteWhere(final Query q) {
      return new Operation<AlbumMemberAdapter>() {
        @Override
        public AlbumMemberAdapter executeBlocking(Context context) {
          q.setTable(__name__);
          db.delete(q);
          ContentResolver resolver = context.getContentResolver();
          resolver.notifyChange(Contract.CONTENT_URI, null);

          return null;
        }

        @Override
        public void execute(Context context, OperationListener listener) {
          listener.onSuccess(executeBlocking(context));
        }
      };
    }

    public static void deleteByTemplate(Schema_v1.AlbumMember updatedInstance) {

    }

    /**
     * Clears every row through db.deleteAll and returns null. No notifyChange follows, so this
     * call does not signal cursors registered on CONTENT_URI.
     */
    public static final Operation<AlbumMemberAdapter> deleteAll() {
      return new Operation<AlbumMemberAdapter>() {
        @Override
        public AlbumMemberAdapter executeBlocking(Context context) {
          db.deleteAll(schema);

          return null;
        }

        @Override
        public void execute(Context context, OperationListener listener) {
          listener.onSuccess(executeBlocking(context));
        }
      };
    }
  }


	/**
	 * Operations on the albums table, which getById and deleteById identify by service_id and tag.
	 * Results wrap Schema_v1.Album entities in AlbumAdapter.
	 */
	public static final class Albums extends ObservableDB<AlbumAdapter> {

		/**
		 * Besides naming columns, this holds the one URI that ties the class together: writes
		 * notify CONTENT_URI, and every returned cursor is registered on it.
		 */
		public static final class Contract {
            /**
             * The content:// style URL for this table
             */
			public static final Uri CONTENT_URI = Uri.parse("content://com.brilalia.autobeat.provider/albums");
			public static final String TABLE_NAME = "albums";

			//////  columns

			public static final String SERVICE_ID = "service_id";
			public static final String TAG = "tag";
			public static final String DATE_ADDED = "date_added";
			public static final String DATE_MODIFIED = "date_modified";
			public static final String META_QUALITY = "meta_quality";
			public static final String VERSION = "version";

			public static final String COVER = "cover";
			public static final String COVER_URL = "cover_url";
			public static final String JSON = "json";
			public static final String META_TAG = "meta_tag";
			public static final String MBID = "mbid";
			public static final String TRACK_COUNT = "track_count";
			public static final String YEAR = "year";
			public static final String ARTIST = "artist";
			public static final String TITLE = "title";
			/// end of columns
		}



		/**
		 * Bound to Contract.TABLE_NAME, which is a compile-time constant, so its value is fixed no
		 * matter where it sits among the static fields.
		 */
		private static final String __name__ = Contract.TABLE_NAME;
		private static final Database db = DatabaseWrapper.getInstance().getDb("AutoBeatV5");
		/**
		 * Depends on db, so it must come after db; static fields initialise in source order, which
		 * guarantees that here.
		 */
		private static final TableSchema<Schema_v1.Album> schema = db.getTableSchema(__name__);
		public static void register(AlbumAdapter adapter) {
		}

		protected static final TableSchema<Schema_v1.Album> getSchema() {
			return schema;
		}


		/**
		 * Forces silent to false and delegates through the qualified Albums.insert, so a row added
		 * this way always notifies observers.
		 */
		public static Operation<AlbumAdapter> insert(final Schema_v1.Album instance) {
			OperationMetadata meta = new OperationMetadata();
			meta.silent = false;
			return Albums.insert(instance,meta);

		}
		/**
		 * Returns an Operation whose two entry points share the same work. Nothing is written
		 * until execute or executeBlocking runs, and metadata is read at that moment.
		 */
		public static Operation<AlbumAdapter> insert(final Schema_v1.Album newInstance, final OperationMetadata metadata) {
			return new Operation<AlbumAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				@Override
				public AlbumAdapter executeBlocking(Context context) {
					// The row is written before any notification, so an observer reacting to the
					// change can already read it.
					db.insert(schema,newInstance,metadata);
					/*
                     * Once complete, ask the ContentResolver to notify anyone who's listening
                     * that the data has been refreshed.
                     *
                     * Note this will pass null for the observer, so that all Observers
                     * are notified. This allows, for instance, Widgets and other Cursor
                     * listeners to be notified of updates.
                     */
					ContentResolver cr = context.getContentResolver();
					if (!metadata.silent) cr.notifyChange(Contract.CONTENT_URI, null);
					// Wraps the caller's own entity object; nothing is read back from albums.
					return new AlbumAdapter(newInstance);
				}
			};
		}


		/**
		 * Passes a default OperationMetadata. The batch path below notifies whatever that object's
		 * silent field holds.
		 */
		public static Operation<List<AlbumAdapter>> insert(final List<Schema_v1.Album> newInstances) {
			return Albums.insert(newInstances, new OperationMetadata());
		}


		public static Operation<List<AlbumAdapter>> insert(final List<Schema_v1.Album> newInstances, final OperationMetadata metadata) {
			return new Operation<List<AlbumAdapter>>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				// Inserts the list with a single db.insert call, then posts one notification
				// without any silent check. The adapters returned follow the input order.
				@Override
				public List<AlbumAdapter> executeBlocking(Context context) {
					System.currentTimeMillis();
					db.insert(schema, newInstances, metadata);

						/*
                     * Once complete, ask the ContentResolver to notify anyone who's listening
                     * that the data has been refreshed.
                     *
                     * Note this will pass null for the observer, so that all Observers
                     * are notified. This allows, for instance, Widgets and other Cursor
                     * listeners to be notified of updates.
                     */
					ContentResolver cs = context.getContentResolver();
					cs.notifyChange(Contract.CONTENT_URI, null);
					List<AlbumAdapter> items = new ArrayList<AlbumAdapter>();
					// For an input of 2 albums the result holds 2 adapters, each wrapping the
					// matching input entity. An empty input gives an empty result, while the
					// notification above still fires.
					for (Schema_v1.Album x : newInstances) {
						items.add(new AlbumAdapter(x));
					}
					return items;
				}
			};
		}


		/**
		 * Finds one album by service id and tag; only those two fields are set on the temporary
		 * entity, and the lookup runs only when the Operation executes.
		 */
		public static Operation<AlbumAdapter> getById(final String service_id, final String tag) {
			return new Operation<AlbumAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				@Override
				public AlbumAdapter executeBlocking(Context context) {
					Schema_v1.Album temp = new Schema_v1.Album();
					temp.service_id = service_id;
					temp.tag = tag;
					// Only the two named columns go into the ContentValues, so the where clause
					// built from them covers the key and nothing else.
					ContentValues cv = schema.getContentValues(temp, new String[] { "service_id", "tag"});
					String where = schema.getPrimWhere(cv);
					// A where-only Query goes through Albums.getWhere, which adds the albums
					// table, the URI registration and the conversion, and runs without a
					// cancellation signal.
					TypedCursor<AlbumAdapter> result = Albums.getWhere(Query.newWhere(where)).executeBlocking(context);
					// Reads position 0 and then closes the cursor, so the caller receives an
					// adapter and never an open cursor.
					AlbumAdapter res = result.getEntity(0);
					result.close();
					return res;
				}
			};
		}


		/**
		 * Returns a QueryOperation that can run blocking, with a listener, or through a Loader.
		 * All three paths end in the two-argument executeBlocking.
		 */
		public static QueryOperation<TypedCursor<AlbumAdapter>> getWhere(final Query q) {
			return new QueryOperation<TypedCursor<AlbumAdapter>>() {
				// The ICursorProvider calls back into executeBlocking with the loader's
				// CancellationSignal, so the loader can cancel db.query.
				@Override
				public Loader<TypedCursor<AlbumAdapter>> asyncLoader(Context context) {
					return new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
						@Override
						public Cursor getCursor(CancellationSignal cs) {
							return executeBlocking(context, cs);
						}
					}) {};
				}
				// The listener receives an open cursor and is responsible for closing it.
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				@Override
				public TypedCursor<AlbumAdapter> executeBlocking(Context context) {
					return executeBlocking(context, null);
				}
				// Runs in the order set table, query, register on CONTENT_URI, wrap. Registering
				// the raw cursor before wrapping it is what lets notifications from this class's
				// writes reach the cursor the caller holds.
				@Override
				public TypedCursor<AlbumAdapter> executeBlocking(Context context, CancellationSignal cs) {
					// Changes the caller's Query, so one Query reused across table classes ends up
					// pointing at whichever table ran it last.
					q.setTable(__name__);
					EntityCursor<Schema_v1.Album> cursor = db.query(q, cs);
					cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
					return new EntityCursorConverter<Schema_v1.Album, AlbumAdapter>(cursor) {
						@Override
						public AlbumAdapter convert(Schema_v1.Album entity) {
							return new AlbumAdapter(entity);
						}
					};
				}
			};
		}


		/**
		 * Filters albums by one column. attr_name goes to Query.select as the selection and
		 * attr_value as its argument.
		 */
		public static QueryOperation<TypedCursor<AlbumAdapter>> getByAttribute(final String attr_name, final String attr_value) {
			return new QueryOperation<TypedCursor<AlbumAdapter>>() {
				@Override
				public Loader<TypedCursor<AlbumAdapter>> asyncLoader(Context context) {
					return new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
						@Override
						public Cursor getCursor(CancellationSignal cs) {
							return executeBlocking(context, cs);
						}
					}) {};
				}
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				@Override
				public TypedCursor<AlbumAdapter> executeBlocking(Context context) {
					return executeBlocking(context,null);
				}
				@Override
				public TypedCursor<AlbumAdapter> executeBlocking(Context context, CancellationSignal cs) {
					// Delegates to Albums.getWhere, so the table name, URI registration and
					// conversion are applied in one place, and forwards the cancellation signal.
					Query q = Query.newQuery(__name__).select( attr_name, attr_value);
					return Albums.getWhere(q).executeBlocking(context,cs);
				}
			};
		}

		public static void getByTemplate(String attribute, String value) {

		}


		/**
		 * Unfiltered read of every albums row, returned as a live cursor of AlbumAdapter objects.
		 */
		public static QueryOperation<TypedCursor<AlbumAdapter>> getAll() {
			return new QueryOperation<TypedCursor<AlbumAdapter>>() {
				@Override
				public Loader<TypedCursor<AlbumAdapter>> asyncLoader(Context context) {
					return new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
						@Override
						public Cursor getCursor(CancellationSignal cs) {
							return executeBlocking(context, cs);
						}
					}) {};
				}
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				@Override
				public TypedCursor<AlbumAdapter> executeBlocking(Context context) {
					return executeBlocking(context,null);
				}
				@Override
				public TypedCursor<AlbumAdapter> executeBlocking(Context context, CancellationSignal cs) {
					// The query carries only the table name, so no ordering is applied and rows
					// come back in whatever order the database returns.
					Query query = Query.newQuery(__name__);
					TypedCursor<Schema_v1.Album> cursor = db.query(query,cs);
					cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
					return new EntityCursorConverter<Schema_v1.Album, AlbumAdapter>( cursor) {
						@Override
						public AlbumAdapter convert(Schema_v1.Album entity) {
							return new AlbumAdapter(entity);
						}
					};
				}
			};
		}


		/**
		 * Copies selection, selectionArgs, orderBy, groupBy and limit out of params into a fresh
		 * query on albums; params itself is never modified.
		 */
		public static QueryOperation<TypedCursor<AlbumAdapter>> getAll(final Query params) {
			return new QueryOperation<TypedCursor<AlbumAdapter>>() {
				@Override
				public Loader<TypedCursor<AlbumAdapter>> asyncLoader(Context context) {
					return new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
						@Override
						public Cursor getCursor(CancellationSignal cs) {
							return executeBlocking(context, cs);
						}
					}) {};
				}
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				@Override
				public TypedCursor<AlbumAdapter>  executeBlocking(Context context) {
					return executeBlocking(context,null);
				}
				@Override
				public TypedCursor<AlbumAdapter> executeBlocking(Context context, CancellationSignal cs) {
					// Example: params whose selection filters on the artist column with one
					// argument and whose limit is 5 gives an albums query with that filter and
					// limit 5. A null orderBy or groupBy is passed on to the builder unchanged.
					Query query = Query.newQuery(__name__).select(params.selection, params.selectionArgs)
							.orderBy(params.orderBy)
							.groupBy(params.groupBy)
							.setLimit(params.limit);
					TypedCursor<Schema_v1.Album> cursor = db.query(query,cs);
					cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
					return new EntityCursorConverter<Schema_v1.Album, AlbumAdapter>( cursor) {
						@Override
						public AlbumAdapter convert(Schema_v1.Album entity) {
							return new AlbumAdapter(entity);
						}
					};
				}
			};
		}


		/**
		 * The (String[]) cast selects the column-list overload, which then supplies silent false,
		 * so a plain update always notifies.
		 */
		public static Operation<AlbumAdapter> update(final AlbumAdapter updatedInstance) {
			return Albums.update(updatedInstance, (String[]) null);
		}

		/**
		 * Writes without a column list; the caller's flag controls only the notification.
		 */
		public static Operation<AlbumAdapter> update(final AlbumAdapter updatedInstance, final boolean isSilent) {
			return Albums.update(updatedInstance, null, isSilent);
		}
		public static Operation<AlbumAdapter> update(final AlbumAdapter updatedInstance, final String[] columns) {
			return Albums.update(updatedInstance, columns, false);
		}
		/**
		 * Returns the adapter that was passed in, after db.update has written its wrapped entity.
		 * Columns are forwarded as given, and they are null when coming from the shorter
		 * overloads.
		 */
		public static Operation<AlbumAdapter> update(final AlbumAdapter updatedInstance, final String[] columns, final boolean silent) {
			return new Operation<AlbumAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				@Override
				public AlbumAdapter executeBlocking(Context context) {
					db.update(schema, updatedInstance._getInstance(), columns);
					ContentResolver cs = context.getContentResolver();
					// With silent set, this write sends no change signal to cursors registered on
					// CONTENT_URI.
					if (!silent) cs.notifyChange(Contract.CONTENT_URI, null);
					return updatedInstance;
				}
			};
		}

		public static void updateWhere(final Schema_v1.Album updatedInstance) {

		}

		public static void updateByTemplate(final Schema_v1.Album updatedInstance) {

		}


		public static void createOrUpdate( final Schema_v1.Album updatedInstance) {

		}


		/**
		 * Passes default metadata; the delete path below notifies without reading it.
		 */
		public static Operation<AlbumAdapter> delete( final Schema_v1.Album instance) {
			return Albums.delete(instance, new OperationMetadata());
		}


		public static Operation<AlbumAdapter> delete(final Schema_v1.Album instance, final OperationMetadata metadata) {
			return new Operation<AlbumAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				@Override
				public AlbumAdapter executeBlocking(Context context) {
					// db.delete receives both the entity and the metadata; the notification that
					// follows happens in every case.
					db.delete(schema, instance, metadata);
					ContentResolver cs = context.getContentResolver();
					cs.notifyChange(Contract.CONTENT_URI, null);
					// Returns a new adapter around the deleted entity, so the caller keeps its
					// values.
					return new AlbumAdapter(instance);
				}
			};
		}


		/**
		 * Removes one album by key without reading it first; the where string comes from the
		 * schema, as in getById.
		 */
		public static Operation<AlbumAdapter> deleteById(final String service_id,final String tag) {
			return new Operation<AlbumAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				@Override
				public AlbumAdapter executeBlocking(Context context) {
					Schema_v1.Album temp = new Schema_v1.Album();
					temp.service_id = service_id;
					temp.tag = tag;
					ContentValues cv = schema.getContentValues(temp, new String[] { "service_id", "tag"});
					String where = schema.getPrimWhere(cv);
					db.delete(schema, where);
					ContentResolver cs = context.getContentResolver();
					cs.notifyChange(Contract.CONTENT_URI, null);
					// The returned adapter wraps the temporary entity, which holds only service_id
					// and tag.
					return new AlbumAdapter(temp);
				}
			};
		}


		/**
		 * Always returns null; the caller's Query is pointed at albums before db.delete runs it.
		 */
		public static Operation<AlbumAdapter> deleteWhere(final Query q) {
			return new Operation<AlbumAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				@Override
				public AlbumAdapter  executeBlocking(Context context) {
					q.setTable(__name__);
					db.delete(q);
					ContentResolver cs = context.getContentResolver();
					cs.notifyChange(Contract.CONTENT_URI, null);
					return null;
				}
			};
		}


		public static void deleteByTemplate(final Schema_v1.Album updatedInstance) {

		}


		/**
		 * Empties albums through db.deleteAll. Unlike the other deletes, it posts no notification,
		 * and it returns null.
		 */
		public static final Operation<AlbumAdapter> deleteAll() {
			return new Operation<AlbumAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				@Override
				public AlbumAdapter executeBlocking(Context context) {
					db.deleteAll(schema);
					return null;
				}
			};
		}

	}


    /**
     * Operations on playlist_members rows. getById and deleteById identify a row by three values:
     * track_id, playlist_id and the integer trackposition.
     */
    public static final class Playlist_members extends ObservableDB<PlaylistMemberAdapter>{
        /**
         * Declared above the fields it returns, which is harmless: the method body reads schema
         * only when it is called, after static initialisation.
         */
        protected static final TableSchema<Schema_v1.PlaylistMember> getSchema() {
            return schema;
        }

        /**
         * Resolved during static initialisation and shared by every Operation of this class.
         */
        private static final Database db = DatabaseWrapper.getInstance().getDb("AutoBeatV5");
        private static final String __name__ = "playlist_members";
        /**
         * Initialised after db, whose value it needs. Static fields run in source order, and the
         * getSchema method above them does not change that order.
         */
        private static final TableSchema<Schema_v1.PlaylistMember> schema =
                db.getTableSchema(__name__);

        public static void register(PlaylistMemberAdapter trackAdapter) {
        }

        /**
         * Forces silent to false, so a single insert through this overload always notifies.
         */
        public static Operation<PlaylistMemberAdapter> insert ( final Schema_v1.PlaylistMember newInstance){
            OperationMetadata meta = new OperationMetadata();
            meta.silent = false;
            return insert(newInstance, meta);
        }
        /**
         * Builds the Operation; metadata.silent is read only when it runs, after db.insert has
         * stored the row.
         */
        public static Operation<PlaylistMemberAdapter> insert ( final Schema_v1.PlaylistMember newInstance, final OperationMetadata metadata){
            return new Operation<PlaylistMemberAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }
                @Override
                public PlaylistMemberAdapter executeBlocking(Context context) {
                    // Writes first, then optionally notifies, then wraps the caller's entity. No
                    // row is read back.
                    db.insert(schema, newInstance, metadata);
                    ContentResolver resolver = context.getContentResolver();
                    if (!metadata.silent) {
                        resolver.notifyChange(Contract.CONTENT_URI, null);
                    }
                    return new PlaylistMemberAdapter(newInstance);
                }
            };
        }
        /**
         * Passes a new OperationMetadata with default fields. The batch path notifies whatever
         * they contain.
         */
        public static Operation<List<PlaylistMemberAdapter>> insert ( final List<Schema_v1.PlaylistMember> newInstances){
            return insert(newInstances, new OperationMetadata());
        }
        public static Operation<List<PlaylistMemberAdapter>> insert ( final List<Schema_v1.PlaylistMember> newInstances, final OperationMetadata metadata){
            return new Operation<List<PlaylistMemberAdapter>>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                // Stores the whole list with one db.insert and posts a single notification with no
                // silent check, then wraps each input in order.
                @Override
                public List<PlaylistMemberAdapter> executeBlocking(Context context) {
                    System.currentTimeMillis();
                    db.insert(schema, newInstances, metadata);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    List<PlaylistMemberAdapter> items = new ArrayList<>();
                    // One adapter per entity: 4 members in gives 4 adapters out, in the same
                    // order. An empty list gives an empty result.
                    for (Schema_v1.PlaylistMember x : newInstances) items.add(new PlaylistMemberAdapter(x));
                    return items;
                }
            };
        }

        /**
         * Finds one member row by all three key parts. For example, track t, playlist p and
         * position 3 selects only the entry at position 3, not every occurrence of t in p.
         */
        public static Operation<PlaylistMemberAdapter> getById(final String track_id, final String playlist_id, final int trackposition) {
            return new Operation<PlaylistMemberAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public PlaylistMemberAdapter executeBlocking(final Context context) {
                    // The temporary entity carries only the three key values; the rest of its
                    // fields are left at their defaults.
                    Schema_v1.PlaylistMember temp = new Schema_v1.PlaylistMember();
                    temp.track_id = track_id;
                    temp.playlist_id = playlist_id;
                    temp.trackposition = trackposition;
                    // The column names come from Contract, so a rename there also changes key
                    // lookup. trackposition is an int, read by getContentValues together with the
                    // two strings.
                    ContentValues cv = schema.getContentValues(temp,
                            new String[]{Contract.TRACK_ID, Contract.PLAYLIST_ID, Contract.TRACKPOSITION});
                    String where = schema.getPrimWhere(cv);
                    Query q = Query.newWhere(where);
                    // Reuses the class's own getWhere, which sets the table, registers the cursor
                    // and converts rows, running without a cancellation signal.
                    TypedCursor<PlaylistMemberAdapter> result = Playlist_members.getWhere(q).executeBlocking(context);
                    // Reads position 0 and closes the cursor at once, so only the converted
                    // adapter is returned.
                    PlaylistMemberAdapter res = result.getEntity(0);
                    result.close();
                    return res;
                }
            };
        }

        /**
         * Wraps a caller-supplied Query. The same object is changed on every run, because its
         * table is set to playlist_members.
         */
        public static QueryOperation<TypedCursor<PlaylistMemberAdapter>> getWhere(final Query q) {
            return new QueryOperation<TypedCursor<PlaylistMemberAdapter>>() {
                // Lets LightCursorLoader run the cancellable executeBlocking with its own
                // CancellationSignal.
                @Override
                public Loader<TypedCursor<PlaylistMemberAdapter>> asyncLoader(Context context) {
                    return new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }) {

                    };
                }

                // Runs on the calling thread and hands the open cursor to onSuccess, which becomes
                // responsible for closing it.
                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TypedCursor<PlaylistMemberAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                // Sets the table, queries, and registers the raw cursor on CONTENT_URI before
                // wrapping it. This order lets writes here that notify the URI reach the returned
                // cursor.
                @Override
                public TypedCursor<PlaylistMemberAdapter> executeBlocking(Context context, CancellationSignal cs) {
                    q.setTable(__name__);
                    EntityCursor<Schema_v1.PlaylistMember> cursor = db.query(q, cs);
                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);

                    return new EntityCursorConverter<Schema_v1.PlaylistMember, PlaylistMemberAdapter>(cursor) {
                        @Override
                        public PlaylistMemberAdapter convert(Schema_v1.PlaylistMember entity) {
                            return new PlaylistMemberAdapter(entity);
                        }
                    };
                }
            };
        }

        /**
         * Filters on one column. attr_name is the selection and attr_value its argument, as passed
         * to Query.select.
         */
        public static QueryOperation<TypedCursor<PlaylistMemberAdapter>> getByAttribute(final String attr_name, final String attr_value) {
            return new QueryOperation<TypedCursor<PlaylistMemberAdapter>>() {

                @Override
                public Loader<TypedCursor<PlaylistMemberAdapter>> asyncLoader(Context context) {
                    return new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }) {

                    };
                }

                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TypedCursor<PlaylistMemberAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<PlaylistMemberAdapter> executeBlocking(Context context, CancellationSignal cs) {
                    // Builds the query on each run; getWhere then sets the same table again and
                    // applies the URI registration and conversion.
                    Query q = Query.newQuery(__name__).select(attr_name, attr_value);
                    TypedCursor<PlaylistMemberAdapter> result = Playlist_members.getWhere(q).executeBlocking(context, cs);
                    return result;
                }
            };
        }

        public static void getByTemplate(String attribute, String value) {
        }

        /**
         * Reads every playlist_members row with no filter, order or limit.
         */
        public static QueryOperation<TypedCursor<PlaylistMemberAdapter>> getAll() {
            return new QueryOperation<TypedCursor<PlaylistMemberAdapter>>() {
                @Override
                public Loader<TypedCursor<PlaylistMemberAdapter>> asyncLoader(Context context) {
                    return new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }) {

                    };
                }

                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TypedCursor<PlaylistMemberAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<PlaylistMemberAdapter> executeBlocking(Context context, CancellationSignal cs) {
                    // Built from the table name alone, so rows come back in database order, not
                    // ordered by trackposition.
                    Query query = Query.newQuery(__name__);
                    TypedCursor<Schema_v1.PlaylistMember> cursor = db.query(query, cs);
                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);

                    return new EntityCursorConverter<Schema_v1.PlaylistMember, PlaylistMemberAdapter>(cursor) {

                        @Override
                        public PlaylistMemberAdapter convert(Schema_v1.PlaylistMember entity) {
                            return new PlaylistMemberAdapter(entity);
                        }
                    };
                }
            };
        }

        /**
         * Builds a new query from five settings of params: selection, selectionArgs, orderBy,
         * groupBy and limit.
         */
        public static QueryOperation<TypedCursor<PlaylistMemberAdapter>> getAll(final Query params) {
            return new QueryOperation<TypedCursor<PlaylistMemberAdapter>>() {
                @Override
                public Loader<TypedCursor<PlaylistMemberAdapter>> asyncLoader(Context context) {
                    return new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }) {

                    };
                }

                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TypedCursor<PlaylistMemberAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<PlaylistMemberAdapter> executeBlocking(Context context, CancellationSignal cs) {
                    // Example: an orderBy of trackposition with a selection on playlist_id and one
                    // argument gives the members of one playlist sorted by position. Params is
                    // read when the Operation runs.
                    Query query = Query.newQuery(__name__)
                            .select(params.selection, params.selectionArgs)
                            .orderBy(params.orderBy)
                            .groupBy(params.groupBy)
                            .setLimit(params.limit);
                    TypedCursor<Schema_v1.PlaylistMember> cursor = db.query(query, cs);

                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);

                    return new EntityCursorConverter<Schema_v1.PlaylistMember, PlaylistMemberAdapter>(cursor) {

                        @Override
                        public PlaylistMemberAdapter convert(Schema_v1.PlaylistMember entity) {
                            return new PlaylistMemberAdapter(entity);
                        }
                    };
                }
            };
        }

        /**
         * The cast makes the String[] overload explicit, which then supplies silent false.
         */
        public static Operation<PlaylistMemberAdapter> update(final PlaylistMemberAdapter updatedInstance) {
            return update(updatedInstance, (String[])null);
        }

        /**
         * No column list; the caller decides only whether observers are notified.
         */
        public static Operation<PlaylistMemberAdapter> update(final PlaylistMemberAdapter updatedInstance, boolean isSilent) {
            return update(updatedInstance, null, isSilent);
        }

        /**
         * Always notifies, since silent is fixed to false.
         */
        public static Operation<PlaylistMemberAdapter> update(final PlaylistMemberAdapter updatedInstance, final String[] columns) {
            return update(updatedInstance, columns, false);
        }

        /**
         * Returns the adapter it was given, after db.update has written the adapter's wrapped
         * entity with the given columns.
         */
        public static Operation<PlaylistMemberAdapter> update(final PlaylistMemberAdapter updatedInstance, final String[] columns, final boolean silent) {
            return new Operation<PlaylistMemberAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public PlaylistMemberAdapter executeBlocking(Context context) {
                    // Writes the entity taken from the adapter through _getInstance; columns is
                    // null when called from the shorter overloads.
                    db.update(schema, updatedInstance._getInstance(), columns);
                    ContentResolver resolver = context.getContentResolver();
                    if (!silent)
                        resolver.notifyChange(Contract.CONTENT_URI, null);
                    return updatedInstance;
                }
            };
        }



        public static void updateWhere(Schema_v1.PlaylistMember updatedInstance) {
        }

        public static void updateByTemplate(Schema_v1.PlaylistMember updatedInstance) {
        }

        public static void createOrUpdate(Schema_v1.PlaylistMember updatedInstance) {
        }

        /**
         * Default metadata; the delete below notifies regardless of it.
         */
        public static Operation<PlaylistMemberAdapter> delete(final Schema_v1.PlaylistMember instance) {
            return delete(instance, new OperationMetadata());
        }
        public static Operation<PlaylistMemberAdapter> delete(final Schema_v1.PlaylistMember instance, final OperationMetadata metadata) {
            return new Operation<PlaylistMemberAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                // Deletes by entity, notifies unconditionally, and returns a new adapter around
                // the caller's entity.
                @Override
                public PlaylistMemberAdapter executeBlocking(Context context) {
                    db.delete(schema, instance, metadata);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    return new PlaylistMemberAdapter(instance);
                }
            };

        }

        /**
         * Deletes one member by all three key parts. Its parameters are not declared final but are
         * never reassigned, which is what lets the anonymous class capture them.
         */
        public static Operation<PlaylistMemberAdapter> deleteById(String track_id, String playlist_id, int trackposition) {
            return new Operation<PlaylistMemberAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public PlaylistMemberAdapter executeBlocking(Context context) {
                    Schema_v1.PlaylistMember temp = new Schema_v1.PlaylistMember();
                    temp.track_id = track_id;
                    temp.playlist_id = playlist_id;
                    temp.trackposition = trackposition;
                    // Only the three key columns are turned into ContentValues, so the where
                    // string covers exactly the key.
                    ContentValues cv = schema.getContentValues(temp, new String[] {Contract.TRACK_ID, Contract.PLAYLIST_ID, Contract.TRACKPOSITION} );
                    String where = schema.getPrimWhere(cv);
                    db.delete(schema, where);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    // The adapter returned wraps the key-only temp entity, not the removed row.
                    return new PlaylistMemberAdapter(temp);
                }
            };
        }

        /**
         * Sets the caller's Query to playlist_members and deletes every match; the result is
         * always null.
         */
        public static Operation<PlaylistMemberAdapter> deleteWhere(final Query q) {
            return new Operation<PlaylistMemberAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public PlaylistMemberAdapter executeBlocking(Context context) {
                    q.setTable(__name__);
                    db.delete(q);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    return null;
                }
            };
        }

        public static void deleteByTemplate(Schema_v1.PlaylistMember updatedInstance) {
        }

        /**
         * Empties the table through db.deleteAll without posting a notification, and returns null.
         */
        public static final Operation<PlaylistMemberAdapter> deleteAll(){
            return new Operation<PlaylistMemberAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }
                @Override
                public PlaylistMemberAdapter executeBlocking(Context context) {
                    db.deleteAll(schema);
                    return null;
                }
            };
        }

        /**
         * Placed after the methods that use it, which Java allows for members of a class. Every
         * write and read above refers to its CONTENT_URI.
         */
        public final static class Contract {
            public static final String TABLE_NAME = "playlist_members";
            /**
             * Built by appending TABLE_NAME to the provider prefix, so the URI path always equals
             * the table name constant.
             */
            public static final Uri CONTENT_URI = Uri.parse("content://com.brilalia.autobeat.provider/" + Contract.TABLE_NAME);
            public static final String TRACK_ID = "track_id";
            public static final String PLAYLIST_ID = "playlist_id";
            public static final String TRACKPOSITION = "trackposition";
            public static final String TYPE = "type";
            public static final String PLAYLIST_TAG = "playlist_tag";
            public static final String TRACK_TAG = "track_tag";
        }
    }


	/*
	******************************************************************************
	 * Playlists  
	******************************************************************************
*/
	public final static class Playlists extends ObservableDB<PlaylistAdapter> {
		/**
		 * Table name that every query and delete in this class uses. Contract.TABLE_NAME holds the
		 * same text separately.
		 */
		final private static String __name__ = "playlists"; 
		final private static Database db = DatabaseWrapper.getInstance().getDb("AutoBeatV5");
		/**
		 * Reads db through the qualified name Playlists.db, which is the same static field; db
		 * still has to be initialised above this line.
		 */
		final private static TableSchema<Schema_v1.Playlist> schema = Playlists.db.getTableSchema(__name__);  

		public static void register(PlaylistAdapter trackAdapter) {
		}
		protected final static TableSchema<Schema_v1.Playlist> getSchema() {
			return schema;
		}
		/**
		 * Forces silent to false, so this single insert always notifies.
		 */
		public static Operation<PlaylistAdapter> insert(final Schema_v1.Playlist newInstance) {
			OperationMetadata meta = new OperationMetadata();
			meta.silent = false;
			return insert(newInstance, meta);
		}
		/**
		 * The returned Operation reads metadata only when it runs, so its silent field may still
		 * be changed before then.
		 */
		public static Operation<PlaylistAdapter> insert(final Schema_v1.Playlist newInstance, final OperationMetadata metadata) {
			return new Operation<PlaylistAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				// Write, optional notify, then wrap the caller's own entity.
				@Override
				public PlaylistAdapter executeBlocking(Context context) {
					Playlists.db.insert(schema, newInstance, metadata);
					ContentResolver resolver = context.getContentResolver();
					if(!metadata.silent){
						resolver.notifyChange(Contract.CONTENT_URI, null);
					}
					return new PlaylistAdapter(newInstance);
				}
			};
		}	
		/**
		 * Passes default metadata; the batch path notifies without checking it.
		 */
		public static Operation<List<PlaylistAdapter>> insert(final List<Schema_v1.Playlist> newInstances) {
				return insert(newInstances, new OperationMetadata());
		}
		public static Operation<List<PlaylistAdapter>> insert(final List<Schema_v1.Playlist> newInstances, final OperationMetadata metadata) {
			return new Operation<List<PlaylistAdapter>>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				// One db.insert for the whole list and one unconditional notification, followed by
				// one adapter per input in order.
				@Override
				public List<PlaylistAdapter> executeBlocking(Context context) {
					long start = System.currentTimeMillis();
					Playlists.db.insert(schema, newInstances, metadata);
					ContentResolver resolver = context.getContentResolver();
					resolver.notifyChange(Contract.CONTENT_URI, null);
					// For 2 playlists in, 2 adapters come out at the same positions. An empty list
					// yields an empty result, though the notification was still sent.
					List<PlaylistAdapter> items = new ArrayList<PlaylistAdapter>();
					for (Schema_v1.Playlist x: newInstances) {
						items.add(new PlaylistAdapter(x));
					}
					return items;
				}
			};
		}	
		//GETS    
		public static Operation<PlaylistAdapter> getById(final String service_id, final String tag) {
			// Operation that finds one playlist by service_id and tag when run; creating it
			// performs no query.
			return new Operation<PlaylistAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				@Override
				public PlaylistAdapter executeBlocking(Context context) {
					// Builds the key-only entity; service_id is set here and tag on the next line,
					// and all other fields stay at their defaults.
					Schema_v1.Playlist temp = new Schema_v1.Playlist();temp.service_id = service_id;
					temp.tag = tag;;
					// Only service_id and tag go into the ContentValues that the where string is
					// built from.
					ContentValues cv = schema.getContentValues(temp, new String[]{"service_id","tag"});
					String where = schema.getPrimWhere(cv);
					Query q = Query.newWhere(where);;
					// Runs getWhere synchronously, which adds the playlists table, the URI
					// registration and the conversion to the where-only query.
					TypedCursor<PlaylistAdapter> result = getWhere(q).executeBlocking(context);  
					// Reads position 0 and closes the cursor before returning, so no open cursor
					// escapes.
					PlaylistAdapter res = result.getEntity(0);
					result.close();
					return res;
				}
			};
		}
		/**
		 * Wraps a caller-supplied Query and sets its table to playlists on every run, changing the
		 * caller's object.
		 */
		public static QueryOperation<TypedCursor<PlaylistAdapter>> getWhere(final Query q) {
			return new QueryOperation<TypedCursor<PlaylistAdapter>>() {
				@Override
				public Loader<TypedCursor<PlaylistAdapter>> asyncLoader(final Context context) {
					// The loader runs the cancellable executeBlocking through its provider,
					// passing in its own CancellationSignal.
					Loader<TypedCursor<PlaylistAdapter>> loader = new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
						@Override
						public Cursor getCursor(CancellationSignal cs){
							return executeBlocking(context, cs);
						}
					}) {};
					return loader;
				}
				// The open cursor goes to onSuccess; the listener must close it.
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				@Override
				public TypedCursor<PlaylistAdapter> executeBlocking(Context context) {
					return executeBlocking(context, null);
				}
				// Sets the table, queries, registers the raw cursor on CONTENT_URI, then wraps it,
				// so this class's notifying writes reach the returned cursor.
				@Override
				public TypedCursor<PlaylistAdapter> executeBlocking(Context context, CancellationSignal cs) {
					q.setTable(__name__);
					EntityCursor<Schema_v1.Playlist> cursor = db.query(q, cs);
					cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
					// convert carries no @Override here, yet it still overrides the converter's
					// method because its signature matches.
					return new EntityCursorConverter<Schema_v1.Playlist, PlaylistAdapter>(cursor) {
						public PlaylistAdapter convert(Schema_v1.Playlist entity) {
									return new PlaylistAdapter(entity);
						}
					};
				}
			};
		}
		/**
		 * Filters playlists on one column, using attr_name as the selection and attr_value as its
		 * argument.
		 */
		public static QueryOperation<TypedCursor<PlaylistAdapter>> getByAttribute(final String attr_name, final String attr_value) {
			return new QueryOperation<TypedCursor<PlaylistAdapter>>() {
				@Override
				public Loader<TypedCursor<PlaylistAdapter>> asyncLoader(final Context context) {
					Loader<TypedCursor<PlaylistAdapter>> loader = new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
						@Override
						public Cursor getCursor(CancellationSignal cs){
							return executeBlocking(context, cs);
						}
					}) {};
					return loader;
				}
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				@Override
				public TypedCursor<PlaylistAdapter> executeBlocking(Context context) {
					return executeBlocking(context, null);
				}
				@Override
				public TypedCursor<PlaylistAdapter> executeBlocking(Context context, CancellationSignal cs) {
					// Builds the query on each run and delegates to getWhere, passing the loader's
					// cancellation signal through.
					Query q = Query.newQuery(__name__).select(attr_name, attr_value);
					return getWhere(q).executeBlocking(context, cs);
				}
			};
		}
		public static void getByTemplate(String attribute, String value) {
		}
		/**
		 * Unfiltered read of every playlists row as a live cursor of PlaylistAdapter objects.
		 */
		public static QueryOperation<TypedCursor<PlaylistAdapter>> getAll() {
			return new QueryOperation<TypedCursor<PlaylistAdapter>>() {
				@Override
				public Loader<TypedCursor<PlaylistAdapter>> asyncLoader(final Context context) {
					Loader<TypedCursor<PlaylistAdapter>> loader = new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
						@Override
						public Cursor getCursor(CancellationSignal cs){
							return executeBlocking(context, cs);
						}
					}) {};
					return loader;
				}
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				@Override
				public TypedCursor<PlaylistAdapter> executeBlocking(Context context) {
					return executeBlocking(context, null);
				}
				@Override
				public TypedCursor<PlaylistAdapter> executeBlocking(Context context, CancellationSignal cs) {
					// The query holds only the table name, so no order, grouping or limit applies.
					Query query = Query.newQuery(__name__);
					TypedCursor<Schema_v1.Playlist> cursor = db.query(query, cs);
					cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
					return new EntityCursorConverter<Schema_v1.Playlist, PlaylistAdapter>(cursor) {
						public PlaylistAdapter convert(Schema_v1.Playlist entity) {
									return new PlaylistAdapter(entity);
						}
					};
				}
			};
		}
		/**
		 * Copies five settings of params into a fresh playlists query; params itself is left
		 * unchanged.
		 */
		public static QueryOperation<TypedCursor<PlaylistAdapter>> getAll(final Query params) {
			return new QueryOperation<TypedCursor<PlaylistAdapter>>() {
				@Override
				public Loader<TypedCursor<PlaylistAdapter>> asyncLoader(final Context context) {
					Loader<TypedCursor<PlaylistAdapter>> loader = new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
						@Override
						public Cursor getCursor(CancellationSignal cs){
							return executeBlocking(context, cs);
						}
					}) {};
					return loader;
				}
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				@Override
				public TypedCursor<PlaylistAdapter> executeBlocking(Context context) {
					return executeBlocking(context, null);
				}
				@Override
				public TypedCursor<PlaylistAdapter> executeBlocking(Context context, CancellationSignal cs) {
					// Example: params with orderBy set to the date_modified column and limit 20
					// yields the playlists query in that order, with that limit.
					Query query = Query.newQuery(__name__).
							select(params.selection, params.selectionArgs).
							orderBy(params.orderBy).
							groupBy(params.groupBy).
							setLimit(params.limit);
					TypedCursor<Schema_v1.Playlist> cursor = db.query(query, cs);
					cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
					return new EntityCursorConverter<Schema_v1.Playlist, PlaylistAdapter>(cursor) {
						public PlaylistAdapter convert(Schema_v1.Playlist entity) {
									return new PlaylistAdapter(entity);
						}
					};
				}
			};
		}
		//UPDATERS 
		public static Operation<PlaylistAdapter> update(final PlaylistAdapter updatedInstance) {
			// A bare null cannot be a boolean, so the String[] overload is chosen; it then calls
			// the full form with silent false.
			return update(updatedInstance, null);
		}
		public static Operation<PlaylistAdapter> update(final PlaylistAdapter updatedInstance, boolean isSilent) {
			// Leaves the column list null and passes the caller's silent flag through.
			return update(updatedInstance, null, isSilent);
		}
		public static Operation<PlaylistAdapter> update(final PlaylistAdapter updatedInstance, String[] columns) {
			// Silent is fixed to false, so observers are always notified.
			return update(updatedInstance, columns, false);
		}
		/**
		 * Returns the adapter that was passed in, after db.update has written its wrapped entity.
		 */
		public static Operation<PlaylistAdapter> update(final PlaylistAdapter updatedInstance, final String[] columns, final boolean silent) {
			return new Operation<PlaylistAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				@Override
				public PlaylistAdapter executeBlocking(Context context) {
					// _getInstance hands db.update the entity behind the adapter; the columns
					// value is forwarded unchanged.
					Playlists.db.update(schema, updatedInstance._getInstance(), columns);
					ContentResolver resolver = context.getContentResolver();
					if(!silent){
						resolver.notifyChange(Contract.CONTENT_URI, null);
					}
					return updatedInstance;
				}
			};
		} 

		public static void updateWhere(Schema_v1.Playlist updatedInstance) {	
		} 
		public static void updateByTemplate(Schema_v1.Playlist updatedInstance) {	
		}
		public static void createOrUpdate(Schema_v1.Playlist updatedInstance) { 
		} 
		//DELETE
		public static Operation<PlaylistAdapter> delete(final Schema_v1.Playlist instance) {
			// Default metadata; the delete below notifies whatever the metadata holds.
			return delete(instance, new OperationMetadata());
		}
		/**
		 * db.delete receives the entity and metadata; the notification afterwards happens in every
		 * case.
		 */
		public static Operation<PlaylistAdapter> delete(final Schema_v1.Playlist instance, final OperationMetadata metadata) {
			return new Operation<PlaylistAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				@Override
				public PlaylistAdapter executeBlocking(Context context) {
					// After this call the returned adapter still holds the deleted entity's
					// values.
					Playlists.db.delete(schema, instance, metadata);
					ContentResolver resolver = context.getContentResolver();
					resolver.notifyChange(Contract.CONTENT_URI, null);
					return new PlaylistAdapter(instance);
				}
			};
		}
		/**
		 * Deletes one playlist by its two key values without reading the row first.
		 */
		public static Operation<PlaylistAdapter> deleteById(final String service_id, final String tag) {
			return new Operation<PlaylistAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				@Override
				public PlaylistAdapter executeBlocking(Context context) {
					// Only the two key fields are set on the temporary entity used to build the
					// where string.
					Schema_v1.Playlist temp = new Schema_v1.Playlist();temp.service_id = service_id;
					temp.tag = tag;;
					ContentValues cv = schema.getContentValues(temp, new String[]{"service_id","tag"});
					String where = schema.getPrimWhere(cv);
					Playlists.db.delete(schema, where);
					ContentResolver resolver = context.getContentResolver();
					resolver.notifyChange(Contract.CONTENT_URI, null);
					// The adapter returned wraps that key-only entity, so fields beyond service_id
					// and tag are unset in it.
					return new PlaylistAdapter(temp);
				}
			};
		}
		/**
		 * Sets the caller's Query to playlists and deletes every match; the result is always null.
		 */
		public static Operation<PlaylistAdapter> deleteWhere(final Query q) {
			return new Operation<PlaylistAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				@Override
				public PlaylistAdapter executeBlocking(Context context) {
					q.setTable(__name__);
					Playlists.db.delete(q);
					ContentResolver resolver = context.getContentResolver();
					resolver.notifyChange(Contract.CONTENT_URI, null);
					return null;
				}
			};
		}
		
		public static void deleteByTemplate(Schema_v1.Playlist updatedInstance) {
		}

		/**
		 * Empties playlists through db.deleteAll. It posts no notification and returns null.
		 */
		public final static Operation<PlaylistAdapter> deleteAll() {
			return new Operation<PlaylistAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				@Override
				public PlaylistAdapter executeBlocking(Context context) {
					db.deleteAll(schema);
					return null;
				}
			};
		}
		
		/**
		 * CONTENT_URI here is the URI that every write above notifies and every cursor above
		 * watches.
		 */
		public final static class Contract {
			public final static String TABLE_NAME ="playlists";
			public final static Uri CONTENT_URI = Uri.parse("content://com.brilalia.autobeat.provider/playlists");
				public final static String 	SERVICE_ID = "service_id";
				public final static String 	FORKED_FROM = "forked_from";
				public final static String 	TAG = "tag";
				public final static String 	OWNER_ID = "owner_id";
				public final static String 	TYPE = "type";
				public final static String 	NAME = "name";
				public final static String 	TRACK_COUNT = "track_count";
				public final static String 	DATE_ADDED = "date_added";
				public final static String 	DATE_MODIFIED = "date_modified";
				public final static String 	COVER = "cover";
				public final static String 	COVER_URL = "cover_url";
				public final static String 	FORMAT = "format";
				public final static String 	IS_PUBLIC = "is_public";
				public final static String 	IS_COLLABORATIVE = "is_collaborative";
				public final static String 	JSON = "json";
		}

	}//playlists 


    /**
     * Operations on artist_members rows, which getById and deleteById identify by track_id,
     * artist_id and tag.
     */
    public static final class Artist_members extends ObservableDB<ArtistMemberAdapter> {
        /**
         * Table name used by getAll and getAll(params); getWhere, getByAttribute and deleteWhere
         * spell out the same text inline.
         */
        private static final String __name__ = "artist_members";
        private static final Database db = DatabaseWrapper.getInstance().getDb("AutoBeatV5");
        /**
         * Looked up by the same literal text as __name__ and must stay below db, since static
         * fields initialise in order.
         */
        private static final TableSchema<Schema_v1.ArtistMember> schema = db.getTableSchema("artist_members");
        /**
         * Returns the shared schema instance, not a copy.
         */
        protected static final TableSchema<Schema_v1.ArtistMember> getSchema() {
            return schema;
        }
        public static void register(ArtistMemberAdapter trackAdapter) {

        }

        /**
         * Forces silent to false, so single inserts through this overload always notify.
         */
        public static Operation<ArtistMemberAdapter> insert(final Schema_v1.ArtistMember newInstance) {
            OperationMetadata meta = new OperationMetadata();
            meta.silent = false;
            return insert(newInstance, meta);
        }

        /**
         * The returned Operation reads metadata.silent only when it runs.
         */
        public static Operation<ArtistMemberAdapter> insert(final Schema_v1.ArtistMember newInstance, final OperationMetadata metadata) {
            return new Operation<ArtistMemberAdapter>() {
                // Takes a typed OperationListener, so onSuccess receives an ArtistMemberAdapter;
                // exceptions from the blocking call propagate out instead.
                @Override
                public void execute(final Context context, OperationListener<ArtistMemberAdapter> listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public ArtistMemberAdapter executeBlocking(final Context context) {
                    // The row is stored before observers are notified, and the result wraps the
                    // caller's own entity.
                    db.insert(schema, newInstance, metadata);
                    final ContentResolver resolver = context.getContentResolver();
                    if (!metadata.silent) {
                        resolver.notifyChange(Contract.CONTENT_URI, null);
                    }
                    return new ArtistMemberAdapter(newInstance);
                }
            };
        }

        /**
         * Passes default metadata; the batch path below notifies regardless.
         */
        public static Operation<List<ArtistMemberAdapter>> insert(final List<Schema_v1.ArtistMember> newInstances) {
            return insert(newInstances, new OperationMetadata());
        }

        public static Operation<List<ArtistMemberAdapter>> insert(final List<Schema_v1.ArtistMember> newInstances, final OperationMetadata metadata) {
            return new Operation<List<ArtistMemberAdapter>>() {
                @Override
                public void execute(final Context context, OperationListener<List<ArtistMemberAdapter>> listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                // One db.insert for the list, one unconditional notification, then one adapter per
                // input in the same order.
                @Override
                public List<ArtistMemberAdapter> executeBlocking(Context context) {
                    long startTime = System.currentTimeMillis();
                    db.insert(schema, newInstances, metadata);
                    final ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);

                    // An input of 3 members gives 3 adapters; an empty input gives an empty list
                    // after the notification has still fired.
                    List<ArtistMemberAdapter> items = new ArrayList<>();
                    for (Schema_v1.ArtistMember x : newInstances) {
                        items.add(new ArtistMemberAdapter(x));
                    }

                    return items;
                }
            };
        }

        /**
         * Finds one row by the three key parts; for example, track t, artist a and tag g selects
         * the row holding all three values together.
         */
        public static Operation<ArtistMemberAdapter> getById(final String track_id, final String artist_id, final String tag) {
            return new Operation<ArtistMemberAdapter>() {
                @Override
                public void execute(Context context, OperationListener<ArtistMemberAdapter> listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public ArtistMemberAdapter executeBlocking(Context context) {
                    Schema_v1.ArtistMember temp = new Schema_v1.ArtistMember();
                    temp.track_id = track_id;
                    temp.artist_id = artist_id;
                    temp.tag = tag;
                    // Only the three named key columns reach the ContentValues, so the where
                    // clause matches on the key alone.
                    ContentValues cv = schema.getContentValues(temp, new String[]{ "track_id", "artist_id", "tag" });
                    String where = schema.getPrimWhere(cv);
                    Query q = Query.newWhere(where);
                    // Runs getWhere synchronously with no cancellation signal; getWhere sets the
                    // table and converts the rows.
                    TypedCursor<ArtistMemberAdapter> result = getWhere(q).executeBlocking(context);
                    // Reads position 0 and closes the cursor before returning the adapter.
                    ArtistMemberAdapter res = result.getEntity(0);
                    result.close();
                    return res;
                }
            };
        }

        /**
         * Wraps the caller's Query and sets its table to artist_members on every run.
         */
        public static QueryOperation<TypedCursor<ArtistMemberAdapter>> getWhere(final Query q) {
            return new QueryOperation<TypedCursor<ArtistMemberAdapter>>() {
                // Has no @Override annotation but overrides asyncLoader all the same; the provider
                // gives the loader's CancellationSignal to executeBlocking.
                public Loader<TypedCursor<ArtistMemberAdapter>> asyncLoader(final Context context) {
                    return new LightCursorLoader<ArtistMemberAdapter>(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }) {

                    };
                }

                // Hands the open cursor to the typed listener, which must close it.
                @Override
                public void execute(Context context, OperationListener<TypedCursor<ArtistMemberAdapter>> listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TypedCursor<ArtistMemberAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                // Registers the raw cursor on CONTENT_URI before wrapping it, so notifying writes
                // here reach the returned cursor.
                @Override
                public TypedCursor<ArtistMemberAdapter> executeBlocking(Context context, CancellationSignal cs) {
                    // The table name is given inline here; it is the same text held in __name__
                    // and Contract.TABLE_NAME.
                    q.setTable("artist_members");
                    EntityCursor<Schema_v1.ArtistMember> cursor = db.query(q, cs);
                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
                    return new EntityCursorConverter<Schema_v1.ArtistMember, ArtistMemberAdapter>(cursor) {
                        @Override
                        public ArtistMemberAdapter convert(Schema_v1.ArtistMember entity) {
                            return new ArtistMemberAdapter(entity);
                        }
                    };
                }
            };
        }

        /**
         * Filters on one column: attr_name becomes the selection and attr_value its argument.
         */
        public static QueryOperation<TypedCursor<ArtistMemberAdapter>> getByAttribute(final String attr_name, final String attr_value) {
            return new QueryOperation<TypedCursor<ArtistMemberAdapter>>() {
                public Loader<TypedCursor<ArtistMemberAdapter>> asyncLoader(final Context context) {
                    return new LightCursorLoader<ArtistMemberAdapter>(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }) {

                    };
                }

                @Override
                public void execute(Context context, OperationListener<TypedCursor<ArtistMemberAdapter>> listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TypedCursor<ArtistMemberAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<ArtistMemberAdapter> executeBlocking(Context context, CancellationSignal cs) {
                    // Builds the query on each run and hands it to getWhere, which sets the table
                    // again, registers the URI and converts the rows.
                    return getWhere(Query.newQuery("artist_members").select(attr_name, attr_value)).executeBlocking(context, cs);
                }
            };
        }

        public static void getByTemplate(String attribute, String value) {
        }

        /**
         * Reads every artist_members row with no filter, order or limit.
         */
        public static QueryOperation<TypedCursor<ArtistMemberAdapter>> getAll() {
            return new QueryOperation<TypedCursor<ArtistMemberAdapter>>() {
                @Override
                public Loader<TypedCursor<ArtistMemberAdapter>> asyncLoader(final Context context) {
                    return new LightCursorLoader<ArtistMemberAdapter>(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }) {

                    };
                }

                @Override
                public void execute(Context context, OperationListener<TypedCursor<ArtistMemberAdapter>> listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TypedCursor<ArtistMemberAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<ArtistMemberAdapter> executeBlocking(Context context, CancellationSignal cs) {
                    // Built from the table name alone, so the database's own order applies.
                    Query query = Query.newQuery(__name__);
                    TypedCursor<Schema_v1.ArtistMember> cursor = db.query(query, cs);
                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
                    return new EntityCursorConverter<Schema_v1.ArtistMember, ArtistMemberAdapter>(cursor) {
                        @Override
                        public ArtistMemberAdapter convert(Schema_v1.ArtistMember entity) {
                            return new ArtistMemberAdapter(entity);
                        }
                    };
                }
            };
        }

        /**
         * Copies selection, selectionArgs, orderBy, groupBy and limit from params into a new
         * query; params is not modified.
         */
        public static QueryOperation<TypedCursor<ArtistMemberAdapter>> getAll(final Query params) {
            return new QueryOperation<TypedCursor<ArtistMemberAdapter>>() {
                @Override
                public Loader<TypedCursor<ArtistMemberAdapter>> asyncLoader(final Context context) {
                    return new LightCursorLoader<ArtistMemberAdapter>(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }) {

                    };
                }

                @Override
                public void execute(Context context, OperationListener<TypedCursor<ArtistMemberAdapter>> listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TypedCursor<ArtistMemberAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<ArtistMemberAdapter> executeBlocking(Context context, CancellationSignal cs) {
                    // Example: a selection on artist_id with one argument and limit 50 gives the
                    // first 50 member rows of that artist in whatever order params sets.
                    Query query = Query.newQuery(__name__).select(params.selection, params.selectionArgs)
                            .orderBy(params.orderBy).groupBy(params.groupBy).setLimit(params.limit);

                    TypedCursor<Schema_v1.ArtistMember> cursor = db.query(query, cs);
                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
                    return new EntityCursorConverter<Schema_v1.ArtistMember, ArtistMemberAdapter>(cursor) {
                        @Override
                        public ArtistMemberAdapter convert(Schema_v1.ArtistMember entity) {
                            return new ArtistMemberAdapter(entity);
                        }
                    };
                }
            };
        }

        /**
         * The cast picks the String[] overload, which supplies silent false.
         */
        public static Operation<ArtistMemberAdapter> update(final ArtistMemberAdapter updatedInstance) {
            return update(updatedInstance, (String[]) null);
        }

        /**
         * No column list; the caller controls only the notification.
         */
        public static Operation<ArtistMemberAdapter> update(final ArtistMemberAdapter updatedInstance, final boolean isSilent) {
            return update(updatedInstance, null, isSilent);
        }

        /**
         * Uses a C-style array declaration, which is the same String[] type; silent is fixed to
         * false.
         */
        public static Operation<ArtistMemberAdapter> update(final ArtistMemberAdapter updatedInstance, final String columns[]) {
            return update(updatedInstance, columns, false);
        }

        /**
         * Returns the given adapter after db.update has written its wrapped entity.
         */
        public static Operation<ArtistMemberAdapter> update(final ArtistMemberAdapter updatedInstance, final String columns[], final boolean silent) {
            return new Operation<ArtistMemberAdapter>() {
                @Override
                public void execute(Context context, OperationListener<ArtistMemberAdapter> listener) {
                    listener.onSuccess(executeBlocking(context));
                }
                @Override
                public ArtistMemberAdapter executeBlocking(final Context context) {
                    // columns is forwarded unchanged to db.update and is null from the shorter
                    // overloads.
                    db.update(schema, updatedInstance._getInstance(), columns);
                    final ContentResolver resolver = context.getContentResolver();
                    if (!silent) {
                        resolver.notifyChange(Contract.CONTENT_URI, null);
                    }
                    return updatedInstance;
                }
            };
        }


        public static void updateWhere(Schema_v1.ArtistMember updatedInstance) {
        }

        public static void updateByTemplate(Schema_v1.ArtistMember updatedInstance) {
        }

        public static void createOrUpdate(Schema_v1.ArtistMember updatedInstance) {
        }

        /**
         * Default metadata; the delete below notifies regardless of it.
         */
        public static Operation<ArtistMemberAdapter> delete(Schema_v1.ArtistMember instance) {
            return delete(instance, new OperationMetadata());
        }

        /**
         * Deletes by entity, notifies every time, and returns a new adapter around the caller's
         * entity.
         */
        public static Operation<ArtistMemberAdapter> delete(final Schema_v1.ArtistMember instance, final OperationMetadata metadata) {
            return new Operation<ArtistMemberAdapter>() {
                @Override
                public void execute(final Context context, OperationListener<ArtistMemberAdapter> listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public ArtistMemberAdapter executeBlocking(final Context context) {
                    db.delete(schema, instance, metadata);
                    final ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    return new ArtistMemberAdapter(instance);
                }
            };
        }

        /**
         * Deletes one row identified by all three key values.
         */
        public static Operation<ArtistMemberAdapter> deleteById(final String track_id, final String artist_id, final String tag) {
            return new Operation<ArtistMemberAdapter>() {
                @Override
                public void execute(final Context context, OperationListener<ArtistMemberAdapter> listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public ArtistMemberAdapter executeBlocking(final Context context) {
                    Schema_v1.ArtistMember temp = new Schema_v1.ArtistMember();
                    temp.track_id = track_id;
                    temp.artist_id = artist_id;
                    temp.tag = tag;
                    // The three key columns are the only values turned into ContentValues for the
                    // where string.
                    ContentValues cv = schema.getContentValues(temp, new String[]{ "track_id", "artist_id", "tag" });
                    String where = schema.getPrimWhere(cv);
                    db.delete(schema, where);
                    final ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    // The returned adapter wraps the key-only temporary entity.
                    return new ArtistMemberAdapter(temp);
                }
            };
        }

        public static Operation<ArtistMemberAdapter> deleteWhere(final Query q) {
            return new Operation<ArtistMemberAdapter>() {
                public void execute(Context context, OperationListener<ArtistMemberAdapter> listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                public ArtistMemberAdapter executeBlocking(Context context) {
                    // The table name is given inline again, the same text as __name__.
                    q.setTable("artist_members");
                    db.delete(q);
                    final ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    return null;
                }
            };
        }

        public static void deleteByTemplate(Schema_v1.ArtistMember updatedInstance) {
        }

        /**
         * Clears the table through db.deleteAll without notifying, returning null.
         */
        public static final Operation<ArtistMemberAdapter> deleteAll() {
            return new Operation<ArtistMemberAdapter>() {
                public void execute(Context context, OperationListener<ArtistMemberAdapter> listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                public ArtistMemberAdapter executeBlocking(Context context) {
                    db.deleteAll(schema);
                    return null;
                }
            };
        }

        /**
         * CONTENT_URI is the URI that writes here notify and cursors here are registered on.
         */
        public static final class Contract {
            public static final String TABLE_NAME = "artist_members";
            public static final Uri CONTENT_URI = Uri.parse("content://com.brilalia.autobeat.provider/artist_members");

            public static final String TRACK_ID = "track_id";
            public static final String ARTIST_ID = "artist_id";
            public static final String TAG = "tag";
            public static final String TYPE = "type";

        }
    }


	/**
	 * Operations on artist_metadata, keyed by service_id, tag and meta_tag. It shares the entity
	 * and adapter types Schema_v1.Artist and ArtistAdapter with Artists but uses its own table,
	 * schema and URI.
	 */
	public static final class Artist_metadata extends ObservableDB<ArtistAdapter>{
		/**
		 * Table name used by most queries here; deleteWhere spells the same text inline.
		 */
		private static final String __name__ = "artist_metadata";
		private static final Database db = DatabaseWrapper.getInstance().getDb("AutoBeatV5");
		/**
		 * Must follow db, since static fields initialise in source order.
		 */
		private static final TableSchema<Schema_v1.Artist> schema = db.getTableSchema(__name__);

		public static void register(ArtistAdapter trackAdapter){
		}

		/**
		 * Returns the shared schema instance that every operation here uses.
		 */
		protected final static TableSchema<Schema_v1.Artist> getSchema(){
			return schema;
		}

		// Create
		public static Operation<ArtistAdapter> insert(final Schema_v1.Artist newInstance){
			// Forces silent to false before delegating, so a single insert always notifies.
			OperationMetadata meta = new OperationMetadata();
			meta.silent = false;
			return insert(newInstance, meta);
		}

		/**
		 * metadata is captured and read only when the Operation runs.
		 */
		public static Operation<ArtistAdapter> insert(final Schema_v1.Artist newInstance, final OperationMetadata metadata){
			return new Operation<ArtistAdapter>(){
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				@Override
				public ArtistAdapter executeBlocking(Context context){
					// Stores the row, notifies unless silent, and wraps the caller's own entity.
					db.insert(schema, newInstance, metadata);
					ContentResolver resolver = context.getContentResolver();
					if(!metadata.silent) resolver.notifyChange(Contract.CONTENT_URI, null);
					return new ArtistAdapter(newInstance);
				}
			};
		}

		/**
		 * Default metadata; the batch path notifies regardless.
		 */
		public static Operation<List<ArtistAdapter>> insert(final List<Schema_v1.Artist> newInstances){
			return insert(newInstances, new OperationMetadata());
		}

		public static Operation<List<ArtistAdapter>> insert(final List<Schema_v1.Artist> newInstances, final OperationMetadata metadata){
			return new Operation<List<ArtistAdapter>>(){
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				// One db.insert for the list and one notification with no silent check, then
				// adapters in input order.
				@Override
				public List<ArtistAdapter>executeBlocking(Context context){
					System.currentTimeMillis();
					db.insert(schema, newInstances, metadata);
					ContentResolver resolver = context.getContentResolver();
					resolver.notifyChange(Contract.CONTENT_URI, null);
					// For 3 artists in, 3 adapters come out; an empty list yields an empty result
					// after the notification.
					List<ArtistAdapter> items = new ArrayList<ArtistAdapter>();
					for(Schema_v1.Artist x:newInstances){
						items.add(new ArtistAdapter(x));
					}
					return items;
				}
			};
		}

		// Read
		public static Operation<ArtistAdapter> getById(final String service_id, final String tag, final String meta_tag){
			// Finds one artist_metadata row by its three key parts when run.
			return new Operation<ArtistAdapter>() {

				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				@Override
				public ArtistAdapter executeBlocking(Context context){
					// The temporary entity carries service_id, tag and meta_tag; all other fields
					// keep their defaults.
					Schema_v1.Artist temp = new Schema_v1.Artist();
					temp.service_id = service_id;
					temp.tag = tag;
					temp.meta_tag = meta_tag;

					// Column names come from Contract, so only these three key columns feed the
					// where string.
					ContentValues cv = schema.getContentValues(temp, new String[]{ Contract.SERVICE_ID, Contract.TAG, Contract.META_TAG });
					String where = schema.getPrimWhere(cv);
					Query q = Query.newWhere(where);

					// Runs the class's own getWhere without a cancellation signal.
					TypedCursor<ArtistAdapter> result = Artist_metadata.getWhere(q).executeBlocking(context);
					// Reads position 0 and closes the cursor before returning the adapter.
					ArtistAdapter res = result.getEntity(0);
					result.close();
					return res;
				}
			};
		};

		/**
		 * Wraps the caller's Query and sets its table to artist_metadata each run.
		 */
		public static QueryOperation<TypedCursor<ArtistAdapter>> getWhere(final Query q){
			return new QueryOperation<TypedCursor<ArtistAdapter>>() {
				// The loader calls executeBlocking with its own CancellationSignal through the
				// provider.
				@Override
				public Loader<TypedCursor<ArtistAdapter>> asyncLoader(final Context context) {
					return new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
						@Override
						public Cursor getCursor(CancellationSignal cs) {
							return executeBlocking(context, cs);
						}
					}) {};
				}
				// The listener receives the open cursor and must close it.
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				@Override
				public TypedCursor<ArtistAdapter> executeBlocking(Context context) {
					return executeBlocking(context, null);
				}
				// Registers the raw cursor on this class's CONTENT_URI before wrapping it, so only
				// writes that notify artist_metadata reach it.
				@Override
				public TypedCursor<ArtistAdapter> executeBlocking(Context context, CancellationSignal cs) {
					q.setTable(__name__);
					EntityCursor<Schema_v1.Artist> cursor = db.query(q, cs);
					cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
					return new EntityCursorConverter<Schema_v1.Artist, ArtistAdapter>(cursor) {
						@Override
						public ArtistAdapter convert(Schema_v1.Artist entity) {
							return new ArtistAdapter(entity);
						}
					};
				}
			};
		}

		/**
		 * Filters on one column; attr_name is the selection and attr_value its argument.
		 */
		public static QueryOperation<TypedCursor<ArtistAdapter>> getByAttribute(final String attr_name, final String attr_value){
			return new QueryOperation<TypedCursor<ArtistAdapter>>() {
				@Override
				public Loader<TypedCursor<ArtistAdapter>> asyncLoader(final Context context) {
					return new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
						@Override
						public Cursor getCursor(CancellationSignal cs) {
							return executeBlocking(context, cs);
						}
					}) {};
				}
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				@Override
				public TypedCursor<ArtistAdapter> executeBlocking(Context context) {
					return executeBlocking(context, null);
				}
				@Override
				public TypedCursor<ArtistAdapter> executeBlocking(Context context, CancellationSignal cs) {
					// Builds a new query on each run and delegates to getWhere with the loader's
					// signal.
					return Artist_metadata.getWhere(
							Query.newQuery(__name__).select(attr_name, attr_value))
							.executeBlocking(context, cs);
				}
			};
		}

		public static void getByTemplate(String attribute, String value){

		}

		/**
		 * Reads every artist_metadata row unfiltered.
		 */
		public static QueryOperation<TypedCursor<ArtistAdapter>> getAll(){
			return new QueryOperation<TypedCursor<ArtistAdapter>>() {
				@Override
				public Loader<TypedCursor<ArtistAdapter>> asyncLoader(final Context context) {
					return new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
						@Override
						public Cursor getCursor(CancellationSignal cs) {
							return executeBlocking(context, cs);
						}
					}) {};
				}
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				@Override
				public TypedCursor<ArtistAdapter> executeBlocking(Context context) {
					return executeBlocking(context, null);
				}
				@Override
				public TypedCursor<ArtistAdapter> executeBlocking(Context context, CancellationSignal cs) {
					// Built from the table name alone, with no order or limit.
					Query q = Query.newQuery(__name__);

					TypedCursor<Schema_v1.Artist>cursor = db.query(q, cs);
					cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
					return new EntityCursorConverter<Schema_v1.Artist, ArtistAdapter>(cursor){
						@Override
						public ArtistAdapter convert(Schema_v1.Artist entity) {
							return new ArtistAdapter(entity);
						}
					};
				}
			};
		}

		/*
		 * getAll with parameters
		 */
		public static QueryOperation<TypedCursor<ArtistAdapter>> getAll(final Query params){
			// Copies five settings of params into a fresh artist_metadata query; params stays
			// unchanged.
			return new QueryOperation<TypedCursor<ArtistAdapter>>() {
				@Override
				public Loader<TypedCursor<ArtistAdapter>> asyncLoader(final Context context) {
					return new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
						@Override
						public Cursor getCursor(CancellationSignal cs) {
							return executeBlocking(context, cs);
						}
					}) {};
				}
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				@Override
				public TypedCursor<ArtistAdapter> executeBlocking(Context context) {
					return executeBlocking(context, null);
				}
				@Override
				public TypedCursor<ArtistAdapter> executeBlocking(Context context, CancellationSignal cs) {
					// Example: a selection on the name column with one argument and orderBy
					// date_added gives the matching rows in that order.
					Query q = Query.newQuery(__name__)
							.select(params.selection, params.selectionArgs)
							.orderBy(params.orderBy)
							.groupBy(params.groupBy)
							.setLimit(params.limit);

					TypedCursor<Schema_v1.Artist>cursor = db.query(q, cs);
					cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
					return new EntityCursorConverter<Schema_v1.Artist, ArtistAdapter>(cursor){
						@Override
						public ArtistAdapter convert(Schema_v1.Artist entity) {
							return new ArtistAdapter(entity);
						}
					};
				}
			};
		}

		// Update
		public static Operation<ArtistAdapter> update(final ArtistAdapter updatedInstance){
			// A bare null binds to the String[] overload, which then supplies silent false.
			return update(updatedInstance, null);
		}

		/**
		 * No column list; the caller's flag controls only notification.
		 */
		public static Operation<ArtistAdapter> update(final ArtistAdapter updatedInstance, boolean isSilent) {
			return update(updatedInstance, null, isSilent);
		}

		/**
		 * Silent is fixed to false, so this always notifies.
		 */
		public static Operation<ArtistAdapter> update(final ArtistAdapter updatedInstance, final String[] columns){
			return update(updatedInstance, columns, false);
		}

		/**
		 * Writes through the artist_metadata schema whatever query produced the adapter;
		 * ArtistAdapter is also what Artists returns.
		 */
		public static Operation<ArtistAdapter> update(final ArtistAdapter updatedInstance, final String[] columns, final boolean silent) {
			return new Operation<ArtistAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				@Override
				public ArtistAdapter executeBlocking(Context context) {
					// Writes the entity behind the adapter with the forwarded columns, then
					// returns the same adapter.
					db.update(schema, updatedInstance._getInstance(), columns);
					ContentResolver resolver = context.getContentResolver();
					if(!silent) resolver.notifyChange(Contract.CONTENT_URI, null);
					return updatedInstance;
				}
			};
		}

		public static void updateWhere(Schema_v1.Artist updatedInstance) {

		}

		public static void updateByTemplate(Schema_v1.Artist updatedInstance) {

		}

		public static void createOrUpdate(Schema_v1.Artist updatedInstance) {
		}

		// Delete
		public static Operation<ArtistAdapter> delete(final Schema_v1.Artist instance) {
			// Default metadata; the delete below always notifies.
			return delete(instance, new OperationMetadata());
		}

		/**
		 * Deletes by entity, notifies, and returns a new adapter around the caller's entity.
		 */
		public static Operation<ArtistAdapter> delete(final Schema_v1.Artist instance, final OperationMetadata metadata) {
			return new Operation<ArtistAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				@Override
				public ArtistAdapter executeBlocking(Context context) {
					db.delete(schema, instance, metadata);
					ContentResolver resolver = context.getContentResolver();
					resolver.notifyChange(Contract.CONTENT_URI, null);

					return new ArtistAdapter(instance);
				}
			};
		};

		/**
		 * Deletes one row identified by service_id, tag and meta_tag.
		 */
		public static Operation<ArtistAdapter> deleteById(final String service_id, final String tag, final String meta_tag){
			return new Operation<ArtistAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				@Override
				public ArtistAdapter executeBlocking(Context context){
					Schema_v1.Artist temp = new Schema_v1.Artist();
					temp.service_id = service_id;
					temp.tag = tag;
					temp.meta_tag = meta_tag;

					// Only the three key columns feed the where string passed to db.delete.
					ContentValues cv = schema.getContentValues(temp, new String[]{ Contract.SERVICE_ID, Contract.TAG, Contract.META_TAG });
					String where = schema.getPrimWhere(cv);
					db.delete(schema, where);
					ContentResolver resolver = context.getContentResolver();
					resolver.notifyChange(Contract.CONTENT_URI, null);
					// The returned adapter wraps the key-only temporary entity.
					return new ArtistAdapter(temp);
				}
			};
		};

		/**
		 * Retargets the caller's Query, deletes every match and returns null.
		 */
		public static Operation<ArtistAdapter> deleteWhere(final Query q){
			return new Operation<ArtistAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				@Override
				public ArtistAdapter executeBlocking(Context context){
					// The table is given inline, the same text as __name__.
					q.setTable("artist_metadata");

					db.delete(q);
					ContentResolver resolver = context.getContentResolver();
					resolver.notifyChange(Contract.CONTENT_URI, null);
					return null;
				}
			};
		};

		public static void deleteByTemplate(Schema_v1.Artist updatedInstance) {

		}

		/**
		 * Clears the table through db.deleteAll without notifying, and returns null.
		 */
		public final static Operation<ArtistAdapter> deleteAll(){
			return new Operation<ArtistAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}

				@Override
				public ArtistAdapter executeBlocking(Context context) {
					db.deleteAll(schema);
					return null;
				}
			};
		}
		/**
		 * CONTENT_URI here is separate from Artists.Contract.CONTENT_URI, so writes to one table
		 * do not signal cursors of the other.
		 */
		public final static class Contract {
			public static final String MBID = "mbid";
			public static final String DATE_ADDED = "date_added";
			public static final String TABLE_NAME = "artist_metadata";
			public static final Uri CONTENT_URI = Uri.parse("content://com.brilalia.autobeat.provider/artist_metadata");
			public static final String NAME = "name";
			public static final String GENRES = "genres";
			public static final String COVER_URL = "cover_url";
			public static final String SERVICE_ID = "service_id";
			public static final String TAG = "tag";
			public static final String META_QUALITY = "meta_quality";
			public static final String JSON = "json";
			public static final String COVER = "cover";
			public static final String VERSION = "version";
			public static final String META_TAG = "meta_tag";
			public static final String DATE_MODIFIED = "date_modified";
		}
	};


	/**
	 * Operations on the artists table, keyed by service_id and tag. Like Artist_metadata it yields
	 * ArtistAdapter, but it reads and writes its own table.
	 */
	public static final class Artists extends ObservableDB<ArtistAdapter> {

		/**
		 * CONTENT_URI is what this class's writes notify and its cursors watch.
		 */
		public static final class Contract {
			public static final Uri CONTENT_URI = Uri.parse("content://com.brilalia.autobeat.provider/artists");
			public static final String TABLE_NAME = "artists";
			public static final String SERVICE_ID = "service_id";
			public static final String TAG = "tag";
			public static final String NAME = "name";
			public static final String MBID = "mbid";
			public static final String VERSION = "version";
			public static final String COVER = "cover";
			public static final String COVER_URL = "cover_url";
			public static final String META_QUALITY = "meta_quality";
			public static final String META_TAG = "meta_tag";
			public static final String GENRES = "genres";
			public static final String JSON = "json";
			public static final String DATE_ADDED = "date_added";
			public static final String DATE_MODIFIED = "date_modified";
		}

		/**
		 * Resolved during static initialisation and shared by every Operation here.
		 */
		private static final Database db = DatabaseWrapper.getInstance().getDb("AutoBeatV5");
		private static final String __name__ = "artists";
		/**
		 * Looked up with the same literal text as __name__, below db because of the order in which
		 * static fields initialise.
		 */
		private static final TableSchema<Schema_v1.Artist> schema = db.getTableSchema("artists");

		public static void register(ArtistAdapter adapter) {
		}

		/**
		 * Returns the shared schema instance itself.
		 */
		protected final static TableSchema<Schema_v1.Artist> getSchema() {
			return schema;
		}

		/**
		 * Forces silent to false, so single inserts always notify.
		 */
		public static Operation<ArtistAdapter> insert(final Schema_v1.Artist newInstance) {
			OperationMetadata meta = new OperationMetadata();
			meta.silent = false;
			return insert(newInstance, meta);
		}

		/**
		 * metadata is captured and consulted only when the Operation runs.
		 */
		public static Operation<ArtistAdapter> insert(final Schema_v1.Artist newInstance,
		                                              final OperationMetadata metadata) {
			return new Operation<ArtistAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					// execute runs the same blocking work on the calling thread.
					listener.onSuccess(executeBlocking(context));
				}

				@Override
				public ArtistAdapter executeBlocking(Context context) {
					// Writes, notifies unless silent, then wraps the caller's own entity.
					db.insert(schema, newInstance, metadata);
					ContentResolver resolver = context.getContentResolver();
					if (!metadata.silent) resolver.notifyChange(Contract.CONTENT_URI, null);
					return new ArtistAdapter(newInstance);
				}
			};
		}

		/**
		 * Default metadata; the batch path below notifies regardless.
		 */
		public static Operation<List<ArtistAdapter>> insert(final List<Schema_v1.Artist> newInstances) {
			return insert(newInstances, new OperationMetadata());
		}

		public static Operation<List<ArtistAdapter>> insert(final List<Schema_v1.Artist> newInstances, final OperationMetadata metadata) {
			return new Operation<List<ArtistAdapter>>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}

				// Inserts the list in one call, notifies once with no silent check, and wraps each
				// input in order.
				@Override
				public List<ArtistAdapter> executeBlocking(Context context) {
					long start = System.currentTimeMillis();
					db.insert(schema, newInstances, metadata);
					ContentResolver resolver = context.getContentResolver();
					resolver.notifyChange(Contract.CONTENT_URI, null);
					// 2 artists in gives 2 adapters out; an empty input gives an empty list after
					// the notification.
					List<ArtistAdapter> items = new ArrayList<>();
					for (Schema_v1.Artist x : newInstances) {
						items.add(new ArtistAdapter(x));
					}
					return items;
				}
			};
		}

		/**
		 * Finds one artist by service_id and tag when run.
		 */
		public static Operation<ArtistAdapter> getById(final String service_id, final String tag) {
			return new Operation<ArtistAdapter>() {

				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}

				@Override
				public ArtistAdapter executeBlocking(Context context) {
					// The temporary entity holds only the two key values.
					Schema_v1.Artist temp = new Schema_v1.Artist();
					temp.service_id = service_id;
					temp.tag = tag;
					// Only service_id and tag become ContentValues for the where string.
					ContentValues cv = schema.getContentValues(temp, new String[]{"service_id", "tag"});
					String where = schema.getPrimWhere(cv);
					Query q = Query.newWhere(where);
					// Runs getWhere synchronously, which sets the artists table and converts rows.
					TypedCursor<ArtistAdapter> result = getWhere(q).executeBlocking(context);
					// Reads position 0 and closes the cursor before returning.
					ArtistAdapter res = result.getEntity(0);
					result.close();
					return res;
				}
			};
		}

		/**
		 * Sets the caller's Query to artists on every run.
		 */
		public static QueryOperation<TypedCursor<ArtistAdapter>> getWhere(final Query q) {
			return new QueryOperation<TypedCursor<ArtistAdapter>>() {

				// The provider lets the loader pass its CancellationSignal to executeBlocking.
				@Override
				public Loader<TypedCursor<ArtistAdapter>> asyncLoader(final Context context) {
					return new LightCursorLoader<ArtistAdapter>(context, new LightCursorLoader.ICursorProvider() {
						@Override
						public Cursor getCursor(CancellationSignal cs) {
							return executeBlocking(context, cs);
						}
					}) {
					};
				}
				// Hands the open cursor to onSuccess; the listener must close it.
				@Override
				public void execute(Context context, final OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}

				@Override
				public TypedCursor<ArtistAdapter> executeBlocking(Context context) {
					return executeBlocking(context, null);
				}

				@Override
				public TypedCursor<ArtistAdapter> executeBlocking(Context context, CancellationSignal cs) {
					// Registers the raw cursor on CONTENT_URI before wrapping, so notifying writes
					// here reach it.
					q.setTable(__name__);
					EntityCursor<Schema_v1.Artist> cursor = db.query(q, cs);
					cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
					return new EntityCursorConverter<Schema_v1.Artist, ArtistAdapter>(cursor) {
						@Override
						public ArtistAdapter convert(Schema_v1.Artist entity) {
							return new ArtistAdapter(entity);
						}
					};
				}
			};
		}

		/**
		 * Filters on one column, with attr_name as the selection and attr_value as its argument.
		 */
		public static QueryOperation<TypedCursor<ArtistAdapter>> getByAttribute(final String attr_name, final String attr_value) {
			return new QueryOperation<TypedCursor<ArtistAdapter>>() {
				@Override
				public Loader<TypedCursor<ArtistAdapter>> asyncLoader(final Context context) {
					return new LightCursorLoader<ArtistAdapter>(context, new LightCursorLoader.ICursorProvider() {
						@Override
						public Cursor getCursor(CancellationSignal cs) {
							return executeBlocking(context, cs);
						}
					}) {
					};
				}

				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}

				@Override
				public TypedCursor<ArtistAdapter> executeBlocking(Context context) {
					return executeBlocking(context, null);
				}

				@Override
				public TypedCursor<ArtistAdapter> executeBlocking(Context context, CancellationSignal cs) {
					// Builds a new query on each run and delegates to getWhere with the signal.
					return getWhere(Query.newQuery(__name__).select(attr_name, attr_value)).executeBlocking(context, cs);
				}
			};
		}


		public static void getByTemplate(final String attribute, final String value) {
		}

		/**
		 * Reads every artists row with no filter.
		 */
		public static QueryOperation<TypedCursor<ArtistAdapter>> getAll() {
			return new QueryOperation<TypedCursor<ArtistAdapter>>() {
				@Override
				public Loader<TypedCursor<ArtistAdapter>> asyncLoader(final Context context) {
					return new LightCursorLoader<ArtistAdapter>(context, new LightCursorLoader.ICursorProvider() {
						@Override
						public Cursor getCursor(CancellationSignal cs) {
							return executeBlocking(context, cs);
						}
					}) {
					};
				}

				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}

				@Override
				public TypedCursor<ArtistAdapter> executeBlocking(Context context) {
					return executeBlocking(context, null);
				}

				@Override
				public TypedCursor<ArtistAdapter> executeBlocking(Context context, CancellationSignal cs) {
					// The query names only the table, so rows come back in database order.
					Query query = Query.newQuery(__name__);
					TypedCursor<Schema_v1.Artist> cursor = db.query(query, cs);
					cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
					return new EntityCursorConverter<Schema_v1.Artist, ArtistAdapter>(cursor) {
						@Override
						public ArtistAdapter convert(Schema_v1.Artist entity) {
							return new ArtistAdapter(entity);
						}
					};
				}
			};
		}

		/**
		 * Copies five settings of params into a new artists query; params is left as it was.
		 */
		public static QueryOperation<TypedCursor<ArtistAdapter>> getAll(final Query params) {
			return new QueryOperation<TypedCursor<ArtistAdapter>>() {
				@Override
				public Loader<TypedCursor<ArtistAdapter>> asyncLoader(final Context context) {
					return new LightCursorLoader<ArtistAdapter>(context, new LightCursorLoader.ICursorProvider() {
						@Override
						public Cursor getCursor(CancellationSignal cs) {
							return executeBlocking(context, cs);
						}
					}) {
					};
				}

				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}

				@Override
				public TypedCursor<ArtistAdapter> executeBlocking(Context context) {
					return executeBlocking(context, null);
				}

				@Override
				public TypedCursor<ArtistAdapter> executeBlocking(Context context, CancellationSignal cs) {
					// Example: a selection on the mbid column with one argument and limit 1
					// returns at most one artist with that value.
					Query query = Query.newQuery(__name__)
							.select(params.selection, params.selectionArgs)
							.orderBy(params.orderBy)
							.groupBy(params.groupBy)
							.setLimit(params.limit);
					TypedCursor<Schema_v1.Artist> cursor = db.query(query, cs);
					cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
					return new EntityCursorConverter<Schema_v1.Artist, ArtistAdapter>(cursor) {
						@Override
						public ArtistAdapter convert(Schema_v1.Artist entity) {
							return new ArtistAdapter(entity);
						}
					};
				}
			};
		}

		/**
		 * The cast picks the String[] overload, which supplies silent false.
		 */
		public static Operation<ArtistAdapter> update(final ArtistAdapter updatedInstance) {
			return update(updatedInstance, (String[]) null);
		}

		/**
		 * No column list; only notification follows the caller's flag.
		 */
		public static Operation<ArtistAdapter> update(final ArtistAdapter updatedInstance, boolean isSilent) {
			return update(updatedInstance, null, isSilent);
		}

		/**
		 * Always notifies, as silent is fixed to false.
		 */
		public static Operation<ArtistAdapter> update(final ArtistAdapter updatedInstance, final String[] columns) {
			return update(updatedInstance, columns, false);
		}

		/**
		 * Writes through the artists schema whatever query produced the adapter, and returns the
		 * same adapter.
		 */
		public static Operation<ArtistAdapter> update(final ArtistAdapter updatedInstance, final String[] columns, final boolean silent) {
			return new Operation<ArtistAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}

				@Override
				public ArtistAdapter executeBlocking(Context context) {
					// Forwards columns unchanged, null when called from the shorter overloads.
					db.update(schema, updatedInstance._getInstance(), columns);
					ContentResolver resolver = context.getContentResolver();
					if (!silent) resolver.notifyChange(Contract.CONTENT_URI, null);
					return updatedInstance;
				}
			};
		}

		public static void updateWhere(final Schema_v1.Artist updatedInstance) {
		}

		public static void updateByTemplate(final Schema_v1.Artist updatedInstance) {
		}

		public static void createOrUpdate(final Schema_v1.Artist updatedInstance) {
		}

		/**
		 * Default metadata; the delete path notifies regardless.
		 */
		public static Operation<ArtistAdapter> delete(final Schema_v1.Artist instance) {
			return delete(instance, new OperationMetadata());
		}

		/**
		 * Deletes by entity, notifies, and returns a new adapter around the caller's entity.
		 */
		public static Operation<ArtistAdapter> delete(final Schema_v1.Artist instance, final OperationMetadata metadata) {
			return new Operation<ArtistAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}

				@Override
				public ArtistAdapter executeBlocking(Context context) {
					db.delete(schema, instance, metadata);
					ContentResolver resolver = context.getContentResolver();
					resolver.notifyChange(Contract.CONTENT_URI, null);
					return new ArtistAdapter(instance);
				}
			};
		}

		/**
		 * Deletes one artist by its two key values without reading the row first.
		 */
		public static Operation<ArtistAdapter> deleteById(final String service_id, final String tag) {
			return new Operation<ArtistAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}

				@Override
				public ArtistAdapter executeBlocking(Context context) {
					Schema_v1.Artist temp = new Schema_v1.Artist();
					temp.service_id = service_id;
					temp.tag = tag;
					// Only the two key columns feed the where string.
					ContentValues cv = schema.getContentValues(temp, new String[]{"service_id", "tag"});
					String where = schema.getPrimWhere(cv);
					db.delete(schema, where);
					ContentResolver resolver = context.getContentResolver();
					resolver.notifyChange(Contract.CONTENT_URI, null);
					// The returned adapter wraps the key-only temporary entity.
					return new ArtistAdapter(temp);
				}
			};
		}

		/**
		 * Retargets the caller's Query to artists, deletes every match, and returns null.
		 */
		public static Operation<ArtistAdapter> deleteWhere(final Query q) {
			return new Operation<ArtistAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}

				@Override
				public ArtistAdapter executeBlocking(Context context) {
					q.setTable(__name__);
					db.delete(q);
					ContentResolver resolver = context.getContentResolver();
					resolver.notifyChange(Contract.CONTENT_URI, null);
					return null;
				}
			};
		}

		public static void deleteByTemplate(final Schema_v1.Artist updatedInstance) {
		}

		/**
		 * Empties artists through db.deleteAll without notifying, returning null.
		 */
		public final static Operation<ArtistAdapter> deleteAll() {
			return new Operation<ArtistAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}

				@Override
				public ArtistAdapter executeBlocking(Context context) {
					db.deleteAll(schema);
					return null;
				}
			};
		}

	}

    /**
     * Operations on playlist_tracks, which stores Track entities keyed by service_id and tag and
     * yields TrackAdapter like the other track tables.
     */
    public static final class Playlist_tracks extends ObservableDB<TrackAdapter>
    {
        /**
         * Resolved during static initialisation; schema below depends on it.
         */
        final private static Database db = DatabaseWrapper.getInstance().getDb("AutoBeatV5");
        /**
         * Private table name; the methods here use Contract.TABLE_NAME, which holds the same text.
         */
        private static final String __name__ = "playlist_tracks";

        public static void register(TrackAdapter mockObj)
        {
        }

        /**
         * CONTENT_URI here is what this class's writes notify and its cursors watch; TABLE_NAME
         * names the table for every query and delete.
         */
        public static final class Contract
        {
            public static final Uri CONTENT_URI = Uri.parse("content://com.brilalia.autobeat.provider/playlist_tracks");
            public static final String TABLE_NAME = "playlist_tracks";

            final public static String DURATION_MS = "duration_ms";
            final public static String TITLE = "title";
            final public static String META_TAG = "meta_tag";
            final public static String FOLDER = "folder";
            final public static String ARTIST = "artist";
            final public static String COVER = "cover";
            final public static String ALBUM = "album";
            final public static String GENRES = "genres";
            final public static String SERVICE_ID = "service_id";
            final public static String VERSION = "version";
            final public static String TAG = "tag";
            final public static String TITLE_RAW = "title_raw";
            final public static String SOURCE = "source";
            final public static String JSON = "json";
            final public static String COVER_URL = "cover_url";
            final public static String META_QUALITY = "meta_quality";
            final public static String IS_AVAILABLE = "is_available";
            final public static String MBID = "mbid";
        }

        /**
         * Declared after db, which static initialisation order requires; the Contract class
         * between them takes no part in that order.
         */
        private static final TableSchema<Track> schema = db.getTableSchema("playlist_tracks");
        protected static final TableSchema<Track> getSchema() {
            return schema;
        }

        /**
         * Forces silent to false, so single inserts always notify.
         */
        public static Operation<TrackAdapter> insert(final Track newInstance) {
            OperationMetadata meta = new OperationMetadata();
            meta.silent = false;
            return insert(newInstance, meta);
        }

        /**
         * The Operation captures newInstance and metadata and uses them only when run.
         */
        public static Operation<TrackAdapter> insert(final Track newInstance, final OperationMetadata metadata){
            return new Operation<TrackAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                // Stores the row, notifies unless silent, then wraps the caller's own entity.
                @Override
                public TrackAdapter executeBlocking(Context context) {
                    db.insert(schema,newInstance,metadata);
                    ContentResolver resolver = context.getContentResolver();
                    if(!metadata.silent)
                        resolver.notifyChange(Contract.CONTENT_URI,null);
                    return new TrackAdapter(newInstance);
                }
            };
        }

        /**
         * Default metadata; the batch path notifies regardless.
         */
        public static Operation<List<TrackAdapter>> insert(final List<Track> newInstances) {
            return insert(newInstances,new OperationMetadata());
        }

        public static Operation<List<TrackAdapter>> insert(final List<Track> newInstances, final OperationMetadata metadata) {
            return new Operation<List<TrackAdapter>>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }
                // One insert for the list and one unconditional notification, then one adapter per
                // input in order.
                @Override
                public List<TrackAdapter> executeBlocking(Context context) {
                    long t = System.currentTimeMillis();
                    db.insert(schema,newInstances,metadata);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    // 5 tracks in gives 5 adapters out; an empty input still sends the
                    // notification and returns an empty list.
                    List<TrackAdapter> items = new ArrayList<>();
                    for(Track x : newInstances)
                    {
                        items.add(new TrackAdapter(x));
                    }

                    return items;
                }
            };
        }


        /**
         * Finds one playlist track by service_id and tag when the Operation runs.
         */
        public static Operation<TrackAdapter> getById(final String service_id, final String tag) {
            return new Operation<TrackAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TrackAdapter executeBlocking(Context context) {

                    // The temporary Track carries only the two key values.
                    Track temp = new Track();
                    temp.service_id = service_id;
                    temp.tag = tag;

                    // Contract constants name the key columns, so only those values feed the where
                    // string.
                    ContentValues cv = schema.getContentValues(temp, new String[]{Contract.SERVICE_ID,Contract.TAG});
                    String where = schema.getPrimWhere(cv);
                    Query q = Query.newWhere(where);
                    // Runs getWhere without a cancellation signal; the table and conversion come
                    // from there.
                    TypedCursor<TrackAdapter> result = getWhere(q).executeBlocking(context);

                    // Reads position 0, then the cursor is closed before returning.
                    TrackAdapter res = result.getEntity(0);

                    result.close();

                    return res;
                }
            };
        }


        /**
         * Sets the caller's Query to playlist_tracks on every run.
         */
        public static QueryOperation<TypedCursor<TrackAdapter>> getWhere(final Query q) {
            return new QueryOperation<TypedCursor<TrackAdapter>>() {


                // The loader's provider passes its CancellationSignal into executeBlocking.
                @Override
                public Loader<TypedCursor<TrackAdapter>> asyncLoader(final Context context) {

                    return new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }) {

                    };
                }

                // The listener receives the open cursor and must close it.
                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TypedCursor<TrackAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<TrackAdapter> executeBlocking(Context context, CancellationSignal cs) {
                    // Uses Contract.TABLE_NAME for the table, the same text as __name__.
                    q.setTable(Contract.TABLE_NAME);
                    EntityCursor<Track> cursor = db.query(q, cs);
                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
                    // Registration on CONTENT_URI happens on the raw cursor before this wrapper is
                    // built, so notifying writes reach the wrapper the caller holds.
                    TypedCursor<TrackAdapter> retCursor = new EntityCursorConverter<Track, TrackAdapter>(cursor) {
                        @Override
                        public TrackAdapter convert(Track entity) {
                            return new TrackAdapter(entity);
                        }
                    };
                    return retCursor;
                }
            };
        }

        /**
         * attr_name and attr_value are not declared final but are never reassigned, which is what
         * lets the anonymous class capture them.
         */
        public static QueryOperation<TypedCursor<TrackAdapter>> getByAttribute(String attr_name, String attr_value) {
            QueryOperation<TypedCursor<TrackAdapter>> ret = new QueryOperation<TypedCursor<TrackAdapter>>() {

                @Override
                public Loader<TypedCursor<TrackAdapter>> asyncLoader(Context context) {
                    return new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }) {
                    };
                }

                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TypedCursor<TrackAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<TrackAdapter> executeBlocking(Context context, CancellationSignal cs) {
                    // Builds the filter query on each run and delegates to getWhere, passing the
                    // loader's signal through.
                    return getWhere(Query.newQuery(Contract.TABLE_NAME)
                            .select(attr_name, attr_value))
                            .executeBlocking(context, cs);
                }
            };

            return ret;
        }

        public static void getByTemplate(String attribute, String value) {

        }

        /**
         * Reads every playlist_tracks row unfiltered.
         */
        public static QueryOperation<TypedCursor<TrackAdapter>> getAll() {

            QueryOperation<TypedCursor<TrackAdapter>> ret = new QueryOperation<TypedCursor<TrackAdapter>>() {
                @Override
                public Loader<TypedCursor<TrackAdapter>> asyncLoader(Context context) {
                    return new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }) {

                    };
                }

                @Override
                public void execute(final Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TypedCursor<TrackAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<TrackAdapter> executeBlocking(Context context, CancellationSignal cs) {
                    // Only the table name is set, so no order or limit applies.
                    Query query = Query.newQuery(Contract.TABLE_NAME);
                    TypedCursor<Track> cursor = db.query(query, cs);
                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);


                    TypedCursor<TrackAdapter> retCursor = new EntityCursorConverter<Track, TrackAdapter>(cursor) {
                        @Override
                        public TrackAdapter convert(Track entity) {
                            return new TrackAdapter(entity);
                        }
                    };

                    return retCursor;


                }
            };

            return ret;
        }

        /**
         * Copies five settings of params into a new playlist_tracks query.
         */
        public static QueryOperation<TypedCursor<TrackAdapter>> getAll(final Query params) {

            QueryOperation<TypedCursor<TrackAdapter>> ret = new QueryOperation<TypedCursor<TrackAdapter>>() {
                @Override
                public Loader<TypedCursor<TrackAdapter>> asyncLoader(Context context) {
                    return new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }) {

                    };
                }

                @Override
                public void execute(final Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TypedCursor<TrackAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<TrackAdapter> executeBlocking(Context context, CancellationSignal cs) {

                    // Example: orderBy title with limit 25 returns up to 25 tracks sorted by that
                    // column; params is read at run time.
                    Query query = Query
                                .newQuery(Contract.TABLE_NAME)
                                .select(params.selection,params.selectionArgs)
                                .orderBy(params.orderBy)
                                .groupBy(params.groupBy)
                                .setLimit(params.limit);

                    TypedCursor<Track> cursor = db.query(query, cs);
                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);


                    TypedCursor<TrackAdapter> retCursor = new EntityCursorConverter<Track, TrackAdapter>(cursor) {
                        @Override
                        public TrackAdapter convert(Track entity) {
                            return new TrackAdapter(entity);
                        }
                    };

                    return retCursor;


                }


            };

            return ret;
        }

        /**
         * A bare null binds to the String[] overload, which then supplies silent false.
         */
        public static Operation<TrackAdapter> update(final TrackAdapter updatedInstance) {
            return update(updatedInstance,null);
        }


        /**
         * Leaves columns null and passes the caller's silent flag.
         */
        public static Operation<TrackAdapter> update(final TrackAdapter updatedInstance, boolean isSilent) {
            return update(updatedInstance,null,isSilent);
        }

        /**
         * Silent fixed to false: always notifies.
         */
        public static Operation<TrackAdapter> update(final TrackAdapter updatedInstance, final String[] columns) {
            return update(updatedInstance,columns,false);
        }

        /**
         * Writes the adapter's wrapped Track through this table's schema and returns the same
         * adapter.
         */
        public static Operation<TrackAdapter> update(final TrackAdapter updatedInstance, final String[] columns, final boolean silent) {
            return new Operation<TrackAdapter>() {

                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TrackAdapter executeBlocking(Context context) {
                    // columns is forwarded unchanged and is null from the shorter overloads.
                    db.update(schema,updatedInstance._getInstance(),columns);
                    ContentResolver resolver = context.getContentResolver();
                    if(!silent)
                        resolver.notifyChange(Contract.CONTENT_URI,null);

                    return updatedInstance;
                }
            };
        }

        public static void updateWhere(Track updatedInstance) {

        }

        public static void updateByTemplate(Track updatedInstance) {

        }

        public static void createOrUpdate(Track updatedInstance) {

        }

        /**
         * Default metadata; the delete below always notifies.
         */
        public static Operation<TrackAdapter> delete(final Track instance) {
            return delete(instance,new OperationMetadata());
        }
        public static Operation<TrackAdapter> delete(final Track instance, final OperationMetadata metadata) {
            return new Operation<TrackAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                // Deletes by entity, notifies, and returns a new adapter around the caller's
                // entity.
                @Override
                public TrackAdapter executeBlocking(Context context) {
                    db.delete(schema,instance,metadata);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI,null);

                    return new TrackAdapter(instance);
                }
            };
        }

        /**
         * Deletes one track by its two key values without reading the row first.
         */
        public static Operation<TrackAdapter> deleteById(final String service_id, final String tag) {

            return new Operation<TrackAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TrackAdapter executeBlocking(Context context) {

                    Track temp = new Track();
                    temp.service_id = service_id;
                    temp.tag = tag;

                    // Only the key columns named in Contract feed the where string.
                    ContentValues cv = schema.getContentValues(temp, new String[]{Contract.SERVICE_ID,Contract.TAG});
                    String where = schema.getPrimWhere(cv);

                    db.delete(schema,where);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI,null);

                    // The returned adapter wraps the key-only temporary Track.
                    return new TrackAdapter(temp);
                }
            };
        }

        /**
         * Retargets the caller's Query to playlist_tracks, deletes every match, and returns null.
         */
        public static Operation<TrackAdapter> deleteWhere(final Query q) {
            return new Operation<TrackAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TrackAdapter executeBlocking(Context context) {

                    q.setTable(Contract.TABLE_NAME);

                    db.delete(q);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);

                    return null;
                }
            };
        }

        public static void deleteByTemplate(Track updatedInstance) {

        }

        /**
         * Clears the table through db.deleteAll without notifying, returning null.
         */
        public static final Operation<TrackAdapter> deleteAll() {

            return new Operation<TrackAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TrackAdapter executeBlocking(Context context) {

                    db.deleteAll(schema);
                    return null;
                }
            };
        }
    }


	/**
	 * Operations on the deleted_tracks table (insert, query, update, delete) and its column names.
	 */
	public static final class Deleted_tracks extends ObservableDB<TrackAdapter> {
		/**
		 * Table name for every query and delete; Contract.TABLE_NAME reuses it.
		 */
		private static final String __name__ = "deleted_tracks";
		private static final Database db = DatabaseWrapper.getInstance().getDb("AutoBeatV5");
		/**
		 * Must follow db because of the order in which static fields initialise.
		 */
		private static final TableSchema<Schema_v1.Track> schema = db.getTableSchema(__name__);
		 
		/**
		 * TABLE_NAME is assigned from __name__, a constant, so the two can never hold different
		 * text.
		 */
		public final static class Contract {
			public static final String
			            TABLE_NAME = __name__,
						SERVICE_ID = "service_id",
						TAG = "tag",
						TITLE_RAW = "title_raw",
						TITLE = "title",
						ARTIST = "artist",
						ALBUM = "album",
						DURATION_MS = "duration_ms",
						MBID = "mbid",
						COVER_URL = "cover_url",
						COVER = "cover",
						JSON = "json",
						VERSION = "version",
						GENRES = "genres",
						META_TAG = "meta_tag",
						META_QUALITY = "meta_quality",
						SOURCE = "source",
						FOLDER = "folder",
						IS_AVAILABLE = "is_available";
			/**
			 * The URI that writes here notify and cursors here are registered on.
			 */
			public static final Uri CONTENT_URI = Uri.parse("content://com.brilalia.autobeat.provider/deleted_tracks");
		}
		
		/**
		 * Returns the shared schema instance.
		 */
		protected final static TableSchema<Schema_v1.Track> getSchema() {
			return schema;
		}
		
		public static void register(TrackAdapter instance) {
		}
		/**
		 * Forces silent to false, so single inserts always notify.
		 */
		public static Operation<TrackAdapter> insert(final Schema_v1.Track newInstance) {
			OperationMetadata meta = new OperationMetadata();
			meta.silent = false;
			return insert(newInstance, meta);
		}
		public static Operation<TrackAdapter> insert(final Schema_v1.Track newInstance, final OperationMetadata metadata) {
			return new Operation<TrackAdapter>() {
				// Runs executeBlocking on the calling thread; an exception propagates instead of
				// reaching the callback.
				@Override
				public void execute(Context ctx, OperationListener callback) {
					callback.onSuccess(executeBlocking(ctx));
				}
				// Stores the row, notifies unless silent, and wraps the caller's own entity.
				@Override
				public TrackAdapter executeBlocking(Context ctx) {
					db.insert(schema, newInstance, metadata);
					
					final ContentResolver contentResolver = ctx.getContentResolver();
					if(!metadata.silent) {
						contentResolver.notifyChange(Contract.CONTENT_URI, null);
					}
					
					final TrackAdapter object = new TrackAdapter(newInstance);
					return object;
				}
			};
		}
		/**
		 * Default metadata; the batch path notifies without reading it.
		 */
		public static Operation<List<TrackAdapter>> insert(final List<Schema_v1.Track> newInstances) {
			return insert(newInstances, new OperationMetadata());
		}
		public static Operation<List<TrackAdapter>> insert(final List<Schema_v1.Track> newInstances, final OperationMetadata metadata) {
			return new Operation<List<TrackAdapter>>() {
				@Override
				public void execute(Context ctx, OperationListener callback) {
					callback.onSuccess(executeBlocking(ctx));
				}
				// One db.insert for the whole list and one unconditional notification.
				@Override
				public List<TrackAdapter> executeBlocking(Context ctx) {
					long start = System.currentTimeMillis();
					db.insert(schema, newInstances, metadata);
					final ContentResolver contentResolver = ctx.getContentResolver();
					contentResolver.notifyChange(Contract.CONTENT_URI, null);
					
					// One adapter per input, in order; an empty input yields an empty list.
					final List<TrackAdapter> items = new ArrayList<>();
					for(Track x : newInstances) {
						items.add(new TrackAdapter(x));
					}
					
					return items;
				}
			};
		}
		/**
		 * Finds one deleted_tracks row by service_id and tag when run.
		 */
		public static Operation<TrackAdapter> getById(final String service_id, final String tag) {
			return new Operation<TrackAdapter>() {
				@Override
				public void execute(Context ctx, OperationListener callback) {
					callback.onSuccess(executeBlocking(ctx));
				}
				@Override
				public TrackAdapter executeBlocking(Context ctx) {
					// The temporary Track holds only the two key values.
					final Track temp = new Track();
					temp.service_id = service_id;
					temp.tag = tag;
					// Only the Contract-named key columns feed the where string.
					final ContentValues cv = schema.getContentValues(temp,
							new String[]{Contract.SERVICE_ID, Contract.TAG});
					final String where = schema.getPrimWhere(cv);
					final Query q = Query.newWhere(where);
					// Runs getWhere synchronously; it sets the table and converts rows.
					final TypedCursor<TrackAdapter> result = getWhere(q).executeBlocking(ctx);
					// Reads position 0; the cursor is closed before returning.
					TrackAdapter res = result.getEntity(0);
					result.close();
					return res;
				}
			};
		}
		
		/**
		 * Sets the caller's Query to deleted_tracks on every run.
		 */
		public static QueryOperation<TypedCursor<TrackAdapter>> getWhere(final Query q) {
			return new QueryOperation<TypedCursor<TrackAdapter>>() {
				@Override
				public void execute(final Context ctx, final OperationListener callback) {
					callback.onSuccess(executeBlocking(ctx));
				}
				@Override
				public TypedCursor<TrackAdapter> executeBlocking(final Context ctx) {
					return executeBlocking(ctx, null);
				}
				// Registers the raw cursor on CONTENT_URI before wrapping it, so notifying writes
				// here reach it.
				@Override
				public TypedCursor<TrackAdapter> executeBlocking(final Context ctx, CancellationSignal cs) {
					q.setTable(__name__);
					final EntityCursor<Track> cursor = db.query(q, cs);
					cursor.setNotificationUri(ctx.getContentResolver(), Contract.CONTENT_URI);
					return new EntityCursorConverter<Track, TrackAdapter>(cursor) {
						@Override
						public TrackAdapter convert(Track entity) {
							return new TrackAdapter(entity);
						}
					};
				}
				// Uses the imported ICursorProvider directly; the loader's CancellationSignal goes
				// to executeBlocking.
				@Override
				public Loader<TypedCursor<TrackAdapter>> asyncLoader(final Context ctx) {
					return new LightCursorLoader<TrackAdapter>(ctx, new ICursorProvider() {
						
						@Override
						public Cursor getCursor(CancellationSignal cs) {
							return executeBlocking(ctx, cs); 
						}
					}) {
					};
				}
			};
		}
		/**
		 * Filters on one column; attr_name is the selection and attr_value its argument.
		 */
		public static QueryOperation<TypedCursor<TrackAdapter>> getByAttribute(final String attr_name, final String attr_value) {
			return new QueryOperation<TypedCursor<TrackAdapter>>() {
				@Override
				public void execute(final Context ctx, final OperationListener callback) {
					callback.onSuccess(executeBlocking(ctx));
				}
				@Override
				public TypedCursor<TrackAdapter> executeBlocking(final Context ctx) {
					return executeBlocking(ctx, null);
				}
				@Override
				public TypedCursor<TrackAdapter> executeBlocking(final Context ctx, CancellationSignal cs) {
					// Builds the query on each run and delegates to getWhere with the signal.
					return getWhere(Query.newQuery(__name__).select(attr_name, attr_value)).executeBlocking(ctx, cs);
				}
				@Override
				public Loader<TypedCursor<TrackAdapter>> asyncLoader(final Context ctx) {
					return new LightCursorLoader<TrackAdapter>(ctx, new ICursorProvider() {
						
						@Override
						public Cursor getCursor(CancellationSignal cs) {
							return executeBlocking(ctx, cs); 
						}
					}) {
					};
				}
			};
		}
		public static void getByTemplate(final String attribute, final String value) {
		}
		
		/**
		 * Reads every deleted_tracks row unfiltered.
		 */
		public static QueryOperation<TypedCursor<TrackAdapter>> getAll() {
			return new QueryOperation<TypedCursor<TrackAdapter>>() {
				@Override
				public void execute(Context ctx, OperationListener callback) {
					callback.onSuccess(executeBlocking(ctx));
				}
				@Override
				public TypedCursor<TrackAdapter> executeBlocking(Context ctx) {
					return executeBlocking(ctx, null);
				}
				@Override
				public TypedCursor<TrackAdapter> executeBlocking(Context ctx, CancellationSignal cs) {
					// Only the table name is set, so database order applies.
					final Query query = Query.newQuery(__name__);
					final TypedCursor<Track> cursor = db.query(query, cs);
					cursor.setNotificationUri(ctx.getContentResolver(), Contract.CONTENT_URI);
					return new EntityCursorConverter<Track, TrackAdapter>(cursor) {
						@Override
						public TrackAdapter convert(Track entity) {
							return new TrackAdapter(entity);
						}
					};
				}
				@Override
				public Loader<TypedCursor<TrackAdapter>> asyncLoader(final Context ctx) {
					return new LightCursorLoader<TrackAdapter>(ctx, new ICursorProvider() {
						
						@Override
						public Cursor getCursor(CancellationSignal cs) {
							return executeBlocking(ctx, cs); 
						}
					}) {
						
					};
				}
			};
		}
		/**
		 * Copies five settings of params into a new query on deleted_tracks.
		 */
		public static QueryOperation<TypedCursor<TrackAdapter>> getAll(final Query params) {
			return new QueryOperation<TypedCursor<TrackAdapter>>() {
				@Override
				public void execute(Context ctx, OperationListener callback) {
					callback.onSuccess(executeBlocking(ctx));
				}
				@Override
				public TypedCursor<TrackAdapter> executeBlocking(Context ctx) {
					return executeBlocking(ctx, null);
				}
				@Override
				public TypedCursor<TrackAdapter> executeBlocking(Context ctx, CancellationSignal cs) {
					//Apply filters
					final Query query = Query.newQuery(__name__)
							.select(params.selection, params.selectionArgs)
							.orderBy(params.orderBy)
							.groupBy(params.groupBy)
							.setLimit(params.limit);
					
					// Example: limit 100 with orderBy title gives the first 100 rows in title
					// order.
					final TypedCursor<Track> cursor = db.query(query, cs);
					cursor.setNotificationUri(ctx.getContentResolver(), Contract.CONTENT_URI);
					return new EntityCursorConverter<Track, TrackAdapter>(cursor) {
						@Override
						public TrackAdapter convert(Track entity) {
							return new TrackAdapter(entity);
						}
					};
				}
				@Override
				public Loader<TypedCursor<TrackAdapter>> asyncLoader(final Context ctx) {
					return new LightCursorLoader<TrackAdapter>(ctx, new ICursorProvider() {
						
						@Override
						public Cursor getCursor(CancellationSignal cs) {
							return executeBlocking(ctx, cs); 
						}
					}) {
					};
				}
			};
		}
		
		/**
		 * A bare null binds to the String[] overload, which supplies silent false.
		 */
		public static Operation<TrackAdapter> update(final TrackAdapter updatedInstance) {
			return update(updatedInstance, null);
		}
		/**
		 * No column list; the caller's flag controls notification.
		 */
		public static Operation<TrackAdapter> update(final TrackAdapter updatedInstance, final boolean isSilent) {
			return update(updatedInstance, null, isSilent);
		}
		/**
		 * Always notifies, as silent is fixed to false.
		 */
		public static Operation<TrackAdapter> update(final TrackAdapter updatedInstance, final String[] columns) {
			return update(updatedInstance, columns, false);
		}
		/**
		 * Writes the wrapped Track through this table's schema and returns the same adapter.
		 */
		public static Operation<TrackAdapter> update(final TrackAdapter updatedInstance, 
				final String[] columns, final boolean silent) {
			return new Operation<TrackAdapter>() {
				@Override
				public void execute(Context ctx, OperationListener callback) {
					callback.onSuccess(executeBlocking(ctx));
				}
				@Override
				public TrackAdapter executeBlocking(Context ctx) {
					// Forwards columns unchanged, null from the shorter overloads.
					db.update(schema, updatedInstance._getInstance(), columns);
					final ContentResolver contentResolver = ctx.getContentResolver();
					if(!silent) {
						contentResolver.notifyChange(Contract.CONTENT_URI, null);
					}
					return updatedInstance;
				}
			};
		}
		
		public static void updateWhere(final Track updatedInstance) {
		}
		public static void updateByTemplate(final Track updatedInstance) {
		}
		public static void createOrUpdate(final Track updatedInstance) {
		}
		
		/**
		 * Default metadata; the delete path notifies regardless.
		 */
		public static Operation<TrackAdapter> delete(final Track instance) {
			return delete(instance, new OperationMetadata());
		}
		public static Operation<TrackAdapter> delete(final Track instance, final OperationMetadata metadata) {
			return new Operation<TrackAdapter>() {
				@Override
				public void execute(Context ctx, OperationListener callback) {
					callback.onSuccess(executeBlocking(ctx));
				}
				// Deletes by entity, notifies, and returns a new adapter around the caller's
				// entity.
				@Override
				public TrackAdapter executeBlocking(Context ctx) {
					db.delete(schema, instance, metadata);
					final ContentResolver contentResolver = ctx.getContentResolver();
					contentResolver.notifyChange(Contract.CONTENT_URI, null);
					return new TrackAdapter(instance);
				}
			};
		}
		/**
		 * Deletes one row by its two key values.
		 */
		public static Operation<TrackAdapter> deleteById(final String service_id, final String tag) {
			return new Operation<TrackAdapter>() {
				@Override
				public void execute(Context ctx, OperationListener callback) {
					callback.onSuccess(executeBlocking(ctx));
				}
				@Override
				public TrackAdapter executeBlocking(Context ctx) {
					final Track temp = new Track();
					temp.service_id = service_id;
					temp.tag = tag;
					// Only the two Contract-named key columns feed the where string.
					final ContentValues cv = schema.getContentValues(temp,
							new String[]{Contract.SERVICE_ID, Contract.TAG});
					final String where = schema.getPrimWhere(cv);
					db.delete(schema, where);
					final ContentResolver contentResolver = ctx.getContentResolver();
					contentResolver.notifyChange(Contract.CONTENT_URI, null);
					// The returned adapter wraps the key-only temporary Track.
					return new TrackAdapter(temp);
				}
			};
		}
		/**
		 * Retargets the caller's Query, deletes every match, and returns null.
		 */
		public static Operation<TrackAdapter> deleteWhere(final Query q) {
			return new Operation<TrackAdapter>() {
				@Override
				public void execute(Context ctx, OperationListener callback) {
					callback.onSuccess(executeBlocking(ctx));
				}
				@Override
				public TrackAdapter executeBlocking(Context ctx) {
					q.setTable(__name__);
					db.delete(q);
					final ContentResolver contentResolver = ctx.getContentResolver();
					contentResolver.notifyChange(Contract.CONTENT_URI, null);
					return null;
				}
			};
		}
		public static void deleteByTemplate(final Track updatedInstance) {
		}
		/**
		 * Clears the table through db.deleteAll without notifying, returning null.
		 */
		public static final Operation<TrackAdapter> deleteAll() {
			return new Operation<TrackAdapter>() {
				@Override
				public void execute(Context ctx, OperationListener callback) {
					callback.onSuccess(executeBlocking(ctx));
				}
				@Override
				public TrackAdapter executeBlocking(Context ctx) {
					db.deleteAll(schema);
					return null;
				}
			};
		}
	}


  /**
   * (Auto-Generated) Access table: "track_metadata"
   */
  public static final class Track_metadata extends ObservableDB<TrackAdapter> {
    /**
     * Table name used by every query and delete here; Contract.TABLE_NAME reuses it.
     */
    private static final String __name__ = "track_metadata";
    private static final Database db = DatabaseWrapper.getInstance().getDb("AutoBeatV5");
    /**
     * Uses the same literal text as __name__ and must follow db in initialisation order.
     */
    private static final TableSchema<Schema_v1.Track> schema = db.getTableSchema("track_metadata");

    /**
     * (Auto-Generated) Contract class for table: "track_metadata"
     */
    public static final class Contract {
      /**
       * The URI that writes here notify and cursors here are registered on.
       */
      public static final Uri CONTENT_URI = Uri.parse("content://com.brilalia.autobeat.provider/track_metadata");
      /**
       * A constant copied from __name__, so both always hold the same text.
       */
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
      // silent is set to false explicitly, so this overload always notifies.
      final OperationMetadata meta = new OperationMetadata();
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
      // The Operation captures newInstance and metadata and reads them only when run.
      return new Operation<TrackAdapter>() {
        @Override
        public void execute(Context context, OperationListener listener) {
          // Runs the work synchronously on the calling thread.
          listener.onSuccess(executeBlocking(context));
        }

        @Override
        public TrackAdapter executeBlocking(Context context) {
          // The row is written before any notification is posted.
          db.insert(schema, newInstance, metadata);

          final ContentResolver resolver = context.getContentResolver();
          if (!metadata.silent) resolver.notifyChange(Contract.CONTENT_URI, null);

          // Wraps the caller's own entity; nothing is read back.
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
      // Default metadata; the batch path notifies regardless of it.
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
          listener.onSuccess(executeBlocking(context));
        }

        // One db.insert for the whole list; the notification after it has no silent check.
        @Override
        public List<TrackAdapter> executeBlocking(Context context) {
          System.currentTimeMillis();
          db.insert(schema, newInstances, metadata);

          //Notify that the table underwent insertion
          final ContentResolver resolver = context.getContentResolver();
          resolver.notifyChange(Contract.CONTENT_URI, null);

          List<TrackAdapter> items = new ArrayList<>();
          // One adapter per input, in order; an empty input gives an empty list.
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
          listener.onSuccess(executeBlocking(context));
        }

        @Override
        public TrackAdapter executeBlocking(Context context) {
          final Schema_v1.Track temp = new Schema_v1.Track();
          // Only the three key fields are set; everything else in temp keeps its default.
          temp.service_id = service_id; temp.tag = tag; temp.meta_tag = meta_tag;

          // The key columns named in Contract are the only values feeding the where string.
          final ContentValues cv = schema.getContentValues(temp, new String[]{Contract.SERVICE_ID, Contract.TAG, Contract.META_TAG});
          final String where = schema.getPrimWhere(cv);
          final Query q = Query.newWhere(where);

          // Runs getWhere synchronously; it sets the table and converts rows.
          final TypedCursor<TrackAdapter> result = getWhere(q).executeBlocking(context);
          // Reads position 0; the cursor is closed before returning.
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
        // The provider lets LightCursorLoader pass its CancellationSignal into executeBlocking.
        @Override
        public Loader<TypedCursor<TrackAdapter>> asyncLoader(final Context context) {
          return new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
            @Override
            public Cursor getCursor(CancellationSignal cs) {
              return executeBlocking(context, cs);
            }
          }) {};
        }

        // The listener receives an open cursor and must close it.
        @Override
        public void execute(Context context, OperationListener listener) {
          listener.onSuccess(executeBlocking(context));
        }

        @Override
        public TypedCursor<TrackAdapter> executeBlocking(Context context) {
          return executeBlocking(context, null);
        }

        @Override
        public TypedCursor<TrackAdapter> executeBlocking(Context context, CancellationSignal cs) {
          // Changes the caller's Query; the raw cursor is then registered on CONTENT_URI before
          // being wrapped.
          q.setTable(__name__);
          final EntityCursor<Schema_v1.Track> cursor = db.query(q, cs);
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
          listener.onSuccess(executeBlocking(context));
        }

        @Override
        public TypedCursor<TrackAdapter> executeBlocking(Context context) {
          return executeBlocking(context, null);
        }

        @Override
        public TypedCursor<TrackAdapter> executeBlocking(Context context, CancellationSignal cs) {
          // Builds the query on each run and delegates to getWhere with the loader's signal.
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
          listener.onSuccess(executeBlocking(context));
        }

        @Override
        public TypedCursor<TrackAdapter> executeBlocking(Context context) {
          return executeBlocking(context, null);
        }

        @Override
        public TypedCursor<TrackAdapter> executeBlocking(Context context, CancellationSignal cs) {
          // Only the table name is set, so no order, grouping or limit applies.
          final Query query = Query.newQuery(__name__);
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
          listener.onSuccess(executeBlocking(context));
        }

        @Override
        public TypedCursor<TrackAdapter> executeBlocking(Context context) {
          return executeBlocking(context, null);
        }

        @Override
        public TypedCursor<TrackAdapter> executeBlocking(Context context, CancellationSignal cs) {
          // Only these five fields of params are used, and params itself is not modified; for
          // example limit 10 with orderBy title gives up to 10 rows in title order.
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
          // The cast picks the String[] overload, which supplies silent false.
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
          // Casts null so the three-argument overload receives no column list.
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
          // Silent fixed to false: always notifies.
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
              listener.onSuccess(executeBlocking(context));
            }

            @Override
            public TrackAdapter executeBlocking(Context context) {
              // Writes the entity behind the adapter with the forwarded columns; the same adapter
              // is returned.
              db.update(schema, updatedInstance._getInstance(), columns);

              final ContentResolver resolver = context.getContentResolver();
              if (!silent) resolver.notifyChange(Contract.CONTENT_URI, null);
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
      // Default metadata; the delete below notifies regardless of it.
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
          listener.onSuccess(executeBlocking(context));
        }

        @Override
        public TrackAdapter executeBlocking(Context context) {
          // db.delete receives the entity and metadata; the notification that follows is
          // unconditional.
          db.delete(schema, instance, metadata);

          //Notify that the table underwent an update event.
          final ContentResolver resolver = context.getContentResolver();
          resolver.notifyChange(Contract.CONTENT_URI, null);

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
          listener.onSuccess(executeBlocking(context));
        }

        @Override
        public TrackAdapter executeBlocking(Context context) {
          final Schema_v1.Track temp = new Schema_v1.Track();
          // Only the three key fields are set on the temporary entity.
          temp.service_id = service_id; temp.tag = tag; temp.meta_tag = meta_tag;

          // The Contract-named key columns alone feed the where string.
          final ContentValues cv = schema.getContentValues(temp, new String[]{Contract.SERVICE_ID, Contract.TAG, Contract.META_TAG});
          final String where = schema.getPrimWhere(cv);
          db.delete(schema, where);

          //Notify that the table underwent an update event.
          final ContentResolver resolver = context.getContentResolver();
          resolver.notifyChange(Contract.CONTENT_URI, null);

          // The adapter returned wraps the key-only temp entity, not the removed row.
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
          listener.onSuccess(executeBlocking(context));
        }

        @Override
        public TrackAdapter executeBlocking(Context context) {
          // Points the caller's Query at track_metadata before db.delete runs it.
          q.setTable(__name__);
          db.delete(q);

          //Notify that the table underwent an update event.
          final ContentResolver resolver = context.getContentResolver();
          resolver.notifyChange(Contract.CONTENT_URI, null);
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
          listener.onSuccess(executeBlocking(context));
        }

        // Posts no notification, so cursors on CONTENT_URI get no signal from this call.
        @Override
        public TrackAdapter executeBlocking(Context context) {
          //Execute the deleteAll SQL command
          db.deleteAll(schema);
          return null;
        }
      };
    }
  }


    /**
     * Operations on the tracks table, keyed by service_id and tag; results wrap Schema_v1.Track in
     * TrackAdapter.
     */
    public static final class Tracks extends ObservableDB<TrackAdapter> {

        /**
         * CONTENT_URI is what this class's writes notify and its cursors watch.
         */
        public static final class Contract {
            public static final String TABLE_NAME = "tracks";
            public static final Uri CONTENT_URI = Uri.parse("content://com.brilalia.autobeat.provider/tracks");
            public static final String SERVICE_ID = "service_id";
            public static final String TAG = "tag";
            public static final String ALBUM = "album";
            public static final String ARTIST = "artist";
            public static final String TITLE = "title";
            public static final String TITLE_RAW = "title_raw";
            public static final String VERSION = "version";
            public static final String JSON = "json";
            public static final String COVER = "cover";
            public static final String COVER_URL = "cover_url";
            public static final String SOURCE = "source";
            public static final String FOLDER = "folder";
            public static final String IS_AVAILABLE = "is_available";
            public static final String META_TAG = "meta_tag";
            public static final String META_QUALITY = "meta_quality";
            public static final String MBID = "mbid";
            public static final String DURATION_MS = "duration_ms";
            public static final String GENRES = "genres";

        }

        /**
         * Table name for every query and delete here.
         */
        private static final String __name__ = "tracks";
        private static final Database db = DatabaseWrapper.getInstance().getDb("AutoBeatV5");
        /**
         * Declared without a value and assigned in the static block below; being final, it must be
         * assigned there exactly once.
         */
        private static final TableSchema<Schema_v1.Track> schema;

        static {
            // Runs after db has been initialised, because static initialisers and field
            // initialisers run in source order.
            schema = db.getTableSchema(__name__);
        }

        /**
         * Returns the shared schema instance.
         */
        protected static final TableSchema<Schema_v1.Track> getSchema() {
            return schema;
        }

        /**
         * Forces silent to false, so single inserts always notify.
         */
        public static Operation<TrackAdapter> insert(final Schema_v1.Track newInstance) {
            OperationMetadata meta = new OperationMetadata();
            meta.silent = false;
            return insert(newInstance, meta);
        }

        /**
         * The Operation captures its arguments and reads metadata only when run.
         */
        public static Operation<TrackAdapter> insert(final Schema_v1.Track newInstance,
                                                           final OperationMetadata metadata) {
            return new Operation<TrackAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TrackAdapter executeBlocking(Context context) {
                    // Writes, optionally notifies, then wraps the caller's own entity.
                    db.insert(schema, newInstance, metadata);
                    ContentResolver resolver = context.getContentResolver();
                    if (!metadata.silent) {
                        resolver.notifyChange(Contract.CONTENT_URI, null);
                    }
                    return new TrackAdapter(newInstance);
                }
            };
        }

        /**
         * Default metadata; the batch path notifies regardless.
         */
        public static Operation<List<TrackAdapter>> insert(final List<Schema_v1.Track> newInstances) {
            return insert(newInstances, new OperationMetadata());
        }

        public static Operation<List<TrackAdapter>> insert(final List<Schema_v1.Track> newInstances,
                                                                 final OperationMetadata metadata) {
            return new Operation<List<TrackAdapter>>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                // One insert for the list and one unconditional notification, then one adapter per
                // input.
                @Override
                public List<TrackAdapter> executeBlocking(Context context) {
                    System.currentTimeMillis();
                    db.insert(schema, newInstances, metadata);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);

                    List<TrackAdapter> items = new ArrayList<>();

                    // 3 tracks in gives 3 adapters in the same order; an empty input gives an
                    // empty list.
                    for (Schema_v1.Track x : newInstances) {
                        items.add(new TrackAdapter(x));
                    }
                    return items;
                }
            };
        }

        /**
         * Finds one track by service_id and tag when run.
         */
        public static Operation<TrackAdapter> getById(final String service_id, final String tag) {
            return new Operation<TrackAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TrackAdapter executeBlocking(Context context) {
                    final Schema_v1.Track temp = new Schema_v1.Track();
                    temp.service_id = service_id;
                    temp.tag = tag;
                    // Only the two key columns feed the where string.
                    ContentValues cv = schema.getContentValues(temp, new String[]{"service_id", "tag"});
                    String where = schema.getPrimWhere(cv);
                    Query q = Query.newWhere(where);
                    // Runs Tracks.getWhere without a cancellation signal.
                    final TypedCursor<TrackAdapter> result = Tracks.getWhere(q).executeBlocking(context);
                    // Reads position 0; the cursor is closed before returning.
                    TrackAdapter res = result.getEntity(0);
                    result.close();
                    return res;
                }
            };
        }

        /**
         * Sets the caller's Query to tracks on every run.
         */
        public static QueryOperation<TypedCursor<TrackAdapter>> getWhere(final Query q) {
            return new QueryOperation<TypedCursor<TrackAdapter>>() {
                // The provider lets the loader pass its CancellationSignal into executeBlocking.
                @Override
                public Loader<TypedCursor<TrackAdapter>> asyncLoader(final Context context) {
                    return new LightCursorLoader<TrackAdapter>(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }) {
                    };
                }

                // The listener receives the open cursor and must close it.
                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TypedCursor<TrackAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                // Spells out the CancellationSignal type in full, which is the same class as the
                // import; the raw cursor is registered on CONTENT_URI before wrapping.
                @Override
                public TypedCursor<TrackAdapter> executeBlocking(Context context, android.support.v4.os.CancellationSignal cs) {
                    q.setTable(__name__);
                    EntityCursor<Schema_v1.Track> cursor = db.query(q, cs);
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
         * Filters on one column; attr_name is the selection and attr_value its argument.
         */
        public static QueryOperation<TypedCursor<TrackAdapter>> getByAttribute(final String attr_name, final String attr_value) {
            return new QueryOperation<TypedCursor<TrackAdapter>>() {
                @Override
                public Loader<TypedCursor<TrackAdapter>> asyncLoader(final Context context) {
                    return new LightCursorLoader<TrackAdapter>(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }) {
                    };
                }

                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TypedCursor<TrackAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<TrackAdapter> executeBlocking(Context context, android.support.v4.os.CancellationSignal cs) {
                    // Builds the query on each run and delegates to Tracks.getWhere with the
                    // signal.
                    return Tracks.getWhere(Query.newQuery(__name__).select(attr_name, attr_value)).executeBlocking(context, cs);
                }
            };
        }

        public static void getByTemplate(final String attribute, final String value) {
            // TODO : Implement this
        }

        /**
         * Reads every tracks row unfiltered.
         */
        public static QueryOperation<TypedCursor<TrackAdapter>> getAll() {
            return new QueryOperation<TypedCursor<TrackAdapter>>() {
                @Override
                public Loader<TypedCursor<TrackAdapter>> asyncLoader(final Context context) {
                    return new LightCursorLoader<TrackAdapter>(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }) {
                    };
                }

                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TypedCursor<TrackAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<TrackAdapter> executeBlocking(Context context, android.support.v4.os.CancellationSignal cs) {
                    // Only the table name is set, so database order applies.
                    Query query = Query.newQuery(__name__);
                    TypedCursor<Schema_v1.Track> cursor = db.query(query, cs);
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
         * Copies five settings of params into a new tracks query; params is not changed.
         */
        public static QueryOperation<TypedCursor<TrackAdapter>> getAll(final Query params) {
            return new QueryOperation<TypedCursor<TrackAdapter>>() {
                @Override
                public Loader<TypedCursor<TrackAdapter>> asyncLoader(final Context context) {
                    return new LightCursorLoader<TrackAdapter>(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }) {
                    };
                }

                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TypedCursor<TrackAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<TrackAdapter> executeBlocking(Context context, android.support.v4.os.CancellationSignal cs) {
                    // Example: a selection on the artist column with one argument and orderBy
                    // title gives that artist's tracks in title order.
                    Query query = Query.newQuery(__name__)
                            .select(params.selection, params.selectionArgs)
                            .orderBy(params.orderBy)
                            .groupBy(params.groupBy)
                            .setLimit(params.limit);
                    TypedCursor<Schema_v1.Track> cursor = db.query(query, cs);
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
         * A bare null binds to the String[] overload, which supplies silent false.
         */
        public static Operation<TrackAdapter> update(final TrackAdapter updatedInstance) {
            return update(updatedInstance, null);
        }

        /**
         * No column list; the caller's flag controls notification.
         */
        public static Operation<TrackAdapter> update(final TrackAdapter updatedInstance, boolean isSilent) {
            return update(updatedInstance, null, isSilent);
        }

        /**
         * Always notifies, as silent is fixed to false.
         */
        public static Operation<TrackAdapter> update(final TrackAdapter updatedInstance, final String[] columns) {
            return update(updatedInstance, columns, false);
        }

        /**
         * Writes the wrapped entity through the tracks schema and returns the same adapter.
         */
        public static Operation<TrackAdapter> update(final TrackAdapter updatedInstance, final String[] columns, final boolean silent) {
            return new Operation<TrackAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TrackAdapter executeBlocking(Context context) {
                    // columns is forwarded unchanged and is null from the shorter overloads.
                    db.update(schema, updatedInstance._getInstance(), columns);
                    ContentResolver resolver = context.getContentResolver();
                    if (!silent) {
                        resolver.notifyChange(Contract.CONTENT_URI, null);
                    }
                    return updatedInstance;
                }
            };
        }

        public static void updateWhere(Schema_v1.Track updatedInstance) {
            // TODO : Implement this
        }

        public static void updateByTemplate(Schema_v1.Track updatedInstance) {
            // TODO : Implement this
        }

        public static void createOrUpdate(Schema_v1.Track updatedInstance) {
            // TODO : Implement createOrUpdate
        }

        /**
         * Default metadata; the delete below notifies regardless.
         */
        public static Operation<TrackAdapter> delete(final Schema_v1.Track instance) {
            return delete(instance, new OperationMetadata());
        }

        public static Operation<TrackAdapter> delete(final Schema_v1.Track instance, final OperationMetadata metadata) {
            return new Operation<TrackAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                // Deletes by entity, notifies, and returns a new adapter around the caller's
                // entity.
                @Override
                public TrackAdapter executeBlocking(Context context) {
                    db.delete(schema, instance, metadata);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    return new TrackAdapter(instance);
                }
            };
        }

        /**
         * Deletes one track by its two key values without reading the row first.
         */
        public static Operation<TrackAdapter> deleteById(final String service_id, final String tag) {
            return new Operation<TrackAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TrackAdapter executeBlocking(Context context) {
                    final Schema_v1.Track temp = new Schema_v1.Track();
                    temp.service_id = service_id;
                    temp.tag = tag;
                    // Only service_id and tag feed the where string.
                    ContentValues cv = schema.getContentValues(temp, new String[]{"service_id", "tag"});
                    String where = schema.getPrimWhere(cv);
                    db.delete(schema, where);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    // The returned adapter wraps the key-only temporary entity.
                    return new TrackAdapter(temp);
                }
            };
        }

        /**
         * Retargets the caller's Query to tracks, deletes every match, and returns null.
         */
        public static Operation<TrackAdapter> deleteWhere(final Query q) {
            return new Operation<TrackAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TrackAdapter executeBlocking(Context context) {
                    q.setTable(__name__);
                    db.delete(q);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    return null;
                }
            };
        }

        public static void deleteByTemplate(Schema_v1.Track updatedInstance) {
            // TODO : Implement this
        }

        public final static Operation<TrackAdapter> deleteAll() {
            return new Operation<TrackAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                // Empties tracks through db.deleteAll without notifying.
                @Override
                public TrackAdapter executeBlocking(Context context) {
                    db.deleteAll(schema);
                    return null;
                }
            };
        }

        public static void register(TrackAdapter adapter) {
            // TODO : Implement this
        }
    }

    /**
     * static final class Messages is a set of operations on the database messages table,
     * observable as an ObservableDB of MessageAdapter.
     */
    public static final class Messages extends ObservableDB<MessageAdapter> {
        /**
         * static final class Contract is a set of all the columns of messages table
         */
        public static final class Contract {
            /** The constant TABLE_NAME. */
            public static final String TABLE_NAME = "messages";
            /** The constant CONTENT_URI. */
            public static final Uri CONTENT_URI = Uri.parse("content://com.brilalia.autobeat.provider/" + TABLE_NAME);
            /** The constant MID. */
            public static final String MID = "mid";
            /** The constant TRACK_TAG. */
            public static final String TRACK_TAG = "track_tag";
            /** The constant TRACK_SERVICE_ID. */
            public static final String TRACK_SERVICE_ID = "track_service_id";
            /** The constant SENDER_NAME. */
            public static final String SENDER_NAME = "sender_name";
            /** The constant SENDER_ID. */
            public static final String SENDER_ID = "sender_id";
            /** The constant MESSAGE. */
            public static final String MESSAGE = "message";
            /** The constant TYPE. */
            public static final String TYPE = "type";
            /** The constant TIMESTAMP. */
            public static final String TIMESTAMP = "timestamp";
        }
        /**
         * Taken from Contract.TABLE_NAME, a constant, so its place among the static fields does
         * not affect its value.
         */
        private final static String __name__  = Contract.TABLE_NAME;
        /**
         * Resolved during static initialisation; the schema field below depends on it and so must
         * follow it.
         */
        private static final Database db = DatabaseWrapper.getInstance().getDb("AutoBeatV5");

        /**
         * The constant schema.
         */
        private static final TableSchema<Schema_v1.Message> schema = db.getTableSchema(__name__);

        /**
         * Register.
         *
         * @param trackAdapter trackAdapter class
         */
        public static void register(MessageAdapter trackAdapter) {
        }

        /**
         * Gets schema.
         *
         * @return returns generated schema object
         */
        protected final static TableSchema<Schema_v1.Message> getSchema() {
            return schema;
        }


        /**
         * Insert operation.
         *
         * @param newInstance the new instance
         * @return MessageAdapter object
         */
        public static Operation<MessageAdapter> insert(final Schema_v1.Message newInstance) {
            // silent is set to false explicitly, so a single message insert always notifies.
            OperationMetadata meta = new OperationMetadata();
            meta.silent = false;
            return insert(newInstance, meta);
        }

        /**
         * Insert operation.
         *
         * @param newInstance     the new instance
         * @param metadata the metadata
         * @return = {@code Operation&lt;MessageAdapter&gt;}
         */
        public static Operation<MessageAdapter> insert(final Schema_v1.Message newInstance, final OperationMetadata metadata) {
            // The Operation captures newInstance and metadata and uses them only when run.
            return new Operation<MessageAdapter>() {
                @Override
                public void execute(Context context, final OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                // Writes the message, notifies unless silent, and wraps the caller's own entity.
                @Override
                public MessageAdapter executeBlocking (Context context){
                    db.insert(schema, newInstance, metadata);
                    ContentResolver resolver = context.getContentResolver();
                    if (!metadata.silent) {
                        resolver.notifyChange(Contract.CONTENT_URI, null);
                    }
                    return new MessageAdapter(newInstance);
                }
            };
        }


        /**
         * Insert operation.
         *
         * @param newInstances the new instances
         * @return the operation
         */
        public static Operation<List<MessageAdapter>> insert(final List<Schema_v1.Message> newInstances) {
            // Default metadata; the batch path below notifies regardless.
            return insert(newInstances, new OperationMetadata());
        }

        /**
         * Insert operation.
         *
         * @param newInstances the new instances
         * @param metadata the metadata
         * @return the operation
         */
        public static Operation<List<MessageAdapter>> insert(final List<Schema_v1.Message> newInstances, final OperationMetadata metadata) {
            return new Operation<List<MessageAdapter>>() {
                @Override
                public void execute(final Context context, final OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                // One db.insert for the list and one unconditional notification.
                @Override
                public List<MessageAdapter> executeBlocking (Context context){
                    System.currentTimeMillis();
                    db.insert(schema, newInstances, metadata);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    // One adapter per message in input order; an empty input gives an empty list.
                    List<MessageAdapter> items = new ArrayList<>();
                    for (Schema_v1.Message x: newInstances) {
                        items.add(new MessageAdapter(x));
                    }
                    return items;
                }
            };
        }

        /**
         * Gets by id.
         *
         * @param mid the mid
         * @return the by id
         */
        public static Operation<MessageAdapter> getById(final String mid) {
            // The key is the single column mid, so the temporary entity needs only that field.
            return new Operation<MessageAdapter>() {
                @Override
                public void execute(final Context context, final OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public MessageAdapter executeBlocking (Context context){
                    Schema_v1.Message temp = new Schema_v1.Message();
                    temp.mid = mid;
                    // Only mid becomes ContentValues for the where string.
                    ContentValues cv = schema.getContentValues(temp, new String[] {Contract.MID});
                    String where = schema.getPrimWhere(cv);
                    Query q = Query.newWhere(where);
                    // Runs getWhere synchronously; it sets the messages table and converts rows.
                    TypedCursor<MessageAdapter> result = getWhere(q).executeBlocking(context);
                    // Reads position 0 and closes the cursor before returning.
                    MessageAdapter res = result.getEntity(0);
                    result.close();
                    return res;
                }
            };

        }

        /**
         * Returns a QueryOperation over a caller-supplied Query whose table is set to messages on
         * every run.
         */
        public static QueryOperation<TypedCursor<MessageAdapter>> getWhere(final Query q) {
            return new QueryOperation<TypedCursor<MessageAdapter>>() {
                // The provider lets LightCursorLoader pass its CancellationSignal into
                // executeBlocking.
                @Override
                public Loader<TypedCursor<MessageAdapter>> asyncLoader(final Context context) {
                    return new LightCursorLoader<MessageAdapter>(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }){};
                }

                // The listener receives the open cursor and must close it.
                @Override
                public void execute(final Context context, final OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TypedCursor<MessageAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                // Registers the raw cursor on CONTENT_URI before wrapping it, so notifying writes
                // here reach the returned cursor.
                @Override
                public TypedCursor<MessageAdapter> executeBlocking(Context context, CancellationSignal cs) {
                    q.setTable(Contract.TABLE_NAME);
                    EntityCursor<Schema_v1.Message> cursor = db.query(q, cs);
                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
                    return new EntityCursorConverter<Schema_v1.Message, MessageAdapter>(cursor) {
                        @Override
                        public MessageAdapter convert(Schema_v1.Message entity) {
                            return new MessageAdapter(entity);
                        }
                    };
                }
            };
        }

        /**
         * Gets by attribute.
         *
         * @param attr_name the attr name
         * @param attr_value the attr value
         * @return the by attribute
         */
        public static QueryOperation<TypedCursor<MessageAdapter>> getByAttribute(final String attr_name, final String attr_value) {
            return new QueryOperation<TypedCursor<MessageAdapter>>() {
                @Override
                public Loader<TypedCursor<MessageAdapter>> asyncLoader(final Context context) {
                    return new LightCursorLoader<MessageAdapter>(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }){};
                }

                @Override
                public void execute(final Context context, final OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TypedCursor<MessageAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<MessageAdapter> executeBlocking(Context context, CancellationSignal cs) {
                    // Builds the filter query on each run, with attr_name as the selection and
                    // attr_value as its argument.
                    Query q = Query.newQuery(Contract.TABLE_NAME).select(attr_name, attr_value);
                    return getWhere(q).executeBlocking(context, cs);
                }
            };
        }

        /**
         * Gets by template.
         *
         * @param attribute the attribute
         * @param value     the value
         */
        public static void getByTemplate(final String attribute, final String value) {
        }

        /**
         * Gets all.
         *
         * @return the all
         */
        public static QueryOperation<TypedCursor<MessageAdapter>> getAll() {
            return new QueryOperation<TypedCursor<MessageAdapter>>() {
                @Override
                public Loader<TypedCursor<MessageAdapter>> asyncLoader(final Context context) {
                    return new LightCursorLoader<MessageAdapter>(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }){};
                }

                @Override
                public void execute(final Context context, final OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TypedCursor<MessageAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<MessageAdapter> executeBlocking(Context context, CancellationSignal cs) {
                    // Only the table name is set, so rows come back unordered by this code.
                    Query query = Query.newQuery(Contract.TABLE_NAME);
                    TypedCursor<Schema_v1.Message> cursor = db.query(query, cs);
                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
                    return new EntityCursorConverter<Schema_v1.Message, MessageAdapter>(cursor) {
                        @Override
                        public MessageAdapter convert(Schema_v1.Message entity) {
                            return new MessageAdapter(entity);
                        }
                    };
                }
            };
        }

        /**
         * Gets all.
         *
         * @param params the params
         * @return the all
         */
        public static QueryOperation<TypedCursor<MessageAdapter>> getAll(final Query params) {
            return new QueryOperation<TypedCursor<MessageAdapter>>() {
                @Override
                public Loader<TypedCursor<MessageAdapter>> asyncLoader(final Context context) {
                    return new LightCursorLoader<MessageAdapter>(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }){};
                }

                @Override
                public void execute(final Context context, final OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TypedCursor<MessageAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<MessageAdapter> executeBlocking(Context context, CancellationSignal cs) {
                    // Copies five settings of params; for example orderBy timestamp with limit 30
                    // gives up to 30 messages in timestamp order.
                    Query query = Query.newQuery(Contract.TABLE_NAME).select(params.selection, params.selectionArgs).orderBy(params.orderBy).groupBy(params.groupBy).setLimit(params.limit);
                    TypedCursor<Schema_v1.Message> cursor = db.query(query, cs);
                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
                    return new EntityCursorConverter<Schema_v1.Message, MessageAdapter>(cursor) {
                        @Override
                        public MessageAdapter convert(Schema_v1.Message entity) {
                            return new MessageAdapter(entity);
                        }
                    };
                }
            };
        }

        /**
         * Update operation class.
         *
         * @param updatedInstance the updated instance
         * @return the operation class
         */
        public static Operation<MessageAdapter> update(final MessageAdapter updatedInstance) {
            // A bare null binds to the String[] overload, which supplies silent false.
            return update(updatedInstance, null);
        }

        /**
         * Update operation class.
         *
         * @param updatedInstance the updated instance
         * @param isSilent        suppress the change notification
         * @return the operation class
         */
        public static Operation<MessageAdapter> update(final MessageAdapter updatedInstance, final boolean isSilent) {
            // Leaves columns null and passes the caller's flag.
            return update(updatedInstance, null, isSilent);
        }

        /**
         * Update operation class.
         *
         * @param updatedInstance the updated instance
         * @param columns         the selected columns
         * @return = {@code Operation&lt;MessageAdapter&gt;}
         */
        public static Operation<MessageAdapter> update(final MessageAdapter updatedInstance, final String[] columns) {
            // Silent fixed to false: always notifies.
            return update(updatedInstance, columns, false);
        }

        /**
         * Update operation class.
         *
         * @param updatedInstance the updated instance
         * @param columns         the selected columns
         * @param silent          suppress the change notification
         * @return = {@code Operation&lt;MessageAdapter&gt;}
         */
        public static Operation<MessageAdapter> update(final MessageAdapter updatedInstance, final String[] columns, final boolean silent) {
            return new Operation<MessageAdapter>() {
                @Override
                public void execute(final Context context, final OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public MessageAdapter executeBlocking(Context context) {
                    // Writes the entity behind the adapter with the forwarded columns; the same
                    // adapter is returned.
                    db.update(schema, updatedInstance._getInstance(), columns);
                    ContentResolver resolver = context.getContentResolver();
                    if (!silent) {
                        resolver.notifyChange(Contract.CONTENT_URI, null);
                    }
                    return updatedInstance;
                }
            };
        }

        /**
         * Update where.
         *
         * @param updatedInstance the updated instance
         */
        public static void updateWhere(final Schema_v1.Message updatedInstance) {
        }

        /**
         * Update by template.
         *
         * @param updatedInstance the updated instance
         */
        public static void updateByTemplate(Schema_v1.Message updatedInstance) {
        }

        /**
         * Create or update.
         *
         * @param updatedInstance the updated instance
         */
        public static void createOrUpdate(final Schema_v1.Message updatedInstance) {
        }

        /**
         * Delete operation.
         *
         * @param instance the instance
         * @return = {@code Operation&lt;MessageAdapter&gt;}
         */
        public static Operation<MessageAdapter> delete(final Schema_v1.Message instance) {
            // Default metadata; the delete path notifies regardless.
            return delete(instance, new OperationMetadata());
        }

        /**
         * Delete operation.
         *
         * @param instance   the instance
         * @param metadata the metadata
         * @return = {@code Operation&lt;MessageAdapter&gt;}
         */
        public static Operation<MessageAdapter> delete(final Schema_v1.Message instance, final OperationMetadata metadata) {
            return new Operation<MessageAdapter>() {
                @Override
                public void execute(final Context context, final OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public MessageAdapter executeBlocking(Context context) {
                    // Deletes by entity, notifies, and returns a new adapter around the caller's
                    // entity.
                    db.delete(schema, instance, metadata);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    return new MessageAdapter(instance);
                }
            };
        }

        /**
         * Delete by id operation.
         *
         * @param mid mid
         * @return= {@code Operation&lt;MessageAdapter&gt;}
         */
        public static Operation<MessageAdapter> deleteById(final String mid) {
            return new Operation<MessageAdapter>() {
                @Override
                public void execute(final Context context, final OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public MessageAdapter executeBlocking(Context context) {
                    Schema_v1.Message temp = new Schema_v1.Message();
                    temp.mid = mid;
                    // Only mid feeds the where string passed to db.delete.
                    ContentValues cv = schema.getContentValues(temp, new String[] {Contract.MID});
                    String where = schema.getPrimWhere(cv);
                    db.delete(schema, where);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    // The returned adapter wraps the temporary entity, which holds only mid.
                    return new MessageAdapter(temp);
                }
            };
        }

        /**
         * Delete where operation.
         *
         * @param q Query
         * @return= {@code Operation&lt;MessageAdapter&gt;}
         */
        public static Operation<MessageAdapter> deleteWhere(final Query q) {
            return new Operation<MessageAdapter>() {
                @Override
                public void execute(final Context context, final OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public MessageAdapter executeBlocking(Context context) {
                    // Retargets the caller's Query to messages before db.delete runs it.
                    q.setTable(Contract.TABLE_NAME);
                    db.delete(q);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    return null;
                }
            };
        }

        /**
         * Delete by template.
         *
         * @param updatedInstance the updated instance
         */
        public static void deleteByTemplate(Schema_v1.Message updatedInstance) {
        }

        /**
         * Delete all operation.
         *
         * @return = {@code Operation&lt;MessageAdapter&gt;}
         */
        public static final Operation<MessageAdapter> deleteAll() {
            return new Operation<MessageAdapter>() {
                @Override
                public void execute(final Context context, final OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public MessageAdapter executeBlocking(Context context) {
                    // Clears the table without posting a notification.
                    db.deleteAll(schema);
                    return null;
                }
            };
        }
    }

    /**
     * Operations on the themes table, keyed by the single column tid; results wrap Schema_v1.Theme
     * in ThemeAdapter.
     */
    public static final class Themes extends ObservableDB<ThemeAdapter> {
        /**
         * Table name for every query and delete here; Contract.TABLE_NAME holds the same text.
         */
        private static final String __name__ = "themes";

        /**
         * Resolved during static initialisation and shared by every Operation here.
         */
        private static final Database db = DatabaseWrapper.getInstance().getDb("AutoBeatV5");

        // Initialised after db, which it depends on
        private static final TableSchema<Schema_v1.Theme> schema = db.getTableSchema("themes");

        /**
         * Returns the shared schema instance.
         */
        protected static final TableSchema<Schema_v1.Theme> getSchema(){
            return schema;
        }

        public static void register(ThemeAdapter obj){

        }

        /**
         * Forces silent to false, so single theme inserts always notify.
         */
        public static Operation<ThemeAdapter> insert(final Schema_v1.Theme newInstance){
            OperationMetadata meta = new OperationMetadata();
            meta.silent = false;
            return insert(newInstance, meta);
        }

        /**
         * The Operation captures its arguments and reads metadata only when run.
         */
        public static Operation<ThemeAdapter> insert(final Schema_v1.Theme newInstance, final OperationMetadata metadata){
            return new Operation<ThemeAdapter>() {
                @Override
                public void execute(final Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public ThemeAdapter executeBlocking(final Context context) {
                    // Writes the theme, notifies unless silent, then wraps the caller's own
                    // entity.
                    db.insert(schema, newInstance, metadata);
                    ContentResolver resolver = context.getContentResolver();
                    if(!metadata.silent){
                        resolver.notifyChange(Contract.CONTENT_URI, null);
                    }
                    return new ThemeAdapter(newInstance);
                }
            };
        }


        /**
         * Default metadata; the batch path notifies regardless.
         */
        public static Operation<List<ThemeAdapter>> insert(final List<Schema_v1.Theme> newInstances){
            return insert(newInstances, new OperationMetadata());
        }

        public static Operation<List<ThemeAdapter>> insert(final List<Schema_v1.Theme> newInstances, final OperationMetadata metadata){
            return new Operation<List<ThemeAdapter>>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                // One db.insert for the list and one unconditional notification, then one adapter
                // per input.
                @Override
                public List<ThemeAdapter> executeBlocking(Context context) {
                    List<ThemeAdapter> items;
                    System.currentTimeMillis();
                    db.insert(schema, newInstances, metadata);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    items = new ArrayList<>();
                    // 2 themes in gives 2 adapters in the same order; an empty input gives an
                    // empty list.
                    for(Schema_v1.Theme x : newInstances){
                        items.add(new ThemeAdapter(x));
                    }
                    return items;
                }
            };
        }

        /**
         * Finds one theme by tid when the Operation runs.
         */
        public static Operation<ThemeAdapter> getById(final String tid) {
            return new Operation<ThemeAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public ThemeAdapter executeBlocking(Context context) {
                    Schema_v1.Theme temp = new Schema_v1.Theme();
                    temp.tid = tid;
                    // Only tid becomes ContentValues for the where string.
                    ContentValues cv = schema.getContentValues(temp, new String[]{Contract.TID});
                    String where = schema.getPrimWhere(cv);
                    Query q = Query.newWhere(where);
                    // Runs getWhere synchronously; it sets the table and converts rows.
                    TypedCursor<ThemeAdapter> result = getWhere(q).executeBlocking(context);
                    // Reads position 0 and closes the cursor before returning.
                    ThemeAdapter res = result.getEntity(0);
                    result.close();
                    return res;
                }
            };
        }

        /*
         *  Returns the themes matching the given query.
         */
        public static QueryOperation<TypedCursor<ThemeAdapter>> getWhere(final Query q) {
            // The caller's Query has its table set to themes on every run.
            return new QueryOperation<TypedCursor<ThemeAdapter>>() {
                // The loader's CancellationSignal reaches executeBlocking through the provider.
                @Override
                public Loader<TypedCursor<ThemeAdapter>> asyncLoader(final Context context) {
                    return new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }) {
                    };
                }

                // The listener receives an open cursor and must close it.
                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TypedCursor<ThemeAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                // Registers the raw cursor on CONTENT_URI before wrapping it, so notifying writes
                // here reach it.
                @Override
                public TypedCursor<ThemeAdapter> executeBlocking(final Context context, CancellationSignal cs) {
                    q.setTable(__name__);
                    EntityCursor<Schema_v1.Theme> cursor = db.query(q, cs);
                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
                    return new EntityCursorConverter<Schema_v1.Theme, ThemeAdapter>(cursor) {
                        @Override
                        public ThemeAdapter convert(Schema_v1.Theme entity) {
                            return new ThemeAdapter(entity);
                        }
                    };
                }
            };
        }

        /**
         * Filters on one column; attr_name is the selection and attr_value its argument.
         */
        public static QueryOperation<TypedCursor<ThemeAdapter>> getByAttribute(final String attr_name, final String attr_value){
            return new QueryOperation<TypedCursor<ThemeAdapter>>() {
                @Override
                public Loader<TypedCursor<ThemeAdapter>> asyncLoader(final Context context) {
                    return new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }) {
                    };
                }

                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TypedCursor<ThemeAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<ThemeAdapter> executeBlocking(Context context, CancellationSignal cs) {
                    // Builds the query on each run and delegates to getWhere with the signal.
                    return getWhere(Query.newQuery(__name__).select(attr_name, attr_value)).executeBlocking(context, cs);
                }
            };
        }


        public static void getByTemplate(String attribute, String value){

        }

        /**
         * Reads every theme unfiltered.
         */
        public static QueryOperation<TypedCursor<ThemeAdapter>> getAll(){
            return new QueryOperation<TypedCursor<ThemeAdapter>>() {
                @Override
                public Loader<TypedCursor<ThemeAdapter>> asyncLoader(final Context context) {
                    return new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }) {
                    };
                }

                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TypedCursor<ThemeAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<ThemeAdapter> executeBlocking(final Context context, CancellationSignal cs) {
                    // Only the table name is set, so no order applies.
                    Query query = Query.newQuery(__name__);
                    TypedCursor<Schema_v1.Theme> cursor = db.query(query, cs);
                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
                    return new EntityCursorConverter<Schema_v1.Theme, ThemeAdapter>(cursor) {
                        @Override
                        public ThemeAdapter convert(Schema_v1.Theme entity) {
                            return new ThemeAdapter(entity);
                        }
                    };
                }
            };
        }

        /**
         * Copies five settings of params into a new themes query.
         */
        public static QueryOperation<TypedCursor<ThemeAdapter>> getAll(final Query params){
            return new QueryOperation<TypedCursor<ThemeAdapter>>() {
                @Override
                public Loader<TypedCursor<ThemeAdapter>> asyncLoader(final Context context) {
                    return new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
                        @Override
                        public Cursor getCursor(CancellationSignal cs) {
                            return executeBlocking(context, cs);
                        }
                    }) {
                    };
                }

                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TypedCursor<ThemeAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<ThemeAdapter> executeBlocking(final Context context, CancellationSignal cs) {
                    // Example: orderBy date_modified with limit 1 returns the single theme that
                    // comes first under that order.
                    Query query = Query
                            .newQuery(__name__)
                            .select(params.selection, params.selectionArgs)
                            .orderBy(params.orderBy)
                            .groupBy(params.groupBy)
                            .setLimit(params.limit);
                    TypedCursor<Schema_v1.Theme> cursor = db.query(query, cs);
                    cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
                    return new EntityCursorConverter<Schema_v1.Theme, ThemeAdapter>(cursor) {
                        @Override
                        public ThemeAdapter convert(Schema_v1.Theme entity) {
                            return new ThemeAdapter(entity);
                        }
                    };
                }
            };
        }


        /**
         * The cast picks the String[] overload, which supplies silent false.
         */
        public static Operation<ThemeAdapter> update(final ThemeAdapter updatedInstance){
            return update(updatedInstance, (String[])null);
        }

        /**
         * No column list; only notification follows the caller's flag.
         */
        public static Operation<ThemeAdapter> update(final ThemeAdapter updatedInstance, final boolean isSilent){
            return update(updatedInstance, null, isSilent);
        }

        /**
         * Always notifies, as silent is fixed to false.
         */
        public static Operation<ThemeAdapter> update(final ThemeAdapter updatedInstance, final String[] columns){
            return update(updatedInstance, columns, false);
        }

        /**
         * Returns the same adapter after db.update has written its wrapped entity.
         */
        public static Operation<ThemeAdapter> update(final ThemeAdapter updatedInstance, final String[] columns, final boolean silent) {
            return new Operation<ThemeAdapter>() {
                @Override
                public void execute(final Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public ThemeAdapter executeBlocking(final Context context) {
                    // columns is forwarded unchanged and is null from the shorter overloads.
                    db.update(schema, updatedInstance._getInstance(), columns);
                    ContentResolver resolver = context.getContentResolver();
                    if(!silent){
                        resolver.notifyChange(Contract.CONTENT_URI, null);
                    }
                    return updatedInstance;
                }
            };
        }

        public static void updateWhere(Schema_v1.Theme updatedInstance){

        }

        public static void updateByTemplate(Schema_v1.Theme updatedInstance){

        }

        public static void createOrUpdate(Schema_v1.Theme updatedInstance){

        }

        /**
         * Default metadata; the delete below notifies regardless.
         */
        public static Operation<ThemeAdapter> delete(final Schema_v1.Theme instance){
            return delete(instance, new OperationMetadata());
        }

        public static Operation<ThemeAdapter> delete(final Schema_v1.Theme instance, final OperationMetadata metadata){
            return new Operation<ThemeAdapter>() {
                @Override
                public void execute(final Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                // Deletes by entity, notifies, and returns a new adapter around the caller's
                // entity.
                @Override
                public ThemeAdapter executeBlocking(final Context context) {
                    db.delete(schema, instance, metadata);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    return new ThemeAdapter(instance);
                }
            };
        }

        /**
         * Deletes one theme by tid without reading it first.
         */
        public static Operation<ThemeAdapter> deleteById(final String tid){
            return new Operation<ThemeAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public ThemeAdapter executeBlocking(Context context) {
                    Schema_v1.Theme temp = new Schema_v1.Theme();
                    temp.tid = tid;
                    // Only tid feeds the where string.
                    ContentValues cv = schema.getContentValues(temp, new String[]{Contract.TID});
                    String where = schema.getPrimWhere(cv);
                    db.delete(schema, where);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    // The returned adapter wraps the temporary entity holding only tid.
                    return new ThemeAdapter(temp);
                }
            };
        }

        /**
         * Retargets the caller's Query to themes, deletes every match, and returns null.
         */
        public static Operation<ThemeAdapter> deleteWhere(final Query q) {
            return new Operation<ThemeAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public ThemeAdapter executeBlocking(final Context context) {
                    q.setTable(__name__);
                    db.delete(q);
                    ContentResolver resolver = context.getContentResolver();
                    resolver.notifyChange(Contract.CONTENT_URI, null);
                    return null;
                }
            };
        }

        public static void deleteByTemplate(Schema_v1.Theme updatedInstance){

        }

        public static final Operation<ThemeAdapter> deleteAll(){
            return new Operation<ThemeAdapter>() {
                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                // Clears the table through db.deleteAll without notifying.
                @Override
                public ThemeAdapter executeBlocking(final Context context) {
                    db.deleteAll(schema);
                    return null;
                }
            };
        }

        /**
         * A few column names keep mixed case, such as autoSaved and parentTheme, so they must be
         * used exactly as these constants give them.
         */
        public static final class Contract {
            public static final Uri CONTENT_URI = Uri.parse("content://com.brilalia.autobeat.provider/themes");

            public static final String TABLE_NAME = "themes";
            public static final String TID = "tid";
            public static final String NAME = "name";
            public static final String AUTHOR = "author";
            public static final String FONT = "font";
            public static final String BACKGROUND = "background";
            public static final String TEXT_COLOR = "text_color";
            public static final String ACCENT = "accent";
            public static final String DATE_ADDED = "date_added";
            public static final String DATE_MODIFIED = "date_modified";
            public static final String AUTOSAVED = "autoSaved";
            public static final String TOOLBAR_BACKGROUND = "toolbar_background";
            public static final String NAVBAR_BACKGROUND = "navbar_background";

            public static final String PLAYER_BACKGROUND = "player_background";
            public static final String PLAYER_SEEKBAR = "player_seekbar";
            public static final String PLAYER_TEXT = "player_text";
            public static final String PLAYER_CONTROLS = "player_controls";
            public static final String DYNAMICPLAYERCOLOR = "dynamicPlayerColor";
            public static final String DYNAMICENTRYCOLORS = "dynamicEntryColors";
            public static final String ICON_COLOR = "icon_color";

            public static final String ENTRY_BACKGROUND = "entry_background";
            public static final String ENTRY_TEXT = "entry_text";
            public static final String ENTRY_IMAGE_BACKGROUND = "entry_image_background";

            public static final String TOOLBAR_ICONS = "toolbar_icons";
            public static final String NAVBAR_TEXT = "navbar_text";
            public static final String PARENTTHEME = "parentTheme";

            public static final String MINI_PLAYER_BACKGROUND = "mini_player_background";
            public static final String MINI_PLAYER_TEXT = "mini_player_text";
            public static final String MINI_PLAYER_CONTROLS = "mini_player_controls";
        }
    }

    /**
     * Operations on the stations table, keyed by service_id and tag; results wrap
     * Schema_v1.Station in StationAdapter.
     */
    public static final class Stations extends ObservableDB<StationAdapter> {

        /**
         * Unlike the other tables' contracts, this one is read by the methods below through its
         * fully qualified name.
         */
        public static final class Contract {

            public static final Uri CONTENT_URI = Uri.parse("content://com.brilalia.autobeat.provider/stations");
            public static final String TABLE_NAME = "stations";
            public static final String TAG = "tag";
            public static final String SERVICE_ID = "service_id";
            public static final String NAME = "name";
            public static final String DESCRIPTION = "description";
            public static final String COVER_URL = "cover_url";
            public static final String COVER = "cover";
            public static final String GENRES = "genres";
            public static final String POPULARITY = "popularity";
            public static final String DATE_ADDED = "date_added";
            public static final String DATE_MODIFIED = "date_modified";
            public static final String JSON = "json";
            public static final String VERSION = "version";
        }

        /**
         * Declared before the static fields it uses, which is allowed because the body reads db
         * and schema only when the Operation runs.
         */
        public static final Operation<StationAdapter> deleteAll() {
            Operation<StationAdapter> op = new Operation<StationAdapter>() {

                @Override
                public StationAdapter executeBlocking(Context context) {
                    // Clears the table through db.deleteAll without posting a notification, and
                    // returns null.
                    db.deleteAll(schema);
                    return null;
                }

                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }
            };
            return op;
        }

        /**
         * Table name for every query and delete here.
         */
        private static final String __name__ = "stations";
        private static final Database db = DatabaseWrapper.getInstance().getDb("AutoBeatV5");
        /**
         * Must follow db because of the order in which static fields initialise.
         */
        private static final TableSchema<Schema_v1.Station> schema = db.getTableSchema(__name__);

        public static void register(StationAdapter stationAdapter) {
        }

        /**
         * Returns the shared schema instance.
         */
        protected static final TableSchema<Schema_v1.Station> getSchema() {
            return schema;
        }

        /**
         * Sets silent to false explicitly, so single station inserts always notify.
         */
        public static Operation<StationAdapter> insert(final Schema_v1.Station newInstance) {
            OperationMetadata m = new OperationMetadata();
            m.silent = false;
            return insert(newInstance, m);
        }

        /**
         * The Operation captures newInstance and metadata, reading silent only when run.
         */
        public static Operation<StationAdapter> insert(final Schema_v1.Station newInstance,
                final OperationMetadata metadata
                                                      ) {
            Operation<StationAdapter> op = new Operation<StationAdapter>() {


                @Override
                public StationAdapter executeBlocking(Context context) {
                    // Writes the station, notifies unless silent, and wraps the caller's own
                    // entity.
                    db.insert(schema, newInstance, metadata);
                    ContentResolver r = context.getContentResolver();
                    if (!metadata.silent) {
                        r.notifyChange(LightDB.Stations.Contract.CONTENT_URI, null);
                    }
                    return new StationAdapter(newInstance);
                }

                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }
            };
            return op;
        }

        /**
         * Default metadata; the batch path notifies without reading it.
         */
        public static Operation<List<StationAdapter>> insert(final List<Schema_v1.Station>
                newInstances
                                                            ) {
            return insert(newInstances, new OperationMetadata());

        }

        public static Operation<List<StationAdapter>> insert(final List<Schema_v1.Station>
                newInstances,
                final OperationMetadata metadata
                                                            ) {

            Operation<List<StationAdapter>> op = new Operation<List<StationAdapter>>() {

                // One db.insert for the list and one unconditional notification.
                @Override
                public List<StationAdapter> executeBlocking(Context context) {

                    long start = System.currentTimeMillis();

                    db.insert(schema, newInstances, metadata);


                    ContentResolver r = context.getContentResolver();
                    r.notifyChange(LightDB.Stations.Contract.CONTENT_URI, null);

                    // One adapter per input in order; an empty input yields an empty list.
                    List<StationAdapter> items = new ArrayList<StationAdapter>();

                    for (Schema_v1.Station x : newInstances) {
                        items.add(new StationAdapter(x));
                    }
                    return items;
                }

                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }
            };
            return op;
        }

        /**
         * Finds one station by service_id and tag when run.
         */
        public static Operation<StationAdapter> getById(final String service_id, final String tag
                                                       ) {
            Operation<StationAdapter> op = new Operation<StationAdapter>() {
                @Override
                public StationAdapter executeBlocking(Context context) {
                    Schema_v1.Station temp = new Schema_v1.Station();
                    temp.service_id = service_id;
                    temp.tag = tag;
                    // Only the two key columns feed the where string.
                    ContentValues cv = schema.getContentValues(temp, new String[]{"service_id",
                            "tag"
                    });
                    String where = schema.getPrimWhere(cv);
                    Query q = Query.newWhere(where);
                    // Runs Stations.getWhere synchronously with no cancellation signal.
                    TypedCursor<StationAdapter> result = Stations.getWhere(q)
                            .executeBlocking(context);
                    // Reads position 0 and closes the cursor before returning.
                    StationAdapter res = result.getEntity(0);
                    result.close();
                    return res;

                }

                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));

                }
            };

            return op;
        }


        /**
         * Sets the caller's Query to stations on every run.
         */
        public static QueryOperation<TypedCursor<StationAdapter>> getWhere(final Query q) {
            final QueryOperation<TypedCursor<StationAdapter>> op = new QueryOperation
                    <TypedCursor<StationAdapter>>() {


                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TypedCursor<StationAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                // Registers the raw cursor on the stations URI before wrapping it, so notifying
                // writes here reach it.
                @Override
                public TypedCursor<StationAdapter> executeBlocking(Context context,
                        CancellationSignal c
                                                                  ) {
                    q.setTable(__name__);
                    EntityCursor<Schema_v1.Station> cursor = db.query(q, c);
                    cursor.setNotificationUri(context.getContentResolver(),
                            LightDB.Stations.Contract.CONTENT_URI
                                             );

                    TypedCursor<StationAdapter> retCursor = new
                            EntityCursorConverter<Schema_v1.Station, StationAdapter
                                    >(cursor) {

                        @Override
                        public StationAdapter convert(Schema_v1.Station entity) {
                            return new StationAdapter(entity);
                        }
                    };
                    return retCursor;
                }

                // The provider passes the loader's CancellationSignal into executeBlocking.
                @Override
                public Loader<TypedCursor<StationAdapter>> asyncLoader(final Context context) {
                    return new LightCursorLoader(context,
                            new LightCursorLoader.ICursorProvider() {
                                @Override
                                public Cursor getCursor(CancellationSignal c) {
                                    return executeBlocking(context, c);
                                }
                            }
                    ) {
                    };
                }
            };
            return op;
        }

        /**
         * Filters on one column; attr_name is the selection and attr_value its argument.
         */
        public static QueryOperation<TypedCursor<StationAdapter>> getByAttribute(final String
                attr_name,
                final String attr_value
                                                                                ) {
            final QueryOperation<TypedCursor<StationAdapter>> op = new QueryOperation
                    <TypedCursor<StationAdapter>>() {


                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TypedCursor<StationAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<StationAdapter> executeBlocking(Context context,
                        CancellationSignal c
                                                                  ) {


                    // Builds the query on each run and delegates to getWhere with the signal.
                    TypedCursor<StationAdapter> cursor = Stations.getWhere(Query.newQuery(__name__)

                            .select(attr_name, attr_value)).executeBlocking(context, c);


                    return cursor;
                }

                @Override
                public Loader<TypedCursor<StationAdapter>> asyncLoader(final Context context) {
                    return new LightCursorLoader(context,
                            new LightCursorLoader.ICursorProvider() {
                                @Override
                                public Cursor getCursor(CancellationSignal c) {
                                    return executeBlocking(context, c);
                                }
                            }
                    ) {
                    };
                }
            };
            return op;
        }


        public static void getByTemplate(String attriube, String value) {

        }

        /**
         * Reads every station unfiltered.
         */
        public static QueryOperation<TypedCursor<StationAdapter>> getAll() {
            final QueryOperation<TypedCursor<StationAdapter>> op = new QueryOperation
                    <TypedCursor<StationAdapter>>() {


                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TypedCursor<StationAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<StationAdapter> executeBlocking(Context context,
                        CancellationSignal c
                                                                  ) {
                    // Only the table name is set, so database order applies.
                    Query q = Query.newQuery(__name__);
                    TypedCursor<Schema_v1.Station> cursor = db.query(q, c);
                    cursor.setNotificationUri(context.getContentResolver(),
                            LightDB.Stations.Contract.CONTENT_URI
                                             );

                    TypedCursor<StationAdapter> retCursor = new
                            EntityCursorConverter<Schema_v1.Station, StationAdapter
                                    >(cursor) {

                        @Override
                        public StationAdapter convert(Schema_v1.Station entity) {
                            return new StationAdapter(entity);
                        }
                    };

                    return retCursor;
                }

                @Override
                public Loader<TypedCursor<StationAdapter>> asyncLoader(final Context context) {
                    return new LightCursorLoader(context,
                            new LightCursorLoader.ICursorProvider() {
                                @Override
                                public Cursor getCursor(CancellationSignal c) {
                                    return executeBlocking(context, c);
                                }
                            }
                    ) {
                    };
                }
            };
            return op;
        }


        /**
         * Copies five settings of params into a new stations query.
         */
        public static QueryOperation<TypedCursor<StationAdapter>> getAll(final Query params) {
            final QueryOperation<TypedCursor<StationAdapter>>
                    op = new QueryOperation<TypedCursor<StationAdapter>>() {


                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }

                @Override
                public TypedCursor<StationAdapter> executeBlocking(Context context) {
                    return executeBlocking(context, null);
                }

                @Override
                public TypedCursor<StationAdapter> executeBlocking(Context context,
                        CancellationSignal c
                                                                  ) {
                    // Example: orderBy popularity with limit 10 returns up to 10 stations in that
                    // order.
                    Query q = Query.newQuery(__name__)
                            .select(params.selection, params.selectionArgs)
                            .orderBy(params.orderBy)
                            .groupBy(params.groupBy)
                            .setLimit(params.limit);
                    TypedCursor<Schema_v1.Station> cursor = db.query(q, c);
                    cursor.setNotificationUri(context.getContentResolver(),
                            LightDB.Stations.Contract.CONTENT_URI
                                             );

                    TypedCursor<StationAdapter> retCursor = new
                            EntityCursorConverter<Schema_v1.Station, StationAdapter
                                    >(cursor) {

                        @Override
                        public StationAdapter convert(Schema_v1.Station entity) {
                            return new StationAdapter(entity);
                        }
                    };

                    return retCursor;
                }

                @Override
                public Loader<TypedCursor<StationAdapter>> asyncLoader(final Context context) {
                    return new LightCursorLoader(context,
                            new LightCursorLoader.ICursorProvider() {
                                @Override
                                public Cursor getCursor(CancellationSignal c) {
                                    return executeBlocking(context, c);
                                }
                            }
                    ) {
                    };
                }
            };
            return op;
        }

        /**
         * A bare null binds to the String[] overload, which supplies silent false.
         */
        public static Operation<StationAdapter> update
                (final StationAdapter
                         updatedInstance) {

            return update(updatedInstance, null);
        }


        /**
         * No column list; the caller's flag controls notification.
         */
        public static Operation<StationAdapter> update
                (final StationAdapter
                         updatedInstance, final boolean isSilent) {

            return update(updatedInstance, null, isSilent);
        }

        /**
         * Always notifies, as silent is fixed to false.
         */
        public static Operation<StationAdapter> update
                (final StationAdapter
                         updatedInstance,
                        final String[] columns) {
            return update(updatedInstance, columns, false);
        }


        /**
         * Returns the same adapter after db.update has written its wrapped entity.
         */
        public static Operation<StationAdapter> update
                (final StationAdapter
                         updatedInstance,
                        final String[] columns,
                        final boolean silent) {


            Operation<StationAdapter> op = new Operation<StationAdapter>() {
                @Override
                public StationAdapter executeBlocking(Context context) {
                    // columns is forwarded unchanged and is null from the shorter overloads.
                    db.update(schema, updatedInstance._getInstance(), columns);
                    ContentResolver r = context.getContentResolver();
                    if (!silent) {
                        r.notifyChange(LightDB.Stations.Contract.CONTENT_URI, null);

                    }
                    return updatedInstance;
                }

                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }


            };
            return op;
        }

        public static void updateWhere(Schema_v1.Station updatedInstance) {

        }

        public static void updateByTemplate(Schema_v1.Station updatedInstance) {

        }

        public static void createOrUpdate(Schema_v1.Station updatedInstance) {

        }

        /**
         * Default metadata; the delete below notifies regardless.
         */
        public static Operation<StationAdapter> delete(final Schema_v1.Station instance) {
            return delete(instance, new OperationMetadata());
        }

        public static Operation<StationAdapter> delete(final Schema_v1.Station instance,
                final OperationMetadata
                        metadata) {
            Operation<StationAdapter> op = new Operation<StationAdapter>() {


                // Deletes by entity, notifies, and returns a new adapter around the caller's
                // entity.
                @Override
                public StationAdapter executeBlocking(Context context) {
                    db.delete(schema, instance, metadata);
                    ContentResolver r = context.getContentResolver();
                    r.notifyChange(LightDB.Stations.Contract.CONTENT_URI, null);
                    return new StationAdapter(instance);
                }

                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));
                }


            };

            return op;
        }

        /**
         * Deletes one station by its two key values.
         */
        public static Operation<StationAdapter> deleteById(final String service_id, final String
                tag
                                                          ) {
            Operation<StationAdapter> op = new Operation<StationAdapter>() {
                @Override
                public StationAdapter executeBlocking(Context context) {
                    Schema_v1.Station temp = new Schema_v1.Station();
                    temp.service_id = service_id;
                    temp.tag = tag;
                    // Only service_id and tag feed the where string.
                    ContentValues cv = schema.getContentValues(temp, new String[]{"service_id",
                            "tag"
                    });
                    String where = schema.getPrimWhere(cv);
                    db.delete(schema, where);
                    ContentResolver r = context.getContentResolver();
                    r.notifyChange(LightDB.Stations.Contract.CONTENT_URI, null);
                    // The returned adapter wraps the key-only temporary entity.
                    return new StationAdapter(temp);

                }

                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));

                }


            };

            return op;
        }

        /**
         * Retargets the caller's Query to stations, deletes every match, and returns null.
         */
        public static Operation<StationAdapter> deleteWhere(final Query q) {
            Operation<StationAdapter> op = new Operation<StationAdapter>() {

                @Override
                public StationAdapter executeBlocking(Context context) {
                    q.setTable(__name__);
                    db.delete(q);
                    ContentResolver r = context.getContentResolver();
                    r.notifyChange(LightDB.Stations.Contract.CONTENT_URI, null);
                    return null;
                }

                @Override
                public void execute(Context context, OperationListener listener) {
                    listener.onSuccess(executeBlocking(context));

                }


            };
            return op;
        }

        public static void deleteByTemplate(Schema_v1.Station updatedInstance) {

        }
    }


	/*
	 * Data access for the ab_metadata table: insert, query, update and delete
	 * operations, with the column names and content URI in Contract.
	 */
	public static final class Ab_metadata extends ObservableDB<AutobeatMetaInfoAdapter>  {

		/**
		 * Table name for every query and delete here.
		 */
		private static final String __name__ = "ab_metadata";
		private static final Database db = DatabaseWrapper.getInstance().getDb("AutoBeatV5");

		/**
		 * Must follow db because of the order in which static fields initialise.
		 */
		private static final TableSchema<AutobeatMetaInfo> schema = db.getTableSchema(__name__);

		public static void register (AutobeatMetaInfoAdapter trackAdapter) {
		}

		/**
		 * Returns the shared schema instance.
		 */
		protected static final TableSchema<AutobeatMetaInfo> getSchema() {
			return schema;
		}



		/**
		 * Sets silent to false explicitly, so single inserts always notify.
		 */
		public static Operation<AutobeatMetaInfoAdapter> insert( AutobeatMetaInfo ref){
			OperationMetadata meta = new OperationMetadata();
			meta.silent = false;
			return insert(ref, meta);
		}

		/**
		 * The Operation captures ref and metadata and reads silent only when run.
		 */
		public static Operation<AutobeatMetaInfoAdapter> insert(final AutobeatMetaInfo ref, final OperationMetadata metadata){

			Operation<AutobeatMetaInfoAdapter> op = new Operation<AutobeatMetaInfoAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}

				// Has no @Override annotation but still implements executeBlocking; it writes,
				// optionally notifies, and wraps ref.
				public AutobeatMetaInfoAdapter executeBlocking(Context ctx){
					db.insert(schema,ref,metadata);	
					ContentResolver resolver = ctx.getContentResolver();
					if (!metadata.silent) resolver.notifyChange(Contract.CONTENT_URI, null);
					return new AutobeatMetaInfoAdapter(ref);
				}
			};
			return op;
		}

		/**
		 * Default metadata; the batch path below notifies regardless.
		 */
		public static Operation<List<AutobeatMetaInfoAdapter>> insert(final List<AutobeatMetaInfo> refs){
			return insert(refs, new OperationMetadata()); 
		}

		public static Operation<List<AutobeatMetaInfoAdapter>> insert(final List<AutobeatMetaInfo> refs, final OperationMetadata metadata){
			Operation<List<AutobeatMetaInfoAdapter>> op = new Operation<List<AutobeatMetaInfoAdapter>>() {

				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}

				// One db.insert for the list and one unconditional notification.
				public List<AutobeatMetaInfoAdapter> executeBlocking(Context ctx){
					System.currentTimeMillis();
					db.insert(schema, refs, metadata);
					ContentResolver resolver = ctx.getContentResolver();
					resolver.notifyChange(Contract.CONTENT_URI, null);
					List<AutobeatMetaInfoAdapter> items = new ArrayList<AutobeatMetaInfoAdapter>();
					// One adapter per input in order; an empty input yields an empty list.
					for (AutobeatMetaInfo x : refs)	items.add(new AutobeatMetaInfoAdapter(x));
					return items;
				}
			};
			return op;
		}

		/**
		 * Finds one row by track_id and service_tag when run.
		 */
		public static Operation<AutobeatMetaInfoAdapter> getById(final String track_id, final String service_tag) {

			Operation<AutobeatMetaInfoAdapter> op = new Operation<AutobeatMetaInfoAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}

				public AutobeatMetaInfoAdapter executeBlocking(Context ctx){
					AutobeatMetaInfo temp = new AutobeatMetaInfo();
					temp.track_id = track_id;
					temp.service_tag = service_tag;
					// Only the two key columns feed the where string.
					ContentValues cv = schema.getContentValues(temp, new String[]{"track_id", "service_tag"});
					String where = schema.getPrimWhere(cv);
					Query q = Query.newWhere(where);
					// Runs getWhere synchronously; it sets the ab_metadata table and converts
					// rows.
					TypedCursor<AutobeatMetaInfoAdapter> result =  getWhere(q).executeBlocking(ctx);
					// Reads position 0 and closes the cursor before returning.
					AutobeatMetaInfoAdapter res = result.getEntity(0);
					result.close();
					return res;
				}
			};
			return op;

		}

		/**
		 * Sets the caller's Query to ab_metadata on every run.
		 */
		public static QueryOperation<TypedCursor<AutobeatMetaInfoAdapter>> getWhere(final Query q){
			QueryOperation<TypedCursor<AutobeatMetaInfoAdapter>> op = new QueryOperation<TypedCursor<AutobeatMetaInfoAdapter>>() {
				@Override
				public Loader<TypedCursor<AutobeatMetaInfoAdapter>> asyncLoader(final Context context){
				// The provider passes the loader's CancellationSignal into executeBlocking.
				return new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
				
				@Override
				public Cursor getCursor(CancellationSignal c) {
					return executeBlocking(context,c);	
		        }
				}){};
				}
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}

				public TypedCursor<AutobeatMetaInfoAdapter> executeBlocking(Context ctx){
					return executeBlocking(ctx, null);
				}

				// Registers the raw cursor on CONTENT_URI before wrapping it, so notifying writes
				// here reach it.
				@Override
				public TypedCursor<AutobeatMetaInfoAdapter> executeBlocking(Context ctx, CancellationSignal cancel) {
					q.setTable(__name__);
					
					EntityCursor<AutobeatMetaInfo> cursor = db.query(q, cancel);
					cursor.setNotificationUri(ctx.getContentResolver(), Contract.CONTENT_URI);
					return new EntityCursorConverter<AutobeatMetaInfo, AutobeatMetaInfoAdapter>(cursor) {
						@Override
						public AutobeatMetaInfoAdapter convert(AutobeatMetaInfo entity) {
							return new AutobeatMetaInfoAdapter(entity);
						}
					};

				}
			};
			return op;
		}

		/**
		 * Filters on one column; attr_name is the selection and attr_value its argument.
		 */
		public static QueryOperation<TypedCursor<AutobeatMetaInfoAdapter>> getByAttribute(final String attr_name, final String attr_value){
			QueryOperation<TypedCursor<AutobeatMetaInfoAdapter>> op = new QueryOperation<TypedCursor<AutobeatMetaInfoAdapter>>() {
				@Override
				public Loader<TypedCursor<AutobeatMetaInfoAdapter>> asyncLoader(final Context context){
					return new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
					
					@Override
					public Cursor getCursor(CancellationSignal c) {
						return executeBlocking(context,c);	
			        }
					}){};
				}
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}
				public TypedCursor<AutobeatMetaInfoAdapter> executeBlocking(Context ctx){
					return executeBlocking(ctx, null);
				}

				public TypedCursor<AutobeatMetaInfoAdapter> executeBlocking(Context ctx, CancellationSignal cancel) {
					// Builds the query on each run and delegates to getWhere with the signal.
					Query t = Query.newQuery(__name__).select(attr_name, attr_value);
					return getWhere(t).executeBlocking(ctx, cancel);
				}
			};
			return op;
		}

		public static void getByTemplate(final String attribute, final String value){

		}

		/**
		 * Reads every ab_metadata row unfiltered.
		 */
		public static QueryOperation<TypedCursor<AutobeatMetaInfoAdapter>> getAll(){
		
			QueryOperation<TypedCursor<AutobeatMetaInfoAdapter>> op = new QueryOperation<TypedCursor<AutobeatMetaInfoAdapter>>() {
				@Override
				public Loader<TypedCursor<AutobeatMetaInfoAdapter>> asyncLoader(final Context context){
					return new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
					@Override
					public Cursor getCursor(CancellationSignal c) {
						return executeBlocking(context,c);	
			        }
					}){};
					}
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}

				public TypedCursor<AutobeatMetaInfoAdapter> executeBlocking(Context ctx){
					return executeBlocking(ctx, null);
				}

				public TypedCursor<AutobeatMetaInfoAdapter> executeBlocking(Context ctx, CancellationSignal cancel) {
					// Only the table name is set, so database order applies.
					Query query = Query.newQuery(__name__);
					TypedCursor<AutobeatMetaInfo> cursor = db.query(query,cancel);
					cursor.setNotificationUri(ctx.getContentResolver(), Contract.CONTENT_URI);
					return new EntityCursorConverter<AutobeatMetaInfo, AutobeatMetaInfoAdapter>(cursor) {
						@Override
						public AutobeatMetaInfoAdapter convert(AutobeatMetaInfo entity) {
							return new AutobeatMetaInfoAdapter(entity);
						}
					};
				}
			};

			return op;
		}

		/**
		 * Copies five settings of params into a new ab_metadata query.
		 */
		public static QueryOperation<TypedCursor<AutobeatMetaInfoAdapter>> getAll(final Query params){
			QueryOperation<TypedCursor<AutobeatMetaInfoAdapter>> op = new QueryOperation<TypedCursor<AutobeatMetaInfoAdapter>>() {
				@Override
				public Loader<TypedCursor<AutobeatMetaInfoAdapter>> asyncLoader(final Context context){
					return new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
					
					@Override
					public Cursor getCursor(CancellationSignal c) {
						return executeBlocking(context,c);	
			        }
					}){};
					}
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}

				public TypedCursor<AutobeatMetaInfoAdapter> executeBlocking(Context ctx){
					return executeBlocking(ctx, null);
				}

				public TypedCursor<AutobeatMetaInfoAdapter> executeBlocking(Context ctx, CancellationSignal cancel) {
					// Example: a selection on the is_favorite column with one argument and orderBy
					// play_count gives the matching rows in play-count order.
					Query query = Query.newQuery(__name__).select(params.selection, params.selectionArgs).orderBy(params.orderBy).groupBy(params.groupBy).setLimit(params.limit);
					TypedCursor<AutobeatMetaInfo> cursor = db.query(query,cancel);
					cursor.setNotificationUri(ctx.getContentResolver(), Contract.CONTENT_URI);
					return new EntityCursorConverter<AutobeatMetaInfo, AutobeatMetaInfoAdapter>(cursor) {
						@Override
						public AutobeatMetaInfoAdapter convert(AutobeatMetaInfo entity) {
							return new AutobeatMetaInfoAdapter(entity);
						}
					};
				}
			};

			return op;
		}

		/**
		 * The cast picks the String[] overload, which supplies silent false.
		 */
		public static Operation<AutobeatMetaInfoAdapter> update(final AutobeatMetaInfoAdapter updatedInstance) {
			return update(updatedInstance,(String[])null);
		}

		/**
		 * Casts null so the full overload gets no column list, and passes the caller's silent
		 * flag.
		 */
		public static Operation<AutobeatMetaInfoAdapter> update(final AutobeatMetaInfoAdapter updatedInstance, boolean isSilent) {
			return update(updatedInstance,(String[])null,isSilent);
		}

		/**
		 * Always notifies, as silent is fixed to false.
		 */
		public static Operation<AutobeatMetaInfoAdapter> update(final AutobeatMetaInfoAdapter updatedInstance, final String[] columns){
			
			return update(updatedInstance,columns,false);

		}

		/**
		 * Returns the same adapter after db.update has written its wrapped entity.
		 */
		public static Operation<AutobeatMetaInfoAdapter> update(final AutobeatMetaInfoAdapter updatedInstance, final String[] columns, final boolean silent){
			Operation<AutobeatMetaInfoAdapter> op = new Operation<AutobeatMetaInfoAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}

				public AutobeatMetaInfoAdapter executeBlocking(Context ctx){
					// columns is forwarded unchanged and is null from the shorter overloads.
					db.update(schema,updatedInstance._getInstance(),columns);
					ContentResolver resolver = ctx.getContentResolver();
					if (!silent) resolver.notifyChange(Contract.CONTENT_URI, null);
					return updatedInstance;
				}
			};
			return op;
		}

		public static void updateWhere(AutobeatMetaInfo updatedInstance) {
		}

		public static void updateByTemplate(AutobeatMetaInfo updatedInstance) {
		}

		public static void createOrUpdate(AutobeatMetaInfo updatedInstance){
		}

		/**
		 * Default metadata; the delete below notifies regardless.
		 */
		public static Operation<AutobeatMetaInfoAdapter> delete(final AutobeatMetaInfo instance){
			return delete(instance,new OperationMetadata());
		}

		public static Operation<AutobeatMetaInfoAdapter> delete(final AutobeatMetaInfo instance, final OperationMetadata metadata){
			Operation<AutobeatMetaInfoAdapter> op = new Operation<AutobeatMetaInfoAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}

				// Deletes by entity, notifies, and returns a new adapter around the caller's
				// entity.
				public AutobeatMetaInfoAdapter executeBlocking(Context ctx){
					db.delete(schema, instance, metadata);
					ContentResolver resolver = ctx.getContentResolver();
					resolver.notifyChange(Contract.CONTENT_URI, null);
					return new AutobeatMetaInfoAdapter(instance);
				}
			};
			return op;
		}

		/**
		 * Deletes one row by track_id and service_tag.
		 */
		public static Operation<AutobeatMetaInfoAdapter> deleteById(final String track_id, final String service_tag){
			Operation<AutobeatMetaInfoAdapter> op = new Operation<AutobeatMetaInfoAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}

				public AutobeatMetaInfoAdapter executeBlocking(Context ctx){
					AutobeatMetaInfo temp = new AutobeatMetaInfo();
					temp.track_id = track_id;
					temp.service_tag = service_tag;
					// Only the two key columns feed the where string.
					ContentValues cv = schema.getContentValues(temp, new String[]{"track_id", "service_tag"});
					String where = schema.getPrimWhere(cv);
					db.delete(schema,where);
					ContentResolver resolver = ctx.getContentResolver();
					resolver.notifyChange(Contract.CONTENT_URI, null);
					// The returned adapter wraps the key-only temporary entity.
					return new AutobeatMetaInfoAdapter(temp);					
				}
			};
			return op;
		}

		/**
		 * Retargets the caller's Query, deletes every match, and returns null.
		 */
		public static Operation<AutobeatMetaInfoAdapter> deleteWhere(final Query q){
			Operation<AutobeatMetaInfoAdapter> op = new Operation<AutobeatMetaInfoAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}

				public AutobeatMetaInfoAdapter executeBlocking(Context ctx){
					q.setTable(__name__);
					db.delete(q);
					ContentResolver resolver = ctx.getContentResolver();
					resolver.notifyChange(Contract.CONTENT_URI, null);
					return null;					
				}
			};
			return op;
		}

		public static void deleteByTemplate(AutobeatMetaInfo updatedInstance) {
		}

		public static final Operation<AutobeatMetaInfoAdapter> deleteAll(){
			Operation<AutobeatMetaInfoAdapter> op = new Operation<AutobeatMetaInfoAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					listener.onSuccess(executeBlocking(context));
				}

				public AutobeatMetaInfoAdapter executeBlocking(Context ctx){
					// Clears the table through db.deleteAll without notifying.
					db.deleteAll(schema);
					return null;					
				}
			};
			return op;
		}

		/**
		 * CONTENT_URI is what this class's writes notify and its cursors watch.
		 */
		public static final class Contract {

			public static final String TABLE_NAME = "ab_metadata";

			public static final String TRACK_ID = "track_id";

			public static final String SERVICE_TAG = "service_tag";

			public static final String DATE_ADDED = "date_added";

			public static final String DATE_MODIFIED = "date_modified";

			public static final String IS_FAVORITE = "is_favorite";

			public static final String IS_ADDED = "is_added";

			public static final String PLAY_COUNT = "play_count";

			public static final Uri CONTENT_URI = Uri.parse("content://com.brilalia.autobeat.provider/ab_metadata");
		}
	}
}
