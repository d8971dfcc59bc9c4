/*
 * Supplies the helpers every screen here calls on itself: starting another screen, choosing the
 * open or close animation, one reusable loading dialog, a short vibration, a connectivity check
 * and hiding the soft keyboard. The loading dialog is the only state: showLoading creates it on
 * first use, and onDestroy dismisses it so it doesn't outlive the window.
 */
package com.renvilin.net.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * What every screen shares: navigation, transitions, the loading dialog, vibration, the network
 * check and hiding the keyboard.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Built by the first showLoading and kept for the activity's life; hideLoading and onDestroy
     * only dismiss it.
     */
    private ProgressDialog progressDialog;

    /**
     * Starts cls from activity. finishSelf closes activity (a screen restarts itself this way);
     * clearStack starts cls as a new task in place of every screen open.
     */
    public void openActivity(Activity activity, Class<?> cls, boolean finishSelf, boolean clearStack) {
        Intent intent = new Intent(activity, cls);
        if (clearStack) {
            // NEW_TASK with CLEAR_TASK removes every activity of the task before cls starts, so
            // back from cls leaves the app.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
        // clearStack also finishes activity, whatever finishSelf says.
        if (finishSelf || clearStack) {
            activity.finish();
        }
    }

    public void slideLeftToRight() {
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
    }

    public void slideRightToLeft() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
    }

    public void slideBottomToTop() {
        // Despite the name, both directions use fades, with no slide.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
        }
        // isFinishing keeps the dialog off a screen that is already closing, and isShowing stops
        // repeated calls from stacking it. Being non-cancelable, it can't be closed with back
        // while a request runs.
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(100);
        }
    }

    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super so the dialog doesn't outlive the activity's window.
        hideLoading();
        super.onDestroy();
    }
}
