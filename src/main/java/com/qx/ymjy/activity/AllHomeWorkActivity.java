/*
 * Builds a two-tab pager of AllHomeworkFragment instances. The loop index becomes each fragment's
 * "status" argument, so tab 0, "我的作业", gets status 0 and tab 1 gets status 1. The pager's
 * offscreen limit equals the number of tabs.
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
import com.qx.ymjy.fragment.AllHomeworkFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部作业: my own homework (status 0) and the homework handed in to me as teacher (status 1),
 * each an AllHomeworkFragment tab.
 */
public class AllHomeWorkActivity extends BaseActivity {
    @BindView(R.id.tl_base_my_order)
    TabLayout tlBaseMyOrder;
    @BindView(R.id.vp_base_my_order)
    ViewPager vpBaseMyOrder;

    /**
     * The index of each title is the status its fragment gets.
     */
    private String[] tabList = {"我的作业", "学生作业"};

    @Override
    protected int initLayout() {
        return R.layout.activity_base_my_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("全部作业");
        setMiddleTitleColor(Color.BLACK);
        List<Fragment> fragments = new ArrayList<>();
        // Adding a title to tabList adds a tab whose fragment receives the next status value.
        for (int i = 0; i < tabList.length; i++) {
            AllHomeworkFragment fragment = new AllHomeworkFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("status", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        vpBaseMyOrder.setAdapter(new FragmentBaseTabAdapter(fragments, getSupportFragmentManager(), tabList));
        tlBaseMyOrder.setupWithViewPager(vpBaseMyOrder);
        // A limit equal to the fragment count keeps every tab's page alive, so switching tabs does
        // not rebuild either list.
        vpBaseMyOrder.setOffscreenPageLimit(fragments.size());
    }
}
