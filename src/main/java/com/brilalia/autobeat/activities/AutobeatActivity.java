/*
 * Main screen of the app: a drawer layout holding a tabbed ViewPager of six list views, a themed
 * toolbar, and a player fragment set up through PlayerBaseActivity. onCreate runs in a fixed
 * order: layout and view injection, toolbar, app bar fade, ReSync registration of the tracks
 * table, tabs, drawer, changelog, the launching intent, the player, and then permission prompts
 * that start a full SyncService run. As host of the track lists it plays clicked entries and
 * carries out bulk delete and add-to-playlist before calling the list back. Back presses close the
 * drawer first, then leave the expanded state checked by isExpanded(), then go to the current
 * view, then to the first tab.
 */
package com.brilalia.autobeat.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilalia.Interfaces.OperationListener;
import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.DatabaseRetriever;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.SettingsHelper;
import com.brilalia.autobeat.TracklistFragment;
import com.brilalia.autobeat.ViewPagerAdapter;
import com.brilalia.autobeat.activities.Equalizer.EqualizerActivity;
import com.brilalia.autobeat.databinding.ActivityMainDrawerHeaderPlaceholderBinding;
import com.brilalia.autobeat.dialogs.AddToPlaylistDialogFragment;
import com.brilalia.autobeat.dialogs.ChangelogDialog;
import com.brilalia.autobeat.dialogs.FeatureDialog;
import com.brilalia.autobeat.events.IntentHelper;
import com.brilalia.autobeat.generated.LightDB;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.autobeat.model.TrackHelper;
import com.brilalia.autobeat.player.PlayerBaseActivity;
import com.brilalia.autobeat.services.SyncService;
import com.brilalia.autobeat.themes.ColorViewModel;
import com.brilalia.autobeat.themes.ThemeChooserDialog;
import com.brilalia.autobeat.tracking.Tracker;
import com.brilalia.autobeat.utils.Android.ez.CompatUtils;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.autobeat.utils.Android.ez.PermissionsHelper;
import com.brilalia.autobeat.utils.Android.ez.ez;
import com.brilalia.autobeat.utils.Android.ez.ezDialog;
import com.brilalia.autobeat.utils.Android.ez.ezDialogConfig;
import com.brilalia.autobeat.utils.Android.ez.ezToast;
import com.brilalia.autobeat.utils.DeploymentUtils;
import com.brilalia.autobeat.utils.Logging.LogUtils;
import com.brilalia.autobeat.utils.UrlUtils;
import com.brilalia.autobeat.viewmodel.ListEntry;
import com.brilalia.autobeat.viewmodel.RemoteTrackEntry;
import com.brilalia.autobeat.viewmodel.TrackEntry;
import com.brilalia.autobeat.views.AlbumsView;
import com.brilalia.autobeat.views.ArtistView;
import com.brilalia.autobeat.views.BaseView;
import com.brilalia.autobeat.views.ChannelView;
import com.brilalia.autobeat.views.PlaylistView;
import com.brilalia.autobeat.views.TracksView;
import com.brilalia.autobeat.views.TrendingView;
import com.brilalia.resynclib.DeviceManager;
import com.brilalia.resynclib.ReSync;
import com.brilalia.resynclib.synchronization.SyncSchema;
import com.brilalia.sqlight.Mapper.TypedCursor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AutobeatActivity extends PlayerBaseActivity implements TracklistFragment.ITracklistHost, NavigationView.OnNavigationItemSelectedListener {
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.view_tabs)
    TabLayout tabLayout;

    /**
     * Tab views in page order: an index in this list is both the ViewPager page and the tab
     * position, so getView and getCurrentView index it directly.
     */
    List<BaseView> views = new ArrayList<>();
    /**
     * The action mode on screen, or null; kept so that a page switch can finish it.
     */
    ActionMode actionMode;
    /**
     * Only set once the options menu exists; onResume checks it for null because it can run before
     * the menu is created.
     */
    MenuItem menuItemTheme;
    /**
     * Kept so onToolbarIconColorChanged can tint the connect button's action view.
     */
    private MenuItem resyncConnectMenuItem;


    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        this.actionMode = mode;
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        this.actionMode = null;
    }

    @Override
    protected boolean supportsLiveTheming() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        setThemedContentView(R.layout.activity_main_drawer);
        ButterKnife.setDebug(false);
        // Fills the @BindView fields, so it must follow setThemedContentView and precede any use
        // of appbar, toolbar, drawer or tabLayout below.
        ButterKnife.bind(this);

        DeviceManager.getInstance();//force singleinit..

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        setupToolbar(actionBar);


        // Fades the app bar as it scrolls away, based on how far the bar is pushed up relative to
        // its total scroll range.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int i = appBarLayout.getTotalScrollRange();
                // With a zero scroll range the divisor below would be zero, so no fade is applied.
                if(i == 0)
                    return;
                // Opacity falls to zero at two thirds of the range: with a range of 300 and an
                // offset of -99, v = 99 / 198 = 0.5 and the alpha becomes 0.5.
                float v = Math.abs(verticalOffset) / (appBarLayout.getTotalScrollRange() * 0.66f);
                appbar.setAlpha(1f - v);
            }
        });

        MainRepository.getInstance(); //force init
        ReSync resync = ReSync.getInstance();

        // Registers the tracks table with ReSync, together with a converter that fills a sync
        // block from each track row.
        resync.setupSynchronization(DatabaseRetriever.getDatabase(), "tracks", new ReSync.SyncConverter() {
            @Override
            public SyncSchema.Block toSyncBlock(Object item, SyncSchema.Block block) {

                Schema_v1.Track track = (Schema_v1.Track) item;
                block.entity_id = TrackHelper.getSingleId(track);
                block.tag = track.tag;

                // Key built from the raw title and the duration: title "Song" at 215000 ms gives
                // "Song||215000", so two tracks with equal title and length share a key.
                block.key = track.title_raw + "||" + track.duration_ms;
                return block;
            }
        });

        initializeViews();

        setupDrawerNavigation();

        ChangelogDialog.showWhenChanged(this);

        // Handles only the launching intent; intents that arrive later come through onNewIntent.
        handleIntents(getIntent());

        onCreatePlayer(R.id.fragment_container_player);

        // Both outcomes go on to the floating-view prompt, so the second prompt follows the first
        // whatever the answer; a full sync starts only if storage access is granted.
        PermissionsHelper.getInstance().requestReadStoragePermission(new PermissionsHelper.PermissionCallback() {
            @Override
            public void permissionGranted() {
                SyncService.startServiceFull();
                requestFloatingViewPermission();
            }

            @Override
            public void permissionDenied() {
                ezToast.showToast("permission denied: Autobeat can't show any local tracks");
                requestFloatingViewPermission();
            }
        });
    }

    private void setupDrawerNavigation() {
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Inflated against the navigation view so it gets layout params, but left unattached
        // because addHeaderView does the attaching.
        ActivityMainDrawerHeaderPlaceholderBinding headerBinding =
                DataBindingUtil.inflate(getLayoutInflater(),
                        R.layout.activity_main_drawer_header_placeholder,
                        navigationView, //parent,
                        false); // attachToParent
        headerBinding.setSkin(ColorViewModel.getInstance());

        navigationView.addHeaderView(headerBinding.getRoot());

        // Looked up only after the header has been added, since findViewById searches only views
        // already in the hierarchy.
        TextView navVersion = (TextView) findViewById(R.id.nav_header_version);
        navVersion.setText(DeploymentUtils.getVersion());
    }


    private void requestFloatingViewPermission() {
        // Granting starts another full sync; denial only shows a toast.
        PermissionsHelper.getInstance().requestFloatingViewPermission(new PermissionsHelper.PermissionCallback() {
            @Override
            public void permissionGranted() {
                SyncService.startServiceFull();
            }

            @Override
            public void permissionDenied() {
                ezToast.showToast("youtube cannot be played in background");
            }
        });
    }

    private void initializeViews() {
        views = new ArrayList<>();
        views.add(new TrendingView());
        views.add(new TracksView());
        views.add(new ArtistView());
        views.add(new PlaylistView());
        views.add(new ChannelView());
        views.add(new AlbumsView());

        // The adapter receives the list as built, so the tab order follows the add order and index
        // 0, the trending view, is the tab that back presses return to.
        ViewPagerAdapter viewAdapter = new ViewPagerAdapter(getSupportFragmentManager(), views);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(viewAdapter);
        // A limit equal to the view count keeps every page alive once it has been created.
        viewPager.setOffscreenPageLimit(views.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Reports the page's tracking tag and ends any open action mode, so a selection
                // started on one page does not carry over to the next.
                Tracker.View.show(views.get(position).getTrackingTag());

                if (actionMode != null) {
                    actionMode.finish();
                }
            }
        });

        // The listener fires only on a change of page, so the first page is reported here by hand.
        if (views.size() > 0)
            Tracker.View.show(views.get(0).getTrackingTag());

        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent() return this intent rather than the launching one.
        setIntent(intent);
        handleIntents(intent);
    }

    private void handleIntents(Intent intent) {
        if (intent != null) {
            String action = intent.getAction(); // may be null
            final Uri uri = intent.getData();   //may be null
            Set<String> categories = intent.getCategories();
            Bundle extras = intent.getExtras();
            String type = intent.getType();
            Log.e("received intent - action: %s / data: %s / type: %s", action, uri, type);
            LogUtils.printBundleContent("AutobeatActivity", intent.getExtras());

            if (Intent.ACTION_MAIN.equals(action)) {
                //just main content view
            } else if (Intent.ACTION_VIEW.equals(action)) {
                // For a view intent the URI's path is turned into an absolute file path and looked
                // up in the tracks table by its source attribute; the result is only logged.
                if (uri != null && uri.toString().length() > 0) {

                    final String path = new File(uri.getPath()).getAbsolutePath();
                    Log.e("search for path: %s", path);

                    LightDB.Tracks.getByAttribute("source", path)
                            .execute(this, new OperationListener<TypedCursor<TrackAdapter>>() {
                                @Override
                                public void onSuccess(TypedCursor<TrackAdapter> cursor) {
                                    List<TrackAdapter> tracks = cursor.toList();
                                    Log.e("found tracks for path: %s", tracks);
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    Log.e("nothing found for path %s", path);
                                }
                            });
                }
            } else if (MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH.equals(action)) {

            } else if (Intent.ACTION_SEND.equals(action)) {
                // Only plain-text shares are used: the first URL found in the text, if any, goes
                // to handleUrlIntent.
                if ("text/plain".equals(type)) {
                    String shareBody = intent.getStringExtra(Intent.EXTRA_TEXT);
                    String firstUrl = UrlUtils.extractUrlFromText(shareBody);
                    if (firstUrl != null) {
                        handleUrlIntent(firstUrl);
                    }
                } else {
                    Log.e("received unhandled intent type : %s", type);
                }
            }


        }
    }

    /**
     * Rejects a null or empty URL, otherwise looks the track up by URL asynchronously and plays it
     * once it is found.
     */
    private void handleUrlIntent(String url) {
        if (url == null || url.isEmpty()) {
            ezToast.showToast(R.string.feedback_operation_failed);
            return;
        }
        MainRepository.Tracks.findByUrl(url)
                .execute(this, new OperationListener<TrackAdapter>() {
                    @Override
                    public void onSuccess(TrackAdapter track) {

                        if (track == null) {
                            // A null track goes through onFailure, so a missing track and a failed
                            // lookup show the same toast.
                            onFailure(new Throwable());
                        } else {
                            // Cached before playing, in the same way as a peer's track in
                            // onEntryClicked.
                            MainRepository.Tracks.addToTempCache(track);
                            mPlayerFragment.playTrack(track);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ezToast.showToast(R.string.feedback_operation_failed);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (menuItemTheme != null) {
            // Visibility is read again on each resume, so a change to the theme setting shows when
            // the user comes back to this screen.
            menuItemTheme.setVisible(SettingsHelper.isThemeSupportActivated());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onEntryClicked(ListEntry entry) {
        // Only track entries are played; other kinds of entry are ignored here.
        if (entry instanceof TrackEntry) {
            TrackAdapter track = ((TrackEntry) entry).getTrack();
            // A peer's track is in no table: cached, so the player can look it up as for a URL.
            if (entry instanceof RemoteTrackEntry) {
                MainRepository.Tracks.addToTempCache(track);
            }
            mPlayerFragment.playTrack(track);
        }
    }

    private void setupToolbar(ActionBar actionBar) {

        if (actionBar != null) {
            // Remove toolbar title
            actionBar.setDisplayShowTitleEnabled(false);
            // The logo is only set when images are enabled, so the logo view looked up below can
            // be absent, which is why it is null-checked.
            if (SettingsHelper.displayImages()) {
                actionBar.setLogo(R.drawable.ic_autobeat_logo);
            }
            actionBar.setDisplayShowHomeEnabled(true);

            View logoIcon = CompatUtils.getToolbarLogoIcon(toolbar);
            if (logoIcon != null) {
                logoIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the logo opens the drawer from the start side, with animation.
                        drawer.openDrawer(Gravity.START, true);
                    }
                });
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        CompatUtils.initIconMenu(menu);

        View logoIcon = CompatUtils.getToolbarLogoIcon(toolbar);

        applyThemeOnLogo(logoIcon);
        // Both menu items must be assigned before the tint call below, because
        // onToolbarIconColorChanged uses resyncConnectMenuItem without a null check.
        menuItemTheme = menu.findItem(R.id.menu_customization_button);

        resyncConnectMenuItem = menu.findItem(R.id.menu_connect_button);
        onToolbarIconColorChanged(ColorViewModel.getInstance().getToolbarIconColor());
        createCastMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onToolbarIconColorChanged(int newColor) {
        // Depends on onCreateOptionsMenu having set resyncConnectMenuItem. The tint comes from
        // ColorViewModel's current toolbar icon color, which is also applied to the media route
        // button.
        AppCompatImageView btn = (AppCompatImageView) resyncConnectMenuItem.getActionView();
        ez.setTint(btn, ColorViewModel.getInstance().getToolbarIconColor());
        setMediaRouterButtonColor(ColorViewModel.getInstance().getToolbarIconColor());
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Search returns true at once; every other case, including unknown ids, ends by returning
        // the result of super.onOptionsItemSelected.
        boolean handled = true;
        // Handle item selection
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_search_button:
                SearchActivity.show();
                return handled;
            case R.id.menu_shuffle_button:
                mPlayerFragment.shuffle();
                break;
            case R.id.menu_customization_button:

                ThemeChooserDialog dialogFragment = new ThemeChooserDialog();
                // Shown on the fragment manager of the activity reported as current.
                dialogFragment.show(AutobeatApp.getCurrentActivity().getSupportFragmentManager(), "dialog_tag");
                break;
            case R.id.menu_equalizer_button:

                Intent intent = new Intent(this, EqualizerActivity.class);
                startActivity(intent);

                break;
            case R.id.menu_settings_button:

                AutobeatPreferenceActivity.show();
                break;
            default:
                Log.e("unknown menu item clicked: %s", item);
                break;
        }
        handled = super.onOptionsItemSelected(item);
        return handled;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        int menuId = item.getItemId();
        switch (menuId) {
            case R.id.nav_google_plus:
                IntentHelper.openURL("https://plus.google.com/communities/000000000000000000002");
                break;
            case R.id.nav_settings:
                AutobeatPreferenceActivity.show();
                break;
            case R.id.nav_themes:
                ThemeActivity.showActivity();
                break;
            case R.id.nav_superpowers:
                FeatureDialog.show();
                break;
            case R.id.nav_about:

                // The Handler is created on the thread running this callback, and
                // AboutActivity.show() runs 200 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AboutActivity.show();
                    }
                }, 200);

                break;
        }

        // Returning false means the tapped item is not shown as selected in the navigation view.
        return false;
    }

    @Override
    public BaseView getView(int index) {
        return views.get(index);
    }

    public BaseView getCurrentView() {
        // The selected tab position indexes views directly, which relies on tabs and list sharing
        // one order.
        return views.get(tabLayout.getSelectedTabPosition());
    }

    @Override
    public void onBulkDelete(Map<Integer, TrackAdapter> entries, final TracklistFragment.IActionPerformed callback) {

        // Only the map's values are used; their count fills the dialog text, for example 3 entries
        // give "3 tracks".
        final Collection<TrackAdapter> tracks = entries.values();
        ezDialog.showDialog(
                ezDialogConfig.fromResourcePrefix("track", tracks.size() + " tracks"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletion blocks inside the click handler; a null result counts as
                        // failure and shows a toast, and the callback runs either way.
                        List<TrackAdapter> deleted = MainRepository.Tracks.delete(tracks).executeBlocking(AutobeatApp.getCurrentActivity());
                        if (deleted == null)
                            ezToast.showToast(ez.getString(R.string.feedback_delete_failed));

                        callback.onDone();
                    }
                });
    }

    @Override
    public void onBulkAdd(List<TrackAdapter> entries, final TracklistFragment.IActionPerformed callback) {
        FragmentManager fm = getSupportFragmentManager();
        AddToPlaylistDialogFragment.showDialog(entries, fm, new AddToPlaylistDialogFragment.PlaylistDialogListener() {
            @Override
            public void onDone() {
                // The list is called back only when the playlist dialog reports it is done.
                callback.onDone();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Closing an open drawer takes priority over every other back action.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (isExpanded()) {
            super.onBackPressed();
        } else {

            // The current view gets the first chance; if it does not handle back, a tab other than
            // the first switches to tab 0, and only on tab 0 does the default back run.
            if (!getCurrentView().onBackPressed()) {
                //if backbutton is not handled by current view, we check if we are not on the main tab and switch to main tab
                //otherwise we navigate back with super.
                if (tabLayout.getSelectedTabPosition() != 0) {
                    tabLayout.getTabAt(0).select();
                } else
                    super.onBackPressed();

            }
        }
    }
}
