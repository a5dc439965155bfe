/*
 * Shows a search screen with one page and one icon tab per search module, opening on the module
 * whose identifier came in the intent extra. The search field reports to this activity only
 * between onStart and onStop. Live typing searches only on the first tab. An explicit search or a
 * tab switch sends the current term to the selected page's SearchResultView. Clicking a track
 * plays it through the player fragment, and a bulk add opens the add-to-playlist dialog.
 */
package com.brilalia.autobeat.activities;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.TracklistFragment;
import com.brilalia.autobeat.ViewPagerAdapter;
import com.brilalia.autobeat.databinding.ActivitySearchBinding;
import com.brilalia.autobeat.dialogs.AddToPlaylistDialogFragment;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.modules.ModuleManager;
import com.brilalia.autobeat.modules.SDK.IAutobeatModule;
import com.brilalia.autobeat.player.PlayerBaseActivity;
import com.brilalia.autobeat.themes.ColorViewModel;
import com.brilalia.autobeat.tracking.Tracker;
import com.brilalia.autobeat.ui_components.SearchView;
import com.brilalia.autobeat.utils.Android.ez.ez;
import com.brilalia.autobeat.viewmodel.ListEntry;
import com.brilalia.autobeat.viewmodel.TrackEntry;
import com.brilalia.autobeat.views.BaseView;
import com.brilalia.autobeat.views.SearchResultView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchActivity extends PlayerBaseActivity
        implements SearchView.ISearchListener, TracklistFragment.ITracklistHost {
    /**
     * Intent extra key for the module identifier to preselect; show(String) writes it and onCreate
     * reads it.
     */
    private static final String EXTRA_CHANNEL="com.brilalia.autobeat.extra_channel";

    @BindView(R.id.search_view) SearchView searchField;
    @BindView(R.id.search_toolbar_back_button) ImageView backButton;
    @BindView(R.id.view_tabs) TabLayout tabLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * Pages in the same order as the search modules, so an index here is also a tab position, as
     * used by onSearch, getView and the tab icon loop.
     */
    List<BaseView> views = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // The content view must be set before ButterKnife.bind, because bind looks up the
        // annotated views in this layout.
        ActivitySearchBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        binding.setSkin(ColorViewModel.getInstance());

        // Get the args from the Intent
        Intent intent = getIntent();
        // Null when launched through show() without a tag, in which case no module matches and the
        // first page is used.
        String serviceTag = intent.getStringExtra(EXTRA_CHANNEL);

        ButterKnife.bind(this);
        // Opens the keyboard 250 ms after creation rather than at once.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                searchField.setKeyboardVisible(true);
            }
        }, 250);
        searchField.setSearchOnTyping(false);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                NavUtils.navigateUpFromSameTask(SearchActivity.this);
            }
        });

        views = new ArrayList<>();

        // One page for each search module.
        int i=0;
        List<IAutobeatModule> modules = MainRepository.getSearchModules();
        int i_module=0;
        for (IAutobeatModule module : modules) {
            // Every page starts with an empty search term and shows tracks.
            views.add(new SearchResultView("", module, SearchResultView.TYPE_TRACKS));
            if (MainRepository.Modules.getIdentifier(module).equals(serviceTag))
                i_module=i;
            i++;
        }


        ViewPagerAdapter viewAdapter = new ViewPagerAdapter(getSupportFragmentManager(), views);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(viewAdapter);
        // Reports the tracking tag of each page as it becomes selected.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                Tracker.View.show(views.get(position).getTrackingTag());
            }
        });
        viewPager.setCurrentItem(i_module, true);
        // Position 0 is already current, so setCurrentItem(0) triggers no page selection and the
        // view is reported here instead.
        if (i_module == 0)
            Tracker.View.show(views.get(i_module).getTrackingTag());

        // Keeps up to four pages on each side alive, so switching tabs does not drop their loaded
        // results.
        viewPager.setOffscreenPageLimit(4);

        tabLayout.setupWithViewPager(viewPager);
        // Tab i is taken to belong to modules.get(i), which holds because the adapter pages were
        // built in module order.
        for (i=0;i<tabLayout.getTabCount();i++) {
            ImageView customView = new ImageView(this);
            IAutobeatModule module = modules.get(i);
            int resId = ModuleManager.getImageIcon(module);
            customView.setImageResource(resId);
            ez.setTint(customView,ColorViewModel.getInstance().getNavbarTextColor());
            // Icons of modules other than Autobeat are enlarged 1.3 times.
            if (!ModuleManager.isAutobeat(module)) {
                customView.setScaleX(1.3f);
                customView.setScaleY(1.3f);
            }
            tabLayout.getTabAt(i).setCustomView(customView);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override public void onTabSelected(TabLayout.Tab tab) {
                int pos = tabLayout.getSelectedTabPosition();
                // Sets the throttle to 200 on the first tab, the only tab that searches while
                // typing, and to 600 on the others.
                int i = (pos==0) ? 200:600;
                searchField.setThrottle(i);
                String searchTerm = searchField.getText();
                // Sends the current term to the newly selected page so it catches up with text
                // typed on another tab; the keyboard is hidden only when there is a term.
                onSearch(searchTerm);
                if (searchTerm!=null && !searchTerm.isEmpty())
                    searchField.setKeyboardVisible(false);
            }

            @Override public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        onCreatePlayer(R.id.fragment_container_player);
    }

    /**
     * Opens the search screen with no preselected module, so the first page is shown.
     */
    public static void show() {
        show(null);
    }

    /**
     * Uses the app's current activity as the launching context.
     */
    public static void show(String serviceTag) {

        // Setup intent and start the activity
        Activity activity = AutobeatApp.getCurrentActivity();
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra(EXTRA_CHANNEL, serviceTag);
        ActivityCompat.startActivity(activity, intent, null);
    }


    /**
     * Detaching the listener stops search callbacks while the screen is not visible; onStart
     * attaches it again.
     */
    @Override protected void onStop() {
        super.onStop();
        searchField.setSearchListener(null);
    }
    @Override protected void onStart() {
        super.onStart();
        searchField.setSearchListener(this);
    }

    /**
     * On any tab other than the first, typing does nothing until an explicit search or a tab
     * switch.
     */
    @Override public void onSearchTermChanged(String query) {
        if (tabLayout.getSelectedTabPosition()==0)
            onSearch(query);
    }

    /**
     * Only the selected page gets the term; the other pages keep their old term until they are
     * selected.
     */
    @Override public void onSearch(String searchTerm) {
        int pos = tabLayout.getSelectedTabPosition();
        BaseView view = views.get(pos);
        if (view instanceof SearchResultView)
            ((SearchResultView)view).updateSearchTerm(searchTerm);
    }

    /**
     * Only successful speech recognizer results reach the search field; others are dropped here.
     */
    @Override public void onUnhandledActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SearchView.SEARCH_VIEW_SPEECH_REQUEST_CODE && resultCode == RESULT_OK) {
            searchField.onSpeechRecognizerResult(resultCode, data);
        }
    }

    /**
     * True when the search field holds no text.
     */
    public boolean isSearchEmpty() {
        return searchField.getText().isEmpty();
    }


    // region ViewPager methods -------------------------------------------------------------------

    @Override public BaseView getView(int index) {
        // Pages are looked up by tab position, matching the order of views.
        return views.get(index);
    }

    // endregion ----------------------------------------------------------------------------------------







    @Override public void onBulkDelete(Map<Integer, TrackAdapter> entries, TracklistFragment.IActionPerformed callback) {

    }
    /**
     * The caller's callback runs once the playlist dialog reports it is done.
     */
    @Override public void onBulkAdd(List<TrackAdapter> tracks, final TracklistFragment.IActionPerformed callback) {
        FragmentManager fm = getSupportFragmentManager();
        AddToPlaylistDialogFragment.showDialog(tracks, fm, new AddToPlaylistDialogFragment.PlaylistDialogListener() {
            @Override public void onDone() {
                callback.onDone();  // Callback to the tracklist fragment with the result
            }
        });
    }
    /**
     * Hides the keyboard on every click, but only track entries start playback; other entries are
     * ignored.
     */
    @Override public void onEntryClicked(ListEntry entry) {
        searchField.setKeyboardVisible(false);
        if (entry instanceof TrackEntry)
            mPlayerFragment.playTrack(((TrackEntry)entry).getTrack());
    }
}
