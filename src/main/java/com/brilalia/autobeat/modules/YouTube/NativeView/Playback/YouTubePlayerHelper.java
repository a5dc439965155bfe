/*
 * Wraps asynchronous initialization of a YouTube Android Player API view behind a two-method
 * callback. The YouTubePlayerView overload styles a ready player as minimal and non-fullscreen
 * before handing it to onReady, and reports failure to onError as a text message. PlayerCallback
 * lets callers implement only onReady, because its onError drops the message.
 */
package com.brilalia.autobeat.modules.YouTube.NativeView.Playback;

import android.support.v4.app.FragmentManager;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.YoutubeFragment;

public class YouTubePlayerHelper {
    private static final String YOUTUBE_FRAGMENT_TAG = "YOUTUBE_PLAYER";

    public static void setupPlayerView(YoutubeFragment master, final PlayerHelperCallback callback) {
    }

    public static void setupPlayerView(YouTubePlayerView playerView, final PlayerHelperCallback callback) {
        playerView.initialize("YOUR_GOOGLE_API_KEY", new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean b) {

                // Style is set before onReady runs, so the receiver gets a player that is already
                // configured.
                player.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
                player.setFullscreen(false);

                callback.onReady(player);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // The result's toString text is appended, so the callback receives the failure
                // reason as a plain string.
                callback.onError("initialization failed due to: " + youTubeInitializationResult.toString());
            }
        });
    }

    @Deprecated
    public void setupPlayerFragment(FragmentManager fragmentManager, int anchorId) {
    }

    public void destroyPlayer() {
    }

    public interface PlayerHelperCallback{
        void onReady(YouTubePlayer youTubePlayer);
        void onError(String error);
    }

    /**
     * Adapter whose onError ignores the message; subclasses still have to implement onReady.
     */
    public static abstract class PlayerCallback implements PlayerHelperCallback{
        @Override
        public void onError(String error) {

        }
    }
}
