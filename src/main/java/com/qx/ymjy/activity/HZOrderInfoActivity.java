/*
 * Shows one help order's details and lets the user act on it, looking the order up by the integer
 * "id" passed in the launching intent. getOrder posts that id to "help_order/details", stores the
 * parsed result in hzOrderDetailBean and calls initData, which fills every view and picks which
 * action buttons to show from the order status and then the refund status. The cancel, pay and
 * refund actions each open a dialog, post to their own endpoint, broadcast the string
 * "hz_order_change" on the default EventBus, and refresh the screen through getOrder or, after a
 * successful pay result, through mHandler. The dialogs and network callbacks share state in
 * fields: payType and refundText hold the user's choice until payOrder or refundOrder sends it,
 * and refundBean must be loaded by getRefund before the refund dialog is built.
 */
package com.qx.ymjy.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.qx.ymjy.adapter.HZOrderCourseAdapter;
import com.qx.ymjy.adapter.HZOrderTimeAdapter;
import com.qx.ymjy.adapter.RefundAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.DefaultBean;
import com.qx.ymjy.bean.HZOrderDetailBean;
import com.qx.ymjy.bean.PayBean;
import com.qx.ymjy.bean.RefundBean;
import com.qx.ymjy.bean.WXPayBean;
import com.qx.ymjy.utils.DateUtils;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PayResult;
import com.qx.ymjy.utils.PayUtils;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.utils.SetImg;
import com.qx.ymjy.utils.TimeUtils;
import com.qx.ymjy.utils.media.DataUtils;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Fields and helpers used here but not declared here, such as mContext, mCompositeDisposable,
 * intent, showLoading and hideLoading, are inherited from BaseActivity. initLayout returns the
 * layout resource that holds the views bound below.
 */
public class HZOrderInfoActivity extends BaseActivity {

    @BindView(R.id.rl_only_course)
    RelativeLayout rlOnlyCourse;
    @BindView(R.id.ll_parent_info)
    LinearLayout llParentInfo;
    @BindView(R.id.rl_baby_info)
    RelativeLayout rlBabyInfo;
    @BindView(R.id.rl_parent_info)
    RelativeLayout rlParentInfo;
    @BindView(R.id.rl_enter_course_order_location)
    RelativeLayout rlEnterCourseOrderLocation;
    @BindView(R.id.rl_pdls_order_baby_info)
    RelativeLayout rlPdlsOrderBabyInfo;
    @BindView(R.id.rl_pdls_order_parent_info)
    RelativeLayout rlPdlsOrderParentInfo;
    @BindView(R.id.rl_pdls_order_bottom)
    RelativeLayout rlPdlsOrderBottom;
    @BindView(R.id.iv_course_img)
    ImageView ivCourseImg;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.tv_course_price)
    TextView tvCoursePrice;
    @BindView(R.id.tv_chapter)
    TextView tvChapter;
    /**
     * Tapping this icon copies the text currently shown in tvHzOrderInfoNo, so it copies whatever
     * the last initData call displayed.
     */
    @BindView(R.id.iv_hz_order_info_no_copy)
    ResizableImageView ivHzOrderInfoNoCopy;
    /**
     * initData makes this row visible only for status 3 and status 4, which are the branches that
     * also fill tvPayTime.
     */
    @BindView(R.id.ll_pay_time)
    LinearLayout llPayTime;
    /**
     * initData makes this row visible only for status 7 (cancelled), together with the close time
     * text.
     */
    @BindView(R.id.ll_close_time)
    LinearLayout llCloseTime;
    @BindView(R.id.tv_pd_order_info_status)
    TextView tvPdOrderInfoStatus;
    @BindView(R.id.tv_pd_order_info_content)
    TextView tvPdOrderInfoContent;
    /**
     * Cancel button, shown by initData only for status 1 and status 2 and hidden again when a
     * refund status of 2 or 4 applies.
     */
    @BindView(R.id.tv_hz_order_info_cancel)
    TextView tvHzOrderInfoCancel;
    @BindView(R.id.tv_hz_order_info_comment)
    TextView tvHzOrderInfoComment;
    /**
     * Refund button, shown only for status 3; its click path checks the pay time and the class
     * start time before any refund reasons are fetched.
     */
    @BindView(R.id.tv_hz_order_info_back_money)
    TextView tvHzOrderInfoBackMoney;
    @BindView(R.id.tv_hz_order_info_over)
    TextView tvHzOrderInfoOver;
    @BindView(R.id.rv_course)
    RecyclerView rvCourse;
    @BindView(R.id.rv_hz_time)
    RecyclerView rvHzTime;
    @BindView(R.id.tv_pd_order_info_teacher_name)
    TextView tvPdOrderInfoTeacherName;
    @BindView(R.id.tv_pd_order_info_teacher_price)
    TextView tvPdOrderInfoTeacherPrice;
    @BindView(R.id.tv_teaching_age)
    TextView tvTeachingAge;
    @BindView(R.id.tv_teaching_duration)
    TextView tvTeachingDuration;
    @BindView(R.id.tv_hz_address_name)
    TextView tvHzAddressName;
    @BindView(R.id.tv_hz_address_phone)
    TextView tvHzAddressPhone;
    @BindView(R.id.tv_hz_address)
    TextView tvHzAddress;
    @BindView(R.id.riv_confirm_order_location)
    ResizableImageView rivConfirmOrderLocation;
    @BindView(R.id.tv_pd_order_info_total_price)
    TextView tvPdOrderInfoTotalPrice;
    @BindView(R.id.tv_hz_name)
    TextView tvHzName;
    @BindView(R.id.tv_hz_phone)
    TextView tvHzPhone;
    @BindView(R.id.tv_hz_remark)
    TextView tvHzRemark;
    @BindView(R.id.tv_hz_order_info_no)
    TextView tvHzOrderInfoNo;
    @BindView(R.id.tv_hz_order_info_create_time)
    TextView tvHzOrderInfoCreateTime;
    @BindView(R.id.ll_pd_order_info_photo)
    LinearLayout llPdOrderInfoPhoto;
    @BindView(R.id.ll_pdls_order_teacher_info)
    LinearLayout llPdlsOrderTeacherInfo;
    @BindView(R.id.riv_pd_order_info_photo)
    ResizableImageView rivPdOrderInfoPhoto;
    @BindView(R.id.riv_pdls_order_info_img)
    ResizableImageView rivPdlsOrderInfoImg;
    @BindView(R.id.tv_pd_order_info_pay)
    TextView tvPdOrderInfoPay;
    @BindView(R.id.tv_hz_order_info_to_no)
    TextView tvHzOrderInfoToNo;
    @BindView(R.id.tv_hz_order_info_ok)
    TextView tvHzOrderInfoOk;
    @BindView(R.id.tv_close_time)
    TextView tvCloseTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.riv_finish)
    ResizableImageView rivFinish;
    /**
     * Dialog fields are replaced with a newly built dialog each time their show method runs, so a
     * field always refers to the most recent dialog.
     */
    private Dialog refundDialog;
    private View refundDialogView;
    private Dialog bottomDialog;
    private Dialog payDialog;
    private View contentView, payView;
    /**
     * Set only by showBottomDialog; refundOrder reads the remark from it, so a refund can only be
     * sent after the refund dialog has been built.
     */
    private EditText etRefundRemark;
    private RecyclerView rvRefund;
    private TextView tvDialogContent, tvDialogSure, tvDialogCancel, tvRefundSure, tvRefundCancel, tv_pay_sure, tv_pay_cancel;
    /**
     * Refund reason list filled by getRefund; showBottomDialog and refundOnItemClick both read it,
     * and it stays null until the first successful fetch.
     */
    private RefundBean refundBean;
    /**
     * Null until the first details response is parsed; initData and the comment and refund click
     * cases dereference it without a null check.
     */
    private HZOrderDetailBean hzOrderDetailBean;
    private HZOrderCourseAdapter hzOrderCourseAdapter;
    private HZOrderTimeAdapter hzOrderTimeAdapter;
    private RefundAdapter refundAdapter;
    /**
     * Order id taken from the launching intent, or 0 when the extra is missing; details, cancel,
     * pay and refund requests all send it as "id".
     */
    private int id;
    private RelativeLayout rl_zfb, rl_wx;
    private ResizableImageView riv_confirm_zfb_choose, riv_confirm_wx_choose;
    private long recLen = 0;
    CountDownTimer timer;
    /**
     * Created anew for each payment that takes the "wechat" branch of payOrder.
     */
    IWXAPI api;
    /**
     * Receives the pay result that payOrder hands to PayUtils.aliPay together with this handler;
     * only messages with what == 3 are handled, and their obj is read as a String-to-String map.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    // PayResult wraps the raw result map so that its status field can be compared.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Refetching lets initData redraw the screen with the status the server
                        // now reports, replacing the "待支付" buttons.
                        getOrder();
                    }
                    break;
            }
        }
    };

    /**
     * Id of the chosen refund reason. The empty string means no reason is chosen yet: it is
     * cleared whenever the refund dialog opens or is cancelled, and the confirm button refuses to
     * send while it is empty.
     */
    private String refundText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place when the base class's onCreate
        // runs.
        setShowStatusBar(false);
        super.onCreate(savedInstanceState);
        // Binding must come after super.onCreate, and it must come before the next lines, because
        // every @BindView field stays null until this call.
        ButterKnife.bind(this);
        setTitleGone(true);
        id = getIntent().getIntExtra("id", 0);
        rvCourse.setLayoutManager(new LinearLayoutManager(mContext));
        hzOrderCourseAdapter = new HZOrderCourseAdapter(mContext);
        rvCourse.setAdapter(hzOrderCourseAdapter);
        // Course items are always shown as a list here, so the single-course row is hidden.
        rlOnlyCourse.setVisibility(View.GONE);
        rvCourse.setVisibility(View.VISIBLE);
        // Only the course list adapter is ready at this point; every other view is filled once the
        // details response arrives and initData runs.
        getOrder();
    }

    /**
     * Precondition: hzOrderDetailBean and its data, teacher, address, member and time_period are
     * non-null; course_info is the only part it checks for null. The status switch runs first, and
     * the refund switch then overrides it. For example, status 3 with refund_status 2 ends showing
     * "退款审核中" with every action button hidden, but the pay time row and the "准备好上课啦" text from
     * case 3 remain, because case 2 changes neither of them.
     */
    private void initData() {
        // Statuses 1 to 8 are handled; any other value leaves the status text and button
        // visibility as they were before.
        switch (hzOrderDetailBean.getData().getStatus()) {
            // Status 1 shows only the cancel button.
            case 1:
                tvPdOrderInfoStatus.setText("待确认");
                tvPdOrderInfoContent.setText("");
                tvHzOrderInfoCancel.setVisibility(View.VISIBLE);
                tvHzOrderInfoComment.setVisibility(View.GONE);
                tvHzOrderInfoBackMoney.setVisibility(View.GONE);
                tvHzOrderInfoOver.setVisibility(View.GONE);
                tvPdOrderInfoPay.setVisibility(View.GONE);
                break;
            // Status 2 shows the cancel and pay buttons; the pay button opens showPayDialog.
            case 2:
                tvPdOrderInfoStatus.setText("待支付");
                tvPdOrderInfoContent.setText("");
                tvHzOrderInfoCancel.setVisibility(View.VISIBLE);
                tvHzOrderInfoComment.setVisibility(View.GONE);
                tvHzOrderInfoBackMoney.setVisibility(View.GONE);
                tvHzOrderInfoOver.setVisibility(View.GONE);
                tvPdOrderInfoPay.setVisibility(View.VISIBLE);
                break;
            // Status 3 is the only status that shows the refund button, and it also shows the pay
            // time.
            case 3:
                tvPdOrderInfoStatus.setText("待上课");
                tvPdOrderInfoContent.setText("准备好上课啦");
                tvHzOrderInfoCancel.setVisibility(View.GONE);
                tvHzOrderInfoComment.setVisibility(View.GONE);
                tvHzOrderInfoBackMoney.setVisibility(View.VISIBLE);
                tvHzOrderInfoOver.setVisibility(View.GONE);
                tvPdOrderInfoPay.setVisibility(View.GONE);
                llPayTime.setVisibility(View.VISIBLE);
                tvPayTime.setText(hzOrderDetailBean.getData().getPay_time_text());
                break;
            // Status 4 shows the comment button, which opens HzCommentsActivity, and shows the pay
            // time.
            case 4:
                tvPdOrderInfoStatus.setText("待评价");
                tvPdOrderInfoContent.setText("");
                tvHzOrderInfoCancel.setVisibility(View.GONE);
                tvHzOrderInfoComment.setVisibility(View.VISIBLE);
                tvHzOrderInfoBackMoney.setVisibility(View.GONE);
                tvHzOrderInfoOver.setVisibility(View.GONE);
                tvPdOrderInfoPay.setVisibility(View.GONE);
                llPayTime.setVisibility(View.VISIBLE);
                tvPayTime.setText(hzOrderDetailBean.getData().getPay_time_text());
                break;
            // Statuses 5, 6 and 8 hide all action buttons and show no extra time row.
            case 5:
                tvPdOrderInfoStatus.setText("已完成");
                tvPdOrderInfoContent.setText("");
                tvHzOrderInfoCancel.setVisibility(View.GONE);
                tvHzOrderInfoComment.setVisibility(View.GONE);
                tvHzOrderInfoBackMoney.setVisibility(View.GONE);
                tvHzOrderInfoOver.setVisibility(View.GONE);
                tvPdOrderInfoPay.setVisibility(View.GONE);
                break;
            case 6:
                tvPdOrderInfoStatus.setText("已拒绝");
                tvPdOrderInfoContent.setText("");
                tvHzOrderInfoCancel.setVisibility(View.GONE);
                tvHzOrderInfoComment.setVisibility(View.GONE);
                tvHzOrderInfoBackMoney.setVisibility(View.GONE);
                tvHzOrderInfoOver.setVisibility(View.GONE);
                tvPdOrderInfoPay.setVisibility(View.GONE);
                break;
            // Status 7 hides all action buttons and reveals the close time row.
            case 7:
                tvPdOrderInfoStatus.setText("已取消");
                tvPdOrderInfoContent.setText("");
                tvHzOrderInfoCancel.setVisibility(View.GONE);
                tvHzOrderInfoComment.setVisibility(View.GONE);
                tvHzOrderInfoBackMoney.setVisibility(View.GONE);
                tvHzOrderInfoOver.setVisibility(View.GONE);
                tvPdOrderInfoPay.setVisibility(View.GONE);
                llCloseTime.setVisibility(View.VISIBLE);
                tvCloseTime.setText(hzOrderDetailBean.getData().getClose_time_text());
                break;
            case 8:
                tvPdOrderInfoStatus.setText("待完成");
                tvPdOrderInfoContent.setText("");
                tvHzOrderInfoCancel.setVisibility(View.GONE);
                tvHzOrderInfoComment.setVisibility(View.GONE);
                tvHzOrderInfoBackMoney.setVisibility(View.GONE);
                tvHzOrderInfoOver.setVisibility(View.GONE);
                tvPdOrderInfoPay.setVisibility(View.GONE);
                break;
        }
        // Only refund statuses 2 and 4 change the display; for any other value the status-based
        // result above stays.
        switch (hzOrderDetailBean.getData().getRefund_status()) {
            case 2:
                tvPdOrderInfoStatus.setText("退款审核中");
                tvHzOrderInfoCancel.setVisibility(View.GONE);
                tvHzOrderInfoComment.setVisibility(View.GONE);
                tvHzOrderInfoBackMoney.setVisibility(View.GONE);
                tvHzOrderInfoOver.setVisibility(View.GONE);
                tvPdOrderInfoPay.setVisibility(View.GONE);
                break;
            // Refund status 4 takes its label from the server's refund_status_text instead of a
            // fixed string, and it adds a note about platform handling.
            case 4:
                tvPdOrderInfoStatus.setText(hzOrderDetailBean.getData().getRefund_status_text());
                tvPdOrderInfoContent.setText("平台已处理，具体到账时间等待通知");
                tvHzOrderInfoCancel.setVisibility(View.GONE);
                tvHzOrderInfoComment.setVisibility(View.GONE);
                tvHzOrderInfoBackMoney.setVisibility(View.GONE);
                tvHzOrderInfoOver.setVisibility(View.GONE);
                tvPdOrderInfoPay.setVisibility(View.GONE);
                break;
        }
        // The avatar is requested at its original size, so the ResizableImageView receives the
        // image without Glide scaling it down first.
        Glide.with(mContext).load(SetImg.setImgUrl(hzOrderDetailBean.getData().getTeacher().getFull_avatar())).override(Target.SIZE_ORIGINAL).into(rivPdOrderInfoPhoto);
        tvPdOrderInfoTeacherName.setText(hzOrderDetailBean.getData().getTeacher().getName());
        // The cost is concatenated after "¥" exactly as the bean returns it, with no number
        // formatting.
        tvPdOrderInfoTeacherPrice.setText("¥" + hzOrderDetailBean.getData().getTeacher().getCost());
        tvTeachingAge.setText("教龄" + hzOrderDetailBean.getData().getTeacher().getTeaching_age() + "年");
        tvTeachingDuration.setText("已授课" + hzOrderDetailBean.getData().getTeacher().getTeaching_duration() + "小时");
        tvHzAddressName.setText(hzOrderDetailBean.getData().getAddress().getName());
        tvHzAddressPhone.setText(hzOrderDetailBean.getData().getAddress().getMobile());
        tvHzName.setText(hzOrderDetailBean.getData().getMember().getName());
        tvHzPhone.setText(hzOrderDetailBean.getData().getMember().getMobile());
        // Area and address each fall back to "" when the value is null or the literal text "null",
        // so that word never appears in the address line.
        String area = "";
        if (hzOrderDetailBean.getData().getAddress().getArea() != null && !hzOrderDetailBean.getData().getAddress().getArea().equals("null")) {
            area = hzOrderDetailBean.getData().getAddress().getArea();
        }
        String address = "";
        if (hzOrderDetailBean.getData().getAddress().getAddress() != null && !hzOrderDetailBean.getData().getAddress().getAddress().equals("null")) {
            address = hzOrderDetailBean.getData().getAddress().getAddress();
        }
        // Address type 3 shows only the street address. Any other type shows "area address", so an
        // empty area leaves a leading space, for example " Room 5".
        if (hzOrderDetailBean.getData().getClass_address_type() == 3) {
            tvHzAddress.setText(address);
        } else {
            tvHzAddress.setText(area + " " + address);
        }
        // When course_info is null the adapter keeps whatever items it already held.
        if (hzOrderDetailBean.getData().getCourse_info() != null)
            hzOrderCourseAdapter.setNewInstance(hzOrderDetailBean.getData().getCourse_info());
        // Each initData call installs a new time adapter, so a refresh replaces the list instead
        // of appending to it.
        rvHzTime.setLayoutManager(new LinearLayoutManager(mContext));
        hzOrderTimeAdapter = new HZOrderTimeAdapter();
        rvHzTime.setAdapter(hzOrderTimeAdapter);
        // Flattens time_period into one "date time" string per slot. A period with date D and
        // times T1 and T2 yields "D T1" and "D T2", in the server's order.
        List<String> listTime = new ArrayList<>();
        for (int i = 0; i < hzOrderDetailBean.getData().getTime_period().size(); i++) {
            for (int j = 0; j < hzOrderDetailBean.getData().getTime_period().get(i).getTime().size(); j++) {
                String d = hzOrderDetailBean.getData().getTime_period().get(i).getDate() + " " + hzOrderDetailBean.getData().getTime_period().get(i).getTime().get(j);
                listTime.add(d);
            }
        }
        hzOrderTimeAdapter.setNewInstance(listTime);
        tvPdOrderInfoTotalPrice.setText("¥" + hzOrderDetailBean.getData().getTotal_amount());
        tvHzRemark.setText(hzOrderDetailBean.getData().getRemark());
        tvHzOrderInfoNo.setText(hzOrderDetailBean.getData().getOrder_no());
        // create_time is in seconds; multiplying by 1000L gives milliseconds as a long even if the
        // getter returns an int. For example, 1,000 becomes 1,000,000.
        tvHzOrderInfoCreateTime.setText(DateUtils.getDate(Long.valueOf(hzOrderDetailBean.getData().getCreate_time() * 1000L)));
    }

    /**
     * The request runs asynchronously. On success the response replaces hzOrderDetailBean and the
     * screen is redrawn. A parse or render exception is only printed, which leaves the previous
     * content on screen; a server error shows msg as a toast, and "" + msg turns a null msg into
     * the text "null".
     */
    private void getOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RetrofitCreateHelper.getInstance(this).post("help_order/details", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                try {
                    hzOrderDetailBean = GsonUtil.GsonToBean(result, HZOrderDetailBean.class);
                    initData();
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
     * Sent from the confirm button of showCancelDialog, which dismisses the dialog without waiting
     * for this response.
     */
    private void cancelOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RetrofitCreateHelper.getInstance(mContext).post("help_order/cancel", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                try {
                    if (timer != null) timer.onFinish();
                    DefaultBean m = GsonUtil.GsonToBean(result, DefaultBean.class);
                    ToastUtils.show(m.getMsg());
                    // Subscribers on the default bus that listen for this string are told the
                    // order changed; the screen itself then refetches.
                    EventBus.getDefault().post("hz_order_change");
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
     * Payment channel sent as "type", either "alipay" or "wechat". It is reset to "alipay"
     * whenever the pay dialog opens and after any failed pay request, so a failed "wechat" attempt
     * does not carry over.
     */
    private String payType = "alipay";

    /**
     * Shows the loading view until the server replies, then hands the returned pay parameters to
     * the chosen payment path; the response shape depends on payType.
     */
    private void payOrder() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", payType);
        RetrofitCreateHelper.getInstance(mContext).post("help_order/pay", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                try {
                    // The branch is chosen by the payType value at the moment the response
                    // arrives, and that value also decides whether PayBean or WXPayBean is used to
                    // parse it.
                    if (payType.equals("alipay")) {
                        PayBean bean = GsonUtil.GsonToBean(result, PayBean.class);
                        // The pay outcome for this path returns later through mHandler, which
                        // refetches the order only when the status equals "9000".
                        PayUtils.aliPay(HZOrderInfoActivity.this, bean.getData().getPay_params(), mHandler);
                        // This broadcast is posted right after payment is launched, before any pay
                        // result is known.
                        EventBus.getDefault().post("hz_order_change");
                    } else {
                        // Builds the WeChat SDK PayReq from the server's pay parameters.
                        // packageValue is the fixed "Sign=WXPay" that the SDK expects, and nothing
                        // in this class receives the result of this path.
                        WXPayBean bean = GsonUtil.GsonToBean(result, WXPayBean.class);
                        api = WXAPIFactory.createWXAPI(HZOrderInfoActivity.this, null);
                        api.registerApp("YOUR_WX_APP_ID");
                        PayReq request = new PayReq();
                        request.appId = bean.getData().getPay_params().getAppid();
                        request.partnerId = bean.getData().getPay_params().getPartnerid();
                        request.prepayId = bean.getData().getPay_params().getPrepayid();
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = bean.getData().getPay_params().getNoncestr();
                        request.timeStamp = bean.getData().getPay_params().getTimestamp();
                        request.sign = bean.getData().getPay_params().getSign();
                        api.sendReq(request);
                    }
                } catch (Exception e) {
                    // Any parse or SDK exception resets the channel to the default so that the
                    // next attempt starts from "alipay".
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
     * Requires showBottomDialog to have run, since both refundDialog and etRefundRemark are read
     * here. The reason id comes from refundText. On success the dialog closes and the order is
     * refetched; on error the dialog stays open with its entries, so the user can send again.
     */
    private void refundOrder() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("reason", refundText);
        map.put("remark", etRefundRemark.getText().toString());
        RetrofitCreateHelper.getInstance(mContext).post("help_order/refund", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                try {
                    DefaultBean m = GsonUtil.GsonToBean(result, DefaultBean.class);
                    ToastUtils.show(m.getMsg());
                    EventBus.getDefault().post("hz_order_change");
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
     * Type "2" is sent as a string. Each tap on the refund button fetches the list again, and the
     * dialog opens only after the list has parsed, so the dialog is always built from the latest
     * reasons.
     */
    private void getRefund() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("type", "2");
        RetrofitCreateHelper.getInstance(this).post("Common/refundReasonList", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                try {
                    refundBean = GsonUtil.GsonToBean(result, RefundBean.class);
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
     * Builds a new full-width refund dialog anchored to the bottom of the screen and clears any
     * previous reason choice. The reason list is attached after show(), and refundBean must
     * already be loaded.
     */
    private void showBottomDialog() {
        refundText = "";
        refundDialog = new Dialog(this, R.style.BottomDialog);
        refundDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_refund, null);
        refundDialog.setContentView(refundDialogView);
        rvRefund = refundDialogView.findViewById(R.id.rv_refund);
        tvRefundCancel = refundDialogView.findViewById(R.id.tv_refund_cancel);
        tvRefundSure = refundDialogView.findViewById(R.id.tv_refund_sure);
        etRefundRemark = refundDialogView.findViewById(R.id.et_refund_remark);
        // Layout params are read after setContentView has attached the view; an inflated view with
        // no parent has none before that, so reading them earlier would return null.
        ViewGroup.LayoutParams layoutParams = refundDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        refundDialogView.setLayoutParams(layoutParams);
        refundDialog.getWindow().setGravity(Gravity.BOTTOM);
        refundDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        refundDialog.show();
        rvRefund.setLayoutManager(new LinearLayoutManager(mContext));
        refundAdapter = new RefundAdapter(mContext);
        rvRefund.setAdapter(refundAdapter);
        // The adapter shows the same list objects that refundOnItemClick changes, so changing a
        // choose flag and calling notifyDataSetChanged updates the check marks.
        refundAdapter.setNewInstance(refundBean.getData());
        refundAdapter.setOnItemClickListener(refundOnItemClick);
        tvRefundSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending is blocked until a reason is tapped; the remark may be left empty.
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
                // The choice is cleared on cancel as well as on open, so a dismissed dialog leaves
                // no reason behind.
                refundText = "";
                refundDialog.dismiss();
            }
        });
    }

    /**
     * Centered confirm dialog. Confirming calls cancelOrder and closes the dialog at once, and the
     * result is reported later by toast.
     */
    private void showCancelDialog() {
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        contentView = LayoutInflater.from(this).inflate(R.layout.dialog_sure_cancel, null);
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
                cancelOrder();
                bottomDialog.dismiss();
            }
        });
    }

    /**
     * Keeps the choice single: every item is unchecked, then only the tapped one is checked and
     * its id stored. For example, tapping position 2 of 4 leaves only item 2 checked and
     * refundText set to that item's id.
     */
    OnItemClickListener refundOnItemClick = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            for (int i = 0; i < refundBean.getData().size(); i++) {
                refundBean.getData().get(i).setChoose(false);
            }
            refundBean.getData().get(position).setChoose(true);
            refundText = refundAdapter.getItem(position).getId();
            refundAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Opens the channel picker with "alipay" preselected in payType. Tapping a row swaps the two
     * check images and sets payType; confirming starts payOrder with the current choice and then
     * closes the dialog.
     */
    private void showPayDialog() {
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
        rl_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                riv_confirm_zfb_choose.setImageDrawable(getResources().getDrawable(R.mipmap.gou));
                riv_confirm_wx_choose.setImageDrawable(getResources().getDrawable(R.mipmap.gou_no));
                // Only these two row handlers and payOrder's failure paths change payType after
                // the dialog opens.
                payType = "alipay";
            }
        });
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
                // payOrder reads payType when it builds the request, so the choice made in this
                // dialog is the one sent.
                payOrder();
                payDialog.dismiss();
            }
        });
    }

    /**
     * Single click handler for the bound action views. The cases for the comment and refund
     * buttons rely on hzOrderDetailBean already being loaded, which holds once initData has made
     * those buttons visible.
     */
    @OnClick({R.id.tv_hz_order_info_cancel, R.id.tv_pd_order_info_pay, R.id.tv_hz_order_info_comment,
            R.id.tv_hz_order_info_back_money, R.id.tv_hz_order_info_over, R.id.iv_hz_order_info_no_copy, R.id.riv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_hz_order_info_cancel:
                showCancelDialog();
                break;
            case R.id.tv_pd_order_info_pay:
                showPayDialog();
                break;
            case R.id.tv_hz_order_info_comment:
                intent = new Intent(mContext, HzCommentsActivity.class);
                // The comment screen receives the order id and the teacher object from the loaded
                // details.
                intent.putExtra("orderId", hzOrderDetailBean.getData().getId());
                intent.putExtra("teacher", hzOrderDetailBean.getData().getTeacher());
                startActivity(intent);
                break;
            case R.id.iv_hz_order_info_no_copy:
                copyOrderNo(tvHzOrderInfoNo.getText().toString());
                break;
            case R.id.riv_finish:
                finish();
                break;
            case R.id.tv_hz_order_info_back_money:
                // A pay_time of 0 means no payment is recorded, and the tap then does nothing, not
                // even a toast.
                if (hzOrderDetailBean.getData().getPay_time() != 0) {
                    // Both times are formatted as strings and compared with
                    // TimeUtils.getGapMinutes. A class 13 hours away gives 780 minutes, above 720,
                    // so reasons are fetched; one exactly 12 hours away gives 720 and only the
                    // toast is shown. start_time is in seconds, hence the * 1000L.
                    String now = DataUtils.getDate();
                    String ks = DataUtils.getDate(hzOrderDetailBean.getData().getStart_time() * 1000L);
                    // The refund reasons are only fetched, and the dialog only opened, when the
                    // class starts more than 12 hours (12 * 60 minutes) from now.
                    if (TimeUtils.getGapMinutes(now, ks) <= 12 * 60) {
                        ToastUtils.show("距离开课时间12小时或不足12小时不予退款");
                    } else {
                        getRefund();
                    }
                }
                break;
        }
    }

    /**
     * Puts the given text on the system clipboard as a plain-text clip and confirms with a toast;
     * it copies whatever string the caller passes.
     */
    private void copyOrderNo(String no) {
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", no);
        cm.setPrimaryClip(mClipData);
        ToastUtils.show("物流单号复制成功");
    }

    /**
     * Returns the layout resource this screen uses.
     */
    @Override
    protected int initLayout() {
        return R.layout.activity_hz_order_info;
    }
}
