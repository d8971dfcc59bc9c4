/*
 * Binds the four tiles of EarnSitesMainActivity. For each tile it sets the activity's field and
 * attaches a click listener that calls the tile's method of the same name. Each clicked view is
 * also kept in its own field, so unbind can detach all four listeners and clear the activity's
 * references. Binding happens once after setContentView, and unbinding is allowed only once.
 */
package com.renvilin.net.earnsites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilin.net.R;

public class EarnSitesMainActivity_ViewBinding implements Unbinder {
  private EarnSitesMainActivity target;

  /**
   * Each of these four fields holds one tile's view, in the same order the tiles are bound below,
   * so unbind can reach the listeners.
   */
  private View view7f090065;

  private View view7f090064;

  private View view7f090062;

  private View view7f090060;

  @UiThread
  public EarnSitesMainActivity_ViewBinding(EarnSitesMainActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarnSitesMainActivity_ViewBinding(final EarnSitesMainActivity target, View source) {
    this.target = target;

    View view;
    // Every tile is required, and a missing id or a non-LinearLayout view throws during binding.
    // The same view is both assigned to the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.earn_views, "field 'earn_views' and method 'earn_views'");
    target.earn_views = Utils.castView(view, R.id.earn_views, "field 'earn_views'", LinearLayout.class);
    view7f090065 = view;
    // Debouncing drops quick repeated taps, so one double tap opens the earn-views screen only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.earn_views();
      }
    });
    view = Utils.findRequiredView(source, R.id.earn_subs, "field 'earn_subs' and method 'earn_subs'");
    target.earn_subs = Utils.castView(view, R.id.earn_subs, "field 'earn_subs'", LinearLayout.class);
    view7f090064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.earn_subs();
      }
    });
    view = Utils.findRequiredView(source, R.id.earn_likes, "field 'earn_likes' and method 'earn_likes'");
    target.earn_likes = Utils.castView(view, R.id.earn_likes, "field 'earn_likes'", LinearLayout.class);
    view7f090062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.earn_likes();
      }
    });
    // The comments tile is bound like the other three, even though its handler only shows a
    // dialog.
    view = Utils.findRequiredView(source, R.id.earn_comments, "field 'earn_comments' and method 'earn_comments'");
    target.earn_comments = Utils.castView(view, R.id.earn_comments, "field 'earn_comments'", LinearLayout.class);
    view7f090060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.earn_comments();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EarnSitesMainActivity target = this.target;
    // target is nulled right after this check, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.earn_views = null;
    target.earn_subs = null;
    target.earn_likes = null;
    target.earn_comments = null;

    // Removing the listeners stops the tiles from calling into the activity after unbind, and the
    // stored view fields are then cleared too.
    view7f090065.setOnClickListener(null);
    view7f090065 = null;
    view7f090064.setOnClickListener(null);
    view7f090064 = null;
    view7f090062.setOnClickListener(null);
    view7f090062 = null;
    view7f090060.setOnClickListener(null);
    view7f090060 = null;
  }
}
