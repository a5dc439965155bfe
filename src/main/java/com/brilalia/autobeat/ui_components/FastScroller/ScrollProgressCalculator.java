/*
 * Contract for turning a RecyclerView's current scroll state into a float progress value.
 */
package com.brilalia.autobeat.ui_components.FastScroller;

import android.support.v7.widget.RecyclerView;

public interface ScrollProgressCalculator {

    float calculateScrollProgress(RecyclerView rv);

}
