/*
 * Shows a two-tab shop screen: a TabLayout over a ViewPager whose pages are a CourseFragment and a
 * GoodsFragment. onCreateView binds the annotated views through ButterKnife, and the base class's
 * initData hook then builds the pages and the adapter, so the views must already be bound when
 * initData runs. onDestroy releases the bindings through the stored Unbinder.
 */
package com.qx.ymjy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.FragmentShopTabAdapter;
import com.qx.ymjy.base.LazyBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城
 */
public class ShopFragment extends LazyBaseFragment {

    @BindView(R.id.tl_shop_fragment)
    TabLayout tlShopFragment;
    @BindView(R.id.vp_shop_fragment)
    ViewPager vpShopFragment;
    Unbinder unbinder;
    /**
     * Tab titles, indexed like the fragments list: entry 0 titles the course page and entry 1
     * titles the goods page.
     */
    private String[] tabList = {"课程", "辅具"};
    private FragmentShopTabAdapter adapter;
    private List<Fragment> fragments;

    public ShopFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected boolean setFragmentTarget() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills tlShopFragment and vpShopFragment from the inflated view, and keeps the returned
        // Unbinder for onDestroy.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initData() {
        // Any exception while building the tabs is printed and swallowed, which leaves the pager
        // without an adapter.
        try {
            setTabLayoutDataView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order of fragments here sets the page order and must match tabList. Page 0 is selected
     * first. The offscreen limit equals the page count (2), so both pages stay alive once created
     * instead of being destroyed when the user switches tabs.
     */
    private void setTabLayoutDataView() throws Exception {
        CourseFragment courseFragment = new CourseFragment();
        GoodsFragment authFragment = new GoodsFragment();
        fragments = new ArrayList<>();
        fragments.add(courseFragment);
        fragments.add(authFragment);
        //创建adapter
        adapter = new FragmentShopTabAdapter(fragments,
                getChildFragmentManager(), tabList);
        //绑定adapter
        vpShopFragment.setAdapter(adapter);
        //将TabLayout和ViewPager绑定起来
        tlShopFragment.setupWithViewPager(vpShopFragment);
        vpShopFragment.setCurrentItem(0);//默认选中第一项
        vpShopFragment.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注意解绑
        unbinder.unbind();
    }
}
