/*
 * Connects the search screen's views to a ColorViewModel skin so its colors repaint the app bar,
 * the back button tint, the sliding panel background and the tab bar. Setting or changing the skin
 * marks bits in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits, reads only the colors whose bits are set and pushes them to the views. Instances come from
 * the static inflate or bind methods, which end in the constructor; it locates the views and marks
 * everything dirty so the first pass applies every color.
 */
package com.brilalia.autobeat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.themes.ColorViewModel;
import com.brilalia.autobeat.utils.Android.SlidingUpPanel.SlidingUpPanelLayoutNew;

public class ActivitySearchBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views that carry an id but no binding expression; each id maps to its slot (4 to 8) in the
   * bindings array, while slots 0 to 3 hold the root and the tagged views that do have
   * expressions.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.main_content, 4);
    sViewsWithIds.put(R.id.toolbar, 5);
    sViewsWithIds.put(R.id.search_view, 6);
    sViewsWithIds.put(R.id.viewPager, 7);
    sViewsWithIds.put(R.id.fragment_container_player, 8);
  }
  // views
  public final android.support.design.widget.AppBarLayout appbar;
  public final android.widget.FrameLayout fragmentContainerPlayer;
  public final android.support.design.widget.CoordinatorLayout mainContent;
  public final android.widget.ImageView searchToolbarBackButton;
  public final com.brilalia.autobeat.ui_components.SearchView searchView;
  public final SlidingUpPanelLayoutNew slidingLayout;
  public final android.support.v7.widget.Toolbar toolbar;
  public final android.support.v4.view.ViewPager viewPager;
  public final android.support.design.widget.TabLayout viewTabs;
  // variables
  private ColorViewModel mSkin;

  /**
   * Bits: 0x1 skin replaced or all its properties changed, 0x2 background, 0x4 toolbarColor, 0x8
   * toolbarIconColor, 0x10 navbarTextColor, 0x20 navbarColor, 0x40 full refresh. Starting at -1
   * sets every bit until the constructor's invalidateAll narrows it to 0x40.
   */
  private long mDirtyFlags = -1L;

  public ActivitySearchBinding(DataBindingComponent bindingComponent, View root) {
    // The 1 is the count of observed objects; the skin takes slot 0, matching
    // updateRegistration(0, ...) and case 0 in onFieldChange.
    super(bindingComponent, root, 1);
    // Nine slots: the root and three tagged views at 0 to 3, plus the five id views listed in
    // sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
    this.appbar = (android.support.design.widget.AppBarLayout) bindings[1];
    // The tag only served to locate this view during mapBindings, so it is cleared afterwards.
    this.appbar.setTag(null);
    this.fragmentContainerPlayer = (android.widget.FrameLayout) bindings[8];
    this.mainContent = (android.support.design.widget.CoordinatorLayout) bindings[4];
    this.searchToolbarBackButton = (android.widget.ImageView) bindings[2];
    this.searchToolbarBackButton.setTag(null);
    this.searchView = (com.brilalia.autobeat.ui_components.SearchView) bindings[6];
    this.slidingLayout = (SlidingUpPanelLayoutNew) bindings[0];
    this.slidingLayout.setTag(null);
    this.toolbar = (android.support.v7.widget.Toolbar) bindings[5];
    this.viewPager = (android.support.v4.view.ViewPager) bindings[7];
    this.viewTabs = (android.support.design.widget.TabLayout) bindings[3];
    this.viewTabs.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings applies all five colors, even before any
    // skin is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 alone is enough, because every mask tested in executeBindings includes 0x40.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Stays true from any change until executeBindings takes and clears the bits.
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Returns false for any id other than BR.skin, so the caller learns this layout has no such
    // variable.
    boolean variableSet = true;
    switch(variableId) {
      case BR.skin :
        setSkin((ColorViewModel) variable);
        break;
      default:
        variableSet = false;
    }
    return variableSet;
  }

  public void setSkin(ColorViewModel Skin) {
    // Slot 0 routes the skin's property callbacks to onFieldChange case 0, so later property
    // changes reach onChangeSkin.
    updateRegistration(0, Skin);
    this.mSkin = Skin;
    synchronized(this) {
      // Bit 0x1 is part of every color mask, so a new skin re-reads and re-applies all five
      // colors.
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
  /**
   * Maps each property id to its own bit and returns true to request a rebind; property ids not
   * listed return false and cause no work.
   */
  private boolean onChangeSkin(ColorViewModel Skin, int fieldId) {
    switch (fieldId) {
      // whole skin changed
      case BR._all: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
      // background
      case BR.background: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
      // toolbarColor
      case BR.toolbarColor: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
      // toolbarIconColor
      case BR.toolbarIconColor: {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
      // navbarTextColor
      case BR.navbarTextColor: {
        synchronized(this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
      }
      // navbarColor
      case BR.navbarColor: {
        synchronized(this) {
          mDirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing under the lock means a change that arrives while binding sets fresh
    // bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // With a null skin these stay 0, and color 0 is then applied to the views.
    int SkinNavbarTextColor = 0;
    int SkinToolbarColor = 0;
    int SkinBackground = 0;
    int SkinNavbarColor = 0;
    int SkinToolbarIconColor = 0;
    com.brilalia.autobeat.themes.ColorViewModel skin = mSkin;

    // 0x7f is the union of every bit, so no getter runs when nothing is dirty.
    if ((dirtyFlags & 0x7fL) != 0) {

        // Example: a navbarTextColor change sets only 0x10; 0x10 & 0x51 is nonzero but 0x10 & 0x45
        // is zero, so only the tab text color is read and applied.
        if (((dirtyFlags & 0x51L) != 0)) {

                if (skin != null) {
                    // read skin.navbarTextColor
                    SkinNavbarTextColor = skin.getNavbarTextColor();
                }
        }
        if (((dirtyFlags & 0x45L) != 0)) {

                if (skin != null) {
                    // read skin.toolbarColor
                    SkinToolbarColor = skin.getToolbarColor();
                }
        }
        if (((dirtyFlags & 0x43L) != 0)) {

                if (skin != null) {
                    // read skin.background
                    SkinBackground = skin.getBackground();
                }
        }
        if (((dirtyFlags & 0x61L) != 0)) {

                if (skin != null) {
                    // read skin.navbarColor
                    SkinNavbarColor = skin.getNavbarColor();
                }
        }
        if (((dirtyFlags & 0x49L) != 0)) {

                if (skin != null) {
                    // read skin.toolbarIconColor
                    SkinToolbarIconColor = skin.getToolbarIconColor();
                }
        }
    }
    if ((dirtyFlags & 0x45L) != 0) {
            ViewBindingAdapter.setBackground(this.appbar, Converters.convertColorToDrawable(SkinToolbarColor));
    }
    if ((dirtyFlags & 0x49L) != 0) {
            // setImageTintList exists only from API 21, so on older builds the back button keeps
            // its existing tint.
            if(getBuildSdkInt() >= 21) {
                this.searchToolbarBackButton.setImageTintList(Converters.convertColorToColorStateList(SkinToolbarIconColor));
            }
    }
    if ((dirtyFlags & 0x43L) != 0) {
            ViewBindingAdapter.setBackground(this.slidingLayout, Converters.convertColorToDrawable(SkinBackground));
    }
    if ((dirtyFlags & 0x51L) != 0) {
            // The tab text color is applied through a static helper on ColorViewModel rather than
            // a view setter.
            com.brilalia.autobeat.themes.ColorViewModel.setTabTextColor(this.viewTabs, SkinNavbarTextColor);
    }
    if ((dirtyFlags & 0x61L) != 0) {
            ViewBindingAdapter.setBackground(this.viewTabs, Converters.convertColorToDrawable(SkinNavbarColor));
    }
  }

  /**
   * Uses the default binding component; the layout is inflated into root and attached only when
   * attachToRoot is true.
   */
  public static ActivitySearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ActivitySearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (ActivitySearchBinding) DataBindingUtil.inflate(inflater, R.layout.activity_search, root, attachToRoot, bindingComponent);
  }
  public static ActivitySearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ActivitySearchBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, then passes the root to bind for the tag
    // check.
    return bind(inflater.inflate(R.layout.activity_search, null, false), bindingComponent);
  }
  public static ActivitySearchBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivitySearchBinding bind(View view, DataBindingComponent bindingComponent) {
    // The layout root must carry this exact tag; any other view, including one with no tag,
    // throws.
    if (!"layout/activity_search_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivitySearchBinding(bindingComponent, view);
  }
}
