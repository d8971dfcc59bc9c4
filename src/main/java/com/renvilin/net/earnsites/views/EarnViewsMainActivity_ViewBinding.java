/*
 * Binds the views of an EarnViewsMainActivity layout to its fields and routes clicks to its
 * methods. The constructor finds each view by id under the given root, casts it and stores it on
 * the target. For each clickable view it also keeps the view in a private field and attaches a
 * debouncing listener. unbind later reverses both steps. The constructor must run before the
 * target reads its view fields, and unbind may run only once.
 */
package com.renvilin.net.earnsites.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilin.net.R;

import io.github.krtkush.lineartimer.LinearTimerView;

public class EarnViewsMainActivity_ViewBinding implements Unbinder {
  private EarnViewsMainActivity target;

  private View view7f0800be;

  private View view7f0800c0;

  private View view7f0800c2;

  private View view7f0800b2;

  @UiThread
  public EarnViewsMainActivity_ViewBinding(EarnViewsMainActivity target) {
    // With no root given, lookups search the activity window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarnViewsMainActivity_ViewBinding(final EarnViewsMainActivity target, View source) {
    this.target = target;

    View view;
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    target.view_timer = Utils.findRequiredViewAsType(source, R.id.view_timer, "field 'view_timer'", TextView.class);
    target.view_video = Utils.findRequiredViewAsType(source, R.id.view_video, "field 'view_video'", TextView.class);
    // Required lookups throw if the id is not found under source, and castView also throws when
    // the view is not a Button; either message names the field.
    view = Utils.findRequiredView(source, R.id.claim_points, "field 'claim_points' and method 'claim_points'");
    target.claim_points = Utils.castView(view, R.id.claim_points, "field 'claim_points'", Button.class);
    // The raw view is kept so unbind can remove the listener after the target's field has been
    // cleared.
    view7f0800be = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // re-enables clicks, so a quick double tap runs claim_points once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.claim_points();
      }
    });
    target.timer_layout = Utils.findRequiredViewAsType(source, R.id.timer_layout, "field 'timer_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.auto_play_switch, "field 'auto_play_switch' and method 'auto_play_switch'");
    target.auto_play_switch = Utils.castView(view, R.id.auto_play_switch, "field 'auto_play_switch'", AppCompatImageView.class);
    view7f0800c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auto_play_switch();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_video, "field 'skip_video' and method 'skip_video'");
    target.skip_video = Utils.castView(view, R.id.skip_video, "field 'skip_video'", TextView.class);
    view7f0800c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip_video();
      }
    });
    target.linearTimerView = Utils.findRequiredViewAsType(source, R.id.linearTimerView, "field 'linearTimerView'", LinearTimerView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    // click_video_iv binds only a method, so the activity gets no field for it, and the clicked
    // view is passed on to the handler.
    view = Utils.findRequiredView(source, R.id.click_video_iv, "method 'onClickclick_video_iv'");
    view7f0800b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickclick_video_iv(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EarnViewsMainActivity target = this.target;
    // A second call to unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.points = null;
    target.view_timer = null;
    target.view_video = null;
    target.claim_points = null;
    target.timer_layout = null;
    target.auto_play_switch = null;
    target.skip_video = null;
    target.linearTimerView = null;
    target.title_tv = null;

    // The listeners are detached so these views no longer call into the activity after unbinding.
    view7f0800be.setOnClickListener(null);
    view7f0800be = null;
    view7f0800c0.setOnClickListener(null);
    view7f0800c0 = null;
    view7f0800c2.setOnClickListener(null);
    view7f0800c2 = null;
    view7f0800b2.setOnClickListener(null);
    view7f0800b2 = null;
  }
}
