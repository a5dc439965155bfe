/*
 * Binds the first equalizer tab. Its only data-driven property is the label's text color, taken
 * from the skin's entryTextColor. The spinner, volume slider and volume visualizer are found by id
 * and exposed as public fields for the caller to drive directly. The skin is observed in slot 1,
 * while the user is only stored and drives no view. executeBindings applies the color when the
 * skin, its color property, or a full rebind is dirty.
 */
package com.brilalia.autobeat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;

public class EqualizerTab1Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views that have an android:id but no binding expression are found by id. The values are
     * their indexes in the mapBindings array, after the three tagged views 0 to 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.eq_volume_visualizer_view, 3);
        sViewsWithIds.put(R.id.eq_volume_slider, 4);
        sViewsWithIds.put(R.id.eq_spinner, 5);
    }

    public final android.widget.Spinner eqSpinner;
    public final android.widget.SeekBar eqVolumeSlider;
    public final com.brilalia.autobeat.activities.Equalizer.VolumeVisualizerView eqVolumeVisualizerView;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView labelView;
    private final android.widget.LinearLayout contentLayout;
    private com.brilalia.autobeat.viewmodel.User mUser;
    private com.brilalia.autobeat.themes.ColorViewModel mSkin;

    public EqualizerTab1Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for user and 1 for skin, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // The three id-found views keep their tags; only the tagged views below have their tags
        // cleared.
        this.eqSpinner = (android.widget.Spinner) bindings[5];
        this.eqVolumeSlider = (android.widget.SeekBar) bindings[4];
        this.eqVolumeVisualizerView = (com.brilalia.autobeat.activities.Equalizer.VolumeVisualizerView) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView = (android.widget.TextView) bindings[1];
        this.labelView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 lies within mask 0xe, so the first pass applies the text color.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Any id other than user or skin returns false.
        boolean variableSet = true;
        if (BR.user == variableId) {
            setUser((com.brilalia.autobeat.viewmodel.User) variable);
        }
        else if (BR.skin == variableId) {
            setSkin((com.brilalia.autobeat.themes.ColorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(com.brilalia.autobeat.viewmodel.User User) {
        // Only stores the user: it registers nothing and sets no dirty bit, and bit 0x1 lies
        // outside mask 0xe anyway.
        this.mUser = User;
    }
    public com.brilalia.autobeat.viewmodel.User getUser() {
        return mUser;
    }
    public void setSkin(com.brilalia.autobeat.themes.ColorViewModel Skin) {
        // Registers the skin in slot 1 so its notifications reach onChangeSkin.
        updateRegistration(1, Skin);
        this.mSkin = Skin;
        synchronized(this) {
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
            case 0 :
                return onChangeUser((com.brilalia.autobeat.viewmodel.User) object, fieldId);
            case 1 :
                return onChangeSkin((com.brilalia.autobeat.themes.ColorViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(com.brilalia.autobeat.viewmodel.User User, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSkin(com.brilalia.autobeat.themes.ColorViewModel Skin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.entryTextColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during this pass survive for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int skinEntryTextColor = 0;
        com.brilalia.autobeat.themes.ColorViewModel skin = mSkin;

        // 0xe covers a skin change, an entryTextColor change or a full rebind. For example, a user
        // change alone leaves 0x1, and 0x1 & 0xe = 0, so no view is touched.
        if ((dirtyFlags & 0xeL) != 0) {


                // With no skin the color stays 0, the fully transparent ARGB value.
                if (skin != null) {
                    // read skin.entryTextColor
                    skinEntryTextColor = skin.getEntryTextColor();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
                this.labelView.setTextColor(skinEntryTextColor);
        }
    }

    public static EqualizerTab1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static EqualizerTab1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (EqualizerTab1Binding) DataBindingUtil.inflate(inflater, R.layout.equalizer_tab1, root, attachToRoot, bindingComponent);
    }
    public static EqualizerTab1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static EqualizerTab1Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds the detached view directly.
        return bind(inflater.inflate(R.layout.equalizer_tab1, null, false), bindingComponent);
    }
    public static EqualizerTab1Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static EqualizerTab1Binding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must name this layout; otherwise the view-index casts in the constructor
        // would not hold.
        if (!"layout/equalizer_tab1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EqualizerTab1Binding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): skin
        flag 2 (0x4L): skin.entryTextColor
        flag 3 (0x8L): null
    flag mapping end*/
}
