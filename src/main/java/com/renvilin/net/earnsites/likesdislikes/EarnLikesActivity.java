/*
 * Runs a watch-and-like loop over YouTube videos that the server hands out for points. A server
 * time request starts the chain, and its value goes into a request for a batch of videos that
 * alternates between the "recent" and "allrandom" lists. Each video opens in the WebView while its
 * like count is fetched from the YouTube Data API. Confirm fetches the count again and asks the
 * server to credit points only if it grew, then saves the new balance and moves on, while skip
 * moves on without a check. Running past the batch's end starts the chain again.
 */
package com.renvilin.net.earnsites.likesdislikes;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.renvilin.net.R;
import com.renvilin.net.base.BaseActivity;
import com.renvilin.net.model.confirm.ConfirmMainRequest;
import com.renvilin.net.model.confirm.ConfirmMainResponse;
import com.renvilin.net.model.confirm.ConfirmSubRequest;
import com.renvilin.net.model.currenttime.CurrentTimeMainRequest;
import com.renvilin.net.model.currenttime.CurrentTimeMainResponse;
import com.renvilin.net.model.earn.EarnData;
import com.renvilin.net.model.earn.EarnMainRequest;
import com.renvilin.net.model.earn.EarnMainResponse;
import com.renvilin.net.model.earn.EarnSubRequest;
import com.renvilin.net.model.videoexists.VideoExistsMainResponse;
import com.renvilin.net.retrofit.ApiClient;
import com.renvilin.net.retrofit.ApiHelper;
import com.renvilin.net.utils.Constant;
import com.renvilin.net.utils.SharedData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

/**
 * showLoading, hideLoading, vibrate, isNetworkConnected and the slide transitions are not declared
 * here and come from BaseActivity or above.
 */
public class EarnLikesActivity extends BaseActivity {

    @BindView(R.id.confirm_like)
    AppCompatButton confirm_like;
    @BindView(R.id.skip_like)
    AppCompatButton skip_like;
    @BindView(R.id.likes_webview)
    WebView likes_webview;
    @BindView(R.id.points)
    TextView points;

    /**
     * Server time from getTimeWS, passed back unchanged in the earn request; it stays empty until
     * the first successful time response.
     */
    private String mCurrentTime = "";
    private String mUserID = "";
    /**
     * The current batch of videos, replaced by each successful earn response.
     */
    private List<EarnData> earnDataList = new ArrayList<>();
    /**
     * Index of the next video not yet shown, because it is incremented after each load: after item
     * 0 opens it is 1.
     */
    private int mCurrentPos = 0;
    /**
     * Size of the current batch; 0 before any batch arrives, so an early skip goes straight to a
     * new fetch.
     */
    private int videosSize = 0;
    /**
     * Id and owner of the shown video, sent to the server by confirmPoints.
     */
    private String videoID = "";
    private String otherPersonID = "";
    /**
     * Despite its name this holds a YouTube video id: it is appended after watch?v= and sent as
     * the id parameter to the Data API.
     */
    private String videoURL = "";
    private InterstitialAd mInterstitialAd;
    /**
     * Like counts as strings, as the API returns them; the pre-count is reset to "" for every new
     * video before its request goes out.
     */
    private String mVideoPreCount = "";
    private String mVideoPostCount = "";
    /**
     * Flipped on every time response; it starts false, so the first batch requested is "recent".
     */
    private boolean isRecent = false;
    /**
     * Written by myWebClient with the cookies of the last URL it loaded.
     */
    private String cookies = "";
    private String mPoints = "";

    /**
     * Forwards the pause to the WebView so the page and its playback pause with the screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (likes_webview != null) {
            likes_webview.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (likes_webview != null) {
            likes_webview.onResume();
        }
    }

    /**
     * Pauses the WebView again when the screen is hidden; onResume resumes it when the screen
     * returns.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (likes_webview != null) {
            likes_webview.onPause();
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in the window's
        // view tree.
        setContentView(R.layout.fragment_earn_likes);
        ButterKnife.bind(this);
        // The user id is read before any request is built, since the earn and confirm requests
        // both send it.
        mUserID = SharedData.getString(Objects.requireNonNull(EarnLikesActivity.this), "USERID");
        Toolbar mToolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(mToolbar);
        try {
            Objects.requireNonNull("Earn Likes");
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPoints = SharedData.getString(EarnLikesActivity.this, "BALANCE_LIKES");

        // The interstitial is loaded once here and shown by showInterstitial after a successful
        // confirm, only if loading has finished.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.full_screen));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        points.setText(mPoints);
        // YouTube pages need JavaScript to play and to register likes; the home page shows until
        // the first video id arrives.
        likes_webview.getSettings().setJavaScriptEnabled(true);
        likes_webview.loadUrl("https://www.youtube.com");
        likes_webview.setWebViewClient(new myWebClient());

        // Without a network only a toast appears; the batch stays empty, so a later skip retries
        // the fetch through nextVideoPlease.
        if (isNetworkConnected()) {
            getTimeWS();
        } else {
            vibrate();
            Constant.showErrorToast(
                    getResources().getString(R.string.internet_available), EarnLikesActivity.this);
        }
    }

    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Starts the second like-count check on the shown video; the points request follows only from
     * responsePostCount.
     */
    @OnClick(R.id.confirm_like)
    public void confirm_like() {
        if (isNetworkConnected()) {
            videoPostCountWS(videoURL);
        } else {
            vibrate();
            Constant.showErrorToast(
                    getResources().getString(R.string.internet_available), EarnLikesActivity.this);
        }
    }

    /**
     * Moves on with no like check and no points.
     */
    @OnClick(R.id.skip_like)
    public void skip_like() {
        nextVideoPlease();
    }

    /**
     * Shows the loading indicator, which stays up through responseCurrentTime and earnSitesWS
     * until the earn response or an error path hides it.
     */
    private void getTimeWS() {
        showLoading();
        CurrentTimeMainRequest mCurrentTimeMainRequest = new CurrentTimeMainRequest();
        ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);
        try {
            mCurrentTimeMainRequest.setApikey("YOUR_API_KEY");
            mCurrentTimeMainRequest.setAction("getCurrentTime");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mApiHelper.doServerCurrentTimeApiCall(mCurrentTimeMainRequest).enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                if (response.code() == 200 && response.body() != null) {
                    Gson gson = new Gson();
                    try {
                        CurrentTimeMainResponse mCurrentTimeMainResponse =
                                gson.fromJson(response.body(), CurrentTimeMainResponse.class);
                        responseCurrentTime(mCurrentTimeMainResponse);
                    } catch (Exception e) {
                        hideLoading();
                        e.printStackTrace();
                    }
                } else {
                    hideLoading();
                    vibrate();
                    Constant.showErrorToast(
                            response.message(), getApplicationContext());
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                hideLoading();
                vibrate();
                Constant.showErrorToast(
                        t.getMessage(), getApplicationContext());
            }
        });
    }

    /**
     * Success needs a status of "true", compared without case; any other status, or a null one,
     * ends in noDataPopup.
     */
    private void responseCurrentTime(CurrentTimeMainResponse mCurrentTimeMainResponse) {
        try {
            if (mCurrentTimeMainResponse.getData().getStatus() != null &&
                    mCurrentTimeMainResponse.getData().getStatus().equalsIgnoreCase("true")) {
                mCurrentTime = mCurrentTimeMainResponse.getData().getData();
                // Alternate between recent and random video lists on each fetch
                if (isRecent) {
                    isRecent = false;
                    earnSitesWS("allrandom");
                } else {
                    isRecent = true;
                    earnSitesWS("recent");
                }
            } else {
                hideLoading();
                vibrate();
                noDataPopup();
            }
        } catch (Exception e) {
            hideLoading();
            e.printStackTrace();
        }
    }

    /**
     * Requests a batch for this user with the given list type and the stored server time, using
     * the same type value "3" that confirmPoints sends.
     */
    private void earnSitesWS(String mPlaybackType) {
        EarnMainRequest mEarnMainRequest = new EarnMainRequest();
        EarnSubRequest mEarnSubRequest = new EarnSubRequest();
        ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);
        try {
            mEarnSubRequest.setId(mUserID);
            mEarnSubRequest.setType("3");
            mEarnSubRequest.setCurrenttime(mCurrentTime);
            mEarnSubRequest.setPlaybacktype(mPlaybackType);
            mEarnMainRequest.setApikey("YOUR_API_KEY");
            mEarnMainRequest.setAction("earnPoints");
            mEarnMainRequest.setData(mEarnSubRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mApiHelper.doServerEarnApiCall(mEarnMainRequest).enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                if (response.code() == 200 && response.body() != null) {
                    Gson gson = new Gson();
                    try {
                        EarnMainResponse mEarnMainResponse =
                                gson.fromJson(response.body(), EarnMainResponse.class);
                        responseEarn(mEarnMainResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                hideLoading();
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                hideLoading();
                vibrate();
                Constant.showErrorToast(
                        t.getMessage(), getApplicationContext());
            }
        });
    }

    /**
     * On success the new list replaces the old one and its first item opens at once. With three
     * items, item 0 opens, mCurrentPos becomes 1 and videosSize 3, so nextVideoPlease later opens
     * items 1 and 2 before fetching again. A status other than "true" or an empty list shows
     * noDataPopup.
     */
    private void responseEarn(EarnMainResponse mEarnMainResponse) {
        try {
            if (mEarnMainResponse.getData().getStatus() != null &&
                    mEarnMainResponse.getData().getStatus().equalsIgnoreCase("true")) {
                if (earnDataList.size() > 0) {
                    earnDataList.clear();
                }
                earnDataList = mEarnMainResponse.getData().getData();
                if (earnDataList != null && earnDataList.size() > 0) {
                    mCurrentPos = 0;
                    videosSize = mEarnMainResponse.getData().getData().size();
                    if (mCurrentPos < videosSize) {
                        videoURL = mEarnMainResponse.getData().getData().get(mCurrentPos).getUrl();
                        videoID = mEarnMainResponse.getData().getData().get(mCurrentPos).getId();
                        otherPersonID = mEarnMainResponse.getData().getData().get(mCurrentPos).getUserId();
                        startWebView(videoURL);
                        mCurrentPos = mCurrentPos + 1;
                        // The pre-count is requested after the video opens, so it records the
                        // likes before the user can act.
                        videoPreCountWS(videoURL);
                    }
                } else {
                    vibrate();
                    noDataPopup();
                }
            } else {
                vibrate();
                noDataPopup();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog cannot be cancelled, so its only way out is Close, which finishes this screen.
     */
    private void noDataPopup() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(EarnLikesActivity.this);
        mBuilder.setTitle(getResources().getString(R.string.app_name));
        mBuilder.setIcon(R.mipmap.ic_launcher);
        mBuilder.setMessage("No data found for LIKES! Please try after sometime.");
        mBuilder.setCancelable(false);
        mBuilder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finish();
                slideRightToLeft();
            }
        });
        AlertDialog mAlertDialog = mBuilder.create();
        mAlertDialog.show();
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
     * Loading each link in the same WebView and returning true keeps navigation inside the app;
     * the cookies for that URL are recorded in cookies.
     */
    public class myWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            cookies = CookieManager.getInstance().getCookie(url);
            return true;
        }
    }

    private void startWebView(String videoURL) {
        likes_webview.loadUrl("https://www.youtube.com/watch?v=" + videoURL);
    }

    /**
     * Runs without a loading indicator and ignores failures, so mVideoPreCount stays "" if the
     * request fails or has not answered yet.
     */
    private void videoPreCountWS(String mVideoId) {
        mVideoPreCount = "";
        try {
            String mUrl = "https://www.googleapis.com/youtube/v3/videos?part=id,snippet,statistics"
                    + "&id=" + mVideoId + "&key=" + Constant.YT_API_KEY;
            ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);
            mApiHelper.checkVideoExistsApiCall(mUrl).enqueue(new retrofit2.Callback<JsonElement>() {
                @Override
                public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                    if (response.code() == 200) {
                        Gson gson = new Gson();
                        try {
                            VideoExistsMainResponse mVideoExistsMainResponse =
                                    gson.fromJson(response.body(), VideoExistsMainResponse.class);
                            responsePreCount(mVideoExistsMainResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes likeCount from the first item's statistics; an empty item list leaves the count at "".
     */
    private void responsePreCount(VideoExistsMainResponse mVideoExistsMainResponse) {
        try {
            if (mVideoExistsMainResponse.getItems() != null &&
                    mVideoExistsMainResponse.getItems().size() > 0) {
                mVideoPreCount = mVideoExistsMainResponse.getItems().get(0).getStatistics().getLikeCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading indicator, which each failing branch below hides, or which the confirm
     * response hides on the success path.
     */
    private void videoPostCountWS(String mVideoId) {
        try {
            showLoading();
            String mUrl = "https://www.googleapis.com/youtube/v3/videos?part=id,snippet,statistics"
                    + "&id=" + mVideoId + "&key=" + Constant.YT_API_KEY;
            ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);
            mApiHelper.checkVideoExistsApiCall(mUrl).enqueue(new retrofit2.Callback<JsonElement>() {
                @Override
                public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                    if (response.code() == 200) {
                        Gson gson = new Gson();
                        try {
                            VideoExistsMainResponse mVideoExistsMainResponse =
                                    gson.fromJson(response.body(), VideoExistsMainResponse.class);
                            responsePostCount(mVideoExistsMainResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        hideLoading();
                        vibrate();
                        Constant.showErrorToast(
                                response.message(), getApplicationContext());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                    hideLoading();
                    vibrate();
                    Constant.showErrorToast(
                            t.getMessage(), getApplicationContext());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With pre "10" and post "11" the parse gives 11 > 10 and confirmPoints runs; with "10" and
     * "10" the user is asked to like first. If either count is empty, for instance because the
     * pre-count request failed, points are confirmed with no comparison. A count that is not a
     * valid int makes parseInt throw, which hides the loading indicator.
     */
    private void responsePostCount(VideoExistsMainResponse mVideoExistsMainResponse) {
        try {
            if (mVideoExistsMainResponse.getItems() != null &&
                    mVideoExistsMainResponse.getItems().size() > 0) {
                mVideoPostCount = mVideoExistsMainResponse.getItems().get(0).getStatistics().getLikeCount();
                // Points are confirmed only if the like count grew, or if either count is unknown
                if (mVideoPreCount != null && !mVideoPreCount.equalsIgnoreCase("") &&
                        mVideoPostCount != null && !mVideoPostCount.equalsIgnoreCase("")) {
                    try {
                        if (Integer.parseInt(mVideoPostCount) > Integer.parseInt(mVideoPreCount)) {
                            if (isNetworkConnected()) {
                                confirmPoints();
                            } else {
                                hideLoading();
                                vibrate();
                                Constant.showErrorToast(
                                        getResources().getString(R.string.internet_available),
                                        getApplicationContext());
                            }
                        } else {
                            hideLoading();
                            vibrate();
                            Constant.showErrorToast("Please like video. Then confirm again!", getApplicationContext());
                        }
                    } catch (Exception e) {
                        hideLoading();
                        e.printStackTrace();
                    }
                } else {
                    if (isNetworkConnected()) {
                        confirmPoints();
                    } else {
                        hideLoading();
                        vibrate();
                        Constant.showErrorToast(
                                getResources().getString(R.string.internet_available),
                                getApplicationContext());
                    }
                }
            } else {
                hideLoading();
                vibrate();
                Constant.showErrorToast(
                        getResources().getString(R.string.something_went_wrong),
                        getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Credits this user for the shown video, sending videoID and otherPersonID as set by the last
     * video load.
     */
    private void confirmPoints() {
        ConfirmMainRequest mConfirmMainRequest = new ConfirmMainRequest();
        ConfirmSubRequest mConfirmSubRequest = new ConfirmSubRequest();
        ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);
        try {
            mConfirmSubRequest.setUserId(mUserID);
            mConfirmSubRequest.setType("3");
            mConfirmSubRequest.setVideoId(videoID);
            mConfirmSubRequest.setVideoUserId(otherPersonID);
            mConfirmSubRequest.setDeviceToken("hello");
            mConfirmMainRequest.setApikey("YOUR_API_KEY");
            mConfirmMainRequest.setAction("confirmPoints");
            mConfirmMainRequest.setData(mConfirmSubRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mApiHelper.doServerConfirmApiCall(mConfirmMainRequest).enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                if (response.code() == 200 && response.body() != null) {
                    Gson gson = new Gson();
                    try {
                        ConfirmMainResponse mConfirmMainResponse =
                                gson.fromJson(response.body(), ConfirmMainResponse.class);
                        responseConfirm(mConfirmMainResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                hideLoading();
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                hideLoading();
                vibrate();
                Constant.showErrorToast(
                        t.getMessage(), getApplicationContext());
            }
        });
    }

    /**
     * On success the new balance is saved under BALANCE_LIKES, where onCreate here and
     * EarnLikesDislikesActivity read it. The balance is also shown, the interstitial offered, and
     * the next video opened.
     */
    private void responseConfirm(ConfirmMainResponse mConfirmMainResponse) {
        try {
            if (mConfirmMainResponse.getData().getStatus() != null &&
                    mConfirmMainResponse.getData().getStatus().equalsIgnoreCase("true")) {
                Constant.showSuccessToast(
                        mConfirmMainResponse.getData().getMessage(),
                        getApplicationContext());
                SharedData.saveString(Objects.requireNonNull(getApplicationContext()),
                        "BALANCE_LIKES", mConfirmMainResponse.getData().getData().getBalanceLikes());
                points.setText(mConfirmMainResponse.getData().getData().getBalanceLikes());
                showInterstitial();
                nextVideoPlease();
            } else {
                vibrate();
                Constant.showErrorToast(
                        getResources().getString(R.string.something_went_wrong),
                        getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the item at mCurrentPos and advances it; once it reaches videosSize, a new time and
     * batch fetch begins. That fetch requests the other list type, because responseCurrentTime
     * flips isRecent.
     */
    private void nextVideoPlease() {
        if (mCurrentPos < videosSize) {
            videoURL = earnDataList.get(mCurrentPos).getUrl();
            videoID = earnDataList.get(mCurrentPos).getId();
            otherPersonID = earnDataList.get(mCurrentPos).getUserId();
            startWebView(videoURL);
            mCurrentPos = mCurrentPos + 1;
            // A fresh pre-count is taken for each video so that confirm compares against this
            // video's likes.
            videoPreCountWS(videoURL);
        } else {
            if (isNetworkConnected()) {
                getTimeWS();
            } else {
                vibrate();
                Constant.showErrorToast(
                        getResources().getString(R.string.internet_available),
                        getApplicationContext());
            }
        }
    }
}
