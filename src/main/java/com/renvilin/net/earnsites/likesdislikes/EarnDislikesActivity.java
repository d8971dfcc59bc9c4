package com.renvilin.net.earnsites.likesdislikes;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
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

public class EarnDislikesActivity extends BaseActivity {

    @BindView(R.id.confirm_dislike)
    AppCompatButton confirm_dislike;
    @BindView(R.id.skip_dislike)
    AppCompatButton skip_dislike;
    @BindView(R.id.dislikes_webview)
    WebView dislikes_webview;
    @BindView(R.id.points)
    TextView points;

    private String mCurrentTime = "";
    private String mUserID = "";
    private List<EarnData> earnDataList = new ArrayList<>();
    private int mCurrentPos = 0, videosSize = 0;
    private String videoID = "", otherPersonID = "", videoURL = "";
    private String mVideoPreCount = "", mVideoPostCount = "";
    private boolean isRecent = false;
    private String mCID = "";
    private String mURLID = "";
    private String mSourceCode = "";
    private String cookies = "";
    private String mPoints = "";

    private InterstitialAd mInterstitialAd;
    private boolean whichAd = false;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_earn_dislikes);
        ButterKnife.bind(EarnDislikesActivity.this);

        mUserID = SharedData.getString(Objects.requireNonNull(EarnDislikesActivity.this), "USERID");
        mPoints = SharedData.getString(EarnDislikesActivity.this, "BALANCE_LIKES");

        setSupportActionBar(findViewById(R.id.toolbar_default));
        try {
            Objects.requireNonNull("Earn Dislikes");
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mInterstitialAd = new InterstitialAd(EarnDislikesActivity.this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.full_screen));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);

        points.setText(mPoints);

        dislikes_webview.getSettings().setJavaScriptEnabled(true);
        dislikes_webview.loadUrl("https://www.youtube.com");
        dislikes_webview.setWebViewClient(new myWebClient());

        if (isNetworkConnected()) {
            getTimeWS();
        } else {
            vibrate();
            Constant.showErrorToast(getResources().getString(R.string.internet_available), EarnDislikesActivity.this);
        }
    }

    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    public class myWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            cookies = CookieManager.getInstance().getCookie(url);
            return true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (dislikes_webview != null) {
            dislikes_webview.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dislikes_webview != null) {
            dislikes_webview.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dislikes_webview != null) {
            dislikes_webview.onPause();
        }
    }

    @OnClick(R.id.confirm_dislike)
    public void confirm_dislike() {
        if (isNetworkConnected()) {
            videoPostCountWS(videoURL);
        } else {
            vibrate();
            Constant.showErrorToast(getResources().getString(R.string.internet_available), EarnDislikesActivity.this);
        }
    }

    @OnClick(R.id.skip_dislike)
    public void skip_dislike() {
        nextVideoPlease();
    }

    private void getTimeWS() {
        CurrentTimeMainRequest currentTimeMainRequest = new CurrentTimeMainRequest();
        ApiHelper apiHelper = ApiClient.getClient().create(ApiHelper.class);
        try {
            currentTimeMainRequest.setApikey("YOUR_API_KEY");
            currentTimeMainRequest.setAction("getCurrentTime");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Call<JsonElement> jsonElementCall = apiHelper.doServerCurrentTimeApiCall(currentTimeMainRequest);
        jsonElementCall.enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        Gson gsonResponse = new Gson();
                        try {
                            CurrentTimeMainResponse currentTimeMainResponse = gsonResponse.fromJson(response.body(), CurrentTimeMainResponse.class);
                            responseCurrentTime(currentTimeMainResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                vibrate();
                Constant.showErrorToast(t.getMessage(), EarnDislikesActivity.this.getApplicationContext());
            }
        });

    }

    private void responseCurrentTime(CurrentTimeMainResponse currentTimeMainResponse) {
        try {
            if (currentTimeMainResponse.getData().getStatus() != null
                    && currentTimeMainResponse.getData().getStatus().equalsIgnoreCase("true")) {
                mCurrentTime = currentTimeMainResponse.getData().getData();
                // Alternate between random and recent videos on each fetch
                if (isRecent) {
                    isRecent = false;
                    earnSitesWS("allrandom");
                } else {
                    isRecent = true;
                    earnSitesWS("recent");
                }
            } else {
                vibrate();
                noDataPopup();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void earnSitesWS(String playType) {
        EarnMainRequest earnMainRequest = new EarnMainRequest();
        EarnSubRequest earnSubRequest = new EarnSubRequest();

        ApiHelper apiHelper = ApiClient.getClient().create(ApiHelper.class);

        try {
            earnSubRequest.setId(mUserID);
            earnSubRequest.setType("4");
            earnSubRequest.setCurrenttime(mCurrentTime);
            earnSubRequest.setPlaybacktype(playType);
            earnMainRequest.setApikey("YOUR_API_KEY");
            earnMainRequest.setAction("earnPoints");
            earnMainRequest.setData(earnSubRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Call<JsonElement> jsonElementCall = apiHelper.doServerEarnApiCall(earnMainRequest);
        jsonElementCall.enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {

                if (response.code() == 200) {
                    if (response.body() != null) {
                        Gson gsonResponse = new Gson();
                        try {
                            EarnMainResponse earnResponse = gsonResponse.fromJson(response.body(), EarnMainResponse.class);
                            responseEarn(earnResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                vibrate();
                Constant.showErrorToast(t.getMessage(), EarnDislikesActivity.this.getApplicationContext());
            }
        });
    }

    private void responseEarn(EarnMainResponse earnMainResponse) {
        try {
            if (earnMainResponse.getData().getStatus() != null
                    && earnMainResponse.getData().getStatus().equalsIgnoreCase("true")) {

                if (earnDataList.size() > 0) {
                    earnDataList.clear();
                }

                earnDataList = earnMainResponse.getData().getData();
                if (earnDataList != null && earnDataList.size() > 0) {
                    mCurrentPos = 0;
                    videosSize = earnMainResponse.getData().getData().size();

                    if (mCurrentPos < videosSize) {
                        videoURL = earnMainResponse.getData().getData().get(mCurrentPos).getUrl();
                        videoID = earnMainResponse.getData().getData().get(mCurrentPos).getId();
                        otherPersonID = earnMainResponse.getData().getData().get(mCurrentPos).getUserId();
                        startWebView(videoURL);
                        ++mCurrentPos;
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

    private void noDataPopup() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(EarnDislikesActivity.this);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("No data found for DISLIKES! Please try after sometime.");
        builder.setCancelable(false);
        builder.setPositiveButton("Close",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        finish();
                        slideRightToLeft();
                    }
                });

        builder.create().show();
    }

    private void startWebView(String url) {
        dislikes_webview.loadUrl("https://www.youtube.com/watch?v=" + url);
    }

    private void videoPreCountWS(String videoID) {
        mVideoPreCount = "";
        try {
            String videoURL = "https://www.googleapis.com/youtube/v3/videos?part=id,snippet,statistics&id="
                    + videoID + "&key="
                    + Constant.YT_API_KEY;

            ApiHelper apiHelper = ApiClient.getClient().create(ApiHelper.class);
            Call<JsonElement> jsonElementCall = apiHelper.checkVideoExistsApiCall(videoURL);
            jsonElementCall.enqueue(new retrofit2.Callback<JsonElement>() {
                @Override
                public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                    if (response.code() == 200) {
                        Gson gsonResponse = new Gson();
                        try {
                            VideoExistsMainResponse videoExistsMainResponse = gsonResponse.fromJson(response.body(), VideoExistsMainResponse.class);
                            responsePreCount(videoExistsMainResponse);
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

    private void responsePreCount(VideoExistsMainResponse videoExistsMainResponse) {
        try {
            if (videoExistsMainResponse.getItems() != null && videoExistsMainResponse.getItems().size() > 0) {
                mVideoPreCount = videoExistsMainResponse.getItems().get(0).getStatistics().getDislikeCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void videoPostCountWS(String videoID) {

        try {
            showLoading();

            String videoURL = "https://www.googleapis.com/youtube/v3/videos?part=id,snippet,statistics&id="
                    + videoID + "&key="
                    + Constant.YT_API_KEY;

            ApiHelper apiHelper = ApiClient.getClient().create(ApiHelper.class);
            Call<JsonElement> jsonElementCall = apiHelper.checkVideoExistsApiCall(videoURL);
            jsonElementCall.enqueue(new retrofit2.Callback<JsonElement>() {
                @Override
                public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                    if (response.code() == 200) {
                        Gson gsonResponse = new Gson();
                        try {
                            VideoExistsMainResponse videoExistsMainResponse = gsonResponse.fromJson(response.body(), VideoExistsMainResponse.class);
                            responsePostCount(videoExistsMainResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        hideLoading();
                        vibrate();
                        Constant.showErrorToast(response.message(), EarnDislikesActivity.this.getApplicationContext());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                    hideLoading();
                    vibrate();
                    Constant.showErrorToast(t.getMessage(), EarnDislikesActivity.this.getApplicationContext());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void responsePostCount(VideoExistsMainResponse videoExistsMainResponse) {
        try {
            if (videoExistsMainResponse.getItems() != null && videoExistsMainResponse.getItems().size() > 0) {
                mVideoPostCount = videoExistsMainResponse.getItems().get(0).getStatistics().getDislikeCount();
                if (mVideoPreCount != null && !mVideoPreCount.equalsIgnoreCase("")) {
                    if (mVideoPostCount != null && !mVideoPostCount.equalsIgnoreCase("")) {
                        try {
                            if (Integer.parseInt(mVideoPostCount) > Integer.parseInt(mVideoPreCount)) {
                                if (isNetworkConnected()) {
                                    confirmPoints();
                                } else {
                                    hideLoading();
                                    vibrate();
                                    Constant.showErrorToast(getResources().getString(R.string.internet_available), getApplicationContext());
                                }
                            } else {
                                hideLoading();
                                vibrate();
                                Constant.showErrorToast("Please dislike video. Then confirm again!", getApplicationContext());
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
                            Constant.showErrorToast(getResources().getString(R.string.internet_available), getApplicationContext());
                        }
                    }
                } else {
                    if (isNetworkConnected()) {
                        confirmPoints();
                    } else {
                        hideLoading();
                        vibrate();
                        Constant.showErrorToast(getResources().getString(R.string.internet_available), getApplicationContext());
                    }
                }
            } else {
                hideLoading();
                vibrate();
                Constant.showErrorToast(getResources().getString(R.string.something_went_wrong), getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void confirmPoints() {
        ConfirmMainRequest confirmMainRequest = new ConfirmMainRequest();
        ConfirmSubRequest confirmSubRequest = new ConfirmSubRequest();

        ApiHelper apiHelper = ApiClient.getClient().create(ApiHelper.class);

        try {
            confirmSubRequest.setUserId(mUserID);
            confirmSubRequest.setType("4");
            confirmSubRequest.setVideoId(videoID);
            confirmSubRequest.setVideoUserId(otherPersonID);
            confirmSubRequest.setDeviceToken("hello");
            confirmMainRequest.setApikey("YOUR_API_KEY");
            confirmMainRequest.setAction("confirmPoints");
            confirmMainRequest.setData(confirmSubRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Call<JsonElement> jsonElementCall = apiHelper.doServerConfirmApiCall(confirmMainRequest);
        jsonElementCall.enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        Gson gsonResponse = new Gson();
                        try {
                            ConfirmMainResponse confirmMainResponse = gsonResponse.fromJson(response.body(), ConfirmMainResponse.class);
                            responseConfirm(confirmMainResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                hideLoading();
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                hideLoading();
                vibrate();
                Constant.showErrorToast(t.getMessage(), EarnDislikesActivity.this.getApplicationContext());
            }
        });

    }

    private void responseConfirm(ConfirmMainResponse confirmMainResponse) {
        try {
            if (confirmMainResponse.getData().getStatus() != null
                    && confirmMainResponse.getData().getStatus().equalsIgnoreCase("true")) {
                Constant.showSuccessToast(confirmMainResponse.getData().getMessage(), getApplicationContext());
                SharedData.saveString(Objects.requireNonNull(getApplicationContext()), "BALANCE_LIKES", confirmMainResponse.getData().getData().getBalanceLikes());
                points.setText(confirmMainResponse.getData().getData().getBalanceLikes());

                showInterstitial();
                nextVideoPlease();
            } else {
                vibrate();
                Constant.showErrorToast(getResources().getString(R.string.something_went_wrong), getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void nextVideoPlease() {
        if (mCurrentPos < videosSize) {
            videoURL = earnDataList.get(mCurrentPos).getUrl();
            videoID = earnDataList.get(mCurrentPos).getId();
            otherPersonID = earnDataList.get(mCurrentPos).getUserId();
            startWebView(videoURL);
            ++mCurrentPos;
            videoPreCountWS(videoURL);
        } else {

            if (isNetworkConnected()) {
                getTimeWS();
            } else {
                vibrate();
                Constant.showErrorToast(getResources().getString(R.string.internet_available), getApplicationContext());
            }
        }

    }
}
