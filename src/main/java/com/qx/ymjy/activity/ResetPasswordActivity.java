/*
 * Lets a user reset a forgotten password by phone: it asks the server to send a verification code,
 * then sends the phone, code and new password, and on success logs the session out. Clicks on four
 * views reach onViewClicked, which checks the input before starting either request. Each request
 * uses a BaseObserver tied to mCompositeDisposable and shows a loading indicator until its
 * callback runs. After a code is sent, a 60-second countdown keeps the get-code button disabled;
 * onDestroy cancels it. A text watcher shows the clear and show-password buttons only while the
 * password field has text.
 */
package com.qx.ymjy.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.DefaultBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PreferUtils;
import com.qx.ymjy.utils.RegularUtils;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.riv_password_show)
    ResizableImageView rivPasswordShow;
    @BindView(R.id.riv_password_clean)
    ResizableImageView rivPasswordClean;
    @BindView(R.id.tv_reset_pwd)
    TextView tvResetPwd;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    /**
     * Tracks whether the password is currently shown as plain text; it starts false and only the
     * show button flips it.
     */
    private boolean pwdIsShow = false;

    /**
     * Runs for 60000 ms with a tick every 1000 ms. It is created once with the activity and reused
     * by every start() call, and a restart begins the full count again.
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        // Must run after ButterKnife.bind, because etPwd is null until then.
        initView();
    }

    private void initView() {

        etPwd.addTextChangedListener(textWatcher);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_reset_password;
    }

    //获取验证码
    private void getCode() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", etPhone.getText().toString());
        // Sends the phone as typed, plus the fixed event value "forget". The countdown starts only
        // in onSuccess, so a failed request leaves the button clickable.
        map.put("event", "forget");
        RetrofitCreateHelper.getInstance(mContext).post("common/getVerifyCode", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                myCountDownTimer.start();
                DefaultBean defaultBean = GsonUtil.GsonToBean(result, DefaultBean.class);
                ToastUtils.show(defaultBean.getMsg());
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
                ToastUtils.show("" + message);
            }
        });
    }

    //重置密码
    private void resetPwd() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", etPhone.getText().toString());
        map.put("password", etPwd.getText().toString());
        map.put("code", etCode.getText().toString());
        map.put("no_verify", 1);
        // On success the screen shows a fixed message regardless of the response body, finishes,
        // and then sends the logout request, which clears the stored login.
        RetrofitCreateHelper.getInstance(mContext).post("Common/forget", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                DefaultBean defaultBean = GsonUtil.GsonToBean(result, DefaultBean.class);
                ToastUtils.show("修改成功");
                finish();
                loginOut();
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
                ToastUtils.show("" + message);
            }
        });
    }

    //退出登录
    private void loginOut(){
        // Posts an empty parameter map. On success it posts the string "login_out" on the default
        // EventBus for its subscribers and clears the stored userInfo and user_is_login flag. On
        // error it only shows a toast, and the local login state stays as it was.
        HashMap<String, Object> map = new HashMap<>();
        RetrofitCreateHelper.getInstance(mContext).post("Common/logout", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                DefaultBean defaultBean = GsonUtil.GsonToBean(result,DefaultBean.class);
                EventBus.getDefault().post("login_out");
                PreferUtils.putString(mContext,"userInfo","");
                PreferUtils.putBoolean(mContext,"user_is_login",false);
                finish();
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.show(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any pending onTick or onFinish, which would otherwise keep changing
        // tvGetCode after the screen is destroyed.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            // Reads the field again instead of using s; both hold the same text. An empty password
            // hides both icons, and any text shows both.
            String keyWord = etPwd.getText().toString();
            if (keyWord.equals("")) {
                rivPasswordClean.setVisibility(View.GONE);
                rivPasswordShow.setVisibility(View.GONE);
            } else {
                rivPasswordClean.setVisibility(View.VISIBLE);
                rivPasswordShow.setVisibility(View.VISIBLE);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    /**
     * Clicks arrive here through the debounced listeners that the binding class attaches to these
     * four ids.
     */
    @OnClick({R.id.riv_password_clean, R.id.riv_password_show,  R.id.tv_get_code, R.id.tv_reset_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.riv_password_clean:
                etPwd.setText("");
                break;
            case R.id.riv_password_show:
                // The first if flips the flag and swaps the icon. The second applies the matching
                // transformation: HideReturnsTransformationMethod shows the characters, and
                // PasswordTransformationMethod masks them.
                if (pwdIsShow) {
                    pwdIsShow = false;
                    rivPasswordShow.setImageResource(R.mipmap.dl_by);

                } else {
                    pwdIsShow = true;
                    rivPasswordShow.setImageResource(R.mipmap.dl_zy);
                }
                if (pwdIsShow) {
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.tv_get_code:
                // A code is requested only when RegularUtils.isMobile accepts the phone text;
                // otherwise the user is asked for a valid number.
                if (RegularUtils.isMobile(etPhone.getText().toString())) {
                    getCode();
                } else {
                    ToastUtils.show("请输入正确手机号");
                }
                break;
            case R.id.tv_reset_pwd:
                // Reset checks the phone first and then that the code is not empty. The new
                // password is not checked here, so an empty one is still sent.
                if (!RegularUtils.isMobile(etPhone.getText().toString())) {
                    ToastUtils.show("请输入正确手机号");
                    return;
                }
                if (etCode.getText().toString().equals("")) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                resetPwd();
                break;
        }
    }

    private class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disables the button on every tick and shows the whole seconds left, e.g. 59500 ms
            // left gives 59500 / 1000 = 59. onFinish restores the text and makes the button
            // clickable again.
            tvGetCode.setClickable(false);
            tvGetCode.setText(millisUntilFinished / 1000 + "秒后可重新获取");
        }

        @Override
        public void onFinish() {
            tvGetCode.setText("重新获取");
            tvGetCode.setClickable(true);
        }
    }
}
