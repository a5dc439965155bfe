/*
 * Binds one large track row in a list to a TrackEntry (row data) and a ColorViewModel (colours),
 * copying text, visibility, image, click handlers and colours onto twelve views. Setters and
 * observable field changes only record bits in a shared dirty mask and schedule a rebind;
 * executeBindings later takes the mask and updates just the views those bits touch. Edits to four
 * TextViews are written back into the entry by inverse listeners, which are attached only on a
 * full rebind. The static inflate and bind helpers create instances, and the constructor forces a
 * full first pass.
 */
package com.brilalia.autobeat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.themes.ColorViewModel;
import com.brilalia.autobeat.viewmodel.ListEntry;
import com.brilalia.autobeat.viewmodel.TrackEntry;

/**
 * Holds the view references, the two bound variables and one dirty-bit mask, which every setter,
 * change callback and executeBindings share under the object's lock.
 */
public class RecyclerEntryLargeBinding extends ViewDataBinding {
    /**
     * Null because this layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings locates each of the twelve views through the tags in the layout rather
     * than through a separate id table.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout actionButton;
    public final ImageView actionIcon;
    public final TextView actionName;
    public final FrameLayout imageFrame;
    private final FrameLayout rootFrame;
    private final ConstraintLayout entryLayout;
    private final TextView subDetailText;
    public final ImageView overflowMenu;
    public final TextView tracklistItemDetail;
    public final ImageView tracklistItemImage;
    public final TextView tracklistItemSubtitle;
    public final TextView tracklistItemTitle;
    /**
     * Row data, observed in registration slot 0, so its property changes arrive through
     * onChangeEntry.
     */
    private TrackEntry mEntry;
    /**
     * Colour source, observed in registration slot 1, so its property changes arrive through
     * onChangeSkin.
     */
    private ColorViewModel mSkin;
    /**
     * Created on first need and reused on later rebinds; each pass only swaps the entry it
     * forwards to.
     */
    private RecyclerEntryLargeBinding.OnClickListenerImpl1 actionClickListener;
    private RecyclerEntryLargeBinding.OnClickListenerImpl showContextClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with the
     * full-rebind bit 0x4000. Bits 0x1 through 0x2000 mark individual variables or properties, and
     * executeBindings clears the mask.
     */
    private long mDirtyFlags = -1L;
    /**
     * Runs when subDetailText's text changes and stores the new string in the current entry; the
     * change is dropped when no entry is bound.
     */
    private InverseBindingListener subDetailTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textPropertySubDetail = TextViewBindingAdapter.getTextString(subDetailText);
            TrackEntry entryObj = mEntry;
            if ((entryObj != null)) {
                entryObj.setSubDetail(textPropertySubDetail);
            }
        }
    };
    /**
     * Same write-back as above for the detail TextView into entry.setDetail.
     */
    private InverseBindingListener tracklistItemDetailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textPropertyDetail = TextViewBindingAdapter.getTextString(tracklistItemDetail);
            TrackEntry entryObj = mEntry;
            if ((entryObj != null)) {
                entryObj.setDetail(textPropertyDetail);
            }
        }
    };
    /**
     * Same write-back for the subtitle TextView into entry.setSubTitle.
     */
    private InverseBindingListener tracklistItemSubtitleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textPropertySubTitle = TextViewBindingAdapter.getTextString(tracklistItemSubtitle);
            TrackEntry entryObj = mEntry;
            if ((entryObj != null)) {
                entryObj.setSubTitle(textPropertySubTitle);
            }
        }
    };
    /**
     * Same write-back for the title TextView into entry.setTitle.
     */
    private InverseBindingListener tracklistItemTitleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textPropertyTitle = TextViewBindingAdapter.getTextString(tracklistItemTitle);
            TrackEntry entryObj = mEntry;
            if ((entryObj != null)) {
                entryObj.setTitle(textPropertyTitle);
            }
        }
    };

    /**
     * Resolves the twelve views of the inflated root, then invalidates everything so the first
     * executeBindings binds every view and attaches the text watchers.
     */
    public RecyclerEntryLargeBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two observable registration slots, index 0 for the entry and index 1 for
        // the skin, matching the indexes used in setEntry, setSkin and onFieldChange.
        super(bindingComponent, root, 2);
        // Returns the views indexed by the binding tags found in the layout, so each index below
        // must match the layout's tag numbering or the casts fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.actionButton = (LinearLayout) bindings[8];
        // Clears the binding tag once the view has been picked up; the same is done for every view
        // below.
        this.actionButton.setTag(null);
        this.actionIcon = (ImageView) bindings[9];
        this.actionIcon.setTag(null);
        this.actionName = (TextView) bindings[10];
        this.actionName.setTag(null);
        this.imageFrame = (FrameLayout) bindings[2];
        this.imageFrame.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.entryLayout = (ConstraintLayout) bindings[1];
        this.entryLayout.setTag(null);
        this.subDetailText = (TextView) bindings[11];
        this.subDetailText.setTag(null);
        this.overflowMenu = (ImageView) bindings[6];
        this.overflowMenu.setTag(null);
        this.tracklistItemDetail = (TextView) bindings[4];
        this.tracklistItemDetail.setTag(null);
        this.tracklistItemImage = (ImageView) bindings[3];
        this.tracklistItemImage.setTag(null);
        this.tracklistItemSubtitle = (TextView) bindings[7];
        this.tracklistItemSubtitle.setTag(null);
        this.tracklistItemTitle = (TextView) bindings[5];
        this.tracklistItemTitle.setTag(null);
        // Marks the root as belonging to this binding so the static bind path and library lookups
        // can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4000L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.entry:
                setEntry((TrackEntry) variable);
                break;
            case BR.skin:
                setSkin((ColorViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Re-points observation slot 0 at the new entry, records bit 0x1, and schedules a rebind.
     * Passing null clears the entry; the next pass then hides the optional views and removes both
     * click listeners.
     */
    public void setEntry(TrackEntry Entry) {
        updateRegistration(0, Entry);
        this.mEntry = Entry;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of the binding itself learn that its entry variable changed.
        notifyPropertyChanged(BR.entry);
        super.requestRebind();
    }

    public TrackEntry getEntry() {
        return mEntry;
    }

    /**
     * Same pattern as setEntry, for the skin in slot 1 with bit 0x2.
     */
    public void setSkin(ColorViewModel Skin) {
        updateRegistration(1, Skin);
        this.mSkin = Skin;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.skin);
        super.requestRebind();
    }

    public ColorViewModel getSkin() {
        return mSkin;
    }

    /**
     * Maps one changed entry property to its dirty bit and returns true so the library schedules a
     * rebind. For example, a title change sets 0x20, which executeBindings tests through mask
     * 0x4021 to re-read and set only the title text. Unknown ids return false and cause no rebind.
     */
    private boolean onChangeEntry(TrackEntry entry, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.detail: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.imageUrl: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.isAdded: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case BR.selectionState: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.subDetail: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case BR.subTitle: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case BR.title: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Maps one changed skin property to its dirty bit. Accent (0x800) and entryTextColor (0x1000)
     * also appear in the entry-side mask 0x59ff because the title colour depends on both the
     * selection state and these colours.
     */
    private boolean onChangeSkin(ColorViewModel skin, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.accent: {
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case BR.entryBackground: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case BR.entryImageBackgroundColor: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case BR.entryTextColor: {
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            case BR.iconColor: {
                synchronized (this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEntry((TrackEntry) object, fieldId);
            case 1:
                return onChangeSkin((ColorViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the lock, so a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entryImageUrl = null;
        android.view.View.OnClickListener entryShowContextClickListener = null;
        // Both variables are copied once, and each read below tolerates null by falling back to
        // null, false or 0.
        TrackEntry entry = mEntry;
        java.lang.String entryDetail = null;
        int colorSelectedTitleColor = 0;
        int entryEntrySelectionState = 0;
        int colorEntryImageBackgroundColor = 0;
        boolean entryIsSelected = false;
        android.view.View.OnClickListener entryPerformActionListener = null;
        java.lang.String entryActionName = null;
        int colorAccent = 0;
        boolean entryHasContextMenu = false;
        Drawable entryActionIcon = null;
        int detailVisibility = 0;
        java.lang.String entrySubDetail = null;
        java.lang.String entrySubTitle = null;
        java.lang.CharSequence entryTitle = null;
        boolean entryHasSubTitle = false;
        com.brilalia.autobeat.themes.ColorViewModel skin = mSkin;
        boolean entryHasSubDetail = false;
        int subDetailVisibility = 0;
        int contextMenuVisibility = 0;
        int colorEntryBackground = 0;
        float entryImageScaleFactorY = 0f;
        int subTitleVisibility = 0;
        int colorEntryTextColor = 0;
        int colorIconColor = 0;
        boolean entryIsAdded = false;
        boolean entryHasDetail = false;
        float entryImageScaleFactorX = 0f;
        // 0x59ff covers the entry bits, the full-rebind bit and the two skin colours that affect
        // the title colour, so those changes also pass through the isSelected read below.
        if ((dirtyFlags & 0x59ffL) != 0) {


            if ((dirtyFlags & 0x4009L) != 0) {
                // read entry.imageUrl
                entryImageUrl = ((entry != null) ? entry.getImageUrl() : null);
            }
            if ((dirtyFlags & 0x4011L) != 0) {
                // read entry.detail
                entryDetail = ((entry != null) ? entry.getDetail() : null);
            }
            // Everything under 0x4001 is derived only when the whole entry is replaced or a full
            // rebind runs. Individual changes to hasSubDetail, hasDetail, the listeners or the
            // scale factors therefore show up only after setEntry or invalidateAll.
            if ((dirtyFlags & 0x4001L) != 0) {
                // read entry.hasSubDetail
                entryHasSubDetail = ((entry != null) ? entry.hasSubDetail() : false);
                // With a null entry this block is skipped, so both listeners stay null and the
                // scale factors stay 0f, which scales the track image to nothing.
                if (entry != null) {
                    // read entry.onShowContextClicked
                    if (((this.showContextClickListener) == null)) {
                        this.showContextClickListener = new RecyclerEntryLargeBinding.OnClickListenerImpl();
                    }
                    // setValue returns null when given null and otherwise returns the shared
                    // listener, now forwarding to this entry.
                    entryShowContextClickListener = this.showContextClickListener.setValue(entry);
                    // read entry.hasSubTitle
                    entryHasSubTitle = ((entry != null) ? entry.hasSubTitle() : false);
                    // read entry.imageScaleFactorY
                    entryImageScaleFactorY = ((entry != null) ? entry.imageScaleFactorY : 0);
                    // read entry.onActionClicked
                    if (((this.actionClickListener) == null)) {
                        this.actionClickListener = new RecyclerEntryLargeBinding.OnClickListenerImpl1();
                    }
                    entryPerformActionListener = this.actionClickListener.setValue(entry);
                    // read entry.hasDetail
                    entryHasDetail = ((entry != null) ? entry.hasDetail() : false);
                    // read entry.hasContextMenu
                    entryHasContextMenu = ((entry != null) ? entry.hasContextMenu() : false);
                    // read entry.imageScaleFactorX
                    entryImageScaleFactorX = ((entry != null) ? entry.imageScaleFactorX : 0);
                }
                // Each flag picks VISIBLE or GONE below. For example, an entry with no subtitle
                // gives subTitleVisibility = GONE, so the subtitle view takes no space.
                if ((dirtyFlags & 0x4001L) != 0) {
                    if (entryHasSubDetail) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x4001L) != 0) {
                    if (entryHasSubTitle) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                if ((dirtyFlags & 0x4001L) != 0) {
                    if (entryHasDetail) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x4001L) != 0) {
                    if (entryHasContextMenu) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }


                // read entry.hasSubDetail ? View.VISIBLE : View.GONE
                subDetailVisibility = ((entryHasSubDetail)) ? (View.VISIBLE) : (View.GONE);
                // read entry.hasSubTitle ? View.VISIBLE : View.GONE
                subTitleVisibility = ((entryHasSubTitle)) ? (View.VISIBLE) : (View.GONE);
                // read entry.hasDetail ? View.VISIBLE : View.GONE
                detailVisibility = ((entryHasDetail)) ? (View.VISIBLE) : (View.GONE);
                // read entry.hasContextMenu ? View.VISIBLE : View.GONE
                contextMenuVisibility = ((entryHasContextMenu)) ? (View.VISIBLE) : (View.GONE);
            }
            // Selection state is read on its own bit 0x4; 0 is used when there is no entry.
            if ((dirtyFlags & 0x4005L) != 0) {
                // read entry.selectionState
                entryEntrySelectionState = ((entry != null) ? entry.getSelectionState() : 0);
            }
            // isSelected is re-read whenever the entry, the skin, accent or entryTextColor change,
            // because any of them can change the title colour.
            if ((dirtyFlags & 0x5803L) != 0) {
                // read entry.isSelected
                entryIsSelected = ((entry != null) ? entry.isSelected() : false);
                // The local bits 0x10000 and 0x8000 record which colour the title needs, so the
                // block at 464 reads only that one colour.
                if ((dirtyFlags & 0x5803L) != 0) {
                    if (entryIsSelected) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            }
            if ((dirtyFlags & 0x4101L) != 0) {
                // read entry.subDetail
                entrySubDetail = ((entry != null) ? entry.getSubDetail() : null);
            }
            if ((dirtyFlags & 0x4041L) != 0) {
                // read entry.subTitle
                entrySubTitle = ((entry != null) ? entry.getSubTitle() : null);
            }
            if ((dirtyFlags & 0x4021L) != 0) {
                // read entry.title
                entryTitle = ((entry != null) ? entry.getTitle() : null);
            }
            // The isAdded state decides both the action label and the action icon: true shows the
            // remove text with the x icon, false shows the add text with the plus icon.
            if ((dirtyFlags & 0x4081L) != 0) {
                // read entry.isAdded
                entryIsAdded = ((entry != null) ? entry.getIsAdded() : false);
                if ((dirtyFlags & 0x4081L) != 0) {
                    if (entryIsAdded) {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // read entry.isAdded ? @string/remove_track_short : @string/add_track_short
                entryActionName = ((entryIsAdded)) ? (actionName.getResources().getString(R.string.remove_track_short)) : (actionName.getResources().getString(R.string.add_track_short));
                // read entry.isAdded ? @drawable/ic_x : @drawable/ic_plus
                entryActionIcon = ((entryIsAdded)) ? (getDrawableFromResource(actionIcon, R.drawable.ic_x)) : (getDrawableFromResource(actionIcon, R.drawable.ic_plus));
            }
        }
        // Skin colours feeding backgrounds and tints. Each colour is read only under its own bit,
        // the skin-replaced bit 0x2 or the full-rebind bit, and defaults to 0 with no skin.
        if ((dirtyFlags & 0x7602L) != 0) {
            if ((dirtyFlags & 0x4202L) != 0) {
                // read skin.entryBackground
                colorEntryBackground = ((skin != null) ? skin.getEntryBackground() : 0);
            }
            if ((dirtyFlags & 0x4402L) != 0) {
                // read skin.entryImageBackgroundColor
                colorEntryImageBackgroundColor = ((skin != null) ? skin.getEntryImageBackgroundColor() : 0);
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                // read skin.iconColor
                colorIconColor = ((skin != null) ? skin.getIconColor() : 0);
            }
            if ((dirtyFlags & 0x5002L) != 0) {
                // read skin.entryTextColor
                colorEntryTextColor = ((skin != null) ? skin.getEntryTextColor() : 0);
            }
        }
        // Reads the colour chosen at 408. When the title is unselected, entryTextColor is read
        // here even if the block above already read it.
        if ((dirtyFlags & 0x18000L) != 0) {
            if ((dirtyFlags & 0x10000L) != 0) {
                // read skin.accent
                colorAccent = ((skin != null) ? skin.getAccent() : 0);
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                // read skin.entryTextColor
                colorEntryTextColor = ((skin != null) ? skin.getEntryTextColor() : 0);
            }
        }
        // For example, a selected entry with accent A gives the title colour A; an unselected one
        // gets the skin's entryTextColor, or 0 with no skin.
        if ((dirtyFlags & 0x5803L) != 0) {
            // read entry.isSelected ? skin.accent : skin.entryTextColor
            colorSelectedTitleColor = ((entryIsSelected) ? (colorAccent) : (colorEntryTextColor));
        }
        // Applies the values derived only on entry replacement or full rebind. Null listeners
        // remove any click handler left from a previously bound entry.
        if ((dirtyFlags & 0x4001L) != 0) {
            this.actionButton.setOnClickListener(entryPerformActionListener);
            this.subDetailText.setVisibility(subDetailVisibility);
            this.overflowMenu.setVisibility(contextMenuVisibility);
            this.overflowMenu.setOnClickListener(entryShowContextClickListener);
            this.tracklistItemDetail.setVisibility(detailVisibility);
            this.tracklistItemSubtitle.setVisibility(subTitleVisibility);
            // setScaleX and setScaleY exist only from API 11, so on older builds the image keeps
            // its layout scale.
            if (getBuildSdkInt() >= 11) {
                this.tracklistItemImage.setScaleX(entryImageScaleFactorX);
                this.tracklistItemImage.setScaleY(entryImageScaleFactorY);
            }
        }
        // setColorResource is given the chosen drawable; the label text comes from the string
        // resource picked with it.
        if ((dirtyFlags & 0x4081L) != 0) {
            ColorViewModel.setColorResource(this.actionIcon, entryActionIcon);
            TextViewBindingAdapter.setText(this.actionName, entryActionName);
        }
        // setImageTintList exists only from API 21. On older builds the action icon keeps its own
        // colours, and only the text colours below change.
        if ((dirtyFlags & 0x5002L) != 0) {
            if (getBuildSdkInt() >= 21) {
                actionIcon.setImageTintList(Converters.convertColorToColorStateList(colorEntryTextColor));
            }
            this.actionName.setTextColor(colorEntryTextColor);
            this.subDetailText.setTextColor(colorEntryTextColor);
            this.tracklistItemSubtitle.setTextColor(colorEntryTextColor);
        }
        // Colour ints become ColorDrawables for use as view backgrounds; with no skin the colour
        // is 0.
        if ((dirtyFlags & 0x4402L) != 0) {
            ViewBindingAdapter.setBackground(this.imageFrame, Converters.convertColorToDrawable(colorEntryImageBackgroundColor));
        }
        if ((dirtyFlags & 0x4202L) != 0) {
            ViewBindingAdapter.setBackground(this.rootFrame, Converters.convertColorToDrawable(colorEntryBackground));
        }
        // ListEntry.setActivated receives the raw selection-state int, so its meaning is defined
        // there.
        if ((dirtyFlags & 0x4005L) != 0) {
            ListEntry.setActivated(this.entryLayout, entryEntrySelectionState);
        }
        if ((dirtyFlags & 0x4101L) != 0) {
            TextViewBindingAdapter.setText(this.subDetailText, entrySubDetail);
        }
        // Attached only on a full rebind, which the constructor guarantees. From then on, changing
        // any of these four TextViews' text calls the matching inverse listener and writes the
        // text back into the entry.
        if ((dirtyFlags & 0x4000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.subDetailText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, subDetailTextChanged);
            TextViewBindingAdapter.setTextWatcher(this.tracklistItemDetail, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, tracklistItemDetailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tracklistItemSubtitle, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, tracklistItemSubtitleandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tracklistItemTitle, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, tracklistItemTitleandroidTextAttrChanged);
        }
        // The overflow icon is tinted with the skin's iconColor, from API 21 only, so it can
        // differ from the text colour used on the action icon.
        if ((dirtyFlags & 0x6002L) != 0) {
            if (getBuildSdkInt() >= 21) {
                this.overflowMenu.setImageTintList(Converters.convertColorToColorStateList(colorIconColor));
            }
        }
        if ((dirtyFlags & 0x4011L) != 0) {
            TextViewBindingAdapter.setText(this.tracklistItemDetail, entryDetail);
        }
        if ((dirtyFlags & 0x4009L) != 0) {
            // Image loading for the URL, including a null URL, is delegated to
            // ListEntry.loadImage.
            ListEntry.loadImage(this.tracklistItemImage, entryImageUrl);
        }
        if ((dirtyFlags & 0x4041L) != 0) {
            TextViewBindingAdapter.setText(this.tracklistItemSubtitle, entrySubTitle);
        }
        if ((dirtyFlags & 0x4021L) != 0) {
            TextViewBindingAdapter.setText(this.tracklistItemTitle, entryTitle);
        }
        // Written last, so the title colour reflects the selection and skin values computed in
        // this pass.
        if ((dirtyFlags & 0x5803L) != 0) {
            this.tracklistItemTitle.setTextColor(colorSelectedTitleColor);
        }
    }

    /**
     * Uses the app-wide default binding component.
     */
    public static RecyclerEntryLargeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.recycler_entry_large through DataBindingUtil, which builds this binding
     * around the new views and optionally attaches them to root.
     */
    public static RecyclerEntryLargeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RecyclerEntryLargeBinding>inflate(inflater, R.layout.recycler_entry_large, root, attachToRoot, bindingComponent);
    }

    public static RecyclerEntryLargeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root view's layout parameters from the XML are not applied
     * until a caller adds it to a parent.
     */
    public static RecyclerEntryLargeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.recycler_entry_large, null, false), bindingComponent);
    }

    public static RecyclerEntryLargeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a root view tagged for this layout and otherwise fails, rather than binding
     * views with the wrong structure.
     */
    public static RecyclerEntryLargeBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/recycler_entry_large_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecyclerEntryLargeBinding(bindingComponent, view);
    }

    /**
     * Click forwarder for the action button; one instance per binding is reused, and setValue
     * retargets it to the current entry.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private TrackEntry value;

        public OnClickListenerImpl1 setValue(TrackEntry value) {
            this.value = value;
            // Returning null for a null entry lets the caller clear the view's listener in one
            // assignment.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onActionClicked(arg0);
        }
    }

    /**
     * Click forwarder for the overflow menu, reused across rebinds in the same way.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private TrackEntry value;

        public OnClickListenerImpl setValue(TrackEntry value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Calls onShowContextClicked on the current entry with the clicked view, which the
            // entry can use to anchor its menu.
            this.value.onShowContextClicked(arg0);
        }
    }
}
