/*
 * Shows the stored like balance and offers two choices: open AddLikesMainActivity or open
 * AddDislikesMainActivity. Each choice opens its screen with a left-to-right slide. Back and the
 * up arrow finish this screen with the reverse slide.
 */
package com.renvilin.net.addsites.likes;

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

public class AddLikesDislikesMainActivity extends BaseActivity {

    @BindView(R.id.add_likes)
    LinearLayout add_likes;
    @BindView(R.id.add_dislikes)
    LinearLayout add_dislikes;
    @BindView(R.id.points)
    TextView points;
    private String mPoints = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_likes_dislikes_main);
        // Binding follows setContentView because points is read just below and must already be
        // bound.
        ButterKnife.bind(this);
        setSupportActionBar(findViewById(R.id.toolbar_default));
        // If the theme has no action bar, requireNonNull throws. The exception is logged and the
        // screen shows no title.
        try {
            Objects.requireNonNull(getSupportActionBar()).setTitle(getResources().getString(R.string.add_likes_dislikes));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reads the same BALANCE_LIKES key as the dislike screen, so both screens display the same
        // stored balance.
        mPoints = SharedData.getString(this, "BALANCE_LIKES");
        points.setText(mPoints);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here and returns true. Every other item goes to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                slideRightToLeft();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
        slideRightToLeft();
    }

    @OnClick(R.id.add_likes)
    public void add_likes() {
        // The like screen is opened with the same arguments and animation that the dislike handler
        // uses.
        openActivity(AddLikesDislikesMainActivity.this, AddLikesMainActivity.class, false, false);
        slideLeftToRight();
    }

    @OnClick(R.id.add_dislikes)
    public void add_dislikes() {
        openActivity(AddLikesDislikesMainActivity.this, AddDislikesMainActivity.class, false, false);
        slideLeftToRight();

    }
}
