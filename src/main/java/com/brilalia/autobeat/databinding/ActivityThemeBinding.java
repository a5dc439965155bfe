/*
 * Binds the theme screen's views to a ColorViewModel skin, also holding a User variable that no
 * view reads. A skin change sets dirty bits and requests a rebind. executeBindings then reads the
 * toolbar color and background only for the bits that are set. The toolbar color goes to both the
 * app bar and an unnamed frame, and the background goes to the sliding panel. The static inflate
 * and bind methods create instances, and the constructor marks everything dirty for a first full
 * pass.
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
import com.brilalia.autobeat.viewmodel.User;

public class ActivityThemeBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Id views without binding expressions, mapped to slots 3 to 6; slots 0 to 2 hold the root and
   * the two tagged views.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.activity_detail, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
    sViewsWithIds.put(R.id.fragment_container_player, 6);
  }
  // views
  public final android.support.design.widget.CoordinatorLayout activityDetail;
  public final android.support.design.widget.AppBarLayout appBarLayout;
  public final android.widget.FrameLayout fragmentContainerPlayer;
  private final android.widget.FrameLayout mboundView2;
  public final android.support.v7.widget.RecyclerView recyclerView;
  public final SlidingUpPanelLayoutNew slidingLayout;
  public final android.support.v7.widget.Toolbar toolbar;
  // variables
  private ColorViewModel mSkin;
  private User mUser;

  /**
   * Bits: 0x1 user changed, 0x2 skin replaced or fully changed, 0x4 background, 0x8 toolbarColor,
   * 0x10 full refresh; -1 sets every bit until the constructor's invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public ActivityThemeBinding(DataBindingComponent bindingComponent, View root) {
    // Two observed slots: 0 for the user, 1 for the skin, as onFieldChange shows.
    super(bindingComponent, root, 2);
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.activityDetail = (android.support.design.widget.CoordinatorLayout) bindings[3];
    this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[1];
    this.appBarLayout.setTag(null);
    this.fragmentContainerPlayer = (android.widget.FrameLayout) bindings[6];
    // This frame has no public field and is reached only through the bindings array; it receives
    // the toolbar color.
    this.mboundView2 = (android.widget.FrameLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[5];
    this.slidingLayout = (SlidingUpPanelLayoutNew) bindings[0];
    this.slidingLayout.setTag(null);
    this.toolbar = (android.support.v7.widget.Toolbar) bindings[4];
    setRootTag(root);
    // Ensures the first pass applies both colors, even before a skin is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Every mask tested in executeBindings includes 0x10, so this bit alone refreshes both
        // colors.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Accepts only BR.user and BR.skin; any other id returns false.
    boolean variableSet = true;
    switch(variableId) {
      case BR.user :
        setUser((User) variable);
        break;
      case BR.skin :
        setSkin((ColorViewModel) variable);
        break;
      default:
        variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the reference only: it registers no observer, sets no dirty bit and requests no rebind,
   * and executeBindings never reads it.
   */
  public void setUser(User User) {
    this.mUser = User;
  }
  public User getUser() {
    return mUser;
  }
  public void setSkin(ColorViewModel Skin) {
    // Slot 1 sends the skin's property callbacks to onFieldChange case 1 and then onChangeSkin.
    updateRegistration(1, Skin);
    this.mSkin = Skin;
    synchronized(this) {
      // Bit 0x2 is in both color masks, so a new skin re-applies both colors.
      mDirtyFlags |= 0x2L;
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
        return onChangeUser((User) object, fieldId);
      case 1 :
        return onChangeSkin((ColorViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Sets 0x1, which lies outside 0x1e, so a user change on its own updates no view.
   */
  private boolean onChangeUser(User User, int fieldId) {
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
   * Only the whole skin, background and toolbarColor are tracked; other property ids return false
   * and cause no rebind.
   */
  private boolean onChangeSkin(ColorViewModel Skin, int fieldId) {
    switch (fieldId) {
      // whole skin changed
      case BR._all: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
      // background
      case BR.background: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
      // toolbarColor
      case BR.toolbarColor: {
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
    // Taking and clearing the bits under the lock keeps changes made during this pass for the next
    // one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // A null skin leaves both colors at 0, and 0 is then applied.
    int SkinToolbarColor = 0;
    int SkinBackground = 0;
    com.brilalia.autobeat.themes.ColorViewModel skin = mSkin;

    // 0x1e covers every bit except the user bit 0x1.
    if ((dirtyFlags & 0x1eL) != 0) {

        // 0x1a is full refresh, toolbarColor or new skin; for example a background-only change
        // (0x4) skips this read.
        if (((dirtyFlags & 0x1aL) != 0)) {

                if (skin != null) {
                    // read skin.toolbarColor
                    SkinToolbarColor = skin.getToolbarColor();
                }
        }
        if (((dirtyFlags & 0x16L) != 0)) {

                if (skin != null) {
                    // read skin.background
                    SkinBackground = skin.getBackground();
                }
        }
    }
    // The same toolbar color paints both the app bar and the unnamed frame.
    if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindingAdapter.setBackground(this.appBarLayout, Converters.convertColorToDrawable(SkinToolbarColor));
            ViewBindingAdapter.setBackground(this.mboundView2, Converters.convertColorToDrawable(SkinToolbarColor));
    }
    // 0x16 is full refresh, background or new skin.
    if ((dirtyFlags & 0x16L) != 0) {
            ViewBindingAdapter.setBackground(this.slidingLayout, Converters.convertColorToDrawable(SkinBackground));
    }
  }

  public static ActivityThemeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityThemeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (ActivityThemeBinding) DataBindingUtil.inflate(inflater, R.layout.activity_theme, root, attachToRoot, bindingComponent);
  }
  public static ActivityThemeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityThemeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.activity_theme, null, false), bindingComponent);
  }
  public static ActivityThemeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityThemeBinding bind(View view, DataBindingComponent bindingComponent) {
    // Only a view tagged as the root of this layout is accepted; anything else throws.
    if (!"layout/activity_theme_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityThemeBinding(bindingComponent, view);
  }
}
