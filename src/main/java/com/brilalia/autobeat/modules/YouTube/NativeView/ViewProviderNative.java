/*
 * Meant to supply a YouTubePlayerView for an activity; both lookups return null, and the public
 * getView delegates with detachFromParent set to true.
 */
package com.brilalia.autobeat.modules.YouTube.NativeView;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.YoutubeFragment;

public class ViewProviderNative {
    /**
     * Each provider instance creates its own YoutubeFragment.
     */
    final YoutubeFragment youtubeFakeFragment = new YoutubeFragment();

    public YouTubePlayerView getView(Activity activity) {
        return getView(activity, true);
    }

    private YouTubePlayerView getView(Activity activity, boolean detachFromParent) {
        return null;
    }

    @Deprecated
    public YouTubePlayerView _getView(Fragment fragment) {
        return null;
    }
}
