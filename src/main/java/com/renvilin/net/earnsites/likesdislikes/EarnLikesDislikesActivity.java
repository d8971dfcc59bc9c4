/*
 * Shows the stored likes balance and offers two entries: one opens EarnLikesActivity and the other
 * opens EarnDislikesActivity. Home and back both finish this screen with a slide transition.
 */
package com.renvilin.net.earnsites.likesdislikes;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilin.net.R;
import com.renvilin.net.base.BaseActivity;
import com.renvilin.net.utils.SharedData;

import java.util.Objects;

public class EarnLikesDislikesActivity extends BaseActivity {

    @BindView(R.id.earn_likes)
    LinearLayout earn_likes;
    @BindView(R.id.earn_dislikes)
    LinearLayout earn_dislikes;

    /**
     * The balance text is looked up with findViewById, unlike the two entries bound by
     * ButterKnife.
     */
    private String mPoints = "";
    private TextView points;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_likes_dislikes);
        ButterKnife.bind(this);

        points = findViewById(R.id.points);
        Toolbar mToolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(mToolbar);
        try {
            // The title and up arrow are set in a try block, so a missing action bar only prints a
            // stack trace.
            Objects.requireNonNull(getSupportActionBar()).setTitle(getResources().getString(R.string.earn_likes_dislikes));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The balance is read once, in onCreate, from the value that EarnLikesActivity saves after
        // each confirmed like.
        mPoints = SharedData.getString(EarnLikesDislikesActivity.this, "BALANCE_LIKES");
        points.setText(mPoints);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                slideRightToLeft();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        slideRightToLeft();
    }

    /**
     * Opens the likes screen with a left-to-right slide.
     */
    @OnClick(R.id.earn_likes)
    public void earn_likes() {
        openActivity(EarnLikesDislikesActivity.this, EarnLikesActivity.class, false, false);
        slideLeftToRight();
    }

    @OnClick(R.id.earn_dislikes)
    public void earn_dislikes() {
        openActivity(EarnLikesDislikesActivity.this, EarnDislikesActivity.class, false, false);
        slideLeftToRight();
    }
}
