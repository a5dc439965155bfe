/*
 * Binds one premium-feature entry to a card layout. The entry's icon, title and description fill
 * the card, its two buttons pass clicks back to the entry, and its hasWatchAdButton property
 * enables or disables the watch-ad button. Setters and change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * refreshes just the views whose mask matches. Only the item is registered for change
 * notifications; settings and skin are stored but drive no view. Instances come from the static
 * inflate and bind factories, which check the root view's layout tag.
 */
package com.brilalia.autobeat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;

public class DialogEntryPremiumItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Both tables are null because the layout has no included layouts and no id-only views, so
     * every view is found through its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final CardView cardView;
    public final android.widget.TextView title;
    private final android.widget.ImageView iconView;
    private final android.widget.TextView descriptionView;
    private final android.widget.Button watchAdButton;
    private final android.widget.Button buyButton;
    /**
     * Current entry. A null entry leaves the card with null text, icon 0, no click handlers and a
     * disabled watch-ad button.
     */
    private com.brilalia.autobeat.dialogs.ViewModel.FeatureEntry mItem;
    private com.brilalia.autobeat.model.SettingsModel mSettings;
    private com.brilalia.autobeat.themes.ColorViewModel mSkin;
    /**
     * The listener objects are created with the first non-null item and then reused, and setValue
     * swaps the entry they forward to.
     */
    private OnClickListenerImpl1 mItemOnShowVideoAdClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl mItemOnBuyFeatureClickedAndroidViewViewOnClickListener;

    public DialogEntryPremiumItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 is the number of observable slots: 0 for item, 1 for settings and 2 for skin, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 3);
        // Collects the layout's 6 tagged views into an array indexed by binding position; the
        // casts below rely on that order.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[2];
        this.iconView.setTag(null);
        this.descriptionView = (android.widget.TextView) bindings[3];
        this.descriptionView.setTag(null);
        this.watchAdButton = (android.widget.Button) bindings[4];
        this.watchAdButton.setTag(null);
        this.buyButton = (android.widget.Button) bindings[5];
        this.buyButton.setTag(null);
        this.title = (android.widget.TextView) bindings[1];
        this.title.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Forces the first pass to bind every view; invalidateAll replaces the all-ones starting
        // value of mDirtyFlags with the full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs. Bit 0x10 alone lies in both executeBindings masks (0x11
                // and 0x19), so it redraws everything and any earlier bits add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work; the read uses the same lock as the
            // setters.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // An unknown id returns false so the caller can tell this layout has no such variable. A
        // wrong object type for a known id fails with ClassCastException.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.brilalia.autobeat.dialogs.ViewModel.FeatureEntry) variable);
        }
        else if (BR.settings == variableId) {
            setSettings((com.brilalia.autobeat.model.SettingsModel) variable);
        }
        else if (BR.skin == variableId) {
            setSkin((com.brilalia.autobeat.themes.ColorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.brilalia.autobeat.dialogs.ViewModel.FeatureEntry Item) {
        // Moves the slot-0 registration to the new item, so its later property changes arrive in
        // onFieldChange case 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 lies in both masks, so the next pass refreshes every item-driven view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public com.brilalia.autobeat.dialogs.ViewModel.FeatureEntry getItem() {
        return mItem;
    }
    public void setSettings(com.brilalia.autobeat.model.SettingsModel Settings) {
        // Only stores the reference: it registers nothing, sets no dirty bit and requests no
        // rebind, so setting it alone changes no view.
        this.mSettings = Settings;
    }
    public com.brilalia.autobeat.model.SettingsModel getSettings() {
        return mSettings;
    }
    public void setSkin(com.brilalia.autobeat.themes.ColorViewModel Skin) {
        // Same as setSettings: the value is stored and nothing is rebound.
        this.mSkin = Skin;
    }
    public com.brilalia.autobeat.themes.ColorViewModel getSkin() {
        return mSkin;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. A true result tells the base
        // class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.brilalia.autobeat.dialogs.ViewModel.FeatureEntry) object, fieldId);
            case 1 :
                return onChangeSettings((com.brilalia.autobeat.model.SettingsModel) object, fieldId);
            case 2 :
                return onChangeSkin((com.brilalia.autobeat.themes.ColorViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.brilalia.autobeat.dialogs.ViewModel.FeatureEntry Item, int fieldId) {
        // BR._all means any property may have changed, so the whole item is marked dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.hasWatchAdButton) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Other item properties affect nothing in this layout and cause no rebind.
        return false;
    }
    private boolean onChangeSettings(com.brilalia.autobeat.model.SettingsModel Settings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSkin(com.brilalia.autobeat.themes.ColorViewModel Skin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes that arrive during this pass set fresh
            // bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemIcon = 0;
        com.brilalia.autobeat.dialogs.ViewModel.FeatureEntry item = mItem;
        java.lang.String itemDescription = null;
        java.lang.String itemTitle = null;
        android.view.View.OnClickListener itemOnShowVideoAdClickedAndroidViewViewOnClickListener = null;
        boolean itemHasWatchAdButton = false;
        android.view.View.OnClickListener itemOnBuyFeatureClickedAndroidViewViewOnClickListener = null;

        // 0x11 covers an item change or a full rebind; in those cases everything read from the
        // item, including the listeners, is recomputed.
        if ((dirtyFlags & 0x11L) != 0) {
                if (item != null) {
                    // read item.icon
                    itemIcon = item.getIcon();

                    // read item.description
                    itemDescription = item.getDescription();
                    // read item.title
                    itemTitle = item.getTitle();

                    if (this.mItemOnShowVideoAdClickedAndroidViewViewOnClickListener == null) {
                        this.mItemOnShowVideoAdClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    // setValue returns null only for a null item; item is non-null here, so the
                    // reused listener itself is installed.
                    itemOnShowVideoAdClickedAndroidViewViewOnClickListener = this.mItemOnShowVideoAdClickedAndroidViewViewOnClickListener.setValue(item);

                    if (this.mItemOnBuyFeatureClickedAndroidViewViewOnClickListener == null) {
                        this.mItemOnBuyFeatureClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    itemOnBuyFeatureClickedAndroidViewViewOnClickListener = this.mItemOnBuyFeatureClickedAndroidViewViewOnClickListener.setValue(item);
                }
        }
        // 0x19 adds the hasWatchAdButton bit. For example, a notification for only that property
        // leaves dirtyFlags at 0x8: 0x8 & 0x19 = 0x8 but 0x8 & 0x11 = 0.
        if ((dirtyFlags & 0x19L) != 0) {

                if (item != null) {
                    // read item.hasWatchAdButton
                    itemHasWatchAdButton = item.getHasWatchAdButton();
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {
                // With a null item these calls receive icon 0, null text and null listeners, which
                // removes the card's click handling.
                com.brilalia.autobeat.dialogs.ViewModel.FeatureEntry.loadIcon(this.iconView, itemIcon);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, itemDescription);
                this.watchAdButton.setOnClickListener(itemOnShowVideoAdClickedAndroidViewViewOnClickListener);
                this.buyButton.setOnClickListener(itemOnBuyFeatureClickedAndroidViewViewOnClickListener);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {
                // A null item leaves false here, so the button is disabled.
                this.watchAdButton.setEnabled(itemHasWatchAdButton);
        }
    }

    public static DialogEntryPremiumItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogEntryPremiumItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout, attaching it to root when asked, and casts the
        // binding it returns.
        return (DialogEntryPremiumItemBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_entry_premium_item, root, attachToRoot, bindingComponent);
    }
    public static DialogEntryPremiumItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogEntryPremiumItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds the detached view directly.
        return bind(inflater.inflate(R.layout.dialog_entry_premium_item, null, false), bindingComponent);
    }
    public static DialogEntryPremiumItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogEntryPremiumItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must name this layout; otherwise the view-index casts in the constructor
        // would not hold.
        if (!"layout/dialog_entry_premium_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogEntryPremiumItemBinding(bindingComponent, view);
    }

    /**
     * Sends watch-ad clicks to the current entry.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.brilalia.autobeat.dialogs.ViewModel.FeatureEntry value;
        public OnClickListenerImpl1 setValue(com.brilalia.autobeat.dialogs.ViewModel.FeatureEntry value) {
            this.value = value;
            // Returning null for a null entry makes executeBindings install no listener, rather
            // than one that would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is installed, because setValue returned
            // null otherwise.
            this.value.onShowVideoAdClicked(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl1, sending buy-button clicks to onBuyFeatureClicked.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.brilalia.autobeat.dialogs.ViewModel.FeatureEntry value;
        public OnClickListenerImpl setValue(com.brilalia.autobeat.dialogs.ViewModel.FeatureEntry value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBuyFeatureClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): settings
        flag 2 (0x4L): skin
        flag 3 (0x8L): item.hasWatchAdButton
        flag 4 (0x10L): null
    flag mapping end*/
}
