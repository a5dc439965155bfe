/*
 * Wraps one Schema_v1.Playlist row so callers can read and edit its fields, watch single
 * properties for changes, and pass the wrapper between Android components as a Parcelable. Each
 * setter changes the wrapped row in memory at once, calls the listener registered for that
 * property, and returns a PersistableOperation whose persist call hands the adapter to
 * LightDB.Playlists.update. When a fresh row arrives, _onUnderlyingDataChanged swaps it in and
 * replays the changed columns to listeners through the table schema. Identity rests on service_id
 * and tag, which have getters but no setters here.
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

public final class PlaylistAdapter implements Parcelable{
  /**
   * Every getter and setter works on this row directly, so a row swapped in by
   * _onUnderlyingDataChanged is seen by all later calls; if it is null, every getter and
   * writeToParcel throw NullPointerException.
   */
  private Schema_v1.Playlist instance;
  /**
   * Holds at most one listener per property name; calling an on...Changed method again for the
   * same name replaces the earlier listener.
   */
  private WeakHashMap<String, PropertyChangedListener> propertyChangedListeners;
  /**
   * Only this constructor registers the adapter with LightDB.Playlists; adapters rebuilt from a
   * Parcel are not registered.
   */
  public PlaylistAdapter(Schema_v1.Playlist instance) {
    this.instance = instance;
    LightDB.Playlists.register(this);
    propertyChangedListeners = new WeakHashMap<>();
  }

  /**
   * Reads the fields in exactly the order writeToParcel writes them; adding or moving a field on
   * one side but not the other shifts every later read. Booleans come back from ints, where 1 is
   * true and any other value is false.
   */
  private PlaylistAdapter(Parcel in) {
    Schema_v1.Playlist inst = new Schema_v1.Playlist();

    inst.service_id = in.readString();
    inst.tag = in.readString();
    inst.name = in.readString();
    inst.format = in.readString();
    inst.date_added = in.readLong();
    inst.date_modified = in.readLong();
    inst.type = in.readString();
    inst.track_count = in.readInt();
    inst.is_public = (in.readInt() == 1);
    inst.is_collaborative = (in.readInt() == 1);
    inst.owner_id = in.readString();
    inst.forked_from = in.readString();
    inst.cover = in.readString();
    inst.cover_url = in.readString();
    inst.json = in.readString();


    instance = inst;
    propertyChangedListeners = new WeakHashMap<>();

  }

  public Schema_v1.Playlist _getInstance() {
    return this.instance;
  }

  /**
   * Used for values read back from the schema, where the previous value is not at hand, so the
   * listener receives a fixed literal string as its old value rather than the prior field value.
   */
  private void notifyPropertyChanged(String propertyName, String newValue) {
    if (propertyChangedListeners.containsKey(propertyName)) {
      propertyChangedListeners.get(propertyName).onChange("olValue", newValue);
    }
  }

  /**
   * Called by the String setters, which capture the old value before overwriting the field; does
   * nothing when no listener is registered under the name.
   */
  private void notifyPropertyChanged(String propertyName, String oldValue, String newValue) {
    if (propertyChangedListeners.containsKey(propertyName)) {
      propertyChangedListeners.get(propertyName).onChange(oldValue, newValue);
    }
  }

  // Non-string values are not forwarded to listeners.
  private void notifyPropertyChanged(String propertyName, Object newValue) {}

  /**
   * Replaces the wrapped row, then for each name in changedProperties asks the schema to read that
   * column from the new row; the schema calls back the onValue overload that matches the column
   * type. Only String values reach listeners, through the single-value notify, while Boolean,
   * Integer, Double and Long values go to the Object overload. An empty list just swaps the row.
   */
  protected void _onUnderlyingDataChanged(Schema_v1.Playlist newDataObject, List<String> changedProperties) {
    instance = newDataObject;

    TableSchema<Schema_v1.Playlist> schema = LightDB.Playlists.getSchema();

    // changedProperty is final so the anonymous reader created in each pass can capture it.
    for (final String changedProperty : changedProperties) {
      schema.getValue(instance, changedProperty, new TableSchema.IValueReader() {
        @Override
        public void onValue(String value) {
          PlaylistAdapter.this.notifyPropertyChanged(changedProperty, value);
        }

        @Override
        public void onValue(Boolean value) {
          PlaylistAdapter.this.notifyPropertyChanged(changedProperty, value);
        }

        @Override
        public void onValue(Integer value) {
          PlaylistAdapter.this.notifyPropertyChanged(changedProperty, value);
        }

        @Override
        public void onValue(Double value) {
          PlaylistAdapter.this.notifyPropertyChanged(changedProperty, value);
        }

        @Override
        public void onValue(Long value) {
          PlaylistAdapter.this.notifyPropertyChanged(changedProperty, value);
        }
      });

    }
  }

  @Override
  public boolean equals(Object obj) {
    // Two adapters are equal when neither wraps null and their service_id and tag match. An adapter
    // wrapping null equals only itself.
    return this == obj ? true : !(obj instanceof PlaylistAdapter) ? false : ((PlaylistAdapter) obj)._getInstance()
        == null ? false : _getInstance() == null ? false : same(((PlaylistAdapter) obj).getServiceId(), getServiceId())
        && same(((PlaylistAdapter) obj).getTag(), getTag());
  }

  /**
   * Null-tolerant string comparison: two nulls match, while null and non-null never match.
   */
  private static boolean same(String a, String b) {
    return a == null ? b == null : a.equals(b);
  }

  @Override
  public int hashCode() {
    // An adapter wrapping null uses its identity hash, in line with equals, where such an adapter
    // equals only itself. Otherwise it hashes the key string from _getPrim, so adapters equal by
    // service_id and tag always hash alike; service_id "a" with tag "bc" and service_id "ab" with
    // tag "c" both give "abc" and collide, yet are not equal.
    return _getInstance() == null ? System.identityHashCode(this) : _getPrim().hashCode();
  }

  @Override
  public int describeContents() {
    // Zero tells the Parcel that no file descriptors are written.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int i) {
    // Writes the fifteen columns in the fixed order the Parcel constructor reads them, with
    // booleans as 1 or 0; the flags argument is not consulted.
    out.writeString(instance.service_id);
    out.writeString(instance.tag);
    out.writeString(instance.name);
    out.writeString(instance.format);
    out.writeLong(instance.date_added);
    out.writeLong(instance.date_modified);
    out.writeString(instance.type);
    out.writeInt(instance.track_count);
    out.writeInt(instance.is_public ? 1 : 0);
    out.writeInt(instance.is_collaborative ? 1 : 0);
    out.writeString(instance.owner_id);
    out.writeString(instance.forked_from);
    out.writeString(instance.cover);
    out.writeString(instance.cover_url);
    out.writeString(instance.json);

  }

  /**
   * Android looks up this static field to rebuild adapters from a Parcel; it goes through the
   * private constructor, so a rebuilt adapter starts with no listeners and is not registered.
   */
  public static final Creator<PlaylistAdapter> CREATOR = new Creator<PlaylistAdapter>() {
    @Override
    public PlaylistAdapter createFromParcel(Parcel in) {
      return new PlaylistAdapter(in);
    }

    @Override
    public PlaylistAdapter[] newArray(int size) {
      return new PlaylistAdapter[size];
    }
  };

  public String getServiceId() {
    return instance.service_id;
  }

  public String getTag() {
    return instance.tag;
  }

  /**
   * The new name is visible to getters and listeners right away, but nothing is stored until the
   * returned operation's persist is called; the update receives the whole adapter rather than just
   * this one field.
   */
  public PersistableOperation<PlaylistAdapter> setName(String newVal) {
    String oldVal = instance.name;
    instance.name = newVal;
    this.notifyPropertyChanged("name", oldVal, newVal);

    return new PersistableOperation<PlaylistAdapter>() {
      @Override
      public void persist(Context context, OperationListener listener) {
        // Passes this adapter itself, not a copy of the value set above, so edits made between the
        // setter call and persist belong to the same object the update receives.
        LightDB.Playlists.update(PlaylistAdapter.this).execute(context, listener);
      }
    };
  }

  public void onNameChanged(PropertyChangedListener<String> listener) {
    propertyChangedListeners.put("name", listener);
  }

  public String getName() {
    return instance.name;
  }

  public PersistableOperation<PlaylistAdapter> setFormat(String newVal) {
    String oldVal = instance.format;
    instance.format = newVal;
    this.notifyPropertyChanged("format", oldVal, newVal);

    return new PersistableOperation<PlaylistAdapter>() {
      @Override
      public void persist(Context context, OperationListener listener) {
        LightDB.Playlists.update(PlaylistAdapter.this).execute(context, listener);
      }
    };
  }

  public void onFormatChanged(PropertyChangedListener<String> listener) {
    propertyChangedListeners.put("format", listener);
  }

  public String getFormat() {
    return instance.format;
  }

  /**
   * The long value is boxed and routed to the Object overload, so a listener registered through
   * onDateAddedChanged is not called; the change still needs persist to be stored.
   */
  public PersistableOperation<PlaylistAdapter> setDateAdded(long newVal) {
    instance.date_added = newVal;
    this.notifyPropertyChanged("date_added", Long.valueOf(newVal));

    return new PersistableOperation<PlaylistAdapter>() {
      @Override
      public void persist(Context context, OperationListener listener) {
        LightDB.Playlists.update(PlaylistAdapter.this).execute(context, listener);
      }
    };
  }

  /**
   * Stores the listener, yet neither the setter nor the data-change path passes Long values on, so
   * this class does not invoke it.
   */
  public void onDateAddedChanged(PropertyChangedListener<Long> listener) {
    propertyChangedListeners.put("date_added", listener);
  }

  public long getDateAdded() {
    return instance.date_added;
  }

  public PersistableOperation<PlaylistAdapter> setDateModified(long newVal) {
    instance.date_modified = newVal;
    this.notifyPropertyChanged("date_modified", Long.valueOf(newVal));

    return new PersistableOperation<PlaylistAdapter>() {
      @Override
      public void persist(Context context, OperationListener listener) {
        LightDB.Playlists.update(PlaylistAdapter.this).execute(context, listener);
      }
    };
  }

  public void onDateModifiedChanged(PropertyChangedListener<Long> listener) {
    propertyChangedListeners.put("date_modified", listener);
  }

  public long getDateModified() {
    return instance.date_modified;
  }

  public PersistableOperation<PlaylistAdapter> setType(String newVal) {
    String oldVal = instance.type;
    instance.type = newVal;
    this.notifyPropertyChanged("type", oldVal, newVal);

    return new PersistableOperation<PlaylistAdapter>() {
      @Override
      public void persist(Context context, OperationListener listener) {
        LightDB.Playlists.update(PlaylistAdapter.this).execute(context, listener);
      }
    };
  }

  public void onTypeChanged(PropertyChangedListener<String> listener) {
    propertyChangedListeners.put("type", listener);
  }

  public String getType() {
    return instance.type;
  }

  /**
   * Same route as setDateAdded: the boxed int reaches the no-op overload, so the track_count
   * listener is not called.
   */
  public PersistableOperation<PlaylistAdapter> setTrackCount(int newVal) {
    instance.track_count = newVal;
    this.notifyPropertyChanged("track_count", Integer.valueOf(newVal));

    return new PersistableOperation<PlaylistAdapter>() {
      @Override
      public void persist(Context context, OperationListener listener) {
        LightDB.Playlists.update(PlaylistAdapter.this).execute(context, listener);
      }
    };
  }

  public void onTrackCountChanged(PropertyChangedListener<Integer> listener) {
    propertyChangedListeners.put("track_count", listener);
  }

  public int getTrackCount() {
    return instance.track_count;
  }

  /**
   * Boolean setters follow the same route, so is_public and is_collaborative listeners are not
   * called from here.
   */
  public PersistableOperation<PlaylistAdapter> setIsPublic(boolean newVal) {
    instance.is_public = newVal;
    this.notifyPropertyChanged("is_public", Boolean.valueOf(newVal));

    return new PersistableOperation<PlaylistAdapter>() {
      @Override
      public void persist(Context context, OperationListener listener) {
        LightDB.Playlists.update(PlaylistAdapter.this).execute(context, listener);
      }
    };
  }

  public void onIsPublicChanged(PropertyChangedListener<Boolean> listener) {
    propertyChangedListeners.put("is_public", listener);
  }

  public boolean getIsPublic() {
    return instance.is_public;
  }

  public PersistableOperation<PlaylistAdapter> setIsCollaborative(boolean newVal) {
    instance.is_collaborative = newVal;
    this.notifyPropertyChanged("is_collaborative", Boolean.valueOf(newVal));

    return new PersistableOperation<PlaylistAdapter>() {
      @Override
      public void persist(Context context, OperationListener listener) {
        LightDB.Playlists.update(PlaylistAdapter.this).execute(context, listener);
      }
    };
  }

  public void onIsCollaborativeChanged(PropertyChangedListener<Boolean> listener) {
    propertyChangedListeners.put("is_collaborative", listener);
  }

  public boolean getIsCollaborative() {
    return instance.is_collaborative;
  }

  public PersistableOperation<PlaylistAdapter> setOwnerId(String newVal) {
    String oldVal = instance.owner_id;
    instance.owner_id = newVal;
    this.notifyPropertyChanged("owner_id", oldVal, newVal);

    return new PersistableOperation<PlaylistAdapter>() {
      @Override
      public void persist(Context context, OperationListener listener) {
        LightDB.Playlists.update(PlaylistAdapter.this).execute(context, listener);
      }
    };
  }

  public void onOwnerIdChanged(PropertyChangedListener<String> listener) {
    propertyChangedListeners.put("owner_id", listener);
  }

  public String getOwnerId() {
    return instance.owner_id;
  }

  public PersistableOperation<PlaylistAdapter> setForkedFrom(String newVal) {
    String oldVal = instance.forked_from;
    instance.forked_from = newVal;
    this.notifyPropertyChanged("forked_from", oldVal, newVal);

    return new PersistableOperation<PlaylistAdapter>() {
      @Override
      public void persist(Context context, OperationListener listener) {
        LightDB.Playlists.update(PlaylistAdapter.this).execute(context, listener);
      }
    };
  }

  public void onForkedFromChanged(PropertyChangedListener<String> listener) {
    propertyChangedListeners.put("forked_from", listener);
  }

  public String getForkedFrom() {
    return instance.forked_from;
  }

  public PersistableOperation<PlaylistAdapter> setCover(String newVal) {
    String oldVal = instance.cover;
    instance.cover = newVal;
    this.notifyPropertyChanged("cover", oldVal, newVal);

    return new PersistableOperation<PlaylistAdapter>() {
      @Override
      public void persist(Context context, OperationListener listener) {
        LightDB.Playlists.update(PlaylistAdapter.this).execute(context, listener);
      }
    };
  }

  public void onCoverChanged(PropertyChangedListener<String> listener) {
    propertyChangedListeners.put("cover", listener);
  }

  public String getCover() {
    return instance.cover;
  }

  public PersistableOperation<PlaylistAdapter> setCoverUrl(String newVal) {
    String oldVal = instance.cover_url;
    instance.cover_url = newVal;
    this.notifyPropertyChanged("cover_url", oldVal, newVal);

    return new PersistableOperation<PlaylistAdapter>() {
      @Override
      public void persist(Context context, OperationListener listener) {
        LightDB.Playlists.update(PlaylistAdapter.this).execute(context, listener);
      }
    };
  }

  public void onCoverUrlChanged(PropertyChangedListener<String> listener) {
    propertyChangedListeners.put("cover_url", listener);
  }

  public String getCoverUrl() {
    return instance.cover_url;
  }

  public PersistableOperation<PlaylistAdapter> setJson(String newVal) {
    String oldVal = instance.json;
    instance.json = newVal;
    this.notifyPropertyChanged("json", oldVal, newVal);

    return new PersistableOperation<PlaylistAdapter>() {
      @Override
      public void persist(Context context, OperationListener listener) {
        LightDB.Playlists.update(PlaylistAdapter.this).execute(context, listener);
      }
    };
  }

  public void onJsonChanged(PropertyChangedListener<String> listener) {
    propertyChangedListeners.put("json", listener);
  }

  public String getJson() {
    return instance.json;
  }

  /**
   * Builds the hash key by plain concatenation, where a null field turns into "null"; a null
   * service_id with tag "t" gives "nullt".
   */
  protected String _getPrim() {
    return ("" + instance.service_id + instance.tag);
  }
}
