package com.brilalia.autobeat.playback;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilalia.autobeat.AppHost;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.model.Schema_v1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.brilalia.autobeat.AppStartTest.track;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Playback as the user reaches it: the app is launched, a track is tapped in the Tracks tab and
 * the player's buttons are pressed; MediaPlayer is Robolectric's, which knows the tracks' files.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private final List<Schema_v1.Track> tracks = Arrays.asList(
            track("1", "Artist A", "First"), track("2", "Artist B", "Second"), track("3", "Artist C", "Third"));
    private Activity activity;

    @Before
    public void launchWithThreeTracks() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        for (Schema_v1.Track track : tracks) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.source), new ShadowMediaPlayer.MediaInfo(180000, 0));
        }
        MainRepository.getInstance();
        MainRepository.Tracks.insert(tracks).executeBlocking(RuntimeEnvironment.getApplication());
        activity = AppHost.launch().get();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        AppHost.idle();
    }

    /** Taps the row that shows the title, in the Tracks tab. */
    private void tap(String title) {
        View view = find(activity.findViewById(R.id.viewPager), title);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppHost.idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void press(String description) {
        View button = null;
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        button = found.get(0);
        button.performClick();
        AppHost.idle();
    }

    /** The title of the track the MediaPlayer plays now, or null when it does not play. */
    private String playing() {
        ShadowMediaPlayer player = players.get(players.size() - 1);
        if (player.getState() != ShadowMediaPlayer.State.STARTED) {
            return null;
        }
        for (Schema_v1.Track track : tracks) {
            if (DataSource.toDataSource(track.source).equals(player.getDataSource())) {
                return track.title;
            }
        }
        return "unknown " + player.getDataSource();
    }

    private void finishTrack() {
        ShadowLooper.idleMainLooper(181, TimeUnit.SECONDS);
        AppHost.idle();
    }

    @Test
    public void tappingATrackPlaysItsFileAndPlayPauses() {
        tap("Second");
        assertEquals("Second", playing());
        press("Play");
        assertEquals(null, playing());
        press("Play");
        assertEquals("Second", playing());
    }

    @Test
    public void nextPreviousAndAFinishedTrackFollowTheList() {
        tap("Second");
        press("Next");
        assertEquals("Third", playing());
        press("Previous");
        press("Previous");
        assertEquals("First", playing());
        finishTrack();
        assertEquals("Second", playing());
    }
}
