/*
 * Contract for moving a RecyclerView to a position given as a ratio and for listening to its
 * scrolling.
 */
package com.brilalia.autobeat.ui_components.FastScroller;

import android.support.v7.widget.RecyclerView;

public interface RecyclerViewScroller {

    RecyclerView.OnScrollListener getOnScrollListener();

    void scrollTo(float ratio, boolean triggerScroll);

    void setRecyclerView(RecyclerView recyclerView);
}
