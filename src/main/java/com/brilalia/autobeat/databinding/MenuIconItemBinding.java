/*
 * Binds a single button to a skin object and sets the button's text color from the skin's accent
 * color. Setting a skin or an accent change sets dirty bits and requests a rebind; executeBindings
 * clears the bits and writes the color. Static inflate and bind factories check the root tag
 * before wrapping the view.
 */
package com.brilalia.autobeat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.themes.ColorViewModel;

public class MenuIconItemBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final Button mboundView0;
    private ColorViewModel mSkin;
    /* dirty flags:
        0x1L: skin
        0x2L: skin.accent
        0x4L: initial binding
    */
    private long mDirtyFlags = -1L;

    public MenuIconItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observed variable, the skin, registered at local field id 0.
        super(bindingComponent, root, 1);
        // The layout has a single bound view, the button, at index 0, which is also the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (Button) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only the initial bit 0x4 is enough, because every write below is guarded
                // by the 0x7 mask.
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
        // Returns false for any variable id other than skin.
        if (BR.skin == variableId) {
            setSkin((ColorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSkin(ColorViewModel Skin) {
        // Re-registers the change observer on the new skin. Passing null clears it, and the button
        // then gets text color 0 on the next pass.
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
        // Only accent and whole-object changes set bits and return true; any other skin property
        // is ignored.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.accent: {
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
        // Taking and zeroing the flags under the lock means an accent change that arrives during
        // the pass sets new bits and is applied next time.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field accent
        int skinAccent = 0;
        // skin
        ColorViewModel skin = mSkin;

        // With the mask covering every bit, whole-skin, accent and initial changes all re-read the
        // accent; the read and the write use the same mask, so they run together.
        if ((dirtyFlags & 0x7L) != 0) {
                if (skin != null) {
                    // read skin.accent
                    skinAccent = skin.getAccent();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView0.setTextColor(skinAccent);
        }
    }

    public static MenuIconItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MenuIconItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MenuIconItemBinding>inflate(inflater, R.layout.menu_icon_item, root, attachToRoot, bindingComponent);
    }
    public static MenuIconItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MenuIconItemBinding inflate(LayoutInflater inflater,
        DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.menu_icon_item, null, false), bindingComponent);
    }
    public static MenuIconItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MenuIconItemBinding bind(View view,
        DataBindingComponent bindingComponent) {
        // The root tag identifies a view inflated from this layout. Any other view throws here
        // instead of failing later on the Button cast.
        if (!"layout/menu_icon_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MenuIconItemBinding(bindingComponent, view);
    }
}
