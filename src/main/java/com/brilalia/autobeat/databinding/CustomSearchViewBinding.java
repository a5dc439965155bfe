/*
 * Binds the custom_search_view layout to a ColorViewModel and tints the search field's text and
 * hint and three icons with the skin's toolbar icon colour. Setting the skin or a whole-object
 * change on it sets bit 0x1, and a toolbarIconColor change sets 0x2; either requests a rebind.
 * executeBindings snapshots the bits under the lock, reads the colour once and applies it to all
 * five targets. The search field, close and voice buttons and the icon container are public fields
 * for callers; the root and the first icon stay private.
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
import com.brilalia.autobeat.themes.ColorViewModel;

/**
 * Holds the views of layout custom_search_view and binds a ColorViewModel: the search text and the
 * three icons take the skin's toolbar icon colour. Dirty bits: 0x1 skin, 0x2 skin.toolbarIconColor,
 * 0x4 everything.
 */
public class CustomSearchViewBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views reached by id rather than by binding tag; the icon container goes to slot 5 of the
   * mapBindings result.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.search_icon_container, 5);
  }
  // views
  public final android.widget.EditText filterBarSearchView;
  public final android.widget.ImageView filterSearchCloseBtn;
  private final android.widget.LinearLayout mboundView0;
  private final android.widget.ImageView mboundView1;
  public final android.widget.LinearLayout searchIconContainer;
  public final android.widget.ImageView searchVoiceBtn;
  // variables
  private ColorViewModel mSkin;

  private long mDirtyFlags = -1L;

  public CustomSearchViewBinding(DataBindingComponent bindingComponent, View root) {
    // One observed slot: the skin.
    super(bindingComponent, root, 1);
    // Six slots: 0..4 are the tagged views bound below, 5 is the container looked up by id.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.filterBarSearchView = (android.widget.EditText) bindings[2];
    this.filterBarSearchView.setTag(null);
    this.filterSearchCloseBtn = (android.widget.ImageView) bindings[3];
    this.filterSearchCloseBtn.setTag(null);
    this.searchVoiceBtn = (android.widget.ImageView) bindings[4];
    this.searchVoiceBtn.setTag(null);
    // The container comes in through its id in sViewsWithIds and has no binding expression, so its
    // tag is not cleared.
    this.searchIconContainer = (android.widget.LinearLayout) bindings[5];
    setRootTag(root);
    // Sets 0x4 so the first pass applies the skin's colour if a skin is set before it runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    // Only the skin variable exists here; any other id returns false and the value is not cast.
    if (variableId == BR.skin) {
      setSkin((ColorViewModel) variable);
      return true;
    }
    return false;
  }

  public void setSkin(ColorViewModel Skin) {
    // Observing the skin in slot 0 is what makes its property notifications reach onFieldChange.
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
    // Slot 0 is the only observed slot, the skin; anything else is not this binding's concern.
    if (localFieldId != 0) {
      return false;
    }
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // Only toolbarIconColor is watched among the skin's properties; it gets its own bit 0x2, which
    // leads to the same recolouring as 0x1.
    if (fieldId == BR.toolbarIconColor) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    // Changes of other skin properties return false and cause no rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear under the lock, so a colour change made while views update sets its bit
      // again and causes another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ColorViewModel skin = mSkin;
    int skinToolbarIconColor = 0;

    // 0x7: the colour is read again on any skin change or a full rebind.
    if ((dirtyFlags & 0x7L) != 0) {
        if (skin != null) {
            // read skin.toolbarIconColor
            skinToolbarIconColor = skin.getToolbarIconColor();
        }
        // With no skin the views keep the colours of the layout.
        if (skin != null) {
            this.filterBarSearchView.setTextColor(skinToolbarIconColor);
            // The mask keeps the RGB and reduces alpha to its top bit: opaque 0xFF336699 gives
            // 0x80336699, a half-transparent hint in the same colour.
            this.filterBarSearchView.setHintTextColor(skinToolbarIconColor & 0x80ffffff);
            // mboundView1 is the icon in slot 1; it takes the same tint as the close and voice
            // buttons.
            this.mboundView1.setColorFilter(skinToolbarIconColor);
            this.filterSearchCloseBtn.setColorFilter(skinToolbarIconColor);
            this.searchVoiceBtn.setColorFilter(skinToolbarIconColor);
        }
    }
  }

  public static CustomSearchViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static CustomSearchViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (CustomSearchViewBinding) DataBindingUtil.inflate(inflater, R.layout.custom_search_view, root, attachToRoot, bindingComponent);
  }
  public static CustomSearchViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static CustomSearchViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.custom_search_view, null, false), bindingComponent);
  }
  public static CustomSearchViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static CustomSearchViewBinding bind(View view, DataBindingComponent bindingComponent) {
    // Only the root of custom_search_view carries this tag; any other view throws before any view
    // lookup.
    if (!"layout/custom_search_view_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new CustomSearchViewBinding(bindingComponent, view);
  }
}
