/*
 * Rebuilds the app's singletons, stores two YouTube tracks and opens the main screen on its second
 * tab, then drives playback by hand. A row click asks the app to play, the test calls the bridge's
 * onReady, waits for the load script naming the video id, and reports the playing state.
 * Assertions then read the JavaScript last evaluated on the view, the mini player's play button
 * and the window that holds the video view. Codes passed to onStateChange follow the IFrame API: 0
 * ended, 1 playing, 2 paused.
 */
package com.brilalia.autobeat.playback;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.FrameLayout;

import com.brilalia.autobeat.AppHost;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.activities.AutobeatActivity;
import com.brilalia.autobeat.activities.FullscreenPlayerActivity;
import com.brilalia.autobeat.activities.LockscreenActivity;
import com.brilalia.autobeat.generated.LightDB;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.autobeat.model.SettingsModel;
import com.brilalia.autobeat.modules.YouTube.WebView.lib.YouTubePlayerWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.brilalia.autobeat.AppStartTest.track;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * YouTube tracks play in the player's video view. Robolectric's WebView runs no JavaScript, so the
 * tests call the page's bridge as the IFrame player would and check what reaches the player.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /**
     * Titles are unique so play() can pick a video by title; the ids are later looked for, in
     * quotes, in the script the view evaluates.
     */
    private final List<Schema_v1.Track> videos = Arrays.asList(video("vidOne00001", "Clip One"), video("vidTwo00002", "Clip Two"));
    private ActivityController<Activity> controller;
    private Activity activity;
    private YouTubePlayerWebView view;
    private YouTubePlayerWebView.Bridge page;

    /**
     * Wraps AppStartTest.track, setting tag "ID:YTB" and source to the same id given as the
     * track's first argument.
     */
    private static Schema_v1.Track video(String id, String title) {
        Schema_v1.Track video = track(id, "Channel", title);
        video.tag = "ID:YTB";
        video.source = id;
        return video;
    }

    @Before
    public void launchWithTwoVideos() throws Exception {
        // Robolectric keeps static fields between tests in one run, so without these resets the
        // queue and its current track would carry over from an earlier test.
        ReflectionHelpers.setStaticField(TrackQueue.class, "mInstance", null);
        ReflectionHelpers.setStaticField(QueueManager.class, "instance", null);
        // as in a new process: no modules, nor a video view that earlier tests' players listen to
        ReflectionHelpers.setStaticField(MainRepository.class, "mRepository", null);
        ReflectionHelpers.setStaticField(YouTubePlayerWebView.class, "instance", null);
        MainRepository.getInstance();
        // Both tables are emptied before the insert, so the Tracks tab shows exactly the two
        // videos, whatever earlier tests stored.
        LightDB.Tracks.deleteAll().executeBlocking(RuntimeEnvironment.getApplication());
        LightDB.Ab_metadata.deleteAll().executeBlocking(RuntimeEnvironment.getApplication());
        MainRepository.Tracks.insert(videos).executeBlocking(RuntimeEnvironment.getApplication());
        // The switch to page 1 and the idle that follow bring the Tracks fragment on screen before
        // play() searches it.
        controller = AppHost.launch();
        activity = controller.get();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        AppHost.idle();
        // The tests compare this instance with views found on screen, so they rely on getInstance
        // returning the view the app itself placed.
        view = YouTubePlayerWebView.getInstance(activity);
        // Robolectric's shadow keeps each registered JavaScript interface by name; the object
        // under "bridge" is what the page's script would call, so the tests call its methods
        // directly.
        page = (YouTubePlayerWebView.Bridge) shadowOf(view).getJavascriptInterface("bridge");
    }

    /** Taps the video in the Tracks tab, and the page's player gets ready and starts it. */
    private void play(String title) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The fragment for page 1 is fetched through the adapter and its view searched for the
        // title.
        View row = AppHost.find(((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView(), title);
        // The match may be a view inside the row, so the loop climbs to the RecyclerView's direct
        // child, the list item, and clicks that.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        AppHost.idle();
        // The player is reported ready only after the click has been handled; the loop below then
        // waits for the script that loads the chosen video's service_id.
        page.onReady();
        for (Schema_v1.Track video : videos) {
            if (video.title.equals(title)) {
                awaitLoad(video.service_id);
            }
        }
        // State 1 is playing, after which the play button reads "Pause".
        page.onStateChange(1);
        AppHost.idle();
    }

    /** Lets the app's background work run until it has asked the page to load the video. */
    private void awaitLoad(String videoId) {
        // At most ten idle rounds. String.valueOf turns a missing script into "null", so contains
        // works before anything has been evaluated.
        for (int i = 0; i < 10 && !String.valueOf(shadowOf(view).getLastEvaluatedJavascript()).contains('"' + videoId + '"'); i++) {
            AppHost.idle();
        }
    }

    /** Presses the button and lets the panel slide, drawing the screen frame by frame as Android does. */
    private void press(String description) {
        // With FIND_VIEWS_WITH_CONTENT_DESCRIPTION, views whose description contains the text
        // match regardless of case; only the first is clicked, and an empty list throws.
        ArrayList<View> found = new ArrayList<>();
        View root = activity.getWindow().getDecorView();
        root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        AppHost.idle();
        // Twenty steps of 50 ms give one second of main-looper time. Each step is followed by a
        // draw onto a bitmap the size of the root, so draw-driven animation advances.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /**
     * The tests expect "Play" here while paused and "Pause" while playing.
     */
    private String playButton() {
        return activity.findViewById(R.id.mini_player_play_button).getContentDescription().toString();
    }

    @Test
    public void aVideoLoadsIntoThePlayerViewAndItsStateShowsInThePlayButton() {
        play("Clip Two");
        // While the main screen shows it, the video view is the first child of yt_container.
        assertEquals(view, ((FrameLayout) activity.findViewById(R.id.yt_container)).getChildAt(0));
        assertTrue(shadowOf(view).getLastEvaluatedJavascript(), shadowOf(view).getLastEvaluatedJavascript().contains("\"vidTwo00002\""));
        assertEquals("Pause", playButton());

        // The player reports second 30 before pausing; after resuming, the seek bar must read 30
        // to 34, allowing a few seconds to pass while playing.
        page.onCurrentSecond(30);
        page.onStateChange(2);
        AppHost.idle();
        assertEquals("Play", playButton());
        page.onStateChange(1);
        AppHost.idle();
        assertEquals("Pause", playButton());
        int progress = ((SeekBar) activity.findViewById(R.id.player_seek_bar)).getProgress();
        assertTrue(String.valueOf(progress), progress >= 30 && progress < 35);
    }

    /** Android runs the service's start commands, which attach the lockscreen's receiver. */
    private void startCommands() {
        Intent start;
        int id = 0;
        // Drains every start intent Robolectric recorded and hands each to AppHost.service with
        // start ids 1, 2, 3… in order.
        while ((start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            AppHost.service.onStartCommand(start, 0, ++id);
        }
    }

    @Test
    public void theScreenTurningOffShowsTheLockscreenWithTheVideo() throws Exception {
        play("Clip One");
        startCommands();
        // Earlier activity starts are dropped, so the next one started is the lockscreen's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppHost.idle();
        Activity lockscreen = AppHost.startNext();
        assertTrue(lockscreen instanceof LockscreenActivity);
        // The screen-off broadcast started no second activity.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The video view now sits in a frame inside the lockscreen's content view, so it has left
        // yt_container.
        assertEquals(lockscreen.findViewById(android.R.id.content), view.getParent().getParent());
    }

    @Test
    public void theScreenTurningOffPausesTheVideoWhenTheLockscreenIsOff() {
        // commit, not apply, so the setting is stored before play() and the broadcast read it.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean(SettingsModel.KEY_PREF_LOCKSCREEN_ACTIVATED, false).commit();
        play("Clip One");
        startCommands();
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppHost.idle();
        assertEquals("player.pauseVideo()", shadowOf(view).getLastEvaluatedJavascript());
    }

    @Test
    public void theFullscreenButtonOpensTheFullscreenPlayerWithTheVideo() throws Exception {
        play("Clip One");
        // Each press clicks the first view described "Expand" and runs a second of frames; the
        // fullscreen button must be shown after the second press.
        press("Expand");
        press("Expand");
        View button = activity.findViewById(R.id.player_fullscreen_button);
        assertTrue(button.isShown());
        button.performClick();
        AppHost.idle();
        Activity fullscreen = AppHost.startNext();
        assertTrue(fullscreen instanceof FullscreenPlayerActivity);
        // As on the lockscreen, the video view's grandparent is the new activity's content view.
        assertEquals(fullscreen.findViewById(android.R.id.content), view.getParent().getParent());
    }

    /** Plays the video and sends the app to the background, where the video moves into the floating player's window. */
    private View floatingPlayer() {
        // Overlay permission is granted first, so going to the background can open the floating
        // window.
        ShadowSettings.setCanDrawOverlays(true);
        play("Clip One");
        controller.pause();
        AppHost.idle();
        // Climbs from the video view's parent to the top view of its window, whose layout params
        // carry the window type.
        View window = (View) view.getParent();
        while (window.getParent() instanceof View) {
            window = (View) window.getParent();
        }
        return window;
    }

    @Test
    public void inTheBackgroundTheVideoPlaysOnInTheFloatingPlayer() throws Exception {
        View window = floatingPlayer();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, ((WindowManager.LayoutParams) window.getLayoutParams()).type);
        assertEquals(View.VISIBLE, window.getVisibility());

        ImageView playPause = window.findViewById(R.id.foating_player_play_pause_btn);
        playPause.performClick();
        AppHost.idle();
        // The floating button pauses through the same view, and its icon switches to ic_play_.
        assertEquals("player.pauseVideo()", shadowOf(view).getLastEvaluatedJavascript());
        assertEquals(R.drawable.ic_play_, shadowOf(playPause.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theFloatingPlayersAppButtonOpensTheApp() throws Exception {
        floatingPlayer().findViewById(R.id.foating_player_autobeat_btn).performClick();
        assertTrue(AppHost.startNext() instanceof AutobeatActivity);
    }

    @Test
    public void theEndOfAVideoPlaysTheNextOne() {
        play("Clip One");
        // The last assertion needs an entry after the current one, which the two-video queue gives
        // when Clip One is current.
        List<TrackAdapter> queue = TrackQueue.getInstance().getTracks();
        int position = queue.indexOf(TrackQueue.getInstance().getCurrentTrack());
        assertEquals("Clip One", queue.get(position).getTitle());
        // State 0 is ended; the queue then advances to the entry after Clip One.
        page.onStateChange(0);
        AppHost.idle();
        assertEquals(queue.get(position + 1), TrackQueue.getInstance().getCurrentTrack());
    }
}
