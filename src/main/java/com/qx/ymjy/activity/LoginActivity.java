/*
 * Handles login in two steps. The phone step checks the number and asks the server for an SMS
 * code. Only after that request succeeds does showMsgCode put EnterMsgCodeFragment into fl_login,
 * passing the number as "mobile", and hide the phone step. The fragment goes onto the back stack,
 * so Back returns to the phone step. The forgotten-password link opens ResetPasswordActivity.
 */
package com.qx.ymjy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.DefaultBean;
import com.qx.ymjy.fragment.EnterMsgCodeFragment;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.RegularUtils;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录: the phone step asks for an SMS code, then EnterMsgCodeFragment takes the code in this
 * screen's container, logs in and finishes the screen. 忘记密码 opens ResetPasswordActivity.
 */
public class LoginActivity extends BaseActivity {
    /**
     * Container of the phone step. It is hidden while the code fragment is shown and shown again
     * when the back stack is empty.
     */
    @BindView(R.id.ll_login_phone)
    LinearLayout llLoginPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("登录");
        setMiddleTitleColor(Color.BLACK);
        // Going back from the code step shows the phone step again.
        getSupportFragmentManager().addOnBackStackChangedListener(() ->
                llLoginPhone.setVisibility(getSupportFragmentManager().getBackStackEntryCount() == 0
                        ? View.VISIBLE : View.GONE));
    }

    @OnClick({R.id.tv_get_code, R.id.tv_forget_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                String mobile = etPhone.getText().toString().trim();
                // The number is checked by RegularUtils.isMobile before any request is made.
                if (RegularUtils.isMobile(mobile)) {
                    getCode(mobile);
                } else {
                    ToastUtils.show("请输入正确的手机号");
                }
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(mContext, ResetPasswordActivity.class));
                break;
        }
    }

    /**
     * 获取验证码; once the server has sent it, the code step opens for this number.
     */
    private void getCode(final String mobile) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        // Sends "login" as the event, so the code is requested for login.
        map.put("event", "login");
        RetrofitCreateHelper.getInstance(mContext).post("common/getVerifyCode", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String data) {
                hideLoading();
                DefaultBean bean = GsonUtil.GsonToBean(data, DefaultBean.class);
                if (bean != null) {
                    ToastUtils.show(bean.getMsg());
                }
                // Reached only on success. On error the phone step stays, so the user can try
                // again.
                showMsgCode(mobile);
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                ToastUtils.show(msg + "");
            }
        });
    }

    private void showMsgCode(String mobile) {
        // Closes the keyboard before the phone step is hidden.
        hideSoftInput();
        EnterMsgCodeFragment fragment = new EnterMsgCodeFragment();
        Bundle bundle = new Bundle();
        // The fragment reads the number from its arguments under "mobile".
        bundle.putString("mobile", mobile);
        fragment.setArguments(bundle);
        llLoginPhone.setVisibility(View.GONE);
        // Replacing into fl_login and adding to the back stack makes Back pop the fragment. The
        // count then drops to 0, and the listener set in onCreate shows the phone step again.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_login, fragment)
                .addToBackStack(null)
                .commit();
    }
}
