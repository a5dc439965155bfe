/*
 * Binds a drawer header placeholder's frame background and text color to the navbar and accent
 * colors of a theme object. Setting a skin registers it as an observed field, sets its dirty bit
 * and requests a rebind, and the skin's property callbacks set one bit per color. executeBindings
 * snapshots and clears the bits under the lock, then applies only the colors whose own bit, the
 * skin bit or the full-rebind bit is set.
 */
package com.brilalia.autobeat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;

public class ActivityMainDrawerHeaderPlaceholderBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nothing is included and no view is looked up by id; both views are found by their
        // binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    @Nullable
    private com.brilalia.autobeat.viewmodel.User mUser;
    @Nullable
    private com.brilalia.autobeat.themes.ColorViewModel mSkin;

    public ActivityMainDrawerHeaderPlaceholderBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable local fields: user at id 0 and skin at id 1.
        super(bindingComponent, root, 2);
        // Two slots: 0 is the frame root, 1 the text view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Leaves only the full-rebind bit set, so the first pass applies both colors.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough, because both apply masks contain it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There is no included binding, so only this binding's own flags decide.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than user or skin return false and change nothing.
        switch (variableId) {
            case BR.user :
                setUser((com.brilalia.autobeat.viewmodel.User) variable);
                break;
            case BR.skin :
                setSkin((com.brilalia.autobeat.themes.ColorViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setUser(@Nullable com.brilalia.autobeat.viewmodel.User User) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mUser = User;
    }
    @Nullable
    public com.brilalia.autobeat.viewmodel.User getUser() {
        return mUser;
    }

    public void setSkin(@Nullable com.brilalia.autobeat.themes.ColorViewModel Skin) {
        // Registers the skin as local field 1, replacing any earlier object there, so its property
        // callbacks reach onChangeSkin.
        updateRegistration(1, Skin);
        this.mSkin = Skin;
        synchronized(this) {
            // Bit 0x2 is in both apply masks, so a new skin re-reads and re-applies both colors.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.skin);
        super.requestRebind();
    }
    @Nullable
    public com.brilalia.autobeat.themes.ColorViewModel getSkin() {
        return mSkin;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the registration slots; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((com.brilalia.autobeat.viewmodel.User) object, fieldId);
            case 1 :
                return onChangeSkin((com.brilalia.autobeat.themes.ColorViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(com.brilalia.autobeat.viewmodel.User Object, int fieldId) {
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
    private boolean onChangeSkin(com.brilalia.autobeat.themes.ColorViewModel Object, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // skin.navbarColor
            case BR.navbarColor: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // skin.accent
            case BR.accent: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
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
            // Copying and clearing under the lock keeps changes that arrive during the update for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int skinNavbarColor = 0;
        // Read once; when it is null, both colors fall back to 0.
        com.brilalia.autobeat.themes.ColorViewModel skin = mSkin;
        int skinAccent = 0;

        // 0x1e covers bits 1 to 4 (skin, both colors, full rebind), so a set with only the user
        // bit 0x1 skips every read.
        if ((dirtyFlags & 0x1eL) != 0) {

                // 0x16 = 0x10 | 0x4 | 0x2; for an accent change alone (0x8), 0x8 & 0x16 is 0, so
                // the navbar color is not read while 0x8 & 0x1a still reads the accent.
                if ((dirtyFlags & 0x16L) != 0) {
                        // read skin.navbarColor
                        skinNavbarColor = skin != null ? skin.getNavbarColor() : 0;
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        // read skin.accent
                        skinAccent = skin != null ? skin.getAccent() : 0;
                }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // The color int is turned into a drawable before it is set as the frame background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, android.databinding.adapters.Converters.convertColorToDrawable(skinNavbarColor));
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView1.setTextColor(skinAccent);
        }
    }

    @NonNull
    public static ActivityMainDrawerHeaderPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainDrawerHeaderPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root only when attachToRoot is true,
        // and returns this binding for it.
        return (ActivityMainDrawerHeaderPlaceholderBinding) DataBindingUtil.inflate(inflater, R.layout.activity_main_drawer_header_placeholder, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainDrawerHeaderPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainDrawerHeaderPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the detached view directly.
        return bind(inflater.inflate(R.layout.activity_main_drawer_header_placeholder, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMainDrawerHeaderPlaceholderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainDrawerHeaderPlaceholderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this exact layout tag; otherwise a RuntimeException is thrown
        // instead of returning a binding.
        if (!"layout/activity_main_drawer_header_placeholder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainDrawerHeaderPlaceholderBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): skin
        flag 2 (0x4L): skin.navbarColor
        flag 3 (0x8L): skin.accent
        flag 4 (0x10L): full rebind
    flag mapping end*/
}
