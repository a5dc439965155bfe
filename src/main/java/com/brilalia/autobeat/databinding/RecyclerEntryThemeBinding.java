/*
 * Binds one theme row of a list to a ThemeEntry (the entry) and a ColorViewModel (the skin).
 * Setters and observable callbacks only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits, reads just the entry and skin values whose
 * bits are set, and pushes them to the cached views. The title and subtitle text views are
 * two-way: user edits flow back into the entry through the inverse listeners. The static inflate
 * and bind methods build an instance from the layout resource, and the constructor forces a full
 * first bind through invalidateAll.
 */
package com.brilalia.autobeat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;

/**
 * Every view is reached through the bindings array built in the constructor. No view is looked up
 * by id.
 */
public class RecyclerEntryThemeBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both are null, so mapBindings treats the layout as having no included layouts and no views
     * that are found only by id.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Index 7 of the bindings array; gets the context-menu click listener, its visibility and, on
     * API 21 and up, the skin icon tint.
     */
    @NonNull
    public final android.widget.ImageView iconView;
    /**
     * Index 3; ListEntry.loadImage fills it from the entry image URL or icon, and it is scaled by
     * the entry imageScaleFactor.
     */
    @NonNull
    public final android.widget.ImageView imageHolder;
    /**
     * Index 0, the row root; it takes the entry click listener and the skin entryBackground color.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Index 1; ListEntry.setActivated receives the entry selectionState for this view.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Index 10; its background is the entry theme text_color.
     */
    @NonNull
    private final com.brilalia.autobeat.ui_components.ColorPickerView mboundView10;
    /**
     * mboundView11 to mboundView16 show, in order, the theme accent, icon_color,
     * toolbar_background, toolbar_icons, navbar_background and navbar_text as background colors.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView11;
    @NonNull
    private final android.widget.FrameLayout mboundView12;
    @NonNull
    private final android.widget.FrameLayout mboundView13;
    @NonNull
    private final android.widget.FrameLayout mboundView14;
    @NonNull
    private final android.widget.FrameLayout mboundView15;
    @NonNull
    private final android.widget.FrameLayout mboundView16;
    /**
     * Index 2, the frame behind the image. It uses the skin entryImageBackgroundColor when the
     * entry has an image background, otherwise the transparent color resource.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    /**
     * Index 4, the title. It takes text, font and a color that depends on selection, and it writes
     * edits back through mboundView4androidTextAttrChanged.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Index 5, the subtitle. It is hidden with GONE when the entry has no subtitle and writes
     * edits back through mboundView5androidTextAttrChanged.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Index 6, the purchase button. Its text is the entry purchasePrice, and it is shown only when
     * the entry is purchasable.
     */
    @NonNull
    private final android.widget.Button mboundView6;
    /**
     * Index 8, the color-preview container. It is VISIBLE only when the entry showColorPreview is
     * true.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    /**
     * Index 9; its background is the entry theme background color.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView9;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs after the title view's text changes and copies the current text into the entry. The
        // watcher that calls this is attached only when the 0x4000 bit is set.
        @Override
        public void onChange() {
            // Inverse of entry.title
            //         is entry.setTitle(((java.lang.String) callbackArg_0))
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // entry != null
            boolean entryJavaLangObjectNull = false;
            // entry
            com.brilalia.autobeat.viewmodel.ThemeEntry entry = mEntry;



            // The entry is read from mEntry at call time, so an edit always goes to whichever
            // entry is bound now.
            entryJavaLangObjectNull = (entry) != (null);
            // With no entry bound, the edit is dropped and nothing else changes.
            if (entryJavaLangObjectNull) {


                // setTitle may notify BR.title, which sets bit 0x20 and rebinds the same text into
                // the view.
                entry.setTitle(callbackArg_0);
            }
        }
    };
    /**
     * Same as the title listener, but reads mboundView5 and writes to setSubTitle. A null entry
     * again drops the edit.
     */
    private android.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Triggered through the text watcher that executeBindings attaches to mboundView5.
        @Override
        public void onChange() {
            // Inverse of entry.subTitle
            //         is entry.setSubTitle(((java.lang.String) callbackArg_0))
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // entry != null
            boolean entryJavaLangObjectNull = false;
            // entry
            com.brilalia.autobeat.viewmodel.ThemeEntry entry = mEntry;



            // The entry is taken from mEntry when the text changes, not when the listener was
            // created.
            entryJavaLangObjectNull = (entry) != (null);
            if (entryJavaLangObjectNull) {


                // A BR.subTitle notification from this setter sets bit 0x40 and rebinds the
                // subtitle text.
                entry.setSubTitle(callbackArg_0);
            }
        }
    };
    // Listeners
    private OnClickListenerImpl mEntryOnShowContextClickedAndroidViewViewOnClickListener;
    /**
     * The three listener objects are created lazily and reused on every rebind. setValue only
     * swaps the entry they forward to. The context-menu one is
     * mEntryOnShowContextClickedAndroidViewViewOnClickListener.
     */
    private OnClickListenerImpl1 mEntryOnEntryClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mEntryOnPurchaseClickedAndroidViewViewOnClickListener;
    // variables
    private com.brilalia.autobeat.viewmodel.ThemeEntry mEntry;
    /**
     * The skin is observed in slot 1. mEntry is observed in slot 0. These slot numbers must match
     * the cases in onFieldChange.
     */
    private com.brilalia.autobeat.themes.ColorViewModel mSkin;

    /**
     * Views are taken from the tag-indexed bindings array, so each index must match the view order
     * in recycler_entry_theme.
     */
    public RecyclerEntryThemeBinding(android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 2 is the number of observable slots, entry and skin. updateRegistration uses ids 0
        // and 1, so both must stay below this count.
        super(bindingComponent, root, 2);
        // 17 is the count of tagged views; the indexes 0 to 16 used below must fit within it.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        // The casts rely on the layout having the matching widget type at each index. A different
        // type throws ClassCastException here.
        this.iconView = (android.widget.ImageView) bindings[7];
        // Each view's tag is cleared once it has been found, so the view tags are free again after
        // mapping.
        this.iconView.setTag(null);
        this.imageHolder = (android.widget.ImageView) bindings[3];
        this.imageHolder.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.brilalia.autobeat.ui_components.ColorPickerView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.FrameLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.FrameLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.FrameLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.FrameLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.FrameLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.FrameLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Marks the root view so that the data binding library can later find this binding from
        // the view.
        setRootTag(root);
        // Sets only the 0x4000 bit, which every block in executeBindings tests, so the first bind
        // writes every view and attaches the text watchers.
        invalidateAll();
    }

    /**
     * Replaces every pending bit with 0x4000 rather than OR-ing. Since 0x4000 is part of every
     * mask, nothing that was pending is lost.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field writes are done under the instance lock, the same lock that setters,
                // callbacks and executeBindings use.
                mDirtyFlags = 0x4000L;
        }
        // Schedules executeBindings; the bits stay set until that run takes them.
        requestRebind();
    }

    /**
     * Any set bit, whether from a setter, a field callback or invalidateAll, means executeBindings
     * has work left.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read is done under the lock so that it sees writes from other threads' setters.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry point used with BR ids. It returns true only for the entry and skin ids. The
     * value is cast unchecked, so a wrong type throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.entry == variableId) {
            setEntry((com.brilalia.autobeat.viewmodel.ThemeEntry) variable);
        }
        else if (BR.skin == variableId) {
            setSkin((com.brilalia.autobeat.themes.ColorViewModel) variable);
        }
        else {
            // An unknown id leaves the binding untouched and reports false to the caller.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Swapping the entry sets bit 0x1. Bit 0x1 is in every entry-reading mask, so all entry-driven
     * views refresh, not just one property.
     */
    public void setEntry(@Nullable com.brilalia.autobeat.viewmodel.ThemeEntry Entry) {
        // Moves observation in slot 0 to the new entry, so later property changes reach
        // onChangeEntry. A null entry leaves nothing to observe in that slot.
        updateRegistration(0, Entry);
        // The field is written before the dirty bit, so the rebind that follows always reads the
        // new entry.
        this.mEntry = Entry;
        synchronized(this) {
            // The OR keeps bits already pending from other changes.
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own observers that its entry variable changed.
        notifyPropertyChanged(BR.entry);
        // Requests a rebind directly, so executeBindings runs for this change.
        super.requestRebind();
    }
    @Nullable
    public com.brilalia.autobeat.viewmodel.ThemeEntry getEntry() {
        return mEntry;
    }
    /**
     * Same pattern for the skin: observe it in slot 1, store it, set bit 0x2, then notify and
     * request a rebind.
     */
    public void setSkin(@Nullable com.brilalia.autobeat.themes.ColorViewModel Skin) {
        // Slot 1 is the slot that onFieldChange sends to onChangeSkin.
        updateRegistration(1, Skin);
        this.mSkin = Skin;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.skin);
        super.requestRebind();
    }
    @Nullable
    public com.brilalia.autobeat.themes.ColorViewModel getSkin() {
        return mSkin;
    }

    /**
     * Called when an observed object reports a change. localFieldId is the slot given to
     * updateRegistration; fieldId is the BR id of the changed property.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the entry and slot 1 is the skin, as registered in setEntry and setSkin.
        switch (localFieldId) {
            case 0 :
                return onChangeEntry((com.brilalia.autobeat.viewmodel.ThemeEntry) object, fieldId);
            case 1 :
                return onChangeSkin((com.brilalia.autobeat.themes.ColorViewModel) object, fieldId);
        }
        // Any other slot is ignored. Returning false tells the caller no rebind is needed.
        return false;
    }
    /**
     * Maps each entry property to its own dirty bit, so that only the views using that property
     * are rewritten. Example: BR.title sets 0x20, and only the blocks whose mask holds 0x20
     * (0x4021, the title text) run.
     */
    private boolean onChangeEntry(com.brilalia.autobeat.viewmodel.ThemeEntry Entry, int fieldId) {
        // BR._all means every property may have changed. It is treated like swapping the whole
        // entry, bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Properties not listed here, such as purchasePrice or theme, have no own bit. They
        // refresh only when the whole entry is marked dirty with 0x1 or on a full invalidate.
        switch (fieldId) {
            case BR.selectionState :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.imageUrl :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.icon :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.title :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case BR.subTitle :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case BR.isPurchasable :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        // Returning false for other properties means no rebind is requested.
        return false;
    }
    /**
     * Same scheme for the skin: 0x100 entryBackground, 0x200 entryImageBackgroundColor, 0x400
     * iconColor, 0x800 accent, 0x1000 entryTextColor, 0x2000 font.
     */
    private boolean onChangeSkin(com.brilalia.autobeat.themes.ColorViewModel Skin, int fieldId) {
        // A general skin change sets 0x2, the bit shared by every mask that reads skin values.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        switch (fieldId) {
            case BR.entryBackground :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case BR.entryImageBackgroundColor :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case BR.iconColor :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case BR.accent :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case BR.entryTextColor :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            case BR.font :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Works in two phases. First it reads values for the set bits, and where a value is picked by
     * a condition it sets branch bits 0x8000 to 0x4000000. Then it writes the views. Example: with
     * the entry selected and only the skin accent changed (0x800), mask 0x5803 reads isSelected,
     * the code sets 0x10000, skin.accent is read, and only the title text color is written.
     */
    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives during the bind
        // sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean entryIsSelected = false;
        int skinEntryBackground = 0;
        boolean entryIsPurchasable = false;
        android.view.View.OnClickListener entryOnEntryClickedAndroidViewViewOnClickListener = null;
        int skinFont = 0;
        int skinEntryImageBackgroundColor = 0;
        java.lang.String entryImageUrl = null;
        // The entry and skin are read once into locals, so one pass uses the same objects
        // throughout even if a setter runs meanwhile.
        com.brilalia.autobeat.viewmodel.ThemeEntry entry = mEntry;
        com.brilalia.autobeat.themes.ThemeColor entryThemeBackground = null;
        boolean entryRequiresVectorIcon = false;
        int entryThemeIconColorColor = 0;
        int entryIcon = 0;
        com.brilalia.autobeat.themes.ThemeColor entryThemeNavbarText = null;
        boolean entryShowColorPreview = false;
        int entryThemeAccentColor = 0;
        int skinEntryTextColor = 0;
        int entryShowColorPreviewViewVISIBLEViewGONE = 0;
        int entryIsPurchasableViewVISIBLEViewGONE = 0;
        com.brilalia.autobeat.themes.ThemeBase entryTheme = null;
        int skinAccent = 0;
        int skinIconColor = 0;
        com.brilalia.autobeat.themes.ThemeColor entryThemeIconColor = null;
        java.lang.String entrySubTitle = null;
        android.view.View.OnClickListener entryOnPurchaseClickedAndroidViewViewOnClickListener = null;
        int entryThemeToolbarIconsColor = 0;
        int entryThemeBackgroundColor = 0;
        boolean entryHasSubTitle = false;
        int entryHasSubTitleViewVISIBLEViewGONE = 0;
        boolean entryHasContextMenu = false;
        java.lang.CharSequence entryTitle = null;
        int entryHasContextMenuViewVISIBLEViewGONE = 0;
        int entrySelectionState = 0;
        int entryIsSelectedSkinAccentSkinEntryTextColor = 0;
        int entryHasImageBackgroundSkinEntryImageBackgroundColorMboundView2AndroidColorTransparent = 0;
        java.lang.String entryPurchasePrice = null;
        com.brilalia.autobeat.themes.ThemeColor entryThemeToolbarBackground = null;
        com.brilalia.autobeat.themes.ThemeColor entryThemeToolbarIcons = null;
        float entryImageScaleFactor = 0f;
        int entryThemeToolbarBackgroundColor = 0;
        int entryThemeNavbarBackgroundColor = 0;
        int entryThemeNavbarTextColor = 0;
        int entryThemeTextColorColor = 0;
        android.view.View.OnClickListener entryOnShowContextClickedAndroidViewViewOnClickListener = null;
        com.brilalia.autobeat.themes.ThemeColor entryThemeNavbarBackground = null;
        boolean entryHasImageBackground = false;
        // A null skin leaves every skin-derived color and font at 0.
        com.brilalia.autobeat.themes.ColorViewModel skin = mSkin;
        com.brilalia.autobeat.themes.ThemeColor entryThemeTextColor = null;
        com.brilalia.autobeat.themes.ThemeColor entryThemeAccent = null;

        // 0x5effL is the union of every mask that reads entry values, including skin bits 0x2 and
        // 0x200 to 0x1000 that decide conditions based on the entry.
        if ((dirtyFlags & 0x5effL) != 0) {


            // The image data is reread when the entry, the skin, the image URL, the icon or the
            // skin iconColor changes, because loadImage takes all of them together.
            if ((dirtyFlags & 0x441bL) != 0) {

                    // With no entry, the URL stays null, the icon stays 0 and the vector flag
                    // stays false, and loadImage still runs with these values.
                    if (entry != null) {
                        // read entry.imageUrl
                        entryImageUrl = entry.getImageUrl();
                        // read entry.icon
                        entryIcon = entry.getIcon();
                        // read entry.requiresVectorIcon
                        entryRequiresVectorIcon = entry.requiresVectorIcon;
                    }
            }
            // Values with no property bit of their own (listeners, theme, price, scale, visibility
            // flags) are reread only when the whole entry is replaced or on a full invalidate.
            if ((dirtyFlags & 0x4001L) != 0) {


                // A null entry leaves every listener local null, so the click listeners are
                // removed from the views.
                if (entry != null) {
                    // The listener is made once and then reused; setValue below points it at the
                    // current entry.
                    if (mEntryOnShowContextClickedAndroidViewViewOnClickListener == null) {
                        mEntryOnShowContextClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns the listener itself when the entry is non-null, so the same
                    // object serves every rebind.
                    entryOnShowContextClickedAndroidViewViewOnClickListener = mEntryOnShowContextClickedAndroidViewViewOnClickListener.setValue(entry);
                    // read entry.showColorPreview
                    entryShowColorPreview = entry.showColorPreview;

                    if (mEntryOnEntryClickedAndroidViewViewOnClickListener == null) {
                        mEntryOnEntryClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    entryOnEntryClickedAndroidViewViewOnClickListener = mEntryOnEntryClickedAndroidViewViewOnClickListener.setValue(entry);
                    // read entry.purchasePrice
                    entryPurchasePrice = entry.purchasePrice;
                    // read entry.theme
                    entryTheme = entry.theme;


                    if (mEntryOnPurchaseClickedAndroidViewViewOnClickListener == null) {
                        mEntryOnPurchaseClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    entryOnPurchaseClickedAndroidViewViewOnClickListener = mEntryOnPurchaseClickedAndroidViewViewOnClickListener.setValue(entry);
                    // read entry.hasSubTitle()
                    entryHasSubTitle = entry.hasSubTitle();
                    // read entry.imageScaleFactor
                    entryImageScaleFactor = entry.imageScaleFactor;
                    // read entry.hasContextMenu()
                    entryHasContextMenu = entry.hasContextMenu();
                }

                    // These branch bits record which side of each condition was taken. Only the
                    // image-background and selection bits are tested later, to decide which skin
                    // value to read.
                    if ((dirtyFlags & 0x4001L) != 0) {
                        if(entryShowColorPreview) {
                            dirtyFlags |= 0x1000000L;
                        }
                        else {
                            dirtyFlags |= 0x800000L;
                        }
                    }

                    if ((dirtyFlags & 0x4001L) != 0) {
                        if(entryHasSubTitle) {
                            dirtyFlags |= 0x100000L;
                        }
                        else {
                            dirtyFlags |= 0x80000L;
                        }
                    }

                    if ((dirtyFlags & 0x4001L) != 0) {
                        if(entryHasContextMenu) {
                            dirtyFlags |= 0x400000L;
                        }
                        else {
                            dirtyFlags |= 0x200000L;
                        }
                    }
                    // read (entry.showColorPreview) ? (View.VISIBLE) : (View.GONE)
                    entryShowColorPreviewViewVISIBLEViewGONE = ((entryShowColorPreview) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read (entry.hasSubTitle()) ? (View.VISIBLE) : (View.GONE)
                    entryHasSubTitleViewVISIBLEViewGONE = ((entryHasSubTitle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read (entry.hasContextMenu()) ? (View.VISIBLE) : (View.GONE)
                    entryHasContextMenuViewVISIBLEViewGONE = ((entryHasContextMenu) ? (android.view.View.VISIBLE) : (android.view.View.GONE));



                    // A missing theme leaves all eight ThemeColor locals null, and their colors
                    // then stay 0.
                    if (entryTheme != null) {
                        // read entryTheme.background
                        entryThemeBackground = entryTheme.background;
                        // read entryTheme.accent
                        entryThemeAccent = entryTheme.accent;
                        // read entryTheme.icon_color
                        entryThemeIconColor = entryTheme.icon_color;
                        // read entryTheme.navbar_text
                        entryThemeNavbarText = entryTheme.navbar_text;
                        // read entryTheme.toolbar_icons
                        entryThemeToolbarIcons = entryTheme.toolbar_icons;
                        // read entryTheme.text_color
                        entryThemeTextColor = entryTheme.text_color;
                        // read entryTheme.toolbar_background
                        entryThemeToolbarBackground = entryTheme.toolbar_background;
                        // read entryTheme.navbar_background
                        entryThemeNavbarBackground = entryTheme.navbar_background;
                    }

                        // Each color is read separately, so a theme that lacks one slot still
                        // shows the others. A missing slot gives color 0, which is transparent
                        // when converted to a drawable.
                        if (entryThemeBackground != null) {
                            // read entryTheme.background.color()
                            entryThemeBackgroundColor = entryThemeBackground.color();
                        }

                        if (entryThemeAccent != null) {
                            // read entryTheme.accent.color()
                            entryThemeAccentColor = entryThemeAccent.color();
                        }

                        if (entryThemeIconColor != null) {
                            // read entryTheme.icon_color.color()
                            entryThemeIconColorColor = entryThemeIconColor.color();
                        }

                        if (entryThemeNavbarText != null) {
                            // read entryTheme.navbar_text.color()
                            entryThemeNavbarTextColor = entryThemeNavbarText.color();
                        }

                        if (entryThemeToolbarIcons != null) {
                            // read entryTheme.toolbar_icons.color()
                            entryThemeToolbarIconsColor = entryThemeToolbarIcons.color();
                        }

                        if (entryThemeTextColor != null) {
                            // read entryTheme.text_color.color()
                            entryThemeTextColorColor = entryThemeTextColor.color();
                        }

                        if (entryThemeToolbarBackground != null) {
                            // read entryTheme.toolbar_background.color()
                            entryThemeToolbarBackgroundColor = entryThemeToolbarBackground.color();
                        }

                        if (entryThemeNavbarBackground != null) {
                            // read entryTheme.navbar_background.color()
                            entryThemeNavbarBackgroundColor = entryThemeNavbarBackground.color();
                        }
            }
            // The selection state is reread on a new entry or on a BR.selectionState change (0x4).
            if ((dirtyFlags & 0x4005L) != 0) {


                if (entry != null) {
                    // read entry.selectionState
                    entrySelectionState = entry.getSelectionState();
                }
            }
            // isSelected is reread when the entry, the skin, the accent or entryTextColor changes,
            // because it chooses between those two skin colors for the title.
            if ((dirtyFlags & 0x5803L) != 0) {


                    if (entry != null) {
                        // read entry.isSelected
                        entryIsSelected = entry.isSelected();
                    }
                // The branch bit tells the skin phase which color to read: 0x10000 for the accent,
                // 0x8000 for entryTextColor.
                if((dirtyFlags & 0x5803L) != 0) {
                    if(entryIsSelected) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
            // Purchasability depends on the whole entry or on its own bit 0x80.
            if ((dirtyFlags & 0x4081L) != 0) {


                if (entry != null) {
                    // read entry.isPurchasable
                    entryIsPurchasable = entry.getIsPurchasable();
                }
                // Bits 0x40000 and 0x20000 are recorded but no later block tests them. Visibility
                // is computed directly below.
                if((dirtyFlags & 0x4081L) != 0) {
                    if(entryIsPurchasable) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                    // read (entry.isPurchasable) ? (View.VISIBLE) : (View.GONE)
                    entryIsPurchasableViewVISIBLEViewGONE = ((entryIsPurchasable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x4041L) != 0) {


                if (entry != null) {
                    // read entry.subTitle
                    entrySubTitle = entry.getSubTitle();
                }
            }
            if ((dirtyFlags & 0x4021L) != 0) {


                if (entry != null) {
                    // read entry.title
                    entryTitle = entry.getTitle();
                }
            }
            // Whether the image has a background is reread when the entry, the skin or the skin
            // entryImageBackgroundColor changes.
            if ((dirtyFlags & 0x4203L) != 0) {


                if (entry != null) {
                    // read entry.hasImageBackground
                    entryHasImageBackground = entry.hasImageBackground();
                }
                // Only the true side, 0x4000000, leads to reading the skin color. The false side
                // uses the transparent resource.
                if((dirtyFlags & 0x4203L) != 0) {
                    if(entryHasImageBackground) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
            }
        }
        // 0x751bL is the union of the masks for the skin reads that do not depend on a condition.
        if ((dirtyFlags & 0x751bL) != 0) {


            // The row background follows a skin swap (0x2) or an entryBackground change (0x100).
            if ((dirtyFlags & 0x4102L) != 0) {

                    if (skin != null) {
                        // read skin.entryBackground
                        skinEntryBackground = skin.getEntryBackground();
                    }
            }
            if ((dirtyFlags & 0x6002L) != 0) {

                    if (skin != null) {
                        // read skin.font
                        skinFont = skin.getFont();
                    }
            }
            // iconColor uses the image mask 0x441b, so the icon tint and loadImage always see the
            // same color.
            if ((dirtyFlags & 0x441bL) != 0) {

                    if (skin != null) {
                        // read skin.iconColor
                        skinIconColor = skin.getIconColor();
                    }
            }
            if ((dirtyFlags & 0x5002L) != 0) {

                    if (skin != null) {
                        // read skin.entryTextColor
                        skinEntryTextColor = skin.getEntryTextColor();
                    }
            }
        }
        // The skin reads that depend on a condition run only when the first phase set the matching
        // branch bit.
        if ((dirtyFlags & 0x4018000L) != 0) {


            // skin.entryImageBackgroundColor is read only for entries that have an image
            // background.
            if ((dirtyFlags & 0x4000000L) != 0) {

                    if (skin != null) {
                        // read skin.entryImageBackgroundColor
                        skinEntryImageBackgroundColor = skin.getEntryImageBackgroundColor();
                    }
            }
            if ((dirtyFlags & 0x10000L) != 0) {

                    if (skin != null) {
                        // read skin.accent
                        skinAccent = skin.getAccent();
                    }
            }
            // This reread covers the case where only the entry changed (0x1) and it is not
            // selected. Mask 0x5002 did not match then, but the title still needs entryTextColor.
            if ((dirtyFlags & 0x8000L) != 0) {

                    if (skin != null) {
                        // read skin.entryTextColor
                        skinEntryTextColor = skin.getEntryTextColor();
                    }
            }
        }
        // Picks the title color; when not selected, this is the same entryTextColor used for the
        // subtitle and the button.
        if ((dirtyFlags & 0x5803L) != 0) {


                // read isSelected ? skin.accent : skin.entryTextColor
                entryIsSelectedSkinAccentSkinEntryTextColor = ((entryIsSelected) ? (skinAccent) : (skinEntryTextColor));
        }
        // With no image background, the color comes from the transparent color resource, resolved
        // through the frame view's context.
        if ((dirtyFlags & 0x4203L) != 0) {


                // read (hasImageBackground) ? (skin.entryImageBackgroundColor) : (@android:color/transparent)
                entryHasImageBackgroundSkinEntryImageBackgroundColorMboundView2AndroidColorTransparent = ((entryHasImageBackground) ? (skinEntryImageBackgroundColor) : (getColorFromResource(mboundView2, R.color.transparent)));
        }
        // Writes everything that was reread only on a whole-entry change: listeners, visibility,
        // swatch colors, price and image scale.
        if ((dirtyFlags & 0x4001L) != 0) {

            this.iconView.setOnClickListener(entryOnShowContextClickedAndroidViewViewOnClickListener);
            this.iconView.setVisibility(entryHasContextMenuViewVISIBLEViewGONE);
            this.mboundView0.setOnClickListener(entryOnEntryClickedAndroidViewViewOnClickListener);
            // Each swatch gets a drawable built from the plain color int, so a missing theme color
            // of 0 makes the swatch transparent.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView10, android.databinding.adapters.Converters.convertColorToDrawable(entryThemeTextColorColor));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView11, android.databinding.adapters.Converters.convertColorToDrawable(entryThemeAccentColor));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView12, android.databinding.adapters.Converters.convertColorToDrawable(entryThemeIconColorColor));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView13, android.databinding.adapters.Converters.convertColorToDrawable(entryThemeToolbarBackgroundColor));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView14, android.databinding.adapters.Converters.convertColorToDrawable(entryThemeToolbarIconsColor));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView15, android.databinding.adapters.Converters.convertColorToDrawable(entryThemeNavbarBackgroundColor));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView16, android.databinding.adapters.Converters.convertColorToDrawable(entryThemeNavbarTextColor));
            this.mboundView5.setVisibility(entryHasSubTitleViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, entryPurchasePrice);
            this.mboundView6.setOnClickListener(entryOnPurchaseClickedAndroidViewViewOnClickListener);
            this.mboundView8.setVisibility(entryShowColorPreviewViewVISIBLEViewGONE);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView9, android.databinding.adapters.Converters.convertColorToDrawable(entryThemeBackgroundColor));
            // setScaleX and setScaleY exist only from API 11 on. On older devices the image stays
            // at its default scale.
            if(getBuildSdkInt() >= 11) {

                    this.imageHolder.setScaleX(entryImageScaleFactor);
                    this.imageHolder.setScaleY(entryImageScaleFactor);
            }
        }
        // The tint follows a skin swap or an iconColor change. setImageTintList needs API 21, so
        // older devices show the icon untinted.
        if ((dirtyFlags & 0x4402L) != 0) {
            // api target 21

            if(getBuildSdkInt() >= 21) {

                    this.iconView.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(skinIconColor));
            }
        }
        // Every input to loadImage has been read under the same mask, so the image is reloaded
        // whenever any one of them changes.
        if ((dirtyFlags & 0x441bL) != 0) {

                com.brilalia.autobeat.viewmodel.ListEntry.loadImage(this.imageHolder, entryImageUrl, entryIcon, skinIconColor, entryRequiresVectorIcon);
        }
        // Only the skin decides the row background, so a new entry does not rewrite it.
        if ((dirtyFlags & 0x4102L) != 0) {

                android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, android.databinding.adapters.Converters.convertColorToDrawable(skinEntryBackground));
        }
        // The activated state is written on a new entry or on a selectionState change.
        if ((dirtyFlags & 0x4005L) != 0) {

                com.brilalia.autobeat.viewmodel.ListEntry.setActivated(this.mboundView1, entrySelectionState);
        }
        // The frame color is written under the same mask that chose it, so the chosen value and
        // the write always line up.
        if ((dirtyFlags & 0x4203L) != 0) {

                android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, android.databinding.adapters.Converters.convertColorToDrawable(entryHasImageBackgroundSkinEntryImageBackgroundColorMboundView2AndroidColorTransparent));
        }
        // Title text is set through the adapter; a null entry gives null text.
        if ((dirtyFlags & 0x4021L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, entryTitle);
        }
        // The title color is written separately from the text, so a selection or skin color change
        // does not rewrite the text.
        if ((dirtyFlags & 0x5803L) != 0) {

                this.mboundView4.setTextColor(entryIsSelectedSkinAccentSkinEntryTextColor);
        }
        // One font value is applied to the title, the subtitle and the button together.
        if ((dirtyFlags & 0x6002L) != 0) {

                com.brilalia.autobeat.themes.ColorViewModel.setFont(this.mboundView4, skinFont);
                com.brilalia.autobeat.themes.ColorViewModel.setFont(this.mboundView5, skinFont);
                com.brilalia.autobeat.themes.ColorViewModel.setFont(this.mboundView6, skinFont);
        }
        // The text watchers are attached only on a full invalidate. They stay on the views, so a
        // normal rebind does not add them again.
        if ((dirtyFlags & 0x4000L) != 0) {

            // Only the after-change listener is passed, so two-way updates fire after each edit;
            // the three nulls skip the other callbacks.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
        }
        // The subtitle text follows a new entry or a subTitle change (0x40).
        if ((dirtyFlags & 0x4041L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, entrySubTitle);
        }
        // The subtitle and the button share the skin entryTextColor; the title uses the
        // selection-based color instead.
        if ((dirtyFlags & 0x5002L) != 0) {

                this.mboundView5.setTextColor(skinEntryTextColor);
                this.mboundView6.setTextColor(skinEntryTextColor);
        }
        // The button is shown only for purchasable entries. The price text itself is written in
        // the 0x4001 block.
        if ((dirtyFlags & 0x4081L) != 0) {

                this.mboundView6.setVisibility(entryIsPurchasableViewVISIBLEViewGONE);
        }
    }

    /**
     * Inflates through DataBindingUtil with the default component; this returns an instance only
     * when the layout is recycler_entry_theme.
     */
    @NonNull
    public static RecyclerEntryThemeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil finds or creates the binding for the inflated root. The cast assumes that it
     * produces this class for this layout.
     */
    @NonNull
    public static RecyclerEntryThemeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is true the view is added to root; the binding refers to the layout's
        // own root view either way.
        return (RecyclerEntryThemeBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.recycler_entry_theme, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecyclerEntryThemeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and does not attach, so the caller must add the returned root view
     * to a parent.
     */
    @NonNull
    public static RecyclerEntryThemeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent means layout params from the XML root are not applied until the caller
        // adds the view.
        return bind(inflater.inflate(R.layout.recycler_entry_theme, null, false), bindingComponent);
    }
    @NonNull
    public static RecyclerEntryThemeBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Builds a binding around an already inflated view. The constructor maps the views and forces
     * a full bind.
     */
    @NonNull
    public static RecyclerEntryThemeBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag written into the layout's root marks this layout; any other view is rejected
        // with a RuntimeException showing the tag found.
        if (!"layout/recycler_entry_theme_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecyclerEntryThemeBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The entry that the next click is sent to; setValue replaces it on each rebind.
         */
        private com.brilalia.autobeat.viewmodel.ThemeEntry value;
        /**
         * Returning null for a null entry lets the caller pass the result straight to
         * setOnClickListener, which then removes the listener.
         */
        public OnClickListenerImpl setValue(com.brilalia.autobeat.viewmodel.ThemeEntry value) {
            this.value = value;
            // The same shape is used in OnClickListenerImpl1 and OnClickListenerImpl2.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed on, so the entry gets the icon view that was tapped.
            this.value.onShowContextClicked(arg0); 
        }
    }
    /**
     * Sends row clicks on mboundView0 to the entry's onEntryClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.brilalia.autobeat.viewmodel.ThemeEntry value;
        public OnClickListenerImpl1 setValue(com.brilalia.autobeat.viewmodel.ThemeEntry value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onEntryClicked(arg0); 
        }
    }
    /**
     * Sends purchase-button clicks on mboundView6 to the entry's onPurchaseClicked.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.brilalia.autobeat.viewmodel.ThemeEntry value;
        public OnClickListenerImpl2 setValue(com.brilalia.autobeat.viewmodel.ThemeEntry value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPurchaseClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
