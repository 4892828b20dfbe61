/*
 * Shows the study screen: a TabLayout over a ViewPager with a StudyVideoFragment page and a
 * StudyLiveFragment page, plus an image that opens DateCourseActivity when tapped. ButterKnife
 * binds the three views and the click handler in onCreateView. initData then builds the pages, and
 * onDestroy releases the bindings.
 */
package com.qx.ymjy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.qx.ymjy.R;
import com.qx.ymjy.activity.DateCourseActivity;
import com.qx.ymjy.adapter.FragmentBaseTabAdapter;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.fragment.home.StudyVideoFragment;
import com.qx.ymjy.utils.ResizableImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习页面
 */
public class StudyFragment extends LazyBaseFragment {


    @BindView(R.id.tl_study_fragment)
    TabLayout tlStudyFragment;
    @BindView(R.id.vp_study_fragment)
    ViewPager vpStudyFragment;
    @BindView(R.id.riv_date_course)
    ResizableImageView rivDateCourse;
    Unbinder unbinder;


    /**
     * Titles for the pager, in the same order as the fragments list built in setTabLayoutDataView.
     */
    private String[] tabList = {"课程", "直播"};
    private FragmentBaseTabAdapter adapter;
    private List<Fragment> fragments;

    public StudyFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study;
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
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }


    /**
     * The adapter is set on the pager before setupWithViewPager, because TabLayout creates its
     * tabs from the pager's current adapter. With two pages, the offscreen limit of 2 keeps both
     * the video page and the live page alive across tab switches.
     */
    private void setTabLayoutDataView() throws Exception {
        StudyVideoFragment studyVideoFragment = new StudyVideoFragment();
        StudyLiveFragment studyLiveFragment = new StudyLiveFragment();
        fragments = new ArrayList<>();
        fragments.add(studyVideoFragment);
        fragments.add(studyLiveFragment);
        //创建adapter
        adapter = new FragmentBaseTabAdapter(fragments,
                getChildFragmentManager(), tabList);
        //绑定adapter
        vpStudyFragment.setAdapter(adapter);
        //将TabLayout和ViewPager绑定起来
        tlStudyFragment.setupWithViewPager(vpStudyFragment);
        vpStudyFragment.setCurrentItem(0);//默认选中第一项
        vpStudyFragment.setOffscreenPageLimit(fragments.size());
    }


    @Override
    protected void initData() {
        // A failure while building the tabs is only printed, so the screen stays up without pages.
        try {
            setTabLayoutDataView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注意解绑
        unbinder.unbind();
    }


    @OnClick(R.id.riv_date_course)
    public void onViewClicked() {
        intent = new Intent(mContext, DateCourseActivity.class);
        startActivity(intent);

    }
}
