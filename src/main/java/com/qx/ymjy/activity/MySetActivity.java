/*
 * Shows the logged-in user's phone and avatar, and opens the related settings screens. The user
 * info is fetched again each time the screen resumes. The screen registers on the default EventBus
 * in onCreate and unregisters in onDestroy. It finishes when the string event "login_out" arrives,
 * including the one loginOut posts after Common/logout succeeds and the saved login values are
 * cleared.
 */
package com.qx.ymjy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.UserInfo;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PreferUtils;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.utils.SetImg;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.qx.ymjy.view.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置: shows the avatar and phone, opens the profile, phone, password and agreement screens, and
 * logs out.
 */
public class MySetActivity extends BaseActivity {
    @BindView(R.id.riv_finish)
    ResizableImageView rivFinish;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.riv_photo_bg)
    ResizableImageView rivPhotoBg;
    @BindView(R.id.rl_photo)
    RelativeLayout rlPhoto;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.rl_user_phone)
    RelativeLayout rlUserPhone;
    @BindView(R.id.rl_change_pwd)
    RelativeLayout rlChangePwd;
    @BindView(R.id.rl_agreement)
    RelativeLayout rlAgreement;
    @BindView(R.id.tv_login_out)
    TextView tvLoginOut;
    @BindView(R.id.civ_user_photo)
    CircleImageView civUserPhoto;
    @BindView(R.id.tv_go_set)
    TextView tvGoSet;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(false);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(true);
        // Pairs with unregister in onDestroy. onEvent receives events only between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each return, so a new avatar or phone set on the other screens shows here.
        getUserInfo();
    }

    /**
     * A log-out made here or on the phone and password screens closes this screen too.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Any other string on the bus, such as "course_order_change", is ignored here.
        if (event.equals("login_out")) {
            finish();
        }
    }

    private void getUserInfo() {
        // No parameters are sent with this request.
        Map<String, Object> map = new HashMap<>();
        RetrofitCreateHelper.getInstance(mContext).post("Member/getUserInfo", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                try {
                    // If any level of data.user_info is missing, the exception is only printed,
                    // and the previous phone and avatar stay on screen.
                    UserInfo userInfo = GsonUtil.GsonToBean(result, UserInfo.class);
                    tvUserPhone.setText(userInfo.getData().getUser_info().getMobile());
                    // The avatar path goes through SetImg.setImgUrl before loading. SIZE_ORIGINAL
                    // loads the image at its own size, and wd_tx_white is shown if loading fails.
                    Glide.with(mContext).load(SetImg.setImgUrl(userInfo.getData().getUser_info().getFull_avatar()))
                            .override(Target.SIZE_ORIGINAL).error(R.mipmap.wd_tx_white).into(civUserPhoto);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show("" + msg);
            }
        });
    }

    /**
     * 退出登录: the stored login is cleared before "login_out" is posted, so listeners see the
     * logged-out state.
     */
    private void loginOut() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        RetrofitCreateHelper.getInstance(mContext).post("Common/logout", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                PreferUtils.putString(mContext, "token", "");
                PreferUtils.putString(mContext, "userInfo", "");
                PreferUtils.putBoolean(mContext, "user_is_login", false);
                // This screen also receives the event in onEvent and finishes. Loading was already
                // hidden above.
                EventBus.getDefault().post("login_out");
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                ToastUtils.show("" + msg);
            }
        });
    }

    /**
     * Only the ids listed here reach this method. Log-out keeps the screen open until the
     * "login_out" event arrives.
     */
    @OnClick({R.id.riv_finish, R.id.rl_user_phone, R.id.rl_change_pwd, R.id.rl_agreement, R.id.tv_login_out, R.id.tv_go_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.riv_finish:
                finish();
                break;
            case R.id.tv_go_set:
                startActivity(new Intent(mContext, SetUserInfoActivity.class));
                break;
            case R.id.rl_user_phone:
                startActivity(new Intent(mContext, SetPhoneActivity.class));
                break;
            case R.id.rl_change_pwd:
                startActivity(new Intent(mContext, SetPasswordActivity.class));
                break;
            case R.id.rl_agreement:
                startActivity(new Intent(mContext, AgreementActivity.class));
                break;
            case R.id.tv_login_out:
                loginOut();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here ends event delivery to a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
