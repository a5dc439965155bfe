/*
 * Row model for an artist. It takes the name, cover URL and person icons from the artist and uses
 * the two-column layout with a span of one. A click opens the artist detail view for that artist.
 */
package com.brilalia.autobeat.viewmodel;

import android.view.View;
import android.widget.ImageView;

import com.brilalia.autobeat.R;
import com.brilalia.autobeat.activities.DetailActivity;
import com.brilalia.autobeat.generated.ArtistAdapter;

public class ArtistEntry extends ListEntry {

    ArtistAdapter artist;

    public ArtistEntry(ArtistAdapter artist){
        this.artist = artist;
        this.title = artist.getName();
        this.imageUrl = artist.getCoverUrl();
        this.icon = R.drawable.ic_user;
        this.imageIcon = R.drawable.ic_person_;
    }

    @Override
    public void onEntryClicked(View v)
    {
        // A null view does nothing. The view may be the image itself, as HeaderSuggestionEntry
        // passes it, or a row that holds image_holder.
        if (v != null)
        {
            ImageView iv = v instanceof ImageView ? (ImageView) v :
                    (ImageView) v.findViewById(R.id.image_holder);

            DetailActivity.transitionToArtistDetailView(iv, imageUrl, artist);
        }
    }

    @Override
    public int getSpanSize(int numCols) {
        return 1;
    }

    @Override
    public int getPreferredLayoutId()
    {
        return R.layout.recycler_entry_two_col;
    }
}
