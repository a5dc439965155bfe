/*
 * Inflates the app's layouts under Robolectric and compares them with what the code expects. The
 * binding test reads each generated binding source as text, pulls out with regular expressions the
 * layout name, slot count, id-to-slot pairs, includes and imports, fills a slot array from the
 * inflated tree with map and then checks every cast; it also requires each layout named in
 * DataBinderMapper to have been checked. The other test looks ids up by name through reflection on
 * R and asserts a few parent and type relations. Problems go into one list reported by a single
 * assertion.
 */
package com.brilalia.autobeat;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Every layout inflates with the views the code and the data-binding classes look for. For the
 * binding layouts the expectations are read from the *Binding sources themselves (root tag, slot
 * count, ids, includes and the type each slot is cast to), and the tree is walked the way
 * ViewDataBinding.mapBindings walks it.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Ids the app code finds with findViewById or ButterKnife, per layout. */
    private static final String[] CODE_IDS = {
            "activity_main_drawer drawer_layout nav_view nav_header_version sliding_layout appbar toolbar view_tabs viewPager fragment_container_player",
            "activity_detail sliding_layout collapsing_toolbar details_cover_image_view details_cover_image_container view_tabs viewPager fragment_container_player",
            "activity_search sliding_layout search_view search_toolbar_back_button view_tabs toolbar viewPager fragment_container_player",
            "activity_theme sliding_layout toolbar recycler_view fragment_container_player",
            "activity_about toolbar",
            "activity_meta_editor save_content_fab toolbar",
            "fragment_player_full fragment_container_player_mini player_container mini_player mini_player_play_button yt_container fake_toolbar_controls action_button player_front player_back flip_card_container touchOverlay cover_image_view player_main_panel player_seek_bar smart_queue_recycler",
            "fragment_tracklist recyclerViewMain loading_placeholder nothing_found_placeholder fast_scroller",
            "fragment_equalizer eq_tabs eq_tab_normal eq_tab_advanced lock_overlay unlockBtn eq_volume_slider eq_slider_container eq_spinner fx_spinner eq_visualizer eq_volume_visualizer_view equalizerOnOffSwitch knobBalance",
            "fragment_dialog_theme_chooser color_memory_warning_view theme_edit_text call_to_share_view color_picker color_picker_hexcode theme_recycler viewPager page_general page_window page_entries page_mini_player page_player",
            "custom_search_view search_icon_container filter_bar_search_view filter_search_close_btn search_voice_btn",
            "recycler_entry_category image_holder",
            "recycler_entry_two_col image_holder",
            "floating_player floatingYoutubeContainer touchOverlay youtubeControls foating_player_close_btn foating_player_autobeat_btn foating_player_play_pause_btn foating_player_fullscreen_spacer foating_player_fullscreen_btn",
            "dialog_generic_list list_view",
            "fragment_dialog_recycler_view fragment_recycler",
            "dialog_list_view list_filter_checkbox dialog_list_view",
    };

    private Context context;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // AppCompat widgets in the layouts need an AppCompat theme on their context, so the
        // application is wrapped in one.
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light_NoActionBar);
        inflater = LayoutInflater.from(context);
    }

    private View inflate(int layoutId) {
        // Passing a parent with attachToRoot false lets the root's layout attributes be read as
        // FrameLayout params while the view comes back unattached.
        return inflater.inflate(layoutId, new FrameLayout(context), false);
    }

    private static int res(String type, String name) throws Exception {
        // Looks a resource up by name in the nested class R$type, e.g. res("id", "toolbar") reads
        // R.id.toolbar; an unknown name throws and fails the test.
        return Class.forName("com.brilalia.autobeat.R$" + type).getField(name).getInt(null);
    }

    @Test
    public void bindingLayoutsHoldEveryViewTheirBindingMaps() throws Exception {
        List<File> sources = new ArrayList<>();
        // Relative paths resolve against the working directory, so the sources are found only when
        // the tests run from the directory that holds src.
        for (String dir : new String[]{"src/main/java/com/brilalia/autobeat/databinding", "src/main/java/com/brilalia/resynclib/databinding"}) {
            sources.addAll(Arrays.asList(new File(dir).listFiles()));
        }
        List<String> faults = new ArrayList<>();
        Set<String> checked = new HashSet<>();
        for (File source : sources) {
            // Each source file is taken as one binding class; checkBinding returns its layout name
            // for the coverage check below.
            checked.add(checkBinding(new String(Files.readAllBytes(source.toPath()), StandardCharsets.UTF_8), faults));
        }
        // every layout that DataBinderMapper binds was checked
        Matcher m = Pattern.compile("case\\s+R\\.layout\\.(\\w+):").matcher(new String(Files.readAllBytes(
                new File("src/main/java/android/databinding/DataBinderMapper.java").toPath()), StandardCharsets.UTF_8));
        while (m.find()) {
            // Each layout with a case label in the mapper must be among those checked; the failure
            // message is the layout name.
            assertTrue(m.group(1), checked.contains(m.group(1)));
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    private String checkBinding(String src, List<String> faults) throws Exception {
        // The layout name comes from the root tag comparison, e.g. "layout/x_0".equals gives x; a
        // source without one fails at once.
        Matcher m = Pattern.compile("\"layout/(\\w+)_0\"\\.equals").matcher(src);
        assertTrue(m.find());
        String layout = m.group(1);
        m = Pattern.compile("mapBindings\\(\\s*\\w+,\\s*\\w+,\\s*(\\d+)").matcher(src);
        assertTrue(layout, m.find());
        int count = Integer.parseInt(m.group(1));
        Map<Integer, Integer> slotOfId = new HashMap<>();
        // Each "R.id.name, N)" pair maps the resolved id value to slot N, so it can be matched
        // against View.getId() during the walk.
        m = Pattern.compile("R\\.id\\.(\\w+),\\s*(\\d+)\\)").matcher(src);
        while (m.find()) {
            slotOfId.put(res("id", m.group(1)), Integer.parseInt(m.group(2)));
        }
        // parent slot -> {included layout name -> slot}
        Map<Integer, Map<String, Integer>> includes = new HashMap<>();
        // setIncludes names the parent slot, then included layouts and their slots in two parallel
        // arrays; e.g. setIncludes(0, new String[] {"a", "b"}, new int[] {3, 4}) gives {0: {a: 3,
        // b: 4}}.
        m = Pattern.compile("setIncludes\\((\\d+),\\s*new String\\[\\]\\s*\\{([^}]*)\\},\\s*new int\\[\\]\\s*\\{([^}]*)\\}").matcher(src);
        while (m.find()) {
            String[] names = m.group(2).replace("\"", "").trim().split(",\\s*");
            String[] included = m.group(3).trim().split(",\\s*");
            for (int i = 0; i < names.length; i++) {
                includes.computeIfAbsent(Integer.parseInt(m.group(1)), k -> new HashMap<>()).put(names[i], Integer.parseInt(included[i]));
            }
        }
        Map<String, String> imports = new HashMap<>();
        // Simple class name to full name, to resolve the cast types found further down.
        m = Pattern.compile("import ([\\w.]+\\.(\\w+));").matcher(src);
        while (m.find()) {
            imports.put(m.group(2), m.group(1));
        }

        View[] slots = new View[count];
        // Slot 0 is the root; map fills the rest from binding tags, ids and includes.
        map(inflate(res("layout", layout)), true, layout, slots, slotOfId, includes, faults);
        // A slot still empty after the walk means the layout lacks a view the binding expects.
        for (int i = 0; i < count; i++) {
            if (slots[i] == null) {
                faults.add(layout + ": nothing in slot " + i);
            }
        }
        // Each cast "(Type) bindings[N]" names the type slot N must have: a dotted name is used as
        // is, else the import, else android.widget, so "(TextView) bindings[3]" without an import
        // checks android.widget.TextView.
        m = Pattern.compile("\\(\\s*([\\w.]+)\\s*\\)\\s*bindings\\[(\\d+)\\]").matcher(src);
        while (m.find()) {
            View view = slots[Integer.parseInt(m.group(2))];
            String type = m.group(1).contains(".") ? m.group(1) : imports.getOrDefault(m.group(1), "android.widget." + m.group(1));
            Class<?> cls = load(type);
            // Empty slots were already reported; a type ending in Binding is a binding class
            // rather than a view type, so such slots are not type-checked.
            if (view == null || type.endsWith("Binding")) {
                continue;
            }
            if (cls == null || !cls.isInstance(view)) {
                faults.add(layout + ": slot " + m.group(2) + " is a " + view.getClass().getName() + ", not a " + type);
            }
        }
        return layout;
    }

    /** As ViewDataBinding.mapBindings: tags first, then ids, and includes only under tagged views. */
    private void map(View view, boolean isRoot, String layout, View[] slots, Map<Integer, Integer> slotOfId,
                     Map<Integer, Map<String, Integer>> includes, List<String> faults) {
        // Only String tags count; any other tag object is treated as none.
        String tag = view.getTag() instanceof String ? (String) view.getTag() : null;
        int index = -1;
        if (isRoot) {
            // The root must carry "layout/<name>_0"; it takes slot 0 even when its tag is wrong,
            // so the walk still goes on.
            if (!("layout/" + layout + "_0").equals(tag)) {
                faults.add(layout + ": root tag is " + tag);
            }
            index = 0;
        } else if (tag != null && tag.startsWith("binding_")) {
            // "binding_" is 8 characters long, so "binding_55" gives slot 55.
            index = Integer.parseInt(tag.substring(8));
        }
        if (index >= 0) {
            // An index past the slot count or a slot already taken is reported, and that subtree
            // is not walked.
            if (index >= slots.length || slots[index] != null) {
                faults.add(layout + ": " + tag + " is out of range or twice");
                return;
            }
            slots[index] = view;
        } else if (slotOfId.containsKey(view.getId()) && slots[slotOfId.get(view.getId())] == null) {
            slots[slotOfId.get(view.getId())] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        // The includes map is keyed by parent slot, which only the root and tagged views have.
        Map<String, Integer> included = index >= 0 ? includes.get(index) : null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            String childTag = child.getTag() instanceof String ? (String) child.getTag() : "";
            if (included != null && childTag.startsWith("layout/")) {
                // substring(7, length - 2) strips "layout/" and "_0", e.g. "layout/row_0" gives
                // row; a listed include fills its slot with its root and its children are not
                // walked.
                Integer slot = included.get(childTag.substring(7, childTag.length() - 2));
                if (slot != null) {
                    slots[slot] = child;
                    continue;
                }
            }
            map(child, false, layout, slots, slotOfId, includes, faults);
        }
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    @Test
    public void layoutsHoldTheViewsTheCodeLooksUp() throws Exception {
        List<String> faults = new ArrayList<>();
        for (String line : CODE_IDS) {
            // Each CODE_IDS entry is a layout name followed by the ids looked up in it, e.g.
            // "activity_about toolbar".
            String[] names = line.split(" ");
            View root = inflate(res("layout", names[0]));
            for (int i = 1; i < names.length; i++) {
                if (root.findViewById(res("id", names[i])) == null) {
                    faults.add(names[0] + ": no " + names[i]);
                }
            }
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());

        // the shapes the code relies on
        View full = inflate(R.layout.fragment_player_full);
        // The mini player container must sit directly in a LinearLayout.
        assertTrue(full.findViewById(R.id.fragment_container_player_mini).getParent() instanceof LinearLayout);
        View floating = inflate(R.layout.floating_player);
        // The container's layout params must be FrameLayout ones, which a FrameLayout parent gives
        // it.
        assertTrue(floating.findViewById(R.id.floatingYoutubeContainer).getLayoutParams() instanceof FrameLayout.LayoutParams);
        assertTrue(floating.findViewById(R.id.youtubeControls) instanceof LinearLayout);
        // With a null parent the inflated root itself is returned, so dialog_webview's root must
        // be a WebView.
        assertTrue(inflater.inflate(R.layout.dialog_webview, null) instanceof WebView);
        RelativeLayout slider = new RelativeLayout(context);
        // Inflating into the slider attaches the layout to it, so the lookups below go through the
        // RelativeLayout.
        inflater.inflate(R.layout.equalizer_slider, slider);
        assertTrue(slider.findViewById(R.id.equalizerSeekbar) instanceof SeekBar);
        assertTrue(slider.findViewById(R.id.eq_val_label) != null && slider.findViewById(R.id.eq_freq_label) != null);
        // the theme designer's pager pages are its direct children, each swatch row names its colour
        View chooser = inflate(R.layout.fragment_dialog_theme_chooser);
        View pager = chooser.findViewById(R.id.viewPager);
        assertEquals(pager, chooser.findViewById(R.id.page_player).getParent());
        // Checked for one swatch: the parent of the view tagged binding_55 carries the tag
        // player_seekbar.
        assertEquals("player_seekbar", ((View) chooser.findViewWithTag("binding_55").getParent()).getTag());
        // resynclib's dialog through its own R
        View devices = inflate(com.brilalia.resynclib.R.layout.device_select_dialog);
        assertTrue(devices.findViewById(com.brilalia.resynclib.R.id.message_view) != null
                && devices.findViewById(com.brilalia.resynclib.R.id.list_view) != null);
    }
}
