/*
 * Wraps a SyncSchema.Block row as a Parcelable with per-property change listeners and deferred
 * saves. Each setter writes the wrapped row at once, notifies any listener for that property, and
 * returns a PersistableOperation whose persist call updates the row through LightDB.Syncblocks.
 * Nothing is written to storage until persist runs. When the store delivers new data,
 * _onUnderlyingDataChanged swaps in the new row and notifies listeners of the changed properties.
 * equals and hashCode use block_id, and the parcel form carries every row field in one fixed
 * order.
 */
package com.brilalia.resynclib.synchronization;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.brilalia.Interfaces.OperationListener;
import com.brilalia.Interfaces.PropertyChangedListener;
import com.brilalia.sqlight.PersistableOperation;
import com.brilalia.sqlight.TableSchema;

import java.util.List;
import java.util.WeakHashMap;

public final class BlockAdapter implements Parcelable {

   /**
    * Every getter reads this row and every setter writes it; when the store reports new data the
    * row object is replaced, not copied into.
    */
   private SyncSchema.Block instance;
   /**
    * Holds one listener per property name, and registering again for the same name replaces the
    * earlier listener. As a WeakHashMap, an entry can be dropped once no strong reference to its
    * key string remains.
    */
   private WeakHashMap<String , PropertyChangedListener> propertyChangedListeners;

   public BlockAdapter(SyncSchema.Block instance) {
      this.instance = instance;
      // Registers this adapter with LightDB.Syncblocks; the parcel constructor does not do this.
      LightDB.Syncblocks.register(this);
      this.propertyChangedListeners = new WeakHashMap<>();
   }

   /** for internal use */
   public SyncSchema.Block _getInstance() {
      return instance;
   }

   /**
    * Used for string updates that have no old value, so the listener receives null as oldValue.
    */
   private void notifyPropertyChanged(String propertyName, String newValue) {

      notifyPropertyChanged(propertyName, null, newValue);

   }

   /**
    * Properties without a listener are skipped silently.
    */
   private void notifyPropertyChanged(String propertyName, String oldValue, String newValue) {

      if (propertyChangedListeners.containsKey(propertyName)) {
         propertyChangedListeners.get(propertyName).onChange(oldValue, newValue);
      }

   }

   // Non-string values do not notify listeners
   private void notifyPropertyChanged(String propertyName, Object newValue) {
   }

   /**
    * The row is replaced first, so the values read from the schema come from the new data. Each
    * changed property is read through the schema's typed callback. Only String values reach
    * listeners, and they get null as oldValue because the previous row has already been dropped.
    * An empty list only swaps the row.
    */
   protected void _onUnderlyingDataChanged(SyncSchema.Block newDataObject, List<String> changedProperties) {
      this.instance = newDataObject;

      TableSchema<SyncSchema.Block> schema = LightDB.Syncblocks.getSchema();

      for (final String changedProperty: changedProperties) {
          schema.getValue(this.instance, changedProperty, new TableSchema.IValueReader() {
             @Override
             public void onValue(String value) {
                notifyPropertyChanged(changedProperty, value);
             }

             @Override
             public void onValue(Boolean value) {
                notifyPropertyChanged(changedProperty, value);
             }

             @Override
             public void onValue(Integer value) { notifyPropertyChanged(changedProperty, value); }

             @Override
             public void onValue(Double value) {
                notifyPropertyChanged(changedProperty, value);
             }

             @Override
             public void onValue(Long value) {
                notifyPropertyChanged(changedProperty, value);
             }
          });
      }
   }

   /** for internal use */
   protected String _getPrim() {
      // String.valueOf turns a null block_id into "null", so two adapters whose rows both lack an
      // id compare as equal.
      return String.valueOf(this.instance.block_id);
   }

   @Override
   public boolean equals(Object obj) {
       if (this == obj) {
           return true;
       }

       if (!(obj instanceof BlockAdapter)) {
           return false;
       }

       // If either side has no row, the adapters are unequal unless they are the same object.
       if (((BlockAdapter) obj)._getInstance() == null) {
           return false;
       }

       if (this._getInstance() == null) {
           return false;
       }

       return ((BlockAdapter) obj)._getPrim().equals(this._getPrim());
   }

   @Override
   public int hashCode() {
      // Consistent with equals: adapters with the same block_id get the same hash, and an adapter
      // without a row falls back to its identity hash.
      return _getInstance() == null ? System.identityHashCode(this) : _getPrim().hashCode();
   }

   public String getBlockId() {
      return instance.block_id;
   }

   /**
    * Getters see the new value at once, but the row is saved only when the returned operation is
    * persisted with a Context. Each call returns a new operation.
    */
   public PersistableOperation<BlockAdapter> setTimestamp(long newVal) {
      this.instance.timestamp = newVal;
      // Long.valueOf resolves to the Object overload, which does nothing, so timestamp listeners
      // are not called from here.
      notifyPropertyChanged("timestamp", Long.valueOf(newVal));

      return new PersistableOperation<BlockAdapter>() {
         @Override
         public void persist(Context context, OperationListener listener) {
            LightDB.Syncblocks
              .update(BlockAdapter.this)
              .execute(context, listener);
         }
      };
   }

   /**
    * Replaces any listener already set for timestamp.
    */
   public void onTimestampChanged(PropertyChangedListener<Long> listener) {
      this.propertyChangedListeners.put("timestamp" , listener);
   }

   public long getTimestamp() {
      return instance.timestamp;
   }


   public PersistableOperation<BlockAdapter> setType(int newVal) {
      this.instance.type = newVal;
      // Integer.valueOf also resolves to the Object overload, so type listeners are not called.
      notifyPropertyChanged("type", Integer.valueOf(newVal));

      return new PersistableOperation<BlockAdapter>() {
         @Override
         public void persist(Context context, OperationListener listener) {
            LightDB.Syncblocks
              .update(BlockAdapter.this)
              .execute(context, listener);
         }
      };
   }

   public void onTypeChanged(PropertyChangedListener<Integer> listener) {
      this.propertyChangedListeners.put("type" , listener);
   }

   public int getType() {
      return instance.type;
   }


   public PersistableOperation<BlockAdapter> setEntityId(String newVal) {
      // The previous value is captured before it is overwritten, so the listener receives both the
      // old and the new value; the other string setters below follow the same pattern.
      String oldVal = this.instance.entity_id;
      this.instance.entity_id = newVal;
      notifyPropertyChanged("entity_id", oldVal, newVal);

      return new PersistableOperation<BlockAdapter>() {
         @Override
         public void persist(Context context, OperationListener listener) {
            LightDB.Syncblocks
              .update(BlockAdapter.this)
              .execute(context, listener);
         }
      };
   }

   public void onEntityIdChanged(PropertyChangedListener<String> listener) {
      this.propertyChangedListeners.put("entity_id" , listener);
   }

   public String getEntityId() {
      return instance.entity_id;
   }


   public PersistableOperation<BlockAdapter> setProperty(String newVal) {
      String oldVal = this.instance.property;
      this.instance.property = newVal;
      notifyPropertyChanged("property", oldVal, newVal);

      return new PersistableOperation<BlockAdapter>() {
         @Override
         public void persist(Context context, OperationListener listener) {
            LightDB.Syncblocks
              .update(BlockAdapter.this)
              .execute(context, listener);
         }
      };
   }

   public void onPropertyChanged(PropertyChangedListener<String> listener) {
      this.propertyChangedListeners.put("property" , listener);
   }

   public String getProperty() {
      return instance.property;
   }


   public PersistableOperation<BlockAdapter> setCollectionId(String newVal) {
      String oldVal = this.instance.collection_id;
      this.instance.collection_id = newVal;
      notifyPropertyChanged("collection_id", oldVal, newVal);

      return new PersistableOperation<BlockAdapter>() {
         @Override
         public void persist(Context context, OperationListener listener) {
            LightDB.Syncblocks
              .update(BlockAdapter.this)
              .execute(context, listener);
         }
      };
   }

   public void onCollectionIdChanged(PropertyChangedListener<String> listener) {
      this.propertyChangedListeners.put("collection_id" , listener);
   }

   public String getCollectionId() {
      return instance.collection_id;
   }


   public PersistableOperation<BlockAdapter> setTag(String newVal) {
      String oldVal = this.instance.tag;
      this.instance.tag = newVal;
      notifyPropertyChanged("tag", oldVal, newVal);

      return new PersistableOperation<BlockAdapter>() {
         @Override
         public void persist(Context context, OperationListener listener) {
            LightDB.Syncblocks
              .update(BlockAdapter.this)
              .execute(context, listener);
         }
      };
   }

   public void onTagChanged(PropertyChangedListener<String> listener) {
      this.propertyChangedListeners.put("tag" , listener);
   }

   public String getTag() {
      return instance.tag;
   }


   public PersistableOperation<BlockAdapter> setKey(String newVal) {
      String oldVal = this.instance.key;
      this.instance.key = newVal;
      notifyPropertyChanged("key", oldVal, newVal);

      return new PersistableOperation<BlockAdapter>() {
         @Override
         public void persist(Context context, OperationListener listener) {
            LightDB.Syncblocks
              .update(BlockAdapter.this)
              .execute(context, listener);
         }
      };
   }

   public void onKeyChanged(PropertyChangedListener<String> listener) {
      this.propertyChangedListeners.put("key" , listener);
   }

   public String getKey() {
      return instance.key;
   }


   public PersistableOperation<BlockAdapter> setOrigin(String newVal) {
      String oldVal = this.instance.origin;
      this.instance.origin = newVal;
      notifyPropertyChanged("origin", oldVal, newVal);

      return new PersistableOperation<BlockAdapter>() {
         @Override
         public void persist(Context context, OperationListener listener) {
            LightDB.Syncblocks
              .update(BlockAdapter.this)
              .execute(context, listener);
         }
      };
   }

   public void onOriginChanged(PropertyChangedListener<String> listener) {
      this.propertyChangedListeners.put("origin" , listener);
   }

   public String getOrigin() {
      return instance.origin;
   }


   public PersistableOperation<BlockAdapter> setJson(String newVal) {
      String oldVal = this.instance.json;
      this.instance.json = newVal;
      notifyPropertyChanged("json", oldVal, newVal);

      return new PersistableOperation<BlockAdapter>() {
         @Override
         public void persist(Context context, OperationListener listener) {
            LightDB.Syncblocks
              .update(BlockAdapter.this)
              .execute(context, listener);
         }
      };
   }

   public void onJsonChanged(PropertyChangedListener<String> listener) {
      this.propertyChangedListeners.put("json" , listener);
   }

   public String getJson() {
      return instance.json;
   }



   /**
    * Required by Parcelable. createFromParcel rebuilds the adapter through the private
    * constructor, which reads fields in the order writeToParcel writes them.
    */
   public static final Creator<BlockAdapter> CREATOR = new Creator<BlockAdapter>() {

      @Override
      public BlockAdapter createFromParcel(Parcel in) {
         return new BlockAdapter(in);
      }

      @Override
      public BlockAdapter[] newArray(int size) {
         return new BlockAdapter[size];
      }
   };

   /**
    * The read order must match writeToParcel exactly: block_id, timestamp, type, then the seven
    * strings. Changing the order on one side only would shift every later field. The rebuilt
    * adapter has no listeners and is not registered with LightDB.Syncblocks.
    */
   private BlockAdapter(Parcel in) {
      SyncSchema.Block inst = new SyncSchema.Block();
      inst.block_id = in.readString();
      inst.timestamp = in.readLong();
      inst.type = in.readInt();
      inst.entity_id = in.readString();
      inst.property = in.readString();
      inst.collection_id = in.readString();
      inst.tag = in.readString();
      inst.key = in.readString();
      inst.origin = in.readString();
      inst.json = in.readString();

      this.instance = inst;
      this.propertyChangedListeners = new WeakHashMap<>();
   }

   @Override
   public int describeContents() {
      // No file descriptors are written, so no content flags are reported.
      return 0;
   }

   @Override
   public void writeToParcel(Parcel out, int i) {
      // Only the row's fields are written; listeners are not.
      out.writeString(this.instance.block_id);
      out.writeLong(this.instance.timestamp);
      out.writeInt(this.instance.type);
      out.writeString(this.instance.entity_id);
      out.writeString(this.instance.property);
      out.writeString(this.instance.collection_id);
      out.writeString(this.instance.tag);
      out.writeString(this.instance.key);
      out.writeString(this.instance.origin);
      out.writeString(this.instance.json);
   }
}
