/*
 * Shows a vertical list of live entries through FragmentLiveAdapter. onCreateView binds the views,
 * and initData creates the list and then fills it with four entries, the strings "0" to "3".
 */
package com.qx.ymjy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qx.ymjy.R;
import com.qx.ymjy.adapter.FragmentLiveAdapter;
import com.qx.ymjy.base.LazyBaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播
 */

public class LiveContentFragment extends LazyBaseFragment {
    Unbinder unbinder;

    @BindView(R.id.rv_fragment_live_content)
    RecyclerView rvFragmentLiveContent;
    @BindView(R.id.srl_fragment_live_content)
    SmartRefreshLayout srlFragmentStudyCourseContent;

    private FragmentLiveAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // initView has to run first, because setData hands its list to the adapter created there.
        initView();
        setData();
    }

    private void initView() {
        rvFragmentLiveContent.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FragmentLiveAdapter();
        rvFragmentLiveContent.setAdapter(adapter);
    }

    private void setData() {
        List<String> list = new ArrayList<>();
        // Builds the strings "0", "1", "2" and "3" from the loop index.
        for(int i = 0;i<4;i++){
            list.add(i+"");
        }
        // setNewInstance makes this list the adapter's data, replacing anything set before.
        adapter.setNewInstance(list);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_content;
    }

    @Override
    protected boolean setFragmentTarget() {
        return false;
    }

}
