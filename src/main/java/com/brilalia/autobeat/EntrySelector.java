/*
 * Keeps the selection state of a list: a single selected position with the one before it, and a
 * set of positions for multi-select, with a flag saying which mode is active. Mode switches and
 * toggles report to registered ISelectionListener objects. setSelected does not notify anyone.
 */
package com.brilalia.autobeat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EntrySelector {
    boolean multiSelectEnabled;
    boolean isSingleSelectActive;
    int selected_position;
    int last_selected_position;
    List<ISelectionListener> listeners;

    private Set<Integer> multiSelected;

    public EntrySelector() {
        multiSelected = new HashSet<>();
        isSingleSelectActive = true;
        // -1 marks no selection in either position field.
        selected_position = -1;
        last_selected_position = -1;
        multiSelectEnabled = true;
        listeners = new ArrayList<>();
    }

    public void setMultiSelectEnabled(boolean isEnabled) {
        multiSelectEnabled = isEnabled;
    }

    /**
     * Multi select mode state.
     */
    public boolean isMultiSelectActive() {
        return !isSingleSelectActive();
    }

    public boolean isSingleSelectActive() {
        return isSingleSelectActive;
    }

    /**
     * Single select results
     */
    public int getSelectedPosition() {
        return selected_position;
    }

    public int getLastSelected() {
        return last_selected_position;
    }

    /**
     * setSelected(4) followed by setSelected(7) leaves 7 selected and 4 as the last selected.
     */
    public void setSelected(int position) {
        last_selected_position = selected_position;
        selected_position = position;
    }


    /**
     * Computes multiselection in view space.
     */
    public Set<Integer> getSelectedPositions() {
        // In multi mode this returns the live internal set, so changes made by the caller alter
        // the selection; in single mode it returns a new empty set.
        return isMultiSelectActive() ?
                multiSelected
                : new HashSet<>();
    }

    public boolean isSelected(int position) {
        return isMultiSelectActive() ? multiSelected.contains(position) : selected_position == position;
    }

    /**
     * Works in either mode; in single mode the toggled positions stay in the set until
     * multi-select is next activated or deactivated.
     */
    public void toggleSelection(int position) {
        if (multiSelected.contains(position)) {
            multiSelected.remove(position);
        } else {
            multiSelected.add(position);
        }

        notifySelectionChanged();
    }

    public void activateSingleSelect() {
        isSingleSelectActive = true;
        notifySelectionModeChanged();
    }

    public void activateMultiSelect() {
        activateMultiSelect(true);
    }

    /**
     * Does nothing when multi-select is disabled. Entering multi mode fires no listener callback,
     * since notifySelectionModeChanged only reports a switch to single mode.
     */
    public void activateMultiSelect(boolean newState) {
        if (multiSelectEnabled) {
            isSingleSelectActive = false;
            notifySelectionModeChanged();
            multiSelected.clear();
        }
    }

    public int getSelectionCount() {
        return multiSelected.size();
    }

    public void addListener(ISelectionListener selectionListener) {
        listeners.add(selectionListener);
        // make sure we update the state (so they see the same results)
        selectionListener.onSelectionChanged();
    }

    public void removeListener(ISelectionListener selectionListener) {
        listeners.remove(selectionListener);
    }

    /**
     * Hands the listeners the live set itself; activateSingleSelect calls this even when single
     * mode is already active.
     */
    private void notifySelectionModeChanged() {
        if (!isMultiSelectActive()) {
            for (ISelectionListener listener : listeners) {
                listener.onMultiSelectCancelled(multiSelected);
            }
        }
    }

    private void notifySelectionChanged() {
        for (ISelectionListener listener : listeners) {
            listener.onSelectionChanged();
        }
    }


    public void deactivateMultiSelect() {
        // Cleared after the notify call, so onMultiSelectCancelled receives the cancelled set.
        activateSingleSelect();
        multiSelected.clear();
    }


    public interface ISelectionListener {

        void onSelectionChanged();

        void onMultiSelectCancelled(Set<Integer> selected);

    }
}
