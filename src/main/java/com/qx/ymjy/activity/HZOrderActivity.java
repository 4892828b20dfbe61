/*
 * Shows the helper-teacher orders as a five-tab pager, with one HZOrderListFragment per tab.
 * onCreate binds the views, sets the title and then builds the pages. Each fragment receives its
 * tab index as the "status" argument.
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
import com.qx.ymjy.fragment.HZOrderListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:互助订单
 */
public class HZOrderActivity extends BaseActivity {

    @BindView(R.id.tl_base_my_order)
    TabLayout tlBaseMyOrder;
    @BindView(R.id.vp_base_my_order)
    ViewPager vpBaseMyOrder;

    private String[] tabList = {"全部", "待确认", "待付款", "待上课", "待评价"};
    private List<Fragment> fragments;
    private HZOrderListFragment fragment;
    private FragmentBaseTabAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        // Must run before initView, which uses the bound tab layout and pager.
        ButterKnife.bind(this);

        setTitleGone(false);
        setMiddleTitle("互助老师");
        setMiddleTitleColor(Color.BLACK);

        initView();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_base_my_order;
    }

    private void initView() {
        // Any failure while building the pages is only printed. The activity stays open without
        // its pages.
        try {
            setTabLayoutDataView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setTabLayoutDataView() throws Exception {
        fragments = new ArrayList<>();
        for (int i = 0; i < tabList.length; i++) {
            fragment = new HZOrderListFragment();
            Bundle bundle = new Bundle();
            // The status equals the tab position; for example, the third label, at index 2, gets
            // status 2. Reordering tabList therefore changes which status each tab requests.
            bundle.putInt("status", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        adapter = new FragmentBaseTabAdapter(fragments, getSupportFragmentManager(), tabList);
        vpBaseMyOrder.setAdapter(adapter);
        // The tab labels come from the pager adapter's page titles, which are built from tabList.
        tlBaseMyOrder.setupWithViewPager(vpBaseMyOrder);
        vpBaseMyOrder.setCurrentItem(0);
        // The limit equals the page count, 5, so every tab's fragment is kept once created instead
        // of being rebuilt when the user swipes away.
        vpBaseMyOrder.setOffscreenPageLimit(fragments.size());
    }
}
