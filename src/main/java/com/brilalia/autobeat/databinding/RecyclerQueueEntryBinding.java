/*
 * Keeps one queue row's views in step with a ListEntry and a ColorViewModel. The setters and
 * property-change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits and writes just the affected values into the image, title,
 * subtitle and image-background views. Title and subtitle also flow back: text watchers attached
 * on a full bind copy edited text into the entry. The constructor must resolve all five views
 * before invalidateAll, because the first pass touches each of them.
 */
package com.brilalia.autobeat.databinding;

import android.view.View;

import com.brilalia.autobeat.BR;

public class RecyclerQueueEntryBinding extends android.databinding.ViewDataBinding {

    /**
     * Passed to mapBindings as null, so no included layouts are mapped for this row.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    public final android.widget.ImageView imageHolder;
    /**
     * Index 0 of the mapped views; used only in the constructor, where its tag is cleared.
     */
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.FrameLayout imageBackground;
    private final android.widget.TextView titleView;
    private final android.widget.TextView subTitleView;

    // variables
    private com.brilalia.autobeat.viewmodel.ListEntry mEntry;
    /**
     * Observed under local field id 1, with mEntry under id 0; onFieldChange routes callbacks by
     * these ids.
     */
    private com.brilalia.autobeat.themes.ColorViewModel mSkin;

    // Inverse Binding Event Handlers

    private android.databinding.InverseBindingListener titleTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Copies the title view's current text into the entry so user edits reach the model; with
        // no entry set, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of entry.title
            //         is entry.setTitle((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(titleView);
            // localize variables for thread safety
            // entry
            com.brilalia.autobeat.viewmodel.ListEntry entry = mEntry;
            // entry.setTitle(callbackArg_0)
            boolean entryJavaLangObjectNull = false;

            entryJavaLangObjectNull = (entry) != (null);
            if (entryJavaLangObjectNull) {
                entry.setTitle(callbackArg_0);
            }
        }
    };
    /**
     * Same write-back as for the title, but into setSubTitle from the subtitle view.
     */
    private android.databinding.InverseBindingListener subTitleTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of entry.subTitle
            //         is entry.setSubTitle((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(subTitleView);
            // localize variables for thread safety
            // entry
            com.brilalia.autobeat.viewmodel.ListEntry entry = mEntry;
            // entry.setSubTitle(callbackArg_0)
            boolean entryJavaLangObjectNull = false;

            entryJavaLangObjectNull = (entry) != (null);
            if (entryJavaLangObjectNull) {
                entry.setSubTitle(callbackArg_0);
            }
        }
    };

    /**
     * The 2 passed to super is the count of observed variables, matching local ids 0 and 1; the
     * root must carry this layout's tag, which bind checks.
     */
    public RecyclerQueueEntryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        // Collects the five bound views into an array; the indices below fix which view is which.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imageHolder = (android.widget.ImageView) bindings[2];
        // Clearing the tag removes the marker that mapBindings used to locate the view.
        this.imageHolder.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageBackground = (android.widget.FrameLayout) bindings[1];
        this.imageBackground.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        this.subTitleView = (android.widget.TextView) bindings[4];
        this.subTitleView.setTag(null);
        // Links this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first full pass; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which is enough because every mask tested in
            // executeBindings includes 0x40.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the all-ones starting value, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a generic variable by BR id and returns false for ids this row does not declare; a
     * value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.entry == variableId) {
            setEntry((com.brilalia.autobeat.viewmodel.ListEntry) variable);
        } else if (BR.skin == variableId) {
            setSkin((com.brilalia.autobeat.themes.ColorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEntry(com.brilalia.autobeat.viewmodel.ListEntry EntryNew) {
        // Moves the property-change listener onto the new entry under local id 0, the id
        // onFieldChange switches on.
        updateRegistration(0, EntryNew);
        this.mEntry = EntryNew;
        synchronized (this) {
            // Bit 0x1 lies in masks 0x45, 0x51 and 0x49, so image, title and subtitle all rerun.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entry);
        // Schedules executeBindings instead of running it, so several setter calls in a row share
        // one pass.
        super.requestRebind();
    }

    public com.brilalia.autobeat.viewmodel.ListEntry getEntry() {
        return mEntry;
    }

    public void setSkin(com.brilalia.autobeat.themes.ColorViewModel SkinNew) {
        updateRegistration(1, SkinNew);
        this.mSkin = SkinNew;
        synchronized (this) {
            // Bit 0x2 lies only in mask 0x62, so only the background colour reruns.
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
        // Returning true tells the base class a rebind is needed; unknown local ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeEntry((com.brilalia.autobeat.viewmodel.ListEntry) object, fieldId);
            case 1:
                return onChangeSkin((com.brilalia.autobeat.themes.ColorViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEntry(com.brilalia.autobeat.viewmodel.ListEntry Entry, int fieldId) {
        // BR._all means any property may have changed, so the broad variable bit is set instead of
        // a per-property one.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.imageUrl) {
            synchronized (this) {
                    // Example: an imageUrl change sets 0x4, which matches mask 0x45 but not 0x51
                    // or 0x49, so only loadImage reruns.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.subTitle) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSkin(com.brilalia.autobeat.themes.ColorViewModel Skin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.entryImageBackgroundColor) {
            // Among skin properties only this colour is bound here; any other skin change returns
            // false and causes no rebind.
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means changes that arrive during this pass
        // set fresh bits and trigger another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // entry.imageUrl
        java.lang.String entryImageUrl = null;
        // entry
        com.brilalia.autobeat.viewmodel.ListEntry entry = mEntry;
        // skin.entryImageBackgroundColor
        int skinEntryImageBackgroundColor = 0;
        // entry.subTitle
        java.lang.String entrySubTitle = null;
        // entry.title
        java.lang.CharSequence entryTitle = null;
        // skin
        com.brilalia.autobeat.themes.ColorViewModel skin = mSkin;

        // 0x5d is 0x45|0x51|0x49, so entry getters run only when at least one entry-based view
        // needs updating.
        if ((dirtyFlags & 0x5dL) != 0) {


            if ((dirtyFlags & 0x45L) != 0) {

                // With a null entry the locals keep their null defaults, and null is what gets
                // passed to the views below.
                if (entry != null) {
                    // read entry.imageUrl
                    entryImageUrl = entry.getImageUrl();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                if (entry != null) {
                    // read entry.subTitle
                    entrySubTitle = entry.getSubTitle();
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                if (entry != null) {
                    // read entry.title
                    entryTitle = entry.getTitle();
                }
            }
        }
        // Mask 0x62 covers a new skin, its colour changing, or a full rebind.
        if ((dirtyFlags & 0x62L) != 0) {



                // A null skin leaves the colour at 0, and the background becomes a drawable for
                // colour 0.
                if (skin != null) {
                    // read skin.entryImageBackgroundColor
                    skinEntryImageBackgroundColor = skin.getEntryImageBackgroundColor();
                }
        }
        if ((dirtyFlags & 0x45L) != 0) {

            com.brilalia.autobeat.viewmodel.ListEntry.loadImage(this.imageHolder, entryImageUrl);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.imageBackground, android.databinding.adapters.Converters.convertColorToDrawable(skinEntryImageBackgroundColor));
        }
        if ((dirtyFlags & 0x49L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, entryTitle);
        }
        // Watchers are attached only on a full rebind (0x40), not on every data change.
        if ((dirtyFlags & 0x40L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleView, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.subTitleView, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, subTitleTextAttrChanged);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subTitleView, entrySubTitle);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static RecyclerQueueEntryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerQueueEntryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RecyclerQueueEntryBinding>inflate(inflater, com.brilalia.autobeat.R.layout.recycler_queue_entry, root, attachToRoot, bindingComponent);
    }
    public static RecyclerQueueEntryBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerQueueEntryBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root's tag is checked.
        return bind(inflater.inflate(com.brilalia.autobeat.R.layout.recycler_queue_entry, null, false), bindingComponent);
    }
    public static RecyclerQueueEntryBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerQueueEntryBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag differs, including an untagged view, is rejected with a
        // RuntimeException that reports the tag it found.
        if (!"layout/recycler_queue_entry_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecyclerQueueEntryBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): entry
        flag 1 (0x2L): skin
        flag 2 (0x4L): entry.imageUrl
        flag 3 (0x8L): entry.title
        flag 4 (0x10L): entry.subTitle
        flag 5 (0x20L): skin.entryImageBackgroundColor
        flag 6 (0x40L): null
    flag mapping end*/
}
