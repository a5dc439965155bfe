/*
 * Binds a playlist row layout of six views to a PlaylistEntry and a ColorViewModel skin, keeping
 * them in step in both directions. Setters and property-change callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, reads only the model values behind the set bits, and pushes them to the views. Title and
 * subtitle edits flow back into the entry through two inverse listeners. Clicks on the row and on
 * the image reach the entry through two reusable listener objects, and the static inflate and bind
 * factories check the root tag before constructing the binding.
 */
package com.brilalia.autobeat.databinding;

import android.view.View;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.viewmodel.PlaylistEntry;

public class RecyclerEntryPlaylistSpecialBinding extends android.databinding.ViewDataBinding  {

    /**
     * With no included layouts and no id-only views, mapBindings fills only the six indexed slots
     * that the constructor casts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.ImageView imageHolder;
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.RelativeLayout mboundView2;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    // variables
    private PlaylistEntry mEntry;
    private com.brilalia.autobeat.themes.ColorViewModel mSkin;
    // listeners
    private OnClickListenerImpl mEntryOnEntryClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mEntryOnImageClickedAndroidViewViewOnClickListener;
    /**
     * Two-way half of the title binding: whenever mboundView4's text changes, the new string is
     * written back with entry.setTitle. A null entry drops the change. It is attached to the view
     * only in a full-refresh pass (bit 0x1000).
     */
    private android.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of entry.title
            //         is entry.setTitle((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // entry
            com.brilalia.autobeat.viewmodel.PlaylistEntry entry = mEntry;
            // entry != null
            boolean entryJavaLangObjectNull = false;


            entryJavaLangObjectNull = (entry) != (null);
            if (entryJavaLangObjectNull) {


                entry.setTitle(callbackArg_0);
            }
        }
    };
    /**
     * Same as the title listener, but for mboundView5's text, which is written back through
     * entry.setSubTitle.
     */
    private android.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of entry.subTitle
            //         is entry.setSubTitle((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // entry
            com.brilalia.autobeat.viewmodel.PlaylistEntry entry = mEntry;
            // entry != null
            boolean entryJavaLangObjectNull = false;


            entryJavaLangObjectNull = (entry) != (null);
            if (entryJavaLangObjectNull) {


                entry.setSubTitle(callbackArg_0);
            }
        }
    };

    // Dirty flags
    private long mDirtyFlags = -1;

    /**
     * The 2 passed to super declares two observable slots: slot 0 for the entry and slot 1 for the
     * skin, matching the localFieldId values handled in onFieldChange. invalidateAll at the end
     * marks everything dirty, so the first executeBindings fills every view.
     */
    public RecyclerEntryPlaylistSpecialBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        // Collects the layout's six views by index; the casts below depend on that order, for
        // example index 3 is the ImageView and indices 4 and 5 are the title and subtitle
        // TextViews.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imageHolder = (android.widget.ImageView) bindings[3];
        this.imageHolder.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x1000, the full-refresh bit. Every mask tested in executeBindings includes
     * it, so the next pass recomputes all values and also applies the image scale and text
     * watchers, which only this bit triggers. It replaces the flags rather than ORing them,
     * because this bit already covers every other one.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * True from any setter or field change until the next executeBindings, which zeroes the flags.
     */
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
     * Generic setter keyed by BR ids. It returns false for ids this layout does not declare, so
     * callers can tell the value was ignored; a wrong object type for entry or skin fails with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.entry :
                setEntry((PlaylistEntry) variable);
                break;
            case BR.skin :
                setSkin((com.brilalia.autobeat.themes.ColorViewModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Registers the entry in slot 0 so its property changes reach onChangeEntry, then sets bit 0x1
     * so the next pass rereads every entry-backed value. The bit is set under the same lock that
     * executeBindings uses to read and clear the flags.
     */
    public void setEntry(PlaylistEntry Entry) {
        updateRegistration(0, Entry);
        this.mEntry = Entry;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entry);
        super.requestRebind();
    }
    public PlaylistEntry getEntry() {
        return mEntry;
    }
    /**
     * Same pattern for the skin, in slot 1 with bit 0x2; every colour mask includes 0x2, so
     * replacing the skin refreshes all colours.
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
     * Routes a property change to the handler for the slot it came from. Returning true asks for a
     * rebind; false means the change does not affect this layout.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntry((PlaylistEntry) object, fieldId);
            case 1 :
                return onChangeSkin((com.brilalia.autobeat.themes.ColorViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each entry property to its own bit: selectionState 0x4, imageUrl 0x8, icon 0x10, title
     * 0x20, subTitle 0x40, and a whole-object change 0x1. For example, a title change sets only
     * 0x20, so executeBindings runs just the 0x1021-masked title read and setText. Any other
     * property returns false and triggers nothing.
     */
    private boolean onChangeEntry(PlaylistEntry Entry, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.selectionState: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.imageUrl: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.icon: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.title: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case BR.subTitle: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Skin properties map to entryBackground 0x80, entryImageBackgroundColor 0x100, iconColor
     * 0x200, accent 0x400 and entryTextColor 0x800; a whole-skin change sets 0x2, the same bit as
     * setSkin.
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
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case BR.entryImageBackgroundColor: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case BR.iconColor: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case BR.accent: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case BR.entryTextColor: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs in three phases: snapshot and clear the flags, read model values for the set bits into
     * locals, then write the views under the same masks. Locals keep their null, zero or false
     * defaults when entry or skin is null, so views then get null text and colour 0.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together under the lock means a change arriving during this
        // pass sets fresh bits and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int entrySelectionState = 0;
        com.brilalia.autobeat.viewmodel.PlaylistEntry entry = mEntry;
        int skinEntryBackground = 0;
        int entryIsSelectedSkinAccentSkinEntryTextColor = 0;
        int skinEntryImageBackgroundColor = 0;
        java.lang.String entrySubTitle = null;
        java.lang.String entryImageUrl = null;
        int skinIconColor = 0;
        java.lang.CharSequence entryTitle = null;
        android.view.View.OnClickListener entryOnEntryClickedAndroidViewViewOnClickListener = null;
        com.brilalia.autobeat.themes.ColorViewModel skin = mSkin;
        boolean entryIsSelected = false;
        int skinAccent = 0;
        int entryHasSubTitleViewVISIBLEViewGONE = 0;
        int skinEntryTextColor = 0;
        boolean entryRequiresVectorIcon = false;
        boolean entryHasSubTitle = false;
        int entryHasImageBackgroundSkinEntryImageBackgroundColorMboundView2AndroidColorTransparent = 0;
        boolean entryHasImageBackground = false;
        int entryIcon = 0;
        android.view.View.OnClickListener entryOnImageClickedAndroidViewViewOnClickListener = null;

        // 0x1f7f holds every bit except entryBackground (0x80), so a lone entryBackground change
        // skips all entry reads.
        if ((dirtyFlags & 0x1f7fL) != 0) {

                // The image inputs are reread even when only iconColor (0x200) changed, because
                // loadImage takes url, icon, colour and vector flag in one call.
                if ((dirtyFlags & 0x121bL) != 0) {
                    if (entry != null) {
                        // read entry.imageUrl
                        entryImageUrl = entry.getImageUrl();
                        // read entry.icon
                        entryIcon = entry.getIcon();
                        // read entry.requiresVectorIcon
                        entryRequiresVectorIcon = entry.requiresVectorIcon;
                    }
                }
                // Runs only on a new entry or a full refresh. The click listeners hold the entry
                // object itself, so property changes need no new listeners. hasSubTitle is read
                // only here, so subtitle visibility follows a new entry, not a later subTitle
                // change on the same entry.
                if ((dirtyFlags & 0x1001L) != 0) {
                    if (entry != null) {
                        // entry::onEntryClicked
                        if (mEntryOnEntryClickedAndroidViewViewOnClickListener == null) {
                            mEntryOnEntryClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        entryOnEntryClickedAndroidViewViewOnClickListener = mEntryOnEntryClickedAndroidViewViewOnClickListener.setValue(entry);
                        // read entry.hasSubTitle()
                        entryHasSubTitle = entry.hasSubTitle();
                        // entry::onImageClicked
                        if (mEntryOnImageClickedAndroidViewViewOnClickListener == null) {
                            mEntryOnImageClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                        }
                        entryOnImageClickedAndroidViewViewOnClickListener = mEntryOnImageClickedAndroidViewViewOnClickListener.setValue(entry);
                    }
                    if (entryHasSubTitle) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                    // is entry.hasSubTitle() ? View.VISIBLE : View.GONE
                    entryHasSubTitleViewVISIBLEViewGONE = ((entryHasSubTitle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x1005L) != 0) {
                    if (entry != null) {
                        // read entry.selectionState
                        entrySelectionState = entry.getSelectionState();
                    }
                }
                // Selection decides which skin colour the text uses. The chosen branch sets a
                // pass-local bit (0x4000 selected, 0x2000 not) that is never stored in mDirtyFlags
                // and only tells the skin block which colour to read.
                if ((dirtyFlags & 0x1c03L) != 0) {
                    if (entry != null) {
                        // read entry.selected
                        entryIsSelected = entry.isSelected();
                    }
                    if (entryIsSelected) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x1041L) != 0) {
                    if (entry != null) {
                        // read entry.subTitle
                        entrySubTitle = entry.getSubTitle();
                    }
                }
                if ((dirtyFlags & 0x1021L) != 0) {
                    if (entry != null) {
                        // read entry.title
                        entryTitle = entry.getTitle();
                    }
                }
                // In the same way, 0x40000 asks for skin.entryImageBackgroundColor only when the
                // entry has an image background; otherwise 0x20000 is set and a transparent colour
                // resource is used instead.
                if ((dirtyFlags & 0x1103L) != 0) {
                    if (entry != null) {
                        // read entry.hasImageBackground()
                        entryHasImageBackground = entry.hasImageBackground();
                    }
                    if (entryHasImageBackground) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }
        }
        // 0x129b is the union of the two skin-read masks below, so this block is skipped when
        // neither read is needed.
        if ((dirtyFlags & 0x129bL) != 0) {

                if ((dirtyFlags & 0x1082L) != 0) {
                    if (skin != null) {
                        // read skin.entryBackground
                        skinEntryBackground = skin.getEntryBackground();
                    }
                }
                if ((dirtyFlags & 0x121bL) != 0) {
                    if (skin != null) {
                        // read skin.iconColor
                        skinIconColor = skin.getIconColor();
                    }
                }
        }
        // 0x46000 covers only the pass-local bits set above, so only the colours actually chosen
        // are read from the skin.
        if ((dirtyFlags & 0x46000L) != 0) {

                if ((dirtyFlags & 0x40000L) != 0) {
                    if (skin != null) {
                        // read skin.entryImageBackgroundColor
                        skinEntryImageBackgroundColor = skin.getEntryImageBackgroundColor();
                    }
                }
                if ((dirtyFlags & 0x4000L) != 0) {
                    if (skin != null) {
                        // read skin.accent
                        skinAccent = skin.getAccent();
                    }
                }
                if ((dirtyFlags & 0x2000L) != 0) {
                    if (skin != null) {
                        // read skin.entryTextColor
                        skinEntryTextColor = skin.getEntryTextColor();
                    }
                }
        }

        // Example: a selected entry gives both text views skin.accent. With a null entry,
        // entryIsSelected stays false and the text takes skin.entryTextColor, or 0 if the skin is
        // also null.
        if ((dirtyFlags & 0x1c03L) != 0) {
                // read entry.selected ? skin.accent : skin.entryTextColor
                entryIsSelectedSkinAccentSkinEntryTextColor = ((entryIsSelected) ? (skinAccent) : (skinEntryTextColor));
        }
        // Without an image background, the holder gets the transparent colour resource looked up
        // through mboundView2, so it shows no fill.
        if ((dirtyFlags & 0x1103L) != 0) {
                // read entry.hasImageBackground() ? skin.entryImageBackgroundColor : mboundView2.getColor(R.color.transparent)
                entryHasImageBackgroundSkinEntryImageBackgroundColorMboundView2AndroidColorTransparent = ((entryHasImageBackground) ? (skinEntryImageBackgroundColor) : (getColorFromResource(mboundView2, R.color.transparent)));
        }

        // Work done only on a full refresh. setScaleX and setScaleY exist only from API 11, hence
        // the SDK check. The text watchers are attached here, so edits flow back into the entry
        // only after the first full pass.
        if ((dirtyFlags & 0x1000L) != 0) {

                if (getBuildSdkInt() >= 11) {

                    imageHolder.setScaleX(0.6f);
                    imageHolder.setScaleY(0.6f);
                }
                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
                    , (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
                    , (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                    , mboundView4androidTextAttrChanged);
                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
                    , (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
                    , (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                    , mboundView5androidTextAttrChanged);
        }
        // The listener locals are null when the entry is null, so the row and the image are then
        // left without click listeners.
        if ((dirtyFlags & 0x1001L) != 0) {

                this.imageHolder.setOnClickListener(entryOnImageClickedAndroidViewViewOnClickListener);
                this.mboundView1.setOnClickListener(entryOnEntryClickedAndroidViewViewOnClickListener);
                this.mboundView5.setVisibility(entryHasSubTitleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x121bL) != 0) {

                // Gets url, icon, icon colour and vector flag in one call; a null entry passes a
                // null url, icon 0 and false.
                com.brilalia.autobeat.viewmodel.ListEntry.loadImage(imageHolder, entryImageUrl, entryIcon, skinIconColor, entryRequiresVectorIcon);
        }
        if ((dirtyFlags & 0x1082L) != 0) {

                // Converts the skin's colour int to a drawable for the root background; the colour
                // is 0 when the skin is null.
                android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, android.databinding.adapters.Converters.convertColorToDrawable(skinEntryBackground));
        }
        if ((dirtyFlags & 0x1005L) != 0) {

                // Passes the entry's integer selection state to ListEntry.setActivated for the row
                // container.
                com.brilalia.autobeat.viewmodel.ListEntry.setActivated(this.mboundView1, entrySelectionState);
        }
        if ((dirtyFlags & 0x1103L) != 0) {

                android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, android.databinding.adapters.Converters.convertColorToDrawable(entryHasImageBackgroundSkinEntryImageBackgroundColorMboundView2AndroidColorTransparent));
        }
        if ((dirtyFlags & 0x1021L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, entryTitle);
        }
        // Title and subtitle always share the one colour chosen above.
        if ((dirtyFlags & 0x1c03L) != 0) {

                this.mboundView4.setTextColor(entryIsSelectedSkinAccentSkinEntryTextColor);
                this.mboundView5.setTextColor(entryIsSelectedSkinAccentSkinEntryTextColor);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, entrySubTitle);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private PlaylistEntry value;
        /**
         * Repoints this reused listener at an entry and returns itself, or returns null for a null
         * entry so that the view gets no listener.
         */
        public OnClickListenerImpl setValue(PlaylistEntry value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards a row click to the entry passed to the most recent setValue.
            this.value.onEntryClicked(arg0); 
        }
    }
    /**
     * Same as OnClickListenerImpl, but clicks on the image go to onImageClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private PlaylistEntry value;
        public OnClickListenerImpl1 setValue(PlaylistEntry value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onImageClicked(arg0); 
        }
    }
    /**
     * Uses the default binding component and lets DataBindingUtil inflate and bind the layout
     * under the given parent.
     */
    public static RecyclerEntryPlaylistSpecialBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerEntryPlaylistSpecialBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RecyclerEntryPlaylistSpecialBinding>inflate(inflater, R.layout.recycler_entry_playlist_special, root, attachToRoot, bindingComponent);
    }
    public static RecyclerEntryPlaylistSpecialBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then binds the new root through the tag check
     * below.
     */
    public static RecyclerEntryPlaylistSpecialBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.recycler_entry_playlist_special, null, false), bindingComponent);
    }
    public static RecyclerEntryPlaylistSpecialBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects a view whose tag is not this layout's tag, for example a view inflated from another
     * layout, with a RuntimeException that names the tag found.
     */
    public static RecyclerEntryPlaylistSpecialBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/recycler_entry_playlist_special_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecyclerEntryPlaylistSpecialBinding(bindingComponent, view);
    }
}
