/*
 * Shows the user's cart as a pageable list backed by ShopCartAdapter and keeps the bottom bar in
 * step with it. Refresh and load-more set page and isLoadMore before calling getShopCart, which
 * replaces or extends the adapter's data. Each number edit, check change or deletion goes to the
 * server or the adapter and then calls setBottomView. The settle button either starts checkout
 * with the checked lines or, in manage mode, asks before deleting them. The activity listens on
 * EventBus from onCreate to onDestroy, and every deletion reloads the list from page 1.
 */
package com.qx.ymjy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.qx.ymjy.adapter.ShopCartAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.DefaultBean;
import com.qx.ymjy.bean.EventDeleteGoods;
import com.qx.ymjy.bean.GoodsDetailBean;
import com.qx.ymjy.bean.ShopCartBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车: the cart lines page by page; tap a line to check it, change its number, check out the
 * checked lines (EnterGoodsOrderActivity) or, in 管理 mode, delete them. Lines bought through
 * checkout come back as EventDeleteGoods and are removed from the cart.
 */
public class ShopCartActivity extends BaseActivity {

    @BindView(R.id.ll_finish)
    LinearLayout llFinish;
    @BindView(R.id.tv_shop_cart_manage)
    TextView tvShopCartManage;
    @BindView(R.id.srl_shop_cart)
    SmartRefreshLayout srlShopCart;
    @BindView(R.id.rv_shop_cart)
    RecyclerView rvShopCart;
    @BindView(R.id.ll_shop_cart_all)
    LinearLayout llShopCartAll;
    @BindView(R.id.iv_shop_cart_all)
    ImageView ivShopCartAll;
    @BindView(R.id.ll_shop_cart_total)
    LinearLayout llShopCartTotal;
    @BindView(R.id.tv_shop_cart_total)
    TextView tvShopCartTotal;
    @BindView(R.id.tv_shop_cart_settle)
    TextView tvShopCartSettle;

    private ShopCartAdapter adapter;
    /**
     * Holds only the most recent page received; after a load-more it is not the whole list on
     * screen.
     */
    private List<ShopCartBean.DataBeanX.DataBean> cartList;
    /**
     * Page number sent to shop_cart, starting at 1. Refresh and every deletion reset it to 1.
     */
    private int page = 1;
    /**
     * Page size. A load-more page shorter than this ends paging.
     */
    private int list_rows = 10;
    /**
     * false means the next answer replaces the adapter's list; true means it is appended.
     */
    private boolean isLoadMore = false;
    /**
     * true in 管理 mode: the bottom button deletes the checked lines instead of checking out.
     */
    private boolean isManage = false;

    /**
     * Kept in a field so that the dialog's own buttons can dismiss it; each showDeleteDialog call
     * replaces it.
     */
    private Dialog sureDialog;

    @Override
    protected int initLayout() {
        return R.layout.activity_shop_cart;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(false);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(true);
        // Registered here and unregistered in onDestroy; EnterGoodsOrderActivity posts the bought
        // lines while this screen waits below it.
        EventBus.getDefault().register(this);
        initView();
        // getShopCart's callbacks hide this spinner. Refresh and load-more call getShopCart
        // without it and use the refresh layout's own indicators instead.
        showLoading();
        getShopCart();
    }

    private void initView() {
        rvShopCart.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ShopCartAdapter();
        rvShopCart.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);
        // Only the minus and plus buttons reach onItemChildClickListener; a tap anywhere else on a
        // row goes to onItemClickListener.
        adapter.addChildClickViewIds(R.id.riv_goods_sub, R.id.riv_goods_add);
        adapter.setOnItemChildClickListener(onItemChildClickListener);
        srlShopCart.setOnRefreshListener(onRefreshListener);
        srlShopCart.setOnLoadMoreListener(onLoadMoreListener);
        // The list is still empty here, so the select-all mark starts unchecked.
        setBottomView();
    }

    /**
     * The lines bought by an order placed from this cart; ids is null when the order came from
     * the goods page, and then there is nothing to remove.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventDeleteGoods event) {
        // TextUtils.isEmpty covers both null and "", so an order without cart ids sends no delete
        // request.
        if (!TextUtils.isEmpty(event.ids)) {
            deleteGoods(event.ids);
        }
    }

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
            // Hands multipleChoose the row position; -1 and -2 are kept for checking and
            // unchecking all rows. The bar is redrawn afterwards because the checked set may have
            // changed.
            adapter.multipleChoose(i);
            setBottomView();
        }
    };

    OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            ShopCartBean.DataBeanX.DataBean item = adapter.getItem(i);
            switch (view.getId()) {
                case R.id.riv_goods_sub:
                    // The minus button never takes a line below 1; a line is removed only by
                    // deleting it in manage mode.
                    if (item.getNumber() <= 1) {
                        ToastUtils.show("已不能减少");
                    } else {
                        // The displayed number changes only after the server accepts the new
                        // value, inside editNumber.
                        editNumber(item, item.getNumber() - 1);
                    }
                    break;
                case R.id.riv_goods_add:
                    // No upper bound is checked here. If shop_cart/edit refuses the value, a toast
                    // appears and the line keeps its old number.
                    editNumber(item, item.getNumber() + 1);
                    break;
            }
        }
    };

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Back to the first page, and the answer replaces the whole list.
            page = 1;
            isLoadMore = false;
            getShopCart();
        }
    };

    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // The page is advanced before the request. From page 1 with list_rows 10, the first
            // load-more asks for page 2.
            page++;
            isLoadMore = true;
            getShopCart();
        }
    };

    /**
     * Loads one page of cart lines; page and isLoadMore decide whether it replaces or extends
     * the list.
     */
    private void getShopCart() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext).post("shop_cart", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String s) {
                hideLoading();
                try {
                    ShopCartBean shopCartBean = GsonUtil.GsonToBean(s, ShopCartBean.class);
                    cartList = shopCartBean.getData().getData();
                    // A refresh replaces the list. A load-more appends, and if it returns fewer
                    // than list_rows lines (say 7 of 10) the layout is told there is nothing more
                    // to load.
                    if (!isLoadMore) {
                        adapter.setList(cartList);
                        srlShopCart.finishRefresh();
                    } else {
                        adapter.addData(cartList);
                        srlShopCart.finishLoadMore();
                        if (cartList.size() < list_rows) {
                            srlShopCart.finishLoadMoreWithNoMoreData();
                        }
                    }
                    // The select-all mark and the totals depend on which lines are shown, so they
                    // are recomputed after each page.
                    setBottomView();
                } catch (Exception e) {
                    // After a parse failure both indicators are closed and load-more is stopped,
                    // the same as after an error.
                    srlShopCart.finishRefresh();
                    srlShopCart.finishLoadMoreWithNoMoreData();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                srlShopCart.finishRefresh();
                srlShopCart.finishLoadMoreWithNoMoreData();
                ToastUtils.show("" + msg);
            }
        });
    }

    /**
     * Saves the new number of one line and shows it once the server has taken it.
     */
    private void editNumber(final ShopCartBean.DataBeanX.DataBean item, final int number) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", item.getId());
        map.put("number", number);
        RetrofitCreateHelper.getInstance(mContext).post("shop_cart/edit", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String s) {
                hideLoading();
                // item is the object the adapter holds, so changing it and notifying the adapter
                // redraws the row with the new number.
                item.setNumber(number);
                adapter.notifyDataSetChanged();
                // The total and the count on the settle button may depend on the new number.
                setBottomView();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                ToastUtils.show("" + msg);
            }
        });
    }

    /**
     * Deletes the cart lines whose ids are joined by commas, then reloads from the first page.
     */
    private void deleteGoods(String ids) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        RetrofitCreateHelper.getInstance(mContext).post("shop_cart/delete", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String s) {
                // The server's message is toasted only if the answer parses; a parse failure still
                // reloads the list.
                try {
                    DefaultBean defaultBean = GsonUtil.GsonToBean(s, DefaultBean.class);
                    ToastUtils.show(defaultBean.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reloads from the first page because removed lines change what every page holds.
                // getShopCart's callbacks then hide the spinner shown above.
                page = 1;
                isLoadMore = false;
                getShopCart();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                ToastUtils.show("" + msg);
            }
        });
    }

    /**
     * The ids of the checked lines joined by commas, for example "3,8"; empty when none is
     * checked.
     */
    private String getCheckedIds() {
        StringBuilder ids = new StringBuilder();
        for (ShopCartBean.DataBeanX.DataBean item : adapter.getData()) {
            if (item.isChecked()) {
                // A comma goes in front of every id except the first.
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(item.getId());
            }
        }
        return ids.toString();
    }

    /**
     * Brings the select-all mark, the total and the bottom button in line with the checked lines
     * and the mode.
     */
    private void setBottomView() {
        // Starts true only when there are lines, so an empty cart never shows select-all as
        // checked. Any unchecked line turns it false.
        boolean allChecked = adapter.getData().size() > 0;
        for (ShopCartBean.DataBeanX.DataBean item : adapter.getData()) {
            if (!item.isChecked()) {
                allChecked = false;
            }
        }
        ivShopCartAll.setSelected(allChecked);
        if (isManage) {
            tvShopCartManage.setText("完成");
            // INVISIBLE rather than GONE keeps the total's space in the layout while it is hidden.
            llShopCartTotal.setVisibility(View.INVISIBLE);
            tvShopCartSettle.setText("删除");
        } else {
            tvShopCartManage.setText("管理");
            llShopCartTotal.setVisibility(View.VISIBLE);
            // The total and the count come from the adapter, which works them out from its lines.
            tvShopCartTotal.setText("¥" + adapter.getTotalPrice());
            tvShopCartSettle.setText("结算(" + adapter.getNum() + ")");
        }
    }

    /**
     * Hands the checked lines to the order screen as SKUs with their numbers, and their cart ids
     * so that the order can have them removed afterwards.
     */
    private void settle() {
        List<GoodsDetailBean.DataBeanX.SkuValueBean> skuList = new ArrayList<>();
        for (ShopCartBean.DataBeanX.DataBean item : adapter.getData()) {
            // Checked lines without a product_sku are left out. If no line remains, the toast
            // below appears and no screen opens.
            if (item.isChecked() && item.getProduct_sku() != null) {
                GoodsDetailBean.DataBeanX.SkuValueBean sku = new GoodsDetailBean.DataBeanX.SkuValueBean();
                sku.setId(item.getProduct_sku().getId());
                sku.setProduct_id(item.getProduct_sku().getProduct_id());
                sku.setSkuName(item.getProduct().getTitle());
                sku.setSpec(item.getProduct_sku().getSpec());
                sku.setPrice(item.getProduct_sku().getPrice());
                sku.setFull_image(item.getProduct_sku().getFull_image());
                // The cart line's number becomes the quantity to buy, so a line holding 3 orders
                // 3.
                sku.setBuyNum(item.getNumber());
                skuList.add(sku);
            }
        }
        if (skuList.size() == 0) {
            ToastUtils.show("请选择商品");
            return;
        }
        intent = new Intent(mContext, EnterGoodsOrderActivity.class);
        // skuList is an ArrayList, so the cast to Serializable holds.
        intent.putExtra("skuList", (Serializable) skuList);
        intent.putExtra("shopCartGoodsIds", getCheckedIds());
        startActivity(intent);
    }

    /**
     * Asks before deleting. Only the sure button closes the dialog and then passes ids to
     * deleteGoods; cancel just closes it.
     */
    private void showDeleteDialog(final String ids) {
        sureDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_sure_cancel, null);
        sureDialog.setContentView(contentView);
        TextView tvDialogContent = contentView.findViewById(R.id.tv_dialog_content);
        TextView tvDialogSure = contentView.findViewById(R.id.tv_dialog_sure);
        TextView tvDialogCancel = contentView.findViewById(R.id.tv_dialog_cancel);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The layout parameters are read after setContentView has attached the inflated view, and
        // are widened to the full screen width.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        sureDialog.getWindow().setGravity(Gravity.CENTER);
        sureDialog.show();
        tvDialogContent.setText("确定删除所选商品吗");
        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureDialog.dismiss();
            }
        });
        tvDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureDialog.dismiss();
                deleteGoods(ids);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus no longer delivers EventDeleteGoods
        // to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ll_finish, R.id.tv_shop_cart_manage, R.id.ll_shop_cart_all, R.id.tv_shop_cart_settle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_finish:
                finish();
                break;
            case R.id.tv_shop_cart_manage:
                // Switching mode changes only the bar. Checked marks stay, so lines checked for
                // checkout are the ones deleted in manage mode.
                isManage = !isManage;
                setBottomView();
                break;
            case R.id.ll_shop_cart_all:
                // -1 checks every line, -2 unchecks every line.
                adapter.multipleChoose(ivShopCartAll.isSelected() ? -2 : -1);
                setBottomView();
                break;
            case R.id.tv_shop_cart_settle:
                if (isManage) {
                    // In manage mode an empty selection stops here; in normal mode settle makes
                    // its own empty check.
                    String ids = getCheckedIds();
                    if (TextUtils.isEmpty(ids)) {
                        ToastUtils.show("请选择商品");
                    } else {
                        showDeleteDialog(ids);
                    }
                } else {
                    settle();
                }
                break;
        }
    }
}
