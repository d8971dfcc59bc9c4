package com.renvilin.net;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.renvilin.net.addsites.AddSitesMainActivity;
import com.renvilin.net.base.BaseActivity;
import com.renvilin.net.dailybonus.DailyBonusActivity;
import com.renvilin.net.earnsites.EarnSitesMainActivity;
import com.renvilin.net.leaderboard.LeaderboardActivity;
import com.renvilin.net.login.LoginActivity;
import com.renvilin.net.model.contact.ContactMainRequest;
import com.renvilin.net.model.contact.ContactMainResponse;
import com.renvilin.net.model.contact.ContactSubRequest;
import com.renvilin.net.model.logout.LogoutMainRequest;
import com.renvilin.net.model.logout.LogoutMainResponse;
import com.renvilin.net.model.logout.LogoutSubRequest;
import com.renvilin.net.model.userdetails.UserDetailsData;
import com.renvilin.net.model.userdetails.UserDetailsMainRequest;
import com.renvilin.net.model.userdetails.UserDetailsMainResponse;
import com.renvilin.net.model.userdetails.UserDetailsSubRequest;
import com.renvilin.net.mysites.MySitesMainActivity;
import com.renvilin.net.retrofit.ApiClient;
import com.renvilin.net.retrofit.ApiHelper;
import com.renvilin.net.utils.Constant;
import com.renvilin.net.utils.SharedData;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity {

    private String mUserID = "";

    @BindView(R.id.balance_views)
    TextView balance_views;
    @BindView(R.id.balance_subs)
    TextView balance_subs;
    @BindView(R.id.balance_likes)
    TextView balance_likes;
    @BindView(R.id.earn_sites)
    LinearLayout earn_sites;
    @BindView(R.id.add_sites)
    LinearLayout add_sites;
    @BindView(R.id.my_sites)
    LinearLayout my_sites;
    @BindView(R.id.leader_board)
    LinearLayout leader_board;
    @BindView(R.id.daily_bonus)
    LinearLayout daily_bonus;
    @BindView(R.id.contact_us)
    LinearLayout contact_us;
    @BindView(R.id.log_out)
    LinearLayout log_out;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);

        try {
            Objects.requireNonNull(getSupportActionBar()).setTitle(getResources().getString(R.string.app_name));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUserID = SharedData.getString(this, "USERID");
        showBalances();

        if (isNetworkConnected()) {
            userDetailsWS();
        } else {
            vibrate();
            Constant.showErrorToast(getResources().getString(R.string.internet_available), this);
        }
    }

    //Shows the stored balances..
    private void showBalances() {
        balance_views.setText(SharedData.getString(this, "BALANCE_VIEWS"));
        balance_subs.setText(SharedData.getString(this, "BALANCE_SUBS"));
        balance_likes.setText(SharedData.getString(this, "BALANCE_LIKES"));
    }

    //********************* START BUTTON CLICK EVENTS..*********************//

    //Earn Sites..
    @OnClick(R.id.earn_sites)
    public void earn_sites() {
        openActivity(this, EarnSitesMainActivity.class, false, false);
        slideLeftToRight();
    }

    //Add Sites..
    @OnClick(R.id.add_sites)
    public void add_sites() {
        openActivity(this, AddSitesMainActivity.class, false, false);
        slideLeftToRight();
    }

    //My Sites..
    @OnClick(R.id.my_sites)
    public void my_sites() {
        openActivity(this, MySitesMainActivity.class, false, false);
        slideLeftToRight();
    }

    //Leaderboard..
    @OnClick(R.id.leader_board)
    public void leader_board() {
        openActivity(this, LeaderboardActivity.class, false, false);
        slideLeftToRight();
    }

    //Daily Bonus..
    @OnClick(R.id.daily_bonus)
    public void daily_bonus() {
        openActivity(this, DailyBonusActivity.class, false, false);
        slideLeftToRight();
    }

    //Contact Us..
    @OnClick(R.id.contact_us)
    public void contact_us() {
        contactUsPopup();
    }

    //Log out..
    @OnClick(R.id.log_out)
    public void log_out() {
        if (isNetworkConnected()) {
            logoutWS();
        } else {
            vibrate();
            Constant.showErrorToast(getResources().getString(R.string.internet_available), this);
        }
    }

    //Contact Us Popup, stays open while the message is empty..
    private void contactUsPopup() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_contact_us, null);
        final AppCompatEditText contact_message = dialogView.findViewById(R.id.contact_message);

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getResources().getString(R.string.home_contact_us));
        alert.setView(dialogView);
        alert.setPositiveButton(getResources().getString(R.string.home_send), null);
        alert.setNegativeButton(getResources().getString(R.string.home_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        dialog.cancel();
                    }
                });

        final AlertDialog alertDialog = alert.create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = contact_message.getText().toString().trim();
                if (message.equalsIgnoreCase("")) {
                    vibrate();
                    Constant.showErrorToast("Enter message", MainActivity.this);
                } else if (isNetworkConnected()) {
                    hideKeyboard();
                    alertDialog.dismiss();
                    contactWS(message);
                } else {
                    vibrate();
                    Constant.showErrorToast(getResources().getString(R.string.internet_available), MainActivity.this);
                }
            }
        });
    }

    /*
     * WebService Call for User Details
     */
    private void userDetailsWS() {
        UserDetailsMainRequest request = new UserDetailsMainRequest();
        UserDetailsSubRequest subRequest = new UserDetailsSubRequest();
        ApiHelper apiRequest = ApiClient.getClient().create(ApiHelper.class);
        try {
            subRequest.setUserId(mUserID);
            request.setApikey("YOUR_API_KEY");
            request.setAction("getUserDetails");
            request.setData(subRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        apiRequest.doServerUserDetailsApiCall(request).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        Gson gson = new Gson();
                        try {
                            UserDetailsMainResponse userDetailsMainResponse = gson.fromJson(response.body(), UserDetailsMainResponse.class);
                            responseUserDetails(userDetailsMainResponse);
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
                vibrate();
                Constant.showErrorToast(t.getMessage(), getApplicationContext());
            }
        });
    }

    private void responseUserDetails(UserDetailsMainResponse response) {
        try {
            String status = response.getData().getStatus();
            if (status != null && status.equalsIgnoreCase(getResources().getString(R.string.status_true))) {
                UserDetailsData user = response.getData().getData();
                SharedData.saveString(this, "BALANCE_VIEWS", user.getBalanceViews());
                SharedData.saveString(this, "BALANCE_SUBS", user.getBalanceSubs());
                SharedData.saveString(this, "BALANCE_LIKES", user.getBalanceLikes());
                showBalances();
            } else {
                vibrate();
                Constant.showErrorToast(response.getData().getMessage(), getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * WebService Call for Contact Us
     */
    private void contactWS(String message) {
        showLoading();

        ContactMainRequest request = new ContactMainRequest();
        ContactSubRequest subRequest = new ContactSubRequest();
        ApiHelper apiRequest = ApiClient.getClient().create(ApiHelper.class);
        try {
            subRequest.setUserId(mUserID);
            subRequest.setMessage(message);
            request.setApikey("YOUR_API_KEY");
            request.setAction("contactUs");
            request.setData(subRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        apiRequest.doServerContactApiCall(request).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        Gson gson = new Gson();
                        try {
                            ContactMainResponse contactMainResponse = gson.fromJson(response.body(), ContactMainResponse.class);
                            responseContact(contactMainResponse);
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

    private void responseContact(ContactMainResponse response) {
        try {
            String status = response.getData().getStatus();
            if (status != null && status.equalsIgnoreCase(getResources().getString(R.string.status_true))) {
                Constant.showSuccessToast(response.getData().getMessage(), getApplicationContext());
            } else {
                vibrate();
                Constant.showErrorToast(response.getData().getMessage(), getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * WebService Call for Logout
     */
    private void logoutWS() {
        showLoading();

        LogoutMainRequest request = new LogoutMainRequest();
        LogoutSubRequest subRequest = new LogoutSubRequest();
        ApiHelper apiRequest = ApiClient.getClient().create(ApiHelper.class);
        try {
            subRequest.setUserId(mUserID);
            request.setApikey("YOUR_API_KEY");
            request.setAction("logout");
            request.setData(subRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        apiRequest.doServerLogoutApiCall(request).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                hideLoading();
                if (response.code() == 200) {
                    if (response.body() != null) {
                        Gson gson = new Gson();
                        try {
                            LogoutMainResponse logoutMainResponse = gson.fromJson(response.body(), LogoutMainResponse.class);
                            responseLogout(logoutMainResponse);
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

    //The stored user is cleared on any reply, so an id the server no longer knows can still log out..
    private void responseLogout(LogoutMainResponse response) {
        try {
            String status = response.getData().getStatus();
            if (status == null || !status.equalsIgnoreCase(getResources().getString(R.string.status_true))) {
                vibrate();
                Constant.showErrorToast(response.getData().getMessage(), getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedData.saveString(this, "USERID", "");
        SharedData.saveString(this, "SOCIAL_ID", "");
        SharedData.saveString(this, "BALANCE_VIEWS", "");
        SharedData.saveString(this, "BALANCE_SUBS", "");
        SharedData.saveString(this, "BALANCE_LIKES", "");
        openActivity(this, LoginActivity.class, false, true);
    }
}
