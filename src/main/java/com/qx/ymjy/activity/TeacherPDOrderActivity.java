/*
 * Shows an order list as seven tabbed pages, one TeacherPDOrderListFragment for each entry in
 * tabList. onCreate binds the views and then builds the pages. Each fragment gets a "status"
 * argument chosen from its tab index, and the pager and tab strip are linked so that moving either
 * one moves the other.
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
import com.qx.ymjy.fragment.TeacherPDOrderListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名：我的陪读订单
 */
public class TeacherPDOrderActivity extends BaseActivity {

    /**
     * Tab titles in display order. Each entry's index picks its status code in
     * setTabLayoutDataView, so reordering or adding entries requires changing the switch there
     * too.
     */
    private String[] tabList = new String[]{"全部", "待付款", "待上课", "待确认", "待评价", "已完成", "已取消"};

    @BindView(R.id.tl_base_my_order)
    TabLayout tlBaseMyOrder;
    @BindView(R.id.vp_base_my_order)
    ViewPager vpBaseMyOrder;

    private int type ;

    private TeacherPDOrderListFragment fragment;
    private List<Fragment> fragments;
    private FragmentBaseTabAdapter adapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_base_my_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        // Binding must happen before initView, which uses tlBaseMyOrder and vpBaseMyOrder.
        ButterKnife.bind(this);
        setTitleGone(false);

        type = getIntent().getIntExtra("type",0);

        setMiddleTitle("陪读");
        setMiddleTitleColor(Color.BLACK);
        initView();
    }

    private void initView() {
        // A failure while building the tabs is only printed, which leaves the pager without an
        // adapter and the screen without pages.
        try {
            setTabLayoutDataView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTabLayoutDataView() throws Exception {
        fragments = new ArrayList<>();
        // Declared outside the loop, so an index with no case in the switch keeps the previous
        // tab's status.
        int status = 0;
        try {
            for (int i = 0; i < tabList.length; i++) {
                fragment = new TeacherPDOrderListFragment();
                Bundle bundle = new Bundle();
                // Maps tab indexes 0 to 6 to statuses 0, 1, 3, 5, 7, 9 and 11. For example, the
                // third tab (index 2) gets status 3.
                switch (i) {
                    case 0://全部
                        status = 0;
                        break;
                    case 1://待付款
                        status = 1;
                        break;
                    case 2://待上课
                        status = 3;
                        break;
                    case 3://待确认
                        status = 5;
                        break;
                    case 4://待评价
                        status = 7;
                        break;
                    case 5://已完成
                        status = 9;
                        break;
                    case 6://已取消
                        status = 11;
                        break;
                }

                bundle.putInt("status", status);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            adapter = new FragmentBaseTabAdapter(
                    fragments,
                    getSupportFragmentManager(),
                    tabList);

            vpBaseMyOrder.setAdapter(adapter);
            // setupWithViewPager creates one tab per adapter page and keeps the tab selection and
            // the page position in step.
            tlBaseMyOrder.setupWithViewPager(vpBaseMyOrder);
            vpBaseMyOrder.setCurrentItem(0);
            // A limit of 7 keeps every page once created, so switching tabs does not destroy and
            // rebuild the list fragments.
            vpBaseMyOrder.setOffscreenPageLimit(fragments.size());
        } catch (Exception e) {
            throw e;
        }
    }
}
