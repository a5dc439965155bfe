/*
 * Drives the YouTube IFrame player inside a single WebView. Java commands become JavaScript
 * strings run with evaluateJavascript, and the page reports events back through the bridge object.
 * Commands run only after the page has signalled onReady. Before that, only the latest loadVideo
 * is kept and replayed, and play, pause and seek calls are lost. Each bridge call moves to the
 * main thread and fans out to every registered listener, in the order they were added.
 */
package com.brilalia.autobeat.modules.YouTube.WebView.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One WebView for the whole app that hosts the YouTube IFrame player. The page's player events
 * come back through a JavaScript interface and go to the listeners on the main thread. The view
 * is moved between the player screen and the floating player, so it is made with the application
 * context.
 */
@SuppressLint("SetJavaScriptEnabled")
public class YouTubePlayerWebView extends WebView {

    // the IFrame API script
    public static final String IFRAME_API_URL = "https://www.youtube.com/iframe_api";

    // The page runs under YouTube's origin, which the embedded player expects of its host.
    private static final String PAGE_ORIGIN = "https://www.youtube.com";

    /**
     * The page builds the player when the IFrame script calls onYouTubeIframeAPIReady, with
     * YouTube's own controls off and inline playback on. On state 1 (playing) it sends the id,
     * title and duration, then starts a 100 ms timer that reports the position. Every state change
     * clears that timer first, so position reports stop on pause, end or buffering. Quality
     * strings become indexes: 'large' gives 2 and an unlisted string gives -1. The constructor
     * replaces the literal IFRAME_API_URL with the script address.
     */
    private static final String PAGE = "<!DOCTYPE html><html><head>"
            + "<meta name='viewport' content='width=device-width, initial-scale=1'>"
            + "<style>html,body,#player{margin:0;padding:0;width:100%;height:100%;overflow:hidden;background:#000}</style>"
            + "</head><body><div id='player'></div><script>"
            + "var player, ticker;"
            + "var qualities = ['small','medium','large','hd720','hd1080','highres'];"
            + "window.onerror = function(message) { bridge.onLog('' + message); };"
            + "function onYouTubeIframeAPIReady() {"
            + " player = new YT.Player('player', { width: '100%', height: '100%',"
            + "  playerVars: { controls: 0, playsinline: 1, rel: 0, modestbranding: 1, iv_load_policy: 3 },"
            + "  events: {"
            + "   onReady: function() { bridge.onReady(); },"
            + "   onStateChange: function(e) { onStateChange(e.data); },"
            + "   onPlaybackQualityChange: function(e) { bridge.onPlaybackQualityChange(qualities.indexOf(e.data)); },"
            + "   onPlaybackRateChange: function(e) { bridge.onPlaybackRateChange(e.data); },"
            + "   onError: function(e) { bridge.onError(e.data); },"
            + "   onApiChange: function() { bridge.onApiChange(); } } });"
            + "}"
            + "function onStateChange(state) {"
            + " clearInterval(ticker);"
            + " if (state == 1) {"
            + "  var data = player.getVideoData();"
            + "  bridge.onVideoId(data.video_id); bridge.onVideoTitle(data.title);"
            + "  bridge.onVideoDuration(player.getDuration());"
            + "  ticker = setInterval(function() { bridge.onCurrentSecond(player.getCurrentTime()); }, 100);"
            + " }"
            + " bridge.onStateChange(state);"
            + "}"
            + "</script><script src='IFRAME_API_URL'></script></body></html>";

    /**
     * Created by the first getInstance call and never cleared here, so it lives as long as the
     * process.
     */
    private static YouTubePlayerWebView instance;

    /**
     * Copy-on-write, so Event.run can iterate on the main thread while addListener appends from
     * any thread without a ConcurrentModificationException.
     */
    private final List<YouTubePlayer.YouTubeListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Every bridge callback is posted here, because JavaScript interface methods run on a WebView
     * background thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set only on the main thread, inside the Runnable that Bridge.onReady posts.
     */
    private boolean isReady = false;
    // a video asked for before the player was ready; it is loaded once it is
    private String pendingLoad;

    /**
     * The application context keeps the view from holding on to an activity. Later calls ignore
     * their context argument.
     */
    public static YouTubePlayerWebView getInstance(Context context) {
        if (instance == null) {
            instance = new YouTubePlayerWebView(context.getApplicationContext());
        }
        return instance;
    }

    private YouTubePlayerWebView(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // Lets the player start from a JavaScript call without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // The name must match the bridge.* calls inside PAGE.
        addJavascriptInterface(new Bridge(), "bridge");
        loadDataWithBaseURL(PAGE_ORIGIN, PAGE.replace("IFRAME_API_URL", IFRAME_API_URL), "text/html", "utf-8", null);
    }

    public void addListener(YouTubePlayer.YouTubeListener listener) {
        listeners.add(listener);
    }

    /**
     * Loads and plays a video from startSec on.
     */
    public void loadVideo(String videoId, float startSec) {
        // JSONObject.quote turns the id into a quoted, escaped JavaScript string. For example,
        // loadVideo("abc", 30f) builds player.loadVideoById("abc", 30.0).
        String call = "player.loadVideoById(" + JSONObject.quote(videoId) + ", " + startSec + ")";
        if (isReady) {
            callPlayer(call);
        } else {
            // Overwrites any earlier pending call, so only the latest request survives until
            // onReady.
            pendingLoad = call;
        }
    }

    public void playVideo() {
        callPlayer("player.playVideo()");
    }

    public void pauseVideo() {
        callPlayer("player.pauseVideo()");
    }

    public void seekToMillis(int milliseconds) {
        // Converts integer ms to float seconds, so 1500 becomes 1.5. The true argument lets the
        // player request data it has not buffered yet.
        callPlayer("player.seekTo(" + milliseconds / 1000f + ", true)");
    }

    // Calls before the player exists are dropped, except the pending load.
    private void callPlayer(String call) {
        // WebView requires evaluateJavascript on the UI thread, so these commands should come from
        // the main thread, where isReady is also written.
        if (isReady) {
            evaluateJavascript(call, null);
        }
    }

    /**
     * Base class for the posted events: run delivers the same event to each listener in the list
     * at that moment.
     */
    private abstract class Event implements Runnable {
        abstract void send(YouTubePlayer.YouTubeListener listener);

        @Override
        public void run() {
            for (YouTubePlayer.YouTubeListener listener : listeners) {
                send(listener);
            }
        }
    }

    /**
     * Called by the page, on a background thread. Public, so the WebView may call into it.
     */
    public class Bridge {

        @JavascriptInterface
        public void onReady() {
            // This Runnable is posted before the listener Event, and the main handler runs them in
            // order. So listeners see a ready player whose pending video has already been
            // requested.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    isReady = true;
                    if (pendingLoad != null) {
                        callPlayer(pendingLoad);
                        pendingLoad = null;
                    }
                }
            });
            mainHandler.post(new Event() {
                void send(YouTubePlayer.YouTubeListener l) { l.onReady(); }
            });
        }

        @JavascriptInterface
        public void onStateChange(final int state) {
            mainHandler.post(new Event() {
                void send(YouTubePlayer.YouTubeListener l) { l.onStateChange(state); }
            });
        }

        @JavascriptInterface
        public void onPlaybackQualityChange(final int quality) {
            mainHandler.post(new Event() {
                void send(YouTubePlayer.YouTubeListener l) { l.onPlaybackQualityChange(quality); }
            });
        }

        @JavascriptInterface
        public void onPlaybackRateChange(final double rate) {
            mainHandler.post(new Event() {
                void send(YouTubePlayer.YouTubeListener l) { l.onPlaybackRateChange(rate); }
            });
        }

        @JavascriptInterface
        public void onError(final int error) {
            mainHandler.post(new Event() {
                void send(YouTubePlayer.YouTubeListener l) { l.onError(error); }
            });
        }

        @JavascriptInterface
        public void onApiChange() {
            mainHandler.post(new Event() {
                void send(YouTubePlayer.YouTubeListener l) { l.onApiChange(); }
            });
        }

        @JavascriptInterface
        public void onCurrentSecond(final float second) {
            // Arrives about ten times a second while playing, and each tick posts one Runnable.
            mainHandler.post(new Event() {
                void send(YouTubePlayer.YouTubeListener l) { l.onCurrentSecond(second); }
            });
        }

        @JavascriptInterface
        public void onVideoDuration(final float duration) {
            mainHandler.post(new Event() {
                void send(YouTubePlayer.YouTubeListener l) { l.onVideoDuration(duration); }
            });
        }

        /**
         * Also receives script errors that the page catches with window.onerror.
         */
        @JavascriptInterface
        public void onLog(final String log) {
            mainHandler.post(new Event() {
                void send(YouTubePlayer.YouTubeListener l) { l.onLog(log); }
            });
        }

        @JavascriptInterface
        public void onVideoTitle(final String title) {
            mainHandler.post(new Event() {
                void send(YouTubePlayer.YouTubeListener l) { l.onVideoTitle(title); }
            });
        }

        @JavascriptInterface
        public void onVideoId(final String videoId) {
            mainHandler.post(new Event() {
                void send(YouTubePlayer.YouTubeListener l) { l.onVideoId(videoId); }
            });
        }
    }
}
