/*
 * Shows the signed-in user's own list of sites as a paged list, and lets the user delete, pause or
 * resume, or edit each entry after a confirmation dialog. onCreate reads the user id, loads a
 * banner and an interstitial ad, and requests page 0 through mySitesWS. responseMySites builds the
 * adapter and scroll listener on the first non-empty page and appends later pages, each fetched
 * when the listener raises mCurrentPage. The row actions reach this activity through the adapter's
 * callbacks. Delete and pause/resume post to the same endpoint and share responseDelete, which on
 * success opens this screen again.
 */
package com.renvilin.net.mysites.views;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.renvilin.net.R;
import com.renvilin.net.base.BaseActivity;
import com.renvilin.net.callbacks.CallbackDelete;
import com.renvilin.net.callbacks.CallbackEdit;
import com.renvilin.net.callbacks.CallbackResumePause;
import com.renvilin.net.editsites.EditSitesActivity;
import com.renvilin.net.model.delete.DeleteMainRequest;
import com.renvilin.net.model.delete.DeleteMainResponse;
import com.renvilin.net.model.delete.DeleteSubRequest;
import com.renvilin.net.model.mysites.MySitesData;
import com.renvilin.net.model.mysites.MySitesMainRequest;
import com.renvilin.net.model.mysites.MySitesMainResponse;
import com.renvilin.net.model.mysites.MySitesSubRequest;
import com.renvilin.net.retrofit.ApiClient;
import com.renvilin.net.retrofit.ApiHelper;
import com.renvilin.net.utils.Constant;
import com.renvilin.net.utils.EndlessRecyclerScrollListener;
import com.renvilin.net.utils.SharedData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the three row callbacks so that MySitesViewAdapter can send every row action back
 * here, where each one passes through a confirmation dialog before any network call or navigation.
 */
public class MySitesViewActivity extends BaseActivity implements CallbackDelete, CallbackResumePause, CallbackEdit {
    /**
     * Read from SharedData in onCreate and sent as the user id with every list, delete and
     * pause/resume request.
     */
    private String mUserID = "";
    /**
     * Holds only the most recent page returned by the server; the adapter copies each page into
     * its own list, so replacing or clearing this one does not remove rows already shown.
     */
    private List<MySitesData> mySitesDataList = new ArrayList<>();
    /**
     * Zero-based page index sent with each list request; only the scroll listener's onLoadMore
     * raises it, and a value of 0 is what lets an empty answer show the empty view.
     */
    private int mCurrentPage = 0;
    private EndlessRecyclerScrollListener endlessRecyclerScrollListener;
    /**
     * Stays null until the first non-empty page arrives; responseMySites uses that null check to
     * decide between first-time setup and appending.
     */
    private MySitesViewAdapter mySitesViewAdapter;
    @BindView(R.id.myvideos_view)
    RecyclerView myvideos_view;
    @BindView(R.id.empty_views)
    TextView empty_views;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sites_view);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        // requireNonNull throws if the theme supplies no action bar, and the catch keeps that from
        // stopping onCreate, leaving the toolbar without a title or up arrow.
        try {
            Objects.requireNonNull(getSupportActionBar()).setTitle("My View Sites");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mUserID = SharedData.getString(MySitesViewActivity.this, "USERID");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.full_screen));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // The listener shows the interstitial as soon as it finishes loading, so it appears over
        // this screen without any user action.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();

                showInterstitial();
            }
        });
        // The first page is requested only when a connection is present; otherwise the user gets
        // an error toast and the list stays unfilled.
        if (isNetworkConnected()) {
            mySitesWS();
        } else {
            vibrate();
            Constant.showErrorToast(getResources().getString(R.string.internet_available), MySitesViewActivity.this);
        }
    }

    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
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
        super.onBackPressed();
        finish();
        slideRightToLeft();
    }

    /**
     * Call Server Api For Get MySites.
     */
    private void mySitesWS() {
        // Every path of the callback below ends in hideLoading, whether the response is
        // successful, not 200, or a failure.
        showLoading();
        MySitesMainRequest mainRequest = new MySitesMainRequest();
        MySitesSubRequest mySitesSubRequest = new MySitesSubRequest();
        ApiHelper apiHelper = ApiClient.getClient().create(ApiHelper.class);
        try {
            mySitesSubRequest.setUserId(mUserID);
            mySitesSubRequest.setType("1");
            // Sent as a string and read from mCurrentPage at call time, so the request made by
            // onLoadMore carries the page number that was just incremented.
            mySitesSubRequest.setPage(String.valueOf(mCurrentPage));
            mainRequest.setApikey("YOUR_API_KEY");
            mainRequest.setAction("getMySites");
            mainRequest.setData(mySitesSubRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Call<JsonElement> mWebData = apiHelper.doServerMySitesApiCall(mainRequest);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so they can touch views directly.
        mWebData.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                // Only HTTP 200 is parsed; any other code shows the server's reason phrase as a
                // toast. A 200 with a null body does nothing except hide the loader.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        Gson gson = new Gson();
                        try {
                            MySitesMainResponse mainResponse = gson.fromJson(response.body(), MySitesMainResponse.class);
                            responseMySites(mainResponse);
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
     * Handling response for MySites.
     *
     * @param response - MySitesMainResponse.
     */
    private void responseMySites(MySitesMainResponse response) {
        try {
            // The status is compared case-insensitively with the status_true string resource; a
            // null status takes the same path as a false one.
            if (response.getStatus() != null
                    && response.getStatus().equalsIgnoreCase(getResources().getString(R.string.status_true))) {
                // Clears the previous page's list, which the adapter has already copied into its
                // own list, before the new page replaces it.
                if (mySitesDataList != null && mySitesDataList.size() > 0) {
                    mySitesDataList.clear();
                }
                mySitesDataList = response.getData();
                if (mySitesDataList != null && mySitesDataList.size() > 0) {
                    empty_views.setVisibility(View.GONE);
                    myvideos_view.setVisibility(View.VISIBLE);
                    // On the first non-empty page this sets up the adapter, the three callbacks,
                    // the layout manager and the paging listener once; later pages skip straight
                    // to appending.
                    if (mySitesViewAdapter == null) {
                        mySitesViewAdapter = new MySitesViewAdapter(this);
                        mySitesViewAdapter.addMoreVideos(mySitesDataList);
                        mySitesViewAdapter.setDeleteCallback(this);
                        mySitesViewAdapter.setResumePauseCallback(this);
                        mySitesViewAdapter.setEditCallback(this);
                        myvideos_view.setAdapter(mySitesViewAdapter);
                        LinearLayoutManager mLayout = new LinearLayoutManager(this);
                        myvideos_view.setLayoutManager(mLayout);
                        myvideos_view.setItemAnimator(new DefaultItemAnimator());
                        // The page number comes from mCurrentPage and not from current_page; for
                        // example, after page 0 loads, scrolling near the end raises it to 1 and
                        // requests page 1.
                        endlessRecyclerScrollListener = new EndlessRecyclerScrollListener(mLayout) {
                            @Override
                            public void onLoadMore(int current_page) {
                                mCurrentPage = mCurrentPage + 1;
                                if (isNetworkConnected()) {
                                    mySitesWS();
                                } else {
                                    vibrate();
                                    Constant.showErrorToast(getResources().getString(R.string.internet_available),
                                            getApplicationContext());
                                }
                            }
                        };
                        myvideos_view.addOnScrollListener(endlessRecyclerScrollListener);
                        // Sets a threshold of 10 on the listener, which is already attached to the
                        // RecyclerView.
                        endlessRecyclerScrollListener.setVISIBLE_THRESHOLD(10);
                    } else {
                        // Appends the new page after the rows already shown, so the adapter's list
                        // grows with every page: pages of 10 and 7 rows give 17 rows.
                        mySitesViewAdapter.addMoreVideos(mySitesDataList);
                    }
                    mySitesViewAdapter.notifyDataSetChanged();
                } else {
                    // An empty page after the first one leaves the loaded rows on screen; only an
                    // empty first page hides the list and shows the empty message.
                    if (mCurrentPage == 0) {
                        vibrate();
                        myvideos_view.setVisibility(View.GONE);
                        empty_views.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // A false or missing status is treated like an empty result, and it shows the
                // empty view only when page 0 was requested.
                if (mCurrentPage == 0) {
                    vibrate();
                    myvideos_view.setVisibility(View.GONE);
                    empty_views.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from a row's delete button through the adapter; nothing is deleted until the user
     * answers Yes in the dialog.
     */
    @Override
    public void deleteVideo(final MySitesData mySitesData) {
        deletePopup(mySitesData);
    }

    /**
     * Delete item Alert Dialog.
     *
     * @param mySitesData MySitesData.
     */
    private void deletePopup(final MySitesData mySitesData) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("Do you want to delete this video from your list?");
        // With cancelable off, a back press or outside tap does not close the dialog; only Yes or
        // No does.
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // Connectivity is checked when Yes is pressed, not when the dialog opens.
                if (isNetworkConnected()) {
                    deleteWS(mySitesData);
                } else {
                    vibrate();
                    Constant.showErrorToast(getResources().getString(R.string.internet_available),
                            getApplicationContext());
                }
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Call Server Api for Delete single item in list.
     *
     * @param mySitesData MySitesData.
     */
    private void deleteWS(MySitesData mySitesData) {
        showLoading();
        DeleteMainRequest mainRequest = new DeleteMainRequest();
        DeleteSubRequest mySitesSubRequest = new DeleteSubRequest();
        ApiHelper apiHelper = ApiClient.getClient().create(ApiHelper.class);
        try {
            mySitesSubRequest.setUserId(mUserID);
            // A delete uses the videoAction action with action type "delete", the row's id and
            // flag "1".
            mySitesSubRequest.setActionType("delete");
            mySitesSubRequest.setVideoId(mySitesData.getId());
            mySitesSubRequest.setFlag("1");
            mainRequest.setApikey("YOUR_API_KEY");
            mainRequest.setAction("videoAction");
            mainRequest.setData(mySitesSubRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Call<JsonElement> mWebData = apiHelper.doServerDeleteApiCall(mainRequest);
        mWebData.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                // hideLoading runs first here, so the loader closes before parsing whatever the
                // outcome.
                hideLoading();
                if (response.code() == 200) {
                    if (response.body() != null) {
                        Gson gson = new Gson();
                        try {
                            DeleteMainResponse webResponse = gson.fromJson(response.body(), DeleteMainResponse.class);
                            responseDelete(webResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    vibrate();
                    Constant.showErrorToast(response.message(), getApplicationContext());
                }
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
     * Handling response for Delete.
     *
     * @param response - DeleteMainResponse.
     */
    private void responseDelete(DeleteMainResponse response) {
        try {
            // Unlike the list response, this status lives inside the data object; if getData() is
            // null, the NullPointerException is caught and logged, and no toast appears.
            if (response.getData().getStatus() != null
                    && response.getData().getStatus().equalsIgnoreCase(getResources().getString(R.string.status_true))) {
                Constant.showSuccessToast(response.getData().getMessage(), MySitesViewActivity.this);
                // After a successful delete or pause/resume, openActivity is asked to open this
                // same screen, so the list starts again from the first page with fresh data.
                openActivity(MySitesViewActivity.this, MySitesViewActivity.class, true, false);
                slideBottomToTop();
            } else {
                vibrate();
                Constant.showErrorToast(response.getData().getMessage(), MySitesViewActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from a row's pause/resume button; the dialog wording depends on the row's current
     * paused state.
     */
    @Override
    public void resumePauseVideo(MySitesData mySitesData) {
        pauseResumePopup(mySitesData);
    }

    /**
     * Pause or Resume item Alert Dialog.
     *
     * @param mySitesData MySitesData.
     */
    private void pauseResumePopup(final MySitesData mySitesData) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setIcon(R.mipmap.ic_launcher);
        // "1" marks a paused row, so the prompt offers to resume it; null or any other value
        // offers to pause.
        if (mySitesData.getIsPaused() != null &&
                mySitesData.getIsPaused().equalsIgnoreCase("1")) {
            builder.setMessage("Do you want to resume this video from your list?");
        } else {
            builder.setMessage("Do you want to pause this video from your list?");
        }
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                if (isNetworkConnected()) {
                    pauseResumeWS(mySitesData);
                } else {
                    vibrate();
                    Constant.showErrorToast(getResources().getString(R.string.internet_available),
                            getApplicationContext());
                }
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Call Server Api for Pause and Resume item.
     *
     * @param mySitesData MySitesData.
     */
    private void pauseResumeWS(MySitesData mySitesData) {
        showLoading();
        DeleteMainRequest mainRequest = new DeleteMainRequest();
        DeleteSubRequest mySitesSubRequest = new DeleteSubRequest();
        ApiHelper apiHelper = ApiClient.getClient().create(ApiHelper.class);
        try {
            mySitesSubRequest.setUserId(mUserID);
            // Pause and resume both send action type "pause"; the flag set below tells the server
            // which one is meant.
            mySitesSubRequest.setActionType("pause");
            mySitesSubRequest.setVideoId(mySitesData.getId());
            // The flag is the requested new state: "0" (running) or none (offered as pause) sends
            // "1" to pause, and anything else sends "0" to resume.
            if (mySitesData.getIsPaused() == null || mySitesData.getIsPaused().equalsIgnoreCase("0")) {
                mySitesSubRequest.setFlag("1");
            } else {
                mySitesSubRequest.setFlag("0");
            }
            mainRequest.setApikey("YOUR_API_KEY");
            mainRequest.setAction("videoAction");
            mainRequest.setData(mySitesSubRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the same endpoint and response type as delete, and passes the result to
        // responseDelete, so success shows the server message and reopens this screen in the same
        // way.
        Call<JsonElement> mWebData = apiHelper.doServerDeleteApiCall(mainRequest);
        mWebData.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                hideLoading();
                if (response.code() == 200) {
                    if (response.body() != null) {
                        Gson gson = new Gson();
                        try {
                            DeleteMainResponse webResponse = gson.fromJson(response.body(), DeleteMainResponse.class);
                            responseDelete(webResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    vibrate();
                    Constant.showErrorToast(response.message(), getApplicationContext());
                }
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
     * Called from a row's edit button; the edit screen opens only after the user confirms.
     */
    @Override
    public void editVideo(MySitesData mySitesData) {
        editPopup(mySitesData);
    }

    /**
     * Edit item Alert Dialog.
     *
     * @param mySitesData MySitesData.
     */
    private void editPopup(final MySitesData mySitesData) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("Do you want to edit this video from your list?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // EditSitesActivity receives the row's type, id and current view status under the
                // TYPE, VIDEO_ID and CURRENT_ACTIONS extras; this activity is not finished, so it
                // is still behind the edit screen.
                Intent intent = new Intent(getApplicationContext(), EditSitesActivity.class);
                intent.putExtra("TYPE", mySitesData.getType());
                intent.putExtra("VIDEO_ID", mySitesData.getId());
                intent.putExtra("CURRENT_ACTIONS", mySitesData.getCurrentViewStatus());
                MySitesViewActivity.this.startActivity(intent);
                slideLeftToRight();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
