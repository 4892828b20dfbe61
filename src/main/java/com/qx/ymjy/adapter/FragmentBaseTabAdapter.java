package com.qx.ymjy.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of tab fragments; page i shows fragments.get(i) under the title
 * titles[i], which a TabLayout bound with setupWithViewPager uses as its tab label.
 */
public class FragmentBaseTabAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    public FragmentBaseTabAdapter(List<Fragment> fragments, FragmentManager fm, String[] titles) {
        // The one-argument constructor makes the pager call setUserVisibleHint on each page, which
        // LazyBaseFragment needs for its lazy loading.
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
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

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as fragments, or this throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
