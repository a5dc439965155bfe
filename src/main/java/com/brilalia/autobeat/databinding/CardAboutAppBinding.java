/*
 * Fills an about-app card from an AboutViewModel: its version string goes into a text view, and
 * two rows get click listeners that forward to the model. Setting the model sets a dirty bit and
 * requests a rebind. executeBindings then reads the version and attaches listeners. The skin
 * variable is stored but no view reads it. Two small listener classes hold the current model and
 * are created once, then retargeted on each rebind.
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
import com.brilalia.autobeat.activities.AboutActivity;
import com.brilalia.autobeat.themes.ColorViewModel;

public class CardAboutAppBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the info icon has an id without an expression; it takes slot 4, after the root and the
   * three tagged views.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.icon_info, 4);
  }
  // views
  public final android.widget.TextView appVersion;
  public final android.widget.ImageView iconInfo;
  /**
   * The card root, slot 0; like the two rows it has no public field.
   */
  private final android.support.v7.widget.CardView mboundView0;
  private final android.widget.LinearLayout mboundView2;
  private final android.widget.LinearLayout mboundView3;
  // variables
  private ColorViewModel mSkin;
  private AboutActivity.AboutViewModel mModel;
  // listeners
  private CardAboutAppBinding.OnClickListenerImpl mModelShowLicensesAndroidViewViewOnClickListener;
  private CardAboutAppBinding.OnClickListenerImpl1 mModelShowChangelogAndroidViewViewOnClickListener;

  /**
   * Bits: 0x1 model replaced or fully changed, 0x2 skin changed, 0x4 full refresh; -1 sets all
   * until invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public CardAboutAppBinding(DataBindingComponent bindingComponent, View root) {
    // Two observed slots: 0 for the model, 1 for the skin.
    super(bindingComponent, root, 2);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.appVersion = (android.widget.TextView) bindings[1];
    this.appVersion.setTag(null);
    this.iconInfo = (android.widget.ImageView) bindings[4];
    this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is inside the 0x5 mask, so this alone re-applies version and listeners.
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
    // Accepts BR.model and BR.skin; other ids return false.
    boolean variableSet = true;
    switch(variableId) {
      case BR.model :
        setModel((AboutActivity.AboutViewModel) variable);
        break;
      case BR.skin :
        setSkin((ColorViewModel) variable);
        break;
      default:
        variableSet = false;
    }
    return variableSet;
  }

  public void setModel(AboutActivity.AboutViewModel Model) {
    // Slot 0 routes the model's property callbacks to onChangeModel.
    updateRegistration(0, Model);
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }
  public AboutActivity.AboutViewModel getModel() {
    return mModel;
  }
  /**
   * Stores the reference only; it sets no bit, requests no rebind, and executeBindings never reads
   * it.
   */
  public void setSkin(ColorViewModel Skin) {
    this.mSkin = Skin;
  }
  public ColorViewModel getSkin() {
    return mSkin;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeModel((AboutActivity.AboutViewModel) object, fieldId);
      case 1 :
        return onChangeSkin((ColorViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Only a whole-model change is tracked; it sets 0x1 and requests a rebind.
   */
  private boolean onChangeModel(AboutActivity.AboutViewModel Model, int fieldId) {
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
   * Sets 0x2, which no mask in executeBindings tests, so it updates no view.
   */
  private boolean onChangeSkin(ColorViewModel Skin, int fieldId) {
    switch (fieldId) {
      case BR._all: {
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
    // Bits are taken and cleared under the lock so changes during the pass are kept for the next
    // one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener modelShowLicensesAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener modelShowChangelogAndroidViewViewOnClickListener = null;
    com.brilalia.autobeat.activities.AboutActivity.AboutViewModel model = mModel;
    java.lang.String modelVersion = null;

    // 0x5 is model changed (0x1) or full refresh (0x4); a skin-only change (0x2) skips all view
    // work.
    if ((dirtyFlags & 0x5L) != 0) {

        if (((dirtyFlags & 0x5L) != 0)) {

                if (model != null) {
                    // read model.onShowLicensesClicked(android.view.View)
                    modelShowLicensesAndroidViewViewOnClickListener = (((mModelShowLicensesAndroidViewViewOnClickListener == null) ? (mModelShowLicensesAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModelShowLicensesAndroidViewViewOnClickListener).setValue(model));
                }
                if (model != null) {
                    // read model.onShowChangelogClicked(android.view.View)
                    modelShowChangelogAndroidViewViewOnClickListener = (((mModelShowChangelogAndroidViewViewOnClickListener == null) ? (mModelShowChangelogAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mModelShowChangelogAndroidViewViewOnClickListener).setValue(model));
                }
                if (model != null) {
                    // read model.version
                    modelVersion = model.version;
                }
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {
            // With a null model the version is null and both listeners stay null, so the rows are
            // left without click handlers.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.appVersion, modelVersion);
            this.mboundView2.setOnClickListener(modelShowChangelogAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(modelShowLicensesAndroidViewViewOnClickListener);
    }
  }

  public static CardAboutAppBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static CardAboutAppBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (CardAboutAppBinding) DataBindingUtil.inflate(inflater, R.layout.card_about_app, root, attachToRoot, bindingComponent);
  }
  public static CardAboutAppBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static CardAboutAppBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.card_about_app, null, false), bindingComponent);
  }
  public static CardAboutAppBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static CardAboutAppBinding bind(View view, DataBindingComponent bindingComponent) {
    if (!"layout/card_about_app_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new CardAboutAppBinding(bindingComponent, view);
  }

  // Listener Stub Implementations
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
    private AboutActivity.AboutViewModel value;
    /**
     * Returns null for a null model so no listener is installed; otherwise it returns itself, so
     * it can be used inside an assignment.
     */
    public OnClickListenerImpl1 setValue(AboutActivity.AboutViewModel value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        // Forwards the click, with the clicked view, to the model's changelog handler.
        this.value.onShowChangelogClicked(arg0);
    }
}
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private AboutActivity.AboutViewModel value;
    /**
     * Same contract as OnClickListenerImpl1: null in, null out, otherwise this instance.
     */
    public OnClickListenerImpl setValue(AboutActivity.AboutViewModel value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        // Forwards the click, with the clicked view, to the model's licenses handler.
        this.value.onShowLicensesClicked(arg0);
    }
}
}
