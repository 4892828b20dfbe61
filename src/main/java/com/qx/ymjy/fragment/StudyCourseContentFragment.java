/*
 * Shows a vertical list inside a pull-to-refresh layout. After ButterKnife binds the views in
 * onCreateView, initData first attaches a LinearLayoutManager and a FragmentStudyCourseAdapter. It
 * then hands the adapter a fixed list, so the list always shows the same entries.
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
import com.qx.ymjy.adapter.FragmentStudyCourseAdapter;
import com.qx.ymjy.base.LazyBaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程内菜单栏下的内容
 */
public class StudyCourseContentFragment extends LazyBaseFragment {


    @BindView(R.id.rv_fragment_study_course_content)
    RecyclerView rvFragmentStudyCourseContent;
    @BindView(R.id.srl_fragment_study_course_content)
    SmartRefreshLayout srlFragmentStudyCourseContent;
    Unbinder unbinder;
    private FragmentStudyCourseAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_course_content;
    }

    @Override
    protected boolean setFragmentTarget() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }


    @Override
    protected void initData() {
        // initView must run first, because setData uses the adapter it creates; in the reverse
        // order adapter would still be null.
        initView();
        setData();
    }


    private void initView() {
        rvFragmentStudyCourseContent.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FragmentStudyCourseAdapter();
        rvFragmentStudyCourseContent.setAdapter(adapter);
    }

    private void setData() {
        // Builds four entries from the loop index: "0", "1", "2" and "3". setNewInstance then
        // replaces whatever the adapter held before.
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            stringList.add(i + "");
        }

        adapter.setNewInstance(stringList);
    }
}
