/*
 * Declares the low-level player contract: start, pause, stop and seek on a media id, with its
 * state, stream position and active flag, and a Callback for player events.
 */
package com.brilalia.autobeat.modules.SDK.Playback;

public interface IPlayback {

    void play(String mediaId, String source);

    void stop(boolean notifyListeners);

    void pause();

    void seekTo(int position);

    void setState(int state);

    int getState();

    void setCurrentStreamPosition(int pos);

    int getCurrentStreamPosition();

    String getCurrentMediaId();

    void setCurrentMediaId(String mediaId);

    void setCallback(Callback callback);

    boolean isConnected();

    boolean isActive();

    void setActive(boolean active);

    boolean isPlaying();

    public void start();

    /**
     * Listener registered through setCallback, with hooks for completion, metadata change, error
     * text and state change.
     */
    interface Callback {
        void onCompletion();

        void onMetadataChanged(String mediaId);

        void onError(String error);

        void onPlaybackStatusChanged(int state);
    }
}
