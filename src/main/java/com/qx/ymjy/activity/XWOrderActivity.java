/*
 * Shows XW orders in four tabs: all, awaiting payment, paid, cancelled. Each tab is an
 * XWOrderListFragment that gets its tab index as the "status" argument. A FragmentBaseTabAdapter
 * feeds the fragments and titles to the ViewPager, and the TabLayout is linked to that pager.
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
import com.qx.ymjy.fragment.XWOrderListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：学位订单
 */
public class XWOrderActivity extends BaseActivity {
    /**
     * Tab order sets the status value: index 0 is all, 1 awaiting payment, 2 paid, 3 cancelled.
     */
    private String[] tabList={"全部","待付款","已付款","已取消"};
    @BindView(R.id.tl_base_my_order)
    TabLayout tlBaseMyOrder;
    @BindView(R.id.vp_base_my_order)
    ViewPager vpBaseMyOrder;
    private List<Fragment> fragments;
    /**
     * Holds only the fragment created last by the loop.
     */
    private XWOrderListFragment fragment;
    private FragmentBaseTabAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("爱心学位");
        setMiddleTitleColor(Color.BLACK);
        initView();
    }

    private void initView() {
        // Any exception from the tab setup is printed and the tabs are left unset.
        try {
            setTabLayoutDataView();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setTabLayoutDataView() throws Exception {
         fragments=new ArrayList<>();
            for (int i=0;i<tabList.length;i++){
                fragment=new XWOrderListFragment();
                Bundle bundle=new Bundle();
                // status is the tab index, so the "已付款" tab gets 2.
                bundle.putInt("status",i);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        adapter=new FragmentBaseTabAdapter(fragments,getSupportFragmentManager(),tabList);
        vpBaseMyOrder.setAdapter(adapter);
        // The tabs take their labels from the adapter's page titles and follow page swipes.
        tlBaseMyOrder.setupWithViewPager(vpBaseMyOrder);
        vpBaseMyOrder.setCurrentItem(0);
        // A limit equal to the page count keeps all four fragments alive, so switching tabs does
        // not rebuild them.
        vpBaseMyOrder.setOffscreenPageLimit(fragments.size());
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_base_my_order;
    }
}
