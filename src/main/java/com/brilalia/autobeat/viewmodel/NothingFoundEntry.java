/*
 * Placeholder row with its own layout, shown when nothing was found. For a desktop service tag it
 * shows a desktop-specific message and ignores taps. For other tags it inserts a search icon into
 * the message, and tapping opens the search screen for that tag.
 */
package com.brilalia.autobeat.viewmodel;

import android.view.View;

import com.brilalia.autobeat.R;
import com.brilalia.autobeat.activities.SearchActivity;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.utils.Android.ez.Typefaces;
import com.brilalia.autobeat.utils.Android.ez.ez;

public class NothingFoundEntry extends ListEntry {
    String serviceTag;

    public NothingFoundEntry(String serviceTag) {
        if (MainRepository.Modules.isDesktop(serviceTag))
            setTitle(ez.getString(R.string.feedback_channel_view_nothing_found_desktop));

        else {
            CharSequence formattedString = Typefaces.insertIcon(ez.getString(R.string.feedback_channel_view_nothing_found), R.string.ic_action_search);
            setTitle(formattedString);
            // The tag is stored only in this branch, so for desktop tags serviceTag stays null and
            // onEntryClicked does nothing.
            this.serviceTag = serviceTag;
        }
    }

    @Override
    public int getPreferredLayoutId() {
        return R.layout.recycler_entry_nothing_found;
    }

    @Override
    public void onEntryClicked(View view) {
        if (serviceTag != null)
            SearchActivity.show(serviceTag);
    }
}
