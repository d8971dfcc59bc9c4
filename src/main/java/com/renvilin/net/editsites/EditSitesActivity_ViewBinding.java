/*
 * Binds EditSitesActivity's two input fields, its submit layout and its balance text from the
 * layout, and routes taps on the submit layout to submit_rl through a debouncing listener. The
 * constructor must run before the activity touches those fields. unbind clears them, detaches the
 * listener and may run only once.
 */
package com.renvilin.net.editsites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilin.net.R;

public class EditSitesActivity_ViewBinding implements Unbinder {
  private EditSitesActivity target;

  private View view7f0800c7;

  @UiThread
  public EditSitesActivity_ViewBinding(EditSitesActivity target) {
    // Without an explicit root, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSitesActivity_ViewBinding(final EditSitesActivity target, View source) {
    this.target = target;

    View view;
    target.no_of_points = Utils.findRequiredViewAsType(source, R.id.no_of_points, "field 'no_of_points'", AppCompatEditText.class);
    target.no_of_daily_clicks = Utils.findRequiredViewAsType(source, R.id.no_of_daily_clicks, "field 'no_of_daily_clicks'", AppCompatEditText.class);
    // The lookup throws if submit_rl is missing, and castView throws if it is not a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.submit_rl, "field 'submit_rl' and method 'submit_rl'");
    target.submit_rl = Utils.castView(view, R.id.submit_rl, "field 'submit_rl'", RelativeLayout.class);
    view7f0800c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit_rl();
      }
    });
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSitesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_of_points = null;
    target.no_of_daily_clicks = null;
    target.submit_rl = null;
    target.points = null;

    // The saved view lets the listener be removed after the activity's field has been set to null.
    view7f0800c7.setOnClickListener(null);
    view7f0800c7 = null;
  }
}
