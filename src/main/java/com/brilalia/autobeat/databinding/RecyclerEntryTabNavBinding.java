/*
 * Binds one TabNavEntry to a row layout made of a LinearLayout root and a TabLayout. Setters and
 * property callbacks only set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings later takes and clears those bits. Depending on which bits are set, it passes
 * the entry's parts to TabNavEntry.loadImage and the entry itself to
 * TabNavEntry.setOnSelectedListener. Bit 0x1 means the entry was replaced or changed as a whole,
 * 0x2 that only its parts changed, and 0x4 a full refresh; the static inflate and bind methods
 * build an instance only from a view carrying this layout's root tag.
 */
package com.brilalia.autobeat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.viewmodel.TabNavEntry;

public class RecyclerEntryTabNavBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    // variables
    private TabNavEntry mEntry;

    public RecyclerEntryTabNavBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot is reserved, and setEntry and onFieldChange use it at index 0 for
        // the entry.
        super(bindingComponent, root, 1);
        // Two views are mapped by their tags: index 0 is the root LinearLayout and index 1 the
        // TabLayout; their tags are cleared once they have been found.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabs = (android.support.design.widget.TabLayout) bindings[1];
        this.tabs.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is part of both masks tested in executeBindings (0x7 and 0x5), so the next pass
            // reapplies every binding; the constructor relies on this for the first pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
        case BR.entry :
            setEntry((com.brilalia.autobeat.viewmodel.TabNavEntry) variable);
            break;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setEntry(TabNavEntry Entry) {
        // Moves the property listener to this entry in slot 0, so the entry's later notifications
        // reach onFieldChange case 0.
        updateRegistration(0, Entry);
        this.mEntry = Entry;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entry);
        super.requestRebind();
    }
    public TabNavEntry getEntry() {
        return mEntry;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntry((TabNavEntry) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base class a rebind is needed; property ids other than _all and
     * parts are ignored and return false.
     */
    private boolean onChangeEntry(TabNavEntry Entry, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.parts: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared in one locked step, so a change that arrives while
            // bindings run sets fresh bits and is picked up by a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brilalia.autobeat.viewmodel.TabNavEntry entry = mEntry;
        java.lang.String[] entryParts = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // With no entry, entryParts stays null and loadImage below still runs with null
                // parts.
                if (entry != null) {
                    // read entry.parts
                    entryParts = entry.getParts();
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            com.brilalia.autobeat.viewmodel.TabNavEntry.loadImage(this.tabs, entryParts);
        }
        // The selection listener is reattached only when the entry itself is replaced or
        // everything is refreshed (mask 0x5); a change of parts alone (0x2) skips this call.
        if ((dirtyFlags & 0x5L) != 0) {
            com.brilalia.autobeat.viewmodel.TabNavEntry.setOnSelectedListener(this.tabs, entry);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4 before any
     * pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public final android.support.design.widget.TabLayout tabs;

    public static RecyclerEntryTabNavBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerEntryTabNavBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RecyclerEntryTabNavBinding>inflate(inflater, com.brilalia.autobeat.R.layout.recycler_entry_tab_nav, root, attachToRoot, bindingComponent);
    }
    public static RecyclerEntryTabNavBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerEntryTabNavBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.brilalia.autobeat.R.layout.recycler_entry_tab_nav, null, false), bindingComponent);
    }

    public static RecyclerEntryTabNavBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerEntryTabNavBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose tag is not exactly this layout's root tag, including a view with a null
        // tag, is rejected with a RuntimeException.
        if (!"layout/recycler_entry_tab_nav_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecyclerEntryTabNavBinding(bindingComponent, view);
    }
}
