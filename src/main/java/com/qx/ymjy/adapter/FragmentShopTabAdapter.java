package com.qx.ymjy.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Pager adapter of the shop tab (courses and aids): the tab pager of FragmentBaseTabAdapter.
 */
public class FragmentShopTabAdapter extends FragmentBaseTabAdapter {

    /**
     * Adds nothing to the base class; titles are used as given, one per fragment.
     */
    public FragmentShopTabAdapter(List<Fragment> fragments, FragmentManager fm, String[] titles) {
        super(fragments, fm, titles);
    }
}
