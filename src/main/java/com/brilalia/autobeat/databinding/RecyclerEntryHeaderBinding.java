/*
 * Binds the recycler_entry_header layout: a root FrameLayout that holds a LazyViewPager and a
 * TabLayout, with the root's background taken from the entryBackground colour of a ColorViewModel
 * skin. Setters and observable callbacks OR bits into mDirtyFlags while holding the object's lock,
 * then ask for a rebind. executeBindings later takes and clears those bits in one locked step, and
 * recolours the root when any skin-related bit is set. The static inflate and bind methods check
 * the root's layout tag before building an instance. The constructor marks a full invalidation, so
 * the first pass always applies the skin.
 */
package com.brilalia.autobeat.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.themes.ColorViewModel;
import com.brilalia.autobeat.viewmodel.ListEntry;

public class RecyclerEntryHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the bindings array: pager goes to 1 and tabDots to 2, and slot 0
     * is the root, so mapBindings is asked for 3 slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager, 1);
        sViewsWithIds.put(R.id.tabDots, 2);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    // variables
    private ListEntry mEntry;
    private ColorViewModel mSkin;
    public final com.brilalia.autobeat.utils.LazyViewPager pager;

    public final android.support.design.widget.TabLayout tabDots;

    /**
     * Bit meanings are listed in the flag mapping at the end of the class: 0x1 entry, 0x2 skin,
     * 0x4 skin.entryBackground, 0x8 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public RecyclerEntryHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Reserves 2 observable slots: slot 0 for entry and slot 1 for skin, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag on the root once the views are mapped; setRootTag then ties this
        // binding to the root view.
        this.mboundView0.setTag(null);
        this.pager = (com.brilalia.autobeat.utils.LazyViewPager) bindings[1];
        this.tabDots = (android.support.design.widget.TabLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces every bit with 0x8, which falls inside the 0xe mask in executeBindings, so
            // the next pass reapplies the background.
            mDirtyFlags = 0x8L;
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

    /**
     * Returns true only for the entry and skin ids; any other id is reported as unhandled, and
     * nothing changes.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.entry:
                setEntry((ListEntry) variable);
                return true;
            case BR.skin:
                setSkin((ColorViewModel) variable);
                return true;
        }
        return false;
    }

    /**
     * Stores the entry only: it registers no observer, sets no dirty bit and requests no rebind,
     * so changing it alone does not run executeBindings.
     */
    public void setEntry(ListEntry Entry) {
        this.mEntry = Entry;
    }

    public ListEntry getEntry() {
        return mEntry;
    }

    public void setSkin(ColorViewModel Skin) {
        // Puts the skin in observable slot 1, so its property changes arrive through onFieldChange
        // at onChangeSkin; null clears the slot.
        updateRegistration(1, Skin);
        this.mSkin = Skin;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.skin);
        super.requestRebind();
    }

    public ColorViewModel getSkin() {
        return mSkin;
    }

    /**
     * A true result means the change set a dirty bit and a rebind is needed; unknown slots return
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEntry((ListEntry) object, fieldId);
            case 1:
                return onChangeSkin((ColorViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEntry(ListEntry Entry, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSkin(ColorViewModel Skin, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // An entryBackground change sets 0x4, which the 0xe mask catches, so only the colour
            // change triggers recolouring.
            case BR.entryBackground: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the flags and resets them under the lock, so changes arriving during this pass
        // mark a fresh rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int skinEntryBackground = 0;
        com.brilalia.autobeat.themes.ColorViewModel skin = mSkin;

        // 0xe is 0x2 | 0x4 | 0x8: skin replaced, its entryBackground changed, or full
        // invalidation. An entry-only change gives 0x1 & 0xe = 0 and leaves the background
        // untouched.
        if ((dirtyFlags & 0xeL) != 0) {



                // With a null skin the colour stays 0, and that 0 is still converted and set as
                // the background below.
                if (skin != null) {
                    // read skin.entryBackground
                    skinEntryBackground = skin.getEntryBackground();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, android.databinding.adapters.Converters.convertColorToDrawable(skinEntryBackground));
        }
    }
    public static RecyclerEntryHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerEntryHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RecyclerEntryHeaderBinding>inflate(inflater, com.brilalia.autobeat.R.layout.recycler_entry_header, root, attachToRoot, bindingComponent);
    }
    public static RecyclerEntryHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerEntryHeaderBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.brilalia.autobeat.R.layout.recycler_entry_header, null, false), bindingComponent);
    }
    public static RecyclerEntryHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerEntryHeaderBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/recycler_entry_header_0"; any other tag, including
        // null, throws a RuntimeException that shows the tag found.
        if (!"layout/recycler_entry_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecyclerEntryHeaderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): entry
        flag 1 (0x2L): skin
        flag 2 (0x4L): skin.entryBackground
        flag 3 (0x8L): null
    flag mapping end*/
}
