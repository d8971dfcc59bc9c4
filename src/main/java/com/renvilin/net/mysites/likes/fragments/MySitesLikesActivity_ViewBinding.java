/*
 * Looks up the activity's three bound views in a root view and assigns them to its fields, failing
 * if a view is missing or has another type; unbind later clears those fields.
 */
package com.renvilin.net.mysites.likes.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvilin.net.R;

public class MySitesLikesActivity_ViewBinding implements Unbinder {
    private MySitesLikesActivity target;

    @UiThread
    public MySitesLikesActivity_ViewBinding(MySitesLikesActivity target) {
        // Uses the window's decor view as the root, so it must run after the layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MySitesLikesActivity_ViewBinding(MySitesLikesActivity target, View source) {
        this.target = target;

        target.myvideos_likes = Utils.findRequiredViewAsType(source, R.id.myvideos_likes, "field 'myvideos_likes'", RecyclerView.class);
        target.empty_likes = Utils.findRequiredViewAsType(source, R.id.empty_likes, "field 'empty_likes'", TextView.class);
        target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MySitesLikesActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.myvideos_likes = null;
        target.empty_likes = null;
        target.points = null;
    }
}
