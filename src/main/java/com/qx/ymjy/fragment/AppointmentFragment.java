/*
 * Builds a four-tab appointment screen with a city chooser. initData creates a Handler and
 * requests the area list. Once the response is parsed, a runnable posted to that Handler creates
 * one content page per tab, passing each page its tab index and the parsed area data, then
 * attaches the pages to the ViewPager and TabLayout. The tabs therefore appear only after the area
 * request succeeds. Tapping the city row opens a city picker, and the chosen city updates the
 * label and is broadcast on EventBus.
 */
package com.qx.ymjy.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.FragmentBaseTabAdapter;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.bean.AreaListBean;
import com.qx.ymjy.bean.Event;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AppointmentFragment extends LazyBaseFragment {

    @BindView(R.id.tl_appointment_fragment)
    TabLayout tlAppointmentFragment;
    @BindView(R.id.vp_appointment_fragment)
    ViewPager vpAppointmentFragment;
    Unbinder unbinder;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.tv_city)
    TextView tvCity;

    /**
     * Tab titles; the array length sets how many content pages are built and which index each page
     * gets.
     */
    private String[] tabList = new String[]{"互助老师", "陪读老师", "爱心学位", "专家预约"};
    private FragmentBaseTabAdapter adapter;

    private List<Fragment> fragments;
    /**
     * Holds only the page created last in the loop; the fragments list holds all of them.
     */
    private AppointmentContentFragment fragment;
    /**
     * Filled in getAreaList's success callback and read when the tab pages are built, so it must
     * be set before runnable runs.
     */
    private AreaListBean areaListBean;
    /**
     * Created in initData; a Handler built with no Looper argument posts to the Looper of the
     * thread that created it.
     */
    private Handler mHandler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_appointment;
    }

    @Override
    protected boolean setFragmentTarget() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // Any exception here is printed and swallowed, which leaves the tabs empty.
        try {
            mHandler = new Handler();
            getAreaList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Errors are caught inside the runnable, so an exception while building pages does
                // not propagate out of the Handler's message loop.
                setTabLayoutDataView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 加载fragment 和 fragment中ViewPager适配器数据
     */
    private void setTabLayoutDataView() throws Exception {
        fragments = new ArrayList<>();
        for (int i = 0; i < tabList.length; i++) {
            fragment = new AppointmentContentFragment();
            Bundle bundle = new Bundle();
            // Example: the third tab gets type 2, and every page receives the same areaListBean.
            bundle.putInt("type", i);
            bundle.putSerializable("areaList", areaListBean);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // Uses the child FragmentManager, so the pages are owned by this fragment.
        adapter = new FragmentBaseTabAdapter(fragments, getChildFragmentManager(), tabList);
        vpAppointmentFragment.setAdapter(adapter);
        tlAppointmentFragment.setupWithViewPager(vpAppointmentFragment);
        vpAppointmentFragment.setCurrentItem(0);
        // With four pages the limit is 4, so the pager keeps every page instead of destroying
        // pages that move off screen.
        vpAppointmentFragment.setOffscreenPageLimit(fragments.size());
    }

    /**
     * 获取城市列表
     */
    private void getAreaList(){
        HashMap<String , Object> map = new HashMap<>();
        RetrofitCreateHelper.getInstance(mContext).post("Common/areaList" , map , new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                // Parsing happens in the callback, while building the pages is posted to mHandler
                // instead of being done inline.
                areaListBean = GsonUtil.GsonToBean(result, AreaListBean.class);
                mHandler.post(runnable);
            }

            @Override
            public void onError(int code, String msg) {
                // On failure only a toast is shown, and no tabs are built.
                ToastUtils.show(msg);
            }
        });
    }

    private void initCityView() {
        //用户自定义定位的城市
        LocatedCity locatedCity = new LocatedCity("武汉", "湖北", "1");
        //自定义热门城市
        List<HotCity> hotCities = new ArrayList<>();
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));

        // The picker is tied to this fragment. The located city and the hot cities are fixed
        // values and are not read from any location service.
        CityPicker.from(this) //activity或者fragment
                .enableAnimation(true)	//启用动画效果
                .setLocatedCity(locatedCity)  //APP自身已定位的城市
                .setHotCities(hotCities)	//指定热门城市
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // The chosen name updates the label, then is posted on EventBus as an
                        // Event with a suffix appended, for any subscribers.
                        tvCity.setText(data.getName());
                        EventBus.getDefault().post(new Event(data.getName()+"市"));
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onLocate() {
                    }
                })
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the ButterKnife bindings, including the click listener on the city row.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_city})
    public void onViewClicked(View view) {
        // Only ll_city is handled; its clicks arrive through the listener that the view binding
        // installs.
        switch (view.getId()) {
            case R.id.ll_city:
                initCityView();
                break;
            default:
                break;
        }
    }
}
