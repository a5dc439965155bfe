/*
 * Runs the app's media playback service. It builds a MediaSessionCompat and a PlaybackController
 * that starts on a LocalPlayback, and it registers routes on the ReSync file server that serve
 * track JSON, audio files and cover files read from the database. When a Cast session starts, the
 * Cast listener hands playback to a CastPlayback, and when the session ends it hands playback back
 * to a LocalPlayback, carrying over the position and media id through switchToPlayer. The service
 * is promoted with startForegroundService when playback starts. A single DelayedStopHandler calls
 * stopSelf STOP_DELAY ms after playback stops or a start command arrives, unless something is
 * playing by then.
 */
package com.brilalia.autobeat.playback;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.session.MediaButtonReceiver;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.media.MediaRouter;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.SettingsHelper;
import com.brilalia.autobeat.activities.AutobeatActivity;
import com.brilalia.autobeat.events.AutobeatEvents;
import com.brilalia.autobeat.generated.LightDB;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.lockscreen.LockscreenManager;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.modules.SDK.Playback.IPlayback;
import com.brilalia.autobeat.notification.MediaNotificationManager;
import com.brilalia.autobeat.playback.cast.CastPlayback;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.autobeat.utils.SimpleListener.SessionManagerListenerSimple;
import com.brilalia.resynclib.ReSync;
import com.brilalia.resynclib.webserver.FileServer;
import com.brilalia.sqlight.Mapper.EntityCursorConverter;
import com.brilalia.sqlight.Mapper.TypedCursor;
import com.brilalia.sqlight.Queries.Query;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Subscription;

import timber.log.Timber;

public class MusicService extends MediaBrowserServiceCompat implements PlaybackController.PlaybackServiceCallback {

	/**
	 * Extra key holding the command of an ACTION_CMD intent; onStartCommand compares it with
	 * CMD_PAUSE, CMD_STOP_CASTING and CMD_RESTART.
	 */
	public static final String CMD_NAME = "CMD_NAME";
	public static final String CMD_PAUSE = "CMD_PAUSE";
	/**
	 * Intent action that sends onStartCommand into its command branch; any other action goes to
	 * handleAction.
	 */
	public static final String ACTION_CMD = "com.brilalia.android.autobeat.ACTION_CMD";
	public static final String CMD_STOP_CASTING = "CMD_STOP_CASTING";
	public static final String CUSTOM_ACTION_FAVORITE_CHANGED = "fav_changed";
	public static final String CUSTOM_ACTION_MODE_CHANGED = "mode_changed";
	public static final String MODE_CHANGED = "mode_changed_event";
	public static final String CUSTOM_METADATA_TRACK_SOURCE = "__SOURCE__";
	public static final String SERVICE_INITIALIZED = "service_init_event";
	public static final String SERVICE_RESTARTED = "service_restarted_event";
	public static final String CUSTOM_METADATA_COVER_TYPE = "__COVER_TYPE__";

	// Extra on MediaSession that contains the Cast device name currently connected to
	public static final String EXTRA_CONNECTED_CAST = "com.brilalia.android.autobeat.CAST_NAME";
	public static final String EXTRA_TRACK = "com.brilalia.android.autobeat.track";
	public static final String SESSION_CHANGED = "session_changed_event";

	public static final String CMD_INIT = "CMD_INIT";
	public static final String CMD_RESTART = "CMD_RESTART";
	// Delay stopSelf by using a handler.
	private static final int STOP_DELAY = 30000;
	public static final String MEDIA_ID_EMPTY_ROOT = "__EMPTY_ROOT__";
	public static final String MEDIA_ID_ROOT = "__ROOT__";
	public static final String MEDIA_ID_MUSICS_BY_GENRE = "__BY_GENRE__";
	public static final String MEDIA_ID_MUSICS_BY_SEARCH = "__BY_SEARCH__";
	private static final String MEDIA_SESSION_LOG_TAG = "autobeat_service_ms";
	private static MediaSessionCompat.Token mSessionToken;
	private MediaNotificationManager mMediaNotificationManager;

	private Subscription mPlaybackSubscription;


	/**
	 * One handler shared by every start and stop path. Each path clears the queue before posting,
	 * so at most one delayed stop is pending at a time.
	 */
	private final DelayedStopHandler mDelayedStopHandler = new DelayedStopHandler(this);
	private boolean mDestroyed = false;
	private boolean mIsConnectedToCar;
	/**
	 * Set by preparePlayback once it has started the service, and cleared by the delayed stop.
	 */
	private boolean mServiceStarted;
	private MediaRouter mMediaRouter;
	private SessionManager mCastSessionManager;
	private PlaybackController mPlaybackController;
	private BroadcastReceiver mCarConnectionReceiver;

	private MediaSessionCompat mSession;
	/**
	 * Kept for the session's lifetime. The Cast listener edits it and calls setExtras again so
	 * controllers see the change to EXTRA_CONNECTED_CAST.
	 */
	private Bundle mSessionExtras;
	private String mCurrentPlaying;

	/**
	 * Creates the session and publishes its token to browser clients. It must run before the
	 * PlaybackController is built in onCreate, because the controller receives mSession.
	 */
	private void initMediaSession() {
		MediaSessionCompat.fromMediaSession(this, mSession);
		mSession = new MediaSessionCompat(this, MEDIA_SESSION_LOG_TAG);
		setSessionToken(mSession.getSessionToken());


		// Makes the session receive media buttons and transport controls; onStartCommand forwards
		// media-button intents to it through MediaButtonReceiver.handleIntent.
		mSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

		mSession.addOnActiveChangeListener(new MediaSessionCompat.OnActiveChangeListener() {
			@Override
			public void onActiveChanged() {
				Log.e("session active state changed to active? : %b", mSession.isActive());
			}
		});


		Context context = getApplicationContext();
		Intent intent = new Intent(context, AutobeatActivity.class);
		// With FLAG_UPDATE_CURRENT, a later request with the same code 99 and an equal intent
		// reuses this PendingIntent and replaces its extras.
		PendingIntent pi = PendingIntent.getActivity(context, 99 /*request code*/,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		mSession.setSessionActivity(pi);

		mSessionExtras = new Bundle();
		mSession.setExtras(mSessionExtras);
	}

	@Override
	public void onPlaybackStateUpdated(PlaybackStateCompat newState) {
		int state = newState.getState();
		if (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED) {
			mMediaNotificationManager.startNotification();
		}
	}


	@Override
	public void onNotificationRequired() {
		mMediaNotificationManager.startNotification();
	}


	@Override
	public void onPlaybackStart() {
		// A NoSuchMethodError from setActive is swallowed so the rest of the start sequence still
		// runs.
		try {
			mSession.setActive(true);
		} catch (NoSuchMethodError ignored) {
		}

		mDelayedStopHandler.removeCallbacksAndMessages(null);

		// The service needs to continue running even after the bound client (usually a
		// MediaController) disconnects, otherwise the music playback will stop.
		// Calling startService(Intent) will keep the service running until it is explicitly killed.
		Intent intent = new Intent(getApplicationContext(), MusicService.class);
		// ContextCompat uses startForegroundService on Android 8.0 and later, and startService on
		// older versions.
		ContextCompat.startForegroundService(this, intent);
	}

	@Override
	public void onPlaybackStop() {
		mSession.setActive(false);
		// Reset the delayed stop handler, so after STOP_DELAY it will be executed again,
		// potentially stopping the service.
		mDelayedStopHandler.removeCallbacksAndMessages(null);
		mDelayedStopHandler.sendEmptyMessageDelayed(0, STOP_DELAY);
		stopForeground(true);
	}

	/**
	 * Any exception here is caught in onCreate. mCastSessionManager can then stay null, which
	 * onDestroy checks.
	 */
	private void initCastManager() {
		mCastSessionManager = CastContext.getSharedInstance(this).getSessionManager();
		mCastSessionManager.addSessionManagerListener(mCastSessionManagerListener, CastSession.class);
		mMediaRouter = MediaRouter.getInstance(getApplicationContext());
	}

	/**
	 * On start it publishes the device name, routes the session through MediaRouter and switches
	 * to CastPlayback with resume. On end it clears the name and switches back to LocalPlayback.
	 */
	SessionManagerListener mCastSessionManagerListener = new SessionManagerListenerSimple<CastSession>() {

		@Override
		public void onSessionStarted(CastSession session, String sessionId) {
			String deviceName = mCastSessionManager.getCurrentCastSession().getCastDevice().getFriendlyName();
			mSessionExtras.putString(EXTRA_CONNECTED_CAST, deviceName);
			mSession.setExtras(mSessionExtras);

			// The Cast player is given the host of the ReSync file server whose /stream and /image
			// routes are registered in onCreate.
			IPlayback playback = new CastPlayback(ReSync.getInstance().getFileserverHost(), MusicService.this);
			mMediaRouter.setMediaSessionCompat(mSession);
			switchToPlayer(playback, true);
		}

		@Override
		public void onSessionEnded(CastSession session, int error) {
			Timber.d("onDisconnected");

			mSessionExtras.remove(EXTRA_CONNECTED_CAST);
			mSession.setExtras(mSessionExtras);

			IPlayback playback = new LocalPlayback(MusicService.this);
			// Whether local playback continues after disconnect comes from the user setting, not
			// from the old state alone.
			switchToPlayer(playback, SettingsHelper.continueLocalPlaybackOnCastDisconnect());
			mMediaRouter.setMediaSessionCompat(null);
		}
	};

	private void initCarConnectionReceiver() {
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Timber.e("--------------------------------MusicService onCreate() -------------------------------------");

		// Playback always begins locally; a Cast session replaces this player later through
		// switchToPlayer.
		IPlayback mPlayback = new LocalPlayback(this);


		initMediaSession();


		ReSync resync = ReSync.getInstance();
		resync.startServer(this);

		// Returns, as JSON, the tracks whose service_id equals the tid parameter; the cursor is
		// cast to EntityCursorConverter to serialize it.
		resync.server.addHandler("/track", new FileServer.RouteHandler() {
			@Override
			public JSONObject get(Map<String, String> params) {
				String trackId = params.get("tid");
				Query q = Query.newWhere("service_id", Query.EQUAL, trackId);
				TypedCursor<TrackAdapter> result = LightDB.Tracks.getAll(q).executeBlocking(MusicService.this);
				return ((EntityCursorConverter) result).toJSON();
			}
		});

		// Same as /track but with no filter, so every stored track is returned.
		resync.server.addHandler("/tracks", new FileServer.RouteHandler() {
			@Override
			public JSONObject get(Map<String, String> params) {
				TypedCursor<TrackAdapter> result = LightDB.Tracks.getAll().executeBlocking(MusicService.this);
				return ((EntityCursorConverter) result).toJSON();
			}
		});

		// Resolves the track parameter to a stored track and serves the file at its source path,
		// treating that value as a local file path.
		resync.server.addHandler("/stream", new FileServer.RouteHandler() {
			@Override
			public File getFile(Map<String, String> params) {
				String trackId = params.get("track");
				TrackAdapter track =  MainRepository.Tracks.get(trackId).executeBlocking(MusicService.this);
				File file =  new File(track.getSource());
				return file;
			}
		});

		// Like /stream, but serves the file named by the track's cover URL, which is also used as
		// a local path.
		resync.server.addHandler("/image", new FileServer.RouteHandler() {
			@Override
			public File getFile(Map<String, String> params) {
				String trackId = params.get("track");
				TrackAdapter track =  MainRepository.Tracks.get(trackId).executeBlocking(MusicService.this);
				File file =  new File(track.getCoverUrl());
				return file;
			}
		});


		mPlaybackController = new PlaybackController(mSession, mPlayback, this);
		mMediaNotificationManager = new MediaNotificationManager(this);

		// Cast is set up only when Play services report SUCCESS; any other result leaves the Cast
		// fields null.
		int isPlayServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);

		if (isPlayServicesAvailable == ConnectionResult.SUCCESS) {
			try {
				initCastManager();
			} catch (Exception e) {
				Timber.e(e, "cast manager exception");
			}
		}
		initCarConnectionReceiver();

		mDestroyed = false;

		AutobeatEvents.publish(AutobeatEvents.SERVICE_INITIALIZED);
		Timber.d("--------------------------------MusicService onCreate() DONE -------------------------------------");

	}

	private void preparePlayback() {
		mDelayedStopHandler.removeCallbacksAndMessages(null);
		if (!mServiceStarted) {
			Timber.v("Starting service");
			// The MusicService needs to keep running even after the calling MediaBrowser
			// is disconnected. Call startService(Intent) and then stopSelf(..) when we no longer
			// need to play media.
			Intent intent = new Intent(getApplicationContext(), MusicService.class);
			intent.setAction(ACTION_CMD);
			intent.putExtra(CMD_NAME, MusicService.CMD_RESTART);

			ContextCompat.startForegroundService(this, intent);
			mServiceStarted = true;
		}

		if (!mSession.isActive()) {
			mSession.setActive(true);

		}
	}


	/**
	 * Reads the state, position and media id from the controller, stops the current playback with
	 * stop(false), seeds the new player with those values and installs it, then restores the old
	 * state. For example, playing at position 42000 with resumePlaying true gives a new player
	 * started at 42000 and then play(); paused, buffering or connecting gives pause().
	 */
	private void switchToPlayer(IPlayback playback, boolean resumePlaying) {
		if (playback == null) {
			throw new IllegalArgumentException("Playback cannot be null");
		}

		// suspend current playback until switched
		int oldState = mPlaybackController.getState();
		int pos = mPlaybackController.getCurrentPosition();
		String currentMediaId = mPlaybackController.getCurrentMediaId();

		Log.d("Current position from %s is %s", playback, pos);
		Log.d("old playback state was %d", oldState);

		mPlaybackController.stop(false);
		// A negative position is clamped, so -1 becomes 0 before it is handed to the new player.
		if (pos < 0) {
			pos = 0;
		}

		playback.setCurrentStreamPosition(pos);
		playback.setCurrentMediaId(currentMediaId);
		playback.start();

		if (playback instanceof CastPlayback) {
			Log.e("initialize cast playback");
		}

		mPlaybackController.setPlayback(playback);

		switch (oldState) {
			case PlaybackStateCompat.STATE_CONNECTING:
			case PlaybackStateCompat.STATE_BUFFERING:
			case PlaybackStateCompat.STATE_PAUSED:
				mPlaybackController.pause();
				break;
			case PlaybackStateCompat.STATE_PLAYING:
				// resumePlaying is true on Cast start and on Cast end follows the
				// continueLocalPlaybackOnCastDisconnect setting.
				if (resumePlaying) {
					mPlaybackController.play();
				} else if (!resumePlaying) {
					mPlaybackController.pause();
				} else {
					mPlaybackController.stop(true);
				}
				break;
			case PlaybackStateCompat.STATE_NONE:
				break;
			// Other states, such as stopped or error, are only logged; the new player stays as
			// start() left it.
			default:
				Timber.d("Default called. Old state is %s", oldState);
		}
	}

	@Override
	public void onDestroy() {
		Timber.e(new Throwable(), "xxx onDestroy");
		LockscreenManager.attachedToService(this, false);
		mPlaybackController.onDestroy();

		mMediaNotificationManager.stopNotification();

		if (mPlaybackSubscription != null) {
			mPlaybackSubscription.unsubscribe();
		}

		unregisterCarConnectionReceiver();

		try {
			if (mCastSessionManager != null) {
				mCastSessionManager.removeSessionManagerListener(mCastSessionManagerListener, CastSession.class);
			}
		} catch (Exception e) {
			Timber.e(e, "cast manager exception");
		}
		ReSync resync = ReSync.getInstance();
		resync.stopServer();

		// Always release the MediaSession to clean up resources
		// and notify associated MediaController(s).
		mPlaybackController = null;
		mDestroyed = true;
		mDelayedStopHandler.removeCallbacksAndMessages(null);
		mSession.release();
	}


	/**
	 * An IllegalArgumentException from unregisterReceiver is caught, so teardown continues when
	 * the receiver is not registered.
	 */
	private void unregisterCarConnectionReceiver() {
		try {
			unregisterReceiver(mCarConnectionReceiver);
		} catch (IllegalArgumentException ignored) {
			// Receiver not registered
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		MediaButtonReceiver.handleIntent(mSession, intent);
		LockscreenManager.attachedToService(this, true);

		if (intent != null) {
			String action = intent.getAction();
			String command = intent.getStringExtra(CMD_NAME);
			Timber.d("received intent %s command: %s", action, command);
			if (ACTION_CMD.equals(action)) {
				// Pauses only when the controller exists and is playing; otherwise the command is
				// ignored.
				if (CMD_PAUSE.equals(command)) {
					if (mPlaybackController != null) {
						if (mPlaybackController.isPlaying()) {
							mPlaybackController.onPause();
						}
					}

				} else if (CMD_STOP_CASTING.equals(command)) {
					// Ending the session makes the Cast framework call onSessionEnded above, which
					// switches back to LocalPlayback.
					mCastSessionManager.endCurrentSession(true);
				} else if (CMD_RESTART.equals(command)) {
					// Only publishes an event; this command is what preparePlayback sends when it
					// starts the service.
					AutobeatEvents.publish(AutobeatEvents.SERVICE_RESTARTED);
				}
			} else {
				handleAction(action);
			}
		}


		// Reset the delay handler to enqueue a message to stop the service if nothing is playing.
		mDelayedStopHandler.removeCallbacksAndMessages(null);
		mDelayedStopHandler.sendEmptyMessageDelayed(0, STOP_DELAY);
		return START_NOT_STICKY;
	}

	private void handleAction(String action) {

	}

	/**
	 * Returns false once onDestroy has nulled the controller.
	 */
	public boolean isPlaying() {
		return mPlaybackController != null && mPlaybackController.isPlaying();
	}

	/**
	 * Returns the PendingIntent that initMediaSession set to open AutobeatActivity.
	 */
	public PendingIntent getSessionActivity() {
		return mSession.getController().getSessionActivity();
	}

	@Nullable
	@Override
	public MediaBrowserServiceCompat.BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
		return new BrowserRoot(getString(R.string.app_name), null);
	}

	@Override
	public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
		// detach() tells the framework the result will be supplied later instead of during this
		// call.
		result.detach();
	}

	/**
	 * A simple handler that stops the service if playback is not active (playing)
	 */
	private static class DelayedStopHandler extends Handler {
		/**
		 * Holds the service weakly so queued messages do not keep a destroyed service reachable.
		 */
		private final WeakReference<MusicService> mWeakReference;

		private DelayedStopHandler(MusicService service) {
			mWeakReference = new WeakReference<>(service);
		}

		@Override
		public void handleMessage(Message msg) {
			MusicService service = mWeakReference.get();
			if (service != null && service.mPlaybackController != null) {
				if (service.mPlaybackController.isPlaying()) {
					Timber.d("Ignoring delayed stop since the media player is in use.");
					return;
				}
				Timber.d("Stopping service with delay handler.");
				service.stopSelf();
				service.mServiceStarted = false;
			}
		}
	}
}
