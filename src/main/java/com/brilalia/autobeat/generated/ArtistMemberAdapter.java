/*
 * Wraps one artist-membership row of Schema_v1, whose key is track_id, artist_id and tag, and
 * whose only writable column is type. setType writes straight into the row, passes old and new
 * values to any listener for "type", and returns a PersistableOperation that calls
 * LightDB.Artist_members.update only when persist runs. _onUnderlyingDataChanged swaps in a new
 * row from the table and feeds each changed column back through the schema to the same notify
 * path. Equality and hashing cover the three key columns, and the Parcelable members carry all
 * four columns in a fixed order.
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

import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

public final class ArtistMemberAdapter implements  Parcelable{

   //region Private variables
   private Schema_v1.ArtistMember instance;
   /**
    * One listener per column name; a second registration for "type" replaces the first.
    */
   private WeakHashMap<String,PropertyChangedListener> propertyChangedListeners;
   //endregion Private variables

   //region Creator
   public final static Parcelable.Creator<ArtistMemberAdapter> CREATOR = new Parcelable.Creator<ArtistMemberAdapter>()
   {
       @Override
       public ArtistMemberAdapter createFromParcel(Parcel in)
       {
           // Delegates to the private Parcel constructor, whose reads follow writeToParcel's
           // order.
           return new ArtistMemberAdapter(in);
       }

       @Override
       public ArtistMemberAdapter[] newArray(int size)
       {
        return new ArtistMemberAdapter[size];
       }
   };
   //endregion Creator


   public ArtistMemberAdapter(Schema_v1.ArtistMember _inst)
   {
       instance = _inst;
       LightDB.Artist_members.register(this);
       propertyChangedListeners = new WeakHashMap<>();
   }

   public Schema_v1.ArtistMember _getInstance()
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

   protected void _onUnderlyingDataChanged(Schema_v1.ArtistMember _newInst, List<String> updatedColumnNames)
   {
        // The new row is stored before any column is read, so listeners and getters see the
        // updated values.
        instance = _newInst;
        TableSchema<Schema_v1.ArtistMember> schema = LightDB.Artist_members.getSchema();
        for(final String changedProperty : updatedColumnNames)
        {
            // String-valued columns reach the two-argument String notify; Boolean, Integer, Double
            // and Long values reach the Object overload.
            schema.getValue(instance, changedProperty, new TableSchema.IValueReader() {
                @Override
                public void onValue(String value) {
                    ArtistMemberAdapter.this.notifyPropertyChanged(changedProperty, value);
                }

                @Override
                public void onValue(Boolean value) {
                    ArtistMemberAdapter.this.notifyPropertyChanged(changedProperty, value);
                }

                @Override
                public void onValue(Integer value) {
                    ArtistMemberAdapter.this.notifyPropertyChanged(changedProperty, value);
                }

                @Override
                public void onValue(Double value) {
                    ArtistMemberAdapter.this.notifyPropertyChanged(changedProperty, value);
                }

                @Override
                public void onValue(Long value) {
                    ArtistMemberAdapter.this.notifyPropertyChanged(changedProperty, value);
                }
            });
        }
   }

   protected String _getPrim()
   {
       // Concatenates track_id, artist_id and tag with no separator, each null field becoming
       // "null"; track "1", artist "2", tag "xy" gives "12xy", as does track "12", artist "x", tag
       // "y".
       return "" +
                 instance.track_id
                 +
                 instance.artist_id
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

       if(!(obj instanceof ArtistMemberAdapter))
       {
           return false;
       }

       if(((ArtistMemberAdapter)obj)._getInstance() == null)
       {
           return false;
       }

       if(this._getInstance() == null)
       {
           return false;
       }

       Schema_v1.ArtistMember other = ((ArtistMemberAdapter)obj)._getInstance();
       // Compares only the three key columns through sameValue, so two nulls match and rows
       // differing only in type are equal.
       return sameValue(other.track_id, instance.track_id)
               && sameValue(other.artist_id, instance.artist_id)
               && sameValue(other.tag, instance.tag);
   }

   @Override
   public int hashCode()
   {
       if(instance == null)
       {
           return 0;
       }
       // Arrays.hashCode starts at 1 and folds each element as 31*result+hash, with null counting
       // 0, so a row whose three key columns are all null hashes to 31*(31*(31*1)) = 29791, while
       // a null row returns 0.
       return Arrays.hashCode(new Object[]{instance.track_id, instance.artist_id, instance.tag});
   }

   private static boolean sameValue(String a, String b)
   {
       // Null matches only null; otherwise String.equals decides.
       return a == null ? b == null : a.equals(b);
   }
   //endregion Methods

   //region Fields


           public String getTrackId()
           {
               return instance.track_id;
           }

           public String getArtistId()
           {
               return instance.artist_id;
           }

           public String getTag()
           {
               return instance.tag;
           }

           
                   
   public PersistableOperation<ArtistMemberAdapter> setType(String _val)
   {
       String oldVal = instance.type;
       instance.type = _val;


       // A listener registered through onTypeChanged receives the previous and the new type.
       notifyPropertyChanged("type", oldVal, _val);


           return new PersistableOperation<ArtistMemberAdapter>() {
               @Override
               public void persist(Context context, OperationListener listener) {
                // Each persist call issues a new update of the whole adapter through
                // LightDB.Artist_members with the caller's context and listener.
                LightDB.Artist_members.update(ArtistMemberAdapter.this).execute(context, listener);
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

    private ArtistMemberAdapter(Parcel in)
    {
        // Reads four strings in writeToParcel's order; the public constructor registers with
        // LightDB.Artist_members but this one does not, and the listener map starts empty.
        Schema_v1.ArtistMember inst = new Schema_v1.ArtistMember();
        inst.track_id = in.readString();
        inst.artist_id = in.readString();
        inst.tag = in.readString();
        inst.type = in.readString();

        instance = inst;
        propertyChangedListeners = new WeakHashMap<>();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order is the parcel layout read back by the private constructor.
        out.writeString(instance.track_id);
         out.writeString(instance.artist_id);
         out.writeString(instance.tag);
         out.writeString(instance.type);
    }
    //endregion Parcelable
}
