/*
 * Connects SearchVideoVideoActivity's annotated fields and button handler to views found by id,
 * and releases them in unbind. ButterKnife.bind(activity) uses the one-argument constructor, which
 * searches the window's decor view, and each lookup requires the view to exist with the expected
 * type. The button's view is kept so unbind can clear its debounced click listener.
 */
package com.renvilin.net.searchvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilin.net.R;

public class SearchVideoVideoActivity_ViewBinding implements Unbinder {
  private SearchVideoVideoActivity target;

  private View ytVideoBtnView;

  @UiThread
  public SearchVideoVideoActivity_ViewBinding(SearchVideoVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchVideoVideoActivity_ViewBinding(final SearchVideoVideoActivity target,
      View source) {
    this.target = target;

    View view;
    target.video_list = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'video_list'", RecyclerView.class);
    target.yt_video_edt = Utils.findRequiredViewAsType(source, R.id.yt_video_edt, "field 'yt_video_edt'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.yt_video_btn, "field 'yt_video_btn' and method 'yt_video_btn'");
    target.yt_video_btn = Utils.castView(view, R.id.yt_video_btn, "field 'yt_video_btn'", Button.class);
    ytVideoBtnView = view;
    // The debouncing listener ignores rapid repeat taps before forwarding to yt_video_btn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yt_video_btn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchVideoVideoActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_list = null;
    target.yt_video_edt = null;
    target.yt_video_btn = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    ytVideoBtnView.setOnClickListener(null);
    ytVideoBtnView = null;
  }
}
