/*
 * Row model for a button with a caption and a drawable icon; it marks the icon as a vector icon
 * and uses the button layout.
 */
package com.brilalia.autobeat.viewmodel;

import android.support.annotation.DrawableRes;

import com.brilalia.autobeat.R;

/**
 * button with caption and icon.
 */
public class ButtonEntry extends ListEntry {

    public ButtonEntry(String caption,
                       @DrawableRes int icon){
        this.title = caption;
        this.icon = icon;
        this.requiresVectorIcon = true;
    }

    @Override
    public int getPreferredLayoutId()
    {
        return R.layout.recycler_entry_button;
    }
}
