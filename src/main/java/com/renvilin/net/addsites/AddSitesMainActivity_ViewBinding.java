/*
 * Finds the four menu rows of AddSitesMainActivity under a source view, stores them in the
 * activity's bound fields and sends each row's clicks to the activity method of the same name.
 * Each row is also kept in a field here so unbind() can detach its listener later. unbind() clears
 * the fields and listeners and throws if called twice.
 */
package com.renvilin.net.addsites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilin.net.R;

public class AddSitesMainActivity_ViewBinding implements Unbinder {
  private AddSitesMainActivity target;

  /**
   * view7f09001f, view7f090022, view7f090023 and view7f09001d hold the likes, subscribers, views
   * and comments rows, in that order, so unbind can reach them.
   */
  private View view7f09001f;

  private View view7f090022;

  private View view7f090023;

  private View view7f09001d;

  @UiThread public AddSitesMainActivity_ViewBinding(AddSitesMainActivity target) {
    // Uses the window's decor view as the source, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSitesMainActivity_ViewBinding(final AddSitesMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and castView fails if the view is not a
    // LinearLayout, so a layout mismatch surfaces at bind time.
    view = Utils.findRequiredView(source, R.id.add_likes, "field 'add_likes' and method 'add_likes'");
    target.add_likes = Utils.castView(view, R.id.add_likes, "field 'add_likes'", LinearLayout.class);
    view7f09001f = view;
    // The debouncing listener drops taps that arrive before its posted reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.add_likes();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_subs, "field 'add_subs' and method 'add_subs'");
    target.add_subs = Utils.castView(view, R.id.add_subs, "field 'add_subs'", LinearLayout.class);
    view7f090022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.add_subs();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_views, "field 'add_views' and method 'add_views'");
    target.add_views = Utils.castView(view, R.id.add_views, "field 'add_views'", LinearLayout.class);
    view7f090023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.add_views();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_comments, "field 'add_comments' and method 'add_comments'");
    target.add_comments = Utils.castView(view, R.id.add_comments, "field 'add_comments'", LinearLayout.class);
    view7f09001d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.add_comments();
      }
    });
  }

  @Override @CallSuper public void unbind() {
    AddSitesMainActivity target = this.target;
    // target is set to null first, so any later call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_likes = null;
    target.add_subs = null;
    target.add_views = null;
    target.add_comments = null;

    // Removing the listeners means the rows no longer reference this binding or the activity after
    // unbind.
    view7f09001f.setOnClickListener(null);
    view7f09001f = null;
    view7f090022.setOnClickListener(null);
    view7f090022 = null;
    view7f090023.setOnClickListener(null);
    view7f090023 = null;
    view7f09001d.setOnClickListener(null);
    view7f09001d = null;
  }
}
