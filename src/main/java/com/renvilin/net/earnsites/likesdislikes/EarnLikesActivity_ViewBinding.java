/*
 * Connects EarnLikesActivity to its layout: it finds the two buttons, the WebView and the points
 * text by id, stores them in the activity's fields, and routes the buttons' clicks to confirm_like
 * and skip_like. unbind reverses this. The constructors must run after the layout is set.
 */
package com.renvilin.net.earnsites.likesdislikes;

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

public class EarnLikesActivity_ViewBinding implements Unbinder {
    private EarnLikesActivity target;

    private View view2131296327;

    private View view2131296523;

    /**
     * Uses the window's decor view as the root, so setContentView must already have run.
     */
    @UiThread
    public EarnLikesActivity_ViewBinding(EarnLikesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EarnLikesActivity_ViewBinding(final EarnLikesActivity target, View source) {
        this.target = target;

        View view;
        // The lookup fails with an error that names the field and method if the id is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.confirm_like, "field 'confirm_like' and method 'confirm_like'");
        target.confirm_like = Utils.castView(view, R.id.confirm_like, "field 'confirm_like'", AppCompatButton.class);
        view2131296327 = view;
        // A debouncing listener drops rapid repeat clicks, so one tap sends one confirm request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm_like();
            }
        });
        view = Utils.findRequiredView(source, R.id.skip_like, "field 'skip_like' and method 'skip_like'");
        target.skip_like = Utils.castView(view, R.id.skip_like, "field 'skip_like'", AppCompatButton.class);
        view2131296523 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.skip_like();
            }
        });
        target.likes_webview = Utils.findRequiredViewAsType(source, R.id.likes_webview, "field 'likes_webview'", WebView.class);
        target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    }

    /**
     * A second call throws, because the target is cleared on the first. Clearing the click
     * listeners stops the buttons from holding on to the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        EarnLikesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.confirm_like = null;
        target.skip_like = null;
        target.likes_webview = null;
        target.points = null;

        view2131296327.setOnClickListener(null);
        view2131296327 = null;
        view2131296523.setOnClickListener(null);
        view2131296523 = null;
    }
}
