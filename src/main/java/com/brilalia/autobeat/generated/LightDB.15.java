package com.brilalia.autobeat.generated;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.Loader;
import android.support.v4.os.CancellationSignal;

import com.brilalia.Interfaces.OperationListener;
import com.brilalia.autobeat.model.Schema_v1.AutobeatMetaInfo;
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

	/*
	 * Data access for the ab_metadata table: insert, query, update and delete
	 * operations, with the column names and content URI in Contract.
	 */
	public static final class Ab_metadata extends ObservableDB<AutobeatMetaInfoAdapter>  {

		private static final String __name__ = "ab_metadata";
		/**
		 * The database is looked up once, when the class loads, and shared by every operation
		 * here. It must stay declared above schema, because static fields initialise in textual
		 * order and schema is read from db.
		 */
		private static final Database db = DatabaseWrapper.getInstance().getDb("AutoBeatV5");

		/**
		 * The row type of this table; every insert, update and delete below goes through it.
		 */
		private static final TableSchema<AutobeatMetaInfo> schema = db.getTableSchema(__name__);

		public static void register (AutobeatMetaInfoAdapter trackAdapter) {
		}

		protected static final TableSchema<AutobeatMetaInfo> getSchema() {
			return schema;
		}



		/**
		 * The default metadata is not silent, so observers of CONTENT_URI are told of the insert.
		 */
		public static Operation<AutobeatMetaInfoAdapter> insert( AutobeatMetaInfo ref){
			OperationMetadata meta = new OperationMetadata();
			meta.silent = false;
			return insert(ref, meta);
		}

		public static Operation<AutobeatMetaInfoAdapter> insert(final AutobeatMetaInfo ref, final OperationMetadata metadata){

			Operation<AutobeatMetaInfoAdapter> op = new Operation<AutobeatMetaInfoAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					// The work runs synchronously on the calling thread.
					executeBlocking(context);
				}

				public AutobeatMetaInfoAdapter executeBlocking(Context ctx){
					// The row is inserted before notifyChange, so observers that re-query already
					// see it. Setting metadata.silent suppresses the notification.
					db.insert(schema,ref,metadata);	
					ContentResolver resolver = ctx.getContentResolver();
					if (!metadata.silent) resolver.notifyChange(Contract.CONTENT_URI, null);
					return new AutobeatMetaInfoAdapter(ref);
				}
			};
			return op;
		}

		public static Operation<List<AutobeatMetaInfoAdapter>> insert(final List<AutobeatMetaInfo> refs){
			return insert(refs, new OperationMetadata()); 
		}

		public static Operation<List<AutobeatMetaInfoAdapter>> insert(final List<AutobeatMetaInfo> refs, final OperationMetadata metadata){
			Operation<List<AutobeatMetaInfoAdapter>> op = new Operation<List<AutobeatMetaInfoAdapter>>() {

				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}

				public List<AutobeatMetaInfoAdapter> executeBlocking(Context ctx){
					System.currentTimeMillis();
					db.insert(schema, refs, metadata);
					ContentResolver resolver = ctx.getContentResolver();
					resolver.notifyChange(Contract.CONTENT_URI, null);
					List<AutobeatMetaInfoAdapter> items = new ArrayList<AutobeatMetaInfoAdapter>();
					// The returned adapters wrap the same objects as refs, in the same order.
					for (AutobeatMetaInfo x : refs)	items.add(new AutobeatMetaInfoAdapter(x));
					return items;
				}
			};
			return op;
		}

		public static Operation<AutobeatMetaInfoAdapter> getById(final String track_id, final String service_tag) {

			Operation<AutobeatMetaInfoAdapter> op = new Operation<AutobeatMetaInfoAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}

				public AutobeatMetaInfoAdapter executeBlocking(Context ctx){
					AutobeatMetaInfo temp = new AutobeatMetaInfo();
					temp.track_id = track_id;
					temp.service_tag = service_tag;
					// Only the two key columns are filled, so the where clause matches on the
					// composite key (track_id, service_tag).
					ContentValues cv = schema.getContentValues(temp, new String[]{"track_id", "service_tag"});
					String where = schema.getPrimWhere(cv);
					Query q = Query.newWhere(where);
					TypedCursor<AutobeatMetaInfoAdapter> result =  getWhere(q).executeBlocking(ctx);
					// The entity is read before close, because the cursor cannot be read
					// afterwards. Closing here keeps getById from leaking the cursor.
					AutobeatMetaInfoAdapter res = result.getEntity(0);
					result.close();
					return res;
				}
			};
			return op;

		}

		public static QueryOperation<TypedCursor<AutobeatMetaInfoAdapter>> getWhere(final Query q){
			QueryOperation<TypedCursor<AutobeatMetaInfoAdapter>> op = new QueryOperation<TypedCursor<AutobeatMetaInfoAdapter>>() {
				// The query runs inside a support Loader, and the loader's cancellation signal is
				// passed on to executeBlocking.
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
					executeBlocking(context);
				}

				public TypedCursor<AutobeatMetaInfoAdapter> executeBlocking(Context ctx){
					return executeBlocking(ctx, null);
				}

				@Override
				public TypedCursor<AutobeatMetaInfoAdapter> executeBlocking(Context ctx, CancellationSignal cancel) {
					// This changes the caller's Query: after the call it is bound to ab_metadata,
					// even if it named another table before.
					q.setTable(__name__);
					
					EntityCursor<AutobeatMetaInfo> cursor = db.query(q);
					// The write operations here call notifyChange on CONTENT_URI, and this makes
					// the cursor receive those calls.
					cursor.setNotificationUri(ctx.getContentResolver(), Contract.CONTENT_URI);
					// Each row is wrapped as an adapter as it is read. The returned cursor stays
					// open, and whoever receives it must close it.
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
					executeBlocking(context);
				}
				public TypedCursor<AutobeatMetaInfoAdapter> executeBlocking(Context ctx){
					return executeBlocking(ctx, null);
				}

				public TypedCursor<AutobeatMetaInfoAdapter> executeBlocking(Context ctx, CancellationSignal cancel) {
					// attr_name goes in the selection slot of select and attr_value in its
					// argument slot, and getWhere then binds the query to this table.
					Query t = Query.newQuery(__name__).select(attr_name, attr_value);
					return getWhere(t).executeBlocking(ctx, cancel);
				}
			};
			return op;
		}

		public static void getByTemplate(final String attribute, final String value){

		}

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
					executeBlocking(context);
				}

				public TypedCursor<AutobeatMetaInfoAdapter> executeBlocking(Context ctx){
					return executeBlocking(ctx, null);
				}

				public TypedCursor<AutobeatMetaInfoAdapter> executeBlocking(Context ctx, CancellationSignal cancel) {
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
					executeBlocking(context);
				}

				public TypedCursor<AutobeatMetaInfoAdapter> executeBlocking(Context ctx){
					return executeBlocking(ctx, null);
				}

				public TypedCursor<AutobeatMetaInfoAdapter> executeBlocking(Context ctx, CancellationSignal cancel) {
					// This copies only selection, arguments, order, grouping and limit from params
					// into a new query on this table. params itself is left unchanged, and any
					// other settings on it are not carried over.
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
		 * This uses columns null and silent false.
		 */
		public static Operation<AutobeatMetaInfoAdapter> update(final AutobeatMetaInfoAdapter updatedInstance) {
			return update(updatedInstance,(String[])null);
		}

		public static Operation<AutobeatMetaInfoAdapter> update(final AutobeatMetaInfoAdapter updatedInstance, boolean isSilent) {
			return update(updatedInstance,(String[])null,isSilent);
		}

		/**
		 * This is not silent, so observers of CONTENT_URI are notified after the update.
		 */
		public static Operation<AutobeatMetaInfoAdapter> update(final AutobeatMetaInfoAdapter updatedInstance, final String[] columns){
			
			return update(updatedInstance,columns,false);

		}

		public static Operation<AutobeatMetaInfoAdapter> update(final AutobeatMetaInfoAdapter updatedInstance, final String[] columns, final boolean silent){
			Operation<AutobeatMetaInfoAdapter> op = new Operation<AutobeatMetaInfoAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}

				public AutobeatMetaInfoAdapter executeBlocking(Context ctx){
					// The wrapped entity is written, and the same adapter instance is returned to
					// the caller.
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
		 * This uses fresh default metadata.
		 */
		public static Operation<AutobeatMetaInfoAdapter> delete(final AutobeatMetaInfo instance){
			return delete(instance,new OperationMetadata());
		}

		public static Operation<AutobeatMetaInfoAdapter> delete(final AutobeatMetaInfo instance, final OperationMetadata metadata){
			Operation<AutobeatMetaInfoAdapter> op = new Operation<AutobeatMetaInfoAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}

				public AutobeatMetaInfoAdapter executeBlocking(Context ctx){
					db.delete(schema, instance, metadata);
					ContentResolver resolver = ctx.getContentResolver();
					// The change notification is sent only after the row is removed.
					resolver.notifyChange(Contract.CONTENT_URI, null);
					return new AutobeatMetaInfoAdapter(instance);
				}
			};
			return op;
		}

		public static Operation<AutobeatMetaInfoAdapter> deleteById(final String track_id, final String service_tag){
			Operation<AutobeatMetaInfoAdapter> op = new Operation<AutobeatMetaInfoAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}

				public AutobeatMetaInfoAdapter executeBlocking(Context ctx){
					AutobeatMetaInfo temp = new AutobeatMetaInfo();
					temp.track_id = track_id;
					temp.service_tag = service_tag;
					ContentValues cv = schema.getContentValues(temp, new String[]{"track_id", "service_tag"});
					String where = schema.getPrimWhere(cv);
					db.delete(schema,where);
					ContentResolver resolver = ctx.getContentResolver();
					resolver.notifyChange(Contract.CONTENT_URI, null);
					// The returned adapter wraps temp, which holds only the two key fields, not
					// the values of the deleted row.
					return new AutobeatMetaInfoAdapter(temp);					
				}
			};
			return op;
		}

		public static Operation<AutobeatMetaInfoAdapter> deleteWhere(final Query q){
			Operation<AutobeatMetaInfoAdapter> op = new Operation<AutobeatMetaInfoAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}

				public AutobeatMetaInfoAdapter executeBlocking(Context ctx){
					// This binds the caller's Query to ab_metadata before deleting, so the where
					// clause only ever removes rows of this table.
					q.setTable(__name__);
					db.delete(q);
					ContentResolver resolver = ctx.getContentResolver();
					resolver.notifyChange(Contract.CONTENT_URI, null);
					// This always returns null, and no row count is reported.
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
					executeBlocking(context);
				}

				public AutobeatMetaInfoAdapter executeBlocking(Context ctx){
					db.deleteAll(schema);
					// This always returns null.
					return null;					
				}
			};
			return op;
		}

		/**
		 * These are the column names of ab_metadata. Operations in this class use CONTENT_URI only
		 * as the key for change notifications; they query the database directly.
		 */
		public static final class Contract {

			/**
			 * This must equal __name__, because queries are bound to __name__ while callers may
			 * use this constant.
			 */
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
