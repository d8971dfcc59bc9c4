/*
 * Collects a YouTube video link, checks it, confirms through the YouTube Data API that the video
 * can be found, and then opens AddDailyLimitActivity with the video's id, medium thumbnail URL,
 * title and the type "dislike". submit_rl drives the flow. Bad input or no network stops it with a
 * toast. Otherwise checkVideoExists sends an asynchronous request, and its callback parses the
 * body and passes it to responseVideoExists. The fields mVideoID, mVideoPic and mVideoTitle carry
 * the video's data between these steps. The search button takes a different route: it sets static
 * flags on AddSitesMainActivity and opens the search screen.
 */
package com.renvilin.net.addsites.likes;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.renvilin.net.R;
import com.renvilin.net.addsites.AddDailyLimitActivity;
import com.renvilin.net.addsites.AddSitesMainActivity;
import com.renvilin.net.base.BaseActivity;
import com.renvilin.net.model.videoexists.VideoExistsMainResponse;
import com.renvilin.net.retrofit.ApiClient;
import com.renvilin.net.retrofit.ApiHelper;
import com.renvilin.net.searchvideo.SearchVideoVideoActivity;
import com.renvilin.net.utils.Constant;
import com.renvilin.net.utils.SharedData;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class AddDislikesMainActivity extends BaseActivity {

    @BindView(R.id.search_video)
    LinearLayout search_video;

    @BindView(R.id.add_link)
    AppCompatEditText add_link;
    @BindView(R.id.submit_rl)
    RelativeLayout submit_rl;
    @BindView(R.id.points)
    TextView points;

    private String socialId = "";
    private String mPoints = "";
    /**
     * Holds the trimmed raw link at first. Once the network check passes it is overwritten with
     * the extracted id, and that id is what the request and every intent extra use.
     */
    private String mVideoID = "";
    /**
     * Together with mVideoTitle, this stays empty until responseVideoExists fills it from the
     * first API item.
     */
    private String mVideoPic = "";
    private String mVideoTitle = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_likes_main);
        // Panning keeps the focused link field visible above the soft keyboard instead of resizing
        // the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Binding must follow setContentView so the bound views exist. Otherwise points, which is
        // used below, would be null.
        ButterKnife.bind(this);
        setSupportActionBar(findViewById(R.id.toolbar_default));
        // requireNonNull throws when the theme gives no action bar. The catch logs it and the
        // screen carries on without a title or an up arrow.
        try {
            Objects.requireNonNull(getSupportActionBar()).setTitle(getResources().getString(R.string.add_video));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        socialId = SharedData.getString(this, "SOCIAL_ID");
        // The stored balance string is shown exactly as saved, with no parsing or formatting.
        mPoints = SharedData.getString(this, "BALANCE_LIKES");
        points.setText(mPoints);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes with the same slide animation as back. Only that case returns true
        // here; any other item is passed to the superclass.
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

    @OnClick(R.id.search_video)
    public void search_video() {
        // These are static, so they stay set for whatever screen reads them later. Both are
        // written so that a like flag left over from earlier cannot also remain true.
        AddSitesMainActivity.isFromDisLike = true;
        AddSitesMainActivity.isFromLike = false;
        openActivity(AddDislikesMainActivity.this, SearchVideoVideoActivity.class, false, false);
        slideLeftToRight();
    }

    @OnClick(R.id.submit_rl)
    public void submit_rl() {
        mVideoID = add_link.getText().toString().trim();
        if (mVideoID.equalsIgnoreCase("")) {
            vibrate();
            Constant.showErrorToast(getResources().getString(R.string.enter_video_link), AddDislikesMainActivity.this);
        } else if (!checkURL(mVideoID)) {
            vibrate();
            Constant.showErrorToast("Entered URL is incorrect!", AddDislikesMainActivity.this);
        } else {
            if (isNetworkConnected()) {
                // The id is only extracted after connectivity is confirmed, so the text field's
                // link is what gets stored until then.
                mVideoID = Constant.extractYTId(mVideoID);
                checkVideoExists(mVideoID);
            } else {
                vibrate();
                Constant.showErrorToast(getResources().getString(R.string.internet_available), AddDislikesMainActivity.this);
            }
        }
    }

    /**
     * The test is a case-sensitive prefix match against eight host forms, each with an explicit
     * http or https scheme. Anything after the prefix is accepted, so checkURL only screens the
     * host and leaves id extraction to the caller.
     */
    private boolean checkURL(String s) {
        return s.startsWith("https://www.youtube.com") || s.startsWith("http://www.youtube.com") ||
                s.startsWith("https://m.youtube.com") || s.startsWith("http://m.youtube.com") ||
                s.startsWith("http://y2u.be") || s.startsWith("https://y2u.be") ||
                s.startsWith("http://youtu.be") || s.startsWith("https://youtu.be");
    }

    /**
     * The dialog cannot be cancelled by tapping outside it. Like and dislike both open
     * AddDailyLimitActivity with the current video fields and differ only in TYPE; the more-info
     * button just closes the dialog. The fields must already be filled for the extras to carry
     * data.
     */
    private void showLikeDislikeDialog() {
        new MaterialDialog.Builder(this)
                .title(R.string.app_name)
                .content(R.string.like_dislike_content)
                .positiveText(R.string.like)
                .positiveColor(ContextCompat.getColor(this, R.color.green))
                .negativeColor(ContextCompat.getColor(this, R.color.blue))
                .neutralColor(ContextCompat.getColor(this, R.color.red_dark))
                .iconRes(R.mipmap.ic_launcher)
                .negativeText(R.string.dislike)
                .cancelable(false)
                .neutralText(R.string.more_info)
                .onPositive((dialog, which) -> {
                    dialog.cancel();
                    Intent addDailyLimitActivity = new Intent(getApplicationContext(), AddDailyLimitActivity.class);
                    addDailyLimitActivity.putExtra("TYPE", "like");
                    addDailyLimitActivity.putExtra("VIDEO_ID", mVideoID);
                    addDailyLimitActivity.putExtra("THUMBNAIL", mVideoPic);
                    addDailyLimitActivity.putExtra("VIDEO_TITLE", mVideoTitle);
                    startActivity(addDailyLimitActivity);
                    slideLeftToRight();
                })
                .onNegative((dialog, which) -> {
                            dialog.cancel();
                            Intent addDailyLimitActivity = new Intent(getApplicationContext(), AddDailyLimitActivity.class);
                            addDailyLimitActivity.putExtra("TYPE", "dislike");
                            addDailyLimitActivity.putExtra("VIDEO_ID", mVideoID);
                            addDailyLimitActivity.putExtra("THUMBNAIL", mVideoPic);
                            addDailyLimitActivity.putExtra("VIDEO_TITLE", mVideoTitle);
                            startActivity(addDailyLimitActivity);
                            slideLeftToRight();

                        }
                )
                .onNeutral((dialog, which) -> dialog.cancel()).show();
    }

    private void checkVideoExists(String videoId) {
        try {
            // The loading indicator shown here is hidden in each callback path: at the end of
            // onResponse and at the start of onFailure.
            showLoading();
            // The query asks for the id, snippet and statistics parts of the single video whose id
            // is appended.
            String apiURL = "https://www.googleapis.com/youtube/v3/videos?part=id,snippet,statistics&id=" + videoId + "&key=" + Constant.YT_API_KEY;
            ApiClient.getClient().create(ApiHelper.class).checkVideoExistsApiCall(apiURL)
                    .enqueue(new retrofit2.Callback<JsonElement>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                            // Only HTTP 200 is parsed. Any other status shows the response's
                            // reason phrase as a toast.
                            if (response.code() == 200) {
                                Gson mGson = new Gson();
                                try {
                                    VideoExistsMainResponse videoExistsMainResponse = mGson.fromJson(response.body(), VideoExistsMainResponse.class);
                                    responseVideoExists(videoExistsMainResponse);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                vibrate();
                                Constant.showErrorToast(response.message(), getApplicationContext());
                            }
                            hideLoading();
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                            // onFailure runs when no HTTP response arrives at all, for example on
                            // a network error. The throwable's message is shown as the toast.
                            hideLoading();
                            vibrate();
                            Constant.showErrorToast(t.getMessage(), getApplicationContext());
                        }
                    });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void responseVideoExists(VideoExistsMainResponse response) {
        try {
            // An id the API cannot return gives a 200 response with an empty items list, so
            // whether the video exists is decided here rather than by the status code.
            if (response.getItems() != null && response.getItems().size() > 0) {
                // Only the first item is used. If any link in the snippet, thumbnails or medium
                // chain is null, the resulting exception is caught below and only logged.
                mVideoPic = response.getItems().get(0).getSnippet().getThumbnails().getMedium().getUrl();
                mVideoTitle = response.getItems().get(0).getSnippet().getTitle();

                Intent addDailyLimitActivity = new Intent(getApplicationContext(), AddDailyLimitActivity.class);
                // This screen always sends "dislike", unlike the dialog, which lets the user
                // choose.
                addDailyLimitActivity.putExtra("TYPE", "dislike");
                addDailyLimitActivity.putExtra("VIDEO_ID", mVideoID);
                addDailyLimitActivity.putExtra("THUMBNAIL", mVideoPic);
                addDailyLimitActivity.putExtra("VIDEO_TITLE", mVideoTitle);
                startActivity(addDailyLimitActivity);
                slideLeftToRight();
            } else {
                vibrate();
                Constant.showErrorToast("Video not exists or not public", getApplicationContext());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
