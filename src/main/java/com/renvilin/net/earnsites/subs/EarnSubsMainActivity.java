/*
 * Shows YouTube channels one at a time in a WebView and credits subscriber points after checking
 * each channel's public subscriber count through the YouTube Data API. onCreate starts the chain:
 * getTimeWS fetches the server time, responseCurrentTime picks a playback type, earnSitesWS asks
 * for a channel list, and responseEarn shows the first entry and records its subscriber count. The
 * confirm button re-reads the count, responsePostExists decides whether to call confirmPoints, and
 * responseConfirm updates the balance and moves on through nextChannelPlease. The list, the
 * position index and the current channel fields are shared by all of these steps, and each step
 * runs only from the callback of the one before.
 */
package com.renvilin.net.earnsites.subs;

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
import com.renvilin.net.model.channelexists.ChannelExistsMainResponse;
import com.renvilin.net.model.channelexists.Item;
import com.renvilin.net.model.confirm.ConfirmMainRequest;
import com.renvilin.net.model.confirm.ConfirmMainResponse;
import com.renvilin.net.model.confirm.ConfirmSubRequest;
import com.renvilin.net.model.currenttime.CurrentTimeMainRequest;
import com.renvilin.net.model.currenttime.CurrentTimeMainResponse;
import com.renvilin.net.model.earn.EarnData;
import com.renvilin.net.model.earn.EarnMainRequest;
import com.renvilin.net.model.earn.EarnMainResponse;
import com.renvilin.net.model.earn.EarnSubRequest;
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

public class EarnSubsMainActivity extends BaseActivity {

  @BindView(R.id.points)
  TextView points;
  @BindView(R.id.sub_webview)
  WebView sub_webview;
  @BindView(R.id.confirm_sub)
  AppCompatButton confirm_sub;
  @BindView(R.id.skip_sub)
  AppCompatButton skip_sub;
  /**
   * Server time from the getCurrentTime call, sent as currenttime in the next earnPoints request.
   */
  private String mCurrentTime = "";
  private List<EarnData> earnDataList = new ArrayList<>();
  /**
   * Index of the next list entry to show, not the shown one: after entry 0 is displayed this is
   * already 1.
   */
  private int mCurrentPos = 0;
  /**
   * Size of the list as last received; nextChannelPlease compares mCurrentPos against it to know
   * when to fetch again.
   */
  private int channelSize = 0;
  /**
   * Holds the channel id of the shown entry; it is appended to the YouTube channel page URL and
   * used as the id in the Data API count queries.
   */
  private String channelURL = "";
  private String channelID = "";
  /**
   * User id of whoever owns the shown channel, sent as the video user id in confirmPoints.
   */
  private String otherPersonID = "";
  private String mUserID = "";
  /**
   * An empty pre-count means the count is unknown (hidden, failed or not yet loaded);
   * responsePostExists then confirms without comparing.
   */
  private String mChannelPreCount = "";
  private String mChannelPostCount = "";
  private String cookies = "";
  String mPoints = "";
  /**
   * Starts false, so the first fetch asks for "recent", the second for "allrandom", then "recent"
   * again, and so on.
   */
  private boolean isRecent = false; // Working with alternate recent and allrandom

  private InterstitialAd mInterstitialAd;

  @SuppressLint("SetJavaScriptEnabled")
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_earn_subs);
    ButterKnife.bind(this);
    // Getting user id
    mUserID = SharedData.getString(EarnSubsMainActivity.this, "USERID");
    // Check Internet
    if (isNetworkConnected()) {
      // Starts the fetch chain; the loading indicator shown here is hidden by the earnPoints
      // callback or by any error path.
      getTimeWS();
    } else {
      vibrate();
      Constant.showErrorToast(getResources().getString(R.string.internet_available), EarnSubsMainActivity.this);
    }
    setSupportActionBar(findViewById(R.id.toolbar_default)); // Attaching the layout to the toolbar object
    // Back Button
    try {
      Objects.requireNonNull(getSupportActionBar()).setTitle("Earn Subscribers");
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
    mInterstitialAd = new InterstitialAd(EarnSubsMainActivity.this);
    mInterstitialAd.setAdUnitId(getResources().getString(R.string.full_screen));
    mInterstitialAd.loadAd(new AdRequest.Builder().build());
    // Points
    mPoints = SharedData.getString(EarnSubsMainActivity.this, "BALANCE_SUBS");
    // Shows the balance saved by the last successful confirmation under the same BALANCE_SUBS key
    // that responseConfirm writes.
    points.setText(mPoints);
    // Web view
    sub_webview.getSettings().setJavaScriptEnabled(true);
    sub_webview.loadUrl("https://www.youtube.com");
    // From now on, links the user follows inside the page go through myWebClient instead of an
    // external browser.
    sub_webview.setWebViewClient(new myWebClient());
  }

  private void showInterstitial() {
    // Does nothing if the ad has not finished loading, so a confirmation never waits for an ad.
    if (mInterstitialAd.isLoaded()) {
      mInterstitialAd.show();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    //noinspection SimplifiableIfStatement
    if (id == android.R.id.home) {
      finish();
      slideRightToLeft();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPause() {
    super.onPause();
    if (sub_webview != null) {
      sub_webview.onPause();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (sub_webview != null) {
      sub_webview.onResume();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // The WebView is paused in both onPause and onStop; onResume resumes it.
    if (sub_webview != null) {
      sub_webview.onPause();
    }
  }

  @Override
  public void onBackPressed() {
    // The slide animation is applied after finishing so the exit uses the app's right-to-left
    // transition.
    super.onBackPressed();
    finish();
    slideRightToLeft();
  }

  @OnClick(R.id.confirm_sub)
  public void confirm_sub() {
    if (isNetworkConnected()) {
      // Before any channel has been shown, channelURL is still empty and the count query is sent
      // with an empty id.
      channelPostCountWS(channelURL);
    } else {
      vibrate();
      Constant.showErrorToast(getResources().getString(R.string.internet_available), EarnSubsMainActivity.this);
    }
  }

  @OnClick(R.id.skip_sub)
  public void skip_sub() {
    // Skipping moves on without any count check; past the last entry it refetches a new list.
    nextChannelPlease();
  }

  private void getTimeWS() {
    showLoading();
    CurrentTimeMainRequest request = new CurrentTimeMainRequest();
    ApiHelper apiHelper = ApiClient.getClient().create(ApiHelper.class);
    try {
      request.setApikey("YOUR_API_KEY");
      request.setAction("getCurrentTime");
    } catch (Exception e) {
      e.printStackTrace();
    }
    Call<JsonElement> call = apiHelper.doServerCurrentTimeApiCall(request);
    call.enqueue(new Callback<JsonElement>() {
      @Override
      public void onResponse(@NonNull Call<JsonElement> request, @NonNull Response<JsonElement> response) {
        if (response.code() == 200) {
          if (response.body() != null) {
            Gson gson = new Gson();
            try {
              CurrentTimeMainResponse responseData = gson.fromJson(response.body(), CurrentTimeMainResponse.class);
              responseCurrentTime(responseData);
            } catch (Exception e) {
              hideLoading();
              e.printStackTrace();
            }
          }
        } else {
          hideLoading();
          vibrate();
          Constant.showErrorToast(response.message(), getApplicationContext());
        }
      }

      @Override
      public void onFailure(@NonNull Call<JsonElement> request, @NonNull Throwable error) {
        hideLoading();
        vibrate();
        Constant.showErrorToast(error.getMessage(), getApplicationContext());
      }
    });
  }

  private void responseCurrentTime(CurrentTimeMainResponse response) {
    try {
      // Only a status equal to "true", ignoring case, proceeds; null or anything else shows the
      // no-data dialog, which closes the screen.
      if (response.getData().getStatus() != null && response.getData().getStatus().equalsIgnoreCase("true")) {
        mCurrentTime = response.getData().getData();
        // Flips the flag before each fetch so successive list requests alternate between the two
        // playback types.
        if (isRecent) { // CALL recent OR allrandom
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

  private void earnSitesWS(String playbackType) {
    EarnMainRequest request = new EarnMainRequest();
    EarnSubRequest subRequest = new EarnSubRequest();
    ApiHelper apiHelper = ApiClient.getClient().create(ApiHelper.class);
    try {
      subRequest.setId(mUserID);
      // The same type value "2" is sent with confirmPoints for this screen.
      subRequest.setType("2");
      subRequest.setCurrenttime(mCurrentTime);
      subRequest.setPlaybacktype(playbackType);

      request.setApikey("YOUR_API_KEY");
      request.setAction("earnPoints");
      request.setData(subRequest);
    } catch (Exception e) {
      e.printStackTrace();
    }
    Call<JsonElement> call = apiHelper.doServerEarnApiCall(request);
    call.enqueue(new Callback<JsonElement>() {
      @Override
      public void onResponse(@NonNull Call<JsonElement> request, @NonNull Response<JsonElement> response) {
        if (response.code() == 200) {
          if (response.body() != null) {
            Gson gson = new Gson();
            try {
              EarnMainResponse responseData = gson.fromJson(response.body(), EarnMainResponse.class);
              responseEarn(responseData);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
        // Loading is hidden after any HTTP response, including non-200 codes, which show no error
        // message here.
        hideLoading();
      }

      @Override
      public void onFailure(@NonNull Call<JsonElement> request, @NonNull Throwable error) {
        hideLoading();
        vibrate();
        Constant.showErrorToast(error.getMessage(), getApplicationContext());
      }
    });
  }

  private void responseEarn(EarnMainResponse response) {
    try {
      if (response.getData().getStatus() != null && response.getData().getStatus().equalsIgnoreCase("true")) {
        // The old list is cleared and then replaced by the response's list object, so earnDataList
        // now refers to that list.
        if (earnDataList.size() > 0) {
          earnDataList.clear();
        }
        earnDataList = response.getData().getData();
        // A null or empty list takes the no-data path, which offers only Close and then finishes
        // the activity.
        if (earnDataList != null && earnDataList.size() > 0) {
          // Example: a list of 3 shows entry 0, leaves mCurrentPos at 1 and channelSize at 3, then
          // queries that channel's current count.
          mCurrentPos = 0; // Position
          channelSize = response.getData().getData().size();
          if (mCurrentPos < channelSize) {
            channelURL = response.getData().getData().get(mCurrentPos).getUrl(); // Set channel id
            channelID = response.getData().getData().get(mCurrentPos).getId();
            otherPersonID = response.getData().getData().get(mCurrentPos).getUserId();
            startWebView(channelURL);
            mCurrentPos++; // Increase the position
            channelPreCountWS(channelURL); // Remember the subscriber count before subscribing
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
    android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(EarnSubsMainActivity.this);
    dialogBuilder.setTitle(getResources().getString(R.string.app_name));
    dialogBuilder.setIcon(R.mipmap.ic_launcher);
    dialogBuilder.setMessage("No data found for SUBS! Please try after sometime.");
    // The dialog cannot be dismissed by back or an outside tap, so the only way out is Close,
    // which finishes the activity.
    dialogBuilder.setCancelable(false);
    dialogBuilder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
        finish();
        slideRightToLeft();
      }
    });
    android.support.v7.app.AlertDialog alert = dialogBuilder.create();
    alert.show();
  }

  private void startWebView(String url) {
    // The argument is a channel id; the page opened is that channel's YouTube page.
    sub_webview.loadUrl("https://www.youtube.com/channel/" + url);
  }

  // Next channel
  private void nextChannelPlease() {
    // Example with channelSize 3: after entries 0, 1 and 2 have been shown, mCurrentPos is 3, so
    // the next call refetches through getTimeWS, which also flips the playback type.
    if (mCurrentPos < channelSize) { // Simply count up
      channelURL = earnDataList.get(mCurrentPos).getUrl(); // Set channel id
      channelID = earnDataList.get(mCurrentPos).getId();
      otherPersonID = earnDataList.get(mCurrentPos).getUserId();
      startWebView(channelURL);
      mCurrentPos++; // Increase the position
      channelPreCountWS(channelURL); // Remember the subscriber count before subscribing
    } else { // Load ws again
      if (isNetworkConnected()) {
        getTimeWS();
      } else {
        vibrate();
        Constant.showErrorToast(getResources().getString(R.string.internet_available), EarnSubsMainActivity.this);
      }
    }
  }

  public class myWebClient extends WebViewClient {

    /**
     * Loads each followed URL in the same WebView and records the cookie string for it; returning
     * true tells the WebView the navigation has been handled here.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      view.loadUrl(url);
      cookies = CookieManager.getInstance().getCookie(url);
      return true;
    }
  }

  private void confirmPoints() {
    ConfirmMainRequest request = new ConfirmMainRequest();
    ConfirmSubRequest subRequest = new ConfirmSubRequest();
    ApiHelper apiHelper = ApiClient.getClient().create(ApiHelper.class);
    try {
      subRequest.setUserId(mUserID);
      subRequest.setType("2");
      // channelID is sent in the video id slot and the channel owner's id in the video user id
      // slot.
      subRequest.setVideoId(channelID);
      subRequest.setVideoUserId(otherPersonID);
      subRequest.setDeviceToken("hello");

      request.setApikey("YOUR_API_KEY");
      request.setAction("confirmPoints");
      request.setData(subRequest);
    } catch (Exception e) {
      e.printStackTrace();
    }
    Call<JsonElement> call = apiHelper.doServerConfirmApiCall(request);
    call.enqueue(new Callback<JsonElement>() {
      @Override
      public void onResponse(@NonNull Call<JsonElement> request, @NonNull Response<JsonElement> response) {
        // Loading is hidden first, so it disappears on any response whatever its code or content.
        hideLoading();
        if (response.code() == 200) {
          if (response.body() != null) {
            Gson gson = new Gson();
            try {
              ConfirmMainResponse responseData = gson.fromJson(response.body(), ConfirmMainResponse.class);
              responseConfirm(responseData);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      }

      @Override
      public void onFailure(@NonNull Call<JsonElement> request, @NonNull Throwable error) {
        hideLoading();
        vibrate();
        Constant.showErrorToast(error.getMessage(), getApplicationContext());
      }
    });
  }

  private void responseConfirm(ConfirmMainResponse response) {
    try {
      if (response.getData().getStatus() != null && response.getData().getStatus().equalsIgnoreCase("true")) {
        Constant.showSuccessToast(response.getData().getMessage(), EarnSubsMainActivity.this);
        // SAVE IN PREFERENCE
        SharedData.saveString(EarnSubsMainActivity.this, "BALANCE_SUBS", response.getData().getData().getBalanceSubs());
        points.setText(response.getData().getData().getBalanceSubs());
        // WEB CHANGE USING THE NEXT FUNCTION
        showInterstitial();
        nextChannelPlease();
      } else {
        vibrate();
        Constant.showErrorToast(getResources().getString(R.string.something_went_wrong), EarnSubsMainActivity.this);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // Pre count
  private void channelPreCountWS(String videoId) {
    // Cleared first, so a failed request, a hidden count or a missing channel leaves the count
    // unknown rather than stale from the previous channel.
    mChannelPreCount = "";
    try {
      // YouTube Data API v3 channels request for the id, snippet and statistics parts of the one
      // channel whose id is passed in.
      String url = "https://www.googleapis.com/youtube/v3/channels?part=id,snippet,statistics&id=" + videoId + "&key=" + Constant.YT_API_KEY;
      ApiHelper apiHelper = ApiClient.getClient().create(ApiHelper.class);
      Call<JsonElement> call = apiHelper.checkChannelExistsApiCall(url);
      call.enqueue(new Callback<JsonElement>() {
        @Override
        public void onResponse(@NonNull Call<JsonElement> request, @NonNull Response<JsonElement> response) {
          if (response.code() == 200) {
            Gson gson = new Gson();
            try {
              ChannelExistsMainResponse responseData = gson.fromJson(response.body(), ChannelExistsMainResponse.class);
              responsePreExists(responseData);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }

        @Override
        public void onFailure(@NonNull Call<JsonElement> request, @NonNull Throwable error) {
          // Silence is gold
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void responsePreExists(ChannelExistsMainResponse response) {
    try {
      if (response.getItems() != null && response.getItems().size() > 0) {
        // A hidden subscriber count is not stored, so that channel's pre-count stays empty.
        if (!response.getItems().get(0).getStatistics().getHiddenSubscriberCount()) {
          mChannelPreCount = response.getItems().get(0).getStatistics().getSubscriberCount();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // Post count
  private void channelPostCountWS(String videoId) {
    try {
      // The loading indicator stays up until confirmPoints answers or one of the error branches
      // hides it.
      showLoading();
      String url = "https://www.googleapis.com/youtube/v3/channels?part=id,snippet,statistics&id=" + videoId + "&key=" + Constant.YT_API_KEY;
      ApiHelper apiHelper = ApiClient.getClient().create(ApiHelper.class);
      Call<JsonElement> call = apiHelper.checkChannelExistsApiCall(url);
      call.enqueue(new Callback<JsonElement>() {
        @Override
        public void onResponse(@NonNull Call<JsonElement> request, @NonNull Response<JsonElement> response) {
          if (response.code() == 200) {
            Gson gson = new Gson();
            try {
              ChannelExistsMainResponse responseData = gson.fromJson(response.body(), ChannelExistsMainResponse.class);
              responsePostExists(responseData);
            } catch (Exception e) {
              e.printStackTrace();
            }
          } else {
            hideLoading();
            vibrate();
            Constant.showErrorToast(response.message(), getApplicationContext());
          }
        }

        @Override
        public void onFailure(@NonNull Call<JsonElement> request, @NonNull Throwable error) {
          hideLoading();
          vibrate();
          Constant.showErrorToast(error.getMessage(), getApplicationContext());
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void responsePostExists(ChannelExistsMainResponse response) {
    try {
      if (response.getItems() != null && response.getItems().size() > 0) {
        if (!response.getItems().get(0).getStatistics().getHiddenSubscriberCount()) {
          mChannelPostCount = response.getItems().get(0).getStatistics().getSubscriberCount();
          // Both counts known: compare them. Example: pre "100" and post "101" confirms; post
          // "100" asks the user to subscribe. If either count is empty, confirmation is sent
          // without comparing.
          if (mChannelPreCount != null && !mChannelPreCount.equalsIgnoreCase("") &&
              mChannelPostCount != null && !mChannelPostCount.equalsIgnoreCase("")) { // Normal
            try {
              // A count that does not parse as an int, for example non-numeric or beyond int
              // range, is caught here: loading is hidden and nothing is confirmed.
              int preCount = Integer.parseInt(mChannelPreCount);
              int postCount = Integer.parseInt(mChannelPostCount);
              if (postCount > preCount) { // Confirm
                if (isNetworkConnected()) {
                  confirmPoints();
                } else {
                  hideLoading();
                  vibrate();
                  Constant.showErrorToast(getResources().getString(R.string.internet_available), EarnSubsMainActivity.this);
                }
              } else { // Please subcribe
                hideLoading();
                vibrate();
                Constant.showErrorToast("Please subscribe channel. Then confirm again!", EarnSubsMainActivity.this);
              }
            } catch (Exception e) {
              hideLoading();
              e.printStackTrace();
            }
          } else { // Confirm
            if (isNetworkConnected()) {
              confirmPoints();
            } else {
              hideLoading();
              vibrate();
              Constant.showErrorToast(getResources().getString(R.string.internet_available), EarnSubsMainActivity.this);
            }
          }
        } else { // Confirm
          if (isNetworkConnected()) {
            confirmPoints();
          } else {
            hideLoading();
            vibrate();
            Constant.showErrorToast(getResources().getString(R.string.internet_available), EarnSubsMainActivity.this);
          }
        }
      } else {
        hideLoading();
        vibrate();
        Constant.showErrorToast(getResources().getString(R.string.something_went_wrong), EarnSubsMainActivity.this);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
