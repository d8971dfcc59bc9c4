/*
 * Connects DailyBonusActivity's annotated fields to the views in its layout and routes clicks on
 * the bonus button to get_bonus_btn(). It is built through ButterKnife.bind after setContentView.
 * unbind() clears the fields and the click listener, and it can run only once per binding.
 */
package com.renvilin.net.dailybonus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilin.net.R;

public class DailyBonusActivity_ViewBinding implements Unbinder {
  private DailyBonusActivity target;

  /**
   * Holds the clickable view so that unbind can remove its listener later.
   */
  private View view7f09007a;

  @UiThread
  public DailyBonusActivity_ViewBinding(DailyBonusActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyBonusActivity_ViewBinding(final DailyBonusActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not of the requested type, so a
    // mismatch fails at bind time rather than on first use.
    target.message_tv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'message_tv'", AppCompatTextView.class);
    target.current_status_btn = Utils.findRequiredViewAsType(source, R.id.current_status_btn, "field 'current_status_btn'", Button.class);
    view = Utils.findRequiredView(source, R.id.get_bonus_btn, "field 'get_bonus_btn' and method 'get_bonus_btn'");
    target.get_bonus_btn = Utils.castView(view, R.id.get_bonus_btn, "field 'get_bonus_btn'", Button.class);
    view7f09007a = view;
    // The debouncing listener ignores rapid repeated taps, so a double tap does not send the claim
    // request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.get_bonus_btn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyBonusActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_tv = null;
    target.current_status_btn = null;
    target.get_bonus_btn = null;

    view7f09007a.setOnClickListener(null);
    view7f09007a = null;
  }
}
