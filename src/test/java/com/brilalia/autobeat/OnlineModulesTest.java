/*
 * Drives the search screen, the main screen's discovery, artist and playlist pages, share intents,
 * the sync service and station recommendations under Robolectric, and checks what they show or
 * store once the online modules have answered over HTTP. Most tests seed the library through
 * MainRepository or LightDB, start activities or services through AppHost, then poll page texts
 * with pageShowing until an expected title appears. The database outlives each test, so
 * emptyLibrary wipes it afterwards. Tests that need SoundCloud first wait in resolveSoundcloudLink
 * until the remote config has supplied a client id.
 */
package com.brilalia.autobeat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.brilalia.autobeat.activities.AutobeatActivity;
import com.brilalia.autobeat.activities.DetailActivity;
import com.brilalia.autobeat.activities.SearchActivity;
import com.brilalia.autobeat.generated.ArtistAdapter;
import com.brilalia.autobeat.generated.LightDB;
import com.brilalia.autobeat.generated.StationAdapter;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.autobeat.modules.SDK.IAutobeatModule;
import com.brilalia.autobeat.services.SyncService;
import com.brilalia.autobeat.viewmodel.HeaderCoverEntry;
import com.brilalia.autobeat.viewmodel.PlaylistEntry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search and the online modules, against the web API stand-in (stubs/standin/WebApis, started by
 * StandIns with its catalogue stubs/standin/catalogue.json).
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineModulesTest {

    /**
     * The Robolectric application, the context that every executeBlocking query in this class runs
     * against.
     */
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The texts shown on page i of the activity's ViewPager. */
    private static List<String> page(Activity activity, int i) {
        // The tag follows the naming scheme of the support FragmentPagerAdapter: prefix, pager
        // view id, position. A page that was never created makes findFragmentByTag return null,
        // and the getView call then throws.
        return AppStartTest.texts(((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i).getView());
    }

    /** The texts of page i once they hold the given text (the modules answer over HTTP), or after 10 s. */
    private static List<String> pageShowing(Activity activity, int i, String text) {
        // Reads the page again after the wait so the returned list shows the state once waiting
        // ended. On a timeout the list is still returned, and the caller's assertion reports what
        // was shown.
        AppHost.idleUntil(() -> page(activity, i).contains(text));
        return page(activity, i);
    }

    /** The library is kept between tests of one run (the app's database is a singleton). */
    @After
    public void emptyLibrary() {
        // Each table that a test here writes to is emptied, including the metadata tables that the
        // sync pass fills.
        LightDB.Tracks.deleteAll().executeBlocking(app());
        LightDB.Track_metadata.deleteAll().executeBlocking(app());
        LightDB.Artists.deleteAll().executeBlocking(app());
        LightDB.Artist_metadata.deleteAll().executeBlocking(app());
        LightDB.Stations.deleteAll().executeBlocking(app());
    }

    /**
     * Builds a track that belongs to the module tagged ID:YTB, with the video id used as both
     * track id and source. meta_quality starts at 2, so the sync test can see it rise.
     */
    private static Schema_v1.Track youtubeTrack(String id, String artist, String title) {
        Schema_v1.Track track = AppStartTest.track(id, artist, title);
        track.tag = "ID:YTB";
        track.source = id;
        track.meta_quality = 2;
        return track;
    }

    /**
     * The SoundCloud client id comes with the remote config, which the module asks for when it is
     * made; until it arrives, SoundCloud refuses the module's calls.
     */
    private static TrackAdapter resolveSoundcloudLink() throws InterruptedException {
        TrackAdapter track = null;
        // At most 100 tries, 100 ms apart, so about 10 s in all. If the link never resolves the
        // method returns null, and a caller that uses the result fails with a
        // NullPointerException.
        for (int i = 0; i < 100 && track == null; i++) {
            Thread.sleep(100);
            // Every try resolves the same public link. A track comes back only once SoundCloud
            // accepts the module's calls.
            track = MainRepository.Tracks.findByUrl("https://soundcloud.com/lo-fi-room/morning-tape")
                    .executeBlocking(app());
        }
        return track;
    }

    @Test
    public void searchFindsLibraryAndModuleTracksByTypingAndSearchKey() throws Exception {
        // Called for its side effect of creating the repository singleton before its static
        // queries run.
        MainRepository.getInstance();
        MainRepository.Tracks.insert(Arrays.asList(AppStartTest.track("1", "Daft Punk", "Around the World"),
                AppStartTest.track("2", "Air", "La Femme d'Argent"))).executeBlocking(app());
        // The services are bound and the SoundCloud link is polled before the activity starts, so
        // the SoundCloud module already holds its client id when its tab is searched.
        AppHost.bindServices();
        resolveSoundcloudLink();
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TabLayout tabs = search.findViewById(R.id.view_tabs);
        EditText field = search.findViewById(R.id.filter_bar_search_view);
        // Lets the activity create its pages before the field is edited.
        AppHost.idle();

        // the library page searches as the user types
        field.setText("around");
        // Page 0 is the library. Typing "around" must keep the matching title and drop the other
        // seeded track.
        List<String> library = pageShowing(search, 0, "Around the World");
        assertTrue(library.toString(), library.contains("Around the World") && !library.contains("La Femme d'Argent"));

        // each online page searches on the keyboard's search key
        String[][] expected = {
                {"ID:SCD", "justice", "Genesis (edit)", "Veridis Quo (live)"},
                {"ID:YTB", "daft punk", "One More Time", "Sexy Boy"},
                {"ID:SPY", "air", "Kelly Watch the Stars", "Lisztomania"}};
        // A module's tab is taken to be its index in getSearchModules, so the order of this list
        // must match the order of the tabs.
        List<IAutobeatModule> modules = MainRepository.getSearchModules();
        for (String[] step : expected) {
            int tab = modules.indexOf(MainRepository.Modules.get(step[0]));
            tabs.getTabAt(tab).select();
            field.setText(step[1]);
            // The text is set before the action so the query uses the new term. For example,
            // "justice" on the ID:SCD tab must show "Genesis (edit)" and must not show "Veridis
            // Quo (live)".
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            List<String> shown = pageShowing(search, tab, step[2]);
            // The failure message starts with the module tag, so a failure names the tab that went
            // wrong.
            assertTrue(step[0] + shown, shown.contains(step[2]) && !shown.contains(step[3]));
        }
    }

    @Test
    public void discoveryTabListsTrendingAndAChannelOpensItsPlaylist() throws Exception {
        // Page 0 of the main screen is discovery. "1901" appearing there means the trending
        // playlist has loaded.
        Activity main = AppHost.launch().get();
        List<String> discovery = pageShowing(main, 0, "1901");
        // the trending playlist's first track, below the channels
        assertTrue(discovery.toString(), discovery.containsAll(Arrays.asList("Majestic Casual", "1901", "Phoenix")));

        // Only the rows the RecyclerView has laid out can be clicked. If none holds "Majestic
        // Casual", nothing is started, and the intent read below is null.
        RecyclerView list = ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":0").getView().findViewById(R.id.recyclerViewMain);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppStartTest.texts(list.getChildAt(i)).contains("Majestic Casual")) {
                list.getChildAt(i).performClick();
            }
        }
        AppHost.idle();
        // The started intent is captured rather than run. It is then passed to a freshly built
        // DetailActivity, so the channel screen gets the same extras.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        Activity channel = Robolectric.buildActivity(DetailActivity.class, opened).setup().get();
        List<String> tracks = pageShowing(channel, 0, "Eple");
        // "1901" must be absent, which shows the detail page lists the channel's playlist rather
        // than the trending one.
        assertTrue(tracks.toString(), tracks.contains("Sexy Boy") && tracks.contains("Eple") && !tracks.contains("1901"));
    }

    @Test
    public void sharedYoutubeLinkAddsTheTrackAndPlaysIt() throws Exception {
        // the app is open (singleTop), so the share arrives as a new intent
        ActivityController<AutobeatActivity> main = AppHost.launch();
        // The link sits among other words in the shared text, so the app has to pick the URL out
        // of it.
        main.newIntent(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Listen to this: https://youtu.be/ytAirSexy"));
        // Waits on the player container, because both the lookup and the start of playback are
        // asynchronous.
        AppHost.idleUntil(() -> AppStartTest.texts(main.get().findViewById(R.id.fragment_container_player)).contains("Sexy Boy"));

        // The track is stored under its video id with tag ID:YTB. Its title and artist come from
        // the lookup, since the shared text holds neither.
        TrackAdapter track = MainRepository.Tracks.get("ytAirSexy", "ID:YTB").executeBlocking(app());
        assertEquals("Sexy Boy", track.getTitle());
        assertEquals("Air", track.getArtist());
        // the player shows it
        List<String> player = AppStartTest.texts(main.get().findViewById(R.id.fragment_container_player));
        assertTrue(player.toString(), player.contains("Sexy Boy"));
    }

    @Test
    public void aLinkSharedToTheClosedAppPlaysOnceTheLookupHasAnswered() throws Exception {
        // The controller is built from the playback service's token before the activity starts.
        // SessionHost then passes the session's later metadata on to it.
        MediaControllerCompat session = new MediaControllerCompat(app(), AppHost.bindServices().getSessionToken());
        // With no activity open, the share arrives as the launching intent instead of through
        // newIntent.
        Robolectric.buildActivity(AutobeatActivity.class, new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "look at https://youtu.be/ytRoyksoppEple")).setup();
        // the session plays it
        assertTrue(AppHost.idleUntil(() -> session.getMetadata() != null
                && "Eple".equals(String.valueOf(session.getMetadata().getDescription().getTitle()))));
    }

    @Test
    public void aLinkToAVideoOfOverADayResolvesWithItsLength() throws Exception {
        MainRepository.getInstance();
        // The video runs for more than a day. The expected length is 25 × 3600 × 1000 = 90,000,000
        // ms, which checks that hours past 24 are kept in the duration.
        TrackAdapter track = MainRepository.Tracks.findByUrl("https://youtu.be/ytRainAllDay").executeBlocking(app());
        assertEquals(25 * 3600 * 1000L, track.getDurationMs());
    }

    @Test
    public void sharedSoundcloudLinkResolvesAndStreamsWithTheConfiguredClientId() throws Exception {
        AppHost.bindServices();
        TrackAdapter track = resolveSoundcloudLink();
        // The service id found here is the one the stream URL below must contain.
        assertEquals("2003", track.getServiceId());
        // Blocks until the module has built the URL from the track's service id and the client id
        // it received.
        String stream = MainRepository.Modules.getSoundcloud().resolveStreamUrlBlocking(track);
        // the client id is the one the remote config hands out
        assertTrue(stream, stream.endsWith("soundcloud/tracks/2003/stream?client_id=standin-soundcloud-client"));
        // Opens the stream for real, so the test checks that the server answers 200 with audio/wav
        // and does not stop at comparing the URL.
        java.net.HttpURLConnection audio = (java.net.HttpURLConnection) new java.net.URL(stream).openConnection();
        assertEquals(200, audio.getResponseCode());
        assertEquals("audio/wav", audio.getContentType());
    }

    @Test
    public void similarArtistsFillTheSuggestionHeader() throws Exception {
        MainRepository.getInstance();
        TrackAdapter track = new TrackAdapter(AppStartTest.track("1", "Daft Punk", "Around the World"));
        // One artist in the library is what the suggestions on page 2 are expected to be built
        // from.
        MainRepository.Artists.addToLibrary(track).executeBlocking(app());
        Activity main = AppHost.launch().get();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2);

        // Waits for "Royksopp", then expects the other similar artists to be present as well.
        List<String> artists = pageShowing(main, 2, "Royksopp");
        assertTrue(artists.toString(), artists.containsAll(Arrays.asList("Justice", "Air", "Royksopp")));
        // "Phoenix" must be missing, so only artists linked to the library artist are suggested.
        assertFalse(artists.contains("Phoenix"));
    }

    @Test
    public void featuredPlaylistsShowOnThePlaylistsTab() throws Exception {
        Activity main = AppHost.launch().get();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(3);

        // the header shows three of the server's lists, two of them on this screen's width
        List<String> playlists = pageShowing(main, 3, "50 tracks");
        // Four names are candidates because the header starts at a random list, so which three it
        // picks changes from run to run.
        List<String> featured = Arrays.asList("French Touch", "Chill Evenings", "Casual Picks", "Hot This Week");
        int shown = 0;
        for (String name : playlists) {
            shown += featured.contains(name) ? 1 : 0;
        }
        // At least two matches are required, because only two header entries fit on screen.
        assertTrue(playlists.toString(), shown >= 2);
    }

    @Test
    public void everyFeaturedPlaylistComesUpInTheHeader() throws Exception {
        // Only launched so that the app and its modules are set up. The headers below are built
        // directly, without any view.
        AppHost.launch();
        // each header starts at a random list; a dozen headers all but surely reach the last one
        Set<String> offered = new HashSet<>();
        for (int i = 0; i < 12; i++) {
            // Each new HeaderCoverEntry fetches its own suggestions. Holding three entries means
            // that fetch has finished.
            HeaderCoverEntry header = new HeaderCoverEntry("featured");
            AppHost.idleUntil(() -> header.suggestions.size() == 3);
            for (PlaylistEntry entry : header.suggestions) {
                offered.add(entry.getPlaylist().getName());
            }
        }
        // "Hot This Week" is the list expected to come last, so finding it shows that the starting
        // point varies across headers.
        assertTrue(offered.toString(), offered.contains("Hot This Week"));
    }

    @Test
    public void metadataPassOnWifiTakesTagsIdsAndArtistImageFromLastFm() throws Exception {
        MainRepository.getInstance();
        // Two Track objects are built from the same values. This wrapped one feeds the artist
        // insert, and the second is stored as a library track.
        TrackAdapter track = new TrackAdapter(youtubeTrack("ytDaftAround", "Daft Punk", "Around the World"));
        MainRepository.Tracks.insert(Arrays.asList(youtubeTrack("ytDaftAround", "Daft Punk", "Around the World"))).executeBlocking(app());
        MainRepository.Artists.addToLibrary(track).executeBlocking(app());
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's connectivity is set to an active, connected Wi-Fi network before the
        // service handles its intent.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        // Runs the service's whole lifecycle synchronously: create, one handled intent on this
        // thread, then destroy. Its writes are therefore finished before the reads below.
        Robolectric.buildIntentService(SyncService.class, new Intent(app(), SyncService.class)).create().handleIntent().destroy();

        TrackAdapter updated = LightDB.Tracks.getById("ytDaftAround", "ID:YTB").executeBlocking(app());
        assertEquals("b2e2b2e4-0d4b-4a53-9cb6-7f1f4a1f0001", updated.getMbid());
        // meta_quality has to rise from the 2 set in youtubeTrack to 18 after the pass.
        assertEquals(18, updated.getMetaQuality());
        // The artist row is looked up by the decimal String hashCode of the artist name, under the
        // track's ID:YTB tag.
        ArtistAdapter artist = LightDB.Artists.getById("" + "Daft Punk".hashCode(), "ID:YTB").executeBlocking(app());
        assertEquals("056e4f3e-d505-4dad-8ec1-d04f521cbb56", artist.getMbid());
        assertTrue(artist.getCoverUrl(), artist.getCoverUrl().endsWith("/img/056e4f3e-d505-4dad-8ec1-d04f521cbb56.png"));
    }

    @Test
    public void recommendedStationsFollowTheGenresOfTheLibrary() throws Exception {
        MainRepository.getInstance();
        Schema_v1.Artist artist = new Schema_v1.Artist();
        artist.name = "Phoenix";
        artist.tag = "ID:AND";
        artist.service_id = "p";
        artist.genres = "indie,rock";
        // The library's only artist carries the genres "indie,rock", which the ranking is expected
        // to follow.
        LightDB.Artists.insert(artist).executeBlocking(app());
        for (String id : new String[]{"UCautobeatStation0000001", "UCautobeatStation0000002"}) {
            Schema_v1.Station station = new Schema_v1.Station();
            station.service_id = id;
            station.tag = "ID:YTB";
            // An id ending in 1 is named Electronic Station, and the other Indie Station. The
            // electronic station is inserted first, so insertion order alone would not put the
            // indie one on top.
            station.name = id.endsWith("1") ? "Electronic Station" : "Indie Station";
            LightDB.Stations.insert(station).executeBlocking(app());
        }

        List<StationAdapter> stations = MainRepository.User.getRecommendedStations().executeBlocking(app());
        // The indie station must come first even though it was inserted second.
        assertEquals("Indie Station", stations.get(0).getName());
    }
}
