/*
 * Walks a user through a password reset in three screens shown one at a time: phone number plus
 * SMS code, new password entered twice, then a logout button. The field `type` holds the current
 * step. `setTypeView` draws that step, and the single action button's handler branches on it.
 * `getCode` asks the server for a code, keeps the returned value in `resultCode` and starts a
 * 60-second countdown on the get-code label. Step 1 compares the typed code with that value
 * locally, `setPwd` submits the reset and advances to step 3, and `loginOut` clears the stored
 * login state and closes the screen.
 */
package com.qx.ymjy.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.DefaultBean;
import com.qx.ymjy.bean.GetCodeBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PreferUtils;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SetPasswordActivity extends BaseActivity {


    @BindView(R.id.riv_set_pwd_top)
    ResizableImageView rivSetPwdTop;
    @BindView(R.id.ll_set_pwd_1)
    LinearLayout llSetPwd1;
    @BindView(R.id.ll_set_pwd_2)
    LinearLayout llSetPwd2;
    @BindView(R.id.ll_set_pwd_3)
    LinearLayout llSetPwd3;

    @BindView(R.id.tv_set_pwd)
    TextView tvSetPwd;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_set_pwd_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_new_pwd_again)
    EditText etNewPwdAgain;

    /**
     * `type` is the current step (1 to 3) and starts at 1. `resultCode` holds the code from the
     * last successful `getCode` response; 0 means no code has arrived yet, which step 1 treats as
     * not requested.
     */
    private int type = 1, resultCode = 0;
    /**
     * 60000 ms in total with a tick every 1000 ms. The field is final and created with the
     * activity, so the null checks below always pass, and each `start()` restarts this same
     * instance.
     */
    final SetPasswordActivity.MyCountDownTimer countDownTimer = new SetPasswordActivity.MyCountDownTimer(60000L, 1000L);


    @Override
    protected int initLayout() {
        return R.layout.set_password_activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        // Must run before `setTypeView` and `initView`, since both dereference the `@BindView`
        // fields, which stay null until bound.
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("修改密码");
        setMiddleTitleColor(Color.BLACK);

        setTypeView();
        initView();
    }

    private void initView() {
        tvSetPwd.setOnClickListener(onClickListener);
        tvGetCode.setOnClickListener(onClickListener);
    }

    private void initData() {

    }

    /**
     * Shows exactly one of the three step layouts and swaps the header image and button label to
     * match; any other `type` value leaves the views unchanged. Each branch cancels the countdown,
     * and `cancel` does not call `onFinish`, so the get-code label keeps its last tick text.
     */
    private void setTypeView() {
        switch (type) {
            case 1:
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                llSetPwd1.setVisibility(View.VISIBLE);
                llSetPwd2.setVisibility(View.GONE);
                llSetPwd3.setVisibility(View.GONE);
                rivSetPwdTop.setImageDrawable(getResources().getDrawable(R.mipmap.set_pwd_1));
                tvSetPwd.setText("下一步");
                break;
            case 2:
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                llSetPwd1.setVisibility(View.GONE);
                llSetPwd2.setVisibility(View.VISIBLE);
                llSetPwd3.setVisibility(View.GONE);
                rivSetPwdTop.setImageDrawable(getResources().getDrawable(R.mipmap.set_pwd_2));
                tvSetPwd.setText("下一步");
                break;
            case 3:
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                llSetPwd1.setVisibility(View.GONE);
                llSetPwd2.setVisibility(View.GONE);
                llSetPwd3.setVisibility(View.VISIBLE);
                rivSetPwdTop.setImageDrawable(getResources().getDrawable(R.mipmap.set_pwd_3));
                tvSetPwd.setText("重新登录");
                break;
        }
    }

    /**
     * One listener serves both the action button and the get-code label, dispatching on view id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_set_pwd:
                    if (type == 1) {
                        if (resultCode == 0) {
                            ToastUtils.show("请先获取验证码");
                            return;
                        } else if (String.valueOf(resultCode).equals(etCode.getText().toString())) {
                            type = 2;
                            setTypeView();
                        } else {
                            ToastUtils.show("验证码错误");
                            return;
                        }
                    } else if (type == 2) {
                        // Only checks that the two fields are equal, so two empty fields also pass
                        // through to `setPwd`.
                        if (!etNewPwdAgain.getText().toString().equals(etNewPwd.getText().toString())) {
                            ToastUtils.show("两次输入密码不一致");
                            return;
                        }
                        setPwd();
                    } else {
                        loginOut();
                    }
                    break;
                case R.id.tv_set_pwd_get_code:
                    getCode();
                    break;
            }
        }
    };

    /**
     * Sends the phone text as typed with a fixed event name. `onError` leaves `resultCode`
     * untouched, so a code received from an earlier request is still accepted in step 1.
     */
    private void getCode() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile",etPhone.getText().toString());
        map.put("event","reset_password");
        RetrofitCreateHelper.getInstance(mContext).post("common/getVerifyCode", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String data) {
                hideLoading();
                countDownTimer.start();
                GetCodeBean getCodeBean = GsonUtil.GsonToBean(data, GetCodeBean.class);
                ToastUtils.show(getCodeBean.getMsg());
                // Overwrites any earlier code, so only the latest code received passes step 1.
                resultCode = getCodeBean.getData().getCode();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                // Appending "" turns a null message into the text "null" instead of passing null
                // to the toast.
                ToastUtils.show(msg + "");
            }
        });
    }

    /**
     * Sends phone, the typed code and the new password; the step only advances to 3 when the
     * server call succeeds, while `onError` keeps the user on step 2.
     */
    private void setPwd() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile",etPhone.getText().toString());
        map.put("code",etCode.getText().toString());
        map.put("password",etNewPwd.getText().toString());
        RetrofitCreateHelper.getInstance(mContext).post("Member/reset", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String data) {
                hideLoading();
                countDownTimer.start();
                DefaultBean defaultBean = GsonUtil.GsonToBean(data, DefaultBean.class);
                ToastUtils.show(defaultBean.getMsg());

                // `setTypeView` for step 3 also cancels the countdown started a few lines above.
                type = 3;
                setTypeView();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                ToastUtils.show(msg + "");
            }
        });
    }



    /**
     * Drives the get-code label's text and clickability between a `start()` call and the end of
     * the countdown.
     */
    private class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Disables the label on every tick so `getCode` cannot be triggered again while the
            // countdown runs.
            tvGetCode.setClickable(false);
            // Integer division drops the fraction, e.g. 45300 ms remaining shows as 45.
            tvGetCode.setText(l / 1000 + "秒后可重新获取");
        }

        @Override
        public void onFinish() {
            tvGetCode.setText("重新获取");
            // Re-enables requesting a code once the full 60 seconds have passed.
            tvGetCode.setClickable(true);
        }
    }

    /**
     * Posts an empty body. On success it posts the string event "login_out" for any EventBus
     * subscribers, blanks the stored user info, clears the login flag and finishes; on error the
     * screen stays on step 3 so the button can be pressed again.
     */
    private void loginOut() {
        HashMap<String, Object> httpParams = new HashMap<>();
        RetrofitCreateHelper.getInstance(mContext).post("Common/logout", httpParams, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String data) {
                DefaultBean defaultBean = GsonUtil.GsonToBean(data, DefaultBean.class);
                EventBus.getDefault().post("login_out");
                PreferUtils.putString(mContext, "userInfo", "");
                PreferUtils.putBoolean(mContext, "user_is_login", false);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so it no longer calls `onTick` or `onFinish` on this destroyed
        // activity's views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
