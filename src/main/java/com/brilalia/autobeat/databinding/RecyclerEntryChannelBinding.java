/*
 * Keeps the views of one channel list row in step with three observable sources: a ListEntry for
 * the row's content, a SettingsModel for whether entry images show, and a ColorViewModel for
 * colours. Setters and change callbacks only OR bits into a shared dirty mask under a lock and ask
 * for a rebind. executeBindings later takes that mask, reads only the values whose bits are set,
 * and pushes them into the views. Conditional expressions also record which branch they took in
 * high mask bits, so values needed only on one branch are read only when that branch applies.
 */
package com.brilalia.autobeat.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.model.SettingsModel;
import com.brilalia.autobeat.themes.ColorViewModel;
import com.brilalia.autobeat.viewmodel.ListEntry;

/**
 * Bit map of mDirtyFlags: 0x1 settings, 0x2 entry, 0x4 skin; entry fields 0x8 selectionState, 0x10
 * icon, 0x20 imageUrl, 0x40 title, 0x80 subTitle, 0x100 hasActionButton, 0x200 actionButtonText;
 * skin fields 0x400 entryBackground, 0x800 entryImageBackgroundColor, 0x1000 iconColor, 0x2000
 * accent, 0x4000 entryTextColor; 0x8000 full invalidation. Bits from 0x10000 up are branch markers
 * set only inside executeBindings.
 */
public class RecyclerEntryChannelBinding extends ViewDataBinding {
    /**
     * Null because the layout pulls in no included sub-layouts for mapBindings to resolve.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag, keyed by id to their slot in the array
     * mapBindings returns.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 10 is the last of the 11 slots; this view is only exposed and never gets a binding
        // tag cleared in the constructor.
        sViewsWithIds.put(R.id.linearLayout, 10);
    }
    // views
    public final LinearLayout actionButton;
    public final ImageView actionIcon;
    public final TextView actionName;
    public final ImageView iconView;
    public final FrameLayout imageFrame;
    public final ImageView imageHolder;
    public final LinearLayout linearLayout;
    /**
     * The root FrameLayout; it takes the skin's entryBackground colour as its background.
     */
    private final FrameLayout mboundView0;
    /**
     * Receives the entry's selectionState through ListEntry.setActivated.
     */
    private final ConstraintLayout mboundView1;
    public final TextView subtitleText;
    public final TextView titleText;
    // variables
    private ListEntry mEntry;
    private SettingsModel mSettings;
    private ColorViewModel mSkin;
    // listeners
    private OnClickListenerImpl mEntryOnShowContextClickedAndroidViewViewOnClickListener;
    /**
     * Both listener fields are created once and reused, with setValue swapping in the current
     * entry on each bind.
     */
    private OnClickListenerImpl1 mEntryOnActionClickedAndroidViewViewOnClickListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll call then replaces it with just
     * the full-invalidation bit.
     */
    private long mDirtyFlags = -1L;

    /**
     * Resolves the inflated views into fields, then schedules the first full bind.
     */
    public RecyclerEntryChannelBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable slots, matching the registration ids 0, 1 and 2 used
        // by the three setters.
        super(bindingComponent, root, 3);
        // Walks the view tree and places each tagged view at its slot, 11 slots in all.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.actionButton = (LinearLayout) bindings[6];
        this.actionButton.setTag(null);
        this.actionIcon = (ImageView) bindings[7];
        this.actionIcon.setTag(null);
        this.actionName = (TextView) bindings[8];
        this.actionName.setTag(null);
        this.iconView = (ImageView) bindings[9];
        this.iconView.setTag(null);
        this.imageFrame = (FrameLayout) bindings[2];
        this.imageFrame.setTag(null);
        this.imageHolder = (ImageView) bindings[3];
        this.imageHolder.setTag(null);
        // No setTag(null) here, unlike the others, because this view is located by id, not by a
        // binding tag.
        this.linearLayout = (LinearLayout) bindings[10];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.subtitleText = (TextView) bindings[5];
        this.subtitleText.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        // Stores this binding on the root so the binding can later be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the mask to exactly 0x8000 rather than ORing it in; every test in executeBindings
     * includes 0x8000, so the next pass rewrites all bound views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * Any set bit, from a setter, a field change or invalidateAll, means a bind is still owed.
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
     * Lets generic code set a variable by its BR id; returns false for ids this layout does not
     * declare, and the casts throw ClassCastException if the object has the wrong type.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.entry :
                setEntry((ListEntry) variable);
                break;
            case BR.settings :
                setSettings((SettingsModel) variable);
                break;
            case BR.skin :
                setSkin((ColorViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registering slot 0 makes later property changes on the SettingsModel reach onFieldChange
     * with localFieldId 0.
     */
    public void setSettings(SettingsModel Settings) {
        // Passing null unregisters the slot; executeBindings then treats showEntryImages as false.
        updateRegistration(0, Settings);
        this.mSettings = Settings;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.settings);
        // The rebind is requested, not run, so several setter calls in a row collapse into one
        // executeBindings pass.
        super.requestRebind();
    }
    public SettingsModel getSettings() {
        return mSettings;
    }
    /**
     * Slot 1; a new entry sets 0x2, which every entry-dependent mask includes, so all entry-driven
     * views refresh.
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
     * Slot 2; a new skin sets 0x4, which reaches every colour-dependent mask.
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
     * Routes a change from observable slot 0, 1 or 2 to its handler; the return value reports
     * whether the change dirtied anything.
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
     * Only a whole-object change counts here, so any specific settings property change is ignored
     * and returns false.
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
     * Maps each observed entry property to its own bit so only the views using it are rebound; for
     * example a title change sets 0x40, which the title read at 0x8042 and the titleText write
     * test match, but no other test in executeBindings except the broad 0xfbfe guard.
     */
    private boolean onChangeEntry(ListEntry Entry, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Properties not listed, such as requiresVectorIcon or the has...() methods, never
            // raise a bit of their own; their values refresh only through the whole-entry bit 0x2
            // or a listed property's bit.
            case BR.actionButtonText: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case BR.hasActionButton: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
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
     * Skin properties map to 0x400 through 0x4000; accent, 0x2000, only reaches the title colour
     * mask 0xe006.
     */
    private boolean onChangeSkin(ColorViewModel Skin, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.accent: {
                synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            case BR.entryBackground: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case BR.entryImageBackgroundColor: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case BR.entryTextColor: {
                synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
            case BR.iconColor: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs on the rebind request; reads happen first into locals, then view writes happen at the
     * end, each guarded by the mask of inputs it depends on.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under the lock, so a change arriving while this pass
            // runs sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entryImageUrl = null;
        int entryHasSubTitleViewVISIBLEViewGONE = 0;
        int entryHasImageBackgroundSkinEntryImageBackgroundColorSkinNoBackground = 0;
        android.view.View.OnClickListener entryOnShowContextClickedAndroidViewViewOnClickListener = null;
        float entryImageScaleFactor = 0;
        java.lang.CharSequence entryActionButtonText = null;
        java.lang.String entrySubTitle = null;
        boolean entryRequiresVectorIcon = false;
        boolean settingsShowEntryImages = false;
        int settingsShowEntryImagesViewVISIBLEViewGONE = 0;
        com.brilalia.autobeat.model.SettingsModel settings = mSettings;
        int skinEntryBackground = 0;
        android.view.View.OnClickListener entryOnActionClickedAndroidViewViewOnClickListener = null;
        java.lang.CharSequence entryTitle = null;
        int skinEntryTextColorEntryIsSelectedSkinAccentSkinEntryTextColor = 0;
        com.brilalia.autobeat.themes.ColorViewModel skin = mSkin;
        int skinNoBackground = 0;
        boolean entryIsSelected = false;
        boolean entryHasActionButton = false;
        int skinEntryImageBackgroundColor = 0;
        int entryIcon = 0;
        boolean entryHasSubTitle = false;
        com.brilalia.autobeat.viewmodel.ListEntry entry = mEntry;
        int skinIconColor = 0;
        int entryHasContextMenuViewVISIBLEViewGONE = 0;
        int entrySelectionState = 0;
        int entryHasActionButtonViewVISIBLEViewGONE = 0;
        int skinAccent = 0;
        int skinEntryTextColor = 0;
        boolean entryHasContextMenu = false;
        boolean entryHasImageBackground = false;

        // 0x8003 covers invalidation, settings and entry, the inputs of the image-frame visibility
        // expression.
        if ((dirtyFlags & 0x8003L) != 0) {
            if (settings != null) {
                // read settings.showEntryImages
                settingsShowEntryImages = settings.getShowEntryImages();
            }
            if((dirtyFlags & 0x8003L) != 0) {
                // Records the branch taken: 0x800000 for true, 0x400000 for false; the false
                // marker later forces a read of entry.requiresVectorIcon.
                if(settingsShowEntryImages) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
        }
        // 0xfbfe is every low bit except 0x1 and 0x400, so a change only to settings or only to
        // entryBackground skips all entry reads.
        if ((dirtyFlags & 0xfbfeL) != 0) {


            // Inputs of loadImage that come from the entry; the same mask also covers icon colour
            // and skin because the four values are passed together.
            if ((dirtyFlags & 0x9036L) != 0) {

                if (entry != null) {
                    // read entry.imageUrl
                    entryImageUrl = entry.getImageUrl();
                    // read entry.icon
                    entryIcon = entry.getIcon();
                    // read entry.requiresVectorIcon
                    entryRequiresVectorIcon = entry.requiresVectorIcon;
                }
            }
            // Runs when the whole entry or the full bind is dirty, since these values come from
            // methods and fields with no change bit of their own.
            if ((dirtyFlags & 0x8002L) != 0) {

                if (entry != null) {
                    // read entry.showContextClicked(View)
                    entryOnShowContextClickedAndroidViewViewOnClickListener = (((mEntryOnShowContextClickedAndroidViewViewOnClickListener == null) ? (mEntryOnShowContextClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEntryOnShowContextClickedAndroidViewViewOnClickListener).setValue(entry));
                    // read entry.hasSubTitle()
                    entryHasSubTitle = entry.hasSubTitle();
                    // read entry.onActionClicked(View)
                    entryOnActionClickedAndroidViewViewOnClickListener = (((mEntryOnActionClickedAndroidViewViewOnClickListener == null) ? (mEntryOnActionClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mEntryOnActionClickedAndroidViewViewOnClickListener).setValue(entry));
                    // read entry.imageScaleFactor
                    entryImageScaleFactor = entry.imageScaleFactor;
                    // read entry.hasContextMenu()
                    entryHasContextMenu = entry.hasContextMenu();
                }
            // Branch markers for subtitle and context-menu visibility; nothing later in this
            // method tests them.
            if((dirtyFlags & 0x8002L) != 0) {
                if(entryHasSubTitle) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            // Whether entry is null or hasContextMenu is false, the icon view ends GONE, since the
            // local starts false.
            if((dirtyFlags & 0x8002L) != 0) {
                if(entryHasContextMenu) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
                // read entryHasSubTitle ? View.VISIBLE : View.GONE
                entryHasSubTitleViewVISIBLEViewGONE = ((entryHasSubTitle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read entryHasContextMenu ? View.VISIBLE : View.GONE
                entryHasContextMenuViewVISIBLEViewGONE = ((entryHasContextMenu) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Selection state depends only on entry and its selectionState property, mask 0x800a.
            if ((dirtyFlags & 0x800aL) != 0) {

                if (entry != null) {
                    // read entry.selectionState
                    entrySelectionState = entry.getSelectionState();
                }
            }

            // 0xe006 covers entry, skin, accent and entryTextColor, since isSelected picks between
            // accent and entryTextColor for the title colour.
            if ((dirtyFlags & 0xe006L) != 0) {

                if (entry != null) {
                    // read entry.isSelected()
                    entryIsSelected = entry.isSelected();
                }
            // 0x20000 means selected, so only the accent is read later; 0x10000 means not
            // selected, so entryTextColor is read later.
            if((dirtyFlags & 0xe006L) != 0) {
                if(entryIsSelected) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            }
            // The image frame background depends on hasImageBackground and, through the branch
            // markers, on one skin colour; mask 0x8806.
            if ((dirtyFlags & 0x8806L) != 0) {

                if (entry != null) {
                    // read entry.hasImageBackground()
                    entryHasImageBackground = entry.hasImageBackground();
                }
            if((dirtyFlags & 0x8806L) != 0) {
                if(entryHasImageBackground) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            }
            // With a null entry, hasActionButton stays false and the action button becomes GONE.
            if ((dirtyFlags & 0x8102L) != 0) {

                if (entry != null) {
                    // read entry.hasActionButton
                    entryHasActionButton = entry.getHasActionButton();
                }
            if((dirtyFlags & 0x8102L) != 0) {
                if(entryHasActionButton) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                // read entry.hasActionButton ? View.VISIBLE : View.GONE
                entryHasActionButtonViewVISIBLEViewGONE = ((entryHasActionButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A null entry leaves the text null, which TextViewBindingAdapter.setText applies as
            // empty text.
            if ((dirtyFlags & 0x8202L) != 0) {

                if (entry != null) {
                    // read entry.actionButtonText
                    entryActionButtonText = entry.getActionButtonText();
                }
            }
            if ((dirtyFlags & 0x8082L) != 0) {

                if (entry != null) {
                    // read entry.subTitle
                    entrySubTitle = entry.getSubTitle();
                }
            }
            if ((dirtyFlags & 0x8042L) != 0) {

                if (entry != null) {
                    // read entry.title
                    entryTitle = entry.getTitle();
                }
            }
        }
        // 0xd436 groups the skin reads that do not depend on a branch; a null skin leaves each
        // colour at 0.
        if ((dirtyFlags & 0xd436L) != 0) {


            if ((dirtyFlags & 0x9036L) != 0) {

                    if (skin != null) {
                        // read skin.iconColor
                        skinIconColor = skin.getIconColor();
                    }
            }
            if ((dirtyFlags & 0xc004L) != 0) {

                    if (skin != null) {
                        // read skin.entryTextColor
                        skinEntryTextColor = skin.getEntryTextColor();
                    }
            }
            if ((dirtyFlags & 0x8404L) != 0) {

                    if (skin != null) {
                        // read skin.entryBackground
                        skinEntryBackground = skin.getEntryBackground();
                    }
            }
        }

        // Needed when only settings changed: the entry block above did not run, so without this
        // read the combined visibility check would see false. Example: settings set with
        // showEntryImages false sets 0x400000, requiresVectorIcon is read, and a true value still
        // shows the image frame.
        if((dirtyFlags & 0x400000L) != 0) {

                if (entry != null) {
                    // read entry.requiresVectorIcon
                    entryRequiresVectorIcon = entry.requiresVectorIcon;
                }
        }

        // 0x3030000 gathers the four branch markers that pick which skin colour is read next.
        if ((dirtyFlags & 0x3030000L) != 0) {

            if ((dirtyFlags & 0x2000000L) != 0) {

                    if (skin != null) {
                        // read skin.entryImageBackgroundColor
                        skinEntryImageBackgroundColor = skin.getEntryImageBackgroundColor();
                    }
            }
            // The true branch of hasImageBackground reads entryImageBackgroundColor above; the
            // false branch reads the noBackground field here.
            if ((dirtyFlags & 0x1000000L) != 0) {

                    if (skin != null) {
                        // read skin.noBackground
                        skinNoBackground = skin.noBackground;
                    }
            }
            // The accent is read only when the entry is selected.
            if ((dirtyFlags & 0x20000L) != 0) {

                    if (skin != null) {
                        // read skin.accent
                        skinAccent = skin.getAccent();
                    }
            }
            // Read again here because a change to entry or accent alone matches 0xe006 but not
            // 0xc004, so the earlier read may not have run.
            if ((dirtyFlags & 0x10000L) != 0) {

                    if (skin != null) {
                        // read skin.entryTextColor
                        skinEntryTextColor = skin.getEntryTextColor();
                    }
            }
        }

        // Example: isSelected true with accent A and entryTextColor T gives the title colour A;
        // false gives T.
        if ((dirtyFlags & 0xe006L) != 0) {
                // read entry.isSelected() ? skin.accent : skin.entryTextColor
                skinEntryTextColorEntryIsSelectedSkinAccentSkinEntryTextColor = ((entryIsSelected) ? (skinAccent) : (skinEntryTextColor));
        }
        // The frame shows if settings enable entry images or the entry needs a vector icon; with
        // settings null and requiresVectorIcon false it is GONE.
        if((dirtyFlags & 0x8003L) != 0) {
                // read settings.showEntryImages ? true : entry.requiresVectorIcon
                settingsShowEntryImages = ((settingsShowEntryImages) ? (true) : (entryRequiresVectorIcon));
            // Records 0x200000 for visible and 0x100000 for hidden; nothing later in this method
            // tests them.
            if((dirtyFlags & 0x8003L) != 0) {
                if(settingsShowEntryImages) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
                // read showEntryImages ? View.VISIBLE : View.GONE
                settingsShowEntryImagesViewVISIBLEViewGONE = ((settingsShowEntryImages) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Both colours are ints converted to a drawable later; with a null skin the result is 0.
        if ((dirtyFlags & 0x8806L) != 0) {
                // read entry.hasImageBackground() ? skin.entryImageBackgroundColor : skin.noBackground
                entryHasImageBackgroundSkinEntryImageBackgroundColorSkinNoBackground = ((entryHasImageBackground) ? (skinEntryImageBackgroundColor) : (skinNoBackground));
        }

                // Listeners, visibilities and scale depend only on entry-level values without
                // their own bits, so they share the 0x8002 guard.
                if ((dirtyFlags & 0x8002L) != 0) {

                    this.actionButton.setOnClickListener(entryOnActionClickedAndroidViewViewOnClickListener);
                    this.iconView.setOnClickListener(entryOnShowContextClickedAndroidViewViewOnClickListener);
                    this.iconView.setVisibility(entryHasContextMenuViewVISIBLEViewGONE);
                    this.subtitleText.setVisibility(entryHasSubTitleViewVISIBLEViewGONE);
                    // setScaleX and setScaleY are only called on API 11 and later; older devices
                    // keep the image unscaled.
                    if (getBuildSdkInt() >= 11) {

                        this.imageHolder.setScaleX(entryImageScaleFactor);
                        this.imageHolder.setScaleY(entryImageScaleFactor);
                    }
                }
                // Action button visibility follows hasActionButton, bit 0x100.
                if ((dirtyFlags & 0x8102L) != 0) {

                    this.actionButton.setVisibility(entryHasActionButtonViewVISIBLEViewGONE);
                }
                // setImageTintList exists from API 21, so older devices keep the action icon
                // untinted while the text colours still update.
                if ((dirtyFlags & 0xc004L) != 0) {

                    if (getBuildSdkInt() >= 21) {
                        this.actionIcon.setImageTintList(Converters.convertColorToColorStateList(skinEntryTextColor));
                    }
                    this.actionName.setTextColor(skinEntryTextColor);
                    this.subtitleText.setTextColor(skinEntryTextColor);
                }
                if ((dirtyFlags & 0x8202L) != 0) {

                    TextViewBindingAdapter.setText(this.actionName, entryActionButtonText);
                }
                // The tint needs only the skin and iconColor; image and icon bits do not trigger
                // it.
                if ((dirtyFlags & 0x9004L) != 0) {

                    if (getBuildSdkInt() >= 21) {
                        this.iconView.setImageTintList(Converters.convertColorToColorStateList(skinIconColor));
                    }
                }
                // Uses the colour chosen by hasImageBackground above.
                if ((dirtyFlags & 0x8806L) != 0) {

                    android.databinding.adapters.ViewBindingAdapter.setBackground(this.imageFrame, Converters.convertColorToDrawable(entryHasImageBackgroundSkinEntryImageBackgroundColorSkinNoBackground));
                }
                if ((dirtyFlags & 0x8003L) != 0) {

                    this.imageFrame.setVisibility(settingsShowEntryImagesViewVISIBLEViewGONE);
                }
                // All of imageUrl, icon, iconColor and requiresVectorIcon go to loadImage in one
                // call, so a change to any of them repeats the whole call.
                if ((dirtyFlags & 0x9036L) != 0) {

                    ListEntry.loadImage(this.imageHolder, entryImageUrl, entryIcon, skinIconColor, entryRequiresVectorIcon);
                }
                if ((dirtyFlags & 0x8404L) != 0) {

                    android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(skinEntryBackground));
                }
                // Selection state is pushed to the inner ConstraintLayout, not the root
                // FrameLayout.
                if ((dirtyFlags & 0x800aL) != 0) {

                    ListEntry.setActivated(this.mboundView1, entrySelectionState);
                }
                if ((dirtyFlags & 0x8082L) != 0) {

                    TextViewBindingAdapter.setText(this.subtitleText, entrySubTitle);
                }
                if ((dirtyFlags & 0x8042L) != 0) {

                    TextViewBindingAdapter.setText(this.titleText, entryTitle);
                }
                // Only the title switches to the accent when selected; subtitle and action text
                // always use entryTextColor.
                if ((dirtyFlags & 0xe006L) != 0) {

                    this.titleText.setTextColor(skinEntryTextColorEntryIsSelectedSkinAccentSkinEntryTextColor);
                }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The entry whose onShowContextClicked is called; it is replaced on each bind.
         */
        private com.brilalia.autobeat.viewmodel.ListEntry value;
        /**
         * Returning null for a null entry means setOnClickListener receives null and the view has
         * no click listener.
         */
        public OnClickListenerImpl setValue(com.brilalia.autobeat.viewmodel.ListEntry value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the current entry's context handler.
            this.value.onShowContextClicked(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but calls onActionClicked and is attached to the action
     * button.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.brilalia.autobeat.viewmodel.ListEntry value;
        public OnClickListenerImpl1 setValue(com.brilalia.autobeat.viewmodel.ListEntry value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onActionClicked(arg0); 
        }
    }
    /**
     * Uses the default DataBindingComponent; the layout is parsed with root as parent for layout
     * parameters.
     */
    public static RecyclerEntryChannelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerEntryChannelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RecyclerEntryChannelBinding>inflate(inflater, R.layout.recycler_entry_channel, root, attachToRoot, bindingComponent);
    }
    public static RecyclerEntryChannelBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and unattached, then binds the result, so the root tag check in bind
     * applies.
     */
    public static RecyclerEntryChannelBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.recycler_entry_channel, null, false), bindingComponent);
    }
    public static RecyclerEntryChannelBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerEntryChannelBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout tag, which ties the view to recycler_entry_channel; any
        // other view, or an untagged one, throws here before any field is cast.
        if (!"layout/recycler_entry_channel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecyclerEntryChannelBinding(bindingComponent, view);
    }
}
