/*
 * Track row inside a playlist that remembers the playlist and the track's position in it. It uses
 * the playlist-member context menu and replaces the remove action. After a confirmation dialog, it
 * asks MainRepository to remove this track at this position from this playlist and reports the
 * result with a toast.
 */
package com.brilalia.autobeat.viewmodel;

import android.content.DialogInterface;

import com.brilalia.Interfaces.OperationListener;
import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.generated.PlaylistAdapter;
import com.brilalia.autobeat.generated.PlaylistMemberAdapter;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.utils.Android.ez.ez;
import com.brilalia.autobeat.utils.Android.ez.ezDialog;
import com.brilalia.autobeat.utils.Android.ez.ezDialogConfig;
import com.brilalia.autobeat.utils.Android.ez.ezToast;

import java.util.List;

public class PlaylistMemberEntry extends TrackEntry {

    // <editor-fold defaultstate="collapsed" desc="Fields">
    int position;

    private final PlaylistAdapter playlist;

    // </editor-fold>

    public PlaylistMemberEntry(TrackAdapter track, PlaylistAdapter playlist, int position) {
        super(track);
        this.position = position;
        this.playlist = playlist;
    }

    @Override
    protected int getMenuId() {
        return R.menu.context_menu_playlist_member;
    }

    @Override
    protected void onRemoveClicked() {
        // The confirmation text is built from the "track" resource prefix and the track title. The
        // removal runs asynchronously against the current activity, with a removed toast on
        // success and the delete-failed toast on error.
        ezDialog.showDialog(ezDialogConfig.fromResourcePrefix("track", getTrack().getTitle()), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MainRepository.Playlists.Tracks.remove(getTrack(), playlist, position).execute(AutobeatApp.getCurrentActivity(), new OperationListener<List<PlaylistMemberAdapter>>() {
                    @Override
                    public void onSuccess(List<PlaylistMemberAdapter> item) {
                        ezToast.showToast(ez.getString(R.string.feedback_playlist_track_removed));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ezToast.showToast(ez.getString(R.string.feedback_delete_failed));
                    }
                });
            }
        });
    }
}
