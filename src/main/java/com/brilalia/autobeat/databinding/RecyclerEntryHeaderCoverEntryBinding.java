/*
 * Binds the recycler_entry_header_cover_entry layout: an ImageView and two TextViews show the
 * imageUrl, title and subTitle of the PlaylistEntry at position offset in entry.suggestions, and a
 * click on the root is forwarded to entry.onEntryClicked. Binding is two-way for the texts: text
 * watchers write edited title and subtitle back into that same PlaylistEntry. Four observable
 * slots (entry, the chosen PlaylistEntry, skin and the suggestions list) plus the offset setter
 * feed bits into mDirtyFlags. executeBindings resolves the entry to list to item chain again on
 * each pass and re-registers slots 3 and 1, so observers follow whichever list and item are
 * current. The static inflate and bind methods check the layout tag first.
 */
package com.brilalia.autobeat.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.themes.ColorViewModel;
import com.brilalia.autobeat.viewmodel.HeaderCoverEntry;
import com.brilalia.autobeat.viewmodel.PlaylistEntry;

public class RecyclerEntryHeaderCoverEntryBinding extends ViewDataBinding {
    /**
     * Runs when headerSubtitle's text changes: it reads the current text, walks mEntry, then
     * suggestions, then the item at mOffset, and stores the text with setSubTitle. If the entry,
     * the list or the looked-up item is null, the edit is dropped silently.
     */
    private InverseBindingListener headerSubtitleandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of entry.suggestions[offset].subTitle
                String callbackArg_0 = TextViewBindingAdapter.getTextString(headerSubtitle);
                // localize variables for thread safety
                // offset
                Integer offset = mOffset;
                // entry != null
                boolean entryJavaLangObjectNull = false;
                // entry
                HeaderCoverEntry entry = mEntry;
                // entry.suggestions != null
                boolean entrySuggestionsJavaLangObjectNull = false;
                // entry.suggestions
                ObservableArrayList<PlaylistEntry> entrySuggestions = null;
                // entry.suggestions[offset] != null
                boolean entrySuggestionsOffsetJavaLangObjectNull = false;
                // entry.suggestions[offset]
                PlaylistEntry entrySuggestionsOffset = null;



                entryJavaLangObjectNull = (entry) != (null);
                if (entryJavaLangObjectNull) {


                    entrySuggestions = entry.suggestions;

                    entrySuggestionsJavaLangObjectNull = (entrySuggestions) != (null);
                    if (entrySuggestionsJavaLangObjectNull) {




                        entrySuggestionsOffset = getFromList(entrySuggestions, offset.intValue());

                        entrySuggestionsOffsetJavaLangObjectNull = (entrySuggestionsOffset) != (null);
                        if (entrySuggestionsOffsetJavaLangObjectNull) {
                            entrySuggestionsOffset.setSubTitle(callbackArg_0);
                        }
                    }
                }
            }
        };
    /**
     * Mirror of the subtitle listener for headerTitle: it walks the same entry to list to item
     * chain and stores the edited text with setTitle, doing nothing if any link in the chain is
     * null.
     */
    private InverseBindingListener headerTitleandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of entry.suggestions[offset].title
                String callbackArg_0 = TextViewBindingAdapter.getTextString(headerTitle);
                // localize variables for thread safety
                // offset
                Integer offset = mOffset;
                // entry != null
                boolean entryJavaLangObjectNull = false;
                // entry
                HeaderCoverEntry entry = mEntry;
                // entry.suggestions != null
                boolean entrySuggestionsJavaLangObjectNull = false;
                // entry.suggestions
                ObservableArrayList<PlaylistEntry> entrySuggestions = null;
                // entry.suggestions[offset] != null
                boolean entrySuggestionsOffsetJavaLangObjectNull = false;
                // entry.suggestions[offset]
                PlaylistEntry entrySuggestionsOffset = null;



                entryJavaLangObjectNull = (entry) != (null);
                if (entryJavaLangObjectNull) {


                    entrySuggestions = entry.suggestions;

                    entrySuggestionsJavaLangObjectNull = (entrySuggestions) != (null);
                    if (entrySuggestionsJavaLangObjectNull) {




                        entrySuggestionsOffset = getFromList(entrySuggestions, offset.intValue());

                        entrySuggestionsOffsetJavaLangObjectNull = (entrySuggestionsOffset) != (null);
                        if (entrySuggestionsOffsetJavaLangObjectNull) {
                            entrySuggestionsOffset.setTitle(callbackArg_0);
                        }
                    }
                }
            }
        };

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No id map is needed: all four views are found by their binding tags and placed in slots 0 to
     * 3 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView headerSubtitle;
    public final android.widget.TextView headerTitle;
    public final android.widget.ImageView imageHolder;
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private HeaderCoverEntry mEntry;
    private Integer mOffset;
    private ColorViewModel mSkin;
    // listeners
    private OnClickListenerImpl mEntryOnEntryClickedAndroidViewViewOnClickListener;


    /**
     * Bits follow the flag mapping at the end of the class; 0x100 is a full invalidation and lies
     * inside every mask used in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public RecyclerEntryHeaderCoverEntryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Reserves 4 observable slots: 0 entry, 1 the selected suggestion, 2 skin, 3 the
        // suggestions list.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.headerSubtitle = (android.widget.TextView) bindings[3];
        this.headerSubtitle.setTag(null);
        this.headerTitle = (android.widget.TextView) bindings[2];
        this.headerTitle.setTag(null);
        this.imageHolder = (android.widget.ImageView) bindings[1];
        this.imageHolder.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x100 refreshes every view and is also the only bit that attaches the
            // two text watchers.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.entry:
                setEntry((HeaderCoverEntry) variable);
                return true;
            case BR.offset:
                setOffset((Integer) variable);
                return true;
            case BR.skin:
                setSkin((ColorViewModel) variable);
                return true;
        }
        return false;
    }

    public void setEntry(HeaderCoverEntry Entry) {
        // Registers the entry in slot 0, so its _all notifications set 0x1 and rebuild the click
        // listener and the item lookup.
        updateRegistration(0, Entry);
        this.mEntry = Entry;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entry);
        super.requestRebind();
    }

    public HeaderCoverEntry getEntry() {
        return mEntry;
    }

    /**
     * Offset is a plain Integer with no observer, so this setter is the only way its 0x10 bit gets
     * set. Example: going from 0 to 2 sets 0x10, which is inside 0x1fb, so item 2 is looked up
     * again, and inside 0x110, so the root's tag becomes 2.
     */
    public void setOffset(Integer Offset) {
        this.mOffset = Offset;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.offset);
        super.requestRebind();
    }

    public Integer getOffset() {
        return mOffset;
    }

    /**
     * Stores the skin only: it registers no observer and sets no dirty bit, and executeBindings
     * does not read mSkin.
     */
    public void setSkin(ColorViewModel Skin) {
        this.mSkin = Skin;
    }

    public ColorViewModel getSkin() {
        return mSkin;
    }

    /**
     * Sends a change from a registered observable to the handler for its slot; a true result asks
     * for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEntry((HeaderCoverEntry) object, fieldId);
            case 1:
                return onChangeEntrySuggestionsOffset((PlaylistEntry) object, fieldId);
            case 2:
                return onChangeSkin((ColorViewModel) object, fieldId);
            case 3:
                return onChangeEntrySuggestions((ObservableArrayList<PlaylistEntry>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEntry(HeaderCoverEntry Entry, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Each item property has its own bit (imageUrl 0x20, title 0x40, subTitle 0x80), so a single
     * property change refreshes just one view. _all sets 0x2, which every view's mask includes.
     */
    private boolean onChangeEntrySuggestionsOffset(PlaylistEntry EntrySuggestionsOffset, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.imageUrl: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case BR.subTitle: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case BR.title: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSkin(ColorViewModel Skin, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The list only reports _all, setting 0x8; that forces the item at offset to be looked up
     * again, for example after an insert shifts the positions.
     */
    private boolean onChangeEntrySuggestions(ObservableArrayList<PlaylistEntry> EntrySuggestions, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // offset
        Integer offset = mOffset;
        // entry
        HeaderCoverEntry entry = mEntry;
        // entry.suggestions[offset].title
        CharSequence entrySuggestionsOffsetTitle = null;
        android.view.View.OnClickListener entryOnEntryClickedAndroidViewViewOnClickListener = null;
        // entry.suggestions[offset].subTitle
        String entrySuggestionsOffsetSubTitle = null;
        // entry.suggestions
        ObservableArrayList<PlaylistEntry> entrySuggestions = null;
        // entry.suggestions[offset].imageUrl
        String entrySuggestionsOffsetImageUrl = null;
        // entry.suggestions[offset]
        PlaylistEntry entrySuggestionsOffset = null;



        // 0x1fb covers every bit except 0x4 (skin), so a skin-only change resolves nothing and
        // updates no view.
        if ((dirtyFlags & 0x1fbL) != 0) {
                // The click listener is rebuilt only for 0x101 (entry changed or full
                // invalidation). If the entry is null the local stays null, and the root later
                // gets a null listener.
                if ((dirtyFlags & 0x101L) != 0 && entry != null) {
                    // One OnClickListenerImpl is kept and reused; setValue just points it at the
                    // current entry.
                    if (mEntryOnEntryClickedAndroidViewViewOnClickListener == null) {
                        mEntryOnEntryClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    entryOnEntryClickedAndroidViewViewOnClickListener = mEntryOnEntryClickedAndroidViewViewOnClickListener.setValue(entry);
                }
                if (entry != null) {
                    // read entry.suggestions
                    entrySuggestions = entry.suggestions;
                }
                // Registers slot 3 again with the current list, or with null, so list
                // notifications come only from the list reached through the current entry.
                updateRegistration(3, entrySuggestions);


                // read offset, null unboxed as 0
                int androidDatabindingDynamicUtilSafeUnboxOffset = DynamicUtil.safeUnbox(offset);

                // read entry.suggestions[offset]
                if (entrySuggestions != null) {
                    // The list lookup uses the unboxed offset, so a null offset reads position 0.
                    entrySuggestionsOffset = getFromList(entrySuggestions, androidDatabindingDynamicUtilSafeUnboxOffset);
                }
                // Registers the looked-up item, or null, in slot 1, so that item's title, subTitle
                // and imageUrl changes come back here.
                updateRegistration(1, entrySuggestionsOffset);


                // 0x15b is bits 0x1, 0x2, 0x8, 0x10, 0x40 and 0x100; it leaves out 0x20 and 0x80,
                // so an image or subtitle change does not read the title again.
                if ((dirtyFlags & 0x15bL) != 0 && entrySuggestionsOffset != null) {
                    // read entry.suggestions[offset].title
                    entrySuggestionsOffsetTitle = entrySuggestionsOffset.getTitle();
                }
                // 0x19b swaps the title bit for 0x80 (subTitle) and keeps the entry, item, list,
                // offset and invalidation bits.
                if ((dirtyFlags & 0x19bL) != 0 && entrySuggestionsOffset != null) {
                    // read entry.suggestions[offset].subTitle
                    entrySuggestionsOffsetSubTitle = entrySuggestionsOffset.getSubTitle();
                }
                // 0x13b uses 0x20 (imageUrl) with the same shared bits; a null item leaves the URL
                // null.
                if ((dirtyFlags & 0x13bL) != 0 && entrySuggestionsOffset != null) {
                    // read entry.suggestions[offset].imageUrl
                    entrySuggestionsOffsetImageUrl = entrySuggestionsOffset.getImageUrl();
                }
        }
        // Uses the same mask as the read above, so the subtitle is set whenever it was read again;
        // with no item it is set to null.
        if ((dirtyFlags & 0x19bL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.headerSubtitle, entrySuggestionsOffsetSubTitle);
        }
        // Only a full invalidation reaches this, normally from the constructor, so each TextView
        // gets its inverse-binding watcher attached there.
        if ((dirtyFlags & 0x100L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.headerSubtitle, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, headerSubtitleandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.headerTitle, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, headerTitleandroidTextAttrChanged);
        }
        // Title is written under the same 0x15b mask used to read it, so the write follows the
        // read.
        if ((dirtyFlags & 0x15bL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.headerTitle, entrySuggestionsOffsetTitle);
        }
        if ((dirtyFlags & 0x13bL) != 0) {

            // Gets the image view and the URL, which is null when no item is resolved, under the
            // 0x13b mask that also governed the read.
            com.brilalia.autobeat.viewmodel.ListEntry.loadImage(this.imageHolder, entrySuggestionsOffsetImageUrl);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            // Attaches either the reused listener or null, depending on whether an entry was
            // present on this pass.
            this.mboundView0.setOnClickListener(entryOnEntryClickedAndroidViewViewOnClickListener);
        }
        // Under 0x110 (offset changed or full invalidation), the root's tag is set to the current
        // offset, which may be null.
        if ((dirtyFlags & 0x110L) != 0) {

            this.mboundView0.setTag(offset);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The entry this listener forwards clicks to; it is replaced on each setValue call.
         */
        private HeaderCoverEntry value;
        /**
         * Returns null when given a null entry, so the root gets no listener instead of one whose
         * onClick would dereference a null value.
         */
        public OnClickListenerImpl setValue(HeaderCoverEntry value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view straight to the entry held at the time of the click.
            this.value.onEntryClicked(arg0); 
        }
    }
    
    public static RecyclerEntryHeaderCoverEntryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerEntryHeaderCoverEntryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RecyclerEntryHeaderCoverEntryBinding>inflate(inflater, com.brilalia.autobeat.R.layout.recycler_entry_header_cover_entry, root, attachToRoot, bindingComponent);
    }
    public static RecyclerEntryHeaderCoverEntryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerEntryHeaderCoverEntryBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.brilalia.autobeat.R.layout.recycler_entry_header_cover_entry, null, false), bindingComponent);
    }
    public static RecyclerEntryHeaderCoverEntryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerEntryHeaderCoverEntryBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/recycler_entry_header_cover_entry_0"; otherwise a
        // RuntimeException reports the tag found.
        if (!"layout/recycler_entry_header_cover_entry_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecyclerEntryHeaderCoverEntryBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): entry
        flag 1 (0x2L): entry.suggestions[offset]
        flag 2 (0x4L): skin
        flag 3 (0x8L): entry.suggestions
        flag 4 (0x10L): offset
        flag 5 (0x20L): entry.suggestions[offset].imageUrl
        flag 6 (0x40L): entry.suggestions[offset].title
        flag 7 (0x80L): entry.suggestions[offset].subTitle
        flag 8 (0x100L): null
    flag mapping end*/
}
