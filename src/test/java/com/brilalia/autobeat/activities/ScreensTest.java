/*
 * Drives three of the app's screens end to end from the main activity that AppHost launches.
 * Robolectric records a started activity without creating it, so next() builds whatever the last
 * tap asked for from the recorded intent. drawer() fires a navigation item, and clickRow() taps
 * the first laid-out list row whose texts include a given string. An idle after every step runs
 * posted work before the test reads the screen.
 */
package com.brilalia.autobeat.activities;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brilalia.autobeat.AppHost;
import com.brilalia.autobeat.AppStartTest;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.activities.MetaEditor.MetaEditorActivity;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.model.SettingsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Starts the activity that the last tap asked for, as Android would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Idling first lets a click handler that starts the activity from posted work record its
        // intent before it is read.
        AppHost.idle();
        T started = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
        AppHost.idle();
        return started;
    }

    private static void drawer(Activity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        AppHost.idle();
    }

    private static void clickRow(ListView list, String text) {
        // Only children laid out now are searched; the first visible position is added to turn a
        // child index into an adapter position, and no match ends in an AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppStartTest.texts(list.getChildAt(i)).contains(text)) {
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
                AppHost.idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void aSettingsSwitchChangesTheValueSettingsModelGives() throws Exception {
        Activity main = AppHost.launch().get();
        shadowOf(main).clickMenuItem(R.id.menu_settings_button);
        ListView list = next(main, AutobeatPreferenceActivity.class).findViewById(android.R.id.list);

        // The first click turns the switch off and shows the hidden summary; the second turns it
        // back on.
        clickRow(list, "Quick search button");
        assertFalse(SettingsModel.getInstance().getShowQuickFindButton());
        assertTrue(AppStartTest.texts(list).contains("The quick search button is hidden"));
        clickRow(list, "Quick search button");
        assertTrue(SettingsModel.getInstance().getShowQuickFindButton());
    }

    @Test
    public void theLicencesDialogOpensFromAbout() throws Exception {
        Activity main = AppHost.launch().get();
        drawer(main, R.id.nav_about);
        Activity about = next(main, AboutActivity.class);

        ((View) AppHost.find(about.getWindow().getDecorView(), "Open source licenses").getParent()).performClick();
        AppHost.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppStartTest.texts(dialog.getWindow().getDecorView()).contains("Open source licenses"));
    }

    @Test
    public void theDetailsScreenShowsTheTracksTitleAndArtist() throws Exception {
        // Makes MainRepository's singleton before the insert that goes through its Tracks.
        MainRepository.getInstance();
        MainRepository.Tracks.insert(Collections.singletonList(AppStartTest.track("details", "Some Artist", "Some Title")))
                .executeBlocking(RuntimeEnvironment.getApplication());
        Activity main = AppHost.launch().get();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Page 1 is the one expected to list the inserted track's title.
        pager.setCurrentItem(1);
        AppHost.idle();

        View row = AppHost.find(pager, "Some Title");
        // Climbs from the title's text view to the row that holds the icon; the loop relies on
        // such an ancestor existing.
        while (row.findViewById(R.id.icon_view) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.icon_view).performClick();
        AppHost.idle();
        // The icon opens a popup whose ListView holds the "Details" entry.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickRow(AppHost.find(popup.getContentView(), ListView.class), "Details");

        List<String> shown = AppStartTest.texts(next(main, MetaEditorActivity.class).getWindow().getDecorView());
        // The message lists every text shown if either is missing.
        assertTrue(shown.toString(), shown.contains("Some Title") && shown.contains("Some Artist"));
    }
}
