/*
 * Binds a list row showing an icon, a title and a context-menu button to a ButtonEntry and a
 * ColorViewModel skin, and keeps the views in step as either object changes. Setting either
 * variable, or a property change reported through onFieldChange, only ORs a bit into mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits in one step and updates
 * only the views whose bits are set. Text typed into the title view flows back to the entry
 * through textChangedListener. Instances come from the static inflate and bind methods, which
 * require the layout's tagged root view.
 */
package com.brilalia.autobeat.databinding;

import android.view.View;

import com.brilalia.autobeat.BR;

public class RecyclerEntryButtonBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.ImageView imageHolder;
    /**
     * Indices follow the array from mapBindings: 0 is the root FrameLayout, 1 the LinearLayout
     * whose activated state follows selection, 3 the title text and 4 the context-menu button
     * image.
     */
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.TextView mboundView3;
    private final android.widget.ImageView mboundView4;
    // variables
    private com.brilalia.autobeat.viewmodel.ButtonEntry mEntry;
    private com.brilalia.autobeat.themes.ColorViewModel mSkin;
    // listeners
    private OnClickListenerImpl entryOnShowContextClickListener;
    /**
     * Two-way half of the title binding: when mboundView3's text changes, the current string is
     * pushed into entry.setTitle. Because mEntry is read once, the null check and the call see the
     * same object. With no entry bound, the edit is dropped.
     */
    private android.databinding.InverseBindingListener textChangedListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of entry.title
            //         is entry.setTitle(callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // entry
            com.brilalia.autobeat.viewmodel.ButtonEntry entry = mEntry;
            // entry != null
            boolean entryJavaLangObjectNull = (entry) != (null);
            if (entryJavaLangObjectNull) {
                entry.setTitle(callbackArg_0);
            }
        }
    };
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Maps the five views of the row by index, clears their layout tags, tags the root with this
     * binding and schedules a full first bind. The 2 passed to super is the number of observable
     * slots, used as ids 0 (entry) and 1 (skin) by updateRegistration.
     */
    public RecyclerEntryButtonBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imageHolder = (android.widget.ImageView) bindings[2];
        this.imageHolder.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x100 is the full-refresh bit, and every mask in executeBindings includes it. One pass
     * therefore rebinds all views and also runs the setup that only this bit triggers: image
     * scaling and the title text watcher. The constructor's call replaces the initial -1 with this
     * value.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter keyed by BR id. It returns false for ids this layout does not declare, so the
     * caller can tell the variable was not taken. A value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.entry == variableId) {
            setEntry((com.brilalia.autobeat.viewmodel.ButtonEntry) variable);
        }
        else if (BR.skin == variableId) {
            setSkin((com.brilalia.autobeat.themes.ColorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the entry as observable slot 0, matching case 0 in onFieldChange, then marks bit
     * 0x1. Every entry-dependent mask includes 0x1, so the whole entry side is reread on the next
     * pass. A null entry is accepted: the row then shows no title, no click listener and a hidden
     * menu button.
     */
    public void setEntry(com.brilalia.autobeat.viewmodel.ButtonEntry Entry) {
        updateRegistration(0, Entry);
        this.mEntry = Entry;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entry);
        super.requestRebind();
    }
    public com.brilalia.autobeat.viewmodel.ButtonEntry getEntry() {
        return mEntry;
    }
    /**
     * Same pattern as setEntry, using slot 1 and bit 0x2. With a null skin every color read is
     * skipped, so all colors bind as 0.
     */
    public void setSkin(com.brilalia.autobeat.themes.ColorViewModel Skin) {
        updateRegistration(1, Skin);
        this.mSkin = Skin;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.skin);
        super.requestRebind();
    }
    public com.brilalia.autobeat.themes.ColorViewModel getSkin() {
        return mSkin;
    }

    /**
     * localFieldId is the slot given to updateRegistration. A true result tells the base class the
     * change matters and a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntry((com.brilalia.autobeat.viewmodel.ButtonEntry) object, fieldId);
            case 1 :
                return onChangeSkin((com.brilalia.autobeat.themes.ColorViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each shown entry property to its own bit: 0x4 selectionState, 0x8 icon, 0x10 title.
     * BR._all sets the same 0x1 bit as replacing the entry. Any other property id returns false
     * and causes no rebind. hasContextMenu has no bit.
     */
    private boolean onChangeEntry(com.brilalia.autobeat.viewmodel.ButtonEntry Entry, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.icon: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.selectionState: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.title: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Property bits are 0x20 entryBackground, 0x40 iconColor and 0x80 accent. BR._all sets the
     * same 0x2 bit as replacing the skin.
     */
    private boolean onChangeSkin(com.brilalia.autobeat.themes.ColorViewModel Skin, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.accent: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case BR.entryBackground: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case BR.iconColor: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Works in two stages. First it reads every needed value from entry and skin into locals, each
     * read guarded by a mask of the bits it depends on and by a null check. Then it pushes those
     * values to views under the same masks. Taking and zeroing mDirtyFlags under the lock means a
     * change that arrives mid-pass sets a fresh bit and gets its own rebind rather than being
     * lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // entry.onShowContextClicked
        android.view.View.OnClickListener entryOnShowContextClicked = null;
        // entry
        com.brilalia.autobeat.viewmodel.ButtonEntry entry = mEntry;
        // entry.selectionState
        int entrySelectionState = 0;
        // skin.entryBackground
        int skinEntryBackground = 0;
        // entry.icon
        int entryIcon = 0;
        // skin.iconColor
        int skinIconColor = 0;
        // entry.hasContextMenu
        boolean entryHasContextMenu = false;
        // entry.title
        java.lang.CharSequence entryTitle = null;
        // skin
        com.brilalia.autobeat.themes.ColorViewModel skin = mSkin;
        // entry.hasContextMenu ? View.VISIBLE : View.GONE
        int entryHasContextMenuViewVISIBLEViewGONE = 0;
        // entry.requiresVectorIcon
        boolean entryRequiresVectorIcon = false;
        // skin.accent
        int skinAccent = 0;

        // 0x15f gathers every bit that leads to an entry read. For a title change alone (0x10),
        // this test passes but only the inner 0x111 test does, so just getTitle runs. The 0x1eb
        // skin block is skipped, and only the title view is updated.
        if ((dirtyFlags & 0x15fL) != 0) {
            // The click handler and hasContextMenu have no property bit, so they are reread only
            // when the entry is replaced (0x1) or on a full refresh (0x100).
            if ((dirtyFlags & 0x101L) != 0) {
                if (entry != null) {
                    // A single listener object is kept per binding and pointed at the current
                    // entry, rather than created anew on each pass.
                    OnClickListenerImpl listener = entryOnShowContextClickListener;
                    if (listener == null) {
                        listener = new OnClickListenerImpl();
                        entryOnShowContextClickListener = listener;
                    }
                    entryOnShowContextClicked = listener.setValue(entry);
                    // read entry.hasContextMenu
                    entryHasContextMenu = entry.hasContextMenu();
                }
                if((dirtyFlags & 0x101L) != 0) {
                    if(entryHasContextMenu) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // read entry.hasContextMenu ? View.VISIBLE : View.GONE
                entryHasContextMenuViewVISIBLEViewGONE = ((entryHasContextMenu) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x105L) != 0 && entry != null) {
                // read entry.selectionState
                entrySelectionState = entry.getSelectionState();
            }
            // requiresVectorIcon is a plain field with no bit. Changing it alone does not redraw
            // the icon until some bit in 0x14b is set.
            if ((dirtyFlags & 0x14bL) != 0 && entry != null) {
                // read entry.icon
                entryIcon = entry.getIcon();
                // read entry.requiresVectorIcon
                entryRequiresVectorIcon = entry.requiresVectorIcon;
            }
            if ((dirtyFlags & 0x111L) != 0 && entry != null) {
                // read entry.title
                entryTitle = entry.getTitle();
            }
        }
        // 0x1eb includes entry bits 0x1 and 0x8 because the icon load needs skin.iconColor even
        // when only the entry changed. Without them, the icon would be drawn with color 0.
        if ((dirtyFlags & 0x1ebL) != 0) {
            if ((dirtyFlags & 0x122L) != 0 && skin != null) {
                // read skin.entryBackground
                skinEntryBackground = skin.getEntryBackground();
            }
            if ((dirtyFlags & 0x14bL) != 0 && skin != null) {
                // read skin.iconColor
                skinIconColor = skin.getIconColor();
            }
            if ((dirtyFlags & 0x182L) != 0 && skin != null) {
                // read skin.accent
                skinAccent = skin.getAccent();
            }
        }
        // Work done only on a full refresh. The icon is drawn at 60% scale, using setScaleX and
        // setScaleY, which exist only from API 11. The text watcher that feeds textChangedListener
        // is attached here.
        if ((dirtyFlags & 0x100L) != 0) {

                if(getBuildSdkInt() >= 11){

                    this.imageHolder.setScaleX(0.6f);
                    this.imageHolder.setScaleY(0.6f);
                }
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textChangedListener);
        }
        // Runs when either object, the entry's icon or the skin's icon color changes. It passes
        // the icon, its tint and the vector flag together.
        if ((dirtyFlags & 0x14bL) != 0) {
            com.brilalia.autobeat.viewmodel.ListEntry.loadIcon(this.imageHolder, entryIcon, skinIconColor, entryRequiresVectorIcon);
        }
        // A null skin gives color 0, which is transparent, as the row background.
        if ((dirtyFlags & 0x122L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, android.databinding.adapters.Converters.convertColorToDrawable(skinEntryBackground));
        }
        if ((dirtyFlags & 0x105L) != 0) {
            com.brilalia.autobeat.viewmodel.ListEntry.setActivated(this.mboundView1, entrySelectionState);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, entryTitle);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.mboundView3.setTextColor(skinAccent);
        }
        // The menu button is GONE when there is no entry or the entry has no context menu. With no
        // entry, its listener is null.
        if ((dirtyFlags & 0x101L) != 0) {
            this.mboundView4.setVisibility(entryHasContextMenuViewVISIBLEViewGONE);
            this.mboundView4.setOnClickListener(entryOnShowContextClicked);
        }
        // Tints the menu button with skin.iconColor. setImageTintList exists only from API 21, so
        // older devices keep the drawable's own colors. The value was already read under 0x14b,
        // which covers every bit of 0x142.
        if ((dirtyFlags & 0x142L) != 0) {

            if(getBuildSdkInt() >= 21){

                        final android.content.res.ColorStateList mboundView4tintColor = android.databinding.adapters.Converters.convertColorToColorStateList(skinIconColor);
                        mboundView4.setImageTintList(mboundView4tintColor);
            }
        }
    }
    // Listener Stub Implementations

    public static class OnClickListenerImpl implements View.OnClickListener{
        private com.brilalia.autobeat.viewmodel.ButtonEntry value;
        /**
         * Returns null for a null entry, so the view gets no listener. As a result, onClick only
         * runs with a non-null value.
         */
        public OnClickListenerImpl setValue(com.brilalia.autobeat.viewmodel.ButtonEntry value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onShowContextClicked(arg0); 
        }
    }
    /**
     * Overloads without a component use DataBindingUtil's default component. Those taking a parent
     * inflate through DataBindingUtil, while the parentless ones inflate directly and go through
     * bind for the tag check.
     */
    public static com.brilalia.autobeat.databinding.RecyclerEntryButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.brilalia.autobeat.databinding.RecyclerEntryButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RecyclerEntryButtonBinding>inflate(inflater, com.brilalia.autobeat.R.layout.recycler_entry_button, root, attachToRoot, bindingComponent);
    }
    public static com.brilalia.autobeat.databinding.RecyclerEntryButtonBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.brilalia.autobeat.databinding.RecyclerEntryButtonBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.brilalia.autobeat.R.layout.recycler_entry_button, null, false), bindingComponent);
    }
    public static com.brilalia.autobeat.databinding.RecyclerEntryButtonBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.brilalia.autobeat.databinding.RecyclerEntryButtonBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout is rejected before
        // any view mapping happens.
        if (!"layout/recycler_entry_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.brilalia.autobeat.databinding.RecyclerEntryButtonBinding(bindingComponent, view);
    }
}
