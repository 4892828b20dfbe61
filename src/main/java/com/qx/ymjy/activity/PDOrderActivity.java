/*
 * Builds an order list screen with seven tabs. Each tab is a PDOrderListFragment given a single
 * status code, and the first tab uses 0. onCreate shows the status bar and a visible black title,
 * binds the tab strip and pager, and then builds the pages. Any failure while building is printed
 * and does not stop the activity.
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
import com.qx.ymjy.fragment.PDOrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class PDOrderActivity extends BaseActivity
{
    @BindView(R.id.tl_base_my_order)
    TabLayout tlBaseMyOrder;

    @BindView(R.id.vp_base_my_order)
    ViewPager vpBaseMyOrder;
    /**
     * The order of these titles must match the switch cases below, which turn each index into a
     * status.
     */
    private String[] tabList = {"全部", "待付款", "待上课", "待确认", "待评价", "已完成", "已取消"};

    /**
     * Overwritten on every loop pass, so it ends up pointing only to the last fragment.
     */
    private PDOrderListFragment fragment;
    private FragmentBaseTabAdapter adapter;
    private List<Fragment> fragments;

    @Override
    protected int initLayout()
    {
        return R.layout.activity_base_my_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Set before super.onCreate, so the base class sees it when its own onCreate runs.
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("陪读老师");
        setMiddleTitleColor(Color.BLACK);
        initView();
    }

    private void initView()
    {
        try
        {
            // An exception here is only printed, and the screen is left with a partly set-up
            // pager.
            setTabLayoutDataView();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void setTabLayoutDataView() throws Exception
    {
        fragments = new ArrayList<>();
        for (int i = 0; i < tabList.length; i++)
        {
            fragment = new PDOrderListFragment();
            Bundle bundle = new Bundle();
            // Starts at 0, and each index from 0 to 6 is mapped explicitly: for example, index 2
            // gives 3 and index 6 gives 11. An index with no case would keep 0.
            int status = 0;
            switch (i)
            {
                case 0:
                    status = 0;
                    break;
                case 1:
                    status = 1;
                    break;
                case 2:
                    status = 3;
                    break;
                case 3:
                    status = 5;
                    break;
                case 4:
                    status = 7;
                    break;
                case 5:
                    status = 9;
                    break;
                case 6:
                    status = 11;
                    break;
            }
            // The status is the only argument the list fragment receives.
            bundle.putInt("status", status);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        adapter = new FragmentBaseTabAdapter(fragments, getSupportFragmentManager(), tabList);
        vpBaseMyOrder.setAdapter(adapter);
        tlBaseMyOrder.setupWithViewPager(vpBaseMyOrder);
        vpBaseMyOrder.setCurrentItem(0);
        // The limit is 7, the fragment count, so all seven lists stay alive once they are created.
        vpBaseMyOrder.setOffscreenPageLimit(fragments.size());
    }
}
