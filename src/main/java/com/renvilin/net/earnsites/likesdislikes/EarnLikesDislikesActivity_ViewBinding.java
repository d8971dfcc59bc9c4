/*
 * Binds the two LinearLayouts of an EarnLikesDislikesActivity to that activity's earn_likes and
 * earn_dislikes fields, and routes their clicks to the methods of the same names. The two-argument
 * constructor finds each required view by id, casts it into the activity field, keeps the raw view
 * for cleanup and attaches a debouncing click listener. unbind reverses this: it clears the
 * fields, removes the listeners and drops the view references.
 */
package com.renvilin.net.earnsites.likesdislikes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilin.net.R;

public class EarnLikesDislikesActivity_ViewBinding implements Unbinder {

  private EarnLikesDislikesActivity target;

  private View earnLikesView;
  private View earnDislikesView;

  @UiThread
  public EarnLikesDislikesActivity_ViewBinding(EarnLikesDislikesActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarnLikesDislikesActivity_ViewBinding(final EarnLikesDislikesActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.earn_likes, "field 'earn_likes' and method 'earn_likes'");
    target.earn_likes = Utils.castView(view, R.id.earn_likes, "field 'earn_likes'", LinearLayout.class);
    // The raw view is kept so unbind can remove its listener after the activity field has been
    // nulled.
    earnLikesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.earn_likes();
      }
    });
    view = Utils.findRequiredView(source, R.id.earn_dislikes, "field 'earn_dislikes' and method 'earn_dislikes'");
    target.earn_dislikes = Utils.castView(view, R.id.earn_dislikes, "field 'earn_dislikes'", LinearLayout.class);
    earnDislikesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.earn_dislikes();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EarnLikesDislikesActivity target = this.target;
    // The target is nulled before anything else, so a second unbind call always throws instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.earn_likes = null;
    target.earn_dislikes = null;

    earnLikesView.setOnClickListener(null);
    earnLikesView = null;
    earnDislikesView.setOnClickListener(null);
    earnDislikesView = null;
  }
}
