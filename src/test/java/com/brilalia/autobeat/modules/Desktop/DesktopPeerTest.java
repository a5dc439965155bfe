/*
 * Drives the launched app against a DesktopPeer serving a temporary folder of two three-byte
 * tracks on loopback. Most tests pair through the Channels tab's Connect button and device dialog,
 * then check browsing and streaming the peer's tracks, playing one, disconnecting from the
 * notification, and syncing track blocks in both directions. The last two tests query the phone's
 * own file server over HTTP instead. Setup clears the DeviceManager and MainRepository singletons
 * through reflection, and stopPeer stops the peer after each test. Every wait goes through await,
 * which keeps idling the app until a condition holds or a minute passes.
 */
package com.brilalia.autobeat.modules.Desktop;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.brilalia.autobeat.AppHost;
import com.brilalia.autobeat.AppStartTest;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.generated.LightDB;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.autobeat.playback.TrackQueue;
import com.brilalia.resynclib.DeviceManager;
import com.brilalia.resynclib.ReSync;
import com.brilalia.resynclib.dialogs.SelectDeviceDialogFragment;
import com.brilalia.sqlight.Mapper.TypedCursor;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import standin.DesktopPeer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app with the desktop stand-in peer on loopback: discovery, pairing, the Desktop channel,
 * track sync both ways, and the phone's own file server.
 */
@RunWith(RobolectricTestRunner.class)
public class DesktopPeerTest {

    /**
     * The bytes of every file in the peer's folder and of the file the phone serves; downloads are
     * compared against this exact array.
     */
    private static final byte[] AUDIO = {1, 2, 3};
    /**
     * Created and started in startPeer for each test. Tests read its tracks and received lists and
     * add tracks to it while the app runs.
     */
    private DesktopPeer peer;

    @Before
    public void startPeer() throws Exception {
        // As in a new process: no device manager, nor modules listening to one, from an earlier test.
        reset(DeviceManager.class, "instance");
        // Cleared the same way, so the static field holds no repository from an earlier test.
        reset(MainRepository.class, "mRepository");
        // A new temporary folder for each test, holding two files with identical content.
        File folder = Files.createTempDirectory("peer").toFile();
        Files.write(new File(folder, "Song.mp3").toPath(), AUDIO);
        Files.write(new File(folder, "Tune.mp3").toPath(), AUDIO);
        // start returns the peer itself, so the started instance is kept for the tests and for
        // stopPeer.
        peer = new DesktopPeer(folder, 0).start();
    }

    /**
     * Sets a private static field to null through reflection; the null target makes field.set a
     * static write, and a wrong field name throws NoSuchFieldException, failing setup.
     */
    private static void reset(Class<?> type, String singleton) throws Exception {
        Field field = type.getDeclaredField(singleton);
        field.setAccessible(true);
        field.set(null, null);
    }

    @After
    public void stopPeer() {
        // @After runs whether or not the test failed, so each peer is stopped.
        peer.stop();
    }

    /**
     * Runs the looper until the condition holds, for up to a minute: a discovery pass still
     * waiting for replies (30 s) holds back the next one (AsyncTasks run one at a time).
     */
    private static boolean await(Callable<Boolean> condition) throws Exception {
        // AppHost.idle is the loop's update step, so the condition is checked once before any
        // idling and then after each pass. The deadline is wall-clock time, so a condition that
        // never holds costs the full 60 s before false comes back.
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; AppHost.idle()) {
            if (condition.call()) {
                return true;
            }
        }
        return false;
    }

    /** Clicks the view or its nearest parent that listens for clicks. */
    private static void click(View view) {
        // Precondition: some ancestor has a click listener; the loop checks nothing else while it
        // climbs.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idles so the work the click posts, such as opening a dialog or a list, has run before
        // the caller looks at the screen.
        AppHost.idle();
    }

    private static byte[] read(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // openStream throws an IOException on an HTTP error status, so a failed download fails the
        // test.
        try (InputStream in = new URL(url).openStream()) {
            byte[] buffer = new byte[4096];
            // Copies 4 KB chunks until read reports no more bytes; the three-byte AUDIO arrives in
            // one chunk of 3.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    private static boolean inLibrary(String id, String tag) {
        // The track counts as present when the query by id and tag returns a row; the blocking
        // call lets await poll it between idles.
        return LightDB.Tracks.getById(id, tag).executeBlocking(RuntimeEnvironment.getApplication()) != null;
    }

    /** Pairs with the peer through the Channels tab: Connect, then the peer in the device list. */
    private static void connect(final Activity activity) throws Exception {
        final View screen = activity.getWindow().getDecorView();
        // The appearance of Connect is taken as the sign that discovery found the peer, which can
        // take more than one discovery pass.
        assertTrue("peer found", await(() -> AppHost.find(screen, activity.getString(R.string.connect)) != null));
        click(AppHost.find(screen, activity.getString(R.string.connect)));
        // The device list is the DialogFragment under the tag fragment_edit_name; its dialog has a
        // window of its own, so the peer's row is searched there and not in the activity.
        Dialog dialog = ((DialogFragment) ((AppCompatActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("fragment_edit_name")).getDialog();
        click(AppHost.find(dialog.getWindow().getDecorView(), "Desktop stand-in"));
        // Disconnect replacing Connect marks the pairing as done.
        assertTrue("paired", await(() -> AppHost.find(screen, activity.getString(R.string.disconnect)) != null));
        // Reads DeviceManager's private callback list after pairing. No callback whose enclosing
        // class is SelectDeviceDialogFragment may remain once the list has closed.
        Field callbacks = DeviceManager.class.getDeclaredField("mCallbacks");
        callbacks.setAccessible(true);
        for (Object callback : (List<?>) callbacks.get(DeviceManager.getInstance())) {
            assertNotEquals("closed device list still listens", SelectDeviceDialogFragment.class, callback.getClass().getEnclosingClass());
        }
    }

    @Test
    public void findsPairsBrowsesAndStreamsThePeersTracks() throws Exception {
        Activity activity = AppHost.launch().get();
        connect(activity);
        final View screen = activity.getWindow().getDecorView();
        // Opens the entry labelled Autobeat Desktop; its track list fills asynchronously, hence
        // the wait for Song.
        click(AppHost.find(screen, "Autobeat Desktop"));
        assertTrue("track listed", await(() -> AppHost.find(screen, "Song") != null));

        // Reads the same tracks straight from the module registered under ID:ABD, to get a
        // TrackAdapter that getStreamUrl can take.
        TypedCursor<TrackAdapter> tracks = ((DesktopModule) MainRepository.Modules.get("ID:ABD")).getTracks()
                .executeBlocking(activity);
        tracks.moveToFirst();
        // A one-slot array lets the lambda hand the URL out. It is read right after getStreamUrl,
        // so the callback must have run by then.
        final String[] stream = new String[1];
        MainRepository.Tracks.getStreamUrl(tracks.getEntity(), url -> stream[0] = url);
        assertArrayEquals(AUDIO, read(stream[0]));
    }

    @Test
    public void tappingTheSecondPeerTrackPlaysIt() throws Exception {
        Activity activity = AppHost.launch().get();
        connect(activity);
        final View screen = activity.getWindow().getDecorView();
        click(AppHost.find(screen, "Autobeat Desktop"));
        // Takes the title from the peer's own list at index 1, so the test does not hard-code a
        // file name.
        final String second = peer.tracks.get(1).get("title").getAsString();
        assertTrue("tracks listed", await(() -> AppHost.find(screen, second) != null));
        click(AppHost.find(screen, second));
        assertEquals(second, TrackQueue.getInstance().getCurrentTrack().getTitle());
    }

    @Test
    public void theNotificationsDisconnectActionDisconnectsThePeer() throws Exception {
        connect(AppHost.launch().get());
        // Fires the first action of the first notification as a tap would; the test expects that
        // action to disconnect.
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        shadowOf(manager).getAllNotifications().get(0).actions[0].actionIntent.send();
        assertTrue("disconnected", await(() -> !DeviceManager.getInstance().isConnected()));
        // After the disconnect, no receiver may remain for the com.resync.disconnect action.
        assertTrue("receiver released", shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent("com.resync.disconnect")).isEmpty());
    }

    @Test
    public void firstSyncImportsOnlineTracksAndPushedBlocksAddMore() throws Exception {
        // Added before pairing, so the track can only arrive through the first sync; it is
        // expected under the tag ID:YTB with the id yt1.
        peer.addTrack("youtube", "yt1", "Online One");
        connect(AppHost.launch().get());
        assertTrue("first sync", await(() -> inLibrary("yt1", "ID:YTB")));

        // Added while paired, so it reaches the phone only as a block the peer pushes.
        peer.addTrack("youtube", "yt2", "Online Two");
        assertTrue("pushed block", await(() -> inLibrary("yt2", "ID:YTB")));
    }

    @Test
    public void laterSyncReadsBlocksAndLocalChangesReachThePeer() throws Exception {
        final Activity activity = AppHost.launch().get();
        connect(activity);
        // Disconnects with the button that replaced Connect, so the next connect is a second
        // pairing.
        click(AppHost.find(activity.getWindow().getDecorView(), activity.getString(R.string.disconnect)));
        assertTrue("disconnected", await(() -> !DeviceManager.getInstance().isConnected()));

        // Added while disconnected; after reconnecting it is expected under the tag ID:SCD.
        peer.addTrack("soundcloud", "sc1", "Cloud One");
        connect(activity);
        assertTrue("sync from blocks", await(() -> inLibrary("sc1", "ID:SCD")));

        // A local insert after pairing must produce a block that reaches the peer.
        MainRepository.Tracks.insert(Collections.singletonList(AppStartTest.track("7", "Artist", "Local")))
                .executeBlocking(RuntimeEnvironment.getApplication());
        assertTrue("block sent", await(() -> {
            for (JsonObject block : peer.received) {
                // For the local track with id 7, the expected entity id is the string ID:AND , 7.
                if ("ID:AND , 7".equals(block.get("entity_id").getAsString())) {
                    return true;
                }
            }
            return false;
        }));
    }

    @Test
    public void phonesFileServerAnswersTracksAndStream() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No activity is launched here; only the services are bound before the file server is
        // queried.
        AppHost.bindServices();
        File file = File.createTempFile("local", ".mp3");
        Files.write(file.toPath(), AUDIO);
        Schema_v1.Track track = AppStartTest.track("8", "Artist", "Served");
        // Points the track at a real temporary file, so /stream has bytes to send.
        track.source = file.getPath();
        MainRepository.getInstance();
        MainRepository.Tracks.insert(Collections.singletonList(track)).executeBlocking(app);

        // The server's port is read at run time instead of being fixed.
        String host = "http://127.0.0.1:" + ReSync.getInstance().server.getPort();
        JSONObject tracks = new JSONObject(new String(read(host + "/tracks"), "UTF-8"));
        // The whole response is the failure message, so a missing track shows what came back.
        assertTrue(tracks.toString(), tracks.getJSONArray("items").toString().contains("Served"));
        // The track parameter is ID:AND , 8 percent-encoded: %3A for the colon, %20 for each space
        // and %2C for the comma.
        assertArrayEquals(AUDIO, read(host + "/stream?track=ID%3AAND%20%2C%208"));
        // Unlike openStream in read, getResponseCode does not throw on an error status, so the 404
        // for an unknown path can be compared directly.
        assertEquals(404, ((HttpURLConnection) new URL(host + "/nothing").openConnection()).getResponseCode());
    }

    @Test
    public void aStreamRequestWithABarePercentSignIsAnswered() throws Exception {
        AppHost.bindServices();
        String host = "http://127.0.0.1:" + ReSync.getInstance().server.getPort();
        // A percent sign with no two hex digits after it cannot be percent-decoded; the server
        // must still answer, with 400.
        assertEquals(400, ((HttpURLConnection) new URL(host + "/stream?track=100%").openConnection()).getResponseCode());
    }
}
