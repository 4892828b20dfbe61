/*
 * Runs a three-step phone-number change: verify the current number with a texted code, verify the
 * new number the same way, then log out. The field `type` holds the current step, and
 * `setTypeView` shows the matching panel. One shared click listener reads `type` to decide what
 * the main button does. Codes fetched from the server are kept in `resultCode` and `resultNewCode`
 * and compared with what the user typed. Each successful code request starts a 60-second countdown
 * that locks its own "get code" button.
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

public class SetPhoneActivity extends BaseActivity {


    @BindView(R.id.riv_set_pwd_top)
    ResizableImageView rivSetPwdTop;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_set_pwd_get_code)
    TextView tvSetPwdGetCode;
    @BindView(R.id.ll_set_phone_1)
    LinearLayout llSetPhone1;
    @BindView(R.id.et_new_phone)
    EditText etNewPhone;
    @BindView(R.id.et_new_code)
    EditText etNewCode;
    @BindView(R.id.tv_set_phone_get_new_code)
    TextView tvSetPhoneGetNewCode;
    @BindView(R.id.ll_set_phone_2)
    LinearLayout llSetPhone2;
    @BindView(R.id.ll_set_phone_3)
    LinearLayout llSetPhone3;
    @BindView(R.id.tv_set_pwd)
    TextView tvSetPwd;

    /**
     * Current step, from 1 to 3. Starting at 1 makes the old-number panel show first. The click
     * handler reads this value and changes it, and `setTypeView` renders it, so change the step
     * first and then call `setTypeView`.
     */
    private int type = 1;
    /**
     * Code the server returned for the old number. Zero means no code has been fetched yet, and
     * the click handler refuses to go on while it is zero.
     */
    private int resultCode = 0;
    /**
     * Code the server returned for the new number, with the same zero-means-not-fetched rule as
     * `resultCode`.
     */
    private int resultNewCode = 0;

    @Override
    protected int initLayout() {
        return R.layout.set_phone_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        // Binding has to happen before `setTypeView` and `initView` below, because both of them
        // use the bound views.
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("修改手机号");
        setMiddleTitleColor(Color.BLACK);
        setTypeView();
        initView();
    }

    private void initData() {

    }

    private void initView() {
        tvSetPwd.setOnClickListener(onClickListener);
        tvSetPwdGetCode.setOnClickListener(onClickListener);
        tvSetPhoneGetNewCode.setOnClickListener(onClickListener);

    }

    /**
     * Shows exactly one of the three panels and sets the top image and the main button label to
     * match the step. A `type` outside 1 to 3 leaves the screen as it was.
     */
    private void setTypeView() {
        switch (type) {
            case 1:
                llSetPhone1.setVisibility(View.VISIBLE);
                llSetPhone2.setVisibility(View.GONE);
                llSetPhone3.setVisibility(View.GONE);
                rivSetPwdTop.setImageDrawable(getResources().getDrawable(R.mipmap.set_pwd_1));
                tvSetPwd.setText("下一步");
                break;
            case 2:
                llSetPhone1.setVisibility(View.GONE);
                llSetPhone2.setVisibility(View.VISIBLE);
                llSetPhone3.setVisibility(View.GONE);
                rivSetPwdTop.setImageDrawable(getResources().getDrawable(R.mipmap.set_pwd_2));
                tvSetPwd.setText("下一步");
                break;
            case 3:
                llSetPhone1.setVisibility(View.GONE);
                llSetPhone2.setVisibility(View.GONE);
                llSetPhone3.setVisibility(View.VISIBLE);
                rivSetPwdTop.setImageDrawable(getResources().getDrawable(R.mipmap.set_pwd_3));
                tvSetPwd.setText("重新登录");
                break;
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This one listener serves the main button and both "get code" buttons, and tells them
            // apart by view id.
            switch (v.getId()) {
                case R.id.tv_set_pwd:
                    if (type == 1) {
                        if (resultCode == 0) {
                            ToastUtils.show("请先获取验证码");
                            return;
                        }
                        // The stored int is turned into text and compared exactly. For example, a
                        // server code of 4821 passes only if the field reads "4821"; surrounding
                        // spaces make it fail.
                        if (String.valueOf(resultCode).equals(etCode.getText().toString())) {
                            type = 2;
                        } else {
                            ToastUtils.show("验证码错误");
                            return;
                        }
                        // Reached only when the code matched, so the screen moves to step 2 only
                        // after a successful check.
                        setTypeView();
                    } else if (type == 2) {
                        if (resultNewCode == 0) {
                            ToastUtils.show("请先获取验证码");
                            return;
                        }
                        if (String.valueOf(resultNewCode).equals(etNewCode.getText().toString())) {
                            // The step stays at 2 here. `setPhone` moves it to 3 only once the
                            // server accepts the change.
                            setPhone();
                        } else {
                            ToastUtils.show("验证码错误");
                            return;
                        }
                    } else {
                        // At step 3 the main button logs out.
                        loginOut();
                    }

                    break;
                case R.id.tv_set_pwd_get_code:
                    getCode();
                    break;
                case R.id.tv_set_phone_get_new_code:
                    getNewCode();
                    break;
            }
        }
    };

    private void getCode() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // Sends the number as it is currently typed, with an event name that marks the request as
        // verifying the current number.
        map.put("mobile", etPhone.getText().toString());
        map.put("event", "verify_mobile");
        RetrofitCreateHelper.getInstance(mContext).post("common/getVerifyCode", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                // The countdown starts only on success, so after a failed request the button stays
                // clickable and can be tried again.
                myCountDownTimer.start();
                GetCodeBean getCodeBean = GsonUtil.GsonToBean(response, GetCodeBean.class);
                ToastUtils.show(getCodeBean.getMsg());
                // Overwrites any earlier code, so only the most recently fetched code passes the
                // check.
                resultCode = getCodeBean.getData().getCode();
            }

            @Override
            public void onError(int errorCode, String msg) {
                hideLoading();
                ToastUtils.show("" + msg);
            }
        });
    }

    private void getNewCode() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", etNewPhone.getText().toString());
        // Same request as `getCode`, but for the new number and with the change-number event name.
        map.put("event", "change_mobile");
        RetrofitCreateHelper.getInstance(mContext).post("common/getVerifyCode", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                // Uses the second timer, so each button keeps its own countdown and the two do not
                // block each other.
                myCountDownTimer2.start();
                GetCodeBean getCodeBean = GsonUtil.GsonToBean(response, GetCodeBean.class);
                ToastUtils.show(getCodeBean.getMsg());
                resultNewCode = getCodeBean.getData().getCode();
            }

            @Override
            public void onError(int errorCode, String msg) {
                hideLoading();
                ToastUtils.show("" + msg);
            }
        });
    }

    private void setPhone() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // Sends all four fields as they are typed now, so the server receives the current text,
        // not the values at the time each code was checked.
        map.put("old_mobile", etPhone.getText().toString());
        map.put("old_code", etCode.getText().toString());
        map.put("new_mobile", etNewPhone.getText().toString());
        map.put("new_code", etNewCode.getText().toString());
        RetrofitCreateHelper.getInstance(mContext).post("Common/changeMobile", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                // Moving to step 3 changes the main button into the logout action.
                type = 3;
                setTypeView();
            }

            @Override
            public void onError(int errorCode, String msg) {
                hideLoading();
                ToastUtils.show("" + msg);
            }
        });
    }

    private void loginOut() {
        // Posts with an empty parameter map and shows no loading indicator.
        HashMap<String, Object> hashMap = new HashMap<>();
        RetrofitCreateHelper.getInstance(mContext).post("Common/logout", hashMap, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String response) {
                DefaultBean defaultBean = GsonUtil.GsonToBean(response, DefaultBean.class);
                // On success it sends the "login_out" string on the default EventBus, clears the
                // stored user info and login flag, and closes the screen. On error it only shows a
                // toast and stays on this screen.
                EventBus.getDefault().post("login_out");
                PreferUtils.putString(mContext, "userInfo", "");
                PreferUtils.putBoolean(mContext, "user_is_login", false);
                finish();
            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any ticks from writing to the buttons after the activity is destroyed.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        if (myCountDownTimer2 != null) {
            myCountDownTimer2.cancel();
        }
    }

    /**
     * 60-second countdown with one-second ticks for the old-number button.
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60 * 1000, 1000);

    /**
     * Locks the old-number "get code" button while the countdown runs and unlocks it when the
     * countdown ends.
     */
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
            tvSetPwdGetCode.setClickable(false);
            // The seconds come from integer division. For example, 59,800 ms remaining shows as
            // 59.
            tvSetPwdGetCode.setText((millisUntilFinished / 1000) + "秒后可重新获取");
        }

        @Override
        public void onFinish() {
            // Restores the button label and makes the button clickable again, so the user can
            // request a new code.
            tvSetPwdGetCode.setText("重新获取");
            tvSetPwdGetCode.setClickable(true);
        }
    }

    /**
     * Separate 60-second countdown for the new-number button.
     */
    final MyCountDownTimer2 myCountDownTimer2 = new MyCountDownTimer2(60 * 1000, 1000);

    private class MyCountDownTimer2 extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer2(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick locks the button again, so it stays unclickable for the whole countdown.
            tvSetPhoneGetNewCode.setClickable(false);
            tvSetPhoneGetNewCode.setText((millisUntilFinished / 1000) + "秒后可重新获取");
        }

        @Override
        public void onFinish() {
            tvSetPhoneGetNewCode.setText("重新获取");
            tvSetPhoneGetNewCode.setClickable(true);
        }
    }
}
