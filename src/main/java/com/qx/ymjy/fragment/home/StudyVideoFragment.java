/*
 * Fetches video categories from the server and builds one tab page per category, with a leading 全部
 * tab of id 0, in a TabLayout tied to a ViewPager. initData creates a Handler and starts the
 * request, and the success callback stores the list and posts runnable, which builds the
 * StudyVideoListFragment pages, each carrying its category_id. A popup under llChoose lets the
 * user pick a study-state filter, which updates tvChooseShow and is posted as a String on the
 * default EventBus.
 */
package com.qx.ymjy.fragment.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.FragmentBaseTabAdapter;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.bean.CateBean;
import com.qx.ymjy.fragment.StudyVideoListFragment;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class StudyVideoFragment extends LazyBaseFragment {

    /**
     * Reassigned on each loop pass, so it ends up holding the last page built.
     */
    private StudyVideoListFragment fragment;
    // 后台请求的类别列表
    private List<CateBean.DataBean> cateBeanList;

    private FragmentBaseTabAdapter adapter;

    @BindView(R.id.tl_study_video_fragment)
    TabLayout tlStudyVideoFragment;
    @BindView(R.id.vp_study_video_fragment)
    ViewPager vpStudyVideoFragment;
    Unbinder unbinder;
    // 后台请求的类别名称
    private List<String> cateList;
    private List<Fragment> fragments;

    /**
     * 视频播放的选项界面
     */
    @BindView(R.id.tv_choose_show)
    TextView tvChooseShow;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;

    /**
     * Created in initData before the request is sent, so onSuccess can post to it; it runs work on
     * the thread that ran initData.
     */
    private Handler mHandler;
    private CustomPopWindow popWindow;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        try {
            mHandler = new Handler();
            // 获取分类数据
            getCateData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    // 获取分类的数据
    private void getCateData() {
        Map<String, Object> map = new HashMap<>();
        // Asks for at most 10 categories of type 3; with the added 全部 entry, that makes up to 11
        // tabs.
        map.put("type", 3);
        map.put("limit", 10);//最大数量
        RetrofitCreateHelper.getInstance(mContext).post("Category/getList", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String response) {
                CateBean cateBean = GsonUtil.GsonToBean(response, CateBean.class);
                cateBeanList = new ArrayList<>();
                // Prepends an entry with id 0. For example, server categories A and B become tabs
                // 全部, A and B, with category_id 0, A's id and B's id.
                CateBean.DataBean cateAllBean = new CateBean.DataBean();
                cateAllBean.setName("全部");
                cateAllBean.setId(0);
                cateBeanList.add(cateAllBean);
                cateBeanList.addAll(cateBean.getData());
                // Tab building is posted to mHandler rather than done inside the callback, so the
                // views are changed on the handler's thread.
                mHandler.post(runnable);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }
        });


    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 这里可以更新UI
            try {
                setTabLayoutDataView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // 加载TabLayout的页面数据
    private void setTabLayoutDataView() {
        fragments = new ArrayList<>();
        // Titles and pages share one index, so tab i is named after cateBeanList entry i and its
        // page receives that entry's id.
        int cateSize = cateBeanList.size();
        String[] titles = new String[cateSize];
        for (int i = 0; i < cateSize; i++) {
            fragment = new StudyVideoListFragment();
            Bundle bundle = new Bundle();

            bundle.putInt("category_id", cateBeanList.get(i).getId());
            titles[i] = cateBeanList.get(i).getName();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // The child fragment manager is used, so the tab fragments
        // belong to this fragment.
        adapter = new FragmentBaseTabAdapter(fragments, getChildFragmentManager(), titles);
        vpStudyVideoFragment.setAdapter(adapter);
        tlStudyVideoFragment.setupWithViewPager(vpStudyVideoFragment);
        vpStudyVideoFragment.setCurrentItem(0);
        // A limit equal to the page count keeps every category page alive while swiping.
        vpStudyVideoFragment.setOffscreenPageLimit(fragments.size());

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();

    }


    // 弹出window里面的控件事件处理逻辑
    private void handleLogic(View view) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the choice is handled.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }

                // These defaults survive only for an unmatched id; each of the four registered
                // views sets both the label and the event string.
                String content = "";
                String flag = "study_video_all";
                switch (v.getId()) {
                    case R.id.tv_pop_study_over:
                        content = "已学习";
                        flag = "study_video_over";
                        break;
                    case R.id.tv_pop_not_study:
                        content = "未学习";
                        flag = "study_video_not";
                        break;
                    case R.id.tv_pop_study_now:
                        content = "学习中";
                        flag = "study_video_now";
                        break;
                    case R.id.tv_pop_all:
                        content = "默认";
                        flag = "study_video_all";
                        break;
                }
                tvChooseShow.setText(content);
                // The flag is posted as a plain String, so it reaches every subscriber on the
                // default bus that accepts String events.
                EventBus.getDefault().post(flag);
            }
        };
        view.findViewById(R.id.tv_pop_not_study).setOnClickListener(listener);
        view.findViewById(R.id.tv_pop_study_now).setOnClickListener(listener);
        view.findViewById(R.id.tv_pop_study_over).setOnClickListener(listener);
        view.findViewById(R.id.tv_pop_all).setOnClickListener(listener);
    }


    @OnClick(R.id.ll_choose)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose:
                // Each click inflates a new popup view and replaces popWindow, so the option
                // listener dismisses the latest one. The offsets (-100, 10) place it 100 px left
                // and 10 px below llChoose.
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.pop_window, null);
                handleLogic(inflate);
                //2.创建CustomPopWindow
                popWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                        .setView(inflate)
                        .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                        .setBgDarkAlpha(0.7f) // 控制亮度
                        .setFocusable(true)
                        .setOutsideTouchable(true)
                        .create()
                        .showAsDropDown(llChoose, -100, 10);
                break;
        }
    }

    @Override
    protected boolean setFragmentTarget() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_video;
    }
}
