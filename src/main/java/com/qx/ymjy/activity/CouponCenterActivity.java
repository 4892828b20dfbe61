/*
 * Shows a paged, pull-to-refresh list of coupons from the "member_coupon_ticket/newList" endpoint
 * and lets the user claim one or read its usage range. The refresh and load-more listeners set the
 * shared page and isLoadMore fields before calling getListData. That method's success callback
 * reads isLoadMore to decide whether to replace or append rows, and which SmartRefreshLayout
 * finish call to make. Claiming a coupon posts its id and, on success, resets to page 1 and
 * reloads the list. Two centered dialogs reuse the dialog_coupon layout: one shows the tapped
 * coupon's use range, the other the rule text stored under the "coupon_use_detail" preference key.
 */
package com.qx.ymjy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.qx.ymjy.adapter.CouponCenterAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.CouponBean;
import com.qx.ymjy.bean.DefaultBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PreferUtils;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券活动
 */
public class CouponCenterActivity extends BaseActivity {
    /**
     * Page number sent to the list endpoint; it starts at 1, is reset to 1 by refresh and after a
     * claim, and is incremented by load more.
     */
    private int page = 1;
    /**
     * Rows requested per page; a load-more result with fewer rows than this marks the end of the
     * list.
     */
    private int list_rows = 15;
    /**
     * Set by every caller of getListData so the response callback knows whether to replace the
     * rows (false) or append them (true).
     */
    private boolean isLoadMore = false;
    @BindView(R.id.rv_base_list)
    RecyclerView rvBaseList;
    @BindView(R.id.srl_base_list)
    SmartRefreshLayout srlBaseList;
    private Dialog bottomDialog;
    private View contentView;
    private TextView tvDialogContent;
    private CouponCenterAdapter adapter;
    private String whereIn;
    /**
     * Holds only the rows of the most recent response, not the whole displayed list.
     */
    private List<CouponBean.DataBeanX.DataBean> couponBeanList;
    private View couponView;
    /**
     * Replaced by a new Dialog on every item tap; the close button dismisses whichever instance
     * was created last.
     */
    private Dialog couponDialog;
    private TextView tv_coupon_title;
    private ImageView riv_close;
    private TextView tvDialogCouponContent;
    private ImageView riv_coupon_close;

    @Override
    protected int initLayout() {
        return R.layout.activity_coupon_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(false);
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which dereferences rvBaseList and srlBaseList.
        ButterKnife.bind(this);
        setTitleGone(true);
        setMiddleTitleColor(Color.BLACK);
        // May be null when the launching Intent has no "whereIn" extra; the "look over" click
        // compares it in a null-safe way.
        whereIn = getIntent().getStringExtra("whereIn");
        // initView attaches the adapter and listeners before initData sends the first request, so
        // the response finds an adapter to fill.
        initView();
        initData();
    }

    private void initView() {
        rvBaseList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CouponCenterAdapter();
        rvBaseList.setAdapter(adapter);
        // The adapter shows this view while it holds no items, including when the first page comes
        // back empty.
        View empty_view = LayoutInflater.from(mContext).inflate(R.layout.empty_view, null);
        TextView tv_empty = (TextView) empty_view.findViewById(R.id.tv_empty);
        tv_empty.setText("暂无优惠券");
        adapter.setEmptyView(empty_view);
        // Only taps on tv_item_coupon_text reach the child listener, which claims; taps elsewhere
        // on a row reach the item listener, which shows the range dialog.
        adapter.addChildClickViewIds(R.id.tv_item_coupon_text);
        adapter.setOnItemChildClickListener(onItemChildClickListener);
        adapter.setOnItemClickListener(onItemClickListener);

        srlBaseList.setOnRefreshListener(onRefreshListener);
        srlBaseList.setOnLoadMoreListener(onLoadMoreListener);
    }

    /**
     * Pull to refresh returns to the first page in replace mode.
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
     * Load more advances the page counter before the request is sent and switches to append mode.
     */
    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            page++;
            isLoadMore = true;
            getListData();
        }
    };
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            // The row's use-range text is wrapped by showCouponDialog, so a value X is displayed
            // as "限X使用".
            showCouponDialog(((CouponBean.DataBeanX.DataBean) adapter.getItem(position)).getUse_range_text());
        }

    };
    OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // A can_take of 0 makes the tap do nothing; any other value posts a claim with this
            // coupon's id.
            if (((CouponBean.DataBeanX.DataBean) adapter.getItem(position)).getCan_take() == 0) {
                return;
            }
            addCoupon(((CouponBean.DataBeanX.DataBean) adapter.getItem(position)).getId());
        }
    };

    /**
     * Builds a new centered dialog on each call, stretched to the full screen width.
     */
    private void showCouponDialog(String data) {
        couponDialog = new Dialog(mContext, R.style.BottomDialog);
        couponView = LayoutInflater.from(mContext).inflate(R.layout.dialog_coupon, null);
        couponDialog.setContentView(couponView);
        tvDialogCouponContent = (TextView) couponView.findViewById(R.id.tv_dialog_content);
        riv_coupon_close = (ImageView) couponView.findViewById(R.id.riv_close);
        // The params are read only after setContentView has attached the view, because a view
        // inflated with a null parent has none of its own.
        ViewGroup.LayoutParams layoutParams = couponView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        couponView.setLayoutParams(layoutParams);
        couponDialog.getWindow().setGravity(Gravity.CENTER);
        couponDialog.show();
        // 赋值
        tvDialogCouponContent.setText("限" + data + "使用");
        riv_coupon_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                couponDialog.dismiss();
            }
        });
    }

    private void initData() {
        getListData();
    }

    /**
     * Sends the current page and list_rows; for example, the second load more after opening sends
     * page 3 with list_rows 15.
     */
    private void getListData() {
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        param.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext).post("member_coupon_ticket/newList", param,
                new BaseObserver(mCompositeDisposable) {

                    @Override
                    public void onSuccess(String returnResult) {
                        try {
                            CouponBean couponBean = GsonUtil.GsonToBean(returnResult, CouponBean.class);
                            couponBeanList = couponBean.getData().getData();
                            // Replace mode: setNewInstance is used only while the adapter is
                            // empty; otherwise setList swaps in the new rows.
                            if (!isLoadMore) {
                                if (adapter.getItemCount() == 0) {
                                    adapter.setNewInstance(couponBeanList);
                                } else adapter.setList(couponBeanList);
                                srlBaseList.finishRefresh();
                            } else {
                                // Append mode: a short page, such as 7 rows when 15 were
                                // requested, ends paging so no further load more fires.
                                adapter.addData(couponBeanList);
                                srlBaseList.finishLoadMore();
                                if (couponBeanList.size() < list_rows)
                                    srlBaseList.finishLoadMoreWithNoMoreData();
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or applying the response still stops
                            // both indicators, so the spinners do not stay visible.
                            srlBaseList.finishRefresh();
                            srlBaseList.finishLoadMoreWithNoMoreData();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A failed request stops both indicators in the same way and shows the
                        // server message.
                        srlBaseList.finishRefresh();
                        srlBaseList.finishLoadMoreWithNoMoreData();
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * Claims the coupon with this id; on success it shows the returned message and rebuilds the
     * list from page 1 in replace mode.
     */
    private void addCoupon(int id) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        RetrofitCreateHelper.getInstance(mContext).post("member_coupon_ticket/add", param, new BaseObserver(mCompositeDisposable) {

            @Override
            public void onSuccess(String returnResult) {
                try {
                    DefaultBean defaultBean = GsonUtil.GsonToBean(returnResult, DefaultBean.class);
                    ToastUtils.show(defaultBean.getMsg());
                    page = 1;
                    isLoadMore = false;
                    getListData();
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
     * Reuses the dialog_coupon layout with its title hidden and shows the rule text read from
     * preferences rather than fetched here.
     */
    private void showCouponRuleDialog() {
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_coupon, null);
        bottomDialog.setContentView(contentView);
        tvDialogContent = (TextView) contentView.findViewById(R.id.tv_dialog_content);
        tv_coupon_title = (TextView) contentView.findViewById(R.id.tv_coupon_title);
        riv_close = (ImageView) contentView.findViewById(R.id.riv_close);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        bottomDialog.show();
        tv_coupon_title.setVisibility(View.GONE);
        tvDialogContent.setText(PreferUtils.getString(mContext, "coupon_use_detail"));
        riv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
    }

    /**
     * One handler serves the back button, the view-my-coupons row and the rule link, and tells
     * them apart by view id.
     */
    @OnClick({R.id.ll_finish, R.id.rl_look_over_coupon, R.id.tv_coupon_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_finish:
                finish();
                break;
            case R.id.rl_look_over_coupon:
                // When the screen was opened with whereIn "MyCoupon", finishing returns to that
                // screen; otherwise MyCouponActivity is started and this screen closes.
                if ("MyCoupon".equals(whereIn)) finish();
                else {
                    intent = new Intent(mContext, MyCouponActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.tv_coupon_rule:
                showCouponRuleDialog();
                break;
        }
    }
}
