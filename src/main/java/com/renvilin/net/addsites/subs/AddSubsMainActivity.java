/*
 * Takes a YouTube channel link typed by the user, checks its form, pulls out the channel id and
 * asks the YouTube Data API whether that channel exists, then opens AddDailyLimitActivity with the
 * channel's id, title and medium thumbnail. submit_rl runs the checks in order: empty text, URL
 * shape, non-empty id, network. Only then does it call checkChannelExists, whose asynchronous
 * callback hands the parsed reply to responseChannelExists. mChannelID is set before the request
 * and read again in that callback, so it links the two steps. The subscription balance saved under
 * BALANCE_SUBS is shown once, when the screen is created.
 */
package com.renvilin.net.addsites.subs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.renvilin.net.R;
import com.renvilin.net.addsites.AddDailyLimitActivity;
import com.renvilin.net.base.BaseActivity;
import com.renvilin.net.model.channelexists.ChannelExistsMainResponse;
import com.renvilin.net.model.channelexists.Item;
import com.renvilin.net.retrofit.ApiClient;
import com.renvilin.net.retrofit.ApiHelper;
import com.renvilin.net.utils.Constant;
import com.renvilin.net.utils.SharedData;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class AddSubsMainActivity extends BaseActivity {

    @BindView(R.id.add_link)
    AppCompatEditText add_link;
    @BindView(R.id.submit_rl)
    RelativeLayout submit_rl;
    @BindView(R.id.points)
    TextView points;

    private String mPoints = "";
    /**
     * Set in submit_rl just before the request and read in responseChannelExists; it stays empty
     * until a link passes every check.
     */
    private String mChannelID = "";
    private String mChannelPic = "";
    private String mChannelTitle = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_subs_main);
        // Pans the window instead of resizing the layout when the keyboard opens, so the focused
        // link field stays in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Must follow setContentView: the binding looks the views up in the layout just inflated,
        // and points is used a few lines further down.
        ButterKnife.bind(this);
        setSupportActionBar(findViewById(R.id.toolbar_default));
        // getSupportActionBar can return null; requireNonNull turns that into an exception caught
        // here, so the screen still opens, only without the title and up arrow.
        try {
            Objects.requireNonNull(getSupportActionBar()).setTitle(getResources().getString(R.string.add_subs_title));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        mPoints = SharedData.getString(this, "BALANCE_SUBS");
        points.setText(mPoints);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                // The transition is set right after finish so it applies to this screen closing.
                slideRightToLeft();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        // Returning true marks the home item as handled; every other item goes to the superclass.
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
        slideRightToLeft();
    }

    @OnClick(R.id.submit_rl)
    public void submit_rl() {
        String link = add_link.getText().toString().trim();
        // On the trimmed text this is just an empty check, so a link made only of spaces counts as
        // empty.
        if (link.equalsIgnoreCase("")) {
            vibrate();
            Constant.showErrorToast(getResources().getString(R.string.enter_channel_link), AddSubsMainActivity.this);
        } else if (!checkURL(link) || extractChannelId(link).equalsIgnoreCase("")) {
            vibrate();
            Constant.showErrorToast("Entered URL is incorrect!", AddSubsMainActivity.this);
        } else {
            if (isNetworkConnected()) {
                mChannelID = extractChannelId(link);
                checkChannelExists(mChannelID);
            } else {
                vibrate();
                Constant.showErrorToast(getResources().getString(R.string.internet_available), AddSubsMainActivity.this);
            }
        }
    }

    private boolean checkURL(String s) {
        return s.startsWith("https://www.youtube.com/channel/") || s.startsWith("http://www.youtube.com/channel/") ||
                s.startsWith("https://m.youtube.com/channel/") || s.startsWith("http://m.youtube.com/channel/");
    }

    // The path segment after /channel/, the id EarnSubsMainActivity opens as youtube.com/channel/<id>
    private String extractChannelId(String s) {
        String id = s.substring(s.indexOf("/channel/") + "/channel/".length());
        // Each cut keeps the text before the first match and only shortens it, so the id ends at
        // whichever of /, ? or # comes first.
        for (String end : new String[]{"/", "?", "#"}) {
            if (id.contains(end)) {
                id = id.substring(0, id.indexOf(end));
            }
        }
        return id.trim();
    }

    private void checkChannelExists(String channelId) {
        try {
            showLoading();
            // Asks the YouTube Data API channels endpoint for the id, snippet and statistics parts
            // of this one channel, with the id placed in the query as extracted.
            String apiURL = "https://www.googleapis.com/youtube/v3/channels?part=id,snippet,statistics&id=" + channelId + "&key=" + Constant.YT_API_KEY;
            ApiClient.getClient().create(ApiHelper.class).checkChannelExistsApiCall(apiURL)
                    .enqueue(new retrofit2.Callback<JsonElement>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                            // Only 200 is parsed; any other code shows the HTTP status message. A
                            // body Gson can't map is logged, with no toast.
                            if (response.code() == 200) {
                                Gson mGson = new Gson();
                                try {
                                    ChannelExistsMainResponse channelExistsMainResponse = mGson.fromJson(response.body(), ChannelExistsMainResponse.class);
                                    responseChannelExists(channelExistsMainResponse);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                vibrate();
                                Constant.showErrorToast(response.message(), getApplicationContext());
                            }
                            // Closes the dialog after either branch; on success the next screen
                            // has already been started by then.
                            hideLoading();
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                            // Runs when no HTTP reply arrives at all, for example with no
                            // connection, so the dialog must be closed here as well.
                            hideLoading();
                            vibrate();
                            Constant.showErrorToast(t.getMessage(), getApplicationContext());
                        }
                    });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void responseChannelExists(ChannelExistsMainResponse response) {
        try {
            // The API returns an empty items list for an id it doesn't know or won't show, which
            // ends in the error toast below.
            if (response.getItems() != null && response.getItems().size() > 0) {
                Item item = response.getItems().get(0);
                // Any null along this chain throws, is caught below and only logged, so the user
                // stays on this screen with no message.
                mChannelPic = item.getSnippet().getThumbnails().getMedium().getUrl();
                mChannelTitle = item.getSnippet().getTitle();

                Intent addDailyLimitActivity = new Intent(getApplicationContext(), AddDailyLimitActivity.class);
                // The channel id travels under VIDEO_ID and its title under VIDEO_TITLE;
                // AddViewsMainActivity sends the same keys with TYPE views.
                addDailyLimitActivity.putExtra("TYPE", "sub");
                addDailyLimitActivity.putExtra("VIDEO_ID", mChannelID);
                addDailyLimitActivity.putExtra("THUMBNAIL", mChannelPic);
                addDailyLimitActivity.putExtra("VIDEO_TITLE", mChannelTitle);
                startActivity(addDailyLimitActivity);
                slideLeftToRight();
            } else {
                vibrate();
                Constant.showErrorToast("Channel not exists or not public", getApplicationContext());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
