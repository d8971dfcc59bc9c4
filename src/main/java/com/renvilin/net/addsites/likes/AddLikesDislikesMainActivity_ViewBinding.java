/*
 * Links AddLikesDislikesMainActivity's three annotated fields and two click methods to views under
 * a root view, and clears those links in unbind. The constructor finds each required view, casts
 * it and stores it on the activity. For the two option rows it also attaches a debounced listener
 * that calls the matching activity method, and keeps the row so unbind can remove that listener.
 */
package com.renvilin.net.addsites.likes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilin.net.R;

public class AddLikesDislikesMainActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which lets a repeated unbind be detected and rejected.
     */
    private AddLikesDislikesMainActivity target;

    /**
     * Both view references are kept only so unbind can detach their click listeners.
     */
    private View view2131296287;
    private View view2131296286;

    @UiThread
    public AddLikesDislikesMainActivity_ViewBinding(AddLikesDislikesMainActivity activity) {
        // The root is the window's decor view, so binding only works after the activity has set
        // its content.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public AddLikesDislikesMainActivity_ViewBinding(final AddLikesDislikesMainActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView throw, with this string describing which binding
        // failed.
        view = Utils.findRequiredView(source, R.id.add_likes, "field 'add_likes' and method 'add_likes'");
        target.add_likes = Utils.castView(view, R.id.add_likes, "field 'add_likes'", LinearLayout.class);
        view2131296287 = view;
        // Debouncing drops clicks that arrive while one is being handled, so a fast double tap
        // opens the likes screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add_likes();
            }
        });
        view = Utils.findRequiredView(source, R.id.add_dislikes, "field 'add_dislikes' and method 'add_dislikes'");
        target.add_dislikes = Utils.castView(view, R.id.add_dislikes, "field 'add_dislikes'", LinearLayout.class);
        view2131296286 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add_dislikes();
            }
        });
        target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddLikesDislikesMainActivity target = this.target;
        // Calling unbind twice throws instead of silently repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.add_likes = null;
        target.add_dislikes = null;
        target.points = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        view2131296287.setOnClickListener(null);
        view2131296287 = null;
        view2131296286.setOnClickListener(null);
        view2131296286 = null;
    }
}
