/*
 * Checks playback in the launched app with three local tracks, each registered with a 180 s
 * duration for Robolectric's MediaPlayer shadow. Setup clears the TrackQueue and QueueManager
 * singletons, empties the track and metadata tables, and shows the Tracks tab. Tests then tap
 * rows, press views by content description, send broadcasts and media buttons, or let looper time
 * pass. Every MediaPlayer the app creates is recorded; playing treats the latest one as the
 * current output and maps its data source back to a title.
 */
package com.brilalia.autobeat.playback;

import android.app.Activity;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.widget.SeekBar;
import android.support.v4.media.session.MediaButtonReceiver;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.brilalia.autobeat.AppHost;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.databinding.RecyclerEntryBinding;
import com.brilalia.autobeat.generated.AutobeatMetaInfoAdapter;
import com.brilalia.autobeat.generated.LightDB;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.player.PlayerBaseActivity;
import com.brilalia.autobeat.player.SmartQueue.SmartQueueAdapter;
import com.brilalia.autobeat.viewmodel.ListEntry;
import com.brilalia.autobeat.viewmodel.TrackEntry;
import com.brilalia.autobeat.model.Schema_v1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.brilalia.autobeat.AppStartTest.track;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Playback as the user reaches it: the app is launched, a track is tapped in the Tracks tab and
 * the player's buttons are pressed; MediaPlayer is Robolectric's, which knows the tracks' files.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    /**
     * Filled by the create listener in creation order; the last entry is the player in use.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * Ids 1 to 3 in list order; Next, Previous, play from the start and the queue strip's expected
     * order all follow this order.
     */
    private final List<Schema_v1.Track> tracks = Arrays.asList(
            track("1", "Artist A", "First"), track("2", "Artist B", "Second"), track("3", "Artist C", "Third"));
    private Activity activity;

    @Before
    public void launchWithThreeTracks() throws Exception {
        // Each test starts as a fresh install would: no queue yet, only these tracks.
        ReflectionHelpers.setStaticField(TrackQueue.class, "mInstance", null);
        ReflectionHelpers.setStaticField(QueueManager.class, "instance", null);
        // Each new MediaPlayer's shadow is added, including the players the app creates for later
        // tracks.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        for (Schema_v1.Track track : tracks) {
            // 180000 ms for each track, which finishTrack outlasts by one second; no preparation
            // delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.source), new ShadowMediaPlayer.MediaInfo(180000, 0));
        }
        MainRepository.getInstance();
        LightDB.Tracks.deleteAll().executeBlocking(RuntimeEnvironment.getApplication());
        // Metadata is cleared as well, so the play count checked in
        // aTrackPlayedLongEnoughIsCountedAndTheHeartMakesItAFavourite starts from none.
        LightDB.Ab_metadata.deleteAll().executeBlocking(RuntimeEnvironment.getApplication());
        MainRepository.Tracks.insert(tracks).executeBlocking(RuntimeEnvironment.getApplication());
        activity = AppHost.launch().get();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        AppHost.idle();
    }

    /** Taps the row that shows the title, in the Tracks tab. */
    private void tap(String title) {
        // Searches under the pager, whose current page setup set to the Tracks tab.
        tap(activity.findViewById(R.id.viewPager), title);
    }

    private void tap(View list, String title) {
        View view = AppHost.find(list, title);
        // Climbs to the direct child of the RecyclerView, the row; the overload lets the same
        // climb serve the queue strip.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppHost.idle();
    }

    private void press(String description) {
        ArrayList<View> found = new ArrayList<>();
        // Matches content descriptions, so no view ids are needed; when several views match, the
        // first one found is clicked.
        activity.getWindow().getDecorView().findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        AppHost.idle();
    }

    /** The title of the track the MediaPlayer plays now, or null when it does not play. */
    private String playing() {
        // Only the latest MediaPlayer counts; an older one still in STARTED is ignored.
        ShadowMediaPlayer player = players.get(players.size() - 1);
        // Any state but STARTED, such as paused, prepared or completed, counts as not playing.
        if (player.getState() != ShadowMediaPlayer.State.STARTED) {
            return null;
        }
        for (Schema_v1.Track track : tracks) {
            if (DataSource.toDataSource(track.source).equals(player.getDataSource())) {
                return track.title;
            }
        }
        // A data source that belongs to none of the listed tracks yields this string, so a failed
        // assertion shows the source.
        return "unknown " + player.getDataSource();
    }

    private void finishTrack() {
        // 181 s passes the 180 s duration registered in setup by one second, so the track
        // completes and the app moves on.
        ShadowLooper.idleMainLooper(181, TimeUnit.SECONDS);
        AppHost.idle();
    }

    @Test
    public void tappingATrackPlaysItsFileAndPlayPauses() {
        tap("Second");
        assertEquals("Second", playing());
        // The same Play control pauses a playing track and then resumes it.
        press("Play");
        assertEquals(null, playing());
        press("Play");
        assertEquals("Second", playing());
    }

    @Test
    public void aTrackTappedDuringACallWaitsForOnePressOfPlay() {
        // a call holds the audio output, so the tapped track may not start
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // The next audio focus request fails, so the tap must not start the track; the request
        // after it, made by Play, is granted.
        shadowOf(audio).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        tap("Second");
        assertEquals(null, playing());
        shadowOf(audio).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
        press("Play");
        assertEquals("Second", playing());
    }

    @Test
    public void playAtTheStartPlaysTheFirstTrackOfTheList() {
        // With no queue yet, Play starts the first track of the list.
        press("Play");
        assertEquals("First", playing());
    }

    @Test
    public void nextPreviousAndAFinishedTrackFollowTheList() {
        tap("Second");
        press("Next");
        assertEquals("Third", playing());
        // Two Previous presses from Third lead to First; finishing First then plays Second.
        press("Previous");
        press("Previous");
        assertEquals("First", playing());
        finishTrack();
        assertEquals("Second", playing());
    }

    @Test
    public void repeatOneFromTheModeButtonReplaysAndShuffleFromTheMenuPlaysEveryTrackOnce() {
        tap("Second");
        // After Repeat, a finished track plays again instead of the next one.
        press("Repeat");
        finishTrack();
        assertEquals("Second", playing());

        shadowOf(activity).clickMenuItem(R.id.menu_shuffle_button);
        AppHost.idle();
        Set<String> round = new HashSet<>();
        // Three finishes after shuffle must each play a different track, so the set ends up with
        // all three titles.
        for (int i = 0; i < 3; i++) {
            finishTrack();
            round.add(playing());
        }
        assertEquals(new HashSet<>(Arrays.asList("First", "Second", "Third")), round);
    }

    @Test
    public void draggingTheSeekBarSeeks() {
        tap("Second");
        SeekBar seekBar = activity.findViewById(R.id.player_seek_bar);
        // Reports progress 60 as a user change; the assertion expects a position from 60000 up to
        // 70000 ms.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 60, true);
        AppHost.idle();
        int position = players.get(players.size() - 1).getCurrentPositionRaw();
        assertTrue(String.valueOf(position), position >= 60000 && position < 70000);
    }

    @Test
    public void playNextGoesAfterTheCurrentTrackAndTheQueueStripShowsAndPlaysIt() {
        tap("First");
        View more = AppHost.find(activity.findViewById(R.id.viewPager), "Third");
        while (!(more.getParent() instanceof RecyclerView)) {
            more = (View) more.getParent();
        }
        // The row's data binding gives the TrackEntry behind it, whose popup menu holds play_next.
        TrackEntry third = (TrackEntry) ((RecyclerEntryBinding) DataBindingUtil.getBinding(more)).getEntry();
        // Calls the menu handler directly with the play_next item instead of showing the popup.
        third.onMenuItemClick(third.getPopupMenu(activity, more).getMenu().findItem(R.id.play_next));
        AppHost.idle();

        RecyclerView strip = activity.findViewById(R.id.smart_queue_recycler);
        // First is playing, Third is inserted after it, then Second and Third follow in list
        // order, so Third appears twice.
        assertEquals(Arrays.asList("First", "Third", "Second", "Third"), titles(strip));
        press("Next");
        assertEquals("Third", playing());
        // Tapping Second in the strip plays it, although Third is the current track.
        tap(strip, "Second");
        assertEquals("Second", playing());
    }

    private static List<String> titles(RecyclerView strip) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < strip.getAdapter().getItemCount(); i++) {
            // Each strip item is read from the SmartQueueAdapter as a ListEntry and its title
            // taken.
            titles.add(((ListEntry) ((SmartQueueAdapter) strip.getAdapter()).get(i)).getTitle().toString());
        }
        return titles;
    }

    @Test
    public void aTrackPlayedLongEnoughIsCountedAndTheHeartMakesItAFavourite() {
        tap("Second");
        // 19 s of looper time; the test expects that to count as one play.
        ShadowLooper.idleMainLooper(19, TimeUnit.SECONDS);
        activity.findViewById(R.id.player_like_button).performClick();
        AppHost.idle();
        // The stored track with id 2 and tag ID:AND is looked up first; isFavorite then returns
        // its metadata, with play count and favourite flag.
        AutobeatMetaInfoAdapter meta = MainRepository.Tracks.isFavorite(
                MainRepository.Tracks.get("2", "ID:AND").executeBlocking(activity)).executeBlocking(activity);
        assertEquals(1, meta.getPlayCount());
        assertTrue(meta.getIsFavorite());
    }

    @Test
    public void theNotificationAndTheFloatingPlayerPauseAndPlay() throws Exception {
        tap("Second");
        Notification notification = shadowOf(AppHost.service).getLastForegroundNotification();
        assertEquals("Second", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // While the track plays, action 1 is expected to read pause, and its PendingIntent pauses.
        assertEquals("pause", notification.actions[1].title.toString());
        notification.actions[1].actionIntent.send();
        AppHost.idle();
        assertEquals(null, playing());

        // setPackage limits the play broadcast to the app's own package.
        activity.sendBroadcast(new Intent("com.autobeat.play").setPackage(activity.getPackageName()));
        AppHost.idle();
        assertEquals("Second", playing());
    }

    @Test
    public void mediaButtonsPauseSkipAndPlay() {
        tap("Second");
        mediaButton(KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertEquals(null, playing());
        mediaButton(KeyEvent.KEYCODE_MEDIA_NEXT);
        // Next while paused moves to Third, and Play then starts it.
        mediaButton(KeyEvent.KEYCODE_MEDIA_PLAY);
        assertEquals("Third", playing());
    }

    /** A media button press, as Android hands it to the app's media button receiver. */
    private void mediaButton(int key) {
        // Addressed to MediaButtonReceiver with a key-down event only; no key-up is sent.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setComponent(new ComponentName(activity, MediaButtonReceiver.class))
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, key)));
        AppHost.idle();
    }

    @Test
    public void thePlayerPanelGoesFromMiniToAnchoredToFullAndBack() {
        PlayerBaseActivity host = (PlayerBaseActivity) activity;
        // The panel starts collapsed; each Expand press moves it one step, first to anchored, then
        // to expanded.
        assertTrue(host.isCollapsed());
        press("Expand");
        slide();
        assertTrue(host.isAnchored());
        press("Expand");
        slide();
        assertTrue(host.isExpanded());
        press("Minimize");
        slide();
        assertTrue(host.isCollapsed());
    }

    /** Draws the screen frame by frame, as Android does while the panel slides. */
    private void slide() {
        View root = activity.getWindow().getDecorView();
        // Twenty frames of 50 ms each, one second of looper time in all, with a full draw of the
        // window per frame.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }
}
