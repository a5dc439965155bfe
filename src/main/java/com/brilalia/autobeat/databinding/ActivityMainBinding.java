/*
 * Binds the main screen's inflated layout to a colour theme object, so the app bar, the sliding
 * panel and the tab strip take their colours from it. Theme changes reach the binding through
 * setSkin or through property callbacks dispatched by onFieldChange. Either path sets bits in
 * mDirtyFlags and asks for a rebind. executeBindings then swaps the bits out under lock and
 * recomputes only the colours those bits select. The bit layout here differs from the detail
 * screen's binding, so masks cannot be copied between the two.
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
import com.brilalia.autobeat.R;

public class ActivityMainBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
    /**
     * Id-only views, mapped to slots 3 to 6; slots 0 to 2 are the root, the app bar and the tab
     * strip, which binding expressions write to.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_content, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.fragment_container_player, 6);
    }
    // views
    public final android.support.design.widget.AppBarLayout appbar;
    public final android.widget.FrameLayout fragmentContainerPlayer;
    public final android.support.design.widget.CoordinatorLayout mainContent;
    public final com.brilalia.autobeat.utils.Android.SlidingUpPanel.SlidingUpPanelLayoutNew slidingLayout;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.support.v4.view.ViewPager viewPager;
    public final android.support.design.widget.TabLayout viewTabs;
    // variables
    private com.brilalia.autobeat.themes.ColorViewModel mSkin;
    private com.brilalia.autobeat.viewmodel.User mUser;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable local field ids are reserved: 0 for user and 1 for skin.
        super(bindingComponent, root, 2);
        // Seven slots: three bound views and the four id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.appbar.setTag(null);
        this.fragmentContainerPlayer = (android.widget.FrameLayout) bindings[6];
        this.mainContent = (android.support.design.widget.CoordinatorLayout) bindings[3];
        this.slidingLayout = (com.brilalia.autobeat.utils.Android.SlidingUpPanel.SlidingUpPanelLayoutNew) bindings[0];
        this.slidingLayout.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[4];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[5];
        this.viewTabs = (android.support.design.widget.TabLayout) bindings[2];
        this.viewTabs.setTag(null);
        // The binding is recorded on the root, and invalidateAll then forces a full first paint.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here the refresh-all bit is 0x40, one place higher than in the detail binding,
                // because this layout also tracks toolbarColor.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (BR.user == variableId) {
                setUser((com.brilalia.autobeat.viewmodel.User) variable);
            }
            else if (BR.skin == variableId) {
                setSkin((com.brilalia.autobeat.themes.ColorViewModel) variable);
            }
            else {
                // Returns false for ids this layout does not declare.
                variableSet = false;
            }
            return variableSet;
    }

    public void setUser(com.brilalia.autobeat.viewmodel.User User) {
        this.mUser = User;
    }
    public com.brilalia.autobeat.viewmodel.User getUser() {
        return mUser;
    }
    public void setSkin(com.brilalia.autobeat.themes.ColorViewModel Skin) {
        // Observes the new skin as local field 1, routing its change callbacks to onChangeSkin.
        updateRegistration(1, Skin);
        this.mSkin = Skin;
        synchronized(this) {
            // Marks the whole skin dirty; 0x2 sits in all four colour masks, so every skin-driven
            // view is repainted.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.skin);
        super.requestRebind();
    }
    public com.brilalia.autobeat.themes.ColorViewModel getSkin() {
        return mSkin;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result asks the base class for a rebind; changes on other local ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((com.brilalia.autobeat.viewmodel.User) object, fieldId);
            case 1 :
                return onChangeSkin((com.brilalia.autobeat.themes.ColorViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(com.brilalia.autobeat.viewmodel.User User, int fieldId) {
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
    private boolean onChangeSkin(com.brilalia.autobeat.themes.ColorViewModel Skin, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    // A change to the whole object sets the broad skin bit, which selects all four
                    // colours.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // skin.background
            case BR.background: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // skin.navbarColor
            case BR.navbarColor: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // skin.navbarTextColor
            case BR.navbarTextColor: {
                synchronized(this) {
                    // navbarTextColor uses 0x20 here, not 0x8 as in the detail binding; 0x8
                    // belongs to toolbarColor in this class.
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // skin.toolbarColor
            case BR.toolbarColor: {
                synchronized(this) {
                    // For example, a toolbarColor change sets 0x8, which only mask 0x4a matches,
                    // so only the app bar background is redone.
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
        // Copying and zeroing happen together under the lock, so bits set by a concurrent change
        // survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each colour stays 0, which is transparent after conversion, when skin is null or its bit
        // is clear.
        int skinNavbarTextColor = 0;
        int skinToolbarColor = 0;
        int skinNavbarColor = 0;
        int skinBackgroundGetBackground = 0;
        com.brilalia.autobeat.themes.ColorViewModel skin = mSkin;

        // 0x7e covers bits 0x2 through 0x40, meaning any skin-related change. Each inner mask adds
        // one property bit to 0x2 and 0x40; for example, 0x4a = 0x40 | 0x8 | 0x2 for toolbarColor.
        if ((dirtyFlags & 0x7eL) != 0) {
            if ((dirtyFlags & 0x62L) != 0) {
                if (skin != null) {
                    // read skin.navbarTextColor
                    skinNavbarTextColor = skin.getNavbarTextColor();
                }
            }
            if ((dirtyFlags & 0x4aL) != 0) {
                if (skin != null) {
                    // read skin.toolbarColor
                    skinToolbarColor = skin.getToolbarColor();
                }
            }
            if ((dirtyFlags & 0x46L) != 0) {
                if (skin != null) {
                    // read skin.background
                    skinBackgroundGetBackground = skin.getBackground();
                }
            }
            if ((dirtyFlags & 0x52L) != 0) {
                if (skin != null) {
                    // read skin.navbarColor
                    skinNavbarColor = skin.getNavbarColor();
                }
            }
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            // The app bar's background follows the toolbar colour.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.appbar, android.databinding.adapters.Converters.convertColorToDrawable(skinToolbarColor));
        }
        if ((dirtyFlags & 0x46L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.slidingLayout, android.databinding.adapters.Converters.convertColorToDrawable(skinBackgroundGetBackground));
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // The tab strip gets both a background from navbarColor and a text colour from
            // navbarTextColor, under separate masks, so either can change alone.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.viewTabs, android.databinding.adapters.Converters.convertColorToDrawable(skinNavbarColor));
        }
        if ((dirtyFlags & 0x62L) != 0) {
            com.brilalia.autobeat.themes.ColorViewModel.setTabTextColor(this.viewTabs, skinNavbarTextColor);
        }
    }

    /**
     * The default-component overloads delegate to the ones taking a component. A parent routes
     * inflation through DataBindingUtil; otherwise the layout is inflated detached and checked by
     * bind.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMainBinding) DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }
    public static ActivityMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, or a RuntimeException reports the tag it found.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): skin
        flag 2 (0x4L): skin.background
        flag 3 (0x8L): skin.toolbarColor
        flag 4 (0x10L): skin.navbarColor
        flag 5 (0x20L): skin.navbarTextColor
        flag 6 (0x40L): null
    flag mapping end*/
}
