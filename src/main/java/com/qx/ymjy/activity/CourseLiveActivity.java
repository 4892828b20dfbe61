/*
 * Shows live courses in tabs, one tab per category fetched from the server. onCreate sets the
 * title and calls getCateData, which posts type 8 and limit 10 to Category/getList. A reply that
 * parses goes to setTab. setTab builds one CourseLiveListFragment per category, carrying that
 * category's id, and hands the fragments and names to the pager. A parse failure, including a null
 * category list, is caught and leaves the pager empty, while a server error only shows a toast.
 */
package com.qx.ymjy.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.ActivityBaseTabAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.CateBean;
import com.qx.ymjy.fragment.CourseLiveListFragment;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播课: the live courses, one tab per live-course category (type 8, as the study tab's live
 * list has them), each a CourseLiveListFragment of that category.
 */
public class CourseLiveActivity extends BaseActivity {

    @BindView(R.id.tl_course_live)
    TabLayout tlCourseLive;
    @BindView(R.id.vp_course_live)
    ViewPager vpCourseLive;

    /**
     * Categories from the last reply. setTab reads names and ids from it by index, so tab i and
     * fragment i both belong to category i.
     */
    private List<CateBean.DataBean> cateBeanList;
    private List<String> cateList = new ArrayList<>();
    private List<Fragment> fragments;
    private ActivityBaseTabAdapter adapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_course_live;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("直播课");
        setMiddleTitleColor(Color.BLACK);
        getCateData();
    }

    private void getCateData() {
        Map<String, Object> param = new HashMap<>();
        param.put("type", 8);
        param.put("limit", 10);
        RetrofitCreateHelper.getInstance(mContext).post("Category/getList", param, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String returnResult) {
                try {
                    CateBean cateBean = GsonUtil.GsonToBean(returnResult, CateBean.class);
                    cateBeanList = cateBean.getData();
                    // setTab runs inside this try, so a null list reaching its size() call is
                    // caught here and only logged.
                    setTab();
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
     * Tab i shows the live courses of category i; the fragment reads the category id from its
     * "id" argument.
     */
    private void setTab() {
        // Cleared so the titles line up with the new fragments if the tabs are built again.
        cateList.clear();
        fragments = new ArrayList<>();
        for (int i = 0; i < cateBeanList.size(); i++) {
            cateList.add(cateBeanList.get(i).getName());
            CourseLiveListFragment fragment = new CourseLiveListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("id", cateBeanList.get(i).getId());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        adapter = new ActivityBaseTabAdapter(fragments, getSupportFragmentManager(), cateList);
        vpCourseLive.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, taking the titles the adapter was
        // given.
        tlCourseLive.setupWithViewPager(vpCourseLive);
        // Keeps every page alive, so switching tabs does not rebuild a list. For example, 4
        // categories give a limit of 4. With no categories the value is 0, which ViewPager raises
        // to 1.
        vpCourseLive.setOffscreenPageLimit(fragments.size());
    }
}
