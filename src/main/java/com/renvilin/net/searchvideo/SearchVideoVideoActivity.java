/*
 * Runs a paged video search and lets the user pick a result. A search from the keyboard's search
 * key or the button checks the text and the network, drops the current adapter and resets the page
 * token. callSearchAPI then enqueues a Retrofit request, and Gson parses the JSON into a
 * SearchVideoMainResponse. searchVideoResponse builds a fresh adapter and endless-scroll listener
 * for the first page of a query and appends later pages, with nextPageToken carried between calls
 * as shared state. A tapped row comes back through setClick, which opens AddDailyLimitActivity
 * with the video's id, thumbnail and title.
 */
package com.renvilin.net.searchvideo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.renvilin.net.R;
import com.renvilin.net.addsites.AddDailyLimitActivity;
import com.renvilin.net.addsites.AddSitesMainActivity;
import com.renvilin.net.base.BaseActivity;
import com.renvilin.net.callbacks.CallbackSearchVideoClick;
import com.renvilin.net.model.searchvideo.Item;
import com.renvilin.net.model.searchvideo.SearchVideoMainResponse;
import com.renvilin.net.retrofit.ApiClient;
import com.renvilin.net.retrofit.ApiHelper;
import com.renvilin.net.utils.Constant;
import com.renvilin.net.utils.EndlessRecyclerScrollListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchVideoVideoActivity extends BaseActivity implements CallbackSearchVideoClick {
    private static final String TAG = SearchVideoVideoActivity.class.getSimpleName();
    @BindView(R.id.video_list)
    RecyclerView video_list;
    @BindView(R.id.yt_video_edt)
    AppCompatEditText yt_video_edt;
    @BindView(R.id.yt_video_btn)
    Button yt_video_btn;
    /**
     * Replaced on the first page of each new query, so the list keeps a single listener asking for
     * more.
     */
    private EndlessRecyclerScrollListener endlessRecyclerScrollListener;
    /**
     * Holds only the latest page returned by the API; the adapter keeps its own accumulated copy
     * of all pages.
     */
    private List<Item> itemList = new ArrayList<>();
    private SearchVideoAdapter searchVideoAdapter;
    private String socialToken = "", socialId = "", mUserId = "";
    /**
     * The trimmed text of the last search, reused by every load-more request.
     */
    private String mQuery = "";
    private int totalresults = 0;
    /**
     * Page size sent with each request.
     */
    private int maxResults = 10;
    /**
     * Empty requests the first page; after each non-empty response it holds that response's token,
     * which is null once a page arrives without one.
     */
    private String nextPageToken = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_video);
        ButterKnife.bind(this);
        // The keyboard's search action runs the same search as the button; other actions return
        // false so the view handles them as usual.
        yt_video_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    callSearch();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Serves both a new search and each further page; which page comes back depends on
     * nextPageToken at the time of the call, so callers must set it first.
     */
    private void callSearchAPI(String query) {
        showLoading();
        ApiHelper retroFitInterface = ApiClient.getClient().create(ApiHelper.class);
        Call<JsonElement> call = retroFitInterface.getSearchResult("Snippet", query, Constant.YT_API_KEY, nextPageToken, maxResults);
        // Enqueue the call
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                // Only status 200 with a body is parsed; a body Gson cannot map is printed and
                // dropped, leaving the list as it was.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        Gson gson = new Gson();
                        try {
                            SearchVideoMainResponse searchVideoResponse = gson.fromJson(response.body(), SearchVideoMainResponse.class);
                            searchVideoResponse(searchVideoResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Any other status shows the HTTP reason phrase from the response.
                    vibrate();
                    Constant.showErrorToast(response.message(), getApplicationContext());
                }
                // Reached on every onResponse path, so the loader is hidden whether or not parsing
                // worked.
                hideLoading();
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                // Network and conversion failures end here, showing the throwable's message.
                vibrate();
                Constant.showErrorToast(t.getMessage(), getApplicationContext());
                t.printStackTrace();
                hideLoading();
            }
        });
    }

    private void searchVideoResponse(SearchVideoMainResponse response) {
        try {
            // A missing or empty item list, on a later page as well, leaves the adapter untouched
            // and shows the no-videos toast.
            if (response.getItems() != null && response.getItems().size() > 0) {
                nextPageToken = response.getNextPageToken();
                // Clearing the previous page does not touch the rows, because addMoreVideos copied
                // its elements into the adapter's list.
                if (itemList.size() > 0) {
                    itemList.clear();
                }
                itemList = response.getItems();
                // A null adapter marks the first page of a new query, since callSearch nulls it;
                // setting the new adapter replaces the old query's rows on screen.
                if (searchVideoAdapter == null) {
                    searchVideoAdapter = new SearchVideoAdapter(SearchVideoVideoActivity.this);
                    searchVideoAdapter.addMoreVideos(itemList);
                    searchVideoAdapter.setCallback(this);
                    video_list.setAdapter(searchVideoAdapter);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SearchVideoVideoActivity.this);
                    video_list.setLayoutManager(linearLayoutManager);
                    video_list.setItemAnimator(new DefaultItemAnimator());

                    // Removing before adding keeps one listener, so an earlier query's listener
                    // cannot trigger extra page loads.
                    video_list.removeOnScrollListener(endlessRecyclerScrollListener); // the last query's
                    endlessRecyclerScrollListener = new EndlessRecyclerScrollListener(linearLayoutManager) {
                        @Override
                        public void onLoadMore(int current_page) {
                            if (nextPageToken == null) return; // the last page came without a nextPageToken
                            // Each load uses mQuery and the stored nextPageToken, so it continues
                            // from the last page that arrived.
                            if (isNetworkConnected()) {
                                callSearchAPI(mQuery);
                            } else {
                                vibrate();
                                Constant.showErrorToast(getResources().getString(R.string.internet_available), SearchVideoVideoActivity.this);
                            }
                        }
                    };
                    video_list.addOnScrollListener(endlessRecyclerScrollListener);
                    endlessRecyclerScrollListener.setVISIBLE_THRESHOLD(5);
                } else {
                    // Later pages go after the rows already shown; after two loads of 10, for
                    // example, the adapter holds 20 items.
                    searchVideoAdapter.addMoreVideos(itemList);
                }
                // Needed on both branches because addMoreVideos does not notify.
                searchVideoAdapter.notifyDataSetChanged();
            } else {
                vibrate();
                Constant.showErrorToast(getResources().getString(R.string.no_videos_found), SearchVideoVideoActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.yt_video_btn)
    public void yt_video_btn() {
        callSearch();
    }

    private void callSearch() {
        // For example, "  cats " becomes "cats"; whitespace-only input trims to empty and gets the
        // enter-text toast instead of a request.
        mQuery = yt_video_edt.getText().toString().trim();
        if (!mQuery.equalsIgnoreCase("")) {
            hideKeyboard();
            if (isNetworkConnected()) {
                // Dropping the adapter makes the next successful response build a fresh one, so
                // the new query's results are not appended to the old ones.
                if (searchVideoAdapter != null) {
                    searchVideoAdapter = null;
                }
                // A new query starts from the first page
                nextPageToken = "";
                callSearchAPI(mQuery);
            } else {
                vibrate();
                Constant.showErrorToast(getResources().getString(R.string.internet_available), SearchVideoVideoActivity.this);
            }
        } else {
            vibrate();
            Constant.showErrorToast(getResources().getString(R.string.enter_search_text), SearchVideoVideoActivity.this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        slideRightToLeft();
    }

    /**
     * The type comes from the static flags of AddSitesMainActivity: isFromLike wins over
     * isFromDisLike, and with neither set it is "views". The extras carry the video id, the medium
     * thumbnail URL and the title.
     */
    @Override
    public void setClick(Item item) {
        Intent intent = new Intent(getApplicationContext(), AddDailyLimitActivity.class);
        if (AddSitesMainActivity.isFromLike) {
            intent.putExtra("TYPE", "like");
        } else if (AddSitesMainActivity.isFromDisLike) {
            intent.putExtra("TYPE", "dislike");
        } else {
            intent.putExtra("TYPE", "views");
        }
        intent.putExtra("VIDEO_ID", item.getId().getVideoId());
        intent.putExtra("THUMBNAIL", item.getSnippet().getThumbnails().getMedium().getUrl());
        intent.putExtra("VIDEO_TITLE", item.getSnippet().getTitle());
        startActivity(intent);
        slideLeftToRight();
    }

    private void openVideo(final Item item) {
        new MaterialDialog.Builder(this)
                .title(R.string.app_name)
                .content(R.string.like_dislike_content)
                .positiveText(R.string.like)
                .positiveColor(ContextCompat.getColor(this, R.color.green))
                .negativeColor(ContextCompat.getColor(this, R.color.blue))
                .neutralColor(ContextCompat.getColor(this, R.color.red_dark))
                .iconRes(R.mipmap.ic_launcher)
                .negativeText(R.string.dislike)
                .cancelable(false)
                .neutralText(R.string.more_info)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.cancel();
                        Intent intent = new Intent(getApplicationContext(), AddDailyLimitActivity.class);
                        intent.putExtra("TYPE", "like");
                        intent.putExtra("VIDEO_ID", item.getId().getVideoId());
                        intent.putExtra("THUMBNAIL", item.getSnippet().getThumbnails().getMedium().getUrl());
                        intent.putExtra("VIDEO_TITLE", item.getSnippet().getTitle());
                        startActivity(intent);
                        slideLeftToRight();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.cancel();
                        Intent intent = new Intent(getApplicationContext(), AddDailyLimitActivity.class);
                        intent.putExtra("TYPE", "dislike");
                        intent.putExtra("VIDEO_ID", item.getId().getVideoId());
                        intent.putExtra("THUMBNAIL", item.getSnippet().getThumbnails().getMedium().getUrl());
                        intent.putExtra("VIDEO_TITLE", item.getSnippet().getTitle());
                        startActivity(intent);
                        slideLeftToRight();
                    }
                })
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.cancel();
                    }
                }).show();
    }
}
