/*
 * Connects TracklistFragment's three view fields to views in an inflated layout and clears them
 * through ButterKnife's Unbinder contract. The constructor looks up each required view by id and
 * expected type, and unbind() nulls the fields and forgets the target, so it can succeed only
 * once.
 */
package com.brilalia.autobeat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TracklistFragment_ViewBinding<T extends TracklistFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TracklistFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewMain, "field 'recyclerView'", RecyclerView.class);
    target.loadingPlaceholder = Utils.findRequiredViewAsType(source, R.id.loading_placeholder, "field 'loadingPlaceholder'", FrameLayout.class);
    target.nothingFoundPlaceholder = Utils.findRequiredViewAsType(source, R.id.nothing_found_placeholder, "field 'nothingFoundPlaceholder'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.loadingPlaceholder = null;
    target.nothingFoundPlaceholder = null;

    this.target = null;
  }
}
