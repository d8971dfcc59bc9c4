/*
 * Finds AddDailyLimitActivity's four bound views under a source view and routes taps on submit_rl
 * to target.submit_rl(). unbind() clears those fields and the listener, and it may be called only
 * once.
 */
package com.renvilin.net.addsites;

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

public class AddDailyLimitActivity_ViewBinding implements Unbinder {
  private AddDailyLimitActivity target;

  /**
   * view7f090125 keeps the submit view so unbind can remove its click listener.
   */
  private View view7f090125;

  @UiThread public AddDailyLimitActivity_ViewBinding(AddDailyLimitActivity target) {
    // The one-argument form searches under the activity window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDailyLimitActivity_ViewBinding(final AddDailyLimitActivity target, View source) {
    this.target = target;

    View view;
    target.no_of_points =
        Utils.findRequiredViewAsType(source, R.id.no_of_points, "field 'no_of_points'",
            AppCompatEditText.class);
    target.no_of_daily_clicks =
        Utils.findRequiredViewAsType(source, R.id.no_of_daily_clicks, "field 'no_of_daily_clicks'",
            AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.submit_rl, "field 'submit_rl' and method 'submit_rl'");
    target.submit_rl = Utils.castView(view, R.id.submit_rl, "field 'submit_rl'", RelativeLayout.class);
    view7f090125 = view;
    // ButterKnife's debouncing listener drops clicks that arrive before its posted reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit_rl();
      }
    });
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    AddDailyLimitActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_of_points = null;
    target.no_of_daily_clicks = null;
    target.submit_rl = null;
    target.points = null;

    view7f090125.setOnClickListener(null);
    view7f090125 = null;
  }
}
