/*
 * Empty list row whose sole job is to supply the spacer layout, so blank space can sit between
 * other entries.
 */
package com.brilalia.autobeat.viewmodel;

import android.support.annotation.LayoutRes;

import com.brilalia.autobeat.R;

@Deprecated
public class SpacingEntry extends ListEntry
{
    @Override
    @LayoutRes
    public int getPreferredLayoutId()
    {
        return R.layout.recycler_entry_spacer;
    }
}
