/*
 * Keeps a mini player row in sync with two observable objects: a skin that supplies colors and a
 * font, and a player that supplies a title, a subtitle and click handlers. Setters and change
 * callbacks OR bits into mDirtyFlags under the object's lock and ask for a rebind. executeBindings
 * later takes and clears those bits, reads only the values they mark and writes only the matching
 * views. Text edited in the subtitle view flows back into the player through an inverse listener.
 * Static inflate and bind factories build the binding over the view tree and check its root tag
 * first.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.player.PlayerFragment;
import com.brilalia.autobeat.themes.ColorViewModel;
import com.brilalia.autobeat.ui_components.PlayPauseMaterialButton.PlayPauseView;

public class FragmentPlayerMiniBinding extends ViewDataBinding  {

    /**
     * Null here means the layout has no included sub-layouts, and every bound view is found by its
     * binding tag rather than by a view id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private ColorViewModel mSkin;
    private PlayerFragment.PlayerViewModel mPlayer;
    /**
     * Pushes the subtitle view's current text into player.setSubTitle. It is a no-op while no
     * player is set, and it is hooked to the view only during the initial binding pass.
     */
    private InverseBindingListener miniPlayerSubtitleTextViewandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of player.subTitle
            //         is player.setSubTitle((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(miniPlayerSubtitleTextView);
            // localize variables for thread safety
            PlayerFragment.PlayerViewModel player = mPlayer;
            // player != null
            boolean playerJavaLangObjectNull = player != null;
            if (playerJavaLangObjectNull) {
                player.setSubTitle(callbackArg_0);
            }
        }
    };
    /**
     * Both click listener holders are created lazily on first use in executeBindings and then
     * reused, so swapping players only retargets them.
     */
    private OnClickListenerImpl mPlayerExpandClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mPlayerPlayClickedAndroidViewViewOnClickListener;
    /* dirty flags:
        0x1L: skin
        0x2L: player
        0x4L: skin.miniplayerBackground
        0x8L: skin.miniplayerTextColor
        0x10L: skin.font
        0x20L: skin.miniplayerControlsColor
        0x40L: player.title
        0x80L: player.subTitle
        0x100L: initial binding
    */
    private long mDirtyFlags = -1L;
    /**
     * Each view field below is filled once in the constructor from the mapBindings result, so it
     * is non-null for the life of the binding.
     */
    public final LinearLayout miniPlayer;
    public final PlayPauseView miniPlayerPlayButton;
    public final TextView miniPlayerSubtitleTextView;
    public final TextView miniPlayerTitleTextView;
    private final ImageView mboundView4;

    public FragmentPlayerMiniBinding(DataBindingComponent bindingComponent, View root) {
        // The count 2 is the number of observable variables watched: skin takes local field id 0
        // and player takes id 1, the same ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // Collects the layout's 5 bound views into an array indexed by their binding tags; the
        // casts below rely on those index positions (0 container, 1 play button, 2 title, 3
        // subtitle, 4 image).
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView4 = (ImageView) bindings[4];
        // Clears the binding tag once the view has been captured, so the tag is no longer on the
        // view.
        this.mboundView4.setTag(null);
        this.miniPlayer = (LinearLayout) bindings[0];
        this.miniPlayer.setTag(null);
        this.miniPlayerPlayButton = (PlayPauseView) bindings[1];
        this.miniPlayerPlayButton.setTag(null);
        this.miniPlayerSubtitleTextView = (TextView) bindings[3];
        this.miniPlayerSubtitleTextView.setTag(null);
        this.miniPlayerTitleTextView = (TextView) bindings[2];
        this.miniPlayerTitleTextView.setTag(null);
        setRootTag(root);
        // Queues the first full pass so every view is written before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags instead of ORing into them. 0x100 is part of every mask
                // in executeBindings, so the next pass rewrites every view.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.skin == variableId) {
            setSkin((ColorViewModel) variable);
        }
        else if (BR.player == variableId) {
            setPlayer((PlayerFragment.PlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSkin(ColorViewModel Skin) {
        // Moves the change observer from the previous skin to this one before the field is
        // replaced; a null skin just drops the observer.
        updateRegistration(0, Skin);
        this.mSkin = Skin;
        synchronized(this) {
            // The whole-skin bit 0x1 is in every skin mask, so a new skin re-reads its four
            // properties on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.skin);
        super.requestRebind();
    }
    public ColorViewModel getSkin() {
        return mSkin;
    }
    public void setPlayer(PlayerFragment.PlayerViewModel Player) {
        // Same pattern as setSkin, but under local field id 1. Bit 0x2 is in every player mask, so
        // the listeners, title and subtitle are all refreshed.
        updateRegistration(1, Player);
        this.mPlayer = Player;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.player);
        super.requestRebind();
    }
    public PlayerFragment.PlayerViewModel getPlayer() {
        return mPlayer;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSkin((ColorViewModel) object, fieldId);
            case 1 :
                return onChangePlayer((PlayerFragment.PlayerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkin(ColorViewModel Skin, int fieldId) {
        // Maps each skin property to its own bit so a later pass touches only the views that
        // depend on it. BR._all (the whole object changed) falls back to the broad 0x1 bit. A
        // property not listed returns false and causes no rebind.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.font: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.miniplayerBackground: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.miniplayerControlsColor: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case BR.miniplayerTextColor: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePlayer(PlayerFragment.PlayerViewModel Player, int fieldId) {
        // Title and subtitle get their own bits. No property bit drives the click listeners, so
        // they are only rebuilt on a whole-player change (0x2) or the initial pass.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.subTitle: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case BR.title: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field miniplayerControlsColor
        int skinMiniplayerControlsColor = 0;
        // field miniplayerBackground
        int skinMiniplayerBackground = 0;
        // field player.subTitle
        String playerSubTitle = null;
        // field miniplayerTextColor
        int skinMiniplayerTextColor = 0;
        // field font
        int skinFont = 0;
        // field player.title
        String playerTitle = null;
        // skin
        ColorViewModel skin = mSkin;
        // player
        PlayerFragment.PlayerViewModel player = mPlayer;
        // player.expandClicked(callback)
        View.OnClickListener playerExpandClickedAndroidViewViewOnClickListener = null;
        // player.playClicked(callback)
        View.OnClickListener playerPlayClickedAndroidViewViewOnClickListener = null;

        // 0x13d combines initial 0x100, skin 0x1 and the four skin property bits. For example, if
        // only the font changed (0x10), this block is entered but only the 0x111 test passes, so
        // only getFont is read and only the two setFont calls run.
        if ((dirtyFlags & 0x13dL) != 0) {
                if ((dirtyFlags & 0x121L) != 0) {
                    // A null skin leaves each value at 0, and that 0 is then written to the views
                    // as a color.
                    if (skin != null) {
                        // read skin.miniplayerControlsColor
                        skinMiniplayerControlsColor = skin.getMiniplayerControlsColor();
                    }
                }
                if ((dirtyFlags & 0x105L) != 0) {
                    if (skin != null) {
                        // read skin.miniplayerBackground
                        skinMiniplayerBackground = skin.getMiniplayerBackground();
                    }
                }
                if ((dirtyFlags & 0x111L) != 0) {
                    if (skin != null) {
                        // read skin.font
                        skinFont = skin.getFont();
                    }
                }
                if ((dirtyFlags & 0x109L) != 0) {
                    if (skin != null) {
                        // read skin.miniplayerTextColor
                        skinMiniplayerTextColor = skin.getMiniplayerTextColor();
                    }
                }
        }
        // 0x1c2 is initial 0x100 plus player 0x2, title 0x40 and subtitle 0x80. A title-only
        // change (0x40) passes only the 0x142 test below.
        if ((dirtyFlags & 0x1c2L) != 0) {
                if((dirtyFlags & 0x102L) != 0) {
                    if(player != null) {
                        // read player::expandClicked
                        playerExpandClickedAndroidViewViewOnClickListener = (((mPlayerExpandClickedAndroidViewViewOnClickListener == null) ? (mPlayerExpandClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPlayerExpandClickedAndroidViewViewOnClickListener).setValue(player));
                        // read player::playClicked
                        playerPlayClickedAndroidViewViewOnClickListener = (((mPlayerPlayClickedAndroidViewViewOnClickListener == null) ? (mPlayerPlayClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPlayerPlayClickedAndroidViewViewOnClickListener).setValue(player));
                    }
                }
                if ((dirtyFlags & 0x182L) != 0) {
                    if (player != null) {
                        // read player.subTitle
                        playerSubTitle = player.getSubTitle();
                    }
                }
                if ((dirtyFlags & 0x142L) != 0) {
                    if (player != null) {
                        // read player.title
                        playerTitle = player.getTitle();
                    }
                }
        }
        // When player is null, both locals are still null here, so these calls remove click
        // handling from the three views.
        if ((dirtyFlags & 0x102L) != 0) {
            this.mboundView4.setOnClickListener(playerExpandClickedAndroidViewViewOnClickListener);
            this.miniPlayer.setOnClickListener(playerExpandClickedAndroidViewViewOnClickListener);
            this.miniPlayerPlayButton.setOnClickListener(playerPlayClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // image tint needs API 21
            if (getBuildSdkInt() >= 21) {
                this.mboundView4.setImageTintList(Converters.convertColorToColorStateList(skinMiniplayerControlsColor));
            }
        }
        if ((dirtyFlags & 0x105L) != 0) {
            ViewBindingAdapter.setBackground(this.miniPlayer, Converters.convertColorToDrawable(skinMiniplayerBackground));
        }
        // 0x182 means initial, a new player or a subtitle change. A null player writes null text
        // into the view.
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.miniPlayerSubtitleTextView, playerSubTitle);
        }
        // The title and subtitle share one text color, so one skin property change updates both.
        if ((dirtyFlags & 0x109L) != 0) {
            this.miniPlayerSubtitleTextView.setTextColor(skinMiniplayerTextColor);
            this.miniPlayerTitleTextView.setTextColor(skinMiniplayerTextColor);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            ColorViewModel.setFont(this.miniPlayerSubtitleTextView, skinFont);
            ColorViewModel.setFont(this.miniPlayerTitleTextView, skinFont);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // The watcher is only attached during the initial pass. Later passes leave it in
            // place, and it calls the inverse listener when the subtitle text changes.
            TextViewBindingAdapter.setTextWatcher(this.miniPlayerSubtitleTextView, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, miniPlayerSubtitleTextViewandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            TextViewBindingAdapter.setText(this.miniPlayerTitleTextView, playerTitle);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private PlayerFragment.PlayerViewModel value;
        /**
         * Returning null for a null player makes the view receive no listener at all rather than
         * one that would call through a null reference.
         */
        public OnClickListenerImpl setValue(PlayerFragment.PlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.expandClicked(arg0); 
        }
    }
    /**
     * Identical to OnClickListenerImpl except that clicks go to playClicked.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private PlayerFragment.PlayerViewModel value;
        public OnClickListenerImpl1 setValue(PlayerFragment.PlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.playClicked(arg0); 
        }
    }
    public static FragmentPlayerMiniBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Both two-argument inflate forms fill in the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPlayerMiniBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        // Inflating into a parent here lets the layout take its layout parameters from that
        // parent, and attaching is controlled by attachToRoot.
        return DataBindingUtil.<FragmentPlayerMiniBinding>inflate(inflater, R.layout.fragment_player_mini, root, attachToRoot, bindingComponent);
    }
    public static FragmentPlayerMiniBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPlayerMiniBinding inflate(LayoutInflater inflater,
        DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag check below still
        // applies.
        return bind(inflater.inflate(R.layout.fragment_player_mini, null, false), bindingComponent);
    }
    public static FragmentPlayerMiniBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPlayerMiniBinding bind(View view,
        DataBindingComponent bindingComponent) {
        // Only a view tree inflated from this layout carries this root tag. Any other view,
        // including one with no tag, is rejected before the constructor would cast its children.
        if (!"layout/fragment_player_mini_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPlayerMiniBinding(bindingComponent, view);
    }
}
