/*
 * Hosts a PlayerFragment inside a sliding-up panel that has three stops: collapsed for the mini
 * player, anchored for the macro player, and expanded for the full player. onCreatePlayer must run
 * once the content view holding R.id.sliding_layout is set. It reads the player heights, computes
 * the anchor fraction after the first layout, adds the fragment, and installs a slide listener
 * that shrinks the mini player and forwards offsets to the fragment. Each state change is saved
 * through StorageUtils. The anchor point is set or reset from SettingsHelper.skipAnchor,
 * lastRequestedState, lastState and requiresAnchor. The PlayerContainer methods let the fragment
 * move the panel.
 */
package com.brilalia.autobeat.player;

import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.brilalia.autobeat.R;
import com.brilalia.autobeat.SettingsHelper;
import com.brilalia.autobeat.activities.AutobeatActivity;
import com.brilalia.autobeat.activities.CastActivity;
import com.brilalia.autobeat.utils.Android.SlidingUpPanel.SlidingUpPanelLayoutNew;
import com.brilalia.autobeat.utils.Android.SlidingUpPanel.SlidingUpPanelLayoutNew.PanelState;
import com.brilalia.autobeat.utils.Storage.StorageUtils;

public abstract class PlayerBaseActivity extends CastActivity implements PlayerFragment.PlayerContainer {
    /**
     * Static and reassigned on each first layout, so every instance shares the latest fraction,
     * and this initial value applies only until then.
     */
    public static float ANCHOR_POSITION = 0.22f;
    public static final float ANCHOR_DEFAULT = 1f;
    private static final int PANEL_RESTORE_DELAY = 400;
    protected PlayerFragment mPlayerFragment;
    private SlidingUpPanelLayoutNew panelNew;
    int mMiniPlayerHeight;
    int macroPlayerHeight;
    private LinearLayout miniPlayerContainer;
    /**
     * State the panel was in just before it last reached EXPANDED; it is read at the next EXPANDED
     * event.
     */
    private SlidingUpPanelLayoutNew.PanelState lastState;
    /**
     * Set to ANCHORED only by a user call to showMacroPlayer, and back to COLLAPSED whenever the
     * panel collapses.
     */
    private SlidingUpPanelLayoutNew.PanelState lastRequestedState;
    /**
     * Set through setRequiresAnchor; while true, the state listener keeps the anchor stop instead
     * of resetting it.
     */
    private boolean requiresAnchor = false;

    /**
     * containerView is the id of the view that hosts the PlayerFragment; getPanelView throws
     * InstantiationError if the layout has no sliding panel.
     */
    protected void onCreatePlayer(@IdRes int containerView) {
        mMiniPlayerHeight = getApplication().getResources().getDimensionPixelSize(R.dimen.mini_player_height);
        macroPlayerHeight = getApplication().getResources().getDimensionPixelSize(R.dimen.macro_player_height);

        panelNew = getPanelView();

        ViewTreeObserver vto = panelNew.getViewTreeObserver();
        System.currentTimeMillis();
        // Measured height is only known after layout, so the anchor fraction is computed here; for
        // example, a 300px macro player in a 1200px panel gives 0.25.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                panelNew.getMeasuredWidth();
                int height = panelNew.getMeasuredHeight();
                // the anchor sits where the macro player is fully visible
                ANCHOR_POSITION = macroPlayerHeight / (float) height;

                panelNew.setAnchorPoint(ANCHOR_POSITION);
                restorePanelState();
                if (SettingsHelper.skipAnchor()) {
                    restoreAnchor();
                }
                // Removing the listener makes this a one-shot, so later layout passes do not
                // recompute the anchor or reapply it.
                panelNew.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        insertFragments(containerView);

        panelNew.addPanelSlideListener(new SlidingUpPanelLayoutNew.PanelSlideListener() {
            @Override
            public void onPanelSlide(View view, float slideOffset) {
                // offset rescaled so that 0 is the anchor and 1 is fully expanded
                float slideOffsetAdjusted = slideOffset < ANCHOR_POSITION ? 0 : (1 / (1 - ANCHOR_POSITION)) * (slideOffset - ANCHOR_POSITION);
                // The mini container is looked up lazily from the fragment's view. Until that view
                // exists, slide events are dropped entirely, including the onSlide call.
                if (miniPlayerContainer == null) {
                    if (mPlayerFragment.getView() == null) {
                        return;
                    }
                    miniPlayerContainer = (LinearLayout) mPlayerFragment.getView().findViewById(R.id.fragment_container_player_mini);
                }

                // Above the anchor, or when the anchor point is 1, the mini player shrinks with
                // the rescaled offset. With anchor 0.25 and offset 0.625, the adjusted value is
                // (1/0.75)*0.375 = 0.5, so a 100px mini player becomes 50px. Below the anchor it
                // keeps its full height.
                if (panelNew.getAnchorPoint() == 1f || slideOffset > ANCHOR_POSITION) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(miniPlayerContainer.getWidth(), (int) (mMiniPlayerHeight * (1 - slideOffsetAdjusted)));
                    miniPlayerContainer.setLayoutParams(params);

                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(miniPlayerContainer.getWidth(), mMiniPlayerHeight);
                    miniPlayerContainer.setLayoutParams(params);
                }
                mPlayerFragment.onSlide(slideOffset, slideOffsetAdjusted);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayoutNew.PanelState previousState, SlidingUpPanelLayoutNew.PanelState newState) {
                // The state name is stored under "player_panel::_state" so that getLastPanelState
                // can map it back with valueOf.
                storePanelState(newState.name());
                // Resetting lastRequestedState on collapse stops an old macro-player request from
                // keeping the anchor on later expansions.
                if (newState == SlidingUpPanelLayoutNew.PanelState.COLLAPSED) {
                    if (!SettingsHelper.skipAnchor()) {
                        restoreAnchor();
                    }

                    lastRequestedState = SlidingUpPanelLayoutNew.PanelState.COLLAPSED;
                }

                // With skipAnchor, the anchor stays only if the user last asked for the macro
                // player or requiresAnchor is set; otherwise it is reset.
                if (SettingsHelper.skipAnchor()) {
                    if (lastRequestedState == SlidingUpPanelLayoutNew.PanelState.ANCHORED) {
                        restoreAnchor();
                    } else if (!requiresAnchor) {
                        panelNew.resetAnchorPoint();
                    }
                }

                // On expansion, the anchor stays if the panel came from it, was asked to go to it,
                // or must keep it; otherwise it is reset.
                if (newState == SlidingUpPanelLayoutNew.PanelState.EXPANDED) {
                    if (lastRequestedState == SlidingUpPanelLayoutNew.PanelState.ANCHORED || lastState == SlidingUpPanelLayoutNew.PanelState.ANCHORED || requiresAnchor) {
                        restoreAnchor();
                    } else {
                        panelNew.resetAnchorPoint();
                    }

                    lastState = previousState;
                    mPlayerFragment.onExpanded();
                }

            }
        });
    }

    /**
     * Protected so subclasses can supply their own panel view.
     */
    protected SlidingUpPanelLayoutNew getPanelView() {
        SlidingUpPanelLayoutNew panelNew = (SlidingUpPanelLayoutNew) findViewById(R.id.sliding_layout);
        if (panelNew == null)
            throw new InstantiationError("no sliding panel found in layout");
        return panelNew;
    }

    protected void onResume() {
        super.onResume();
        if (panelNew != null) {
            if (SettingsHelper.skipAnchor()) {
                panelNew.resetAnchorPoint();
            }
        }
    }

    protected void onPause() {
        super.onPause();
    }

    private void restorePanelState() {
    }

    protected boolean allowRestoreExpandedPlayer() {
        return true;
    }


    /**
     * Returns COLLAPSED when nothing is stored; valueOf throws IllegalArgumentException for a
     * stored name that is not a PanelState.
     */
    private PanelState getLastPanelState() {
        String val = StorageUtils.getString("player_panel::_state");
        if (val == null) {
            return PanelState.COLLAPSED;
        }

        return PanelState.valueOf(val);
    }

    private void storePanelState(String val) {
        StorageUtils.put("player_panel::_state", val);
    }

    /**
     * Exact float comparison, so setAnchorPoint is called only when the value differs.
     */
    private void restoreAnchor() {
        if (panelNew.getAnchorPoint() != ANCHOR_POSITION) {
            panelNew.setAnchorPoint(ANCHOR_POSITION);
        }
    }

    /**
     * Dropping the requirement resets the anchor only under skipAnchor, and only when the user did
     * not last ask for the macro player.
     */
    public void setRequiresAnchor(boolean require) {
        requiresAnchor = require;
        if (require) {
            restoreAnchor();
        } else {
            if (SettingsHelper.skipAnchor()) {
                if (lastRequestedState == SlidingUpPanelLayoutNew.PanelState.ANCHORED) {
                    restoreAnchor();
                } else if (!require) {
                    panelNew.resetAnchorPoint();
                }
            }
        }
    }

    @Override
    public void showMiniPlayer(boolean fromUser) {
    }

    @Override
    public void showMacroPlayer(boolean fromUser) {
        // When the anchor must first be set, the move to ANCHORED waits 300ms on a Handler of the
        // current thread's looper. Only user calls record ANCHORED in lastRequestedState.
        if (panelNew.getAnchorPoint() != ANCHOR_POSITION) {
            panelNew.setAnchorPoint(ANCHOR_POSITION);
            // give the panel time to apply the new anchor before moving to it
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    panelNew.setPanelState(PanelState.ANCHORED);
                }
            }, 300);
        } else {
            panelNew.setPanelState(PanelState.ANCHORED);
        }
        if (fromUser) {
            lastRequestedState = PanelState.ANCHORED;
        }
    }

    @Override
    public void showFullPlayer() {
        panelNew.setPanelState(PanelState.EXPANDED);
    }

    @Override
    public void minimize(boolean fromUser) {
        // Falls back to the macro player when there is no fragment or the fragment refuses to be
        // minimized.
        if(mPlayerFragment == null || !mPlayerFragment.canBeMinimized()) {
            showMacroPlayer(fromUser);
            return;
        } else {
            panelNew.setPanelState(PanelState.COLLAPSED);
        }
    }

    @Override
    public boolean isExpanded() {
        return panelNew.getPanelState() == PanelState.EXPANDED;
    }

    @Override
    public boolean isAnchored() {
        return panelNew.getPanelState() == PanelState.ANCHORED;
    }

    @Override
    public boolean isCollapsed() {
        return panelNew.getPanelState() == PanelState.COLLAPSED;
    }

    public boolean isPanelVisible() {
        return panelNew.getPanelState() == PanelState.EXPANDED || panelNew.getPanelState() == PanelState.ANCHORED;
    }

    @Override
    public void onBackPressed() {
        // Back on an expanded panel minimizes it without a user flag. Otherwise AutobeatActivity
        // is moved to the background instead of finishing.
        if (isExpanded()) {
            minimize(false);
            return;
        } else {
            if (this instanceof AutobeatActivity) {
                moveTaskToBack(true);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Reuses a fragment already attached to the container, such as one restored after recreation.
     * commit is asynchronous, so a new fragment's view may still be null when the first slide
     * events arrive.
     */
    private void insertFragments(@IdRes int embedContainerIdRes) {
        FragmentManager fm = getSupportFragmentManager();
        mPlayerFragment = (PlayerFragment) fm.findFragmentById(embedContainerIdRes);
        if (mPlayerFragment == null) {
            mPlayerFragment = new PlayerFragment();
            fm.beginTransaction().replace(embedContainerIdRes, mPlayerFragment).commit();
        }


    }
}
