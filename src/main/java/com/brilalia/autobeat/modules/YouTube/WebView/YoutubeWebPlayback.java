/*
 * Adapts a web-view based YouTube player to the shared playback base. Commands go straight to the
 * view, and a listener registered in the constructor translates its numeric state events into
 * calls on the base class's playbackEventListener and playbackStateChangedListener. Position comes
 * from per-second callbacks stored in current_position_ms. The locked flag is set on load and seek
 * and cleared on the playing state; while it is set, updates are frozen, so the stored position
 * stays at the requested value until playback resumes. Only error code 1 is recorded.
 */
package com.brilalia.autobeat.modules.YouTube.WebView;

import com.brilalia.autobeat.modules.YouTube.WebView.lib.YouTubePlayer;
import com.brilalia.autobeat.modules.YouTube.WebView.lib.YouTubePlayerWebView;
import com.brilalia.autobeat.modules.YouTube.YoutubePlaybackBase;
import com.brilalia.autobeat.utils.Android.ez.Log;

public class YoutubeWebPlayback extends YoutubePlaybackBase {

    /**
     * The value -1 means no error is recorded; tryRecoverFromError resets it to that value.
     */
    int errorCode = -1;//no error


    private float current_position_ms;


    private final YouTubePlayerWebView player;
    private YouTubePlayer.YouTubeListener playbackListener = new YouTubePlayer.YouTubeListener() {
        @Override
        public void onReady() {

        }

        @Override
        public void onStateChange(int state) {
            switch (state) {
                case -1: //NO STATE
                    break;
                case 0://COMPLETED
                    playbackStateChangedListener.onVideoEnded();
                    break;
                case 1://PLAYING
                    playbackEventListener.onPlaying();
                    // Unlocking on PLAYING lets position updates resume once a load or seek has
                    // taken effect.
                    locked = false;
                    break;
                case 2://PAUSED
                    playbackEventListener.onPaused();
                    break;
                case 3://BUFFERING
                    playbackEventListener.onBuffering(true);
                    break;
                case 5:
                    break;
            }
        }

        @Override
        public void onPlaybackQualityChange(int playbackQuality) {

        }

        @Override
        public void onPlaybackRateChange(double rate) {

        }

        @Override
        public void onError(int error) {
            if (error == 1) {
                errorCode = error;//we care only this error
            }
        }

        @Override
        public void onApiChange() {

        }

        @Override
        public void onCurrentSecond(float second) {
            // position updates are ignored while a load or seek is pending
            if (!locked) {
                // Seconds become milliseconds; for example, 12.5 becomes 12500.0.
                current_position_ms = second * 1000;
            }
        }

        @Override
        public void onVideoDuration(float duration) {

        }

        @Override
        public void onLog(String log) {

        }

        @Override
        public void onVideoTitle(String videoTitle) {

        }

        @Override
        public void onVideoId(String videoId) {
            // The video id reported by the player is passed to the base class.
            setCurrentMediaId(videoId);
        }
    };
    boolean locked = false;

    public YoutubeWebPlayback(YouTubePlayerWebView youtubeView) {
        this.player = youtubeView;
        player.addListener(playbackListener);
    }

    @Override
    public void tryRecoverFromError() {
        if (isPlaying() || isPlaying()) {
        }
        // Only the recorded error code is reset; the player is not reloaded.
        errorCode = -1;
    }


    @Override
    public void start() {
        play();
    }

    @Override
    public void stop(boolean notifyListeners) {
        // The base class's stop runs first, then the video is paused.
        super.stop(notifyListeners);
        player.pauseVideo();
    }

    @Override
    public int getCurrentStreamPosition() {
        // Truncates the float milliseconds; for example, 12500.7 gives 12500.
        int pos = (int) current_position_ms;
        return pos;
    }

    @Override
    public void setCurrentStreamPosition(int pos) {

    }

    @Override
    public void play(String source, String mediaId) {
        if (source != null) {
            // A new source is loaded from 0, with the position reset and locked; the same source
            // simply resumes playback.
            final boolean hasChanged = !source.equals(lastPlayed);
            if (hasChanged) {
                Log.e("play new youtube video: %s - %s", source, mediaId);
                lastPlayed = source;
                // Locked so that per-second callbacks from the previous video cannot overwrite the
                // reset position before the new video plays.
                locked = true;
                current_position_ms = 0;
                player.loadVideo(source, 0f);
            } else {
                Log.e("resume youtube video: %s - %s", source, mediaId);
                play();
            }
        }
    }

    private void play() {
        player.playVideo();
    }

    @Override
    public void pause() {
        Log.e("pause video");
        player.pauseVideo();
    }

    @Override
    public void seekTo(int position_ms) {
        // The target is stored and locked at once, so getCurrentStreamPosition reports the seek
        // target until the player reaches PLAYING.
        locked = true;
        current_position_ms = position_ms;
        player.seekToMillis(position_ms);
    }
}
