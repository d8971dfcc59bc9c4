/*
 * Connects LoginActivity's four view fields to views in a given root and wires the login button so
 * a click calls login_btn(). The one-argument constructor uses the window's decor view as the
 * root. unbind clears the fields and the click listener and may be called once only.
 */
package com.renvilin.net.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilin.net.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f0900a3;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is not in the layout or has another type, so a layout change
    // fails at binding, not later.
    target.login_form = Utils.findRequiredViewAsType(source, R.id.login_form, "field 'login_form'", LinearLayout.class);
    target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", AppCompatEditText.class);
    target.email_et = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'email_et'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'login_btn'");
    target.login_btn = Utils.castView(view, R.id.login_btn, "field 'login_btn'", Button.class);
    // Kept so unbind can remove the listener.
    view7f0900a3 = view;
    // DebouncingOnClickListener drops a second click that comes right after the first, so a double
    // tap does not send two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login_btn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_form = null;
    target.name_et = null;
    target.email_et = null;
    target.login_btn = null;

    view7f0900a3.setOnClickListener(null);
    view7f0900a3 = null;
  }
}
