/*
 * Shows course orders in four tabs (all, awaiting payment, paid, cancelled), each backed by its
 * own CourseOrderListFragment and paged by a ViewPager tied to a TabLayout. onCreate sets up the
 * status bar and title, binds the views, then builds the tabs; binding must come first because the
 * tab setup uses the bound pager and tab layout.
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
import com.qx.ymjy.fragment.CourseOrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class CourseOrderActivity extends BaseActivity {

    @BindView(R.id.tl_base_my_order)
    TabLayout tlBaseMyOrder;
    @BindView(R.id.vp_base_my_order)
    ViewPager vpBaseMyOrder;

    /**
     * Tab titles; their order fixes the status number each fragment receives.
     */
    private String [] tabList = {"全部","待付款","已付款","已取消"};
    private List<Fragment> fragments;
    private FragmentBaseTabAdapter adapter;

    /**
     * Overwritten on every loop pass, so after setup it holds only the last tab's fragment.
     */
    private CourseOrderListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the setting is already in place while the base class's
        // onCreate runs.
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        setTitleGone(false);
        setMiddleTitle("课程订单");
        setMiddleTitleColor(Color.BLACK);

        initView();
        
    }

    private void initView() {

            // Any exception during tab setup is printed and swallowed, so the screen still opens
            // but the pager may have no adapter.
            try {
                setTabLayoutDataView();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }


    /****
     *  设置tabLayout数据
     */
    private void setTabLayoutDataView() throws Exception {
        fragments = new ArrayList<Fragment>();
        for (int i = 0; i < tabList.length; i++) {
            fragment = new CourseOrderListFragment();
            //参数
            Bundle bundle = new Bundle();
            // The status passed is the tab index, e.g. the "已付款" tab at index 2 gets status 2.
            bundle.putInt("status", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        adapter = new FragmentBaseTabAdapter(fragments, getSupportFragmentManager(), tabList);
        vpBaseMyOrder.setAdapter(adapter);
        //TabLayout和ViewPager关联 自动在TabLayout的item下显示控件的抬头。
        tlBaseMyOrder.setupWithViewPager(vpBaseMyOrder);
        vpBaseMyOrder.setCurrentItem(0);
        // A limit equal to the fragment count (4) keeps every page alive once created, so
        // switching tabs does not rebuild the lists.
        vpBaseMyOrder.setOffscreenPageLimit(fragments.size());
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_base_my_order;
    }



}
