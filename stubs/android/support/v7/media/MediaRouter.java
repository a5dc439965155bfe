// Stand-in for the support library's android.support.v7.media.MediaRouter (mediarouter-v7, which no
// registry here serves): holds the media session that the routes follow.
package android.support.v7.media;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;

public final class MediaRouter {
    private static MediaRouter instance;

    private MediaSessionCompat mediaSession;

    private MediaRouter() {
    }

    public static synchronized MediaRouter getInstance(Context context) {
        if (instance == null) {
            instance = new MediaRouter();
        }
        return instance;
    }

    public void setMediaSessionCompat(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
    }
}
