package com.brilalia.autobeat.modules.YouTube.WebView.lib;

/**
 * Events of the YouTube IFrame player, as YouTubePlayerWebView passes them on.
 */
public class YouTubePlayer {

    /**
     * Called on the main thread. States and errors are the IFrame API's codes: state -1 unstarted,
     * 0 ended, 1 playing, 2 paused, 3 buffering, 5 cued. Times are in seconds.
     */
    public interface YouTubeListener {
        void onReady();

        void onStateChange(int state);

        /**
         * Index of the quality in small, medium, large, hd720, hd1080, highres; -1 for others.
         */
        void onPlaybackQualityChange(int playbackQuality);

        void onPlaybackRateChange(double rate);

        void onError(int error);

        void onApiChange();

        /**
         * The position while playing, several times a second.
         */
        void onCurrentSecond(float second);

        void onVideoDuration(float duration);

        void onLog(String log);

        void onVideoTitle(String videoTitle);

        void onVideoId(String videoId);
    }
}
