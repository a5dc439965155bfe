/*
 * Receives playback activation, deactivation and start notifications from YoutubeModule.
 */
package com.brilalia.autobeat.modules.YouTube;

public interface IYouTubeObserver {
    void onPlaybackActivated();
    void onPlaybackDeactivated();
    void onPlaybackStarted();
}
