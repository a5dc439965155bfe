/*
 * Lays out a list like LinearLayoutManager, with orientation and reverse order passed straight
 * through, but ends a layout pass that throws IndexOutOfBoundsException instead of letting it
 * crash.
 */
package com.brilalia.autobeat.utils.Android.compat;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brilalia.autobeat.utils.Android.ez.Log;

/**
 * A LinearLayoutManager that survives RecyclerView's "Inconsistency detected" error, like
 * WrapGridLayoutManager.
 */
public class WrapLinearLayoutManager extends LinearLayoutManager {

    public WrapLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Logs the exception and returns, so only this pass is cut short.
            Log.e(e, "recycler view inconsistency");
        }
    }
}
