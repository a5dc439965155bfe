/*
 * Wraps one Schema_v1.Station row so app code can read and change its fields, watch changes to
 * single columns, and pass the row between Android components as a Parcelable. Each setter writes
 * into the wrapped row at once and tells that column's listener. It returns an operation that
 * reaches the database through LightDB.Stations only when its persist is called. Adapters built
 * with the public constructor register with LightDB.Stations, and changes pushed back arrive
 * through _onUnderlyingDataChanged, which swaps in the new row and reads each changed column back
 * through the table schema. Equality and hashing use the service id joined with the tag.
 */
package com.brilalia.autobeat.generated;

import com.brilalia.Interfaces.PropertyChangedListener;
import com.brilalia.autobeat.model.Schema_v1;

public final class StationAdapter implements android.os.Parcelable {
    /**
     * The wrapped row. Setters change it in place, while _onUnderlyingDataChanged replaces the
     * whole object, so getters called afterwards read the new one.
     */
    private Schema_v1.Station instance;
    /**
     * Holds at most one listener per column name, keyed by the same strings the setters use, such
     * as "cover_url". A second on...Changed call for the same column replaces the first listener.
     */
    private java.util.WeakHashMap<String, com.brilalia.Interfaces.PropertyChangedListener> propertyChangedListeners;

    /**
     * Hands back the row object held in the field itself, so writes made through the result show
     * up in this adapter's getters.
     */
    public Schema_v1.Station _getInstance() {
        return instance;
    }

    // Non-string values are not forwarded to listeners.
    private void notifyPropertyChanged(String propertyName, Object newValue){

    }

    /**
     * Serves the data-layer path, where the row has already been replaced and the earlier value is
     * gone. The listener receives a constant string as its first argument instead.
     */
    private void notifyPropertyChanged(String propertyName,String newValue) {

        // The containsKey check keeps a column with no listener from reaching get and
        // dereferencing null.
        if (propertyChangedListeners.containsKey(propertyName)){
            propertyChangedListeners.get(propertyName).onChange("olValue",newValue);
        }

    }

    /**
     * Setter path. The caller captures the old value before writing, so setName("Jazz 24") on a
     * row named "Jazz FM" calls the listener with ("Jazz FM", "Jazz 24").
     */
    private void notifyPropertyChanged(String propertyName,String oldValue,String newValue) {
        if (propertyChangedListeners.containsKey(propertyName)){
            propertyChangedListeners.get(propertyName).onChange(oldValue,newValue);
        }
    }


    /**
     * Replaces the row first, so every value read below comes from newDataObject. For each name in
     * changedProperties, the schema calls back the onValue overload that matches that column's
     * type. An empty list only swaps the row and notifies nobody.
     */
    protected void _onUnderlyingDataChanged(Schema_v1.Station newDataObject, java.util.List<String> changedProperties) {
        instance = newDataObject;
        final com.brilalia.sqlight.TableSchema<Schema_v1.Station> schema = LightDB.Stations.getSchema();
        for (final String changedProperty:changedProperties) {
            schema.getValue(instance, changedProperty, new com.brilalia.sqlight.TableSchema.IValueReader() {
                @Override
                public void onValue(String value) {
                    // Only the String branch binds to the two-argument String overload and can
                    // reach a listener.
                    notifyPropertyChanged(changedProperty, value);
                }

                @Override
                public void onValue(Boolean value) {
                    // Boolean, Integer, Double and Long have no typed overload, so these four
                    // branches all bind to the Object version.
                    notifyPropertyChanged(changedProperty, value);
                }

                @Override
                public void onValue(Integer value) {
                    notifyPropertyChanged(changedProperty, value);
                }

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

    /**
     * Registering lets LightDB.Stations push later row changes to this adapter. The Parcel
     * constructor skips this, so an unparcelled copy changes only through its own setters.
     */
    public StationAdapter(Schema_v1.Station instance) {
        this.instance = instance;
        LightDB.Stations.register(this);
        propertyChangedListeners = new java.util.WeakHashMap<>();
    }

    /**
     * Android uses CREATOR to rebuild adapters from a Parcel, and it delegates to the private
     * constructor below.
     */
    public static final android.os.Parcelable.Creator<StationAdapter> CREATOR = new android.os.Parcelable.Creator<StationAdapter>() {
        @Override
        public StationAdapter createFromParcel(android.os.Parcel in) {
            return new StationAdapter(in);
        }

        @Override
        public StationAdapter[] newArray(int size) {
            return new StationAdapter[size];
        }
    };

    /**
     * Two adapters wrapping different row objects are equal when service id plus tag match. If
     * either side wraps null, they are equal only when they are the same adapter.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StationAdapter)) return false;
        if (((StationAdapter) o)._getInstance() == null) return false;
        if (_getInstance() == null) return false;

        return ((StationAdapter) o)._getPrim().equals(_getPrim());
    }

    @Override
    public int hashCode() {
        // Falls back to the identity hash when there is no row, which agrees with equals treating
        // such an adapter as equal only to itself.
        if (_getInstance() == null) return System.identityHashCode(this);
        return _getPrim().hashCode();
    }

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so no content flags are set.
        return 0;
    }

    /**
     * Writes twelve values in a fixed order: nine strings, two longs and one int. A Parcel stores
     * no field names, so changing the order on one side only would push every later value into the
     * wrong field when read back.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(instance.service_id);
        dest.writeString(instance.tag);
        dest.writeString(instance.name);
        dest.writeString(instance.description);
        dest.writeString(instance.cover);
        dest.writeString(instance.cover_url);
        dest.writeLong(instance.date_added);
        dest.writeLong(instance.date_modified);
        dest.writeString(instance.genres);
        dest.writeString(instance.json);
        dest.writeInt(instance.popularity);
        dest.writeString(instance.version);
    }

    /**
     * Reads the same twelve values in the same order into a fresh Station. It starts with an empty
     * listener map, because listeners on the sending side are never written.
     */
    private StationAdapter(android.os.Parcel in) {
        Schema_v1.Station inst = new Schema_v1.Station();
        inst.service_id = in.readString();
        inst.tag = in.readString();
        inst.name = in.readString();
        inst.description = in.readString();
        inst.cover = in.readString();
        inst.cover_url = in.readString();
        inst.date_added = in.readLong();
        inst.date_modified = in.readLong();
        inst.genres = in.readString();
        inst.json = in.readString();
        inst.popularity = in.readInt();
        inst.version = in.readString();
        instance = inst;
        propertyChangedListeners = new java.util.WeakHashMap<>();
    }

    public String getServiceId() {return instance.service_id;}
    public String getTag() {return instance.tag;}
    /**
     * In-memory change and listener call happen now, but the database write waits for persist.
     * Dropping the returned operation leaves the stored row as it was.
     */
    public com.brilalia.sqlight.PersistableOperation<StationAdapter> setName(String newVal) {
        String oldVal = instance.name;
        instance.name = newVal;
        notifyPropertyChanged("name",oldVal,newVal);
        return new com.brilalia.sqlight.PersistableOperation<StationAdapter>() {
            @Override
            public void persist(android.content.Context context, com.brilalia.Interfaces.OperationListener listener) {
                // Passes the adapter itself, so the update sees the row as it stands when persist
                // runs, including later setter calls, not as it stood when this setter ran.
                LightDB.Stations.update(StationAdapter.this).execute(context, listener);
            }
        };
    }
    /**
     * Replaces any name listener registered earlier.
     */
    public void onNameChanged(PropertyChangedListener<String> listener) {
        propertyChangedListeners.put("name",listener);
    }
    public String getName() {return instance.name;}
    public com.brilalia.sqlight.PersistableOperation<StationAdapter> setDescription(String newVal) {
        String oldVal = instance.description;
        instance.description = newVal;
        notifyPropertyChanged("description",oldVal,newVal);
        return new com.brilalia.sqlight.PersistableOperation<StationAdapter>() {
            @Override
            public void persist(android.content.Context context, com.brilalia.Interfaces.OperationListener listener) {
                LightDB.Stations.update(StationAdapter.this).execute(context, listener);
            }
        };
    }
    public void onDescriptionChanged(PropertyChangedListener<String> listener) {
        propertyChangedListeners.put("description",listener);
    }
    public String getDescription() {return instance.description;}
    public com.brilalia.sqlight.PersistableOperation<StationAdapter> setCover(String newVal) {
        String oldVal = instance.cover;
        instance.cover = newVal;
        // Same pattern as setName: the old cover is captured before the write, so the listener
        // gets both values.
        notifyPropertyChanged("cover",oldVal,newVal);
        return new com.brilalia.sqlight.PersistableOperation<StationAdapter>() {
            @Override
            public void persist(android.content.Context context, com.brilalia.Interfaces.OperationListener listener) {
                LightDB.Stations.update(StationAdapter.this).execute(context, listener);
            }
        };
    }
    public void onCoverChanged(PropertyChangedListener<String> listener) {
        propertyChangedListeners.put("cover",listener);
    }
    public String getCover() {return instance.cover;}
    public com.brilalia.sqlight.PersistableOperation<StationAdapter> setCoverUrl(String newVal) {
        String oldVal = instance.cover_url;
        instance.cover_url = newVal;
        notifyPropertyChanged("cover_url",oldVal,newVal);
        return new com.brilalia.sqlight.PersistableOperation<StationAdapter>() {
            @Override
            public void persist(android.content.Context context, com.brilalia.Interfaces.OperationListener listener) {
                LightDB.Stations.update(StationAdapter.this).execute(context, listener);
            }
        };
    }
    public void onCoverUrlChanged(PropertyChangedListener<String> listener) {
        propertyChangedListeners.put("cover_url",listener);
    }
    public String getCoverUrl() {return instance.cover_url;}
    /**
     * No old value is kept here. The long is boxed and resolves to the Object overload, because
     * the String overloads do not apply to it.
     */
    public com.brilalia.sqlight.PersistableOperation<StationAdapter> setDateAdded(long newVal) {
        instance.date_added = newVal;
        notifyPropertyChanged("date_added",newVal);
        return new com.brilalia.sqlight.PersistableOperation<StationAdapter>() {
            @Override
            public void persist(android.content.Context context, com.brilalia.Interfaces.OperationListener listener) {
                LightDB.Stations.update(StationAdapter.this).execute(context, listener);
            }
        };
    }
    public void onDateAddedChanged(PropertyChangedListener<Long> listener) {
        propertyChangedListeners.put("date_added",listener);
    }
    public long getDateAdded() {return instance.date_added;}
    /**
     * Same handling as setDateAdded: the boxed long goes to the Object overload.
     */
    public com.brilalia.sqlight.PersistableOperation<StationAdapter> setDateModified(long newVal) {
        instance.date_modified = newVal;
        notifyPropertyChanged("date_modified",newVal);
        return new com.brilalia.sqlight.PersistableOperation<StationAdapter>() {
            @Override
            public void persist(android.content.Context context, com.brilalia.Interfaces.OperationListener listener) {
                LightDB.Stations.update(StationAdapter.this).execute(context, listener);
            }
        };
    }
    public void onDateModifiedChanged(PropertyChangedListener<Long> listener) {
        propertyChangedListeners.put("date_modified",listener);
    }
    public long getDateModified() {return instance.date_modified;}
    public com.brilalia.sqlight.PersistableOperation<StationAdapter> setGenres(String newVal) {
        String oldVal = instance.genres;
        instance.genres = newVal;
        notifyPropertyChanged("genres",oldVal,newVal);
        return new com.brilalia.sqlight.PersistableOperation<StationAdapter>() {
            @Override
            public void persist(android.content.Context context, com.brilalia.Interfaces.OperationListener listener) {
                LightDB.Stations.update(StationAdapter.this).execute(context, listener);
            }
        };
    }
    public void onGenresChanged(PropertyChangedListener<String> listener) {
        propertyChangedListeners.put("genres",listener);
    }
    public String getGenres() {return instance.genres;}
    /**
     * The JSON text is stored and forwarded as an opaque string, and this adapter never parses it.
     */
    public com.brilalia.sqlight.PersistableOperation<StationAdapter> setJson(String newVal) {
        String oldVal = instance.json;
        instance.json = newVal;
        notifyPropertyChanged("json",oldVal,newVal);
        return new com.brilalia.sqlight.PersistableOperation<StationAdapter>() {
            @Override
            public void persist(android.content.Context context, com.brilalia.Interfaces.OperationListener listener) {
                LightDB.Stations.update(StationAdapter.this).execute(context, listener);
            }
        };
    }
    public void onJsonChanged(PropertyChangedListener<String> listener) {
        propertyChangedListeners.put("json",listener);
    }
    public String getJson() {return instance.json;}
    /**
     * The int is boxed to Integer and, like the long setters, reaches the Object overload.
     */
    public com.brilalia.sqlight.PersistableOperation<StationAdapter> setPopularity(int newVal) {
        instance.popularity = newVal;
        notifyPropertyChanged("popularity",newVal);
        return new com.brilalia.sqlight.PersistableOperation<StationAdapter>() {
            @Override
            public void persist(android.content.Context context, com.brilalia.Interfaces.OperationListener listener) {
                LightDB.Stations.update(StationAdapter.this).execute(context, listener);
            }
        };
    }
    public void onPopularityChanged(PropertyChangedListener<Integer> listener) {
        propertyChangedListeners.put("popularity",listener);
    }
    public int getPopularity() {return instance.popularity;}
    /**
     * Same setter pattern as the other string columns: capture the old value, write, notify, then
     * defer persistence.
     */
    public com.brilalia.sqlight.PersistableOperation<StationAdapter> setVersion(String newVal) {
        String oldVal = instance.version;
        instance.version = newVal;
        notifyPropertyChanged("version",oldVal,newVal);
        return new com.brilalia.sqlight.PersistableOperation<StationAdapter>() {
            @Override
            public void persist(android.content.Context context, com.brilalia.Interfaces.OperationListener listener) {
                LightDB.Stations.update(StationAdapter.this).execute(context, listener);
            }
        };
    }
    public void onVersionChanged(PropertyChangedListener<String> listener) {
        propertyChangedListeners.put("version",listener);
    }
    public String getVersion() {return instance.version;}

    // Primary key: service id followed by tag.
    protected String _getPrim() {
        // For service_id "s1" and tag "rock" the key is "s1rock". A null part becomes the text
        // "null" through string concatenation.
        return instance.service_id + instance.tag;
    }
}
