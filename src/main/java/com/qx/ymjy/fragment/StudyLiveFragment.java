/*
 * Builds the live-stream category tabs from a server response. initData creates a Handler and
 * sends a Category/getList request. On success, the category list gets an extra leading entry, and
 * the Runnable is posted through the Handler so that setTabLayoutDataView creates one
 * StudyLiveListFragment page per category. cateBeanList is the state these steps share: the
 * callback writes it and the tab building reads it.
 */
package com.qx.ymjy.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.FragmentBaseTabAdapter;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.bean.CateBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播分类页面
 */
public class StudyLiveFragment extends LazyBaseFragment {

    @BindView(R.id.tl_study_live_fragment)
    TabLayout tlStudyLiveFragment;
    @BindView(R.id.vp_study_live_fragment)
    ViewPager vpStudyLiveFragment;
    Unbinder unbinder;
    private FragmentBaseTabAdapter adapter;
    private List<Fragment> fragments;
    /**
     * Created in initData on the thread that runs it, so the posted runnable executes on that
     * thread's looper.
     */
    private Handler mHandler;
    private List<String> cateList;
    /**
     * Reassigned on every pass of the tab loop; after the tabs are built it refers to the last
     * page.
     */
    private StudyLiveListFragment fragment;
    private List<CateBean.DataBean> cateBeanList;
    /**
     * Wraps setTabLayoutDataView so it can be posted to mHandler. Exceptions are printed and the
     * tabs stay unbuilt.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                setTabLayoutDataView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_live;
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

    @Override
    protected void initData() {
        try {
            mHandler = new Handler();
            getCateData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getCateData() {
        Map<String, Object> stringObjectMap = new HashMap<>();
        // The request parameters are sent as they are: type 8 and limit 10.
        stringObjectMap.put("type", 8);
        stringObjectMap.put("limit", 10);
        RetrofitCreateHelper.getInstance(mContext).post("Category/getList", stringObjectMap, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                CateBean cateBean = GsonUtil.GsonToBean(result, CateBean.class);
                cateBeanList = new ArrayList<>();
                // Puts an entry named 全部 with id 0 ahead of the server's categories. For example,
                // if the server returns three categories, the pager gets four tabs, and tab 0
                // carries id 0.
                CateBean.DataBean allCate = new CateBean.DataBean();
                allCate.setName("全部");
                allCate.setId(0);
                cateBeanList.add(allCate);
                cateBeanList.addAll(cateBean.getData());
                mHandler.post(runnable);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private void setTabLayoutDataView() {
        fragments = new ArrayList<>();
        String[] tabList = new String[cateBeanList.size()];
        for (int i = 0; i < cateBeanList.size(); i++) {
            fragment = new StudyLiveListFragment();
            Bundle bundle = new Bundle();
            // Each page receives its category id under the key "id", and tabList[i] takes the same
            // entry's name, so titles and pages stay aligned by index.
            bundle.putInt("id", cateBeanList.get(i).getId());
            tabList[i] = cateBeanList.get(i).getName();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        //创建adapter
        adapter = new FragmentBaseTabAdapter(fragments,
                getChildFragmentManager(), tabList);
        //绑定adapter
        vpStudyLiveFragment.setAdapter(adapter);
        //将TabLayout和ViewPager绑定起来
        tlStudyLiveFragment.setupWithViewPager(vpStudyLiveFragment);
        vpStudyLiveFragment.setCurrentItem(0);//默认选中“全部”
        vpStudyLiveFragment.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注意解绑
        unbinder.unbind();
    }
}
