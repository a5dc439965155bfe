/*
 * Base for observable recycler items; by default each item spans every grid column it is given.
 */
package com.brilalia.autobeat.utils.Android.recycler;

import android.databinding.BaseObservable;

public abstract class GenericBindableItem extends BaseObservable implements GenericRecyclerListAdapter.IRecyclerItem {
    @Override
    public int getSpanSize(int numCols) {
        return numCols;
    }
}
