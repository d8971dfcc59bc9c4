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

public class EarnDislikesActivity_ViewBinding implements Unbinder {
    private EarnDislikesActivity target;

    private View view2131296326;
    private View view2131296522;

    @UiThread
    public EarnDislikesActivity_ViewBinding(EarnDislikesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EarnDislikesActivity_ViewBinding(final EarnDislikesActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.confirm_dislike, "field 'confirm_dislike' and method 'confirm_dislike'");
        target.confirm_dislike = Utils.castView(view, R.id.confirm_dislike, "field 'confirm_dislike'", AppCompatButton.class);
        view2131296326 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.confirm_dislike();
            }
        });
        view = Utils.findRequiredView(source, R.id.skip_dislike, "field 'skip_dislike' and method 'skip_dislike'");
        target.skip_dislike = Utils.castView(view, R.id.skip_dislike, "field 'skip_dislike'", AppCompatButton.class);
        view2131296522 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.skip_dislike();
            }
        });
        target.dislikes_webview = Utils.findRequiredViewAsType(source, R.id.dislikes_webview, "field 'dislikes_webview'", WebView.class);
        target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EarnDislikesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.confirm_dislike = null;
        target.skip_dislike = null;
        target.dislikes_webview = null;
        target.points = null;

        view2131296326.setOnClickListener(null);
        view2131296326 = null;
        view2131296522.setOnClickListener(null);
        view2131296522 = null;
    }
}
