/*
 * Binds a clickable card row that shows an entry's title with two-way text binding. The entry's
 * title flows into the text view, and edits in that view are written back through entry.setTitle.
 * Entry changes set dirty bits under the object lock and request a rebind, and executeBindings
 * clears the bits and updates only the affected views. Clicks on the card go to
 * entry.onEntryClicked through one reusable listener object. The skin is only stored by setSkin
 * and returned by getSkin.
 */
package com.brilalia.autobeat.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilalia.autobeat.BR;

public class RecyclerEntryNothingFoundBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.support.v7.widget.CardView itemCard;
    /**
     * Target of both directions of the title binding.
     */
    @NonNull
    private final android.widget.TextView mTitleView;
    // variables
    @Nullable
    private com.brilalia.autobeat.viewmodel.ListEntry mEntry;
    @Nullable
    private com.brilalia.autobeat.themes.ColorViewModel mSkin;
    // listeners
    @Nullable
    private OnClickListenerImpl mEntryOnEntryClickedAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mTitleTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the text view reports a change through the watcher installed in
        // executeBindings. It reads the current text as a String and writes it to the entry.
        @Override
        public void onChange() {
            // Inverse of entry.title
            //         is entry.setTitle(callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mTitleView);
            // localize variables for thread safety
            // entry
            com.brilalia.autobeat.viewmodel.ListEntry entry = mEntry;
            // entry != null
            boolean entryJavaLangObjectNull = false;



            entryJavaLangObjectNull = (entry) != (null);
            // With no entry set, the edit stays in the view and nothing is written.
            if (entryJavaLangObjectNull) {




                entry.setTitle(callbackArg_0);
            }
        }
    };

    // 0x1 entry, 0x2 skin, 0x4 entry.title, 0x8 full rebind
    private long mDirtyFlags = -1L;

    public RecyclerEntryNothingFoundBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed fields, entry at local id 0 and skin at id 1, and two mapped views: card
        // and title.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.itemCard = (android.support.v7.widget.CardView) bindings[0];
        this.itemCard.setTag(null);
        this.mTitleView = (android.widget.TextView) bindings[1];
        this.mTitleView.setTag(null);
        setRootTag(root);
        // Narrows the all-ones start value to 0x8, so the first pass sets the text, the listener
        // and the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. It is in every mask below, and it is the only bit
                // that installs the text watcher.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than entry and skin. A value of the wrong type fails the
        // cast.
        boolean variableSet = true;
        if (BR.entry == variableId) {
            setEntry((com.brilalia.autobeat.viewmodel.ListEntry) variable);
        }
        else if (BR.skin == variableId) {
            setSkin((com.brilalia.autobeat.themes.ColorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEntry(@Nullable com.brilalia.autobeat.viewmodel.ListEntry Entry) {
        // The entry is observed as local id 0. Bit 0x1 refreshes both the title and the click
        // listener.
        updateRegistration(0, Entry);
        this.mEntry = Entry;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entry);
        super.requestRebind();
    }
    @Nullable
    public com.brilalia.autobeat.viewmodel.ListEntry getEntry() {
        return mEntry;
    }
    public void setSkin(@Nullable com.brilalia.autobeat.themes.ColorViewModel Skin) {
        // This only stores the value: it sets no dirty bit and registers no observer, so setting a
        // skin alone starts no rebind.
        this.mSkin = Skin;
    }
    @Nullable
    public com.brilalia.autobeat.themes.ColorViewModel getSkin() {
        return mSkin;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local id. Returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeEntry((com.brilalia.autobeat.viewmodel.ListEntry) object, fieldId);
            case 1 :
                return onChangeSkin((com.brilalia.autobeat.themes.ColorViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntry(com.brilalia.autobeat.viewmodel.ListEntry Entry, int fieldId) {
        // BR._all marks the entry bit, which covers the title and the listener. A title change
        // marks only 0x4, so the click listener is not rebuilt.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSkin(com.brilalia.autobeat.themes.ColorViewModel Skin, int fieldId) {
        // For the skin, only the whole-object notification is recognized; other ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock lets changes made during binding set new
        // bits for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener entryOnEntryClickedAndroidViewViewOnClickListener = null;
        com.brilalia.autobeat.viewmodel.ListEntry entry = mEntry;
        java.lang.CharSequence entryTitle = null;

        // 0xd gates on the full, entry and title bits. The title is read on any of them, but the
        // listener only on 0x9. For example, flags of 0x4 read the title and leave the card's
        // listener untouched.
        if ((dirtyFlags & 0xdL) != 0) {



                if (entry != null) {
                    // read entry.title
                    entryTitle = entry.getTitle();
                }
                // With a null entry the local listener stays null, so the 0x9 step below clears
                // the card's click listener.
                if (((dirtyFlags & 0x9L) != 0) && (entry != null)) {
                    // read entry::onEntryClicked


                        if (mEntryOnEntryClickedAndroidViewViewOnClickListener == null) {
                            // One OnClickListenerImpl is created per binding and reused; setValue
                            // only swaps its target entry.
                            mEntryOnEntryClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        entryOnEntryClickedAndroidViewViewOnClickListener = mEntryOnEntryClickedAndroidViewViewOnClickListener.setValue(entry);
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Set only on full or entry bits, so a title-only change keeps the current listener.
            this.itemCard.setOnClickListener(entryOnEntryClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs on full, entry or title bits. A null entry leaves entryTitle null.
            TextViewBindingAdapter.setText(this.mTitleView, entryTitle);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Installs mTitleTextAttrChanged as the after-change listener only on a full rebind
            // (0x8). The three plain text callbacks are passed as null.
            TextViewBindingAdapter.setTextWatcher(this.mTitleView, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mTitleTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.brilalia.autobeat.viewmodel.ListEntry value;
        /**
         * Returns this for a non-null entry and null otherwise, so the result can go straight to
         * setOnClickListener and a null entry clears the listener.
         */
        public OnClickListenerImpl setValue(com.brilalia.autobeat.viewmodel.ListEntry value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls onEntryClicked, with the clicked view, on whichever entry setValue last
            // stored.
            this.value.onEntryClicked(arg0); 
        }
    }
    @NonNull
    public static RecyclerEntryNothingFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecyclerEntryNothingFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RecyclerEntryNothingFoundBinding>inflate(inflater, com.brilalia.autobeat.R.layout.recycler_entry_nothing_found, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecyclerEntryNothingFoundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecyclerEntryNothingFoundBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the root to bind for the tag check.
        return bind(inflater.inflate(com.brilalia.autobeat.R.layout.recycler_entry_nothing_found, null, false), bindingComponent);
    }
    @NonNull
    public static RecyclerEntryNothingFoundBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecyclerEntryNothingFoundBinding bind(@NonNull View view, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // The root of this layout carries the tag layout/recycler_entry_nothing_found_0. Any other
        // view is rejected before its children are mapped.
        if (!"layout/recycler_entry_nothing_found_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecyclerEntryNothingFoundBinding(bindingComponent, view);
    }
}
