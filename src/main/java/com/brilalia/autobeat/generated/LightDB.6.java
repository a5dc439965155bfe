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
 * GENERATED CLASS FILE - DO NOT EDIT
 */
public final class LightDB {

	public static final class Artist_metadata extends ObservableDB<ArtistAdapter>{
		private static final String __name__ = "artist_metadata";
		private static final Database db = DatabaseWrapper.getInstance().getDb("AutoBeatV5");
		private static final TableSchema<Schema_v1.Artist> schema = db.getTableSchema(__name__);

		public static void register(ArtistAdapter trackAdapter){
		}

		protected final static TableSchema<Schema_v1.Artist> getSchema(){
			return schema;
		}

		// Create
		public static Operation<ArtistAdapter> insert(final Schema_v1.Artist newInstance){
			OperationMetadata meta = new OperationMetadata();
			meta.silent = false;
			return insert(newInstance, meta);
		}

		public static Operation<ArtistAdapter> insert(final Schema_v1.Artist newInstance, final OperationMetadata metadata){
			return new Operation<ArtistAdapter>(){
				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}
				@Override
				public ArtistAdapter executeBlocking(Context context){
					db.insert(schema, newInstance, metadata);
					ContentResolver resolver = context.getContentResolver();
					if(!metadata.silent) resolver.notifyChange(Contract.CONTENT_URI, null);
					return new ArtistAdapter(newInstance);
				}
			};
		}

		public static Operation<List<ArtistAdapter>> insert(final List<Schema_v1.Artist> newInstances){
			return insert(newInstances, new OperationMetadata());
		}

		public static Operation<List<ArtistAdapter>> insert(final List<Schema_v1.Artist> newInstances, final OperationMetadata metadata){
			return new Operation<List<ArtistAdapter>>(){
				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}
				@Override
				public List<ArtistAdapter>executeBlocking(Context context){
					System.currentTimeMillis();
					db.insert(schema, newInstances, metadata);
					ContentResolver resolver = context.getContentResolver();
					resolver.notifyChange(Contract.CONTENT_URI, null);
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
			return new Operation<ArtistAdapter>() {

				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}
				@Override
				public ArtistAdapter executeBlocking(Context context){
					Schema_v1.Artist temp = new Schema_v1.Artist();
					temp.service_id = service_id;
					temp.tag = tag;
					temp.meta_tag = meta_tag;

					ContentValues cv = schema.getContentValues(temp, new String[]{ Contract.SERVICE_ID, Contract.TAG, Contract.META_TAG });
					String where = schema.getPrimWhere(cv);
					Query q = Query.newWhere(where);

					TypedCursor<ArtistAdapter> result = Artist_metadata.getWhere(q).executeBlocking(context);
					ArtistAdapter res = result.getEntity(0);
					result.close();
					return res;
				}
			};
		};

		public static QueryOperation<TypedCursor<ArtistAdapter>> getWhere(final Query q){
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
					executeBlocking(context);
				}
				@Override
				public TypedCursor<ArtistAdapter> executeBlocking(Context context) {
					return executeBlocking(context, null);
				}
				@Override
				public TypedCursor<ArtistAdapter> executeBlocking(Context context, CancellationSignal cs) {
					q.setTable(__name__);
					EntityCursor<Schema_v1.Artist> cursor = db.query(q);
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
					executeBlocking(context);
				}
				@Override
				public TypedCursor<ArtistAdapter> executeBlocking(Context context) {
					return executeBlocking(context, null);
				}
				@Override
				public TypedCursor<ArtistAdapter> executeBlocking(Context context, CancellationSignal cs) {
					return Artist_metadata.getWhere(
							Query.newQuery(__name__).select(attr_name, attr_value))
							.executeBlocking(context, cs);
				}
			};
		}

		public static void getByTemplate(String attribute, String value){

		}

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
					executeBlocking(context);
				}
				@Override
				public TypedCursor<ArtistAdapter> executeBlocking(Context context) {
					return executeBlocking(context, null);
				}
				@Override
				public TypedCursor<ArtistAdapter> executeBlocking(Context context, CancellationSignal cs) {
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
					executeBlocking(context);
				}
				@Override
				public TypedCursor<ArtistAdapter> executeBlocking(Context context) {
					return executeBlocking(context, null);
				}
				@Override
				public TypedCursor<ArtistAdapter> executeBlocking(Context context, CancellationSignal cs) {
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
			return update(updatedInstance, null);
		}

		public static Operation<ArtistAdapter> update(final ArtistAdapter updatedInstance, boolean isSilent) {
			return update(updatedInstance, null, isSilent);
		}

		public static Operation<ArtistAdapter> update(final ArtistAdapter updatedInstance, final String[] columns){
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

					return new ArtistAdapter(instance);
				}
			};
		};

		public static Operation<ArtistAdapter> deleteById(final String service_id, final String tag, final String meta_tag){
			return new Operation<ArtistAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}
				@Override
				public ArtistAdapter executeBlocking(Context context){
					Schema_v1.Artist temp = new Schema_v1.Artist();
					temp.service_id = service_id;
					temp.tag = tag;
					temp.meta_tag = meta_tag;

					ContentValues cv = schema.getContentValues(temp, new String[]{ Contract.SERVICE_ID, Contract.TAG, Contract.META_TAG });
					String where = schema.getPrimWhere(cv);
					db.delete(schema, where);
					ContentResolver resolver = context.getContentResolver();
					resolver.notifyChange(Contract.CONTENT_URI, null);
					return new ArtistAdapter(temp);
				}
			};
		};

		public static Operation<ArtistAdapter> deleteWhere(final Query q){
			return new Operation<ArtistAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}
				@Override
				public ArtistAdapter executeBlocking(Context context){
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

		public final static Operation<ArtistAdapter> deleteAll(){
			return new Operation<ArtistAdapter>() {
				@Override
				public void execute(Context context, OperationListener listener) {
					executeBlocking(context);
				}

				@Override
				public ArtistAdapter executeBlocking(Context context) {
					db.deleteAll(schema);
					return null;
				}
			};
		}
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
}
