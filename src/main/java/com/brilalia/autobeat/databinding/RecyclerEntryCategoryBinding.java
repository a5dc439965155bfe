/*
 * Binds a category row (an image, a title, an optional detail line and a clickable card) to a
 * ListEntry and a ColorViewModel skin. Setters and property-change callbacks only record bits in
 * mDirtyFlags and request a rebind. executeBindings then reads the changed values and updates just
 * the affected views. Clicking the card forwards to the entry's onEntryClicked, and the detail
 * line is hidden when the entry has no detail. Instances come from the static inflate and bind
 * methods, which check the root's layout tag.
 */
package com.brilalia.autobeat.databinding;

import android.view.View;

import com.brilalia.autobeat.BR;

public class RecyclerEntryCategoryBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.ImageView imageHolder;
    public final android.widget.RelativeLayout itemCard;
    /**
     * Square frame behind the image; its background follows skin.entryImageBackgroundColor.
     */
    private final com.brilalia.autobeat.ui_components.SquaredView mboundView1;
    /**
     * Detail line. Its text, visibility and color are all bound, while textTitle gets only its
     * text.
     */
    private final android.widget.TextView mboundView4;
    public final android.widget.TextView textTitle;
    // variables
    private com.brilalia.autobeat.viewmodel.ListEntry mEntry;
    private com.brilalia.autobeat.themes.ColorViewModel mSkin;
    // listeners
    private OnClickListenerImpl entryOnEntryClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Index 0 is the card, 1 the square frame, 2 the image, 3 the title and 4 the detail text.
     * Tags are cleared, the root is tagged with this binding and a full bind is scheduled. The 2
     * passed to super is the number of observable slots: 0 for entry, 1 for skin.
     */
    public RecyclerEntryCategoryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imageHolder = (android.widget.ImageView) bindings[2];
        this.imageHolder.setTag(null);
        this.itemCard = (android.widget.RelativeLayout) bindings[0];
        this.itemCard.setTag(null);
        this.mboundView1 = (com.brilalia.autobeat.ui_components.SquaredView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.textTitle = (android.widget.TextView) bindings[3];
        this.textTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x400 is the full-refresh bit, included in every mask in executeBindings, so one pass
     * rebinds every view. The constructor's call replaces the initial -1 with it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x400L;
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
     * Unknown BR ids return false. A value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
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

    /**
     * Registers the entry as slot 0 and marks 0x1, which every entry-dependent mask includes. A
     * null entry leaves the card without a click listener, hides the detail and binds an empty
     * image and title.
     */
    public void setEntry(com.brilalia.autobeat.viewmodel.ListEntry Entry) {
        updateRegistration(0, Entry);
        this.mEntry = Entry;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entry);
        super.requestRebind();
    }
    public com.brilalia.autobeat.viewmodel.ListEntry getEntry() {
        return mEntry;
    }
    /**
     * Slot 1 and bit 0x2. With a null skin, every color binds as 0.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntry((com.brilalia.autobeat.viewmodel.ListEntry) object, fieldId);
            case 1 :
                return onChangeSkin((com.brilalia.autobeat.themes.ColorViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Bits are 0x4 imageUrl, 0x8 icon, 0x10 title and 0x20 detail, with BR._all sharing 0x1.
     * hasDetail, imageIcon and imageScaleFactor have no bit, and any unlisted property returns
     * false.
     */
    private boolean onChangeEntry(com.brilalia.autobeat.viewmodel.ListEntry Entry, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.detail: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case BR.icon: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.imageUrl: {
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
     * Bits are 0x40 entryBackground, 0x80 entryImageBackgroundColor, 0x100 iconColor and 0x200
     * entryTextColor, with BR._all sharing 0x2.
     */
    private boolean onChangeSkin(com.brilalia.autobeat.themes.ColorViewModel Skin, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.entryBackground: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case BR.entryImageBackgroundColor: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case BR.entryTextColor: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case BR.iconColor: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reads values under bit masks first, then applies them to views under the same masks.
     * Example: a skin.entryTextColor change sets 0x200. The 0x53f entry block fails, 0x7cf passes,
     * and only the 0x602 test is true, so just getEntryTextColor runs and only the detail line is
     * recolored.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // entry.imageUrl
        java.lang.String entryImageUrl = null;
        // entry.detail
        java.lang.String entryDetail = null;
        // entry.onEntryClicked
        android.view.View.OnClickListener entryOnEntryClicked = null;
        // entry
        com.brilalia.autobeat.viewmodel.ListEntry entry = mEntry;
        // entry.hasDetail ? View.VISIBLE : View.GONE
        int entryHasDetailViewVISIBLEViewGONE = 0;
        // skin.entryBackground
        int skinEntryBackground = 0;
        // skin.entryImageBackgroundColor
        int skinEntryImageBackgroundColor = 0;
        // entry.imageIcon
        int entryImageIcon = 0;
        // entry.imageScaleFactor
        float entryImageScaleFactor = 0;
        // entry.icon
        int entryIcon = 0;
        // entry.hasDetail
        boolean entryHasDetail = false;
        // skin.iconColor
        int skinIconColor = 0;
        // entry.title
        java.lang.CharSequence entryTitle = null;
        // skin
        com.brilalia.autobeat.themes.ColorViewModel skin = mSkin;
        // skin.entryTextColor
        int skinEntryTextColor = 0;

        if ((dirtyFlags & 0x53fL) != 0) {
            // imageIcon and imageScaleFactor are plain fields, so they are picked up only when a
            // bit in 0x50f is set: entry or skin replaced, url, icon, icon color, or a full
            // refresh.
            if ((dirtyFlags & 0x50fL) != 0 && entry != null) {
                // read entry.imageUrl
                entryImageUrl = entry.getImageUrl();
                // read entry.imageIcon
                entryImageIcon = entry.imageIcon;
                // read entry.imageScaleFactor
                entryImageScaleFactor = entry.imageScaleFactor;
                // read entry.icon
                entryIcon = entry.getIcon();
            }
            if ((dirtyFlags & 0x421L) != 0 && entry != null) {
                // read entry.detail
                entryDetail = entry.getDetail();
            }
            // The click listener and hasDetail are reread only on 0x1 or 0x400, because neither
            // has a property bit.
            if ((dirtyFlags & 0x401L) != 0) {
                if (entry != null) {
                    // One listener object per binding is pointed at the current entry rather than
                    // recreated on each pass.
                    OnClickListenerImpl listener = entryOnEntryClickListener;
                    if (listener == null) {
                        listener = new OnClickListenerImpl();
                        entryOnEntryClickListener = listener;
                    }
                    entryOnEntryClicked = listener.setValue(entry);
                    // read entry.hasDetail
                    entryHasDetail = entry.hasDetail();
                }
                if((dirtyFlags & 0x401L) != 0) {
                    if(entryHasDetail) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // read entry.hasDetail ? View.VISIBLE : View.GONE
                entryHasDetailViewVISIBLEViewGONE = ((entryHasDetail) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x411L) != 0 && entry != null) {
                // read entry.title
                entryTitle = entry.getTitle();
            }
        }
        // 0x7cf includes entry bits 0x1, 0x4 and 0x8 so that loadImage gets skin.iconColor even
        // when only image inputs on the entry changed.
        if ((dirtyFlags & 0x7cfL) != 0) {
            if ((dirtyFlags & 0x442L) != 0 && skin != null) {
                // read skin.entryBackground
                skinEntryBackground = skin.getEntryBackground();
            }
            if ((dirtyFlags & 0x482L) != 0 && skin != null) {
                // read skin.entryImageBackgroundColor
                skinEntryImageBackgroundColor = skin.getEntryImageBackgroundColor();
            }
            if ((dirtyFlags & 0x50fL) != 0 && skin != null) {
                // read skin.iconColor
                skinIconColor = skin.getIconColor();
            }
            if ((dirtyFlags & 0x602L) != 0 && skin != null) {
                // read skin.entryTextColor
                skinEntryTextColor = skin.getEntryTextColor();
            }
        }
        // Gets url, icon, image icon, tint and scale in one call. With no entry, the url is null
        // and the numbers are 0.
        if ((dirtyFlags & 0x50fL) != 0) {
            com.brilalia.autobeat.viewmodel.ListEntry.loadImage(this.imageHolder, entryImageUrl, entryIcon, entryImageIcon, skinIconColor, entryImageScaleFactor);
        }
        // Without an entry, the card has a null listener and the detail line is GONE.
        if ((dirtyFlags & 0x401L) != 0) {
            this.itemCard.setOnClickListener(entryOnEntryClicked);
            this.mboundView4.setVisibility(entryHasDetailViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x442L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.itemCard, android.databinding.adapters.Converters.convertColorToDrawable(skinEntryBackground));
        }
        // Fills the square frame behind the image. A null skin gives 0, which is transparent.
        if ((dirtyFlags & 0x482L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, android.databinding.adapters.Converters.convertColorToDrawable(skinEntryImageBackgroundColor));
        }
        if ((dirtyFlags & 0x421L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, entryDetail);
        }
        // Text color applies only to the detail line.
        if ((dirtyFlags & 0x602L) != 0) {
            this.mboundView4.setTextColor(skinEntryTextColor);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, entryTitle);
        }
    }
    // Listener Stub Implementations

    public static class OnClickListenerImpl implements View.OnClickListener{
        private com.brilalia.autobeat.viewmodel.ListEntry value;
        /**
         * Returns null for a null entry, so no listener is installed and onClick never sees a null
         * value.
         */
        public OnClickListenerImpl setValue(com.brilalia.autobeat.viewmodel.ListEntry value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onEntryClicked(arg0); 
        }
    }
    /**
     * Overloads without a component use DataBindingUtil's default component. Those taking a parent
     * inflate through DataBindingUtil, while the parentless ones inflate directly and go through
     * bind for the tag check.
     */
    public static com.brilalia.autobeat.databinding.RecyclerEntryCategoryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.brilalia.autobeat.databinding.RecyclerEntryCategoryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RecyclerEntryCategoryBinding>inflate(inflater, com.brilalia.autobeat.R.layout.recycler_entry_category, root, attachToRoot, bindingComponent);
    }
    public static com.brilalia.autobeat.databinding.RecyclerEntryCategoryBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.brilalia.autobeat.databinding.RecyclerEntryCategoryBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.brilalia.autobeat.R.layout.recycler_entry_category, null, false), bindingComponent);
    }
    public static com.brilalia.autobeat.databinding.RecyclerEntryCategoryBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.brilalia.autobeat.databinding.RecyclerEntryCategoryBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root not tagged for this layout before its views are mapped by index.
        if (!"layout/recycler_entry_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.brilalia.autobeat.databinding.RecyclerEntryCategoryBinding(bindingComponent, view);
    }
}
