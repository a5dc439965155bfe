/*
 * Binds the full player screen layout, which embeds three included layouts, mini, macro and main,
 * and passes them the player view model, the settings model and the skin. Each setter or observer
 * callback sets a bit in mDirtyFlags and requests a rebind. The executeBindings pass then reads
 * and clears the bits, hands changed values down to the included bindings and runs their own
 * binding passes. The included bindings are invalidated and checked for pending work together with
 * this one, and bind accepts only a root tagged for this layout.
 */
package com.brilalia.autobeat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.model.SettingsModel;
import com.brilalia.autobeat.player.PlayerFragment;
import com.brilalia.autobeat.themes.ColorViewModel;

public class FragmentPlayerFullBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AppBarLayout appBarLayout;
    public final LinearLayout fragmentContainerPlayerMini;
    public final LinearLayout fragmentContainerPlayerSub;
    /**
     * Pending-change bits: 1 settings, 2 skin, 4 player, 8 full rebind. Reads and writes hold this
     * instance's lock.
     */
    private long mDirtyFlags;
    private PlayerFragment.PlayerViewModel mPlayer;
    private SettingsModel mSettings;
    private ColorViewModel mSkin;
    public final LinearLayout mainContentContainer;
    /**
     * Bindings of the three included layouts; each gets its values from this class only through
     * executeBindings.
     */
    private final FragmentPlayerMiniBinding mboundView1;
    private final FragmentPlayerMacroBinding mboundView2;
    private final FragmentPlayerMainBinding mboundView3;
    public final CoordinatorLayout playerContainer;

    static {
        sIncludes = new IncludedLayouts(8);
        // Each include maps a host view index to a binding slot: main at view 3 into slot 6, macro
        // at view 2 into slot 5, mini at view 1 into slot 4.
        sIncludes.setIncludes(3, new String[]{"fragment_player_main"}, new int[]{6}, new int[]{R.layout.fragment_player_main});
        sIncludes.setIncludes(2, new String[]{"fragment_player_macro"}, new int[]{5}, new int[]{R.layout.fragment_player_macro});
        sIncludes.setIncludes(1, new String[]{"fragment_player_mini"}, new int[]{4}, new int[]{R.layout.fragment_player_mini});
        sViewsWithIds = new SparseIntArray();
        // The player container is the only view found by id, stored in slot 7.
        sViewsWithIds.put(R.id.player_container, 7);
    }

    public FragmentPlayerFullBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 reserves observer slots for local ids 0 settings, 1 skin and 2 player, as used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        this.mDirtyFlags = -1;
        // Fills 8 slots: tagged views 0 to 3, included bindings 4 to 6, and the view found by id
        // in 7.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[2];
        // Tags are cleared on the tagged views once captured.
        this.appBarLayout.setTag(null);
        this.fragmentContainerPlayerMini = (LinearLayout) bindings[1];
        this.fragmentContainerPlayerMini.setTag(null);
        this.fragmentContainerPlayerSub = (LinearLayout) bindings[0];
        this.fragmentContainerPlayerSub.setTag(null);
        this.mainContentContainer = (LinearLayout) bindings[3];
        this.mainContentContainer.setTag(null);
        this.mboundView1 = (FragmentPlayerMiniBinding) bindings[4];
        // Each included binding is linked to this one as its parent.
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (FragmentPlayerMacroBinding) bindings[5];
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (FragmentPlayerMainBinding) bindings[6];
        setContainedBinding(this.mboundView3);
        this.playerContainer = (CoordinatorLayout) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 8, which every mask in executeBindings includes, so all three values
            // are passed down again.
            this.mDirtyFlags = 8;
        }
        // The children are invalidated too, so their own views refresh on the next pass.
        this.mboundView1.invalidateAll();
        this.mboundView2.invalidateAll();
        this.mboundView3.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts as pending work for this one.
        if (this.mboundView1.hasPendingBindings() || this.mboundView2.hasPendingBindings() || this.mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by BR id; an unknown id returns false and nothing is stored.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.player:
                setPlayer((PlayerFragment.PlayerViewModel) variable);
                return true;
            case BR.settings:
                setSettings((SettingsModel) variable);
                return true;
            case BR.skin:
                setSkin((ColorViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setSettings(SettingsModel Settings) {
        // Registers the settings as observable slot 0, replacing any earlier registration there,
        // so its notifications reach onChangeSettings.
        updateRegistration(0, Settings);
        this.mSettings = Settings;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.settings);
        super.requestRebind();
    }

    public SettingsModel getSettings() {
        return this.mSettings;
    }

    public void setSkin(ColorViewModel Skin) {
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
     * Follows the same pattern as setSettings, with observer slot 2 and dirty bit 4.
     */
    public void setPlayer(PlayerFragment.PlayerViewModel Player) {
        updateRegistration(2, Player);
        this.mPlayer = Player;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.player);
        super.requestRebind();
    }

    public PlayerFragment.PlayerViewModel getPlayer() {
        return this.mPlayer;
    }

    /**
     * Routes change notifications by the slot that was given to updateRegistration.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSettings((SettingsModel) object, fieldId);
            case 1:
                return onChangeSkin((ColorViewModel) object, fieldId);
            case 2:
                return onChangePlayer((PlayerFragment.PlayerViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeSettings(SettingsModel Settings, int fieldId) {
        // Only a whole-object change (BR._all) marks the settings dirty; a notification for a
        // single property returns false and causes no rebind here.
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

    private boolean onChangeSkin(ColorViewModel Skin, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangePlayer(PlayerFragment.PlayerViewModel Player, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a change made during this pass marks the
        // next pass instead.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SettingsModel settings = this.mSettings;
        ColorViewModel skin = this.mSkin;
        PlayerFragment.PlayerViewModel player = this.mPlayer;
        // Bit 8 marks a full rebind; bits 1, 2 and 4 mark settings, skin and player
        if ((12 & dirtyFlags) != 0) {
            // Example: setPlayer sets bit 4. 4 & 12 is nonzero, so this block runs, while 4 & 10
            // and 4 & 9 are 0, so the skin and settings are not sent again.
            this.mboundView1.setPlayer(player);
            this.mboundView2.setPlayer(player);
            this.mboundView3.setPlayer(player);
            // The main binding receives the player both as its player variable and as its vm
            // variable.
            this.mboundView3.setVm(player);
        }
        if ((10 & dirtyFlags) != 0) {
            // All three children receive the skin.
            this.mboundView1.setSkin(skin);
            this.mboundView2.setSkin(skin);
            this.mboundView3.setSkin(skin);
        }
        if ((9 & dirtyFlags) != 0) {
            // Settings go only to the macro and main bindings; the mini binding is never given
            // them.
            this.mboundView2.setSettings(settings);
            this.mboundView3.setSettings(settings);
        }
        // Each child runs its pending bindings after receiving the new values, in the order mini,
        // macro, main.
        executeBindingsOn(this.mboundView1);
        executeBindingsOn(this.mboundView2);
        executeBindingsOn(this.mboundView3);
    }

    public static FragmentPlayerFullBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPlayerFullBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which creates the binding for the fragment_player_full
        // layout.
        return (FragmentPlayerFullBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_player_full, root, attachToRoot, bindingComponent);
    }

    public static FragmentPlayerFullBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPlayerFullBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds the resulting root view.
        return bind(inflater.inflate(R.layout.fragment_player_full, null, false), bindingComponent);
    }

    public static FragmentPlayerFullBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPlayerFullBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view, including one with no
        // tag, throws a RuntimeException.
        if ("layout/fragment_player_full_0".equals(view.getTag())) {
            return new FragmentPlayerFullBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
