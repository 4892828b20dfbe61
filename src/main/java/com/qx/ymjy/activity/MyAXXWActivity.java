/*
 * Shows a four-tab pager in which each tab is a new AXXWBaseFragment whose "type" argument is that
 * tab's index, 0 to 3. onCreate binds the views with ButterKnife, sets a black middle title and
 * then builds the tabs, so the bound fields exist before they are used. The tab titles in tabList
 * and the fragments share the same index order.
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
import com.qx.ymjy.fragment.AXXWBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyAXXWActivity extends BaseActivity {
    @BindView(R.id.tl_base_my_order)
    TabLayout tlBaseMyOrder;
    @BindView(R.id.vp_base_my_order)
    ViewPager vpBaseMyOrder;

    private String[] tabList = {"全部", "待付款", "已付款", "已取消"};
    private List<Fragment> fragments;
    private FragmentBaseTabAdapter adapter;

    private AXXWBaseFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);

        super.onCreate(savedInstanceState);

        // Must run before initView, because setTabLayoutDataView reads the bound pager and tab
        // fields.
        ButterKnife.bind(this);

        setTitleGone(false);
        setMiddleTitle("爱心学位");
        setMiddleTitleColor(Color.BLACK);

        initView();

    }

    private void initView() {
        // Any failure while building the tabs is printed and swallowed, so the screen stays up
        // with an empty pager.
        try {
            setTabLayoutDataView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTabLayoutDataView() throws Exception {
        fragments = new ArrayList<>();
        for (int i = 0; i < tabList.length; i++) {
            fragment = new AXXWBaseFragment();
            Bundle bundle = new Bundle();
            // The index i links each fragment to the title tabList[i], so the fragment with type 2
            // sits under the third title.
            bundle.putInt("type", i);

            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        adapter = new FragmentBaseTabAdapter(fragments, getSupportFragmentManager(), tabList);
        vpBaseMyOrder.setAdapter(adapter);
        tlBaseMyOrder.setupWithViewPager(vpBaseMyOrder);
        vpBaseMyOrder.setCurrentItem(0);
        // With four pages and a limit of four, the ViewPager keeps every page alive and never
        // recreates a tab's fragment when switching.
        vpBaseMyOrder.setOffscreenPageLimit(fragments.size());
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_base_my_order;
    }
}
