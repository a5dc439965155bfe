/*
 * Observable view model with bindable first and last names, where each setter notifies data
 * binding of its own property. The click handler sets a fixed first name. onAddTrack builds a
 * schema Track whose title is the first name and maps it to ContentValues with a generated SQLite
 * mapper. It then inserts those values through the content resolver and shows the returned Uri in
 * a toast.
 */
package com.brilalia.autobeat.viewmodel;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.TestContractClass;
import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.sqlight.Mapper.Android.SQLiteMapper;
import com.brilalia.sqlight.Mapper.MappingsGenerator;

public class User extends BaseObservable
{
    private String firstName;
    private String lastName;

    public User(String firstName)
    {
        this.firstName = firstName;
    }

    public void onClickUser(View v)
    {
        Log.d("user clicked");
        setFirstName("uwi");
    }

    public void onAddTrack(View v)
    {
        Log.e("add new track: %s", firstName);

        Schema_v1.Track track = new Schema_v1.Track();
        track.title = this.firstName;

        // A new mapper is generated on every call.
        SQLiteMapper<Schema_v1.Track> mapper = MappingsGenerator.generateSQLiteMapper(Schema_v1.Track.class);
        ContentValues cv = mapper.toContentValues(track);

        ContentResolver resolver = AutobeatApp.getContext().getContentResolver();

        // The provider returns the Uri of the new row, or null if it inserts nothing; the toast
        // shows the result as it is.
        Uri result = resolver.insert(TestContractClass.TRACKS.CONTENT_URI, cv);

        Toast.makeText(AutobeatApp.getCurrentActivity(), "lala " + result, Toast.LENGTH_LONG).show();
    }

    @Bindable
    public String getFirstName()
    {
        return this.firstName;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
        notifyPropertyChanged(BR.firstName);
    }

    @Bindable
    public String getLastName()
    {
        return this.lastName;
    }

    public void setLastName(String lastName)
    {
        this.lastName = lastName;
        notifyPropertyChanged(BR.lastName);
    }
}
