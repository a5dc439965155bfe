/*
 * Button row labeled with the new-playlist string and a plus icon; tapping it opens the
 * create-playlist dialog through AddToPlaylistHelper.
 */
package com.brilalia.autobeat.viewmodel;

import android.view.View;

import com.brilalia.autobeat.R;
import com.brilalia.autobeat.dialogs.AddToPlaylistHelper;
import com.brilalia.autobeat.utils.Android.ez.ez;

public class NewPlaylistButtonEntry extends ButtonEntry {

    public NewPlaylistButtonEntry() {
        super(ez.getString(R.string.new_playlist), R.drawable.ic_playlist_plus);
    }

    @Override
    public void onEntryClicked(View view) {
        AddToPlaylistHelper.showCreateNewPlaylistDialog();
    }
}
