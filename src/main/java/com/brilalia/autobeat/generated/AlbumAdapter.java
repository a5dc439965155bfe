/*
 * Wraps one Album row for the generated LightDB layer. Getters read the wrapped object directly.
 * Each setter for a mutable column changes it in memory at once, informs the single listener
 * registered under that column name, and returns a PersistableOperation that writes to the
 * database only when persist is called. Adapters travel as Parcels, with the fields written and
 * read in one fixed order. Two adapters are equal when their service_id plus tag strings match.
 * _onUnderlyingDataChanged swaps in a fresh Album and re-announces the listed columns.
 */
package com.brilalia.autobeat.generated;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.brilalia.Interfaces.OperationListener;
import com.brilalia.Interfaces.PropertyChangedListener;
import com.brilalia.autobeat.model.Schema_v1.Album;
import com.brilalia.sqlight.PersistableOperation;
import com.brilalia.sqlight.TableSchema;

import java.util.List;
import java.util.WeakHashMap;

public final class AlbumAdapter implements Parcelable {
  /**
   * Parcelable factory the platform uses to rebuild adapters; each one goes through the private
   * Parcel constructor.
   */
  public static final Creator<AlbumAdapter> CREATOR = new Creator<AlbumAdapter>() {
    @Override
    public AlbumAdapter createFromParcel(Parcel in) {
      return new AlbumAdapter(in);
    }

    @Override
    public AlbumAdapter[] newArray(int size) {
      return new AlbumAdapter[size];
    }
  };

  /**
   * The wrapped record; every getter and setter touches it directly, and _onUnderlyingDataChanged
   * replaces it wholesale.
   */
  private Album instance;

  /**
   * Maps a column name to its one listener, so registering again for the same column replaces the
   * earlier one. Both constructors create this map, so it is non-null after construction.
   */
  private WeakHashMap<String, PropertyChangedListener> propertyChangedListeners;

  /**
   * Registers the adapter with LightDB.Albums; the Parcel constructor does not, so restored copies
   * stay outside that registry.
   */
  public AlbumAdapter(Album instance) {
    this.instance = instance;
    LightDB.Albums.register(this);

    propertyChangedListeners = new WeakHashMap<>();
  }

  /**
   * Must read in exactly the order writeToParcel writes: strings from service_id through year, an
   * int for track_count, strings for the two cover fields, longs for the two dates, and so on.
   * Reordering either side shifts every later field, so that, for example, a date would be read
   * from where a string was written.
   */
  private AlbumAdapter(Parcel in) {
    Album inst = new Album();

    inst.service_id = in.readString();

    inst.tag = in.readString();

    inst.meta_tag = in.readString();

    inst.title = in.readString();

    inst.artist = in.readString();

    inst.year = in.readString();

    inst.track_count = in.readInt();

    inst.cover = in.readString();

    inst.cover_url = in.readString();

    inst.date_added = in.readLong();

    inst.date_modified = in.readLong();

    inst.mbid = in.readString();

    inst.json = in.readString();

    inst.meta_quality = in.readInt();

    inst.version = in.readString();

    this.instance = inst;

    propertyChangedListeners = new WeakHashMap<>();
  }

  /**
   * Returns the wrapped object itself, so edits made through it bypass the listeners.
   */
  public Album _getInstance() {
    return instance;
  }

  /**
   * String notification used when only the new value is at hand, as in _onUnderlyingDataChanged.
   */
  private void notifyPropertyChanged(String propertyName, String newValue) {
    if (propertyChangedListeners.containsKey(propertyName)) {
      propertyChangedListeners.get(propertyName).onChange("olValue", newValue);
    }
  }

  /**
   * Calls the listener only if one is registered for this column; with none, the change is silent.
   */
  private void notifyPropertyChanged(String propertyName, String oldValue, String newValue) {
    if (propertyChangedListeners.containsKey(propertyName)) {
      propertyChangedListeners.get(propertyName).onChange(oldValue, newValue);
    }
  }

  private void notifyPropertyChanged(String propertyName, Object newValue) {
    //TODO: add support to send other values to this listener too
  }

  /**
   * The record is replaced first so the schema reads values from the new object; then each changed
   * column name is read through the schema's typed callback. Java overload resolution sends String
   * values to the String notifier, and Integer, Double, Boolean and Long values to the Object
   * overload. An empty list only swaps the record.
   */
  protected void _onUnderlyingDataChanged(Album newDataObject, List<String> changedProperties) {
    this.instance = newDataObject;
    TableSchema<Album> schema = LightDB.Albums.getSchema();
    for (final String changedProperty : changedProperties) {
      schema.getValue(instance, changedProperty, new TableSchema.IValueReader() {
        @Override
        public void onValue(String value) {
          AlbumAdapter.this.notifyPropertyChanged(changedProperty, value);
        }

        @Override
        public void onValue(Integer value) {
          AlbumAdapter.this.notifyPropertyChanged(changedProperty, value);
        }

        @Override
        public void onValue(Double value) {
          AlbumAdapter.this.notifyPropertyChanged(changedProperty, value);
        }

        @Override
        public void onValue(Boolean value) {
          AlbumAdapter.this.notifyPropertyChanged(changedProperty, value);
        }

        @Override
        public void onValue(Long value) {
          AlbumAdapter.this.notifyPropertyChanged(changedProperty, value);
        }
      });
    }
  }

  /**
   * Equality rests on _getPrim, so two adapters over different Album objects with the same
   * service_id and tag are equal; an adapter with no record equals only itself.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof AlbumAdapter)) return false;
    if (((AlbumAdapter) obj)._getInstance() == null) return false;
    if (this._getInstance() == null) return false;

    return ((AlbumAdapter) obj)._getPrim().equals(this._getPrim());
  }

  /**
   * Kept consistent with equals: a missing record falls back to identity hashing, matching equals,
   * which treats such an adapter as equal only to itself.
   */
  @Override
  public int hashCode() {
    if (this._getInstance() == null) return System.identityHashCode(this);
    return this._getPrim().hashCode();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Needs a non-null record, since every field is read from it; this order must stay in step with
   * the Parcel constructor.
   */
  @Override
  public void writeToParcel(Parcel out, int i) {
    out.writeString(instance.service_id);
    out.writeString(instance.tag);
    out.writeString(instance.meta_tag);
    out.writeString(instance.title);
    out.writeString(instance.artist);
    out.writeString(instance.year);
    out.writeInt(instance.track_count);
    out.writeString(instance.cover);
    out.writeString(instance.cover_url);
    out.writeLong(instance.date_added);
    out.writeLong(instance.date_modified);
    out.writeString(instance.mbid);
    out.writeString(instance.json);
    out.writeInt(instance.meta_quality);
    out.writeString(instance.version);
  }

  /**
   * service_id and tag have no setters here, so the key built by _getPrim cannot change through
   * this adapter.
   */
  public String getServiceId() {
    return this.instance.service_id;
  }

  public String getTag() {
    return this.instance.tag;
  }

  /**
   * Like every setter here, this updates memory and notifies at once, but nothing reaches the
   * database until persist is called on the returned operation. persist writes the whole adapter
   * through LightDB.Albums.update and reports to the given listener; discarding the operation
   * leaves the change in memory only.
   */
  public PersistableOperation<AlbumAdapter> setMetaTag(String newVal) {
    String oldVal = this.instance.meta_tag;
    this.instance.meta_tag = newVal;
    this.notifyPropertyChanged("meta_tag", oldVal, newVal);
    return new PersistableOperation<AlbumAdapter>() {
      @Override
      public void persist(Context context, OperationListener listener) {
        LightDB.Albums.update(AlbumAdapter.this).execute(context, listener);
      }
    };
  }

  /**
   * One listener per column: a second call replaces the first.
   */
  public void onMetaTagChanged(PropertyChangedListener<String> listener) {
    this.propertyChangedListeners.put("meta_tag", listener);
  }

  public String getMetaTag() {
    return this.instance.meta_tag;
  }

  public PersistableOperation<AlbumAdapter> setTitle(String newVal) {
    String oldVal = this.instance.title;
    this.instance.title = newVal;
    this.notifyPropertyChanged("title", oldVal, newVal);
    return new PersistableOperation<AlbumAdapter>() {
      @Override
      public void persist(Context context, OperationListener listener) {
        LightDB.Albums.update(AlbumAdapter.this).execute(context, listener);
      }
    };
  }

  public void onTitleChanged(PropertyChangedListener<String> listener) {
    this.propertyChangedListeners.put("title", listener);
  }

  public String getTitle() {
    return this.instance.title;
  }

  public PersistableOperation<AlbumAdapter> setArtist(String newVal) {
    String oldVal = this.instance.artist;
    this.instance.artist = newVal;
    this.notifyPropertyChanged("artist", oldVal, newVal);
    return new PersistableOperation<AlbumAdapter>() {
      @Override
      public void persist(Context context, OperationListener listener) {
        LightDB.Albums.update(AlbumAdapter.this).execute(context, listener);
      }
    };
  }

  public void onArtistChanged(PropertyChangedListener<String> listener) {
    this.propertyChangedListeners.put("artist", listener);
  }

  public String getArtist() {
    return this.instance.artist;
  }

  public PersistableOperation<AlbumAdapter> setYear(String newVal) {
    String oldVal = this.instance.year;
    this.instance.year = newVal;
    this.notifyPropertyChanged("year", oldVal, newVal);
    return new PersistableOperation<AlbumAdapter>() {
      @Override
      public void persist(Context context, OperationListener listener) {
        LightDB.Albums.update(AlbumAdapter.this).execute(context, listener);
      }
    };
  }

  public void onYearChanged(PropertyChangedListener<String> listener) {
    this.propertyChangedListeners.put("year", listener);
  }

  public String getYear() {
    return this.instance.year;
  }

  /**
   * Numeric setters keep no old value and route through the Object overload of
   * notifyPropertyChanged.
   */
  public PersistableOperation<AlbumAdapter> setTrackCount(int newVal) {
    this.instance.track_count = newVal;
    this.notifyPropertyChanged("track_count", newVal);
    return new PersistableOperation<AlbumAdapter>() {
      @Override
      public void persist(Context context, OperationListener listener) {
        LightDB.Albums.update(AlbumAdapter.this).execute(context, listener);
      }
    };
  }

  public void onTrackCountChanged(PropertyChangedListener<Integer> listener) {
    this.propertyChangedListeners.put("track_count", listener);
  }

  public int getTrackCount() {
    return this.instance.track_count;
  }

  public PersistableOperation<AlbumAdapter> setCover(String newVal) {
    String oldVal = this.instance.cover;
    this.instance.cover = newVal;
    this.notifyPropertyChanged("cover", oldVal, newVal);
    return new PersistableOperation<AlbumAdapter>() {
      @Override
      public void persist(Context context, OperationListener listener) {
        LightDB.Albums.update(AlbumAdapter.this).execute(context, listener);
      }
    };
  }

  public void onCoverChanged(PropertyChangedListener<String> listener) {
    this.propertyChangedListeners.put("cover", listener);
  }

  public String getCover() {
    return this.instance.cover;
  }

  public PersistableOperation<AlbumAdapter> setCoverUrl(String newVal) {
    String oldVal = this.instance.cover_url;
    this.instance.cover_url = newVal;
    this.notifyPropertyChanged("cover_url", oldVal, newVal);
    return new PersistableOperation<AlbumAdapter>() {
      @Override
      public void persist(Context context, OperationListener listener) {
        LightDB.Albums.update(AlbumAdapter.this).execute(context, listener);
      }
    };
  }

  public void onCoverUrlChanged(PropertyChangedListener<String> listener) {
    this.propertyChangedListeners.put("cover_url", listener);
  }

  public String getCoverUrl() {
    return this.instance.cover_url;
  }

  public PersistableOperation<AlbumAdapter> setDateAdded(long newVal) {
    this.instance.date_added = newVal;
    this.notifyPropertyChanged("date_added", newVal);
    return new PersistableOperation<AlbumAdapter>() {
      @Override
      public void persist(Context context, OperationListener listener) {
        LightDB.Albums.update(AlbumAdapter.this).execute(context, listener);
      }
    };
  }

  public void onDateAddedChanged(PropertyChangedListener<Long> listener) {
    this.propertyChangedListeners.put("date_added", listener);
  }

  public long getDateAdded() {
    return this.instance.date_added;
  }

  public PersistableOperation<AlbumAdapter> setDateModified(long newVal) {
    this.instance.date_modified = newVal;
    this.notifyPropertyChanged("date_modified", newVal);
    return new PersistableOperation<AlbumAdapter>() {
      @Override
      public void persist(Context context, OperationListener listener) {
        LightDB.Albums.update(AlbumAdapter.this).execute(context, listener);
      }
    };
  }

  public void onDateModifiedChanged(PropertyChangedListener<Long> listener) {
    this.propertyChangedListeners.put("date_modified", listener);
  }

  public long getDateModified() {
    return this.instance.date_modified;
  }

  public PersistableOperation<AlbumAdapter> setMbid(String newVal) {
    String oldVal = this.instance.mbid;
    this.instance.mbid = newVal;
    this.notifyPropertyChanged("mbid", oldVal, newVal);
    return new PersistableOperation<AlbumAdapter>() {
      @Override
      public void persist(Context context, OperationListener listener) {
        LightDB.Albums.update(AlbumAdapter.this).execute(context, listener);
      }
    };
  }

  public void onMbidChanged(PropertyChangedListener<String> listener) {
    this.propertyChangedListeners.put("mbid", listener);
  }

  public String getMbid() {
    return this.instance.mbid;
  }

  public PersistableOperation<AlbumAdapter> setJson(String newVal) {
    String oldVal = this.instance.json;
    this.instance.json = newVal;
    this.notifyPropertyChanged("json", oldVal, newVal);
    return new PersistableOperation<AlbumAdapter>() {
      @Override
      public void persist(Context context, OperationListener listener) {
        LightDB.Albums.update(AlbumAdapter.this).execute(context, listener);
      }
    };
  }

  public void onJsonChanged(PropertyChangedListener<String> listener) {
    this.propertyChangedListeners.put("json", listener);
  }

  public String getJson() {
    return this.instance.json;
  }

  public PersistableOperation<AlbumAdapter> setMetaQuality(int newVal) {
    this.instance.meta_quality = newVal;
    this.notifyPropertyChanged("meta_quality", newVal);
    return new PersistableOperation<AlbumAdapter>() {
      @Override
      public void persist(Context context, OperationListener listener) {
        LightDB.Albums.update(AlbumAdapter.this).execute(context, listener);
      }
    };
  }

  public void onMetaQualityChanged(PropertyChangedListener<Integer> listener) {
    this.propertyChangedListeners.put("meta_quality", listener);
  }

  public int getMetaQuality() {
    return this.instance.meta_quality;
  }

  /**
   * version is an ordinary column here; changing it does not alter the _getPrim key used by equals
   * and hashCode.
   */
  public PersistableOperation<AlbumAdapter> setVersion(String newVal) {
    String oldVal = this.instance.version;
    this.instance.version = newVal;
    this.notifyPropertyChanged("version", oldVal, newVal);
    return new PersistableOperation<AlbumAdapter>() {
      @Override
      public void persist(Context context, OperationListener listener) {
        LightDB.Albums.update(AlbumAdapter.this).execute(context, listener);
      }
    };
  }

  public void onVersionChanged(PropertyChangedListener<String> listener) {
    this.propertyChangedListeners.put("version", listener);
  }

  public String getVersion() {
    return this.instance.version;
  }

  /**
   * Plain concatenation with no separator: service_id "s1" and tag "t2" give "s1t2". A null field
   * becomes the text "null", so a null service_id with tag "t" gives "nullt".
   */
  protected String _getPrim() {
    return "" + this.instance.service_id + this.instance.tag;
  }
}
