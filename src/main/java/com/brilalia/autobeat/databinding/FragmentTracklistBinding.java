/*
 * Binds a track list screen to a skin object, coloring its "nothing found" text with the skin's
 * entry text color. Its other children (a loading placeholder, a recycler view and a fast
 * scroller) are only exposed as fields for other code to drive. Changes set bits in mDirtyFlags
 * and request a rebind; executeBindings then clears the bits and applies the color. Static inflate
 * and bind factories check the root tag before building the binding.
 */
package com.brilalia.autobeat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.themes.ColorViewModel;
import com.brilalia.autobeat.ui_components.FastScroller.VerticalRecyclerViewFastScroller;

public class FragmentTracklistBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views listed here are located by their view id and stored at the given array index. The root
     * and the placeholder text view, at indices 0 and 1, are found by their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_placeholder, 2);
        sViewsWithIds.put(R.id.recyclerViewMain, 3);
        sViewsWithIds.put(R.id.fast_scroller, 4);
    }
    public final VerticalRecyclerViewFastScroller fastScroller;
    public final FrameLayout loadingPlaceholder;
    private final RelativeLayout mboundView0;
    public final TextView nothingFoundPlaceholder;
    public final RecyclerView recyclerViewMain;
    private ColorViewModel mSkin;
    /* dirty flags:
        0x1L: skin
        0x2L: skin.entryTextColor
        0x4L: initial binding
    */
    private long mDirtyFlags = -1L;

    public FragmentTracklistBinding(DataBindingComponent bindingComponent, View root) {
        // One watched variable, the skin, at local field id 0.
        super(bindingComponent, root, 1);
        // Gathers the 5 views into an array. Only the tag-found views (indices 0 and 1) have their
        // tags cleared below; the id-found views are left as they are.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.fastScroller = (VerticalRecyclerViewFastScroller) bindings[4];
        this.loadingPlaceholder = (FrameLayout) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nothingFoundPlaceholder = (TextView) bindings[1];
        this.nothingFoundPlaceholder.setTag(null);
        this.recyclerViewMain = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the initial-binding bit and is covered by the 0x7 mask, so the first pass
                // always sets the text color.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Any id other than skin returns false.
        if (BR.skin == variableId) {
            setSkin((ColorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSkin(ColorViewModel Skin) {
        // Moves the observer to the new skin before storing it; a null skin leaves the text color
        // at 0 on the next pass.
        updateRegistration(0, Skin);
        this.mSkin = Skin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.skin);
        super.requestRebind();
    }
    public ColorViewModel getSkin() {
        return mSkin;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSkin((ColorViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkin(ColorViewModel Skin, int fieldId) {
        // Only entryTextColor and whole-object changes mark the binding dirty; other skin
        // properties return false and trigger no rebind.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.entryTextColor: {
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
        // Snapshot and clear under the lock, so a change that arrives during the pass triggers
        // another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field entryTextColor
        int skinEntryTextColor = 0;
        // skin
        ColorViewModel skin = mSkin;

        // 0x7 covers all three bits (skin, entryTextColor, initial), so any pending change
        // re-reads the single color; with no skin it stays 0.
        if ((dirtyFlags & 0x7L) != 0) {
                if (skin != null) {
                    // read skin.entryTextColor
                    skinEntryTextColor = skin.getEntryTextColor();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.nothingFoundPlaceholder.setTextColor(skinEntryTextColor);
        }
    }

    public static FragmentTracklistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTracklistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentTracklistBinding>inflate(inflater, R.layout.fragment_tracklist, root, attachToRoot, bindingComponent);
    }
    public static FragmentTracklistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTracklistBinding inflate(LayoutInflater inflater,
        DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_tracklist, null, false), bindingComponent);
    }
    public static FragmentTracklistBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTracklistBinding bind(View view,
        DataBindingComponent bindingComponent) {
        // The tag marks a root inflated from this layout. A mismatch throws before any child cast,
        // and the exception message includes the tag it found.
        if (!"layout/fragment_tracklist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTracklistBinding(bindingComponent, view);
    }
}
