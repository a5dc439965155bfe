/*
 * The static showDialog overloads fetch all playlists asynchronously. On success they build this
 * fragment, inject the cursor, tracks, listener and a dismiss hook through setters, and show it
 * under a fixed tag, but only if no fragment with that tag exists. onCreateDialog copies the
 * playlists out of the cursor and lists them by name, disabling or filtering out those that
 * MainRepository.Playlists.canAdd rejects for the tracks. Choosing a playlist adds the tracks to
 * it, and the DialogInterface click callback creates a new playlist through AddToPlaylistHelper;
 * both report through listener.onTracksAdded. The setters must run before show, since
 * onCreateDialog reads that state.
 */
package com.brilalia.autobeat.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.brilalia.Interfaces.OperationListener;
import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.generated.PlaylistAdapter;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.utils.Android.ez.ActivityBase;
import com.brilalia.autobeat.utils.Android.ez.ezDialog;
import com.brilalia.autobeat.utils.Android.ez.ezToast;
import com.brilalia.sqlight.Mapper.TypedCursor;

import java.util.ArrayList;
import java.util.List;

public class AddToPlaylistDialogFragment extends DialogFragment {

	private TypedCursor<PlaylistAdapter> playlistCursor;
	private List<TrackAdapter> tracks = new ArrayList<TrackAdapter>();

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		if (playlistCursor == null) {
			// Recreated by the system: the cursor, tracks and listener are gone, so it closes.
			setShowsDialog(false);
			dismiss();
			return null;
		}
		final List<CharSequence> playlistNames = new ArrayList<>();
		final List<PlaylistAdapter> playlists = playlistCursor.toList();
		// The cursor is closed once its rows are copied, so the playlists list is the only source
		// from here on. Its order matches playlistNames, so the index passed to every callback
		// below points at the same playlist.
		playlistCursor.close();
		for (PlaylistAdapter p : playlists) {
			playlistNames.add(p.getName());
		}

		return ezDialog.createSelectItemDialog(R.string.playlist_add_tracks_dialog_title, playlistNames, new ezDialog.isEnabledCallback() {

			@Override
			public boolean isEnabled(int index) {
				// A disabled row stays visible but cannot be chosen; the filter callback below
				// uses the same check to hide such rows when the hide-incompatible option is on.
				return MainRepository.Playlists.canAdd(playlists.get(index), tracks);
			}
		}, new ezDialog.OnSelectListener() {
			@Override
			public void onSelect(int which) {

				PlaylistAdapter playlistAdapter = playlists.get(which);
				// Only success reaches the listener; a failure shows a toast and the listener gets
				// no call.
				MainRepository.Playlists.add(playlistAdapter, tracks).execute(AutobeatApp.getCurrentActivity(), new OperationListener<PlaylistAdapter>() {
					@Override
					public void onSuccess(PlaylistAdapter item) {
						listener.onTracksAdded();
					}

					@Override
					public void onFailure(Throwable e) {
						ezToast.showToast( R.string.feedback_operation_failed);
					}
				});
			}
		}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				AddToPlaylistHelper.showAddTracksToNewPlaylistDialog(tracks, new AddToPlaylistHelper.IPlaylistHelperCallback() {
					@Override
					public void onComplete() {
						listener.onTracksAdded();
					}
				});
			}
		}, R.string.hide_incompatible_playlists, new ezDialog.OnFilterSelected<CharSequence>() {
			@Override
			public boolean filter(CharSequence item, int pos) {
				return MainRepository.Playlists.canAdd(playlists.get(pos), tracks);
			}
		});
	}

	public void setListener(final PlaylistDialogListener listener) {
		this.listener = listener;
	}

	private PlaylistDialogListener listener;
	private DialogInterface.OnDismissListener mOnDismissListener;

	public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
		this.mOnDismissListener = onDismissListener;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (mOnDismissListener != null) {
			mOnDismissListener.onDismiss(dialog);
		}
	}

	/**
	 * Callers subclass this and override onDone or onTracksAdded. onShow keeps the dialog so that
	 * onDismiss, which is final so onDone always runs first, can close it if it is still added,
	 * resumed and not hidden.
	 */
	public abstract static class PlaylistDialogListener {

        public AddToPlaylistDialogFragment _dialog;

        public void onShow(AddToPlaylistDialogFragment dialog) {
            this._dialog = dialog;
        }
		public final void onDismiss() {
			onDone();
            if (_dialog != null && _dialog.isAdded() && _dialog.isResumed() && !_dialog.isHidden()) {
                _dialog.dismiss();
                _dialog = null;
            }
		}

		public void onDone() {
		}

		public void onTracksAdded() {
		}
	}

	public static void showDialog(TrackAdapter track,final PlaylistDialogListener listener) {
		ArrayList<TrackAdapter> tracks = new ArrayList<TrackAdapter>();
		tracks.add(track);
		showDialog(tracks, listener);
	}

	public static void showDialog(List<TrackAdapter> tracks,final PlaylistDialogListener listener) {

		ActivityBase activity = AutobeatApp.getCurrentActivity();
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		showDialog(tracks, fragmentManager, listener);
	}
	public static void showDialog(final List<TrackAdapter> tracks, final FragmentManager fragmentManager, final PlaylistDialogListener listener) {

		// If the playlist fetch fails, the failure is ignored: no dialog appears and the listener
		// is never called.
		MainRepository.Playlists.getAll().execute(AutobeatApp.getCurrentActivity(), new OperationListener<TypedCursor<PlaylistAdapter>>() {
			@Override
			public void onSuccess(TypedCursor<PlaylistAdapter> playlists) {
				String tag = "AddToPlaylistDialog";
				Fragment existing = fragmentManager.findFragmentByTag(tag);
				// An existing fragment under the tag means one is already showing, so no second
				// dialog is built.
				if (existing == null) {
					AddToPlaylistDialogFragment dialog = new AddToPlaylistDialogFragment();
					dialog.setPlaylists(playlists);
					dialog.setTracks(tracks);
					dialog.setListener(listener);
					// The dismiss hook closes the fragment if it is still showing, then calls
					// listener.onDismiss, which runs onDone.
					dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialogInterface) {
							if (dialog != null && dialog.isAdded() && dialog.isResumed() && !dialog.isHidden())
								dialog.dismiss();
							listener.onDismiss();
						}
					});
					dialog.show(fragmentManager, tag);
					// onShow runs after show so the listener holds the live instance for its own
					// onDismiss.
					listener.onShow(dialog);
				}
			}

			@Override
			public void onFailure(Throwable e) {
			}
		});
	}

	public void setPlaylists(TypedCursor<PlaylistAdapter> playlists) {
		playlistCursor = playlists;
	}

	public void setTracks(List<TrackAdapter> tracks) {
		this.tracks = tracks;
	}
}
