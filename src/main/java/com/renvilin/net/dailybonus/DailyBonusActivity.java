/*
 * Shows how many clicks the user has made today toward a daily bonus and lets them claim it once
 * the server reports at least 75. onCreate binds the views, sets up the toolbar, starts loading a
 * rewarded video ad that is shown as soon as it loads, reads the stored user ID and asks the
 * server for today's count. The count response fills both the status button text and dailyClicks,
 * and dailyClicks gates the claim button. The claim request uses the same API method with a
 * different action string. Both requests show a loading indicator first and hide it in every
 * callback path.
 */
package com.renvilin.net.dailybonus;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.renvilin.net.R;
import com.renvilin.net.base.BaseActivity;
import com.renvilin.net.model.dailybonus.DailyBonusMainRequest;
import com.renvilin.net.model.dailybonus.DailyBonusMainResponse;
import com.renvilin.net.model.dailybonus.DailyBonusSubRequest;
import com.renvilin.net.model.dailybonus.GiveDailyBonusMainResponse;
import com.renvilin.net.retrofit.ApiClient;
import com.renvilin.net.retrofit.ApiHelper;
import com.renvilin.net.utils.Constant;
import com.renvilin.net.utils.SharedData;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyBonusActivity extends BaseActivity implements RewardedVideoAdListener {

    /**
     * Obtained in onCreate, and this activity is registered as its listener there.
     */
    private RewardedVideoAd mRewardedVideoAd;
    private String mUserID = "";
    /**
     * mDailyBonus keeps the count exactly as the server sent it, and dailyClicks holds its parsed
     * integer value.
     */
    private String mDailyBonus = "";
    /**
     * Stays 0 until a getDailyBonusData response succeeds, so the claim button is refused if that
     * request never completes.
     */
    private int dailyClicks = 0;

    @BindView(R.id.message_tv)
    AppCompatTextView message_tv;
    @BindView(R.id.current_status_btn)
    Button current_status_btn;
    @BindView(R.id.get_bonus_btn)
    Button get_bonus_btn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_bonus);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);

        // If there is no action bar, requireNonNull throws, the exception is caught, and the title
        // and up button are skipped instead of crashing the screen.
        try {
            Objects.requireNonNull(getSupportActionBar()).setTitle("Daily Bonus (100 points)");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Ads Config
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // Loading is asynchronous. onRewardedVideoAdLoaded, which displays the ad, reaches this
        // activity through the listener set on the next line.
        loadRewardedVideoAd();
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        // The ID stored under "USERID" is sent as the id in both the count request and the claim
        // request.
        mUserID = SharedData.getString(this, "USERID");

        // When offline the count is never fetched, so dailyClicks stays 0 and any later claim
        // attempt shows the fewer-than-75 error.
        if (isNetworkConnected()) {
            dailyBonusWS();
        } else {
            vibrate();
            Constant.showErrorToast(getResources().getString(R.string.internet_available), this);
        }
    }

    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(getResources().getString(R.string.reward_ad), new AdRequest.Builder().build());
    }

    //Option Menu..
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

    //********************* START BUTTON CLICK EVENTS..*********************//

    @OnClick(R.id.get_bonus_btn)
    public void get_bonus_btn() {
        // For example, a count of "74" is refused with a toast, while "75" goes on to the network
        // check and the claim request.
        if (dailyClicks < 75) {
            vibrate();
            Constant.showErrorToast(getResources().getString(R.string.todays_clicks_less_75), this);
            return;
        }else {
            if (isNetworkConnected()) {
                getDailyBonusWS();
            } else {
                vibrate();
                Constant.showErrorToast(getResources().getString(R.string.internet_available), this);
            }
        }
    }


    /*
     * WebService Call for Daily Bonus
     */
    private void dailyBonusWS() {
        // Shown before the request is built. Both onResponse and onFailure hide it, so it cannot
        // stay stuck after either outcome.
        showLoading();

        DailyBonusMainRequest request = new DailyBonusMainRequest();
        DailyBonusSubRequest subRequest = new DailyBonusSubRequest();
        ApiHelper apiRequest = ApiClient.getClient().create(ApiHelper.class);
        try {
            subRequest.setId(mUserID);
            // The envelope carries the API key and the action name, and the nested sub-request
            // carries only the user ID. "getDailyBonusData" selects the read of today's count.
            request.setApikey("YOUR_API_KEY");
            request.setAction("getDailyBonusData");
            request.setData(subRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // enqueue sends the request in the background, and Retrofit on Android delivers these
        // callbacks on the main thread, so the views can be updated directly.
        apiRequest.doServerDailyBonusDataApiCall(request).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                // Only HTTP 200 counts as success, and any other code shows the server's status
                // message as a toast. A 200 with an empty body changes nothing except hiding the
                // loader.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        Gson gson = new Gson();
                        try {
                            // A JSON shape that does not match throws here. The exception is
                            // caught and printed, and the screen is left unchanged.
                            DailyBonusMainResponse dailyBonusMainResponse = gson.fromJson(response.body(), DailyBonusMainResponse.class);
                            responseDailyBonus(dailyBonusMainResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    vibrate();
                    Constant.showErrorToast(response.message(), getApplicationContext());
                }
                hideLoading();
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                hideLoading();
                vibrate();
                Constant.showErrorToast(t.getMessage(), getApplicationContext());
            }
        });
    }

    /**
     * The status is compared to "true" ignoring case. For example, a count of "40" shows "40/75"
     * and sets dailyClicks to 40. A non-numeric count makes parseInt throw after the text is
     * already set, so dailyClicks keeps its previous value. A null anywhere in the getData chain
     * is caught the same way.
     */
    private void responseDailyBonus(DailyBonusMainResponse response) {
        try {
            String status = response.getData().getStatus();
            if (status != null && status.equalsIgnoreCase("true")) {
                mDailyBonus = response.getData().getData().getCount();
                current_status_btn.setText(String.format("%s/75", mDailyBonus));
                dailyClicks = Integer.parseInt(mDailyBonus);
            } else {
                vibrate();
                Constant.showErrorToast(getResources().getString(R.string.something_went_wrong), getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Give Daily Points Web Service Call..
     */
    private void getDailyBonusWS() {
        // Mirrors dailyBonusWS, but uses the action "giveDailyBonusData" and parses the response
        // as GiveDailyBonusMainResponse.
        showLoading();
        DailyBonusMainRequest request = new DailyBonusMainRequest();
        DailyBonusSubRequest subRequest = new DailyBonusSubRequest();
        ApiHelper apiRequest = ApiClient.getClient().create(ApiHelper.class);
        try {
            subRequest.setId(mUserID);
            request.setApikey("YOUR_API_KEY");
            request.setAction("giveDailyBonusData");
            request.setData(subRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        apiRequest.doServerDailyBonusDataApiCall(request).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        Gson gson = new Gson();
                        try {
                            GiveDailyBonusMainResponse giveDailyBonusMainResponse = gson.fromJson(response.body(), GiveDailyBonusMainResponse.class);
                            responseGiveDailyBonus(giveDailyBonusMainResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    vibrate();
                    Constant.showErrorToast(response.message(), getApplicationContext());
                }
                hideLoading();
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                hideLoading();
                vibrate();
                Constant.showErrorToast(t.getMessage(), getApplicationContext());
            }
        });
    }

    /**
     * The server's message is shown in a success toast or an error toast depending on the status.
     * dailyClicks and the status button are not updated after a claim.
     */
    private void responseGiveDailyBonus(GiveDailyBonusMainResponse response) {
        try {
            String status = response.getData().getStatus();
            if (status != null && status.equalsIgnoreCase("true")) {
                Constant.showSuccessToast(response.getData().getMessage(), getApplicationContext());
            } else {
                vibrate();
                Constant.showErrorToast(response.getData().getMessage(), getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showVideoAd() {
        // show() is only called once the ad reports itself loaded.
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The ad is displayed the moment loading finishes, without any user action, because
        // loading starts in onCreate.
        showVideoAd();
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    /**
     * Nothing is granted here. Points change only through the claim request.
     */
    @Override
    public void onRewarded(final RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
