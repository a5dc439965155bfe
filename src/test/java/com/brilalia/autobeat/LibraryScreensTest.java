/*
 * Drives the library screens through their real views under Robolectric. setUp empties the tables,
 * writes two tagged WAV files and runs the sync service on them to the end, so each test starts
 * from First by Artist A on Album One and Second by Artist B on Album Two. Tests launch the main
 * screen, switch tabs with list, act through row, menu, confirm and pick, and call AppHost.idle or
 * idleUntil after each step so posted work reaches the views. The tall h2000dp screen lets the
 * RecyclerViews lay out more rows, and row only sees laid-out children.
 */
package com.brilalia.autobeat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.brilalia.autobeat.activities.AboutActivity;
import com.brilalia.autobeat.activities.AutobeatPreferenceActivity;
import com.brilalia.autobeat.activities.Equalizer.EqualizerActivity;
import com.brilalia.autobeat.activities.MetaEditor.MetaEditorActivity;
import com.brilalia.autobeat.activities.SearchActivity;
import com.brilalia.autobeat.activities.ThemeActivity;
import com.brilalia.autobeat.generated.LightDB;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.autobeat.playback.TrackQueue;
import com.brilalia.autobeat.services.SyncService;
import com.brilalia.autobeat.services.SyncServiceTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.brilalia.autobeat.AppStartTest.texts;
import static com.brilalia.autobeat.AppStartTest.track;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The library screens as a user works them: tabs, rows, menus, detail screens, playlists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LibraryScreensTest {

    /**
     * The screen from the latest launch; the lambdas handed to idleUntil read it from here.
     */
    FragmentActivity main;

    @Before
    public void setUp() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        MainRepository.getInstance();
        // The database outlives a test; each starts from an empty library.
        LightDB.Tracks.deleteAll().executeBlocking(ctx);
        LightDB.Ab_metadata.deleteAll().executeBlocking(ctx);
        LightDB.Artists.deleteAll().executeBlocking(ctx);
        LightDB.Albums.deleteAll().executeBlocking(ctx);
        LightDB.Playlists.deleteAll().executeBlocking(ctx);
        LightDB.Playlist_members.deleteAll().executeBlocking(ctx);
        LightDB.Track_metadata.deleteAll().executeBlocking(ctx);
        // The device holds two tagged files, which the sync service imports with their artists and albums.
        File music = SyncServiceTest.library("music-screens", "1", "2");
        // 2.wav gets the earlier title and artist in alphabetical order, so a sort by either puts
        // it ahead of 1.wav.
        tag(new File(music, "1.wav"), "Second", "Artist B", "Album Two");
        tag(new File(music, "2.wav"), "First", "Artist A", "Album One");
        // runStarted works off the queued intent on one SyncService instance and returns once it
        // has stopped itself, so the import is complete before any test launches.
        SyncService.startServiceFull();
        AppHost.runStarted(SyncService.class);
    }

    /** Adds a RIFF INFO chunk with title, artist and album to a WAV file, as a tag editor does. */
    static void tag(File wav, String title, String artist, String album) throws IOException {
        // 200 bytes hold the 12-byte header and the three short fields: "LIST", a size left at
        // zero for now, then the list type "INFO".
        ByteBuffer list = ByteBuffer.allocate(200).order(ByteOrder.LITTLE_ENDIAN);
        list.put("LIST\0\0\0\0INFO".getBytes(StandardCharsets.US_ASCII));
        String[][] fields = {{"INAM", title}, {"IART", artist}, {"IPRD", album}};
        for (String[] field : fields) {
            // The text is NUL-terminated and its size counts the terminator, e.g. "First" gives 6
            // bytes.
            byte[] text = (field[1] + "\0").getBytes(StandardCharsets.UTF_8);
            list.put(field[0].getBytes(StandardCharsets.US_ASCII)).putInt(text.length).put(text);
            // RIFF chunks start on even offsets: (pos + 1) & ~1 rounds up, so 27 becomes 28 and 28
            // stays; the pad byte is the buffer's zero.
            list.position((list.position() + 1) & ~1);
        }
        // The LIST size at offset 4 counts everything after its 8-byte header.
        list.putInt(4, list.position() - 8);
        byte[] audio = Files.readAllBytes(wav.toPath());
        ByteBuffer file = ByteBuffer.allocate(audio.length + list.position()).order(ByteOrder.LITTLE_ENDIAN);
        // The chunk goes after the existing data, and the RIFF size at offset 4 becomes the new
        // file length minus its 8-byte header.
        file.put(audio).put(list.array(), 0, list.position()).putInt(4, file.capacity() - 8);
        Files.write(wav.toPath(), file.array());
    }

    FragmentActivity launch() throws Exception {
        // The loop below pops each start request made while launching; getNextStartedActivity
        // removes one per call, so its body stays empty and later nextStarted and startNext calls
        // see only what a test triggers.
        main = (FragmentActivity) AppHost.launch().get();
        // The permission screens asked for at start are not part of these jobs.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        return main;
    }

    /** The list of a tab, after switching to it. */
    static RecyclerView list(FragmentActivity activity, int page) {
        // Tabs by index as the tests use them: 0 holds the recommended channels, 1 tracks, 2
        // artists, 3 playlists, 4 channels, 5 albums.
        ViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(page);
        // Idling lets the pager create the page's fragment and its view before it is looked up.
        AppHost.idle();
        // "android:switcher:<pager id>:<page>" is the tag FragmentPagerAdapter gives the fragments
        // it adds.
        Fragment f = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + page);
        return f.getView().findViewById(R.id.recyclerViewMain);
    }

    /** The texts a view shows: those of its visible text views. */
    static List<String> shown(View view) {
        // A view that is not VISIBLE gives an empty list without its children being walked.
        return view.getVisibility() == View.VISIBLE ? texts(view) : Collections.<String>emptyList();
    }

    static View row(RecyclerView list, String text) {
        // Searches only the rows the RecyclerView has laid out; the error lists every text it did
        // find.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    /** Opens a row's context menu and picks an item. */
    static void menu(View row, int id) {
        // The click shows a popup menu; its items are read from the ListView in the latest popup
        // window and matched by MenuItem id.
        lastClickableImage(row).performClick();
        ListView items = AppHost.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        ListAdapter adapter = items.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((MenuItem) adapter.getItem(i)).getItemId() == id) {
                items.performItemClick(null, i, adapter.getItemId(i));
                AppHost.idle();
                return;
            }
        }
        throw new AssertionError("no such item in the menu");
    }

    /** The row's "more" button: the last image in it that takes clicks. */
    static View lastClickableImage(View view) {
        // Each later match overwrites found, so the last clickable image in depth-first order
        // wins.
        View found = view instanceof ImageView && view.hasOnClickListeners() ? view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View inner = lastClickableImage(((ViewGroup) view).getChildAt(i));
                found = inner != null ? inner : found;
            }
        }
        return found;
    }

    /** Confirms the dialog on screen, typing the text first if it asks for one. */
    static void confirm(String input) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (input != null) {
            // The text goes into the first EditText of the dialog's window.
            AppHost.find(dialog.getWindow().getDecorView(), EditText.class).setText(input);
        }
        // Clicking the positive button and then idling lets the dialog's action reach the lists.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    @Test
    public void tabsListWhatTheDatabaseHolds() throws Exception {
        launch();
        // The playlist is created after launch, and the playlists tab still shows it once list
        // switches there.
        MainRepository.Playlists.create("Mix", Collections.<TrackAdapter>emptyList());

        assertTrue(shown(list(main, 0)).contains("Recommended Channels"));
        assertTrue(shown(list(main, 2)).containsAll(Arrays.asList("Artist A", "Artist B")));
        assertTrue(shown(list(main, 3)).containsAll(Arrays.asList("Favorites", "Most played", "Recently added", "Mix")));
        RecyclerView channels = list(main, 4);
        assertTrue(shown(channels).containsAll(Arrays.asList("Android", "YouTube")));
        // A list built without a loader still ends its loading state.
        assertEquals(View.GONE, ((View) channels.getParent()).findViewById(R.id.loading_placeholder).getVisibility());
        assertTrue(shown(list(main, 5)).contains("Album One"));
    }

    @Test
    public void anEmptyTabSaysNothingWasFound() throws Exception {
        LightDB.Tracks.deleteAll().executeBlocking(RuntimeEnvironment.getApplication());
        launch();
        View page = (View) list(main, 1).getParent();
        // The placeholder must show exactly this one text.
        assertEquals(Arrays.asList("Nothing found on Tracks"), shown(page.findViewById(R.id.nothing_found_placeholder)));
    }

    @Test
    public void drawerAndOptionsMenuOpenTheirScreens() throws Exception {
        launch();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_themes, 0);
        // nextStarted pops the request the drawer item made.
        assertEquals(ThemeActivity.class.getName(), nextStarted());
        drawer.getMenu().performIdentifierAction(R.id.nav_about, 0);
        AppHost.idle();
        assertEquals(AboutActivity.class.getName(), nextStarted());
        shadowOf(main).clickMenuItem(R.id.menu_search_button);
        assertEquals(SearchActivity.class.getName(), nextStarted());
        shadowOf(main).clickMenuItem(R.id.menu_equalizer_button);
        assertEquals(EqualizerActivity.class.getName(), nextStarted());
        shadowOf(main).clickMenuItem(R.id.menu_settings_button);
        assertEquals(AutobeatPreferenceActivity.class.getName(), nextStarted());
    }

    static String nextStarted() {
        // getNextStartedActivity removes the request it returns, so each call sees the next one;
        // with none left it returns null and this throws.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void deletingATrackFromItsContextMenuRemovesIt() throws Exception {
        launch();
        menu(row(list(main, 1), "First"), R.id.delete_track);
        confirm(null);
        // Only Second and its artist remain on the tab, and one row in the table.
        assertEquals(Arrays.asList("Second", "Artist B"), shown(list(main, 1)));
        assertEquals(1, LightDB.Tracks.getAll().executeBlocking(main).getCount());
    }

    @Test
    public void multiSelectDeleteRemovesTheSelectedTracks() throws Exception {
        launch();
        RecyclerView tracks = list(main, 1);
        // The long click starts multi-select with First; two clicks on Second select and then
        // unselect it, so only First is deleted.
        row(tracks, "First").performLongClick();
        row(tracks, "Second").performClick();
        row(tracks, "Second").performClick();
        AppHost.idle();
        main.getWindow().getDecorView().findViewById(R.id.action_bulk_delete_button).performClick();
        confirm(null);
        assertEquals(Arrays.asList("Second", "Artist B"), shown(list(main, 1)));
    }

    @Test
    public void multiSelectAddsTheSelectedTracksToAPlaylist() throws Exception {
        launch();
        MainRepository.Playlists.create("Mix", Collections.<TrackAdapter>emptyList());
        RecyclerView tracks = list(main, 1);
        row(tracks, "First").performLongClick();
        // One click here adds Second to First, so the playlist ends up with two tracks.
        row(tracks, "Second").performClick();
        AppHost.idle();
        main.getWindow().getDecorView().findViewById(R.id.action_add_to_playlist_button).performClick();
        AppHost.idle();
        pick("Mix");
        // The track count shows on the playlists tab only after background work answers, hence the
        // polling.
        assertTrue(AppHost.idleUntil(() -> shown(list(main, 3)).contains("2 tracks")));
    }

    @Test
    public void cancellingMultiSelectHandsTheCancelledRowsToListeners() {
        // Works on EntrySelector directly, without any screen.
        EntrySelector selector = new EntrySelector();
        final Set<Integer> cancelled = new HashSet<>();
        selector.addListener(new EntrySelector.ISelectionListener() {
            @Override
            public void onSelectionChanged() {
            }

            @Override
            public void onMultiSelectCancelled(Set<Integer> selected) {
                cancelled.addAll(selected);
            }
        });
        selector.activateMultiSelect();
        selector.toggleSelection(0);
        selector.toggleSelection(2);
        // Leaving multi-select hands the listeners the rows that were selected, here 0 and 2.
        selector.deactivateMultiSelect();
        assertEquals(new HashSet<>(Arrays.asList(0, 2)), cancelled);
    }

    @Test
    public void theAddToPlaylistDialogClosesWhenTheScreenIsRecreated() throws Exception {
        ActivityController<FragmentActivity> screen = AppHost.launch();
        // The menu opens the add-to-playlist dialog; after the screen is recreated no fragment
        // with its tag may be left.
        menu(row(list(screen.get(), 1), "Second"), R.id.add_to_playlist);
        FragmentActivity recreated = screen.recreate().get();
        AppHost.idle();
        assertNull(recreated.getSupportFragmentManager().findFragmentByTag("AddToPlaylistDialog"));
    }

    /** Picks a row of the list dialog on screen. */
    static void pick(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView items = AppHost.find(dialog.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Items are compared as CharSequence with contentEquals; the position also serves as
            // the item id.
            if (text.contentEquals((CharSequence) items.getAdapter().getItem(i))) {
                items.performItemClick(null, i, i);
                AppHost.idle();
                return;
            }
        }
        throw new AssertionError(text + " not in the dialog");
    }

    @Test
    public void aNewPlaylistWithAnAddedTrackShowsItAndRemovesIt() throws Exception {
        launch();
        // The new-playlist row opens a dialog for the name, which confirm fills with "Mix".
        row(list(main, 3), main.getString(R.string.new_playlist)).performClick();
        AppHost.idle();
        confirm("Mix");
        menu(row(list(main, 1), "Second"), R.id.add_to_playlist);
        pick("Mix");
        // Waits for the playlist row to show its one track before opening it; the result is not
        // asserted.
        AppHost.idleUntil(() -> shown(list(main, 3)).contains("1 tracks"));
        row(list(main, 3), "Mix").performClick();
        AppHost.idle();
        // The click asks for the playlist screen; startNext builds it from that request.
        FragmentActivity detail = AppHost.startNext();
        assertTrue(shown(list(detail, 0)).contains("Second"));

        menu(row(list(detail, 0), "Second"), R.id.delete_track);
        confirm(null);
        // Polled, since the removal reaches the list only after background work.
        assertTrue(AppHost.idleUntil(() -> !shown(list(detail, 0)).contains("Second")));
    }

    @Test
    public void aPlaylistIsRenamedAndDeletedFromItsContextMenu() throws Exception {
        launch();
        MainRepository.Playlists.create("Mix", Collections.<TrackAdapter>emptyList());
        menu(row(list(main, 3), "Mix"), R.id.rename_playlist);
        confirm("Road");
        assertTrue(AppHost.idleUntil(() -> shown(list(main, 3)).contains("Road")));
        menu(row(list(main, 3), "Road"), R.id.delete_playlist);
        confirm(null);
        assertTrue(AppHost.idleUntil(() -> !shown(list(main, 3)).contains("Road")));
    }

    @Test
    public void specialPlaylistsListFavouritesMostPlayedAndRecentlyAdded() throws Exception {
        launch();
        // The track with service id "2" and the tag shown, which the assertions below expect to be
        // First.
        TrackAdapter first = LightDB.Tracks.getById("2", "ID:AND").executeBlocking(main);
        MainRepository.Tracks.setIsFavorite(first, true).executeBlocking(main);
        MainRepository.Tracks.incrementPlaycount(first).executeBlocking(main);
        // One favourite mark and one play make First the only row of both lists, shown as its
        // title and artist.
        assertEquals(Arrays.asList("First", "Artist A"), special("Favorites"));
        assertEquals(Arrays.asList("First", "Artist A"), special("Most played"));
        assertTrue(special("Recently added").containsAll(Arrays.asList("First", "Second")));
    }

    List<String> special(String name) throws Exception {
        row(list(main, 3), name).performClick();
        AppHost.idle();
        // Opens the special playlist's screen and reads its first tab.
        List<String> shown = shown(list(AppHost.<FragmentActivity>startNext(), 0));
        return shown;
    }

    @Test
    public void theArtistScreenListsTheArtistsTracks() throws Exception {
        launch();
        menu(row(list(main, 1), "First"), R.id.go_to_artist);
        FragmentActivity artist = AppHost.startNext();
        assertEquals("Artist A", title(artist));
        // The first search module's tab: the library's tracks by this artist.
        List<String> shown = shown(list(artist, 1));
        // The artist tab holds only First, not the other artist's Second.
        assertTrue(shown.toString(), shown.contains("First") && !shown.contains("Second"));
    }

    static String title(Activity detail) {
        // Detail screens show their name as the collapsing toolbar's title.
        return ((CollapsingToolbarLayout) detail.findViewById(R.id.collapsing_toolbar)).getTitle().toString();
    }

    @Test
    public void theAlbumAndChannelScreensOpen() throws Exception {
        launch();
        menu(row(list(main, 1), "First"), R.id.go_to_album);
        assertEquals("Album One", title(AppHost.startNext()));
        // The albums tab opens the same album screen as the track's menu.
        row(list(main, 5), "Album One").performClick();
        AppHost.idle();
        assertEquals("Album One", title(AppHost.startNext()));
        row(list(main, 0), "Trap Nation").performClick();
        AppHost.idle();
        assertEquals("Trap Nation", title(AppHost.startNext()));
    }

    @Test
    public void playNextQueuesTheTrackAndDetailsOpenTheEditor() throws Exception {
        launch();
        menu(row(list(main, 1), "First"), R.id.play_next);
        List<String> queued = new ArrayList<>();
        // The queue is read from the TrackQueue singleton the menu action added to.
        for (TrackAdapter track : TrackQueue.getInstance().getTracks()) {
            queued.add(track.getTitle());
        }
        assertTrue(queued.contains("First"));
        menu(row(list(main, 1), "First"), R.id.details);
        assertEquals(MetaEditorActivity.class.getName(), nextStarted());
    }

    @Test
    public void shareSendsTheLinkOfAStreamedTrack() throws Exception {
        Schema_v1.Track streamed = track("yt1", "Artist C", "Third");
        // A different tag makes this a streamed track; its share text must contain the service id
        // yt1.
        streamed.tag = "ID:YTB";
        MainRepository.Tracks.insert(Collections.singletonList(streamed)).executeBlocking(RuntimeEnvironment.getApplication());
        launch();
        menu(row(list(main, 1), "Third"), R.id.share_track);
        // The chooser is started only after background work; peekNextStartedActivity checks for it
        // without removing the request.
        AppHost.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The chooser intent carries the send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("yt1"));
    }

    @Test
    public void aChannelListsItsTracks() throws Exception {
        launch();
        // Clicking a channel shows its tracks in the same tab, and back returns to the channel
        // list.
        row(list(main, 4), "Android").performClick();
        AppHost.idle();
        List<String> shown = shown(list(main, 4));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Android", "First", "Second")) && !shown.contains("YouTube"));
        main.onBackPressed();
        AppHost.idle();
        assertTrue(shown(list(main, 4)).contains("YouTube"));
    }
}
