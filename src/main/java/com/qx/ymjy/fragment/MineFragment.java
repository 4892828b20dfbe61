/*
 * Runs the profile tab of the app. On each resume it loads the user's profile and the unread
 * notice counts from the server, then shows the name, phone, avatar, points, coupon count and cart
 * count, plus two order entries that depend on the user's role. A stored login flag read through
 * PreferUtils gates everything: without it the header is reset to placeholder values and every
 * tapped entry opens LoginActivity instead of its own screen. Login and logout arrive as EventBus
 * string events, which re-run the profile load. The gift entry posts a sign-in and then fetches
 * the sign-in config to fill a dialog, while the phone entry opens a dialog that dials a cached
 * number and asks for the call permission first if needed.
 */
package com.qx.ymjy.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.hjq.toast.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qx.ymjy.R;
import com.qx.ymjy.activity.AboutUsActivity;
import com.qx.ymjy.activity.AllHomeWorkActivity;
import com.qx.ymjy.activity.ChildActivity;
import com.qx.ymjy.activity.CollectActivity;
import com.qx.ymjy.activity.CourseOrderActivity;
import com.qx.ymjy.activity.DoctorOrderActivity;
import com.qx.ymjy.activity.GoodsOrderActivity;
import com.qx.ymjy.activity.HZOrderActivity;
import com.qx.ymjy.activity.LoginActivity;
import com.qx.ymjy.activity.MyAddressActivity;
import com.qx.ymjy.activity.MyCouponActivity;
import com.qx.ymjy.activity.MyNewsActivity;
import com.qx.ymjy.activity.MySetActivity;
import com.qx.ymjy.activity.MyTextBookActivity;
import com.qx.ymjy.activity.PDOrderActivity;
import com.qx.ymjy.activity.ScoreActivity;
import com.qx.ymjy.activity.ShopCartActivity;
import com.qx.ymjy.activity.TeacherHZOrderActivity;
import com.qx.ymjy.activity.TeacherPDOrderActivity;
import com.qx.ymjy.activity.XWOrderActivity;
import com.qx.ymjy.base.BaseH5Activity;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.bean.DefaultBean;
import com.qx.ymjy.bean.MyNoticeBean;
import com.qx.ymjy.bean.SignInConfigBean;
import com.qx.ymjy.bean.UserInfo;
import com.qx.ymjy.utils.BigDecimalUtils;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PhoneUtils;
import com.qx.ymjy.utils.PreferUtils;
import com.qx.ymjy.utils.ResizableImageHeightView;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.qx.ymjy.view.CircleImageView;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends LazyBaseFragment {
    /**
     * The views below are injected by ButterKnife in onCreateView and released in onDestroy, so
     * they are null before binding and after unbinding.
     */
    @BindView(R.id.riv_photo_bg)
    ResizableImageView rivPhotoBg;
    @BindView(R.id.civ_user_photo)
    CircleImageView civUserPhoto;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_score_num)
    TextView tvScoreNum;
    @BindView(R.id.tv_coupon_num)
    TextView tvCouponNum;
    @BindView(R.id.tv_gwc_num)
    TextView tvGwcNum;
    @BindView(R.id.riv_mine_msg)
    ResizableImageView rivMineMsg;
    @BindView(R.id.riv_mine_gift)
    ResizableImageView rivMineGift;
    @BindView(R.id.riv_mine_phone)
    ResizableImageHeightView rivMinePhone;
    @BindView(R.id.riv_mine_shop)
    ResizableImageView rivMineShop;
    @BindView(R.id.riv_mine_class)
    ResizableImageView rivMineClass;
    @BindView(R.id.ll_mine_hzls)
    LinearLayout llMineHzls;
    @BindView(R.id.ll_mine_axxw)
    LinearLayout llMineAxxw;
    @BindView(R.id.ll_mine_pdls)
    LinearLayout llMinePdls;
    @BindView(R.id.ll_mine_zjyy)
    LinearLayout llMineZjyy;
    @BindView(R.id.ll_score)
    LinearLayout llScore;
    @BindView(R.id.ll_shop_cart)
    LinearLayout llShopCart;
    @BindView(R.id.ll_mine_coupon)
    LinearLayout llMineCoupon;
    @BindView(R.id.ll_mine_collection)
    LinearLayout llMineCollection;
    @BindView(R.id.ll_mine_works)
    LinearLayout llMineWorks;
    @BindView(R.id.ll_mine_kf)
    LinearLayout llMineKf;
    @BindView(R.id.ll_mine_location)
    LinearLayout llMineLocation;
    @BindView(R.id.ll_mine_set)
    LinearLayout llMineSet;
    @BindView(R.id.riv_teacher_order)
    ResizableImageView rivTeacherOrder;
    @BindView(R.id.riv_pd_teacher_order)
    ResizableImageView rivPdTeacherOrder;
    @BindView(R.id.iv_msg_red)
    RoundedImageView ivMsgRed;
    @BindView(R.id.ll_mine_homework)
    LinearLayout llMineHomework;
    @BindView(R.id.ll_mine_child)
    LinearLayout llMineChild;

    /**
     * Root view of the sign-in dialog. Each showSignInDialog call inflates a new one and replaces
     * it.
     */
    private View contentView;
    private View kfView;
    private UserInfo userInfo;
    private Dialog bottomDialog;
    private Dialog kfDialog;
    /**
     * These text views belong to the sign-in dialog and stay null until that dialog has been shown
     * once. The callback in getSignInConfig writes into them.
     */
    private TextView tv_sign_day, tv_sign_score, tv_sign_next_score;
    private ImageView riv_close;
    /**
     * Holds the last parsed sign-in config, overwritten by each successful getSignInConfig
     * response.
     */
    private SignInConfigBean signInConfigBean;
    private String token;
    /**
     * Keeps the dialed number reachable after the phone dialog is dismissed, because
     * onRequestPermissionsResult reads it from here once the user answers the permission prompt.
     */
    private TextView tvDialogPhone;
    private TextView tvDialogKfSure;

    Unbinder unbinder;
    /**
     * Request code passed to requestPermissions, and the only code that onRequestPermissionsResult
     * acts on.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister call in onDestroy. onEvent receives only
        // events posted between these two calls.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The base class inflates the layout given by getLayoutId, and ButterKnife binds the
        // fields against that returned view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile and the unread badge are reloaded every time the fragment resumes, so
        // changes made on other screens appear when the user comes back.
        getUserInfo();
        getNoticeNew();
    }

    @Override
    protected boolean setFragmentTarget() {
        return true;
    }

    /**
     * Runs on the main thread, so it may touch views directly. Strings other than the two handled
     * here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        if (message.equals("is_login")) {
            getUserInfo();
        } else if (message.equals("login_out")) {
            // Puts the default avatar back before reloading, so the previous user's picture does
            // not stay on screen.
            Glide.with(mContext).load(R.mipmap.wd_tx_white).override(Target.SIZE_ORIGINAL)
                    .into(civUserPhoto);
            // getUserInfo then takes whichever branch the stored login flag selects.
            getUserInfo();
            // The teacher entries are hidden here because only setUserInfo toggles them, and it
            // does not run when the user is logged out.
            rivTeacherOrder.setVisibility(View.GONE);
            rivPdTeacherOrder.setVisibility(View.GONE);
        }
    }

    private void getUserInfo() {
        // The stored flag decides between a server fetch and a local reset. No request is sent
        // while the user is logged out.
        if (PreferUtils.getBoolean(mContext, "user_is_login")){
            // Crash reporting is initialised on every logged-in load, before the profile request
            // is sent.
            CrashReport.initCrashReport(getActivity().getApplicationContext(), "YOUR_BUGLY_APP_ID",false);

            Map<String, Object> params = new HashMap<>();
            // Asks the server to include the extra pelvador fields in the profile.
            params.put("with_pelvador_info", 1);
            // The response arrives as a raw JSON string and is parsed inside the callback, not by
            // the network layer.
            RetrofitCreateHelper.getInstance(mContext).post("Member/getUserInfo", params, new BaseObserver(mCompositeDisposable) {
                @Override
                public void onSuccess(String result) {
                    try {
                        // Caches the raw profile JSON under the key "userInfo" and stores the
                        // login flag as true again before parsing.
                        PreferUtils.putString(mContext,"userInfo",result);
                        PreferUtils.putBoolean(mContext,"user_is_login",true);
                        userInfo = GsonUtil.GsonToBean(result, UserInfo.class);
                        setUserInfo();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    // The empty-string concatenation turns a null message into the text "null"
                    // instead of passing null to the toast.
                    ToastUtils.show(""+message);
                }
            });
        }else {
            // Logged-out branch: clears the header and sets all three counters to "0" so no data
            // from a previous user is left showing.
            tvUserName.setText("未登录");
            tvScoreNum.setText("0");
            tvCouponNum.setText("0");
            tvGwcNum.setText("0");
            tvUserPhone.setText("");
            Glide.with(mContext).load(R.mipmap.wd_tx_white).override(Target.SIZE_ORIGINAL)
                    .into(civUserPhoto);
        }
    }

    private void setUserInfo() {
        // Assumes that userInfo, its data and user_info are all non-null. A null at any level
        // throws inside the try block in getUserInfo.
        tvUserName.setText(userInfo.getData().getUser_info().getName());
        tvUserPhone.setText(userInfo.getData().getUser_info().getMobile());
        Glide.with(mContext).load(userInfo.getData().getUser_info().getFull_avatar()).override(Target.SIZE_ORIGINAL)
                .into(civUserPhoto);
        // Appending "" turns each count into a String. If the getter returns an int, setText(int)
        // would instead treat the value as a string resource id.
        tvScoreNum.setText(userInfo.getData().getUser_info().getScore() + "");
        tvCouponNum.setText(userInfo.getData().getUser_info().getCoupon_ticket_number() + "");
        tvGwcNum.setText(userInfo.getData().getUser_info().getShop_cart_number() + "");
        // Only the value 1 shows the entry. Any other value, including 0, hides it, and the same
        // rule applies to is_pd below.
        if (userInfo.getData().getUser_info().getIs_hz() == 1) {
            rivTeacherOrder.setVisibility(View.VISIBLE);
        } else {
            rivTeacherOrder.setVisibility(View.GONE);
        }
        if (userInfo.getData().getUser_info().getIs_pd() == 1) {
            rivPdTeacherOrder.setVisibility(View.VISIBLE);
        } else {
            rivPdTeacherOrder.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_mine_child, R.id.ll_mine_homework, R.id.riv_mine_msg, R.id.riv_mine_gift, R.id.riv_mine_class, R.id.riv_mine_shop, R.id.ll_mine_hzls, R.id.ll_mine_axxw, R.id.ll_mine_pdls, R.id.ll_mine_zjyy, R.id.ll_score, R.id.ll_shop_cart, R.id.ll_mine_coupon, R.id.ll_mine_collection, R.id.ll_mine_works, R.id.ll_mine_kf, R.id.ll_mine_location, R.id.ll_mine_set, R.id.riv_teacher_order, R.id.riv_pd_teacher_order, R.id.civ_user_photo, R.id.tv_user_name, R.id.ll_mine_about, R.id.riv_mine_phone})
    public void onViewClicked(View view) {
        // Every bound click passes through this check. While logged out, every id, including about
        // and settings, falls through to the login screen.
        if (PreferUtils.getBoolean(mContext, "user_is_login")) {
            switch (view.getId()) {
                case R.id.riv_mine_msg:
                    //站内信
                    startActivity(new Intent(mContext, MyNewsActivity.class));
                    break;
                case R.id.riv_mine_gift:
                    //签到
                    signIn();
                    break;
                case R.id.riv_mine_class:
                    //我的课程
                    intent = new Intent(mContext, CourseOrderActivity.class);
                    startActivity(intent);
                    break;
                case R.id.riv_mine_shop:
                    //商品订单
                    intent = new Intent(mContext, GoodsOrderActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_mine_hzls:
                    //函授流水
                    intent = new Intent(mContext, HZOrderActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_mine_axxw:
                    //现文流水
                    intent = new Intent(mContext, XWOrderActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_mine_pdls:
                    intent = new Intent(mContext, PDOrderActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_mine_zjyy:
                    //私人专家预约
                    intent = new Intent(mContext, DoctorOrderActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_score:
                    //积分
                    intent = new Intent(mContext, ScoreActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_shop_cart:
                    //购物车
                    startActivity(new Intent(mContext, ShopCartActivity.class));
                    break;
                case R.id.ll_mine_coupon:
                    //我的优惠券
                    intent = new Intent(mContext, MyCouponActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_mine_collection:
                    //收藏
                    intent = new Intent(mContext, CollectActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_mine_works:
                    //作品管理
                    intent = new Intent(mContext, MyTextBookActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_mine_child:
                    //微课学习
                    intent = new Intent(mContext, ChildActivity.class);
                    // The type extra is read by ChildActivity. This entry always passes 0.
                    intent.putExtra("type",0);
                    startActivity(intent);
                    break;
                case R.id.ll_mine_homework:
                    //全部作业
                    intent = new Intent(mContext, AllHomeWorkActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_mine_kf:
                    //在线客服
                    intent = new Intent(mContext, BaseH5Activity.class);
                    intent.putExtra("title", "在线客服");
                    // The page address comes from the preference "online_service", which is read
                    // at click time rather than at startup.
                    intent.putExtra("url", PreferUtils.getString(mContext, "online_service"));
                    startActivity(intent);
                    break;
                case R.id.riv_mine_phone:
                    // Opens the phone dialog. The call itself happens only when the user confirms
                    // inside it.
                    showKfDialog();
                    break;
                case R.id.ll_mine_location:
                    //地址管理
                    intent = new Intent(mContext, MyAddressActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_mine_about:
                    //关于我们
                    intent = new Intent(mContext, AboutUsActivity.class);
                    startActivity(intent);
                    break;
                // Settings, the user's name and the avatar all share one destination through case
                // fall-through.
                case R.id.ll_mine_set:
                case R.id.tv_user_name:
                case R.id.civ_user_photo:
                    //设置
                    intent = new Intent(mContext, MySetActivity.class);
                    startActivity(intent);
                    break;
                case R.id.riv_teacher_order:
                    //函授教师流水
                    intent = new Intent(mContext, TeacherHZOrderActivity.class);
                    startActivity(intent);
                    break;
                case R.id.riv_pd_teacher_order:
                    intent = new Intent(mContext, TeacherPDOrderActivity.class);
                    startActivity(intent);
                    break;
            }
        } else {
            // Logged-out path: each entry redirects to the login screen instead of its own screen.
            intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Creates a new dialog on every call and overwrites bottomDialog, so the close button only
     * ever dismisses the latest one.
     */
    private void showSignInDialog() {
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        contentView = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_sign_in, null);
        bottomDialog.setContentView(contentView);
        tv_sign_day = (TextView) contentView.findViewById(R.id.tv_sign_day);
        tv_sign_score = (TextView) contentView.findViewById(R.id.tv_sign_score);
        tv_sign_next_score = (TextView) contentView.findViewById(R.id.tv_sign_next_score);
        riv_close = (ImageView) contentView.findViewById(R.id.riv_close);
        // The layout params are read after setContentView has placed the view in the dialog
        // window. The width is then stretched to the full screen width.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        bottomDialog.show();
        riv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
    }

    private void signIn() {
        // Checks the login flag again, so signIn stays guarded even if it is called from somewhere
        // other than the click handler.
        if (PreferUtils.getBoolean(mContext, "user_is_login")){
            // The loading indicator opened here is closed in the callbacks of getSignInConfig, not
            // in this request's own callbacks.
            showLoading();
            HashMap<String, Object> params = new HashMap<>();
            RetrofitCreateHelper.getInstance(mContext).post("sign_in/sign", params, new BaseObserver(mCompositeDisposable) {
                @Override
                public void onSuccess(String result) {
                    try {
                        ToastUtils.show(GsonUtil.GsonToBean(result, DefaultBean.class).getMsg());
                        // Order: reload the config that fills the dialog, refresh the profile
                        // because the points total may have changed, then show the dialog whose
                        // views the config callback writes into.
                        getSignInConfig();
                        getUserInfo();
                        showSignInDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    // The config and profile are still reloaded after a failed sign-in, so the
                    // loading indicator is closed and the counters stay current.
                    getSignInConfig();
                    getUserInfo();
                    ToastUtils.show(""+message);
                }
            });
        }else {
            ToastUtils.show("请先登录");
        }

    }

    private void getSignInConfig() {
        HashMap<String, Object> params = new HashMap<>();
        // Fills the sign-in dialog from the server config and closes the loading indicator opened
        // by signIn, on both success and error.
        RetrofitCreateHelper.getInstance(mContext).post("sign_in/config", params, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                try {
                    signInConfigBean = GsonUtil.GsonToBean(result, SignInConfigBean.class);
                    tv_sign_day.setText("" + signInConfigBean.getData().getToday_sign());
                    tv_sign_score.setText(signInConfigBean.getData().getSign_in_score());
                    // Worked example: with today_sign 3, sign_in_score "5" and a cycle whose entry
                    // numbered 3 has score "10", the loop stops there and shows "15". With no
                    // matching entry it shows "5", and with an empty cycle list it keeps "0".
                    String score = "0";
                    for (int i = 0; i < signInConfigBean.getData().getSign_in_cycle().size(); i++) {
                        // When today_sign equals this entry's sign_in_number, the result is
                        // sign_in_score plus the entry's score, added as decimal strings by
                        // BigDecimalUtils, and the loop stops at that entry. Otherwise it is
                        // sign_in_score alone.
                        score = signInConfigBean.getData().getToday_sign() == signInConfigBean.getData().getSign_in_cycle().get(i).getSign_in_number() ? BigDecimalUtils.add(signInConfigBean.getData().getSign_in_score(), signInConfigBean.getData().getSign_in_cycle().get(i).getScore()) : signInConfigBean.getData().getSign_in_score();
                        // Without this break, a later non-matching entry would overwrite the
                        // matched sum with the bare sign_in_score.
                        if (signInConfigBean.getData().getToday_sign() == signInConfigBean.getData().getSign_in_cycle().get(i).getSign_in_number()) break;
                    }
                    tv_sign_next_score.setText(score);
                } catch (Exception e) {
                    // Closes the loading indicator again on a parse failure, so it is not left on
                    // screen.
                    hideLoading();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
                ToastUtils.show(""+message);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings. Any network callback that arrives after this point
        // would find the bound views gone.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    private void showKfDialog() {
        // Creates a new dialog on each tap and overwrites kfDialog and tvDialogPhone, the latter
        // being what the permission callback later reads.
        kfDialog = new Dialog(mContext, R.style.BottomDialog);
        kfView = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_kf, null);
        kfDialog.setContentView(kfView);
        tvDialogPhone = (TextView) kfView.findViewById(R.id.tv_dialog_phone);
        tvDialogKfSure = (TextView) kfView.findViewById(R.id.tv_dialog_sure);
        ViewGroup.LayoutParams layoutParams = kfView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        kfView.setLayoutParams(layoutParams);
        kfDialog.getWindow().setGravity(Gravity.CENTER);
        kfDialog.show();
        // The number shown and dialed comes from the preference "home_chat".
        tvDialogPhone.setText(PreferUtils.getString(mContext, "home_chat"));
        tvDialogKfSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the permission is already granted, the call is placed at once. Otherwise a
                // request goes out, the dialog still closes, and the call waits for
                // onRequestPermissionsResult.
                if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
                    PhoneUtils.callPhone(mContext, tvDialogPhone.getText().toString());
                }
                kfDialog.dismiss();
            }
        });
    }

    private void getNoticeNew() {
        HashMap<String, Object> stringObjectMap = new HashMap<>();
        // Updates only the red badge on the messages entry. A failed request shows its message and
        // leaves the badge unchanged.
        RetrofitCreateHelper.getInstance(mContext).post("Notice/new", stringObjectMap, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                MyNoticeBean myNoticeBean = GsonUtil.GsonToBean(result, MyNoticeBean.class);
                // If the response, its data or the unread block is null, the badge keeps whatever
                // visibility it had before.
                if (myNoticeBean != null && myNoticeBean.getData() != null && myNoticeBean.getData().getUnread() != null) {
                    // Either count being nonzero is enough. For example, notice 0 and announcement
                    // 2 shows the badge, and only 0 and 0 hides it.
                    if (myNoticeBean.getData().getUnread().getNotice() != 0 || myNoticeBean.getData().getUnread().getAnnouncement() != 0) {
                        ivMsgRed.setVisibility(View.VISIBLE);
                    } else {
                        ivMsgRed.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts the system
     * request and returns false, and the result arrives later in onRequestPermissionsResult.
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        boolean flag = false;
        if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
            // Because this is the fragment's own requestPermissions, the answer is delivered to
            // this fragment's onRequestPermissionsResult with the same request code.
            requestPermissions(new String[]{permission}, requestCode);
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // An empty result array, as on a cancelled request, is treated as a denial and no
            // call is placed.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show("请允许拨号权限后再试");
            } else {
                // Dials the text still held by the dialog's text view, which remains readable
                // through the field after the dialog has been dismissed.
                PhoneUtils.callPhone(mContext, tvDialogPhone.getText().toString());
            }
        }
    }
}
