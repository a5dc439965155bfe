/*
 * Binds the spacer row layout, a single FrameLayout root, to a ListEntry variable. No view reads
 * the entry: setEntry only stores it, and executeBindings only takes and clears the dirty flags.
 * The static inflate and bind factories check the root tag and then construct the binding.
 */
package com.brilalia.autobeat.databinding;

import android.view.View;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.viewmodel.ListEntry;

public class RecyclerEntrySpacerBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout mboundView0;
    // variables
    private com.brilalia.autobeat.viewmodel.ListEntry mEntry;

    // Dirty flags
    private long mDirtyFlags = -1;

    public RecyclerEntrySpacerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Declares one observable slot (0), matching the only case in onFieldChange; mapBindings
        // yields just the root at index 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Uses 0x2 as the full-refresh bit. Since executeBindings writes nothing, its only effect is
     * to make hasPendingBindings true until the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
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
        switch(variableId) {
            case BR.entry :
                setEntry((ListEntry) variable);
                return true;
        }
        return false;
    }

    /**
     * Only stores the entry: it does not register for property changes, set a dirty bit or request
     * a rebind.
     */
    public void setEntry(ListEntry Entry) {
        this.mEntry = Entry;
    }
    public ListEntry getEntry() {
        return mEntry;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntry((ListEntry) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change sets bit 0x1 and asks for a rebind; any specific property returns
     * false.
     */
    private boolean onChangeEntry(ListEntry Entry, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the pending flags so hasPendingBindings turns false; no view in this layout depends
     * on the entry.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static RecyclerEntrySpacerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerEntrySpacerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RecyclerEntrySpacerBinding>inflate(inflater, R.layout.recycler_entry_spacer, root, attachToRoot, bindingComponent);
    }
    public static RecyclerEntrySpacerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerEntrySpacerBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.recycler_entry_spacer, null, false), bindingComponent);
    }
    public static RecyclerEntrySpacerBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException naming the tag found when the view's tag does not match this
     * layout's tag.
     */
    public static RecyclerEntrySpacerBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/recycler_entry_spacer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecyclerEntrySpacerBinding(bindingComponent, view);
    }
}
