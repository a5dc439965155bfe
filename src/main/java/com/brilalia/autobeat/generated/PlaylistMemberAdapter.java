/*
 * Wraps a Schema_v1.PlaylistMember row, following the same pattern as the playlist wrapper:
 * in-memory setters that call per-property listeners and return a deferred PersistableOperation
 * writing through LightDB.Playlist_members, Parcel round-tripping, and a data-change hook that
 * swaps in a new row. Identity is the triple of track_id, playlist_id and trackposition, which
 * have getters only; the editable tag and type columns play no part in equals or hashCode.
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

public final class PlaylistMemberAdapter implements Parcelable{
  private Schema_v1.PlaylistMember instance;
  private WeakHashMap<String, PropertyChangedListener> propertyChangedListeners;
  /**
   * Only this constructor registers with LightDB.Playlist_members; the Parcel constructor does
   * not.
   */
  public PlaylistMemberAdapter(Schema_v1.PlaylistMember instance) {
    this.instance = instance;
    LightDB.Playlist_members.register(this);
    propertyChangedListeners = new WeakHashMap<>();
  }

  /**
   * Reads the six columns in the same order writeToParcel writes them; trackposition is the only
   * int.
   */
  private PlaylistMemberAdapter(Parcel in) {
    Schema_v1.PlaylistMember inst = new Schema_v1.PlaylistMember();

    inst.track_id = in.readString();
    inst.track_tag = in.readString();
    inst.playlist_id = in.readString();
    inst.playlist_tag = in.readString();
    inst.trackposition = in.readInt();
    inst.type = in.readString();


    instance = inst;
    propertyChangedListeners = new WeakHashMap<>();

  }

  public Schema_v1.PlaylistMember _getInstance() {
    return this.instance;
  }

  /**
   * The listener receives a fixed literal string as its old value, because values read back from
   * the schema come without the prior one.
   */
  private void notifyPropertyChanged(String propertyName, String newValue) {
    if (propertyChangedListeners.containsKey(propertyName)) {
      propertyChangedListeners.get(propertyName).onChange("olValue", newValue);
    }
  }

  private void notifyPropertyChanged(String propertyName, String oldValue, String newValue) {
    if (propertyChangedListeners.containsKey(propertyName)) {
      propertyChangedListeners.get(propertyName).onChange(oldValue, newValue);
    }
  }

  // Non-string values are not forwarded to listeners.
  private void notifyPropertyChanged(String propertyName, Object newValue) {}

  /**
   * Swaps in the new row, then has the schema read each named column and call back the matching
   * onValue overload; only String values reach listeners, and values of every other type go to the
   * Object overload and are dropped.
   */
  protected void _onUnderlyingDataChanged(Schema_v1.PlaylistMember newDataObject, List<String> changedProperties) {
    instance = newDataObject;

    TableSchema<Schema_v1.PlaylistMember> schema = LightDB.Playlist_members.getSchema();

    for (final String changedProperty : changedProperties) {
      schema.getValue(instance, changedProperty, new TableSchema.IValueReader() {
        @Override
        public void onValue(String value) {
          PlaylistMemberAdapter.this.notifyPropertyChanged(changedProperty, value);
        }

        @Override
        public void onValue(Boolean value) {
          PlaylistMemberAdapter.this.notifyPropertyChanged(changedProperty, value);
        }

        @Override
        public void onValue(Integer value) {
          PlaylistMemberAdapter.this.notifyPropertyChanged(changedProperty, value);
        }

        @Override
        public void onValue(Double value) {
          PlaylistMemberAdapter.this.notifyPropertyChanged(changedProperty, value);
        }

        @Override
        public void onValue(Long value) {
          PlaylistMemberAdapter.this.notifyPropertyChanged(changedProperty, value);
        }
      });

    }
  }

  @Override
  public boolean equals(Object obj) {
    // Equal only when both wrap non-null rows with matching track_id, playlist_id and trackposition.
    return this == obj ? true : !(obj instanceof PlaylistMemberAdapter) ? false : ((PlaylistMemberAdapter) obj)
        ._getInstance() == null ? false : _getInstance() == null ? false
        : _sameKey(((PlaylistMemberAdapter) obj)._getInstance());
  }

  @Override
  public int hashCode() {
    // A null row hashes to 0. Otherwise the key fields are combined with factor 31: track_id null,
    // playlist_id null and trackposition 3 give h = 0, then 31 * 0 + 0 = 0, and the result is 31 *
    // 0 + 3 = 3.
    Schema_v1.PlaylistMember inst = _getInstance();
    if (inst == null) return 0;
    int h = inst.track_id == null ? 0 : inst.track_id.hashCode();
    h = 31 * h + (inst.playlist_id == null ? 0 : inst.playlist_id.hashCode());
    return 31 * h + inst.trackposition;
  }

  /**
   * Compares the same three fields that hashCode uses, so equal adapters always hash alike; equals
   * has already ruled out a null row on either side.
   */
  private boolean _sameKey(Schema_v1.PlaylistMember o) {
    return (instance.track_id == null ? o.track_id == null : instance.track_id.equals(o.track_id))
        && (instance.playlist_id == null ? o.playlist_id == null : instance.playlist_id.equals(o.playlist_id))
        && instance.trackposition == o.trackposition;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int i) {
    // Writes the six columns in the order the Parcel constructor reads them back; throws
    // NullPointerException when no row is wrapped.
    out.writeString(instance.track_id);
    out.writeString(instance.track_tag);
    out.writeString(instance.playlist_id);
    out.writeString(instance.playlist_tag);
    out.writeInt(instance.trackposition);
    out.writeString(instance.type);

  }

  /**
   * Android rebuilds adapters through this field; each result starts with an empty listener map.
   */
  public static final Creator<PlaylistMemberAdapter> CREATOR = new Creator<PlaylistMemberAdapter>() {
    @Override
    public PlaylistMemberAdapter createFromParcel(Parcel in) {
      return new PlaylistMemberAdapter(in);
    }

    @Override
    public PlaylistMemberAdapter[] newArray(int size) {
      return new PlaylistMemberAdapter[size];
    }
  };

  public String getTrackId() {
    return instance.track_id;
  }

  /**
   * Updates the row in memory and calls the track_tag listener with old and new values; the change
   * is stored only when persist runs on the returned operation.
   */
  public PersistableOperation<PlaylistMemberAdapter> setTrackTag(String newVal) {
    String oldVal = instance.track_tag;
    instance.track_tag = newVal;
    this.notifyPropertyChanged("track_tag", oldVal, newVal);

    return new PersistableOperation<PlaylistMemberAdapter>() {
      @Override
      public void persist(Context context, OperationListener listener) {
        LightDB.Playlist_members.update(PlaylistMemberAdapter.this).execute(context, listener);
      }
    };
  }

  public void onTrackTagChanged(PropertyChangedListener<String> listener) {
    propertyChangedListeners.put("track_tag", listener);
  }

  public String getTrackTag() {
    return instance.track_tag;
  }

  public String getPlaylistId() {
    return instance.playlist_id;
  }

  /**
   * Same deferred pattern as setTrackTag, for playlist_tag.
   */
  public PersistableOperation<PlaylistMemberAdapter> setPlaylistTag(String newVal) {
    String oldVal = instance.playlist_tag;
    instance.playlist_tag = newVal;
    this.notifyPropertyChanged("playlist_tag", oldVal, newVal);

    return new PersistableOperation<PlaylistMemberAdapter>() {
      @Override
      public void persist(Context context, OperationListener listener) {
        LightDB.Playlist_members.update(PlaylistMemberAdapter.this).execute(context, listener);
      }
    };
  }

  public void onPlaylistTagChanged(PropertyChangedListener<String> listener) {
    propertyChangedListeners.put("playlist_tag", listener);
  }

  public String getPlaylistTag() {
    return instance.playlist_tag;
  }

  public int getTrackposition() {
    return instance.trackposition;
  }

  /**
   * Same deferred pattern, for type; the key fields cannot be changed through this class.
   */
  public PersistableOperation<PlaylistMemberAdapter> setType(String newVal) {
    String oldVal = instance.type;
    instance.type = newVal;
    this.notifyPropertyChanged("type", oldVal, newVal);

    return new PersistableOperation<PlaylistMemberAdapter>() {
      @Override
      public void persist(Context context, OperationListener listener) {
        LightDB.Playlist_members.update(PlaylistMemberAdapter.this).execute(context, listener);
      }
    };
  }

  public void onTypeChanged(PropertyChangedListener<String> listener) {
    propertyChangedListeners.put("type", listener);
  }

  public String getType() {
    return instance.type;
  }

  protected String _getPrim() {
    // Concatenates the three key fields, turning nulls into "null"; track_id "t1", playlist_id
    // "p1" and position 2 give "t1p12". hashCode in this class works from the fields directly and
    // does not use this string.
    return ("" + instance.track_id + instance.playlist_id + instance.trackposition);
  }
}
