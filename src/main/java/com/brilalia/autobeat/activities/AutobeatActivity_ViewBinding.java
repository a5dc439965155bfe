/*
 * Finds the activity's app bar, toolbar, drawer and tab views inside a source view and stores them
 * in the target's fields, then sets those fields back to null in unbind. The constructor fills all
 * four at once, so the fields are usable as soon as it returns; each binding can be unbound once.
 */
package com.brilalia.autobeat.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalia.autobeat.R;

public class AutobeatActivity_ViewBinding<T extends AutobeatActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AutobeatActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception, naming the quoted field, when the id is missing from
    // source or its view is not the given class.
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.view_tabs, "field 'tabLayout'", TabLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appbar = null;
    target.toolbar = null;
    target.drawer = null;
    target.tabLayout = null;

    // Clearing target is what the check above detects on a repeated call.
    this.target = null;
  }
}
