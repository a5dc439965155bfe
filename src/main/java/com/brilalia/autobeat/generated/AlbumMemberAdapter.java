/*
 * Wraps one album-membership row of Schema_v1 so callers can read its key columns, change its
 * other columns and watch those changes. Each setter writes straight into the wrapped row and
 * passes the change to a notifyPropertyChanged overload. It then returns a PersistableOperation
 * that calls LightDB.Album_members.update only when persist is invoked, so edits stay in memory
 * until then. When the table reports new data, _onUnderlyingDataChanged swaps in the new row and
 * reads each changed column back through the table schema into the same notify path. Equality and
 * hashing rest on track_id and album_id alone, and the Parcelable members carry all five columns
 * in one fixed order.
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

public final class AlbumMemberAdapter implements  Parcelable{

   //region Private variables
   private Schema_v1.AlbumMember instance;
   /**
    * Holds at most one listener per column name, keyed by the same literal names the setters pass;
    * registering a second listener for a column replaces the first.
    */
   private WeakHashMap<String,PropertyChangedListener> propertyChangedListeners;
   //endregion Private variables

   //region Creator
   public final static Parcelable.Creator<AlbumMemberAdapter> CREATOR = new Parcelable.Creator<AlbumMemberAdapter>()
   {
       // Delegates to the private Parcel constructor, which must read the fields in
       // writeToParcel's order.
       @Override
       public AlbumMemberAdapter createFromParcel(Parcel in)
       {
           return new AlbumMemberAdapter(in);
       }

       @Override
       public AlbumMemberAdapter[] newArray(int size)
       {
        return new AlbumMemberAdapter[size];
       }
   };
   //endregion Creator


   public AlbumMemberAdapter(Schema_v1.AlbumMember _inst)
   {
       instance = _inst;
       // This constructor and the Parcel constructor both register with LightDB.Album_members.
       LightDB.Album_members.register(this);
       propertyChangedListeners = new WeakHashMap<>();
   }

   /**
    * Returns the live row rather than a copy, so a field written through it reaches no listener.
    */
   public Schema_v1.AlbumMember _getInstance()
   {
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
           propertyChangedListeners.get(propName).onChange(oldVal, newVal);
       }
   }

    // Non-string values are not forwarded to listeners.
    private void notifyPropertyChanged(String propName, Object newVal) {

    }
    //region Methods

   protected void _onUnderlyingDataChanged(Schema_v1.AlbumMember _newInst, List<String> updatedColumnNames)
   {
        // The new row is stored before any column is read, so the schema reads the updated values
        // and a getter called from inside a listener already sees them.
        instance = _newInst;
        TableSchema<Schema_v1.AlbumMember> schema = LightDB.Album_members.getSchema();
        for(final String changedProperty : updatedColumnNames)
        {
            // Whichever onValue overload the schema invokes decides the path: a String value goes
            // to the two-argument notify, which calls the column's listener, while Boolean,
            // Integer, Double and Long values reach the Object overload.
            schema.getValue(instance, changedProperty, new TableSchema.IValueReader() {
                @Override
                public void onValue(String value) {
                    AlbumMemberAdapter.this.notifyPropertyChanged(changedProperty, value);
                }

                @Override
                public void onValue(Boolean value) {
                    AlbumMemberAdapter.this.notifyPropertyChanged(changedProperty, value);
                }

                @Override
                public void onValue(Integer value) {
                    AlbumMemberAdapter.this.notifyPropertyChanged(changedProperty, value);
                }

                @Override
                public void onValue(Double value) {
                    AlbumMemberAdapter.this.notifyPropertyChanged(changedProperty, value);
                }

                @Override
                public void onValue(Long value) {
                    AlbumMemberAdapter.this.notifyPropertyChanged(changedProperty, value);
                }
            });
        }
   }

   /**
    * Key built from track_id then album_id with no separator, and a null field
    * becomes "null". Track "12" with album "3" and track "1" with album "23" both give "123".
    */
   protected String _getPrim()
   {
       return "" +
                 instance.track_id
                 +
                 instance.album_id
       ;
   }

   @Override
   public boolean equals(Object obj)
   {
       // Identity is tested first, so an adapter equals itself even when its row is null;
       // otherwise a null row on either side makes the result false.
       if(this == obj)
       {
           return true;
       }

       if(!(obj instanceof AlbumMemberAdapter))
       {
           return false;
       }

       if(((AlbumMemberAdapter)obj)._getInstance() == null)
       {
           return false;
       }

       if(this._getInstance() == null)
       {
           return false;
       }

       Schema_v1.AlbumMember other = ((AlbumMemberAdapter)obj)._getInstance();
       // Only the key columns count, and TextUtils.equals treats two nulls as equal, so rows that
       // differ only in track_position, tag or type are equal.
       return TextUtils.equals(other.track_id, instance.track_id)
               && TextUtils.equals(other.album_id, instance.album_id);
   }

   @Override
   public int hashCode()
   {
       if(instance == null)
       {
           return 0;
       }
       // Hashes the same two columns equals compares, as 31 times the track_id hash plus the
       // album_id hash; with both columns null this gives 31*0+0 = 0, the same as a null row.
       // Replacing the row through _onUnderlyingDataChanged can change the result while the
       // adapter sits in a hash-based collection.
       return 31 * (instance.track_id == null ? 0 : instance.track_id.hashCode())
               + (instance.album_id == null ? 0 : instance.album_id.hashCode());
   }
   //endregion Methods

   //region Fields


           public String getTrackId()
           {
               return instance.track_id;
           }

           public String getAlbumId()
           {
               return instance.album_id;
           }

           
                   
   public PersistableOperation<AlbumMemberAdapter> setTrackPosition(int _val)
   {
       // The row changes at once; nothing reaches the database unless the returned operation's
       // persist is called.
       instance.track_position = _val;


       notifyPropertyChanged("track_position", _val);


           return new PersistableOperation<AlbumMemberAdapter>() {
               @Override
               public void persist(Context context, OperationListener listener) {
                // Each persist call starts a new update of this adapter as a whole through
                // LightDB.Album_members, passing on the caller's context and listener.
                LightDB.Album_members.update(AlbumMemberAdapter.this).execute(context, listener);
           }};
   }

   public void onTrackPositionChanged(PropertyChangedListener<Integer> trackPositionChanged)
   {
        propertyChangedListeners.put("track_position", trackPositionChanged);
   }

   public int getTrackPosition()
   {
       return instance.track_position;
   }
                   
                   
   public PersistableOperation<AlbumMemberAdapter> setTag(String _val)
   {
       // The old tag is captured before it is overwritten so the listener receives both values.
       String oldVal = instance.tag;
       instance.tag = _val;


       notifyPropertyChanged("tag", oldVal, _val);


           return new PersistableOperation<AlbumMemberAdapter>() {
               @Override
               public void persist(Context context, OperationListener listener) {
                LightDB.Album_members.update(AlbumMemberAdapter.this).execute(context, listener);
           }};
   }

   public void onTagChanged(PropertyChangedListener<String> tagChanged)
   {
        propertyChangedListeners.put("tag", tagChanged);
   }

   public String getTag()
   {
       return instance.tag;
   }
                   
                   
   public PersistableOperation<AlbumMemberAdapter> setType(String _val)
   {
       String oldVal = instance.type;
       instance.type = _val;


       notifyPropertyChanged("type", oldVal, _val);


           return new PersistableOperation<AlbumMemberAdapter>() {
               @Override
               public void persist(Context context, OperationListener listener) {
                LightDB.Album_members.update(AlbumMemberAdapter.this).execute(context, listener);
           }};
   }

   public void onTypeChanged(PropertyChangedListener<String> typeChanged)
   {
        propertyChangedListeners.put("type", typeChanged);
   }

   public String getType()
   {
       return instance.type;
   }
                
            //endregion Fields

    //region Parcelable
    @Override
    public int describeContents()
    {
        return 0;
    }

    private AlbumMemberAdapter(Parcel in)
    {
        // Fields are read in exactly the order writeToParcel writes them, with track_position the
        // only int; moving one read without the matching write shifts every later field.
        Schema_v1.AlbumMember inst = new Schema_v1.AlbumMember();
        inst.track_id = in.readString();
        inst.album_id = in.readString();
        inst.track_position = in.readInt();
        inst.tag = in.readString();
        inst.type = in.readString();

        instance = inst;
        propertyChangedListeners = new WeakHashMap<>();
        LightDB.Album_members.register(this);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This write order is the parcel layout the private constructor reads back.
        out.writeString(instance.track_id);
         out.writeString(instance.album_id);
         out.writeInt(instance.track_position);
         out.writeString(instance.tag);
         out.writeString(instance.type);
    }
    //endregion Parcelable
}
