/*
 * Shows one status's orders from the "help_order" endpoint in a paged, pull-to-refresh list, and
 * lets the user open an order, cancel it, comment on it or pay for it. Every load goes through
 * getListData, which reads the shared page and isLoadMore fields. Refresh, the "hz_order_change"
 * event, a successful cancel and an Alipay result with status "9000" all reset them to page 1 and
 * replace the rows, while load-more increments page and appends. Cancel and pay first show a
 * dialog whose confirm button sends the request, and payment then hands off to Alipay through
 * mHandler or to the WeChat SDK. The fragment is registered on EventBus from onCreate to
 * onDestroy.
 */
package com.qx.ymjy.fragment;

import android.annotation.SuppressLint;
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
import com.qx.ymjy.activity.HZOrderInfoActivity;
import com.qx.ymjy.activity.HzCommentsActivity;
import com.qx.ymjy.adapter.HZOrderListAdapter;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.bean.DefaultBean;
import com.qx.ymjy.bean.HZOrderListBean;
import com.qx.ymjy.bean.LoginBean;
import com.qx.ymjy.bean.PayBean;
import com.qx.ymjy.bean.WXPayBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PayResult;
import com.qx.ymjy.utils.PayUtils;
import com.qx.ymjy.utils.PreferUtils;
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
 * 订单页
 */
public class HZOrderListFragment extends LazyBaseFragment {

    /**
     * Filled by the generated binding when onCreateView calls ButterKnife.bind, and set back to
     * null by unbind.
     */
    @BindView(R.id.rv_fragment_base_list)
    RecyclerView rvFragmentBaseList;
    @BindView(R.id.srl_fragment_base_list)
    SmartRefreshLayout srlFragmentBaseList;
    /**
     * Holds the binding from onCreateView so onDestroy can clear the bound views.
     */
    Unbinder unbinder;
    private HZOrderListAdapter hzAdapter;

    /**
     * Sent as the "status" request parameter; read once in onCreate from the "status" argument.
     */
    private int status;
    /**
     * One-based page number: set to 1 before every full reload and incremented before each
     * load-more request.
     */
    private int page = 1;
    /**
     * Page size sent with each request; a load-more page shorter than this ends loading more.
     */
    private int list_rows = 15;
    /**
     * Tells getListData's success path whether to replace the shown rows (false) or append to them
     * (true); every caller sets it right before calling getListData.
     */
    private boolean isLoadMore = false;
    /**
     * Holds only the last page received; the adapter holds all rows on screen.
     */
    private List<HZOrderListBean.DataBeanX.DataBean> hzOrderList;
    /**
     * Created again on each WeChat payment in payOrder.
     */
    IWXAPI api;
    LoginBean loginBean;

    @Override
    protected boolean setFragmentTarget() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; onEvent is only called while registered.
        EventBus.getDefault().register(this);
        // Needs arguments set before onCreate; getArguments() returning null would throw here.
        status = getArguments().getInt("status");
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Every String posted on the default bus arrives here on the main thread, which the adapter
     * and refresh layout need. Only "hz_order_change" acts, reloading page 1; other strings are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String obj) {
        switch (obj) {
            case "hz_order_change":
                page = 1;
                isLoadMore = false;
                getListData();
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Parses the user JSON stored in preferences under "userInfo".
        loginBean = GsonUtil.GsonToBean(PreferUtils.getString(mContext, "userInfo"), LoginBean.class);
    }

    @Override
    protected void initData() {
        // Sets up the list and its listeners before the first request, so a response never reaches
        // an unset adapter.
        rvFragmentBaseList.setLayoutManager(new LinearLayoutManager(mContext));
        hzAdapter = new HZOrderListAdapter(mContext);
        rvFragmentBaseList.setAdapter(hzAdapter);
        srlFragmentBaseList.setOnRefreshListener(onRefreshListener);
        srlFragmentBaseList.setOnLoadMoreListener(onLoadMoreListener);
        // Only these three child ids are passed to onItemChildClickListener; taps elsewhere in a
        // row go to onItemClickListener.
        hzAdapter.addChildClickViewIds(R.id.tv_hz_order_cancel, R.id.tv_hz_order_comment, R.id.tv_hz_order_pay);
        hzAdapter.setOnItemChildClickListener(onItemChildClickListener);
        hzAdapter.setOnItemClickListener(onItemClickListener);
        // The loading view is shown only for this first load; both outcomes of getListData hide
        // it.
        showLoading();
        getListData();
    }

    /**
     * Pull-to-refresh starts again from page 1 and replaces the rows.
     */
    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            page = 1;
            isLoadMore = false;
            getListData();
        }
    };

    /**
     * Load-more asks for the next page, e.g. after pages 1 and 2 are shown it requests page 3 with
     * 15 rows and appends them.
     */
    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            page++;
            isLoadMore = true;
            getListData();
        }
    };

    /**
     * Posts status, page and list_rows to "help_order" and parses the reply into HZOrderListBean;
     * isLoadMore decides replace or append, and the matching refresh or load-more animation is
     * ended.
     */
    private void getListData() {
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        params.put("page", page);
        params.put("list_rows", list_rows);

        RetrofitCreateHelper.getInstance(mContext).post("help_order", params, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String msg) {
                hideLoading();
                try {
                    HZOrderListBean hzOrderListBean = GsonUtil.GsonToBean(msg, HZOrderListBean.class);
                    hzOrderList = hzOrderListBean.getData().getData();
                    if (!isLoadMore) {
                        // An empty adapter takes the page through setNewInstance; otherwise
                        // setList replaces the rows already shown.
                        if (hzAdapter.getItemCount() == 0) {
                            hzAdapter.setNewInstance(hzOrderList);
                        } else {
                            hzAdapter.setList(hzOrderList);
                        }
                        srlFragmentBaseList.finishRefresh();
                    } else {
                        hzAdapter.addData(hzOrderList);
                        srlFragmentBaseList.finishLoadMore();
                        // With list_rows 15, a load-more returning 9 rows disables further
                        // loading; exactly 15 leaves it on, so one more request may return
                        // nothing.
                        if (hzOrderList.size() < list_rows) {
                            srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    // A reply that fails to parse ends the refresh and also disables load-more, so
                    // the list does not keep requesting pages.
                    srlFragmentBaseList.finishRefresh();
                    srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // A failed request stops both animations, disables load-more and shows the
                // server's message.
                hideLoading();
                srlFragmentBaseList.finishRefresh();
                srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                ToastUtils.show(msg);
            }
        });
    }

    OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            // Cancel and pay open confirm dialogs for the order id, while comment opens
            // HzCommentsActivity with the order id and teacher as extras.
            switch (view.getId()) {
                case R.id.tv_hz_order_cancel:
                    showCancelDialog(hzAdapter.getItem(position).getId());
                    break;
                case R.id.tv_hz_order_comment:
                    intent = new Intent(mContext, HzCommentsActivity.class);
                    intent.putExtra("orderId", ((HZOrderListBean.DataBeanX.DataBean) adapter.getItem(position)).getId());
                    intent.putExtra("teacher", ((HZOrderListBean.DataBeanX.DataBean) adapter.getItem(position)).getTeacher());
                    startActivity(intent);
                    break;
                case R.id.tv_hz_order_pay:
                    showPayDialog(hzAdapter.getItem(position).getId());
                    break;
            }
        }
    };

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            // Tapping a row opens the order detail, passing the order id under "id".
            intent = new Intent(mContext, HZOrderInfoActivity.class);
            intent.putExtra("id", hzAdapter.getItem(position).getId());
            startActivity(intent);
        }
    };

    /**
     * Posts the order id to "help_order/cancel"; on success it shows the server's message and
     * reloads from page 1 so the list reflects the change, and on error it only shows a toast.
     */
    private void cancelOrder(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        RetrofitCreateHelper.getInstance(mContext).post("help_order/cancel", params, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String msg) {
                try {
                    DefaultBean defaultBean = GsonUtil.GsonToBean(msg, DefaultBean.class);
                    ToastUtils.show(defaultBean.getMsg());
                    page = 1;
                    isLoadMore = false;
                    getListData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * The pay dialog's views are rebuilt each time showPayDialog runs.
     */
    private Dialog payDialog;
    private View payView;
    private RelativeLayout rl_zfb, rl_wx;
    private ResizableImageView riv_confirm_zfb_choose, riv_confirm_wx_choose;
    private TextView tv_pay_cancel, tv_pay_sure;
    /**
     * Sent as the "type" parameter of payOrder; "alipay" or "wechat", and reset to "alipay"
     * whenever the pay dialog opens.
     */
    private String payType = "alipay";
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 支付宝
                case 3:
                    // msg.obj is cast unchecked to a String map and wrapped in PayResult.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // Only a result status equal to "9000" reloads the list from page 1; any other
                    // status does nothing here.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        page = 1;
                        isLoadMore = false;
                        getListData();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds a new bottom-style dialog on each call; the confirm listener keeps the order id and
     * passes it to payOrder.
     */
    private void showPayDialog(int id) {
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


        // Works only after setContentView above: the view was inflated without a parent and gets
        // layout params once the dialog adds it. The width is then stretched to the screen width.
        ViewGroup.LayoutParams layoutParams = payView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        payView.setLayoutParams(layoutParams);

        payDialog.getWindow().setGravity(Gravity.CENTER);
        payDialog.show();

        // Each option swaps the two check images and sets payType, so one method is marked at a
        // time.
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
                // Sends the request with the payType chosen at that moment, then closes the dialog
                // without waiting for the reply.
                payOrder(id);
                payDialog.dismiss();
            }
        });
    }

    /**
     * Posts the order id and payType to "help_order/pay"; the reply is parsed as PayBean for
     * Alipay or WXPayBean otherwise, and payType is read again when the reply arrives.
     */
    private void payOrder(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("type", payType);
        RetrofitCreateHelper.getInstance(mContext).post("help_order/pay", params, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String msg) {
                try {
                    if (payType.equals("alipay")) {
                        PayBean payBean = GsonUtil.GsonToBean(msg, PayBean.class);
                        PayUtils.aliPay(HZOrderListFragment.this.getActivity(), payBean.getData().getPay_params(), mHandler);
                        // Posts "hz_order_change" as soon as Alipay is launched, so every
                        // registered list fragment, this one included, reloads page 1.
                        EventBus.getDefault().post("hz_order_change");
                    } else {
                        WXPayBean wxPayBean = GsonUtil.GsonToBean(msg, WXPayBean.class);
                        api = WXAPIFactory.createWXAPI(mContext, null);
                        api.registerApp("YOUR_WECHAT_APP_ID");
                        // Builds the WeChat request from the server's pay_params with packageValue
                        // fixed to "Sign=WXPay"; this class handles no WeChat result.
                        PayReq req = new PayReq();
                        req.appId = wxPayBean.getData().getPay_params().getAppid();
                        req.partnerId = wxPayBean.getData().getPay_params().getPartnerid();
                        req.prepayId = wxPayBean.getData().getPay_params().getPrepayid();
                        req.packageValue = "Sign=WXPay";
                        req.nonceStr = wxPayBean.getData().getPay_params().getNoncestr();
                        req.timeStamp = wxPayBean.getData().getPay_params().getTimestamp();
                        req.sign = wxPayBean.getData().getPay_params().getSign();
                        api.sendReq(req);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastUtils.show(msg);
            }
        });
    }


    /**
     * Cancel-dialog views, rebuilt on every showCancelDialog call.
     */
    private Dialog bottomDialog;
    private View contentView;
    private TextView tvDialogContent, tvDialogCancel, tvDialogSure;


    /**
     * Shows a confirm dialog at full screen width; confirm calls cancelOrder with the captured id
     * and then closes it, and cancel only closes it.
     */
    private void showCancelDialog(int id) {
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
                cancelOrder(id);
                bottomDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching the destroyed fragment, and unbind sets both
        // bound views back to null.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
