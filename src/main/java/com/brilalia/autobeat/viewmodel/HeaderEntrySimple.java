/*
 * Simple header row with a caption and three genre chips. It also has a binding adapter that sends
 * android:text on a TagView to that view's setTag.
 */
package com.brilalia.autobeat.viewmodel;

import android.databinding.BindingAdapter;

import com.brilalia.autobeat.R;
import com.brilalia.autobeat.ui_components.TagView;

/**
 * builds header
 */
public class HeaderEntrySimple extends ListEntry {



    public String[] chips = new String[3];


    public HeaderEntrySimple(String caption){
        this.title = caption;
    }

    public HeaderEntrySimple(String caption, String[] genres){
        this.title = caption;

        // Copies only the first three genres, so the array must hold at least three elements.
        chips[0] = genres[0];
        chips[1] = genres[1];
        chips[2] = genres[2];
    }

    /**
     * Data binding calls this for android:text on a TagView and passes the text to setTag instead
     * of displaying it directly.
     */
    @BindingAdapter("android:text")
    public static void setTag(TagView view, String text)
    {
        view.setTag(text);
    }

    @Override
    public int getPreferredLayoutId() {
        return R.layout.recycler_entry_header_simple;
    }
}
