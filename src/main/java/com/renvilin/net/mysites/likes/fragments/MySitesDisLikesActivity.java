/*
 * Shows the user's sites in the dislikes list as a paged list, and lets each row be deleted,
 * paused or resumed, or opened for editing. onCreate reads the user id and points balance from
 * SharedData and, when online, calls mySitesWS, which passes the parsed reply to responseMySites.
 * On the first page with data, responseMySites builds the adapter and an endless scroll listener
 * that raises mCurrentPage and fetches again. Row buttons reach deleteVideo, resumePauseVideo and
 * editVideo through the adapter callbacks, and each asks for confirmation first. Delete and
 * pause/resume share one request type and one reply handler, responseDelete, and share the
 * isDelete flag with the list call.
 */
package com.renvilin.net.mysites.likes.fragments;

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
 * Implements the three row callbacks so the adapter can hand button taps back to this screen.
 */
public class MySitesDisLikesActivity extends BaseActivity implements CallbackDelete, CallbackResumePause, CallbackEdit {

    @BindView(R.id.myvideos_dislikes)
    RecyclerView myvideos_dislikes;
    @BindView(R.id.empty_dislikes)
    TextView empty_dislikes;
    @BindView(R.id.points)
    TextView points;

    /**
     * Created together with the adapter on the first page that has data, and kept for the life of
     * the screen; it drives every later page load.
     */
    private EndlessRecyclerScrollListener endlessRecyclerScrollListener;
    /**
     * Null until the first page with data arrives; responseMySites uses that null to tell first
     * setup apart from appending.
     */
    private MySitesDisLikesAdapter mySitesDisLikesAdapter;

    /**
     * Read once in onCreate and sent as the user id in every request built here.
     */
    private String mUserID = "";
    /**
     * Holds only the rows of the latest reply. It is replaced on each page, not extended, while
     * the adapter keeps the running total.
     */
    private List<MySitesData> mySitesDataList = new ArrayList<>();

    /**
     * Set while a delete or pause/resume request is running, so a list call that ends meanwhile
     * hides the loading indicator, which that call did not show itself.
     */
    private boolean isDelete = false;
    /**
     * Balance read from SharedData under "BALANCE_LIKES"; it is shown in the points view once and
     * not refreshed afterwards.
     */
    private String mPoints = "";

    /**
     * Page number sent with each list request: 0 for the first load, then raised by one on each
     * load-more. It also decides whether an empty reply shows the empty view.
     */
    private int mCurrentPage = 0;

    /**
     * Initialize Activity
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_mysites_dislikes);
        ButterKnife.bind(this);

        // The id is read before any request is built, since every request sends it.
        mUserID = SharedData.getString(Objects.requireNonNull(this), "USERID");

        setSupportActionBar(findViewById(R.id.toolbar_default));
        // The try covers a missing action bar: requireNonNull throws, the stack trace is printed,
        // and the title and up button stay unset.
        try {
            Objects.requireNonNull(getSupportActionBar()).setTitle("My Sites Dislikes");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mPoints = SharedData.getString(this, "BALANCE_LIKES");
        points.setText(mPoints);

        // When offline, no request is made and no message is shown, so the list and empty views
        // stay as the layout sets them.
        if (isNetworkConnected()) {
            mySitesWS();
        }
    }

    /**
     * On Select Home
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up button closes the screen with the same transition as the back key.
        if (id == android.R.id.home) {
            finish();
            slideRightToLeft();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * On Back Pressed
     */
    @Override
    public void onBackPressed() {
        // finish runs after the default back handling, then slideRightToLeft plays, as it does for
        // the up button.
        super.onBackPressed();
        finish();
        slideRightToLeft();
    }

    // MySites WS

    /**
     * Request MySites
     */
    private void mySitesWS() {
        MySitesMainRequest request = new MySitesMainRequest();
        MySitesSubRequest subRequest = new MySitesSubRequest();
        ApiHelper apis = ApiClient.getClient().create(ApiHelper.class);
        try {
            // Builds the list request from the user id, type "4" and the current page as text,
            // wrapped with the action "getMySites".
            subRequest.setUserId(mUserID);
            subRequest.setType("4");
            subRequest.setPage(String.valueOf(mCurrentPage));

            request.setApikey("YOUR_API_KEY");
            request.setAction("getMySites");
            request.setData(subRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The call is enqueued, so the callbacks run later. A non-200 reply shows the server's
        // status message, and a 200 reply with no body changes nothing.
        apis.doServerMySitesApiCall(request).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        Gson gson = new Gson();
                        try {
                            // A body that doesn't parse into MySitesMainResponse is caught and
                            // only logged, which leaves the list unchanged.
                            MySitesMainResponse response_root = gson.fromJson(response.body(), MySitesMainResponse.class);
                            responseMySites(response_root);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Constant.showErrorToast(response.message(), getApplicationContext());
                }

                // Stop Progress
                if (isDelete) {
                    hideLoading();
                    isDelete = false;
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                // Stop Progress
                if (isDelete) {
                    hideLoading();
                    isDelete = false;
                }
                Constant.showErrorToast(t.getMessage(), getApplicationContext());
            }
        });
    }

    /**
     * Response
     */
    private void responseMySites(MySitesMainResponse response) {
        try {
            // The status is compared with the status_true string, ignoring case; a null status
            // counts as failure.
            if (response.getStatus() != null && response.getStatus().equalsIgnoreCase(getResources().getString(R.string.status_true))) {
                // Only the previous reply's list is cleared. The adapter copied those rows with
                // addAll, so the rows on screen stay.
                if (mySitesDataList != null && mySitesDataList.size() > 0) {
                    mySitesDataList.clear();
                }

                // From here the field points at the new reply's list, which may be null.
                mySitesDataList = response.getData();
                if (mySitesDataList != null && mySitesDataList.size() > 0) {
                    empty_dislikes.setVisibility(View.GONE);
                    myvideos_dislikes.setVisibility(View.VISIBLE);

                    // First page with data: the adapter, its callbacks, the layout manager, the
                    // animator and the scroll listener are set up once. Later pages only append.
                    if (mySitesDisLikesAdapter == null) {
                        mySitesDisLikesAdapter = new MySitesDisLikesAdapter(this);
                        mySitesDisLikesAdapter.addMoreVideos(mySitesDataList);
                        mySitesDisLikesAdapter.setDeleteCallback(this);
                        mySitesDisLikesAdapter.setResumePauseCallback(this);
                        mySitesDisLikesAdapter.setEditCallback(this);
                        myvideos_dislikes.setAdapter(mySitesDisLikesAdapter);

                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                        myvideos_dislikes.setLayoutManager(linearLayoutManager);
                        myvideos_dislikes.setItemAnimator(new DefaultItemAnimator());
                        // Each load-more raises mCurrentPage before fetching and ignores the page
                        // number passed in. For example, after page 0 the first trigger sends "1"
                        // and the next sends "2".
                        endlessRecyclerScrollListener = new EndlessRecyclerScrollListener(linearLayoutManager) {
                            @Override
                            public void onLoadMore(int current_page) {
                                mCurrentPage = mCurrentPage + 1;

                                if (isNetworkConnected()) {
                                    mySitesWS();
                                } else {
                                    vibrate();
                                    Constant.showErrorToast(getResources().getString(R.string.internet_available), getApplicationContext());
                                }
                            }
                        };
                        myvideos_dislikes.addOnScrollListener(endlessRecyclerScrollListener);
                        endlessRecyclerScrollListener.setVISIBLE_THRESHOLD(10);
                    } else {
                        mySitesDisLikesAdapter.addMoreVideos(mySitesDataList);
                    }

                    // Redraws every row after the first fill or an append.
                    mySitesDisLikesAdapter.notifyDataSetChanged();
                } else if (mCurrentPage == 0) {
                    vibrate();
                    myvideos_dislikes.setVisibility(View.GONE);
                    empty_dislikes.setVisibility(View.VISIBLE);
                }
            } else if (mCurrentPage == 0) {
                vibrate();
                myvideos_dislikes.setVisibility(View.GONE);
                empty_dislikes.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delete WS
     */
    private void deleteWS(MySitesData mySitesData) {
        // The indicator is shown and the flag set before the call; both end when it answers.
        showLoading();
        isDelete = true;

        // Asks for "videoAction" with action type "delete" and flag "1" for this row's id.
        DeleteMainRequest request = new DeleteMainRequest();
        DeleteSubRequest subRequest = new DeleteSubRequest();
        ApiHelper apis = ApiClient.getClient().create(ApiHelper.class);
        try {
            subRequest.setUserId(mUserID);
            subRequest.setActionType("delete");
            subRequest.setVideoId(mySitesData.getId());
            subRequest.setFlag("1");

            request.setApikey("YOUR_API_KEY");
            request.setAction("videoAction");
            request.setData(subRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both callbacks hide the indicator and clear isDelete first, so both end even when the
        // body is empty or fails to parse. A non-200 reply shows the generic something_went_wrong
        // text, while pause/resume shows the server message instead.
        apis.doServerDeleteApiCall(request).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                hideLoading();
                isDelete = false;
                if (response.code() == 200) {
                    if (response.body() != null) {
                        Gson gson = new Gson();
                        try {
                            // A parse failure is only logged, so no toast appears.
                            DeleteMainResponse response_root = gson.fromJson(response.body(), DeleteMainResponse.class);
                            responseDelete(response_root);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    vibrate();
                    Constant.showErrorToast(getResources().getString(R.string.something_went_wrong), getApplicationContext());
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                // Stop Progress
                hideLoading();
                isDelete = false;
                vibrate();
                Constant.showErrorToast(t.getMessage(), getApplicationContext());
            }
        });
    }

    /**
     * Delete Response
     */
    private void responseDelete(DeleteMainResponse response) {
        // A null anywhere along getData() throws inside the try and is only logged, so no toast
        // appears.
        try {
            // Shared by delete and pause/resume. On success this screen is started again, so the
            // list is fetched from page 0; the server's message is shown either way.
            if (response.getData().getStatus() != null && response.getData().getStatus().equalsIgnoreCase(getResources().getString(R.string.status_true))) {
                Constant.showSuccessToast(response.getData().getMessage(), getApplicationContext());
                openActivity(MySitesDisLikesActivity.this, MySitesDisLikesActivity.class, true, false);
            } else {
                vibrate();
                Constant.showErrorToast(response.getData().getMessage(), getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void deleteVideo(MySitesData mySitesData) {
        // Called from a row's delete button through the adapter; nothing is sent until the user
        // confirms.
        deletePopup(mySitesData);
    }

    /**
     * Delete Popup
     */
    private void deletePopup(MySitesData mySitesData) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
        alertDialogBuilder.setMessage("Do you want to delete this video from your list?");
        // The dialog can't be cancelled, so only Yes or No closes it.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();

                // Connectivity is checked when the user confirms, not when the row was tapped.
                if (isNetworkConnected()) {
                    deleteWS(mySitesData);
                } else {
                    vibrate();
                    Constant.showErrorToast(getResources().getString(R.string.internet_available), getApplicationContext());
                }
            }
        });

        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void resumePauseVideo(MySitesData mySitesData) {
        // Called from a row's pause/resume button through the adapter; the dialog decides whether
        // a request is sent.
        pauseResumePopup(mySitesData);
    }

    /**
     * Popup
     */
    private void pauseResumePopup(MySitesData mySitesData) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);

        // The message follows isPaused: "1" offers resume, and any other value, null included,
        // offers pause.
        if (mySitesData.getIsPaused() != null && mySitesData.getIsPaused().equalsIgnoreCase("1")) {
            alertDialogBuilder.setMessage("Do you want to resume this video from your list?");
        } else {
            alertDialogBuilder.setMessage("Do you want to pause this video from your list?");
        }
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();

                if (isNetworkConnected()) {
                    pauseResumeWS(mySitesData);
                } else {
                    vibrate();
                    Constant.showErrorToast(getResources().getString(R.string.internet_available), getApplicationContext());
                }
            }
        });

        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Pause Resume API Call
     */
    private void pauseResumeWS(MySitesData mySitesData) {
        // Same flag as delete.
        showLoading();
        isDelete = true;

        DeleteMainRequest request = new DeleteMainRequest();
        DeleteSubRequest subRequest = new DeleteSubRequest();
        ApiHelper apis = ApiClient.getClient().create(ApiHelper.class);
        try {
            subRequest.setUserId(mUserID);
            // Same request type as delete but with action type "pause"; the flag picks the
            // direction.
            subRequest.setActionType("pause");
            subRequest.setVideoId(mySitesData.getId());
            // The flag sent is the opposite of the row's current state: "0", or none (offered as
            // pause), sends "1", and any other value sends "0".
            if (mySitesData.getIsPaused() == null || mySitesData.getIsPaused().equalsIgnoreCase("0")){
                subRequest.setFlag("1");
            }else{
                subRequest.setFlag("0");
            }

            request.setApikey("YOUR_API_KEY");
            request.setAction("videoAction");
            request.setData(subRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the delete endpoint and passes a 200 reply to responseDelete, so success also
        // restarts this screen.
        apis.doServerDeleteApiCall(request).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                // Stop Progress
                hideLoading();
                isDelete = false;
                if (response.code() == 200) {
                    if (response.body() != null) {
                        Gson gson = new Gson();
                        try {
                            DeleteMainResponse response_root = gson.fromJson(response.body(), DeleteMainResponse.class);
                            responseDelete(response_root);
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
                // Stop Progress
                isDelete = false;
                hideLoading();
                vibrate();
                Constant.showErrorToast(t.getMessage(), getApplicationContext());
            }
        });
    }

    @Override
    public void editVideo(MySitesData mySitesData) {
        // Called from a row's edit button through the adapter; only a confirmed dialog opens the
        // editor.
        editPopup(mySitesData);
    }

    private void editPopup(MySitesData mySitesData) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
        alertDialogBuilder.setMessage("Do you want to edit this video from your list?");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();

                // Passes the row's type, id and current view status to EditSitesActivity. This
                // screen is not finished, so it stays beneath the editor.
                Intent intent = new Intent(getApplicationContext(), EditSitesActivity.class);
                intent.putExtra("TYPE", mySitesData.getType());
                intent.putExtra("VIDEO_ID", mySitesData.getId());
                // CURRENT_ACTIONS carries getCurrentViewStatus, the same value the adapter shows
                // as "Dislikes get".
                intent.putExtra("CURRENT_ACTIONS", mySitesData.getCurrentViewStatus());
                startActivity(intent);
            }
        });

        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
}
