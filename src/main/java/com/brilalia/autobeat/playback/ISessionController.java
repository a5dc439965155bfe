package com.brilalia.autobeat.playback;

import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.modules.SDK.Playback.IMediaController;

/**
 * The app's side of the SDK's media controller contract: SessionController (views) and
 * PlaybackController (service) both speak it, and views can also hand over a whole track.
 */
public interface ISessionController extends IMediaController {

    void playTrack(TrackAdapter track);
}
