/*
 * Wraps one Schema_v1.Message record, identified by its mid, for reading, editing, observing and
 * passing as a Parcelable. Setters change the wrapped record immediately, notify the listener for
 * that property and return a PersistableOperation that calls LightDB.Messages.update only when
 * persisted. For string properties, both the setters and _onUnderlyingDataChanged pass the
 * previous value as well as the new one, the latter by reading it from the replaced record through
 * stringField. writeToParcel and the private Parcel constructor must write and read fields in the
 * same order.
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

public final class MessageAdapter implements Parcelable {
  /**
   * Rebuilds the record in the same field order writeToParcel uses, with timestamp as the only
   * long; the adapter is not registered with LightDB.Messages.
   */
  private MessageAdapter(Parcel in) {
    Schema_v1.Message inst = new Schema_v1.Message();
    inst.mid = in.readString();
    inst.track_service_id = in.readString();
    inst.track_tag = in.readString();
    inst.sender_id = in.readString();
    inst.sender_name = in.readString();
    inst.timestamp = in.readLong();
    inst.message = in.readString();
    inst.type = in.readString();
    instance = inst;
    propertyChangedListeners = new WeakHashMap<String, PropertyChangedListener>();
  }

  /**
   * The wrapped record; setters mutate it in place and _onUnderlyingDataChanged swaps it for a new
   * object.
   */
  private Schema_v1.Message instance;

  public Schema_v1.Message _getInstance() {
    return instance;
  }

  /**
   * One listener per property name; a second registration for the same name replaces the first.
   */
  private WeakHashMap<String, PropertyChangedListener> propertyChangedListeners;

  /**
   * Used when no old value is known, so listeners receive null as the old value.
   */
  private void notifyPropertyChanged(String propertyName, String newValue) {
    notifyPropertyChanged(propertyName, null, newValue);
  }

  /**
   * Does nothing when no listener is registered under that exact name.
   */
  private void notifyPropertyChanged(String propertyName, String oldValue, String newValue) {
    if (propertyChangedListeners.containsKey(propertyName)) propertyChangedListeners.get(propertyName).onChange(oldValue,newValue);
  }

  /**
   * Maps a property name to the matching string field of m, so an old value can be recovered after
   * the record is replaced. Returns null for a null message, an unknown name, or a non-string
   * field: "sender_name" yields m.sender_name, while "timestamp" yields null.
   */
  private static String stringField(Schema_v1.Message m, String property) {
    if (m == null) return null;
    if ("mid".equals(property)) return m.mid;
    if ("track_service_id".equals(property)) return m.track_service_id;
    if ("track_tag".equals(property)) return m.track_tag;
    if ("sender_id".equals(property)) return m.sender_id;
    if ("sender_name".equals(property)) return m.sender_name;
    if ("message".equals(property)) return m.message;
    if ("type".equals(property)) return m.type;
    return null;
  }

  private void notifyPropertyChanged(String propertyName, Object newValue) {
    
  }

  /**
   * Keeps the given record itself rather than a copy and registers the adapter with
   * LightDB.Messages.
   */
  public MessageAdapter(Schema_v1.Message instance) {
    this.instance = instance;
    LightDB.Messages.register(this);
    propertyChangedListeners = new WeakHashMap<String, PropertyChangedListener>();
    
  }

  protected void _onUnderlyingDataChanged(Schema_v1.Message newDataObject, List<String> changedProperties) {
    // The old record is captured before the swap because afterwards this.instance points at the
    // new data; string listeners then get the old field value from it and the new value from the
    // schema.
    final Schema_v1.Message oldInstance = this.instance;
    this.instance = newDataObject;
    TableSchema<Schema_v1.Message> schema = LightDB.Messages.getSchema();
    for (final String changedProperty : changedProperties) {
      // The schema delivers each changed property's value to the reader; non-string values are
      // boxed and cast to Object to select that overload, which receives no old value.
      schema.getValue(instance, changedProperty, new TableSchema.IValueReader() {
        public void onValue(String value) {
          notifyPropertyChanged(changedProperty, stringField(oldInstance, changedProperty), value);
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
   * Equal only when both wrap a record and their mid keys match; an adapter with a null record
   * equals only itself.
   */
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if(!(obj instanceof MessageAdapter)) return false;
    if (((MessageAdapter)obj)._getInstance() == null) return false;
    if (_getInstance() == null) return false;
    return  ((MessageAdapter)obj)._getPrim().equals(_getPrim());
  }

  public int hashCode() {
    // A null record hashes to 0; this stays consistent with equals since such an adapter is equal
    // only to itself.
    return _getInstance() == null ? 0 : _getPrim().hashCode();
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel out, int flags) {
    out.writeString(instance.mid);
    out.writeString(instance.track_service_id);
    out.writeString(instance.track_tag);
    out.writeString(instance.sender_id);
    out.writeString(instance.sender_name);
    out.writeLong(instance.timestamp);
    out.writeString(instance.message);
    out.writeString(instance.type);
  }

  public String getMid() {
    return instance.mid;
  }

  public PersistableOperation<MessageAdapter> setTrackServiceId(final String  newVal) {
    // The old value must be read before the assignment, or listeners would receive newVal twice.
    // Persisting passes the adapter itself, so update receives the adapter as it is when persist
    // runs, including later setter calls.
    final String oldVal = this.instance.track_service_id;
    this.instance.track_service_id = newVal;
    notifyPropertyChanged("track_service_id", oldVal, newVal);
    return new PersistableOperation<MessageAdapter>() {
      public void persist(Context context, OperationListener listener) {
        LightDB.Messages.update(MessageAdapter.this).execute(context, listener);
      }
    };
  }

  public void onTrackServiceIdChanged(PropertyChangedListener<String> listener) {
    propertyChangedListeners.put("track_service_id", listener);
  }

  public  String getTrackServiceId() {
    return instance.track_service_id;
  }

  public PersistableOperation<MessageAdapter> setTrackTag(final String  newVal) {
    final String oldVal = this.instance.track_tag;
    this.instance.track_tag = newVal;
    notifyPropertyChanged("track_tag", oldVal, newVal);
    return new PersistableOperation<MessageAdapter>() {
      public void persist(Context context, OperationListener listener) {
        LightDB.Messages.update(MessageAdapter.this).execute(context, listener);
      }
    };
  }

  public void onTrackTagChanged(PropertyChangedListener<String> listener) {
    propertyChangedListeners.put("track_tag", listener);
  }

  public  String getTrackTag() {
    return instance.track_tag;
  }

  public PersistableOperation<MessageAdapter> setSenderId(final String  newVal) {
    final String oldVal = this.instance.sender_id;
    this.instance.sender_id = newVal;
    notifyPropertyChanged("sender_id", oldVal, newVal);
    return new PersistableOperation<MessageAdapter>() {
      public void persist(Context context, OperationListener listener) {
        LightDB.Messages.update(MessageAdapter.this).execute(context, listener);
      }
    };
  }

  public void onSenderIdChanged(PropertyChangedListener<String> listener) {
    propertyChangedListeners.put("sender_id", listener);
  }

  public  String getSenderId() {
    return instance.sender_id;
  }

  public PersistableOperation<MessageAdapter> setSenderName(final String  newVal) {
    final String oldVal = this.instance.sender_name;
    this.instance.sender_name = newVal;
    notifyPropertyChanged("sender_name", oldVal, newVal);
    return new PersistableOperation<MessageAdapter>() {
      public void persist(Context context, OperationListener listener) {
        LightDB.Messages.update(MessageAdapter.this).execute(context, listener);
      }
    };
  }

  public void onSenderNameChanged(PropertyChangedListener<String> listener) {
    propertyChangedListeners.put("sender_name", listener);
  }

  public  String getSenderName() {
    return instance.sender_name;
  }

  public PersistableOperation<MessageAdapter> setTimestamp(final long  newVal) {
    this.instance.timestamp = newVal;
    // A long has no string overload here, so it is boxed and goes to the Object overload without
    // an old value.
    notifyPropertyChanged("timestamp", newVal);
    return new PersistableOperation<MessageAdapter>() {
      public void persist(Context context, OperationListener listener) {
        LightDB.Messages.update(MessageAdapter.this).execute(context, listener);
      }
    };
  }

  public void onTimestampChanged(PropertyChangedListener<Long> listener) {
    propertyChangedListeners.put("timestamp", listener);
  }

  public  long getTimestamp() {
    return instance.timestamp;
  }

  public PersistableOperation<MessageAdapter> setMessage(final String  newVal) {
    final String oldVal = this.instance.message;
    this.instance.message = newVal;
    notifyPropertyChanged("message", oldVal, newVal);
    return new PersistableOperation<MessageAdapter>() {
      public void persist(Context context, OperationListener listener) {
        LightDB.Messages.update(MessageAdapter.this).execute(context, listener);
      }
    };
  }

  public void onMessageChanged(PropertyChangedListener<String> listener) {
    propertyChangedListeners.put("message", listener);
  }

  public  String getMessage() {
    return instance.message;
  }

  public PersistableOperation<MessageAdapter> setType(final String  newVal) {
    final String oldVal = this.instance.type;
    this.instance.type = newVal;
    notifyPropertyChanged("type", oldVal, newVal);
    return new PersistableOperation<MessageAdapter>() {
      public void persist(Context context, OperationListener listener) {
        LightDB.Messages.update(MessageAdapter.this).execute(context, listener);
      }
    };
  }

  public void onTypeChanged(PropertyChangedListener<String> listener) {
    propertyChangedListeners.put("type", listener);
  }

  public  String getType() {
    return instance.type;
  }

  /**
   * Identity key for equals and hashCode; String.valueOf turns a null mid into the text "null".
   */
  protected String _getPrim() {
    return String.valueOf(instance.mid);
  }

  /**
   * Parcelable requires this CREATOR; unparcelling goes through the private constructor.
   */
  public static final Parcelable.Creator<MessageAdapter> CREATOR = new Creator<MessageAdapter>() {
    public MessageAdapter[] newArray(int size) {
      return new MessageAdapter[size];
    }

    public MessageAdapter createFromParcel(Parcel in) {
      return new MessageAdapter(in);
    }
  };
}
