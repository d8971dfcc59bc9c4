/*
 * Butter Knife binding for the dislikes screen: the constructor looks up three views by id and
 * assigns them to the activity's fields, and unbind clears them again.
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

public class MySitesDisLikesActivity_ViewBinding implements Unbinder {
    private MySitesDisLikesActivity target;

    @UiThread
    public MySitesDisLikesActivity_ViewBinding(MySitesDisLikesActivity target) {
        // Uses the window's decor view as the root, so the views must already exist; onCreate
        // binds only after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MySitesDisLikesActivity_ViewBinding(MySitesDisLikesActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or has another type, naming the field
        // in the message.
        target.myvideos_dislikes = Utils.findRequiredViewAsType(source, R.id.myvideos_dislikes, "field 'myvideos_dislikes'", RecyclerView.class);
        target.empty_dislikes = Utils.findRequiredViewAsType(source, R.id.empty_dislikes, "field 'empty_dislikes'", TextView.class);
        target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MySitesDisLikesActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myvideos_dislikes = null;
        target.empty_dislikes = null;
        target.points = null;
    }
}
