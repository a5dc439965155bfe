/*
 * Plays a local track in the launched app, then opens a Cast session with
 * CastContext.startStandInSession and checks how playback moves between the phone's MediaPlayer
 * and the session's RemoteMediaClient. Setup clears the TrackQueue, QueueManager and CastContext
 * singletons and asks for file-server port 0 through a system property. It then inserts one local
 * track backed by a 4 KB temporary file and one clip tagged ID:YTB. Which playback is active is
 * read by reflection from the service's playback controller.
 */
package com.brilalia.autobeat.playback;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brilalia.autobeat.AppHost;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.generated.LightDB;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.autobeat.playback.cast.CastPlayback;
import com.brilalia.resynclib.webserver.FileServer;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.brilalia.autobeat.AppStartTest.track;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Casting as the user reaches it: a track plays on the phone, a session with the stand-in Cast
 * device starts (as when a device is picked from the toolbar's cast button), and the notification
 * stops it. The device fetches what it is given from the phone's file server.
 */
@RunWith(RobolectricTestRunner.class)
public class CastTest {

    /**
     * A local track whose source is set in setup to a temporary file, the only source the
     * MediaPlayer shadow is told about.
     */
    private final Schema_v1.Track song = track("1", "Artist A", "First");
    /**
     * Given the tag ID:YTB in setup; aLocalTrackAfterAYouTubeTrackGoesBackToTheCastDevice expects
     * it not to play through CastPlayback.
     */
    private final Schema_v1.Track clip = track("yt1", "Artist B", "Clip");
    /**
     * Shadow of the latest MediaPlayer the app created, set by the create listener; its state and
     * raw position are asserted.
     */
    private ShadowMediaPlayer player;
    private Activity activity;

    @Before
    public void launchAndPlayATrack() throws Exception {
        // Each test starts as a fresh install would: no queue, no Cast session, only a local track and a YouTube one.
        System.setProperty("resync.fileserver.port", "0");
        // Clearing these static fields gives each test a new queue, queue manager and Cast
        // context.
        ReflectionHelpers.setStaticField(TrackQueue.class, "mInstance", null);
        ReflectionHelpers.setStaticField(QueueManager.class, "instance", null);
        ReflectionHelpers.setStaticField(CastContext.class, "sharedInstance", null);
        // 4096 zero bytes make a real file for the file server to stream; the content itself is
        // never checked.
        File file = File.createTempFile("first", ".mp3");
        file.deleteOnExit();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[4096]);
        out.close();
        song.source = file.getPath();
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
        // Registers a duration of 180000 ms with no preparation delay for this data source, so the
        // shadow can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.source), new ShadowMediaPlayer.MediaInfo(180000, 0));
        MainRepository.getInstance();
        // Empties the track table first, so the Tracks tab shows only these two tracks.
        LightDB.Tracks.deleteAll().executeBlocking(RuntimeEnvironment.getApplication());
        clip.tag = "ID:YTB";
        MainRepository.Tracks.insert(Arrays.asList(song, clip)).executeBlocking(RuntimeEnvironment.getApplication());
        activity = AppHost.launch().get();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Idles after the pager moves to page 1, the Tracks tab, so its rows are laid out before
        // tap searches them.
        AppHost.idle();
        tap("First");
        // Lets 30 s of main-looper time pass, so the local player has moved on before a test
        // starts casting.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
    }

    /** Taps the row that shows the title, in the Tracks tab. */
    private void tap(String title) {
        // Climbs to the direct child of the RecyclerView, the row view that takes the click.
        View row = AppHost.find(activity.findViewById(R.id.viewPager), title);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        AppHost.idle();
    }

    private static Object playback() {
        // Reads the service's private mPlaybackController, then its playback field; the class of
        // that object tells local output from cast.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(AppHost.service, "mPlaybackController"), "playback");
    }

    /** The position went on from there for at most the few seconds that AppHost.idle lets pass. */
    private static void assertFrom(long from, long position) {
        // For example, a from of 30000 accepts positions 30000 through 35000.
        assertTrue(from + " ~ " + position, position >= from && position <= from + 5000);
    }

    @Test
    public void castingPlaysTheTrackFromTheFileServerAndEndingResumesLocallyAtItsPosition() throws Exception {
        int localAt = player.getCurrentPositionRaw();
        // Opens a session with a device named Living room, as picking it from the cast button
        // would; its RemoteMediaClient acts as the device's player.
        RemoteMediaClient device = CastContext.startStandInSession(activity, "Living room").getRemoteMediaClient();
        AppHost.idle();
        assertTrue(playback() instanceof CastPlayback);
        // The content id is the file server's stream URL with the song's entity id form-encoded:
        // ID:AND , 1 becomes ID%3AAND+%2C+1.
        assertEquals(FileServer.HOST + "/stream?track=ID%3AAND+%2C+1", device.getMediaInfo().getContentId());
        assertTrue("the device fetched and plays it", device.isPlaying());
        assertFrom(localAt, device.getApproximateStreamPosition());
        // Once casting takes over, the local MediaPlayer must have been released.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());

        // 20 s pass on the device before the notification is read and the cast position taken.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        Notification notification = shadowOf(AppHost.service).getLastForegroundNotification();
        assertEquals("Casting to Living room", notification.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        long castAt = device.getApproximateStreamPosition();
        // Index 3 is expected to be the stop casting action; the title check guards that index.
        assertEquals("stop casting", notification.actions[3].title.toString());
        notification.actions[3].actionIntent.send();
        ShadowLooper.idleMainLooper();
        // Android hands the started intent to the running MusicService.
        List<Intent> started = shadowOf(AppHost.service).getAllStartedServices();
        // Robolectric only records startService calls, so the last recorded intent is passed to
        // onStartCommand by hand.
        AppHost.service.onStartCommand(started.get(started.size() - 1), 0, 1);
        AppHost.idle();

        assertTrue(playback() instanceof LocalPlayback);
        // Back on local playback, the player must be started again on the same file, near where
        // the device stopped.
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(DataSource.toDataSource(song.source), player.getDataSource());
        assertFrom(castAt, player.getCurrentPositionRaw());
    }

    @Test
    public void aLocalTrackAfterAYouTubeTrackGoesBackToTheCastDevice() {
        RemoteMediaClient device = CastContext.startStandInSession(activity, "Living room").getRemoteMediaClient();
        AppHost.idle();
        // Tapping the clip must leave CastPlayback, and tapping the local song afterwards must
        // return to it.
        tap("Clip");
        assertFalse(playback() instanceof CastPlayback);
        tap("First");
        assertTrue(playback() instanceof CastPlayback);
        assertTrue(device.isPlaying());
        // Ends the session so it does not outlast the test; true asks for casting to stop as well.
        CastContext.getSharedInstance(activity).getSessionManager().endCurrentSession(true);
    }

    @Test
    public void aDestroyedServiceNoLongerHearsCastSessions() {
        // The service is destroyed before the session starts, so nothing may load media on the
        // device.
        AppHost.service.onDestroy();
        RemoteMediaClient device = CastContext.startStandInSession(activity, "Living room").getRemoteMediaClient();
        AppHost.idle();
        assertNull("the destroyed service cast nothing", device.getMediaInfo());
        CastContext.getSharedInstance(activity).getSessionManager().endCurrentSession(true);
    }
}
