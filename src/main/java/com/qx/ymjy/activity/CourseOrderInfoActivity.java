/*
 * Shows one course order loaded from the server by the id in the launching Intent, and lets the
 * user pay, cancel, request a refund, copy the order number, or open the course and per-item
 * logistics screens. getOrder posts to course_order/newDetails, parses the reply into
 * courseOrderInfoBean and hands it to initData, which sets text, visibility and the unpaid
 * countdown. Each successful action (cancel, receive, refund, Alipay success) calls getOrder
 * again, so the screen is redrawn from fresh server data rather than patched locally. id,
 * courseOrderInfoBean, timer, payType and refundText are shared across network callbacks, dialogs
 * and click handlers, and handlers that read courseOrderInfoBean assume a detail fetch has already
 * succeeded.
 */
package com.qx.ymjy.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.CourseOrderInfoToolsAdapter;
import com.qx.ymjy.adapter.RefundAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.CourseOrderInfoBeanNew;
import com.qx.ymjy.bean.DefaultBean;
import com.qx.ymjy.bean.PayBean;
import com.qx.ymjy.bean.RefundBean;
import com.qx.ymjy.bean.WXPayBean;
import com.qx.ymjy.utils.BigDecimalUtils;
import com.qx.ymjy.utils.DateUtils;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PayResult;
import com.qx.ymjy.utils.PayUtils;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CourseOrderInfoActivity extends BaseActivity {

    @BindView(R.id.rl_choose_class)
    RelativeLayout rlChooseClass;
    @BindView(R.id.riv_course_order_info_title_background)
    ImageView rivCourseOrderInfoTitleBackground;
    @BindView(R.id.riv_finish)
    ImageView rivFinish;
    @BindView(R.id.riv_course_order_info_img)
    ImageView rivCourseOrderInfoImg;
    @BindView(R.id.tv_course_order_info_title)
    TextView tvCourseOrderInfoTitle;
    @BindView(R.id.tv_course_order_info_description)
    TextView tvCourseOrderInfoDescription;
    @BindView(R.id.tv_course_order_info_status)
    TextView tvCourseOrderInfoStatus;
    @BindView(R.id.tv_course_order_info_time)
    TextView tvCourseOrderInfoTime;
    @BindView(R.id.tv_course_order_info_cancel)
    TextView tvCourseOrderInfoCancel;
    @BindView(R.id.rl_course_order_info_bottom)
    LinearLayout rlCourseOrderInfoBottom;
    @BindView(R.id.tv_course_order_info_pay)
    TextView tvCourseOrderInfoPay;
    @BindView(R.id.tv_course_order_info_total_price)
    TextView tvCourseOrderInfoTotalPrice;
    @BindView(R.id.tv_course_order_info_freight)
    TextView tvCourseOrderInfoFreight;
    @BindView(R.id.tv_course_order_info_score_price)
    TextView tvCourseOrderInfoScorePrice;
    @BindView(R.id.tv_course_order_info_no)
    TextView tvCourseOrderInfoNo;
    @BindView(R.id.tv_course_order_info_score)
    TextView tvCourseOrderInfoScore;
    @BindView(R.id.tv_course_order_info_create_time)
    TextView tvCourseOrderInfoCreateTime;
    @BindView(R.id.tv_course_order_info_over_time)
    TextView tvCourseOrderInfoOverTime;
    @BindView(R.id.tv_course_order_info_price)
    TextView tvCourseOrderInfoPrice;
    @BindView(R.id.tv_course_order_info_pay_price)
    TextView tvCourseOrderInfoPayPrice;
    @BindView(R.id.tv_course_order_info_pay_time)
    TextView tvCourseOrderInfoPayTime;
    @BindView(R.id.tv_course_order_info_back_money)
    TextView tvCourseOrderInfoBackMoney;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.tv_ckwl)
    TextView tvCkwl;
    @BindView(R.id.tv_order_close_time)
    TextView tvOrderCloseTime;
    @BindView(R.id.ll_course_order_shop_info)
    LinearLayout llCourseOrderShopInfo;
    @BindView(R.id.ll_enter_course_order_img)
    LinearLayout llEnterCourseOrderImg;
    @BindView(R.id.ll_enter_course_order_money)
    LinearLayout llEnterCourseOrderMoney;
    @BindView(R.id.ll_order_close_time)
    LinearLayout llOrderCloseTime;
    @BindView(R.id.ll_order_pay_time)
    LinearLayout llOrderPayTime;
    @BindView(R.id.rl_line)
    RelativeLayout rlLine;
    /**
     * Order id read from the "id" Intent extra, 0 when absent; sent as order_id for the detail
     * fetch and as id for cancel, receive and pay.
     */
    private int id;
    /**
     * Countdown shown while the order is unpaid; replaced on each unpaid render, set to null once
     * the order is paid, and cancelled in onDestroy.
     */
    CountDownTimer timer;
    /**
     * Seconds left before the unpaid order expires, computed in initData from pay_expire_to and
     * the current time.
     */
    private long recLen = 0;
    /**
     * Latest parsed detail response; null until the first successful getOrder, and replaced
     * wholesale on every later success.
     */
    private CourseOrderInfoBeanNew courseOrderInfoBean;
    @BindView(R.id.rv_course_order_info_tools)
    RecyclerView rvCourseOrderInfoTools;
    private CourseOrderInfoToolsAdapter adapter;
    @BindView(R.id.tv_course_back_money)
    TextView tvCourseBackMoney;
    @BindView(R.id.tv_course_over)
    TextView tvCourseOver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set ahead of super.onCreate, so the flag is already in place while BaseActivity runs its
        // own creation steps.
        setShowStatusBar(false);
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, once the layout from initLayout is expected to be in
        // place; the @BindView fields stay null before this call.
        ButterKnife.bind(this);
        setTitleGone(true);
        id = getIntent().getIntExtra("id", 0);
        // Paired with hideLoading in both getOrder callbacks, so the indicator clears on success
        // and on error.
        showLoading();
        // The adapter must exist before getOrder, because initData hands the item list straight to
        // it.
        initView();
        // onResume also calls getOrder, so on first open two detail requests are issued, one from
        // here and one from onResume.
        getOrder();
    }

    /**
     * Each call issues a new request; when the reply cannot be parsed, or initData throws, the
     * exception is only printed and the previous bean and views stay as they were.
     */
    private void getOrder() {
        Map<String, Object> ordersParams = new HashMap<>();
        ordersParams.put("order_id", id);
        RetrofitCreateHelper.getInstance(this).post("course_order/newDetails", ordersParams, new BaseObserver(mCompositeDisposable) {

            @Override
            public void onSuccess(String model) {
                hideLoading();
                try {
                    // Parsing and rendering share one try block, so a malformed field such as a
                    // non-numeric pay_expire_to is caught here instead of crashing the screen.
                    courseOrderInfoBean = GsonUtil.GsonToBean(model, CourseOrderInfoBeanNew.class);
                    initData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideLoading();
                // The empty-string prefix turns a null errorMsg into the text "null" instead of
                // passing null to the toast.
                ToastUtils.show("" + errorMsg);
            }
        });
    }

    /**
     * Sets up the item list once; taps on the two child views registered here are routed to
     * onItemChildClickListener.
     */
    private void initView() {
        rvCourseOrderInfoTools.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CourseOrderInfoToolsAdapter(mContext);
        rvCourseOrderInfoTools.setAdapter(adapter);
        // Only these two child ids fire onItemChildClick; other views inside an item row do not
        // reach the listener.
        adapter.addChildClickViewIds(R.id.tv_tools_see_logistics, R.id.tv_tools_back_money);
        adapter.setOnItemChildClickListener(onItemChildClickListener);
    }

    /**
     * Renders courseOrderInfoBean in a fixed order: refund button, cover image, item list,
     * validity, then the order status switch, then the refund status switch, which runs afterwards
     * and overrides the status text, and finally titles and amounts. Views a branch does not touch
     * keep whatever an earlier render left in them.
     */
    private void initData() {
        // 退款
        if(courseOrderInfoBean.getData().getOrder().isCan_refund()){
            tvCourseBackMoney.setVisibility(View.VISIBLE);
        }else{
            tvCourseBackMoney.setVisibility(View.GONE);
        }
        // 课程图片
        if (courseOrderInfoBean.getData().getOrder().getCourse_detail() != null) {
            // override(Target.SIZE_ORIGINAL) makes Glide load the cover at its source size instead
            // of the ImageView's size; on a load error the app icon is shown.
            Glide.with(mContext)
                    .load(courseOrderInfoBean.getData().getOrder().getCourse_detail().getFull_cover_image())
                    .error(R.mipmap.ym_icon)
                    .override(Target.SIZE_ORIGINAL)
                    .into(rivCourseOrderInfoImg);
        } else {
            // Without course detail there is no cover URL, so the app icon is loaded directly.
            Glide.with(mContext)
                    .load(R.mipmap.ym_icon)
                    .error(R.mipmap.ym_icon)
                    .override(Target.SIZE_ORIGINAL)
                    .into(rivCourseOrderInfoImg);
        }
        // 道具显示
        if (courseOrderInfoBean.getData().getItems() != null) {
            // A null item list leaves the adapter showing whatever list it already held.
            adapter.setNewInstance(courseOrderInfoBean.getData().getItems());
        }
        // 课程有效期
        if (courseOrderInfoBean.getData().getOrder().getSchedule() != null) {
            // Without a schedule the validity text is not updated.
            tvCourseOrderInfoOverTime.setText("课程有效期至:" + courseOrderInfoBean.getData().getOrder().getSchedule().getExpire_to_text());
        }
        tvCourseOver.setVisibility(View.GONE);
        // Status 1, 2 and 3 are handled; any other value leaves the status views as they were.
        switch (courseOrderInfoBean.getData().getOrder().getStatus()) {
            case 1:
                tvCourseOrderInfoStatus.setText("待支付");
                tvCourseOrderInfoCancel.setVisibility(View.VISIBLE);
                rlCourseOrderInfoBottom.setVisibility(View.VISIBLE);
                tvCourseOrderInfoPay.setVisibility(View.VISIBLE);
                tvCourseOrderInfoBackMoney.setVisibility(View.GONE);
                if (courseOrderInfoBean.getData().getOrder().getPay_expire_to() != null) {
                    // pay_expire_to is parsed as seconds, and DateUtils.getDate() is divided by
                    // 1000 so both sides are in seconds; for example, an expiry of 1000900 read at
                    // 1000000 gives recLen 900, a 15-minute countdown.
                    recLen = Long.valueOf(courseOrderInfoBean.getData().getOrder().getPay_expire_to()) - DateUtils.getDate() / 1000;
                    // Any earlier timer is stopped, and a new one is created while time remains.
                    // getOrder runs from onCreate, onResume and each finished action, so this
                    // branch can run several times.
                    if (timer != null) {
                        timer.cancel();
                    }
                    // When recLen is 0 or negative no timer is started, and the field keeps the
                    // instance that was just cancelled.
                    if (recLen > 0) timer = new CountDownTimer(recLen * 1000, 1000) {
                        @Override
                        public void onTick(long l) {
                            // 转换为分秒显示
                            long min = l / (60 * 1000);
                            // Splits the remaining milliseconds into minutes and seconds; for l =
                            // 125000, min = 2 and s = 125000 % 60000 / 1000 = 5.
                            long s = l % (60 * 1000) / 1000;
                            tvCourseOrderInfoTime.setText("还剩" + min + "分" + s + "秒自动关闭");
                        }

                        @Override
                        public void onFinish() {
                            // On expiry the countdown text is hidden and the order is fetched
                            // again, so the server's new status replaces the unpaid view.
                            tvCourseOrderInfoTime.setVisibility(View.GONE);
                            getOrder();
                        }
                    }.start();
                }
                break;
            case 2:
                tvCourseOrderInfoStatus.setText("已支付");
                // Clearing the field after cancelling means a later unpaid render has nothing
                // stale to cancel.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                    tvCourseOrderInfoTime.setVisibility(View.GONE);
                }
                tvCourseOrderInfoTime.setText("");
                tvCourseOrderInfoCancel.setVisibility(View.GONE);
                rlCourseOrderInfoBottom.setVisibility(View.GONE);
                tvCourseOrderInfoPay.setVisibility(View.GONE);
                tvCourseOrderInfoBackMoney.setVisibility(View.VISIBLE);
                llOrderPayTime.setVisibility(View.VISIBLE);
                tvCourseOrderInfoPayTime.setText(courseOrderInfoBean.getData().getOrder().getPay_time_text());
                // Orders with buy_type 2 do not show the back-money button even when paid.
                if (courseOrderInfoBean.getData().getOrder().getBuy_type() == 2) {
                    tvCourseOrderInfoBackMoney.setVisibility(View.GONE);
                }
                break;
            case 3:
                tvCourseOrderInfoStatus.setText("已取消");
                tvCourseOrderInfoTime.setText("");
                tvCourseOrderInfoCancel.setVisibility(View.GONE);
                rlCourseOrderInfoBottom.setVisibility(View.GONE);
                tvCourseOrderInfoPay.setVisibility(View.GONE);
                tvCourseOrderInfoBackMoney.setVisibility(View.GONE);
                llOrderCloseTime.setVisibility(View.VISIBLE);
                tvOrderCloseTime.setText(courseOrderInfoBean.getData().getOrder().getClose_time_text());
                break;
        }
        // Runs after the status switch, so for example a paid order (status 2) with refund_status
        // 4 ends up showing the refunded text; refund_status values other than 2 to 5 leave the
        // status switch's result in place.
        switch (courseOrderInfoBean.getData().getOrder().getRefund_status()) {
            case 2:
                tvCourseOrderInfoStatus.setText("退款审核中");
                tvCourseOrderInfoTime.setText("");
                tvCourseOrderInfoBackMoney.setVisibility(View.VISIBLE);
                tvCourseOrderInfoBackMoney.setText("退款审核中");
                break;
            case 3:
                tvCourseOrderInfoStatus.setText("退款中");
                tvCourseOrderInfoTime.setText("");
                tvCourseOrderInfoBackMoney.setVisibility(View.GONE);
                break;
            case 4:
                tvCourseOrderInfoStatus.setText("已退款");
                tvCourseOrderInfoTime.setText("平台已处理，具体到账时间等待通知");
                tvCourseOrderInfoBackMoney.setVisibility(View.GONE);
                break;
            case 5:
                tvCourseOrderInfoStatus.setText("卖家拒绝退款");
                tvCourseOrderInfoTime.setText("请与卖家协商处理");
                tvCourseOrderInfoBackMoney.setVisibility(View.GONE);
                break;
        }
        tvCourseOrderInfoBackMoney.setVisibility(View.GONE);
        tvCourseOver.setVisibility(View.GONE);
        // A null course detail is shown with the same placeholder text in both title and
        // description.
        if (courseOrderInfoBean.getData().getOrder().getCourse_detail() == null) {
            tvCourseOrderInfoTitle.setText("课程已下架");
            tvCourseOrderInfoDescription.setText("课程已下架");
        }else{
            tvCourseOrderInfoTitle.setText(courseOrderInfoBean.getData().getOrder().getCourse_detail().getTitle());
            tvCourseOrderInfoDescription.setText(courseOrderInfoBean.getData().getOrder().getCourse_detail().getDescription());
        }
        // The displayed total is built from the score, paid and coupon amounts through two nested
        // BigDecimalUtils.add calls, so the amounts are handled as strings by that helper.
        String total = BigDecimalUtils.add(courseOrderInfoBean.getData().getOrder().getScore_amount(),
                BigDecimalUtils.add(courseOrderInfoBean.getData().getOrder().getTotal_amount(),
                        courseOrderInfoBean.getData().getOrder().getCoupon_amount())
        );

        tvCourseOrderInfoTotalPrice.setText(total);
        tvCourseOrderInfoPrice.setText(courseOrderInfoBean.getData().getOrder().getCurrent_amount());
        tvCouponPrice.setText(courseOrderInfoBean.getData().getOrder().getCoupon_amount());
        tvCourseOrderInfoFreight.setText(courseOrderInfoBean.getData().getOrder().getFreight_amount());
        tvCourseOrderInfoScorePrice.setText(courseOrderInfoBean.getData().getOrder().getScore_amount());
        tvCourseOrderInfoPayPrice.setText(courseOrderInfoBean.getData().getOrder().getTotal_amount());
        tvCourseOrderInfoNo.setText(courseOrderInfoBean.getData().getOrder().getOrder_no());
        tvCourseOrderInfoScore.setText("获得" + courseOrderInfoBean.getData().getOrder().getGet_score() + "积分");
        // create_time is multiplied by 1000L so the arithmetic is done in long; a seconds value
        // like 1700000000 becomes 1700000000000 instead of wrapping as int multiplication would.
        tvCourseOrderInfoCreateTime.setText(DateUtils.getDate(courseOrderInfoBean.getData().getOrder().getCreate_time() * 1000L));
    }

    /**
     * Refetching on every resume updates the screen after returning from the payment app, the
     * course page or the logistics page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getOrder();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps onTick and onFinish from updating views or starting getOrder after
        // the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The parameter shadows the id field; the only caller passes the field's value.
     */
    private void cancelOrder(int id) {
        Map<String, Object> paramsCollection = new HashMap<>();
        paramsCollection.put("id", id);
        RetrofitCreateHelper.getInstance(mContext).post("course_order/cancel", paramsCollection, new BaseObserver(mCompositeDisposable) {

            @Override
            public void onSuccess(String model) {
                try {
                    if (timer != null) {
                        // Calling onFinish runs the callback body directly, hiding the countdown
                        // text and issuing getOrder in addition to the getOrder below.
                        timer.onFinish();
                    }
                    DefaultBean defaultBean = GsonUtil.GsonToBean(model, DefaultBean.class);
                    ToastUtils.show(defaultBean.getMsg());
                    // Posted as a plain string event so any EventBus subscriber to this string can
                    // reload its own order data.
                    EventBus.getDefault().post("course_order_change");
                    getOrder();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    /**
     * Posts course_order/receive for this order, then broadcasts the change and reloads the
     * details; the loading indicator is cleared in both callbacks.
     */
    private void overOrder() {
        showLoading();
        Map<String, Object> paramsCollection = new HashMap<>();
        paramsCollection.put("id", id);
        RetrofitCreateHelper.getInstance(mContext).post("course_order/receive", paramsCollection, new BaseObserver(mCompositeDisposable) {

            @Override
            public void onSuccess(String model) {
                hideLoading();
                try {
                    EventBus.getDefault().post("course_order_change");
                    getOrder();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideLoading();
                ToastUtils.show(errorMsg);
            }
        });
    }

    //微信支付api
    IWXAPI api;
    /**
     * Chosen in the pay dialog; reset to "alipay" whenever that dialog opens and after a failed
     * pay request or an unparsable reply, so a failed WeChat attempt does not carry over to the
     * next payment.
     */
    private String payType = "alipay";

    /**
     * Asks the server for payment parameters for the selected channel, then hands them to the
     * Alipay helper or to the WeChat SDK.
     */
    private void payOrder() {
        showLoading();
        Map<String, Object> paramsCollection = new HashMap<>();
        paramsCollection.put("id", id);
        paramsCollection.put("type", payType);

        RetrofitCreateHelper.getInstance(mContext).post("course_order/pay", paramsCollection, new BaseObserver(mCompositeDisposable) {

            @Override
            public void onSuccess(String model) {
                hideLoading();
                try {
                    if(payType.equals("alipay")){
                        PayBean payBean = GsonUtil.GsonToBean(model, PayBean.class);
                        // The Alipay result is expected back through mHandler, which refreshes the
                        // order only on success.
                        PayUtils.aliPay(CourseOrderInfoActivity.this, payBean.getData().getPay_params(), mHandler);
                        // These events are posted right after the Alipay step is launched, before
                        // its result is known.
                        EventBus.getDefault().post("course_order_change");
                        EventBus.getDefault().post("course_add");
                    }else{
                        WXPayBean wxPayBean = GsonUtil.GsonToBean(model, WXPayBean.class);
                        // The WeChat client is created and registered for each payment request,
                        // and the PayReq fields are copied from the server's pay_params.
                        api = WXAPIFactory.createWXAPI(mContext, null);
                        api.registerApp("YOUR_WECHAT_APP_ID");
                        PayReq request = new PayReq();
                        request.appId = wxPayBean.getData().getPay_params().getAppid();
                        request.partnerId = wxPayBean.getData().getPay_params().getPartnerid();
                        request.prepayId = wxPayBean.getData().getPay_params().getPrepayid();
                        // The package value is the fixed string the WeChat SDK's app payment
                        // request expects.
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = wxPayBean.getData().getPay_params().getNoncestr();
                        request.timeStamp =wxPayBean.getData().getPay_params().getTimestamp();
                        request.sign = wxPayBean.getData().getPay_params().getSign();
                        // No WeChat result is handled in this activity; the order is refreshed by
                        // onResume when the user returns.
                        api.sendReq(request);
                    }

                } catch (Exception e) {
                    payType = "alipay";
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideLoading();
                payType = "alipay";
                ToastUtils.show(errorMsg);
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_course_order_info;
    }

    @OnClick({2131297765, 2131297766, 2131297772, 2131297251, 2131297713, 2131297800, 2131297339, 2131297746})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.riv_finish:
                finish();
                break;
            case R.id.rl_choose_class:
                intent = new Intent(mContext, CourseDetailActivity.class);
                // Opens the course page for this order's course_id; requires a prior successful
                // detail fetch.
                intent.putExtra("course_id",courseOrderInfoBean.getData().getOrder().getCourse_id());
                startActivity(intent);
                break;
            case R.id.tv_ckwl:
                copyOrderNo();
                break;
            case R.id.tv_course_back_money:
                // An item id of -1 means the whole order: refundOrder then leaves item_id out of
                // the request.
                getRefund(courseOrderInfoBean.getData().getOrder().getId(), -1); // 退款
                break;
            case R.id.tv_course_order_info_cancel:
                // Asks for confirmation first; the dialog's confirm button calls cancelOrder with
                // the activity's order id.
                showCancelDialog(0); // 取消
                break;
            case R.id.tv_course_order_info_pay:
                showPayDialog(); // 去支付
                break;
            case R.id.tv_course_over:
                overOrder(); // 确认收货
                break;
        }
    }

    /**
     * Copies the order number to the clipboard as plain text under the label "Label", then
     * confirms with a toast.
     */
    private void copyOrderNo(){
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", courseOrderInfoBean.getData().getOrder().getOrder_no());
        cmb.setPrimaryClip(mClipData);
        ToastUtils.show("订单编号复制成功");
    }

    /**
     * Built with the no-argument Handler constructor while the activity is being constructed, so
     * it is bound to that thread's Looper, which is where the payment result message is delivered.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                //支付宝返回
                case 3:

                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post("course_add");
                        getOrder();
                    }
                    break;
            }
        }
    };

    /**
     * Handles the two registered child views of an item row, reading the tapped item from the
     * adapter by position.
     */
    OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.tv_tools_see_logistics: // 查看物流
                    intent = new Intent(mContext, LogisticsActivity.class);
                    // The logistics screen receives both the item's order_id and its training_id.
                    intent.putExtra("order_id", ((CourseOrderInfoBeanNew.DataBean.ItemsBean) adapter.getItem(position)).getOrder_id());
                    intent.putExtra("training_id", ((CourseOrderInfoBeanNew.DataBean.ItemsBean) adapter.getItem(position)).getTraining_id());
                    startActivity(intent);
                    break;
                case R.id.tv_tools_back_money: // 退款
                    // A refund is requested only for items whose state is 2; taps on items in
                    // other states are ignored without feedback.
                    if(((CourseOrderInfoBeanNew.DataBean.ItemsBean) adapter.getItem(position)).getState() == 2){
                        getRefund(courseOrderInfoBean.getData().getOrder().getId(), ((CourseOrderInfoBeanNew.DataBean.ItemsBean) adapter.getItem(position)).getId());
                    }
                    break;
                default: {
                }
            }
        }
    };

    private RefundAdapter refundAdapter;
    private Dialog refundDialog;
    private View refundDialogView;
    private RecyclerView rvRefund;
    private TextView tvRefundCancel;
    private TextView tvRefundSure;
    private RefundBean refundBean;
    private EditText etRefundRemark;
    /**
     * Id of the chosen refund reason; an empty string means no reason has been selected yet, which
     * blocks the confirm button.
     */
    private String refundText = "";
    private int refundType = 0;

    /**
     * Sends the refund request with the chosen reason id and the typed remark; it reads
     * etRefundRemark and dismisses refundDialog, so it must run while the dialog built by
     * showBottomDialog is present.
     */
    private void refundOrder(int order_id, int item_id) {
        showLoading();
        Map<String, Object> paramsCollection = new HashMap<>();
        paramsCollection.put("order_id", order_id);
        if (item_id != -1) {
            paramsCollection.put("item_id", item_id);
        }
        paramsCollection.put("reason", refundText);
        paramsCollection.put("remark", etRefundRemark.getText().toString());
        RetrofitCreateHelper.getInstance(mContext).post("course_order/refundOneItem", paramsCollection, new BaseObserver(mCompositeDisposable) {

            @Override
            public void onSuccess(String model) {
                hideLoading();
                try {
                    DefaultBean defaultBean = GsonUtil.GsonToBean(model, DefaultBean.class);
                    ToastUtils.show(defaultBean.getMsg());
                    // The dialog is closed only on success; on error it stays open so the user can
                    // retry with the same choice.
                    refundDialog.dismiss();
                    EventBus.getDefault().post("course_order_change");
                    getOrder();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideLoading();
                ToastUtils.show(errorMsg);
            }
        });
    }

    /**
     * Single choice: every reason is cleared, then the tapped one is marked and its id stored;
     * tapping position 2 after position 0 leaves only position 2 chosen.
     */
    OnItemClickListener refundOnItemClick = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            for (int i = 0; i < refundBean.getData().size(); i++) {
                refundBean.getData().get(i).setChoose(false);
            }
            refundBean.getData().get(position).setChoose(true);
            refundText = refundAdapter.getItem(position).getId();
            // A full refresh redraws every row, so the cleared marks disappear along with the new
            // one being shown.
            refundAdapter.notifyDataSetChanged();
        }
    };

    // 退款
    private void getRefund(int order_id, int item_id) {
        showLoading();
        Map<String, Object> paramsCollection = new HashMap<>();
        paramsCollection.put("type", "1");
        RetrofitCreateHelper.getInstance(this).post("Common/refundReasonList", paramsCollection, new BaseObserver(mCompositeDisposable) {

            @Override
            public void onSuccess(String model) {
                hideLoading();
                try {
                    refundBean = GsonUtil.GsonToBean(model, RefundBean.class);
                    showBottomDialog(order_id, item_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideLoading();
                ToastUtils.show("" + errorMsg);
            }
        });
    }

    /**
     * Builds a fresh bottom dialog each time, replacing the previous dialog and view fields, and
     * starts with no reason selected.
     */
    private void showBottomDialog(int order_id, int item_id) {
        refundText = "";
        refundDialog = new Dialog(this, R.style.BottomDialog);
        refundDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_refund, null);
        refundDialog.setContentView(refundDialogView);

        rvRefund = refundDialogView.findViewById(R.id.rv_refund);
        tvRefundCancel = refundDialogView.findViewById(R.id.tv_refund_cancel);
        tvRefundSure = refundDialogView.findViewById(R.id.tv_refund_sure);
        etRefundRemark = refundDialogView.findViewById(R.id.et_refund_remark);


        // Read after setContentView: inflating with a null root leaves the view without layout
        // params, and adding it to the dialog supplies them before the width is widened to the
        // screen.
        ViewGroup.LayoutParams layoutParams = refundDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        refundDialogView.setLayoutParams(layoutParams);
        refundDialog.getWindow().setGravity(Gravity.BOTTOM);
        refundDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        refundDialog.show();

        rvRefund.setLayoutManager(new LinearLayoutManager(mContext));
        refundAdapter = new RefundAdapter(mContext);
        rvRefund.setAdapter(refundAdapter);
        // The list is filled after show(), from the reasons loaded by getRefund just before.
        refundAdapter.setNewInstance(refundBean.getData());
        refundAdapter.setOnItemClickListener(refundOnItemClick);

        tvRefundSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming without a chosen reason only shows a prompt; no request is sent.
                if (refundText.equals("")) {
                    ToastUtils.show("请先选择退款原因");
                } else {
                    refundOrder(order_id, item_id);
                }
            }
        });

        tvRefundCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the selection on cancel means a half-made choice is not reused the next
                // time.
                refundText = "";
                refundDialog.dismiss();
            }
        });
    }

    private Dialog bottomDialog;
    private View contentView;
    private TextView tvDialogContent;
    private TextView tvDialogCancel;
    private TextView tvDialogSure;
    private TextView tv_dialog_center;
    private TextView tv_dialog_close;

    /**
     * Builds a centered confirm dialog; cancel, close and the hidden center button only dismiss
     * it, while confirm cancels this order.
     */
    private void showCancelDialog(int id) {
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        contentView = LayoutInflater.from(this).inflate(R.layout.dialog_sure_cancel, null);
        bottomDialog.setContentView(contentView);

        tvDialogContent = contentView.findViewById(R.id.tv_dialog_content);
        tvDialogSure = contentView.findViewById(R.id.tv_dialog_sure);
        tvDialogCancel = contentView.findViewById(R.id.tv_dialog_cancel);
        tv_dialog_center = contentView.findViewById(R.id.tv_dialog_center);
        tv_dialog_close = contentView.findViewById(R.id.tv_dialog_close);

        // Read after setContentView for the same reason as in the refund dialog: the dialog
        // supplies the params that are then widened to the screen width.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        tvDialogContent.setText("确定取消该订单吗");
        tv_dialog_center.setVisibility(View.GONE);
        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        tv_dialog_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        tvDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is named explicitly because the parameter id shadows it; the dialog
                // closes right away while the cancel request completes asynchronously.
                cancelOrder(CourseOrderInfoActivity.this.id);
                bottomDialog.dismiss();
            }
        });
        tv_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.show();
    }

    private Dialog payDialog;
    private View payView;
    private RelativeLayout rl_zfb;
    private RelativeLayout rl_wx;
    private ResizableImageView riv_confirm_zfb_choose;
    private ResizableImageView riv_confirm_wx_choose;
    private TextView tv_pay_sure;
    private TextView tv_pay_cancel;

    /**
     * Builds a fresh pay dialog each time and resets payType to "alipay", so the selection starts
     * on that channel whatever the previous dialog chose.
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
            public void onClick(View view) {
                // Tapping a channel row swaps the two check images and updates payType to match.
                riv_confirm_zfb_choose.setImageDrawable(getResources().getDrawable(R.mipmap.gou));
                riv_confirm_wx_choose.setImageDrawable(getResources().getDrawable(R.mipmap.gou_no));
                payType = "alipay";
            }
        });

        rl_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                riv_confirm_zfb_choose.setImageDrawable(getResources().getDrawable(R.mipmap.gou_no));
                riv_confirm_wx_choose.setImageDrawable(getResources().getDrawable(R.mipmap.gou));
                payType = "wechat";
            }
        });

        tv_pay_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payDialog.dismiss();
            }
        });

        tv_pay_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request starts with the payType chosen at this moment, and the dialog is
                // dismissed without waiting for the server.
                payOrder();
                payDialog.dismiss();
            }
        });
    }
}
