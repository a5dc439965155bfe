package com.brilalia.autobeat.player.SmartQueue;

import com.brilalia.autobeat.R;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.viewmodel.ListEntry;

/**
 * One track of the upcoming-queue strip. It keeps the track's service id and tag, from which a
 * click looks the track up again.
 */
public class SmartQueueItem extends ListEntry {

    public final String serviceId;
    public final String serviceTag;

    public SmartQueueItem(TrackAdapter track) {
        this.serviceId = track.getServiceId();
        this.serviceTag = track.getTag();
        this.title = track.getTitle();
        this.subtitle = track.getArtist();
        this.imageUrl = track.getCoverUrl();
    }

    @Override
    public int getPreferredLayoutId() {
        return R.layout.recycler_queue_entry;
    }
}
