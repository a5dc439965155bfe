/*
 * Binds one playlist row layout to a PlaylistEntry view model and a ColorViewModel skin through
 * Android data binding. Setters and change callbacks from the two observables only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits, reads
 * just the entry and skin values whose bits are set, and pushes them into the eight mapped views.
 * Text edits flow the other way through two inverse listeners that write into the entry. Three
 * reusable click listener classes forward clicks on the image, the row and the menu button to the
 * current entry.
 */
package com.brilalia.autobeat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.themes.ColorViewModel;
import com.brilalia.autobeat.viewmodel.ListEntry;
import com.brilalia.autobeat.viewmodel.PlaylistEntry;

public class RecyclerEntryPlaylistBinding extends ViewDataBinding {
    /**
     * Both are set to null in the static block, so mapBindings finds no included layouts and no
     * views by id alone; every view is found through its tag.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    public final ImageView        imageHolder;
    private final FrameLayout        backgroundLayout;
    private final LinearLayout       entryLayout;
    private final RelativeLayout     imageBackground;
    private final ImageView          serviceIcon;
    private final TextView           titleText;
    private final TextView           subTitleText;
    private final ImageView          contextMenuButton;
    private final InverseBindingListener titleTextListener;
    private final InverseBindingListener subTitleTextListener;
    private       PlaylistEntry      mEntry;
    /**
     * Each is created lazily in executeBindings and reused on later passes, with only its target
     * entry swapped through setValue.
     */
    private       RecyclerEntryPlaylistBinding.OnClickListenerImpl1 mEntryClickListener;
    private       RecyclerEntryPlaylistBinding.OnClickListenerImpl2 mImageClickListener;
    private       RecyclerEntryPlaylistBinding.OnClickListenerImpl  mShowContextClickListener;
    private       ColorViewModel     mSkin;
    /**
     * Bit map: 1 entry replaced, 2 skin replaced, 4 selectionState, 8 imageUrl, 16 icon, 32 title,
     * 64 subTitle, 128 entryBackground, 256 entryImageBackgroundColor, 512 iconColor, 1024 accent,
     * 2048 entryTextColor, 4096 full rebind. Bits from 8192 up are set only on the local copy
     * inside executeBindings, to record which way a boolean went. Every access to the field is
     * guarded by synchronized(this).
     */
    private       long               mDirtyFlags;

    public RecyclerEntryPlaylistBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots: slot 0 holds the entry and slot 1 the skin,
        // matching the ids passed to updateRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 2);
        // Two-way binding for the title: when the TextView text changes, the new text is copied
        // into the entry, and with no entry bound the edit is dropped.
        this.titleTextListener = new InverseBindingListener() {
            public void onChange() {
                String TitletextViewTextString = TextViewBindingAdapter.getTextString(RecyclerEntryPlaylistBinding.this.titleText);
                PlaylistEntry entryObject = RecyclerEntryPlaylistBinding.this.mEntry;
                boolean javaLangObjectNotNull = entryObject != null?true:false;
                if(javaLangObjectNotNull) {
                    entryObject.setTitle(TitletextViewTextString);
                }

            }
        };
        // Same two-way path for the subtitle, calling setSubTitle instead.
        this.subTitleTextListener = new InverseBindingListener() {
            public void onChange() {
                String subTitleTextViewString = TextViewBindingAdapter.getTextString(RecyclerEntryPlaylistBinding.this.subTitleText);
                PlaylistEntry entryObject = RecyclerEntryPlaylistBinding.this.mEntry;
                boolean javaLangObjectNotNull = entryObject != null?true:false;
                if(javaLangObjectNotNull) {
                    entryObject.setSubTitle(subTitleTextViewString);
                }

            }
        };
        // All bits are set, so hasPendingBindings reports true while the views are still being
        // mapped; invalidateAll at the end narrows this to the full-rebind bit.
        this.mDirtyFlags = -1L;
        // Collects the eight tagged views under the root into an array indexed 0 to 7, and the
        // casts below depend on that order; for example, index 0 is the root FrameLayout itself.
        Object[] bindings = mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS);
        this.imageHolder = (ImageView)bindings[3];
        // The binding tag is cleared from each view once it has been looked up.
        this.imageHolder.setTag((Object)null);
        this.backgroundLayout = (FrameLayout)bindings[0];
        this.backgroundLayout.setTag((Object)null);
        this.entryLayout = (LinearLayout)bindings[1];
        this.entryLayout.setTag((Object)null);
        this.imageBackground = (RelativeLayout)bindings[2];
        this.imageBackground.setTag((Object)null);
        this.serviceIcon = (ImageView)bindings[4];
        this.serviceIcon.setTag((Object)null);
        this.titleText = (TextView)bindings[5];
        this.titleText.setTag((Object)null);
        this.subTitleText = (TextView)bindings[6];
        this.subTitleText.setTag((Object)null);
        this.contextMenuButton = (ImageView)bindings[7];
        this.contextMenuButton.setTag((Object)null);
        // Marks the root view as belonging to this binding instance.
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags with 4096, a bit every mask in executeBindings includes,
     * so the next pass recomputes and reapplies every view value.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4096L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Returns false for ids other than entry and skin, telling the caller the variable does not
     * belong to this layout; a wrong object type for a known id fails the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.entry:
                this.setEntry((PlaylistEntry)variable);
                break;
            case BR.skin:
                this.setSkin((ColorViewModel)variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setEntry(PlaylistEntry Entry) {
        // Moves observable slot 0 to the new entry, so property changes on the old entry no longer
        // reach onChangeEntry; bit 1 then makes executeBindings redo everything that reads the
        // entry.
        this.updateRegistration(0, Entry);
        this.mEntry = Entry;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.entry);
        super.requestRebind();
    }

    public PlaylistEntry getEntry() {
        return this.mEntry;
    }

    public void setSkin(ColorViewModel Skin) {
        // Same as setEntry, but for slot 1 and bit 2; each skin-derived color is reread on the
        // next pass.
        this.updateRegistration(1, Skin);
        this.mSkin = Skin;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.skin);
        super.requestRebind();
    }

    public ColorViewModel getSkin() {
        return this.mSkin;
    }

    /**
     * Called by the data binding runtime when an observed object raises a property change;
     * localFieldId is the slot given to updateRegistration.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch(localFieldId) {
            case 0:
                changed = this.onChangeEntry((PlaylistEntry)object, fieldId);
                break;
            case 1:
                changed = this.onChangeSkin((ColorViewModel)object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    /**
     * Maps each entry property to its own dirty bit, so a title change sets 32 and only the title
     * text is reset. _all sets bit 1, as if the entry had been replaced. Unknown properties return
     * false and set no bit.
     */
    private boolean onChangeEntry(PlaylistEntry Entry, int fieldId) {
        boolean changed;
        switch(fieldId) {
            case BR._all:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                }

                changed = true;
                break;
            case BR.icon:
                synchronized(this) {
                    this.mDirtyFlags |= 16L;
                }

                changed = true;
                break;
            case BR.imageUrl:
                synchronized(this) {
                    this.mDirtyFlags |= 8L;
                }

                changed = true;
                break;
            case BR.selectionState:
                synchronized(this) {
                    this.mDirtyFlags |= 4L;
                }

                changed = true;
                break;
            case BR.subTitle:
                synchronized(this) {
                    this.mDirtyFlags |= 64L;
                }

                changed = true;
                break;
            case BR.title:
                synchronized(this) {
                    this.mDirtyFlags |= 32L;
                }

                changed = true;
                break;
            default:
                changed = false;
        }

        return changed;
    }

    /**
     * Skin properties map to bits 1024 accent, 128 background, 256 image background, 2048 text
     * color and 512 icon color, and _all sets bit 2, which every skin read includes.
     */
    private boolean onChangeSkin(ColorViewModel Skin, int fieldId) {
        boolean changed;
        switch(fieldId) {
            case BR._all:
                synchronized(this) {
                    this.mDirtyFlags |= 2L;
                }

                changed = true;
                break;
            case BR.accent:
                synchronized(this) {
                    this.mDirtyFlags |= 1024L;
                }

                changed = true;
                break;
            case BR.entryBackground:
                synchronized(this) {
                    this.mDirtyFlags |= 128L;
                }

                changed = true;
                break;
            case BR.entryImageBackgroundColor:
                synchronized(this) {
                    this.mDirtyFlags |= 256L;
                }

                changed = true;
                break;
            case BR.entryTextColor:
                synchronized(this) {
                    this.mDirtyFlags |= 2048L;
                }

                changed = true;
                break;
            case BR.iconColor:
                synchronized(this) {
                    this.mDirtyFlags |= 512L;
                }

                changed = true;
                break;
            default:
                changed = false;
        }

        return changed;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear happen under one lock, so bits raised by another thread during
            // this pass survive into the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // These defaults stay in effect when the entry or skin is null: numbers 0, booleans false,
        // strings and listeners null.
        String entryImageUrl = null;
        int serviceIconVisibility = 0;
        View.OnClickListener showContextClickListener = null;
        int entryTextColor = 0;
        View.OnClickListener entryClickListener = null;
        PlaylistEntry entryObject = this.mEntry;
        int entrySelectionState = 0;
        boolean entrySelected = false;
        int skinEntryBackground = 0;
        int skinEntryImageBackgroundColor = 0;
        boolean entryHasSubTitle = false;
        int entryIcon = 0;
        boolean entryHasServiceIcon = false;
        String entrySubTitle = null;
        View.OnClickListener imageClickListener = null;
        int skinIconColor = 0;
        boolean entryHasContextMenu = false;
        int entryServiceIcon = 0;
        CharSequence entryTitle = null;
        ColorViewModel skin = this.mSkin;
        int subTitleVisibility = 0;
        int contextMenuVisibility = 0;
        boolean entryRequiresVectorIcon = false;
        int skinAccent = 0;
        int skinTextColor = 0;
        // 7807 covers every bit that leads to reading the entry (1, 2, 4, 8, 16, 32, 64, 512,
        // 1024, 2048, 4096); skin-only bits 128 and 256 skip this whole block.
        if((dirtyFlags & 7807L) != 0L) {
            // 4635 is the mask of the loadImage call below (bits 1, 2, 8, 16, 512, 4096). Its
            // arguments are reread together because that call takes them all at once, so even a
            // skin icon color change rereads the image URL and icon.
            if((dirtyFlags & 4635L) != 0L && entryObject != null) {
                entryImageUrl = entryObject.getImageUrl();
                entryIcon = entryObject.getIcon();
                entryRequiresVectorIcon = entryObject.requiresVectorIcon;
            }

            // 4097 means the entry was replaced or a full rebind is due. Listeners, the has-flags
            // and the service icon have no bits of their own, so they refresh only here.
            if((dirtyFlags & 4097L) != 0L) {
                if(entryObject != null) {
                    RecyclerEntryPlaylistBinding.OnClickListenerImpl showContextImpl;
                    if(this.mShowContextClickListener == null) {
                        showContextImpl = new RecyclerEntryPlaylistBinding.OnClickListenerImpl();
                        this.mShowContextClickListener = showContextImpl;
                    } else {
                        showContextImpl = this.mShowContextClickListener;
                    }
                    // setValue returns null when given null, so a view never receives a listener
                    // with a null entry; here the entry is non-null, so the cached listener itself
                    // comes back.
                    showContextClickListener = showContextImpl.setValue(entryObject);

                    RecyclerEntryPlaylistBinding.OnClickListenerImpl1 entryClickImpl;
                    if(this.mEntryClickListener == null) {
                        entryClickImpl = new RecyclerEntryPlaylistBinding.OnClickListenerImpl1();
                        this.mEntryClickListener = entryClickImpl;
                    } else {
                        entryClickImpl = this.mEntryClickListener;
                    }
                    entryClickListener = entryClickImpl.setValue(entryObject);

                    entryHasSubTitle = entryObject.hasSubTitle();
                    entryHasServiceIcon = entryObject.hasServiceIcon();

                    RecyclerEntryPlaylistBinding.OnClickListenerImpl2 imageClickImpl;
                    if(this.mImageClickListener == null) {
                        imageClickImpl = new RecyclerEntryPlaylistBinding.OnClickListenerImpl2();
                        this.mImageClickListener = imageClickImpl;
                    } else {
                        imageClickImpl = this.mImageClickListener;
                    }
                    imageClickListener = imageClickImpl.setValue(entryObject);

                    entryHasContextMenu = entryObject.hasContextMenu();
                    entryServiceIcon = entryObject.serviceIcon;
                }

                // Records the chosen branch in the local flag copy; the stored field was already
                // cleared, so these bits live only for this pass.
                if((dirtyFlags & 4097L) != 0L) {
                    if(entryHasSubTitle) {
                        dirtyFlags |= 262144L;
                    } else {
                        dirtyFlags |= 131072L;
                    }
                }

                if((dirtyFlags & 4097L) != 0L) {
                    if(entryHasServiceIcon) {
                        dirtyFlags |= 16384L;
                    } else {
                        dirtyFlags |= 8192L;
                    }
                }

                if((dirtyFlags & 4097L) != 0L) {
                    if(entryHasContextMenu) {
                        dirtyFlags |= 1048576L;
                    } else {
                        dirtyFlags |= 524288L;
                    }
                }

                // 0 is View.VISIBLE and 8 is View.GONE; with no entry all three booleans stay
                // false, so the subtitle, service icon and menu button are all hidden.
                if(entryHasSubTitle) {
                    subTitleVisibility = 0;
                } else {
                    subTitleVisibility = 8;
                }

                if(entryHasServiceIcon) {
                    serviceIconVisibility = 0;
                } else {
                    serviceIconVisibility = 8;
                }

                if(entryHasContextMenu) {
                    contextMenuVisibility = 0;
                } else {
                    contextMenuVisibility = 8;
                }
            }

            if((dirtyFlags & 4101L) != 0L && entryObject != null) {
                entrySelectionState = entryObject.getSelectionState();
            }

            // 7171 (bits 1, 2, 1024, 2048, 4096) is the text color mask. The color depends on both
            // isSelected and a skin color, so a change on either side rereads selection, and the
            // 65536 or 32768 bit then picks which skin color to read below.
            if((dirtyFlags & 7171L) != 0L) {
                if(entryObject != null) {
                    entrySelected = entryObject.isSelected();
                }

                if((dirtyFlags & 7171L) != 0L) {
                    if(entrySelected) {
                        dirtyFlags |= 65536L;
                    } else {
                        dirtyFlags |= 32768L;
                    }
                }
            }

            if((dirtyFlags & 4161L) != 0L && entryObject != null) {
                entrySubTitle = entryObject.getSubTitle();
            }

            if((dirtyFlags & 4129L) != 0L && entryObject != null) {
                entryTitle = entryObject.getTitle();
            }
        }

        if((dirtyFlags & 5019L) != 0L) {
            // Each skin color is read only when its own bit, the skin bit or the full-rebind bit
            // is set; a null skin leaves the color at 0, which is then passed on as is.
            if((dirtyFlags & 4226L) != 0L && skin != null) {
                skinEntryBackground = skin.getEntryBackground();
            }

            if((dirtyFlags & 4354L) != 0L && skin != null) {
                skinEntryImageBackgroundColor = skin.getEntryImageBackgroundColor();
            }

            if((dirtyFlags & 4635L) != 0L && skin != null) {
                skinIconColor = skin.getIconColor();
            }
        }

        // Example: after only an accent change (bit 1024), the pass reads isSelected. If it is
        // true, the pass sets 65536, reads getAccent and paints both texts in it; if false, it
        // sets 32768 and reads getEntryTextColor instead. Only one of the two getters runs per
        // pass.
        if((dirtyFlags & 98304L) != 0L) {
            if((dirtyFlags & 65536L) != 0L && skin != null) {
                skinAccent = skin.getAccent();
            }

            if((dirtyFlags & 32768L) != 0L && skin != null) {
                skinTextColor = skin.getEntryTextColor();
            }
        }

        if((dirtyFlags & 7171L) != 0L) {
            if(entrySelected) {
                entryTextColor = skinAccent;
            } else {
                entryTextColor = skinTextColor;
            }
        }

        // Full-rebind-only work. setScaleX and setScaleY exist from API 11, so the scale reset is
        // skipped below that.
        if((dirtyFlags & 4096L) != 0L) {
            if(this.getBuildSdkInt() >= 11) {
                this.imageHolder.setScaleX(1.0F);
                this.imageHolder.setScaleY(1.0F);
            }

            // Only the inverse listener is passed, with the three other callbacks null, so user
            // edits to the title reach the entry through titleTextListener.
            TextViewBindingAdapter.setTextWatcher(this.titleText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.titleTextListener);
            TextViewBindingAdapter.setTextWatcher(this.subTitleText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.subTitleTextListener);
        }

        if((dirtyFlags & 4097L) != 0L) {
            this.imageHolder.setOnClickListener(imageClickListener);
            this.entryLayout.setOnClickListener(entryClickListener);
            // serviceIcon is a plain int field read only under bits 1 or 4096, so the shown icon
            // changes only after the entry is replaced or a full rebind.
            ListEntry.loadIcon(this.serviceIcon, entryServiceIcon);
            this.serviceIcon.setVisibility(serviceIconVisibility);
            this.subTitleText.setVisibility(subTitleVisibility);
            this.contextMenuButton.setVisibility(contextMenuVisibility);
            this.contextMenuButton.setOnClickListener(showContextClickListener);
        }

        if((dirtyFlags & 4635L) != 0L) {
            ListEntry.loadImage(this.imageHolder, entryImageUrl, entryIcon, skinIconColor, entryRequiresVectorIcon);
        }

        if((dirtyFlags & 4226L) != 0L) {
            ViewBindingAdapter.setBackground(this.backgroundLayout, Converters.convertColorToDrawable(skinEntryBackground));
        }

        if((dirtyFlags & 4101L) != 0L) {
            // The selection state int goes to ListEntry.setActivated for the row layout whenever
            // bit 4, 1 or 4096 is set, apart from the text color path.
            ListEntry.setActivated(this.entryLayout, entrySelectionState);
        }

        if((dirtyFlags & 4354L) != 0L) {
            ViewBindingAdapter.setBackground(this.imageBackground, Converters.convertColorToDrawable(skinEntryImageBackgroundColor));
        }

        // 4610 (bits 2, 512, 4096) is a subset of 4635, so skinIconColor was already read above.
        // setImageTintList needs API 21, so older devices keep the icons untinted.
        if((dirtyFlags & 4610L) != 0L && this.getBuildSdkInt() >= 21) {
            this.serviceIcon.setImageTintList(Converters.convertColorToColorStateList(skinIconColor));
            this.contextMenuButton.setImageTintList(Converters.convertColorToColorStateList(skinIconColor));
        }

        if((dirtyFlags & 4129L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, entryTitle);
        }

        if((dirtyFlags & 7171L) != 0L) {
            this.titleText.setTextColor(entryTextColor);
            this.subTitleText.setTextColor(entryTextColor);
        }

        if((dirtyFlags & 4161L) != 0L) {
            TextViewBindingAdapter.setText(this.subTitleText, entrySubTitle);
        }

    }

    /**
     * The overloads without a DataBindingComponent fall back to DataBindingUtil's default
     * component.
     */
    public static RecyclerEntryPlaylistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RecyclerEntryPlaylistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (RecyclerEntryPlaylistBinding)DataBindingUtil.inflate(inflater, R.layout.recycler_entry_playlist, root, attachToRoot, bindingComponent);
    }

    public static RecyclerEntryPlaylistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, then goes through bind, which checks the root
     * tag.
     */
    public static RecyclerEntryPlaylistBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.recycler_entry_playlist, (ViewGroup)null, false), bindingComponent);
    }

    public static RecyclerEntryPlaylistBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RecyclerEntryPlaylistBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose tag differs from the one this layout's root carries is rejected with a
        // RuntimeException naming the tag found.
        if(!"layout/recycler_entry_playlist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new RecyclerEntryPlaylistBinding(bindingComponent, view);
        }
    }

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }

    /**
     * Forwards a click on the menu button to onShowContextClicked of the entry set last; setValue
     * overwrites the target, so one instance is reused across entries.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private PlaylistEntry value;

        public RecyclerEntryPlaylistBinding.OnClickListenerImpl setValue(PlaylistEntry value) {
            this.value = value;
            return value == null?null:this;
        }

        /**
         * Dereferences value without a check; it is installed on a view only when setValue
         * returned this, which happens only for a non-null entry.
         */
        public void onClick(View arg0) {
            this.value.onShowContextClicked(arg0);
        }
    }

    /**
     * Same pattern for the row layout, forwarding to onEntryClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private PlaylistEntry value;

        public RecyclerEntryPlaylistBinding.OnClickListenerImpl1 setValue(PlaylistEntry value) {
            this.value = value;
            return value == null?null:this;
        }

        public void onClick(View arg0) {
            this.value.onEntryClicked(arg0);
        }
    }

    /**
     * Same pattern for the image, forwarding to onImageClicked.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private PlaylistEntry value;

        public RecyclerEntryPlaylistBinding.OnClickListenerImpl2 setValue(PlaylistEntry value) {
            this.value = value;
            return value == null?null:this;
        }

        public void onClick(View arg0) {
            this.value.onImageClicked(arg0);
        }
    }
}
