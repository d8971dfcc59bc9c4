/*
 * Lets the user change how many views, subscribers, likes or dislikes a video link should receive,
 * plus an optional daily limit, and sends the change to the server. onCreate reads the user id and
 * balances from SharedData and the type, video id and current earned count from the launching
 * intent. It then picks the label and balance by type and caps the input length. submit_rl
 * validates the two inputs into mChangeViews and mDailyLimit, which editLinkWS packs into the
 * request. The callback parses the reply, and responseEditLink either shows success and opens
 * MySitesMainActivity or shows an error.
 */
package com.renvilin.net.editsites;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.renvilin.net.R;
import com.renvilin.net.base.BaseActivity;
import com.renvilin.net.model.editsites.EditSitesMainRequest;
import com.renvilin.net.model.editsites.EditSitesMainResponse;
import com.renvilin.net.model.editsites.EditSitesSubRequest;
import com.renvilin.net.mysites.MySitesMainActivity;
import com.renvilin.net.retrofit.ApiClient;
import com.renvilin.net.retrofit.ApiHelper;
import com.renvilin.net.utils.Constant;
import com.renvilin.net.utils.SharedData;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditSitesActivity extends BaseActivity {

    @BindView(R.id.no_of_points)
    AppCompatEditText no_of_points;

    @BindView(R.id.no_of_daily_clicks)
    AppCompatEditText no_of_daily_clicks;

    @BindView(R.id.submit_rl)
    RelativeLayout submit_rl;

    @BindView(R.id.points)
    TextView points;

    /**
     * These fields are filled in onCreate from storage and the intent; a missing intent extra
     * leaves the field null.
     */
    private String mType = "";
    private String mUserID = "";
    private String mVideoID = "";
    private String mNoOfViewsSubs = "";
    private String mBalViews = "";
    private String mBalSubs = "";
    private String mBalLikes = "";

    /**
     * Balance for the chosen type, used only to size the input filters; it stays 0 when no type is
     * given.
     */
    private int mBalance = 0;
    /**
     * Set by submit_rl from the two inputs and read by editLinkWS, so submit_rl must run first.
     */
    private String mChangeViews = "";
    private String mDailyLimit = "";
    private String mCurrentStatus = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_sites);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        // The title and up arrow are set inside try because getSupportActionBar may return null;
        // requireNonNull then throws and the error is only logged.
        try{
            Objects.requireNonNull(getSupportActionBar()).setTitle("Edit Sites");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }

        mUserID = SharedData.getString(this,  "USERID");
        mBalViews = SharedData.getString(this, "BALANCE_VIEWS");
        mBalSubs = SharedData.getString(this, "BALANCE_SUBS");
        mBalLikes = SharedData.getString(this, "BALANCE_LIKES");

        final Intent mIntent = getIntent();
        if(mIntent != null){
            mType = mIntent.getStringExtra("TYPE");
            mVideoID = mIntent.getStringExtra("VIDEO_ID");
            mCurrentStatus = mIntent.getStringExtra("CURRENT_ACTIONS");
        }

        // A null or empty type leaves the default hint and text and keeps mBalance at 0, so the
        // length filter falls back to 5.
        if(mType != null && !mType.equalsIgnoreCase("")){
            // Type 1 is views, 2 is subscribers and 3 is likes. Any other value is treated as
            // dislikes but still shows and uses the likes balance. The balance strings are parsed
            // as int here.
            if(mType.equalsIgnoreCase("1")){
                no_of_points.setHint("No.of views");
                mNoOfViewsSubs = "No.of views";
                points.setText(mBalViews);
                mBalance = Integer.parseInt(mBalViews);
            }else if(mType.equalsIgnoreCase("2")){
                no_of_points.setHint("No.of subscribers");
                mNoOfViewsSubs = "No.of subscribers";
                points.setText(mBalSubs);
                mBalance = Integer.parseInt(mBalSubs);
            }else if(mType.equalsIgnoreCase("3")){
                no_of_points.setHint("No.of likes");
                mNoOfViewsSubs = "No.of likes";
                points.setText(mBalLikes);
                mBalance = Integer.parseInt(mBalLikes);
            }else{
                no_of_points.setHint("No.of dislikes");
                mNoOfViewsSubs = "No.of dislikes";
                points.setText(mBalLikes);
                mBalance = Integer.parseInt(mBalLikes);
            }
        }
        // Limit input length to the number of digits in the balance (at least 5)
        if(String.valueOf(mBalance).length() > 5){
            // For balances above 99999 the limit is the digit count: 123456 gives log10 of about
            // 5.09, plus 1 gives 6.09, which is cast to 6.
            int filterLength = (int) ((Math.log10(mBalance)+1));
            no_of_points.setFilters(new InputFilter[]{new InputFilter.LengthFilter(filterLength)});
            no_of_daily_clicks.setFilters(new InputFilter[]{new InputFilter.LengthFilter(filterLength)});
        }else{
            no_of_points.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
            no_of_daily_clicks.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        }

    }

    @OnClick({R.id.submit_rl})
    public void submit_rl(){
        // Both inputs are trimmed, so whitespace alone counts as empty.
        mChangeViews = no_of_points.getText().toString().trim();
        mDailyLimit = no_of_daily_clicks.getText().toString().trim();
        if(mChangeViews.equalsIgnoreCase("")){
            vibrate();
            Constant.showErrorToast("Enter " + mNoOfViewsSubs, this);
        }else if(Integer.parseInt(mCurrentStatus) > Integer.parseInt(mChangeViews)){
            vibrate();
            Constant.showErrorToast("You cannot set less points than current earned status for this link.", this);
        }else if(!mDailyLimit.equalsIgnoreCase("") && Integer.parseInt(mDailyLimit) > Integer.parseInt(mChangeViews)){
            vibrate();
            Constant.showErrorToast("Daily limit cannot be greater than set points", this);
        }else{
            hideKeyboard();
            // Without a connection no request is sent and only the error toast is shown.
            if(isNetworkConnected()){
                editLinkWS();
            }else{
                vibrate();
                Constant.showErrorToast(getResources().getString(R.string.internet_available), this);
            }
        }
    }

    private void editLinkWS() {
        // Loading is shown before the request and hidden again on every callback path.
        showLoading();
        EditSitesMainRequest mMainRequest = new EditSitesMainRequest();
        EditSitesSubRequest mSubReq = new EditSitesSubRequest();
        ApiHelper mApiHelper = ApiClient.getClient().create(com.renvilin.net.retrofit.ApiHelper.class);
        try {
            mSubReq.setUserId(mUserID);
            mSubReq.setVideoId(mVideoID);
            mSubReq.setPointperview(mChangeViews);
            // An empty daily limit is sent as "0".
            if(mDailyLimit.equalsIgnoreCase("")){
                mSubReq.setDailyLimit("0");
            }else{
                mSubReq.setDailyLimit(mDailyLimit);
            }
            mMainRequest.setApikey("YOUR_API_KEY");
            mMainRequest.setAction("editVideo");
            mMainRequest.setData(mSubReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mApiHelper.doServerEditLinkApiCall(mMainRequest).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                // Only HTTP 200 counts as a reply to parse. A 200 with a null body shows nothing,
                // and hideLoading still runs after either branch.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        Gson gson = new Gson();
                        try {
                            // A body that Gson cannot map to EditSitesMainResponse is caught and
                            // reported with the generic error toast.
                            EditSitesMainResponse mResponse = gson.fromJson(response.body(), EditSitesMainResponse.class);
                            responseEditLink(mResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                            vibrate();
                            Constant.showErrorToast(getResources().getString(R.string.something_went_wrong), getApplicationContext());
                        }
                    }
                }else{
                    vibrate();
                    Constant.showErrorToast(response.message(), getApplicationContext());
                }
                hideLoading();
            }
            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                // Network errors or errors while building the call end here, and the throwable's
                // message becomes the toast text.
                hideLoading();
                vibrate();
                Constant.showErrorToast(t.getMessage(), getApplicationContext());
            }
        });
    }

    private void responseEditLink(EditSitesMainResponse mResponse) {
        try {
            // Success requires data.status to match the status_true string ignoring case; a null
            // data object throws and is caught, and shows the error toast too.
            if(mResponse.getData().getStatus() != null && mResponse.getData().getStatus().equalsIgnoreCase(getResources().getString(R.string.status_true))){
                Constant.showSuccessToast("Link updated Successfully", getApplicationContext());
                openActivity(this, MySitesMainActivity.class, false, true);
            }else{
                vibrate();
                Constant.showErrorToast(getResources().getString(R.string.something_went_wrong), getApplicationContext());
            }
        }catch (Exception e){
            e.printStackTrace();
            vibrate();
            Constant.showErrorToast(getResources().getString(R.string.something_went_wrong), getApplicationContext());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow closes this screen the same way as the back button does.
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
        // finish is called after super.onBackPressed, and then slideRightToLeft runs, matching the
        // up-arrow path.
        super.onBackPressed();
        finish();
        slideRightToLeft();
    }
}
