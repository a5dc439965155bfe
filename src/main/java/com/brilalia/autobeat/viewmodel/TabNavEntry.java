/*
 * List row that turns a slash-separated path string into tabs of a TabLayout through data binding.
 * The constructor splits the string into parts. The initTabs binding adapter rebuilds the tabs
 * from those parts, and the onTabSelectedListener adapter attaches a listener. This entry forwards
 * only tab selections to the listener it was given at construction.
 */
package com.brilalia.autobeat.viewmodel;

import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;

public class TabNavEntry extends ListEntry implements TabLayout.OnTabSelectedListener
{

    private static final String DELIMITER = "/";
    private final TabLayout.OnTabSelectedListener listener;

    public String[] parts;

    public TabNavEntry(String string, TabLayout.OnTabSelectedListener selectedListener)
    {
        // For example, "a/b/c" gives {"a","b","c"}; TextUtils.split keeps empty pieces, so "a//b"
        // has an empty middle part, and an empty string gives an empty array.
        this.parts = TextUtils.split(string, DELIMITER);
        this.listener = selectedListener;
    }

    @Bindable
    public String[] getParts()
    {
        return parts;
    }

    public void setParts(String[] parts)
    {
        this.parts = parts;
        notifyPropertyChanged(BR.parts);
    }

    @BindingAdapter("bind:onTabSelectedListener")
    public static void setOnSelectedListener(TabLayout tabs, TabLayout.OnTabSelectedListener listener)
    {
        // Clearing first stops repeated bindings from stacking several listeners on the same
        // TabLayout.
        tabs.clearOnTabSelectedListeners();
        tabs.addOnTabSelectedListener(listener);
    }

    @BindingAdapter("bind:initTabs")
    public static void loadImage(TabLayout tabs, String[] parts)
    {
        tabs.removeAllTabs();
        tabs.setSmoothScrollingEnabled(true);

        // The last part gets no tab, so "a/b/c" yields tabs a and b; an empty parts array gives
        // last = -1 and no tabs at all.
        int last = parts.length - 1;
        for(int i = 0; i < last; i++)
        {
            TabLayout.Tab tab = tabs.newTab();
            String part = parts[i];
            tab.setText(part);
            // Passing false adds the tab without selecting it, so building the tabs does not
            // select any of them.
            tabs.addTab(tab, false);
        }
    }

    @Override
    public int getPreferredLayoutId()
    {
        return R.layout.recycler_entry_tab_nav;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {
        this.listener.onTabSelected(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab)
    {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab)
    {

    }
}
