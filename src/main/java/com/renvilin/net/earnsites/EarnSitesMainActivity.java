/*
 * Menu screen with four tiles. Three of them open other earning screens with a left-to-right
 * slide, and the fourth shows a "coming soon" dialog. The tiles are wired through ButterKnife, so
 * the click methods must keep their names and be reachable from the binding class. Both the up
 * arrow and back finish the screen with a right-to-left slide.
 */
package com.renvilin.net.earnsites;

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
import com.renvilin.net.base.BaseActivity;
import com.renvilin.net.earnsites.likesdislikes.EarnLikesDislikesActivity;
import com.renvilin.net.earnsites.subs.EarnSubsMainActivity;
import com.renvilin.net.earnsites.views.EarnViewsMainActivity;
import com.renvilin.net.utils.SharedData;

import java.util.Objects;

public class EarnSitesMainActivity extends BaseActivity {

    @BindView(R.id.earn_views)
    LinearLayout earn_views;
    @BindView(R.id.earn_subs)
    LinearLayout earn_subs;
    @BindView(R.id.earn_likes)
    LinearLayout earn_likes;
    @BindView(R.id.earn_comments)
    LinearLayout earn_comments;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_sites_main);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);

        // A missing action bar makes requireNonNull throw, and the catch skips the title and up
        // button instead of crashing.
        try {
            Objects.requireNonNull(getSupportActionBar()).setTitle("Earn Sites");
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

    //Earn Views...
    @OnClick(R.id.earn_views)
    public void earn_views() {
        // Resets the stored AUTOPLAY_TEMP_ENABLE value to an empty string every time, before the
        // views screen opens.
        SharedData.saveString(getApplicationContext(), "AUTOPLAY_TEMP_ENABLE", "");
        openActivity(this, EarnViewsMainActivity.class, false, false);
        slideLeftToRight();
    }

    //Earn Subscribers..
    @OnClick(R.id.earn_subs)
    public void earn_subs() {
        openActivity(this, EarnSubsMainActivity.class, false, false);
        slideLeftToRight();
    }

    //Earn Likes..
    @OnClick(R.id.earn_likes)
    public void earn_likes() {
        openActivity(this, EarnLikesDislikesActivity.class, false, false);
        slideLeftToRight();
    }

    //Earn Comments..
    @OnClick(R.id.earn_comments)
    public void earn_comments() {
        // No screen opens for this tile. Only the dialog is shown.
        comingSoonPopup();
    }

    //Comming soon Popup..
    private void comingSoonPopup() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getResources().getString(R.string.app_name));
        alert.setIcon(R.mipmap.ic_launcher);
        alert.setMessage("Coming soon FEATURE.");
        // The dialog is not cancelable, so back and outside taps do not dismiss it. Only the
        // "Cool" button closes it.
        alert.setCancelable(false);
        alert.setPositiveButton("Cool",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }
}
