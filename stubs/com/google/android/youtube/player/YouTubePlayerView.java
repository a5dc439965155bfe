// Stand-in for the YouTube Android Player API's com.google.android.youtube.player.YouTubePlayerView
// (YouTubeAndroidPlayerApi.jar, which no registry serves). The real view plays through the YouTube
// app's player service, which is not on this host, so initializing it reports SERVICE_MISSING, as the
// real one does on a device without that app; the app's WebView player is the one that plays here.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationFailure(YouTubePlayerView.this, YouTubeInitializationResult.SERVICE_MISSING);
            }
        });
    }
}
