package com.qx.ymjy.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Plain pager adapter over a list of fragments, without page titles; page i shows
 * fragments.get(i).
 */
public class BaseVPAdapter extends FragmentPagerAdapter {
    /**
     * The list is held, not copied; page count and pages follow whatever the list holds when the
     * pager asks.
     */
    private List<Fragment> fragments;

    public BaseVPAdapter(List<Fragment> fragments, FragmentManager fm) {
        // The one-argument constructor keeps the pager calling setUserVisibleHint on its pages,
        // which LazyBaseFragment uses to load lazily.
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
