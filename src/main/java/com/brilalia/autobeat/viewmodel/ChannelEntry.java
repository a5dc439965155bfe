/*
 * Row model for a channel shown in the category layout. It is built either from a title, playlist
 * id and image URL, which it wraps in a new station record, or from an existing station adapter.
 * In both cases a click opens the channel detail view with that station and the cover URL.
 */
package com.brilalia.autobeat.viewmodel;

import android.view.View;
import android.widget.ImageView;

import com.brilalia.autobeat.R;
import com.brilalia.autobeat.activities.DetailActivity;
import com.brilalia.autobeat.generated.StationAdapter;
import com.brilalia.autobeat.model.Schema_v1;

public class ChannelEntry extends ListEntry {

    private final StationAdapter station;

    public ChannelEntry(String channelTitle, String playlistId, String channelImageUrl) {
        this.title = channelTitle;

        this.imageUrl = channelImageUrl;


        // Builds a station record from the three values, with the playlist id stored as
        // service_id, so both constructors end with a StationAdapter.
        Schema_v1.Station st = new Schema_v1.Station();
        st.name = channelTitle;
        st.service_id = playlistId;
        st.cover_url = channelImageUrl;

        station = new StationAdapter(st);
    }

    public ChannelEntry(StationAdapter station)
    {
        this.title = station.getName();
        this.imageUrl = station.getCoverUrl();
        this.station = station;
    }


    @Override
    public void onEntryClicked(View v)
    {
        // Accepts either the image view itself or a row that contains image_holder.
        ImageView iv = v instanceof ImageView ? (ImageView) v :
                (ImageView) v.findViewById(R.id.image_holder);

        DetailActivity.transitionToChannelDetailView(iv,
                imageUrl, station);

    }

    @Override
    public int getPreferredLayoutId()
    {
        return R.layout.recycler_entry_category;
    }

    @Override
    public int getSpanSize(int numCols) {
        return 1;
    }
}
