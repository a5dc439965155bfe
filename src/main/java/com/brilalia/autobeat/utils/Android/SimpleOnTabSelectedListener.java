/*
 * Lets a caller give TabLayout a listener that reacts to only some of the three tab events, such
 * as selection alone, leaving the rest empty.
 */
package com.brilalia.autobeat.utils.Android;

import android.support.design.widget.TabLayout;

/**
 * TabLayout.OnTabSelectedListener whose callbacks do nothing unless overridden.
 */
public abstract class SimpleOnTabSelectedListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {}

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}
}
