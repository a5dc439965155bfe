/*
 * Wraps one Schema_v1.AutobeatMetaInfo record, identified by its track id and service tag, so it
 * can be read, edited, observed and passed between Android components as a Parcelable. Each setter
 * writes the wrapped record at once, fires that property's listener, and returns a
 * PersistableOperation that reaches the database only when its persist runs, through
 * LightDB.Ab_metadata.update. Adapters made by the public constructor register with
 * LightDB.Ab_metadata, and _onUnderlyingDataChanged swaps in a fresh record and notifies listeners
 * for each named property. writeToParcel and the private Parcel constructor must keep the same
 * field order.
 */
package com.brilalia.autobeat.generated;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.brilalia.Interfaces.OperationListener;
import com.brilalia.Interfaces.PropertyChangedListener;
import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.sqlight.PersistableOperation;
import com.brilalia.sqlight.TableSchema;

import java.util.List;
import java.util.WeakHashMap;

public final class AutobeatMetaInfoAdapter implements Parcelable {
  /**
   * Rebuilds the record from a parcel, reading fields in exactly the order writeToParcel wrote
   * them; a stored int of 1 becomes true and any other value becomes false.
   */
  private AutobeatMetaInfoAdapter(Parcel in) {
    Schema_v1.AutobeatMetaInfo inst = new Schema_v1.AutobeatMetaInfo();
    inst.track_id = in.readString();
    inst.service_tag = in.readString();
    inst.is_favorite = in.readInt() == 1;
    inst.is_added = in.readInt() == 1;
    inst.play_count = in.readInt();
    inst.date_added = in.readLong();
    inst.date_modified = in.readLong();
    instance = inst;
    propertyChangedListeners = new WeakHashMap<String, PropertyChangedListener>();
  }

  private Schema_v1.AutobeatMetaInfo instance;

  public Schema_v1.AutobeatMetaInfo _getInstance() {
    return instance;
  }

  /**
   * Holds one listener per property name; the on...Changed methods use put, so registering a
   * second listener for the same property replaces the first.
   */
  private WeakHashMap<String, PropertyChangedListener> propertyChangedListeners;

  private void notifyPropertyChanged(String propertyName, String newValue) {
    if (propertyChangedListeners.containsKey(propertyName)) propertyChangedListeners.get(propertyName).onChange("olValue",newValue);
  }

  private void notifyPropertyChanged(String propertyName, Object newValue) {
    
  }

  /**
   * Keeps the given record itself, not a copy, so setters also change it for any other holder of
   * that object, then registers the adapter with LightDB.Ab_metadata.
   */
  public AutobeatMetaInfoAdapter(Schema_v1.AutobeatMetaInfo instance) {
    this.instance = instance;
    LightDB.Ab_metadata.register(this);
    propertyChangedListeners = new WeakHashMap<String, PropertyChangedListener>();
    
  }

  /**
   * The reference is replaced before the loop so that schema.getValue reads the new record. For
   * each named property the schema hands its value to the reader; strings go to the String notify
   * overload, and every other type is boxed and cast to Object to reach the other overload.
   */
  protected void _onUnderlyingDataChanged(Schema_v1.AutobeatMetaInfo newDataObject, List<String> changedProperties) {
    this.instance = newDataObject;
    TableSchema<Schema_v1.AutobeatMetaInfo> schema = LightDB.Ab_metadata.getSchema();
    for (final String changedProperty : changedProperties) {
      schema.getValue(instance, changedProperty, new TableSchema.IValueReader() {
        public void onValue(String value) {
          notifyPropertyChanged(changedProperty, value);
        }

        public void onValue(Boolean value) {
          notifyPropertyChanged(changedProperty, (Object)value);
        }

        public void onValue(Integer value) {
          notifyPropertyChanged(changedProperty, (Object)value);
        }

        public void onValue(Double value) {
          notifyPropertyChanged(changedProperty, (Object)value);
        }

        public void onValue(Long value) {
          notifyPropertyChanged(changedProperty, (Object)value);
        }
      });
    }
  }

  /**
   * Two adapters are equal only when both wrap a record and their _getPrim keys match; an adapter
   * whose record is null equals nothing but itself.
   */
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if(!(obj instanceof AutobeatMetaInfoAdapter)) return false;
    if (((AutobeatMetaInfoAdapter)obj)._getInstance() == null) return false;
    if (_getInstance() == null) return false;
    return  ((AutobeatMetaInfoAdapter)obj)._getPrim().equals(_getPrim());
  }

  /**
   * Falls back to the identity hash for a null record, which stays consistent with equals because
   * such an adapter is equal only to itself.
   */
  public int hashCode() {
    if (_getInstance() == null) return System.identityHashCode(this);
    return _getPrim().hashCode();
  }

  public int describeContents() {
    return 0;
  }

  /**
   * Field order must match the Parcel constructor; booleans are written as 1 or 0 so that its == 1
   * check restores them.
   */
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(instance.track_id);
    out.writeString(instance.service_tag);
    out.writeInt(instance.is_favorite ? 1 : 0);
    out.writeInt(instance.is_added ? 1 : 0);
    out.writeInt(instance.play_count);
    out.writeLong(instance.date_added);
    out.writeLong(instance.date_modified);
  }

  public String getTrackId() {
    return instance.track_id;
  }

  public String getServiceTag() {
    return instance.service_tag;
  }

  /**
   * Changes the in-memory record and fires listeners at once; the database is untouched until
   * persist is called on the returned operation. The operation holds the adapter, not newVal, so
   * calling setIsFavorite(true) then setPlayCount(5) and persisting only the first still hands
   * update an adapter with play_count 5.
   */
  public PersistableOperation<AutobeatMetaInfoAdapter> setIsFavorite(final boolean  newVal) {
    this.instance.is_favorite = newVal;
    notifyPropertyChanged("is_favorite", newVal);
    return new PersistableOperation<AutobeatMetaInfoAdapter>() {
      public void persist(Context context, OperationListener listener) {
        LightDB.Ab_metadata.update(AutobeatMetaInfoAdapter.this).execute(context, listener);
      }
    };
  }

  public void onIsFavoriteChanged(PropertyChangedListener<Boolean> listener) {
    propertyChangedListeners.put("is_favorite", listener);
  }

  public  boolean getIsFavorite() {
    return instance.is_favorite;
  }

  public PersistableOperation<AutobeatMetaInfoAdapter> setIsAdded(final boolean  newVal) {
    this.instance.is_added = newVal;
    notifyPropertyChanged("is_added", newVal);
    return new PersistableOperation<AutobeatMetaInfoAdapter>() {
      public void persist(Context context, OperationListener listener) {
        LightDB.Ab_metadata.update(AutobeatMetaInfoAdapter.this).execute(context, listener);
      }
    };
  }

  public void onIsAddedChanged(PropertyChangedListener<Boolean> listener) {
    propertyChangedListeners.put("is_added", listener);
  }

  public  boolean getIsAdded() {
    return instance.is_added;
  }

  public PersistableOperation<AutobeatMetaInfoAdapter> setPlayCount(final int  newVal) {
    this.instance.play_count = newVal;
    notifyPropertyChanged("play_count", newVal);
    return new PersistableOperation<AutobeatMetaInfoAdapter>() {
      public void persist(Context context, OperationListener listener) {
        LightDB.Ab_metadata.update(AutobeatMetaInfoAdapter.this).execute(context, listener);
      }
    };
  }

  public void onPlayCountChanged(PropertyChangedListener<Integer> listener) {
    propertyChangedListeners.put("play_count", listener);
  }

  public  int getPlayCount() {
    return instance.play_count;
  }

  public PersistableOperation<AutobeatMetaInfoAdapter> setDateAdded(final long  newVal) {
    this.instance.date_added = newVal;
    notifyPropertyChanged("date_added", newVal);
    return new PersistableOperation<AutobeatMetaInfoAdapter>() {
      public void persist(Context context, OperationListener listener) {
        LightDB.Ab_metadata.update(AutobeatMetaInfoAdapter.this).execute(context, listener);
      }
    };
  }

  public void onDateAddedChanged(PropertyChangedListener<Long> listener) {
    propertyChangedListeners.put("date_added", listener);
  }

  public  long getDateAdded() {
    return instance.date_added;
  }

  public PersistableOperation<AutobeatMetaInfoAdapter> setDateModified(final long  newVal) {
    this.instance.date_modified = newVal;
    notifyPropertyChanged("date_modified", newVal);
    return new PersistableOperation<AutobeatMetaInfoAdapter>() {
      public void persist(Context context, OperationListener listener) {
        LightDB.Ab_metadata.update(AutobeatMetaInfoAdapter.this).execute(context, listener);
      }
    };
  }

  public void onDateModifiedChanged(PropertyChangedListener<Long> listener) {
    propertyChangedListeners.put("date_modified", listener);
  }

  public  long getDateModified() {
    return instance.date_modified;
  }

  /**
   * Builds the identity key used by equals and hashCode by concatenating track_id and service_tag;
   * for example "t1" and "svc" give "t1svc", and a null field contributes the text "null".
   */
  protected String _getPrim() {
    return ""+instance.track_id+instance.service_tag;
  }

  /**
   * Parcelable requires this static CREATOR; createFromParcel goes through the private
   * constructor, so unparcelled adapters are not registered with LightDB.Ab_metadata.
   */
  public static final Parcelable.Creator<AutobeatMetaInfoAdapter> CREATOR = new Creator<AutobeatMetaInfoAdapter>() {
    public AutobeatMetaInfoAdapter[] newArray(int size) {
      return new AutobeatMetaInfoAdapter[size];
    }

    public AutobeatMetaInfoAdapter createFromParcel(Parcel in) {
      return new AutobeatMetaInfoAdapter(in);
    }
  };
}
