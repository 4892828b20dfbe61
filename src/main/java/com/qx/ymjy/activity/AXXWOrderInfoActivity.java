/*
 * Shows one order's details and lets the user cancel or pay for it. The order id comes from the
 * launching intent, and getOrder fetches the order and hands it to initData, which fills the bound
 * views. For status 1, initData also starts a countdown to the expiry time, and when that
 * countdown ends the order is fetched again. Cancel and pay each open a confirm dialog before
 * posting to the server; both reload the order afterwards (for Alipay, only on the success status)
 * and may broadcast "xw_order_change" on EventBus. The timer, payType and the parsed bean are
 * fields shared by these callbacks, all on the main thread.
 */
package com.qx.ymjy.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.qx.ymjy.bean.DefaultBean;
import com.qx.ymjy.bean.PayBean;
import com.qx.ymjy.bean.WXPayBean;
import com.qx.ymjy.bean.XWOrderDetailBean;
import com.qx.ymjy.utils.DateUtils;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PayResult;
import com.qx.ymjy.utils.PayUtils;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.ListUtils;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AXXWOrderInfoActivity extends BaseActivity {

    @BindView(R.id.riv_finish)
    ResizableImageView rivFinish;
    @BindView(R.id.riv_axxw_order_info_img)
    ResizableImageView rivAxxwOrderInfoImg;
    @BindView(R.id.tv_xw_school)
    TextView tvXwSchool;
    @BindView(R.id.tv_xw_grade)
    TextView tvXwGrade;
    @BindView(R.id.tv_xw_price)
    TextView tvXwPrice;
    @BindView(R.id.ll_xw_teacher_info)
    LinearLayout llXwTeacherInfo;
    @BindView(R.id.riv_pd_order_user_photo)
    ResizableImageView rivPdOrderUserPhoto;
    @BindView(R.id.ll_pd_order_user_photo)
    LinearLayout llPdOrderUserPhoto;
    @BindView(R.id.tv_xw_teacher_name)
    TextView tvXwTeacherName;
    @BindView(R.id.tv_xw_teacher_job_title)
    TextView tvXwTeacherJobTitle;
    @BindView(R.id.tv_xw_teacher_job_time)
    TextView tvXwTeacherJobTime;
    @BindView(R.id.tv_pd_order_money_hour)
    TextView tvPdOrderMoneyHour;
    @BindView(R.id.rl_parent_info)
    RelativeLayout rlParentInfo;
    @BindView(R.id.rl_xw_time)
    RelativeLayout rlXwTime;
    @BindView(R.id.rl_xw_time_line)
    RelativeLayout rlXwTimeLine;
    @BindView(R.id.rl_baby_info)
    RelativeLayout rlBabyInfo;
    @BindView(R.id.rl_axxw_order_baby_info)
    RelativeLayout rlAxxwOrderBabyInfo;
    @BindView(R.id.rl_axxw_order_parent_info)
    RelativeLayout rlAxxwOrderParentInfo;
    @BindView(R.id.tv_xw_start_time)
    TextView tvXwStartTime;
    @BindView(R.id.tv_xw_end_time)
    TextView tvXwEndTime;
    @BindView(R.id.tv_xw_total_price)
    TextView tvXwTotalPrice;
    @BindView(R.id.tv_xw_order_cancel)
    TextView tvXwOrderCancel;
    @BindView(R.id.tv_xw_order_pay)
    TextView tvXwOrderPay;
    @BindView(R.id.rl_axxw_order_bottom)
    RelativeLayout rlAxxwOrderBottom;
    @BindView(R.id.tv_xw_status)
    TextView tvXwStatus;
    @BindView(R.id.ll_axxw_order_teacher_info)
    LinearLayout llAxxwOrderTeacherInfo;
    @BindView(R.id.ll_close_time)
    LinearLayout llCloseTime;
    @BindView(R.id.tv_close_time)
    TextView tvCloseTime;
    @BindView(R.id.tv_xw_time)
    TextView tvXwTime;
    @BindView(R.id.tv_xw_time_line)
    TextView tvXwTimeLine;
    @BindView(R.id.ll_pay_time)
    LinearLayout llPayTime;
    @BindView(R.id.tv_xw_chile_sex)
    TextView tvXwChileSex;
    @BindView(R.id.tv_xw_child_birthday)
    TextView tvXwChildBirthday;
    @BindView(R.id.tv_xw_parents_name)
    TextView tvXwParentsName;
    @BindView(R.id.tv_xw_parents_phone)
    TextView tvXwParentsPhone;
    @BindView(R.id.tv_xw_order_no)
    TextView tvXwOrderNo;
    @BindView(R.id.tv_xw_order_create_time)
    TextView tvXwOrderCreateTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_down_time)
    TextView tvDownTime;
    @BindView(R.id.tv_xw_child_name)
    TextView tvXwChildName;
    /**
     * Order id from the intent extra "id"; it is 0 when the extra is missing, and that 0 is still
     * sent to the server.
     */
    private int id;
    /**
     * Last parsed detail response; replaced on each successful getOrder and read only by initData.
     */
    private XWOrderDetailBean xwOrderDetailBean;
    //剩余支付时间（秒）
    private long recLen = 0;
    private Dialog bottomDialog;
    private TextView tvDialogSure;
    private TextView tvDialogCancel;
    private TextView tvDialogContent;
    private View contentView;
    /**
     * The single countdown for the unpaid order; cancelled and replaced on each reload, and
     * cancelled in onDestroy so it cannot tick into a destroyed activity.
     */
    CountDownTimer timer;
    private Dialog payDialog;
    private View payView;
    private TextView tv_pay_cancel;
    private TextView tv_pay_sure;
    private RelativeLayout rl_zfb;
    private RelativeLayout rl_wx;
    private ResizableImageView riv_confirm_zfb_choose;
    private ResizableImageView riv_confirm_wx_choose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(false);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(true);
        // The extra must be read before getOrder, because the request body uses the field.
        id = getIntent().getIntExtra("id", 0);
        getOrder();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void getOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // On success the JSON is parsed and initData runs inside the same try, so a parse error or
        // a view-filling error is only printed and the screen keeps its earlier content; server
        // errors show as a toast.
        RetrofitCreateHelper.getInstance(this).post("degree_order/details", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                try {
                    xwOrderDetailBean = GsonUtil.GsonToBean(result, XWOrderDetailBean.class);
                    initData();
                } catch (
                        Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show("" + msg);
            }
        });

    }

    private void initData() {
        // Status 1 shows both action buttons and a countdown, 2 shows the pay time, 3 shows the
        // close time; any other value skips the switch and leaves the layout's default visibility.
        switch (xwOrderDetailBean.getData().getStatus()) {
            case 1:
                tvXwStatus.setText("待支付");
                tvXwOrderCancel.setVisibility(View.VISIBLE);
                tvXwOrderPay.setVisibility(View.VISIBLE);
                // Seconds left are expire_time minus DateUtils.getDate()/1000; for example a
                // difference of 125 gives a 125000 ms timer whose first tick reads 2 minutes 5
                // seconds.
                recLen = xwOrderDetailBean.getData().getExpire_time() - DateUtils.getDate() / 1000;
                // Each status 1 load stops the earlier timer and, with time left, starts a new one
                // in this field.
                if (timer != null) {
                    timer.cancel();
                }
                // With no time left (recLen 0 or negative) no timer is created, and timer still
                // refers to the cancelled one, so later cancel calls stay harmless.
                if (recLen > 0) timer = new CountDownTimer(recLen * 1000, 1000) {
                    //第一个参数是总的时间,第二个是间隔时间 都是毫秒 es:millisInFuture, countDownInterval)
                    @Override
                    public void onTick(long millisUntilFinished) {
                        //更新UI
                        long minute = millisUntilFinished / 1000 / 60;
                        // Whole seconds modulo 60; the minute value is not capped, so 3700 seconds
                        // left shows 61 minutes 40 seconds.
                        long second = millisUntilFinished / 1000 % 60;
                        tvDownTime.setText("还剩" + minute + "分" + second + "秒自动关闭");
                    }

                    @Override
                    public void onFinish() {
                        // The countdown text is hidden and nothing here shows it again, so a later
                        // status 1 load keeps it hidden; the reload then reflects whatever status
                        // the server now reports.
                        tvDownTime.setVisibility(View.GONE);
                        getOrder();
                    }
                }.start();
                break;
            case 2:
                tvXwStatus.setText("已支付");
                tvXwOrderCancel.setVisibility(View.GONE);
                tvXwOrderPay.setVisibility(View.GONE);
                llPayTime.setVisibility(View.VISIBLE);
                tvPayTime.setText(xwOrderDetailBean.getData().getPay_time_text());
                break;
            case 3:
                tvXwStatus.setText("已关闭");
                tvXwOrderCancel.setVisibility(View.GONE);
                tvXwOrderPay.setVisibility(View.GONE);
                llCloseTime.setVisibility(View.VISIBLE);
                tvCloseTime.setText(xwOrderDetailBean.getData().getClose_time_text());
                break;
        }
        tvXwSchool.setText(xwOrderDetailBean.getData().getDegree().getSchool_name());
        tvXwGrade.setText(xwOrderDetailBean.getData().getDegree().getGrade_text());
        tvXwPrice.setText("¥" + xwOrderDetailBean.getData().getPrice());
        // Without accompany info the teacher block and both time rows are hidden; with it, the
        // teacher fields are read without null checks on getTeacher.
        if (xwOrderDetailBean.getData().getAccompany_order_info() == null) {
            llXwTeacherInfo.setVisibility(View.GONE);
            rlXwTime.setVisibility(View.GONE);
            rlXwTimeLine.setVisibility(View.GONE);
        } else {
            llXwTeacherInfo.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(xwOrderDetailBean.getData().getAccompany_order_info().getTeacher().getFull_avatar()).override(Target.SIZE_ORIGINAL).into(rivPdOrderUserPhoto);
            tvXwTeacherName.setText(xwOrderDetailBean.getData().getAccompany_order_info().getTeacher().getName());
            tvXwTeacherJobTitle.setText("教龄" + xwOrderDetailBean.getData().getAccompany_order_info().getTeacher().getTeaching_age() + "年");
            tvXwTeacherJobTime.setText("已授课" + xwOrderDetailBean.getData().getAccompany_order_info().getTeacher().getTeaching_duration() + "小时");
        }
        List<String> stringList = new ArrayList<>();
        String ym = xwOrderDetailBean.getData().getYm();
        // ym is a comma-separated list, and each entry is reformatted in place; Arrays.asList
        // allows set but not add or remove.
        String[] stringsym = ym.split(",");
        stringList = Arrays.asList(stringsym);
        for (int i = 0; i < stringList.size(); i++) {
            StringBuilder stringBuilder = new StringBuilder(stringList.get(i));
            // For an entry 202309, inserting at index 4 gives 2023年09 and appending gives
            // 2023年09月; an entry shorter than four characters, including the single empty entry
            // from an empty ym, throws, and getOrder's catch absorbs it.
            stringBuilder.insert(4, "年");
            stringBuilder.insert(stringBuilder.length(), "月");
            stringList.set(i, stringBuilder.toString());
        }
        tvXwTime.setText(ListUtils.listToString(stringList));
        // The month count is the number of comma-separated entries.
        tvXwTimeLine.setText(stringList.size() + "个月");
        // The start and end rows are filled with the same month list and count as the time rows
        // above.
        tvXwStartTime.setText(ListUtils.listToString(stringList));
        tvXwEndTime.setText(stringList.size() + "个月");
        tvXwTotalPrice.setText("¥" + xwOrderDetailBean.getData().getTotal_amount());
        tvXwChildName.setText(xwOrderDetailBean.getData().getChild_name());
        tvXwChileSex.setText(xwOrderDetailBean.getData().getChild_sex_text());
        tvXwChildBirthday.setText(xwOrderDetailBean.getData().getChild_birthday());
        tvXwParentsName.setText(xwOrderDetailBean.getData().getParent_name());
        tvXwParentsPhone.setText(xwOrderDetailBean.getData().getMobile());
        tvXwOrderNo.setText(xwOrderDetailBean.getData().getOrder_no());
        // create_time is multiplied by 1000L so the product is a long before it is formatted as a
        // date.
        tvXwOrderCreateTime.setText(DateUtils.getDate(Long.valueOf(xwOrderDetailBean.getData().getCreate_time() * 1000L)));
    }

    private void cancelOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RetrofitCreateHelper.getInstance(mContext).post("degree_order/cancel", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                try {
                    // Stopping the timer and calling onFinish directly hides the countdown and
                    // triggers a reload, which happens in addition to the getOrder call below.
                    if (timer != null) {
                        timer.cancel();
                        timer.onFinish();
                    }
                    DefaultBean defaultBean = GsonUtil.GsonToBean(result, DefaultBean.class);
                    ToastUtils.show(defaultBean.getMsg());
                    getOrder();
                    // Other screens listening for this string on EventBus are told that the order
                    // changed; it is posted only after the response parses.
                    EventBus.getDefault().post("xw_order_change");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    /**
     * Created anew for each WeChat payment and kept in this field after the request is sent.
     */
    IWXAPI api;
    /**
     * Chosen pay channel, sent as the "type" field; showPayDialog sets it to "alipay" on each
     * opening, and it is put back to "alipay" after a failed request or failed parse.
     */
    private String payType = "alipay";

    private void payOrder() {
        // Loading is hidden on both success and error, so each outcome of the request clears it.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", payType);
        RetrofitCreateHelper.getInstance(mContext).post("degree_order/pay", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                try {
                    // Only "alipay" takes the Alipay path; any other value, in practice "wechat",
                    // parses the response as WeChat parameters.
                    if (payType.equals("alipay")) {
                        PayBean payBean = GsonUtil.GsonToBean(result, PayBean.class);
                        // mHandler is passed so the Alipay result can come back as a message, and
                        // the change event is posted once payment is started rather than after it
                        // completes.
                        PayUtils.aliPay(AXXWOrderInfoActivity.this, payBean.getData().getPay_params(), mHandler);
                        EventBus.getDefault().post("xw_order_change");
                    } else {
                        WXPayBean wxPayBean = GsonUtil.GsonToBean(result, WXPayBean.class);
                        api = WXAPIFactory.createWXAPI(mContext, null);
                        api.registerApp("YOUR_WECHAT_APP_ID");
                        PayReq request = new PayReq();
                        request.appId = wxPayBean.getData().getPay_params().getAppid();
                        request.partnerId = wxPayBean.getData().getPay_params().getPartnerid();
                        request.prepayId = wxPayBean.getData().getPay_params().getPrepayid();
                        // packageValue is the fixed value the WeChat pay request uses; the other
                        // fields are copied from pay_params in the response.
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = wxPayBean.getData().getPay_params().getNoncestr();
                        request.timeStamp = wxPayBean.getData().getPay_params().getTimestamp();
                        request.sign = wxPayBean.getData().getPay_params().getSign();
                        api.sendReq(request);
                    }
                } catch (Exception e) {
                    payType = "alipay";
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                hideLoading();
                payType = "alipay";
                ToastUtils.show(errorMsg);
            }
        });
    }

    /**
     * Created while the activity is being constructed, so it uses that thread's looper; only
     * messages with what 3 are handled, and their obj is cast to a string map without checking.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // Only a result status equal to "9000" reloads the order; other statuses are
                    // ignored without any message to the user.
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        getOrder();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void showBottomDialog() {
        // A new dialog and view are inflated on each call, and the fields are overwritten to point
        // at the newest ones.
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        contentView = LayoutInflater.from(this).inflate(R.layout.dialog_sure_cancel, null);
        bottomDialog.setContentView(contentView);
        tvDialogContent = contentView.findViewById(R.id.tv_dialog_content);
        tvDialogSure = contentView.findViewById(R.id.tv_dialog_sure);
        tvDialogCancel = contentView.findViewById(R.id.tv_dialog_cancel);
        //动态获取contentView的布局参数，并设置宽度
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The content view is stretched to the full screen width before showing, so the dialog
        // spans the display.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        //设置对话框窗口居中
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        bottomDialog.show();
        tvDialogContent.setText("确定取消该订单吗");

        tvDialogCancel.setOnClickListener(v -> {
            bottomDialog.dismiss();
        });
        tvDialogSure.setOnClickListener(v -> {
            // The request is started before the dialog closes; the dialog does not wait for the
            // server reply.
            cancelOrder();
            bottomDialog.dismiss();
        });
    }

    private void showPayDialog() {
        // Resetting here makes Alipay the default each time the dialog opens, matching what the
        // layout first shows; the check icons are swapped only when a row is tapped.
        payType = "alipay";
        payDialog = new Dialog(mContext, R.style.BottomDialog);
        payView = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay, null);
        payDialog.setContentView(payView);
        rl_zfb = payView.findViewById(R.id.rl_zfb);
        rl_wx = payView.findViewById(R.id.rl_wx);
        riv_confirm_zfb_choose = payView.findViewById(R.id.riv_confirm_zfb_choose);
        riv_confirm_wx_choose = payView.findViewById(R.id.riv_confirm_wx_choose);
        tv_pay_sure = payView.findViewById(R.id.tv_pay_sure);
        tv_pay_cancel = payView.findViewById(R.id.tv_pay_cancel);
        //动态获取payView的布局参数，并设置宽度
        ViewGroup.LayoutParams layoutParams = payView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        payView.setLayoutParams(layoutParams);
        //设置对话框窗口居中
        payDialog.getWindow().setGravity(Gravity.CENTER);
        payDialog.show();
        rl_zfb.setOnClickListener(v -> {
            riv_confirm_zfb_choose.setImageDrawable(getResources().getDrawable(R.mipmap.gou));
            riv_confirm_wx_choose.setImageDrawable(getResources().getDrawable(R.mipmap.gou_no));
            payType = "alipay";
        });
        rl_wx.setOnClickListener(v -> {
            riv_confirm_zfb_choose.setImageDrawable(getResources().getDrawable(R.mipmap.gou_no));
            riv_confirm_wx_choose.setImageDrawable(getResources().getDrawable(R.mipmap.gou));
            payType = "wechat";
        });
        tv_pay_cancel.setOnClickListener(v -> {
            payDialog.dismiss();
        });
        tv_pay_sure.setOnClickListener(v -> {
            // payOrder reads payType when it runs, so the last row tapped before confirming
            // decides the channel.
            payOrder();
            payDialog.dismiss();
        });

    }


    @OnClick({R.id.riv_finish, R.id.tv_xw_order_cancel, R.id.tv_xw_order_pay})
    public void onViewClicked(View view) {
        // Each of the three bound ids has its own case: back closes the screen, and the two order
        // buttons open their confirm dialogs.
        switch (view.getId()) {
            case R.id.riv_finish:
                finish();
                break;
            case R.id.tv_xw_order_cancel:
                showBottomDialog();
                break;
            case R.id.tv_xw_order_pay:
                showPayDialog();
                break;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_axxw_order_info;
    }
}
