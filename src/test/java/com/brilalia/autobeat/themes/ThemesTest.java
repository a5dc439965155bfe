/*
 * Drives theme selection through the UI: the navigation drawer opens ThemeActivity, rows are
 * clicked, and the designer dialog is filled in from the main activity's menu. Clearing
 * ColorViewModel's singleton lets each test check what was kept in the stored choice. Helpers walk
 * the view tree for shown views and click by content description, and a row's title is taken to be
 * its first shown TextView.
 */
package com.brilalia.autobeat.themes;

import android.app.Activity;
import android.graphics.Color;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brilalia.autobeat.AppHost;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.activities.ThemeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemesTest {

    /** A new process: the colours are read again from the stored choice. */
    @Before
    public void restart() {
        // With the field cleared, the next use of ColorViewModel finds no cached instance.
        ReflectionHelpers.setStaticField(ColorViewModel.class, "instance", null);
    }

    private static RecyclerView openThemes(Activity main) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // The menu action makes the main activity record a start of ThemeActivity; that intent is
        // then used to build and set up the activity here.
        nav.getMenu().performIdentifierAction(R.id.nav_themes, 0);
        Activity themes = Robolectric.buildActivity(ThemeActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        AppHost.idle();
        return themes.findViewById(R.id.recycler_view);
    }

    /**
     * Depth-first, parent before children. isShown also checks ancestors, so views under a hidden
     * parent are left out even though the walk still visits them.
     */
    private static <V extends View> List<V> views(View view, Class<V> type) {
        List<V> out = new ArrayList<>();
        if (type.isInstance(view) && view.isShown()) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return out;
    }

    private static TextView title(RecyclerView list, int row) {
        // The first shown TextView of the row in tree order, which the tests treat as the theme's
        // name.
        return views(list.getChildAt(row), TextView.class).get(0);
    }

    private static void click(View root, String description) {
        // The first match in tree order wins; String.valueOf turns a missing description into
        // "null", and no match raises an AssertionError naming the button.
        for (View view : views(root, View.class)) {
            if (description.contentEquals(String.valueOf(view.getContentDescription()))) {
                view.performClick();
                AppHost.idle();
                return;
            }
        }
        throw new AssertionError("no button " + description);
    }

    @Test
    public void pickingAThemeRecoloursTheRowsAndIsKeptAfterARestart() throws Exception {
        Activity main = AppHost.launch().get();
        RecyclerView list = openThemes(main);
        // The dark theme's entry text colour; row 0 must start in another colour, so the later
        // match shows a recolour.
        int dark = new DarkTheme().entry_text.color();
        assertNotEquals(dark, title(list, 0).getCurrentTextColor());

        // Picking row 1, Black & Gold, recolours even row 0's title.
        list.getChildAt(1).performClick();
        AppHost.idle();
        assertEquals("Black & Gold", title(list, 1).getText().toString());
        assertEquals(dark, title(list, 0).getCurrentTextColor());
        // The choice is also logged under the GoogleAnalytics tag as theme_selected.
        assertTrue(ShadowLog.getLogsForTag("GoogleAnalytics").toString().contains("theme_selected"));

        // After the reset, a fresh ThemeActivity still shows the dark colour, so the choice was
        // stored.
        restart();
        assertEquals(dark, title(openThemes(main), 0).getCurrentTextColor());
    }

    /** Types a colour for the accent in the theme designer and applies it; returns the dialog. */
    private static View applyAccent(AppCompatActivity main, String hex) {
        // Opens the designer from the menu; its DialogFragment is found by the tag "dialog_tag".
        shadowOf(main).clickMenuItem(R.id.menu_customization_button);
        AppHost.idle();
        View dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog_tag")).getView();
        // After Customize, the second child of the view tagged "accent" on page_general is clicked
        // before the hex code is typed and Apply pressed.
        click(dialog, "Customize");
        ((ViewGroup) dialog.findViewById(R.id.page_general).findViewWithTag("accent")).getChildAt(1).performClick();
        AppHost.idle();
        ((EditText) dialog.findViewById(R.id.color_picker_hexcode)).setText(hex);
        click(dialog, "Apply");
        return dialog;
    }

    @Test
    public void aDesignedThemeOnceSavedIsListedInThemeActivity() throws Exception {
        AppCompatActivity main = AppHost.<AppCompatActivity>launch().get();
        View dialog = applyAccent(main, "#ff123456");
        // The first Save comes before the name is typed, the second after it.
        click(dialog, "Save");
        ((EditText) dialog.findViewById(R.id.theme_edit_text)).setText("Mine");
        click(dialog, "Save");

        RecyclerView list = openThemes(main);
        // Scrolling to the last position lays out the new theme as the last child row.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.idle();
        TextView mine = title(list, list.getChildCount() - 1);
        assertEquals("Mine", mine.getText().toString());
        // The saved theme's title shows in the typed accent, 0xff123456.
        assertEquals(0xff123456, mine.getCurrentTextColor());
    }

    @Test
    public void whiteCanBeAppliedToAThemeColour() throws Exception {
        applyAccent(AppHost.<AppCompatActivity>launch().get(), "#ffffffff");

        // #ffffffff must give exactly Color.WHITE as the current theme's accent.
        assertEquals(Color.WHITE, ColorViewModel.getInstance().currentTheme.accent.color());
    }

    @Test
    public void thePremiumThemeUnlockReportsThatNothingWasBoughtAndItIsOnlyPreviewed() throws Exception {
        RecyclerView list = openThemes(AppHost.launch().get());
        View futuristic = list.getChildAt(3);
        assertEquals(FuturisticTheme.THEME_NAME, title(list, 3).getText().toString());

        // The row's only shown button tries the purchase; here it fails with a toast, and the
        // button stays.
        views(futuristic, Button.class).get(0).performClick();
        assertEquals("purchase failed", ShadowToast.getTextOfLatestToast());
        assertEquals(1, views(futuristic, Button.class).size());

        // Clicking the row makes the theme current, but after the reset another theme is current,
        // so the preview was not stored.
        futuristic.performClick();
        AppHost.idle();
        assertEquals(FuturisticTheme.THEME_NAME, ColorViewModel.getInstance().currentTheme.name);
        restart();
        assertNotEquals(FuturisticTheme.THEME_NAME, ColorViewModel.getInstance().currentTheme.name);
    }
}
