/*
 * Shows one accompany order in detail and lets the user act on it: pay, cancel, refund, renew with
 * the same teacher, change teacher, or comment. The order id comes from the launching Intent,
 * getOrder posts it to the server, and the parsed bean is kept in pdOrderDetailsBean for initData
 * to fill the views and pick which action buttons are visible. Each action dialog or request ends
 * by calling getOrder again, so the screen is re-rendered from fresh server data instead of being
 * patched locally. The pending-payment state runs a CountDownTimer that reloads the order when it
 * expires, and onDestroy cancels it.
 */
package com.qx.ymjy.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.RefundAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.DefaultBean;
import com.qx.ymjy.bean.PDOrderDetailsBean;
import com.qx.ymjy.bean.PayBean;
import com.qx.ymjy.bean.RefundBean;
import com.qx.ymjy.bean.TeacherDetailBean;
import com.qx.ymjy.bean.WXPayBean;
import com.qx.ymjy.utils.DateUtils;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PayResult;
import com.qx.ymjy.utils.PayUtils;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.utils.SetImg;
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

/**
 * Activity for the order detail page; the bound views come from R.layout.activity_pdls_order_info,
 * and the dialogs are inflated on demand from separate layouts.
 */
public class PDOrderInfoActivity extends BaseActivity {


    @BindView(R.id.riv_finish)
    ResizableImageView rivFinish;
    @BindView(R.id.tv_pd_order_info_status)
    TextView tvPdOrderInfoStatus;
    @BindView(R.id.tv_pd_order_info_content)
    TextView tvPdOrderInfoContent;
    @BindView(R.id.riv_pd_order_info_photo)
    ImageView rivPdOrderInfoPhoto;
    @BindView(R.id.tv_pd_order_info_teacher_name)
    TextView tvPdOrderInfoTeacherName;
    @BindView(R.id.tv_pd_order_info_teacher_price)
    TextView tvPdOrderInfoTeacherPrice;
    @BindView(R.id.tv_teaching_age)
    TextView tvTeachingAge;
    @BindView(R.id.tv_teaching_duration)
    TextView tvTeachingDuration;
    @BindView(R.id.ll_pdls_order_teacher_info)
    LinearLayout llPdlsOrderTeacherInfo;
    @BindView(R.id.riv_pdls_order_info_img)
    ResizableImageView rivPdlsOrderInfoImg;
    @BindView(R.id.tv_pd_order_info_start_time)
    TextView tvPdOrderInfoStartTime;
    @BindView(R.id.tv_pd_order_info_end_time)
    TextView tvPdOrderInfoEndTime;
    @BindView(R.id.rl_pd_order_info_school)
    RelativeLayout rlPdOrderInfoSchool;
    @BindView(R.id.tv_pd_order_info_school_name)
    TextView tvPdOrderInfoSchoolName;
    @BindView(R.id.tv_pd_order_info_school_grade)
    TextView tvPdOrderInfoSchoolGrade;
    @BindView(R.id.tv_pd_order_info_total_price)
    TextView tvPdOrderInfoTotalPrice;
    @BindView(R.id.rl_baby_info)
    RelativeLayout rlBabyInfo;
    @BindView(R.id.rl_pdls_order_baby_info)
    RelativeLayout rlPdlsOrderBabyInfo;
    @BindView(R.id.tv_pd_order_info_child_name)
    TextView tvPdOrderInfoChildName;
    @BindView(R.id.tv_pd_order_info_child_sex)
    TextView tvPdOrderInfoChildSex;
    @BindView(R.id.tv_pd_order_info_child_birthday)
    TextView tvPdOrderInfoChildBirthday;
    @BindView(R.id.rl_parent_info)
    RelativeLayout rlParentInfo;
    @BindView(R.id.rl_pdls_order_parent_info)
    RelativeLayout rlPdlsOrderParentInfo;
    @BindView(R.id.tv_pd_order_info_parents_name)
    TextView tvPdOrderInfoParentsName;
    @BindView(R.id.tv_pd_order_info_parents_phone)
    TextView tvPdOrderInfoParentsPhone;
    @BindView(R.id.tv_pd_order_info_no)
    TextView tvPdOrderInfoNo;
    @BindView(R.id.tv_pd_order_info_create_time)
    TextView tvPdOrderInfoCreateTime;
    @BindView(R.id.tv_pd_order_info_cancel)
    TextView tvPdOrderInfoCancel;
    @BindView(R.id.tv_pd_order_info_over)
    TextView tvPdOrderInfoOver;
    @BindView(R.id.tv_pd_order_info_go_on)
    TextView tvPdOrderInfoGoOn;
    @BindView(R.id.tv_pd_order_info_change_teacher)
    TextView tvPdOrderInfoChangeTeacher;
    @BindView(R.id.tv_pd_order_info_pay)
    TextView tvPdOrderInfoPay;
    @BindView(R.id.tv_pd_order_info_back_money)
    TextView tvPdOrderInfoBackMoney;
    @BindView(R.id.tv_pd_order_info_comment)
    TextView tvPdOrderInfoComment;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.ll_pay_time)
    LinearLayout llPayTime;
    @BindView(R.id.tv_close_time)
    TextView tvCloseTime;
    @BindView(R.id.ll_close_time)
    LinearLayout llCloseTime;
    /**
     * Views of the refund dialog; they are looked up again each time showBottomDialog inflates a
     * new dialog, so they only point at the most recent one.
     */
    private RecyclerView rvRefund;
    private TextView tvRefundCancel;
    private TextView tvRefundSure;

    private RefundAdapter refundAdapter;
    /**
     * Refund reasons from Common/refundReasonList; the same list backs the adapter and is edited
     * by refundOnItemClick to mark the chosen reason.
     */
    private RefundBean refundBean;
    /**
     * Latest order details; null until the first getOrder succeeds, and every click handler that
     * reads it relies on that.
     */
    private PDOrderDetailsBean pdOrderDetailsBean;
    /**
     * Filled by getTeacherInfo just before goOnOrder passes it to DialogBottomActivity.
     */
    private TeacherDetailBean teacherDetailBean;


    /**
     * Id of the selected refund reason; the empty string means none is chosen and blocks the
     * refund submit button.
     */
    private String refundText = "";

    @Override
    protected int initLayout() {
        return R.layout.activity_pdls_order_info;
    }

    /**
     * ButterKnife must bind after super.onCreate has set the layout, and the order is requested
     * only after binding, so initData never runs against unbound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(false);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(true);
        // A missing extra yields 0, which is still sent to the server as the order id.
        id = getIntent().getIntExtra("id", 0);
        getOrder();
    }

    /**
     * Cancelling here stops a running countdown from calling getOrder after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @BindView(R.id.rl_pdls_order_bottom)
    RelativeLayout rlPdlsOrderBottom;

    /**
     * Countdown for an unpaid order; a new instance is created on each render with status 1.
     */
    CountDownTimer timer;

    /**
     * Seconds left before the unpaid order closes, from the server expire time minus the current
     * time in seconds.
     */
    long recLen = 0;

    /**
     * Renders pdOrderDetailsBean into the views; it is only called from getOrder's success path,
     * inside that try block, so any exception here is printed and the rest of the rendering is
     * skipped.
     */
    private void initData() {
        Glide.with(mContext).load(SetImg.setImgUrl(pdOrderDetailsBean.getData().getTeacher().getFull_avatar()))
                .override(Target.SIZE_ORIGINAL)
                .into(rivPdOrderInfoPhoto);
        // Stops the timer from a previous render so repeated getOrder calls never leave two
        // countdowns writing to the same text view.
        if (timer != null) {
            timer.cancel();
        }
        // Status codes 1, 3, 5, 7, 9 and 11 each set the label and the button set; any other value
        // leaves the buttons as the layout or an earlier render left them.
        switch (pdOrderDetailsBean.getData().getStatus()) {
            case 1:
                tvPdOrderInfoStatus.setText("待付款");
                tvPdOrderInfoCancel.setVisibility(View.VISIBLE);
                tvPdOrderInfoPay.setVisibility(View.VISIBLE);
                tvPdOrderInfoBackMoney.setVisibility(View.GONE);
                tvPdOrderInfoComment.setVisibility(View.GONE);
                tvPdOrderInfoGoOn.setVisibility(View.GONE);
                tvPdOrderInfoChangeTeacher.setVisibility(View.GONE);
                // Example: expire_time 1000600 and a current time of 1000000 seconds give recLen
                // 600, a 600000 ms countdown ticking every second.
                recLen = pdOrderDetailsBean.getData().getExpire_time() - (DateUtils.getDate() / 1000);
                // The timer is built even when recLen is zero or negative, but it is only started
                // when there is time left.
                timer = new CountDownTimer(recLen * 1000, 1000) {

                    @Override
                    public void onTick(long l) {
                        // Splits the remaining milliseconds into minutes and seconds; for l =
                        // 125000, fen = 2, am = 5000 and miao = 5, shown as 2 minutes 5 seconds.
                        long fen = l / (60 * 1000);
                        long am = l % (60 * 1000);
                        long miao = am / 1000;
                        tvPdOrderInfoContent.setText("还剩" + fen + "分" + miao + "秒自动关闭");
                    }

                    // On expiry the countdown text is hidden and the order is fetched again so the
                    // server-side closed status is shown.
                    @Override
                    public void onFinish() {
                        tvPdOrderInfoContent.setVisibility(View.GONE);
                        getOrder();
                    }
                };
                // If the deadline has already passed, no countdown runs and only the text is
                // hidden.
                if (recLen > 0) {
                    timer.start();
                } else {
                    tvPdOrderInfoContent.setVisibility(View.GONE);
                }
                break;
            // Paid, awaiting class: refund is offered, and renew and change teacher depend on how
            // far the end date is from today.
            case 3:
                tvPdOrderInfoStatus.setText("待上课");
                tvPdOrderInfoCancel.setVisibility(View.GONE);
                tvPdOrderInfoPay.setVisibility(View.GONE);
                tvPdOrderInfoBackMoney.setVisibility(View.VISIBLE);
                tvPdOrderInfoComment.setVisibility(View.GONE);
                // Renew is shown when DateUtils.getGapCount reports 15 or less between today and
                // the end date.
                if (DateUtils.getGapCount(DateUtils.getNowDate(), pdOrderDetailsBean.getData().getEnd_date()) <= 15) {
                    tvPdOrderInfoGoOn.setVisibility(View.VISIBLE);
                } else {
                    tvPdOrderInfoGoOn.setVisibility(View.GONE);
                }
                // Change teacher is shown only when the gap is 30 or more, so gaps strictly
                // between 15 and 30 show neither button.
                if (DateUtils.getGapCount(DateUtils.getNowDate(), pdOrderDetailsBean.getData().getEnd_date()) >= 30) {
                    tvPdOrderInfoChangeTeacher.setVisibility(View.VISIBLE);
                } else {
                    tvPdOrderInfoChangeTeacher.setVisibility(View.GONE);
                }
                llPayTime.setVisibility(View.VISIBLE);
                tvPayTime.setText(pdOrderDetailsBean.getData().getPay_time_text());
                break;
            // Same renew and change-teacher rules as status 3, but without the refund button.
            case 5:
                tvPdOrderInfoStatus.setText("待确认");
                tvPdOrderInfoCancel.setVisibility(View.GONE);
                tvPdOrderInfoPay.setVisibility(View.GONE);
                tvPdOrderInfoBackMoney.setVisibility(View.GONE);
                tvPdOrderInfoComment.setVisibility(View.GONE);
                if (DateUtils.getGapCount(DateUtils.getNowDate(), pdOrderDetailsBean.getData().getEnd_date()) <= 15) {
                    tvPdOrderInfoGoOn.setVisibility(View.VISIBLE);
                } else {
                    tvPdOrderInfoGoOn.setVisibility(View.GONE);
                }
                if (DateUtils.getGapCount(DateUtils.getNowDate(), pdOrderDetailsBean.getData().getEnd_date()) >= 30) {
                    tvPdOrderInfoChangeTeacher.setVisibility(View.VISIBLE);
                } else {
                    tvPdOrderInfoChangeTeacher.setVisibility(View.GONE);
                }
                llPayTime.setVisibility(View.VISIBLE);
                tvPayTime.setText(pdOrderDetailsBean.getData().getPay_time_text());
                break;
            // Only the comment button stays visible here.
            case 7:
                tvPdOrderInfoStatus.setText("待评价");
                tvPdOrderInfoCancel.setVisibility(View.GONE);
                tvPdOrderInfoPay.setVisibility(View.GONE);
                tvPdOrderInfoBackMoney.setVisibility(View.GONE);
                tvPdOrderInfoComment.setVisibility(View.VISIBLE);
                tvPdOrderInfoGoOn.setVisibility(View.GONE);
                tvPdOrderInfoChangeTeacher.setVisibility(View.GONE);
                llPayTime.setVisibility(View.VISIBLE);
                tvPayTime.setText(pdOrderDetailsBean.getData().getPay_time_text());
                break;
            // Completed orders show the pay time and no actions.
            case 9:
                tvPdOrderInfoStatus.setText("已完成");
                tvPdOrderInfoCancel.setVisibility(View.GONE);
                tvPdOrderInfoPay.setVisibility(View.GONE);
                tvPdOrderInfoBackMoney.setVisibility(View.GONE);
                tvPdOrderInfoComment.setVisibility(View.GONE);
                tvPdOrderInfoGoOn.setVisibility(View.GONE);
                tvPdOrderInfoChangeTeacher.setVisibility(View.GONE);
                llPayTime.setVisibility(View.VISIBLE);
                tvPayTime.setText(pdOrderDetailsBean.getData().getPay_time_text());
                break;
            // Cancelled orders show the close time instead of the pay time.
            case 11:
                tvPdOrderInfoStatus.setText("已取消");
                tvPdOrderInfoCancel.setVisibility(View.GONE);
                tvPdOrderInfoPay.setVisibility(View.GONE);
                tvPdOrderInfoBackMoney.setVisibility(View.GONE);
                tvPdOrderInfoComment.setVisibility(View.GONE);
                tvPdOrderInfoGoOn.setVisibility(View.GONE);
                tvPdOrderInfoChangeTeacher.setVisibility(View.GONE);
                llCloseTime.setVisibility(View.VISIBLE);
                tvCloseTime.setText(pdOrderDetailsBean.getData().getClose_time_text());
                break;
        }
        // Refund state is checked after the status switch so it overrides the label and hides
        // every action button whatever the order status was; pay time and close time rows are left
        // as the switch set them.
        if (pdOrderDetailsBean.getData().getRefund_status() == 2) {
            tvPdOrderInfoStatus.setText("退款审核中");
            tvPdOrderInfoCancel.setVisibility(View.GONE);
            tvPdOrderInfoPay.setVisibility(View.GONE);
            tvPdOrderInfoBackMoney.setVisibility(View.GONE);
            tvPdOrderInfoComment.setVisibility(View.GONE);
            tvPdOrderInfoGoOn.setVisibility(View.GONE);
            tvPdOrderInfoChangeTeacher.setVisibility(View.GONE);
        } else if (pdOrderDetailsBean.getData().getRefund_status() == 4) {
            tvPdOrderInfoStatus.setText(pdOrderDetailsBean.getData().getRefund_status_text());
            tvPdOrderInfoContent.setText("平台已处理，具体到账时间等待通知");
            tvPdOrderInfoCancel.setVisibility(View.GONE);
            tvPdOrderInfoPay.setVisibility(View.GONE);
            tvPdOrderInfoBackMoney.setVisibility(View.GONE);
            tvPdOrderInfoComment.setVisibility(View.GONE);
            tvPdOrderInfoGoOn.setVisibility(View.GONE);
            tvPdOrderInfoChangeTeacher.setVisibility(View.GONE);
        }
        // The teacher fields are filled whatever the status, so getTeacher() must be non-null in
        // every response.
        tvPdOrderInfoTeacherName.setText(pdOrderDetailsBean.getData().getTeacher().getName());
        tvPdOrderInfoTeacherPrice.setText("¥" + pdOrderDetailsBean.getData().getTeacher().getCost());


        // listMonth is never filled; the month labels are built in place in split.
        List<String> listMonth = new ArrayList<>();
        // getYm() is a comma-separated list; Arrays.asList gives a fixed-size list whose elements
        // can still be replaced with set.
        List<String> split = Arrays.asList(pdOrderDetailsBean.getData().getYm().split(","));

        // Each entry must have at least four characters, or insert(4, ...) throws and the rest of
        // initData is skipped.
        for (int i = 0; i < split.size(); i++) {
            StringBuilder stringBuilder = new StringBuilder(split.get(i));
            // Example: "202403" becomes "2024年03" and then "2024年03月" after the suffix is
            // appended.
            stringBuilder.insert(4, "年");
            stringBuilder.insert(stringBuilder.length(), "月");
            split.set(i, stringBuilder.toString());
        }
        // The start-time view shows the joined month labels and the end-time view shows the month
        // count, e.g. three entries give 3个月.
        tvPdOrderInfoStartTime.setText(ListUtils.listToString(split));
        tvPdOrderInfoEndTime.setText(split.size() + "个月");

        // A null degree hides the whole school row instead of showing empty fields.
        if (pdOrderDetailsBean.getData().getDegree() == null) {
            rlPdOrderInfoSchool.setVisibility(View.GONE);
        } else {
            rlPdOrderInfoSchool.setVisibility(View.VISIBLE);
            tvPdOrderInfoSchoolName.setText(pdOrderDetailsBean.getData().getDegree().getSchool_name());
            tvPdOrderInfoSchoolGrade.setText(pdOrderDetailsBean.getData().getDegree().getGrade_text());
        }
        tvPdOrderInfoTotalPrice.setText(pdOrderDetailsBean.getData().getTotal_amount());
        tvPdOrderInfoChildName.setText(pdOrderDetailsBean.getData().getChild_name());
        // Only 1 is shown as male; any other value, including 0, is shown as female.
        if (pdOrderDetailsBean.getData().getChild_sex() == 1) {
            tvPdOrderInfoChildSex.setText("男");
        } else {
            tvPdOrderInfoChildSex.setText("女");
        }
        tvTeachingAge.setText("教龄" + pdOrderDetailsBean.getData().getTeacher().getTeaching_age() + "年");
        tvTeachingDuration.setText("已授课" + pdOrderDetailsBean.getData().getTeacher().getTeaching_duration() + "小时");

        tvPdOrderInfoChildBirthday.setText(pdOrderDetailsBean.getData().getChild_birthday());
        tvPdOrderInfoParentsName.setText(pdOrderDetailsBean.getData().getParent_name());
        tvPdOrderInfoParentsPhone.setText(pdOrderDetailsBean.getData().getMobile());
        tvPdOrderInfoNo.setText(pdOrderDetailsBean.getData().getOrder_no());

        // create_time is in seconds and is multiplied by 1000L to get the milliseconds
        // DateUtils.getDate formats.
        tvPdOrderInfoCreateTime.setText(DateUtils.getDate((Long) (pdOrderDetailsBean.getData().getCreate_time() * 1000L)));

    }


    /**
     * Fetches the order by id and re-renders; this is the single refresh point that every action
     * and the countdown end with.
     */
    private void getOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The observer is registered with mCompositeDisposable, and parse or render failures are
        // only printed, leaving the previous render on screen.
        RetrofitCreateHelper.getInstance(this).post("accompany_order/details", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String bean) {
                try {
                    pdOrderDetailsBean = GsonUtil.GsonToBean(bean, PDOrderDetailsBean.class);
                    initData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On failure the server message is shown as a toast; the "" + prefix turns a null msg
            // into the text null.
            @Override
            public void onError(int code, String msg) {
                ToastUtils.show("" + msg);
            }
        });
    }

    /**
     * Order id used by the details, cancel, refund and pay requests.
     */
    private int id;

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // Sends the cancel request; the dialog that starts it has already been dismissed by the
        // time the reply arrives.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RetrofitCreateHelper.getInstance(mContext).post("accompany_order/cancel", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String s) {
                try {
                    // Calling the finish callback directly hides the countdown text and requests
                    // the order again; the running timer itself is cancelled by the next initData.
                    if (timer != null) {
                        timer.onFinish();
                    }
                    // The message comes from the server reply, so the toast text depends on what
                    // the server returns.
                    DefaultBean defaultBean = GsonUtil.GsonToBean(s, DefaultBean.class);
                    ToastUtils.show(defaultBean.getMsg());
                    // Posts the plain string "pd_order_change" on the default EventBus for
                    // subscribers of this screen's changes.
                    EventBus.getDefault().post("pd_order_change");
                    getOrder();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Loads the full teacher record needed by the renew flow; it reads teacher_id from the order,
     * so it requires a successful getOrder first.
     */
    private void getTeacherInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", pdOrderDetailsBean.getData().getTeacher_id());
        RetrofitCreateHelper.getInstance(mContext).post("Teacher/details", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String s) {
                // Unlike the other handlers this parse is not wrapped in try, so a malformed reply
                // throws from onSuccess.
                teacherDetailBean = GsonUtil.GsonToBean(s, TeacherDetailBean.class);
                goOnOrder();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Hands the teacher record to DialogBottomActivity as an Intent extra, which requires
     * TeacherDetailBean to be Serializable or Parcelable.
     */
    private void goOnOrder() {
        intent = new Intent(mContext, DialogBottomActivity.class);
        intent.putExtra("teacherDetail", teacherDetailBean);
        startActivity(intent);
    }

    /**
     * 退款
     */
    private EditText etRefundRemark;

    /**
     * Submits a refund with the chosen reason id and the typed remark; it only runs from the
     * dialog's confirm button, after refundText has been checked as non-empty.
     */
    private void refundOrder() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("reason", refundText);
        // etRefundRemark is set by showBottomDialog, so this must run while that dialog exists.
        map.put("remark", etRefundRemark.getText().toString());
        RetrofitCreateHelper.getInstance(mContext).post("accompany_order/refund", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String s) {
                hideLoading();
                try {
                    DefaultBean defaultBean = GsonUtil.GsonToBean(s, DefaultBean.class);
                    ToastUtils.show(defaultBean.getMsg());
                    EventBus.getDefault().post("pd_order_change");
                    // The dialog is closed only after a successful reply, so on error the user can
                    // retry with the same reason and remark.
                    refundDialog.dismiss();
                    getOrder();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 支付订单
     * 参数
     * id
     * type  wechat：微信app支付   alipay：支付宝支付
     */
    private void payOrder() {
        // Requests payment parameters for the chosen method; payType holds "alipay" or "wechat",
        // as set by showPayDialog.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", payType);
        RetrofitCreateHelper.getInstance(mContext).post("accompany_order/pay", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String s) {
                hideLoading();
                try {

                    // Any value other than "alipay" is treated as WeChat.
                    if (payType.equals("alipay")) {
                        PayBean payBean = GsonUtil.GsonToBean(s, PayBean.class);
                        // Alipay reports back through mHandler; the order is refreshed there only
                        // when the result is a success.
                        PayUtils.aliPay(PDOrderInfoActivity.this, payBean.getData().getPay_params(), mHandler);
                        // The change event is posted right after the Alipay call is started,
                        // before any payment result reaches mHandler.
                        EventBus.getDefault().post("pd_order_change");
                    } else {
                        // The WeChat path copies each server-signed field into a PayReq; only
                        // packageValue is a fixed constant.
                        WXPayBean payBean = GsonUtil.GsonToBean(s, WXPayBean.class);
                        api = WXAPIFactory.createWXAPI(mContext, null);
                        api.registerApp("YOUR_WECHAT_APP_ID");
                        PayReq request = new PayReq();
                        request.appId = payBean.getData().getPay_params().getAppid();
                        request.partnerId = payBean.getData().getPay_params().getPartnerid();
                        request.prepayId = payBean.getData().getPay_params().getPrepayid();
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = payBean.getData().getPay_params().getNoncestr();
                        request.timeStamp = payBean.getData().getPay_params().getTimestamp();
                        request.sign = payBean.getData().getPay_params().getSign();
                        // No refresh follows sendReq here; the WeChat result comes back outside
                        // this activity.
                        api.sendReq(request);
                    }
                } catch (Exception e) {
                    // Resetting payType to "alipay" on any failure restores the default for the
                    // next attempt.
                    payType = "alipay";
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                payType = "alipay";
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Created anew on each WeChat payment inside payOrder.
     */
    IWXAPI api;


    /**
     * Receives Alipay results on the main thread; messages with what == 3 carry a Map that
     * PayResult wraps.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A success triggers getOrder so the status leaves the pending-payment
                        // state; other result codes leave the screen unchanged.
                        getOrder();
                    }
                    break;
                default:
            }
        }
    };


    /**
     * 取消订单
     */
    private Dialog bottomDialog;
    /**
     * Content view and text fields of the cancel-confirmation dialog, re-inflated each time
     * showCancelDialog runs.
     */
    private View contentView;

    private TextView tvDialogContent, tvDialogCancel, tvDialogSure;

    /**
     * 退款
     */
    private Dialog refundDialog;
    /**
     * Root view of the refund dialog, used to find its children and to widen it to the screen.
     */
    private View refundDialogView;

    /**
     * 获取退款原因
     */
    private void getRefund() {
        // Loads the refund reasons before showing the dialog, so the dialog always opens with a
        // list fetched for this click.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // The reason type is sent as the string "1".
        map.put("type", "1");
        RetrofitCreateHelper.getInstance(this).post("Common/refundReasonList", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String bean) {
                hideLoading();
                try {
                    refundBean = GsonUtil.GsonToBean(bean, RefundBean.class);
                    // The dialog opens only if parsing succeeds; a failure is printed and nothing
                    // is shown.
                    showBottomDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                ToastUtils.show("" + msg);
            }
        });
    }


    /**
     * Builds a new bottom refund dialog each call and wires its list and buttons to refundBean,
     * refundText and refundOrder.
     */
    private void showBottomDialog() {
        // Clearing the reason first stops a choice made in an earlier dialog from being submitted
        // without a new selection.
        refundText = "";

        refundDialog = new Dialog(this, R.style.BottomDialog);

        refundDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_refund, null);
        refundDialog.setContentView(refundDialogView);


        rvRefund = refundDialogView.findViewById(R.id.rv_refund);
        tvRefundCancel = refundDialogView.findViewById(R.id.tv_refund_cancel);
        tvRefundSure = refundDialogView.findViewById(R.id.tv_refund_sure);
        etRefundRemark = refundDialogView.findViewById(R.id.et_refund_remark);

        // The view is inflated with a null parent, so it only has layout params after
        // setContentView; the width is then forced to the screen width.
        ViewGroup.LayoutParams layoutParams = refundDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        refundDialogView.setLayoutParams(layoutParams);

        // Bottom gravity plus the BottomDialog animation style makes the dialog slide in from the
        // bottom edge.
        refundDialog.getWindow().setGravity(Gravity.BOTTOM);
        refundDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        refundDialog.show();


        rvRefund.setLayoutManager(new LinearLayoutManager(mContext));

        refundAdapter = new RefundAdapter(mContext);
        rvRefund.setAdapter(refundAdapter);
        // The adapter shows refundBean's list, so the choose flags set in refundOnItemClick appear
        // on the next notify.
        refundAdapter.setNewInstance(refundBean.getData());

        refundAdapter.setOnItemClickListener(refundOnItemClick);

        tvRefundSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty reason blocks the request and shows a toast asking the user to pick one
                // first.
                if (refundText.equals("")) {
                    ToastUtils.show("请先选择退款原因");
                } else {
                    refundOrder();
                }
            }
        });

        tvRefundCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling clears the reason as well as closing the dialog.
                refundText = "";
                refundDialog.dismiss();
            }
        });

    }

    // 选中退款原因
    OnItemClickListener refundOnItemClick = new OnItemClickListener() {
        // Single selection: every reason is unmarked before the tapped one is marked, so at most
        // one stays chosen.
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            for (int i = 0; i < refundBean.getData().size(); i++) {
                refundBean.getData().get(i).setChoose(false);
            }
            refundBean.getData().get(position).setChoose(true);
            // The reason id is read through the adapter; its position matches refundBean's list
            // because the adapter was loaded from it.
            refundText = refundAdapter.getItem(position).getId();
            // A full refresh is used so both the old and the new check marks are redrawn.
            refundAdapter.notifyDataSetChanged();
        }
    };

    /**
     * 取消订单
     */
    private void showCancelDialog() {
        // Confirmation dialog for cancelling; it is rebuilt on every tap and centred rather than
        // sliding from the bottom.
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_sure_cancel, null);
        bottomDialog.setContentView(contentView);

        tvDialogContent = contentView.findViewById(R.id.tv_dialog_content);
        tvDialogSure = contentView.findViewById(R.id.tv_dialog_sure);
        tvDialogCancel = contentView.findViewById(R.id.tv_dialog_cancel);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        bottomDialog.show();
        tvDialogContent.setText("确定取消该订单吗");
        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        tvDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed right after the request starts; the outcome shows up as
                // a toast and a reload.
                cancelOrder();
                bottomDialog.dismiss();
            }
        });
    }

    /**
     * 支付订单
     *
     */

    private Dialog payDialog;
    private View payView;
    private RelativeLayout rl_zfb, rl_wx;
    private ResizableImageView riv_confirm_zfb_choose, riv_confirm_wx_choose;
    private TextView tv_pay_sure, tv_pay_cancel;

    /**
     * Payment method picker: it resets the choice to Alipay, swaps the two check icons on tap and
     * calls payOrder on confirm.
     */
    private void showPayDialog() {
        // The default is reset on each opening so a WeChat choice from an earlier dialog does not
        // carry over.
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
        ViewGroup.LayoutParams layoutParams = payView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        payView.setLayoutParams(layoutParams);
        payDialog.getWindow().setGravity(Gravity.CENTER);
        payDialog.show();

        //支付宝
        rl_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row shows the checked icon for itself and the unchecked one for the other,
                // keeping the icons in step with payType.
                riv_confirm_zfb_choose.setImageDrawable(getResources().getDrawable(R.mipmap.gou));
                riv_confirm_wx_choose.setImageDrawable(getResources().getDrawable(R.mipmap.gou_no));
                payType = "alipay";
            }
        });
        //微信
        rl_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                riv_confirm_zfb_choose.setImageDrawable(getResources().getDrawable(R.mipmap.gou_no));
                riv_confirm_wx_choose.setImageDrawable(getResources().getDrawable(R.mipmap.gou));
                payType = "wechat";
            }
        });
        tv_pay_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        });
        tv_pay_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // payOrder reads payType at call time, so the last tapped method is used.
                payOrder();
                payDialog.dismiss();
            }
        });
    }

    /**
     * Only "alipay" and "wechat" are assigned anywhere in this class.
     */
    private String payType = "alipay";//wechat alipay

    /**
     * ButterKnife routes taps on these bound views here; pay, cancel, refund and renew each start
     * a dialog or request, and change teacher and comment open other screens with the order id.
     */
    @OnClick({R.id.riv_finish, R.id.tv_pd_order_info_cancel, R.id.tv_pd_order_info_back_money, R.id.tv_pd_order_info_go_on, R.id.tv_pd_order_info_change_teacher, R.id.tv_pd_order_info_pay, R.id.tv_pd_order_info_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.riv_finish:
                finish();
                break;
            case R.id.tv_pd_order_info_cancel:
                showCancelDialog();
                break;
            case R.id.tv_pd_order_info_back_money:
                getRefund();
                break;
            // Renew first fetches the teacher record; goOnOrder opens the next screen only after
            // that request succeeds.
            case R.id.tv_pd_order_info_go_on:

                getTeacherInfo();
                break;
            case R.id.tv_pd_order_info_change_teacher:
                // Change teacher passes the order id from the loaded details, not the Intent id
                // field.
                intent = new Intent(mContext, CanChangeTeacherActivity.class);
                intent.putExtra("accompany_order_id", pdOrderDetailsBean.getData().getId());
                startActivity(intent);
                break;
            case R.id.tv_pd_order_info_pay:
                showPayDialog();
                break;
            case R.id.tv_pd_order_info_comment:
                // Commenting passes the order id and the teacher object taken from the loaded
                // order.
                intent = new Intent(mContext, PdCommentsActivity.class);
                intent.putExtra("orderId", pdOrderDetailsBean.getData().getId());
                intent.putExtra("teacher", pdOrderDetailsBean.getData().getTeacher());
                startActivity(intent);
                break;
            default:

        }
    }
}
