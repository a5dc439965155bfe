/*
 * Binds the fourteen views that mapBindings finds in the player screen layout to four variables:
 * settings, vm, skin and player. Setters and observable change callbacks only set bits in the
 * shared mDirtyFlags under the object lock and then request a rebind. executeBindings takes and
 * clears those bits in one step, reads only the values whose bits are set, derives the conditional
 * images and icons, and then writes each affected view. vm supplies the title and subtitle text,
 * and edits to those text views flow back into it through two inverse listeners. skin supplies
 * colours, font and icons, while player supplies seek position, labels, repeat mode, play state,
 * queue visibility and the targets of six click listeners.
 */
package com.brilalia.autobeat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.SeekBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;

/**
 * Dirty bit layout: 0x1 settings, 0x2 vm, 0x4 skin and 0x8 player mark a whole variable as
 * replaced; 0x10 and 0x20 are vm title and subtitle; 0x40 through 0x800 are the six observed skin
 * properties; 0x1000 through 0x40000 are the seven observed player properties; 0x80000 requests a
 * full rebind. Bits from 0x100000 upward are set only on the local copy inside executeBindings,
 * where they record which side of a conditional was taken.
 */
public class FragmentPlayerMainBinding extends ViewDataBinding {
    /**
     * There are no included sub-layouts, so mapBindings creates no nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that have an id but no binding expression. The static block places the panel at
     * index 12 and the button bar at index 13 of the array mapBindings returns, after the twelve
     * bound views at indices 0 through 11.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.player_main_panel, 12);
        sViewsWithIds.put(R.id.player_main_button_bar, 13);
    }
    // views
    public final android.widget.TextView durationLabel;
    public final android.widget.LinearLayout mainContentContainer;
    /**
     * Previous-track button; its click listener calls player.previousClicked and its image tint
     * follows skin.playerControlsColor.
     */
    private final android.widget.ImageView mboundView7;
    /**
     * Play/pause button; both its drawable and its font icon switch with player.isPlaying.
     */
    private final android.widget.ImageView mboundView8;
    /**
     * Next-track button; its click listener calls player.nextClicked.
     */
    private final android.widget.ImageView mboundView9;
    public final android.widget.RelativeLayout playerMainButtonBar;
    public final android.widget.LinearLayout playerMainPanel;
    public final android.widget.ImageView playerMultiButton;
    public final android.widget.ImageView playerRepeatButton;
    public final android.widget.SeekBar playerSeekBar;
    public final android.widget.TextView playerSubtitleTextView;
    public final android.widget.TextView playerTitleTextView;
    public final android.widget.TextView progressLabel;
    public final android.support.v7.widget.RecyclerView smartQueueRecycler;
    // variables
    private com.brilalia.autobeat.model.SettingsModel mSettings;
    /**
     * Observed in registration slot 1; title and subtitle are read from it and edits to the two
     * text views are written back into it.
     */
    private com.brilalia.autobeat.player.ViewModelBase mVm;
    /**
     * Observed in registration slot 2; supplies colours, font, the icon-font flag and the control
     * icons.
     */
    private com.brilalia.autobeat.themes.ColorViewModel mSkin;
    /**
     * Observed in registration slot 3; supplies seek state, labels, mode, play state, queue
     * visibility and the click targets.
     */
    private com.brilalia.autobeat.player.PlayerFragment.PlayerViewModel mPlayer;
    // listeners
    private OnClickListenerImpl mPlayerSubTitleClickListener;
    private OnClickListenerImpl1 mPlayerQueueClickListener;
    private OnClickListenerImpl2 mPlayerModeClickListener;
    private OnClickListenerImpl3 mPlayerPlayClickListener;
    private OnClickListenerImpl4 mPlayerNextClickListener;
    private OnClickListenerImpl5 mPlayerPreviousClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener playerSubtitleTextViewandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // pushes the edited text back into vm.subTitle
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(FragmentPlayerMainBinding.this.playerSubtitleTextView);
            // mVm is read when the text changes rather than when the listener is installed, so
            // edits go to whichever vm is bound at that moment; with no vm bound the edit is
            // dropped.
            com.brilalia.autobeat.player.ViewModelBase vm = FragmentPlayerMainBinding.this.mVm;
            if (vm != null) {
                vm.setSubTitle(callbackArg_0);
            }
        }
    };
    private InverseBindingListener playerTitleTextViewandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // pushes the edited text back into vm.title
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(FragmentPlayerMainBinding.this.playerTitleTextView);
            // Same rule as the subtitle listener: the current mVm receives the title, or nothing
            // happens if it is null.
            com.brilalia.autobeat.player.ViewModelBase vm = FragmentPlayerMainBinding.this.mVm;
            if (vm != null) {
                vm.setTitle(callbackArg_0);
            }
        }
    };

    /**
     * The 4 passed to the base class is the number of observable slots, which matches the ids 0 to
     * 3 used by updateRegistration and onFieldChange. mapBindings walks the root once and returns
     * the 14 views, indexed by their binding tags or by sViewsWithIds.
     */
    public FragmentPlayerMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.durationLabel = (android.widget.TextView) bindings[3];
        // Clears the marker tag that mapBindings used to locate this view. The panel and button
        // bar were located by id, so their tags are not touched.
        this.durationLabel.setTag(null);
        this.mainContentContainer = (android.widget.LinearLayout) bindings[0];
        this.mainContentContainer.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.playerMainButtonBar = (android.widget.RelativeLayout) bindings[13];
        this.playerMainPanel = (android.widget.LinearLayout) bindings[12];
        this.playerMultiButton = (android.widget.ImageView) bindings[10];
        this.playerMultiButton.setTag(null);
        this.playerRepeatButton = (android.widget.ImageView) bindings[6];
        this.playerRepeatButton.setTag(null);
        this.playerSeekBar = (android.widget.SeekBar) bindings[1];
        this.playerSeekBar.setTag(null);
        this.playerSubtitleTextView = (android.widget.TextView) bindings[5];
        this.playerSubtitleTextView.setTag(null);
        this.playerTitleTextView = (android.widget.TextView) bindings[4];
        this.playerTitleTextView.setTag(null);
        this.progressLabel = (android.widget.TextView) bindings[2];
        this.progressLabel.setTag(null);
        this.smartQueueRecycler = (android.support.v7.widget.RecyclerView) bindings[11];
        this.smartQueueRecycler.setTag(null);
        // Links the root view back to this binding object, which lets DataBindingUtil look the
        // binding up from the view.
        setRootTag(root);
        // Schedules the first full bind; without it the views would keep their layout defaults
        // until a variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than ORing into them. 0x80000 alone is enough because the
        // masks guarding every read from vm, skin and player, and every view write, include it,
        // and the remaining blocks are reached through bits derived from those. It is also the
        // only bit that installs the two text watchers.
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, meaning executeBindings has not yet consumed a change.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Routes a variable to its typed setter by its BR id. Unknown ids return false, so the
        // caller can tell the variable was not applied to this layout.
        boolean variableSet = true;
            // settings
            if (BR.settings == variableId) {
                setSettings((com.brilalia.autobeat.model.SettingsModel) variable);
            }
            // vm
            else if (BR.vm == variableId) {
                setVm((com.brilalia.autobeat.player.ViewModelBase) variable);
            }
            // skin
            else if (BR.skin == variableId) {
                setSkin((com.brilalia.autobeat.themes.ColorViewModel) variable);
            }
            // player
            else if (BR.player == variableId) {
                setPlayer((com.brilalia.autobeat.player.PlayerFragment.PlayerViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setSettings(com.brilalia.autobeat.model.SettingsModel Settings) {
        this.mSettings = Settings;
    }
    public com.brilalia.autobeat.model.SettingsModel getSettings() {
        return mSettings;
    }
    /**
     * updateRegistration drops the observer on the previous vm and observes the new one in slot 1,
     * so later title and subtitle changes arrive through onFieldChange. Bit 0x2 then marks every
     * vm-derived view dirty.
     */
    public void setVm(com.brilalia.autobeat.player.ViewModelBase Vm) {
        updateRegistration(1, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that the variable changed, then requestRebind
        // schedules executeBindings.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public com.brilalia.autobeat.player.ViewModelBase getVm() {
        return mVm;
    }
    public void setSkin(com.brilalia.autobeat.themes.ColorViewModel Skin) {
        // Registers the new skin in slot 2; bit 0x4 re-reads every skin value, including the icon
        // fields that have no bit of their own.
        updateRegistration(2, Skin);
        this.mSkin = Skin;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.skin);
        super.requestRebind();
    }
    public com.brilalia.autobeat.themes.ColorViewModel getSkin() {
        return mSkin;
    }
    public void setPlayer(com.brilalia.autobeat.player.PlayerFragment.PlayerViewModel Player) {
        // Registers the new player in slot 3; bit 0x8 re-reads all player values and retargets all
        // six click listeners.
        updateRegistration(3, Player);
        this.mPlayer = Player;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.player);
        super.requestRebind();
    }
    public com.brilalia.autobeat.player.PlayerFragment.PlayerViewModel getPlayer() {
        return mPlayer;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, and each case forwards to
        // the handler for that variable. Returning false tells the base class that no rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeSettings((com.brilalia.autobeat.model.SettingsModel) object, fieldId);
            case 1 :
                return onChangeVm((com.brilalia.autobeat.player.ViewModelBase) object, fieldId);
            case 2 :
                return onChangeSkin((com.brilalia.autobeat.themes.ColorViewModel) object, fieldId);
            case 3 :
                return onChangePlayer((com.brilalia.autobeat.player.PlayerFragment.PlayerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettings(com.brilalia.autobeat.model.SettingsModel Settings, int fieldId) {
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
     * BR._all marks the whole vm dirty, while title and subtitle get their own bits so only the
     * matching text view is rewritten. Property ids this layout does not use return false and
     * cause no rebind.
     */
    private boolean onChangeVm(com.brilalia.autobeat.player.ViewModelBase Vm, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.title: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.subTitle: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Six skin properties have bits of their own. Skin values read as plain fields, such as
     * nextIcon, subTitleColor or playIcon, have no bit and are re-read only under broader bits,
     * such as the skin bit 0x4, usesIconFont, a player change that affects the icon, or the full
     * bit.
     */
    private boolean onChangeSkin(com.brilalia.autobeat.themes.ColorViewModel Skin, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.playerBackground: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case BR.playerSeekbarColor: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case BR.playerTextColor: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case BR.font: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case BR.usesIconFont: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case BR.playerControlsColor: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Seven player properties each get a bit, so a progress tick (0x1000), for example, rewrites
     * only the seek bar position and leaves labels, icons and listeners alone.
     */
    private boolean onChangePlayer(com.brilalia.autobeat.player.PlayerFragment.PlayerViewModel Player, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.progress: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            case BR.duration: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            case BR.progressLabel: {
                synchronized(this) {
                        mDirtyFlags |= 0x4000L;
                }
                return true;
            }
            case BR.durationLabel: {
                synchronized(this) {
                        mDirtyFlags |= 0x8000L;
                }
                return true;
            }
            case BR.mode: {
                synchronized(this) {
                        mDirtyFlags |= 0x10000L;
                }
                return true;
            }
            case BR.isPlaying: {
                synchronized(this) {
                        mDirtyFlags |= 0x20000L;
                }
                return true;
            }
            case BR.isQueueVisible: {
                synchronized(this) {
                        mDirtyFlags |= 0x40000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a change that arrives while the views
        // are being written sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at null, false or 0, and a value whose source variable is null keeps
        // that default. A null player therefore binds progress 0, duration 0, mode 0, the play
        // image and a hidden queue.
        com.brilalia.autobeat.themes.ColorViewModel.FontIcon skinRepeatOneIcon = null;
        boolean playerModeIsZero = false;
        com.brilalia.autobeat.player.ViewModelBase vm = mVm;
        boolean skinUsesIconFont = false;
        android.view.View.OnClickListener playerSubTitleClickListener = null;
        android.graphics.drawable.Drawable playPauseDrawable = null;
        android.view.View.OnClickListener playerQueueClickListener = null;
        boolean playerIsQueueVisible = false;
        int playerMode = 0;
        com.brilalia.autobeat.themes.ColorViewModel.FontIcon skinNextIcon = null;
        android.view.View.OnClickListener playerModeClickListener = null;
        boolean playerIsPlaying = false;
        int skinPlayerTextColor = 0;
        com.brilalia.autobeat.themes.ColorViewModel.FontIcon repeatOneOrShuffleIcon = null;
        com.brilalia.autobeat.themes.ColorViewModel.FontIcon playPauseIcon = null;
        java.lang.String vmTitle = null;
        android.view.View.OnClickListener playerPlayClickListener = null;
        int playerProgress = 0;
        int skinSubTitleColor = 0;
        com.brilalia.autobeat.themes.ColorViewModel.FontIcon skinPlayIcon = null;
        android.view.View.OnClickListener playerNextClickListener = null;
        com.brilalia.autobeat.themes.ColorViewModel.FontIcon skinShuffleIcon = null;
        android.graphics.drawable.Drawable queueButtonDrawable = null;
        com.brilalia.autobeat.themes.ColorViewModel.FontIcon repeatModeIcon = null;
        android.graphics.drawable.Drawable repeatOneOrShuffleDrawable = null;
        int skinPlayerControlsColor = 0;
        int skinFont = 0;
        com.brilalia.autobeat.themes.ColorViewModel.FontIcon skinPauseIcon = null;
        java.lang.String playerDurationLabel = null;
        int skinPlayerBackground = 0;
        java.lang.String vmSubTitle = null;
        android.graphics.drawable.Drawable repeatModeDrawable = null;
        com.brilalia.autobeat.themes.ColorViewModel skin = mSkin;
        com.brilalia.autobeat.themes.ColorViewModel.FontIcon skinPreviousIcon = null;
        java.lang.String playerProgressLabel = null;
        int playerDuration = 0;
        boolean playerModeIsOne = false;
        int skinPlayerSeekbarColor = 0;
        com.brilalia.autobeat.themes.ColorViewModel.FontIcon skinRepeatAllIcon = null;
        int queueVisibility = 0;
        android.view.View.OnClickListener playerPreviousClickListener = null;
        com.brilalia.autobeat.player.PlayerFragment.PlayerViewModel player = mPlayer;

        // Mask 0x80032 is the union of the full, subtitle, title and vm bits. Each inner mask
        // narrows it to one property plus the vm and full bits.
        if ((dirtyFlags & 0x80032L) != 0) {
            if ((dirtyFlags & 0x80012L) != 0) {
                if (vm != null) {
                    // read vm.title
                    vmTitle = vm.getTitle();
                }
            }
            if ((dirtyFlags & 0x80022L) != 0) {
                if (vm != null) {
                    // read vm.subTitle
                    vmSubTitle = vm.getSubTitle();
                }
            }
        }
        // The outer mask is the union of the inner masks. The usesIconFont mask 0xb040c also
        // covers player, mode and isPlaying, because recomputing the play and repeat icons needs
        // the flag again.
        if ((dirtyFlags & 0xb0fccL) != 0) {
            if ((dirtyFlags & 0xb040cL) != 0) {
                if (skin != null) {
                    // read skin.usesIconFont
                    skinUsesIconFont = skin.getUsesIconFont();
                }
            }
            // Read as fields with no bit of their own; mask 0x80404 refreshes them on a skin
            // replacement, a usesIconFont change or a full rebind.
            if ((dirtyFlags & 0x80404L) != 0) {
                if (skin != null) {
                    // read skin.nextIcon
                    skinNextIcon = skin.nextIcon;
                    // read skin.previousIcon
                    skinPreviousIcon = skin.previousIcon;
                }
            }
            if ((dirtyFlags & 0x80104L) != 0) {
                if (skin != null) {
                    // read skin.playerTextColor
                    skinPlayerTextColor = skin.getPlayerTextColor();
                }
            }
            if ((dirtyFlags & 0x80004L) != 0) {
                if (skin != null) {
                    // read skin.subTitleColor
                    skinSubTitleColor = skin.subTitleColor;
                }
            }
            if ((dirtyFlags & 0x80804L) != 0) {
                if (skin != null) {
                    // read skin.playerControlsColor
                    skinPlayerControlsColor = skin.getPlayerControlsColor();
                }
            }
            if ((dirtyFlags & 0x80204L) != 0) {
                if (skin != null) {
                    // read skin.font
                    skinFont = skin.getFont();
                }
            }
            if ((dirtyFlags & 0x80044L) != 0) {
                if (skin != null) {
                    // read skin.playerBackground
                    skinPlayerBackground = skin.getPlayerBackground();
                }
            }
            if ((dirtyFlags & 0x80084L) != 0) {
                if (skin != null) {
                    // read skin.playerSeekbarColor
                    skinPlayerSeekbarColor = skin.getPlayerSeekbarColor();
                }
            }
        }
        // Includes skin bit 0x4 and usesIconFont bit 0x400 besides the player bits, so a new skin
        // also re-derives the mode and play-state icons that depend on it.
        if ((dirtyFlags & 0xff40cL) != 0) {
            // Listeners depend only on the player reference (bit 0x8), not on its properties, so a
            // property change leaves them untouched.
            if ((dirtyFlags & 0x80008L) != 0) {
                if (player != null) {
                    // reuse the click listener objects across rebinds
                    playerSubTitleClickListener = (((mPlayerSubTitleClickListener == null) ? (mPlayerSubTitleClickListener = new OnClickListenerImpl()) : mPlayerSubTitleClickListener).setValue(player));
                    playerQueueClickListener = (((mPlayerQueueClickListener == null) ? (mPlayerQueueClickListener = new OnClickListenerImpl1()) : mPlayerQueueClickListener).setValue(player));
                    playerModeClickListener = (((mPlayerModeClickListener == null) ? (mPlayerModeClickListener = new OnClickListenerImpl2()) : mPlayerModeClickListener).setValue(player));
                    playerPlayClickListener = (((mPlayerPlayClickListener == null) ? (mPlayerPlayClickListener = new OnClickListenerImpl3()) : mPlayerPlayClickListener).setValue(player));
                    playerNextClickListener = (((mPlayerNextClickListener == null) ? (mPlayerNextClickListener = new OnClickListenerImpl4()) : mPlayerNextClickListener).setValue(player));
                    playerPreviousClickListener = (((mPlayerPreviousClickListener == null) ? (mPlayerPreviousClickListener = new OnClickListenerImpl5()) : mPlayerPreviousClickListener).setValue(player));
                }
            }
            // Example: when isQueueVisible is true the queue button shows ic_hide and the recycler
            // is VISIBLE; when it is false the button shows ic_playlist_play and the recycler is
            // GONE, taking no space in the layout.
            if ((dirtyFlags & 0xc0008L) != 0) {
                if (player != null) {
                    // read player.isQueueVisible
                    playerIsQueueVisible = player.getIsQueueVisible();
                }
                if ((dirtyFlags & 0xc0008L) != 0) {
                    if(playerIsQueueVisible) {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x400000000L;
                    }
                }

                // read player.isQueueVisible ? R.drawable.ic_hide : R.drawable.ic_playlist_play
                queueButtonDrawable = ((playerIsQueueVisible) ? (getDrawableFromResource(playerMultiButton, R.drawable.ic_hide)) : (getDrawableFromResource(playerMultiButton, R.drawable.ic_playlist_play)));
                // read player.isQueueVisible ? View.VISIBLE : View.GONE
                queueVisibility = ((playerIsQueueVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // With a null player the mode stays 0 and counts as mode 0. Mode 0 sets 0x20000000,
            // which selects repeatAllIcon; any other mode sets 0x10000000 and 0x100000000, which
            // lead to the mode == 1 test below.
            if ((dirtyFlags & 0x9040cL) != 0) {
                if (player != null) {
                    // read player.mode
                    playerMode = player.getMode();
                }
                // read player.mode == 0
                playerModeIsZero = (playerMode == 0);
                if ((dirtyFlags & 0x9040cL) != 0) {
                    if(playerModeIsZero) {
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x100000000L;
                    }
                }
            }
            // Trace for an isPlaying change: onChangePlayer sets 0x20000, and this mask matches.
            // For true, 0x2000000 is set, so only pauseIcon is read below, and the drawable is
            // ic_pause; for false, 0x1000000 selects playIcon and ic_play. The result is then
            // written to the play/pause button.
            if ((dirtyFlags & 0xa040cL) != 0) {
                if (player != null) {
                    // read player.isPlaying
                    playerIsPlaying = player.getIsPlaying();
                }
                if ((dirtyFlags & 0xa040cL) != 0) {
                    if(playerIsPlaying) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x1000000L;
                    }
                }

                // read player.isPlaying ? R.drawable.ic_pause : R.drawable.ic_play
                playPauseDrawable = ((playerIsPlaying) ? (getDrawableFromResource(mboundView8, R.drawable.ic_pause)) : (getDrawableFromResource(mboundView8, R.drawable.ic_play)));
            }
            // Each numeric and label value is guarded by its own property bit together with the
            // player and full bits.
            if ((dirtyFlags & 0x81008L) != 0) {
                if (player != null) {
                    // read player.progress
                    playerProgress = player.getProgress();
                }
            }
            if ((dirtyFlags & 0x88008L) != 0) {
                if (player != null) {
                    // read player.durationLabel
                    playerDurationLabel = player.getDurationLabel();
                }
            }
            if ((dirtyFlags & 0x84008L) != 0) {
                if (player != null) {
                    // read player.progressLabel
                    playerProgressLabel = player.getProgressLabel();
                }
            }
            if ((dirtyFlags & 0x82008L) != 0) {
                if (player != null) {
                    // read player.duration
                    playerDuration = player.getDuration();
                }
            }
        }
        // Second read pass over skin, driven by the branch bits set above, so only the icon
        // actually shown is read: pauseIcon while playing, playIcon while paused, and
        // repeatAllIcon only in mode 0.
        if ((dirtyFlags & 0x23000000L) != 0) {
            if ((dirtyFlags & 0x1000000L) != 0) {
                if (skin != null) {
                    // read skin.playIcon
                    skinPlayIcon = skin.playIcon;
                }
            }
            if ((dirtyFlags & 0x2000000L) != 0) {
                if (skin != null) {
                    // read skin.pauseIcon
                    skinPauseIcon = skin.pauseIcon;
                }
            }
            if ((dirtyFlags & 0x20000000L) != 0) {
                if (skin != null) {
                    // read skin.repeatAllIcon
                    skinRepeatAllIcon = skin.repeatAllIcon;
                }
            }
        }
        // Runs only when mode is not 0, from the icon path (0x10000000) or the drawable path
        // (0x100000000). Example: for mode 2, playerModeIsOne is false, so 0x400000 selects
        // shuffleIcon and the drawable becomes ic_shuffle. For mode 1, 0x800000 selects
        // repeatOneIcon with ic_repeat_once. Any mode other than 0 and 1 is shown as shuffle.
        if ((dirtyFlags & 0x110000000L) != 0) {
            // read player.mode == 1
            playerModeIsOne = (playerMode == 1);
            if ((dirtyFlags & 0x10000000L) != 0) {
                if(playerModeIsOne) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x100000000L) != 0) {
                if(playerModeIsOne) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0x100000000L) != 0) {
                // read player.mode == 1 ? R.drawable.ic_repeat_once : R.drawable.ic_shuffle
                repeatOneOrShuffleDrawable = ((playerModeIsOne) ? (getDrawableFromResource(playerRepeatButton, R.drawable.ic_repeat_once)) : (getDrawableFromResource(playerRepeatButton, R.drawable.ic_shuffle)));
            }
        }
        // The chosen icon is null whenever skin is null, because the skin reads above were
        // skipped.
        if ((dirtyFlags & 0xa040cL) != 0) {
            // read player.isPlaying ? skin.pauseIcon : skin.playIcon
            playPauseIcon = ((playerIsPlaying) ? (skinPauseIcon) : (skinPlayIcon));
        }
        // Mode 0 gives ic_replay; every other mode uses the repeat-one or shuffle drawable picked
        // above.
        if ((dirtyFlags & 0x9040cL) != 0) {
            // read player.mode == 0 ? R.drawable.ic_replay : (player.mode == 1 ? R.drawable.ic_repeat_once : R.drawable.ic_shuffle)
            repeatModeDrawable = ((playerModeIsZero) ? (getDrawableFromResource(playerRepeatButton, R.drawable.ic_replay)) : (repeatOneOrShuffleDrawable));
        }
        // Reads only the one icon the mode needs: repeatOneIcon for mode 1 and shuffleIcon for any
        // mode above 0 other than 1.
        if ((dirtyFlags & 0xc00000L) != 0) {
            if ((dirtyFlags & 0x800000L) != 0) {
                if (skin != null) {
                    // read skin.repeatOneIcon
                    skinRepeatOneIcon = skin.repeatOneIcon;
                }
            }
            if ((dirtyFlags & 0x400000L) != 0) {
                if (skin != null) {
                    // read skin.shuffleIcon
                    skinShuffleIcon = skin.shuffleIcon;
                }
            }
        }
        if ((dirtyFlags & 0x10000000L) != 0) {
            // read player.mode == 1 ? skin.repeatOneIcon : skin.shuffleIcon
            repeatOneOrShuffleIcon = ((playerModeIsOne) ? (skinRepeatOneIcon) : (skinShuffleIcon));
        }
        // Final repeat icon by mode: 0 gives repeatAllIcon, 1 gives repeatOneIcon, and any other
        // value gives shuffleIcon.
        if ((dirtyFlags & 0x9040cL) != 0) {
            // read player.mode == 0 ? skin.repeatAllIcon : (player.mode == 1 ? skin.repeatOneIcon : skin.shuffleIcon)
            repeatModeIcon = ((playerModeIsZero) ? (skinRepeatAllIcon) : (repeatOneOrShuffleIcon));
        }
        // batch finished
        if ((dirtyFlags & 0x88008L) != 0) {
            // From here on only views are written. Each write is guarded by the same mask as the
            // value it uses, so a change rewrites only the views that depend on it.
            TextViewBindingAdapter.setText(this.durationLabel, playerDurationLabel);
        }
        if ((dirtyFlags & 0x80104L) != 0) {
            // One text colour serves the duration, title and progress labels; the subtitle takes
            // skin.subTitleColor instead.
            this.durationLabel.setTextColor(skinPlayerTextColor);
            this.playerTitleTextView.setTextColor(skinPlayerTextColor);
            this.progressLabel.setTextColor(skinPlayerTextColor);
        }
        if ((dirtyFlags & 0x80204L) != 0) {
            // All four text views receive the same font value from the skin, and they are
            // rewritten together whenever the font bit is set.
            com.brilalia.autobeat.themes.ColorViewModel.setFont(this.durationLabel, skinFont);
            com.brilalia.autobeat.themes.ColorViewModel.setFont(this.playerSubtitleTextView, skinFont);
            com.brilalia.autobeat.themes.ColorViewModel.setFont(this.playerTitleTextView, skinFont);
            com.brilalia.autobeat.themes.ColorViewModel.setFont(this.progressLabel, skinFont);
        }
        if ((dirtyFlags & 0x80044L) != 0) {
            // The background colour int is wrapped as a drawable for the container; with a null
            // skin the colour 0 is passed.
            ViewBindingAdapter.setBackground(this.mainContentContainer, Converters.convertColorToDrawable(skinPlayerBackground));
        }
        if ((dirtyFlags & 0x80008L) != 0) {
            // With a null player all six listeners are null, which removes any earlier click
            // handling from these views.
            this.mboundView7.setOnClickListener(playerPreviousClickListener);
            this.mboundView8.setOnClickListener(playerPlayClickListener);
            this.mboundView9.setOnClickListener(playerNextClickListener);
            this.playerMultiButton.setOnClickListener(playerQueueClickListener);
            this.playerRepeatButton.setOnClickListener(playerModeClickListener);
            this.playerSubtitleTextView.setOnClickListener(playerSubTitleClickListener);
        }
        if ((dirtyFlags & 0x80804L) != 0) {
            // setImageTintList exists only from API 21, so on older devices the five control
            // buttons keep their untinted images.
            if (getBuildSdkInt() >= 21) {
                this.mboundView7.setImageTintList(Converters.convertColorToColorStateList(skinPlayerControlsColor));
                this.mboundView8.setImageTintList(Converters.convertColorToColorStateList(skinPlayerControlsColor));
                this.mboundView9.setImageTintList(Converters.convertColorToColorStateList(skinPlayerControlsColor));
                this.playerMultiButton.setImageTintList(Converters.convertColorToColorStateList(skinPlayerControlsColor));
                this.playerRepeatButton.setImageTintList(Converters.convertColorToColorStateList(skinPlayerControlsColor));
            }
        }
        if ((dirtyFlags & 0x80404L) != 0) {
            // Previous and next always pass fixed fallback drawables; only the skin icon and the
            // icon-font flag vary between binds.
            com.brilalia.autobeat.themes.ColorViewModel.setFontIcon(this.mboundView7, skinPreviousIcon,
                getDrawableFromResource(this.mboundView7, R.drawable.ic_skip_previous), skinUsesIconFont);
            com.brilalia.autobeat.themes.ColorViewModel.setFontIcon(this.mboundView9, skinNextIcon,
                getDrawableFromResource(this.mboundView9, R.drawable.ic_skip_next), skinUsesIconFont);
        }
        if ((dirtyFlags & 0xa040cL) != 0) {
            // Passes the icon and drawable pair chosen from isPlaying, so the image and the font
            // icon always reflect the same state.
            com.brilalia.autobeat.themes.ColorViewModel.setFontIcon(this.mboundView8, playPauseIcon, playPauseDrawable,
                skinUsesIconFont);
        }
        if ((dirtyFlags & 0xc0008L) != 0) {
            // The queue button image and the recycler visibility come from one isQueueVisible
            // read, so they change together.
            com.brilalia.autobeat.themes.ColorViewModel.setColorResource(this.playerMultiButton, queueButtonDrawable);
            this.smartQueueRecycler.setVisibility(queueVisibility);
        }
        if ((dirtyFlags & 0x9040cL) != 0) {
            com.brilalia.autobeat.themes.ColorViewModel.setFontIcon(this.playerRepeatButton, repeatModeIcon, repeatModeDrawable,
                skinUsesIconFont);
        }
        if ((dirtyFlags & 0x81008L) != 0) {
            // Progress comes from player.progress; the maximum is set from player.duration in the
            // block below.
            SeekBarBindingAdapter.setProgress(this.playerSeekBar, playerProgress);
        }
        if ((dirtyFlags & 0x82008L) != 0) {
            this.playerSeekBar.setMax(playerDuration);
        }
        if ((dirtyFlags & 0x80084L) != 0) {
            com.brilalia.autobeat.themes.ColorViewModel.setSeekbarColor(this.playerSeekBar, skinPlayerSeekbarColor);
        }
        if ((dirtyFlags & 0x80022L) != 0) {
            TextViewBindingAdapter.setText(this.playerSubtitleTextView, vmSubTitle);
        }
        if ((dirtyFlags & 0x80004L) != 0) {
            this.playerSubtitleTextView.setTextColor(skinSubTitleColor);
        }
        // Only the full bit reaches this block, so the watchers are installed on the first bind
        // and stay attached. Each text change then runs an inverse listener, which writes the new
        // text into the current vm.
        if ((dirtyFlags & 0x80000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.playerSubtitleTextView, ((TextViewBindingAdapter.BeforeTextChanged) (null)),
                ((TextViewBindingAdapter.OnTextChanged) (null)), ((TextViewBindingAdapter.AfterTextChanged) (null)), playerSubtitleTextViewandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.playerTitleTextView, ((TextViewBindingAdapter.BeforeTextChanged) (null)),
                ((TextViewBindingAdapter.OnTextChanged) (null)), ((TextViewBindingAdapter.AfterTextChanged) (null)), playerTitleTextViewandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x80012L) != 0) {
            // A null vm, or a null title from vm, passes null text to the title view.
            TextViewBindingAdapter.setText(this.playerTitleTextView, vmTitle);
        }
        if ((dirtyFlags & 0x84008L) != 0) {
            TextViewBindingAdapter.setText(this.progressLabel, playerProgressLabel);
        }
    }

    public static FragmentPlayerMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil; the next overload does the inflating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPlayerMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaches it when asked, and returns this
        // binding for it.
        return DataBindingUtil.<FragmentPlayerMainBinding>inflate(inflater, R.layout.fragment_player_main, root, attachToRoot, bindingComponent);
    }
    public static FragmentPlayerMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPlayerMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the resulting view directly.
        return bind(inflater.inflate(R.layout.fragment_player_main, null, false), bindingComponent);
    }
    public static FragmentPlayerMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPlayerMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout's binding tag; a view from any other layout is
        // rejected here before the constructor runs.
        if (!"layout/fragment_player_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPlayerMainBinding(bindingComponent, view);
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.brilalia.autobeat.player.PlayerFragment.PlayerViewModel value;
        /**
         * Returns null for a null player, so the view receives no listener rather than one with no
         * target; otherwise it returns this, which allows store-and-assign in one expression.
         */
        public OnClickListenerImpl setValue(com.brilalia.autobeat.player.PlayerFragment.PlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to player.subTitleClicked.
            this.value.subTitleClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.brilalia.autobeat.player.PlayerFragment.PlayerViewModel value;
        public OnClickListenerImpl1 setValue(com.brilalia.autobeat.player.PlayerFragment.PlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to player.queueClicked, the handler behind the show or
            // hide queue button.
            this.value.queueClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.brilalia.autobeat.player.PlayerFragment.PlayerViewModel value;
        public OnClickListenerImpl2 setValue(com.brilalia.autobeat.player.PlayerFragment.PlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to player.modeClicked, the handler behind the repeat mode
            // button.
            this.value.modeClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.brilalia.autobeat.player.PlayerFragment.PlayerViewModel value;
        public OnClickListenerImpl3 setValue(com.brilalia.autobeat.player.PlayerFragment.PlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to player.playClicked, the handler behind the play/pause
            // button.
            this.value.playClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.brilalia.autobeat.player.PlayerFragment.PlayerViewModel value;
        public OnClickListenerImpl4 setValue(com.brilalia.autobeat.player.PlayerFragment.PlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to player.nextClicked.
            this.value.nextClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.brilalia.autobeat.player.PlayerFragment.PlayerViewModel value;
        public OnClickListenerImpl5 setValue(com.brilalia.autobeat.player.PlayerFragment.PlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to player.previousClicked.
            this.value.previousClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
