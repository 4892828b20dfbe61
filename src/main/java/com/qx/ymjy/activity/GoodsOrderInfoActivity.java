/*
 * Shows one product order, fetched from the server by the id in the launching intent, and lets the
 * user act on it according to its status: pay, cancel, confirm receipt, request a refund for a
 * single item, copy a tracking number or open the comments screen. Every load goes through
 * getOrder, which parses the response into goodsOrderInfoBean and calls initData to fill the
 * views, pick the buttons for the status and, for an unpaid order, start a countdown. After a
 * successful action the code posts "goods_order_change" on EventBus, and this activity reloads
 * when it receives that string, as it also does in onResume and when the countdown ends. The
 * dialogs are rebuilt each time they open. The refund dialog needs refundBean, which getRefund
 * loads first, and payOrder sends the payType chosen in the pay dialog.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.GoodsOrderInfoGoodsAdapter;
import com.qx.ymjy.adapter.RefundAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.DefaultBean;
import com.qx.ymjy.bean.GoodsOrderInfoBean;
import com.qx.ymjy.bean.PayBean;
import com.qx.ymjy.bean.ProductOrderItemBean;
import com.qx.ymjy.bean.RefundBean;
import com.qx.ymjy.bean.WXPayBean;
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

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A single screen holds the order state, its dialogs and the network calls, and every callback
 * updates these fields on the main thread.
 */
public class GoodsOrderInfoActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these views, so they are null before that call and usable
     * from initView onward.
     */
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.rl_goods_order_info_bottom)
    LinearLayout rlGoodsOrderInfoBottom;
    @BindView(R.id.riv_finish)
    ResizableImageView rivFinish;
    @BindView(R.id.tv_goods_order_info_time)
    TextView tvGoodsOrderInfoTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_goods_order_info_no)
    TextView tvGoodsOrderInfoNo;
    @BindView(R.id.tv_goods_order_info_score)
    TextView tvGoodsOrderInfoScore;
    @BindView(R.id.tv_goods_order_info_create_time)
    TextView tvGoodsOrderInfoCreateTime;
    @BindView(R.id.tv_goods_order_info_total_price)
    TextView tvGoodsOrderInfoTotalPrice;
    @BindView(R.id.tv_goods_order_info_freight)
    TextView tvGoodsOrderInfoFreight;
    @BindView(R.id.tv_goods_order_info_score_price)
    TextView tvGoodsOrderInfoScorePrice;
    @BindView(R.id.tv_goods_order_info_coupon_price)
    TextView tvGoodsOrderInfoCouponPrice;
    @BindView(R.id.tv_goods_order_info_pay_price)
    TextView tvGoodsOrderInfoPayPrice;
    @BindView(R.id.tv_goods_order_info_cancel)
    TextView tvGoodsOrderInfoCancel;
    @BindView(R.id.tv_goods_order_info_back_money)
    TextView tvGoodsOrderInfoBackMoney;
    @BindView(R.id.tv_goods_order_info_pay)
    TextView tvGoodsOrderInfoPay;
    @BindView(R.id.tv_goods_order_info_over)
    TextView tvGoodsOrderInfoOver;
    @BindView(R.id.tv_goods_order_info_ckwl)
    TextView tvGoodsOrderInfoCkwl;
    @BindView(R.id.tv_goods_order_info_comments)
    TextView tvGoodsOrderInfoComments;
    @BindView(R.id.tv_goods_order_info_status)
    TextView tvGoodsOrderInfoStatus;
    @BindView(R.id.riv_goods_order_info_title_background)
    ResizableImageView rivGoodsOrderInfoTitleBackground;
    @BindView(R.id.rl_line)
    RelativeLayout rlLine;
    @BindView(R.id.rl_enter_course_order_location)
    RelativeLayout rlEnterCourseOrderLocation;
    @BindView(R.id.riv_confirm_order_location)
    ResizableImageView rivConfirmOrderLocation;
    @BindView(R.id.ll_goods_order_shop_info)
    LinearLayout llGoodsOrderShopInfo;

    /**
     * Rows for the payment, delivery, receipt and close times. initData makes the rows that apply
     * to the current status visible and fills their text.
     */
    @BindView(R.id.ll_pay_time)
    LinearLayout llPayTime;
    @BindView(R.id.tv_goods_order_info_pay_time)
    TextView tvGoodsOrderInfoPayTime;
    @BindView(R.id.ll_delivery_time)
    LinearLayout llDeliveryTime;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.ll_receipt_time)
    LinearLayout llReceiptTime;
    @BindView(R.id.tv_receipt_time)
    TextView tvReceiptTime;
    @BindView(R.id.ll_order_close_time)
    LinearLayout llOrderCloseTime;
    @BindView(R.id.tv_order_close_time)
    TextView tvOrderCloseTime;
    /**
     * onViewClicked routes this icon to copyOrderNo, the same as the logistics button in the
     * bottom bar.
     */
    @BindView(R.id.iv_copy)
    ResizableImageView ivCopy;

    /**
     * Order id from the "id" extra, or 0 if the extra is missing. It is sent as "id" by the
     * detail, cancel, pay and receipt requests.
     */
    private int id;
    private GoodsOrderInfoGoodsAdapter adapter;
    /**
     * Holds the latest parsed detail response. It stays null until the first getOrder succeeds,
     * and copyOrderNo and the comments click read it.
     */
    private GoodsOrderInfoBean goodsOrderInfoBean;
    /**
     * Views of the cancel confirmation dialog, replaced each time showCancelDialog runs.
     */
    private Dialog bottomDialog;
    private View contentView;
    private TextView tvDialogContent;
    private TextView tvDialogSure;
    private TextView tvDialogCancel;
    /**
     * Views of the refund dialog, replaced each time showBottomDialog runs. refundOrder reads
     * etRefundRemark from the dialog that is currently open.
     */
    private Dialog refundDialog;
    private View refundDialogView;
    private RecyclerView rvRefund;
    private TextView tvRefundCancel;
    private TextView tvRefundSure;
    private RefundAdapter refundAdapter;
    /**
     * Refund reasons from getRefund. Its data list is the one shown by refundAdapter, so the
     * choose flags set in refundOnItemClick change what the rows draw.
     */
    private RefundBean refundBean;
    /**
     * Id of the chosen refund reason. The empty string means nothing has been chosen, and the sure
     * button will not submit in that state.
     */
    private String refundText = "";
    private EditText etRefundRemark;

    /**
     * Views of the payment method dialog, rebuilt by showPayDialog.
     */
    private Dialog payDialog;
    private View payView;
    private RelativeLayout rl_zfb, rl_wx;
    private ResizableImageView riv_confirm_zfb_choose, riv_confirm_wx_choose;
    private TextView tv_pay_sure, tv_pay_cancel;

    /**
     * Countdown for an unpaid order. initData cancels it on each reload and onDestroy cancels it
     * when the screen goes away. recLen holds the seconds that were left when it started.
     */
    CountDownTimer timer; //计时器
    private long recLen = 0;

    /**
     * A tap on a goods row opens its detail page, passing the row's product_id as "goodsId".
     */
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            intent = new Intent(mContext, GoodsDetailActivity.class);
            intent.putExtra("goodsId", ((ProductOrderItemBean) adapter.getItem(position)).getProduct_id());
            startActivity(intent);
        }
    };

    /**
     * The refund button first fetches the reason list through getRefund, which opens the dialog
     * only after that list arrives. The logistics button shows that item's carrier and tracking
     * number.
     */
    OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.tv_goods_order_list_refund:
                    getRefund(((ProductOrderItemBean) adapter.getItem(position)).getProduct_order_id(),
                            ((ProductOrderItemBean) adapter.getItem(position)).getId());
                    break;
                case R.id.tv_goods_order_list_logistics:
                    showLogisticsDialog((ProductOrderItemBean) adapter.getItem(position));
                default:
                    break;
            }
        }
    };

    /**
     * Keeps a single choice among the reasons. Every flag is cleared, the tapped one is set, its
     * id becomes refundText, and the whole list is redrawn so the old mark disappears. Example:
     * with row 0 chosen, tapping row 2 leaves only row 2 marked and refundText holding row 2's id.
     */
    OnItemClickListener refundOnItemClick = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            for (int i = 0; i < refundBean.getData().size(); i++) {
                refundBean.getData().get(i).setChoose(false);
            }
            refundBean.getData().get(position).setChoose(true);
            refundText = refundAdapter.getItem(position).getId();
            refundAdapter.notifyDataSetChanged();
        }
    };

    private Dialog logisticsDialog;
    private View logisticsView;


    /**
     * Layout resource for this screen.
     */
    @Override
    protected int initLayout() {
        return R.layout.activity_goods_order_info;
    }

    /**
     * The views are bound before initView uses rvGoods, and id is read before getOrder sends it.
     * onResume follows onCreate in the lifecycle, so opening the screen sends the detail request
     * twice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(false);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(true);
        // This registration is paired with the unregister in onDestroy. Until then onEvent
        // receives the String events posted on the default bus.
        EventBus.getDefault().register(this);
        id = getIntent().getIntExtra("id", 0);
        showLoading();
        initView();
        getOrder();
    }


    /**
     * Reloads whenever the screen comes back to the front, for example from a payment app or the
     * comments page, so the status shows changes made elsewhere.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getOrder();
    }

    /**
     * Every String event on the bus arrives here, and only "goods_order_change" triggers a reload.
     * This activity posts that string after its own actions, so those actions reload the screen
     * through this path as well.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if (msg.equals("goods_order_change")) {
            getOrder();
        }
    }


    /**
     * Both child ids must be registered with addChildClickViewIds, or onItemChildClickListener
     * never receives clicks from those buttons.
     */
    private void initView() {
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new GoodsOrderInfoGoodsAdapter(mContext);
        adapter.setOnItemClickListener(onItemClickListener);
        adapter.addChildClickViewIds(R.id.tv_goods_order_list_refund, R.id.tv_goods_order_list_logistics);
        adapter.setOnItemChildClickListener(onItemChildClickListener);
        rvGoods.setAdapter(adapter);
    }

    /**
     * Builds a new full-width, centred dialog on every call. The copy icon copies the bill_number
     * of the item passed in, and the sure button only closes the dialog.
     */
    private void showLogisticsDialog(ProductOrderItemBean item) {
        logisticsDialog = new Dialog(mContext, R.style.BottomDialog);
        logisticsView = LayoutInflater.from(mContext).inflate(R.layout.dialog_logistics, null);
        logisticsDialog.setContentView(logisticsView);
        // setContentView has to come first: a view inflated with a null parent gets layout params
        // only when the dialog adds it. The width is then stretched to the screen's pixel width.
        ViewGroup.LayoutParams layoutParams = logisticsView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        logisticsView.setLayoutParams(layoutParams);
        logisticsDialog.getWindow().setGravity(Gravity.CENTER);
        TextView tvLogisticsName = logisticsView.findViewById(R.id.tv_logistics_name);
        TextView tvLogisticsNo = logisticsView.findViewById(R.id.tv_logistics_no);
        ImageView ivLogisticsCopy = logisticsView.findViewById(R.id.iv_copy);
        TextView tvLogisticsSure = logisticsView.findViewById(R.id.tv_dialog_sure);
        tvLogisticsName.setText(item.getBill_company_text());
        tvLogisticsNo.setText(item.getBill_number());
        logisticsDialog.show();
        ivLogisticsCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyNo(item.getBill_number());
            }
        });
        tvLogisticsSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logisticsDialog.dismiss();
            }
        });


    }

    /**
     * 复制物流单号
     */
    private void copyNo(String str) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", str);
        cmb.setPrimaryClip(mClipData);
        ToastUtils.show("物流单号复制成功");
    }

    /**
     * The id here is the item's product order id, not the activity's id field. Both ids are
     * carried into refundOrder by the sure button. refundBean must already be loaded, and
     * getRefund calls this method only after it parses the reasons.
     */
    private void showBottomDialog(int id, int product_order_item_id) {
        refundText = "";
        refundDialog = new Dialog(mContext, R.style.BottomDialog);
        refundDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_refund, null);
        refundDialog.setContentView(refundDialogView);
        rvRefund = refundDialogView.findViewById(R.id.rv_refund);
        tvRefundCancel = refundDialogView.findViewById(R.id.tv_refund_cancel);
        tvRefundSure = refundDialogView.findViewById(R.id.tv_refund_sure);
        etRefundRemark = refundDialogView.findViewById(R.id.et_refund_remark);
        ViewGroup.LayoutParams layoutParams = refundDialogView.getLayoutParams();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        refundDialogView.setLayoutParams(layoutParams);
        // Anchored to the bottom with the slide animation style, unlike the centred cancel, pay
        // and logistics dialogs.
        refundDialog.getWindow().setGravity(Gravity.BOTTOM);
        refundDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        refundDialog.show();
        rvRefund.setLayoutManager(new LinearLayoutManager(mContext));
        refundAdapter = new RefundAdapter(mContext);
        rvRefund.setAdapter(refundAdapter);
        // The adapter gets refundBean's own list, so the flags that refundOnItemClick sets there
        // are what the rows render.
        refundAdapter.setNewInstance(refundBean.getData());
        refundAdapter.setOnItemClickListener(refundOnItemClick);
        tvRefundSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty refundText means no reason was tapped. The user gets a toast and
                // nothing is sent.
                if (refundText.equals("")) {
                    ToastUtils.show("请先选择退款原因");
                } else {
                    refundOrder(id, product_order_item_id);
                }
            }
        });
        tvRefundCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is cleared on cancel so the next dialog does not submit a stale
                // reason. It is also cleared each time the dialog is built.
                refundText = "";
                refundDialog.dismiss();
            }
        });

    }

    /**
     * 获取退款原因
     */
    private void getRefund(int id, int product_order_item_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "3");
        RetrofitCreateHelper.getInstance(mContext).post("Common/refundReasonList", params, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String response) {
                try {
                    refundBean = GsonUtil.GsonToBean(response, RefundBean.class);
                    showBottomDialog(id, product_order_item_id);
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
     * 获取订单详情数据
     */
    private void getOrder() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        RetrofitCreateHelper.getInstance(this).post("product_order/details", params, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                try {
                    goodsOrderInfoBean = GsonUtil.GsonToBean(response, GoodsOrderInfoBean.class);
                    initData();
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
     * 取消订单
     */
    private void cancelOrder() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        RetrofitCreateHelper.getInstance(this).post("product_order/cancel", params, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                try {
                    // Calling onFinish directly runs its body, which hides the countdown label and
                    // calls getOrder, but it does not stop the timer. The cancel in initData on
                    // the next load stops it.
                    if (timer != null) {
                        timer.onFinish();
                    }
                    DefaultBean defaultBean = GsonUtil.GsonToBean(response, DefaultBean.class);
                    ToastUtils.show(defaultBean.getMsg());
                    // Other screens listening on the bus hear about the change too, and the direct
                    // getOrder reload follows.
                    EventBus.getDefault().post("goods_order_change");
                    getOrder();
                } catch (Exception e) {
                    payType = "alipay";
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                payType = "alipay";
                ToastUtils.show("" + msg);
            }
        });
    }

    /**
     * 支付
     */
    private void payOrder() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("type", payType);
        RetrofitCreateHelper.getInstance(this).post(
                "product_order/pay", params, new BaseObserver(mCompositeDisposable) {
                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                            if (payType.equals("alipay")) {
                                PayBean payBean = GsonUtil.GsonToBean(response, PayBean.class);
                                PayUtils.aliPay(GoodsOrderInfoActivity.this, payBean.getData().getPay_params(), mHandler);
                                // This is posted as soon as Alipay is launched, before the payment
                                // result is known.
                                EventBus.getDefault().post("goods_order_change");
                            } else {
                                WXPayBean wxPayBean = GsonUtil.GsonToBean(response, WXPayBean.class);
                                api = WXAPIFactory.createWXAPI(mContext, null);
                                api.registerApp("YOUR_WECHAT_APP_ID");
                                PayReq request = new PayReq();
                                request.appId = wxPayBean.getData().getPay_params().getAppid();
                                request.partnerId = wxPayBean.getData().getPay_params().getPartnerid();
                                request.prepayId = wxPayBean.getData().getPay_params().getPrepayid();
                                // The WeChat app-payment request takes the fixed package value
                                // "Sign=WXPay"; the other fields are copied unchanged from the
                                // server's pay_params.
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
                    public void onError(int code, String msg) {
                        hideLoading();
                        payType = "alipay";
                        ToastUtils.show("" + msg);
                    }
                });

    }

    /**
     * 确定收货
     */
    private void overOrder() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        RetrofitCreateHelper.getInstance(this).post("product_order/receipt", params, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                try {
                    DefaultBean defaultBean = GsonUtil.GsonToBean(response, DefaultBean.class);
                    ToastUtils.show(defaultBean.getMsg());
                    EventBus.getDefault().post("goods_order_change");
                    getOrder();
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
     * 退款
     */
    private void refundOrder(int id, int product_order_item_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("product_order_item_id", product_order_item_id);
        map.put("reason", refundText);
        map.put("remark", etRefundRemark.getText().toString());
        RetrofitCreateHelper.getInstance(mContext).post("product_order/refund", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String response) {
                try {
                    DefaultBean defaultBean = GsonUtil.GsonToBean(response, DefaultBean.class);
                    ToastUtils.show(defaultBean.getMsg());
                    EventBus.getDefault().post("goods_order_change");
                    refundDialog.dismiss();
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
     * 复制订单物流单号
     */
    private void copyOrderNo() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", goodsOrderInfoBean.getData().getLogistics_order_no());
        cmb.setPrimaryClip(mClipData);
        ToastUtils.show("物流单号复制成功");
    }

    /**
     * Status codes follow the case comments below: 1 awaiting payment, 2 awaiting shipment, 3
     * awaiting receipt, 4 awaiting review, 5 complete and 6 closed.
     */
    private void initData() {
        tvGoodsOrderInfoStatus.setText(goodsOrderInfoBean.getData().getStatus_text());
        tvAddressName.setText(goodsOrderInfoBean.getData().getAddress().getName());
        tvAddressPhone.setText(goodsOrderInfoBean.getData().getAddress().getMobile());
        tvAddress.setText(goodsOrderInfoBean.getData().getAddress().getArea() + " " + goodsOrderInfoBean.getData().getAddress().getAddress());
        tvGoodsOrderInfoNo.setText(goodsOrderInfoBean.getData().getOrder_no());
        tvGoodsOrderInfoScore.setText("获得" + goodsOrderInfoBean.getData().getGet_score() + "积分");
        // create_time is in seconds. Multiplying by 1000L gives milliseconds in long arithmetic,
        // because in int any value above 2,147,483 would overflow.
        tvGoodsOrderInfoCreateTime.setText(DateUtils.getTimeToString(goodsOrderInfoBean.getData().getCreate_time() * 1000L));
        // Amounts are shown exactly as the server sends them, with no formatting here.
        tvGoodsOrderInfoTotalPrice.setText(goodsOrderInfoBean.getData().getAmount());
        tvGoodsOrderInfoFreight.setText(goodsOrderInfoBean.getData().getFreight_amount());
        tvGoodsOrderInfoScorePrice.setText(goodsOrderInfoBean.getData().getScore_amount());
        tvGoodsOrderInfoCouponPrice.setText(goodsOrderInfoBean.getData().getCoupon_amount());
        tvGoodsOrderInfoPayPrice.setText(goodsOrderInfoBean.getData().getTotal_amount());


        // Items are marked refundable for any status other than 1, 4, 5 or 6, which in the known
        // codes means 2 or 3. The flags are set before the list goes to the adapter, so the rows
        // draw with them.
        if (goodsOrderInfoBean.getData().getStatus() == 6 || goodsOrderInfoBean.getData().getStatus() == 5 || goodsOrderInfoBean.getData().getStatus() == 4 || goodsOrderInfoBean.getData().getStatus() == 1) {

        } else {
            for (int i = 0; i < goodsOrderInfoBean.getData().getProduct_order_item().size(); i++) {
                goodsOrderInfoBean.getData().getProduct_order_item().get(i).setCanRefund(true);
            }
        }
        adapter.setNewInstance(goodsOrderInfoBean.getData().getProduct_order_item());
        // getOrder runs on every onResume and on every "goods_order_change" event, so initData can
        // run many times. The earlier timer is cancelled here, whatever the new status, so no
        // countdown outlives its status or shares the label with another.
        if (timer != null) {
            timer.cancel();
        }
        // Each case sets all six bottom buttons explicitly. A status outside 1 to 6 matches no
        // case and leaves the views from the previous load.
        switch (goodsOrderInfoBean.getData().getStatus()) {
            case 1:
                // 待支付
                tvGoodsOrderInfoCancel.setVisibility(View.VISIBLE);
                tvGoodsOrderInfoBackMoney.setVisibility(View.GONE);
                tvGoodsOrderInfoPay.setVisibility(View.VISIBLE);
                tvGoodsOrderInfoOver.setVisibility(View.GONE);
                tvGoodsOrderInfoCkwl.setVisibility(View.GONE);
                tvGoodsOrderInfoComments.setVisibility(View.GONE);
                // Remaining payment time in seconds: the server's expire_time is in seconds and
                // DateUtils.getDate() is divided by 1000 to match. For example, expire_time 1000
                // and a current time of 400000 ms give 1000 - 400 = 600 s, and a 600000 ms
                // countdown that first shows "还剩10分0秒". With zero or less left no countdown
                // starts, so an expiry the server has not applied yet does not reload in a loop.
                recLen = (goodsOrderInfoBean.getData().getExpire_time() - (DateUtils.getDate() / 1000));
                // The timer counts recLen seconds in milliseconds and ticks every second. Example:
                // 125400 ms left gives minute 125400 / 60000 = 2 and second (125400 % 60000) /
                // 1000 = 5, so the label reads "还剩2分5秒自动关闭".
                if (recLen > 0) timer = new CountDownTimer(recLen * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        long temp = millisUntilFinished;
                        long minute = millisUntilFinished / 60000;
                        long second = (temp % 60000) / 1000;
                        tvGoodsOrderInfoTime.setText("还剩" + minute + "分" + second + "秒自动关闭");
                    }

                    @Override
                    public void onFinish() {
                        tvGoodsOrderInfoTime.setVisibility(View.GONE);
                        getOrder();
                    }
                }.start();
                break;
            case 2:
                // 待发货
                tvGoodsOrderInfoCancel.setVisibility(View.GONE);
                tvGoodsOrderInfoBackMoney.setVisibility(View.GONE);
                tvGoodsOrderInfoPay.setVisibility(View.GONE);
                tvGoodsOrderInfoOver.setVisibility(View.GONE);
                tvGoodsOrderInfoCkwl.setVisibility(View.GONE);
                tvGoodsOrderInfoComments.setVisibility(View.GONE);
                llPayTime.setVisibility(View.VISIBLE);
                tvGoodsOrderInfoPayTime.setText(goodsOrderInfoBean.getData().getPay_time_text());
                break;
            case 3:
                // 待收货
                tvGoodsOrderInfoCancel.setVisibility(View.GONE);
                tvGoodsOrderInfoBackMoney.setVisibility(View.GONE);
                tvGoodsOrderInfoPay.setVisibility(View.GONE);
                tvGoodsOrderInfoOver.setVisibility(View.VISIBLE);
                tvGoodsOrderInfoCkwl.setVisibility(View.VISIBLE);
                tvGoodsOrderInfoComments.setVisibility(View.GONE);
                llPayTime.setVisibility(View.VISIBLE);
                tvGoodsOrderInfoPayTime.setText(goodsOrderInfoBean.getData().getPay_time_text());
                llDeliveryTime.setVisibility(View.VISIBLE);
                tvDeliveryTime.setText(goodsOrderInfoBean.getData().getDelivery_time_text());
                break;
            case 4:
                // 待评价
                tvGoodsOrderInfoCancel.setVisibility(View.GONE);
                tvGoodsOrderInfoBackMoney.setVisibility(View.GONE);
                tvGoodsOrderInfoPay.setVisibility(View.GONE);
                tvGoodsOrderInfoOver.setVisibility(View.GONE);
                tvGoodsOrderInfoCkwl.setVisibility(View.VISIBLE);
                tvGoodsOrderInfoComments.setVisibility(View.VISIBLE);
                llPayTime.setVisibility(View.VISIBLE);
                tvGoodsOrderInfoPayTime.setText(goodsOrderInfoBean.getData().getPay_time_text());
                llDeliveryTime.setVisibility(View.VISIBLE);
                tvDeliveryTime.setText(goodsOrderInfoBean.getData().getDelivery_time_text());
                llReceiptTime.setVisibility(View.VISIBLE);
                tvReceiptTime.setText(goodsOrderInfoBean.getData().getReceipt_time_text());
                break;
            case 5:
                // 完成
                tvGoodsOrderInfoCancel.setVisibility(View.GONE);
                tvGoodsOrderInfoBackMoney.setVisibility(View.GONE);
                tvGoodsOrderInfoPay.setVisibility(View.GONE);
                tvGoodsOrderInfoOver.setVisibility(View.GONE);
                tvGoodsOrderInfoCkwl.setVisibility(View.GONE);
                tvGoodsOrderInfoComments.setVisibility(View.GONE);
                llPayTime.setVisibility(View.VISIBLE);
                tvGoodsOrderInfoPayTime.setText(goodsOrderInfoBean.getData().getPay_time_text());
                llDeliveryTime.setVisibility(View.VISIBLE);
                tvDeliveryTime.setText(goodsOrderInfoBean.getData().getDelivery_time_text());
                llReceiptTime.setVisibility(View.VISIBLE);
                tvReceiptTime.setText(goodsOrderInfoBean.getData().getReceipt_time_text());
                llOrderCloseTime.setVisibility(View.VISIBLE);
                tvOrderCloseTime.setText(goodsOrderInfoBean.getData().getClose_time_text());
                break;
            case 6:
                //已关闭
                tvGoodsOrderInfoCancel.setVisibility(View.GONE);
                tvGoodsOrderInfoBackMoney.setVisibility(View.GONE);
                tvGoodsOrderInfoPay.setVisibility(View.GONE);
                tvGoodsOrderInfoOver.setVisibility(View.GONE);
                tvGoodsOrderInfoCkwl.setVisibility(View.GONE);
                tvGoodsOrderInfoComments.setVisibility(View.GONE);
                llOrderCloseTime.setVisibility(View.VISIBLE);
                tvOrderCloseTime.setText(goodsOrderInfoBean.getData().getClose_time_text());
                break;
        }

    }

    /**
     * Asks for confirmation before cancelling. The sure button starts cancelOrder and closes the
     * dialog at once, without waiting for the response.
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
     * payType is set back to "alipay" on every open, so a WeChat choice made in an earlier dialog
     * is not carried over. Tapping a row swaps the gou and gou_no images between the two rows and
     * sets payType, and payOrder then sends it.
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
                // payOrder captures payType when it builds its request, so closing the dialog
                // straight afterwards does not affect the payment.
                payOrder();
                payDialog.dismiss();
            }
        });
    }


    /**
     * Created with no Looper argument while the activity is being built, so it handles messages on
     * the main thread and may touch views. PayUtils.aliPay is given this handler to deliver the
     * Alipay result.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3: {
                    // 支付宝支付结果
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功
                        getOrder();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * "alipay" or "wechat", sent as "type" by payOrder. showPayDialog resets it each time, and the
     * error paths set it back to "alipay".
     */
    private String payType = "alipay";
    /**
     * WeChat API handle, created and registered again on each WeChat payment in payOrder.
     */
    IWXAPI api;

    /**
     * Unregistering stops events from reaching a destroyed screen. Cancelling the timer keeps its
     * onFinish from calling getOrder after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * The copy icon and the logistics button share one case, and both copy the order's logistics
     * number.
     */
    @OnClick({R.id.riv_finish, R.id.tv_goods_order_info_ckwl, R.id.tv_goods_order_info_back_money, R.id.tv_goods_order_info_cancel, R.id.tv_goods_order_info_over, R.id.tv_goods_order_info_pay, R.id.iv_copy, R.id.tv_goods_order_info_comments})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.riv_finish:
                finish();
                break;
            case R.id.tv_goods_order_info_cancel:
                showCancelDialog();
                break;
            case R.id.tv_goods_order_info_pay:
                showPayDialog();
                break;
            case R.id.tv_goods_order_info_over:
                overOrder();
                break;
            case R.id.iv_copy:
            case R.id.tv_goods_order_info_ckwl:
                copyOrderNo();
                break;
            case R.id.tv_goods_order_info_comments:
                intent = new Intent(mContext, GoodsCommentsActivity.class);
                // The comments screen receives the order id and the item list, which is passed as
                // a Serializable extra. Both come from the last loaded goodsOrderInfoBean.
                intent.putExtra("orderId", goodsOrderInfoBean.getData().getId());
                intent.putExtra("goods", (Serializable) goodsOrderInfoBean.getData().getProduct_order_item());
                startActivity(intent);
                break;
        }
    }

}
