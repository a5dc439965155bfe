package com.brilalia.resynclib.android.RecyclerView;

/**
 * One row of a RecyclerAdapter, bound to its layout as the variable "item".
 */
public interface ItemWrapper {

    String getTitle();

    /**
     * A data binding layout id, or -1 for the default row (recycler_view_item).
     */
    int getPreferredLayoutId();
}
