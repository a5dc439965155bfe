package com.brilalia.autobeat.modules.SDK.Playback;

/**
 * Callback for a playback nobody listens to any more: every event is dropped.
 */
public class NullPlaybackCallback implements IPlayback.Callback {

    @Override
    public void onCompletion() { }

    @Override
    public void onMetadataChanged(String mediaId) { }

    @Override
    public void onError(String error) { }

    @Override
    public void onPlaybackStatusChanged(int state) { }
}
