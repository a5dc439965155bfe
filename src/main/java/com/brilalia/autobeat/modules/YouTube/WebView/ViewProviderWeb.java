/*
 * Returns the shared YouTubePlayerWebView from getInstance for the context, and can first remove
 * it from its current parent so the caller can attach it elsewhere.
 */
package com.brilalia.autobeat.modules.YouTube.WebView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brilalia.autobeat.modules.YouTube.IViewProvider;
import com.brilalia.autobeat.modules.YouTube.WebView.lib.YouTubePlayerWebView;

public class ViewProviderWeb implements IViewProvider {

    @Override
    public View getView(Context context, boolean detachFromParent) {
        YouTubePlayerWebView youTubePlayerView = YouTubePlayerWebView.getInstance(context);

        // Removal is skipped when there is no view or no parent, or when the caller asks to keep
        // it attached.
        if (youTubePlayerView != null && youTubePlayerView.getParent() != null && detachFromParent) {
            ((ViewGroup) youTubePlayerView.getParent()).removeView(youTubePlayerView);
        }

        return youTubePlayerView;
    }
}
