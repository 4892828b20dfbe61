/*
 * Shows orders in three tabs, each a DoctorOrderListFragment told which tab it serves through a
 * "status" argument. onCreate sets up the title bar through BaseActivity, with the layout given by
 * initLayout. It then builds the fragments, hands them and the tab titles to
 * FragmentBaseTabAdapter and links the TabLayout to the ViewPager.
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
import com.qx.ymjy.fragment.DoctorOrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class DoctorOrderActivity extends BaseActivity {

    @BindView(R.id.tl_base_my_order)
    TabLayout tlBaseMyOrder;
    @BindView(R.id.vp_base_my_order)
    ViewPager vpBaseMyOrder;
    private FragmentBaseTabAdapter adapter;
    private List<Fragment> fragments;
    private DoctorOrderListFragment fragment;
    private String[] tabList = {"全部", "待咨询", "已完成"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate, as the views it looks up must be in the window by
        // then.
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("专家预约");
        setMiddleTitleColor(Color.BLACK);
        initView();
    }


    private void initView() {
        // Any exception while building the tabs is only printed, which leaves the screen with no
        // pages.
        try {
            setTabLayoutDataView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setTabLayoutDataView() throws Exception {
        fragments = new ArrayList<>();
        for (int i = 0; i < tabList.length; i++) {
            fragment = new DoctorOrderListFragment();
            Bundle bundle = new Bundle();
            // status is the tab's index, so 0, 1 and 2 go to the tabs in the order of tabList;
            // reordering tabList changes which status each tab gets.
            bundle.putInt("status", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        adapter = new FragmentBaseTabAdapter(fragments, getSupportFragmentManager(), tabList);
        vpBaseMyOrder.setAdapter(adapter);
        tlBaseMyOrder.setupWithViewPager(vpBaseMyOrder);
        vpBaseMyOrder.setCurrentItem(0);
        // A limit equal to the fragment count, 3 here, keeps every page alive once created, so
        // switching tabs does not rebuild them.
        vpBaseMyOrder.setOffscreenPageLimit(fragments.size());

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_base_my_order;
    }
}
