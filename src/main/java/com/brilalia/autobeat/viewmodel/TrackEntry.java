/*
 * List row for a single track. The constructor copies the title, the artist, an optional duration
 * and the cover into the inherited display fields, then subscribes to the track's title and artist
 * changes so the row follows later edits. Its context menu comes from the track menu and hides
 * sharing for local tracks. The menu items lead to playlist, artist, album, queue, share,
 * detail-editor and delete actions; delete asks for confirmation and then removes the track in a
 * blocking call.
 */
package com.brilalia.autobeat.viewmodel;

import android.content.DialogInterface;
import android.databinding.Bindable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.brilalia.DateTime.TimeSpan;
import com.brilalia.Interfaces.PropertyChangedListener;
import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.SettingsHelper;
import com.brilalia.autobeat.activities.DetailActivity;
import com.brilalia.autobeat.activities.MetaEditor.MetaEditorActivity;
import com.brilalia.autobeat.dialogs.AddToPlaylistDialogFragment;
import com.brilalia.autobeat.events.IntentHelper;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.model.TrackHelper;
import com.brilalia.autobeat.playback.TrackQueue;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.autobeat.utils.Android.ez.ez;
import com.brilalia.autobeat.utils.Android.ez.ezDialog;
import com.brilalia.autobeat.utils.Android.ez.ezDialogConfig;
import com.brilalia.autobeat.utils.Android.ez.ezToast;

public class TrackEntry extends ListEntry
{
    protected final TrackAdapter track;

    /**
     * Starts true; setIsAdded notifies bindings through BR.isAdded.
     */
    protected boolean isAdded = true;

    public TrackEntry(final TrackAdapter track)
    {
        this.title = track.getTitle();
        this.subtitle = track.getArtist();
        // Duration text is set only when the time-display setting is enabled.
        if(SettingsHelper.displayTime())
            this.detail = TimeSpan.fromMilliseconds(track.getDurationMs()).toString(true);
        setImageUrls(track.getCover(), track.getCoverUrl());
        // Without a cover, the placeholder is drawn at 0.7 scale; with a cover, YouTube images are
        // scaled 1.15 horizontally and 1.35 vertically, and all other covers stay at 1.0.
        if(imageUrl == null || imageUrl.isEmpty())
        {
            this.imageScaleFactor = 0.7f;
        }
        else
        {
            if(MainRepository.Tracks.isYoutube(track))
            {
                this.imageScaleFactorX = 1.15f;
                this.imageScaleFactorY = 1.35f;
            }
            else
            {
                this.imageScaleFactorX = 1.0f;
                this.imageScaleFactorY = 1.0f;
            }
        }

        this.icon = R.drawable.ic_music_placeholder;
        this.imageIcon = R.drawable.ic_music_placeholder_;

        // These listeners keep the row text in step with later changes to the track, and their
        // updates go through setTitle and setSubTitle rather than writing the fields directly.
        track.onTitleChanged(new PropertyChangedListener<String>()
        {
            @Override
            public void onChange(String oldVal, String newVal)
            {
                setTitle(newVal);
            }
        });
        track.onArtistChanged(new PropertyChangedListener<String>()
        {
            @Override
            public void onChange(String oldVal, String newVal)
            {
                setSubTitle(newVal);
            }
        });
        track.onCoverUrlChanged(new PropertyChangedListener<String>()
        {
            @Override
            public void onChange(String oldVal, String newVal)
            {
            }
        });
        this.track = track;
    }

    @Bindable
    public boolean getIsAdded()
    {
        return isAdded;
    }

    public void setIsAdded(boolean isAdded)
    {
        this.isAdded = isAdded;
        notifyPropertyChanged(BR.isAdded);
    }

    @Override
    public void onEntryClicked(View v)
    {
        Log.d("track entry clicked");
    }

    @Override
    public void onImageClicked(View v)
    {

    }

    @Deprecated
    public TrackAdapter getTrack()
    {
        return track;
    }

    @Override
    public boolean hasContextMenu()
    {
        return true;
    }

    @Override
    protected int getMenuId()
    {
        return R.menu.context_menu_track;
    }

    @Override
    protected void onPrepareMenu(Menu menu)
    {
        MenuItem share = menu.findItem(R.id.share_track);
        // For local tracks the share item is disabled and hidden; the null check allows menus that
        // lack that item.
        if(share != null && MainRepository.Tracks.isLocalTrack(track))
            share.setEnabled(false).setVisible(false);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        // Each menu id maps to one action, ids not listed reach the default and do nothing, and
        // the method returns false in every case.
        switch(item.getItemId())
        {
            case R.id.add_to_playlist:
                AddToPlaylistDialogFragment.showDialog(getTrack(), new AddToPlaylistDialogFragment.PlaylistDialogListener()
                {
                });
                break;
            case R.id.go_to_artist:
                DetailActivity.showArtistView(getTrack());
                break;
            case R.id.go_to_album:
                DetailActivity.showAlbumView(getTrack());
                break;
            case R.id.delete_track:
                onRemoveClicked();
                break;
            case R.id.play_next:
                TrackQueue.getInstance().enqueue(getTrack());
                break;
            case R.id.share_track:
                IntentHelper.createShareIntent(track);
                break;
            case R.id.details:
                MetaEditorActivity.show(getTrack());
                break;
            default:
                break;
        }

        return false;
    }

    protected void onRemoveClicked()
    {
        // The confirmation dialog's texts come from resources with the "track" prefix, given
        // "Artist - Title" as the argument; the delete runs only from the dialog's click listener.
        ezDialog.showDialog(ezDialogConfig.fromResourcePrefix("track", getTrack().getArtist() + " - " + getTrack().getTitle())
                , new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The deletion blocks the click thread until it finishes; a null result
                        // counts as failure and is reported by a toast, while success shows
                        // nothing here.
                        TrackAdapter deleted = MainRepository.Tracks.delete(getTrack()).executeBlocking(AutobeatApp.getCurrentActivity());
                        if(deleted == null)
                        {
                            ezToast.showToast(ez.getString(R.string.feedback_delete_failed));
                        }
                    }
                });
    }

    @Override
    public String getTrackId()
    {
        // The row's id is derived from the track through TrackHelper, not from its position in the
        // list.
        return TrackHelper.getSingleId(track);
    }

    @Override
    public int getPreferredLayoutId()
    {
        return R.layout.recycler_entry;
    }
}
