/*
 * DetailActivity shows a detail screen for an artist, album, playlist, external playlist or
 * channel. The launching Intent carries a type string, a parcelable entity and an optional cover
 * image URL, and the static launch helpers at the bottom build that Intent. onCreate reads it
 * back, builds a list of BaseView pages for a tabbed ViewPager, loads the cover and recolours the
 * collapsing toolbar from the image palette. Artists get one extra page per search module, and
 * those tabs show module icons instead of text. As tracklist host it handles bulk delete, bulk
 * add-to-playlist and track clicks from the pages, always acting on the currently selected page.
 */
package com.brilalia.autobeat.activities;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.graphics.Palette;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilalia.Interfaces.OperationListener;
import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.SettingsHelper;
import com.brilalia.autobeat.TracklistFragment;
import com.brilalia.autobeat.ViewPagerAdapter;
import com.brilalia.autobeat.dialogs.AddToPlaylistDialogFragment;
import com.brilalia.autobeat.generated.AlbumAdapter;
import com.brilalia.autobeat.generated.ArtistAdapter;
import com.brilalia.autobeat.generated.PlaylistAdapter;
import com.brilalia.autobeat.generated.PlaylistMemberAdapter;
import com.brilalia.autobeat.generated.StationAdapter;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.modules.ModuleManager;
import com.brilalia.autobeat.modules.SDK.Constants.URI;
import com.brilalia.autobeat.modules.SDK.IAutobeatModule;
import com.brilalia.autobeat.player.PlayerBaseActivity;
import com.brilalia.autobeat.themes.ColorViewModel;
import com.brilalia.autobeat.tracking.Tracker;
import com.brilalia.autobeat.tracking.TrackingCodes;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.autobeat.utils.Android.ez.ez;
import com.brilalia.autobeat.utils.Android.ez.ezDialog;
import com.brilalia.autobeat.utils.Android.ez.ezDialogConfig;
import com.brilalia.autobeat.utils.Android.ez.ezToast;
import com.brilalia.autobeat.utils.ColorUtils;
import com.brilalia.autobeat.utils.ImageUtils;
import com.brilalia.autobeat.viewmodel.ListEntry;
import com.brilalia.autobeat.viewmodel.TrackEntry;
import com.brilalia.autobeat.views.AlbumDetailView;
import com.brilalia.autobeat.views.ArtistDetailView;
import com.brilalia.autobeat.views.BaseView;
import com.brilalia.autobeat.views.PlaylistDetailView;
import com.brilalia.autobeat.views.SearchArtistView;
import com.brilalia.autobeat.views.SearchResultView;
import com.brilalia.autobeat.views.TrendingView;
import com.brilalia.sqlight.Mapper.TypedCursor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class DetailActivity extends PlayerBaseActivity implements TracklistFragment.ITracklistHost {
    /**
     * Intent extra keys written by the static launch helpers and read back in onCreate; both sides
     * must use these same constants or onCreate reads null or default values.
     */
    private static final String EXTRA_TYPE = "com.brilalia.autobeat.extra_type";
    private static final String EXTRA_ICON = "com.brilalia.autobeat.extra_icon";
    private static final String EXTRA_IMAGE_SOURCE = "com.brilalia.autobeat.extra_image_source";
    private static final String EXTRA_PARCEL = "com.brilalia.autobeat.extra_parcel";
    /**
     * Values stored under EXTRA_TYPE; each one selects a branch in onCreate and the entity class
     * that EXTRA_PARCEL is read as.
     */
    private static final String TYPE_ARTIST = "artist_type";
    private static final String TYPE_ALBUM = "album_type";
    private static final String TYPE_PLAYLIST= "playlist_type";
    private static final String TYPE_PLAYLIST_EXTERNAL= "playlist_external_type";
    private static final String TYPE_CHANNEL = "channel_type";

    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.details_cover_image_view) ImageView coverImgView;
    @BindView(R.id.details_cover_image_container) FrameLayout coverImgContainer;
    @BindView(R.id.view_tabs) TabLayout tabLayout;

    /**
     * Type read from the launching Intent; it keeps "unknown" only until onCreate assigns it.
     */
    String type = "unknown";
    /**
     * Pages of the ViewPager in tab order, so a tab position doubles as an index into this list.
     */
    List<BaseView> views;
    /**
     * Search modules behind the trailing artist pages; it stays empty for every other type, and
     * initTabLayoutFromModules relies on these modules matching the last entries of views.
     */
    private List<IAutobeatModule> modules = new ArrayList<>();

    /**
     * Maps a detail type to its tracking name; channel and external playlist types fall into
     * default and are reported as "UNKNOWN".
     */
    private String getTypeName(String type) {
        String name;

        switch(type) {
            case TYPE_ARTIST:
                name = TrackingCodes.ACTIVITY_ARTIST;
                break;
            case TYPE_ALBUM:
                name = TrackingCodes.ACTIVITY_ALBUM;
                break;
            case TYPE_PLAYLIST:
                name = TrackingCodes.ACTIVITY_PLAYLIST;
                break;
            default:
                name = "UNKNOWN";
        }

        return name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        setThemedContentView(R.layout.activity_detail);

        ButterKnife.bind(this);

        Intent intent = getIntent();
        String image =  intent.getStringExtra(EXTRA_IMAGE_SOURCE);

        int icon = intent.getIntExtra(EXTRA_ICON, -1);

        String title = "unknown";
        String type = intent.getStringExtra(EXTRA_TYPE);
        int vectorIcon = icon != -1 ? icon : R.drawable.ic_music_placeholder;
        int imageIcon = R.drawable.ic_music_placeholder_;

        // Copies the Intent type into the field; the local variable of the same name shadows the
        // field for the rest of this method.
        this.type = type;
        //todo: there is a lot of addit. data for artists, albums & playlists, try to redesign that
        switch(type){
            // Each branch reads EXTRA_PARCEL as the class its launch helper stored for that type.
            // Artist and album branches replace both icons, while the playlist and channel
            // branches keep the icon from the extra or the placeholder.
            case TYPE_ARTIST:
                final ArtistAdapter artist = intent.getParcelableExtra(EXTRA_PARCEL);
                title = artist.getName();
                views = createArtistViews(artist);
                vectorIcon = R.drawable.ic_user;
                imageIcon = R.drawable.ic_person_;
                break;

            case TYPE_ALBUM:
                final AlbumAdapter album = intent.getParcelableExtra(EXTRA_PARCEL);
                title = album.getTitle();
                views = createAlbumViews(album);
                vectorIcon = R.drawable.ic_album;
                imageIcon = R.drawable.ic_album_;
                break;

            case TYPE_PLAYLIST:
                // Playlists get a cover area half as tall, for example 400 px becomes 200 px, and
                // their collapsed toolbar colours are set from the theme right away.
                ViewGroup.LayoutParams params = coverImgContainer.getLayoutParams();
                params.height /= 2;
                coverImgContainer.setLayoutParams(params);

                collapsingToolbarLayout.setCollapsedTitleGravity(Gravity.TOP);
                collapsingToolbarLayout.setContentScrimColor(ColorViewModel.getInstance().getToolbarColor());
                collapsingToolbarLayout.setCollapsedTitleTextColor(ColorViewModel.getInstance().getToolbarIconColor());

                final PlaylistAdapter playlist = intent.getParcelableExtra(EXTRA_PARCEL);
                title = playlist.getName();
                views = createPlaylistViews(playlist);
                break;

            case TYPE_CHANNEL:
                final StationAdapter station = intent.getParcelableExtra(EXTRA_PARCEL);
                title = station.getName();
                // Channels and external playlists both show a single TrendingView keyed by the
                // entity's service id.
                views = createChannelViews(station.getServiceId());
                break;

            case TYPE_PLAYLIST_EXTERNAL:
                final PlaylistAdapter pl = intent.getParcelableExtra(EXTRA_PARCEL);
                title = pl.getName();
                views = createChannelViews(pl.getServiceId());
                break;
        }

        // The adapter receives the views list built above, so page order equals list order.
        final ViewPagerAdapter viewAdapter = new ViewPagerAdapter(getSupportFragmentManager(), views);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(viewAdapter);

        Tracker.Activity.show("DetailActivity:" + getTypeName(type), title);

        // onPageSelected fires only when the page changes, which is why the first page is reported
        // separately just below.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected (int position){
                Tracker.View.show(views.get(position).getTrackingTag());
            }
        });

        Tracker.View.show(views.get(0).getTrackingTag());

        // setupWithViewPager creates one tab per adapter page with the page titles; this must run
        // before initTabLayoutFromModules, which reads those tabs.
        tabLayout.setupWithViewPager(viewPager);

        //modifies tabs from TrackFragment to moduleinitials and icons
        initTabLayoutFromModules(tabLayout, modules);

        // extractPalette makes the image loader hand a Palette to onSuccess, which drives the
        // toolbar colours; the icon is drawn at 0.65 scale when a fallback icon is shown.
        ImageUtils.ImageConfig config = new ImageUtils.ImageConfig();
        config.imageUrl = image;
        config.vectorIcon = vectorIcon;
        config.imageIcon = imageIcon;
        config.iconScaleFactor = 0.65f;
        config.extractPalette = true;

        // Without an image URL only the placeholder icon is shown, and FIT_CENTER keeps it whole
        // and centred.
        if(image == null || image.isEmpty())
            coverImgView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        ImageUtils.setImage(coverImgView, config, new ImageUtils.ImageCallback() {
            @Override
            public void onSuccess(Palette palette) {
                // With no palette the toolbar keeps the colours it already has.
                if(palette != null)
                    applyPalette(palette);
            }
            @Override
            public void onError() {}
        });

        collapsingToolbarLayout.setTitle(title);

        // Attaches the player into fragment_container_player once the rest of the layout is set
        // up.
        onCreatePlayer(R.id.fragment_container_player);
    }

    @Override
    protected boolean allowRestoreExpandedPlayer() {
        return false;
    }

    /**
     * Tabs with empty text belong to module pages and get that module's icon. Because modules are
     * the last pages, moduleOffset = views.size() - modules.size() maps a tab index to a module
     * index. For example, an artist with 3 modules has 4 views, so offset is 1 and tab 2 uses
     * modules.get(1). Icons of modules that are not Autobeat are drawn 1.3 times larger.
     */
    private void initTabLayoutFromModules(TabLayout tabLayout, List<IAutobeatModule> modules){
        for(int i = 0; i < tabLayout.getTabCount(); i++){
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            final int moduleOffset = views.size() - modules.size();
            if(tab.getText() == null || tab.getText().toString().isEmpty()){
                ImageView customView = new ImageView(this);
                final IAutobeatModule module = modules.get(i - moduleOffset);
                int resId = ModuleManager.getImageIcon(module);
                customView.setImageResource(resId);
                ez.setTint(customView, ColorViewModel.getInstance().getNavbarTextColor());

                if(!ModuleManager.isAutobeat(module)){
                    customView.setScaleX(1.3f);
                    customView.setScaleY(1.3f);
                }

                tab.setCustomView(customView);
            }
        }
    }

    /**
     * Returns the page behind the selected tab; bulk actions use this to decide what they apply
     * to.
     */
    public BaseView getView(){
        int idx = tabLayout.getSelectedTabPosition();
        return getView(idx);
    }

    @Override
    public BaseView getView(int index){
        return views.get(index);
    }

    /**
     * creates the viewpagers tabs for an artist
     **/
    private List<BaseView> createArtistViews(ArtistAdapter artist) {
        // The first page is the artist's own detail view, followed by one SearchArtistView per
        // search module with an empty title, so that its tab receives a module icon.
        List<BaseView> views = new ArrayList<BaseView>();

        views.add(new ArtistDetailView("dscvr", artist));
        // Assigns the field, not a local, so initTabLayoutFromModules later sees the same modules.
        modules = MainRepository.getSearchModules();

        for(final IAutobeatModule module : modules)
            views.add(new SearchArtistView("", module, artist));

        return views;
    }

    private List<BaseView> createAlbumViews(AlbumAdapter album) {
        List<BaseView> views = new ArrayList<BaseView>();
        views.add(new AlbumDetailView(album));
        return views;
    }

    private List<BaseView> createPlaylistViews(PlaylistAdapter playlist) {
        List<BaseView> views = new ArrayList<BaseView>();
        views.add(new PlaylistDetailView(ez.getString(R.string.tracks), playlist));
        return views;
    }

    private List<BaseView> createChannelViews(String listId) {
        List<BaseView> views = new ArrayList<BaseView>();
        views.add(new TrendingView(listId));
        return views;
    }

    private void displayIcon(int icon, boolean resize) {
    }

    /**
     * Colours the collapsed toolbar, its status-bar scrim and its title from the cover palette;
     * any exception is logged and leaves the colours already set.
     */
    private void applyPalette(Palette palette) {
        try {
            // Without a muted swatch the vibrant swatch is used, and without either the toolbar
            // colours of the current theme are used.
            Palette.Swatch swatch = palette.getMutedSwatch();
            Palette.Swatch vibrant = palette.getVibrantSwatch();

            if(swatch == null)
                swatch = vibrant;

            int defaultBgColor = ColorViewModel.getInstance().getToolbarColor();
            int c = defaultBgColor;

            int defaultTitleColor = ColorViewModel.getInstance().getToolbarIconColor();
            int t = defaultTitleColor;

            if(swatch != null) {
                c = swatch.getRgb();
                // The swatch's title text colour is paired with its background rgb, so the
                // collapsed title contrasts with the scrim.
                t = swatch.getTitleTextColor();
            }

            // Forces full opacity so the scrim drawn over the cover is solid.
            c = ColorUtils.setAlpha(c, 1.0f);
            collapsingToolbarLayout.setContentScrimColor(c);
            collapsingToolbarLayout.setStatusBarScrimColor(c);
            collapsingToolbarLayout.setCollapsedTitleTextColor(t);
        }
        catch(Exception e){
            Log.e(e, "error in apply palette");
        }
    }

    @Override
    public void onBulkDelete(Map<Integer, TrackAdapter> entries, final TracklistFragment.IActionPerformed callback) {
        // Chooses the delete action by the selected page: a playlist page removes tracks from that
        // playlist, and a search result page deletes the tracks themselves.
        BaseView view = getView();

        if(view instanceof PlaylistDetailView){
            PlaylistDetailView playlistView = (PlaylistDetailView)view;
            final PlaylistAdapter playlist = playlistView.getPlaylist();

            // Removal runs asynchronously; the success toast shows how many members were removed
            // and the playlist name, and the callback runs on both success and failure so the list
            // can leave its selection state.
            MainRepository.Playlists.Tracks.remove(entries, playlist)
                    .execute(this, new OperationListener<List<PlaylistMemberAdapter>>() {
                        @Override
                        public void onSuccess(List<PlaylistMemberAdapter> items) {
                            ezToast.showToast(R.string.feedback_playlist_tracks_removed, items.size(), playlist.getName());
                            callback.onDone();
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            ezToast.showToast(R.string.feedback_operation_failed);
                            callback.onDone();
                        }
                    });
        }
        else if(view instanceof SearchResultView) {
            // The confirmation dialog takes its texts from the "tracks" resource prefix plus a
            // count label, for example "3 " followed by the tracks string.
            final Collection<TrackAdapter> tracks = entries.values();
            ezDialog.showDialog(
                    ezDialogConfig.fromResourcePrefix("tracks",
                                                      tracks.size() + " " + ez.getString(R.string.tracks)
                    ),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Runs after the user confirms and blocks until the delete finishes; a
                            // null result is treated as failure.
                            List<TrackAdapter> deleteResult = MainRepository.Tracks.delete(tracks).executeBlocking(AutobeatApp.getCurrentActivity());
                            ContentResolver cr = AutobeatApp.getContext().getContentResolver();
                            // Notifies observers of the search URI so that search result lists
                            // reload without the deleted tracks.
                            cr.notifyChange(URI.SEARCH_URI, null);
                            if (deleteResult == null) {
                                ezToast.showToast(ez.getString(R.string.feedback_delete_failed));
                            }

                            // Called after a confirmed delete whether or not it succeeded.
                            callback.onDone();
                        }
                    }
            );
        }
    }

    @Override
    public void onBulkAdd(List<TrackAdapter> tracks, final TracklistFragment.IActionPerformed callback) {
        // Hands the tracks to the playlist picker dialog and forwards its completion to the
        // tracklist callback.
        FragmentManager fm = getSupportFragmentManager();
        AddToPlaylistDialogFragment.showDialog(tracks, fm, new AddToPlaylistDialogFragment.PlaylistDialogListener() {
            @Override
            public void onDone() {
                callback.onDone();
            }
        });
    }

    @Override
    public void onEntryClicked(ListEntry entry){
        // Only track entries start playback; other entry kinds are ignored here.
        if(entry instanceof TrackEntry){
            TrackAdapter track = ((TrackEntry) entry).getTrack();
            mPlayerFragment.playTrack(track);
        }
    }

    /**
     * The public transition helpers animate from the given view when animated transitions are
     * enabled, and none of them pass an icon.
     */
    public static void transitionToChannelDetailView(View view, String coverUrl, StationAdapter entity){
        transitionToDetailView(view, coverUrl, TYPE_CHANNEL, entity);
    }

    public static void transitionToArtistDetailView(View view, String coverUrl, ArtistAdapter artist){
        transitionToDetailView(view, coverUrl, TYPE_ARTIST, artist);
    }

    public static void transitionToAlbumDetailView(View view, String coverUrl, AlbumAdapter album){
        transitionToDetailView(view, coverUrl, TYPE_ALBUM, album);
    }

    public static void showArtistView(TrackAdapter track){
        // A null track does nothing. A locally stored track has its artist looked up from the
        // database, and any other track has a new artist resolved from it. In both paths a null
        // artist goes to onFailure and shows the same toast.
        if(track != null) {
            final Activity activity = AutobeatApp.getCurrentActivity();
            // The existence check runs synchronously before either lookup starts.
            if (MainRepository.Tracks.existsBlocking(track)) {
                MainRepository.Artists.get(track).execute(activity, new OperationListener<TypedCursor<ArtistAdapter>>() {
                    @Override
                    public void onSuccess(TypedCursor<ArtistAdapter> artistCursor) {
                        ArtistAdapter artist = artistCursor.getFirstEntity();
                        if (artist == null)
                            onFailure(new IllegalArgumentException("artist unknown"));
                        else
                            _showArtistView(artist);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ezToast.showToast(ez.getString(R.string.feedback_no_artist_found));
                    }
                });
            } else {
                //track is not stored locally, resolve a new artist from it
                MainRepository.Artists.getNewArtist(track).execute(activity, new OperationListener<ArtistAdapter>() {
                    @Override
                    public void onSuccess(ArtistAdapter artist) {
                        if (artist == null)
                            onFailure(new IllegalArgumentException("artist unknown"));
                        else
                            _showArtistView(artist);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ezToast.showToast(ez.getString(R.string.feedback_no_artist_found));
                    }
                });
            }
        }

    }

    /**
     * Starts the artist screen without a shared-element animation; no icon extra is set, so
     * onCreate reads -1 and then replaces the icon with the user icon.
     */
    private static void _showArtistView(ArtistAdapter artist) {
        final Activity activity = AutobeatApp.getCurrentActivity();
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_ARTIST);
        intent.putExtra(EXTRA_IMAGE_SOURCE, artist.getCoverUrl());
        intent.putExtra(EXTRA_PARCEL, artist);

        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Like showArtistView but without the local existence check; the album is always looked up by
     * track, and an empty cursor is routed to onFailure.
     */
    public static void showAlbumView(TrackAdapter track){
        final Activity activity = AutobeatApp.getCurrentActivity();

        MainRepository.Albums.get(track).execute(activity, new OperationListener<TypedCursor<AlbumAdapter>>() {
            @Override
            public void onSuccess(TypedCursor<AlbumAdapter> albumCursor) {
                // getFirstEntity yields null for an empty cursor, which is turned into the "album
                // unknown" failure.
                AlbumAdapter album = albumCursor.getFirstEntity();
                if(album == null)
                    onFailure(new IllegalArgumentException("album unknown"));
                else {
                    Intent intent = new Intent(activity, DetailActivity.class);
                    intent.putExtra(EXTRA_TYPE, TYPE_ALBUM);
                    intent.putExtra(EXTRA_IMAGE_SOURCE, album.getCoverUrl());
                    intent.putExtra(EXTRA_PARCEL, album);

                    ActivityCompat.startActivity(activity, intent, null);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                ezToast.showToast(ez.getString(R.string.feedback_no_album_found));
            }
        });
    }

    /**
     * Defaults to no icon (-1), which onCreate replaces with the placeholder.
     */
    public static void showPlaylistDetailView(String coverUrl, PlaylistAdapter entity){
        showPlaylistDetailView(coverUrl, -1, entity);
    }

    public static void showPlaylistDetailView(String coverUrl, int icon, PlaylistAdapter entity){
        // Defaults to a local playlist.
        showPlaylistDetailView(coverUrl, icon, entity, false);
    }

    public static void showPlaylistDetailView(String coverUrl, int icon, PlaylistAdapter entity, boolean external){
        final Activity activity = AutobeatApp.getCurrentActivity();
        Intent intent = new Intent(activity, DetailActivity.class);
        // External playlists use the external type, which onCreate shows as a TrendingView by
        // service id instead of a PlaylistDetailView.
        intent.putExtra(EXTRA_TYPE, external ? TYPE_PLAYLIST_EXTERNAL : TYPE_PLAYLIST);
        intent.putExtra(EXTRA_IMAGE_SOURCE, coverUrl);
        intent.putExtra(EXTRA_ICON, icon);
        intent.putExtra(EXTRA_PARCEL, entity);

        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * @param view: view to animate from
     * @param coverUrl url of cover image to show in DetailActivity
     * @param type identifier which type of detailview to show
     * @param obj data used to create detailviews content
     */
    private static void transitionToDetailView(View view, String coverUrl, String type, Parcelable obj){
        // Uses the current foreground activity as the launch context; transitions are animated
        // only when the animated-transitions setting is on.
        final Activity activity = AutobeatApp.getCurrentActivity();
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_IMAGE_SOURCE, coverUrl);
        intent.putExtra(EXTRA_PARCEL, obj);

        // A null options bundle starts the activity without a scene transition.
        Bundle bundle = null;
        if(SettingsHelper.useAnimatedTransitions()) {
            // Pairs the given view with the element named "cover_shared_element" in the new
            // activity, so the cover appears to move into place.
            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, "cover_shared_element");
            bundle = options.toBundle();
        }

        ActivityCompat.startActivity(activity, intent, bundle);
    }
}
