/*
 * Shows the goods orders as seven tabs. Each tab is a GoodsOrderListFragment that receives its tab
 * index as the "status" argument, and the TabLayout takes its titles from the pager adapter.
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
import com.qx.ymjy.fragment.GoodsOrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class GoodsOrderActivity extends BaseActivity {
    @BindView(R.id.tl_base_my_order)
    TabLayout tlBaseMyOrder;
    @BindView(R.id.vp_base_my_order)
    ViewPager vpBaseMyOrder;

    /**
     * Tab order matters: a label's index is the status number its fragment receives, so index 1
     * (待支付) gets status 1.
     */
    private String []tabList = {"全部", "待支付", "待发货","待收货","待评价","已完成","已取消"};
    private List<Fragment> fragments;
    private FragmentBaseTabAdapter adapter;
    /**
     * Holds only the last fragment made in the loop; the adapter uses the fragments list.
     */
    private GoodsOrderListFragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("辅具订单");
        setMiddleTitleColor(Color.BLACK);
        initView();
    }
    private void initView() {
        // Any exception during tab setup is only printed, so the screen opens without tabs rather
        // than crashing.
        try {
            setTabLayoutDataView();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_base_my_order;
    }
    private void setTabLayoutDataView() throws Exception{
        fragments = new ArrayList<>();
        for (int i = 0;i<tabList.length;i++){
            fragment = new GoodsOrderListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("status",i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        adapter = new FragmentBaseTabAdapter(fragments,getSupportFragmentManager(),tabList);
        vpBaseMyOrder.setAdapter(adapter);
        tlBaseMyOrder.setupWithViewPager(vpBaseMyOrder);
        vpBaseMyOrder.setCurrentItem(0);
        // A limit equal to the page count, 7, keeps every page's fragment alive once created, so
        // switching tabs does not rebuild a list.
        vpBaseMyOrder.setOffscreenPageLimit(fragments.size());
    }
}
