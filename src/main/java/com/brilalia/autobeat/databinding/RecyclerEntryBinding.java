/*
 * Binds one list row's seven views to three observable inputs: a ListEntry, a SettingsModel and a
 * ColorViewModel. Setters and property-change callbacks only OR bits into mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits, calls only the getters whose inputs
 * changed, and writes only the affected views. Bits 0x1 to 0x2000 mark inputs and single
 * properties, 0x4000 marks a full refresh, and higher bits record which side of each conditional
 * expression was taken during one pass. The static inflate and bind methods create instances, and
 * OnClickListenerImpl forwards icon clicks to the current entry.
 */
package com.brilalia.autobeat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.model.SettingsModel;
import com.brilalia.autobeat.themes.ColorViewModel;
import com.brilalia.autobeat.viewmodel.ListEntry;

/**
 * Holds direct references to the row's views so callers can reach them without lookups; all access
 * to mDirtyFlags is synchronized on this instance.
 */
public class RecyclerEntryBinding extends ViewDataBinding  {

    /**
     * Both are null because the layout has no included layouts and no views fetched only by id, so
     * mapBindings locates every view through its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final ImageView iconView;
    public final FrameLayout imageFrame;
    public final ImageView imageHolder;
    /**
     * The root frame and its inner constraint layout stay private because only executeBindings
     * writes to them (background and activated state).
     */
    private final FrameLayout mboundView0;
    private final ConstraintLayout mboundView1;
    public final TextView subtitleText;
    public final TextView titleText;
    // variables
    private SettingsModel mSettings;
    private ListEntry mEntry;
    private ColorViewModel mSkin;
    // listeners
    private OnClickListenerImpl mEntryOnShowContextClickedAndroidViewViewOnClickListener;

    /**
     * Expects root to be an inflated recycler_entry view; the bind method checks its tag before
     * calling here.
     */
    public RecyclerEntryBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable inputs; their local ids 0, 1 and 2 are the ones used
        // by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        // The array has seven slots, one per bound view, and each view's tag is cleared after the
        // view is taken.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.iconView = (ImageView) bindings[6];
        this.iconView.setTag(null);
        this.imageFrame = (FrameLayout) bindings[2];
        this.imageFrame.setTag(null);
        this.imageHolder = (ImageView) bindings[3];
        this.imageHolder.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.subtitleText = (TextView) bindings[5];
        this.subtitleText.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        // Stores this binding on the root view so it can later be found from that view;
        // invalidateAll must come after all view fields are assigned, because the rebind it
        // schedules writes to them.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * The initializer runs right after the superclass constructor, and the constructor's
     * invalidateAll then replaces -1 with 0x4000, so the first pass sees only the full-refresh
     * bit.
     */
    private long mDirtyFlags = -1L;

    /**
     * Sets only bit 0x4000; every mask in executeBindings that tests incoming bits includes
     * 0x4000, so the next pass rereads all inputs and writes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 16384L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit, including the full-refresh bit, is still waiting for
     * executeBindings to clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a generic variable id to the typed setter; the cast throws ClassCastException if
     * an object of the wrong type is passed for a known id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (BR.settings == variableId) {
                setSettings((SettingsModel) variable);
            }
            else if (BR.entry == variableId) {
                setEntry((ListEntry) variable);
            }
            else if (BR.skin == variableId) {
                setSkin((ColorViewModel) variable);
            }
            else {
                // Unknown ids leave the binding untouched and return false, so the caller can tell
                // the variable does not belong to this layout.
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Each setter follows the same order: register for property changes under its local id, store
     * the value, mark its input bit, announce the change, then request a rebind. A null value is
     * stored as is, and executeBindings then skips that input's getters and uses defaults.
     */
    public void setSettings(SettingsModel Settings) {
        // Replaces whatever object was previously observed under id 0, so property changes from an
        // earlier SettingsModel no longer reach onFieldChange.
        updateRegistration(0, Settings);
        this.mSettings = Settings;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.settings);
        super.requestRebind();
    }
    public SettingsModel getSettings() {
        return mSettings;
    }
    /**
     * Bit 0x2 alone matches every entry-dependent mask, so assigning a new entry rewrites all
     * views that read from it.
     */
    public void setEntry(ListEntry Entry) {
        updateRegistration(1, Entry);
        this.mEntry = Entry;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.entry);
        super.requestRebind();
    }
    public ListEntry getEntry() {
        return mEntry;
    }
    /**
     * Bit 0x4 matches every skin-dependent mask, so swapping the skin recolors the whole row.
     */
    public void setSkin(ColorViewModel Skin) {
        updateRegistration(2, Skin);
        this.mSkin = Skin;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.skin);
        super.requestRebind();
    }
    public ColorViewModel getSkin() {
        return mSkin;
    }

    /**
     * Called when an observed input raises a property change; localFieldId selects the input and
     * fieldId the property. Returning true means a dirty bit was set and a rebind is needed, while
     * unknown ids return false and cause no work.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSettings((SettingsModel) object, fieldId);
            case 1 :
                return onChangeEntry((ListEntry) object, fieldId);
            case 2 :
                return onChangeSkin((ColorViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all marks settings dirty; a change reported under any narrower property id returns
     * false and is not rebound.
     */
    private boolean onChangeSettings(SettingsModel Settings, int fieldId) {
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
     * Each entry property maps to its own bit, so only the views using it are rewritten. For
     * example, a title change sets 0x40, which matches only the 0x4042 write mask, so
     * executeBindings rereads getTitle and updates titleText alone.
     */
    private boolean onChangeEntry(ListEntry Entry, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.icon: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.imageUrl: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // Bit 0x8 feeds only the inner layout's activated state (mask 0x400a); the title color
            // follows isSelected, which sits under mask 0x5806 and is reread on a whole-entry or
            // skin change.
            case BR.selectionState: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.subTitle: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case BR.title: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Skin properties map to separate bits. For example, a font change sets 0x2000, which matches
     * only mask 0x6004 and reapplies the title font.
     */
    private boolean onChangeSkin(ColorViewModel Skin, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // Accent matters only for the title color of a selected entry, through mask 0x5806.
            case BR.accent: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case BR.entryBackground: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case BR.entryImageBackgroundColor: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case BR.entryTextColor: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            case BR.font: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            case BR.iconColor: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs a pending rebind in three phases: read changed inputs into locals, resolve conditional
     * expressions, then write only the views whose mask matches.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a change that arrives while views are
        // being written sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String entryImageUrl = null;
        int entrySelectionState = 0;
        int skinEntryBackground = 0;
        View.OnClickListener entryOnShowContextClickedAndroidViewViewOnClickListener = null;
        int skinIconColor = 0;
        int entryHasImageBackgroundSkinEntryImageBackgroundColorSkinNoBackground = 0;
        boolean entryHasContextMenu = false;
        boolean entryIsSelected = false;
        CharSequence entryTitle = null;
        boolean entryRequiresVectorIcon = false;
        boolean entryHasImageBackground = false;
        int entryHasSubTitleViewVISIBLEViewGONE = 0;
        String entrySubTitle = null;
        boolean entryHasSubTitle = false;
        float entryImageScaleFactor = 0.0f;
        int settingsShowEntryImagesBooleanTrueEntryRequiresVectorIconViewVISIBLEViewGONE = 0;
        int entryIsSelectedSkinAccentSkinEntryTextColor = 0;
        boolean settingsShowEntryImages = false;
        int entryHasContextMenuViewVISIBLEViewGONE = 0;
        int skinEntryTextColor = 0;
        int entryIcon = 0;
        int skinFont = 0;
        int skinEntryImageBackgroundColor = 0;
        int skinNoBackground = 0;
        int skinAccent = 0;
        // Inputs are copied to locals once, so every read in this pass sees the same objects even
        // if a setter runs meanwhile.
        ListEntry entry = mEntry;
        SettingsModel settings = mSettings;
        ColorViewModel skin = mSkin;

        // Settings is read when settings, entry or a full refresh is dirty; the result sets
        // 0x100000 or 0x80000 to record which side of showEntryImages ? true : requiresVectorIcon
        // applies.
        if ((dirtyFlags & 0x4003L) != 0) {
            if (settings != null) {
                settingsShowEntryImages = settings.getShowEntryImages();
            }
            if((dirtyFlags & 0x4003L) != 0) {
                if(settingsShowEntryImages) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
        }
        // Gate for every entry read; 0x5efe covers the entry bits plus the skin bits whose
        // expressions also read the entry.
        if ((dirtyFlags & 0x5efeL) != 0) {
            // Image URL, icon and the vector flag are read together because loadImage needs all of
            // them plus the skin's icon color.
            if ((dirtyFlags & 0x4436L) != 0 && entry != null) {
                    entryImageUrl = entry.getImageUrl();
                    entryIcon = entry.getIcon();
                    entryRequiresVectorIcon = entry.requiresVectorIcon;
            }
            // Whole-entry change only: the listener, the subtitle and context-menu flags and the
            // scale factor have no property bits of their own.
            if ((dirtyFlags & 0x4002L) != 0) {
                if(entry != null) {
                    OnClickListenerImpl tempEntryOnShowContextClickedAndroidViewViewOnClickListener = mEntryOnShowContextClickedAndroidViewViewOnClickListener;
                        if(tempEntryOnShowContextClickedAndroidViewViewOnClickListener == null) {
                            // One listener instance is created on first use and reused across
                            // rebinds; setValue points it at the current entry.
                            mEntryOnShowContextClickedAndroidViewViewOnClickListener = tempEntryOnShowContextClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        entryOnShowContextClickedAndroidViewViewOnClickListener = tempEntryOnShowContextClickedAndroidViewViewOnClickListener.setValue(entry);
                        entryHasSubTitle = entry.hasSubTitle();
                        entryImageScaleFactor = entry.imageScaleFactor;
                        entryHasContextMenu = entry.hasContextMenu();
                }
                if((dirtyFlags & 0x4002L) != 0) {
                    if(entryHasSubTitle) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                if((dirtyFlags & 0x4002L) != 0) {
                    if(entryHasContextMenu) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                    // With a null entry both flags stay false, so the subtitle and the icon become
                    // GONE and the icon gets no click listener.
                    entryHasSubTitleViewVISIBLEViewGONE = entryHasSubTitle ? View.VISIBLE : View.GONE;
                    entryHasContextMenuViewVISIBLEViewGONE = entryHasContextMenu ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x400aL) != 0 && entry != null) {
                    entrySelectionState = entry.getSelectionState();
            }
            // isSelected chooses between the accent and the entry text color; 0x10000 or 0x8000
            // records which of the two must be read from the skin below.
            if ((dirtyFlags & 0x5806L) != 0) {
                    if (entry != null) {
                        entryIsSelected = entry.isSelected();
                    }
                    if((dirtyFlags & 0x5806L) != 0) {
                        if(entryIsSelected) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
            }
            if ((dirtyFlags & 0x4082L) != 0 && entry != null) {
                    entrySubTitle = entry.getSubTitle();
            }
            if ((dirtyFlags & 0x4042L) != 0 && entry != null) {
                    entryTitle = entry.getTitle();
            }
            // hasImageBackground chooses between the skin's image-background color (0x400000) and
            // its noBackground field (0x200000).
            if ((dirtyFlags & 0x4206L) != 0) {
                    if (entry != null) {
                        entryHasImageBackground = entry.hasImageBackground();
                    }
                    if((dirtyFlags & 0x4206L) != 0) {
                        if(entryHasImageBackground) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }
            }
        }
        // Skin values that do not depend on a branch; the icon color is also read under the image
        // mask because loadImage tints with it.
        if ((dirtyFlags & 0x7536L) != 0) {
            if ((dirtyFlags & 0x4104L) != 0 && skin != null) {
                    skinEntryBackground = skin.getEntryBackground();
            }
            if ((dirtyFlags & 0x6004L) != 0 && skin != null) {
                    skinFont = skin.getFont();
            }
            if ((dirtyFlags & 0x4436L) != 0 && skin != null) {
                    skinIconColor = skin.getIconColor();
            }
            if((dirtyFlags & 0x5004L) != 0 && skin != null) {
                        skinEntryTextColor = skin.getEntryTextColor();
            }
        }
        // When showEntryImages is false (0x80000), the vector flag decides visibility, so it is
        // read here too; the earlier read happens only under mask 0x4436, which a settings-only
        // change (0x1) does not match.
        if ((dirtyFlags & 0x80000L) != 0 && entry != null) {
                entryRequiresVectorIcon = entry.requiresVectorIcon;
        }
        // Reads only the skin value on the branch actually taken; for example, a selected entry
        // sets 0x10000 and only getAccent is called.
        if ((dirtyFlags & 0x618000L) != 0) {
            if ((dirtyFlags & 0x400000L) != 0 && skin != null) {
                    skinEntryImageBackgroundColor = skin.getEntryImageBackgroundColor();
            }
            if ((dirtyFlags & 0x200000L) != 0 && skin != null) {
                    skinNoBackground = skin.noBackground;
            }
            if ((dirtyFlags & 0x10000L) != 0 && skin != null) {
                    skinAccent = skin.getAccent();
            }
            if((dirtyFlags & 0x8000L) != 0 && skin != null) {
                        skinEntryTextColor = skin.getEntryTextColor();
            }
        }
        // Selected entries get the accent color on the title; others get the normal entry text
        // color.
        if ((dirtyFlags & 0x5806L) != 0) {
                entryIsSelectedSkinAccentSkinEntryTextColor = entryIsSelected ? skinAccent : skinEntryTextColor;
        }
        if ((dirtyFlags & 0x4003L) != 0) {
                // The frame is visible when images are enabled; otherwise it shows only for
                // entries needing a vector icon. For example, showEntryImages false with
                // requiresVectorIcon true gives VISIBLE.
                boolean settingsShowEntryImagesBooleanTrueEntryRequiresVectorIcon = settingsShowEntryImages ? true : entryRequiresVectorIcon;
                if((dirtyFlags & 0x4003L) != 0) {
                    if(settingsShowEntryImagesBooleanTrueEntryRequiresVectorIcon) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                settingsShowEntryImagesBooleanTrueEntryRequiresVectorIconViewVISIBLEViewGONE = settingsShowEntryImagesBooleanTrueEntryRequiresVectorIcon ? View.VISIBLE : View.GONE;
        }
        // With a null skin both candidates stay 0, so the frame background gets color 0.
        if ((dirtyFlags & 0x4206L) != 0) {
                entryHasImageBackgroundSkinEntryImageBackgroundColorSkinNoBackground = entryHasImageBackground ? skinEntryImageBackgroundColor : skinNoBackground;
        }
        // Write phase: each block repeats a mask from the read phase, so a view is touched only
        // when an input it depends on changed.
        if ((dirtyFlags & 0x4002L) != 0) {
            this.iconView.setOnClickListener(entryOnShowContextClickedAndroidViewViewOnClickListener);
                this.iconView.setVisibility(entryHasContextMenuViewVISIBLEViewGONE);
                this.subtitleText.setVisibility(entryHasSubTitleViewVISIBLEViewGONE);
            // setScaleX and setScaleY exist from API 11; on older builds the scale factor is not
            // applied.
            if(getBuildSdkInt() >= 11) {

                    this.imageHolder.setScaleX(entryImageScaleFactor);
                    this.imageHolder.setScaleY(entryImageScaleFactor);
            }
        }
        if ((dirtyFlags & 0x4404L) != 0) {
            // setImageTintList requires API 21; below that the icon is not tinted by this binding.
            if(getBuildSdkInt() >= 21) {

                    this.iconView.setImageTintList(Converters.convertColorToColorStateList(skinIconColor));
            }
        }
        if ((dirtyFlags & 0x4206L) != 0) {
            ViewBindingAdapter.setBackground(this.imageFrame, Converters.convertColorToDrawable(entryHasImageBackgroundSkinEntryImageBackgroundColorSkinNoBackground));
        }
        if ((dirtyFlags & 0x4003L) != 0) {
            this.imageFrame.setVisibility(settingsShowEntryImagesBooleanTrueEntryRequiresVectorIconViewVISIBLEViewGONE);
        }
        // Reloads the image whenever the URL, icon, vector flag or icon color may have changed;
        // loadImage receives all of them even if only one changed.
        if ((dirtyFlags & 0x4436L) != 0) {
            ListEntry.loadImage(this.imageHolder, entryImageUrl, entryIcon, skinIconColor, entryRequiresVectorIcon);
        }
        if ((dirtyFlags & 0x4104L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(skinEntryBackground));
        }
        // The entry's selection state is applied to the inner layout through
        // ListEntry.setActivated.
        if ((dirtyFlags & 0x400aL) != 0) {
            ListEntry.setActivated(this.mboundView1, entrySelectionState);
        }
        if ((dirtyFlags & 0x4082L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, entrySubTitle);
        }
        if ((dirtyFlags & 0x5004L) != 0) {
            this.subtitleText.setTextColor(skinEntryTextColor);
        }
        if ((dirtyFlags & 0x4042L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, entryTitle);
        }
        if ((dirtyFlags & 0x5806L) != 0) {
            this.titleText.setTextColor(entryIsSelectedSkinAccentSkinEntryTextColor);
        }
        // The font is applied to the title only; the subtitle's typeface is not set here.
        if ((dirtyFlags & 0x6004L) != 0) {
            ColorViewModel.setFont(this.titleText, skinFont);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The entry whose onShowContextClicked handles the click; each setValue replaces it.
         */
        private ListEntry value;
        /**
         * Returns null for a null entry so the caller installs no listener; otherwise returns
         * this.
         */
        public OnClickListenerImpl setValue(ListEntry value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Passes the clicked view on to the current entry's handler.
            this.value.onShowContextClicked(arg0); 
        }
    }
    /**
     * Inflation helpers; the variants without a component use the default one from
     * DataBindingUtil.
     */
    public static RecyclerEntryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerEntryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RecyclerEntryBinding>inflate(inflater, R.layout.recycler_entry, root, attachToRoot, bindingComponent);
    }
    public static RecyclerEntryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerEntryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container's layout params are applied; bind then checks
        // the root tag.
        return bind(inflater.inflate(R.layout.recycler_entry, null, false), bindingComponent);
    }
    public static RecyclerEntryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerEntryBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must match the layout's binding tag; otherwise the view did not come from
        // recycler_entry, and a RuntimeException naming the tag is thrown.
        if (!"layout/recycler_entry_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecyclerEntryBinding(bindingComponent, view);
    }
}
