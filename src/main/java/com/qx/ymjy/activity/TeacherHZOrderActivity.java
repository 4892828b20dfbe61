/*
 * Shows a tabbed list of mutual-help teacher orders with one page per status. Each of the eight
 * pages is a TeacherHZOrderListFragment whose "status" argument is its tab index. The TabLayout
 * takes its tabs from the ViewPager adapter.
 */
package com.qx.ymjy.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.FragmentBaseTabAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.fragment.TeacherHZOrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class TeacherHZOrderActivity extends BaseActivity {
    @BindView(R.id.tl_base_my_order)
    TabLayout tlBaseMyOrder;
    @BindView(R.id.vp_base_my_order)
    ViewPager vpBaseMyOrder;
    private List<Fragment> fragments;
    private TeacherHZOrderListFragment fragment;
    private FragmentBaseTabAdapter adapter;
    /**
     * Order matters: the position of each entry is the status number given to its fragment, so
     * "待支付" at position 2 gets status 2.
     */
    private String[] tabList = {"全部", "待确认", "待支付", "待上课", "待评价", "已完成","已拒绝","已取消"};

    @Override
    protected int initLayout() {
        return R.layout.activity_base_my_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("互助老师订单");
        setMiddleTitleColor(Color.BLACK);
        initView();
    }

    private void initView() {
        // Any exception while building the pages is only printed, which leaves the pager empty.
        try {
            setTabLayoutDataView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTabLayoutDataView() throws Exception {
        fragments = new ArrayList<>();
        for (int i = 0; i < tabList.length; i++) {
            // The field ends up pointing at the last fragment created; the full set is kept in
            // fragments.
            fragment = new TeacherHZOrderListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("status", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        adapter = new FragmentBaseTabAdapter(fragments, getSupportFragmentManager(), tabList);
        vpBaseMyOrder.setAdapter(adapter);
        // Called after setAdapter, so the tab strip is built from that adapter's pages.
        tlBaseMyOrder.setupWithViewPager(vpBaseMyOrder);
        vpBaseMyOrder.setCurrentItem(0);
        // A limit equal to the page count, eight here, keeps every page's fragment alive once
        // created instead of dropping pages far from the current one.
        vpBaseMyOrder.setOffscreenPageLimit(fragments.size());
    }
}
