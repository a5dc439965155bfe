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

/**
 * Each method returns an Operation that does nothing until execute, executeBlocking or a loader
 * runs it.
 */
public final class LightDB {

	public static final class Artists extends ObservableDB<ArtistAdapter> {

		/**
		 * CONTENT_URI is the key used both to notify observers and to register returned cursors;
		 * the other constants are the column names.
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
		 * The database and table schema are resolved once, when the class is first loaded, and
		 * every operation shares them.
		 */
		private static final Database db = DatabaseWrapper.getInstance().getDb("AutoBeatV5");
		private static final String __name__ = "artists";
		private static final TableSchema<Schema_v1.Artist> schema = db.getTableSchema("artists");

		public static void register(ArtistAdapter adapter) {
		}

		protected final static TableSchema<Schema_v1.Artist> getSchema() {
			return schema;
		}

		/**
		 * A single insert notifies observers unless silent metadata is passed to the other
		 * overload.
		 */
		public static Operation<ArtistAdapter> insert(final Schema_v1.Artist newInstance) {
			OperationMetadata meta = new OperationMetadata();
			meta.silent = false;
			return insert(newInstance, meta);
		}

		public static Operation<ArtistAdapter> insert(final Schema_v1.Artist newInstance,
		                                              final OperationMetadata metadata) {
			return new Operation<ArtistAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					// execute runs the same blocking work on the calling thread, and the listener
					// is never called.
					executeBlocking(context);
				}

				@Override
				public ArtistAdapter executeBlocking(Context context) {
					db.insert(schema, newInstance, metadata);
					ContentResolver resolver = context.getContentResolver();
					// Silent metadata skips the notification, so cursors watching CONTENT_URI keep
					// their old rows until another change is sent.
					if (!metadata.silent) resolver.notifyChange(Contract.CONTENT_URI, null);
					return new ArtistAdapter(newInstance);
				}
			};
		}

		public static Operation<List<ArtistAdapter>> insert(final List<Schema_v1.Artist> newInstances) {
			return insert(newInstances, new OperationMetadata());
		}

		public static Operation<List<ArtistAdapter>> insert(final List<Schema_v1.Artist> newInstances, final OperationMetadata metadata) {
			return new Operation<List<ArtistAdapter>>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}

				@Override
				public List<ArtistAdapter> executeBlocking(Context context) {
					long start = System.currentTimeMillis();
					db.insert(schema, newInstances, metadata);
					ContentResolver resolver = context.getContentResolver();
					// The list insert notifies whatever metadata.silent holds; the metadata is
					// only passed on to db.insert.
					resolver.notifyChange(Contract.CONTENT_URI, null);
					List<ArtistAdapter> items = new ArrayList<>();
					for (Schema_v1.Artist x : newInstances) {
						items.add(new ArtistAdapter(x));
					}
					return items;
				}
			};
		}

		public static Operation<ArtistAdapter> getById(final String service_id, final String tag) {
			return new Operation<ArtistAdapter>() {

				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}

				@Override
				public ArtistAdapter executeBlocking(Context context) {
					Schema_v1.Artist temp = new Schema_v1.Artist();
					temp.service_id = service_id;
					temp.tag = tag;
					// Only service_id and tag are copied into the ContentValues, so getPrimWhere
					// builds its clause from that two-column key alone.
					ContentValues cv = schema.getContentValues(temp, new String[]{"service_id", "tag"});
					String where = schema.getPrimWhere(cv);
					Query q = Query.newWhere(where);
					// The lookup reuses getWhere, so the table name and notification URI are set
					// the same way as any query. The first entity is read before the cursor is
					// closed, because the cursor is not handed back to the caller.
					TypedCursor<ArtistAdapter> result = getWhere(q).executeBlocking(context);
					ArtistAdapter res = result.getEntity(0);
					result.close();
					return res;
				}
			};
		}

		public static QueryOperation<TypedCursor<ArtistAdapter>> getWhere(final Query q) {
			return new QueryOperation<TypedCursor<ArtistAdapter>>() {

				@Override
				public Loader<TypedCursor<ArtistAdapter>> asyncLoader(final Context context) {
					// The loader calls the blocking variant with its own cancellation signal, so
					// loaded and direct queries take one path.
					return new LightCursorLoader<ArtistAdapter>(context, new LightCursorLoader.ICursorProvider() {
						@Override
						public Cursor getCursor(CancellationSignal cs) {
							return executeBlocking(context, cs);
						}
					}) {
					};
				}
				@Override
				public void execute(Context context, final OperationListener listener) {
					executeBlocking(context);
				}

				@Override
				public TypedCursor<ArtistAdapter> executeBlocking(Context context) {
					// A null signal means a direct call cannot be cancelled.
					return executeBlocking(context, null);
				}

				@Override
				public TypedCursor<ArtistAdapter> executeBlocking(Context context, CancellationSignal cs) {
					// This mutates the caller's Query, so after execution q stays bound to the
					// artists table.
					q.setTable(__name__);
					EntityCursor<Schema_v1.Artist> cursor = db.query(q);
					// Registering the notification URI lets any notifyChange on CONTENT_URI from
					// the insert, update and delete operations mark this cursor as changed.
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
					executeBlocking(context);
				}

				@Override
				public TypedCursor<ArtistAdapter> executeBlocking(Context context) {
					return executeBlocking(context, null);
				}

				@Override
				public TypedCursor<ArtistAdapter> executeBlocking(Context context, CancellationSignal cs) {
					// attr_name becomes the selection and attr_value its single argument; getWhere
					// then sets the table again.
					return getWhere(Query.newQuery(__name__).select(attr_name, attr_value)).executeBlocking(context, cs);
				}
			};
		}


		public static void getByTemplate(final String attribute, final String value) {
		}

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
					executeBlocking(context);
				}

				@Override
				public TypedCursor<ArtistAdapter> executeBlocking(Context context) {
					return executeBlocking(context, null);
				}

				@Override
				public TypedCursor<ArtistAdapter> executeBlocking(Context context, CancellationSignal cs) {
					Query query = Query.newQuery(__name__);
					// Here the cancellation signal reaches db.query, so a loader that is cancelled
					// can stop the query.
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
					executeBlocking(context);
				}

				@Override
				public TypedCursor<ArtistAdapter> executeBlocking(Context context) {
					return executeBlocking(context, null);
				}

				@Override
				public TypedCursor<ArtistAdapter> executeBlocking(Context context, CancellationSignal cs) {
					// A fresh query is built from the selection, args, order, group and limit of
					// params, so params itself is left unchanged.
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
		 * Updates without a silent flag notify observers.
		 */
		public static Operation<ArtistAdapter> update(final ArtistAdapter updatedInstance) {
			return update(updatedInstance, (String[]) null);
		}

		public static Operation<ArtistAdapter> update(final ArtistAdapter updatedInstance, boolean isSilent) {
			return update(updatedInstance, null, isSilent);
		}

		public static Operation<ArtistAdapter> update(final ArtistAdapter updatedInstance, final String[] columns) {
			return update(updatedInstance, columns, false);
		}

		public static Operation<ArtistAdapter> update(final ArtistAdapter updatedInstance, final String[] columns, final boolean silent) {
			return new Operation<ArtistAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}

				@Override
				public ArtistAdapter executeBlocking(Context context) {
					// The columns array is forwarded as is, including null from the shorter
					// overloads.
					db.update(schema, updatedInstance._getInstance(), columns);
					ContentResolver resolver = context.getContentResolver();
					if (!silent) resolver.notifyChange(Contract.CONTENT_URI, null);
					// The same adapter is returned as given; it is not reloaded after the write.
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

		public static Operation<ArtistAdapter> delete(final Schema_v1.Artist instance) {
			return delete(instance, new OperationMetadata());
		}

		public static Operation<ArtistAdapter> delete(final Schema_v1.Artist instance, final OperationMetadata metadata) {
			return new Operation<ArtistAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}

				@Override
				public ArtistAdapter executeBlocking(Context context) {
					db.delete(schema, instance, metadata);
					ContentResolver resolver = context.getContentResolver();
					resolver.notifyChange(Contract.CONTENT_URI, null);
					// The returned adapter wraps the instance that was passed in, not a row read
					// back from the database.
					return new ArtistAdapter(instance);
				}
			};
		}

		public static Operation<ArtistAdapter> deleteById(final String service_id, final String tag) {
			return new Operation<ArtistAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}

				@Override
				public ArtistAdapter executeBlocking(Context context) {
					Schema_v1.Artist temp = new Schema_v1.Artist();
					temp.service_id = service_id;
					temp.tag = tag;
					ContentValues cv = schema.getContentValues(temp, new String[]{"service_id", "tag"});
					String where = schema.getPrimWhere(cv);
					db.delete(schema, where);
					ContentResolver resolver = context.getContentResolver();
					resolver.notifyChange(Contract.CONTENT_URI, null);
					// The returned adapter wraps the key-only template, so every field other than
					// service_id and tag is left unset.
					return new ArtistAdapter(temp);
				}
			};
		}

		public static Operation<ArtistAdapter> deleteWhere(final Query q) {
			return new Operation<ArtistAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}

				@Override
				public ArtistAdapter executeBlocking(Context context) {
					q.setTable(__name__);
					db.delete(q);
					ContentResolver resolver = context.getContentResolver();
					resolver.notifyChange(Contract.CONTENT_URI, null);
					// This always returns null, so callers get no adapter back.
					return null;
				}
			};
		}

		public static void deleteByTemplate(final Schema_v1.Artist updatedInstance) {
		}

		public final static Operation<ArtistAdapter> deleteAll() {
			return new Operation<ArtistAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}

				@Override
				public ArtistAdapter executeBlocking(Context context) {
					// No change notification is sent here, unlike the other write operations, and
					// the result is always null.
					db.deleteAll(schema);
					return null;
				}
			};
		}

	}

}
