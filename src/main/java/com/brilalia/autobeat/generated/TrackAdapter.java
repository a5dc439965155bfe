/*
 * Wraps one Schema_v1.Track row so callers can read its columns, change them in memory and later
 * write them back through LightDB.Tracks. Each setter writes into the wrapped object at once,
 * tells any listener registered for that column, and returns a PersistableOperation that runs the
 * database update only when its persist method is called. When new data arrives,
 * _onUnderlyingDataChanged swaps in the fresh object and reads each changed column through the
 * table schema to fire the same listeners. The class can also be passed between Android components
 * as a Parcelable, and equality rests on the service_id plus tag key.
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

public final class TrackAdapter implements Parcelable {

    /**
     * Android rebuilds instances from a Parcel through this field; it must be public, static and
     * named exactly CREATOR for the platform to find it.
     */
    public static final Creator<TrackAdapter> CREATOR = new Creator<TrackAdapter>() {
        @Override
        public TrackAdapter createFromParcel(Parcel in) {
            return new TrackAdapter(in);
        }

        @Override
        public TrackAdapter[] newArray(int size) {
            return new TrackAdapter[size];
        }
    };

    /**
     * Mutable row object. Setters write into it directly and _onUnderlyingDataChanged replaces it
     * whole, so a reference taken earlier from _getInstance can stop matching what this adapter
     * holds.
     */
    private Schema_v1.Track instance;
    /**
     * Holds at most one listener per column name. Because the on...Changed methods use put,
     * registering again for the same column replaces the previous listener.
     */
    private WeakHashMap<String, PropertyChangedListener> propertyChangedListeners;

    /**
     * Adapters built here are handed to LightDB.Tracks.register; the Parcel constructor below does
     * not do this.
     */
    public TrackAdapter(Schema_v1.Track instance) {
        this.instance = instance;
        LightDB.Tracks.register(this);
        propertyChangedListeners = new WeakHashMap<>();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel values carry no names,
     * so adding, removing or reordering a field in one method but not the other shifts every later
     * value into the wrong field.
     */
    private TrackAdapter(Parcel in) {
        Schema_v1.Track inst = new Schema_v1.Track();
        inst.service_id = in.readString();
        inst.tag = in.readString();
        inst.meta_tag = in.readString();
        inst.title = in.readString();
        inst.artist = in.readString();
        inst.album = in.readString();
        inst.source = in.readString();
        inst.title_raw = in.readString();
        inst.duration_ms = in.readLong();
        inst.cover = in.readString();
        inst.cover_url = in.readString();
        inst.mbid = in.readString();
        inst.folder = in.readString();
        inst.genres = in.readString();
        inst.json = in.readString();
        inst.meta_quality = in.readInt();
        inst.version = in.readString();
        // Booleans travel as an int, 1 for true and 0 for false, matching writeToParcel.
        inst.is_available = in.readInt() == 1;
        this.instance = inst;
        propertyChangedListeners = new WeakHashMap<>();
    }

    /**
     * Returns the live wrapped object, not a copy, so writes made through it reach the row without
     * passing through any setter or listener.
     */
    public Schema_v1.Track _getInstance() {
        return this.instance;
    }

    /**
     * Used for String values that come from the schema reader, where no previous value is at hand.
     * The containsKey guard makes this a no-op when no listener is registered for the column.
     */
    private void notifyPropertyChanged(String propertyName, String newValue) {
        if (propertyChangedListeners.containsKey(propertyName)) {
            propertyChangedListeners.get(propertyName).onChange("olValue", newValue);
        }
    }

    private void notifyPropertyChanged(String propertyName, Object newValue) {
    }

    /**
     * String setters use this overload so the listener receives both values; for example,
     * setTitle("B") on a title of "A" calls onChange("A", "B").
     */
    private void notifyPropertyChanged(String propertyName, String oldValue, String newValue) {
        if (propertyChangedListeners.containsKey(propertyName)) {
            propertyChangedListeners.get(propertyName).onChange(oldValue, newValue);
        }
    }

    /**
     * The replacement object is stored first because every value is read back from the new
     * instance. changedProperties names columns as the schema knows them, and an empty list only
     * swaps the object without notifying anyone.
     */
    protected void _onUnderlyingDataChanged(Schema_v1.Track newDataObject, List<String> changedProperties) {
        instance = newDataObject;
        // The schema reads any column by name from the object, so one loop serves every column
        // type.
        TableSchema<Schema_v1.Track> schema = LightDB.Tracks.getSchema();
        for (final String changedProperty : changedProperties) {
            // The schema calls the onValue overload that matches the column's type. String values
            // resolve to the String notifier, while Boolean, Integer, Double and Long values
            // resolve to the Object overload.
            schema.getValue(instance, changedProperty, new TableSchema.IValueReader() {
                @Override
                public void onValue(String stringValue) {
                    notifyPropertyChanged(changedProperty, stringValue);
                }

                @Override
                public void onValue(Boolean boolValue) {
                    notifyPropertyChanged(changedProperty, boolValue);
                }

                @Override
                public void onValue(Integer intValue) {
                    notifyPropertyChanged(changedProperty, intValue);
                }

                @Override
                public void onValue(Double doubleValue) {
                    notifyPropertyChanged(changedProperty, doubleValue);
                }

                @Override
                public void onValue(Long longValue) {
                    notifyPropertyChanged(changedProperty, longValue);
                }
            });
        }
    }

    /**
     * Two adapters are equal when both wrap an object and their _getPrim keys match. An adapter
     * with no instance equals only itself, through the identity check.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof TrackAdapter)) {
            return false;
        }

        if (((TrackAdapter) obj)._getInstance() == null) {
            return false;
        }

        if (_getInstance() == null) {
            return false;
        }

        return ((TrackAdapter) obj)._getPrim().equals(_getPrim());
    }

    /**
     * Hashes the same key that equals compares, so equal adapters share a hash. When there is no
     * instance to read, it falls back to identity hashing.
     */
    @Override
    public int hashCode() {
        if (_getInstance() == null) {
            return super.hashCode();
        }
        return _getPrim().hashCode();
    }

    /**
     * Returns 0 because the parcel carries only strings and numbers, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format that the Parcel constructor reads back. instance
     * must be non-null, since every field is read straight from it.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(instance.service_id);
        out.writeString(instance.tag);
        out.writeString(instance.meta_tag);
        out.writeString(instance.title);
        out.writeString(instance.artist);
        out.writeString(instance.album);
        out.writeString(instance.source);
        out.writeString(instance.title_raw);
        out.writeLong(instance.duration_ms);
        out.writeString(instance.cover);
        out.writeString(instance.cover_url);
        out.writeString(instance.mbid);
        out.writeString(instance.folder);
        out.writeString(instance.genres);
        out.writeString(instance.json);
        out.writeInt(instance.meta_quality);
        out.writeString(instance.version);
        out.writeInt(instance.is_available ? 1 : 0);
    }

    /**
     * Together with tag, this value forms the key used by equality. Neither column has a setter
     * here, so the key can change only when the whole object is swapped.
     */
    public String getServiceId() {
        return this.instance.service_id;
    }

    public String getTag() {
        return this.instance.tag;
    }

    /**
     * The value changes and the listener is notified before anything is stored. Discarding the
     * returned operation leaves the change only in memory.
     */
    public PersistableOperation<TrackAdapter> setMetaTag(String newVal) {
        String oldVal = this.instance.meta_tag;
        this.instance.meta_tag = newVal;
        notifyPropertyChanged("meta_tag", oldVal, newVal);
        // The operation captures this adapter, not a snapshot, so persist writes whatever values
        // the adapter holds when it runs, including later changes.
        return new PersistableOperation<TrackAdapter>() {
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Tracks.update(TrackAdapter.this).execute(context, listener);
            }
        };
    }

    /**
     * Typed to String to match the values the String notifier passes for this column.
     */
    public void onMetaTagChanged(PropertyChangedListener<String> listener) {
        this.propertyChangedListeners.put("meta_tag", listener);
    }

    public String getMetaTag() {
        return this.instance.meta_tag;
    }

    /**
     * Follows the same pattern as setMetaTag: write, notify with old and new value, then defer the
     * database update.
     */
    public PersistableOperation<TrackAdapter> setTitle(String newVal) {
        String oldVal = this.instance.title;
        this.instance.title = newVal;
        notifyPropertyChanged("title", oldVal, newVal);
        return new PersistableOperation<TrackAdapter>() {
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Tracks.update(TrackAdapter.this).execute(context, listener);
            }
        };
    }

    public void onTitleChanged(PropertyChangedListener<String> listener) {
        this.propertyChangedListeners.put("title", listener);
    }

    public String getTitle() {
        return this.instance.title;
    }

    public PersistableOperation<TrackAdapter> setArtist(String newVal) {
        String oldVal = this.instance.artist;
        this.instance.artist = newVal;
        notifyPropertyChanged("artist", oldVal, newVal);
        return new PersistableOperation<TrackAdapter>() {
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Tracks.update(TrackAdapter.this).execute(context, listener);
            }
        };
    }

    public void onArtistChanged(PropertyChangedListener<String> listener) {
        this.propertyChangedListeners.put("artist", listener);
    }

    public String getArtist() {
        return this.instance.artist;
    }

    public PersistableOperation<TrackAdapter> setAlbum(String newVal) {
        String oldVal = this.instance.album;
        this.instance.album = newVal;
        notifyPropertyChanged("album", oldVal, newVal);
        return new PersistableOperation<TrackAdapter>() {
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Tracks.update(TrackAdapter.this).execute(context, listener);
            }
        };
    }

    public void onAlbumChanged(PropertyChangedListener<String> listener) {
        this.propertyChangedListeners.put("album", listener);
    }

    public String getAlbum() {
        return this.instance.album;
    }

    public PersistableOperation<TrackAdapter> setSource(String newVal) {
        String oldVal = this.instance.source;
        this.instance.source = newVal;
        notifyPropertyChanged("source", oldVal, newVal);
        return new PersistableOperation<TrackAdapter>() {
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Tracks.update(TrackAdapter.this).execute(context, listener);
            }
        };
    }

    public void onSourceChanged(PropertyChangedListener<String> listener) {
        this.propertyChangedListeners.put("source", listener);
    }

    public String getSource() {
        return this.instance.source;
    }

    public PersistableOperation<TrackAdapter> setTitleRaw(String newVal) {
        String oldVal = this.instance.title_raw;
        this.instance.title_raw = newVal;
        notifyPropertyChanged("title_raw", oldVal, newVal);
        return new PersistableOperation<TrackAdapter>() {
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Tracks.update(TrackAdapter.this).execute(context, listener);
            }
        };
    }

    public void onTitleRawChanged(PropertyChangedListener<String> listener) {
        this.propertyChangedListeners.put("title_raw", listener);
    }

    public String getTitleRaw() {
        return this.instance.title_raw;
    }

    /**
     * Primitive setters record no old value and pass only the boxed new value to the Object
     * overload of notifyPropertyChanged.
     */
    public PersistableOperation<TrackAdapter> setDurationMs(long newVal) {
        this.instance.duration_ms = newVal;
        notifyPropertyChanged("duration_ms", newVal);
        return new PersistableOperation<TrackAdapter>() {
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Tracks.update(TrackAdapter.this).execute(context, listener);
            }
        };
    }

    /**
     * Typed to Long because duration_ms is a long column, which the schema reader hands over as a
     * Long.
     */
    public void onDurationMsChanged(PropertyChangedListener<Long> listener) {
        this.propertyChangedListeners.put("duration_ms", listener);
    }

    public long getDurationMs() {
        return this.instance.duration_ms;
    }

    public PersistableOperation<TrackAdapter> setCover(String newVal) {
        String oldVal = this.instance.cover;
        this.instance.cover = newVal;
        notifyPropertyChanged("cover", oldVal, newVal);
        return new PersistableOperation<TrackAdapter>() {
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Tracks.update(TrackAdapter.this).execute(context, listener);
            }
        };
    }

    public void onCoverChanged(PropertyChangedListener<String> listener) {
        this.propertyChangedListeners.put("cover", listener);
    }

    public String getCover() {
        return this.instance.cover;
    }

    public PersistableOperation<TrackAdapter> setCoverUrl(String newVal) {
        String oldVal = this.instance.cover_url;
        this.instance.cover_url = newVal;
        notifyPropertyChanged("cover_url", oldVal, newVal);
        return new PersistableOperation<TrackAdapter>() {
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Tracks.update(TrackAdapter.this).execute(context, listener);
            }
        };
    }

    public void onCoverUrlChanged(PropertyChangedListener<String> listener) {
        this.propertyChangedListeners.put("cover_url", listener);
    }

    public String getCoverUrl() {
        return this.instance.cover_url;
    }

    public PersistableOperation<TrackAdapter> setMbid(String newVal) {
        String oldVal = this.instance.mbid;
        this.instance.mbid = newVal;
        notifyPropertyChanged("mbid", oldVal, newVal);
        return new PersistableOperation<TrackAdapter>() {
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Tracks.update(TrackAdapter.this).execute(context, listener);
            }
        };
    }

    public void onMbidChanged(PropertyChangedListener<String> listener) {
        this.propertyChangedListeners.put("mbid", listener);
    }

    public String getMbid() {
        return this.instance.mbid;
    }

    public PersistableOperation<TrackAdapter> setFolder(String newVal) {
        String oldVal = this.instance.folder;
        this.instance.folder = newVal;
        notifyPropertyChanged("folder", oldVal, newVal);
        return new PersistableOperation<TrackAdapter>() {
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Tracks.update(TrackAdapter.this).execute(context, listener);
            }
        };
    }

    public void onFolderChanged(PropertyChangedListener<String> listener) {
        this.propertyChangedListeners.put("folder", listener);
    }

    public String getFolder() {
        return this.instance.folder;
    }

    public PersistableOperation<TrackAdapter> setGenres(String newVal) {
        String oldVal = this.instance.genres;
        this.instance.genres = newVal;
        notifyPropertyChanged("genres", oldVal, newVal);
        return new PersistableOperation<TrackAdapter>() {
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Tracks.update(TrackAdapter.this).execute(context, listener);
            }
        };
    }

    public void onGenresChanged(PropertyChangedListener<String> listener) {
        this.propertyChangedListeners.put("genres", listener);
    }

    public String getGenres() {
        return this.instance.genres;
    }

    /**
     * Stores the text as given; nothing here parses or checks it before it is persisted.
     */
    public PersistableOperation<TrackAdapter> setJson(String newVal) {
        String oldVal = this.instance.json;
        this.instance.json = newVal;
        notifyPropertyChanged("json", oldVal, newVal);
        return new PersistableOperation<TrackAdapter>() {
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Tracks.update(TrackAdapter.this).execute(context, listener);
            }
        };
    }

    public void onJsonChanged(PropertyChangedListener<String> listener) {
        this.propertyChangedListeners.put("json", listener);
    }

    public String getJson() {
        return this.instance.json;
    }

    /**
     * Like setDurationMs, passes only the new value, boxed as an Integer.
     */
    public PersistableOperation<TrackAdapter> setMetaQuality(int newVal) {
        this.instance.meta_quality = newVal;
        notifyPropertyChanged("meta_quality", newVal);
        return new PersistableOperation<TrackAdapter>() {
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Tracks.update(TrackAdapter.this).execute(context, listener);
            }
        };
    }

    /**
     * Typed to Integer to match the boxed int that meta_quality produces.
     */
    public void onMetaQualityChanged(PropertyChangedListener<Integer> listener) {
        this.propertyChangedListeners.put("meta_quality", listener);
    }

    public int getMetaQuality() {
        return this.instance.meta_quality;
    }

    public PersistableOperation<TrackAdapter> setVersion(String newVal) {
        String oldVal = this.instance.version;
        this.instance.version = newVal;
        notifyPropertyChanged("version", oldVal, newVal);
        return new PersistableOperation<TrackAdapter>() {
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Tracks.update(TrackAdapter.this).execute(context, listener);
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
     * Boxes the flag to a Boolean for the Object overload of the notifier.
     */
    public PersistableOperation<TrackAdapter> setIsAvailable(boolean newVal) {
        this.instance.is_available = newVal;
        notifyPropertyChanged("is_available", newVal);
        return new PersistableOperation<TrackAdapter>() {
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Tracks.update(TrackAdapter.this).execute(context, listener);
            }
        };
    }

    public void onIsAvailableChanged(PropertyChangedListener<Boolean> listener) {
        this.propertyChangedListeners.put("is_available", listener);
    }

    public boolean getIsAvailable() {
        return this.instance.is_available;
    }

    /**
     * Builds the identity key by joining service_id and tag, for example "s1" and "t7" give
     * "s1t7". The leading empty string forces string concatenation, so a null field appears as the
     * text "null" and the result is never null.
     */
    protected String _getPrim() {
        return "" + this.instance.service_id + instance.tag;
    }
}
