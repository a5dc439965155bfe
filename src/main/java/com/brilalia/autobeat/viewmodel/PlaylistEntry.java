/*
 * List row for a playlist; the constructor copies the name, track count, cover (or a bundled
 * default) and service icon from the PlaylistAdapter. Tapping the row opens the playlist detail
 * screen. The context menu that ListEntry.getPopupMenu builds from context_menu_playlist routes
 * the play, cover, rename and delete items to the protected handlers. Rename and delete first ask
 * the user through ezDialog, then run MainRepository.Playlists operations asynchronously against
 * the current activity and report failures with toasts.
 */
package com.brilalia.autobeat.viewmodel;

import android.content.DialogInterface;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.brilalia.Interfaces.OperationListener;
import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.activities.DetailActivity;
import com.brilalia.autobeat.generated.PlaylistAdapter;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.utils.Android.ez.ez;
import com.brilalia.autobeat.utils.Android.ez.ezDialog;
import com.brilalia.autobeat.utils.Android.ez.ezDialogConfig;
import com.brilalia.autobeat.utils.Android.ez.ezToast;
import com.brilalia.autobeat.utils.BitmapUtils;

public class PlaylistEntry extends ListEntry {

    private final PlaylistAdapter playlist;

    public PlaylistAdapter getPlaylist() {
        return playlist;
    }
    /**
     * -1 means no service icon, which is what hasServiceIcon tests; the constructor sets it from
     * the playlist's tag.
     */
    public int serviceIcon = -1;

    public boolean hasServiceIcon() {
        return serviceIcon != -1;
    }

    /**
     * Field initializers run before the constructor body, so this fallback URI is ready when the
     * constructor checks the cover URL.
     */
    private String defaultImage = ez.getUriFromResource(R.mipmap.playlist_default_art_s).toString();

    public PlaylistEntry(final PlaylistAdapter playlist) {
        this.title = playlist.getName();


        // For example, a playlist with 12 tracks gives "12 " followed by the localized tracks
        // word.
        this.subtitle = playlist.getTrackCount() + " " + ez.getString(R.string.tracks);
        this.imageUrl = (playlist.getCoverUrl() != null) ? playlist.getCoverUrl() : defaultImage;
        this.serviceIcon = MainRepository.getServiceIcon(playlist.getTag());
        this.playlist = playlist;
    }

    @Override
    public boolean hasContextMenu() {
        return true;
    }

    @Override
    protected int getMenuId() {
        return R.menu.context_menu_playlist;
    }

    @Override
    protected void onPrepareMenu(Menu menu) {
        MenuItem renameItem = menu.findItem(R.id.rename_playlist);
        // Rename stays visible but is disabled when the repository says this playlist cannot be
        // renamed. A menu without that item is left as is.
        if (renameItem != null && !MainRepository.Playlists.isRenameSupported(playlist))
            renameItem.setEnabled(false);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Ids not listed here fall through, and the method returns false in every case.
        switch (item.getItemId()) {
            case R.id.play_playlist:
                onPlayClicked();
                break;
            case R.id.set_playlist_cover:
                onSelectImageClicked();
                break;
            case R.id.rename_playlist:
                onRenameClicked();
                break;
            case R.id.delete_playlist:
                onRemoveClicked();
                break;
        }
        return false;
    }

    @Override
    public void onEntryClicked(View view) {
        // Uses the current imageUrl, so a cover picked through onSelectImageClicked is the one
        // passed to the detail screen.
        DetailActivity.showPlaylistDetailView(this.imageUrl, this.icon, playlist);
    }

    protected void onPlayClicked() {
        // TODO: play
    }

    protected void onSelectImageClicked() {
        BitmapUtils.selectImageFromGallery(new BitmapUtils.SelectImageCallback() {
            @Override
            public void onSuccess(Uri imageUrl) {
                // setImageUrl notifies BR.imageUrl, so the row reloads with the picked image.
                PlaylistEntry.this.setImageUrl(imageUrl.toString());
            }
        });
    }

    protected void onRenameClicked() {
        String oldPlaylistName = playlist.getName();
        String hint = ez.getString(R.string.hint_new_playlist_name);
        // The input dialog opens prefilled with the current name.
        ezDialog.showInputDialog(R.string.new_playlist_dialog_title, oldPlaylistName, hint, new ezDialog.OnInputListener() {
            @Override
            public void onInput(String newPlaylistName) {
                // Success needs no work here; failure shows the generic operation-failed toast.
                MainRepository.Playlists.rename(playlist, newPlaylistName).execute(AutobeatApp.getCurrentActivity(), new OperationListener<PlaylistAdapter>() {
                    @Override
                    public void onSuccess(PlaylistAdapter item) {

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ezToast.showToast(R.string.feedback_operation_failed);
                    }
                });

            }
        });
    }

    protected void onRemoveClicked() {
        // The dialog text comes from resources with the "track" prefix, filled in with the
        // playlist name. The delete runs from the click listener passed to showDialog.
        ezDialog.showDialog(ezDialogConfig.fromResourcePrefix("track", playlist.getName()), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Runs the delete asynchronously. A null result is treated as failure.
                MainRepository.Playlists.delete(playlist).execute(AutobeatApp.getCurrentActivity(), new OperationListener<PlaylistAdapter>() {
                    @Override
                    public void onSuccess(PlaylistAdapter deleted) {
                        if (deleted == null)
                            ezToast.showToast(ez.getString(R.string.feedback_delete_failed));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ezToast.showToast(ez.getString(R.string.feedback_delete_failed));
                    }
                });
            }
        });
    }

    @Override
    public int getPreferredLayoutId() {
        return R.layout.recycler_entry_playlist;
    }
}
