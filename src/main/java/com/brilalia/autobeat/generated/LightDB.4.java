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

/*
 * Holds the nested Playlists class: its operations for inserting, querying,
 * updating and deleting playlist rows, and the Contract constants that name
 * its columns and content URI.
 */
public final class LightDB {

	/*
	******************************************************************************
	 * Playlists  
	******************************************************************************
*/
	public final static class Playlists extends ObservableDB<PlaylistAdapter> {
		final private static String __name__ = "playlists"; 
		/**
		 * Resolved once when the class loads, so every Playlists operation shares this database
		 * handle.
		 */
		final private static Database db = DatabaseWrapper.getInstance().getDb("AutoBeatV5");
		/**
		 * The schema is looked up by __name__, which has to stay equal to Contract.TABLE_NAME or
		 * queries and notifications would point at different tables.
		 */
		final private static TableSchema<Schema_v1.Playlist> schema = Playlists.db.getTableSchema(__name__);  

		public static void register(PlaylistAdapter trackAdapter) {
		}
		protected final static TableSchema<Schema_v1.Playlist> getSchema() {
			return schema;
		}
		public static Operation<PlaylistAdapter> insert(final Schema_v1.Playlist newInstance) {
			OperationMetadata meta = new OperationMetadata();
			// The single-row insert notifies observers by default; pass metadata with silent set
			// to true to skip the notification.
			meta.silent = false;
			return insert(newInstance, meta);
		}
		public static Operation<PlaylistAdapter> insert(final Schema_v1.Playlist newInstance, final OperationMetadata metadata) {
			return new Operation<PlaylistAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}
				@Override
				public PlaylistAdapter executeBlocking(Context context) {
					// The row is written before notifying, so observers that requery see the new
					// playlist.
					Playlists.db.insert(schema, newInstance, metadata);
					ContentResolver resolver = context.getContentResolver();
					// Silent inserts leave loaders on CONTENT_URI untouched until some later
					// notification.
					if(!metadata.silent){
						resolver.notifyChange(Contract.CONTENT_URI, null);
					}
					// Wraps the same instance that was inserted.
					return new PlaylistAdapter(newInstance);
				}
			};
		}	
		public static Operation<List<PlaylistAdapter>> insert(final List<Schema_v1.Playlist> newInstances) {
				return insert(newInstances, new OperationMetadata());
		}
		public static Operation<List<PlaylistAdapter>> insert(final List<Schema_v1.Playlist> newInstances, final OperationMetadata metadata) {
			return new Operation<List<PlaylistAdapter>>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}
				@Override
				public List<PlaylistAdapter> executeBlocking(Context context) {
					long start = System.currentTimeMillis();
					// All rows go to the database in one call before a single notification is
					// sent.
					Playlists.db.insert(schema, newInstances, metadata);
					ContentResolver resolver = context.getContentResolver();
					resolver.notifyChange(Contract.CONTENT_URI, null);
					List<PlaylistAdapter> items = new ArrayList<PlaylistAdapter>();
					// The returned list keeps the order of newInstances, one adapter per input
					// entity.
					for (Schema_v1.Playlist x: newInstances) {
						items.add(new PlaylistAdapter(x));
					}
					return items;
				}
			};
		}	
		//GETS    
		public static Operation<PlaylistAdapter> getById(final String service_id, final String tag) {
			return new Operation<PlaylistAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}
				@Override
				public PlaylistAdapter executeBlocking(Context context) {
					// Only the two key fields are filled; the composite key (service_id, tag)
					// identifies one playlist row.
					Schema_v1.Playlist temp = new Schema_v1.Playlist();temp.service_id = service_id;
					temp.tag = tag;;
					// Restricting the values to service_id and tag keeps other, default-valued
					// fields out of the WHERE clause.
					ContentValues cv = schema.getContentValues(temp, new String[]{"service_id","tag"});
					String where = schema.getPrimWhere(cv);
					Query q = Query.newWhere(where);;
					TypedCursor<PlaylistAdapter> result = getWhere(q).executeBlocking(context);  
					// Reads the first row only; the entity is taken before the cursor is closed
					// below.
					PlaylistAdapter res = result.getEntity(0);
					result.close();
					return res;
				}
			};
		}
		public static QueryOperation<TypedCursor<PlaylistAdapter>> getWhere(final Query q) {
			return new QueryOperation<TypedCursor<PlaylistAdapter>>() {
				@Override
				public Loader<TypedCursor<PlaylistAdapter>> asyncLoader(final Context context) {
					// The loader calls back into executeBlocking with its own cancellation signal,
					// so the query runs on the loader's thread and can be cancelled there.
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
					executeBlocking(context);
				}
				@Override
				public TypedCursor<PlaylistAdapter> executeBlocking(Context context) {
					// A null signal means the query cannot be cancelled.
					return executeBlocking(context, null);
				}
				@Override
				public TypedCursor<PlaylistAdapter> executeBlocking(Context context, CancellationSignal cs) {
					// The caller's Query is changed in place: its table is overwritten with this
					// one, so reusing the same Query for another table needs resetting it.
					q.setTable(__name__);
					EntityCursor<Schema_v1.Playlist> cursor = db.query(q);
					// Registering CONTENT_URI on the cursor lets every notifyChange on that URI
					// from the insert, update and delete operations here mark it stale, so a
					// loader holding it reloads.
					cursor.setNotificationUri(context.getContentResolver(), Contract.CONTENT_URI);
					return new EntityCursorConverter<Schema_v1.Playlist, PlaylistAdapter>(cursor) {
						public PlaylistAdapter convert(Schema_v1.Playlist entity) {
									return new PlaylistAdapter(entity);
						}
					};
				}
			};
		}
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
					executeBlocking(context);
				}
				@Override
				public TypedCursor<PlaylistAdapter> executeBlocking(Context context) {
					return executeBlocking(context, null);
				}
				@Override
				public TypedCursor<PlaylistAdapter> executeBlocking(Context context, CancellationSignal cs) {
					Query q = Query.newQuery(__name__).select(attr_name, attr_value);
					return getWhere(q).executeBlocking(context, cs);
				}
			};
		}
		public static void getByTemplate(String attribute, String value) {
		}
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
					executeBlocking(context);
				}
				@Override
				public TypedCursor<PlaylistAdapter> executeBlocking(Context context) {
					return executeBlocking(context, null);
				}
				@Override
				public TypedCursor<PlaylistAdapter> executeBlocking(Context context, CancellationSignal cs) {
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
					executeBlocking(context);
				}
				@Override
				public TypedCursor<PlaylistAdapter> executeBlocking(Context context) {
					return executeBlocking(context, null);
				}
				@Override
				public TypedCursor<PlaylistAdapter> executeBlocking(Context context, CancellationSignal cs) {
					// Builds a fresh query for this table and copies only selection, arguments,
					// order, grouping and limit from params; other settings on params are not
					// carried over.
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
			// Passes null for the column list and notifies observers.
			return update(updatedInstance, null);
		}
		/**
		 * Same null column list, with the notification controlled by isSilent.
		 */
		public static Operation<PlaylistAdapter> update(final PlaylistAdapter updatedInstance, boolean isSilent) {
			return update(updatedInstance, null, isSilent);
		}
		public static Operation<PlaylistAdapter> update(final PlaylistAdapter updatedInstance, String[] columns) {
			// Updates only the named columns and always notifies.
			return update(updatedInstance, columns, false);
		}
		public static Operation<PlaylistAdapter> update(final PlaylistAdapter updatedInstance, final String[] columns, final boolean silent) {
			return new Operation<PlaylistAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}
				@Override
				public PlaylistAdapter executeBlocking(Context context) {
					// The wrapped entity is what gets written; the adapter itself is not stored.
					Playlists.db.update(schema, updatedInstance._getInstance(), columns);
					ContentResolver resolver = context.getContentResolver();
					if(!silent){
						resolver.notifyChange(Contract.CONTENT_URI, null);
					}
					// Returns the caller's own adapter.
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
			return delete(instance, new OperationMetadata());
		}
		public static Operation<PlaylistAdapter> delete(final Schema_v1.Playlist instance, final OperationMetadata metadata) {
			return new Operation<PlaylistAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}
				@Override
				public PlaylistAdapter executeBlocking(Context context) {
					// Deletes by the given entity and its metadata, then notifies regardless of
					// the metadata.
					Playlists.db.delete(schema, instance, metadata);
					ContentResolver resolver = context.getContentResolver();
					resolver.notifyChange(Contract.CONTENT_URI, null);
					// The returned adapter wraps an entity whose row no longer exists.
					return new PlaylistAdapter(instance);
				}
			};
		}
		public static Operation<PlaylistAdapter> deleteById(final String service_id, final String tag) {
			return new Operation<PlaylistAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}
				@Override
				public PlaylistAdapter executeBlocking(Context context) {
					Schema_v1.Playlist temp = new Schema_v1.Playlist();temp.service_id = service_id;
					temp.tag = tag;;
					// Builds the WHERE clause from the composite key the same way as getById.
					ContentValues cv = schema.getContentValues(temp, new String[]{"service_id","tag"});
					String where = schema.getPrimWhere(cv);
					Playlists.db.delete(schema, where);
					ContentResolver resolver = context.getContentResolver();
					resolver.notifyChange(Contract.CONTENT_URI, null);
					// The returned adapter only has service_id and tag set; other fields stay at
					// their defaults.
					return new PlaylistAdapter(temp);
				}
			};
		}
		public static Operation<PlaylistAdapter> deleteWhere(final Query q) {
			return new Operation<PlaylistAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}
				@Override
				public PlaylistAdapter executeBlocking(Context context) {
					// As in getWhere, the passed Query gets this table set in place.
					q.setTable(__name__);
					Playlists.db.delete(q);
					ContentResolver resolver = context.getContentResolver();
					resolver.notifyChange(Contract.CONTENT_URI, null);
					// A conditional delete can remove any number of rows, so no single entity is
					// returned.
					return null;
				}
			};
		}
		
		public static void deleteByTemplate(Schema_v1.Playlist updatedInstance) {
		}

		public final static Operation<PlaylistAdapter> deleteAll() {
			return new Operation<PlaylistAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}
				@Override
				public PlaylistAdapter executeBlocking(Context context) {
					db.deleteAll(schema);
					return null;
				}
			};
		}
		
		public final static class Contract {
			/**
			 * Must match __name__, which the queries and schema lookup use.
			 */
			public final static String TABLE_NAME ="playlists";
			/**
			 * Every notifyChange and setNotificationUri in Playlists uses this URI, so observers
			 * of it see all playlist changes.
			 */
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

	
	
}
