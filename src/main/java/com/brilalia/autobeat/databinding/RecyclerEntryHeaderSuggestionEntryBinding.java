/*
 * Keeps one list row in step with three bound values: a HeaderSuggestionEntry that supplies a
 * header title, icons, click handlers and a list of ArtistEntry suggestions; an Integer offset
 * that picks three consecutive items from that list; and a ColorViewModel that supplies colors.
 * Setters and observer callbacks only set bits in mDirtyFlags (mapped in the comment block at the
 * end of the class) and request a rebind. executeBindings later takes and clears those bits, reads
 * only the values the set bits touch, and writes only the affected views. Observers sit in six
 * slots: entry, skin, the suggestions list and the three selected items, so a change inside any of
 * them reaches the row. Four text views also write edited text back to the header or item titles,
 * and the static inflate and bind methods build the binding from the layout resource.
 */
package com.brilalia.autobeat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableArrayList;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.themes.ColorViewModel;
import com.brilalia.autobeat.viewmodel.ArtistEntry;
import com.brilalia.autobeat.viewmodel.HeaderSuggestionEntry;

public class RecyclerEntryHeaderSuggestionEntryBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both are passed to mapBindings as null, so only the 19 indexed views are collected.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout mboundView0;
    /**
     * View 1 only ever receives the skin's entry text color; no text is bound to it here.
     */
    private final TextView mboundView1;
    /**
     * Views 9 to 13 make up the slot for the suggestion at offset + 1: row, image frame, progress
     * bar, image and title.
     */
    private final FrameLayout mboundView10;
    private final ProgressBar mboundView11;
    private final ImageView mboundView12;
    private final TextView mboundView13;
    /**
     * Views 14 to 18 make up the slot for the suggestion at offset + 2, in the same order as the
     * other two slots.
     */
    private final LinearLayout mboundView14;
    private final FrameLayout mboundView15;
    private final ProgressBar mboundView16;
    private final ImageView mboundView17;
    private final TextView mboundView18;
    /**
     * View 2 shows the header title in the accent color and is one of the four views whose edits
     * are written back.
     */
    private final TextView mboundView2;
    /**
     * View 3 takes the refresh click and, on API 21 and later, is tinted with the entry text
     * color.
     */
    private final ImageView mboundView3;
    /**
     * Views 4 to 8 make up the slot for the suggestion at offset + 0.
     */
    private final LinearLayout mboundView4;
    private final FrameLayout mboundView5;
    private final ProgressBar mboundView6;
    private final ImageView mboundView7;
    private final TextView mboundView8;
    private final LinearLayout mboundView9;
    // variables
    private HeaderSuggestionEntry mEntry;
    /**
     * Base index into entry.suggestions; executeBindings treats null as 0.
     */
    private Integer mOffset;
    private ColorViewModel mSkin;
    // values
    private OnClickListenerImpl mEntryOnEntryClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mEntryOnRefreshClickedAndroidViewViewOnClickListener;

    public RecyclerEntryHeaderSuggestionEntryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 6 is the number of observer slots, matching localFieldId 0 to 5 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared after mapping. executeBindings later puts suggestion indices
        // into the tags of views 4, 7, 9, 12, 14 and 17.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ProgressBar) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.FrameLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.ProgressBar) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings pass to run every branch, so all views start from the
        // current values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100000L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.entry :
                setEntry((com.brilalia.autobeat.viewmodel.HeaderSuggestionEntry) variable);
                break;
            case BR.offset :
                setOffset((java.lang.Integer) variable);
                break;
            case BR.skin :
                setSkin((com.brilalia.autobeat.themes.ColorViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setEntry(com.brilalia.autobeat.viewmodel.HeaderSuggestionEntry Entry) {
        // Moves the slot 0 observer from the old entry to the new one, so the entry's later
        // property changes arrive as localFieldId 0. Bit 0 then reruns the listeners, icons,
        // title, suggestions and all three slots, but none of the skin-only color writes, whose
        // masks lack bit 0.
        updateRegistration(0, Entry);
        this.mEntry = Entry;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entry);
        super.requestRebind();
    }
    public com.brilalia.autobeat.viewmodel.HeaderSuggestionEntry getEntry() {
        return mEntry;
    }
    public void setOffset(java.lang.Integer Offset) {
        // Integer is not observable, so no registration is made; only bit 0x40 is set. That bit is
        // in the masks for all three slot lookups, all titles and images, and the tag writes, so a
        // new offset refreshes all three suggestion slots.
        this.mOffset = Offset;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.offset);
        super.requestRebind();
    }
    public java.lang.Integer getOffset() {
        return mOffset;
    }
    public void setSkin(com.brilalia.autobeat.themes.ColorViewModel Skin) {
        // The skin is observed in slot 3. Bit 0x8 alone reruns every color write and the three
        // image loads, which take the icon color.
        updateRegistration(3, Skin);
        this.mSkin = Skin;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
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
                return onChangeEntry((com.brilalia.autobeat.viewmodel.HeaderSuggestionEntry) object, fieldId);
            case 1 :
                return onChangeEntrySuggestionsOffset1((com.brilalia.autobeat.viewmodel.ArtistEntry) object, fieldId);
            case 2 :
                return onChangeEntrySuggestionsOffset2((com.brilalia.autobeat.viewmodel.ArtistEntry) object, fieldId);
            case 3 :
                return onChangeSkin((com.brilalia.autobeat.themes.ColorViewModel) object, fieldId);
            case 4 :
                return onChangeEntrySuggestionsOffset0((com.brilalia.autobeat.viewmodel.ArtistEntry) object, fieldId);
            case 5 :
                return onChangeEntrySuggestions((android.databinding.ObservableArrayList<com.brilalia.autobeat.viewmodel.ArtistEntry>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntry(com.brilalia.autobeat.viewmodel.HeaderSuggestionEntry Entry, int fieldId) {
        // BR._all counts as a whole new entry (bit 0). A single property sets a narrower bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.icon) {
            // icon
            synchronized(this) {
                    // Example: an icon change sets 0x100. That bit is in the three image-load
                    // masks but in no text mask, so only the three images are reloaded.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            // title
            synchronized(this) {
                    // Example: a title change sets 0x80. Of the write masks, only 0x100081
                    // contains it, so view 2's text is the single view that is updated.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Properties this row does not display return false and cause no rebind.
        return false;
    }
    private boolean onChangeEntrySuggestionsOffset1(com.brilalia.autobeat.viewmodel.ArtistEntry EntrySuggestionsOffset1, int fieldId) {
        // Bits for the offset + 1 item: 0x2 for the whole item, 0x200 for imageUrl, 0x400 for
        // title.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.imageUrl) {
            // imageUrl
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            // title
            synchronized(this) {
                    // Example: 0x400 re-reads the item at offset + 1 and passes the 0x100463 mask,
                    // so it resets view 13's text. The image mask 0x12036b lacks it, so the image
                    // is left alone.
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEntrySuggestionsOffset2(com.brilalia.autobeat.viewmodel.ArtistEntry EntrySuggestionsOffset2, int fieldId) {
        // Same pattern for the offset + 2 item, with bits 0x4, 0x800 and 0x1000.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.imageUrl) {
            // imageUrl
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            // title
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSkin(com.brilalia.autobeat.themes.ColorViewModel Skin, int fieldId) {
        // Each skin property has its own bit, so one color change only rewrites the views that use
        // that color.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.accent) {
            // accent
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.entryBackground) {
            // entryBackground
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.entryImageBackgroundColor) {
            // entryImageBackgroundColor
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.entryTextColor) {
            // entryTextColor
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.iconColor) {
            // iconColor
            synchronized(this) {
                    // The icon color bit, 0x20000, is also in all three image-load masks, because
                    // loadImage needs the url, both icons and this color together. A new color
                    // therefore reloads every image.
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEntrySuggestionsOffset0(com.brilalia.autobeat.viewmodel.ArtistEntry EntrySuggestionsOffset0, int fieldId) {
        // Same pattern for the offset + 0 item, with bits 0x10, 0x40000 and 0x80000.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.imageUrl) {
            // imageUrl
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            // title
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEntrySuggestions(android.databinding.ObservableArrayList<com.brilalia.autobeat.viewmodel.ArtistEntry> EntrySuggestions, int fieldId) {
        // Only BR._all is accepted for the list. Bit 0x20 reruns all three index lookups, so a
        // list change that shifts items moves them into the right slots.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at null or 0. With a null entry, skin or item, the matching views
        // therefore get null text, color 0 or a null listener instead of keeping stale values.
        android.view.View.OnClickListener entryOnEntryClickedAndroidViewViewOnClickListener = null;
        com.brilalia.autobeat.viewmodel.HeaderSuggestionEntry entry = mEntry;
        java.lang.CharSequence entrySuggestionsOffset2Title = null;
        java.lang.String entrySuggestionsOffset1ImageUrl = null;
        int skinEntryBackground = 0;
        int skinEntryImageBackgroundColor = 0;
        java.lang.CharSequence entrySuggestionsOffset1Title = null;
        android.view.View.OnClickListener entryOnRefreshClickedAndroidViewViewOnClickListener = null;
        int skinIconColor = 0;
        int entryIcon = 0;
        int offsetInt2 = 0;
        java.lang.Integer offset = mOffset;
        com.brilalia.autobeat.viewmodel.ArtistEntry entrySuggestionsOffset2 = null;
        int entryImageIcon = 0;
        java.lang.CharSequence entryTitle = null;
        com.brilalia.autobeat.themes.ColorViewModel skin = mSkin;
        com.brilalia.autobeat.viewmodel.ArtistEntry entrySuggestionsOffset0 = null;
        android.databinding.ObservableArrayList<com.brilalia.autobeat.viewmodel.ArtistEntry> entrySuggestions = null;
        int skinAccent = 0;
        int skinEntryTextColor = 0;
        java.lang.String entrySuggestionsOffset0ImageUrl = null;
        java.lang.CharSequence entrySuggestionsOffset0Title = null;
        java.lang.String entrySuggestionsOffset2ImageUrl = null;
        int offsetInt0 = 0;
        int offsetInt1 = 0;
        com.brilalia.autobeat.viewmodel.ArtistEntry entrySuggestionsOffset1 = null;

        if ((dirtyFlags & 0x1e1fffL) != 0) {


            // Listeners are rebuilt only when the entry itself is replaced or on a full rebind. A
            // property change on the same entry keeps them.
            if (((dirtyFlags & 0x100001L) != 0)) {

                    // When entry is null the listener locals stay null, and the click writes below
                    // clear the views' listeners.
                    if (entry != null) {
                        // read entry::onEntryClicked
                        entryOnEntryClickedAndroidViewViewOnClickListener = (((mEntryOnEntryClickedAndroidViewViewOnClickListener == null) ? (mEntryOnEntryClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEntryOnEntryClickedAndroidViewViewOnClickListener).setValue(entry));
                        // read entry::onRefreshClicked
                        entryOnRefreshClickedAndroidViewViewOnClickListener = (((mEntryOnRefreshClickedAndroidViewViewOnClickListener == null) ? (mEntryOnRefreshClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mEntryOnRefreshClickedAndroidViewViewOnClickListener).setValue(entry));
                    }
                }
                // This mask is the union of every input to the three loadImage calls, so the icon
                // fields are re-read whenever any image has to be reloaded.
                if (((dirtyFlags & 0x160b7fL) != 0)) {


                    if (entry != null) {
                        // read entry.imageIcon
                        entryImageIcon = entry.imageIcon;
                        // read entry.icon
                        entryIcon = entry.getIcon();
                    }
                }
                if (((dirtyFlags & 0x100081L) != 0)) {


                    if (entry != null) {
                        // read entry.title
                        entryTitle = entry.getTitle();
                    }
                }
                // The list is re-read whenever any slot lookup may rerun, because all three
                // lookups index into it.
                if (((dirtyFlags & 0x1e1f7fL) != 0)) {


                    if (entry != null) {
                        // read entry.suggestions
                        entrySuggestions = entry.suggestions;
                    }
                    // Moves the slot 5 observer to the current list. A null list leaves nothing
                    // observed in that slot.
                    updateRegistration(5, entrySuggestions);
                }
        }
        if ((dirtyFlags & 0x1e1f7fL) != 0) {


                // Lookup for the offset + 0 item. Its mask includes entry, list, offset, skin,
                // icon and the item's own bits, since any of them can change what this slot shows.
                if (((dirtyFlags & 0x1e0179L) != 0)) {

                        // read offset + 0
                        offsetInt0 = DynamicUtil.safeUnbox(offset) + 0;
                        // With no list, the item stays null and the slot shows empty text and a
                        // null url.
                        if (entrySuggestions != null) {
                            // read entry.suggestions[offset + 0]
                            entrySuggestionsOffset0 = getFromList(entrySuggestions, offsetInt0);
                        }
                    // Registration runs even when the item is null, so a stale observer on the
                    // previously shown item is replaced.
                    updateRegistration(4, entrySuggestionsOffset0);


                        if (((dirtyFlags & 0x180071L) != 0)) {

                                if (entrySuggestionsOffset0 != null) {
                                    // read entry.suggestions[offset + 0].title
                                    entrySuggestionsOffset0Title = entrySuggestionsOffset0.getTitle();
                                }
                        }
                        if (((dirtyFlags & 0x160179L) != 0)) {

                                if (entrySuggestionsOffset0 != null) {
                                    // read entry.suggestions[offset + 0].imageUrl
                                    entrySuggestionsOffset0ImageUrl = entrySuggestionsOffset0.getImageUrl();
                                }
                        }
                }
                // Same lookup for offset + 2, observed in slot 2.
                if (((dirtyFlags & 0x12196dL) != 0)) {

                        // read offset + 2
                        offsetInt2 = DynamicUtil.safeUnbox(offset) + 2;
                        if (entrySuggestions != null) {
                            // read entry.suggestions[offset + 2]
                            entrySuggestionsOffset2 = getFromList(entrySuggestions, offsetInt2);
                        }
                    updateRegistration(2, entrySuggestionsOffset2);


                        if (((dirtyFlags & 0x101065L) != 0)) {

                                if (entrySuggestionsOffset2 != null) {
                                    // read entry.suggestions[offset + 2].title
                                    entrySuggestionsOffset2Title = entrySuggestionsOffset2.getTitle();
                                }
                        }
                        if (((dirtyFlags & 0x12096dL) != 0)) {

                                if (entrySuggestionsOffset2 != null) {
                                    // read entry.suggestions[offset + 2].imageUrl
                                    entrySuggestionsOffset2ImageUrl = entrySuggestionsOffset2.getImageUrl();
                                }
                        }
                }
                // Same lookup for offset + 1, observed in slot 1.
                if (((dirtyFlags & 0x12076bL) != 0)) {

                        // read offset + 1
                        offsetInt1 = DynamicUtil.safeUnbox(offset) + 1;
                        if (entrySuggestions != null) {
                            // read entry.suggestions[offset + 1]
                            entrySuggestionsOffset1 = getFromList(entrySuggestions, offsetInt1);
                        }
                    updateRegistration(1, entrySuggestionsOffset1);


                        if (((dirtyFlags & 0x12036bL) != 0)) {

                                if (entrySuggestionsOffset1 != null) {
                                    // read entry.suggestions[offset + 1].imageUrl
                                    entrySuggestionsOffset1ImageUrl = entrySuggestionsOffset1.getImageUrl();
                                }
                        }
                        if (((dirtyFlags & 0x100463L) != 0)) {

                                if (entrySuggestionsOffset1 != null) {
                                    // read entry.suggestions[offset + 1].title
                                    entrySuggestionsOffset1Title = entrySuggestionsOffset1.getTitle();
                                }
                        }
                }
        }
        // The skin colors are read only under the bits that feed the view writes using them, so an
        // untouched color keeps its local value of 0 and its write is skipped.
        if ((dirtyFlags & 0x17eb7fL) != 0) {


                if (((dirtyFlags & 0x102008L) != 0)) {

                        if (skin != null) {
                            // read skin.entryBackground
                            skinEntryBackground = skin.getEntryBackground();
                        }
                }
                if (((dirtyFlags & 0x110008L) != 0)) {

                        if (skin != null) {
                            // read skin.entryImageBackgroundColor
                            skinEntryImageBackgroundColor = skin.getEntryImageBackgroundColor();
                        }
                }
                // The icon color is read under the same wide mask as the entry icons, because it
                // is the fourth input to every loadImage call.
                if (((dirtyFlags & 0x160b7fL) != 0)) {

                        if (skin != null) {
                            // read skin.iconColor
                            skinIconColor = skin.getIconColor();
                        }
                }
                if (((dirtyFlags & 0x108008L) != 0)) {

                        if (skin != null) {
                            // read skin.accent
                            skinAccent = skin.getAccent();
                        }
                }
                if (((dirtyFlags & 0x104008L) != 0)) {

                        if (skin != null) {
                            // read skin.entryTextColor
                            skinEntryTextColor = skin.getEntryTextColor();
                        }
                }
        }
        // From here on the writes to views are guarded by the same masks as the reads, so a view
        // is written only when a value it shows was recomputed.
        if ((dirtyFlags & 0x102008L) != 0) {

            // The background is an int color turned into a drawable. A null skin gives color 0.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, android.databinding.adapters.Converters.convertColorToDrawable(skinEntryBackground));
        }
        if ((dirtyFlags & 0x104008L) != 0) {

            this.mboundView1.setTextColor(skinEntryTextColor);
            this.mboundView13.setTextColor(skinEntryTextColor);
            this.mboundView18.setTextColor(skinEntryTextColor);
            this.mboundView8.setTextColor(skinEntryTextColor);
            // setImageTintList exists only from API 21, so older devices skip the tint on view 3.
            if(getBuildSdkInt() >= 21) {
                this.mboundView3.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(skinEntryTextColor));
            }
        }
        // The three image frames share one background color.
        if ((dirtyFlags & 0x110008L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView10, android.databinding.adapters.Converters.convertColorToDrawable(skinEntryImageBackgroundColor));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView15, android.databinding.adapters.Converters.convertColorToDrawable(skinEntryImageBackgroundColor));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, android.databinding.adapters.Converters.convertColorToDrawable(skinEntryImageBackgroundColor));
        }
        // The accent colors the three progress bars through ListEntry.setProgressColor, and the
        // header title text.
        if ((dirtyFlags & 0x108008L) != 0) {

            com.brilalia.autobeat.viewmodel.ListEntry.setProgressColor(this.mboundView11, skinAccent);
            com.brilalia.autobeat.viewmodel.ListEntry.setProgressColor(this.mboundView16, skinAccent);
            this.mboundView2.setTextColor(skinAccent);
            com.brilalia.autobeat.viewmodel.ListEntry.setProgressColor(this.mboundView6, skinAccent);
        }
        // Each slot's row and image carry the list index they show. Example: offset 3 tags views 4
        // and 7 with 3, views 9 and 12 with 4, and views 14 and 17 with 5.
        if ((dirtyFlags & 0x100040L) != 0) {

            this.mboundView12.setTag(offsetInt1);
            this.mboundView14.setTag(offsetInt2);
            this.mboundView17.setTag(offsetInt2);
            this.mboundView4.setTag(offsetInt0);
            this.mboundView7.setTag(offsetInt0);
            this.mboundView9.setTag(offsetInt1);
        }
        if ((dirtyFlags & 0x12036bL) != 0) {

            // The image for the offset + 1 item. The same entry icons and icon color go to all
            // three images; only the url differs.
            com.brilalia.autobeat.viewmodel.ListEntry.loadImage(this.mboundView12, entrySuggestionsOffset1ImageUrl, entryIcon, entryImageIcon, skinIconColor);
        }
        if ((dirtyFlags & 0x100463L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, entrySuggestionsOffset1Title);
        }
        // Text watchers are attached only on a full rebind and then stay attached. They call the
        // inverse listeners below when the user edits one of the four texts.
        if ((dirtyFlags & 0x100000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView13, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView13androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView18, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView18androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
        }
        // One entry-click listener serves all three slot rows, whose only difference is the index
        // tag set above. View 3 gets the refresh listener.
        if ((dirtyFlags & 0x100001L) != 0) {

            this.mboundView14.setOnClickListener(entryOnEntryClickedAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(entryOnRefreshClickedAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(entryOnEntryClickedAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(entryOnEntryClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x12096dL) != 0) {

            com.brilalia.autobeat.viewmodel.ListEntry.loadImage(this.mboundView17, entrySuggestionsOffset2ImageUrl, entryIcon, entryImageIcon, skinIconColor);
        }
        if ((dirtyFlags & 0x101065L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, entrySuggestionsOffset2Title);
        }
        if ((dirtyFlags & 0x100081L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, entryTitle);
        }
        if ((dirtyFlags & 0x160179L) != 0) {

            com.brilalia.autobeat.viewmodel.ListEntry.loadImage(this.mboundView7, entrySuggestionsOffset0ImageUrl, entryIcon, entryImageIcon, skinIconColor);
        }
        if ((dirtyFlags & 0x180071L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, entrySuggestionsOffset0Title);
        }
    }

    public static RecyclerEntryHeaderSuggestionEntryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, and passes the parent so layout parameters come from
        // it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerEntryHeaderSuggestionEntryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RecyclerEntryHeaderSuggestionEntryBinding>inflate(inflater, R.layout.recycler_entry_header_suggestion_entry, root, attachToRoot, bindingComponent);
    }
    public static RecyclerEntryHeaderSuggestionEntryBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and then goes through bind, which checks the root tag.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerEntryHeaderSuggestionEntryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.recycler_entry_header_suggestion_entry, null, false), bindingComponent);
    }
    public static RecyclerEntryHeaderSuggestionEntryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerEntryHeaderSuggestionEntryBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this exact tag string; any other view fails with a RuntimeException
        // that reports the tag it found.
        if (!"layout/recycler_entry_header_suggestion_entry_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecyclerEntryHeaderSuggestionEntryBinding(bindingComponent, view);
    }

    // Listener Stub Implementations
    private InverseBindingListener mboundView13androidTextAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            // writes the text back through entry.suggestions[offset + 1].setTitle
            String androidTextAttrChanged = TextViewBindingAdapter.getTextString(mboundView13);
            Integer offset = mOffset;
            HeaderSuggestionEntry entry = mEntry;

            if (entry != null) {
                ObservableArrayList<ArtistEntry> entrySuggestions = entry.suggestions;
                if (entrySuggestions != null) {
                    ArtistEntry EntrySuggestionsOffset1 = getFromList(entrySuggestions, offset.intValue() + 1);
                    if (EntrySuggestionsOffset1 != null) {
                        EntrySuggestionsOffset1.setTitle(androidTextAttrChanged);
                    }
                }
            }
        }
    };
    private InverseBindingListener mboundView18androidTextAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            // writes the text back through entry.suggestions[offset + 2].setTitle
            String androidTextAttrChanged = TextViewBindingAdapter.getTextString(mboundView18);
            Integer offset = mOffset;
            HeaderSuggestionEntry entry = mEntry;

            if (entry != null) {
                ObservableArrayList<ArtistEntry> entrySuggestions = entry.suggestions;
                if (entrySuggestions != null) {
                    ArtistEntry EntrySuggestionsOffset2 = getFromList(entrySuggestions, offset.intValue() + 2);
                    if (EntrySuggestionsOffset2 != null) {
                        EntrySuggestionsOffset2.setTitle(androidTextAttrChanged);
                    }
                }
            }
        }
    };
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            // writes the text back through entry.setTitle
            String androidTextAttrChanged = TextViewBindingAdapter.getTextString(mboundView2);
            HeaderSuggestionEntry entry = mEntry;

            if (entry != null) {
                entry.setTitle(androidTextAttrChanged);
            }
        }
    };
    private InverseBindingListener mboundView8androidTextAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            // writes the text back through entry.suggestions[offset + 0].setTitle
            String androidTextAttrChanged = TextViewBindingAdapter.getTextString(mboundView8);
            Integer offset = mOffset;
            HeaderSuggestionEntry entry = mEntry;

            if (entry != null) {
                ObservableArrayList<ArtistEntry> entrySuggestions = entry.suggestions;
                if (entrySuggestions != null) {
                    ArtistEntry EntrySuggestionsOffset0 = getFromList(entrySuggestions, offset.intValue() + 0);
                    if (EntrySuggestionsOffset0 != null) {
                        EntrySuggestionsOffset0.setTitle(androidTextAttrChanged);
                    }
                }
            }
        }
    };
    /**
     * Forwards a click and its view to the current entry's onEntryClicked. setValue returns null
     * for a null entry, so no listener is handed out without a target.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.brilalia.autobeat.viewmodel.HeaderSuggestionEntry value;
        public OnClickListenerImpl setValue(com.brilalia.autobeat.viewmodel.HeaderSuggestionEntry value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onEntryClicked(arg0); 
        }
    }
    /**
     * Same pattern for the refresh button, forwarding to onRefreshClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.brilalia.autobeat.viewmodel.HeaderSuggestionEntry value;
        public OnClickListenerImpl1 setValue(com.brilalia.autobeat.viewmodel.HeaderSuggestionEntry value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRefreshClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entry
        flag 1 (0x2L): entry.suggestions[offset + 1]
        flag 2 (0x4L): entry.suggestions[offset + 2]
        flag 3 (0x8L): skin
        flag 4 (0x10L): entry.suggestions[offset + 0]
        flag 5 (0x20L): entry.suggestions
        flag 6 (0x40L): offset
        flag 7 (0x80L): entry.title
        flag 8 (0x100L): entry.icon
        flag 9 (0x200L): entry.suggestions[offset + 1].imageUrl
        flag 10 (0x400L): entry.suggestions[offset + 1].title
        flag 11 (0x800L): entry.suggestions[offset + 2].imageUrl
        flag 12 (0x1000L): entry.suggestions[offset + 2].title
        flag 13 (0x2000L): skin.entryBackground
        flag 14 (0x4000L): skin.entryTextColor
        flag 15 (0x8000L): skin.accent
        flag 16 (0x10000L): skin.entryImageBackgroundColor
        flag 17 (0x20000L): skin.iconColor
        flag 18 (0x40000L): entry.suggestions[offset + 0].imageUrl
        flag 19 (0x80000L): entry.suggestions[offset + 0].title
        flag 20 (0x100000L): null
    flag mapping end*/
}
