/*
 * Cover-type header that starts loading featured playlists as soon as it is built and shows three
 * of them as observable suggestions. On success it picks a random start index and takes three
 * consecutive playlists, wrapping past the end. It sets each chosen playlist's track count to 50,
 * replaces the suggestions and signals a data-binding change. A click reads the view's integer tag
 * as an index into the suggestions.
 */
package com.brilalia.autobeat.viewmodel;

import android.databinding.ObservableArrayList;
import android.view.View;

import com.brilalia.Interfaces.OperationListener;
import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.activities.DetailActivity;
import com.brilalia.autobeat.generated.PlaylistAdapter;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.autobeat.utils.MathUtils;
import com.brilalia.sqlight.Mapper.TypedCursor;

import java.util.ArrayList;
import java.util.List;

public class HeaderCoverEntry extends HeaderEntry {


    /**
     * Holds the full featured list from the last successful load.
     */
    List<PlaylistAdapter> playlists = new ArrayList<>();

    public ObservableArrayList<PlaylistEntry> suggestions = new ObservableArrayList<>();

    public HeaderCoverEntry(String caption)
    {
        super(caption, TYPE_COVER);

        loadPlaylists();
    }

    private void loadPlaylists()
    {
        MainRepository.Playlists.getFeatured().execute(AutobeatApp.getContext(), new OperationListener<TypedCursor<PlaylistAdapter>>() {
            @Override
            public void onSuccess(TypedCursor<PlaylistAdapter> cursor) {
                // Cleared first so that a reload replaces the three entries rather than adding to
                // them.
                suggestions.clear();

                playlists = cursor.toListAndClose();
                int max = playlists.size() - 1;
                // Example: 10 playlists give max 9. A start of 8 picks indices 8, 9 and 0.
                int startOffset = MathUtils.getRandom(0, max);


                // Fewer than three playlists reuse indices: with two playlists, a start of 1 gives
                // indices 1, 0 and 1.
                int first = (startOffset + 0) % playlists.size();
                int second = (startOffset + 1) % playlists.size();
                int third = (startOffset + 2) % playlists.size();


                PlaylistAdapter pa1 = playlists.get(first);
                pa1.setTrackCount(50);
                PlaylistAdapter pa2 = playlists.get(second);
                pa2.setTrackCount(50);
                PlaylistAdapter pa3 = playlists.get(third);
                pa3.setTrackCount(50);


                suggestions.add(new PlaylistEntry(pa1));
                suggestions.add(new PlaylistEntry(pa2));
                suggestions.add(new PlaylistEntry(pa3));



                cursor.close();

                // Tells data binding that this entry's properties changed, so bound views pick up
                // the new suggestions.
                notifyChange();
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure only the error is logged; suggestions keep whatever they held before.
                Log.e(e, "failed to load recommended playlists");
            }
        });
    }


    @Override
    public void onEntryClicked(View v)
    {
        // The tag must be an Integer. Before loading finishes the list is empty, so any tag is out
        // of range and the click does nothing.
        int offset = (int) v.getTag();

        if (offset < suggestions.size())
        {
            PlaylistEntry s1 = suggestions.get(offset);

            DetailActivity.showPlaylistDetailView(s1.imageUrl, -1, s1.getPlaylist(), true);
        }
    }
}
