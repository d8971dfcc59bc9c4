/*
 * Drives the login screen: when online it first asks the backend for the latest app version and
 * compares it, part by part as numbers, with the installed version name. A newer version shows a
 * popup that cannot be dismissed except by OK; any other result, including a failed or unreadable
 * check, goes straight to continueStart. continueStart opens MainActivity when a USERID is already
 * stored, otherwise it shows the login form. The login button checks that name and email are
 * filled in, sends them to the backend, and on a true status stores the user's id and balances in
 * SharedData before opening MainActivity.
 */
package com.renvilin.net.login;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.renvilin.net.MainActivity;
import com.renvilin.net.R;
import com.renvilin.net.base.BaseActivity;
import com.renvilin.net.model.checkversion.CheckVersionMainRequest;
import com.renvilin.net.model.checkversion.CheckVersionMainResponse;
import com.renvilin.net.model.checkversion.CheckVersionSubRequest;
import com.renvilin.net.model.login.LoginMainRequest;
import com.renvilin.net.model.login.LoginMainResponse;
import com.renvilin.net.model.login.LoginSubRequest;
import com.renvilin.net.model.userdetails.UserDetailsData;
import com.renvilin.net.retrofit.ApiClient;
import com.renvilin.net.retrofit.ApiHelper;
import com.renvilin.net.utils.Constant;
import com.renvilin.net.utils.SharedData;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    /**
     * Filled in by ButterKnife.bind in onCreate, so these views are null until then.
     */
    @BindView(R.id.login_form)
    LinearLayout login_form;
    @BindView(R.id.name_et)
    AppCompatEditText name_et;
    @BindView(R.id.email_et)
    AppCompatEditText email_et;
    @BindView(R.id.login_btn)
    Button login_btn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView, because the bound views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);

        // requireNonNull throws when there is no action bar; catching it means only the title is
        // skipped.
        try {
            Objects.requireNonNull(getSupportActionBar()).setTitle("Login");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Offline, the version check is skipped and the start goes on, so a user already stored
        // still reaches MainActivity.
        if (isNetworkConnected()) {
            checkVersionWS();
        } else {
            vibrate();
            Constant.showErrorToast(getResources().getString(R.string.internet_available), this);
            continueStart();
        }
    }

    //Opens home for a stored user, else shows the login form..
    private void continueStart() {
        // Any non-empty stored USERID counts as logged in; an empty one shows the form.
        if (!SharedData.getString(this, "USERID").equalsIgnoreCase("")) {
            // finish removes this screen, so Back from MainActivity does not return to the login
            // form.
            openActivity(this, MainActivity.class, false, false);
            slideLeftToRight();
            finish();
        } else {
            login_form.setVisibility(View.VISIBLE);
        }
    }

    //********************* START BUTTON CLICK EVENTS..*********************//

    @OnClick(R.id.login_btn)
    public void login_btn() {
        // Values are trimmed, so input of only spaces counts as empty; the email is only checked
        // for being non-empty.
        String name = name_et.getText().toString().trim();
        String email = email_et.getText().toString().trim();
        if (name.equalsIgnoreCase("")) {
            vibrate();
            Constant.showErrorToast("Enter name", this);
        } else if (email.equalsIgnoreCase("")) {
            vibrate();
            Constant.showErrorToast("Enter email", this);
        } else {
            hideKeyboard();
            if (isNetworkConnected()) {
                loginWS(name, email);
            } else {
                vibrate();
                Constant.showErrorToast(getResources().getString(R.string.internet_available), this);
            }
        }
    }

    /*
     * WebService Call for Check Version
     */
    private void checkVersionWS() {
        // The loader is hidden again in both onResponse and onFailure.
        showLoading();

        CheckVersionMainRequest request = new CheckVersionMainRequest();
        ApiHelper apiRequest = ApiClient.getClient().create(ApiHelper.class);
        try {
            request.setApikey("YOUR_API_KEY");
            request.setAction("checkVersion");
            request.setData(new CheckVersionSubRequest());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Retrofit runs the call in the background and delivers these callbacks on the main
        // thread, so the UI can be touched here.
        apiRequest.doServerCheckVersionApiCall(request).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                hideLoading();
                String latestVersion = null;
                // A non-200 code, an empty body or a parse error all leave latestVersion null,
                // which falls through to continueStart, so a failed check never blocks login.
                if (response.code() == 200 && response.body() != null) {
                    Gson gson = new Gson();
                    try {
                        CheckVersionMainResponse checkVersionMainResponse = gson.fromJson(response.body(), CheckVersionMainResponse.class);
                        latestVersion = checkVersionMainResponse.getData().getData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // For example, a latest "1.10" against an installed "1.9" compares 10 with 9 in
                // the second part and shows the popup.
                if (latestVersion != null && isNewerVersion(latestVersion, getAppVersionName())) {
                    newVersionPopup();
                } else {
                    continueStart();
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                // A network failure is treated the same as no update.
                hideLoading();
                continueStart();
            }
        });
    }

    private String getAppVersionName() {
        String versionName = null;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Without a version name the app is compared as "1.0".
        return versionName != null ? versionName : "1.0";
    }

    //Compares dotted version names part by part as numbers, e.g. "1.10" is newer than "1.9"..
    private boolean isNewerVersion(String latest, String current) {
        // The dot is escaped because split takes a regex. Tracing "2.0.1" against "2.0": parts
        // 2=2, 0=0, then 1 against a missing part taken as 0, so it is newer.
        String[] latestParts = latest.trim().split("\\.");
        String[] currentParts = current.trim().split("\\.");
        for (int i = 0; i < Math.max(latestParts.length, currentParts.length); i++) {
            long latestPart = i < latestParts.length ? versionPart(latestParts[i]) : 0;
            long currentPart = i < currentParts.length ? versionPart(currentParts[i]) : 0;
            if (latestPart != currentPart) {
                return latestPart > currentPart;
            }
        }
        // Equal versions, such as "1.0" and "1", return false, so no popup.
        return false;
    }

    //The leading digits of a version part, 0 when there are none..
    private long versionPart(String part) {
        // Keeps only the leading digits: "3-beta" gives 3 and "beta" gives "" and so 0; too many
        // digits for a long also give 0.
        String digits = part.trim().replaceAll("^(\\d*).*$", "$1");
        try {
            return digits.equalsIgnoreCase("") ? 0 : Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    //New version Popup, the start goes on after OK..
    private void newVersionPopup() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getResources().getString(R.string.app_name));
        alert.setIcon(R.mipmap.ic_launcher);
        alert.setMessage(getResources().getString(R.string.login_new_version_available));
        // Not cancelable, so OK is the only way out, and OK continues the start, so the popup
        // warns but does not block.
        alert.setCancelable(false);
        alert.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        dialog.cancel();
                        continueStart();
                    }
                });

        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    /*
     * WebService Call for Login
     */
    private void loginWS(final String name, final String email) {
        showLoading();

        LoginMainRequest request = new LoginMainRequest();
        LoginSubRequest subRequest = new LoginSubRequest();
        ApiHelper apiRequest = ApiClient.getClient().create(ApiHelper.class);
        try {
            subRequest.setName(name);
            subRequest.setEmail(email);
            request.setApikey("YOUR_API_KEY");
            request.setAction("login");
            request.setData(subRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        apiRequest.doServerLoginApiCall(request).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                // The loader is hidden only after the response is handled; a 200 with an empty
                // body or unparsable JSON just hides it with no message.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        Gson gson = new Gson();
                        try {
                            LoginMainResponse loginMainResponse = gson.fromJson(response.body(), LoginMainResponse.class);
                            responseLogin(loginMainResponse, email);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    vibrate();
                    // On a non-200 code the toast shows the HTTP reason text.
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

    private void responseLogin(LoginMainResponse response, String email) {
        try {
            String status = response.getData().getStatus();
            // The status must equal the status_true string, case ignored; a null status counts as
            // a failure and shows the server's message.
            if (status != null && status.equalsIgnoreCase(getResources().getString(R.string.status_true))) {
                UserDetailsData user = response.getData().getData();
                String socialId = user.getGoogleId();
                // With no Google id, the email typed in is stored as SOCIAL_ID instead.
                if (socialId == null || socialId.equalsIgnoreCase("")) {
                    socialId = email;
                }
                // USERID is what continueStart checks, so after this the next start skips the
                // form.
                SharedData.saveString(this, "USERID", user.getId());
                SharedData.saveString(this, "SOCIAL_ID", socialId);
                SharedData.saveString(this, "BALANCE_VIEWS", user.getBalanceViews());
                SharedData.saveString(this, "BALANCE_SUBS", user.getBalanceSubs());
                SharedData.saveString(this, "BALANCE_LIKES", user.getBalanceLikes());
                openActivity(this, MainActivity.class, false, false);
                slideLeftToRight();
                finish();
            } else {
                vibrate();
                Constant.showErrorToast(response.getData().getMessage(), getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
