/*
 * Binds the detail screen's inflated layout to a colour theme object, painting backgrounds and tab
 * colours from it and repainting only what changed. The constructor pulls the views out of the
 * inflated tree and marks everything stale. setSkin, and property-change callbacks routed through
 * onFieldChange, set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the object's lock, reads only the theme values whose bits are set and
 * pushes them to the views. Instances come from the static inflate and bind methods, which check
 * the root view's layout tag.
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

public class ActivityDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
    /**
     * Views that have an id but no binding expression, mapped to slots 4 to 9 of the array
     * mapBindings fills; slots 0 to 3 hold the tagged views that expressions write to.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_detail, 4);
        sViewsWithIds.put(R.id.app_bar_layout, 5);
        sViewsWithIds.put(R.id.details_cover_image_view, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
        sViewsWithIds.put(R.id.fragment_container_player, 9);
    }
    // views
    public final android.support.design.widget.CoordinatorLayout activityDetail;
    public final android.support.design.widget.AppBarLayout appBarLayout;
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    public final android.widget.FrameLayout detailsCoverImageContainer;
    public final android.widget.ImageView detailsCoverImageView;
    public final android.widget.FrameLayout fragmentContainerPlayer;
    public final com.brilalia.autobeat.utils.Android.SlidingUpPanel.SlidingUpPanelLayoutNew slidingLayout;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.support.v4.view.ViewPager viewPager;
    public final android.support.design.widget.TabLayout viewTabs;
    // variables
    private com.brilalia.autobeat.themes.ColorViewModel mSkin;
    private com.brilalia.autobeat.viewmodel.User mUser;

    public ActivityDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the count of observable local field ids: 0 for the user and 1 for the skin,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // 10 slots: the four bound views plus the six id-only views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.activityDetail = (android.support.design.widget.CoordinatorLayout) bindings[4];
        this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[5];
        this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[1];
        // Slots 0 to 3 were found through their view tags, and each one has its tag cleared once
        // captured.
        this.collapsingToolbar.setTag(null);
        this.detailsCoverImageContainer = (android.widget.FrameLayout) bindings[2];
        this.detailsCoverImageContainer.setTag(null);
        this.detailsCoverImageView = (android.widget.ImageView) bindings[6];
        this.fragmentContainerPlayer = (android.widget.FrameLayout) bindings[9];
        this.slidingLayout = (com.brilalia.autobeat.utils.Android.SlidingUpPanel.SlidingUpPanelLayoutNew) bindings[0];
        this.slidingLayout.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[7];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[8];
        this.viewTabs = (android.support.design.widget.TabLayout) bindings[3];
        this.viewTabs.setTag(null);
        // Records this binding on the root view, then invalidateAll marks everything stale so the
        // first executeBindings paints every bound view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 alone means refresh all, because every mask in
                // executeBindings includes it. It also replaces the all-ones start value of
                // mDirtyFlags.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings has taken and cleared the bits.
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
                // Unknown ids return false so a caller can tell the variable is not declared in
                // this layout.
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
        // Moves observation to the new skin under local field id 1, so its property changes arrive
        // in onFieldChange as case 1.
        updateRegistration(1, Skin);
        this.mSkin = Skin;
        synchronized(this) {
            // 0x2 is part of every skin mask, so a new skin object refreshes the background, tab
            // text colour and tab background together.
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
        // Returning true tells the base class that the change touches this layout and a rebind is
        // needed; any other id returns false.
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
                    // BR._all means the whole object changed, so the variable's own broad bit is
                    // set.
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
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // skin.background
            case BR.background: {
                synchronized(this) {
                    // A single-property change sets only its own bit. For example, a background
                    // change sets 0x4, which only mask 0x26 in executeBindings matches, so the tab
                    // colours are left untouched.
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
        // Take and clear in one locked step, so a change that arrives while views are being
        // updated sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are kept when skin is null: colour 0, which convertColorToDrawable turns
        // into a fully transparent drawable.
        int skinNavbarTextColor = 0;
        int skinNavbarColor = 0;
        int skinBackgroundGetBackground = 0;
        com.brilalia.autobeat.themes.ColorViewModel skin = mSkin;

        // 0x3e is the union of every skin bit and the 0x20 refresh-all bit. Each inner mask is one
        // property's bit plus 0x2 and 0x20; for example, 0x2a = 0x20 | 0x8 | 0x2 for
        // navbarTextColor.
        if ((dirtyFlags & 0x3eL) != 0) {
            if ((dirtyFlags & 0x2aL) != 0) {
                if (skin != null) {
                    // read skin.navbarTextColor
                    skinNavbarTextColor = skin.getNavbarTextColor();
                }
            }
            if ((dirtyFlags & 0x26L) != 0) {
                if (skin != null) {
                    // read skin.background
                    skinBackgroundGetBackground = skin.getBackground();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (skin != null) {
                    // read skin.navbarColor
                    skinNavbarColor = skin.getNavbarColor();
                }
            }
        }
        // Uses the same mask as the read, so a view is written only when its value was just read;
        // the background colour feeds the scrim and the backgrounds of three views.
        if ((dirtyFlags & 0x26L) != 0) {
            this.collapsingToolbar.setContentScrim(android.databinding.adapters.Converters.convertColorToDrawable(skinBackgroundGetBackground));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.collapsingToolbar, android.databinding.adapters.Converters.convertColorToDrawable(skinBackgroundGetBackground));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.detailsCoverImageContainer, android.databinding.adapters.Converters.convertColorToDrawable(skinBackgroundGetBackground));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.slidingLayout, android.databinding.adapters.Converters.convertColorToDrawable(skinBackgroundGetBackground));
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // Tab text colour goes through the theme class's own static helper instead of a
            // library adapter.
            com.brilalia.autobeat.themes.ColorViewModel.setTabTextColor(this.viewTabs, skinNavbarTextColor);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.viewTabs, android.databinding.adapters.Converters.convertColorToDrawable(skinNavbarColor));
        }
    }

    /**
     * Overloads without a component use DataBindingUtil's default one. With a parent, inflation
     * goes through DataBindingUtil; without one, the layout is inflated detached and handed to
     * bind.
     */
    public static ActivityDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_detail, null, false), bindingComponent);
    }
    public static ActivityDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view throws.
        if (!"layout/activity_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDetailBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): skin
        flag 2 (0x4L): skin.background
        flag 3 (0x8L): skin.navbarTextColor
        flag 4 (0x10L): skin.navbarColor
        flag 5 (0x20L): null
    flag mapping end*/
}
