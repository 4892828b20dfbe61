/*
 * Builds a pager with six CollectRVFragment tabs. Each fragment gets its type through the "id"
 * argument, taken from typeIds at the same index as its title in tabList. The type numbers do not
 * follow the tab order: "直播课", the third tab, gets 7. Both arrays must keep the same length and
 * order.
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
import com.qx.ymjy.fragment.CollectRVFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏: one CollectRVFragment tab for each favourites type it knows.
 */
public class CollectActivity extends BaseActivity {
    @BindView(R.id.tl_base_my_order)
    TabLayout tlBaseMyOrder;
    @BindView(R.id.vp_base_my_order)
    ViewPager vpBaseMyOrder;

    /**
     * tabList[i] is the title of the tab whose fragment gets the Collect type typeIds[i].
     */
    private String[] tabList = {"商品", "课程", "直播课", "专家", "互助老师", "陪读老师"};
    /**
     * The order matches tabList one to one. Changing either array without the other gives a tab
     * the wrong favourites type.
     */
    private int[] typeIds = {1, 2, 7, 3, 4, 5};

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
        setMiddleTitle("我的收藏");
        setMiddleTitleColor(Color.BLACK);
        List<Fragment> fragments = new ArrayList<>();
        // Fragments are made in typeIds order, which FragmentBaseTabAdapter pairs with tabList by
        // position.
        for (int typeId : typeIds) {
            CollectRVFragment fragment = new CollectRVFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("id", typeId);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        vpBaseMyOrder.setAdapter(new FragmentBaseTabAdapter(fragments, getSupportFragmentManager(), tabList));
        tlBaseMyOrder.setupWithViewPager(vpBaseMyOrder);
        // Scrollable mode fits all six titles without squeezing them to the screen width.
        tlBaseMyOrder.setTabMode(TabLayout.MODE_SCROLLABLE);
        // With the limit at six, every tab's page stays alive once created.
        vpBaseMyOrder.setOffscreenPageLimit(fragments.size());
    }
}
