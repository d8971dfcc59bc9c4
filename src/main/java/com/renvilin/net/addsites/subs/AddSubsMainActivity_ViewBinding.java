/*
 * Connects AddSubsMainActivity's three annotated fields to their views and routes taps on
 * submit_rl to its submit_rl method; unbind undoes both. The one-argument constructor searches the
 * whole window's decor view, so it needs setContentView to have run, as in onCreate.
 */
package com.renvilin.net.addsites.subs;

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

public class AddSubsMainActivity_ViewBinding implements Unbinder {
    private AddSubsMainActivity target;

    private View submitRlView;

    @UiThread
    public AddSubsMainActivity_ViewBinding(AddSubsMainActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public AddSubsMainActivity_ViewBinding(final AddSubsMainActivity target, View source) {
        this.target = target;

        View view;
        target.add_link = Utils.findRequiredViewAsType(source, R.id.add_link, "field 'add_link'", AppCompatEditText.class);
        // The required lookup fails with the quoted description if the layout lacks the view,
        // instead of leaving the field null.
        view = Utils.findRequiredView(source, R.id.submit_rl, "field 'submit_rl' and method 'submit_rl'");
        target.submit_rl = Utils.castView(view, R.id.submit_rl, "field 'submit_rl'", RelativeLayout.class);
        submitRlView = view;
        // The debouncing listener drops taps that follow the first one within the same pass of the
        // main thread, so a quick double tap doesn't start two checks.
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
        AddSubsMainActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.add_link = null;
        target.submit_rl = null;
        target.points = null;

        // Removing the listener means the view no longer calls into the released activity.
        submitRlView.setOnClickListener(null);
        submitRlView = null;
    }
}
