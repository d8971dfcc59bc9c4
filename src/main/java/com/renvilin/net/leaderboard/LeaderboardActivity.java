/*
 * Shows a ranked leaderboard for the signed-in user. onCreate reads the stored user id, starts
 * loading a full-screen ad that is shown once it finishes loading, and, when a network is present,
 * posts a leaderBoard request. The asynchronous callback parses the JSON body into
 * LeaderboardMainResponse and passes it to responseLeaderboard, which numbers the entries and
 * binds them to the RecyclerView through LeaderboardAdapter. Network, status and parse failures
 * vibrate and show an error toast.
 */
package com.renvilin.net.leaderboard;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.renvilin.net.R;
import com.renvilin.net.base.BaseActivity;
import com.renvilin.net.model.leaderboard.LeaderboardData;
import com.renvilin.net.model.leaderboard.LeaderboardFinalData;
import com.renvilin.net.model.leaderboard.LeaderboardMainRequest;
import com.renvilin.net.model.leaderboard.LeaderboardMainResponse;
import com.renvilin.net.model.leaderboard.LeaderboardSubRequest;
import com.renvilin.net.retrofit.ApiClient;
import com.renvilin.net.retrofit.ApiHelper;
import com.renvilin.net.utils.Constant;
import com.renvilin.net.utils.SharedData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaderboardActivity extends BaseActivity {

    private InterstitialAd mInterstitialAd;

    /**
     * Read from SharedData under "USERID" in onCreate; it is sent as the request's user id and
     * handed to the adapter to pick out the user's own row.
     */
    private String mUserID = "";

    /**
     * Raw entries from the last successful response; responseLeaderboard replaces it with the
     * server's list.
     */
    private List<LeaderboardData> leaderboardDataList = new ArrayList<>();
    /**
     * Ranked rows shown on screen; the adapter keeps this same list object, so clearing or adding
     * here changes the data it reads.
     */
    private List<LeaderboardFinalData> leaderboardFinalDataList = new ArrayList<>();

    private LeaderboardAdapter leaderboardAdapter;

    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.leaderboard_recycler)
    RecyclerView leaderboard_recycler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_leaderboard);

        // Must come after setContentView so the RecyclerView exists when the binding looks it up.
        ButterKnife.bind(this);

        setSupportActionBar(findViewById(R.id.toolbar_default));
        // If getSupportActionBar returns null, requireNonNull throws before the up arrow is set;
        // the exception is only logged, leaving the toolbar without a title or up arrow.
        try {
            Objects.requireNonNull(getSupportActionBar()).setTitle("Leaderboard");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mUserID = SharedData.getString(LeaderboardActivity.this, "USERID");

        // Show Full Screen Ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.full_screen));
        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);

        // The ad is shown from onAdLoaded, so it appears as soon as loading finishes rather than
        // at a chosen moment.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                showInterstitial();
            }
        });

        // Without a network no request is sent, so the list stays empty and only the error toast
        // appears.
        if (isNetworkConnected()) {
            leaderboardWS();
        } else {
            vibrate();
            Constant.showErrorToast(getResources().getString(R.string.internet_available), LeaderboardActivity.this);
        }
    }

    /**
     * The isLoaded check makes a call before the ad is ready do nothing.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow closes the screen in the same way as back, with the same slide
        // transition.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            slideRightToLeft();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        slideRightToLeft();
    }

    // Leaderboard
    private void leaderboardWS() {
        // Every branch of the callback below calls hideLoading, including a 200 response with an
        // empty body.
        showLoading();
        // The request envelope carries the api key, the action name "leaderBoard" and a data
        // object holding the user id.
        LeaderboardMainRequest leaderboardMainRequest = new LeaderboardMainRequest();
        LeaderboardSubRequest leaderboardSubRequest = new LeaderboardSubRequest();
        ApiHelper apiHelper = ApiClient.getClient().create(ApiHelper.class);
        try {
            leaderboardSubRequest.setUserId(mUserID);

            leaderboardMainRequest.setApikey("YOUR_API_KEY");
            leaderboardMainRequest.setAction("leaderBoard");
            leaderboardMainRequest.setData(leaderboardSubRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Retrofit runs the call off the main thread and delivers onResponse or onFailure back on
        // it, so the callbacks can update views.
        apiHelper.doServerLeaderboardApiCall(leaderboardMainRequest).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                // Only status 200 counts as success; any other code, other 2xx codes included,
                // shows the HTTP reason phrase from response.message().
                if (response.code() == 200) {
                    hideLoading();
                    // A 200 with no body hides the loader and shows nothing else.
                    if (response.body() != null) {
                        Gson gson = new Gson();
                        try {
                            LeaderboardMainResponse leaderboardMainResponse;
                            // Parse errors are caught and logged, the list is left as it was and
                            // the "No leaderboard found!" toast shows.
                            leaderboardMainResponse = gson.fromJson(response.body(), LeaderboardMainResponse.class);
                            responseLeaderboard(leaderboardMainResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                            vibrate();
                            Constant.showErrorToast("No leaderboard found!", getApplicationContext() );
                        }
                    }

                } else {
                    hideLoading();
                    vibrate();
                    Constant.showErrorToast(response.message(), getApplicationContext() );
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                hideLoading();
                vibrate();
                Constant.showErrorToast(t.getMessage(), getApplicationContext() );
            }
        });
    }

    // Leaderboard Response
    private void responseLeaderboard(LeaderboardMainResponse leaderboardMainResponse) {
        // The list is filled only when the status string equals "true", ignoring case. A missing
        // or different status, an empty data list, or an exception in between (logged) gives the
        // "No leaderboard found!" toast.
        try {
            if (leaderboardMainResponse.getData().getStatus() != null &&
                    leaderboardMainResponse.getData().getStatus().equalsIgnoreCase("true")) {

                // Clearing leaderboardFinalDataList also empties the list that any earlier adapter
                // still holds.
                if (leaderboardDataList.size() > 0) {
                    leaderboardDataList.clear();
                }
                if (leaderboardFinalDataList.size() > 0) {
                    leaderboardFinalDataList.clear();
                }
                // The field now refers to the server's list, not to the one that was just cleared.
                leaderboardDataList = leaderboardMainResponse.getData().getData();
                if (leaderboardDataList != null && leaderboardDataList.size() > 0) {
                    // Rank is the 1-based position in server order: for entries [A, B, C], i runs
                    // from 1 to 3 and reads index i-1, so A gets "1", B "2" and C "3"; equal
                    // points still get different ranks.
                    for (int i = 1; i <= leaderboardDataList.size(); i++){
                        LeaderboardFinalData item = new LeaderboardFinalData();
                        item.setRank(String.valueOf(i));
                        item.setId(leaderboardDataList.get(i-1).getId());
                        item.setName(leaderboardDataList.get(i-1).getName());
                        item.setPoints(leaderboardDataList.get(i - 1).getPoints());
                        leaderboardFinalDataList.add(item);
                    }
                    // A new adapter, layout manager and animator are set on each successful
                    // response, replacing any earlier ones.
                    leaderboardAdapter = new LeaderboardAdapter(LeaderboardActivity.this, leaderboardFinalDataList, mUserID);
                    leaderboard_recycler.setAdapter(leaderboardAdapter);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(LeaderboardActivity.this);
                    leaderboard_recycler.setLayoutManager(layoutManager);
                    leaderboard_recycler.setItemAnimator(new DefaultItemAnimator());
                } else {
                    vibrate();
                    Constant.showErrorToast("No leaderboard found!", getApplicationContext() );
                }
            } else {
                vibrate();
                Constant.showErrorToast("No leaderboard found!", getApplicationContext() );
            }
        } catch (Exception e) {
            e.printStackTrace();
            vibrate();
            Constant.showErrorToast("No leaderboard found!", getApplicationContext() );
        }
    }
}
