/*
 * ButterKnife binder for MySitesMainActivity. The constructor finds each of the three rows, stores
 * it in the activity's field and attaches a debounced listener that calls the row's method. It
 * keeps its own reference to each row so that unbind can detach the listeners after clearing the
 * activity's fields. unbind may run only once.
 */
package com.renvilin.net.mysites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilin.net.R;

public class MySitesMainActivity_ViewBinding implements Unbinder {
  private MySitesMainActivity target;

  private View myViewsView;

  private View myLikesView;

  private View myDislikesView;

  @UiThread
  public MySitesMainActivity_ViewBinding(MySitesMainActivity target) {
    // With no view given, the search starts at the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySitesMainActivity_ViewBinding(final MySitesMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the message names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.my_views, "field 'my_views' and method 'my_views'");
    target.my_views = Utils.castView(view, R.id.my_views, "field 'my_views'", LinearLayout.class);
    myViewsView = view;
    // The debouncing listener drops a click that comes before the previous one has been handled,
    // so a double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.my_views();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_likes, "field 'my_likes' and method 'my_likes'");
    target.my_likes = Utils.castView(view, R.id.my_likes, "field 'my_likes'", LinearLayout.class);
    myLikesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.my_likes();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dislikes, "field 'my_dislikes' and method 'my_dislikes'");
    target.my_dislikes = Utils.castView(view, R.id.my_dislikes, "field 'my_dislikes'", LinearLayout.class);
    myDislikesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.my_dislikes();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MySitesMainActivity target = this.target;
    // target serves as the bound flag: null means unbinding already happened, so a second call
    // throws instead of touching views it has already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_views = null;
    target.my_likes = null;
    target.my_dislikes = null;

    // Detaching the listeners stops the rows from keeping the activity alive through the anonymous
    // listeners that capture it.
    myViewsView.setOnClickListener(null);
    myViewsView = null;
    myLikesView.setOnClickListener(null);
    myLikesView = null;
    myDislikesView.setOnClickListener(null);
    myDislikesView = null;
  }
}
