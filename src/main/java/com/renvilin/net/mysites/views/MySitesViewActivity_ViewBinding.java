/*
 * Binds MySitesViewActivity's two @BindView fields to the RecyclerView and TextView in a view
 * tree, and unbind sets them back to null.
 */
package com.renvilin.net.mysites.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvilin.net.R;

public class MySitesViewActivity_ViewBinding implements Unbinder {
  private MySitesViewActivity target;

  @UiThread
  public MySitesViewActivity_ViewBinding(MySitesViewActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be found
    // by its id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySitesViewActivity_ViewBinding(MySitesViewActivity target, View source) {
    this.target = target;

    target.myvideos_view = Utils.findRequiredViewAsType(source, R.id.myvideos_view, "field 'myvideos_view'", RecyclerView.class);
    target.empty_views = Utils.findRequiredViewAsType(source, R.id.empty_views, "field 'empty_views'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySitesViewActivity target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myvideos_view = null;
    target.empty_views = null;
  }
}
