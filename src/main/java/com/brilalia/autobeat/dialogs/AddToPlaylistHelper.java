/*
 * Asks the user for a playlist name, prefilled with a name suggested by MainRepository.Playlists.
 * The entered name is used to create a playlist holding the given tracks, and then the callback
 * runs if it is not null. showCreateNewPlaylistDialog reuses this with an empty track list and no
 * callback.
 */
package com.brilalia.autobeat.dialogs;

import com.brilalia.autobeat.R;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.utils.Android.ez.ez;
import com.brilalia.autobeat.utils.Android.ez.ezDialog;

import java.util.ArrayList;
import java.util.List;

public class AddToPlaylistHelper {


    public interface IPlaylistHelperCallback {
        void onComplete();
    }

    public static void showAddTracksToNewPlaylistDialog(final List<TrackAdapter> tracks, final IPlaylistHelperCallback callback) {
        String suggestedPlaylistName = MainRepository.Playlists.suggestName();
        String hint = ez.getString(R.string.hint_new_playlist_name);
        ezDialog.showInputDialog(R.string.new_playlist_dialog_title, suggestedPlaylistName, hint, new ezDialog.OnInputListener() {
            @Override
            public void onInput(String name) {
                // The callback runs right after create is called; no result from create is checked
                // before reporting completion.
                MainRepository.Playlists.create(name, tracks);
				if (callback != null)
					callback.onComplete();
            }
        });
    }

	public static void showCreateNewPlaylistDialog() {
		showAddTracksToNewPlaylistDialog(new ArrayList<TrackAdapter>(), null);
	}

}
