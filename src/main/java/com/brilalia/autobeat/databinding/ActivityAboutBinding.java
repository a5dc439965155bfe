/*
 * Binds the about screen: a root LinearLayout holding a toolbar and a ScrollView that includes the
 * activity_about_content layout as a nested binding. Two observable variables, the AboutViewModel
 * and the ColorViewModel skin, are tracked as bits in mDirtyFlags. Setters and change callbacks
 * set bits and request a rebind. executeBindings later clears the bits, forwards model and skin to
 * the nested binding, tints the toolbar with the skin's accent colour and then runs the nested
 * binding's pending work. The static inflate and bind methods create instances.
 */
package com.brilalia.autobeat.databinding;

import android.databinding.adapters.Converters;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brilalia.autobeat.BR;

public class ActivityAboutBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final android.util.SparseIntArray sViewsWithIds;

    // views
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;

    private final android.widget.LinearLayout mboundView0;

    private final android.widget.ScrollView mboundView2;

    private final com.brilalia.autobeat.databinding.ActivityAboutContentBinding mboundView21;

    private com.brilalia.autobeat.activities.AboutActivity.AboutViewModel mModel;

    private com.brilalia.autobeat.themes.ColorViewModel mSkin;

    static {
        // Four binding slots. The include sits inside slot 2, the ScrollView, and its binding is
        // placed in slot 3.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(2, new String[]{"activity_about_content"}, new int[]{3}, new int[]{com.brilalia.autobeat.R.layout.activity_about_content});
        sViewsWithIds = null;
    }

    public ActivityAboutBinding(android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable local fields; ids 0 and 1 match the updateRegistration
        // calls in setModel and setSkin.
        super(bindingComponent, root, 2);

        // Slots are 0 root layout, 1 toolbar, 2 scroll view and 3 nested content binding.
        // setTag(null) clears the tags the layout used to locate each view once it has been
        // mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ScrollView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.brilalia.autobeat.databinding.ActivityAboutContentBinding) bindings[3];
        setContainedBinding(this.mboundView21);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.toolbar.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 3 alone refreshes everything, because every mask tested in executeBindings
                // (0xe, 0xa, 0x9) includes 0x8. The nested binding is invalidated as well.
                mDirtyFlags = 0x8L;
        }
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included content also counts, since executeBindings pushes values
        // into it.
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.model :
                setModel((com.brilalia.autobeat.activities.AboutActivity.AboutViewModel) variable);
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

    public void setModel(@Nullable com.brilalia.autobeat.activities.AboutActivity.AboutViewModel Model) {
        // Registers slot 0 so property changes on this model reach onFieldChange; a null model
        // leaves nothing to listen to.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public com.brilalia.autobeat.activities.AboutActivity.AboutViewModel getModel() {
        return mModel;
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
        // Routes change callbacks by registration slot. Returning true tells the base class this
        // binding is dirty and must rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.brilalia.autobeat.activities.AboutActivity.AboutViewModel) object, fieldId);
            case 1 :
                return onChangeSkin((com.brilalia.autobeat.themes.ColorViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.brilalia.autobeat.activities.AboutActivity.AboutViewModel Model, int fieldId) {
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
    private boolean onChangeSkin(com.brilalia.autobeat.themes.ColorViewModel Skin, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // An accent-only change sets bit 2. Mask 0xe catches it but 0xa and 0x9 do not, so
            // only the toolbar background is recomputed and the skin is not sent to the content
            // again.
            case BR.accent: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.brilalia.autobeat.activities.AboutActivity.AboutViewModel model = mModel;
        // Stays 0 when skin is null, and colour 0 gives the toolbar a fully transparent drawable.
        int skinGetAccent = 0;
        final com.brilalia.autobeat.themes.ColorViewModel skin = mSkin;

        if ((dirtyFlags & 0xeL) != 0) {



                if (skin != null) {
                    // read skin.accent
                    skinGetAccent = skin.getAccent();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

                this.mboundView21.setSkin(skin);
        }
        if ((dirtyFlags & 0x9L) != 0) {

                this.mboundView21.setModel(model);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                android.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, Converters.convertColorToDrawable(skinGetAccent));
        }
        // The content runs its own bindings after it has received the current model and skin.
        executeBindingsOn(mboundView21);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): skin
        flag 2 (0x4L): accent
        flag 3 (0x8L): null
    flag mapping end*/
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityAboutBinding>inflate(inflater, com.brilalia.autobeat.R.layout.activity_about, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root tag check still
        // applies.
        return bind(inflater.inflate(com.brilalia.autobeat.R.layout.activity_about, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAboutBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAboutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from activity_about, identified by the tag on its root.
        if (!"layout/activity_about_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAboutBinding(bindingComponent, view);
    }
}
