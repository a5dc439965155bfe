/*
 * Binds a drawer screen's views to a color theme object and forwards that theme to an included
 * main-activity binding. Setting a skin registers it for change callbacks, sets its dirty bit and
 * requests a rebind. Property-change callbacks from the skin then set one bit per color.
 * executeBindings takes and clears those bits under the object lock, reads only the colors whose
 * bit (or the skin or full-rebind bit) is set, and applies them to the image tint, backgrounds,
 * text colors and navigation items. Invalidation, pending checks and execution are chained to the
 * included binding, so both update in the same pass.
 */
package com.brilalia.autobeat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;

public class ActivityMainDrawerBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots; slot 6 receives the binding for the activity_main layout included
        // under the view at index 0, which is the root.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"activity_main"},
            new int[] {6},
            new int[] {com.brilalia.autobeat.R.layout.activity_main});
        // No view is looked up by id; every bound view is found through its binding tag, and the
        // constructor clears those tags once the views are held.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.support.v4.widget.DrawerLayout drawerLayout;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    private final com.brilalia.autobeat.databinding.ActivityMainBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.TextView navHeaderVersion;
    @NonNull
    public final android.support.design.widget.NavigationView navView;
    // variables
    @Nullable
    private com.brilalia.autobeat.viewmodel.User mUser;
    @Nullable
    private com.brilalia.autobeat.themes.ColorViewModel mSkin;

    public ActivityMainDrawerBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable local fields; ids 0 (user) and 1 (skin) are the ones
        // onFieldChange dispatches on.
        super(bindingComponent, root, 2);
        // The array is indexed as laid out for this layout: 0 is the drawer root, 1 the navigation
        // view, 2 the linear layout, 3 the image, 4 and 5 the text views, and 6 the included
        // binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.drawerLayout = (android.support.v4.widget.DrawerLayout) bindings[0];
        // The tag was only needed to find the view, so it is cleared once the reference is stored;
        // the same applies to each tagged view below.
        this.drawerLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[3];
        this.imageView.setTag(null);
        this.mboundView0 = (com.brilalia.autobeat.databinding.ActivityMainBinding) bindings[6];
        // Links the included binding as a child of this one, matching the invalidateAll,
        // hasPendingBindings and executeBindingsOn calls that chain to it.
        setContainedBinding(this.mboundView0);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.navHeaderVersion = (android.widget.TextView) bindings[5];
        this.navHeaderVersion.setTag(null);
        this.navView = (android.support.design.widget.NavigationView) bindings[1];
        this.navView.setTag(null);
        setRootTag(root);
        // Starts with only the full-rebind bit set, so the first executeBindings pass runs every
        // apply block, because each mask there contains 0x100.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x100 alone forces every block, so no per-property bits
                // are needed after a full invalidate.
                mDirtyFlags = 0x100L;
        }
        // The included binding is invalidated as well; it is run later from executeBindings
        // through executeBindingsOn.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because it is only executed
        // as part of this binding's pass.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than user or skin leaves both fields untouched and returns false, so
        // callers can tell the variable is not supported.
        switch (variableId) {
            case BR.user :
                setUser((com.brilalia.autobeat.viewmodel.User) variable);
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

    public void setUser(@Nullable com.brilalia.autobeat.viewmodel.User User) {
        // Only stores the reference: no observer is registered and no dirty bit is set, so setting
        // a user requests no rebind here.
        this.mUser = User;
    }
    @Nullable
    public com.brilalia.autobeat.viewmodel.User getUser() {
        return mUser;
    }

    public void setSkin(@Nullable com.brilalia.autobeat.themes.ColorViewModel Skin) {
        // Registers the skin as local field 1, replacing any earlier object in that slot, so its
        // property changes reach onFieldChange.
        updateRegistration(1, Skin);
        this.mSkin = Skin;
        synchronized(this) {
            // Bit 0x2 alone makes every color be re-read and re-applied, because each read and
            // apply mask in executeBindings includes it.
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
        // Local ids match the slots used with updateRegistration; any other id reports that
        // nothing changed.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((com.brilalia.autobeat.viewmodel.User) object, fieldId);
            case 1 :
                return onChangeSkin((com.brilalia.autobeat.themes.ColorViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(com.brilalia.autobeat.viewmodel.User Object, int fieldId) {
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
    private boolean onChangeSkin(com.brilalia.autobeat.themes.ColorViewModel Object, int fieldId) {
        switch (fieldId) {
            // A whole-object change sets the skin bit, which covers every color this binding
            // reads.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // skin.background
            case BR.background: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // skin.entryBackground
            case BR.entryBackground: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // skin.entryTextColor
            case BR.entryTextColor: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // skin.miniplayerBackground
            case BR.miniplayerBackground: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // skin.miniplayerControlsColor
            case BR.miniplayerControlsColor: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            // skin.miniplayerTextColor
            case BR.miniplayerTextColor: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes arriving while views are
        // being updated set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int skinMiniplayerControlsColor = 0;
        int skinMiniplayerBackground = 0;
        int skinEntryBackground = 0;
        int skinBackground = 0;
        // Read once into a local; when it is null, each color read below falls back to 0.
        com.brilalia.autobeat.themes.ColorViewModel skin = mSkin;
        int skinMiniplayerTextColor = 0;
        int skinEntryTextColor = 0;

        // 0x1fe covers bits 1 through 8 (skin, its six colors and full rebind), so a set with only
        // the user bit 0x1 skips all reads.
        if ((dirtyFlags & 0x1feL) != 0) {

                // Each mask is the skin bit plus the full-rebind bit plus one color bit; here 0x2
                // | 0x40 | 0x100 = 0x142 for the controls color.
                if ((dirtyFlags & 0x142L) != 0) {
                        // read skin.miniplayerControlsColor
                        skinMiniplayerControlsColor = skin != null ? skin.getMiniplayerControlsColor() : 0;
                }
                if ((dirtyFlags & 0x122L) != 0) {
                        // read skin.miniplayerBackground
                        skinMiniplayerBackground = skin != null ? skin.getMiniplayerBackground() : 0;
                }
                if ((dirtyFlags & 0x10aL) != 0) {
                        // read skin.entryBackground
                        skinEntryBackground = skin != null ? skin.getEntryBackground() : 0;
                }
                if ((dirtyFlags & 0x106L) != 0) {
                        // read skin.background
                        skinBackground = skin != null ? skin.getBackground() : 0;
                }
                if ((dirtyFlags & 0x182L) != 0) {
                        // read skin.miniplayerTextColor
                        skinMiniplayerTextColor = skin != null ? skin.getMiniplayerTextColor() : 0;
                }
                if ((dirtyFlags & 0x112L) != 0) {
                        // read skin.entryTextColor
                        skinEntryTextColor = skin != null ? skin.getEntryTextColor() : 0;
                }
        }
        if ((dirtyFlags & 0x142L) != 0) {

            // Image tint lists exist only from API level 21, so on older builds the controls color
            // is not applied to the image.
            if (getBuildSdkInt() >= 21) {
                this.imageView.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(skinMiniplayerControlsColor));
            }
        }
        // 0x102 is the skin or full-rebind bit only, so a change to one color of the same skin
        // object does not hand the skin to the included binding again.
        if ((dirtyFlags & 0x102L) != 0) {

            this.mboundView0.setSkin(skin);
        }
        if ((dirtyFlags & 0x122L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, android.databinding.adapters.Converters.convertColorToDrawable(skinMiniplayerBackground));
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // One color, the miniplayer text color, feeds both text views.
            this.mboundView4.setTextColor(skinMiniplayerTextColor);
            this.navHeaderVersion.setTextColor(skinMiniplayerTextColor);
        }
        if ((dirtyFlags & 0x106L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.navView, android.databinding.adapters.Converters.convertColorToDrawable(skinBackground));
        }
        if ((dirtyFlags & 0x10aL) != 0) {

            this.navView.setItemBackground(android.databinding.adapters.Converters.convertColorToDrawable(skinEntryBackground));
        }
        if ((dirtyFlags & 0x112L) != 0) {

            this.navView.setItemTextColor(android.databinding.adapters.Converters.convertColorToColorStateList(skinEntryTextColor));
            // The entry text color, besides coloring item text, is passed with the navigation view
            // to ColorViewModel.setNavDrawerIconColor.
            com.brilalia.autobeat.themes.ColorViewModel.setNavDrawerIconColor(this.navView, skinEntryTextColor);
        }
        // Runs the included binding after it was given the skin above, so it applies the new theme
        // in this same pass.
        executeBindingsOn(mboundView0);
    }

    @NonNull
    public static ActivityMainDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root only when attachToRoot is true,
        // and returns the binding for it.
        return (ActivityMainDrawerBinding) DataBindingUtil.inflate(inflater, R.layout.activity_main_drawer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the detached view directly.
        return bind(inflater.inflate(R.layout.activity_main_drawer, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMainDrawerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainDrawerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this exact layout tag; any other tag, including none, ends in a
        // RuntimeException instead of a binding.
        if (!"layout/activity_main_drawer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainDrawerBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): skin
        flag 2 (0x4L): skin.background
        flag 3 (0x8L): skin.entryBackground
        flag 4 (0x10L): skin.entryTextColor
        flag 5 (0x20L): skin.miniplayerBackground
        flag 6 (0x40L): skin.miniplayerControlsColor
        flag 7 (0x80L): skin.miniplayerTextColor
        flag 8 (0x100L): full rebind
    flag mapping end*/
}
