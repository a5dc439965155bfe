/*
 * Drives playback through a native YouTube player instance that may be null or unusable at any
 * moment. Commands such as play, pause, seek and load are wrapped in an IPlayerCall and routed
 * through safeCall. If a live player without an error exists, the call runs at once; otherwise
 * callAfterInit queues it and rebuilds the player, then replays the triggering call and the queue
 * once onReady delivers the new instance. The shared state is mYoutubePlayer, the calls queue, the
 * isInitializing flag, and the inherited lastPlayed, loadedCallback and isInErrorState. Each track
 * load picks one of two load strategies at random.
 */
package com.brilalia.autobeat.modules.YouTube.NativeView.Playback;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YoutubeFragment;
import com.brilalia.autobeat.modules.SDK.IModuleHost;
import com.brilalia.autobeat.modules.YouTube.YoutubePlaybackBase;
import com.brilalia.autobeat.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class YoutubePlayback extends YoutubePlaybackBase {
    YouTubePlayer mYoutubePlayer;
    YoutubeFragment fakeFragment;
    private final IModuleHost host;
    /**
     * True while a re-initialization is in flight; calls made during that time are queued instead
     * of starting another one.
     */
    boolean isInitializing = false;

    public YoutubePlayback(YoutubeFragment youtubeFakeFragment, IModuleHost host) {
        this.host = host;
        fakeFragment=youtubeFakeFragment;
    }

    private void initPlayer(YouTubePlayer youTubePlayer) {
        youTubePlayer.setPlayerStateChangeListener(playbackStateChangedListener);
        youTubePlayer.setPlaybackEventListener(playbackEventListener);
    }

    @Override
    public void tryRecoverFromError() {
        // Captured before pausing, because pause changes isPlaying; only a player that was playing
        // is reloaded, at the position read after the pause.
        boolean wasPlaying = mYoutubePlayer != null && mYoutubePlayer.isPlaying();
        if (mYoutubePlayer != null) {
            mYoutubePlayer.pause();
        }
        if (wasPlaying) {
            play(lastPlayed, getCurrentStreamPosition());
        }
    }

    public void destroy() {
        if(mYoutubePlayer!=null){
            // Clearing the reference makes the next safeCall build a fresh player.
            mYoutubePlayer.release();
            mYoutubePlayer=null;
        }
        clearCallbacks();
    }

    /**
     * Calls that arrived during a re-initialization; onReady replays them in arrival order and
     * then clears them, while onError discards them.
     */
    List<IPlayerCall> calls = new ArrayList<>();

    private void safeCall(IPlayerCall callback) {
        // A null player or the base class's error flag means the current instance cannot be used,
        // so the call is deferred to a rebuilt player.
        if (mYoutubePlayer == null || isInErrorState) {
            callAfterInit(callback);
        }else{
            try {
                callback.call(mYoutubePlayer);
            } catch (java.lang.IllegalStateException ignored) {
                // player no longer usable: queue the call until it is re-initialized
                callAfterInit(callback);
            }
        }
    }

    private void callAfterInit(final IPlayerCall callback) {
        if (isInitializing) {
            calls.add(callback);
        } else {
            // Set before release and setup, so calls made in the meantime join the queue rather
            // than starting a second initialization.
            isInitializing = true;
            //reload player
            if (mYoutubePlayer != null) {
                mYoutubePlayer.release();
            }
            //re init it
            YouTubePlayerHelper.setupPlayerView(fakeFragment, new YouTubePlayerHelper.PlayerCallback() {
                @Override
                public void onReady(YouTubePlayer youTubePlayer) {
                    mYoutubePlayer = youTubePlayer;
                    // The style is set to CHROMELESS here, after the new player is received.
                    mYoutubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
                    initPlayer(mYoutubePlayer);
                    // The triggering call runs first and the queued calls run after it. For
                    // example, if seekTo triggers the rebuild and play arrives during it, seekTo
                    // runs before play.
                    callback.call(youTubePlayer);
                    for (IPlayerCall iplayerCall : calls) {
                        iplayerCall.call(youTubePlayer);
                    }

                    calls.clear();
                    isInitializing = false;
                }

                @Override
                public void onError(String error) {
                    host.getLogger().e(error);
                    // Queued calls are dropped, not retried; because the flag is reset, the next
                    // safeCall starts a new initialization.
                    calls.clear();
                    isInitializing = false;
                }
            });
        }
    }

    @Override
    public void start() {
        play();
    }

    @Override
    public void stop(boolean notifyListeners) {
        // The flag is cleared even if pause throws, so isPlaying reports false after stop.
        mIsPlaying = false;
        try {
            if (mYoutubePlayer != null) {
                mYoutubePlayer.pause();
            }
        } catch (IllegalStateException ignored2) {
        }
    }

    @Override
    public boolean isPlaying() {
        return mIsPlaying;
    }

    @Override
    public int getCurrentStreamPosition() {
        // Returns 0 when the player is null or unusable, because every exception is swallowed.
        try {
            return mYoutubePlayer.getCurrentTimeMillis();
        } catch (Exception ignored) {
        }
        return 0;
    }

    @Override
    public void setCurrentStreamPosition(int pos) {

    }

    @Override
    public void seekTo(final int pos_ms) {
        // The label records the argument, for example "seekTo( 5000 )" for 5000 ms.
        safeCall(new IPlayerCall("seekTo( " + pos_ms + " )") {
            @Override
            public void call(YouTubePlayer player) {
                _seekTo(player, pos_ms);
            }
        });
    }

    public void _seekTo(YouTubePlayer player, int pos_ms) {
        player.seekToMillis(pos_ms);
    }

    @Override
    public void play(final String source, final String mediaId) {
        if (source == null) {
            return;
        }

        // Computed before the call can be deferred, so it compares against lastPlayed as it is
        // now, not when a queued call finally runs.
        final boolean hasChanged = !source.equals(lastPlayed);


        safeCall(new IPlayerCall(String.format("play(final String source (%s), final String mediaId (%s))", source, mediaId)) {
            @Override
            public void call(YouTubePlayer player) {
                // A new source, or a player in error, is reloaded from position 0 and played; the
                // same source is resumed without reloading.
                if (hasChanged || isInErrorState) {
                    loadTrack(player, source, 0, true);
                } else {
                    _play(player);
                }
            }
        });
    }

    public void play(final String source, final int pos_ms) {
        // Always reloads the source at pos_ms and plays it, even if it is already loaded;
        // tryRecoverFromError uses this to resume at the saved position.
        safeCall(new IPlayerCall(String.format("play(final String source (%s), final int pos_ms(%d)) ", source, pos_ms)) {
            @Override
            public void call(YouTubePlayer player) {
                loadTrack(player, source, pos_ms, true);
            }
        });
    }

    public void loadTrack(final String source, final int pos_ms) {
        safeCall(new IPlayerCall(String.format("loadTrack(final String source (%s), final int pos_ms (%d)) ", source, pos_ms)) {
            @Override
            public void call(YouTubePlayer player) {
                loadTrack(player, source, pos_ms);
            }
        });
    }

    public void loadTrack(YouTubePlayer player, String source, int pos) {
        loadTrack(player, source, pos, false);
    }

    public void loadTrack(YouTubePlayer player, final String source, final int pos_ms, final boolean playAfterLoaded) {
        // The error flag is cleared before loading, so later safeCall invocations reach this
        // player directly.
        isInErrorState = false;
        //test - loading method
        if (MathUtils.getRandom(0, 10) < 5) {
            loadTrackA(player, source, pos_ms, playAfterLoaded);
        } else {
            loadTrackB(player, source, pos_ms, playAfterLoaded);
        }
    }

    /**
     * Cues the video without playing it; when playback is wanted, a loadedCallback that starts
     * play is stored. lastPlayed changes as soon as the cue is requested, before the video has
     * loaded.
     */
    private void loadTrackA(final YouTubePlayer player, final String source, final int pos_ms, final boolean playAfterLoaded) {
        player.cueVideo(source, pos_ms);
        lastPlayed = source;

        if (playAfterLoaded) {
            loadedCallback = new OnLoadedCallback() {
                @Override
                public void loaded() {
                    try {
                        _play(player);
                    } catch (IllegalStateException ignored4) {

                    }
                }
            };
        }
    }

    /**
     * Loads the video and lets it start; when playback is not wanted, the stored loadedCallback
     * pauses it instead, the reverse of strategy A.
     */
    private void loadTrackB(final YouTubePlayer player, final String source, final int pos_ms, final boolean playAfterLoaded) {
        player.loadVideo(source, pos_ms);
        lastPlayed = source;
        if (!playAfterLoaded) {
            loadedCallback = new OnLoadedCallback() {
                @Override
                public void loaded() {
                    try {
                        player.pause();
                    } catch (IllegalStateException ignored4) {

                    }
                }
            };
        }
    }

    private void play() {
        safeCall(new IPlayerCall("play()") {
            @Override
            public void call(YouTubePlayer player) {
                _play(player);
            }
        });
    }

    private void _play(YouTubePlayer player) {
        player.play();
    }

    @Override
    public void pause() {
        safeCall(new IPlayerCall("pause()") {
            @Override
            public void call(YouTubePlayer player) {
                // Uses mYoutubePlayer rather than the player argument; in a deferred call both are
                // the same instance, because onReady assigns mYoutubePlayer before replaying.
                mYoutubePlayer.pause();
            }
        });
    }

    /**
     * A deferred player command; methodName is a label that describes the call and its arguments.
     */
    abstract class IPlayerCall {
        public String methodName;

        public IPlayerCall(String methodName) {
            this.methodName = methodName;
        }

        abstract void call(YouTubePlayer player);
    }
}
