/*
 * Binds a TagView.ViewModel and a ColorViewModel to a tag layout. The container is shown only
 * while the model's tag is non-null, and the tag text is drawn in the skin's entry text colour.
 * Setters and property-change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits and updates just the views whose masks they hit. The
 * constructor must resolve both views before invalidateAll schedules the first full pass.
 */
package com.brilalia.autobeat.databinding;

import android.view.View;

import com.brilalia.autobeat.BR;

public class TagViewBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    private final android.widget.LinearLayout tagContainer;
    private final android.widget.TextView tagText;

    // variables
    private com.brilalia.autobeat.ui_components.TagView.ViewModel mModel;
    /**
     * Observed under local id 1, with mModel under id 0; onFieldChange switches on these ids.
     */
    private com.brilalia.autobeat.themes.ColorViewModel mSkin;

    /**
     * Two observed variables (local ids 0 and 1) and two mapped views: index 0 is the container,
     * index 1 the text.
     */
    public TagViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.tagContainer = (android.widget.LinearLayout) bindings[0];
        this.tagContainer.setTag(null);
        this.tagText = (android.widget.TextView) bindings[1];
        this.tagText.setTag(null);
        setRootTag(root);
        // Flag 0x10 lies in both masks, 0x15 and 0x1a, so setting it alone forces every view to
        // update.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the all-ones starting
            // value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the model and skin ids; any other id returns false and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.brilalia.autobeat.ui_components.TagView.ViewModel) variable);
        } else if (BR.skin == variableId) {
            setSkin((com.brilalia.autobeat.themes.ColorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(com.brilalia.autobeat.ui_components.TagView.ViewModel ModelNew) {
        // Moves the property-change listener onto the new model under local id 0.
        updateRegistration(0, ModelNew);
        this.mModel = ModelNew;
        synchronized (this) {
            // Bit 0x1 is in mask 0x15, so visibility and text rerun while the colour does not.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public com.brilalia.autobeat.ui_components.TagView.ViewModel getModel() {
        return mModel;
    }

    public void setSkin(com.brilalia.autobeat.themes.ColorViewModel SkinNew) {
        updateRegistration(1, SkinNew);
        this.mSkin = SkinNew;
        synchronized (this) {
            // Bit 0x2 matches only mask 0x1a, the text-colour binding.
            mDirtyFlags |= 0x2L;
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
            case 0:
                return onChangeModel((com.brilalia.autobeat.ui_components.TagView.ViewModel) object, fieldId);
            case 1:
                return onChangeSkin((com.brilalia.autobeat.themes.ColorViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(com.brilalia.autobeat.ui_components.TagView.ViewModel Model, int fieldId) {
        // BR._all maps to the whole-model bit; a tag change maps to 0x4, which is also in mask
        // 0x15.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.tag) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSkin(com.brilalia.autobeat.themes.ColorViewModel Skin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.entryTextColor) {
            // Only entryTextColor is bound among skin properties; bit 0x8 is in mask 0x1a, and any
            // other skin property returns false.
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing under the lock keeps changes made during this pass for the next
        // rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model.tag != null
        boolean modelTagNull = false;
        // model.tag
        java.lang.CharSequence modelTag = null;
        // viewModelTagVisibleView8Gone : model.tag != null ? View.VISIBLE : View.GONE
        int viewModelTagVisibleView8Gone = 0;
        // model
        com.brilalia.autobeat.ui_components.TagView.ViewModel model = mModel;
        // skin.entryTextColor
        int skinEntryTextColor = 0;
        // skin
        com.brilalia.autobeat.themes.ColorViewModel skin = mSkin;

        // Mask 0x15 covers a new model, a tag change or a full rebind; visibility and text are
        // always computed together.
        if ((dirtyFlags & 0x15L) != 0) {



                // A null model leaves modelTag null, which later hides the container.
                if (model != null) {
                    // read model.tag
                    modelTag = model.getTag();
                }


                // read model.tag != null
                modelTagNull = (modelTag) != (null);
            // Marks the chosen branch only in the local copy; mDirtyFlags is not touched.
            if((dirtyFlags & 0x15L) != 0) {
                if(modelTagNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read model.tag != null ? View.VISIBLE : View.GONE
                viewModelTagVisibleView8Gone = ((modelTagNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x1a covers a new skin, an entryTextColor change or a full rebind.
        if ((dirtyFlags & 0x1aL) != 0) {



                // A null skin leaves the colour at 0, which is passed straight to setTextColor.
                if (skin != null) {
                    // read skin.entryTextColor
                    skinEntryTextColor = skin.getEntryTextColor();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Example: a tag "rock" makes the container VISIBLE and shows "rock"; a null tag makes
            // it GONE and sets the text to null.
            this.tagContainer.setVisibility(viewModelTagVisibleView8Gone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, modelTag);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.tagText.setTextColor(skinEntryTextColor);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static TagViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TagViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<TagViewBinding>inflate(inflater, com.brilalia.autobeat.R.layout.tag_view, root, attachToRoot, bindingComponent);
    }
    public static TagViewBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TagViewBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root's tag.
        return bind(inflater.inflate(com.brilalia.autobeat.R.layout.tag_view, null, false), bindingComponent);
    }
    public static TagViewBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TagViewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as this layout's root, including untagged views, with a
        // RuntimeException naming the tag it found.
        if (!"layout/tag_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TagViewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): skin
        flag 2 (0x4L): model.tag
        flag 3 (0x8L): skin.entryTextColor
        flag 4 (0x10L): null
    flag mapping end*/
}
