/*
 * Collects how many views, subscribers, likes or dislikes to request for one video, plus an
 * optional daily cap, and sends them to the server as an addLink request. onCreate reads the user
 * id and the three balances from SharedData and the video details from the launching Intent, then
 * picks the type code, hint and shown balance from the TYPE extra. submit_rl validates the two
 * inputs, addLinkWS posts the request through Retrofit, and responseAddLink reads the reply and
 * moves to MySitesMainActivity on success. The fields below carry state between these steps:
 * onCreate and submit_rl fill them, and addLinkWS reads them.
 */
package com.renvilin.net.addsites;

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
import com.renvilin.net.model.addlink.AddLinkMainRequest;
import com.renvilin.net.model.addlink.AddLinkMainResponse;
import com.renvilin.net.model.addlink.AddLinkSubRequest;
import com.renvilin.net.mysites.MySitesMainActivity;
import com.renvilin.net.retrofit.ApiClient;
import com.renvilin.net.retrofit.ApiHelper;
import com.renvilin.net.utils.Constant;
import com.renvilin.net.utils.SharedData;

import java.util.Objects;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Response;

public class AddDailyLimitActivity extends BaseActivity {

  @BindView(R.id.no_of_points) AppCompatEditText no_of_points;
  @BindView(R.id.no_of_daily_clicks) AppCompatEditText no_of_daily_clicks;
  @BindView(R.id.submit_rl) RelativeLayout submit_rl;
  @BindView(R.id.points) TextView points;
  /**
   * mSendType holds the type code sent to the server: "1" for views, "2" for subscribers, "3" for
   * likes and "4" for any other non-empty TYPE. It stays empty if TYPE is missing.
   */
  private String mType = "", mSendType = "", mUserID = "", mVideoID = "", mThumbnail = "";
  /**
   * mNoOfViewsSubs is the label reused as the first field's hint and inside the "Enter ..." error
   * toast.
   */
  private String mNoOfViewsSubs = "", mTitle = "", mBalViews = "", mBalSubs = "", mBalLikes = "";
  /**
   * mBalance is the parsed balance for the chosen type and is used here only to size the input
   * filters. playTime is fixed once per onCreate and sent with the request.
   */
  private int mBalance = 0, playTime = 0;
  /**
   * Filled from the two inputs on each submit and read later by addLinkWS, so they hold the values
   * from the most recent tap.
   */
  private String mChangeViews = "", mDailyLimit = "";

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_daily_limit);
    ButterKnife.bind(this);
    Toolbar toolbar = findViewById(R.id.toolbar_default);
    setSupportActionBar(toolbar);
    // requireNonNull turns a missing action bar into an exception that is caught and logged,
    // leaving the screen without a title instead of crashing.
    try {
      Objects.requireNonNull(getSupportActionBar())
          .setTitle("Add Sites Now");
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    mUserID = SharedData.getString(this, "USERID");
    mBalViews = SharedData.getString(this, "BALANCE_VIEWS");
    mBalSubs = SharedData.getString(this, "BALANCE_SUBS");
    mBalLikes = SharedData.getString(this, "BALANCE_LIKES");
    Intent intent = getIntent();
    if (intent != null) {
      mType = intent.getStringExtra("TYPE");
      mVideoID = intent.getStringExtra("VIDEO_ID");
      mThumbnail = intent.getStringExtra("THUMBNAIL");
      mTitle = intent.getStringExtra("VIDEO_TITLE");
    }
    // A null or empty TYPE skips this block, leaving mSendType empty, mBalance at 0 and the
    // default hint. Matching ignores case, so "Views" also selects code 1.
    if (mType != null && !mType.equalsIgnoreCase("")) {
      if (mType.equalsIgnoreCase("views")) {
        mSendType = "1";
        no_of_points.setHint("No.of views");
        mNoOfViewsSubs = "No.of views";
        points.setText(mBalViews);
        mBalance = Integer.parseInt(mBalViews);
      } else if (mType.equalsIgnoreCase("sub")) {
        mSendType = "2";
        no_of_points.setHint("No.of subscribers");
        mNoOfViewsSubs = "No.of subscribers";
        points.setText(mBalSubs);
        mBalance = Integer.parseInt(mBalSubs);
      } else if (mType.equalsIgnoreCase("like")) {
        mSendType = "3";
        no_of_points.setHint("No.of likes");
        mNoOfViewsSubs = "No.of likes";
        points.setText(mBalLikes);
        mBalance = Integer.parseInt(mBalLikes);
      } else {
        // Dislikes have no balance of their own here and reuse the likes balance for both the
        // shown value and mBalance.
        mSendType = "4";
        no_of_points.setHint("No.of dislikes");
        mNoOfViewsSubs = "No.of dislikes";
        points.setText(mBalLikes);
        mBalance = Integer.parseInt(mBalLikes);
      }
    }
    // Limit input length to the digit count of the balance, at least 5
    if (String.valueOf(mBalance).length() > 5) {
      // log10 plus one gives the digit count. For a balance of 123456, log10 is about 5.09, plus 1
      // gives 6.09, which truncates to 6, so both fields accept at most six characters.
      int pointsMaxL = (int) (Math.log10(mBalance) + 1.0);
      no_of_points.setFilters(new InputFilter[] { new InputFilter.LengthFilter(pointsMaxL) });
      no_of_daily_clicks.setFilters(new InputFilter[] { new InputFilter.LengthFilter(pointsMaxL) });
    } else {
      // Balances of up to five digits, such as 2500, keep a five-character cap on both fields.
      no_of_points.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5) });
      no_of_daily_clicks.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5) });
    }
    // nextInt(21) returns 0 to 20, so playTime falls between 40 and 60 inclusive.
    playTime = new Random().nextInt(21) + 40;
  }

  /**
   * The checks run in order and stop at the first failure. Points are required. A non-empty daily
   * limit must not exceed the points, though an equal value such as 50 of 50 passes. The network
   * must be up before addLinkWS is called.
   */
  @OnClick(R.id.submit_rl) public void submit_rl() {
    mChangeViews = no_of_points.getText().toString().trim();
    mDailyLimit = no_of_daily_clicks.getText().toString().trim();
    if (mChangeViews.equalsIgnoreCase("")) {
      vibrate();
      Constant.showErrorToast("Enter " + mNoOfViewsSubs, AddDailyLimitActivity.this);
    } else if (!mDailyLimit.equalsIgnoreCase("")
        && (Integer.parseInt(mDailyLimit) > Integer.parseInt(mChangeViews))) {
      vibrate();
      Constant.showErrorToast("Daily limit cannot be greater than set points", AddDailyLimitActivity.this);
    } else {
      // The keyboard is hidden before the network check, so it also closes when the no-connection
      // toast appears.
      hideKeyboard();
      if (isNetworkConnected()) {
        addLinkWS();
      } else {
        vibrate();
        Constant.showErrorToast(getResources().getString(R.string.internet_available),
            AddDailyLimitActivity.this);
      }
    }
  }

  /**
   * Builds the request from the fields set by onCreate and submit_rl and posts it asynchronously.
   * The loading indicator shown first is hidden again in both callbacks.
   */
  private void addLinkWS() {
    showLoading();
    AddLinkMainRequest addLinkMainRequest = new AddLinkMainRequest();
    AddLinkSubRequest addLinkSubRequest = new AddLinkSubRequest();
    ApiHelper apiHelper;
    apiHelper = ApiClient.getClient().create(ApiHelper.class);
    try {
      addLinkSubRequest.setUserId(mUserID);
      addLinkSubRequest.setUrl(mVideoID);
      addLinkSubRequest.setType(mSendType);
      addLinkSubRequest.setThumbnail(mThumbnail);
      addLinkSubRequest.setPointperview(mChangeViews);
      addLinkSubRequest.setTitle(Constant.getOnlyStrings(mTitle).trim());
      // An empty daily limit is sent as "0"; a typed value is sent as the raw trimmed string.
      if (mDailyLimit.equalsIgnoreCase("")) {
        addLinkSubRequest.setDailyLimit("0");
      } else {
        addLinkSubRequest.setDailyLimit(mDailyLimit);
      }
      addLinkSubRequest.setPlayTime(String.valueOf(playTime));
      addLinkMainRequest.setApikey("YOUR_API_KEY");
      addLinkMainRequest.setAction("addLink");
      addLinkMainRequest.setData(addLinkSubRequest);
    } catch (Exception exc) {
      exc.printStackTrace();
    }
    Call<JsonElement> callLogin = apiHelper.doServerAddLinkApiCall(addLinkMainRequest);
    // Retrofit delivers these callbacks on the Android main thread, so they can show toasts and
    // update views directly.
    callLogin.enqueue(new retrofit2.Callback<JsonElement>() {
      @Override
      public void onResponse(@NonNull Call<JsonElement> call,
          @NonNull Response<JsonElement> response) {
        // Only HTTP 200 is parsed. A 200 with a null body shows no message and only hides the
        // loading indicator.
        if (response.code() == 200) {
          if (response.body() != null) {
            Gson gson = new Gson();
            AddLinkMainResponse addlinkResponse = null;
            try {
              addlinkResponse = gson.fromJson(response.body(), AddLinkMainResponse.class);
              responseAddLink(addlinkResponse);
            } catch (Exception exc) {
              exc.printStackTrace();
              vibrate();
              Constant.showErrorToast(getResources().getString(R.string.something_went_wrong), AddDailyLimitActivity.this.getApplicationContext());
            }
          }
        } else {
          vibrate();
          Constant.showErrorToast(response.message(), AddDailyLimitActivity.this.getApplicationContext());
        }
        // This runs after every branch above, including parse failures, so the indicator is hidden
        // after every response.
        hideLoading();
      }

      @Override public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
        hideLoading();
        vibrate();
        // Network and conversion failures land here, and the throwable's message is shown as it
        // is.
        Constant.showErrorToast(t.getMessage(), AddDailyLimitActivity.this.getApplicationContext());
      }
    });
  }

  /**
   * Success means data.status equals R.string.status_true, ignoring case. A null status takes the
   * else branch and shows the server's message. A null data object throws, is caught, and shows
   * the generic error instead.
   */
  private void responseAddLink(AddLinkMainResponse addlinkResponse) {
    try {
      if (addlinkResponse.getData().getStatus() != null && addlinkResponse.getData()
          .getStatus()
          .equalsIgnoreCase(getResources().getString(R.string.status_true))) {
        Constant.showSuccessToast("Link Added Successfully", AddDailyLimitActivity.this.getApplicationContext());
        openActivity(AddDailyLimitActivity.this, MySitesMainActivity.class, false, true);
      } else {
        vibrate();
        Constant.showErrorToast(addlinkResponse.getData().getMessage(),
            AddDailyLimitActivity.this.getApplicationContext());
      }
    } catch (Exception exc) {
      exc.printStackTrace();
      vibrate();
      Constant.showErrorToast(getResources().getString(R.string.something_went_wrong), AddDailyLimitActivity.this.getApplicationContext());
    }
  }

  /**
   * The toolbar's up arrow closes the screen with the same slideRightToLeft transition as the back
   * key.
   */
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

  /**
   * Back closes the screen and then calls slideRightToLeft, matching the up-arrow path.
   */
  @Override public void onBackPressed() {
    super.onBackPressed();
    finish();
    slideRightToLeft();
  }
}
