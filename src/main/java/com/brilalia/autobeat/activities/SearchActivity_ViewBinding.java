/*
 * Finds the search screen's search field (the app's own SearchView), back button image, tab layout
 * and toolbar inside a source view. It stores them in the target's fields and sets them back to
 * null in unbind. Every lookup is required, and a binding can be unbound only once.
 */
package com.brilalia.autobeat.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalia.autobeat.R;
import com.brilalia.autobeat.ui_components.SearchView;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the id is absent or its view is not a SearchView.
    target.searchField = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchField'", SearchView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.search_toolbar_back_button, "field 'backButton'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.view_tabs, "field 'tabLayout'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchField = null;
    target.backButton = null;
    target.tabLayout = null;
    target.toolbar = null;

    this.target = null;
  }
}
