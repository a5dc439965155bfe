/*
 * Binds a header list row to two observable sources: an entry that supplies title, subtitle, a
 * subtitle flag and a chips array, and a skin that supplies background and text colors. Setters
 * and observer callbacks only OR bits into mDirtyFlags under the object lock and then request a
 * rebind. executeBindings later takes and clears those bits in one step, and it updates only the
 * views whose bits are set. The 0x40 bit means a full rebind and is part of every mask, so
 * invalidateAll, which the constructor calls, refreshes every view. Static inflate and bind
 * methods build instances from the row layout.
 */
package com.brilalia.autobeat.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.viewmodel.HeaderEntrySimple;

public class RecyclerEntryHeaderSimpleBinding extends ViewDataBinding  {

    /**
     * Both tables are null, so mapBindings finds the six bound views only by their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mRootFrame;
    @NonNull
    private final android.widget.TextView mTitleView;
    /**
     * The three chip views show entry.chips[0], [1] and [2] in that order.
     */
    @NonNull
    private final com.brilalia.autobeat.ui_components.TagView mChipView0;
    @NonNull
    private final com.brilalia.autobeat.ui_components.TagView mChipView1;
    @NonNull
    private final com.brilalia.autobeat.ui_components.TagView mChipView2;
    @NonNull
    private final android.widget.TextView mSubTitleView;
    // variables
    @Nullable
    private com.brilalia.autobeat.viewmodel.HeaderEntrySimple mEntry;
    /**
     * The entry is observed under local id 0 and the skin under id 1; onFieldChange switches on
     * these ids.
     */
    @Nullable
    private com.brilalia.autobeat.themes.ColorViewModel mSkin;

    // 0x1 entry, 0x2 skin, 0x4 entry.title, 0x8 entry.subTitle,
    // 0x10 skin.entryBackground, 0x20 skin.entryTextColor, 0x40 full rebind
    private long mDirtyFlags = -1L;

    public RecyclerEntryHeaderSimpleBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observed fields, entry and skin.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mRootFrame = (android.widget.FrameLayout) bindings[0];
        // Each view's binding tag is cleared once it is mapped, and the root is then tagged with
        // this binding.
        this.mRootFrame.setTag(null);
        this.mTitleView = (android.widget.TextView) bindings[1];
        this.mTitleView.setTag(null);
        this.mChipView0 = (com.brilalia.autobeat.ui_components.TagView) bindings[2];
        this.mChipView0.setTag(null);
        this.mChipView1 = (com.brilalia.autobeat.ui_components.TagView) bindings[3];
        this.mChipView1.setTag(null);
        this.mChipView2 = (com.brilalia.autobeat.ui_components.TagView) bindings[4];
        this.mChipView2.setTag(null);
        this.mSubTitleView = (android.widget.TextView) bindings[5];
        this.mSubTitleView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x40, so the first executeBindings reads and
        // writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x40 is in every mask in executeBindings, so it
                // alone forces all views to refresh.
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than entry or skin. A value of the wrong type fails the
        // cast.
        boolean variableSet = true;
        if (BR.entry == variableId) {
            setEntry((com.brilalia.autobeat.viewmodel.HeaderEntrySimple) variable);
        }
        else if (BR.skin == variableId) {
            setSkin((com.brilalia.autobeat.themes.ColorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEntry(@Nullable com.brilalia.autobeat.viewmodel.HeaderEntrySimple Entry) {
        // Moves the observer to the new entry under local id 0, so its property changes reach
        // onFieldChange.
        updateRegistration(0, Entry);
        this.mEntry = Entry;
        synchronized(this) {
            // Bit 0x1 covers every entry-derived view: title, subtitle text and visibility, and
            // the chips.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entry);
        super.requestRebind();
    }
    @Nullable
    public com.brilalia.autobeat.viewmodel.HeaderEntrySimple getEntry() {
        return mEntry;
    }
    public void setSkin(@Nullable com.brilalia.autobeat.themes.ColorViewModel Skin) {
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local id given to updateRegistration. Returning true tells the base
        // class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeEntry((com.brilalia.autobeat.viewmodel.HeaderEntrySimple) object, fieldId);
            case 1 :
                return onChangeSkin((com.brilalia.autobeat.themes.ColorViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntry(com.brilalia.autobeat.viewmodel.HeaderEntrySimple Entry, int fieldId) {
        // BR._all marks the same bit as replacing the entry. Title and subtitle changes mark
        // narrower bits, so only one text view is rewritten. Unknown ids return false and cause no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.subTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSkin(com.brilalia.autobeat.themes.ColorViewModel Skin, int fieldId) {
        // Each color has its own bit. A whole-skin change marks 0x2, which refreshes both colors.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.entryBackground) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.entryTextColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change that arrives during binding
        // sets fresh bits and gets a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brilalia.autobeat.viewmodel.HeaderEntrySimple entry = mEntry;
        com.brilalia.autobeat.themes.ColorViewModel skin = mSkin;
        int entryTextColor = 0;
        java.lang.CharSequence entryTitle = null;
        java.lang.String entryChips0 = null;
        java.lang.String entryChips1 = null;
        java.lang.String entryChips2 = null;
        int entryBackground = 0;
        java.lang.String entrySubTitle = null;
        boolean entryHasSubTitle = false;
        java.lang.String[] entryChips = null;
        int entrySubTitleVisibility = 0;

        // 0x4d joins the full, entry, title and subtitle bits and gates every read from the entry.
        // For example, a title-only change (0x4) passes here but fails the 0x41 test, so the chips
        // and the subtitle flag are not reread.
        if ((dirtyFlags & 0x4dL) != 0) {

            if ((dirtyFlags & 0x41L) != 0) {

                // With a null entry, hasSubTitle stays false and chips stays null, so the subtitle
                // is hidden and all three chips get null.
                if (entry != null) {
                    // read entry.hasSubTitle
                    entryHasSubTitle = entry.hasSubTitle();
                    // read entry.chips
                    entryChips = entry.chips;
                }
            // Records on the local copy which branch of the visibility choice was taken: 0x100 for
            // shown, 0x80 for hidden.
            if((dirtyFlags & 0x41L) != 0) {
                if(entryHasSubTitle) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read entry.hasSubTitle ? View.VISIBLE : View.GONE
                entrySubTitleVisibility = ((entryHasSubTitle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // getFromArray checks bounds, so a two-element array leaves the third chip null
                // instead of throwing.
                if (entryChips != null) {
                    // read entry.chips[0]
                    entryChips0 = getFromArray(entryChips, 0);
                    // read entry.chips[2]
                    entryChips2 = getFromArray(entryChips, 2);
                    // read entry.chips[1]
                    entryChips1 = getFromArray(entryChips, 1);
                }
            }
        }
        // 0x49 covers full, entry and subtitle changes. The subtitle text is read apart from its
        // visibility, so a subtitle-only change does not touch the chips.
        if ((dirtyFlags & 0x49L) != 0) {



                if (entry != null) {
                    // read entry.subTitle
                    entrySubTitle = entry.getSubTitle();
                }
        }
        if ((dirtyFlags & 0x45L) != 0) {

                if (entry != null) {
                    // read entry.title
                    entryTitle = entry.getTitle();
                }
        }
        // 0x72 gates the skin reads, and each color is then read only if its own bit, 0x2 or 0x40
        // is set. A null skin leaves both colors at 0, and that 0 is applied as is.
        if ((dirtyFlags & 0x72L) != 0) {


                if (((dirtyFlags & 0x52L) != 0) && (skin != null)) {
                    // read skin.entryBackground
                    entryBackground = skin.getEntryBackground();
                }
                if (((dirtyFlags & 0x62L) != 0) && (skin != null)) {
                    // read skin.entryTextColor
                    entryTextColor = skin.getEntryTextColor();
                }
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // The background is the skin color wrapped as a drawable.
            ViewBindingAdapter.setBackground(this.mRootFrame, Converters.convertColorToDrawable(entryBackground));
        }
        if ((dirtyFlags & 0x45L) != 0) {

            TextViewBindingAdapter.setText(this.mTitleView, entryTitle);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // One text color serves both the title and the subtitle.
            this.mTitleView.setTextColor(entryTextColor);
            this.mSubTitleView.setTextColor(entryTextColor);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // Each chip string is passed with its TagView to the static HeaderEntrySimple.setTag.
            // The subtitle visibility shares this 0x41 gate because both are read from the entry
            // object itself.
            HeaderEntrySimple.setTag(this.mChipView0, entryChips0);
            HeaderEntrySimple.setTag(this.mChipView1, entryChips1);
            HeaderEntrySimple.setTag(this.mChipView2, entryChips2);
            this.mSubTitleView.setVisibility(entrySubTitleVisibility);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // Runs on full, entry or subtitle bits, so a subtitle change rewrites only this text.
            TextViewBindingAdapter.setText(this.mSubTitleView, entrySubTitle);
        }
    }
    @NonNull
    public static RecyclerEntryHeaderSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. DataBindingUtil creates the binding for the inflated
        // root.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecyclerEntryHeaderSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RecyclerEntryHeaderSimpleBinding>inflate(inflater, com.brilalia.autobeat.R.layout.recycler_entry_header_simple, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecyclerEntryHeaderSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecyclerEntryHeaderSimpleBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, which checks the root tag.
        return bind(inflater.inflate(com.brilalia.autobeat.R.layout.recycler_entry_header_simple, null, false), bindingComponent);
    }
    @NonNull
    public static RecyclerEntryHeaderSimpleBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecyclerEntryHeaderSimpleBinding bind(@NonNull View view, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // The root of this layout carries the tag layout/recycler_entry_header_simple_0. Any other
        // view is rejected before the constructor maps its children.
        if (!"layout/recycler_entry_header_simple_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecyclerEntryHeaderSimpleBinding(bindingComponent, view);
    }
}
