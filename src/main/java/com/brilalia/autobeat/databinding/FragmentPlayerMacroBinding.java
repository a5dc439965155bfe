/*
 * Binds the player screen's views to three observable models: a settings model that decides
 * whether the action button shows, a color skin that tints icons, text and backgrounds, and a
 * player view model that drives visibility, icons, the progress label, the cover image and the
 * click handlers. Setters and property-change callbacks only OR bits into a dirty word and request
 * a rebind. executeBindings later snapshots and clears those bits, derives every affected value,
 * then writes the values to the views. Each observed property owns one bit, and bit 0x1000000
 * forces every binding to run. Static inflate and bind methods create the binding from the
 * fragment_player_macro layout.
 */
package com.brilalia.autobeat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.app.MediaRouteButton;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.model.SettingsModel;
import com.brilalia.autobeat.player.PlayerFragment;
import com.brilalia.autobeat.player.ViewModelBase;
import com.brilalia.autobeat.themes.ColorViewModel;
import com.brilalia.autobeat.viewmodel.ListEntry;

public class FragmentPlayerMacroBinding extends ViewDataBinding {

    /**
     * Private views that binding expressions update; unlike the public fields below, callers
     * cannot reach them.
     */
    private final RelativeLayout rootLayout;
    private final ImageView minimizeButton;
    private final ImageView addButtonMini;
    private final ImageView shareButtonMini;
    private final ProgressBar progressBar;
    private final ImageView shareButton;
    private final ImageView addButton;
    /**
     * One cached listener per click action. Each is created on first use in executeBindings and
     * afterwards only pointed at the current player, so the same listener object is reused across
     * rebinds.
     */
    private FragmentPlayerMacroBinding.OnClickListenerImpl7 addClickListener;
    private FragmentPlayerMacroBinding.OnClickListenerImpl3 backClickListener;
    private FragmentPlayerMacroBinding.OnClickListenerImpl2 fullscreenClickListener;
    private FragmentPlayerMacroBinding.OnClickListenerImpl heartClickListener;
    private FragmentPlayerMacroBinding.OnClickListenerImpl1 minimizeClickListener;
    private FragmentPlayerMacroBinding.OnClickListenerImpl4 overflowClickListener;
    private FragmentPlayerMacroBinding.OnClickListenerImpl6 shareClickListener;
    private FragmentPlayerMacroBinding.OnClickListenerImpl5 togglePlaybackClickListener;
    /**
     * Currently bound models, each of which may be null; a null model skips its reads and leaves
     * the defaults false, 0 or null in place.
     */
    private SettingsModel settings;
    private ColorViewModel skin;
    private PlayerFragment.PlayerViewModel player;
    /**
     * Starts at -1, all bits set, so everything counts as dirty until invalidateAll in the
     * constructor replaces it with the full-rebind bit. Every read and write of this word happens
     * inside synchronized (this).
     */
    private long mDirtyFlags = -1L;
    /**
     * Second dirty word, reset to 0 by invalidateAll and at the start of each executeBindings;
     * hasPendingBindings checks it together with mDirtyFlags.
     */
    private long mDirtyFlags2 = -1L;
    /**
     * The layout has no included layouts, so mapBindings receives null for the include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots for views that are looked up by id rather than by binding
     * tag; it is filled in the static block below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView actionButton;
    public final ImageView coverImageView;
    public final LinearLayout fakeToolbar;
    public final RelativeLayout fakeToolbarControls;
    public final FrameLayout flipCardContainer;
    public final MediaRouteButton mediaRouteButton;
    public final RelativeLayout miniPlayerControls;
    public final TextView miniPlayerProgressLabel;
    public final FrameLayout playerBack;
    public final FrameLayout playerFront;
    public final ImageView playerFullscreenButton;
    public final ImageView playerLikeButton;
    public final ImageView playerLikeButtonMini;
    public final FrameLayout playerLoadingAnimation;
    public final ImageView playerMoreButton;
    public final ImageView playerToolbarBackButton;
    public final FrameLayout touchOverlay;
    public final FrameLayout ytContainer;

    static {
        // Slots 19 to 24 follow the tagged views in slots 0 to 18, giving the 25 entries that
        // mapBindings allocates in the constructor.
        FragmentPlayerMacroBinding.sViewsWithIds.put(R.id.flip_card_container, 19);
        FragmentPlayerMacroBinding.sViewsWithIds.put(R.id.yt_container, 20);
        FragmentPlayerMacroBinding.sViewsWithIds.put(R.id.touchOverlay, 21);
        FragmentPlayerMacroBinding.sViewsWithIds.put(R.id.fake_toolbar_controls, 22);
        FragmentPlayerMacroBinding.sViewsWithIds.put(R.id.media_route_button, 23);
        FragmentPlayerMacroBinding.sViewsWithIds.put(R.id.mini_player_controls, 24);
    }

    /**
     * Expects an already inflated root; bind checks the root tag before calling this.
     */
    public FragmentPlayerMacroBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 reserves observable slots 0, 1 and 2, which updateRegistration uses for settings,
        // skin and player.
        super(bindingComponent, root, 3);
        // Walks the view tree once and returns the views indexed by slot, found either from their
        // binding tags or from sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 25, FragmentPlayerMacroBinding.sIncludes, FragmentPlayerMacroBinding.sViewsWithIds);
        this.actionButton = (ImageView) bindings[18];
        // Each tagged view's binding tag is cleared once the view has been found; the id-only
        // views in slots 19 and above are stored without touching their tags.
        this.actionButton.setTag(null);
        this.coverImageView = (ImageView) bindings[2];
        this.coverImageView.setTag(null);
        this.fakeToolbar = (LinearLayout) bindings[6];
        this.fakeToolbar.setTag(null);
        this.fakeToolbarControls = (RelativeLayout) bindings[22];
        this.flipCardContainer = (FrameLayout) bindings[19];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.minimizeButton = (ImageView) bindings[13];
        this.minimizeButton.setTag(null);
        this.addButtonMini = (ImageView) bindings[15];
        this.addButtonMini.setTag(null);
        this.shareButtonMini = (ImageView) bindings[16];
        this.shareButtonMini.setTag(null);
        this.progressBar = (ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.shareButton = (ImageView) bindings[8];
        this.shareButton.setTag(null);
        this.addButton = (ImageView) bindings[9];
        this.addButton.setTag(null);
        this.mediaRouteButton = (MediaRouteButton) bindings[23];
        this.miniPlayerControls = (RelativeLayout) bindings[24];
        this.miniPlayerProgressLabel = (TextView) bindings[17];
        this.miniPlayerProgressLabel.setTag(null);
        this.playerBack = (FrameLayout) bindings[3];
        this.playerBack.setTag(null);
        this.playerFront = (FrameLayout) bindings[1];
        this.playerFront.setTag(null);
        this.playerFullscreenButton = (ImageView) bindings[11];
        this.playerFullscreenButton.setTag(null);
        this.playerLikeButton = (ImageView) bindings[10];
        this.playerLikeButton.setTag(null);
        this.playerLikeButtonMini = (ImageView) bindings[14];
        this.playerLikeButtonMini.setTag(null);
        this.playerLoadingAnimation = (FrameLayout) bindings[4];
        this.playerLoadingAnimation.setTag(null);
        this.playerMoreButton = (ImageView) bindings[12];
        this.playerMoreButton.setTag(null);
        this.playerToolbarBackButton = (ImageView) bindings[7];
        this.playerToolbarBackButton.setTag(null);
        this.touchOverlay = (FrameLayout) bindings[21];
        this.ytContainer = (FrameLayout) bindings[20];
        // Associates the root view with this binding so the binding can later be looked up from
        // the view.
        this.setRootTag(root);
        // Schedules the first executeBindings, so the views reflect model state even before any
        // setter runs; with all three models still null they receive the defaults.
        this.invalidateAll();
    }

    /**
     * Sets only the full-rebind bit 0x1000000. Every condition in executeBindings includes that
     * bit, so the next pass recomputes and writes every binding.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16777216L;
            this.mDirtyFlags2 = 0L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending;
        synchronized (this) {
            // Pending whenever either dirty word still has a bit set; executeBindings clears both
            // words as its first step.
            pending =
                    (this.mDirtyFlags != 0L) ||
                            (this.mDirtyFlags2 != 0L);
        }
        return pending;
    }

    /**
     * Dispatches by BR id to the typed setter and returns false for ids this layout does not
     * declare, leaving state untouched. A value of the wrong type for a known id throws
     * ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.player:
                this.setPlayer((PlayerFragment.PlayerViewModel) variable);
                break;
            case BR.settings:
                this.setSettings((SettingsModel) variable);
                break;
            case BR.skin:
                this.setSkin((ColorViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Every model setter follows the same steps: move observable slot 0 to the new object, store
     * it, set its dirty bit (1 for settings), notify, and request a rebind. Passing null
     * unregisters the slot, and executeBindings then applies the defaults.
     */
    public void setSettings(SettingsModel Settings) {
        // Registering first means later property changes on this settings object arrive in
        // onFieldChange with localFieldId 0.
        this.updateRegistration(0, Settings);
        this.settings = Settings;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.settings);
        super.requestRebind();
    }

    public SettingsModel getSettings() {
        return this.settings;
    }

    /**
     * Uses slot 1 and dirty bit 2; every skin mask in executeBindings contains bit 2, so a new
     * skin recolors every skin-driven view.
     */
    public void setSkin(ColorViewModel Skin) {
        this.updateRegistration(1, Skin);
        this.skin = Skin;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.skin);
        super.requestRebind();
    }

    public ColorViewModel getSkin() {
        return this.skin;
    }

    /**
     * Uses slot 2 and dirty bit 4. Bit 4 alone makes executeBindings re-read every player property
     * and rebind every click listener.
     */
    public void setPlayer(PlayerFragment.PlayerViewModel Player) {
        this.updateRegistration(2, Player);
        this.player = Player;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(BR.player);
        super.requestRebind();
    }

    public PlayerFragment.PlayerViewModel getPlayer() {
        return this.player;
    }

    /**
     * Called when a registered model reports a property change; localFieldId is the slot that was
     * passed to updateRegistration. A true result means the change mapped to a dirty bit, and
     * false means this layout does not use that property.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch (localFieldId) {
            case 0:
                changed = this.onChangeSettings((SettingsModel) object, fieldId);
                break;
            case 1:
                changed = this.onChangeSkin((ColorViewModel) object, fieldId);
                break;
            case 2:
                changed = this.onChangePlayer((PlayerFragment.PlayerViewModel) object, fieldId);
                break;
            default:
                changed = false;
        }
        return changed;
    }

    /**
     * BR._all means the whole model changed and is marked like a new assignment with bit 1.
     * showQuickFindButton sets bit 8, which only the action-button visibility blocks test.
     */
    private boolean onChangeSettings(SettingsModel Settings, int fieldId) {
        boolean variableSet = true;
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                break;
            case BR.showQuickFindButton:
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                }
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each skin property has its own bit, 0x10 through 0x800, so a single color change rewrites
     * only the views that use it. _all sets bit 2, the same bit as assigning a new skin.
     */
    private boolean onChangeSkin(ColorViewModel Skin, int fieldId) {
        boolean variableSet = true;
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                break;
            // Accent also feeds both like-button tints, so bit 0x40 appears in the isFav masks of
            // executeBindings as well as in the progress-bar mask.
            case BR.accent:
                synchronized (this) {
                    this.mDirtyFlags |= 0x40L;
                }
                break;
            case BR.background:
                synchronized (this) {
                    this.mDirtyFlags |= 0x10L;
                }
                break;
            case BR.entryImageBackgroundColor:
                synchronized (this) {
                    this.mDirtyFlags |= 0x20L;
                }
                break;
            case BR.font:
                synchronized (this) {
                    this.mDirtyFlags |= 0x800L;
                }
                break;
            case BR.iconColor:
                synchronized (this) {
                    this.mDirtyFlags |= 0x200L;
                }
                break;
            case BR.miniplayerTextColor:
                synchronized (this) {
                    this.mDirtyFlags |= 0x400L;
                }
                break;
            case BR.playerControlsColor:
                synchronized (this) {
                    this.mDirtyFlags |= 0x100L;
                }
                break;
            case BR.toolbarIconColor:
                synchronized (this) {
                    this.mDirtyFlags |= 0x80L;
                }
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Player properties use bits 0x1000 through 0x800000. _all sets bit 4, which every player mask
     * contains, so a full refresh reruns all of them and also rebinds the listeners.
     */
    private boolean onChangePlayer(PlayerFragment.PlayerViewModel Player, int fieldId) {
        boolean variableSet = true;
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }
                break;
            case BR.imageUrl:
                synchronized (this) {
                    this.mDirtyFlags |= 0x2000L;
                }
                break;
            case BR.isAddEnabled:
                synchronized (this) {
                    this.mDirtyFlags |= 0x40000L;
                }
                break;
            case BR.isAdded:
                synchronized (this) {
                    this.mDirtyFlags |= 0x20000L;
                }
                break;
            case BR.isExpanded:
                synchronized (this) {
                    this.mDirtyFlags |= 0x8000L;
                }
                break;
            case BR.isFav:
                synchronized (this) {
                    this.mDirtyFlags |= 0x80000L;
                }
                break;
            case BR.isFavEnabled:
                synchronized (this) {
                    this.mDirtyFlags |= 0x100000L;
                }
                break;
            case BR.isFullscreenPlayerEnabled:
                synchronized (this) {
                    this.mDirtyFlags |= 0x200000L;
                }
                break;
            case BR.isLoading:
                synchronized (this) {
                    this.mDirtyFlags |= 0x4000L;
                }
                break;
            // isPlaying matters only through the minimize button, where it is combined with
            // isYoutubeVisible.
            case BR.isPlaying:
                synchronized (this) {
                    this.mDirtyFlags |= 0x400000L;
                }
                break;
            case BR.isSharingEnabled:
                synchronized (this) {
                    this.mDirtyFlags |= 0x10000L;
                }
                break;
            case BR.isYoutubeVisible:
                synchronized (this) {
                    this.mDirtyFlags |= 0x1000L;
                }
                break;
            case BR.progressLabel:
                synchronized (this) {
                    this.mDirtyFlags |= 0x800000L;
                }
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Works in two phases: first it derives values for each block whose mask meets the dirty
     * snapshot, then it writes them to views. Each write block uses the same mask as the
     * computation it depends on, so a view is written only when its value was recomputed in this
     * pass.
     */
    protected void executeBindings() {
        long dirtyFlags;
        long dirtyFlags2;
        // Snapshot and clear under the lock, so changes that arrive while the bindings run set
        // fresh bits and request another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            dirtyFlags2 = this.mDirtyFlags2;
            this.mDirtyFlags2 = 0L;
        }

        View.OnClickListener heartListener = null;
        View.OnClickListener minimizeListener = null;
        View.OnClickListener fullscreenListener = null;
        View.OnClickListener backListener = null;
        View.OnClickListener overflowListener = null;
        View.OnClickListener togglePlaybackListener = null;
        View.OnClickListener shareListener = null;
        View.OnClickListener addListener = null;

        boolean showQuickFindButton = false;
        boolean isYoutubeVisible = false;
        boolean isSharingEnabled = false;
        boolean isPlaying = false;
        boolean isFavEnabled = false;
        boolean isFav = false;
        boolean isAdded = false;
        boolean isFullscreenPlayerEnabled = false;
        boolean isAddEnabled = false;
        boolean isExpanded = false;
        boolean isLoading = false;

        int quickFindVisibility = 0;
        int minimizeVisibility = 0;
        int sharingVisibility = 0;
        int loadingVisibility = 0;
        int expandedVisibility = 0;
        int favEnabledVisibility = 0;
        int addEnabledVisibility = 0;
        int fullscreenVisibility = 0;
        int backVisibility = 0;
        int frontVisibility = 0;
        int likeMiniTint = 0;
        int likeTint = 0;

        int entryImageBackgroundColor = 0;
        int rootBackground = 0;
        int playerControlsColor = 0;
        int font = 0;
        int iconColor = 0;
        int toolbarIconColor = 0;
        int accent = 0;
        int miniplayerTextColor = 0;

        float backAlpha = 0.0F;
        float frontAlpha = 0.0F;

        Drawable actionButtonDrawable = null;
        Drawable addButtonDrawable = null;
        Drawable addButtonMiniDrawable = null;
        Drawable likeButtonDrawable = null;
        Drawable likeButtonMiniDrawable = null;

        String imageUrl = null;
        String progressLabel = null;

        // Each model is read once into a local, so the whole pass works on one set of objects even
        // if a setter swaps a model meanwhile.
        SettingsModel currentSettings = this.settings;
        ColorViewModel currentSkin = this.skin;
        PlayerFragment.PlayerViewModel currentPlayer = this.player;

        // Mask 0x1000009 means a full rebind, a new settings object (1) or a changed
        // showQuickFindButton (8). A null settings leaves the flag false, which hides the action
        // button with GONE.
        if ((dirtyFlags & 0x1000009L) != 0L) {
            if (currentSettings != null) {
                showQuickFindButton = currentSettings.getShowQuickFindButton();
            }
            if ((dirtyFlags & 0x1000009L) != 0L) {
                if (showQuickFindButton) {
                    dirtyFlags |= 0x4000000000000L;
                } else {
                    dirtyFlags |= 0x2000000000000L;
                }
            }
            quickFindVisibility = showQuickFindButton ?
                    View.VISIBLE :
                    View.GONE;
        }
        // Each color is re-read only on a full rebind, a new skin (2) or a change of that color's
        // own bit. A null skin leaves the color at 0, which is fully transparent once it is
        // converted to a drawable or a tint.
        if ((dirtyFlags & 0x1000ff2L) != 0L) {
            if ((dirtyFlags & 0x1000022L) != 0L && currentSkin != null) {
                entryImageBackgroundColor = currentSkin.getEntryImageBackgroundColor();
            }
            if ((dirtyFlags & 0x1000012L) != 0L && currentSkin != null) {
                rootBackground = currentSkin.getBackground();
            }
            if ((dirtyFlags & 0x1000102L) != 0L && currentSkin != null) {
                playerControlsColor = currentSkin.getPlayerControlsColor();
            }
            if ((dirtyFlags & 0x1000802L) != 0L && currentSkin != null) {
                font = currentSkin.getFont();
            }
            if ((dirtyFlags & 0x1000202L) != 0L && currentSkin != null) {
                iconColor = currentSkin.getIconColor();
            }
            if ((dirtyFlags & 0x1000082L) != 0L && currentSkin != null) {
                toolbarIconColor = currentSkin.getToolbarIconColor();
            }
            if ((dirtyFlags & 0x1000042L) != 0L && currentSkin != null) {
                accent = currentSkin.getAccent();
            }
            if ((dirtyFlags & 0x1000402L) != 0L && currentSkin != null) {
                miniplayerTextColor = currentSkin.getMiniplayerTextColor();
            }
        }
        // Mask 0x1fff2c6 covers every player bit plus the skin object, accent, toolbarIconColor
        // and iconColor, because the like-button tints need isFav even when only a color changed.
        if ((dirtyFlags & 0x1fff2c6L) != 0L) {
            // Listeners are rebound only when the player object itself is new or on a full rebind;
            // property changes on the same player keep the existing listeners. With a null player
            // all listener locals stay null, and the click handlers are cleared further down.
            if ((dirtyFlags & 0x1000004L) != 0L && currentPlayer != null) {
                // listener instances are cached and rebound to the current player
                if (this.heartClickListener == null) {
                    this.heartClickListener = new OnClickListenerImpl();
                }
                // setValue returns null only for a null player, so here it returns the cached
                // listener itself.
                heartListener = this.heartClickListener.setValue(currentPlayer);
                if (this.minimizeClickListener == null) {
                    this.minimizeClickListener = new OnClickListenerImpl1();
                }
                minimizeListener = this.minimizeClickListener.setValue(currentPlayer);
                if (this.fullscreenClickListener == null) {
                    this.fullscreenClickListener = new OnClickListenerImpl2();
                }
                fullscreenListener = this.fullscreenClickListener.setValue(currentPlayer);
                if (this.backClickListener == null) {
                    this.backClickListener = new OnClickListenerImpl3();
                }
                backListener = this.backClickListener.setValue(currentPlayer);
                if (this.overflowClickListener == null) {
                    this.overflowClickListener = new OnClickListenerImpl4();
                }
                overflowListener = this.overflowClickListener.setValue(currentPlayer);
                if (this.togglePlaybackClickListener == null) {
                    this.togglePlaybackClickListener = new OnClickListenerImpl5();
                }
                togglePlaybackListener = this.togglePlaybackClickListener.setValue(currentPlayer);
                if (this.shareClickListener == null) {
                    this.shareClickListener = new OnClickListenerImpl6();
                }
                shareListener = this.shareClickListener.setValue(currentPlayer);
                if (this.addClickListener == null) {
                    this.addClickListener = new OnClickListenerImpl7();
                }
                addListener = this.addClickListener.setValue(currentPlayer);
            }
            // Mask 0x1401004 includes isPlaying (0x400000) because the minimize button needs
            // isYoutubeVisible whenever isPlaying changes.
            if ((dirtyFlags & 0x1401004L) != 0L) {
                if (currentPlayer != null) {
                    isYoutubeVisible = currentPlayer.getIsYoutubeVisible();
                }
                if ((dirtyFlags & 0x1001004L) != 0L) {
                    if (isYoutubeVisible) {
                        dirtyFlags = dirtyFlags | 0x10000000L | 0x400000000L | 0x40000000000000L | 0x4000000000000000L;
                        dirtyFlags2 |= 1L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x8000000L | 0x200000000L | 0x20000000000000L | 0x2000000000000000L
                                | 0x8000000000000000L;
                    }
                }
                // When the video is visible, bit 0x100000000 is set in the local snapshot. The
                // isPlaying read further down tests that bit, so isPlaying is fetched only when it
                // can change the result.
                if ((dirtyFlags & 0x1401004L) != 0L) {
                    if (isYoutubeVisible) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                // The two faces are mutually exclusive. With the video visible the back face is
                // VISIBLE at alpha 1, the front face is GONE at alpha 0 and the action button
                // shows the music-note icon. Otherwise the faces swap and the button shows the
                // YouTube-play icon.
                if ((dirtyFlags & 0x1001004L) != 0L) {
                    backAlpha = isYoutubeVisible ?
                            1.0F :
                            0.0F;
                    actionButtonDrawable = isYoutubeVisible ?
                            getDrawableFromResource(this.actionButton, R.drawable.ic_music_note) :
                            getDrawableFromResource(this.actionButton, R.drawable.ic_youtube_play);
                    backVisibility = isYoutubeVisible ?
                            View.VISIBLE :
                            View.GONE;
                    frontVisibility = isYoutubeVisible ?
                            View.GONE :
                            View.VISIBLE;
                    frontAlpha = isYoutubeVisible ?
                            0.0F :
                            1.0F;
                }
            }
            // One flag controls both share buttons; a null player reads as false, so both buttons
            // become GONE.
            if ((dirtyFlags & 0x1010004L) != 0L) {
                if (currentPlayer != null) {
                    isSharingEnabled = currentPlayer.getIsSharingEnabled();
                }
                if ((dirtyFlags & 0x1010004L) != 0L) {
                    if (isSharingEnabled) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                sharingVisibility = isSharingEnabled ?
                        View.VISIBLE :
                        View.GONE;
            }
            // imageUrl stays null for a null player and is still passed to loadImage in the write
            // phase.
            if ((dirtyFlags & 0x1002004L) != 0L && currentPlayer != null) {
                imageUrl = currentPlayer.getImageUrl();
            }
            // The favourite-enabled flag shows or hides both like buttons together; a null player
            // hides them.
            if ((dirtyFlags & 0x1100004L) != 0L) {
                if (currentPlayer != null) {
                    isFavEnabled = currentPlayer.getIsFavEnabled();
                }
                if ((dirtyFlags & 0x1100004L) != 0L) {
                    if (isFavEnabled) {
                        dirtyFlags |= 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
                favEnabledVisibility = isFavEnabled ?
                        View.VISIBLE :
                        View.GONE;
            }
            // isFav is read when isFav, the player, the skin or any of the three tint colors
            // changed, because both tints and both heart icons depend on it.
            if ((dirtyFlags & 0x10802c6L) != 0L) {
                if (currentPlayer != null) {
                    isFav = currentPlayer.getIsFav();
                }
                // Branch bits for the mini heart's tint color: 0x4000000000 (favourite) asks for
                // accent and 0x2000000000 (not favourite) asks for iconColor, and the color reads
                // after the player block honour these bits.
                if ((dirtyFlags & 0x1080246L) != 0L) {
                    if (isFav) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                // Branch bits for the toolbar heart's tint color: 0x1000000000000 asks for accent
                // and 0x800000000000 asks for toolbarIconColor.
                if ((dirtyFlags & 0x10800c6L) != 0L) {
                    if (isFav) {
                        dirtyFlags |= 0x1000000000000L;
                    } else {
                        dirtyFlags |= 0x800000000000L;
                    }
                }
                if ((dirtyFlags & 0x1080004L) != 0L) {
                    if (isFav) {
                        dirtyFlags = dirtyFlags | 0x400000000000000L | 0x1000000000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x200000000000000L | 0x800000000000000L;
                    }
                }
                // The heart icons depend only on isFav and not on any color, so they use the
                // narrower mask 0x1080004.
                if ((dirtyFlags & 0x1080004L) != 0L) {
                    likeButtonMiniDrawable = isFav ?
                            getDrawableFromResource(this.playerLikeButtonMini, R.drawable.ic_heart_full) :
                            getDrawableFromResource(this.playerLikeButtonMini, R.drawable.ic_heart_outline);
                    likeButtonDrawable = isFav ?
                            getDrawableFromResource(this.playerLikeButton, R.drawable.ic_heart_full) :
                            getDrawableFromResource(this.playerLikeButton, R.drawable.ic_heart_outline);
                }
            }
            // isAdded swaps the plus and minus icons on both add buttons; a null player shows
            // plus.
            if ((dirtyFlags & 0x1020004L) != 0L) {
                if (currentPlayer != null) {
                    isAdded = currentPlayer.getIsAdded();
                }
                if ((dirtyFlags & 0x1020004L) != 0L) {
                    if (isAdded) {
                        dirtyFlags = dirtyFlags | 0x10000000000000L | 0x100000000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x8000000000000L | 0x80000000000000L;
                    }
                }
                addButtonDrawable = isAdded ?
                        getDrawableFromResource(this.addButton, R.drawable.ic_minus) :
                        getDrawableFromResource(this.addButton, R.drawable.ic_plus);
                addButtonMiniDrawable = isAdded ?
                        getDrawableFromResource(this.addButtonMini, R.drawable.ic_minus) :
                        getDrawableFromResource(this.addButtonMini, R.drawable.ic_plus);
            }
            // The fullscreen button is shown only when the player enables it; a null player hides
            // it.
            if ((dirtyFlags & 0x1200004L) != 0L) {
                if (currentPlayer != null) {
                    isFullscreenPlayerEnabled = currentPlayer.getIsFullscreenPlayerEnabled();
                }
                if ((dirtyFlags & 0x1200004L) != 0L) {
                    if (isFullscreenPlayerEnabled) {
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
                fullscreenVisibility = isFullscreenPlayerEnabled ?
                        View.VISIBLE :
                        View.GONE;
            }
            // The add-enabled flag shows or hides the mini and toolbar add buttons together.
            if ((dirtyFlags & 0x1040004L) != 0L) {
                if (currentPlayer != null) {
                    isAddEnabled = currentPlayer.getIsAddEnabled();
                }
                if ((dirtyFlags & 0x1040004L) != 0L) {
                    if (isAddEnabled) {
                        dirtyFlags |= 0x100000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
                addEnabledVisibility = isAddEnabled ?
                        View.VISIBLE :
                        View.GONE;
            }
            // The expanded flag drives the visibility of the fake toolbar.
            if ((dirtyFlags & 0x1008004L) != 0L) {
                if (currentPlayer != null) {
                    isExpanded = currentPlayer.getIsExpanded();
                }
                if ((dirtyFlags & 0x1008004L) != 0L) {
                    if (isExpanded) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                expandedVisibility = isExpanded ?
                        View.VISIBLE :
                        View.GONE;
            }
            // The progress label stays null for a null player and is still passed to setText.
            if ((dirtyFlags & 0x1800004L) != 0L && currentPlayer != null) {
                progressLabel = currentPlayer.getProgressLabel();
            }
            // The loading flag shows or hides the loading animation frame.
            if ((dirtyFlags & 0x1004004L) != 0L) {
                if (currentPlayer != null) {
                    isLoading = currentPlayer.getIsLoading();
                }
                if ((dirtyFlags & 0x1004004L) != 0L) {
                    if (isLoading) {
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
                loadingVisibility = isLoading ?
                        View.VISIBLE :
                        View.GONE;
            }
        }
        // Reached only with bit 0x100000000, which is set above when isYoutubeVisible is true.
        if ((dirtyFlags & 0x100000000L) != 0L && currentPlayer != null) {
            isPlaying = currentPlayer.getIsPlaying();
        }
        // Second round of skin reads, driven by the isFav branch bits. Example: only accent
        // changes (0x40) while isFav is false. The isFav block then sets 0x800000000000 and
        // 0x2000000000, so toolbarIconColor and iconColor are fetched here even though their own
        // bits are clear, and both tints are rebuilt from real colors rather than from 0.
        if ((dirtyFlags & 0x1806000000000L) != 0L) {
            if ((dirtyFlags & 0x2000000000L) != 0L && currentSkin != null) {
                iconColor = currentSkin.getIconColor();
            }
            if ((dirtyFlags & 0x800000000000L) != 0L && currentSkin != null) {
                toolbarIconColor = currentSkin.getToolbarIconColor();
            }
            if ((dirtyFlags & 0x1004000000000L) != 0L && currentSkin != null) {
                accent = currentSkin.getAccent();
            }
        }
        // Example: with the video visible and playing, youtubePlaying is true and the minimize
        // button is GONE. With the video hidden the result is false without ever reading
        // isPlaying, and the button is VISIBLE.
        if ((dirtyFlags & 0x1401004L) != 0L) {
            // the minimize button is hidden only while the video is visible and playing
            boolean youtubePlaying = isYoutubeVisible ?
                    isPlaying :
                    false;
            if ((dirtyFlags & 0x1401004L) != 0L) {
                if (youtubePlaying) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            minimizeVisibility = youtubePlaying ?
                    View.GONE :
                    View.VISIBLE;
        }
        // With isFav true both hearts take the accent color. Otherwise the mini heart uses
        // iconColor and the toolbar heart uses toolbarIconColor.
        if ((dirtyFlags & 0x1080246L) != 0L) {
            likeMiniTint = isFav ?
                    accent :
                    iconColor;
        }
        if ((dirtyFlags & 0x10800c6L) != 0L) {
            likeTint = isFav ?
                    accent :
                    toolbarIconColor;
        }
        // Write phase. Each block below repeats the mask of the value it writes, so a view is
        // touched only when its inputs changed.
        if ((dirtyFlags & 0x1001004L) != 0L) {
            ColorViewModel.setColorResource(this.actionButton, actionButtonDrawable);
            this.playerBack.setVisibility(backVisibility);
            this.playerFront.setVisibility(frontVisibility);
            // setAlpha exists only from API 11; on older devices the faces are switched by
            // visibility alone.
            if (getBuildSdkInt() >= 11) {
                this.playerBack.setAlpha(backAlpha);
                this.playerFront.setAlpha(frontAlpha);
            }
        }
        // Passing null clears the click handler, which happens when the player is null.
        if ((dirtyFlags & 0x1000004L) != 0L) {
            this.actionButton.setOnClickListener(togglePlaybackListener);
            this.minimizeButton.setOnClickListener(minimizeListener);
            this.addButtonMini.setOnClickListener(addListener);
            this.shareButtonMini.setOnClickListener(shareListener);
            // The mini and toolbar variants of share, add and like share one listener each, so
            // both variants call the same player method.
            this.shareButton.setOnClickListener(shareListener);
            this.addButton.setOnClickListener(addListener);
            this.playerFullscreenButton.setOnClickListener(fullscreenListener);
            this.playerLikeButton.setOnClickListener(heartListener);
            this.playerLikeButtonMini.setOnClickListener(heartListener);
            this.playerMoreButton.setOnClickListener(overflowListener);
            this.playerToolbarBackButton.setOnClickListener(backListener);
        }
        // The action button takes its visibility from settings but its icon from the player, so
        // the two are written under different masks.
        if ((dirtyFlags & 0x1000009L) != 0L) {
            this.actionButton.setVisibility(quickFindVisibility);
        }
        if ((dirtyFlags & 0x1002004L) != 0L) {
            // Loading is delegated to ViewModelBase.loadImage, which receives null when there is
            // no player.
            ViewModelBase.loadImage(this.coverImageView, imageUrl);
        }
        if ((dirtyFlags & 0x1008004L) != 0L) {
            this.fakeToolbar.setVisibility(expandedVisibility);
        }
        if ((dirtyFlags & 0x1000012L) != 0L) {
            // The root background and the front-face background each come from one skin color,
            // converted to a drawable.
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(rootBackground));
        }
        if ((dirtyFlags & 0x1401004L) != 0L) {
            this.minimizeButton.setVisibility(minimizeVisibility);
        }
        // Image tint lists exist only from API 21; on older devices these icons keep the colors of
        // their drawables.
        if ((dirtyFlags & 0x1000102L) != 0L && getBuildSdkInt() >= 21) {
            this.minimizeButton.setImageTintList(Converters.convertColorToColorStateList(playerControlsColor));
        }
        if ((dirtyFlags & 0x1020004L) != 0L) {
            ColorViewModel.setColorResource(this.addButtonMini, addButtonMiniDrawable);
            ColorViewModel.setColorResource(this.addButton, addButtonDrawable);
        }
        if ((dirtyFlags & 0x1040004L) != 0L) {
            this.addButtonMini.setVisibility(addEnabledVisibility);
            this.addButton.setVisibility(addEnabledVisibility);
        }
        if ((dirtyFlags & 0x1000202L) != 0L && getBuildSdkInt() >= 21) {
            this.addButtonMini.setImageTintList(Converters.convertColorToColorStateList(iconColor));
            this.shareButtonMini.setImageTintList(Converters.convertColorToColorStateList(iconColor));
        }
        // These icons depend on no model, so they are set only when the full-rebind bit is
        // present.
        if ((dirtyFlags & 0x1000000L) != 0L) {
            ColorViewModel.setColorResource(this.shareButtonMini, getDrawableFromResource(this.shareButtonMini, R.drawable.ic_share));
            ColorViewModel.setColorResource(this.shareButton, getDrawableFromResource(this.shareButton, R.drawable.ic_share));
            ColorViewModel.setColorResource(this.playerFullscreenButton,
                    getDrawableFromResource(this.playerFullscreenButton, R.drawable.ic_fullscreen));
        }
        if ((dirtyFlags & 0x1010004L) != 0L) {
            this.shareButtonMini.setVisibility(sharingVisibility);
            this.shareButton.setVisibility(sharingVisibility);
        }
        // The progress bar takes its color from the skin accent.
        if ((dirtyFlags & 0x1000042L) != 0L) {
            ListEntry.setProgressColor(this.progressBar, accent);
        }
        if ((dirtyFlags & 0x1000082L) != 0L && getBuildSdkInt() >= 21) {
            this.shareButton.setImageTintList(Converters.convertColorToColorStateList(toolbarIconColor));
            this.addButton.setImageTintList(Converters.convertColorToColorStateList(toolbarIconColor));
            this.playerFullscreenButton.setImageTintList(Converters.convertColorToColorStateList(toolbarIconColor));
            this.playerMoreButton.setImageTintList(Converters.convertColorToColorStateList(toolbarIconColor));
            this.playerToolbarBackButton.setImageTintList(Converters.convertColorToColorStateList(toolbarIconColor));
        }
        if ((dirtyFlags & 0x1800004L) != 0L) {
            // Setting the text through the adapter rather than calling setText directly.
            TextViewBindingAdapter.setText(this.miniPlayerProgressLabel, progressLabel);
        }
        if ((dirtyFlags & 0x1000402L) != 0L) {
            this.miniPlayerProgressLabel.setTextColor(miniplayerTextColor);
        }
        if ((dirtyFlags & 0x1000802L) != 0L) {
            // The font value is applied through ColorViewModel.setFont, and only to the mini
            // player's progress label.
            ColorViewModel.setFont(this.miniPlayerProgressLabel, font);
        }
        if ((dirtyFlags & 0x1000022L) != 0L) {
            ViewBindingAdapter.setBackground(this.playerFront,
                    Converters.convertColorToDrawable(entryImageBackgroundColor));
        }
        if ((dirtyFlags & 0x1200004L) != 0L) {
            this.playerFullscreenButton.setVisibility(fullscreenVisibility);
        }
        if ((dirtyFlags & 0x1080004L) != 0L) {
            ColorViewModel.setColorResource(this.playerLikeButton, likeButtonDrawable);
            ColorViewModel.setColorResource(this.playerLikeButtonMini, likeButtonMiniDrawable);
        }
        // The toolbar heart and the mini heart are tinted under different masks, because their
        // non-favourite colors come from different skin properties.
        if ((dirtyFlags & 0x10800c6L) != 0L && getBuildSdkInt() >= 21) {
            this.playerLikeButton.setImageTintList(Converters.convertColorToColorStateList(likeTint));
        }
        if ((dirtyFlags & 0x1100004L) != 0L) {
            this.playerLikeButton.setVisibility(favEnabledVisibility);
            this.playerLikeButtonMini.setVisibility(favEnabledVisibility);
        }
        if ((dirtyFlags & 0x1080246L) != 0L && getBuildSdkInt() >= 21) {
            this.playerLikeButtonMini.setImageTintList(Converters.convertColorToColorStateList(likeMiniTint));
        }
        if ((dirtyFlags & 0x1004004L) != 0L) {
            this.playerLoadingAnimation.setVisibility(loadingVisibility);
        }
    }

    @android.support.annotation.NonNull
    public static FragmentPlayerMacroBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static FragmentPlayerMacroBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the layout detached, then bind checks the root tag and wraps the root view.
        return bind(inflater.inflate(R.layout.fragment_player_macro, null, false), bindingComponent);
    }

    @android.support.annotation.NonNull
    public static FragmentPlayerMacroBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static FragmentPlayerMacroBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and create the binding, optionally attaching it
        // to root.
        return android.databinding.DataBindingUtil
                .<FragmentPlayerMacroBinding>inflate(inflater, R.layout.fragment_player_macro, root, attachToRoot, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static FragmentPlayerMacroBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static FragmentPlayerMacroBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag of this layout. Any other view, including one whose tag is
        // null, fails with a RuntimeException that names the tag it found.
        if (!"layout/fragment_player_macro_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPlayerMacroBinding(bindingComponent, view);
    }
    /**
     * Click adapter for both add buttons. Each adapter class below keeps the player from its last
     * setValue and forwards clicks to one player method, passing the clicked view.
     */
    public static class OnClickListenerImpl7 implements View.OnClickListener {
        private PlayerFragment.PlayerViewModel value;

        public FragmentPlayerMacroBinding.OnClickListenerImpl7 setValue(PlayerFragment.PlayerViewModel value) {
            this.value = value;
            // Returns null for a null player, so the caller installs no listener rather than one
            // with no player to call; every adapter below repeats this.
            return (this.value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is the player from the most recent setValue, so binding a new player redirects
            // clicks without creating a new listener object.
            this.value.addClicked(arg0);
        }
    }

    /**
     * Click adapter for both share buttons, forwarding to shareClicked.
     */
    public static class OnClickListenerImpl6 implements View.OnClickListener {
        private PlayerFragment.PlayerViewModel value;

        public FragmentPlayerMacroBinding.OnClickListenerImpl6 setValue(PlayerFragment.PlayerViewModel value) {
            this.value = value;
            return (this.value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.shareClicked(arg0);
        }
    }

    /**
     * Click adapter for the action button; it forwards to togglePlaybackSourceClicked, matching
     * the icon swap between YouTube play and music note.
     */
    public static class OnClickListenerImpl5 implements View.OnClickListener {
        private PlayerFragment.PlayerViewModel value;

        public FragmentPlayerMacroBinding.OnClickListenerImpl5 setValue(PlayerFragment.PlayerViewModel value) {
            this.value = value;
            return (this.value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.togglePlaybackSourceClicked(arg0);
        }
    }

    /**
     * Click adapter for the more button, forwarding to showOverflowMenuClicked.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener {
        private PlayerFragment.PlayerViewModel value;

        public FragmentPlayerMacroBinding.OnClickListenerImpl4 setValue(PlayerFragment.PlayerViewModel value) {
            this.value = value;
            return (this.value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.showOverflowMenuClicked(arg0);
        }
    }

    /**
     * Click adapter for the toolbar back button, forwarding to backClicked.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private PlayerFragment.PlayerViewModel value;

        public FragmentPlayerMacroBinding.OnClickListenerImpl3 setValue(PlayerFragment.PlayerViewModel value) {
            this.value = value;
            return (this.value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.backClicked(arg0);
        }
    }

    /**
     * Click adapter for the fullscreen button, forwarding to fullscreenClicked.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private PlayerFragment.PlayerViewModel value;

        public FragmentPlayerMacroBinding.OnClickListenerImpl2 setValue(PlayerFragment.PlayerViewModel value) {
            this.value = value;
            return (this.value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.fullscreenClicked(arg0);
        }
    }

    /**
     * Click adapter for the minimize button, forwarding to minimizeClicked.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private PlayerFragment.PlayerViewModel value;

        public FragmentPlayerMacroBinding.OnClickListenerImpl1 setValue(PlayerFragment.PlayerViewModel value) {
            this.value = value;
            return (this.value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.minimizeClicked(arg0);
        }
    }

    /**
     * Click adapter for both like buttons, forwarding to heartClicked.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private PlayerFragment.PlayerViewModel value;

        public FragmentPlayerMacroBinding.OnClickListenerImpl setValue(PlayerFragment.PlayerViewModel value) {
            this.value = value;
            return (this.value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.heartClicked(arg0);
        }
    }
}
