/*
 * Shows the items stored for the user id in SharedData as a paged list, next to the balance stored
 * under BALANCE_LIKES, and lets each row be deleted, paused or resumed, or opened for editing.
 * onCreate calls mySitesWS, whose parsed reply goes through responseMySites into the adapter. A
 * scroll listener, added with the first non-empty page, raises mCurrentPage and calls mySitesWS
 * again for each further page. Row taps come back through the three callback methods, each of
 * which opens a confirmation dialog; delete and pause both post a videoAction request whose result
 * goes to responseDelete. The shared isDelete flag keeps the list request from showing its own
 * loader while a delete or pause call is running.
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
import retrofit2.Response;

/**
 * Serves as the adapter's delete, pause/resume and edit callback, so taps on any row come back to
 * the dialogs in this class.
 */
public class MySitesLikesActivity extends BaseActivity implements CallbackDelete, CallbackResumePause, CallbackEdit {

    /**
     * ButterKnife.bind in onCreate fills this field and the two below; they are null until then.
     */
    @BindView(R.id.myvideos_likes)
    RecyclerView myvideos_likes;
    @BindView(R.id.empty_likes)
    TextView empty_likes;
    @BindView(R.id.points)
    TextView points;
    /**
     * Created when the first non-empty page arrives and reused after that, so later pages are
     * appended to it rather than replacing it.
     */
    private MySitesLikesAdapter mySitesLikesAdapter;
    /**
     * Attached together with the adapter, so no further pages load until a first non-empty page
     * has arrived.
     */
    private EndlessRecyclerScrollListener endlessRecyclerScrollListener;
    /**
     * Read from SharedData in onCreate and sent as the userId of every request.
     */
    private String mUserID = "";
    /**
     * Holds only the page most recently returned by the server; the adapter keeps the accumulated
     * rows in its own list.
     */
    private List<MySitesData> mySitesDataList = new ArrayList<>();
    /**
     * True from the start of a delete or pause request until either of its callbacks runs; while
     * it is true, mySitesWS skips showLoading.
     */
    private boolean isDelete = false;
    /**
     * Zero-based page sent with the list request. Only the scroll listener increments it; after a
     * delete or pause the screen starts again from page 0.
     */
    private int mCurrentPage = 0;
    /**
     * Read once in onCreate and shown as stored; nothing in this class reloads it from the server.
     */
    private String mPoints = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_mysites_likes);

        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        mUserID = SharedData.getString(this, "USERID");

        Toolbar toolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);

        // requireNonNull turns a missing action bar into an exception, which is printed here and
        // leaves the title unset.
        try {
            Objects.requireNonNull(getSupportActionBar()).setTitle("My Sites Likes");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The balance shown is the value SharedData already holds, not one fetched by this screen.
        mPoints = SharedData.getString(this, "BALANCE_LIKES");
        points.setText(mPoints);
        // Without a connection no request is made, so the adapter and scroll listener are never
        // created and no rows appear until the screen is opened again.
        if (isNetworkConnected()) {
            mySitesWS();
        } else {
            vibrate();
            Constant.showErrorToast(getResources().getString(R.string.internet_available), this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes the screen with the same slideRightToLeft transition as
        // the back button.
        if (id == android.R.id.home) {
            finish();
            slideRightToLeft();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The slideRightToLeft transition is run after the default back handling, as in the
        // up-arrow path.
        super.onBackPressed();
        finish();
        slideRightToLeft();
    }

    /**
     * Requests page mCurrentPage of the list for the stored user and hands the parsed reply to
     * responseMySites. The loader is skipped while isDelete is set, and both callbacks hide it and
     * clear isDelete, so a list reply also ends that flag.
     */
    private void mySitesWS() {
        if (!isDelete) {
            showLoading();
        }
        MySitesMainRequest mySitesMainRequest = new MySitesMainRequest();
        MySitesSubRequest mySitesSubRequest = new MySitesSubRequest();
        ApiHelper apiHelper = ApiClient.getClient().create(ApiHelper.class);
        try {
            mySitesSubRequest.setUserId(mUserID);
            mySitesSubRequest.setType("3");
            mySitesSubRequest.setPage(String.valueOf(mCurrentPage));
            mySitesMainRequest.setApikey("YOUR_API_KEY");
            mySitesMainRequest.setAction("getMySites");
            mySitesMainRequest.setData(mySitesSubRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On Android, Retrofit delivers these callbacks on the main thread, so they can update
        // views directly.
        apiHelper.doServerMySitesApiCall(mySitesMainRequest).enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                // Only code 200 is parsed; any other code shows the HTTP reason phrase as an error
                // toast. A 200 with no body only hides the loader.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        Gson gson = new Gson();
                        // A parse failure is printed and the list stays as it was.
                        try {
                            MySitesMainResponse mySitesMainResponse = gson.fromJson(response.body(), MySitesMainResponse.class);
                            responseMySites(mySitesMainResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Constant.showErrorToast(response.message(), getApplicationContext());
                }
                // Runs after every response branch, so the loader is hidden whether or not the
                // body parsed.
                hideLoading();
                isDelete = false;
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                isDelete = false;
                hideLoading();
                Constant.showErrorToast(t.getMessage(), getApplicationContext());
            }
        });
    }

    /**
     * Puts one page into the list. Example: page 0 returns 10 rows, so the adapter is built with
     * those 10; page 1 returns 5, which are appended for 15 rows. An empty or non-true reply on
     * page 0 vibrates and shows the empty text; on a later page the same reply leaves the shown
     * rows alone.
     */
    private void responseMySites(MySitesMainResponse mySitesMainResponse) {
        try {
            // The status is compared case-insensitively with the status_true string; a null status
            // throws inside this try and is only printed, leaving the view unchanged.
            if (mySitesMainResponse.getData() != null && mySitesMainResponse.getStatus().equalsIgnoreCase(getResources().getString(R.string.status_true))) {

                // Clearing empties the previous page before the field is replaced; the adapter is
                // unaffected because addMoreVideos copied those rows into its own list.
                if (mySitesDataList != null && mySitesDataList.size() > 0) {
                    mySitesDataList.clear();
                }

                mySitesDataList = mySitesMainResponse.getData();

                if (mySitesDataList != null && mySitesDataList.size() > 0) {
                    empty_likes.setVisibility(View.GONE);
                    myvideos_likes.setVisibility(View.VISIBLE);

                    // Every setup step below, including the layout manager and scroll listener,
                    // runs only for the first non-empty page.
                    if (mySitesLikesAdapter == null) {
                        mySitesLikesAdapter = new MySitesLikesAdapter(MySitesLikesActivity.this);
                        mySitesLikesAdapter.addMoreVideos(mySitesDataList);
                        mySitesLikesAdapter.setDeleteCallback(this);
                        mySitesLikesAdapter.setResumePauseCallback(this);
                        mySitesLikesAdapter.setEditCallback(this);
                        myvideos_likes.setAdapter(mySitesLikesAdapter);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                        myvideos_likes.setLayoutManager(linearLayoutManager);
                        myvideos_likes.setItemAnimator(new DefaultItemAnimator());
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
                        myvideos_likes.addOnScrollListener(endlessRecyclerScrollListener);
                        endlessRecyclerScrollListener.setVISIBLE_THRESHOLD(10L);
                    } else {
                        mySitesLikesAdapter.addMoreVideos(mySitesDataList);
                    }
                    // Needed because addMoreVideos only changes the adapter's list and sends no
                    // change notice.
                    mySitesLikesAdapter.notifyDataSetChanged();
                } else {
                    if (mCurrentPage == 0) {
                        vibrate();
                        myvideos_likes.setVisibility(View.GONE);
                        empty_likes.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (mCurrentPage == 0) {
                    vibrate();
                    myvideos_likes.setVisibility(View.GONE);
                    empty_likes.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a videoAction delete for the item's id and sets isDelete until a callback runs. A
     * parsed reply goes to responseDelete, the same handler used by pause and resume.
     */
    private void deleteWS(MySitesData mySitesData) {
        showLoading();
        isDelete = true;
        DeleteMainRequest deleteMainRequest = new DeleteMainRequest();
        DeleteSubRequest deleteSubRequest = new DeleteSubRequest();
        ApiHelper apiHelper = ApiClient.getClient().create(ApiHelper.class);
        try {
            deleteSubRequest.setUserId(mUserID);
            deleteSubRequest.setActionType("delete");
            deleteSubRequest.setVideoId(mySitesData.getId());
            deleteSubRequest.setFlag("1");
            deleteMainRequest.setApikey("YOUR_API_KEY");
            deleteMainRequest.setAction("videoAction");
            deleteMainRequest.setData(deleteSubRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        apiHelper.doServerDeleteApiCall(deleteMainRequest).enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                // The loader is hidden before parsing. A successful result starts this screen
                // again, which shows the list as it now is.
                hideLoading();
                isDelete = false;
                // A non-200 reply shows the generic something_went_wrong text, while the list and
                // pause calls show the HTTP reason phrase.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        Gson gson = new Gson();
                        try {
                            DeleteMainResponse deleteMainResponse = gson.fromJson(response.body(), DeleteMainResponse.class);
                            responseDelete(deleteMainResponse);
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
                isDelete = false;
                hideLoading();
                vibrate();
                Constant.showErrorToast(t.getMessage(), getApplicationContext());
            }
        });
    }

    /**
     * Shared by delete and pause/resume. On success this screen is started again, so the new
     * instance fetches the list from page 0; on failure the server message is shown.
     */
    private void responseDelete(DeleteMainResponse deleteMain) {
        try {
            // A null data object throws here and is only printed, so no toast appears and the
            // screen is not restarted.
            if (deleteMain.getData().getStatus() != null && deleteMain.getData().getStatus().equalsIgnoreCase(getResources().getString(R.string.status_true))) {
                Constant.showSuccessToast(deleteMain.getData().getMessage(), getApplicationContext());
                openActivity(MySitesLikesActivity.this, MySitesLikesActivity.class, true, false);
            } else {
                vibrate();
                Constant.showErrorToast(deleteMain.getData().getMessage(), getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached from a row's delete button through the adapter; it only opens the confirmation
     * dialog.
     */
    @Override
    public void deleteVideo(MySitesData mySitesData) {
        deletePopup(mySitesData);
    }

    private void deletePopup(final MySitesData mySitesData) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MySitesLikesActivity.this);
        alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
        alertDialogBuilder.setMessage("Do you want to delete this video from your list?");
        // Not cancelable, so the dialog closes only through Yes or No.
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
        pauseResumePopup(mySitesData);
    }

    /**
     * Picks the wording from the item's isPaused value: exactly 1, ignoring case, offers resume,
     * and anything else, null included, offers pause. Example: isPaused 1 asks to resume, and
     * pauseResumeWS then sends flag 0.
     */
    private void pauseResumePopup(final MySitesData mySitesData) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MySitesLikesActivity.this);
        alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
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
     * Sends a "pause" videoAction. The flag is the opposite of the item's current state: "0", or
     * none (offered as pause), becomes "1", and any other value becomes "0".
     */
    private void pauseResumeWS(MySitesData mySitesData) {
        showLoading();
        isDelete = true;
        DeleteMainRequest deleteMainRequest = new DeleteMainRequest();
        DeleteSubRequest deleteSubRequest = new DeleteSubRequest();
        ApiHelper apiHelper = ApiClient.getClient().create(ApiHelper.class);
        try {
            deleteSubRequest.setUserId(mUserID);
            deleteSubRequest.setActionType("pause");
            deleteSubRequest.setVideoId(mySitesData.getId());
            if (mySitesData.getIsPaused() == null || mySitesData.getIsPaused().equalsIgnoreCase("0")) {
                deleteSubRequest.setFlag("1");
            } else {
                deleteSubRequest.setFlag("0");
            }
            deleteMainRequest.setApikey("YOUR_API_KEY");
            deleteMainRequest.setAction("videoAction");
            deleteMainRequest.setData(deleteSubRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        apiHelper.doServerDeleteApiCall(deleteMainRequest).enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                hideLoading();
                isDelete = false;
                // Handled like the delete reply, so a successful pause or resume also restarts the
                // screen through responseDelete.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        Gson gson = new Gson();
                        try {
                            DeleteMainResponse deleteMainResponse = gson.fromJson(response.body(), DeleteMainResponse.class);
                            responseDelete(deleteMainResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    vibrate();
                    // Unlike the delete call, a non-200 reply here shows the HTTP reason phrase.
                    Constant.showErrorToast(response.message(), getApplicationContext());
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                isDelete = false;
                hideLoading();
                vibrate();
                Constant.showErrorToast(t.getMessage(), getApplicationContext());
            }
        });
    }

    @Override
    public void editVideo(MySitesData mySitesData) {
        editPopup(mySitesData);
    }

    private void editPopup(final MySitesData mySitesData) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MySitesLikesActivity.this);
        alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
        alertDialogBuilder.setMessage("Do you want to edit this video from your list?");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // Starts the edit screen with the item's type, id and current view status as
                // extras; this screen is not finished, so it stays beneath the edit screen.
                Intent intent = new Intent(getApplicationContext(), EditSitesActivity.class);
                intent.putExtra("TYPE", mySitesData.getType());
                intent.putExtra("VIDEO_ID", mySitesData.getId());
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
