/*
 * Shows the hot goods as a paged two-column grid with pull-to-refresh and load-more. page and
 * isLoadMore are shared state. The refresh and load-more listeners set them, then call getGoods.
 * getGoods' success handler reads isLoadMore to replace or append, and ends the matching
 * refresh-layout indicator. Tapping an item opens GoodsDetailActivity with that item's id.
 */
package com.qx.ymjy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.FragmentGoodsAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.GoodsBean;
import com.qx.ymjy.utils.GsonUtil;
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
 * 热门商品: the "more" of the hot-goods strip on the goods tab, the same category 30 in a paged
 * two-column grid; a goods item opens its detail.
 */
public class HotGoodsActivity extends BaseActivity {

    @BindView(R.id.srl_hot_goods)
    SmartRefreshLayout srlHotGoods;
    @BindView(R.id.rv_hot_goods)
    RecyclerView rvHotGoods;

    private FragmentGoodsAdapter adapter;
    private List<GoodsBean.DataBeanX.DataBean> goodsList;
    /**
     * One-based page sent to Product; it goes back to 1 on refresh and up by one before each
     * load-more.
     */
    private int page = 1;
    /**
     * Page size, and also the end test: a load-more page with fewer items than this ends paging.
     */
    private int list_rows = 10;
    /**
     * Set just before each request so the success handler knows whether to append or replace.
     */
    private boolean isLoadMore = false;

    @Override
    protected int initLayout() {
        return R.layout.activity_hot_goods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("热门商品");
        setMiddleTitleColor(Color.BLACK);
        initView();
        // The first load shows the dialog because the refresh layout's indicator is not running
        // yet; getGoods hides it.
        showLoading();
        getGoods();
    }

    private void initView() {
        // Items are laid out two per row.
        rvHotGoods.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new FragmentGoodsAdapter(mContext);
        rvHotGoods.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);
        srlHotGoods.setOnRefreshListener(onRefreshListener);
        srlHotGoods.setOnLoadMoreListener(onLoadMoreListener);
    }

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
            intent = new Intent(mContext, GoodsDetailActivity.class);
            // Sends the tapped item's id as "goodsId".
            intent.putExtra("goodsId", adapter.getItem(i).getId());
            startActivity(intent);
        }
    };

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Refresh starts again at page 1 and replaces the grid.
            page = 1;
            isLoadMore = false;
            getGoods();
        }
    };

    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // The page goes up before the request: after page 1, load-more asks for page 2.
            page++;
            isLoadMore = true;
            getGoods();
        }
    };

    /**
     * One page of the hot goods: category 30, as the strip on the goods tab asks for.
     */
    private void getGoods() {
        Map<String, Object> map = new HashMap<>();
        // The category is fixed here and is not read from the intent.
        map.put("category_id", 30);
        map.put("page", page);
        map.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext).post("Product", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String s) {
                hideLoading();
                try {
                    GoodsBean goodsBean = GsonUtil.GsonToBean(s, GoodsBean.class);
                    goodsList = goodsBean.getData().getData();
                    // Page 1 replaces the grid. Later pages are appended to it.
                    if (!isLoadMore) {
                        adapter.setList(goodsList);
                        srlHotGoods.finishRefresh();
                    } else {
                        adapter.addData(goodsList);
                        srlHotGoods.finishLoadMore();
                        // Example: with 10 rows per page, a load-more reply of 6 items closes
                        // load-more with no more data.
                        if (goodsList.size() < list_rows) {
                            srlHotGoods.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    // A parse failure stops the refresh indicator and marks load-more finished.
                    srlHotGoods.finishRefresh();
                    srlHotGoods.finishLoadMoreWithNoMoreData();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                // Errors end both indicators the same way, then show the message.
                srlHotGoods.finishRefresh();
                srlHotGoods.finishLoadMoreWithNoMoreData();
                ToastUtils.show("" + msg);
            }
        });
    }
}
