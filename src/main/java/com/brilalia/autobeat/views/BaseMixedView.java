/*
 * Base for views whose items live in an in-memory list rather than a cursor: subclasses fill
 * entries in init, and every entry counts as static, so BaseView.getEntry reads from the list.
 */
package com.brilalia.autobeat.views;

import android.support.v4.app.LoaderManager;

import com.brilalia.autobeat.viewmodel.ListEntry;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMixedView extends BaseView {
    List<ListEntry> entries = new ArrayList<>();

    public BaseMixedView(String name) {
        super(name);
    }

    @Override
    protected void onLoaderAvailable(LoaderManager lm) {
        // Runs when setLoaderManager hands over the manager, and the loading-complete state is
        // published right after.
        init();
        // The entries are in place; there is no cursor to wait for.
        onLoadComplete(null);
    }

    public abstract void init();

    @Override
    public ListEntry getEntry(int position) {
        // Out-of-range positions give null instead of throwing.
        return position >= 0 && position < entries.size() ? entries.get(position) : null;
    }

    @Override
    public int getStaticItemCount(){
        return entries.size();
    }
}
