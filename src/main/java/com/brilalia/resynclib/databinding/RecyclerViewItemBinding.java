/*
 * Binds one list-item layout to an ItemWrapper so that its TextView shows the wrapper's title. The
 * layout is a LinearLayout root that holds a title TextView. Setting the item, or calling
 * invalidateAll, sets bits in mDirtyFlags and requests a rebind. Later, executeBindings reads and
 * clears those bits under the same lock and pushes the title into the view. The static inflate
 * methods create the layout, and bind wraps an existing view after checking that its tag matches
 * this layout.
 */
package com.brilalia.resynclib.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilalia.resynclib.BR;

public class RecyclerViewItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView title;
    // variables
    private com.brilalia.resynclib.android.RecyclerView.ItemWrapper mItem;

    public RecyclerViewItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings collects 2 views from the tree: index 0 is the root LinearLayout and index 1
        // is the title TextView. Each view's tag is cleared once the view is captured.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (android.widget.TextView) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is a bit apart from the item flag 0x1; because executeBindings tests the
                // mask 0x3, either bit forces the title to be applied again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.item :
                setItem((com.brilalia.resynclib.android.RecyclerView.ItemWrapper) variable);
                return true;
        }
        return false;
    }

    public void setItem(com.brilalia.resynclib.android.RecyclerView.ItemWrapper Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 records that the item changed, and OR keeps any invalidate bit that is still
            // pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public com.brilalia.resynclib.android.RecyclerView.ItemWrapper getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset under the lock, so a change made during binding sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        com.brilalia.resynclib.android.RecyclerView.ItemWrapper item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves itemTitle null, so the TextView is given null text.
                if (item != null) {
                    // read item.getTitle()
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
    flag mapping end*/
    public static RecyclerViewItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerViewItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RecyclerViewItemBinding>inflate(inflater, com.brilalia.autobeat.R.layout.recycler_view_item, root, attachToRoot, bindingComponent);
    }
    public static RecyclerViewItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerViewItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the new view is not attached to any hierarchy.
        return bind(inflater.inflate(com.brilalia.autobeat.R.layout.recycler_view_item, null, false), bindingComponent);
    }
    public static RecyclerViewItemBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerViewItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal this layout's marker string; any other view, including one with a
        // null tag, causes an exception.
        if (!"layout/recycler_view_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecyclerViewItemBinding(bindingComponent, view);
    }
}
