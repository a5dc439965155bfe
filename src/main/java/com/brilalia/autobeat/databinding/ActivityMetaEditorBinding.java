/*
 * Binds a metadata editor screen: theme colors go to the coordinator background and the toolbar,
 * while both the theme and an editor model are passed to an included content binding inside a
 * scroll view. Setting the model or the skin registers it for change callbacks, sets its dirty bit
 * and requests a rebind, and skin property changes set bits for the background and toolbar colors.
 * executeBindings takes and clears the bits under the lock, re-applies only the affected colors,
 * forwards changed objects to the included binding and then executes it.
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

public class ActivityMetaEditorBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots; slot 3 receives the binding for the content layout included under the
        // view at index 2, the scroll view.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(2, 
            new String[] {"activity_meta_editor_content"},
            new int[] {3},
            new int[] {com.brilalia.autobeat.R.layout.activity_meta_editor_content});
        // Two views are found by id rather than by tag; they land in slots 4 and 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.brilalia.autobeat.R.id.activity_meta_editor, 4);
        sViewsWithIds.put(com.brilalia.autobeat.R.id.save_content_fab, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout activityMetaEditor;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout mainContent;
    @NonNull
    private final android.widget.ScrollView mboundView2;
    @NonNull
    private final com.brilalia.autobeat.databinding.ActivityMetaEditorContentBinding mboundView21;
    @NonNull
    public final android.support.design.widget.FloatingActionButton saveContentFab;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    @Nullable
    private com.brilalia.autobeat.activities.MetaEditor.MetaEditorActivity.MetaEditorViewModel mModel;
    @Nullable
    private com.brilalia.autobeat.themes.ColorViewModel mSkin;

    public ActivityMetaEditorBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable local fields: the model at id 0 and the skin at id 1.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Found by id, so there is no binding tag to clear, unlike the tagged views below.
        this.activityMetaEditor = (android.widget.LinearLayout) bindings[4];
        this.mainContent = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mainContent.setTag(null);
        this.mboundView2 = (android.widget.ScrollView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.brilalia.autobeat.databinding.ActivityMetaEditorContentBinding) bindings[3];
        // Links the included content binding as a child, matching the invalidation, pending checks
        // and execution chained to it below.
        setContainedBinding(this.mboundView21);
        this.saveContentFab = (android.support.design.widget.FloatingActionButton) bindings[5];
        // The toolbar is slot 1, the view right under the root in tag order.
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.toolbar.setTag(null);
        setRootTag(root);
        // Starts with only the full-rebind bit, so the first pass applies every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone suffices, because every apply mask in executeBindings contains it.
                mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated as well and is run from executeBindings.
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, since it runs inside this
        // binding's pass.
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than model or skin return false and change nothing.
        switch (variableId) {
            case BR.model :
                setModel((com.brilalia.autobeat.activities.MetaEditor.MetaEditorActivity.MetaEditorViewModel) variable);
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

    public void setModel(@Nullable com.brilalia.autobeat.activities.MetaEditor.MetaEditorActivity.MetaEditorViewModel Model) {
        // Registers the model as local field 0; its bit 0x1 is used only to hand the model to the
        // included binding, since no color here depends on it.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public com.brilalia.autobeat.activities.MetaEditor.MetaEditorActivity.MetaEditorViewModel getModel() {
        return mModel;
    }

    public void setSkin(@Nullable com.brilalia.autobeat.themes.ColorViewModel Skin) {
        // Registers the skin as local field 1, replacing any earlier object in that slot.
        updateRegistration(1, Skin);
        this.mSkin = Skin;
        synchronized(this) {
            // Bit 0x2 is in every skin mask, so a new skin re-reads both colors and is handed to
            // the included binding.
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
        // Local ids match the registration slots; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.brilalia.autobeat.activities.MetaEditor.MetaEditorActivity.MetaEditorViewModel) object, fieldId);
            case 1 :
                return onChangeSkin((com.brilalia.autobeat.themes.ColorViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.brilalia.autobeat.activities.MetaEditor.MetaEditorActivity.MetaEditorViewModel Object, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change of the model sets its bit; any named property of the
            // model returns false without marking anything.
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
            // skin.toolbarColor
            case BR.toolbarColor: {
                synchronized(this) {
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
        synchronized(this) {
            // Copying and clearing under the lock keeps changes made during the update for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int skinToolbarColor = 0;
        int skinBackground = 0;
        com.brilalia.autobeat.activities.MetaEditor.MetaEditorActivity.MetaEditorViewModel model = mModel;
        // Both read once; a null skin makes each color 0, while a null model is handed to the
        // included binding as it is.
        com.brilalia.autobeat.themes.ColorViewModel skin = mSkin;

        // 0x1e excludes the model bit 0x1, so a model change alone reads no colors.
        if ((dirtyFlags & 0x1eL) != 0) {

                // 0x1a = 0x10 | 0x8 | 0x2; a background-only change (0x4) gives 0x4 & 0x1a = 0, so
                // the toolbar color is not read.
                if ((dirtyFlags & 0x1aL) != 0) {
                        // read skin.toolbarColor
                        skinToolbarColor = skin != null ? skin.getToolbarColor() : 0;
                }
                if ((dirtyFlags & 0x16L) != 0) {
                        // read skin.background
                        skinBackground = skin != null ? skin.getBackground() : 0;
                }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mainContent, android.databinding.adapters.Converters.convertColorToDrawable(skinBackground));
        }
        // 0x12 is the skin or full-rebind bit; a single color change of the same skin does not
        // resend it.
        if ((dirtyFlags & 0x12L) != 0) {

            this.mboundView21.setSkin(skin);
        }
        // 0x11 is the model or full-rebind bit; after setModel alone (0x1) only this block and the
        // included binding's execution do any work.
        if ((dirtyFlags & 0x11L) != 0) {

            this.mboundView21.setModel(model);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, android.databinding.adapters.Converters.convertColorToDrawable(skinToolbarColor));
        }
        // Runs the included binding after it received the new skin or model, so the content
        // updates in the same pass.
        executeBindingsOn(mboundView21);
    }

    @NonNull
    public static ActivityMetaEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMetaEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root only when attachToRoot is true,
        // and returns this binding for it.
        return (ActivityMetaEditorBinding) DataBindingUtil.inflate(inflater, R.layout.activity_meta_editor, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMetaEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMetaEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the detached view directly.
        return bind(inflater.inflate(R.layout.activity_meta_editor, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMetaEditorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMetaEditorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this exact layout tag; otherwise a RuntimeException is thrown
        // instead of returning a binding.
        if (!"layout/activity_meta_editor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMetaEditorBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): skin
        flag 2 (0x4L): skin.background
        flag 3 (0x8L): skin.toolbarColor
        flag 4 (0x10L): full rebind
    flag mapping end*/
}
