/*
 * Binds LeaderboardActivity's leaderboard_recycler field to its view and clears it again. The
 * one-argument constructor searches the window's decor view and the two-argument one searches the
 * given view; findRequiredViewAsType fails if the id is missing or is not a RecyclerView.
 */
package com.renvilin.net.leaderboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvilin.net.R;

public class LeaderboardActivity_ViewBinding implements Unbinder {
  private LeaderboardActivity target;

  @UiThread
  public LeaderboardActivity_ViewBinding(LeaderboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaderboardActivity_ViewBinding(LeaderboardActivity target, View source) {
    this.target = target;

    target.leaderboard_recycler = Utils.findRequiredViewAsType(source, R.id.leaderboard_recycler, "field 'leaderboard_recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderboardActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leaderboard_recycler = null;
  }
}
