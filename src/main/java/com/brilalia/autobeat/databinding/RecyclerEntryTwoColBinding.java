/*
 * Binds a ListEntry, a ColorViewModel skin and two plain views to a row layout with a clickable
 * LinearLayout root, a SquaredView holding an ImageView, and a title TextView. Only the entry and
 * the skin are observed, in slots 0 and 1; titleView and colorPanel are seen only through their
 * setters. Each setter or property callback ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then reads and clears the bits, fetches only the values whose masks match, and
 * applies them: image loading through ListEntry.loadImageUseColor, click forwarding, background
 * colors, and the title text and color.
 */
package com.brilalia.autobeat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.themes.ColorViewModel;
import com.brilalia.autobeat.viewmodel.ListEntry;

public class RecyclerEntryTwoColBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // info_panel is found by its id rather than by a tag and lands at index 4 of the mapped
        // views, which is why the constructor does not clear its tag.
        sViewsWithIds.put(R.id.info_panel, 4);
    }

    // views
    public final android.widget.ImageView imageHolder;
    public final android.widget.FrameLayout infoPanel;
    private final android.widget.LinearLayout mboundView0;
    public final com.brilalia.autobeat.ui_components.SquaredView squaredView;
    public final android.widget.TextView textTitle;
    // variables
    private TextView mTitleView;
    private ListEntry mEntry;
    private View mColorPanel;
    private ColorViewModel mSkin;
    // listeners
    private OnClickListenerImpl mEntryOnEntryClickedAndroidViewViewOnClickListener;

    public RecyclerEntryTwoColBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the entry and 1 for the skin, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2);
        // Five views are mapped: indices 0 to 3 by tag for the root, SquaredView, ImageView and
        // title, and index 4 by id for the info panel.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imageHolder = (android.widget.ImageView) bindings[2];
        this.imageHolder.setTag(null);
        this.infoPanel = (android.widget.FrameLayout) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.squaredView = (com.brilalia.autobeat.ui_components.SquaredView) bindings[1];
        this.squaredView.setTag(null);
        this.textTitle = (android.widget.TextView) bindings[3];
        this.textTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 belongs to every mask tested in executeBindings, so the next pass reapplies
            // all bindings, including the first pass started by the constructor.
            mDirtyFlags = 0x800L;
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
        case BR.titleView :
            setTitleView((android.widget.TextView) variable);
            break;
        case BR.entry :
            setEntry((com.brilalia.autobeat.viewmodel.ListEntry) variable);
            break;
        case BR.colorPanel :
            setColorPanel((android.view.View) variable);
            break;
        case BR.skin :
            setSkin((com.brilalia.autobeat.themes.ColorViewModel) variable);
            break;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    /**
     * Unlike entry and skin, this view is not registered for observation, so only calling this
     * setter again triggers a rebind; bit 0x4 reruns just the image-loading step, the one place
     * the view is used.
     */
    public void setTitleView(TextView TitleView) {
        this.mTitleView = TitleView;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.titleView);
        super.requestRebind();
    }
    public TextView getTitleView() {
        return mTitleView;
    }
    public void setEntry(ListEntry Entry) {
        updateRegistration(0, Entry);
        this.mEntry = Entry;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entry);
        super.requestRebind();
    }
    public ListEntry getEntry() {
        return mEntry;
    }
    /**
     * Bit 0x8 likewise reruns only image loading, the one step that receives this view, and the
     * view is not observed.
     */
    public void setColorPanel(View ColorPanel) {
        this.mColorPanel = ColorPanel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.colorPanel);
        super.requestRebind();
    }
    public View getColorPanel() {
        return mColorPanel;
    }
    public void setSkin(ColorViewModel Skin) {
        // Slot 1 routes the skin's property notifications through onFieldChange to onChangeSkin.
        updateRegistration(1, Skin);
        this.mSkin = Skin;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.skin);
        super.requestRebind();
    }
    public ColorViewModel getSkin() {
        return mSkin;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntry((ListEntry) object, fieldId);
            case 1 :
                return onChangeSkin((ColorViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each observed entry property to its own bit: 0x1 for a whole-object change, 0x10 for
     * the image URL, 0x20 for the icon and 0x40 for the title; any other property returns false
     * and causes no rebind.
     */
    private boolean onChangeEntry(ListEntry Entry, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.imageUrl: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.icon: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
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
     * Skin properties map to 0x2 for a whole-object change, 0x80 for the entry background, 0x100
     * for the image background color, 0x200 for the icon color and 0x400 for the text color.
     */
    private boolean onChangeSkin(ColorViewModel Skin, int fieldId) {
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
            case BR.entryTextColor: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entryImageUrl = null;
        android.widget.TextView titleView = mTitleView;
        android.view.View.OnClickListener entryOnEntryClickedAndroidViewViewOnClickListener = null;
        com.brilalia.autobeat.viewmodel.ListEntry entry = mEntry;
        int skinEntryBackground = 0;
        int skinEntryImageBackgroundColor = 0;
        int skinNoBackground = 0;
        int entryImageIcon = 0;
        android.view.View colorPanel = mColorPanel;
        int entryIcon = 0;
        int skinIconColor = 0;
        java.lang.CharSequence entryTitle = null;
        boolean entryHasImageBackground = false;
        int entryHasImageBackgroundSkinEntryImageBackgroundColorSkinNoBackground = 0;
        com.brilalia.autobeat.themes.ColorViewModel skin = mSkin;
        int skinEntryTextColor = 0;

        // Mask 0xa3f covers entry, skin, both plain views, image URL, icon, icon color and full
        // refresh, which are the inputs of loadImageUseColor; entry.imageIcon is read as a field
        // with no bit of its own, so it is refreshed only when one of these bits fires.
        if ((dirtyFlags & 0xa3fL) != 0) {

                if (entry != null) {
                    // read entry.imageUrl
                    entryImageUrl = entry.getImageUrl();
                    // read entry.imageIcon
                    entryImageIcon = entry.imageIcon;
                    // read entry.icon
                    entryIcon = entry.getIcon();
                }
        }
        if ((dirtyFlags & 0x801L) != 0) {


                // One OnClickListenerImpl is created lazily and reused across passes; setValue
                // stores the current entry and returns null when the entry is null, which clears
                // the root's click listener below.
                if (entry != null) {
                    // read (entry::onEntryClicked)
                    entryOnEntryClickedAndroidViewViewOnClickListener = (((mEntryOnEntryClickedAndroidViewViewOnClickListener == null) ? (mEntryOnEntryClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEntryOnEntryClickedAndroidViewViewOnClickListener).setValue(entry));
                }
        }
        if ((dirtyFlags & 0x841L) != 0) {

                if (entry != null) {
                    // read entry.title
                    entryTitle = entry.getTitle();
                }
        }
        // Mask 0x903 fires on an entry change, a skin change, a change of the skin's image
        // background color or a full refresh; the background choice below depends on all of these.
        if ((dirtyFlags & 0x903L) != 0) {


                if (entry != null) {
                    // read entry.hasImageBackground()
                    entryHasImageBackground = entry.hasImageBackground();
                }
            // The result picks one of two pass-local bits, 0x2000 when the entry has an image
            // background and 0x1000 otherwise, so only the skin color needed is read; these bits
            // live only in the local copy and never reach mDirtyFlags. Example: hasImageBackground
            // returns true, so 0x2000 is set, the 0x2000 block reads entryImageBackgroundColor,
            // the 0x1000 block is skipped, and the ternary returns that color. With a null entry
            // the flag stays false and noBackground is used.
            if((dirtyFlags & 0x903L) != 0) {
                if(entryHasImageBackground) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        if ((dirtyFlags & 0x882L) != 0) {

                if (skin != null) {
                    // read skin.entryBackground
                    skinEntryBackground = skin.getEntryBackground();
                }
        }
        // Icon color is read under the same mask as the image call because it is one of that
        // call's arguments, so an iconColor change (0x200) alone reruns the whole image load.
        if ((dirtyFlags & 0xa3fL) != 0) {

                if (skin != null) {
                    // read skin.iconColor
                    skinIconColor = skin.getIconColor();
                }
        }
        if ((dirtyFlags & 0xc02L) != 0) {

                if (skin != null) {
                    // read skin.entryTextColor
                    skinEntryTextColor = skin.getEntryTextColor();
                }
        }
        if ((dirtyFlags & 0x2000L) != 0) {

                if (skin != null) {
                    // read skin.entryImageBackgroundColor
                    skinEntryImageBackgroundColor = skin.getEntryImageBackgroundColor();
                }
        }
        if ((dirtyFlags & 0x1000L) != 0) {

                if (skin != null) {
                    // read skin.noBackground
                    skinNoBackground = skin.noBackground;
                }
        }

        // The color that was not read stays 0, but the ternary never returns it because it tests
        // the same flag that chose the branch bit.
        if((dirtyFlags & 0x903L) != 0) {

                // read entry.hasImageBackground() ? skin.entryImageBackgroundColor : skin.noBackground
                entryHasImageBackgroundSkinEntryImageBackgroundColorSkinNoBackground = ((entryHasImageBackground) ? (skinEntryImageBackgroundColor) : (skinNoBackground));
        }
        if ((dirtyFlags & 0xa3fL) != 0) {
            // titleView and colorPanel are passed as last set and are null if their setters were
            // never called.
            com.brilalia.autobeat.viewmodel.ListEntry.loadImageUseColor(this.imageHolder, entryImageUrl, entryIcon, entryImageIcon, skinIconColor, colorPanel, titleView);
        }
        if ((dirtyFlags & 0x801L) != 0) {
            this.mboundView0.setOnClickListener(entryOnEntryClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x882L) != 0) {
            // The skin's entry background color is wrapped in a drawable for the root; with no
            // skin the color stays 0.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, android.databinding.adapters.Converters.convertColorToDrawable(skinEntryBackground));
        }
        if((dirtyFlags & 0x903L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.squaredView, android.databinding.adapters.Converters.convertColorToDrawable(entryHasImageBackgroundSkinEntryImageBackgroundColorSkinNoBackground));
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // Text color and text refresh independently: a skin change (0x2 or 0x400) reruns
            // setTextColor, an entry or title change (0x1 or 0x40) reruns setText, and a full
            // refresh runs both.
            this.textTitle.setTextColor(skinEntryTextColor);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, entryTitle);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The entry that clicks are forwarded to; executeBindings installs this instance only when
         * setValue has stored a non-null entry.
         */
        private ListEntry value;
        public OnClickListenerImpl setValue(ListEntry value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onEntryClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static RecyclerEntryTwoColBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerEntryTwoColBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RecyclerEntryTwoColBinding>inflate(inflater, com.brilalia.autobeat.R.layout.recycler_entry_two_col, root, attachToRoot, bindingComponent);
    }
    public static RecyclerEntryTwoColBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerEntryTwoColBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.brilalia.autobeat.R.layout.recycler_entry_two_col, null, false), bindingComponent);
    }

    public static RecyclerEntryTwoColBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerEntryTwoColBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry exactly this layout's root tag; otherwise a RuntimeException
        // reports the tag that was found.
        if (!"layout/recycler_entry_two_col_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecyclerEntryTwoColBinding(bindingComponent, view);
    }
}
