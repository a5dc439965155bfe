/*
 * Binds the about content layout, a LinearLayout that includes two cards, card_about_app and
 * card_social, each with its own nested binding. It holds the same two variables as its parent,
 * the AboutViewModel and the ColorViewModel skin, and only hands both to each card. Dirty bits
 * record which variable changed. executeBindings forwards the changed ones to both cards and then
 * runs the cards' pending bindings. Unlike the parent, it does not react to the skin's accent
 * property, so only a whole-object change on the skin causes a resend.
 */
package com.brilalia.autobeat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brilalia.autobeat.BR;

public class ActivityAboutContentBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final android.util.SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;

    @NonNull
    private final com.brilalia.autobeat.databinding.CardAboutAppBinding mboundView0;
    @NonNull
    private final com.brilalia.autobeat.databinding.CardSocialBinding mboundView02;

    private com.brilalia.autobeat.activities.AboutActivity.AboutViewModel mModel;

    private com.brilalia.autobeat.themes.ColorViewModel mSkin;

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        // Both includes sit in slot 0, the root layout, and their bindings take slots 1 and 2. By
        // name, mboundView0 is the card_about_app binding and mboundView01 is the root layout.
        sIncludes.setIncludes(0, new String[]{"card_about_app", "card_social"}, new int[]{1, 2}, new int[]{com.brilalia.autobeat.R.layout.card_about_app, com.brilalia.autobeat.R.layout.card_social});
        sViewsWithIds = null;
    }

    public ActivityAboutContentBinding(android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable locals: slot 0 is the model and slot 1 the skin.
        super(bindingComponent, root, 2);

        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (com.brilalia.autobeat.databinding.CardAboutAppBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView02 = (com.brilalia.autobeat.databinding.CardSocialBinding) bindings[2];
        setContainedBinding(this.mboundView02);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 2 means a full refresh. Both masks in executeBindings (0x6 and 0x5) include
                // 0x4, and both cards are invalidated as well.
                mDirtyFlags = 0x4L;
        }
        mboundView0.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either card having pending work makes this binding pending too.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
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
    /**
     * Only a whole-object notification counts here. A single-property change such as accent
     * returns false and causes no rebind, since executeBindings reads no skin property itself.
     */
    private boolean onChangeSkin(com.brilalia.autobeat.themes.ColorViewModel Skin, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock, so changes made during the pass are kept
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.brilalia.autobeat.activities.AboutActivity.AboutViewModel model = mModel;
        final com.brilalia.autobeat.themes.ColorViewModel skin = mSkin;
        // 0x6 means the skin changed or a full refresh was requested; both cards get the same
        // skin.
        if ((dirtyFlags & 0x6L) != 0) {

                this.mboundView0.setSkin(skin);
                this.mboundView02.setSkin(skin);
        }
        // 0x5 means the model changed or a full refresh was requested; both cards get the same
        // model.
        if ((dirtyFlags & 0x5L) != 0) {

                this.mboundView0.setModel(model);
                this.mboundView02.setModel(model);
        }
        // Each card runs its own pending bindings after it has received the new values.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView02);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): skin
        flag 2 (0x4L): null
    flag mapping end*/
    @NonNull
    public static ActivityAboutContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAboutContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityAboutContentBinding>inflate(inflater, com.brilalia.autobeat.R.layout.activity_about_content, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAboutContentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAboutContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check applies.
        return bind(inflater.inflate(com.brilalia.autobeat.R.layout.activity_about_content, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAboutContentBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAboutContentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from activity_about_content, identified by the tag on its
        // root.
        if (!"layout/activity_about_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAboutContentBinding(bindingComponent, view);
    }
}
