/*
 * Butter Knife view binding for PlayerFragment. The constructor finds each view by id in source
 * and assigns it to the matching field of target. unbind nulls those fields again and drops the
 * reference to target.
 */
package com.brilalia.autobeat.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalia.autobeat.R;
import com.brilalia.autobeat.ui_components.PlayPauseMaterialButton.PlayPauseView;

public class PlayerFragment_ViewBinding<T extends PlayerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PlayerFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing or the view has the wrong type. The optional
    // ones for mPlayBtnMini and mSeekBar leave the field null when the layout lacks the view.
    target.miniPlayer = Utils.findRequiredViewAsType(source, R.id.mini_player, "field 'miniPlayer'", LinearLayout.class);
    target.mainPlayer = Utils.findRequiredViewAsType(source, R.id.player_main_panel, "field 'mainPlayer'", LinearLayout.class);
    target.mPlayBtnMini = Utils.findOptionalViewAsType(source, R.id.mini_player_play_button, "field 'mPlayBtnMini'", PlayPauseView.class);
    target.youTubeContainer = Utils.findRequiredViewAsType(source, R.id.yt_container, "field 'youTubeContainer'", FrameLayout.class);
    target.mSeekBar = Utils.findOptionalViewAsType(source, R.id.player_seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.fakeToolbarControls = Utils.findRequiredViewAsType(source, R.id.fake_toolbar_controls, "field 'fakeToolbarControls'", RelativeLayout.class);
    target.yellowButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'yellowButton'", ImageView.class);
    target.mPlayerAudio = Utils.findRequiredViewAsType(source, R.id.player_front, "field 'mPlayerAudio'", FrameLayout.class);
    target.mPlayerYoutube = Utils.findRequiredViewAsType(source, R.id.player_back, "field 'mPlayerYoutube'", FrameLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.flip_card_container, "field 'container'", FrameLayout.class);
    target.mPlayerContainer = Utils.findRequiredViewAsType(source, R.id.player_container, "field 'mPlayerContainer'", CoordinatorLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.miniPlayer = null;
    target.mainPlayer = null;
    target.mPlayBtnMini = null;
    target.youTubeContainer = null;
    target.mSeekBar = null;
    target.fakeToolbarControls = null;
    target.yellowButton = null;
    target.mPlayerAudio = null;
    target.mPlayerYoutube = null;
    target.container = null;
    target.mPlayerContainer = null;

    // Clearing target is what marks the binding as already released.
    this.target = null;
  }
}
