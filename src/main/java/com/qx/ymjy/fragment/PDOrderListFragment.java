/*
 * Shows one status tab of a paged list of accompany orders and lets the user act on each order
 * from its row. Pages come from the "accompany_order" endpoint and either replace or extend the
 * list, depending on whether the request came from refresh or load-more. Row buttons lead to a
 * cancel confirmation, a refund-reason dialog, a payment-method dialog that hands off to Alipay or
 * WeChat, a teacher lookup, or other activities. The page number and the isLoadMore flag are
 * shared by refresh, load-more, the actions and the "pd_order_change" EventBus string, which
 * reloads page 1 in every registered instance.
 */
package com.qx.ymjy.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.activity.CanChangeTeacherActivity;
import com.qx.ymjy.activity.DialogBottomActivity;
import com.qx.ymjy.activity.PDOrderInfoActivity;
import com.qx.ymjy.activity.PdCommentsActivity;
import com.qx.ymjy.adapter.PDOrderListAdapter;
import com.qx.ymjy.adapter.RefundAdapter;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.bean.DefaultBean;
import com.qx.ymjy.bean.PDOrderBean;
import com.qx.ymjy.bean.PayBean;
import com.qx.ymjy.bean.RefundBean;
import com.qx.ymjy.bean.TeacherDetailBean;
import com.qx.ymjy.bean.WXPayBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PayResult;
import com.qx.ymjy.utils.PayUtils;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each instance is tied to one status value taken from its arguments, so several instances can
 * show different filters of the same order list side by side.
 */
public class PDOrderListFragment extends LazyBaseFragment {

    /**
     * mHandler acts only on messages whose what field equals this value; it ignores all others.
     */
    private static final int SDK_PAY_FLAG = 3;

    private View refundDialogView;
    private EditText etRefundRemark;
    private TextView tvRefundCancel;
    private TextView tvRefundSure;
    private RecyclerView rvRefund;
    private View contentView;
    private Dialog bottomDialog;
    private TextView tvDialogContent;
    private TextView tvDialogSure;
    private TextView tvDialogCancel;
    /**
     * Written by getTeacherInfo when the lookup succeeds and read right after by goOnOrder, which
     * passes it on as an intent extra.
     */
    private TeacherDetailBean teacherDetailBean;

    @BindView(R.id.rv_fragment_base_list)
    RecyclerView rvFragmentBaseList;
    @BindView(R.id.srl_fragment_base_list)
    SmartRefreshLayout srlFragmentBaseList;
    /**
     * Set in onCreateView from ButterKnife.bind and released in onDestroy.
     */
    Unbinder unbinder;

    /**
     * Zero sends no status parameter, so the server is not asked to filter; any other value is
     * sent as "status".
     */
    private int status;//0-全部

    /**
     * One-based page index sent with every list request. Refresh, the event and successful cancel,
     * refund or Alipay results set it back to 1; load-more raises it by one before its request.
     */
    private int page = 1;
    /**
     * Page size sent to the server. A load-more page with fewer rows than this marks the end of
     * the list.
     */
    private int list_rows = 15;
    /**
     * Holds only the most recently fetched page, not the whole list shown by the adapter.
     */
    private List<PDOrderBean.DataBeanX.DataBean> pdOrderList;
    private PDOrderListAdapter adapter;
    /**
     * Chooses how getListData treats the response: false replaces the adapter's rows, true appends
     * them.
     */
    private boolean isLoadMore = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister call in onDestroy, so the subscription
        // lasts as long as the fragment object.
        EventBus.getDefault().register(this);
        // Bundle.getInt returns 0 when the key is absent, which sends no status filter. The
        // fragment must be created with arguments, because getArguments is dereferenced directly.
        status = getArguments().getInt("status");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the view the base class inflated, so rvFragmentBaseList
        // and srlFragmentBaseList are usable once this returns.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected boolean setFragmentTarget() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Any String posted on the default EventBus reaches this method; only "pd_order_change"
        // causes a reload, and it always restarts at page 1 in replace mode.
        if (event.equals("pd_order_change")){
            page = 1;
            isLoadMore = false;
            getListData();
        }
    }

    @Override
    protected void initData() {
        rvFragmentBaseList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PDOrderListAdapter(mContext);
        rvFragmentBaseList.setAdapter(adapter);

        srlFragmentBaseList.setOnRefreshListener(onRefreshListener);
        srlFragmentBaseList.setOnLoadMoreListener(onLoadMoreListener);

        // BaseQuickAdapter sends child clicks to onItemChildClickListener only for view ids
        // registered here, so a new row button needs its id added to this list as well as a case
        // in the switch.
        adapter.addChildClickViewIds(R.id.tv_pd_order_cancel, R.id.tv_pd_order_back_money, R.id.tv_pd_order_comment, R.id.tv_pd_order_pay,
                R.id.tv_pd_order_go_on, R.id.tv_pd_order_change_teacher);
        adapter.setOnItemChildClickListener(onItemChildClickListener);
        adapter.setOnItemClickListener(onItemClickListener);


        // The loading indicator shown here is hidden in both getListData callbacks.
        showLoading();
        getListData();
    }

    /**
     * Builds the request from status, page and list_rows and then reads isLoadMore in the
     * callback. Because isLoadMore is read when the response arrives, a refresh started before an
     * earlier load-more returns changes how that earlier response is applied.
     */
    private void getListData() {
        Map<String, Object> map = new HashMap<>();
        if (status != 0) {
            map.put("status", status);
        }
        map.put("page", page);
        map.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext).post("accompany_order", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String data) {
                hideLoading();
                try {
                    PDOrderBean orderBean = GsonUtil.GsonToBean(data,PDOrderBean.class);
                    pdOrderList = orderBean.getData().getData();
                    // In replace mode an empty adapter gets the page through setNewInstance, and a
                    // filled one through setList. Either way the rows shown become exactly the
                    // fetched page.
                    if (!isLoadMore) {
                        if (adapter.getItemCount() == 0) {
                            adapter.setNewInstance(pdOrderList);
                        } else {
                            adapter.setList(pdOrderList);
                        }
                        srlFragmentBaseList.finishRefresh();
                    } else {
                        // Example: with list_rows 15, a third page that returns 7 rows is
                        // appended, and the layout is then told no more data exists, so load-more
                        // stops.
                        adapter.addData(pdOrderList);
                        srlFragmentBaseList.finishLoadMore();
                        if (pdOrderList.size() < list_rows) {
                            srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    // A parse failure ends both the refresh and load-more indicators and marks no
                    // more data; the loading view was already hidden above.
                    srlFragmentBaseList.finishRefresh();
                    srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String err) {
                hideLoading();
                // On a failed request both indicators are stopped and load-more is marked
                // finished, so paging stops after the failure.
                srlFragmentBaseList.finishRefresh();
                srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                ToastUtils.show(err);
            }
        });
    }

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // Pull-to-refresh always restarts from page 1 in replace mode.
            page = 1;
            isLoadMore = false;
            getListData();
        }
    };

    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // The page is raised before the request is sent, so getListData asks for the next page
            // and appends it.
            page = page + 1;
            isLoadMore = true;
            getListData();
        }
    };

    OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            // Dispatches on the tapped view's id. Each case reads the row's order bean from the
            // adapter at the clicked position.
            switch (view.getId()) {
                case R.id.tv_pd_order_cancel://取消订单
                    showCancelDialog(((PDOrderBean.DataBeanX.DataBean) adapter.getItem(position)).getId());
                    break;
                case R.id.tv_pd_order_back_money://申请退款
                    getRefund(((PDOrderBean.DataBeanX.DataBean) adapter.getItem(position)).getId());
                    break;
                case R.id.tv_pd_order_comment://立即评价
                    // The comment screen receives the order id under "orderId" and the row's
                    // teacher object under "teacher".
                    intent = new Intent(mContext, PdCommentsActivity.class);
                    intent.putExtra("orderId",((PDOrderBean.DataBeanX.DataBean) adapter.getItem(position)).getId());
                    intent.putExtra("teacher",((PDOrderBean.DataBeanX.DataBean) adapter.getItem(position)).getTeacher());
                    startActivity(intent);
                    break;
                case R.id.tv_pd_order_go_on:
                    // Continuing needs the teacher's full details first, so the teacher id goes to
                    // getTeacherInfo, which opens the next screen only after the lookup succeeds.
                    getTeacherInfo(((PDOrderBean.DataBeanX.DataBean) adapter.getItem(position)).getTeacher_id());
                    break;
                case R.id.tv_pd_order_change_teacher://换陪学老师
                    // The screen for choosing a different teacher receives the order id under the
                    // key "accompany_order_id".
                    intent = new Intent(mContext, CanChangeTeacherActivity.class);
                    intent.putExtra("accompany_order_id",((PDOrderBean.DataBeanX.DataBean) adapter.getItem(position)).getId());
                    startActivity(intent);
                    break;
                case R.id.tv_pd_order_pay://立即支付
                    showPayDialog(((PDOrderBean.DataBeanX.DataBean) adapter.getItem(position)).getId());
                    break;
            }
        }
    };

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            // Tapping a row outside its registered buttons opens the order detail screen, with the
            // order id under "id".
            intent = new Intent(mContext, PDOrderInfoActivity.class);
            intent.putExtra("id", ((PDOrderBean.DataBeanX.DataBean)adapter.getItem(position)).getId());
            startActivity(intent);
        }
    };

    /**
     * Posts the order id to the cancel endpoint, shows the server's message and reloads this list
     * from page 1. Unlike refundOrder, it posts no "pd_order_change" event.
     */
    private void cancelOrder(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RetrofitCreateHelper.getInstance(mContext).post("accompany_order/cancel", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String data) {
                try {
                    DefaultBean defaultBean = GsonUtil.GsonToBean(data,DefaultBean.class);
                    ToastUtils.show(defaultBean.getMsg());
                    page = 1;
                    isLoadMore = false;
                    getListData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String err) {
                ToastUtils.show(err);
            }
        });
    }

    /**
     * These three hold the refund dialog state. refundBean keeps the fetched reasons so the
     * item-click listener can change their choose flags.
     */
    private Dialog refundDialog;
    private RefundAdapter refundAdapter;
    private RefundBean refundBean;
    /**
     * Fetches the refund reasons with type "1" before building the dialog, because
     * showBottomDialog fills its list from refundBean. If the request fails, no dialog appears.
     */
    private void getRefund(int orderId){
        showLoading();
        Map<String,Object> params = new HashMap<>();
        params.put("type","1");
        RetrofitCreateHelper.getInstance(mContext).post("Common/refundReasonList", params,new BaseObserver(mCompositeDisposable){
            @Override
            public void onSuccess(String data) {
                hideLoading();
                try {
                    refundBean = GsonUtil.GsonToBean(data,RefundBean.class);
                    showBottomDialog(orderId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String err) {
                hideLoading();
                ToastUtils.show(""+err);
            }
        });
    }

    private void showBottomDialog(int id) {
        // Clears any reason picked in an earlier dialog, so the confirm button needs a new choice
        // each time the dialog opens.
        refundText = "";
        refundDialog = new Dialog(mContext,R.style.BottomDialog);
        refundDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_refund,null);
        refundDialog.setContentView(refundDialogView);

        rvRefund = refundDialogView.findViewById(R.id.rv_refund);
        tvRefundCancel = refundDialogView.findViewById(R.id.tv_refund_cancel);
        tvRefundSure = refundDialogView.findViewById(R.id.tv_refund_sure);
        etRefundRemark = refundDialogView.findViewById(R.id.et_refund_remark);
        ViewGroup.LayoutParams layoutParams = refundDialogView.getLayoutParams();
        // Widens the dialog content to the full screen width and pins the window to the bottom
        // with the slide animation style.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        refundDialogView.setLayoutParams(layoutParams);
        refundDialog.getWindow().setGravity(Gravity.BOTTOM);
        refundDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        refundDialog.show();

        rvRefund.setLayoutManager(new LinearLayoutManager(mContext));
        refundAdapter = new RefundAdapter(mContext);
        rvRefund.setAdapter(refundAdapter);
        // The adapter is filled from refundBean's list. refundOnItemClick changes the flags
        // through refundBean.getData() and then calls notifyDataSetChanged on this adapter.
        refundAdapter.setNewInstance(refundBean.getData());
        refundAdapter.setOnItemClickListener(refundOnItemClick);

        tvRefundSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // refundText holds the id of the chosen reason, and an empty string means nothing
                // has been picked yet. It is reset each time the dialog is built and by the cancel
                // button.
                if (refundText.equals("")){
                    ToastUtils.show("\u8bf7\u5148\u9009\u62e9\u9000\u6b3e\u539f\u56e0");
                }else {
                    refundOrder(id);
                }
            }
        });
        tvRefundCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing through cancel also forgets the chosen reason.
                refundText = "";
                refundDialog.dismiss();
            }
        });
    }

    /**
     * Enforces a single choice: every reason's choose flag is cleared and the tapped one set. For
     * example, tapping position 2 after position 0 leaves only item 2 marked, and refundText
     * becomes item 2's id.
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
     * Read by the confirm click, refundOnItemClick and refundOrder.
     */
    private String refundText = "";

    /**
     * Sends the order id, the chosen reason id and the free-text remark. etRefundRemark refers to
     * the field in the most recently built refund dialog.
     */
    private void refundOrder(int id) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("reason", refundText);
        map.put("remark", etRefundRemark.getText().toString());
        RetrofitCreateHelper.getInstance(mContext).post("accompany_order/refund", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String data) {
                hideLoading();
                try {
                    DefaultBean defaultBean = GsonUtil.GsonToBean(data,DefaultBean.class);
                    ToastUtils.show(defaultBean.getMsg());
                    // Posting the event reaches every registered list fragment, including this
                    // one, so the other status tabs reload page 1 too.
                    EventBus.getDefault().post("pd_order_change");
                    refundDialog.dismiss();
                    page = 1;
                    isLoadMore = false;
                    getListData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String err) {
                hideLoading();
                ToastUtils.show(err);
            }
        });
    }


    /**
     * These views are looked up again each time showPayDialog builds a new dialog.
     */
    private Dialog payDialog;
    private View payView;
    private RelativeLayout rl_zfb, rl_wx;
    private ResizableImageView riv_confirm_zfb_choose, riv_confirm_wx_choose;
    private TextView tv_pay_sure,tv_pay_cancel;
    private void showPayDialog(int id) {
        // Resets the choice so each new dialog pays with Alipay unless the WeChat row is tapped.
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

        // Unlike the refund dialog, the payment dialog is centred and uses no custom animation.
        payDialog.getWindow().setGravity(Gravity.CENTER);
        payDialog.show();

        rl_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two rows act as a radio pair: each click swaps the check images and sets
                // payType to match.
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
                // payOrder reads payType when it starts, so the choice is fixed at this point. The
                // dialog closes at once, and the server reply is handled later.
                payOrder(id);
                payDialog.dismiss();
            }
        });
    }

    /**
     * Either "alipay" or "wechat". It is sent as the payment type and also decides how the payment
     * response is parsed.
     */
    private String payType = "alipay";
    /**
     * Created anew for each WeChat payment in payOrder.
     */
    IWXAPI api;

    /**
     * Asks the server for payment parameters for the order, using the chosen method, then hands
     * them to the matching payment SDK.
     */
    private void payOrder(int id) {
        showLoading();
        Map<String,Object> params = new HashMap<>();
        params.put("id", id);
        params.put("type", payType);
        RetrofitCreateHelper.getInstance(mContext).post("accompany_order/pay", params, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String data) {
                hideLoading();
                try {
                    // The Alipay response is parsed as PayBean, and its pay_params string goes to
                    // PayUtils together with mHandler, where the result is handled.
                    if (payType.equals("alipay")){
                        PayBean payBean = GsonUtil.GsonToBean(data, PayBean.class);
                        PayUtils.aliPay(getActivity(),payBean.getData().getPay_params(),mHandler);

                        // This event is posted as soon as the Alipay call is started, separately
                        // from the later result that mHandler handles.
                        EventBus.getDefault().post("pd_order_change");
                    }else {
                        // The WeChat response is parsed as WXPayBean, and each field of its
                        // pay_params is copied into a PayReq sent through the WeChat API.
                        WXPayBean wxPayBean = GsonUtil.GsonToBean(data, WXPayBean.class);
                        api = WXAPIFactory.createWXAPI(mContext, null);
                        api.registerApp("YOUR_WX_APP_ID");

                        PayReq req = new PayReq();
                        req.appId = wxPayBean.getData().getPay_params().getAppid();
                        req.partnerId = wxPayBean.getData().getPay_params().getPartnerid();
                        req.prepayId = wxPayBean.getData().getPay_params().getPrepayid();
                        req.packageValue = "Sign=WXPay";//固定值
                        req.nonceStr = wxPayBean.getData().getPay_params().getNoncestr();
                        req.timeStamp = wxPayBean.getData().getPay_params().getTimestamp();
                        req.sign = wxPayBean.getData().getPay_params().getSign();
                        api.sendReq(req);
                    }
                } catch (Exception e) {
                    // A failure while parsing or starting the payment puts the method back to
                    // Alipay.
                    payType = "alipay";
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(int code, String err) {
                hideLoading();
                payType = "alipay";
                ToastUtils.show(err);
            }
        });
    }


    /**
     * Receives the Alipay result through PayUtils. msg.obj is cast to a string map and wrapped in
     * PayResult. Only the status compared below reloads the list from page 1; any other status
     * leaves the list as it is.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();//同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    page = 1;
                    isLoadMore = false;
                    getListData();
                }
            }
        }
    };

    /**
     * Looks up the teacher's details by id. On success it stores the parsed bean and opens the
     * next screen through goOnOrder; on failure it only shows the error.
     */
    private void getTeacherInfo(int teacherId){
        Map<String,Object> params = new HashMap<>();
        params.put("id",teacherId);
        RetrofitCreateHelper.getInstance(mContext).post("Teacher/details", params, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String data) {
                teacherDetailBean = GsonUtil.GsonToBean(data,TeacherDetailBean.class);
                goOnOrder();

            }

            @Override
            public void onError(int code, String err) {
                ToastUtils.show(err);
            }
        });
    }

    private void goOnOrder(){
        // The whole TeacherDetailBean is passed as the "teacherDetail" extra, which putExtra
        // accepts only for Serializable or Parcelable values.
        intent = new Intent(mContext,DialogBottomActivity.class);
        intent.putExtra("teacherDetail",teacherDetailBean);
        startActivity(intent);
    }

    /**
     * Builds a centred confirmation dialog each time it is called. Only the confirm button calls
     * cancelOrder, and both buttons close the dialog.
     */
    private void showCancelDialog(int orderId) {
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

        tvDialogContent.setText("\u786e\u5b9a\u53d6\u6d88\u8be5\u8ba2\u5355\u5417");
        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        tvDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed right after the request starts; the list reload waits for
                // the server's success reply in cancelOrder.
                cancelOrder(orderId);
                bottomDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in onCreate. After this the fragment
        // receives no more "pd_order_change" events.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
