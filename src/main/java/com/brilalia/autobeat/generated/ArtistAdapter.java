/*
 * Wraps one artist row of Schema_v1 so callers can read its service_id and tag key, change its
 * eleven other columns and watch those changes per column. Every setter writes straight into the
 * wrapped row and passes the change to a notifyPropertyChanged overload. It then returns a
 * PersistableOperation whose persist runs LightDB.Artists.update on this adapter, so edits stay in
 * memory until persist is called. When the table reports new data, _onUnderlyingDataChanged swaps
 * in the new row and feeds each changed column back through the table schema to the same notify
 * path. Equality and hashing use service_id and tag alone, and the Parcelable members carry all
 * thirteen columns in one fixed order.
 */
package com.brilalia.autobeat.generated;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brilalia.Interfaces.OperationListener;
import com.brilalia.Interfaces.PropertyChangedListener;
import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.sqlight.PersistableOperation;
import com.brilalia.sqlight.TableSchema;

import java.util.List;
import java.util.WeakHashMap;

public final class ArtistAdapter implements  Parcelable{

   //region Private variables
   private Schema_v1.Artist instance;
   /**
    * One listener per column name, keyed by the literal names the setters and on...Changed methods
    * use; a second registration for the same column replaces the first.
    */
   private WeakHashMap<String,PropertyChangedListener> propertyChangedListeners;
   //endregion Private variables

   //region Creator
   public final static Parcelable.Creator<ArtistAdapter> CREATOR = new Parcelable.Creator<ArtistAdapter>()
   {
       @Override
       public ArtistAdapter createFromParcel(Parcel in)
       {
           // Delegates to the private Parcel constructor, whose reads must follow writeToParcel's
           // order.
           return new ArtistAdapter(in);
       }

       @Override
       public ArtistAdapter[] newArray(int size)
       {
        return new ArtistAdapter[size];
       }
   };
   //endregion Creator


   public ArtistAdapter(Schema_v1.Artist _inst)
   {
       instance = _inst;
       // The public constructor registers the adapter with LightDB.Artists; the Parcel constructor
       // below does not.
       LightDB.Artists.register(this);
       propertyChangedListeners = new WeakHashMap<>();
   }

   public Schema_v1.Artist _getInstance()
   {
       // Returns the live row rather than a copy, so fields written through it reach no listener.
       return instance;
   }

   private void notifyPropertyChanged(String propName, String newVal)
   {
       if(propertyChangedListeners.containsKey(propName))
       {
           propertyChangedListeners.get(propName).onChange("olValue", newVal);
       }
   }

   private void notifyPropertyChanged(String propName, String oldVal, String newVal)
   {
       if(propertyChangedListeners.containsKey(propName))
       {
           // Fires only when a listener is registered under that exact column name, passing the
           // old value first and the new one second.
           propertyChangedListeners.get(propName).onChange(oldVal, newVal);
       }
   }

    // Non-string values are not forwarded to listeners.
    private void notifyPropertyChanged(String propName, Object newVal) {

    }
    //region Methods

   protected void _onUnderlyingDataChanged(Schema_v1.Artist _newInst, List<String> updatedColumnNames)
   {
        // The new row is stored before any column is read, so the schema reads the updated values
        // and getters called from a listener already see them.
        instance = _newInst;
        TableSchema<Schema_v1.Artist> schema = LightDB.Artists.getSchema();
        for(final String changedProperty : updatedColumnNames)
        {
            // Whichever onValue overload the schema invokes picks the path: String columns such as
            // name reach the listener through the String notify, while Long, Integer, Double and
            // Boolean values, such as date_added or meta_quality, go to the Object overload.
            schema.getValue(instance, changedProperty, new TableSchema.IValueReader() {
                @Override
                public void onValue(String value) {
                    ArtistAdapter.this.notifyPropertyChanged(changedProperty, value);
                }

                @Override
                public void onValue(Boolean value) {
                    ArtistAdapter.this.notifyPropertyChanged(changedProperty, value);
                }

                @Override
                public void onValue(Integer value) {
                    ArtistAdapter.this.notifyPropertyChanged(changedProperty, value);
                }

                @Override
                public void onValue(Double value) {
                    ArtistAdapter.this.notifyPropertyChanged(changedProperty, value);
                }

                @Override
                public void onValue(Long value) {
                    ArtistAdapter.this.notifyPropertyChanged(changedProperty, value);
                }
            });
        }
   }

   /**
    * Concatenated row key: service_id followed by tag, with no separator, and a null field
    * becomes "null". Service "ab" with tag "c" and service "a" with tag "bc" both give "abc".
    */
   protected String _getPrim()
   {
       return "" +
                 instance.service_id
                 +
                 instance.tag
       ;
   }

   @Override
   public boolean equals(Object obj)
   {
       // Identity is tested first, so an adapter equals itself even with a null row; otherwise a
       // null row on either side yields false.
       if(this == obj)
       {
           return true;
       }

       if(!(obj instanceof ArtistAdapter))
       {
           return false;
       }

       if(((ArtistAdapter)obj)._getInstance() == null)
       {
           return false;
       }

       if(this._getInstance() == null)
       {
           return false;
       }

       // Only service_id and tag are compared, using TextUtils.equals, which treats two nulls as
       // equal; two adapters whose rows differ only in name or cover are equal.
       return TextUtils.equals(((ArtistAdapter)obj)._getInstance().service_id, this._getInstance().service_id)
               && TextUtils.equals(((ArtistAdapter)obj)._getInstance().tag, this._getInstance().tag);
   }

   @Override
   public int hashCode()
   {
       if(instance == null)
       {
           return 0;
       }
       // Hashes the two columns equals compares, as 31 times the service_id hash plus the tag
       // hash; with both null the result is 31*0+0 = 0, the same as for a null row. Swapping the
       // row through _onUnderlyingDataChanged can change this value.
       return 31 * (instance.service_id == null ? 0 : instance.service_id.hashCode())
               + (instance.tag == null ? 0 : instance.tag.hashCode());
   }
   //endregion Methods

   //region Fields


           public String getServiceId()
           {
               return instance.service_id;
           }

           public String getTag()
           {
               return instance.tag;
           }

           
                   
   public PersistableOperation<ArtistAdapter> setMetaTag(String _val)
   {
       // The previous value is read before the field is overwritten so the listener receives old
       // and new together; the other String setters below follow the same order.
       String oldVal = instance.meta_tag;
       instance.meta_tag = _val;


       notifyPropertyChanged("meta_tag", oldVal, _val);


           return new PersistableOperation<ArtistAdapter>() {
               @Override
               public void persist(Context context, OperationListener listener) {
                // persist hands the whole adapter, not just meta_tag, to LightDB.Artists.update
                // and runs it with the caller's context and listener; calling persist twice issues
                // two updates.
                LightDB.Artists.update(ArtistAdapter.this).execute(context, listener);
           }};
   }

   public void onMetaTagChanged(PropertyChangedListener<String> meta_tagChanged)
   {
        propertyChangedListeners.put("meta_tag", meta_tagChanged);
   }

   public String getMetaTag()
   {
       return instance.meta_tag;
   }
                   
                   
   public PersistableOperation<ArtistAdapter> setName(String _val)
   {
       String oldVal = instance.name;
       instance.name = _val;


       notifyPropertyChanged("name", oldVal, _val);


           return new PersistableOperation<ArtistAdapter>() {
               @Override
               public void persist(Context context, OperationListener listener) {
                LightDB.Artists.update(ArtistAdapter.this).execute(context, listener);
           }};
   }

   public void onNameChanged(PropertyChangedListener<String> nameChanged)
   {
        propertyChangedListeners.put("name", nameChanged);
   }

   public String getName()
   {
       return instance.name;
   }
                   
                   
   public PersistableOperation<ArtistAdapter> setCover(String _val)
   {
       String oldVal = instance.cover;
       instance.cover = _val;


       notifyPropertyChanged("cover", oldVal, _val);


           return new PersistableOperation<ArtistAdapter>() {
               @Override
               public void persist(Context context, OperationListener listener) {
                LightDB.Artists.update(ArtistAdapter.this).execute(context, listener);
           }};
   }

   public void onCoverChanged(PropertyChangedListener<String> coverChanged)
   {
        propertyChangedListeners.put("cover", coverChanged);
   }

   public String getCover()
   {
       return instance.cover;
   }
                   
                   
   public PersistableOperation<ArtistAdapter> setCoverUrl(String _val)
   {
       String oldVal = instance.cover_url;
       instance.cover_url = _val;


       notifyPropertyChanged("cover_url", oldVal, _val);


           // cover and cover_url are independent columns; setting one leaves the other untouched.
           return new PersistableOperation<ArtistAdapter>() {
               @Override
               public void persist(Context context, OperationListener listener) {
                LightDB.Artists.update(ArtistAdapter.this).execute(context, listener);
           }};
   }

   public void onCoverUrlChanged(PropertyChangedListener<String> cover_urlChanged)
   {
        propertyChangedListeners.put("cover_url", cover_urlChanged);
   }

   public String getCoverUrl()
   {
       return instance.cover_url;
   }
                   
                   
   public PersistableOperation<ArtistAdapter> setDateAdded(long _val)
   {
       // The long is boxed when passed on, so this call resolves to the Object overload of
       // notifyPropertyChanged rather than either String overload.
       instance.date_added = _val;


       notifyPropertyChanged("date_added", _val);


           return new PersistableOperation<ArtistAdapter>() {
               @Override
               public void persist(Context context, OperationListener listener) {
                LightDB.Artists.update(ArtistAdapter.this).execute(context, listener);
           }};
   }

   public void onDateAddedChanged(PropertyChangedListener<Long> date_addedChanged)
   {
        propertyChangedListeners.put("date_added", date_addedChanged);
   }

   public long getDateAdded()
   {
       return instance.date_added;
   }
                   
                   
   public PersistableOperation<ArtistAdapter> setDateModified(long _val)
   {
       // As with date_added, the value is set in memory only; the returned operation must be
       // persisted for the database to see it.
       instance.date_modified = _val;


       notifyPropertyChanged("date_modified", _val);


           return new PersistableOperation<ArtistAdapter>() {
               @Override
               public void persist(Context context, OperationListener listener) {
                LightDB.Artists.update(ArtistAdapter.this).execute(context, listener);
           }};
   }

   public void onDateModifiedChanged(PropertyChangedListener<Long> date_modifiedChanged)
   {
        propertyChangedListeners.put("date_modified", date_modifiedChanged);
   }

   public long getDateModified()
   {
       return instance.date_modified;
   }
                   
                   
   public PersistableOperation<ArtistAdapter> setMbid(String _val)
   {
       String oldVal = instance.mbid;
       instance.mbid = _val;


       notifyPropertyChanged("mbid", oldVal, _val);


           return new PersistableOperation<ArtistAdapter>() {
               @Override
               public void persist(Context context, OperationListener listener) {
                LightDB.Artists.update(ArtistAdapter.this).execute(context, listener);
           }};
   }

   public void onMbidChanged(PropertyChangedListener<String> mbidChanged)
   {
        propertyChangedListeners.put("mbid", mbidChanged);
   }

   public String getMbid()
   {
       return instance.mbid;
   }
                   
                   
   public PersistableOperation<ArtistAdapter> setGenres(String _val)
   {
       String oldVal = instance.genres;
       instance.genres = _val;


       notifyPropertyChanged("genres", oldVal, _val);


           return new PersistableOperation<ArtistAdapter>() {
               @Override
               public void persist(Context context, OperationListener listener) {
                LightDB.Artists.update(ArtistAdapter.this).execute(context, listener);
           }};
   }

   public void onGenresChanged(PropertyChangedListener<String> genresChanged)
   {
        propertyChangedListeners.put("genres", genresChanged);
   }

   public String getGenres()
   {
       return instance.genres;
   }
                   
                   
   public PersistableOperation<ArtistAdapter> setJson(String _val)
   {
       String oldVal = instance.json;
       // json is held as an opaque String; nothing in this adapter parses or validates it.
       instance.json = _val;


       notifyPropertyChanged("json", oldVal, _val);


           return new PersistableOperation<ArtistAdapter>() {
               @Override
               public void persist(Context context, OperationListener listener) {
                LightDB.Artists.update(ArtistAdapter.this).execute(context, listener);
           }};
   }

   public void onJsonChanged(PropertyChangedListener<String> jsonChanged)
   {
        propertyChangedListeners.put("json", jsonChanged);
   }

   public String getJson()
   {
       return instance.json;
   }
                   
                   
   public PersistableOperation<ArtistAdapter> setMetaQuality(int _val)
   {
       // The int is boxed on the way to notifyPropertyChanged and so reaches the Object overload,
       // as the long setters do.
       instance.meta_quality = _val;


       notifyPropertyChanged("meta_quality", _val);


           return new PersistableOperation<ArtistAdapter>() {
               @Override
               public void persist(Context context, OperationListener listener) {
                LightDB.Artists.update(ArtistAdapter.this).execute(context, listener);
           }};
   }

   public void onMetaQualityChanged(PropertyChangedListener<Integer> meta_qualityChanged)
   {
        propertyChangedListeners.put("meta_quality", meta_qualityChanged);
   }

   public int getMetaQuality()
   {
       return instance.meta_quality;
   }
                   
                   
   public PersistableOperation<ArtistAdapter> setVersion(String _val)
   {
       String oldVal = instance.version;
       instance.version = _val;


       notifyPropertyChanged("version", oldVal, _val);


           return new PersistableOperation<ArtistAdapter>() {
               @Override
               public void persist(Context context, OperationListener listener) {
                LightDB.Artists.update(ArtistAdapter.this).execute(context, listener);
           }};
   }

   public void onVersionChanged(PropertyChangedListener<String> versionChanged)
   {
        propertyChangedListeners.put("version", versionChanged);
   }

   public String getVersion()
   {
       return instance.version;
   }
                
            //endregion Fields

    //region Parcelable
    @Override
    public int describeContents()
    {
        return 0;
    }

    private ArtistAdapter(Parcel in)
    {
        // Reads must match writeToParcel one for one: ten strings, with readLong for date_added
        // and date_modified and readInt for meta_quality at their positions; moving any read
        // shifts every later field.
        Schema_v1.Artist inst = new Schema_v1.Artist();
        inst.service_id = in.readString();
        inst.tag = in.readString();
        inst.meta_tag = in.readString();
        inst.name = in.readString();
        inst.cover = in.readString();
        inst.cover_url = in.readString();
        inst.date_added = in.readLong();
        inst.date_modified = in.readLong();
        inst.mbid = in.readString();
        inst.genres = in.readString();
        inst.json = in.readString();
        inst.meta_quality = in.readInt();
        inst.version = in.readString();

        // The row built from the parcel becomes the wrapped instance with an empty listener map,
        // since listeners are never written to the parcel.
        instance = inst;
        propertyChangedListeners = new WeakHashMap<>();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This sequence is the parcel layout the private constructor reads back; a new column must
        // go at the same position in both.
        out.writeString(instance.service_id);
         out.writeString(instance.tag);
         out.writeString(instance.meta_tag);
         out.writeString(instance.name);
         out.writeString(instance.cover);
         out.writeString(instance.cover_url);
         out.writeLong(instance.date_added);
         out.writeLong(instance.date_modified);
         out.writeString(instance.mbid);
         out.writeString(instance.genres);
         out.writeString(instance.json);
         out.writeInt(instance.meta_quality);
         out.writeString(instance.version);
    }
    //endregion Parcelable
}
