/*
 * Track row that differs from TrackEntry only by using the remote-track context menu.
 */
package com.brilalia.autobeat.viewmodel;

import com.brilalia.autobeat.R;
import com.brilalia.autobeat.generated.TrackAdapter;

public class RemoteTrackEntry extends TrackEntry {

    public RemoteTrackEntry(TrackAdapter track) {
        super(track);
    }

    @Override
    protected int getMenuId() {
        return R.menu.context_menu_remote_track;
    }
}
