/*
 * Second step of SMS-code login: shows the phone number from the arguments and runs a 60-second
 * countdown that keeps the resend button disabled. The user can request a new code or submit the
 * one they typed. A successful login stores the token, the raw response and a logged-in flag in
 * preferences, posts "is_login" on EventBus and finishes the host activity. A single timer serves
 * the first run in onViewCreated and each restart after a successful resend, and it is cancelled
 * in onDestroy.
 */
package com.qx.ymjy.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.bean.DefaultBean;
import com.qx.ymjy.bean.LoginBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PreferUtils;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EnterMsgCodeFragment extends LazyBaseFragment {


    @BindView(R.id.tv_get_code_again)
    TextView tvGetCodeAgain;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    Unbinder unbinder;
    /**
     * Phone number taken from the "mobile" argument in onViewCreated and sent with both the login
     * and resend requests.
     */
    String mobile;
    LoginBean loginBean;
    /**
     * Runs for 60 000 ms and ticks every 1 000 ms; the same instance is restarted after each
     * resend.
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60 * 1000, 1000);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg_code;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The countdown starts as soon as the view exists, so resend stays disabled for the first
        // 60 seconds on this screen.
        myCountDownTimer.start();
        mobile = getArguments().getString("mobile");
        tvPhone.setText(mobile);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean setFragmentTarget() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Cancelling stops further onTick and onFinish calls, which write to tvGetCodeAgain;
        // unbind has just set that field to null.
        if (myCountDownTimer != null)
            myCountDownTimer.cancel();
    }

    @OnClick({R.id.tv_get_code_again, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code_again:
                getCode();
                break;
            case R.id.tv_login:
                // Only checks for empty input; any non-empty text is sent as typed.
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtils.show("请输入验证码");
                } else {
                    login();
                }

                break;
        }
    }

    /**
     * Posts the stored mobile and the entered code to "Common/mobileLogin" and shows a loading
     * indicator until either callback hides it.
     */
    private void login() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", etCode.getText().toString());
        RetrofitCreateHelper.getInstance(mContext).
                post(
                        "Common/mobileLogin", params,
                        new BaseObserver(mCompositeDisposable) {
                            @Override
                            public void onSuccess(String response) {
                                hideLoading();
                                try {
                                    loginBean = GsonUtil.GsonToBean(response, LoginBean.class);
                                    // The token comes from data.user_info.token, and the whole
                                    // JSON response, not just the token, is saved under
                                    // "userInfo".
                                    PreferUtils.putString(mContext, "token", loginBean.getData().getUser_info().getToken());
                                    PreferUtils.putString(mContext, "userInfo", response);
                                    PreferUtils.putBoolean(mContext, "user_is_login", true);
                                    ToastUtils.show(loginBean.getMsg());
                                    // Preferences are written before the event is posted and the
                                    // activity is closed, so subscribers to "is_login" can already
                                    // read the stored login.
                                    EventBus.getDefault().post("is_login");
                                    getActivity().finish();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(int state, String msg) {
                                hideLoading();
                                ToastUtils.show(msg + "");
                            }
                        });
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        // The event value "login" is sent with the mobile number when a new code is requested.
        params.put("event", "login");
        RetrofitCreateHelper.getInstance(mContext).
                post("common/getVerifyCode",
                        params, new BaseObserver(mCompositeDisposable) {
                            @Override
                            public void onSuccess(String response) {
                                hideLoading();
                                // The countdown restarts only when the server accepts the resend;
                                // after an error the button stays clickable.
                                myCountDownTimer.start();
                                DefaultBean bean = GsonUtil.GsonToBean(response, DefaultBean.class);
                                ToastUtils.show(bean.getMsg());
                            }

                            @Override
                            public void onError(int state, String msg) {
                                hideLoading();
                                ToastUtils.show(msg + "");
                            }
                        });
    }

    /**
     * 自定义倒计时
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 59 500 ms left shows as 59; clickable is set
            // to false on every tick.
            tvGetCodeAgain.setClickable(false);
            tvGetCodeAgain.setText("" + millisUntilFinished / 1000 + "秒后可重新获取");
        }

        @Override
        public void onFinish() {
            // Re-enables resend once the full 60 seconds have passed.
            tvGetCodeAgain.setText("重新获取");
            tvGetCodeAgain.setClickable(true);
        }
    }
}
