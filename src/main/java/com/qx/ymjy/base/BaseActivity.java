package com.qx.ymjy.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Base of the app's screens: a title bar with a back button above the layout that
 * {@link #initLayout()} names, a loading dialog, and the requests of the screen, which are
 * cancelled when it is destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected Intent intent;
    /**
     * onDestroy disposes this container, and any request added to it afterwards is disposed at
     * once instead of running.
     */
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private boolean isShowStatusBar = true;
    private RelativeLayout rlTitle;
    private TextView tvTitle;
    private TextView tvRight;
    private Dialog loadingDialog;

    protected abstract int initLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // isShowStatusBar starts true, so this block runs only if a subclass called
        // setShowStatusBar(false) before super.onCreate.
        if (!isShowStatusBar) {
            // The screen draws its own top: the status bar takes the page's white and dark icons.
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The shared frame with the title bar goes in first; the screen's own layout is then
        // inflated into fl_base_content, so subclasses can find their views only after
        // super.onCreate returns.
        setContentView(R.layout.activity_base);
        rlTitle = findViewById(R.id.rl_base_title);
        tvTitle = findViewById(R.id.tv_base_title);
        tvRight = findViewById(R.id.tv_base_right);
        findViewById(R.id.iv_base_back).setOnClickListener(v -> finish());
        FrameLayout content = findViewById(R.id.fl_base_content);
        LayoutInflater.from(this).inflate(initLayout(), content, true);
    }

    /**
     * Must be called before super.onCreate to take effect.
     */
    protected void setShowStatusBar(boolean isShow) {
        isShowStatusBar = isShow;
    }

    /**
     * rlTitle is set in onCreate, so this and the other title setters must be called after
     * super.onCreate or they throw NullPointerException.
     */
    protected void setTitleGone(boolean gone) {
        rlTitle.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    protected void setMiddleTitle(String title) {
        // Showing a title also brings the bar back after setTitleGone(true).
        rlTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
    }

    protected void setMiddleTitle(int resId) {
        setMiddleTitle(getString(resId));
    }

    protected void setMiddleTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    /**
     * Shows a text button at the right of the title bar.
     */
    protected void setTvRightName(String name) {
        tvRight.setText(name);
        tvRight.setVisibility(View.VISIBLE);
    }

    protected void setRightOnClick(View.OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    /**
     * Puts the title next to the back button instead of the middle.
     */
    protected void setTitleLeftMode() {
        // The cast requires tvTitle to sit in a RelativeLayout. No method puts the title back in
        // the middle.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        params.removeRule(RelativeLayout.CENTER_IN_PARENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.END_OF, R.id.iv_base_back);
        tvTitle.setLayoutParams(params);
        tvTitle.setGravity(Gravity.START);
    }

    public void showLoading() {
        // A request that returns after the screen started closing must not open a dialog over it.
        if (isFinishing()) return;
        // One dialog is made per screen and then reused. Being cancelable, it can be closed with
        // the back key while the request still runs.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.dialog);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(true);
        }
        // There is no count of callers, so one hideLoading hides the dialog for all pending
        // requests.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void showToast(String msg) {
        ToastUtils.show(msg);
    }

    protected void hideSoftInput() {
        View view = getCurrentFocus();
        // With no focused view there is no window token to pass, and the keyboard is left as it
        // is.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Bus events for screens that register themselves; each screen subscribes with its own override.
     */
    public void onEvent(String event) {
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and requests are cancelled before the window goes, so no late
        // result reaches a destroyed screen.
        hideLoading();
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
