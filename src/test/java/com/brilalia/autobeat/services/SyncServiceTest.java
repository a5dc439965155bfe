/*
 * Builds a music folder of silent WAV files whose names carry artist and title, serves it through
 * MediaStoreProvider, runs SyncService and compares the Tracks table, read as "artist / title" in
 * stored order, with the expected list. Each test starts and ends with the track, metadata, artist
 * and album tables emptied. One test reaches the import through the storage permission the main
 * activity asks for.
 */
package com.brilalia.autobeat.services;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.brilalia.autobeat.AppHost;
import com.brilalia.autobeat.generated.LightDB;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.MainRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import standin.MediaStoreProvider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {

    /**
     * Writes a second of silence as a WAV file for each name into a fresh folder under target/ and
     * serves that folder as the device's music library.
     */
    public static File library(String folder, String... names) throws IOException {
        // Made absolute so the path stored in the system property names the same folder wherever
        // it is read.
        File dir = new File("target", folder).getAbsoluteFile();
        // listFiles gives null when the folder does not exist yet, which is handled as an empty
        // array; files left from an earlier run are deleted.
        File[] old = dir.listFiles();
        for (File file : old == null ? new File[0] : old) {
            file.delete();
        }
        dir.mkdirs();
        // 8000 zero bytes at 8000 Hz, 8-bit signed mono make 8000 frames, one second of silence
        // per file.
        byte[] silence = new byte[8000];
        for (String name : names) {
            // Each file is named after its entry plus ".wav", so "Artist A - First" becomes
            // "Artist A - First.wav".
            AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(silence), new AudioFormat(8000, 8, 1, true, false),
                    silence.length), AudioFileFormat.Type.WAVE, new File(dir, name + ".wav"));
        }
        // The folder reaches the provider through the system property named by its FOLDER
        // constant; the provider is then registered under the "media" authority.
        System.setProperty(MediaStoreProvider.FOLDER, dir.getPath());
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        return dir;
    }

    private static List<String> tracks() {
        List<String> out = new ArrayList<>();
        // toListAndClose reads every row and closes the result.
        for (TrackAdapter t : LightDB.Tracks.getAll().executeBlocking(RuntimeEnvironment.getApplication(), null).toListAndClose()) {
            out.add(t.getArtist() + " / " + t.getTitle());
        }
        return out;
    }

    /** The database outlives a test: each starts from an empty library and leaves one. */
    @Before
    @After
    public void emptyLibrary() {
        Application app = RuntimeEnvironment.getApplication();
        MainRepository.getInstance();
        LightDB.Tracks.deleteAll().executeBlocking(app);
        LightDB.Track_metadata.deleteAll().executeBlocking(app);
        LightDB.Artists.deleteAll().executeBlocking(app);
        LightDB.Albums.deleteAll().executeBlocking(app);
    }

    @Test
    public void grantingStorageImportsTheFilesNamedByArtistAndTitle() throws Exception {
        // several files by one artist; Last.fm knows the last by the names the heuristic finds
        library("music-import", "Artist A - First", "Artist A - Second", "Artist B - Third", "daft punk - around the world");
        Activity activity = AppHost.launch().get();

        // the user allows the storage access the app asks for
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The grant comes first, then the result is delivered with the same request code and
        // permissions the activity asked for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The SyncService that was started is then run through AppHost.
        AppHost.runStarted(SyncService.class);

        // Tracks come back in import order, and the lower-case last file is stored as Daft Punk /
        // Around the World.
        assertEquals("[Artist A / First, Artist A / Second, Artist B / Third, Daft Punk / Around the World]", tracks().toString());
    }

    @Test
    public void aNumberedTitleWithADashKeepsItsDash() throws Exception {
        library("music-dash", "07_-_Re-Wind");
        // Started directly, without the permission flow.
        SyncService.startServiceFull();
        AppHost.runStarted(SyncService.class);

        // The name holds no artist, so the artist is stored as <unknown artist>; the number and
        // underscores go while the dash inside Re-Wind stays.
        assertEquals("[<unknown artist> / Re-Wind]", tracks().toString());
    }

    @Test
    public void aSecondImportAddsNoDuplicate() throws Exception {
        library("music-again", "Artist A - First", "Artist B - Second");
        SyncService.startServiceFull();
        AppHost.runStarted(SyncService.class);
        // A second run over the same folder must leave the same two rows.
        SyncService.startServiceFull();
        AppHost.runStarted(SyncService.class);

        assertEquals("[Artist A / First, Artist B / Second]", tracks().toString());
        Application app = RuntimeEnvironment.getApplication();
        // After both runs, one artist row and an album titled after the folder are expected.
        assertEquals(1, LightDB.Artists.getAll().executeBlocking(app, null).getCount());
        assertEquals("music-again", LightDB.Albums.getAll().executeBlocking(app, null).getFirstEntity().getTitle());
    }
}
