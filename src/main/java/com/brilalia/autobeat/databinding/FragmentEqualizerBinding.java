/*
 * Binds the equalizer screen layout: it keeps references to its views, passes a skin colour model
 * to the views it recolours and to one nested tab binding, and stores a user object. Setters and
 * observer callbacks only set bits in mDirtyFlags and request a rebind. The later executeBindings
 * pass reads and clears those bits, updates only the views whose bits are set, then runs the
 * nested binding. The inflate and bind factories create instances, and bind accepts only a root
 * view tagged for this layout.
 */
package com.brilalia.autobeat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.themes.ColorViewModel;
import com.brilalia.autobeat.viewmodel.User;

import it.beppi.knoblibrary.Knob;

public class FragmentEqualizerBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout controlContainer;
    public final FrameLayout eqTabAdvanced;
    public final FrameLayout eqTabNormal;
    public final TabLayout eqTabs;
    public final SwitchCompat equalizerOnOffSwitch;
    public final Spinner fxSpinner;
    public final Knob knobBalance;
    public final Knob knobBass;
    public final RelativeLayout knobTreble;
    public final ConstraintLayout lockOverlay;
    /**
     * Pending-change bits: 1 user, 2 skin, 4 skin background, 8 toolbar colour, 16 toolbar icon
     * colour, 32 full rebind. Reads and writes hold this instance's lock.
     */
    private long mDirtyFlags;
    private User mUser;
    private ColorViewModel mSkin;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    /**
     * Binding of the included equalizer_tab1 layout; it gets the skin from executeBindings and is
     * invalidated and executed together with this binding.
     */
    private final EqualizerTab1Binding mboundView4;
    public final TextView textView;
    public final Button unlockBtn;

    static {
        sIncludes = new IncludedLayouts(15);
        // The view at binding index 4 hosts the equalizer_tab1 include, whose binding is stored in
        // slot 5.
        sIncludes.setIncludes(4, new String[]{"equalizer_tab1"}, new int[]{5}, new int[]{R.layout.equalizer_tab1});
        // Views found by id rather than by binding tag, mapped to slots 6 to 14 of the bindings
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.eq_tab_advanced, 6);
        sViewsWithIds.put(R.id.fx_spinner, 7);
        sViewsWithIds.put(R.id.control_container, 8);
        sViewsWithIds.put(R.id.textView, 9);
        sViewsWithIds.put(R.id.knobBalance, 10);
        sViewsWithIds.put(R.id.knobBass, 11);
        sViewsWithIds.put(R.id.knobTreble, 12);
        sViewsWithIds.put(R.id.lock_overlay, 13);
        sViewsWithIds.put(R.id.unlockBtn, 14);
    }

    public FragmentEqualizerBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves observer slots for local field ids 0 (user) and 1 (skin), matching
        // onFieldChange.
        super(bindingComponent, root, 2);
        // Marks everything dirty before any field is assigned; invalidateAll below narrows this to
        // the full-rebind bit.
        this.mDirtyFlags = -1;
        // Fills a 15-slot array: slots 0 to 4 are tagged views, slot 5 the included binding, slots
        // 6 to 14 the views listed by id.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.controlContainer = (ConstraintLayout) bindings[8];
        this.eqTabAdvanced = (FrameLayout) bindings[6];
        this.eqTabNormal = (FrameLayout) bindings[4];
        // Views located through their binding tag have the tag cleared once captured.
        this.eqTabNormal.setTag(null);
        this.eqTabs = (TabLayout) bindings[2];
        this.eqTabs.setTag(null);
        this.equalizerOnOffSwitch = (SwitchCompat) bindings[3];
        this.equalizerOnOffSwitch.setTag(null);
        this.fxSpinner = (Spinner) bindings[7];
        this.knobBalance = (Knob) bindings[10];
        this.knobBass = (Knob) bindings[11];
        this.knobTreble = (RelativeLayout) bindings[12];
        this.lockOverlay = (ConstraintLayout) bindings[13];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (EqualizerTab1Binding) bindings[5];
        // Links the included binding to this one as its parent.
        setContainedBinding(this.mboundView4);
        this.textView = (TextView) bindings[9];
        this.unlockBtn = (Button) bindings[14];
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 32 alone stands for every binding and makes
            // older partial bits redundant.
            this.mDirtyFlags = 32;
        }
        // Invalidates the nested tab binding as well, so a full refresh reaches its views.
        this.mboundView4.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding or the nested one still has unapplied changes.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets a variable by its BR id; an id this layout does not declare returns false and nothing
     * is stored.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.skin:
                setSkin((ColorViewModel) variable);
                return true;
            case BR.user:
                setUser((User) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Only stores the reference: unlike setSkin it registers no observer, sets no dirty bit and
     * requests no rebind, and executeBindings never reads it.
     */
    public void setUser(User User) {
        this.mUser = User;
    }

    public User getUser() {
        return this.mUser;
    }

    public void setSkin(ColorViewModel Skin) {
        // Observes the new skin under local field id 1, replacing any earlier registration there,
        // so its property changes reach onChangeSkin.
        updateRegistration(1, Skin);
        this.mSkin = Skin;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.skin);
        super.requestRebind();
    }

    public ColorViewModel getSkin() {
        return this.mSkin;
    }

    /**
     * Called when a registered observable reports a change; localFieldId is the slot that was
     * passed to updateRegistration.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUser((User) object, fieldId);
            case 1:
                return onChangeSkin((ColorViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeUser(User User, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Gives each skin property its own dirty bit so executeBindings repaints only the views that
     * use it; any other property returns false and triggers no rebind.
     */
    private boolean onChangeSkin(ColorViewModel Skin, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            case BR.background:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            case BR.toolbarColor:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            case BR.toolbarIconColor:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        int skinToolbarColor = 0;
        int skinBackground = 0;
        int skinToolbarIconColor = 0;
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ColorViewModel skin = this.mSkin;
        // Each mask combines the skin bit with the bit of the skin property it reads
        if ((62 & dirtyFlags) != 0) {
            // A colour stays 0 when the skin is null, and is then applied as 0 wherever its bit is
            // set.
            if (!((42 & dirtyFlags) == 0 || skin == null)) {
                skinToolbarColor = skin.getToolbarColor();
            }
            if (!((38 & dirtyFlags) == 0 || skin == null)) {
                skinBackground = skin.getBackground();
            }
            if (!((50 & dirtyFlags) == 0 || skin == null)) {
                skinToolbarIconColor = skin.getToolbarIconColor();
            }
        }
        if ((50 & dirtyFlags) != 0) {
            // The tab text and the switch text both follow the toolbar icon colour.
            ColorViewModel.setTabTextColor2(this.eqTabs, skinToolbarIconColor);
            this.equalizerOnOffSwitch.setTextColor(skinToolbarIconColor);
        }
        // Example: a background change sets only bit 4. 4 & 38 is nonzero, so mboundView0 is
        // repainted, while 4 & 42 and 4 & 50 are 0, so the toolbar and tab colours are left alone.
        if ((38 & dirtyFlags) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(skinBackground));
        }
        if ((dirtyFlags & 42) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView1, Converters.convertColorToDrawable(skinToolbarColor));
        }
        if ((34 & dirtyFlags) != 0) {
            // Only the skin and full-rebind bits (2 | 32 = 34) pass the skin on; bits for a single
            // property skip this step.
            this.mboundView4.setSkin(skin);
        }
        // Runs the nested binding's pending updates now, after it has received the skin.
        executeBindingsOn(this.mboundView4);
    }

    public static FragmentEqualizerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentEqualizerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which creates the binding for the fragment_equalizer
        // layout.
        return (FragmentEqualizerBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_equalizer, root, attachToRoot, bindingComponent);
    }

    public static FragmentEqualizerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentEqualizerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds the resulting root view.
        return bind(inflater.inflate(R.layout.fragment_equalizer, null, false), bindingComponent);
    }

    public static FragmentEqualizerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentEqualizerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view, including one with no
        // tag, throws a RuntimeException.
        if ("layout/fragment_equalizer_0".equals(view.getTag())) {
            return new FragmentEqualizerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
