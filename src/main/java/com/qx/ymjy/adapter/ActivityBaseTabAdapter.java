package com.qx.ymjy.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The tab pager of FragmentBaseTabAdapter for an activity whose titles come as a list (category
 * names from the server), filled before the adapter is made.
 */
public class ActivityBaseTabAdapter extends FragmentBaseTabAdapter {

    public ActivityBaseTabAdapter(List<Fragment> fragments, FragmentManager fm, List<String> titles) {
        // The titles are copied into an array here, so names added to the list afterwards never
        // become tab labels.
        super(fragments, fm, titles.toArray(new String[0]));
    }
}
