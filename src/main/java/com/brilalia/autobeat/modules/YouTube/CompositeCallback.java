/*
 * Fans each playback event out to every registered callback in the order they were added, so one
 * playback source can serve several listeners. The activation and deactivation hooks are not part
 * of the callback interface and reach only registered YoutubeModule instances.
 */
package com.brilalia.autobeat.modules.YouTube;

import com.brilalia.autobeat.modules.SDK.Playback.IPlayback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CompositeCallback implements IPlayback.Callback {
    /**
     * Copy-on-write: each loop iterates a snapshot, so an add or clear during a dispatch affects
     * only later events. A callback added twice receives each event twice.
     */
    List<IPlayback.Callback> _callbacks = new CopyOnWriteArrayList();

    public CompositeCallback() {
    }

    public void add(IPlayback.Callback callback)
    {
        _callbacks.add(callback);
    }

    public void clear()
    {
        _callbacks.clear();
    }

    @Override
    public void onCompletion() {
        for (IPlayback.Callback c : _callbacks)
        {
            c.onCompletion();
        }
    }

    @Override
    public void onPlaybackStatusChanged(int state) {
        for (IPlayback.Callback c : _callbacks)
        {
            c.onPlaybackStatusChanged(state);
        }
    }

    @Override
    public void onError(String error) {
        for (IPlayback.Callback c : _callbacks)
        {
            c.onError(error);
        }
    }

    @Override
    public void onMetadataChanged(String mediaId) {
        for (IPlayback.Callback c : _callbacks)
        {
            c.onMetadataChanged(mediaId);
        }
    }

    public void onBecameActive() {
        for (IPlayback.Callback c : _callbacks)
        {
            if (c instanceof YoutubeModule)
            ((YoutubeModule)c).onPlaybackBecameActive();
        }
    }

    public void onBecameInActive() {
        for (IPlayback.Callback c : _callbacks)
        {
            if (c instanceof YoutubeModule)
                ((YoutubeModule)c).onPlaybackBecameInActive();
        }
    }
}
