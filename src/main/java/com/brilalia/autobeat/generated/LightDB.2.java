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
	 * Static access to the albums table. Every method returns an Operation that does no work until
	 * it is run with a Context.
	 */
	public static final class Albums extends ObservableDB<AlbumAdapter> {

		/**
		 * Column names and the content URI for the albums table; CONTENT_URI is both what query
		 * cursors watch and what writes notify.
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



		private static final String __name__ = Contract.TABLE_NAME;
		/**
		 * The database handle and the table schema are looked up once, when this class is first
		 * loaded, and every operation below shares them.
		 */
		private static final Database db = DatabaseWrapper.getInstance().getDb("AutoBeatV5");
		private static final TableSchema<Schema_v1.Album> schema = db.getTableSchema(__name__);
		public static void register(AlbumAdapter adapter) {
		}

		protected static final TableSchema<Schema_v1.Album> getSchema() {
			return schema;
		}


		public static Operation<AlbumAdapter> insert(final Schema_v1.Album instance) {
			OperationMetadata meta = new OperationMetadata();
			// A single insert without metadata is not silent, so observers are notified.
			meta.silent = false;
			return Albums.insert(instance,meta);

		}
		public static Operation<AlbumAdapter> insert(final Schema_v1.Album newInstance, final OperationMetadata metadata) {
			// Nothing touches the database until execute or executeBlocking runs, so the returned
			// Operation can be built now and run later.
			return new Operation<AlbumAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}
				@Override
				public AlbumAdapter executeBlocking(Context context) {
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
					// A silent insert still writes the row; it only skips notifying observers of
					// CONTENT_URI.
					if (!metadata.silent) cr.notifyChange(Contract.CONTENT_URI, null);
					return new AlbumAdapter(newInstance);
				}
			};
		}


		public static Operation<List<AlbumAdapter>> insert(final List<Schema_v1.Album> newInstances) {
			return Albums.insert(newInstances, new OperationMetadata());
		}


		public static Operation<List<AlbumAdapter>> insert(final List<Schema_v1.Album> newInstances, final OperationMetadata metadata) {
			return new Operation<List<AlbumAdapter>>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}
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
					// One adapter per input element, in input order; the adapters wrap the given
					// objects rather than rows read back.
					List<AlbumAdapter> items = new ArrayList<AlbumAdapter>();
					for (Schema_v1.Album x : newInstances) {
						items.add(new AlbumAdapter(x));
					}
					return items;
				}
			};
		}


		public static Operation<AlbumAdapter> getById(final String service_id, final String tag) {
			return new Operation<AlbumAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}
				@Override
				public AlbumAdapter executeBlocking(Context context) {
					Schema_v1.Album temp = new Schema_v1.Album();
					temp.service_id = service_id;
					temp.tag = tag;
					// Only service_id and tag are filled in, so the where clause is built from
					// exactly these two key values.
					ContentValues cv = schema.getContentValues(temp, new String[] { "service_id", "tag"});
					String where = schema.getPrimWhere(cv);
					TypedCursor<AlbumAdapter> result = Albums.getWhere(Query.newWhere(where)).executeBlocking(context);
					// The cursor is closed before returning, so only the entity read from row 0
					// leaves this method.
					AlbumAdapter res = result.getEntity(0);
					result.close();
					return res;
				}
			};
		}


		public static QueryOperation<TypedCursor<AlbumAdapter>> getWhere(final Query q) {
			return new QueryOperation<TypedCursor<AlbumAdapter>>() {
				@Override
				public Loader<TypedCursor<AlbumAdapter>> asyncLoader(Context context) {
					// The loader calls the cancellable executeBlocking and hands it the loader's
					// own cancellation signal.
					return new LightCursorLoader(context, new LightCursorLoader.ICursorProvider() {
						@Override
						public Cursor getCursor(CancellationSignal cs) {
							return executeBlocking(context, cs);
						}
					}) {};
				}
				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}
				@Override
				public TypedCursor<AlbumAdapter> executeBlocking(Context context) {
					// A null signal means the query runs without a way to cancel it.
					return executeBlocking(context, null);
				}
				@Override
				public TypedCursor<AlbumAdapter> executeBlocking(Context context, CancellationSignal cs) {
					// This sets the table on the caller's own Query object, so after this call it
					// points at albums.
					q.setTable(__name__);
					EntityCursor<Schema_v1.Album> cursor = db.query(q);
					// Registering CONTENT_URI on the cursor lets the notifyChange calls made after
					// writes reach this cursor's observers, so loaders built on it reload.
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
					executeBlocking(context);
				}
				@Override
				public TypedCursor<AlbumAdapter> executeBlocking(Context context) {
					return executeBlocking(context,null);
				}
				@Override
				public TypedCursor<AlbumAdapter> executeBlocking(Context context, CancellationSignal cs) {
					Query q = Query.newQuery(__name__).select( attr_name, attr_value);
					return Albums.getWhere(q).executeBlocking(context,cs);
				}
			};
		}

		public static void getByTemplate(String attribute, String value) {

		}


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
					executeBlocking(context);
				}
				@Override
				public TypedCursor<AlbumAdapter> executeBlocking(Context context) {
					return executeBlocking(context,null);
				}
				@Override
				public TypedCursor<AlbumAdapter> executeBlocking(Context context, CancellationSignal cs) {
					Query query = Query.newQuery(__name__);
					TypedCursor<Schema_v1.Album> cursor = db.query(query,cs);
					// Same notification link as in getWhere, so writes that notify CONTENT_URI
					// refresh cursors from getAll.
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
					executeBlocking(context);
				}
				@Override
				public TypedCursor<AlbumAdapter>  executeBlocking(Context context) {
					return executeBlocking(context,null);
				}
				@Override
				public TypedCursor<AlbumAdapter> executeBlocking(Context context, CancellationSignal cs) {
					// Only the selection, selection args, order, grouping and limit are copied
					// from params onto a fresh query for this table.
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


		public static Operation<AlbumAdapter> update(final AlbumAdapter updatedInstance) {
			// Updates all columns passed through as null and notifies observers, since this path
			// is not silent.
			return Albums.update(updatedInstance, (String[]) null);
		}

		public static Operation<AlbumAdapter> update(final AlbumAdapter updatedInstance, final boolean isSilent) {
			return Albums.update(updatedInstance, null, isSilent);
		}
		/**
		 * Not silent: observers of CONTENT_URI are notified after the write.
		 */
		public static Operation<AlbumAdapter> update(final AlbumAdapter updatedInstance, final String[] columns) {
			return Albums.update(updatedInstance, columns, false);
		}
		public static Operation<AlbumAdapter> update(final AlbumAdapter updatedInstance, final String[] columns, final boolean silent) {
			return new Operation<AlbumAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}
				@Override
				public AlbumAdapter executeBlocking(Context context) {
					// The write uses the entity wrapped by the adapter, and the same adapter
					// object is returned.
					db.update(schema, updatedInstance._getInstance(), columns);
					ContentResolver cs = context.getContentResolver();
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


		public static Operation<AlbumAdapter> delete( final Schema_v1.Album instance) {
			return Albums.delete(instance, new OperationMetadata());
		}


		public static Operation<AlbumAdapter> delete(final Schema_v1.Album instance, final OperationMetadata metadata) {
			return new Operation<AlbumAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}
				@Override
				public AlbumAdapter executeBlocking(Context context) {
					db.delete(schema, instance, metadata);
					ContentResolver cs = context.getContentResolver();
					cs.notifyChange(Contract.CONTENT_URI, null);
					// The returned adapter wraps the instance that was passed in, not a row read
					// back.
					return new AlbumAdapter(instance);
				}
			};
		}


		public static Operation<AlbumAdapter> deleteById(final String service_id,final String tag) {
			return new Operation<AlbumAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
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
					// The returned adapter holds only service_id and tag; every other field is
					// left unset.
					return new AlbumAdapter(temp);
				}
			};
		}


		public static Operation<AlbumAdapter> deleteWhere(final Query q) {
			return new Operation<AlbumAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}
				@Override
				public AlbumAdapter  executeBlocking(Context context) {
					q.setTable(__name__);
					db.delete(q);
					ContentResolver cs = context.getContentResolver();
					cs.notifyChange(Contract.CONTENT_URI, null);
					// deleteWhere always yields null, whatever rows were removed.
					return null;
				}
			};
		}


		public static void deleteByTemplate(final Schema_v1.Album updatedInstance) {

		}


		public static final Operation<AlbumAdapter> deleteAll() {
			return new Operation<AlbumAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}
				@Override
				public AlbumAdapter executeBlocking(Context context) {
					db.deleteAll(schema);
					// deleteAll always yields null.
					return null;
				}
			};
		}

	}

}
