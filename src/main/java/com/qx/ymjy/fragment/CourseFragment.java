/*
 * Shows the course home screen: a list of course groups whose header holds a four-column category
 * grid and an image banner, each filled by its own request. initData builds the views through
 * initView, which also starts the category request, then starts the group-list and banner
 * requests; pull-to-refresh reissues all three. Each success callback stores the parsed response
 * in a field and hands it to its adapter. The string "is_login" arriving over EventBus reloads
 * only the categories, and onDestroy releases the view bindings and the EventBus registration.
 */
package com.qx.ymjy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.activity.CourseCateActivity;
import com.qx.ymjy.activity.CourseLiveActivity;
import com.qx.ymjy.adapter.CateAdapter;
import com.qx.ymjy.adapter.FragmentCourseAdapter;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.bean.ADVHomeBean;
import com.qx.ymjy.bean.CateBean;
import com.qx.ymjy.bean.CourseFragmentListBean;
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

public class CourseFragment extends LazyBaseFragment {
    @BindView(R.id.rv_fragment_course)
    RecyclerView rvFragmentCourse;
    @BindView(R.id.srl_fragment_course)
    SmartRefreshLayout srlFragmentCourse;
    Unbinder unbinder;
    private FragmentCourseAdapter adapter;
    private Banner bannerFragmentCourse;
    private String[] imgs = {"1", "2", "3"};
    /**
     * Latest parsed responses, kept so the adapters and the banner work on the same lists.
     */
    private List<CourseFragmentListBean.DataBean> dataBeanList;
    private List<CateBean.DataBean> cateBeanList;
    private RecyclerView rvHeadCourse;
    private CateAdapter cateAdapter;
    private View headView;
    private ADVHomeBean advHomeBean;
    /**
     * Fires three independent requests; finishRefresh is called when getCate completes either way
     * or when getListData succeeds, so the spinner may stop before all data arrives.
     */
    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            getCate();
            getListData();
            getADV();
        }
    };
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Position 7 is the eighth grid cell, where getCate places the live-course entry when
            // the server returns eight categories; any other cell opens the category screen named
            // by its item.
            if (position != 7) {
                intent = new Intent(mContext, CourseCateActivity.class);
                intent.putExtra("cateName", cateAdapter.getItem(position).getName());
                startActivity(intent);
            } else {
                intent = new Intent(mContext, CourseLiveActivity.class);
                startActivity(intent);
            }
        }
    };
    OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Only clicks on a group's ll_course_fragment_more view reach here, as registered in
            // initView; the group's name is passed on as the category name.
            intent = new Intent(mContext, CourseCateActivity.class);
            intent.putExtra("cateName", ((CourseFragmentListBean.DataBean) adapter.getItem(position)).getName());
            startActivity(intent);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    protected boolean setFragmentTarget() {
        return true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates the layout; binding here fills rvFragmentCourse and
        // srlFragmentCourse, and the Unbinder is kept for onDestroy.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // initView must run first: it creates both adapters and finds the banner view, which the
        // success callbacks of the requests below write into.
        initView();
        getListData();
        getADV();
    }

    private void initView() {
        rvFragmentCourse.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FragmentCourseAdapter(mContext);
        // The header is inflated without a parent and then attached to the list adapter, so the
        // category grid and the banner scroll with the course groups.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.header_to_fragment_course, null);
        rvHeadCourse = headView.findViewById(R.id.rv_head_course);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        rvHeadCourse.setLayoutManager(manager);
        cateAdapter = new CateAdapter(mContext);
        rvHeadCourse.setAdapter(cateAdapter);
        srlFragmentCourse.setOnRefreshListener(onRefreshListener);
        cateAdapter.setOnItemClickListener(onItemClickListener);
        // getCate starts before the banner is looked up; its callback touches only cateAdapter and
        // the refresh layout, which already exist at this point.
        getCate();
        bannerFragmentCourse = headView.findViewById(R.id.banner_fragment_course);
        adapter.addHeaderView(headView);
        rvFragmentCourse.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.ll_course_fragment_more);
        adapter.setOnItemChildClickListener(onItemChildClickListener);
    }

    /**
     * Delivered on the main thread for any String posted to the default EventBus; only the login
     * message triggers a reload of the category grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String s) {
        if (s.equals("is_login")) {
            getCate();
        }
    }

    private void getCate() {
        Map<String, Object> map = new HashMap<>();
        // Asks for up to eight categories of type 1, which fills two rows of the four-column grid.
        map.put("type", 1);
        map.put("limit", 8);
        RetrofitCreateHelper.getInstance(mContext).post("Category/getList", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String s) {
                CateBean cateBean = GsonUtil.GsonToBean(s, CateBean.class);
                cateBeanList = cateBean.getData();
                // the last category slot is replaced by the live-course entry
                if (!cateBeanList.isEmpty()) {
                    cateBeanList.remove(cateBeanList.size() - 1);
                }
                // For example, eight categories become seven after the removal, and the appended
                // entry, which carries only a name, lands at index 7; with an empty response the
                // list holds just this entry at index 0.
                CateBean.DataBean dataBean = new CateBean.DataBean();
                dataBean.setName("直播课");
                cateBeanList.add(dataBean);
                cateAdapter.setNewInstance(cateBeanList);
                srlFragmentCourse.finishRefresh();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
                srlFragmentCourse.finishRefresh();
            }
        });
    }

    private void getADV() {
        HashMap<String, Object> map = new HashMap<>();
        RetrofitCreateHelper.getInstance(mContext).post("adv/course", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String s) {
                advHomeBean = GsonUtil.GsonToBean(s, ADVHomeBean.class);
                setBannerAdapter();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show("" + msg);
            }
        });
    }

    private void setBannerAdapter() {
        // Replaces the banner's adapter with one over the latest response's items; Glide loads
        // each slide at the image's original size with its corners rounded by 30 pixels.
        bannerFragmentCourse.setAdapter(new BannerImageAdapter<ADVHomeBean.DataBean>(advHomeBean.getData()) {
            @Override
            public void onBindView(BannerImageHolder holder, ADVHomeBean.DataBean data, int position, int size) {
                Glide.with(holder.itemView).load(data.getImage()).override(Target.SIZE_ORIGINAL).apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).into(holder.imageView);
            }
        }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(getContext()));
        // The click listener is given the same item list that backs the slides.
        bannerFragmentCourse.setOnBannerListener(new BannerOnClickListener(mContext, advHomeBean.getData()));
    }

    private void getListData() {
        HashMap<String, Object> map = new HashMap<>();
        RetrofitCreateHelper.getInstance(mContext).post("Course/indexGroupList", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String s) {
                CourseFragmentListBean bean = GsonUtil.GsonToBean(s, CourseFragmentListBean.class);
                // The group list replaces the adapter's data in full; this request has no paging.
                dataBeanList = bean.getData();
                adapter.setNewInstance(dataBeanList);
                srlFragmentCourse.finishRefresh();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure only a toast appears, and the current groups stay on screen.
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the bound views and then stops EventBus delivery, so onEvent is not called on a
        // destroyed fragment.
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
