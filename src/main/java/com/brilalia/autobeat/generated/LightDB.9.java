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

public final class LightDB {

	/**
	 * Operations on the deleted_tracks table (insert, query, update, delete) and its column names.
	 */
	public static final class Deleted_tracks extends ObservableDB<TrackAdapter> {
		/**
		 * Table name shared by Contract.TABLE_NAME and every query built in this class, so all of
		 * them target the same table.
		 */
		private static final String __name__ = "deleted_tracks";
		/**
		 * Resolved once when the class is initialised. It must stay above schema, whose
		 * initialiser reads db.
		 */
		private static final Database db = DatabaseWrapper.getInstance().getDb("AutoBeatV5");
		private static final TableSchema<Schema_v1.Track> schema = db.getTableSchema(__name__);
		 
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
			 * Every write notifies this URI, and every returned cursor watches it, so loaders
			 * reload after a write made through this class.
			 */
			public static final Uri CONTENT_URI = Uri.parse("content://com.brilalia.autobeat.provider/deleted_tracks");
		}
		
		protected final static TableSchema<Schema_v1.Track> getSchema() {
			return schema;
		}
		
		public static void register(TrackAdapter instance) {
		}
		/**
		 * Convenience form that always notifies observers (silent is false).
		 */
		public static Operation<TrackAdapter> insert(final Schema_v1.Track newInstance) {
			OperationMetadata meta = new OperationMetadata();
			meta.silent = false;
			return insert(newInstance, meta);
		}
		public static Operation<TrackAdapter> insert(final Schema_v1.Track newInstance, final OperationMetadata metadata) {
			return new Operation<TrackAdapter>() {
				@Override
				public void execute(Context ctx, OperationListener callback) {
					executeBlocking(ctx);
				}
				@Override
				public TrackAdapter executeBlocking(Context ctx) {
					// The row is written before observers are told, so a reload triggered by the
					// notification already sees it.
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
		public static Operation<List<TrackAdapter>> insert(final List<Schema_v1.Track> newInstances) {
			return insert(newInstances, new OperationMetadata());
		}
		/**
		 * Unlike the single insert, this always notifies observers and ignores metadata.silent. An
		 * empty list still sends a notification.
		 */
		public static Operation<List<TrackAdapter>> insert(final List<Schema_v1.Track> newInstances, final OperationMetadata metadata) {
			return new Operation<List<TrackAdapter>>() {
				@Override
				public void execute(Context ctx, OperationListener callback) {
					executeBlocking(ctx);
				}
				@Override
				public List<TrackAdapter> executeBlocking(Context ctx) {
					long start = System.currentTimeMillis();
					db.insert(schema, newInstances, metadata);
					final ContentResolver contentResolver = ctx.getContentResolver();
					contentResolver.notifyChange(Contract.CONTENT_URI, null);
					
					final List<TrackAdapter> items = new ArrayList<>();
					for(Track x : newInstances) {
						items.add(new TrackAdapter(x));
					}
					
					return items;
				}
			};
		}
		public static Operation<TrackAdapter> getById(final String service_id, final String tag) {
			return new Operation<TrackAdapter>() {
				@Override
				public void execute(Context ctx, OperationListener callback) {
					executeBlocking(ctx);
				}
				@Override
				public TrackAdapter executeBlocking(Context ctx) {
					// Only the two key fields are filled in. They are enough to build the
					// primary-key WHERE clause from service_id and tag.
					final Track temp = new Track();
					temp.service_id = service_id;
					temp.tag = tag;
					final ContentValues cv = schema.getContentValues(temp,
							new String[]{Contract.SERVICE_ID, Contract.TAG});
					final String where = schema.getPrimWhere(cv);
					final Query q = Query.newWhere(where);
					// The cursor is closed right after reading position 0, so the returned adapter
					// must not depend on the cursor staying open.
					final TypedCursor<TrackAdapter> result = getWhere(q).executeBlocking(ctx);
					TrackAdapter res = result.getEntity(0);
					result.close();
					return res;
				}
			};
		}
		
		/**
		 * The caller's Query is changed in place: setTable points it at deleted_tracks, which also
		 * affects any later reuse of the same object.
		 */
		public static QueryOperation<TypedCursor<TrackAdapter>> getWhere(final Query q) {
			return new QueryOperation<TypedCursor<TrackAdapter>>() {
				@Override
				public void execute(final Context ctx, final OperationListener callback) {
					executeBlocking(ctx);
				}
				@Override
				public TypedCursor<TrackAdapter> executeBlocking(final Context ctx) {
					return executeBlocking(ctx, null);
				}
				@Override
				public TypedCursor<TrackAdapter> executeBlocking(final Context ctx, CancellationSignal cs) {
					q.setTable(__name__);
					final EntityCursor<Track> cursor = db.query(q);
					// The cursor registers on CONTENT_URI, so any notifyChange from the writes
					// below marks it as changed.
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
					// The loader runs executeBlocking in the background and passes in its own
					// cancellation signal.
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
		public static QueryOperation<TypedCursor<TrackAdapter>> getByAttribute(final String attr_name, final String attr_value) {
			return new QueryOperation<TypedCursor<TrackAdapter>>() {
				@Override
				public void execute(final Context ctx, final OperationListener callback) {
					executeBlocking(ctx);
				}
				@Override
				public TypedCursor<TrackAdapter> executeBlocking(final Context ctx) {
					return executeBlocking(ctx, null);
				}
				@Override
				public TypedCursor<TrackAdapter> executeBlocking(final Context ctx, CancellationSignal cs) {
					// The query is built with this table name and then goes through getWhere,
					// which sets the same table again.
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
		
		public static QueryOperation<TypedCursor<TrackAdapter>> getAll() {
			return new QueryOperation<TypedCursor<TrackAdapter>>() {
				@Override
				public void execute(Context ctx, OperationListener callback) {
					executeBlocking(ctx);
				}
				@Override
				public TypedCursor<TrackAdapter> executeBlocking(Context ctx) {
					return executeBlocking(ctx, null);
				}
				@Override
				public TypedCursor<TrackAdapter> executeBlocking(Context ctx, CancellationSignal cs) {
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
		 * Only selection, selectionArgs, orderBy, groupBy and limit are copied from params into a
		 * new query on this table. Any other settings on params are dropped.
		 */
		public static QueryOperation<TypedCursor<TrackAdapter>> getAll(final Query params) {
			return new QueryOperation<TypedCursor<TrackAdapter>>() {
				@Override
				public void execute(Context ctx, OperationListener callback) {
					executeBlocking(ctx);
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
		
		public static Operation<TrackAdapter> update(final TrackAdapter updatedInstance) {
			// A null literal can only match the String[] overload, so this updates with columns
			// set to null and notifies observers.
			return update(updatedInstance, null);
		}
		public static Operation<TrackAdapter> update(final TrackAdapter updatedInstance, final boolean isSilent) {
			return update(updatedInstance, null, isSilent);
		}
		public static Operation<TrackAdapter> update(final TrackAdapter updatedInstance, final String[] columns) {
			return update(updatedInstance, columns, false);
		}
		public static Operation<TrackAdapter> update(final TrackAdapter updatedInstance, 
				final String[] columns, final boolean silent) {
			return new Operation<TrackAdapter>() {
				@Override
				public void execute(Context ctx, OperationListener callback) {
					executeBlocking(ctx);
				}
				@Override
				public TrackAdapter executeBlocking(Context ctx) {
					// columns is passed to db.update unchanged.
					db.update(schema, updatedInstance._getInstance(), columns);
					final ContentResolver contentResolver = ctx.getContentResolver();
					if(!silent) {
						contentResolver.notifyChange(Contract.CONTENT_URI, null);
					}
					// Returns the same adapter that was passed in, not a value reloaded from the
					// table.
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
		 * Uses a default OperationMetadata. Whatever its silent flag holds, this delete always
		 * notifies observers.
		 */
		public static Operation<TrackAdapter> delete(final Track instance) {
			return delete(instance, new OperationMetadata());
		}
		public static Operation<TrackAdapter> delete(final Track instance, final OperationMetadata metadata) {
			return new Operation<TrackAdapter>() {
				@Override
				public void execute(Context ctx, OperationListener callback) {
					executeBlocking(ctx);
				}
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
		 * Deletes by primary key (service_id, tag) without loading the row first.
		 */
		public static Operation<TrackAdapter> deleteById(final String service_id, final String tag) {
			return new Operation<TrackAdapter>() {
				@Override
				public void execute(Context ctx, OperationListener callback) {
					executeBlocking(ctx);
				}
				@Override
				public TrackAdapter executeBlocking(Context ctx) {
					final Track temp = new Track();
					temp.service_id = service_id;
					temp.tag = tag;
					final ContentValues cv = schema.getContentValues(temp,
							new String[]{Contract.SERVICE_ID, Contract.TAG});
					final String where = schema.getPrimWhere(cv);
					db.delete(schema, where);
					final ContentResolver contentResolver = ctx.getContentResolver();
					contentResolver.notifyChange(Contract.CONTENT_URI, null);
					// The returned adapter holds only service_id and tag. All other fields are
					// unset.
					return new TrackAdapter(temp);
				}
			};
		}
		public static Operation<TrackAdapter> deleteWhere(final Query q) {
			return new Operation<TrackAdapter>() {
				@Override
				public void execute(Context ctx, OperationListener callback) {
					executeBlocking(ctx);
				}
				@Override
				public TrackAdapter executeBlocking(Context ctx) {
					// Like getWhere, this rewrites the caller's Query to target this table before
					// deleting.
					q.setTable(__name__);
					db.delete(q);
					final ContentResolver contentResolver = ctx.getContentResolver();
					contentResolver.notifyChange(Contract.CONTENT_URI, null);
					// Always returns null, so callers get no count and no entity back.
					return null;
				}
			};
		}
		public static void deleteByTemplate(final Track updatedInstance) {
		}
		/**
		 * Clears the whole table. Unlike the other writes, it sends no notification on
		 * CONTENT_URI, so open cursors are not told to reload.
		 */
		public static final Operation<TrackAdapter> deleteAll() {
			return new Operation<TrackAdapter>() {
				@Override
				public void execute(Context ctx, OperationListener callback) {
					executeBlocking(ctx);
				}
				@Override
				public TrackAdapter executeBlocking(Context ctx) {
					db.deleteAll(schema);
					return null;
				}
			};
		}
	}
}
