package com.brilalia.autobeat.utils.Android.compat;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brilalia.autobeat.utils.Android.ez.Log;

/**
 * A GridLayoutManager that survives RecyclerView's "Inconsistency detected" error, which an
 * adapter whose data changes between its notify calls and the next layout can raise: the layout
 * pass is dropped and the next one catches up.
 */
public class WrapGridLayoutManager extends GridLayoutManager {

    public WrapGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(e, "recycler view inconsistency");
        }
    }
}
