/*
 * Shows course categories as tabs over a ViewPager, with one CourseInfoListFragment per category.
 * onCreate reads the category name to open on, then initData creates the handler and the name list
 * and posts to "Category/getList". On success the names are copied into cateList and setTab is
 * posted to the handler. setTab builds a fragment per category with its id as the "category_id"
 * argument, links the pager to the tab strip, and selects the tab whose name matches cateName.
 */
package com.qx.ymjy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.ActivityBaseTabAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.CateBean;
import com.qx.ymjy.fragment.CourseInfoListFragment;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseCateActivity extends BaseActivity {
    @BindView(R.id.ll_finish)
    LinearLayout llFinish;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tl_center)
    TabLayout tlCenter;
    @BindView(R.id.ll_center)
    LinearLayout llCenter;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    private List<String> cateList;
    private List<CateBean.DataBean> cateBeanList;
    private ActivityBaseTabAdapter adapter;
    private List<Fragment> fragments;
    private CourseInfoListFragment fragment;
    private Handler mHandler;
    private String cateName;

    /**
     * Wraps setTab so any exception during tab setup is printed instead of escaping the posted
     * callback.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                setTab();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected int initLayout() {
        return R.layout.activity_course_cate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(false);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(true);
        cateName = getIntent().getStringExtra("cateName");
        initView();
        initData();
    }

    private void initData() {
        // Created in onCreate on the main thread, so the runnable later runs on the main looper.
        mHandler = new Handler();
        cateList = new ArrayList<>();
        getCateData();
    }

    private void getCateData() {
        Map<String, Object> param = new HashMap<>();
        // type and limit are fixed request values; the returned category list decides how many
        // tabs there are.
        param.put("type", 3);
        param.put("limit", 10);
        RetrofitCreateHelper.getInstance(mContext).post("Category/getList", param, new BaseObserver(mCompositeDisposable) {

            @Override
            public void onSuccess(String returnResult) {
                CateBean cateBean = GsonUtil.GsonToBean(returnResult, CateBean.class);
                cateBeanList = cateBean.getData();
                // Cleared before refilling so that the names stay index-aligned with cateBeanList,
                // which setTab relies on.
                cateList.clear();
                for (int i = 0; i < cateBeanList.size(); i++) {
                    cateList.add(cateBeanList.get(i).getName());
                }
                mHandler.post(runnable);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 设置条目内容
     */
    private void setTab() throws Exception {
        fragments = new ArrayList<>();
        for (int i = 0; i < cateBeanList.size(); i++) {
            fragment = new CourseInfoListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("category_id", cateBeanList.get(i).getId());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // Tab titles come from cateList, so the title at position i belongs to fragment i's
        // category.
        adapter = new ActivityBaseTabAdapter(fragments, getSupportFragmentManager(), cateList);
        vpContent.setAdapter(adapter);
        tlCenter.setupWithViewPager(vpContent);
        int temPosition = 0;
        // Falls back to the first tab when no name matches or cateName is null; with duplicate
        // names the last match wins, so names [A, B, A] with cateName A select index 2.
        for (int i = 0; i < cateList.size(); i++) {
            if (cateList.get(i).equals(cateName)) temPosition = i;
        }
        vpContent.setCurrentItem(temPosition);
        // A limit equal to the page count keeps every category page alive once it has been
        // created.
        vpContent.setOffscreenPageLimit(fragments.size());
    }

    private void initView() {
    }

    @OnClick(R.id.ll_finish)
    public void onViewClicked() {
        finish();
    }
}
