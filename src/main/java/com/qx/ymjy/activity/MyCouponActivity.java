/*
 * Shows coupons in a two-tab pager. Each tab is a MyCouponListFragment whose "status" argument is
 * 1 for the first tab and 2 for the second. Taps on riv_finish close the screen. Taps on the
 * coupon-center text open CouponCenterActivity marked with whereIn "MyCoupon" and then close this
 * activity, so it is gone from the back stack.
 */
package com.qx.ymjy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.FragmentBaseTabAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.fragment.MyCouponListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @program: YMJY
 * @description: 优惠券
 */
public class MyCouponActivity extends BaseActivity {
    @BindView(R.id.tl_base_my_order)
    TabLayout tlBaseMyOrder;
    @BindView(R.id.vp_base_my_order)
    ViewPager vpBaseMyOrder;
    @BindView(R.id.tv_go_to_coupon_center)
    TextView tvGoToCouponCenter;

    private String[] tabList = {"可用", "过期"};
    private List<Fragment> fragments;
    private FragmentBaseTabAdapter adapter;

    private MyCouponListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(false);

        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        setTitleGone(true);
        setMiddleTitle("优惠券");

        initView();
        initData();
    }

    private void initView() {
        try {
            // Failures while building the tabs are printed and swallowed, which leaves an empty
            // pager.
            setTabLayoutDataView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {

    }

    private void setTabLayoutDataView() throws Exception {
        fragments = new ArrayList<>();
        for (int i = 0; i < tabList.length; i++) {
            fragment = new MyCouponListFragment();
            Bundle bundle = new Bundle();
            // Status is one-based: tab 0, "可用", gets 1, and tab 1, "过期", gets 2.
            bundle.putInt("status", i + 1);

            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        adapter = new FragmentBaseTabAdapter(fragments, getSupportFragmentManager(), tabList);
        vpBaseMyOrder.setAdapter(adapter);
        tlBaseMyOrder.setupWithViewPager(vpBaseMyOrder);
        vpBaseMyOrder.setCurrentItem(0);
        // With two pages and a limit of two, both coupon lists stay alive while switching tabs.
        vpBaseMyOrder.setOffscreenPageLimit(fragments.size());
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_coupon;
    }

    /**
     * riv_finish has no bound field here and is wired only as a click target.
     */
    @OnClick({R.id.tv_go_to_coupon_center,R.id.riv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.riv_finish: {
                finish();
            }
            break;
            case R.id.tv_go_to_coupon_center: {
                //跳转到领券中心
                intent = new Intent(mContext, CouponCenterActivity.class);
                // whereIn tells CouponCenterActivity which screen opened it.
                intent.putExtra("whereIn", "MyCoupon");
                startActivity(intent);
                finish();
            }
            break;
        }
    }

}
