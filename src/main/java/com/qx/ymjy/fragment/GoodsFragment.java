/*
 * Runs a shop page as a two-column product grid whose header view holds a banner, a four-column
 * category strip, a fixed product strip, a coupon entry and four selectable sections. initData
 * builds the views and then starts the banner and section requests, while initView itself starts
 * the category and header-strip requests. Each request writes into views that initView already
 * looked up. The selected section's id is kept in category_id: the section handler or
 * getBottomList sets it, and setChoose restyles the sections and then calls setData to reload the
 * grid. Pull-to-refresh and a posted "is_login" event both call getCate again.
 */
package com.qx.ymjy.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.activity.CouponCenterActivity;
import com.qx.ymjy.activity.GoodsCateActivity;
import com.qx.ymjy.activity.GoodsDetailActivity;
import com.qx.ymjy.activity.HotGoodsActivity;
import com.qx.ymjy.adapter.CateAdapter;
import com.qx.ymjy.adapter.FragmentGoodsAdapter;
import com.qx.ymjy.adapter.FragmentGoodsHeadAdapter;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.bean.ADVHomeBean;
import com.qx.ymjy.bean.CateBean;
import com.qx.ymjy.bean.GoodsBean;
import com.qx.ymjy.utils.BannerOnClickListener;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsFragment extends LazyBaseFragment {

    /**
     * Bound from the inflated layout in onCreateView, and set back to null by unbind in onDestroy.
     */
    @BindView(R.id.rv_fragment_goods)
    RecyclerView rvFragmentGoods;

    @BindView(R.id.srl_fragment_goods)
    SmartRefreshLayout srlFragmentGoods;

    /**
     * Header views live in headView, which initView inflates by hand, so they are found with
     * findViewById and are not bound by ButterKnife.
     */
    private Banner bannerFragmentGoods;

    private RecyclerView rvFragmentGoodsHead;


    private RecyclerView rvHeadGoods;
    private LinearLayout llHotMore;
    private LinearLayout llTj, llTej, llTl, llYy;
    private View headView;
    Unbinder unbinder;
    private List allListData;
    private FragmentGoodsAdapter adapter;
    private CateAdapter cateAdapter;


    private String[] imgs = {"1", "2", "3"};
    private ADVHomeBean advHomeBean;
    private List<CateBean.DataBean> cateBeanList;
    private TextView tvTj;
    private TextView tvTej;
    private TextView tvTl;
    private TextView tvYy;
    private TextView tvCnxh;
    private TextView tvYhdj;
    private TextView tvLxzs;
    private TextView tvYydw;
    private ImageView rivGoCoupon;
    /**
     * The four section categories from getBottomList. Indexes 0 to 3 go to llTj, llTej, llTl and
     * llYy. The field stays null until that request succeeds.
     */
    private List<CateBean.DataBean> bottomCate;
    /**
     * Category sent by setData. It is written by getBottomList for the default section and by
     * onClickListener2 before each setChoose call.
     */
    private int category_id;
    private FragmentGoodsHeadAdapter fragmentGoodsHeadAdapter;
    private List<GoodsBean.DataBeanX.DataBean> headGoodsBeanList;
    /**
     * Set from the first grid response, then reused: later responses clear and refill this same
     * list.
     */
    private List<GoodsBean.DataBeanX.DataBean> goodsBeanList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods;
    }

    @Override
    protected boolean setFragmentTarget() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after super has inflated the layout. The Unbinder is kept so onDestroy can
        // release the two bound views.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void initData() {
        // Must run first, because the request callbacks started below write into header views that
        // initView looks up.
        initView();
        // The check stops a second registration if initData runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        getADV();
        getBottomList();
    }

    private void initView() {
        // Replaced by the two-column grid manager below before the adapter is attached, so the
        // grid is the layout in effect.
        rvFragmentGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FragmentGoodsAdapter(mContext);
        // Inflated with no parent because the adapter adds it as its header view further down.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.header_to_fragment_goods, null);
        bannerFragmentGoods = headView.findViewById(R.id.banner_fragment_goods);


        rvFragmentGoodsHead = headView.findViewById(R.id.rv_fragment_goods_head);
        rvHeadGoods = headView.findViewById(R.id.rv_head_goods);
        llHotMore = headView.findViewById(R.id.ll_hot_more);

        // Category strip in four columns. getCate trims the server list and appends an "all
        // categories" entry.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        rvHeadGoods.setLayoutManager(gridLayoutManager);
        cateAdapter = new CateAdapter(mContext);
        rvHeadGoods.setAdapter(cateAdapter);

        srlFragmentGoods.setOnRefreshListener(onRefreshListener);
        cateAdapter.setOnItemClickListener(cateItemClick);
        getCate();

        // Opens HotGoodsActivity. No extras are passed.
        llHotMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, HotGoodsActivity.class);
                startActivity(intent);
            }
        });
        llTj = headView.findViewById(R.id.ll_tj);
        llTej = headView.findViewById(R.id.ll_tej);
        llTl = headView.findViewById(R.id.ll_tl);
        llYy = headView.findViewById(R.id.ll_yy);
        tvTj = headView.findViewById(R.id.tv_tj);
        tvTej = headView.findViewById(R.id.tv_tej);
        tvTl = headView.findViewById(R.id.tv_tl);
        tvYy = headView.findViewById(R.id.tv_yy);
        tvCnxh = headView.findViewById(R.id.tv_cnxh);
        tvYhdj = headView.findViewById(R.id.tv_yhdj);
        tvLxzs = headView.findViewById(R.id.tv_lxzs);
        tvYydw = headView.findViewById(R.id.tv_yydw);

        rivGoCoupon = headView.findViewById(R.id.riv_go_coupon);
        // onClickListener dispatches on the view id, and only riv_go_coupon is handled.
        rivGoCoupon.setOnClickListener(onClickListener);

        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 4);
        rvFragmentGoodsHead.setLayoutManager(gridLayoutManager2);
        fragmentGoodsHeadAdapter = new FragmentGoodsHeadAdapter(mContext);
        rvFragmentGoodsHead.setAdapter(fragmentGoodsHeadAdapter);
        fragmentGoodsHeadAdapter.setOnItemClickListener(onItemClickListener);
        // Loads the header product strip once. Pull-to-refresh does not reload it.
        setRVFragmentGoodsHeadData();
        // The header is added before setAdapter, so it shows above the first grid item.
        adapter.addHeaderView(headView);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getContext(), 2);
        rvFragmentGoods.setLayoutManager(gridLayoutManager1);
        rvFragmentGoods.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener2);
    }

    /**
     * Runs on the main thread. Only the "is_login" string triggers a reload, so that categories
     * are fetched again after login. Any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String cmd) {
        if (cmd.equals("is_login")) {
            getCate();
        }
    }

    /**
     * Posts with empty params. Each success replaces advHomeBean and rebuilds the banner adapter,
     * so a refresh shows the new ad list.
     */
    private void getADV() {
        Map<String, Object> params = new HashMap<>();
        RetrofitCreateHelper.getInstance(mContext).post("adv/product", params, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String responseString) {
                advHomeBean = GsonUtil.GsonToBean(responseString, ADVHomeBean.class);
                setBannerAdapter();
            }

            @Override
            public void onError(int errorCode, String error) {
                // Appending "" turns a null message into the text "null" instead of passing null
                // to the toast.
                ToastUtils.show(error + "");
            }
        });

    }

    /**
     * Loads type-5 categories, up to 10, for the four sections, and needs at least four entries.
     * Example: with three entries, the first three titles are set, get(3) throws, the catch
     * swallows it, and no listeners are attached and no products are loaded.
     */
    private void getBottomList() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 5);
        map.put("limit", 10);
        RetrofitCreateHelper.getInstance(mContext).post("Category/getList", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String responseString) {
                try {
                    CateBean cateBean = GsonUtil.GsonToBean(responseString, CateBean.class);
                    bottomCate = cateBean.getData();
                    tvTj.setText(bottomCate.get(0).getName());
                    tvTej.setText(bottomCate.get(1).getName());
                    tvTl.setText(bottomCate.get(2).getName());
                    tvYy.setText(bottomCate.get(3).getName());

                    tvCnxh.setText(bottomCate.get(0).getDescription());
                    tvYhdj.setText(bottomCate.get(1).getDescription());
                    tvLxzs.setText(bottomCate.get(2).getDescription());
                    tvYydw.setText(bottomCate.get(3).getDescription());
                    // Listeners are attached only after bottomCate is filled, so onClickListener2
                    // never reads a null list.
                    llTj.setOnClickListener(onClickListener2);
                    llTej.setOnClickListener(onClickListener2);
                    llTl.setOnClickListener(onClickListener2);
                    llYy.setOnClickListener(onClickListener2);

                    // The first section is the default. setChoose(0) highlights it and calls
                    // setData again for the same category.
                    category_id = bottomCate.get(0).getId();
                    setData();
                    setChoose(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                ToastUtils.show(error + "");
            }
        });
    }

    private void setBannerAdapter() {
        // Each ad image is loaded through Glide at its original size with 30-pixel rounded
        // corners. The click listener gets the same data list, so click positions match banner
        // positions.
        bannerFragmentGoods.setAdapter(new BannerImageAdapter<ADVHomeBean.DataBean>(advHomeBean.getData()) {
            @Override
            public void onBindView(BannerImageHolder holder, ADVHomeBean.DataBean data, int position, int size) {
                Glide.with(holder.itemView)
                        .load(data.getImage())
                        .override(Target.SIZE_ORIGINAL)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                        .into(holder.imageView);
            }
        }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(getContext()));
        bannerFragmentGoods.setOnBannerListener(new BannerOnClickListener(mContext, advHomeBean.getData()));
    }

    /**
     * Pull-to-refresh reloads only the categories and the banner. The grid and the header product
     * strip are not reloaded, and getCate's result ends the refresh animation.
     */
    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            getCate();
            getADV();

        }
    };

    /**
     * Loads type-2 categories, up to 10, and finishes the refresh. If the list has four or more
     * entries, the fourth is removed, and then the "all categories" entry with id 999 is appended.
     * Example: 4 entries become 3 plus "all", which is 4; 10 entries become 10; 2 entries become
     * 3.
     */
    private void getCate() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 2);
        map.put("limit", 10);
        RetrofitCreateHelper.getInstance(mContext).post("Category/getList", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String responseString) {
                CateBean cateBean = GsonUtil.GsonToBean(responseString, CateBean.class);
                cateBeanList = cateBean.getData();
                CateBean.DataBean data1 = new CateBean.DataBean();
                data1.setId(999);
                data1.setName("全部分类");


                if (cateBeanList.size() >= 4) {
                    cateBeanList.remove(3);
                }
                cateBeanList.add(data1);
                // The adapter is given this same list object.
                cateAdapter.setNewInstance(cateBeanList);
                // The category load stops the refresh spinner, whether it succeeds or fails.
                srlFragmentGoods.finishRefresh();
            }

            @Override
            public void onError(int errorCode, String error) {
                ToastUtils.show(error);
                srlFragmentGoods.finishRefresh();
            }
        });
    }

    /**
     * Opens GoodsCateActivity with selectId set to the tapped category's id, or 0 for the appended
     * id-999 entry.
     */
    OnItemClickListener cateItemClick = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            intent = new Intent(mContext, GoodsCateActivity.class);
            // 999 is the local "all categories" entry
            if (((CateBean.DataBean) adapter.getItem(position)).getId() == 999) {
                intent.putExtra("selectId", 0);
            } else {
                intent.putExtra("selectId", ((CateBean.DataBean) adapter.getItem(position)).getId());
            }
            startActivity(intent);
        }
    };

    /**
     * Fixed request for category 30, page 1, 10 rows.
     */
    private void setRVFragmentGoodsHeadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("category_id", 30);
        map.put("page", 1);
        map.put("list_rows", 10);
        RetrofitCreateHelper.getInstance(mContext).post("Product", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String responseString) {
                GoodsBean goodsBean = GsonUtil.GsonToBean(responseString, GoodsBean.class);
                headGoodsBeanList = goodsBean.getData().getData();
                fragmentGoodsHeadAdapter.setNewInstance(headGoodsBeanList);
            }

            @Override
            public void onError(int errorCode, String error) {
                ToastUtils.show(error);
            }
        });
    }

    /**
     * Reads from fragmentGoodsHeadAdapter directly, which is the only adapter this listener is
     * attached to.
     */
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            intent = new Intent(mContext, GoodsDetailActivity.class);
            intent.putExtra("goodsId", fragmentGoodsHeadAdapter.getItem(position).getId());
            startActivity(intent);
        }
    };

    /**
     * Grid item click. It casts the tapped item to a product and opens its detail page by id.
     */
    OnItemClickListener onItemClickListener2 = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            intent = new Intent(mContext, GoodsDetailActivity.class);
            intent.putExtra("goodsId", ((GoodsBean.DataBeanX.DataBean) adapter.getItem(position)).getId());
            startActivity(intent);
        }
    };

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.riv_go_coupon:
                    intent = new Intent(mContext, CouponCenterActivity.class);
                    // Passes whereIn = "GoodsFragment" along with the request to open
                    // CouponCenterActivity.
                    intent.putExtra("whereIn", "GoodsFragment");
                    startActivity(intent);
                    break;
            }
        }
    };
    /**
     * Maps each section container to its index in bottomCate, stores that category's id, then
     * setChoose restyles the sections and reloads the grid.
     */
    View.OnClickListener onClickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_tj:
                    category_id = bottomCate.get(0).getId();
                    setChoose(0);
                    break;
                case R.id.ll_tej:
                    category_id = bottomCate.get(1).getId();
                    setChoose(1);
                    break;
                case R.id.ll_tl:
                    category_id = bottomCate.get(2).getId();
                    setChoose(2);
                    break;
                case R.id.ll_yy:
                    category_id = bottomCate.get(3).getId();
                    setChoose(3);
                    break;
            }
        }
    };

    /**
     * Fetches products for category_id only, with no page parameters, and shows a loading
     * indicator that both paths hide.
     */
    private void setData() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("category_id", category_id);
        RetrofitCreateHelper.getInstance(mContext).post("Product", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String responseString) {
                hideLoading();
                GoodsBean goodsBean = GsonUtil.GsonToBean(responseString, GoodsBean.class);
                // The first response hands the list itself to the adapter. Later responses refill
                // that same list and pass it to setList, so the grid keeps its single data list.
                if (goodsBeanList == null) {
                    goodsBeanList = goodsBean.getData().getData();
                    adapter.setNewInstance(goodsBeanList);
                } else {
                    goodsBeanList.clear();
                    goodsBeanList.addAll(goodsBean.getData().getData());
                    adapter.setList(goodsBeanList);
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                hideLoading();
                ToastUtils.show(error);
            }
        });
    }

    /**
     * Resets all four titles and four subtitles to normal black with no background. It then
     * highlights only the chosen index: bold blue title, and a blue rounded subtitle with white
     * text. An index outside 0 to 3 leaves all sections plain but still reloads.
     */
    private void setChoose(int index) {
        tvTj.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvTej.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvTl.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvYy.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvTj.setTextColor(getResources().getColor(R.color.color_black));
        tvTej.setTextColor(getResources().getColor(R.color.color_black));
        tvTl.setTextColor(getResources().getColor(R.color.color_black));
        tvYy.setTextColor(getResources().getColor(R.color.color_black));
        tvCnxh.setBackground(null);
        tvYhdj.setBackground(null);
        tvLxzs.setBackground(null);
        tvYydw.setBackground(null);
        tvCnxh.setTextColor(getResources().getColor(R.color.color_black));
        tvYhdj.setTextColor(getResources().getColor(R.color.color_black));
        tvLxzs.setTextColor(getResources().getColor(R.color.color_black));
        tvYydw.setTextColor(getResources().getColor(R.color.color_black));
        switch (index) {
            case 0:
                tvTj.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvTj.setTextColor(getResources().getColor(R.color.color_2C7FF7));
                tvCnxh.setBackground(getResources().getDrawable(R.drawable.round_goods_fragment_title_blue));
                tvCnxh.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case 1:
                tvTej.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvTej.setTextColor(getResources().getColor(R.color.color_2C7FF7));
                tvYhdj.setBackground(getResources().getDrawable(R.drawable.round_goods_fragment_title_blue));
                tvYhdj.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case 2:
                tvTl.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvTl.setTextColor(getResources().getColor(R.color.color_2C7FF7));
                tvLxzs.setBackground(getResources().getDrawable(R.drawable.round_goods_fragment_title_blue));
                tvLxzs.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case 3:
                tvYy.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvYy.setTextColor(getResources().getColor(R.color.color_2C7FF7));
                tvYydw.setBackground(getResources().getDrawable(R.drawable.round_goods_fragment_title_blue));
                tvYydw.setTextColor(getResources().getColor(R.color.color_white));
                break;
        }
        // Reloads using whatever category_id the caller set before calling.
        setData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the two ButterKnife fields. A second unbind would throw IllegalStateException.
        unbinder.unbind();
        //注销注册
        EventBus.getDefault().unregister(this);
    }
}
