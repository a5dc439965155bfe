/*
 * Binds the card_social layout to an AboutViewModel so that tapping any of its seven rows calls
 * one of the model's click methods. Setting the model, or a whole-object change on it, sets dirty
 * bit 0x1 and asks for a rebind. executeBindings later takes the bits under the lock. When the
 * model or everything is dirty, it gives each row a listener holding the current model. Listeners
 * are created lazily, one per row, and reused across rebinds; only the model they point at
 * changes. The skin is accepted and kept but takes no part in binding.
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

/**
 * Holds the views of layout card_social and binds an AboutViewModel: seven rows, each opening one
 * of the app's social pages. Dirty bit 0x1 is the model and 0x4 means everything.
 */
public class CardSocialBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final android.support.v7.widget.CardView mboundView0;
  /**
   * Filled from binding slots 1..7 in the constructor, so rows[i] is the row whose listener
   * dispatches case i in OnClickListenerImpl.
   */
  private final android.widget.LinearLayout[] rows = new android.widget.LinearLayout[7];
  // variables
  private ColorViewModel mSkin;
  private AboutActivity.AboutViewModel mModel;
  // listeners, one per row
  private final CardSocialBinding.OnClickListenerImpl[] mRowListeners = new CardSocialBinding.OnClickListenerImpl[7];

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4, and
   * executeBindings clears it to 0 once the views are up to date.
   */
  private long mDirtyFlags = -1L;

  public CardSocialBinding(DataBindingComponent bindingComponent, View root) {
    // Two observed slots: 0 is the model and 1 is the skin.
    super(bindingComponent, root, 2);
    // Slot 0 is the card, slots 1..7 the rows.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    for (int i = 0; i < rows.length; i++) {
      this.rows[i] = (android.widget.LinearLayout) bindings[i + 1];
      // The tag is how mapBindings located the row; it is cleared once the view is held in rows.
      this.rows[i].setTag(null);
    }
    setRootTag(root);
    // Marks everything dirty so the first pass runs even if no model is ever set; with a null
    // model that pass sets null listeners on all rows.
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
        // Any unprocessed bit counts as pending, including the 0x4 left by the constructor.
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    switch(variableId) {
      case BR.model :
        setModel((AboutActivity.AboutViewModel) variable);
        break;
      case BR.skin :
        setSkin((ColorViewModel) variable);
        break;
      default:
        // An id this layout does not declare is refused with false instead of an exception or a
        // failed cast.
        variableSet = false;
    }
    return variableSet;
  }

  public void setModel(AboutActivity.AboutViewModel Model) {
    // Observing the model in slot 0 is what routes its change notifications back through
    // onFieldChange with localFieldId 0.
    updateRegistration(0, Model);
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    // This only schedules the rebind; executeBindings runs later, so several setters in a row lead
    // to one pass.
    super.requestRebind();
  }
  public AboutActivity.AboutViewModel getModel() {
    return mModel;
  }
  public void setSkin(ColorViewModel Skin) {
    // Only stores the skin, as CardAboutAppBinding does.
    this.mSkin = Skin;
  }
  public ColorViewModel getSkin() {
    return mSkin;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only a whole-object notification (field id 0) marks the model dirty.
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // Other property changes on the model, or changes on another slot, need no rebind and return
    // false.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so a change that arrives while views are
      // being updated sets its bit again and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.brilalia.autobeat.activities.AboutActivity.AboutViewModel model = mModel;

    // 0x5 = 0x4 | 0x1: the listeners refresh on a full invalidate or a model change. A null model
    // clears the click targets.
    if ((dirtyFlags & 0x5L) != 0) {
        for (int i = 0; i < rows.length; i++) {
            android.view.View.OnClickListener listener = null;
            if (model != null) {
                // The row's listener is made on first use and then reused; setValue stores the
                // current model and returns the listener itself because the model here is
                // non-null.
                listener = ((mRowListeners[i] == null) ? (mRowListeners[i] = new OnClickListenerImpl(i)) : mRowListeners[i]).setValue(model);
            }
            this.rows[i].setOnClickListener(listener);
        }
    }
  }

  public static CardSocialBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static CardSocialBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (CardSocialBinding) DataBindingUtil.inflate(inflater, R.layout.card_social, root, attachToRoot, bindingComponent);
  }
  public static CardSocialBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static CardSocialBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates with no parent and unattached, then goes through bind and its tag check.
    return bind(inflater.inflate(R.layout.card_social, null, false), bindingComponent);
  }
  public static CardSocialBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static CardSocialBinding bind(View view, DataBindingComponent bindingComponent) {
    // A layout root inflated as a binding layout carries this tag; any other view is rejected
    // before any view lookup.
    if (!"layout/card_social_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new CardSocialBinding(bindingComponent, view);
  }

  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private final int row;
    private AboutActivity.AboutViewModel value;
    OnClickListenerImpl(int row) {
        this.row = row;
    }
    public OnClickListenerImpl setValue(AboutActivity.AboutViewModel value) {
        this.value = value;
        // Returning null for a null model lets the caller clear a row's click target in the same
        // expression.
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        // row is fixed at construction: 0..5 map to the six named actions and any other value to
        // the website; executeBindings creates only rows 0..6, so row 6 is the one that reaches
        // default.
        switch (row) {
            case 0: this.value.onAddGooglePlusClicked(arg0); break;
            case 1: this.value.onJoinCommunityClicked(arg0); break;
            case 2: this.value.onFollowOnTwitterClicked(arg0); break;
            case 3: this.value.onFollowOnFacebookClicked(arg0); break;
            case 4: this.value.onFollowOnInstagramClicked(arg0); break;
            case 5: this.value.onCheckGithubClicked(arg0); break;
            default: this.value.onVisitWebsiteClicked(arg0); break;
        }
    }
  }
}
