/*
 * Menu screen that opens the likes/dislikes, subscribers or views add screens, or shows a
 * coming-soon dialog for comments. onCreate sets up the toolbar and resets the two static
 * like/dislike flags each time the screen is created. The up arrow and the back key both close the
 * screen with slideRightToLeft.
 */
package com.renvilin.net.addsites;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilin.net.R;
import com.renvilin.net.addsites.likes.AddLikesDislikesMainActivity;
import com.renvilin.net.addsites.subs.AddSubsMainActivity;
import com.renvilin.net.addsites.views.AddViewsMainActivity;
import com.renvilin.net.base.BaseActivity;

import java.util.Objects;

public class AddSitesMainActivity extends BaseActivity {

  @BindView(R.id.add_likes) LinearLayout add_likes;
  @BindView(R.id.add_subs) LinearLayout add_subs;
  @BindView(R.id.add_views) LinearLayout add_views;
  @BindView(R.id.add_comments) LinearLayout add_comments;
  /**
   * These flags are static, so they outlive this screen and any class can read them. onCreate
   * resets both to false.
   */
  public static boolean isFromLike = false;
  public static boolean isFromDisLike = false;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_sites_main);
    ButterKnife.bind(this);
    Toolbar toolbar = findViewById(R.id.toolbar_default);
    setSupportActionBar(toolbar);
    try {
      Objects.requireNonNull(getSupportActionBar())
          .setTitle("Add Sites");
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    // Resetting here means each visit to this menu starts with neither flag set, whatever an
    // earlier add flow left in them.
    isFromLike = false;
    isFromDisLike = false;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        slideRightToLeft();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    finish();
    slideRightToLeft();
  }

  /**
   * Each of the three add entries opens its screen through openActivity with both booleans false
   * and then plays slideLeftToRight. Comments have no screen and show a dialog instead.
   */
  @OnClick(R.id.add_likes) public void add_likes() {
    openActivity(AddSitesMainActivity.this, AddLikesDislikesMainActivity.class, false, false);
    slideLeftToRight();
  }

  @OnClick(R.id.add_subs) public void add_subs() {
    openActivity(AddSitesMainActivity.this, AddSubsMainActivity.class, false, false);
    slideLeftToRight();
  }

  @OnClick(R.id.add_views) public void add_views() {
    openActivity(AddSitesMainActivity.this, AddViewsMainActivity.class, false, false);
    slideLeftToRight();
  }

  @OnClick(R.id.add_comments) public void add_comments() {
    comingSoonPopup();
  }

  /**
   * The dialog is not cancelable, so the back key and outside taps do nothing. Only the Cool
   * button dismisses it.
   */
  private void comingSoonPopup() {
    AlertDialog.Builder alertDialog = new AlertDialog.Builder(AddSitesMainActivity.this);
    alertDialog.setTitle(getResources().getString(R.string.app_name));
    alertDialog.setIcon(R.mipmap.ic_launcher);
    alertDialog.setMessage("Coming soon FEATURE.");
    alertDialog.setCancelable(false);
    alertDialog.setPositiveButton("Cool", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
      }
    });
    AlertDialog alert = alertDialog.create();
    alert.show();
  }
}
