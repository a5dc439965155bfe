/*
 * Central data access point that ties the local database to the service modules and exposes nested
 * static groups of operations for themes, albums, modules, artists, playlists, track metadata,
 * tracks, stations and user profiles. A lazily created singleton first registers the database
 * under the name "autobeat" and then builds the ModuleManager. Most helpers reach that singleton
 * through getInstance to resolve a module from a service tag. Most methods return deferred
 * Operation objects whose executeBlocking does the database or network work, so the caller chooses
 * the thread and the context. Some methods, such as Tracks.insert, Playlists.create and
 * Playlists.Tracks.add, write at once. The singleton also holds two in-memory caches, tempTracks
 * and linkedTracks, which Tracks.get and the linked-track search read before they go to the
 * database or a module.
 */
package com.brilalia.autobeat.model;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.v4.os.CancellationSignal;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.DatabaseRetriever;
import com.brilalia.autobeat.OperationBase;
import com.brilalia.autobeat.QueryOperationBase;
import com.brilalia.autobeat.QueryOperationRxBase;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.ezQueryOperation;
import com.brilalia.autobeat.generated.AlbumAdapter;
import com.brilalia.autobeat.generated.ArtistAdapter;
import com.brilalia.autobeat.generated.AutobeatMetaInfoAdapter;
import com.brilalia.autobeat.generated.LightDB;
import com.brilalia.autobeat.generated.PlaylistAdapter;
import com.brilalia.autobeat.generated.PlaylistMemberAdapter;
import com.brilalia.autobeat.generated.StationAdapter;
import com.brilalia.autobeat.generated.ThemeAdapter;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.metadata.LastFM.LastfmRepository;
import com.brilalia.autobeat.modules.Android.AndroidModule;
import com.brilalia.autobeat.modules.Autobeat.API.Adapter.Playlist;
import com.brilalia.autobeat.modules.Autobeat.API.Adapter.PlaylistCollection;
import com.brilalia.autobeat.modules.Autobeat.AutobeatModule;
import com.brilalia.autobeat.modules.Autobeat.Config;
import com.brilalia.autobeat.modules.Autobeat.Converter;
import com.brilalia.autobeat.modules.Desktop.DesktopModule;
import com.brilalia.autobeat.modules.ModuleManager;
import com.brilalia.autobeat.modules.SDK.Constants.URI;
import com.brilalia.autobeat.modules.SDK.IAutobeatModule;
import com.brilalia.autobeat.modules.SDK.Playback.IPlayback;
import com.brilalia.autobeat.modules.Soundcloud.SoundcloudModule;
import com.brilalia.autobeat.modules.Spotify.SpotifyModule;
import com.brilalia.autobeat.modules.YouTube.YoutubeModule;
import com.brilalia.autobeat.playback.MusicService;
import com.brilalia.autobeat.playback.TrackQueue;
import com.brilalia.autobeat.purchases.PurchaseHelper;
import com.brilalia.autobeat.services.SyncService;
import com.brilalia.autobeat.themes.ThemeBase;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.autobeat.utils.Android.ez.ez;
import com.brilalia.autobeat.utils.AssetUtils;
import com.brilalia.autobeat.utils.DateUtils;
import com.brilalia.autobeat.utils.MathUtils;
import com.brilalia.autobeat.utils.NL.SparseTermFrequencyMatrix;
import com.brilalia.autobeat.utils.NL.TermCounter;
import com.brilalia.autobeat.utils.NL.VectorSpaceModel;
import com.brilalia.autobeat.utils.UrlUtils;
import com.brilalia.autobeat.utils.UserUtils;
import com.brilalia.sqlight.Database;
import com.brilalia.sqlight.DatabaseWrapper;
import com.brilalia.sqlight.Mapper.EntityCursor;
import com.brilalia.sqlight.Mapper.EntityCursorConverter;
import com.brilalia.sqlight.Mapper.ListCursor;
import com.brilalia.sqlight.Mapper.TypedCursor;
import com.brilalia.sqlight.Operation;
import com.brilalia.sqlight.OperationMetadata;
import com.brilalia.sqlight.Queries.Query;
import com.brilalia.sqlight.QueryOperation;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * class handles all public accessible data for the core library
 */
public class MainRepository {

    /**
     * Set by getInstance on its first call and kept from then on; every nested static helper
     * reaches the shared caches and the module manager through this one instance.
     */
    private static MainRepository mRepository;

    /**
     * contains tracks kept in memory without being added to the library
     */
    protected ArrayList<TrackAdapter> tempTracks = new ArrayList<>();

    /**
     * Only used between youtube and soundcloud at the moment
     */
    protected Map<String, TrackAdapter> linkedTracks = new HashMap<>();

    /**
     * Created in the constructor after the database is registered; the getModule, getByDomain and
     * getImageIcon calls throughout this class resolve service tags through it.
     */
    private final ModuleManager moduleManager;

    /**
     * Creates the repository on first use, so that first call also registers the database and
     * constructs every module on the caller's thread; later calls only return the stored instance.
     */
    public static MainRepository getInstance() {
        if (mRepository == null) {
            mRepository = new MainRepository();
        }
        return mRepository;
    }

    public ModuleManager getModuleManager() {
        return moduleManager;
    }

    /**
     * Goes through getInstance, so calling this static helper before anything else also triggers
     * database and module setup.
     */
    public static List<IAutobeatModule> getSearchModules() {
        List<IAutobeatModule> list = getInstance().moduleManager.getSearchModules();
        return list;
    }

    public static List<IAutobeatModule> getModules() {
        return getInstance().moduleManager.getModules();
    }

    /**
     * The database is registered before the ModuleManager exists, and the manager exists before
     * any module, because each module is constructed with the manager's host.
     */
    private MainRepository() {
        initDatabase();
        moduleManager = new ModuleManager();

        // Initialize modules with host
        IAutobeatModule[] modules = {
                new AutobeatModule(moduleManager.getHost()),
                new AndroidModule(moduleManager.getHost()),
                new DesktopModule(moduleManager.getHost()),
                new SoundcloudModule(moduleManager.getHost()),
                new YoutubeModule(moduleManager.getHost()),
                new SpotifyModule(moduleManager.getHost()),
        };
    }

    /**
     * Appends without checking for tracks already held, so adding the same search results twice
     * keeps both copies; a null list makes addAll throw.
     */
    public void addToTempTracks(List<TrackAdapter> tracks) {
        tempTracks.addAll(tracks);
    }

    /**
     * Registers the "autobeat" database with the shared DatabaseWrapper only when no database of
     * that name is initialized yet, so repeated calls, such as the one in Themes.getUserTheme, do
     * nothing after the first.
     */
    private void initDatabase() {
        String debugPath = Config.DATABASE_DEBUG_PATH;
        boolean useDebugPath = false;
        DatabaseWrapper wrapper = DatabaseWrapper.getInstance();
        if (!wrapper.isInitialized("autobeat")) {
            Database dbDefault = new Database<>(AutobeatApp.getContext(), Schema_v1.class, debugPath, useDebugPath);
            wrapper.init("autobeat", dbDefault);
        }
    }

    /**
     * Only writes a log line.
     */
    private void testSoundcloud() {
        Log.e("test soundcloud");
    }

    /**
     * Bulk-inserts 10000 generated tracks and then 10 artists in two blocking writes; each row
     * gets an index-based service_id such as "id 42", so rows differ by id even though all artists
     * share one name.
     */
    private void insertDummyData() {
        List<Schema_v1.Track> tracks = new ArrayList<>();
        for (int i = 0; i < 10000; i++) {
            Schema_v1.Track t = new Schema_v1.Track();
            t.title = "track " + i;
            t.artist = "artist " + i;
            t.service_id = "id " + i;
            t.tag = "tag";
            t.cover_url = "https://lastfm-img2.akamaized.net/i/u/770x0/3f6b8e61d06eec017d6ad16a0856fc94.jpg";
            tracks.add(t);
        }
        LightDB.Tracks.insert(tracks).executeBlocking(AutobeatApp.getContext());
        List<Schema_v1.Artist> artists = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Schema_v1.Artist a = new Schema_v1.Artist();
            a.name = "solomun";
            a.service_id = "id " + i;
            a.tag = "tag";
            a.cover_url = "http://img2-ak.lst.fm/i/u/770x0/ecd69c3346394e7c904ccd7d77d6d22b.jpg";
            artists.add(a);
        }
        LightDB.Artists.insert(artists).executeBlocking(AutobeatApp.getContext());
    }

    /**
     * Only writes a log line.
     */
    public static void testAsyncOperation() {
        Log.e("test started for async");
    }

    /**
     * Builds an in-memory cursor with name and cover_url columns and reads it back through
     * EntityCursor as Schema_v1.Artist entities; five rows are added, three of them identical, and
     * the loop logs each row it reads.
     */
    public static void testMatrixCursor() {
        MatrixCursor mc = new MatrixCursor(new String[]{"name", "cover_url"});
        String url1 = "https://lastfm-img2.akamaized.net/i/u/300x300/f9f3c5980b064f4baf6352eb12597460.png";
        String url2 = "https://lastfm-img2.akamaized.net/i/u/300x300/2b92b405c76f4136bacb400ac0de83ee.png";
        String url3 = "https://lastfm-img2.akamaized.net/i/u/300x300/7144f727ef5f46b6a2231256d8f9e4e8.png";
        mc.addRow(new String[]{"Barry White", url1});
        mc.addRow(new String[]{"Digitaria", url2});
        mc.addRow(new String[]{"Format B", url3});
        mc.addRow(new String[]{"Barry White", url1});
        mc.addRow(new String[]{"Barry White", url1});
        EntityCursor<Schema_v1.Artist> entityCursor = new EntityCursor<>(mc, Schema_v1.Artist.class);
        while(entityCursor.moveToNext()) {
            Schema_v1.Artist artist = entityCursor.getEntity();
            Log.e("test entity cursor: %s", artist.name);
            Log.e("test entity cursor image: %s", artist.cover_url);
        }
    }

    public static void testPlaylists() {
        // Runs the playlist query on the calling thread, logs the name and tag of each row and
        // closes the cursor after the loop.
        TypedCursor<PlaylistAdapter> playlists = (TypedCursor) LightDB.Playlists.getAll().executeBlocking(AutobeatApp.getContext());

        while (playlists.moveToNext()) {
            PlaylistAdapter p = playlists.getEntity();
            Log.e("found playlist: %s - %s", p.getName(), p.getTag());
        }
        playlists.close();
    }

    @DrawableRes
    public static int getServiceIcon(String serviceTag) {
        // A null tag is only logged together with a stack trace; the lookup still runs, and the
        // module manager decides which icon, if any, comes back.
        if (serviceTag == null) {
            Log.e(new Throwable(), "get service icon for tag %s", serviceTag);
        }
        return getInstance().moduleManager.getImageIcon(serviceTag);
    }

    /**
     * Returns an accessor bound to the given module; each getImageIcon call asks the singleton's
     * module manager again instead of keeping a value.
     */
    public static ModuleManager.IModuleAccessor get(IAutobeatModule module) {
        return new ModuleManager.IModuleAccessor() {
            @Override
            public int getImageIcon() {
                return getInstance().getModuleManager().getImageIcon(module);
            }
        };
    }

    /**
     * Allows to manage themes from the local database
     */
    public static class Themes {

        /**
         * A null theme or a missing or empty name gives an operation that just yields null;
         * otherwise the theme is converted to its schema form, both timestamps are set to now and
         * the row is written through update.
         */
        public static Operation<ThemeAdapter> create(ThemeBase atheme) {
            Operation operation;
            if (atheme == null || atheme.name == null || atheme.name.isEmpty()) {
                Log.e("could not create theme");
                operation = OperationBase.just(null);
            } else {
                Schema_v1.Theme theme = ThemeBase.toSchema(atheme);
                theme.date_added = DateUtils.now();
                theme.date_modified = DateUtils.now();
                operation = LightDB.Themes.update(new ThemeAdapter(theme));
            }
            return operation;
        }

        /**
         * Blocks on the query and maps every row of the cursor to a Schema_v1.Theme in the
         * returned list.
         */
        public static List<Schema_v1.Theme> getAll() {
            Cursor cursor = (Cursor) LightDB.Themes.getAll().executeBlocking(AutobeatApp.getContext());
            List<Schema_v1.Theme> result = new EntityCursor<>(cursor, Schema_v1.Theme.class).toList(true);
            return result;
        }

        public static ThemeAdapter getUserTheme(int themeId) {
            // Makes sure the database is registered before reading, so a theme can be loaded early
            // in startup; the int id is concatenated into a string because getById takes string
            // ids.
            MainRepository.getInstance().initDatabase();
            return LightDB.Themes.getById("" + themeId)
                    .executeBlocking(AutobeatApp.getContext());
        }

    }

    public static class Products {
        /**
         * Starts the product query in PurchaseHelper; nothing is returned here, so any results
         * reach callers through that helper.
         */
        public static void getAll() {
            PurchaseHelper.queryProducts();
        }
    }

    public static class Albums {
        /**
         * Matches albums whose title equals the track's album; the query is built inside
         * executeBlocking, so the album value is read when the operation runs, not when it is
         * created.
         */
        public static QueryOperationBase<AlbumAdapter> get(TrackAdapter track) {
            return new QueryOperationBase<AlbumAdapter>() {
                @Override
                public TypedCursor<AlbumAdapter> executeBlocking(Context ctx, CancellationSignal cs) {
                    Query query = Query.newWhere("title", track.getAlbum());
                    TypedCursor<AlbumAdapter> cursor = (TypedCursor) LightDB.Albums.getWhere(query).executeBlocking(ctx, cs);
                    return cursor;
                }
            };
        }
    }

    /**
     * Operations and queries for modules
     */
    public static class Modules {

        /**
         * Returns whatever the module manager holds for the tag, possibly null; Tracks.canBeAdded
         * checks for null, while many other helpers call methods on the result directly.
         */
        public static IAutobeatModule get(String serviceTag) {
            return getInstance().getModuleManager().getModule(serviceTag);
        }
        /**
         * @return true if the {@link IAutobeatModule} is the autobeat module
         */
        public static boolean isAutobeat(IAutobeatModule module) {
            if (module == null) {
                return false;
            }

            // Identity is decided by the "module:identifier" metadata entry, not by the class of
            // the module object.
            return module.getModuleMetadata().get("module:identifier")
                    .equals("ID:ABA");
        }

        /**
         * @return true if the {@link IAutobeatModule} manages local tracks
         */
        public static boolean isAndroid(IAutobeatModule module) {
            if (module == null) {
                return false;
            }

            return module.getModuleMetadata().get("module:identifier")
                    .equals("ID:AND");
        }

        /**
         * Reads the identifier from the module metadata and defers to the string overload.
         */
        public static boolean isDesktop(IAutobeatModule module) {
            if (module == null) {
                return false;
            }

            String tag = module.getModuleMetadata().get("module:identifier");
            return isDesktop(tag);
        }

        public static boolean isDesktop(String tag) {
            // The tag is the receiver of equals, so a null tag throws a NullPointerException
            // instead of returning false.
            return tag.equals("ID:ABD");
        }


        /**
         * Creates the custom playback of the module for the given service tag.
         *
         * @return the playback, or null if the module has none or it could not be created
         */
        public static IPlayback getPlayback(String serviceTag, MusicService musicService) {
            // When hasPlayback is false the module is not asked at all; only an
            // IllegalStateException from the module is caught and logged, and any other exception
            // reaches the caller.
            IPlayback playback = null;
            boolean hasCustomPlayback = hasPlayback(serviceTag);
            if (hasCustomPlayback) {
                IAutobeatModule module = get(serviceTag);
                try {
                    playback = module.getPlayback(musicService);
                } catch (IllegalStateException ex) {
                    Log.e(ex, "playback error");
                }
            }
            return playback;
        }

        /**
         * The module may be null for an unknown tag; it is passed to the static
         * ModuleManager.hasPlayback as it is.
         */
        public static boolean hasPlayback(String serviceTag) {
            IAutobeatModule module = get(serviceTag);
            boolean hasCustomPlayback = ModuleManager.hasPlayback(module);
            return hasCustomPlayback;
        }

        /**
         * @return the registered instance of the module
         */
        public static YoutubeModule getYoutube() {
            // The cast assumes the module registered under this tag is a YoutubeModule; another
            // class there throws ClassCastException, and an unregistered tag gives null.
            return (YoutubeModule) getInstance().getModuleManager().getModule("ID:YTB");
        }

        /**
         * Same lookup by the fixed identifier used by isAutobeat, cast to AutobeatModule.
         */
        public static AutobeatModule getAutobeat() {
            return (AutobeatModule) getInstance().getModuleManager().getModule("ID:ABA");
        }

        /**
         * Same lookup pattern for the Soundcloud identifier.
         */
        public static SoundcloudModule getSoundcloud() {
            return (SoundcloudModule) getInstance().getModuleManager().getModule("ID:SCD");
        }

        /**
         * A null track counts as not YouTube; unlike Tracks.isYoutube, this calls equals on the
         * track's tag, so a track with a null tag throws.
         */
        public static boolean isYoutubeTrack(TrackAdapter track) {
            if (track == null) {
                return false;
            } else {
                return track.getTag().equals("ID:YTB");
            }
        }

        /**
         * @return the identifier of a module
         */
        public static String getIdentifier(IAutobeatModule module) {
            return ModuleManager.getIdentifier(module);
        }

        /**
         * Lets a url's domain pick its module, as used by Tracks.findByUrl.
         */
        public static IAutobeatModule getByDomain(String domain) {
            return getInstance().getModuleManager().getByDomain(domain);
        }
    }

    /**
     * Manage queries, metadata and operations for artists.
     * Includes associated artists for tracks, recommended artists
     *
     */
    public static class Artists {

        /**
         * Get the artist associated with a track
         */
        public static QueryOperationBase<ArtistAdapter> get(TrackAdapter track) {
            return new QueryOperationBase<ArtistAdapter>() {
                @Override
                public TypedCursor<ArtistAdapter> executeBlocking(Context ctx, CancellationSignal cs) {
                    // The artist field is matched as one exact name, so a field such as "A, B" is
                    // looked up whole here, while addToLibrary splits it on commas into separate
                    // artist rows.
                    String artistName = track.getArtist();
                    Query query = Query.newWhere("name", artistName);
                    TypedCursor<ArtistAdapter> cursor = (TypedCursor) LightDB.Artists.getWhere(query).executeBlocking(ctx, cs);
                    return cursor;
                }
            };
        }

        /**
         * Get the artist of the favorite track.
         * Falls back to a random artist when no favorite is found
         */
        public static QueryOperationBase<ArtistAdapter> getFavorite() {
            return new QueryOperationBase<ArtistAdapter>() {
                @Override
                public TypedCursor<ArtistAdapter> executeBlocking(Context ctx, CancellationSignal cs) {
                    // Picks the single most-played favorite from tracks_ext_view by filtering
                    // is_favorite to 1, sorting play_count in descending order and limiting the
                    // result to one row.
                    Query favorites = Query.newQuery("tracks_ext_view").where("is_favorite", "1").orderBy("play_count", Query.ORDER_DESC).setLimit(1);
                    TypedCursor<Schema_v1.TrackExt> cursor = DatabaseRetriever.getDatabase().queryView(favorites, cs, Schema_v1.TrackExt.class);
                    Schema_v1.TrackExt favorite = null;
                    // A null cursor leaves favorite null and leads to the random fallback; a
                    // cursor that was opened is closed as soon as its first entity has been read.
                    if (cursor != null) {
                        favorite = cursor.getFirstEntity();
                        cursor.close();
                    }
                    TypedCursor<ArtistAdapter> cursor1;
                    if (favorite != null) {
                        // The artist is looked up by the exact artist name of the favorite track,
                        // and the returned cursor stays open, so the caller has to close it.
                        cursor1 = (TypedCursor) LightDB.Artists.getByAttribute("name", favorite.artist)
                                .executeBlocking(ctx, cs);
                    } else {
                        cursor1 = (TypedCursor) Artists.getRandom().executeBlocking(ctx, cs);
                    }

                    return cursor1;
                }
            };
        }

        public static QueryOperationBase<ArtistAdapter> getRandom() {
            return new QueryOperationBase<ArtistAdapter>() {
                @Override
                public TypedCursor<ArtistAdapter> executeBlocking(Context ctx, CancellationSignal cs) {
                    Database db = DatabaseRetriever.getDatabase();
                    // Counts the rows of the artists table and uses a random value between zero
                    // and that count as the offset of a one-row query, so each call pays for a
                    // count before the actual read.
                    int len = (int) DatabaseUtils.queryNumEntries(db.getRawAccess(), "artists");
                    int rand = MathUtils.getRandom(0, len);
                    Query q = Query.newQuery("artists").setOffset(rand).setLimit(1);
                    return (TypedCursor) LightDB.Artists.getAll(q).executeBlocking(ctx, cs);
                }
            };
        }

        /**
         * Looks up artist details through LastfmRepository by the track's artist name when
         * executed; nothing is written to the database, and a null lookup result gives null.
         */
        public static OperationBase<ArtistAdapter> getNewArtist(TrackAdapter track) {
            return new OperationBase<ArtistAdapter>() {
                @Override
                public ArtistAdapter executeBlocking(Context ctx) {
                    String artistName = track.getArtist();
                    LastfmRepository lastfm = new LastfmRepository();
                    Schema_v1.Artist result = lastfm.getArtist(artistName);
                    if (result == null) {
                        return null;
                    } else {
                        return new ArtistAdapter(result);
                    }
                }
            };
        }

        /**
         * Add the artist of a track to the library
         */
        public static OperationBase<ArtistAdapter> addToLibrary(TrackAdapter track) {
            // Delegates with requiresUpdate set to false.
            return addToLibrary(track, false);
        }

        /**
         * Add the artist of a track to the library
         */
        public static OperationBase<ArtistAdapter> addToLibrary(final TrackAdapter track, final boolean requiresUpdate) {
            // When the track's module refuses the track, a failed operation carrying null is
            // returned and nothing is written.
            if (!Tracks.canBeAdded(track)) {
                return OperationBase.failed(null);
            } else {
                return new OperationBase<ArtistAdapter>() {
                    @Override
                    public ArtistAdapter executeBlocking(Context ctx) {
                        ArtistAdapter _artist = null;
                        String artistString = track.getArtist();
                        if (artistString != null && !artistString.isEmpty()) {
                            // Splits on commas and trims each piece, so "A, B" becomes two artist
                            // rows named "A" and "B"; empty or blank pieces are skipped.
                            String[] artists = TextUtils.split(artistString, ",");
                            for (String artistKey : artists) {
                                if (artistKey == null) {
                                    continue;
                                }
                                artistKey = artistKey.trim();
                                if (artistKey.isEmpty()) {
                                    continue;
                                }
                                Schema_v1.Artist artist = new Schema_v1.Artist();
                                artist.name = artistKey;
                                // The id comes from the name's hashCode, so the same name yields
                                // the same service_id, for example two tracks by "A" both produce
                                // the hash of "A"; how a repeated insert is handled is left to
                                // LightDB.
                                artist.service_id = artist.name.hashCode() + "";
                                artist.tag = track.getTag();
                                artist.meta_quality = track.getMetaQuality();
                                artist.date_added = DateUtils.now();
                                artist.date_modified = DateUtils.now();
                                _artist = LightDB.Artists.insert(artist).executeBlocking(ctx);
                            }
                        }
                        // Only the adapter of the last inserted name is returned, so the
                        // ArtistMember row created by Tracks.insert points at the last artist of a
                        // comma list; with no usable name the result is null.
                        return _artist;
                    }
                };

            }

        }

        /**
         * Receive a list of artists which are similar to the one specified
         */
        public static QueryOperationRxBase<ArtistAdapter> getRecommendedArtists(final String artistName) {
            // The returned cursor is built from the LastfmRepository list: a ListCursor holds the
            // Schema_v1.Artist entities and an EntityCursorConverter wraps each one in an
            // ArtistAdapter, with no database access at all.
            return new QueryOperationRxBase<ArtistAdapter>() {
                @Override
                public TypedCursor<ArtistAdapter> executeBlocking(Context ctx, CancellationSignal cs) {
                    LastfmRepository lastfm = new LastfmRepository();
                    List<Schema_v1.Artist> result = lastfm.findSimilarArtists(artistName);
                    ListCursor<Schema_v1.Artist> lc = new ListCursor<>(result, Schema_v1.Artist.class);
                    EntityCursorConverter<Schema_v1.Artist, ArtistAdapter> casted = new EntityCursorConverter<Schema_v1.Artist, ArtistAdapter>(lc) {
                        @Override
                        public ArtistAdapter convert(Schema_v1.Artist entity) {
                            return new ArtistAdapter(entity);
                        }
                    };
                    return casted;
                }
            };
        }

        //<editor-fold desc="metadata/resolver operations">

        /**
         * Queries artists with low metadata quality
         * @param limit the maximum number of artists, -1 for no limit
         * @return the artists with low metadata quality, sorted by the artist name
         */
        public static QueryOperation<TypedCursor<ArtistAdapter>> getArtistsWithLowMetaQuality(int limit) {
            // Selects artists whose meta_quality is below SyncService.METAQUALITY_MAX, sorted by
            // name.
            Query q = Query.newWhere("meta_quality", Query.LESS_THAN, SyncService.METAQUALITY_MAX);
            q.orderBy("name", Query.ORDER_ASC);
            // Any value other than -1 is applied as the limit, including zero.
            if (limit != -1) {
                q.setLimit(limit);
            }
            return LightDB.Artists.getWhere(q);
        }

        /**
         * Get all metadata entries for artist identified by tag and id
         * @return a {@link TypedCursor} which contains the request
         */
        public static QueryOperation<TypedCursor<ArtistAdapter>> getMetaEntries(String serviceId, String serviceTag) {
            // Both service_id and tag must match in Artist_metadata, and ascending meta_quality
            // puts the lowest-quality entry first.
            Query q = Query.newWhere("service_id", serviceId, Query.AND, "tag", serviceTag);
            q.orderBy("meta_quality", Query.ORDER_ASC);
            return LightDB.Artist_metadata.getWhere(q);
        }
        //</editor-fold>
    }

    /**
     * Allows to query, detect changes and perform operations on the users playlists
     */
    public static class Playlists {

        //<editor-fold desc="simple query operations">

        /**
         * @return all playlists for the user
         */
        public static QueryOperationBase<PlaylistAdapter> getAll() {
            return new QueryOperationBase<PlaylistAdapter>() {
                @Override
                public TypedCursor<PlaylistAdapter> executeBlocking(Context ctx, CancellationSignal cs) {
                    // The order clause is created on each execution, so every run sorts the
                    // playlists by name.
                    Query q = Query.newOrder("name", Query.ORDER_ASC);
                    TypedCursor<PlaylistAdapter> playlists = (TypedCursor) LightDB.Playlists.getAll(q).executeBlocking(ctx, cs);
                    return playlists;
                }
            };
        }

        public static QueryOperationBase<PlaylistAdapter> getFeatured() {
            // Downloads the featured playlist collection as JSON with OkHttp, parses it with Gson
            // into PlaylistCollection and turns each entry into a PlaylistAdapter through
            // Converter.toPlaylist; the result is only returned, not stored.
            return new QueryOperationRxBase<PlaylistAdapter>() {
                @Override
                public TypedCursor<PlaylistAdapter> executeBlocking(Context ctx, CancellationSignal cs) {
                    // The system property points the request at another server (a local stand-in).
                    String url = System.getProperty("autobeat.discoverylists.url", "https://api.example/beta/discoverylists");
                    // Stays the result even on failure: an exception logged by the outer catch
                    // leaves whatever was already converted, so the returned cursor can be empty
                    // or partial but is always created.
                    List<PlaylistAdapter> playlistAdapters = new ArrayList<>();
                    try {
                        OkHttpClient client = new OkHttpClient();

                        Request request = new Request.Builder()
                                .url(url)
                                .build();
                        Response responses = null;

                        // An IOException here is only printed and leaves responses null, so
                        // reading the body below throws and the outer catch logs that error.
                        try {
                            responses = client.newCall(request).execute();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // body().string() reads the whole response into memory before parsing.
                        String jsonData = responses.body().string();

                        Gson gson = new Gson();
                        PlaylistCollection playlists = gson.fromJson(jsonData, PlaylistCollection.class);

                        // Each parsed entry is converted in order, so the cursor keeps the order
                        // the server sent.
                        for (Playlist playlist : playlists.playlists) {
                            Schema_v1.Playlist p = Converter.toPlaylist(playlist);
                            PlaylistAdapter pa = new PlaylistAdapter(p);
                            playlistAdapters.add(pa);
                        }

                    } catch (Exception e) {
                        Log.e(e, "error while parsing server playlists");
                    }
                    ListCursor<PlaylistAdapter> lc = new ListCursor<>(playlistAdapters, PlaylistAdapter.class);

                    return lc;
                }
            };
        }

        /**
         * Get the playlists of type featured from the library
         */
        public static ezQueryOperation<PlaylistAdapter> getFeaturedPlaylists() {
            // Unlike getFeatured, this only reads rows already stored in the database whose type
            // column is exactly "featured".
            return new ezQueryOperation<PlaylistAdapter>() {
                @Override
                public TypedCursor<PlaylistAdapter> executeBlocking(Context context, CancellationSignal cs) {
                    return (TypedCursor) LightDB.Playlists.getByAttribute("type", "featured").executeBlocking(context);
                }
            };
        }

        //</editor-fold>

        //<editor-fold desc="create, delete and edit a playlist">
        public static void create(String name, List<TrackAdapter> tracks) {
            // A null or empty name returns without creating anything.
            if (name == null || name.isEmpty()) {
                return;
            }

            Context ctx = AutobeatApp.getCurrentActivity();
            Schema_v1.Playlist playlist = new Schema_v1.Playlist();
            playlist.name = name;
            playlist.track_count = 0;
            // The id joins the name's hashCode and the current milliseconds, e.g. hash 12345 at
            // 1000 ms gives "12345_1000", so two playlists with the same name get different ids
            // unless created in the same millisecond.
            playlist.service_id = name.hashCode() + "_" + System.currentTimeMillis();
            // Playlists created here carry the autobeat tag, which canAdd accepts for any tracks.
            playlist.tag = "ID:ABA";
            playlist.date_added = DateUtils.now();
            playlist.date_modified = DateUtils.now();
            // The insert blocks the caller and uses the current activity as context.
            LightDB.Playlists.insert(playlist)
                    .executeBlocking(ctx);
            // The stored playlist is read back by id and tag so add starts from its track_count; a
            // null track list throws at this check.
            if (!tracks.isEmpty()) {
                PlaylistAdapter playlistAdapter =
                        LightDB.Playlists.getById(playlist.service_id, playlist.tag)
                                .executeBlocking(ctx);
                add(playlistAdapter, tracks).executeBlocking(ctx);
            }
        }

        public static OperationBase<PlaylistAdapter> delete(final PlaylistAdapter playlist) {
            return new OperationBase<PlaylistAdapter>() {
                @Override
                public PlaylistAdapter executeBlocking(Context ctx) {
                    // The owning module deletes the playlist on its side first, then the local row
                    // is removed by service id and tag; an unknown tag gives a null module and the
                    // call throws before the local delete.
                    IAutobeatModule module = Modules.get(playlist.getTag());
                    module.deletePlaylist(playlist);
                    return LightDB.Playlists.deleteById(playlist.getServiceId(), playlist.getTag())
                            .executeBlocking(ctx);

                }
            };
        }

        public static boolean isRenameSupported(PlaylistAdapter playlist) {
            // Delegates the decision to the module of the playlist's tag.
            IAutobeatModule module = MainRepository.Modules.get(playlist.getTag());
            return module.isPlaylistRenamable(playlist);
        }

        public static OperationBase<PlaylistAdapter> rename(final PlaylistAdapter playlist, final String newName) {
            // The module is resolved when rename is called; the returned operation renames on the
            // module side and then updates the local row.
            final Schema_v1.Playlist update = new Schema_v1.Playlist();
            update.service_id = playlist.getServiceId();
            update.tag = playlist.getTag();
            update.name = newName;
            update.date_modified = DateUtils.now();
            // The update is limited to the name property because the update object carries only
            // the key fields, the new name and date_modified.
            final String[] properties = {"name"};
            final IAutobeatModule module = MainRepository.Modules.get(playlist.getTag());
            return new OperationBase<PlaylistAdapter>() {
                @Override
                public PlaylistAdapter executeBlocking(Context ctx) {
                    module.renamePlaylist(playlist, newName);
                    return LightDB.Playlists.update(new PlaylistAdapter(update), properties).executeBlocking(ctx);
                }
            };
        }

        /**
         * @return boolean true in case the tracks can be added to the playlist
         * A playlist cannot add mixed content, and some providers dont support add operations.
         */
        public static boolean canAdd(PlaylistAdapter playlist, List<TrackAdapter> tracks) {
            // Autobeat playlists accept any tracks, including tracks from different services.
            if (playlist.getTag().equals("ID:ABA")) {
                return true;
            }
            IAutobeatModule module = getInstance().moduleManager.getModule(playlist.getTag());
            // Other playlists need the module to report them editable and to list
            // "module:playlists:support:modify" among its metadata values; containsValue checks
            // values, not keys.
            boolean valid = module.isPlaylistEditable(playlist);
            if (valid) {
                valid = module.getModuleMetadata().containsValue("module:playlists:support:modify");
            }
            if (valid) {
                // Every track must share the playlist's tag, so one YouTube track among ten
                // Soundcloud tracks makes a Soundcloud playlist refuse all of them; an empty track
                // list is accepted.
                for (TrackAdapter t : tracks) {
                    if (!playlist.getTag().equals(t.getTag())) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }

        /**
         * @Note this is a low level operation which does not check for duplicates
         */
        public static Operation<PlaylistAdapter> add(final PlaylistAdapter playlist, final List<TrackAdapter> tracks) {
            return new OperationBase<PlaylistAdapter>() {
                @Override
                public PlaylistAdapter executeBlocking(Context ctx) {
                    // New tracks are appended after the stored track_count, so for a playlist
                    // holding 3 tracks the added ones get positions 3, 4 and 5 in list order.
                    int pos = playlist.getTrackCount();
                    for (TrackAdapter track : tracks) {
                        // A track its module refuses is skipped without using up a position.
                        if (MainRepository.Tracks.canBeAdded(track)) {
                            // Tracks not yet in the library are inserted first, with artists and
                            // metadata, so each member row refers to a stored track.
                            if (!MainRepository.Tracks.existsBlocking(track)) {
                                MainRepository.Tracks.insert(track);
                            }
                            Tracks.add(playlist, track, pos++);
                        }
                    }
                    ContentResolver resolver = ctx.getContentResolver();
                    // notify observers of the changed playlists
                    resolver.notifyChange(LightDB.Playlists.Contract.CONTENT_URI, null);
                    return playlist;
                }
            };
        }

        //</editor-fold>

        //<editor-fold desc="utility methods">

        /**
         * Suggest a playlist name from the current date and time
         */
        public static String suggestName() {
            // Joins the localized playlist word and the current date-time text with one space.
            String currentDateTimeString = DateUtils.currentDateTimeString();
            return ez.getString(R.string.playlist) + " " + currentDateTimeString;

        }
        //</editor-fold>

        //<editor-fold desc="tracks">
        /**
         * Operations and queries for tracks inside a playlist
         */
        public static class Tracks {


            /**
             * Get the tracks of a playlist, ordered by their position
             */
            public static ezQueryOperation<TrackAdapter> getAll(final PlaylistAdapter playlist) {
                return new ezQueryOperation<TrackAdapter>() {
                    @Override
                    public TypedCursor<TrackAdapter> executeBlocking(Context ctx, CancellationSignal cs) {
                        // Special playlists of the autobeat module supply their own cursor; every
                        // other playlist is read from playlist_view by its service id in
                        // trackposition order.
                        AutobeatModule autobeat = Modules.getAutobeat();
                        TypedCursor<TrackAdapter> cursor = null;
                        if (autobeat.isSpecialPlaylist(playlist)) {
                            cursor = autobeat.getSpecialPlaylistTracks(playlist, ctx, cs);
                        } else {
                            Database database = DatabaseRetriever.getDatabase();
                            final Query query = Query.newQuery("playlist_view")
                                    .where("playlist_id", playlist.getServiceId())
                                    .orderBy("trackposition", Query.ORDER_ASC);
                            TypedCursor<Schema_v1.Track> trackCursor = database.queryView(query, cs, Schema_v1.Track.class);
                            // Registering the Playlist_members content URI lets observers of this
                            // cursor learn about changes notified on that URI.
                            trackCursor.setNotificationUri(ctx.getContentResolver(), LightDB.Playlist_members.Contract.CONTENT_URI);
                            // Each Schema_v1.Track row from the view is wrapped in a TrackAdapter
                            // by the converter.
                            cursor = new EntityCursorConverter<Schema_v1.Track, TrackAdapter>(trackCursor) {
                                @Override
                                public TrackAdapter convert(Schema_v1.Track entity) {
                                    return new TrackAdapter(entity);
                                }
                            };
                        }

                        return cursor;
                    }
                };
            }

            //</editor-fold>

            /**
             * Add a {@link TrackAdapter} to the playlist
             */
            public static void add(PlaylistAdapter playlist, TrackAdapter track, int pos) {
                // Writes one member row at the given position at once, using the current activity
                // as context.
                Schema_v1.PlaylistMember pm = new Schema_v1.PlaylistMember();
                pm.playlist_tag = playlist.getTag();
                pm.playlist_id = playlist.getServiceId();
                pm.track_tag = track.getTag();
                pm.track_id = track.getServiceId();
                pm.trackposition = pos;
                LightDB.Playlist_members.insert(pm).executeBlocking(AutobeatApp.getCurrentActivity());
                // Only a local track added to a local playlist is also handed to the Android
                // module; every other combination is written to the database alone.
                if (track.getTag().equals("ID:AND") && playlist.getTag().equals("ID:AND")) {
                    IAutobeatModule android = MainRepository.Modules.get("ID:AND");
                    android.addTrackToPlaylist(playlist, track);
                }
            }

            /**
             * Remove {@link TrackAdapter} from the playlist
             * @Note this is a low level operation which does not check for duplicates or valid entries
             */
            public static OperationBase<List<PlaylistMemberAdapter>> remove(Map<Integer, TrackAdapter> tracks, PlaylistAdapter playlist) {
                // Map keys are the positions to drop; the map's iteration order does not matter
                // because the list overload collects positions into a set.
                List<PlaylistMemberAdapter> pmas = new ArrayList<>();
                for (Integer idx : tracks.keySet()) {
                    TrackAdapter track = tracks.get(idx);
                    PlaylistMemberAdapter pma = getPlaylistMember(track, playlist, idx);
                    pmas.add(pma);
                }
                return remove(pmas, playlist);
            }

            /**
             * Fabricate a playlist member based on the track, playlist and position in the list
             */
            private static PlaylistMemberAdapter getPlaylistMember(TrackAdapter track, PlaylistAdapter playlist, int position) {
                // Builds an unsaved member whose position, track and playlist keys identify the
                // row to remove.
                Schema_v1.PlaylistMember member = new Schema_v1.PlaylistMember();
                member.trackposition = position;
                member.track_tag = track.getTag();
                member.track_id = track.getServiceId();
                member.playlist_tag = playlist.getTag();
                member.playlist_id = playlist.getServiceId();
                return new PlaylistMemberAdapter(member);
            }

            /**
             * Remove {@link TrackAdapter} from the playlist
             * @Note this is a low level operation which does not check for duplicates or valid entries
             */
            public static OperationBase<List<PlaylistMemberAdapter>> remove(TrackAdapter track, PlaylistAdapter playlist, int position) {
                // Wraps one member in a list and delegates to the list overload.
                List<PlaylistMemberAdapter> pmas = new ArrayList<>();
                pmas.add(getPlaylistMember(track, playlist, position));
                return remove(pmas, playlist);
            }

            /**
             * Remove {@link PlaylistMemberAdapter}s from the playlist
             * @Note this is a low level operation which does not check for duplicates or valid entries
             */
            public static OperationBase<List<PlaylistMemberAdapter>> remove(final List<PlaylistMemberAdapter> pmas, final PlaylistAdapter playlist) {
                return new OperationBase<List<PlaylistMemberAdapter>>() {
                    @Override
                    public List<PlaylistMemberAdapter> executeBlocking(Context ctx) {
                        String playlistTag = playlist.getTag();
                        // collect the removed positions and remove android tracks from android playlists
                        Set<Integer> positions = new HashSet<>();
                        // Positions are collected into a set, so a position listed twice is
                        // removed only once.
                        for (PlaylistMemberAdapter pma : pmas) {
                            positions.add(pma.getTrackposition());
                            // Local tracks in a local playlist are also removed through the
                            // Android module, one call per member.
                            if (pma.getTrackTag().equals("ID:AND") && playlist.getTag().equals("ID:AND")) {
                                IAutobeatModule android = MainRepository.Modules.get("ID:AND");
                                android.removeTrackFromPlaylist(playlist, pma);
                            }
                        }

                        // let modules with editable playlists remove the tracks on their side
                        IAutobeatModule module = getInstance().moduleManager.getModule(playlistTag);
                        // This runs for the module of the playlist's tag, before the local rows
                        // are rebuilt.
                        if (module.isPlaylistEditable(playlist)) {
                            module.removeTracksFromPlaylist(pmas);
                        }

                        // All members of the playlist are loaded in position order, and the list
                        // index then stands for the position, so removal compares positions
                        // against indexes rather than against stored trackposition values.
                        Query query = Query.newWhere("playlist_id", playlist.getServiceId())
                                .orderBy("trackposition", Query.ORDER_ASC);
                        TypedCursor<PlaylistMemberAdapter> members = (TypedCursor) LightDB.Playlist_members.getWhere(query)
                                .executeBlocking(ctx);
                        List<PlaylistMemberAdapter> membersList = members.toList();
                        members.close();
                        // Every member row of this playlist is deleted; the kept ones are written
                        // again at the end with new positions.
                        LightDB.Playlist_members.deleteWhere(query).executeBlocking(ctx);

                        List<Schema_v1.PlaylistMember> adjustedMembers = new ArrayList<>();

                        // remove tracks and rebuild the db array
                        for (int i = 0; i < membersList.size(); i++) {
                            // For members at 0 to 4 and removed positions 1 and 3, indexes 0, 2
                            // and 4 are kept and then renumbered to 0, 1 and 2 below.
                            if (positions.contains(i)) {
                                continue;
                            }
                            PlaylistMemberAdapter pmai = membersList.get(i);
                            Schema_v1.PlaylistMember _pmai = pmai._getInstance();
                            adjustedMembers.add(_pmai);
                        }
                        //fix indexes
                        for (int i = 0; i < adjustedMembers.size(); i++) {
                            // Renumbering closes the gaps left by removed members, so positions
                            // run from zero without holes.
                            Schema_v1.PlaylistMember pmai = adjustedMembers.get(i);
                            pmai.trackposition = i;
                        }

                        // Observers of the playlists URI are notified here, before the rebuilt
                        // member rows are inserted.
                        ContentResolver resolver = AutobeatApp.getContext().getContentResolver();
                        resolver.notifyChange(LightDB.Playlists.Contract.CONTENT_URI, null);

                        // reinsert the whole thing
                        LightDB.Playlist_members.insert(adjustedMembers)
                                .executeBlocking(ctx);
                        // Returns the members that were asked to be removed, not the rewritten
                        // rows.
                        return pmas;
                    }
                };
            }
        }
    }

    /**
     * Get and set autobeat metadata for tracks
     */
    private static class AutobeatMeta {
        public static Operation<AutobeatMetaInfoAdapter> get(final TrackAdapter track) {
            return new OperationBase<AutobeatMetaInfoAdapter>() {
                @Override
                public AutobeatMetaInfoAdapter executeBlocking(Context ctx) {
                    // Reads the metadata row keyed by the track's service id and tag; the result
                    // is null when no row exists.
                    AutobeatMetaInfoAdapter meta = LightDB.Ab_metadata.getById(track.getServiceId(), track.getTag())
                            .executeBlocking(ctx);
                    return meta;
                }
            };
        }

        public static Operation<AutobeatMetaInfoAdapter> isFavorite(final TrackAdapter track) {
            return new OperationBase<AutobeatMetaInfoAdapter>() {
                @Override
                public AutobeatMetaInfoAdapter executeBlocking(Context ctx) {
                    // Performs the same lookup as get; callers read the favorite flag from the
                    // returned row.
                    AutobeatMetaInfoAdapter meta = LightDB.Ab_metadata.getById(track.getServiceId(), track.getTag())
                            .executeBlocking(ctx);
                    return meta;
                }
            };
        }

        public static Operation<AutobeatMetaInfoAdapter> setIsFavorite(final TrackAdapter track, final boolean isFav) {
            // The existence check and, for a new track, the inserts run at call time; only the
            // final metadata write waits for the returned operation.
            Context ctx = AutobeatApp.getContext();
            Operation operation;
            // A track its module refuses gives a failed operation and nothing is written.
            if (!Tracks.canBeAdded(track)) {
                operation = OperationBase.failed(null);
            } else {
                Schema_v1.AutobeatMetaInfo metaInfo;
                String[] updatedProperties = null;
                // A track not yet in the library is inserted without metadata, then a fresh
                // metadata row is created so the full row can be written again with the flag.
                if (!Tracks.existsBlocking(track.getServiceId(), track.getTag())) {
                    boolean createMetaOnInsert = false;
                    Tracks.insert(track, createMetaOnInsert);
                    AutobeatMetaInfoAdapter metadata = AutobeatMeta.create(track).executeBlocking(ctx);
                    if (metadata != null) {
                        metaInfo = metadata._getInstance();
                    } else {
                        metaInfo = new Schema_v1.AutobeatMetaInfo();
                    }
                    metaInfo.is_favorite = isFav;
                } else {
                    // For a stored track a partial object with the key fields and the flag is
                    // written, and the property list limits the update to is_favorite, so
                    // play_count stays as stored.
                    metaInfo = new Schema_v1.AutobeatMetaInfo();
                    metaInfo.track_id = track.getServiceId();
                    metaInfo.service_tag = track.getTag();
                    metaInfo.is_favorite = isFav;
                    updatedProperties = new String[]{"is_favorite"};
                }
                // In the new-track path updatedProperties stays null and the whole metadata object
                // is passed to update.
                metaInfo.date_modified = DateUtils.now();
                operation = LightDB.Ab_metadata.update(new AutobeatMetaInfoAdapter(metaInfo), updatedProperties);
            }
            return operation;
        }

        public static Operation<AutobeatMetaInfoAdapter> incrementPlaycount(final TrackAdapter track) {
            return new OperationBase<AutobeatMetaInfoAdapter>() {
                @Override
                public AutobeatMetaInfoAdapter executeBlocking(Context ctx) {
                    AutobeatMetaInfoAdapter meta = LightDB.Ab_metadata.getById(track.getServiceId(), track.getTag())
                            .executeBlocking(ctx);
                    Schema_v1.AutobeatMetaInfo metaInfo;
                    String[] updatedProperties = null;
                    // A missing row gets a fresh entry from getNewMetaEntryFor with play_count set
                    // to 1.
                    if (meta == null) {
                        metaInfo = AutobeatMeta.getNewMetaEntryFor(track);
                        metaInfo.play_count = 1;
                    } else {
                        metaInfo = new Schema_v1.AutobeatMetaInfo();
                        metaInfo.track_id = track.getServiceId();
                        metaInfo.service_tag = track.getTag();
                        updatedProperties = new String[]{"play_count"};
                        // Otherwise only play_count is written, as the stored value plus one, e.g.
                        // 4 becomes 5.
                        metaInfo.play_count = meta.getPlayCount() + 1;
                    }
                    metaInfo.date_modified = DateUtils.now();
                    return LightDB.Ab_metadata.update(new AutobeatMetaInfoAdapter(metaInfo), updatedProperties).executeBlocking(ctx);

                }
            };
        }

        public static OperationBase<AutobeatMetaInfoAdapter> create(final TrackAdapter track) {
            return new OperationBase<AutobeatMetaInfoAdapter>() {
                @Override
                public AutobeatMetaInfoAdapter executeBlocking(Context ctx) {
                    // The inserted row uses the defaults from getNewMetaEntryFor, and the adapter
                    // returned by the insert is passed back.
                    Schema_v1.AutobeatMetaInfo metaInfo = AutobeatMeta.getNewMetaEntryFor(track);
                    AutobeatMetaInfoAdapter meta = LightDB.Ab_metadata.insert(metaInfo)
                            .executeBlocking(ctx);
                    return meta;
                }
            };
        }

        public static Schema_v1.AutobeatMetaInfo getNewMetaEntryFor(TrackAdapter track) {
            // Unwraps the adapter's schema instance and delegates.
            return getNewMetaEntryFor(track._getInstance());
        }

        public static Schema_v1.AutobeatMetaInfo getNewMetaEntryFor(Schema_v1.Track track) {
            // Defaults for a newly added track: marked as added, not favorite, zero plays, and
            // both timestamps set to now.
            Schema_v1.AutobeatMetaInfo metaInfo = new Schema_v1.AutobeatMetaInfo();
            metaInfo.service_tag = track.tag;
            metaInfo.track_id = track.service_id;
            metaInfo.date_added = DateUtils.now();
            metaInfo.date_modified = DateUtils.now();
            metaInfo.is_added = true;
            metaInfo.is_favorite = false;
            metaInfo.play_count = 0;
            return metaInfo;
        }
    }

    /**
     * Manage queries, metadata and operations for tracks
     * This class uses the temp track library.
     * Tracks found by searching {@link YoutubeModule} or {@link SoundcloudModule} are added to the temp
     * track library.
     */
    public static class Tracks {

        /**
         * @return true if the track already exists
         */
        public static boolean existsBlocking(TrackAdapter track) {
            return existsBlocking(track.getServiceId(), track.getTag());
        }

        /**
         * @return true if the track already exists
         */
        public static boolean existsBlocking(String serviceId, String tag) {
            // Blocks with the current activity as context; any row found for the id and tag counts
            // as existing.
            TrackAdapter track = LightDB.Tracks.getById(serviceId, tag)
                    .executeBlocking(AutobeatApp.getCurrentActivity());
            return track != null;
        }

        /**
         * Get the library entry of the provided {@link TrackAdapter}, or null if it is not in the library
         */
        public static OperationBase<TrackAdapter> isInLibrary(final TrackAdapter track) {
            return new OperationBase<TrackAdapter>() {
                @Override
                public TrackAdapter executeBlocking(Context ctx) {
                    // Unlike existsBlocking, the lookup waits until execution and uses the context
                    // given by the caller.
                    return LightDB.Tracks.getById(track.getServiceId(), track.getTag())
                            .executeBlocking(ctx);
                }
            };
        }

        /**
         * get the permalink url for a track
         */
        public static OperationBase<String> getPermalink(final TrackAdapter track) {
            // The module is resolved at call time, and the returned operation is the module's own
            // permalink lookup.
            IAutobeatModule module = MainRepository.Modules.get(track.getTag());
            return module.resolvePermalink(track);
        }

        /**
         * Add a {@link TrackAdapter} to the global user collection
         * @Note use {@link MainRepository.Tracks#addToLibrary(TrackAdapter, boolean)} to force update
         */
        public static OperationBase<TrackAdapter> addToLibrary(final TrackAdapter track) {
            // Delegates with requiresUpdate set to false, so no search change is notified.
            return addToLibrary(track, false);
        }

        /**
         * Add a {@link TrackAdapter} to the global user collection
         */
        public static OperationBase<TrackAdapter> addToLibrary(final TrackAdapter track, final boolean requiresUpdate) {
            // A refused track gives a failed operation that still carries the track; otherwise
            // execution inserts the track with its metadata.
            if (!canBeAdded(track)) {
                return OperationBase.failed(track);
            } else {
                return new OperationBase<TrackAdapter>() {
                    @Override
                    public TrackAdapter executeBlocking(Context ctx) {
                        Tracks.insert(track);
                        // The flag only adds a change notification on the search URI, so search
                        // results can refresh their added state.
                        if (requiresUpdate) {
                            ContentResolver resolver = AutobeatApp.getContext().getContentResolver();
                            resolver.notifyChange(URI.SEARCH_URI, null);
                        }
                        return track;
                    }
                };
            }
        }

        public static Operation<TrackAdapter> removeFromLibrary(final TrackAdapter track) {
            return removeFromLibrary(track, false);
        }


        public static Operation<TrackAdapter> removeFromLibrary(final TrackAdapter track, final boolean requiresUpdate) {
            return new OperationBase<TrackAdapter>() {
                @Override
                public TrackAdapter executeBlocking(Context ctx) {
                    // Deletes only the track row; unlike Tracks.delete, no module is asked and no
                    // artist or album observers are notified.
                    TrackAdapter result = LightDB.Tracks.delete(track._getInstance())
                            .executeBlocking(ctx);
                    if (requiresUpdate) {
                        ContentResolver resolver = AutobeatApp.getContext().getContentResolver();
                        resolver.notifyChange(URI.SEARCH_URI, null);
                    }
                    return result;
                }
            };
        }

        public static void insert(TrackAdapter track) {
            // Delegates with autobeat metadata creation on.
            insert(track, true);
        }

        public static void insert(TrackAdapter track, boolean createMetadata) {
            if (!canBeAdded(track)) {
                return;
            }
            // The writes happen at once and in this order: track row, track metadata row, artist
            // rows, artist-track link and then, if asked, autobeat metadata.
            Context ctx = AutobeatApp.getCurrentActivity();
            Schema_v1.Track _track = track._getInstance();
            // add track to global collection
            LightDB.Tracks.insert(_track)
                    .executeBlocking(ctx);
            // add track to metadata tracks
            LightDB.Track_metadata.insert(_track)
                    .executeBlocking(ctx);
            // add artist
            ArtistAdapter artist = Artists.addToLibrary(track).executeBlocking(ctx);
            // The link is written only when an artist row was inserted, so a track with an empty
            // artist field gets no ArtistMember row.
            if (artist != null) {
                // associate artist with track
                Schema_v1.ArtistMember am = new Schema_v1.ArtistMember();
                am.artist_id = artist.getServiceId();
                am.track_id = track.getServiceId();
                am.tag = track.getTag();
                LightDB.Artist_members.insert(am)
                        .executeBlocking(ctx);
            }
            // add metadata
            if (createMetadata) {
                Operation<AutobeatMetaInfoAdapter> metaOperation = AutobeatMeta.create(track);
                metaOperation.executeBlocking(ctx);
            }

            // A Handler created without a Looper argument needs a Looper on the calling thread;
            // two seconds after each insert a full sync run is started, so inserting ten tracks
            // this way schedules ten runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SyncService.startServiceFull();
                }
            }, 2000);
        }

        /**
         * Insert a collection of tracks into the users library
         * Also creates the track metadata and autobeat metadata entries
         */
        public static OperationBase<List<TrackAdapter>> insert(final List<Schema_v1.Track> newTracks) {
            return new OperationBase<List<TrackAdapter>>() {
                @Override
                public List<TrackAdapter> executeBlocking(Context ctx) {
                    // This batch path writes tracks, track metadata and default autobeat metadata
                    // in three batch writes, and it creates no artist rows or links and schedules
                    // no sync.
                    List<TrackAdapter> bla = (List) LightDB.Tracks.insert(newTracks)
                            .executeBlocking(ctx);
                    LightDB.Track_metadata.insert(newTracks)
                            .executeBlocking(ctx);
                    List<Schema_v1.AutobeatMetaInfo> metaInfos = new ArrayList<>();
                    for (Schema_v1.Track track : newTracks) {
                        Schema_v1.AutobeatMetaInfo metaInfo = AutobeatMeta.getNewMetaEntryFor(track);
                        metaInfos.add(metaInfo);
                    }
                    LightDB.Ab_metadata.insert(metaInfos).executeBlocking(ctx);

                    // Returns the adapters produced by the Tracks insert.
                    return bla;
                }
            };
        }

        private static TrackAdapter find(List<TrackAdapter> tracks, String serviceId, String tag) {
            // Linear scan in which the first track with both a matching service id and tag wins;
            // null means no match.
            for (TrackAdapter adapter : tracks) {
                if (adapter.getServiceId().equals(serviceId) && adapter.getTag().equals(tag)) {
                    return adapter;
                }
            }
            return null;
        }


        public static QueryOperation<TypedCursor<TrackAdapter>> getTracksWithLowMetaQualityArtistOrder() {
            // Uses the same quality threshold as the artist variant, without a limit, sorted by
            // artist so tracks of one artist come together.
            Query q = Query.newWhere("meta_quality", Query.LESS_THAN, SyncService.METAQUALITY_MAX);
            q.orderBy("artist", Query.ORDER_ASC);
            return LightDB.Tracks.getWhere(q);
        }

        /**
         * Get all metadata entries for track identified by tag and id
         * @return a {@link TypedCursor} which contains the request
         */
        public static QueryOperation<TypedCursor<TrackAdapter>> getMetaEntries(String serviceId, String serviceTag) {
            // Both service_id and tag must match in Track_metadata, lowest meta_quality first.
            Query q = Query.newWhere("service_id", serviceId, Query.AND, "tag", serviceTag);
            q.orderBy("meta_quality", Query.ORDER_ASC);
            return LightDB.Track_metadata.getWhere(q);
        }

        public static QueryOperation<TypedCursor<TrackAdapter>> getAll() {
            return LightDB.Tracks.getAll();
        }

        /**
         * Finds the track for the provided url through the module registered for its domain
         * @return The track if found and associated with the url, null if the url has no domain
         */
        public static Operation<TrackAdapter> findByUrl(String url) {

            // Three outcomes: a url without a domain gives no operation at all, a domain without a
            // module gives an operation that yields null, and a registered domain hands the url to
            // that module's own lookup.
            Operation operation = null;
            String domain = UrlUtils.getDomain(url);
            if (domain != null && !domain.isEmpty()) {

                IAutobeatModule module = Modules.getByDomain(domain);

                if (module != null) {
                    operation = module.findTrackByUrl(url);
                } else {
                    Log.e("no module registered for url %s", url);
                    operation = OperationBase.just(null);
                }

            }

            return operation;
        }

        /**
         * Gets a track for the given id, using the multi id@tag identifier
         */
        public static Operation<TrackAdapter> get(String singleId) {
            // Splits the combined identifier through TrackHelper and delegates to the id and tag
            // lookup.
            TrackHelper.IdParts parts = TrackHelper.getTagAndId(singleId);
            return get(parts.serviceId, parts.tag);
        }

        /**
         * Gets a track for the given service_id and service_tag
         * This operation looks in the track queue, then the temp collection and then the user library
         * @return the track matching the id and tag
         */
        public static Operation<TrackAdapter> get(final String serviceId, final String tag) {
            // The queue and temp lookups run at call time and give an already completed operation;
            // only the library fallback is deferred until execution.
            Operation operation;
            TrackQueue queue = TrackQueue.getInstance();
            // The play queue is searched first, so a queued track object is returned before a temp
            // or library copy with the same id and tag.
            TrackAdapter find = find(queue.getTracks(), serviceId, tag);
            if (find != null) {
                operation = OperationBase.just(find);
            } else {
                ArrayList<TrackAdapter> temp = MainRepository.getInstance().tempTracks;
                find = find(temp, serviceId, tag);
                if (find != null) {
                    operation = OperationBase.just(find);
                } else {
                    operation = LightDB.Tracks.getById(serviceId, tag);
                }
            }
            return operation;
        }

        /**
         * @return boolean true if the track can be added
         */
        public static boolean canBeAdded(TrackAdapter track) {
            // A tag no module claims makes the track not addable; otherwise the module decides.
            IAutobeatModule module = MainRepository.Modules.get(track.getTag());
            if (module == null) {
                return false;
            } else {
                return module.canBeAdded(track);
            }
        }

        public static boolean needsStreamResolution(TrackAdapter track) {
            // The module may be null for an unknown tag and is passed to the static ModuleManager
            // check as it is.
            String tag = track.getTag();
            IAutobeatModule module = Modules.get(tag);
            return ModuleManager.hasStreamResolution(module);
        }

        public static void getStreamUrl(TrackAdapter track, StreamResolverCallback callback) {
            IAutobeatModule module;
            String tag = track.getTag();

            module = Modules.get(tag);

            // The stream is resolved on the calling thread before onSuccess is called; the
            // callback has only a success method, so whatever the module returns, null included,
            // is passed to it.
            String stream = module.resolveStreamUrlBlocking(track);
            callback.onSuccess(stream);
        }

        /**
         * Get all tracks of a module, ordered by title
         */
        public static QueryOperation<TypedCursor<TrackAdapter>> getServiceTracks(IAutobeatModule module) {
            // Turns the module into its identifier and delegates to the tag overload.
            return getServiceTracks(Modules.getIdentifier(module));
        }

        /**
         * Get all tracks with the provided tag, ordered by title
         */
        public static QueryOperation<TypedCursor<TrackAdapter>> getServiceTracks(String serviceTag) {
            boolean isAutobeatCopy = serviceTag.equals("ID:ABD");
            // The query is built once and reused by every execution of the returned operation,
            // matching the tag exactly and sorting by title.
            Query q = Query.newWhere("tag", serviceTag).orderBy("title", Query.ORDER_ASC);
            return new QueryOperationBase<TrackAdapter>() {
                @Override
                public TypedCursor<TrackAdapter> executeBlocking(Context ctx, CancellationSignal cs) {
                    TypedCursor<TrackAdapter> cursor = (TypedCursor) LightDB.Tracks.getWhere(q).executeBlocking(ctx, cs);
                    return cursor;
                }
            };
        }

        /**
         * Get all tracks which have a folder set
         * @Note we dont pass any column specification to the query, so the complete tracks are fetched
         */
        public static QueryOperation<TypedCursor<TrackAdapter>> getPaths() {
            String FOLDER = "folder";
            // Selects rows whose folder column is not empty by the query library's EMPTY rule; the
            // underlying operation is created once and each execution runs it again.
            final Query q = Query.newWhere(FOLDER, Query.NOT, Query.EMPTY);
            final QueryOperation<TypedCursor<TrackAdapter>> task = LightDB.Tracks.getWhere(q);
            return new QueryOperationBase<TrackAdapter>() {
                @Override
                public TypedCursor<TrackAdapter> executeBlocking(Context ctx, CancellationSignal cs) {
                    TypedCursor<TrackAdapter> c = (TypedCursor) task.executeBlocking(ctx, cs);
                    return c;
                }
            };
        }

        /**
         * Get all tracks for the specified path, ordered by title.
         */
        public static QueryOperation<TypedCursor<TrackAdapter>> getTracksForPath(String path) {
            // The folder must equal the path exactly, so tracks stored under a subfolder of the
            // path are not included.
            final Query q = Query.newWhere("folder", path).orderBy("title", Query.ORDER_ASC);
            final QueryOperation<TypedCursor<TrackAdapter>> task = LightDB.Tracks.getWhere(q);
            return new QueryOperationBase<TrackAdapter>() {
                @Override
                public TypedCursor<TrackAdapter> executeBlocking(Context ctx, CancellationSignal cs) {
                    TypedCursor<TrackAdapter> c = (TypedCursor) task.executeBlocking(ctx, cs);
                    return c;
                }
            };
        }

        public static Operation<TrackAdapter> delete(TrackAdapter track) {
            // Delegates with a fresh OperationMetadata.
            return delete(track._getInstance(), new OperationMetadata());
        }

        public static Operation<TrackAdapter> delete(final Schema_v1.Track track, final OperationMetadata metadata) {
            // For local tracks the Android module's delete runs at once and blocks, before the
            // returned operation deletes the database row.
            if (track.tag.equals("ID:AND")) {
                IAutobeatModule androidModule = MainRepository.Modules.get(track.tag);
                if (androidModule != null) {
                    androidModule.delete(new TrackAdapter(track))
                            .executeBlocking(AutobeatApp.getContext());
                }
            }

            // Artist and album observers are notified at call time, before the returned operation
            // actually removes the track row.
            ContentResolver resolver = AutobeatApp.getContext().getContentResolver();

            resolver.notifyChange(LightDB.Artists.Contract.CONTENT_URI, null);
            resolver.notifyChange(LightDB.Albums.Contract.CONTENT_URI, null);
            return LightDB.Tracks.delete(track, metadata);
        }

        public static OperationBase<List<TrackAdapter>> delete(final Collection<TrackAdapter> tracks) {

            return new OperationBase<List<TrackAdapter>>() {
                @Override
                public List<TrackAdapter> executeBlocking(Context ctx) {
                    // Deletes the tracks one at a time, each blocking, and returns a new list
                    // copied from the input.
                    for (TrackAdapter track : tracks) {
                        Tracks.delete(track).executeBlocking(ctx);
                    }
                    return new ArrayList<>(tracks);
                }
            };
        }

        public static QueryOperation<TypedCursor<TrackAdapter>> searchYoutube(String searchTerm) {
            // Delegates to search with the YouTube tag.
            return search("ID:YTB", searchTerm);
        }

        /**
         * Adds a track to the temp tracks
         */
        public static void addToTempCache(TrackAdapter track) {
            // Wraps one track in a list for addToTempTracks.
            ArrayList<TrackAdapter> tracks = new ArrayList<>();
            tracks.add(track);
            MainRepository.getInstance().addToTempTracks(tracks);
        }

        /**
         * Adds a collection of tracks to the temp tracks
         */
        public static void addToTempCache(List<TrackAdapter> tracks) {
            MainRepository.getInstance().addToTempTracks(tracks);
        }

        public static QueryOperation<TypedCursor<TrackAdapter>> search(final String tag, final String searchTerm) {
            return new QueryOperationBase<TrackAdapter>() {
                @Override
                public TypedCursor<TrackAdapter> executeBlocking(Context ctx, CancellationSignal cs) {
                    TypedCursor<TrackAdapter> cursor = null;
                    // Only the YouTube and Soundcloud tags are searched; any other tag returns a
                    // null cursor.
                    if (tag.equals("ID:YTB") || tag.equals("ID:SCD")) {
                        IAutobeatModule module = Modules.get(tag);
                        cursor = module.searchTracksBlocking(searchTerm);
                        // The results are copied into the temp cache so that Tracks.get can later
                        // find them by id and tag; the same cursor is then returned to the caller.
                        List<TrackAdapter> tracks = cursor.toList();
                        Tracks.addToTempCache(tracks);
                    }
                    return cursor;
                }
            };
        }

        public static Operation<TrackAdapter> getYoutubeForTrack(TrackAdapter track) {
            // Searches the YouTube tag for a counterpart of the track.
            return getLinkedFor(track, "ID:YTB");
        }

        public static Operation<TrackAdapter> getTrackForYoutube(TrackAdapter track) {
            // Searches the Soundcloud tag for a counterpart of the track.
            return getLinkedFor(track, "ID:SCD");
        }

        private static Operation<TrackAdapter> getLinkedFor(final TrackAdapter track, final String tag) {
            Operation operation;
            // A cached link from either direction answers at once without a search.
            TrackAdapter linked = findCachedLinkedTrack(track);
            if (linked != null) {
                operation = OperationBase.just(linked);
            } else {
                final String searchTerm;
                // The search text is the title plus the artist unless the artist is the "<unknown
                // artist>" placeholder, e.g. "Song" by "Band" searches "Song Band".
                searchTerm = track.getTitle() + (track.getArtist().equals("<unknown artist>")
                        ? ""
                        : " " + track.getArtist());
                operation = new OperationBase<TrackAdapter>() {
                    @Override
                    public TrackAdapter executeBlocking(Context ctx) {
                        TrackAdapter result;
                        // A null cursor from search, as for a tag other than YouTube or
                        // Soundcloud, gives a null result.
                        TypedCursor<TrackAdapter> results = (TypedCursor) Tracks.search(tag, searchTerm).executeBlocking(ctx);
                        if (results == null) {
                            result = null;
                        } else {
                            List<TrackAdapter> tracks = results.toList();
                            results.close();
                            // The candidate with the closest duration wins, and the link is then
                            // cached in both directions so later calls skip the search.
                            int idx = Tracks.findBestMatch(track, tracks);
                            // findBestMatch returns 0 for an empty list, so this isEmpty check is
                            // what keeps get from failing.
                            result = tracks.isEmpty() ? null : tracks.get(idx);
                            if (result != null) {
                                Tracks.linkTracks(track, result);
                            }
                        }
                        return result;
                    }
                };
            }
            return operation;
        }

        /**
         * Picks the index with the smallest absolute duration difference; ties keep the earlier
         * index because the comparison is strict, and an empty list gives 0.
         */
        private static int findBestMatch(TrackAdapter track, List<TrackAdapter> tracks) {
            long ms_org = track.getDurationMs();
            long ms_diff = Long.MAX_VALUE;
            int i_diff = 0;
            for (int i = 0; i < tracks.size(); i++) {
                TrackAdapter t = tracks.get(i);
                long sec_i = t.getDurationMs();
                long diff_i = Math.abs(ms_org - sec_i);
                // For 200000 ms and candidates of 180000, 203000 and 197000 ms the differences are
                // 20000, 3000 and 3000, so index 1 is kept.
                if (diff_i < ms_diff) {
                    i_diff = i;
                    ms_diff = diff_i;
                }
            }
            return i_diff;
        }

        public static void linkTracks(TrackAdapter track, TrackAdapter result) {
            Map<String, TrackAdapter> linked = MainRepository.getInstance().linkedTracks;
            // Each track's single id maps to the other; linking a track again replaces its
            // partner, while the old partner's entry stays in the map.
            linked.put(TrackHelper.getSingleId(track), result);
            linked.put(TrackHelper.getSingleId(result), track);
        }

        private static TrackAdapter findCachedLinkedTrack(TrackAdapter track) {
            Map<String, TrackAdapter> linked = MainRepository.getInstance().linkedTracks;
            // Lookup by the same single id that linkTracks uses as its key.
            String singleId = TrackHelper.getSingleId(track);
            if (linked.containsKey(singleId)) {
                TrackAdapter adapter = linked.get(singleId);
                return adapter;
            } else {
                return null;
            }
        }

        //<editor-fold desc="Metadata operations">
        public static Operation<AutobeatMetaInfoAdapter> getAutobeatMetadata(TrackAdapter track) {
            // Public entry points to the private AutobeatMeta helpers.
            return AutobeatMeta.get(track);
        }
        public static Operation<AutobeatMetaInfoAdapter> isFavorite(TrackAdapter track) {
            return AutobeatMeta.isFavorite(track);
        }
        public static Operation<AutobeatMetaInfoAdapter> setIsFavorite(TrackAdapter track, boolean isFav) {
            return AutobeatMeta.setIsFavorite(track, isFav);
        }
        public static Operation<AutobeatMetaInfoAdapter> incrementPlaycount(TrackAdapter track) {
            return AutobeatMeta.incrementPlaycount(track);
        }
//</editor-fold desc="">

        //<editor-fold desc="boolean methods">
        public static boolean isLocalTrack(TrackAdapter track) {
            // The first two checks call equals on the track's tag and throw for a null tag, while
            // isYoutube and isSoundcloud return false for it.
            return track.getTag().equals("ID:AND");
        }

        public static boolean isRemoteTrack(TrackAdapter track) {
            return track.getTag().equals("ID:ABD");
        }

        public static boolean isYoutube(TrackAdapter track) {
            return "ID:YTB".equals(track.getTag());
        }

        public static boolean isSoundcloud(TrackAdapter track) {
            return "ID:SCD".equals(track.getTag());
        }
        //</editor-fold>

    }

    public static class Stations {
        public static OperationBase<StationAdapter> getChartsForUserCountry() {

            return new OperationBase<StationAdapter>() {

                @Override
                public StationAdapter executeBlocking(Context ctx) {
                    String country = UserUtils.getUserCountry();
                    // Finds stations whose name is LIKE "Top Tracks - " followed by the user's
                    // country, newest first.
                    Query q = Query.newWhere("name", Query.LIKE, "Top Tracks - " + country);
                    q.orderBy("date_added", Query.ORDER_DESC);
                    TypedCursor<StationAdapter> stations = (TypedCursor) LightDB.Stations.getWhere(q).executeBlocking(ctx);
                    // The first match is used; a null or empty cursor falls back to the built-in
                    // default charts station.
                    StationAdapter featuredStation = stations != null && stations.getCount() != 0 ? stations.getFirstEntity() : Stations.getDefaultCharts();
                    if (stations != null) {
                        stations.close();
                    }
                    return featuredStation;
                }
            };
        }

        /**
         * Builds an unsaved station with a fixed name, cover and service id; no tag is set.
         */
        public static StationAdapter getDefaultCharts() {
            Schema_v1.Station station = new Schema_v1.Station();
            station.name = "New Music This Week";
            station.cover_url = "https://i.ytimg.com/vi/sHWFfF6faeA/hqdefault.jpg";
            station.service_id = "PLFgquLnL59alW3xmYiWRaoz0oM3H17Lth";
            return new StationAdapter(station);
        }
    }

    public static class User {

        public static OperationBase<List<String>> getTopGenres(final int n) {
            return new OperationBase<List<String>>() {
                @Override
                public List<String> executeBlocking(Context ctx) {
                    // Reads only the genres column of every artist.
                    Query query = new Query().columns("genres");
                    TypedCursor<ArtistAdapter> result = (TypedCursor) LightDB.Artists.getAll(query).executeBlocking(AutobeatApp.getContext());

                    List<String> topGenres;
                    // A null cursor gives an empty list instead of an error.
                    if (result == null) {
                        topGenres = new ArrayList<>();
                    } else {

                        final TermCounter tc = new TermCounter();
                        List<String> all_genres = new ArrayList<>();
                        for (ArtistAdapter adapter : result.toList()) {
                            all_genres.add(adapter.getGenres());
                            if (!TextUtils.isEmpty(adapter.getGenres())) {
                                // Each comma-separated genre is counted once per artist, e.g.
                                // artists "rock,pop" and "rock" give rock 2 and pop 1, and
                                // getTop(n) returns the most frequent ones.
                                for (String genre : adapter.getGenres().split(",")) {
                                    tc.count(genre);
                                }
                            }
                        }
                        // The joined string is only logged; the counts come from the term counter.
                        String all_genres_string = TextUtils.join(",", all_genres);
                        Log.e("user profile string: %s", all_genres_string);
                        result.close();
                        topGenres = tc.getTop(n);

                        for (String topGenre : topGenres) {
                            Log.e("top genre: %s", topGenre);
                        }

                    }
                    return topGenres;
                }
            };
        }

        public static OperationBase<List<StationAdapter>> getRecommendedStations() {
            return new OperationBase<List<StationAdapter>>() {
                @Override
                public List<StationAdapter> executeBlocking(Context ctx) {
                    // Joins the non-empty genre lists of all artists into one comma-separated
                    // profile string.
                    TypedCursor<ArtistAdapter> artistResult = (TypedCursor) LightDB.Artists.getAll(new Query().columns("genres")).executeBlocking(AutobeatApp.getContext());
                    List<String> all_genres = new ArrayList<>();
                    for (ArtistAdapter adapter : artistResult.toList()) {
                        String genres_cleaned = adapter.getGenres();
                        if (genres_cleaned == null || genres_cleaned.isEmpty()) {
                            continue;
                        }
                        all_genres.add(genres_cleaned);
                    }
                    artistResult.close();
                    String all_genres_string = TextUtils.join(",", all_genres);
                    String genreQuery = all_genres_string;
                    Log.e("user profile string: %s", all_genres_string);
                    // The profile is scored against the term-frequency matrix loaded from JSON
                    // through a vector space model, with terms split on commas.
                    SparseTermFrequencyMatrix tfm = SparseTermFrequencyMatrix.fromJsonFile();
                    VectorSpaceModel vsm =
                            new VectorSpaceModel(tfm);
                    List<VectorSpaceModel.QueryResult> results = vsm.query(genreQuery, ",");
                    String json = AssetUtils.loadJSON("short_channel_ids.json");
                    Gson gson = new Gson();
                    Type type = new TypeToken<Map<Integer, String>>() {}.getType();
                    // Result document ids are numeric keys into the short_channel_ids map, which
                    // yields the station id that is looked up with the YouTube tag.
                    Map<Integer, String> shortIds = gson.fromJson(json, type);
                    int limit = 5;
                    int count = 0;
                    List<StationAdapter> stationAdapters = new ArrayList<>();
                    for (VectorSpaceModel.QueryResult result : results) {
                        // A document id that is not numeric makes parseInt throw, and a key
                        // missing from the map passes a null id to the lookup.
                        String longId = shortIds.get(Integer.parseInt(result.docId));
                        StationAdapter station = LightDB.Stations.getById(longId, "ID:YTB")
                                .executeBlocking(AutobeatApp.getContext());
                        stationAdapters.add(station);
                        if (station != null) {
                            Log.e("station found: %s - %s", longId, station.getName());
                        } else {
                            Log.e("no station found for %s", longId);
                        }
                        // Only the first five results are used; stations missing from the database
                        // are added as null entries, so the list can hold nulls.
                        if (++count >= limit) {
                            break;
                        }
                    }
                    return stationAdapters;
                }
            };
        }


    }

    /**
     * Receives the resolved stream url from Tracks.getStreamUrl, called on the thread that ran the
     * resolution.
     */
    public interface StreamResolverCallback {
        void onSuccess(String streamUrl);
    }

}
