/*
 * Shows the now-playing player: a data-bound PlayerViewModel drives the layout, and user actions
 * go to the playback service through a SessionController. onCreate connects a MediaBrowserCompat
 * to MusicService. On connection, the activity's MediaControllerCompat is set, and
 * connectToSession wraps it and subscribes to its integer event stream. Those events update the
 * model's play state, track info and mode. configurePlayer and showPlayer switch between the audio
 * and YouTube views and run a callback once the switch is done, and playback commands are sent
 * from that callback. Gestures, a debounced seek bar, auto-hiding overlay controls and
 * slide-driven resizing of the player card complete the UI. onStop destroys the session
 * controller, so playTrack requests made before a new connection are parked in pendingTrack.
 */
package com.brilalia.autobeat.player;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.ComponentName;
import android.content.Context;
import android.databinding.Bindable;
import android.databinding.Observable;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilalia.DateTime.TimeSpan;
import com.brilalia.Interfaces.OperationListener;
import com.brilalia.Queue.Mode.ModeType;
import com.brilalia.RxJava.BaseObserver;
import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.SettingsHelper;
import com.brilalia.autobeat.activities.DetailActivity;
import com.brilalia.autobeat.activities.FullscreenPlayerActivity;
import com.brilalia.autobeat.activities.MetaEditor.MetaEditorActivity;
import com.brilalia.autobeat.databinding.FragmentPlayerFullBinding;
import com.brilalia.autobeat.dialogs.AddToPlaylistDialogFragment;
import com.brilalia.autobeat.dialogs.ContextMenuDialog;
import com.brilalia.autobeat.events.IntentHelper;
import com.brilalia.autobeat.generated.AutobeatMetaInfoAdapter;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.model.SettingsModel;
import com.brilalia.autobeat.modules.YouTube.YoutubeModule;
import com.brilalia.autobeat.playback.ISessionController;
import com.brilalia.autobeat.playback.MusicService;
import com.brilalia.autobeat.playback.SessionController;
import com.brilalia.autobeat.player.SmartQueue.SmartQueueAdapter;
import com.brilalia.autobeat.player.SmartQueue.SmartQueueItem;
import com.brilalia.autobeat.themes.ColorViewModel;
import com.brilalia.autobeat.ui_components.PlayPauseMaterialButton.PlayPauseView;
import com.brilalia.autobeat.utils.Android.OnSwipeTouchListener;
import com.brilalia.autobeat.utils.Android.OrientationManager;
import com.brilalia.autobeat.utils.Android.compat.WrapLinearLayoutManager;
import com.brilalia.autobeat.utils.Android.ez.FragmentBase;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.autobeat.utils.Android.ez.ez;
import com.brilalia.autobeat.utils.Android.ez.ezToast;
import com.brilalia.autobeat.utils.PeriodicRoutine;
import com.jakewharton.rxbinding.widget.RxSeekBar;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The hosting activity must implement PlayerContainer, because several methods cast getActivity()
 * to it without checking.
 */
public class PlayerFragment extends FragmentBase {

	/**
	 * Layout commands the fragment sends to its host when it needs to expand, anchor or minimize
	 * the player panel.
	 */
	public interface PlayerContainer {
		boolean isExpanded();
		boolean isCollapsed();
		void minimize(boolean byUserRequest);
		void showMacroPlayer(boolean byUserRequest);
		void showFullPlayer();
		void showMiniPlayer(boolean byUserRequest);
		boolean isAnchored();
	}

	/**
	 * Callback run by showPlayer once the requested player view is in place. Playback is started
	 * from it.
	 */
	interface OnConfigurationComplete {
		void onComplete();
	}

	/**
	 * Bindable state for the layout. The click handlers here first flip the model value, so the
	 * outer on...Clicked methods see the new state, not the old one.
	 */
	public class PlayerViewModel extends ViewModelBase implements PopupMenu.OnMenuItemClickListener {

		@Bindable public boolean getIsPlaying() { return isPlaying; }
		/**
		 * Also drives the mini play button icon and starts or stops the periodic progress poll.
		 * Without this, the seek bar would not advance during playback.
		 */
		public void setIsPlaying(boolean value) {
			isPlaying = value;
			if(isPlaying) {
				mPlayBtnMini.showPauseIcon();
				mUpdateProgressRoutine.startRoutine();
			} else {
				mPlayBtnMini.showPlayIcon();
				mUpdateProgressRoutine.stopRoutine();
			}
			notifyPropertyChanged(BR.isPlaying);
		}
		@Bindable public int getMode(){ return mode; }
		public void setMode(int mode) {
			this.mode = mode;
			notifyPropertyChanged(BR.mode);
		}

		@Bindable public boolean getIsAdded() { return isAdded; }
		public void setIsAdded(boolean val) {
			isAdded = val;
			notifyPropertyChanged(BR.isAdded);
		}

		@Bindable public boolean getIsSharingEnabled() { return isSharingEnabled; }
		public void setIsSharingEnabled(boolean val) {
			isSharingEnabled = val;
			notifyPropertyChanged(BR.isSharingEnabled);
		}

		@Bindable public boolean getIsAddEnabled() { return isAddEnabled; }
		public void setIsAddEnabled(boolean val) {
			isAddEnabled = val;
			notifyPropertyChanged(BR.isAddEnabled);
		}

		@Bindable public boolean getIsFavEnabled() { return isFavEnabled; }
		public void setIsFavEnabled(boolean val) {
			isFavEnabled = val;
			notifyPropertyChanged(BR.isFavEnabled);
		}

		@Bindable public boolean getIsFullscreenPlayerEnabled() { return isFullscreenEnabled; }
		public void setIsFullscreenPlayerEnabled(boolean val) {
			isFullscreenEnabled = val;
			notifyPropertyChanged(BR.isFullscreenPlayerEnabled);
		}

		@Bindable public boolean getIsFav() { return isFav; }
		public void setIsFav(boolean val) {
			isFav = val;
			notifyPropertyChanged(BR.isFav);
		}

		@Bindable public boolean getIsExpanded() { return isExpanded; }
		public void setIsExpanded(boolean val) {
			isExpanded = val;
			notifyPropertyChanged(BR.isExpanded);
		}

		@Bindable public boolean getIsYoutubeVisible() { return isYoutubeVisible; }
		public void setYoutubeVisible(boolean val) {
			isYoutubeVisible = val;
			notifyPropertyChanged(BR.isYoutubeVisible);
		}


		@Bindable public String getDurationLabel() { return durationLabel; }
		@Bindable public int getDuration() { return duration; }
		/**
		 * Stores the whole track length as the seconds value from TimeSpan, so it matches the seek
		 * bar range, and keeps a formatted label beside it.
		 */
		public void setDuration(int ms) {
			TimeSpan ts = TimeSpan.fromMilliseconds(ms);
			duration = (int) ts.getSeconds();
			durationLabel = ts.toString();
			notifyPropertyChanged(BR.duration);
			notifyPropertyChanged(BR.durationLabel);
		}

		@Bindable public String getProgressLabel() { return progressLabel; }

		@Bindable public boolean getIsLoading() { return isLoading; }
		public void setIsLoading(boolean val) {
			isLoading = val;
			notifyPropertyChanged(BR.isLoading);
		}

		@Bindable public boolean getIsQueueVisible() { return isQueueVisible; }
		public void setIsQueueVisible(boolean val) {
			isQueueVisible = val;
			notifyPropertyChanged(BR.isQueueVisible);
		}

		@Bindable public boolean getIsCastAvailable() { return isCastAvailable; }
		public void setIsCastAvailable(boolean val) {
			isCastAvailable = val;
			notifyPropertyChanged(BR.isCastAvailable);
		}

		@Bindable public int getProgress() { return progress; }
		/**
		 * Updates are dropped when the position exceeds the known duration. While the duration is
		 * still 0, only a position of 0 passes. For example, 45000 ms with a 30 second duration is
		 * ignored.
		 */
		public void setProgress(int ms) {
			TimeSpan ts = TimeSpan.fromMilliseconds(ms);

			if(ts.getSeconds() <= duration) {
				progress = (int) ts.getSeconds();
				progressLabel = ts.toString();
				notifyPropertyChanged(BR.progress);
				notifyPropertyChanged(BR.progressLabel);
			}
		}

		public boolean isPlaying = false;
		public boolean isFav = false;
		public boolean isAdded = false;
		public boolean isExpanded = false;
		public boolean isYoutubeVisible = false;
		public int progress = 0, duration = 0;
		private boolean isLoading;
		private boolean isCastAvailable;
		public String durationLabel = "-:-";
		public String progressLabel = "-:-";

		private boolean isAddEnabled = false;
		private boolean isFavEnabled = false;
		private boolean isSharingEnabled = false;
		private boolean isFullscreenEnabled = true;
		private boolean isQueueVisible =true;

		private int mode;

		public PlayerViewModel() {
			title = ez.getString(R.string.track_title_placeholder);
			subtitle = ez.getString(R.string.track_subtitle_placeholder);
		}

		public void playClicked(View btn) {
			setIsPlaying(!isPlaying);
			onPlayClicked();
		}
		public void previousClicked(View btn) { onPreviousClicked(); }
		public void nextClicked(View btn) {  onNextClicked(); }
		public void modeClicked(View btn) {
			// Cycles 0, 1, 2, 0. The checks read the field, not newMode, so only one of them
			// matches. Any value outside 0 to 2 resets to 0.
			int newMode = 0;
			if(mode == 0) newMode = 1;
			if(mode == 1) newMode = 2;
			if(mode == 2) newMode = 0;
			setMode(newMode);
			// The mode is passed with fromUser true, so a toast is shown and the matching ModeType
			// is sent to the session.
			onModeChanged(mode, true);
		}

		public void expandClicked(View btn) { onExpandClicked(); }
		public void minimizeClicked(View btn) { onMinimizeClicked(); }

		public void togglePlaybackSourceClicked(View btn) { onChangePlaybackSourceClicked(); }

		public void heartClicked(View btn) {
			setIsFav(!isFav);
			onFavClicked();
		}

		public void fullscreenClicked(View btn) {
			onShowFullscreenPlayerClicked();
		}

		public void addClicked(View btn) {
			setIsAdded(!isAdded);
			onAddClicked();
		}

		public void shareClicked(View btn) {
			IntentHelper.createShareIntent(getCurrentTrack());
		}

		public void showOverflowMenuClicked(View view) {
			PopupMenu popup = new PopupMenu(getContext(), view);
			popup.inflate(R.menu.player_menu);
			popup.setOnMenuItemClickListener(this);
			popup.show();
		}

		@Override
		public boolean onMenuItemClick(MenuItem menuItem) {
			switch(menuItem.getItemId()) {

				case R.id.add_to_playlist: {
					AddToPlaylistDialogFragment.showDialog(getCurrentTrack(), new AddToPlaylistDialogFragment.PlaylistDialogListener() {});
					break;
				}
				case R.id.go_to_artist: {
					onSubtitleClicked();
					break;
				}
				case R.id.go_to_album: {
					DetailActivity.showAlbumView(getCurrentTrack());
					break;
				}
				case R.id.details: {
					MetaEditorActivity.show(getCurrentTrack());
					break;
				}
				case R.id.fullscreen : {
					onShowFullscreenPlayerClicked();
					break;
				}
				case R.id.shuffle : {
					shuffle();
					break;
				}
			}
			// Returns false for every item, including the ones it handled.
			return false;
		}

		public void queueClicked(View btn) {
			setIsQueueVisible(!isQueueVisible);
		}

		public void subTitleClicked(View btn) { onSubtitleClicked(); }
		public void backClicked(View btn) { onBackClicked(); }

		/**
		 * Applies the track's text, cover, duration and current session position right away.
		 * Library and favorite status arrive later through asynchronous repository calls.
		 */
		public void updateTrackInfo(final TrackAdapter track) {
			setTitle(track.getTitle());
			setSubTitle(track.getArtist());
			setImageUrl(track.getCoverUrl());
			setDuration((int) track.getDurationMs());
			setProgress(getSessionProgress());

			final Context context = AutobeatApp.getCurrentActivity();

			MainRepository.Tracks.isInLibrary(track).execute(context, new OperationListener<TrackAdapter>() {
				@Override
				public void onSuccess(TrackAdapter trackAdapter) {
					setIsAdded(trackAdapter != null); // track should exist in library
				}
				@Override
				public void onFailure(Throwable error) { }
			});

			boolean isExternalTrack = !MainRepository.Tracks.isLocalTrack(track);
			boolean isRemoteTrack = MainRepository.Tracks.isRemoteTrack(track);

			// Remote tracks get no add, share or favorite. Non-local tracks get all three. Local
			// library tracks can only be favorited.
			if(isRemoteTrack) {
				setIsAddEnabled(false);
				setIsSharingEnabled(false);
				setIsFavEnabled(false);
			} else if(isExternalTrack) {
				setIsAddEnabled(true);
				setIsSharingEnabled(true);
				setIsFavEnabled(true);
			} else {
				setIsAddEnabled(false);
				setIsSharingEnabled(false);
				setIsFavEnabled(true);
			}

			// The fullscreen action is offered only for tracks the repository reports as YouTube.
			setIsFullscreenPlayerEnabled(MainRepository.Tracks.isYoutube(track));

			MainRepository.Tracks.isFavorite(track).execute(context, new OperationListener<AutobeatMetaInfoAdapter>() {
				@Override
				public void onSuccess(AutobeatMetaInfoAdapter autobeatMetaInfoAdapter) {
					// A missing meta info record counts as not favorite.
					setIsFav(autobeatMetaInfoAdapter != null && autobeatMetaInfoAdapter.getIsFavorite());
				}
				@Override
				public void onFailure(Throwable error) { }
			});
		}

	}

	/**
	 * One model per fragment, bound in onCreateView and updated by all session events.
	 */
	PlayerViewModel model = new PlayerViewModel();

	private static final long PROGRESS_UPDATE_INITIAL_DELAY = 100;

	/**
	 * Polls the session position while playing. setIsPlaying starts and stops it, the seek bar
	 * stops it during a drag, and onPause stops it.
	 */
	private PeriodicRoutine mUpdateProgressRoutine = new PeriodicRoutine(PROGRESS_UPDATE_INITIAL_DELAY, new Runnable() {
		@Override
		public void run() {
			updateProgressFromSession(false);
		}
	});

	/**
	 * With forceActivePlayer false, the position is read only when the session is prepared and
	 * playing, because && binds tighter than ||. With true, it is read regardless, as done once
	 * after connecting.
	 */
	private void updateProgressFromSession(boolean forceActivePlayer) {
		if(sessionController != null) {
			if(forceActivePlayer || sessionController.isPrepared() && sessionController.isPlaying()) {
				model.setProgress(getSessionProgress());
			}
		}
	}

	/**
	 * Returns 0 when there is no session and clamps negative positions to 0, so progress never
	 * goes below the seek bar minimum.
	 */
	public int getSessionProgress() {
		int pos = 0;
		if(sessionController != null) {
			pos = sessionController.getCurrentPosition();
			if(pos < 0) pos = 0;
		}
		return pos;
	}

	// can be minimized unless a youtube video is playing
	public boolean canBeMinimized() {
		return !model.isPlaying || !MainRepository.Modules.isYoutubeTrack(getCurrentTrack());
	}

	protected boolean isFullscreen() {
		return ((PlayerContainer) (getActivity())).isExpanded();
	}

	protected boolean isMinimized() {
		return ((PlayerContainer) (getActivity())).isCollapsed();
	}

	/**
	 * Rebuilt on each connectToSession and set to null in onStop. Most action methods dereference
	 * it directly, so they require a live session.
	 */
	private SessionController sessionController;
	// A track asked for before the session has connected (a link shared to the closed app) plays once it has.
	private TrackAdapter pendingTrack;
	/**
	 * Holds the current event subscription so that a later initSessionController can cancel it
	 * before subscribing again.
	 */
	Subscription sessionEventSubscription;

	private void showCompactPlayer() {
		showCompactPlayer(false);
	}

	/**
	 * Asks the host for the intermediate player size. This is the state configurePlayer uses to
	 * leave the minimized state for video.
	 */
	private void showCompactPlayer(boolean byUser) {
		((PlayerContainer) (getActivity())).showMacroPlayer(byUser);
	}

	OrientationEventListener mOrientationListener;

	@Override
	public void onCreate(@Nullable  Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The browser is built with the application context, not the activity.
		final Context context = AutobeatApp.getContext();

		mMediaBrowser = new MediaBrowserCompat(context,
				new ComponentName(context, MusicService.class),
				new MediaBrowserCompat.ConnectionCallback() {
					@Override
					public void onConnected() {
						Log.e("session: onConnected");
						try {
							MediaSessionCompat.Token token = mMediaBrowser.getSessionToken();
							MediaControllerCompat mediaController = new MediaControllerCompat(context, token);
							// The fragment may be detached by the time the connection arrives. In
							// that case no controller is installed and connectToSession is
							// skipped.
							if(getActivity() != null) {
								MediaControllerCompat.setMediaController(getActivity(), mediaController);
								connectToSession();
							}
						} catch (RemoteException e) {
							Log.e(e, "could not connect media controller");
						}
					}

					@Override
					public void onConnectionSuspended() {
						Log.e("************************ on connection suspended");
					}

					@Override
					public void onConnectionFailed() {
						Log.e("could not connect to service");
					}
				}, null);

		// Connect is requested only once per fragment instance. onDestroy disconnects.
		if(!mMediaBrowser.isConnected()) {
			mMediaBrowser.connect();
		}

		handleConfigurationChanges();

	}

	/**
	 * Only creates the listener. It is enabled in onResume and disabled in onPause and onDestroy.
	 */
	public void handleConfigurationChanges() {
		mOrientationListener = new OrientationManager(getContext(), SensorManager.SENSOR_DELAY_NORMAL) {
			@Override
			public void onOrientationChanged(ScreenOrientation screenOrientation) {
				if(SettingsHelper.showFullscreenPlayerInLandscape()) {
					if(screenOrientation.equals(ScreenOrientation.LANDSCAPE) || screenOrientation.equals(ScreenOrientation.REVERSED_LANDSCAPE)) {

						// Opens fullscreen only for a playing YouTube track when the landscape
						// setting is on. The listener disables itself first so it does not keep
						// firing, and stays off until the next onResume.
						if(model.isPlaying && MainRepository.Modules.isYoutubeTrack(getCurrentTrack())) {
							mOrientationListener.disable();
							FullscreenPlayerActivity.showPlayer();
						}
					}
				}
			}
		};

	}
	
	private MediaBrowserCompat mMediaBrowser;

	/**
	 * Returns whatever controller the browser callback attached to the activity. It is null before
	 * the first connection.
	 */
	MediaControllerCompat getController() {
		return MediaControllerCompat.getMediaController(getActivity());
	}

	@BindView(R.id.player_container)
	CoordinatorLayout mPlayerContainer;

	@BindView(R.id.player_front)
	FrameLayout mPlayerAudio;
	@BindView(R.id.player_back)
	FrameLayout mPlayerYoutube;

	@BindView(R.id.mini_player_play_button)
	@Nullable PlayPauseView mPlayBtnMini;

	@BindView(R.id.player_main_panel)
	LinearLayout mainPlayer;

	@BindView(R.id.mini_player)
	LinearLayout miniPlayer;

	@BindView(R.id.fake_toolbar_controls) RelativeLayout fakeToolbarControls;

	@Nullable
	@BindView(R.id.player_seek_bar) SeekBar mSeekBar;

	private SmartQueueAdapter adapter;

	@BindView(R.id.yt_container)
	FrameLayout youTubeContainer;

	@BindView(R.id.flip_card_container)
	FrameLayout container;

	@BindView(R.id.action_button)
	ImageView yellowButton;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		final FragmentPlayerFullBinding binding = FragmentPlayerFullBinding.inflate(inflater, container, false);
		binding.setPlayer(model);
		binding.setSkin(ColorViewModel.getInstance());
		binding.setSettings(SettingsModel.getInstance());

		// The seek bar padding is cleared in code before ButterKnife binding.
		binding.getRoot().findViewById(R.id.player_seek_bar).setPadding(0,0,0,0);
		
		ButterKnife.bind(this, binding.getRoot());

		// The smart queue is a horizontal list whose clicks and active-item changes arrive as Rx
		// streams observed on the main thread.
		RecyclerView recyclerView = (RecyclerView) binding.getRoot().findViewById(R.id.smart_queue_recycler);
		recyclerView.setHasFixedSize(true);
		WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
		recyclerView.setLayoutManager(layoutManager);

		adapter = new SmartQueueAdapter();
		recyclerView.setAdapter(adapter);

		adapter.getQueueClicks().observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<SmartQueueItem>() {
			@Override
			public void call(SmartQueueItem item) {
				String trackId = item.serviceId;
				String trackTag = item.serviceTag;
				// The track lookup blocks on the main thread before playback is requested.
				TrackAdapter track = MainRepository.Tracks.get(trackId, trackTag).executeBlocking(getContext());
				playTrack(track);
			}
		});

		adapter.getActiveItems().observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Integer>() {
			@Override
			public void call(Integer position) {
				// Scrolls two items past the active one, capped at the last index. For example,
				// active 5 of 10 items scrolls to 7, while active 9 scrolls to min(11, 9) = 9.
				recyclerView.scrollToPosition(Math.min(position+2, adapter.getItemCount() - 1));
			}
		});

		initSwipeListener(binding.getRoot());
		initSeekbars();

		return binding.getRoot();
	}

	/**
	 * Called from both onConnected and onResume. In onResume before the first connection, the
	 * controller is null and nothing happens. After that, a new SessionController replaces the one
	 * that onStop destroyed.
	 */
	private void connectToSession() {
		MediaControllerCompat controller = getController();
		if(controller != null) {
			if(sessionController != null) {
				sessionController.destroy();
			}
			sessionController = new SessionController(controller);
			setupFromSession(sessionController);
			// Replays a track requested while no session existed, then clears it so it plays only
			// once.
			if(pendingTrack != null) {
				playTrack(pendingTrack);
				pendingTrack = null;
			}
		}
	}

	/**
	 * Order matters. Events are subscribed first, then track info, mode and play state are pulled
	 * once. The player is then configured without animation, and the progress is forced, because
	 * the periodic poll only reads while playing.
	 */
	private void setupFromSession(ISessionController controller) {
		if(controller == null) {
			Log.e("cannot resume from session controller");
		} else {

			initSessionController(controller);

			onTrackInfoChanged();

			final int mode = sessionController.getMode();
			model.setMode(mode);

			onPlaybackStateChanged();


			boolean animate = false;
			configurePlayer(getCurrentTrack(), animate);

			updateProgressFromSession(true);
		}
	}

	private void initSeekbars() {

		final int SEEKBAR_THROTTLE_INTERVAL = 100;

		// RxSeekBar's userChanges emits the current value on subscription, and skip(1) drops it.
		// Each drag stops the progress poll at once so the thumb is not pulled back. The seek is
		// sent only after 100 ms without further changes.
		RxSeekBar.userChanges(mSeekBar).skip(1).doOnNext(new Action1<Integer>() {
			@Override
			public void call(Integer integer) {
				mUpdateProgressRoutine.stopRoutine();
			}
		}).debounce(SEEKBAR_THROTTLE_INTERVAL, TimeUnit.MILLISECONDS).onBackpressureLatest()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Integer>() {
					@Override
					public void call(Integer progress) {
						onSeek(mSeekBar, progress, true);
					}
				});
	}

	/**
	 * Treats the seek bar value as seconds. For example, 90 becomes 90000 ms. The seek is ignored
	 * until the session is prepared.
	 */
	private void onSeek(SeekBar seekBar, Integer progress, boolean fromUser) {

		if(sessionController != null) {
			if(sessionController.isPrepared()) {
				TimeSpan position = TimeSpan.fromSeconds(progress);
				int new_pos = (int) position.getMilliseconds();
				sessionController.seekTo(new_pos);
				model.setProgress(new_pos); // explicitly set progress to let it update instantly regardless the package delivery delay
			}
		}

	}

	/**
	 * Re-entering this method cancels the previous subscription first, so events are never handled
	 * twice.
	 */
	private void initSessionController(final ISessionController sessionController) {

		if(sessionEventSubscription != null && !sessionEventSubscription.isUnsubscribed()) {
			sessionEventSubscription.unsubscribe();
		}

		sessionEventSubscription = sessionController.getObservable().subscribe(new BaseObserver<Integer>() {
			@Override
			public void callSafe(Integer event) {
				switch (event) {
					// Events 1, 5 and 9 refresh the play state, 4 reloads track info and 6
					// re-reads the mode. The values listed next are deliberately ignored, and any
					// other value is only logged.
					case 1: {
						onPlaybackStateChanged();
						break;
					}
					case 2:
					case 3:
					case 7:
					case 8:
					case 11: {
						break;
					}
					case 4: {
						onTrackInfoChanged();
						break;
					}
					case 5: {
						onPlaybackStateChanged();
						break;
					}
					case 6: {
						// update repeat icon
						model.setMode(sessionController.getMode());
						break;
					}
					case 9: {
						onPlaybackStateChanged();
						break;
					}
					// Refreshes the state and then shows the session's error message in a toast.
					case 10: {
						onPlaybackStateChanged();

						ezToast.showToast(String.format(ez.getString(R.string.feedback_playback_error),
								sessionController.getCurrentPlaybackState().getErrorMessage()));
						break;
					}
					default: {
						Log.w("unhandled controller event %d", event);
						break;
					}
				}
			}
		});

		registerSubscription(sessionEventSubscription);
	}

	/**
	 * Starting playback also schedules the overlay controls to fade.
	 */
	private void onPlaybackStateChanged() {
		model.setIsPlaying(sessionController.isPlaying());
		if(sessionController.isPlaying()) {
			hideControlsDelayed();
		}
	}

	/**
	 * Looks the track up by the session's current id with a blocking repository call. It returns
	 * null when the session has no id or the repository has no such track.
	 */
	private TrackAdapter getCurrentTrack() {
		// Get currently playing track from library.
		// Note that user might not have previously added
		// this track to library
		TrackAdapter track;
		String trackId = sessionController.getCurrentTrackId();
		if(trackId == null) {
			Log.e("current playing track ID not found");
			track = null;
		} else {
			track = MainRepository.Tracks.get(trackId).executeBlocking(getContext());
			if(track == null) {
				Log.e("track for id %s was not found!! : bad session", trackId);
			}
		}
		return track;
	}

	private void onTrackInfoChanged() {
		TrackAdapter track = getCurrentTrack();
		if(track != null) {

			model.updateTrackInfo(track);

			if (MainRepository.Modules.isYoutubeTrack(getCurrentTrack())) {
				if (currentPlayer != PLAYER_YOUTUBE) { // prevent reloading the same track
					configurePlayer(track);
				}
			} else {
				if (currentPlayer != PLAYER_AUDIO) { // prevent reloading the same track
					configurePlayer(track);
				}
			}
		}
	}

	private void configurePlayer(TrackAdapter track) {
		boolean animate = true;
		configurePlayer(track, animate);
	}

	/**
	 * Takes forPlayback from whether the session is currently playing, and passes no completion
	 * callback.
	 */
	private void configurePlayer(TrackAdapter track, boolean animate) {
		final boolean forPlayback = sessionController.isPlaying();
		configurePlayer(track, forPlayback, animate, null);
	}

	/**
	 * Always animates. playTrack and onPlayClicked use this form to start playback from the
	 * callback.
	 */
	private void configurePlayer(TrackAdapter track, boolean forPlayback, OnConfigurationComplete callback) {
		final boolean animate = true;
		configurePlayer(track, forPlayback, animate, callback);
	}

	private void configurePlayer(TrackAdapter track, boolean forPlayback, boolean animate, OnConfigurationComplete callback) {

		final boolean isYoutube = MainRepository.Modules.isYoutubeTrack(track);
		// Only a YouTube track that is about to play forces the minimized player up to the compact
		// size.
		if (isYoutube && forPlayback) {
			// a youtube video needs a visible player, so leave the minimized state
			if (isMinimized()) {
				showCompactPlayer();
			}
		}

		showPlayer(isYoutube ? PLAYER_YOUTUBE : PLAYER_AUDIO, animate, new OnConfigurationComplete() {
			@Override
			public void onComplete() {
				((PlayerBaseActivity)getActivity()).setRequiresAnchor(isYoutube);
				if(callback != null) callback.onComplete();
			}
		});
	}

	/**
	 * Sentinel compared with statusColorBefore in onSlide.
	 */
	private static final int NOT_INITIALIZED = -1;
	private static final int PLAYER_AUDIO = 0, PLAYER_YOUTUBE = 1;

	private void attachYoutubePlayer(final FrameLayout container) {
		YoutubeModule youtube = MainRepository.Modules.getYoutube();
		if(youtube != null)
			youtube.attachPlayer(container);
	}

	private void detachYoutubePlayer(final FrameLayout container) {
		YoutubeModule youtube = MainRepository.Modules.getYoutube();
		if(youtube != null)
			youtube.detachPlayer(container);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registered here and removed in onStop, so color changes reach the mini button only while
		// the fragment is started.
		ColorViewModel.getInstance().addOnPropertyChangedCallback(propertyChangedCallback);
	}

	@Override
	public void onResume() {
		super.onResume();
		adapter.onResume();
		// The YouTube player is attached to this container only between onResume and onPause.
		attachYoutubePlayer(youTubeContainer);
		mOrientationListener.enable();
		// Reconnects each time the fragment resumes, because onStop drops the session controller.
		connectToSession();
	}

	@Override
	public void onPause() {
		adapter.onPause();
		// Stops polling while hidden. It restarts only when setIsPlaying(true) runs again.
		mUpdateProgressRoutine.stopRoutine();
		detachYoutubePlayer(youTubeContainer);
		mOrientationListener.disable();
		super.onPause();
	}

	@Override
	public void onStop() {
		ColorViewModel.getInstance().removeOnPropertyChangedCallback(propertyChangedCallback);
		if(sessionController != null) {
			// Destroyed and cleared here, so playTrack calls between onStop and the next
			// connection become pending.
			sessionController.destroy();
			sessionController = null;
		}
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(mMediaBrowser != null) {
			mMediaBrowser.disconnect();
		}

		if(mOrientationListener != null) {
			mOrientationListener.disable();
			mOrientationListener = null;
		}
	}



	AnimatorSet setRightOut = (AnimatorSet) AnimatorInflater.loadAnimator(AutobeatApp.getContext(), R.animator.card_flip_right_out);
	AnimatorSet setRightIn = (AnimatorSet) AnimatorInflater.loadAnimator(AutobeatApp.getContext(), R.animator.card_flip_right_in);

	private final Observable.OnPropertyChangedCallback propertyChangedCallback = new Observable.OnPropertyChangedCallback(){
		@Override
		public void onPropertyChanged(Observable observable, int i) {
			// Only the mini player controls color is applied. Other theme properties are handled
			// by the bound layout.
			if(i == BR.miniplayerControlsColor) {
				mPlayBtnMini.setColor(ColorViewModel.getInstance().miniplayerControlsColor);
			}
		}
	};

	/**
	 * Starts as the audio player, so the first YouTube track causes a real switch while the first
	 * audio track completes at once.
	 */
	int currentPlayer = PLAYER_AUDIO;

	private void showPlayer(final int whichplayer, boolean animate, final OnConfigurationComplete callback) {

		final boolean showYoutube = whichplayer == PLAYER_YOUTUBE;
		// Switching to audio hides the YouTube view immediately, while switching to YouTube shows
		// it only after completion.
		if(!showYoutube) model.setYoutubeVisible(showYoutube);

		// When the requested player is already current, the callback runs and the visibility flag
		// is left as it is.
		if(currentPlayer == whichplayer) {
			callback.onComplete();
			return;
		} else {
			// A real switch clears any loading indicator left from a playback source change.
			model.setIsLoading(false);
		}

		boolean flip = animate && false; // card flip animation is currently disabled

		if(flip) {

			setRightIn.setTarget(showYoutube ? mPlayerYoutube : mPlayerAudio);
			setRightOut.setTarget(showYoutube ? mPlayerAudio : mPlayerYoutube);

			setRightIn.start();
			setRightOut.start();

			final int delay = getResources().getInteger(R.integer.card_flip_time_full) + 150;
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					callback.onComplete();
					model.setYoutubeVisible(showYoutube);
				}
			}, delay);

		} else {
			callback.onComplete();
			model.setYoutubeVisible(showYoutube);
		}

		// Recorded even when the completion is delayed, so a second call during the delay
		// completes immediately.
		currentPlayer = whichplayer;
	}

	/**
	 * Used on the main panel: a tap does nothing, swipe left skips forward and swipe right goes
	 * back.
	 */
	private OnSwipeTouchListener swipeListener = new OnSwipeTouchListener(getContext()) {
		@Override
		public void onClick(View v) { }
		@Override
		public void onLongClick(View v) { }
		@Override
		public void onSwipeLeft() {
			onNextClicked();
		}
		@Override
		public void onSwipeRight() {
			onPreviousClicked();
		}
	};

	/**
	 * Used on the mini player: the same swipes as the main panel, and a tap expands the player.
	 */
	private OnSwipeTouchListener swipeTapListener = new OnSwipeTouchListener(getContext()) {
		@Override
		public void onClick(View v) { model.expandClicked(v); }
		@Override
		public void onLongClick(View v) { }
		@Override
		public void onSwipeLeft() {
			onNextClicked();
		}
		@Override
		public void onSwipeRight() {
			onPreviousClicked();
		}
	};

	private void initSwipeListener(View root) {
		FrameLayout touchView = (FrameLayout) root.findViewById(R.id.touchOverlay);
		touchView.setOnTouchListener(new OnSwipeTouchListener(getContext()) {
			@Override
			public void onClick(View v) {
				// A tap while the overlay controls are showing toggles play. Otherwise it only
				// reveals them, since hideControlsDelayed first makes them visible and then
				// restarts the hide timer.
				if(fakeToolbarControls.getVisibility() == View.VISIBLE) {
					model.playClicked(v);
					hideControlsDelayed();
				} else {
					hideControlsDelayed();
				}
			}

			@Override
			public void onSwipeLeft() {
				onNextClicked();
			}

			public void onSwipeRight() {
				onPreviousClicked();
			}
		});

		final ImageView imageContainer = (ImageView) root.findViewById(R.id.cover_image_view);
		imageContainer.setOnTouchListener(new OnSwipeTouchListener(getContext()) {
			@Override
			public void onClick(View v) {
				if(fakeToolbarControls.getVisibility() == View.VISIBLE) {
					model.playClicked(v);
					hideControlsDelayed();
				} else {
					hideControlsDelayed();
				}
			}

			@Override
			public void onSwipeLeft() {
				onNextClicked();
			}

			public void onSwipeRight() {
				onPreviousClicked();
			}
		});

		mainPlayer.setOnTouchListener(swipeListener);
		miniPlayer.setOnTouchListener(swipeTapListener);
	}

	public void onCastDeviceDetected() {
		model.setIsCastAvailable(true);
	}

	public void onCastDeviceLost() {
		model.setIsCastAvailable(false);
	}

	int yt_player_min_width = 220;
	int yt_player_min_height = 110;
	int paddingLR = 8;
	int paddingTB = 4;
	/**
	 * The minimum width adds the left padding once, because onSlide sets no right padding. The
	 * minimum height adds top and bottom padding.
	 */
	int width_min = (int)ez.pxFromDp(yt_player_min_width + paddingLR * 1);
	int height_min = (int)ez.pxFromDp(yt_player_min_height + paddingTB * 2);
	float height_max = ez.getPixel(R.dimen.flexible_space_image_height);
	int statusColorBefore = ez.getColor(R.color.colorPrimaryDark);

	/**
	 * progress is the raw slide fraction and progressAdjusted scales the card size. Any value
	 * below 0.99 clears the expanded flag, which onExpanded sets again.
	 */
	public void onSlide(float progress, float progressAdjusted) {

		if(progress < 0.99f) {
			model.setIsExpanded(false);
		}

		int width_max = mPlayerContainer.getWidth();

		// Scales the card with the slide and never shrinks it below the minimum video size. For
		// example, a width of 1080 px at progressAdjusted 0.5 gives 540 px, unless width_min is
		// larger.
		float width_rel = Math.max(width_max * progressAdjusted, width_min);
		float height_rel = Math.max(height_max * progressAdjusted, height_min);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)width_rel,(int) height_rel);
		// Padding goes from its full dp value when collapsed to 0 when fully expanded. For
		// example, at progress 0.75, 4 dp becomes 1 dp before conversion to pixels.
		int paddingTBpx = (int) (ez.pxFromDp(paddingTB)*(1-progress));
		int paddingLRpx = (int) (ez.pxFromDp(paddingLR)*(1-progress));
		container.setPadding(paddingLRpx, paddingTBpx, 0, paddingTBpx);
		container.setLayoutParams(params);

		float alpha = 1-progress;

		// Applies the toolbar color to the status bar only when the primary dark color resolved to
		// neither the sentinel nor 0.
		if(statusColorBefore != NOT_INITIALIZED &&
				statusColorBefore != 0 ) {
			ez.setStatusBarColor(ColorViewModel.getInstance().getToolbarColor());
		}

	}

	public void onExpanded() {
		model.setIsExpanded(true);
		ez.setStatusBarColor(ez.getColor(R.color.transparent));
		hideControlsDelayed();
	}

	private void hideControlsDelayed() {
		hideControlsDelayed(2000);
	}

	Handler animationHandler = new Handler();

	/**
	 * Makes the overlay fully visible and opaque, cancels any earlier pending hide on this
	 * handler, and schedules a new one. Controls fade only if playback is still running when the
	 * delay ends.
	 */
	private void hideControlsDelayed(int milliseconds) {

		fakeToolbarControls.setVisibility(View.VISIBLE);
		fakeToolbarControls.setAlpha(1f);

		if(SettingsHelper.displayQuickFindButton()) {
			yellowButton.setVisibility(View.VISIBLE);
			yellowButton.setAlpha(1f);
		}

		animationHandler.removeCallbacksAndMessages(null);
		animationHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (model.isPlaying) {
					fadeOutAndHide(fakeToolbarControls);
					if(SettingsHelper.displayQuickFindButton()) {
						fadeOutAndHide(yellowButton);
					}
				}
			}
		}, milliseconds);
	}

	/**
	 * Fades the view over 1500 ms and then sets it to GONE, so it no longer takes taps until
	 * hideControlsDelayed shows it again.
	 */
	private void fadeOutAndHide(final View view) {

		Animation fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		fadeOut.setDuration(1500);

		fadeOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.GONE);
			}
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}
		});

		view.startAnimation(fadeOut);
	}

	protected void pause() {
		sessionController.pause();
	}

	protected void onPreviousClicked() {
		sessionController.previous();
	}

	protected void onNextClicked() {
		sessionController.next();
	}

	/**
	 * An anchored host goes straight to the full player. Otherwise the compact size is shown as a
	 * user request.
	 */
	protected void onExpandClicked() {
		PlayerContainer pc = (PlayerContainer) getActivity();
		if(pc.isAnchored()) {
			pc.showFullPlayer();
		} else {
			pc.showMacroPlayer(true);
		}
	}

	/**
	 * Unlike onBackClicked, this respects canBeMinimized, so a playing YouTube track keeps the
	 * player open.
	 */
	protected void onMinimizeClicked() {
		if(canBeMinimized()) {
			((PlayerContainer) getActivity()).minimize(true);
		}
	}

	protected void onFavClicked() {

		// Sends the already toggled value. On failure, the toggle is reverted so the heart matches
		// the stored state.
		MainRepository.Tracks.setIsFavorite(getCurrentTrack(), model.isFav)
				.execute(getContext(), new OperationListener<AutobeatMetaInfoAdapter>() {
					@Override
					public void onSuccess(AutobeatMetaInfoAdapter autobeatMetaInfoAdapter) {

					}
					@Override
					public void onFailure(Throwable error) {
						model.setIsFav(!model.isFav);
						ezToast.showToast(R.string.feedback_operation_failed);
					}
				});

	}

	protected void onShowFullscreenPlayerClicked() {
		FullscreenPlayerActivity.showPlayer();
	}

	/**
	 * Pauses, shows loading and looks up the track's counterpart from the other source. A null
	 * result is routed to onFailure, so both paths clear the loading state.
	 */
	protected void onChangePlaybackSourceClicked() {
		TrackAdapter track = getCurrentTrack();
		if(track != null) {
			if (model.isPlaying) {
				pause();
			}
			model.setIsLoading(true);

			OperationListener<TrackAdapter> listener = new OperationListener<TrackAdapter>() {
				@Override
				public void onSuccess(TrackAdapter result) {
					model.setIsLoading(false);
					if(result == null) {
						onFailure(new IllegalArgumentException("result is null"));
					} else {
						Log.e("found track : %s", result.getTitle());
						playTrack(result);
					}
				}
				@Override
				public void onFailure(Throwable e) {
					model.setIsLoading(false);
					Log.e(e, "onChangePlaybackSourceClicked() failed");
					ezToast.showToast(R.string.feedback_operation_failed);
				}
			};

			if(MainRepository.Modules.isYoutubeTrack(track)) {
				// youtube id track, should load audio
				MainRepository.Tracks.getTrackForYoutube(track).execute(AutobeatApp.getCurrentActivity(), listener);
			} else {
				// audio, should load youtube
				MainRepository.Tracks.getYoutubeForTrack(track).execute(AutobeatApp.getCurrentActivity(), listener);
			}
		}
	}

	protected void onSubtitleClicked() {
		DetailActivity.showArtistView(getCurrentTrack());
	}

	protected void onBackClicked() {
		((PlayerContainer) getActivity()).minimize(true);
	}

	protected void onQueueClicked() {
		ContextMenuDialog dialogFragment = new ContextMenuDialog();
		dialogFragment.show(AutobeatApp.getCurrentActivity().getSupportFragmentManager(), "dialog_tag");
	}

	protected void onAddClicked() {
		// addClicked has already flipped model.isAdded, so this holds the state before the tap. A
		// track that was not in the library is added, and one that was is removed.
		boolean _isAdded = !model.isAdded;

		TrackAdapter track = getCurrentTrack();
		if(!_isAdded) {
			MainRepository.Tracks.addToLibrary(track, true).executeBlocking(AutobeatApp.getCurrentActivity());
		} else {
			MainRepository.Tracks.removeFromLibrary(track).executeBlocking(AutobeatApp.getCurrentActivity());
		}
	}

	/**
	 * The model modes 0, 1 and 2 are sent to the session as REPEAT_ALL, REPEAT and SHUFFLE. When
	 * fromUser is false, the constant stays REGULAR.
	 */
	private void onModeChanged(int mode, boolean fromUser) {

		// Stays REGULAR unless the change came from the user and the mode is 0, 1 or 2.
		int mode_constant = ModeType.REGULAR;

		if(fromUser) {
			String mode_message = "";
			if(mode == 0) {
				mode_message = ez.getString(R.string.mode_repeat_all);
				mode_constant = ModeType.REPEAT_ALL;
			}
			if(mode == 1) {
				mode_message = ez.getString(R.string.mode_repeat_one);
				mode_constant = ModeType.REPEAT;
			}
			if(mode == 2) {
				mode_message = ez.getString(R.string.mode_shuffle);
				mode_constant = ModeType.SHUFFLE;
			}
			ezToast.showToast(String.format(ez.getString(R.string.mode_changed_base), mode_message));
		}

		sessionController.setMode(mode_constant);
	}

	/**
	 * Without a session, the track is parked and played by connectToSession. Otherwise the UI is
	 * updated first, and the session is asked to play only after the matching player view is
	 * configured.
	 */
	public void playTrack(final TrackAdapter track) {
		if(sessionController == null) {
			pendingTrack = track;
			return;
		}
		model.updateTrackInfo(track);
		configurePlayer(track, true, new OnConfigurationComplete() {
			@Override
			public void onComplete() {
				sessionController.playTrack(track);
			}
		});
	}

	/**
	 * playClicked has already toggled the model, so false here means the user asked to pause.
	 * Playing a known track first configures its player view. If no track is known, play is sent
	 * directly.
	 */
	protected void onPlayClicked() {
		if(!model.isPlaying) {
			pause();
		} else {

			final TrackAdapter track = getCurrentTrack();
			if(track != null) {
				configurePlayer(track, true, new OnConfigurationComplete() {
					@Override
					public void onComplete() {
						sessionController.play();
					}
				});
			} else {
				sessionController.play();
			}
		}
	}

	private void activateShuffle() {
		// Mode 2 is the value modeClicked and onModeChanged treat as shuffle.
		final int SHUFFLE_MODE = 2;
		model.setMode(SHUFFLE_MODE);
		onModeChanged(SHUFFLE_MODE, true);
	}

	public void shuffle() {
		activateShuffle();
		// playClicked flips the model to playing and then calls onPlayClicked, which starts
		// playback of the current track.
		if(!model.isPlaying) {
			model.playClicked(null);
		}
	}
}
