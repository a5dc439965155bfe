/*
 * Finds the detail screen's collapsing toolbar, cover image, the frame holding that image, and the
 * tab layout inside a source view. It stores them in the target's fields and sets them back to
 * null in unbind. All four are required, so the constructor either fills every field or throws,
 * and each binding can be unbound once.
 */
package com.brilalia.autobeat.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalia.autobeat.R;

public class DetailActivity_ViewBinding<T extends DetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class throws, with the quoted field name in the message.
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.coverImgView = Utils.findRequiredViewAsType(source, R.id.details_cover_image_view, "field 'coverImgView'", ImageView.class);
    target.coverImgContainer = Utils.findRequiredViewAsType(source, R.id.details_cover_image_container, "field 'coverImgContainer'", FrameLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.view_tabs, "field 'tabLayout'", TabLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws if this binding was unbound already.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.collapsingToolbarLayout = null;
    target.coverImgView = null;
    target.coverImgContainer = null;
    target.tabLayout = null;

    // Clearing target marks the binding as used for the check above.
    this.target = null;
  }
}
