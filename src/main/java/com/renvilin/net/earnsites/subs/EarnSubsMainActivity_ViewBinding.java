/*
 * Binds the points label, the WebView and the confirm and skip buttons of an EarnSubsMainActivity
 * layout to its fields, and routes the two button clicks to confirm_sub and skip_sub. The
 * two-argument constructor looks each view up by id under the given root; only the two buttons get
 * debouncing click listeners, and their raw views are kept. unbind clears all four fields and
 * removes both listeners.
 */
package com.renvilin.net.earnsites.subs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilin.net.R;

public class EarnSubsMainActivity_ViewBinding implements Unbinder {

  private EarnSubsMainActivity target;

  private View confirmSubView;
  private View skipSubView;

  @UiThread
  public EarnSubsMainActivity_ViewBinding(EarnSubsMainActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run;
    // ButterKnife.bind(this) in onCreate is called right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarnSubsMainActivity_ViewBinding(final EarnSubsMainActivity target, View source) {
    this.target = target;

    View view;
    // The label and WebView are only bound to fields; no click handling is attached to them.
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    target.sub_webview = Utils.findRequiredViewAsType(source, R.id.sub_webview, "field 'sub_webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.confirm_sub, "field 'confirm_sub' and method 'confirm_sub'");
    target.confirm_sub = Utils.castView(view, R.id.confirm_sub, "field 'confirm_sub'", AppCompatButton.class);
    // The raw view is kept so unbind can remove the listener after the field is nulled.
    confirmSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm_sub();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_sub, "field 'skip_sub' and method 'skip_sub'");
    target.skip_sub = Utils.castView(view, R.id.skip_sub, "field 'skip_sub'", AppCompatButton.class);
    skipSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip_sub();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EarnSubsMainActivity target = this.target;
    // The target is cleared first, so unbind can run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.points = null;
    target.sub_webview = null;
    target.confirm_sub = null;
    target.skip_sub = null;

    // Removing the listeners stops the views from holding references that call back into the
    // finished activity.
    confirmSubView.setOnClickListener(null);
    confirmSubView = null;
    skipSubView.setOnClickListener(null);
    skipSubView = null;
  }
}
