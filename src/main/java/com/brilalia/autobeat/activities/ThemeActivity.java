/*
 * Builds a flat list of theme rows and a header, marks the row whose name matches the current
 * theme, and shows it in a one-column grid with dividers. A click applies the chosen theme to the
 * shared ColorViewModel. The futuristic theme is not stored; instead the theme active before it is
 * remembered and reapplied in onDestroy. Any other choice is saved through AutobeatStorage and
 * cancels that restore.
 */
package com.brilalia.autobeat.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.model.AutobeatStorage;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.autobeat.player.PlayerBaseActivity;
import com.brilalia.autobeat.themes.AmoledTheme;
import com.brilalia.autobeat.themes.AutobeatTheme;
import com.brilalia.autobeat.themes.ColorViewModel;
import com.brilalia.autobeat.themes.DarkTheme;
import com.brilalia.autobeat.themes.FuturisticTheme;
import com.brilalia.autobeat.themes.ThemeBase;
import com.brilalia.autobeat.tracking.Tracker;
import com.brilalia.autobeat.utils.Android.ItemClickSupport;
import com.brilalia.autobeat.utils.Android.compat.DividerItemDecoration;
import com.brilalia.autobeat.utils.Android.compat.WrapGridLayoutManager;
import com.brilalia.autobeat.utils.Android.ez.Typefaces;
import com.brilalia.autobeat.utils.Android.recycler.GenericRecyclerListAdapter;
import com.brilalia.autobeat.viewmodel.HeaderEntrySimple;
import com.brilalia.autobeat.viewmodel.ThemeEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the built-in themes (the premium one only previewed), then stored user themes under a
 * header, and applies a clicked theme immediately.
 */
public class ThemeActivity extends PlayerBaseActivity {

    /**
     * Looked up in onCreate and restyled again by the click handler when a theme is chosen.
     */
    Toolbar toolbar;
    /**
     * Theme to restore when leaving; set only by a futuristic preview and cleared when another
     * theme is chosen.
     */
    private ThemeBase previousTheme;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets a translucent pixel format on the window before the content view is set.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setThemedContentView(R.layout.activity_theme);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Theme Manager");
        toolbar.setTitleTextColor(ColorViewModel.getInstance().getToolbarIconColor());
        setSupportActionBar(toolbar);


        // Get the recyclerView
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        final GenericRecyclerListAdapter adapter = new GenericRecyclerListAdapter();
        List<GenericRecyclerListAdapter.IRecyclerItem> temp = new ArrayList<>();
        // The four built-in themes come first in fixed order, then the header, then the stored
        // user themes.
        temp.add(new ThemeEntry(new AutobeatTheme()));
        temp.add(new ThemeEntry(new DarkTheme()));
        temp.add(new ThemeEntry(new AmoledTheme()));
        temp.add(new ThemeEntry(new FuturisticTheme()));
        temp.add(new HeaderEntrySimple("User Themes"));
        // Any failure while loading user themes is swallowed, leaving only the built-in themes and
        // the header.
        try {
            List<Schema_v1.Theme> themes = MainRepository.Themes.getAll();
            for (Schema_v1.Theme theme : themes) {
                ThemeBase at = new ThemeBase(theme);
                temp.add(new ThemeEntry(at));
            }
        } catch (Exception ignored) { }

        // Selection is by name, so every entry whose name equals the current theme's name gets
        // state 1.
        String currentThemeName = ColorViewModel.getInstance().currentTheme.name;
        for (GenericRecyclerListAdapter.IRecyclerItem item : temp)
            if (item instanceof ThemeEntry) {
                if (((ThemeEntry) item).theme.name.equals(currentThemeName)) {
                    item = (ThemeEntry) item;
                    ((ThemeEntry) item).setSelectionState(1);
                }
            }
        adapter.addAll(temp);

        // One column; each item is asked for its span out of 1, and a missing item gets span 1.
        WrapGridLayoutManager layoutManager = new WrapGridLayoutManager(this, 1);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override public int getSpanSize(int position) {
                GenericRecyclerListAdapter.IRecyclerItem entry = adapter.get(position);
                return (entry!=null) ? entry.getSpanSize(1) : 1;
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Clicks on the header or any other non-theme row are ignored.
                if (adapter.get(position) instanceof ThemeEntry) {
                    ThemeEntry item = (ThemeEntry) adapter.get(position);
                    ThemeBase theme = new ThemeBase(item.theme);

                    // Marks the clicked row as selected in the list before the theme is applied.
                    adapter.select(position);
                    // The futuristic theme is only previewed and uses a custom toolbar font.
                    if (theme.name.equals("Futuristic I")) {
                        // Saves the active theme so onDestroy can put it back, since this preview
                        // is never stored.
                        previousTheme = ColorViewModel.getInstance().currentTheme;
                        TextView mTitleView = getToolbarTitleView(toolbar);
                        mTitleView.setTypeface(Typefaces.get("fonts/trench.ttf"));
                        mTitleView.setAllCaps(true);
                        mTitleView.setTextColor(theme.entry_text.color());
                    } else {
                        // Storing the id keeps this choice, and clearing previousTheme stops
                        // onDestroy from reverting it.
                        int themeId = theme.getId();
                        AutobeatStorage.setCurrentTheme(themeId);
                        previousTheme=null;
                        // Reset back to system font if we are going to some other theme.
                        TextView mTitleView = getToolbarTitleView(toolbar);
                        Typefaces.resetTypeface(mTitleView);
                        mTitleView.setTextColor(theme.toolbar_icons.color());
                        mTitleView.setAllCaps(false);
                    }
                    // Applied in both branches, after the toolbar title has been restyled.
                    ColorViewModel.getInstance().applyTheme(theme);
                    Tracker.Theme.selected(theme.name);

                }
            }
        });

        boolean displayDivider = true;
        if (displayDivider) {
            // The divider follows the layout manager's orientation and uses the divider drawable
            // from resources.
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                    layoutManager.getOrientation());
            Drawable divider = getResources().getDrawable(R.drawable.divider);
            dividerItemDecoration.setDrawable(divider);
            recyclerView.addItemDecoration(dividerItemDecoration);
        }

        // Attaches the player fragment into its container, as the search screen also does.
        onCreatePlayer(R.id.fragment_container_player);
    }
    /**
     * Reverts a futuristic preview before the activity is torn down; a stored choice leaves
     * previousTheme null, so nothing is reapplied.
     */
    @Override
    protected void onDestroy() {

        // Apply back selected theme.
        if (previousTheme!=null)
            ColorViewModel.getInstance().applyTheme(previousTheme);
        super.onDestroy();
    }

    /**
     * Starts the theme screen from the app's current activity, with no extras.
     */
    public static void showActivity() {

        // Setup intent and start the activity
        Activity activity = AutobeatApp.getCurrentActivity();
        Intent intent = new Intent(activity, ThemeActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }




}
