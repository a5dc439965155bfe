/*
 * Brings the local database in line with the Android media modules and then adds metadata to
 * stored tracks and artists, all on the IntentService worker thread. onHandleIntent first runs
 * scanForData, which imports tracks, artists and playlists for each Android module, rebuilds
 * albums and deletes tracks the module no longer reports. It then runs processMetaData, which
 * applies HeuristicStrategy and then LastFmStrategy to low-quality tracks in growing batches. Each
 * strategy result is stored as a separate metadata row and merged back into the track, and artists
 * are merged the same way after every batch. The static isIntentServiceRunning flag is set when a
 * run starts and cleared only in onDestroy, so intents handled while the service is still alive
 * are logged and skipped.
 */
package com.brilalia.autobeat.services;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.brilalia.Filesystem.FileUtils;
import com.brilalia.Filesystem.FilenameUtils;
import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.DatabaseRetriever;
import com.brilalia.autobeat.SettingsHelper;
import com.brilalia.autobeat.generated.ArtistAdapter;
import com.brilalia.autobeat.generated.LightDB;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.metadata.HeuristicStrategy;
import com.brilalia.autobeat.metadata.IMetaStrategy;
import com.brilalia.autobeat.metadata.LastFM.LastFmStrategy;
import com.brilalia.autobeat.model.AutobeatStorage;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.autobeat.modules.Android.AndroidModule;
import com.brilalia.autobeat.modules.Android.Converter;
import com.brilalia.autobeat.modules.ModuleManager;
import com.brilalia.autobeat.modules.SDK.IAutobeatModule;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.autobeat.utils.BitmapUtils;
import com.brilalia.autobeat.utils.DateUtils;
import com.brilalia.autobeat.utils.Network;
import com.brilalia.autobeat.utils.Profiler;
import com.brilalia.sqlight.ContentProviders.ContentMappers;
import com.brilalia.sqlight.ContentProviders.ResolverHelper;
import com.brilalia.sqlight.Mapper.EntityCursor;
import com.brilalia.sqlight.Mapper.TypedCursor;
import com.brilalia.sqlight.OperationMetadata;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@SuppressWarnings("ALL")
public class SyncService extends IntentService {

    /**
     * The string and int forms hold the same value; the int is what mergeMetadata(ArtistAdapter)
     * assigns when metadata rows exist.
     */
    public static final String METAQUALITY_MAX = "18";
    public static final int METAQUALITY_MAX_INT = 18;
    /**
     * Static, so it is shared by every instance in the process and lives until onDestroy resets it
     * or the process ends.
     */
    public static boolean isIntentServiceRunning = false;

    public SyncService() {
        // The name passed to IntentService is used for its worker thread.
        super("MetadataService");
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        // IntentService handles queued intents one after another without calling onDestroy in
        // between, so a second intent queued during a run finds the flag still true and takes the
        // else branch.
        if(!isIntentServiceRunning) {
            isIntentServiceRunning = true;
            // Profiler start and stop calls are paired by the same label string.
            Profiler.start("scanForData()");
            scanForData();
            Profiler.stop("scanForData()");
            // Runs after the scan so that newly imported tracks are included in the metadata pass.
            processMetaData();
        } else {
            Log.d("!!!!!!!!!!!!!!!!!!!!!!!!!!!! service is already running !!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        }
    }

    // imports tracks, artists, playlists and albums of the Android modules into the database
    private void scanForData() {

        final List<IAutobeatModule> modules = MainRepository.getInstance().getModuleManager().getModules();
        for(IAutobeatModule m : modules) {
            // Only Android modules are scanned, and the steps below run in a fixed order: albums
            // are cleared before they are re-inserted, and removal runs last against the freshly
            // imported tracks.
            if(MainRepository.Modules.isAndroid(m)) {
                insertTracks(m);
                insertArtists(m);
                insertPlaylists(m);

                // regenerate Albums each time we startServiceFull
                // otherwise changes to artist names etc wont get applied
                LightDB.Albums.deleteAll().executeBlocking(this);
                insertAlbums(m);

                insertArtistMembers(m);
                insertAlbumMembers(m);

                // Deletes stored tracks whose service id the module no longer returns.
                removeUnavailableTracks(m);
            }
        }
    }

    private boolean requiresMetadataReset() {
        // Persistent flag that decides whether processMetaData wipes all stored metadata first.
        return AutobeatStorage.getRequiresMetadataReset();
    }

    private void processMetaData() {

        // The reset empties both metadata tables and sets every meta_quality back to 0, so every
        // strategy counts as not yet applied; the flag is cleared last, so the whole reset repeats
        // on the next run if an earlier step throws.
        if(requiresMetadataReset()) {
            LightDB.Artist_metadata.deleteAll().executeBlocking(this);
            LightDB.Track_metadata.deleteAll().executeBlocking(this);
            DatabaseRetriever.getDatabase().getRawAccess().execSQL("UPDATE tracks SET meta_quality = 0");
            DatabaseRetriever.getDatabase().getRawAccess().execSQL("UPDATE artists SET meta_quality = 0, genres = ''");
            AutobeatStorage.setRequiresMetadataReset(false);
        }

        // processBatch runs the strategies in list order, so HeuristicStrategy always runs before
        // LastFmStrategy on each track.
        final List<IMetaStrategy> strategies = new ArrayList<>();
        strategies.add(new HeuristicStrategy());
        strategies.add(new LastFmStrategy());

        TypedCursor<TrackAdapter> tracks_db = MainRepository.Tracks.getTracksWithLowMetaQualityArtistOrder().executeBlocking(this);

        // dynamic batching using exponential backoff
        Profiler.start("processingLoop");
        // Batch sizes double while they are below 100: 5, 10, 20, 40, 80, then 160 from then on,
        // giving offsets 0, 5, 15, 35, 75, 155, 315 and so on.
        int offset = 0;
        int batch = 5;
        float exp = 2;
        int limit = 100000;
        int hibernation = 50000;
        int count = tracks_db.getCount();
        while(offset < count && batch <= limit) {
            // Stops the batched loop once more than 50000 tracks have been handled; the rest are
            // left to the single pass below.
            if(offset > hibernation) { break; }
            Profiler.start("processBatch() " + offset + " : " + batch);
            // processBatch also sends a change notification and merges artists after each batch,
            // so results appear step by step rather than only at the end.
            processBatch(tracks_db, offset, batch, strategies);
            Profiler.stop("processBatch() " + offset + " : " + batch);
            offset += batch;
            // The float product is cast back to int, for example 80 * 2.0f gives 160, which then
            // stays fixed because it is not below 100.
            if(batch < 100) { batch = (int) (batch * exp); }
        }
        tracks_db.close();
        Profiler.stop("processingLoop");
        Profiler.printResults();

        // process all tracks that still have a low meta quality
        final TypedCursor<TrackAdapter> _tracks_db = MainRepository.Tracks.getTracksWithLowMetaQualityArtistOrder().executeBlocking(this);
        // With an empty cursor, moveToPosition(0) fails and processBatch only logs that the offset
        // is not reachable.
        processBatch(_tracks_db, 0, _tracks_db.getCount(), strategies);
        _tracks_db.close();

        // Final artist merge after both track passes, passing -1 instead of a batch size.
        processArtists(-1);
    }

    // run metadata strategies on a bunch of tracks from perhaps different sources
    private void processBatch(TypedCursor<TrackAdapter> tracks_db, int offset, int batch, List<IMetaStrategy> strategies) {
        // moveToPosition returns false when the offset is past the end of the cursor, so nothing
        // is processed and only a log line is written.
        boolean offsetIsValid = tracks_db.moveToPosition(offset);
        if(offsetIsValid) {
            // Connectivity is checked once per batch, so a Wi-Fi change during a batch is not
            // noticed until the next batch.
            boolean isConnected = Network.isConnectedToWifi();
            final ContentResolver resolver = getContentResolver();
            // Counts the tracks handled; the loop ends after batch tracks or at the end of the
            // cursor, whichever comes first.
            int i = 0;
            do {
                TrackAdapter track = tracks_db.getEntity();
                for(final IMetaStrategy s : strategies) {
                    // Strategies that need the internet run only on Wi-Fi; other connections count
                    // as offline here.
                    if(!s.requiresInternetConnection() || isConnected) {
                        Profiler.start("improveMetaQuality(strategy, track)");
                        // The returned adapter is only tested for null, which means this strategy
                        // was already applied to the track's meta quality.
                        final TrackAdapter localBatchTracks = improveMetaQuality(s, track);
                        Profiler.stop("improveMetaQuality(strategy, track)");
                        if (localBatchTracks != null) {
                            Profiler.start("mergeMetadata(track)");
                            // Merges the track with all of its stored metadata rows, including the
                            // row improveMetaQuality has just inserted.
                            final Schema_v1.Track localMergedTrack = mergeMetadata(track);
                            Profiler.stop("mergeMetadata(track)");

                            Profiler.start("Tracks.update(new TrackAdapter(batchedTrack)");
                            // the next strategy sees what this one found
                            track = new TrackAdapter(localMergedTrack);
                            LightDB.Tracks.update(track, true).executeBlocking(this);
                            Profiler.stop("Tracks.update(new TrackAdapter(batchedTrack)");
                        }
                    } else {
                        Log.e("metadata strategy is skipped : no wifi available");
                    }
                }
                // The pre-increment makes the loop stop right after the batch-th track, for
                // example after the 5th track when batch is 5, without moving the cursor any
                // further.
                if(++i >= batch) { break; }
            } while(tracks_db.moveToNext());
            // One notification for the tracks URI per batch, covering every track updated in it.
            resolver.notifyChange(LightDB.Tracks.Contract.CONTENT_URI, null);
            // Artist rows are merged after each batch, so artist metadata written by this batch is
            // folded in straight away.
            processArtists(batch);
        } else {
            Log.e("offset not reachable: %d", offset);
        }
    }

    private void processArtists(int batch) {
        // The argument is passed straight through to the query: the batch size from processBatch,
        // or -1 from processMetaData.
        final TypedCursor<ArtistAdapter> artists_db = MainRepository.Artists.getArtistsWithLowMetaQuality(batch).executeBlocking(this);
        while(artists_db.moveToNext()) {
            final ArtistAdapter artistAdapter = artists_db.getEntity();
            // Null entities are skipped so that a bad row does not end the whole artist pass.
            if(artistAdapter == null) { continue; }
            final Schema_v1.Artist mergedArtist = mergeMetadata(artistAdapter);
            LightDB.Artists.update(new ArtistAdapter(mergedArtist), true).executeBlocking(this);
        }
        artists_db.close();
        final ContentResolver resolver = getContentResolver();
        // One notification for the artists URI after all artists have been updated.
        resolver.notifyChange(LightDB.Artists.Contract.CONTENT_URI, null);
    }

    private List<Schema_v1.Track> insertTracks(final IAutobeatModule module) {
        List<Schema_v1.Track> rst;
        // Only a module whose metadata map contains the value "ID:AND" has its tracks imported;
        // any other module gives an empty list.
        if(module.getModuleMetadata().containsValue("ID:AND")) {
            final TypedCursor<Schema_v1.Track> tracks_service = module.getAllTracks().executeBlocking(this);
            // A null cursor means the module returned nothing, so nothing is inserted and an empty
            // list is returned.
            if(tracks_service == null) {
                rst = new ArrayList<>();
            } else {
                // toListAndClose closes the cursor, so it must not be read again.
                rst = tracks_service.toListAndClose();
                MainRepository.Tracks.insert(rst).executeBlocking(this);
            }
        } else {
            rst = new ArrayList<>();
        }

        return rst;
    }

    private void insertArtists(final IAutobeatModule module) {
        // Reads every artist from the MediaStore through the content resolver; the module argument
        // does not filter this query.
        final EntityCursor<ContentMappers.MediaStore.Audio.ArtistColumns> artistCursor = ResolverHelper.Artists.getAll(this);
        List<Schema_v1.Artist> artists_raw = new ArrayList<>();
        while(artistCursor.moveToNext()) {
            final Schema_v1.Artist dto = Converter.toArtist(artistCursor.getEntity());
            // Both date_added and date_modified are set to the current time on every scan.
            dto.date_added = DateUtils.now();
            dto.date_modified = DateUtils.now();
            artists_raw.add(dto);
        }
        artistCursor.close();
        LightDB.Artists.insert(artists_raw).executeBlocking(this);
        artists_raw.clear();
    }

    private void insertPlaylists(final IAutobeatModule module) {
        // The cast to AndroidModule below relies on this check passing.
        if(ModuleManager.hasPlaylists(module)) {
            final TypedCursor<Schema_v1.Playlist> cPlaylist = ((AndroidModule) module).getPlaylists(this);

            List<Schema_v1.Playlist> pl_raw = new ArrayList<>();
            while(cPlaylist.moveToNext()){
                final Schema_v1.Playlist dto = cPlaylist.getEntity();
                pl_raw.add(dto);
            }
            cPlaylist.close();
            // insert playlists
            LightDB.Playlists.insert(pl_raw).executeBlocking(this);

            for(final Schema_v1.Playlist p : pl_raw) {
                // service_id must be a decimal number, because Long.parseLong throws
                // NumberFormatException on anything else, including null.
                final long id = Long.parseLong(p.service_id);
                // Reads the members of this one MediaStore playlist by its numeric id.
                final EntityCursor<ContentMappers.MediaStore.Audio.PlaylistMember> cMember = ResolverHelper.Playlists.getAllMembers(this, id);
                List<Schema_v1.PlaylistMember> members = new ArrayList<>();
                while(cMember.moveToNext()) {
                    members.add(Converter.toPlaylistMember(cMember.getEntity()));
                }
                cMember.close();
                // insert collected playlist_members from a single playlist
                LightDB.Playlist_members.insert(members).executeBlocking(getApplicationContext());
            }
        }
    }

    private void insertAlbums(final IAutobeatModule module) {
        final EntityCursor<ContentMappers.MediaStore.Audio.Albums> albumCursor = ResolverHelper.Albums.getAll(this);

        List<Schema_v1.Album> albums_raw = new ArrayList<>();
        while(albumCursor.moveToNext()) {
            // Each album is converted with the module manager's host.
            final Schema_v1.Album dto = Converter.toAlbum(albumCursor.getEntity(),
                    MainRepository.getInstance().getModuleManager().getHost());
            albums_raw.add(dto);
        }
        albumCursor.close();

        // These rows replace the album rows that scanForData deleted just before this call.
        LightDB.Albums.insert(albums_raw).executeBlocking(getApplicationContext());
    }

    // not populated yet
    private void insertArtistMembers(IAutobeatModule m) {

    }

    private void insertAlbumMembers(IAutobeatModule m) {

    }

    private void removeUnavailableTracks(IAutobeatModule m) {
        if(MainRepository.Modules.isAndroid(m)) {
            // Fetches the module's current tracks again; a null cursor means nothing is removed.
            final TypedCursor<Schema_v1.Track> tracks_service = m.getAllTracks().executeBlocking(this);
            if(tracks_service == null) { return; }
            final List<Schema_v1.Track> tracks_filtered = tracks_service.toListAndClose();

            // Set of service ids the module reports now, so each stored track can be checked in
            // constant time.
            final HashSet<String> tracksByServiceId = new HashSet<>();
            for(final Schema_v1.Track dto : tracks_filtered) {
                tracksByServiceId.add(dto.service_id);
            }

            // Stored tracks belonging to this module, which are compared against the set above.
            final TypedCursor<TrackAdapter> tracks_db_cursor = MainRepository.Tracks.getServiceTracks(m).executeBlocking(AutobeatApp.getContext());
            List<TrackAdapter> tracks_db_list = tracks_db_cursor.toListAndClose();

            for (final TrackAdapter track_db : tracks_db_list) {
                // For example, if the module reports ids {a, b} and the database holds {a, b, c},
                // only the track with id c is deleted; the match is an exact string comparison.
                if(!tracksByServiceId.contains(track_db.getServiceId())) {
                    MainRepository.Tracks.delete(track_db).executeBlocking(AutobeatApp.getContext());
                }
            }
        }
    }

    // returns null for tracks the strategy has already been applied to
    private TrackAdapter improveMetaQuality(final IMetaStrategy strategy, final TrackAdapter track) {
        // Whether the strategy has already been applied is worked out from the meta_quality value
        // alone.
        if(!strategy.hasBeenApplied(track.getMetaQuality())) {
            final String artist = track.getArtist();
            final String title = track.getTitle();
            Profiler.start("strategy.getMetaData");
            // The strategy is given only the track's source, title and artist.
            final IMetaStrategy.MetaData metaData = strategy.getMetaData(track.getSource(), title, artist);
            Profiler.stop("strategy.getMetaData");


            // post processing of results

            // backfill metadata as read by heuristics
            final Schema_v1.Track updatedTrack = new Schema_v1.Track();
            updatedTrack.tag = track.getTag();
            updatedTrack.service_id = track.getServiceId();
            updatedTrack.title = metaData.title;
            updatedTrack.artist = metaData.artist;
            // Uses the track cover if there is one and otherwise falls back to the artist cover.
            updatedTrack.cover_url = (metaData.trackCoverUrl != null) ? metaData.trackCoverUrl : metaData.artistCoverUrl;
            updatedTrack.mbid = metaData.track_mbid;
            updatedTrack.genres = metaData.genres;
            updatedTrack.meta_tag = strategy.getTag();
            // The new quality comes from the strategy applied to the old quality, so a later
            // hasBeenApplied call on it skips this strategy.
            updatedTrack.meta_quality = strategy.apply(track.getMetaQuality());

            // restore props from service track
            updatedTrack.folder = track.getFolder();
            updatedTrack.source = track.getSource();
            updatedTrack.title_raw = track.getTitleRaw();
            updatedTrack.duration_ms = track.getDurationMs();

            Profiler.start("insert(updatedTrack)");
            OperationMetadata meta = new OperationMetadata();
            // The metadata row is inserted silently; processBatch sends one notification for the
            // whole batch instead.
            meta.silent = true;
            LightDB.Track_metadata.insert(updatedTrack, meta).executeBlocking(this);
            Profiler.stop("insert(updatedTrack)");

            // The artist row id is the decimal hashCode of the artist name, for example "abc"
            // gives "96354", and getArtist() must not return null here or hashCode throws.
            final String hash = track.getArtist().hashCode() + "";
            final ArtistAdapter artistAdapter = LightDB.Artists.getById(hash, track.getTag()).executeBlocking(this);
            // If there is no artist row with that id and tag, no artist metadata is written, but
            // the track result is still returned.
            if(artistAdapter != null) {
                final Schema_v1.Artist updatedArtist = new Schema_v1.Artist();
                updatedArtist.service_id = artistAdapter.getServiceId();
                updatedArtist.tag = artistAdapter.getTag();
                updatedArtist.name = artistAdapter.getName();
                updatedArtist.date_added = DateUtils.now();
                updatedArtist.date_modified = DateUtils.now();
                updatedArtist.meta_tag = strategy.getTag();
                updatedArtist.meta_quality = updatedTrack.meta_quality; // same as track quality
                updatedArtist.mbid = metaData.artist_mbid;
                updatedArtist.cover_url = metaData.artistCoverUrl;
                // Overwrites the name copied from the stored artist, so the strategy's artist name
                // is the one saved.
                updatedArtist.name = metaData.artist;
                updatedArtist.genres = metaData.artistTags;
                OperationMetadata ometa = new OperationMetadata();
                ometa.silent = true;
                LightDB.Artist_metadata.insert(updatedArtist, ometa).executeBlocking(this);
            }

            // A non-null result tells processBatch to merge and update the track.
            return new TrackAdapter(updatedTrack);
        } else {
            return null;
        }
    }

    /**
     * Starts from the track's own values, then lets each stored metadata row override them in the
     * order the query returns the rows, so the last row wins.
     */
    private Schema_v1.Track mergeMetadata(final TrackAdapter track) {
        final Schema_v1.Track merged = new Schema_v1.Track();

        merged.service_id = track.getServiceId();
        merged.tag = track.getTag();
        merged.duration_ms = track.getDurationMs();
        merged.source = track.getSource();
        merged.folder = track.getFolder();
        // Null genres become an empty string; genres are not overridden by metadata rows.
        merged.genres = (track.getGenres() != null) ? track.getGenres() : "";
        merged.cover_url = track.getCoverUrl();
        merged.title = track.getTitle();
        merged.title_raw = track.getTitleRaw();
        merged.album = track.getAlbum();
        merged.artist = track.getArtist();
        merged.mbid = track.getMbid();
        merged.meta_tag = track.getMetaTag();
        merged.meta_quality = track.getMetaQuality();

        // stored metadata entries override the track's values
        final TypedCursor<TrackAdapter> unnamedCursor = MainRepository.Tracks.getMetaEntries(track.getServiceId(), track.getTag()).executeBlocking(this);
        while(unnamedCursor.moveToNext()) {
            final TrackAdapter meta = unnamedCursor.getEntity();

            // A metadata cover is used only when the track has no non-empty cover of its own;
            // otherwise the track's cover is kept whatever the rows contain.
            merged.cover_url = (!isValid(track.getCoverUrl()) && isValid(meta.getCoverUrl())) ? meta.getCoverUrl() : merged.cover_url;
            merged.title = isValid(meta.getTitle())   ? meta.getTitle() : merged.title;
            merged.album = isValid(meta.getAlbum())   ? meta.getAlbum() : merged.album;
            merged.artist = isValid(meta.getArtist()) ? meta.getArtist() : merged.artist;
            // Any non-null mbid overrides, including an empty string, unlike the fields above,
            // which need non-empty values.
            merged.mbid = (meta.getMbid() != null)    ? meta.getMbid() : merged.mbid;
            // meta_tag and meta_quality are always taken from the row, even when null, so they end
            // up as the last row's values.
            merged.meta_tag = meta.getMetaTag();
            merged.meta_quality = meta.getMetaQuality();
        }
        unnamedCursor.close();

        return merged;
    }

    /**
     * Same pattern as the track merge, but a valid metadata cover always replaces the artist's
     * cover rather than only filling in a missing one.
     */
    private Schema_v1.Artist mergeMetadata(final ArtistAdapter artist) {
        final Schema_v1.Artist merged = new Schema_v1.Artist();

        merged.service_id = artist.getServiceId();
        merged.tag = artist.getTag();
        merged.name = artist.getName();
        merged.cover_url = artist.getCoverUrl();
        // Null genres become an empty string, and genres are not overridden by metadata rows.
        merged.genres = (artist.getGenres() != null) ? artist.getGenres() : "";
        merged.mbid = artist.getMbid();
        merged.meta_tag = artist.getMetaTag();

        final TypedCursor<ArtistAdapter> unnamedCursor = MainRepository.Artists.getMetaEntries(artist.getServiceId(), artist.getTag()).executeBlocking(this);
        if(unnamedCursor.getCount() > 0) {
            merged.meta_quality = METAQUALITY_MAX_INT;
        }
        while(unnamedCursor.moveToNext()) {
            final ArtistAdapter meta = unnamedCursor.getEntity();

            merged.cover_url = isValid(meta.getCoverUrl()) ? meta.getCoverUrl() : merged.cover_url;
            merged.name = isValid(meta.getName())          ? meta.getName() : merged.name;
            merged.mbid = (meta.getMbid() != null)         ? meta.getMbid() : merged.mbid;
            merged.meta_tag = meta.getMetaTag();
            // Each row's quality replaces the value set above, so the result is the last row's
            // meta_quality.
            merged.meta_quality = meta.getMetaQuality();
        }
        unnamedCursor.close();

        return merged;
    }

    private static boolean isValid(final String s) {
        // Whitespace-only strings count as valid; only null and empty strings are rejected.
        return (s != null && !s.isEmpty());
    }

    private String downloadCover(final String url) {
        String path = null;
        // Returns null unless image download is enabled and a URL is given.
        if(SettingsHelper.downloadImages() && url != null) {
            final String baseFolder = "/autobeat/cover/";
            String localFolder = baseFolder +  "artist/";
            // Covers go under autobeat/cover/artist/ in external storage; the folder is created if
            // it is missing.
            final File folder = new File(Environment.getExternalStorageDirectory(), localFolder);
            FileUtils.tryCreateFolder(folder, true);

            final String extension = FilenameUtils.getExtension(url);
            // The file name is the URL's hashCode plus its extension, for example "-12345.jpg", so
            // the same URL always maps to the same file.
            path = folder.getAbsolutePath() + File.separator + hash(url) + "." + extension; // this makes url = path of downloaded image = "key" for it
            // An existing file is reused, so each URL is downloaded at most once.
            if(!FileUtils.fileExists(path)) {
                BitmapUtils.saveCoverFromURL(url, path);
            }
        }
        return path;
    }

    @SuppressWarnings("unused")
    private int hash(final URL url) {
        // Hashes the URL's string form; a null URL gives -1.
        return (url == null) ? -1 : hash(url.toString());
    }

    @SuppressWarnings("all")
    private int hash(final String url) {
        // A null URL gives -1; otherwise the result is String.hashCode, which can be negative.
        return (url == null) ? -1 : url.hashCode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag here lets the next intent, after the service has stopped, run a full
        // scan again.
        isIntentServiceRunning = false;
    }

    public static void startServiceFull() {
        // Uses the application context, so it can be called from anywhere without an Activity.
        final Context c = AutobeatApp.getContext();
        final Intent i = new Intent(c, SyncService.class);
        // Each call queues an intent; while a run is active, queued intents are ignored by
        // onHandleIntent.
        c.startService(i);
    }


}
