/*
 * Runs a two-pane goods browser: categories on the left, and a paged list of goods on the right
 * for the selected category. getCate loads the categories, puts a local 全部 entry at the front,
 * marks the entry from the intent with setSelect, then calls getGoods. selectId, page and
 * isLoadMore are shared state. Every caller of getGoods (a category tap, pull-to-refresh,
 * load-more, the first category load) sets them just before the call. getGoods reads them to build
 * the request and to decide whether the result replaces the list or is appended to it.
 */
package com.qx.ymjy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.GoodsCateAdapter;
import com.qx.ymjy.adapter.GoodsCateContentAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.CateBean;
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
 * 商品分类: the goods categories on the left, with a local 全部 entry (id 0) on top, and the goods
 * of the chosen one on the right. The caller names the category to open with the extra
 * "selectId" (0 for 全部).
 */
public class GoodsCateActivity extends BaseActivity {

    @BindView(R.id.rv_goods_cate)
    RecyclerView rvGoodsCate;
    @BindView(R.id.srl_goods_cate_content)
    SmartRefreshLayout srlGoodsCateContent;
    @BindView(R.id.rv_goods_cate_content)
    RecyclerView rvGoodsCateContent;

    private GoodsCateAdapter cateAdapter;
    private GoodsCateContentAdapter contentAdapter;
    private List<CateBean.DataBean> cateList;
    private List<GoodsBean.DataBeanX.DataBean> goodsList;
    /**
     * 0 stands for the 全部 entry and sends no category filter; setSelect also falls back to 0 when
     * no category has this id.
     */
    private int selectId = 0;
    /**
     * One-based page number sent to Product. It goes back to 1 on refresh or a category change,
     * and goes up by one before each load-more.
     */
    private int page = 1;
    /**
     * Page size sent with each request, and also the end test: a load-more page shorter than this
     * means no more data.
     */
    private int list_rows = 10;
    /**
     * Tells getGoods' success handler to append (true) or replace (false); callers set it just
     * before each request.
     */
    private boolean isLoadMore = false;

    @Override
    protected int initLayout() {
        return R.layout.activity_goods_cate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which uses the bound RecyclerViews and refresh
        // layout.
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("商品分类");
        setMiddleTitleColor(Color.BLACK);
        // With no extra, the default 0 opens the 全部 entry.
        selectId = getIntent().getIntExtra("selectId", 0);
        // initView runs before getCate so both adapters exist by the time any response arrives.
        initView();
        getCate();
    }

    private void initView() {
        rvGoodsCate.setLayoutManager(new LinearLayoutManager(mContext));
        cateAdapter = new GoodsCateAdapter(mContext);
        rvGoodsCate.setAdapter(cateAdapter);
        cateAdapter.setOnItemClickListener(cateItemClickListener);

        rvGoodsCateContent.setLayoutManager(new LinearLayoutManager(mContext));
        contentAdapter = new GoodsCateContentAdapter(mContext);
        rvGoodsCateContent.setAdapter(contentAdapter);
        contentAdapter.setOnItemClickListener(goodsItemClickListener);

        srlGoodsCateContent.setOnRefreshListener(onRefreshListener);
        srlGoodsCateContent.setOnLoadMoreListener(onLoadMoreListener);
    }

    OnItemClickListener cateItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // Tapping the 全部 entry gives id 0, which removes the category filter.
            selectId = cateAdapter.getItem(position).getId();
            setSelect();
            // A new category starts again at page 1 and replaces the list, so goods from the
            // previous category do not stay above the new ones.
            page = 1;
            isLoadMore = false;
            // The loading dialog is shown here because this request does not come from the refresh
            // layout's own indicator; getGoods hides it.
            showLoading();
            getGoods();
        }
    };

    OnItemClickListener goodsItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            intent = new Intent(mContext, GoodsDetailActivity.class);
            // The detail screen gets the tapped goods item's id under "goodsId".
            intent.putExtra("goodsId", contentAdapter.getItem(position).getId());
            startActivity(intent);
        }
    };

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Pull-to-refresh reloads page 1 for the current selectId and replaces the list.
            page = 1;
            isLoadMore = false;
            getGoods();
        }
    };

    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // The page goes up before the request: after page 1 has loaded, this asks for page 2.
            page++;
            isLoadMore = true;
            getGoods();
        }
    };

    /**
     * Highlights the category whose id is selectId; with no match the 全部 entry is taken.
     */
    private void setSelect() {
        // Example: selectId 7 with no category 7 in the list. Every entry is unselected, selectId
        // becomes 0 and entry 0 is selected, so the next getGoods asks for all goods.
        boolean found = false;
        for (CateBean.DataBean cate : cateList) {
            cate.setSelect(cate.getId() == selectId);
            if (cate.getId() == selectId) {
                found = true;
            }
        }
        if (!found) {
            selectId = 0;
            // Index 0 always exists and is the 全部 entry, because getCate inserts it at the front
            // before calling this.
            cateList.get(0).setSelect(true);
        }
        cateAdapter.notifyDataSetChanged();
    }

    private void getCate() {
        // The dialog stays open through the first goods request. getCate hides it only on failure,
        // and getGoods' callbacks hide it otherwise.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("type", 2);
        map.put("limit", 10);
        RetrofitCreateHelper.getInstance(mContext).post("Category/getList", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String s) {
                try {
                    CateBean cateBean = GsonUtil.GsonToBean(s, CateBean.class);
                    cateList = cateBean.getData();
                    CateBean.DataBean all = new CateBean.DataBean();
                    all.setId(0);
                    all.setName("全部");
                    // Inserting at index 0 moves every server category down by one in the adapter.
                    cateList.add(0, all);
                    cateAdapter.setNewInstance(cateList);
                    // selectId is checked against the loaded categories before the first goods
                    // request, so an unknown id loads all goods.
                    setSelect();
                    getGoods();
                } catch (Exception e) {
                    // When parsing fails getGoods is never reached, so the dialog is hidden here
                    // instead.
                    hideLoading();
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
     * One page of the chosen category's goods; 全部 sends no category_id.
     */
    private void getGoods() {
        Map<String, Object> map = new HashMap<>();
        // With selectId 0 the request has no category_id key at all.
        if (selectId != 0) {
            map.put("category_id", selectId);
        }
        map.put("page", page);
        map.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext).post("Product", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String s) {
                // Hides the dialog from getCate or a category tap; pull and load-more requests use
                // the refresh layout's own indicators instead.
                hideLoading();
                try {
                    GoodsBean goodsBean = GsonUtil.GsonToBean(s, GoodsBean.class);
                    goodsList = goodsBean.getData().getData();
                    // Page 1 replaces the adapter's list. Later pages are appended to it.
                    if (!isLoadMore) {
                        contentAdapter.setList(goodsList);
                        srlGoodsCateContent.finishRefresh();
                    } else {
                        contentAdapter.addData(goodsList);
                        srlGoodsCateContent.finishLoadMore();
                        // Example: list_rows 10 and a page of 4 items, so load-more is closed with
                        // no more data. Only the append branch checks this.
                        if (goodsList.size() < list_rows) {
                            srlGoodsCateContent.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    // A parse failure stops both indicators and marks load-more as finished,
                    // whichever request was running.
                    srlGoodsCateContent.finishRefresh();
                    srlGoodsCateContent.finishLoadMoreWithNoMoreData();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A network or server error ends the request the same way, and then shows the
                // message.
                hideLoading();
                srlGoodsCateContent.finishRefresh();
                srlGoodsCateContent.finishLoadMoreWithNoMoreData();
                ToastUtils.show("" + msg);
            }
        });
    }
}
