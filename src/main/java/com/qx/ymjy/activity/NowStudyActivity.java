/*
 * Shows a two-tab screen. Each tab hosts a NowStudyFragment: the first is built with status 3 and
 * the second with status 5, and both get the course and chapter ids from the launching intent.
 * onCreate sets up the base activity's status bar and title, binds the annotated views, reads the
 * extras and then builds the pages. The pager and tab strip are linked, so tabs and pages move
 * together. Tapping the finish layout closes the activity.
 */
package com.qx.ymjy.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.FragmentBaseTabAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.fragment.NowStudyFragment;
import com.qx.ymjy.utils.ResizableImageView;

import java.util.ArrayList;
import java.util.List;

public class NowStudyActivity extends BaseActivity
{


    @BindView(R.id.tl_now_study)
    TabLayout tlNowStudy;
    @BindView(R.id.vp_now_study)
    ViewPager vpNowStudy;
    @BindView(R.id.riv_finish)
    ResizableImageView rivFinish;
    @BindView(R.id.ll_finish)
    LinearLayout llFinish;
    /**
     * The array length sets how many pages are built, and the index decides the status: index 0
     * gets 3 and every other index gets 5.
     */
    private String[] tabList = {"进行中","已完成"};
    /**
     * Each loop pass overwrites this field, so after setup it holds only the last fragment built.
     */
    private NowStudyFragment fragment;
    private FragmentBaseTabAdapter adapter;
    private List<Fragment> fragments;
    private int course_id;
    private int chapter_id;

    @Override
    protected int initLayout()
    {
        return R.layout.activity_now_study;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Called before super.onCreate, so the flag is already set when the base class's onCreate
        // runs.
        setShowStatusBar(false);
        super.onCreate(savedInstanceState);
        // The bound fields stay null until this call, which is why initView runs after it.
        ButterKnife.bind(this);
        setTitleGone(true);
        setMiddleTitleColor(Color.BLACK);

        // A missing extra becomes -1, and that value is passed on to both fragments unchanged.
        course_id = getIntent().getIntExtra("course_id", -1);
        chapter_id = getIntent().getIntExtra("chapter_id", -1);
        initView();
    }

    private void initView()
    {
        // A failure while building the tabs is only printed, so the activity stays open with
        // whatever part of the pager was set up.
        try
        {
            setTabLayoutDataView();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void setTabLayoutDataView() throws Exception
    {
        fragments = new ArrayList<>();
        for (int i = 0; i < tabList.length; i++)
        {
            fragment = new NowStudyFragment();
            Bundle bundle = new Bundle();
            // Tab 0 gets status 3. With the two-entry array, tab 1 falls to the else branch and
            // gets 5.
            if (i == 0)
            {
                bundle.putInt("status",3);
            }
            else
            {
                bundle.putInt("status",5);
            }
            bundle.putInt("course_id",course_id);
            bundle.putInt("chapter_id",chapter_id);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        adapter = new FragmentBaseTabAdapter(fragments, getSupportFragmentManager(), tabList);
        vpNowStudy.setAdapter(adapter);
        // Links the strip to the pager, so selecting a tab and swiping pages stay in step.
        tlNowStudy.setupWithViewPager(vpNowStudy);
        vpNowStudy.setCurrentItem(0);
        // The limit equals the page count (2 here), so neither fragment is destroyed when it
        // scrolls out of view.
        vpNowStudy.setOffscreenPageLimit(fragments.size());
    }

    @OnClick(R.id.ll_finish)
    public void onViewClicked(View view)
    {
        // Only ll_finish is handled, and any other id falls through with no effect.
        switch (view.getId())
        {
            case R.id.ll_finish:
                finish();
                break;
        }
    }
}
