/*
 * Menu screen leading to the user's three campaign lists. onCreate sets the layout, binds the
 * three rows with ButterKnife and installs the toolbar with an up arrow. A click on a row opens
 * that list with a forward slide. The up arrow and the back key both finish this screen and play
 * the reverse slide.
 */
package com.renvilin.net.mysites;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilin.net.R;
import com.renvilin.net.base.BaseActivity;
import com.renvilin.net.mysites.likes.fragments.MySitesDisLikesActivity;
import com.renvilin.net.mysites.likes.fragments.MySitesLikesActivity;
import com.renvilin.net.mysites.views.MySitesViewActivity;

import java.util.Objects;

public class MySitesMainActivity extends BaseActivity {

    @BindView(R.id.my_views)
    LinearLayout my_views;
    @BindView(R.id.my_likes)
    LinearLayout my_likes;
    @BindView(R.id.my_dislikes)
    LinearLayout my_dislikes;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sites_main);
        // Binding has to follow setContentView, because the binder looks the row ids up in the
        // window and throws if they are absent.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);

        // If there is no action bar, requireNonNull throws. The catch only logs it, and the screen
        // carries on without a title or up arrow.
        try {
            Objects.requireNonNull(getSupportActionBar()).setTitle(getResources().getString(R.string.my_sites_title));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            slideRightToLeft();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        slideRightToLeft();
    }

    //My Views..
    @OnClick(R.id.my_views)
    public void my_views() {
        // Each row starts its list screen first and then plays the forward slide.
        openActivity(this, MySitesViewActivity.class, false, false);
        slideLeftToRight();
    }

    //My Likes..
    @OnClick(R.id.my_likes)
    public void my_likes() {
        openActivity(this, MySitesLikesActivity.class, false, false);
        slideLeftToRight();
    }

    //My Dislikes..
    @OnClick(R.id.my_dislikes)
    public void my_dislikes() {
        openActivity(this, MySitesDisLikesActivity.class, false, false);
        slideLeftToRight();
    }
}
