/*
 * Row model for an album. At construction it copies the title, artist, cover URL and two icons
 * from the album. It uses the two-column layout and takes one grid column. A click opens the album
 * detail view, passing the row's image view and cover URL.
 */
package com.brilalia.autobeat.viewmodel;

import android.view.View;
import android.widget.ImageView;

import com.brilalia.autobeat.R;
import com.brilalia.autobeat.activities.DetailActivity;
import com.brilalia.autobeat.generated.AlbumAdapter;

public class AlbumEntry extends ListEntry {

    private final AlbumAdapter album;

    public AlbumEntry(AlbumAdapter album)
    {
        this.title = album.getTitle();
        this.detail = album.getArtist();
        this.imageUrl = album.getCoverUrl();
        this.icon = R.drawable.ic_album;
        this.imageIcon = R.drawable.ic_album_;
        this.album = album;
    }


    @Override
    public void onEntryClicked(View v)
    {
        // The clicked view is the whole row, so the image is looked up inside it through
        // image_holder.
        ImageView iv = (ImageView) v.findViewById(R.id.image_holder);
        DetailActivity.transitionToAlbumDetailView(iv, imageUrl, album);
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
