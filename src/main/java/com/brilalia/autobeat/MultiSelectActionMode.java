/*
 * Drives a contextual action bar for an EntrySelector's multi-selection. onCreateActionMode
 * inflates the given menu, shows or hides the bulk delete item, stores the mode and registers as a
 * selection listener. Each selection change then retitles the bar with the count. Item clicks go
 * to the onActionClicked hook. onDestroyActionMode ends multi-select, unregisters and clears the
 * selector reference, so onCreateActionMode needs a selector again before it can run.
 */
package com.brilalia.autobeat;

import android.support.annotation.IdRes;
import android.support.annotation.MenuRes;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.brilalia.autobeat.utils.Android.ez.CompatUtils;
import com.brilalia.autobeat.utils.Android.ez.ez;

import java.util.Set;

public class MultiSelectActionMode implements ActionMode.Callback, EntrySelector.ISelectionListener {

    EntrySelector selector;
    ActionMode actionMode;

    @MenuRes
    int menuRes;

    boolean hasDelete;

    public MultiSelectActionMode(EntrySelector selector, @MenuRes int menuResourceId, boolean hasDeleteButton) {
        this.selector = selector;
        this.menuRes = menuResourceId;
        this.hasDelete = hasDeleteButton;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(menuRes, menu);
        // init the color of the action items
        CompatUtils.initIconMenu(menu);
        // determine existense of the delete button
        menu.findItem(R.id.action_bulk_delete_button).setVisible(hasDelete);

        // Kept so onSelectionChanged can retitle the bar and finishMode can close it.
        actionMode = mode;

        selector.addListener(MultiSelectActionMode.this);

        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False tells the framework the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        onActionClicked(item.getItemId());
        return true;
    }

    /**
     * Receives the clicked item's id; does nothing unless a subclass overrides it.
     */
    public void onActionClicked(@IdRes int actionId) {}

    /**
     * Does nothing once onDestroyActionMode has cleared the mode.
     */
    protected void finishMode() {
        if(actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // The selector is used before it is cleared, so these steps must stay in this order.
        actionMode = null;

        selector.deactivateMultiSelect();
        selector.removeListener(this);
        selector = null;
    }

    /* ## EVENTS ############################################################################# */
    @Override
    public void onSelectionChanged() {
        // With three entries selected, the title reads "3 " followed by the entry string.
        actionMode.setTitle(selector.getSelectionCount() + " " + ez.getString(R.string.entry));
    }

    @Override
    public void onMultiSelectCancelled(Set<Integer> selectedIds) { /* nop */ }

}
