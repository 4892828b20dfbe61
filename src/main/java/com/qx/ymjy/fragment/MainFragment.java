/*
 * Builds the home screen: a pull-to-refresh page with an advert banner, two course lists, a
 * four-page tabbed pager and a learner summary, plus shortcut buttons to other screens. initData
 * wires the adapters and tab pages once, then posts an autoRefresh whose listener sends two
 * independent POST requests. The home response fills both course lists, all four tab pages and the
 * avatar and study texts. The advert response rebuilds the banner. The call-service dialog reaches
 * the dialer either directly or through the permission request and onRequestPermissionsResult,
 * which both read the number from the same dialog field.
 */
package com.qx.ymjy.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.MainActivity;
import com.qx.ymjy.R;
import com.qx.ymjy.activity.CourseCateActivity;
import com.qx.ymjy.activity.CourseDetailActivity;
import com.qx.ymjy.activity.HomeSearchActivity;
import com.qx.ymjy.activity.ShopCartActivity;
import com.qx.ymjy.activity.XQPGActivity;
import com.qx.ymjy.adapter.FragmentBaseTabAdapter;
import com.qx.ymjy.adapter.FragmentMainRVHeadAdapter;
import com.qx.ymjy.adapter.FragmentMainRVHeadGridAdapter;
import com.qx.ymjy.base.BaseH5Activity;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.bean.ADVHomeBean;
import com.qx.ymjy.bean.HomeDataBean;
import com.qx.ymjy.fragment.home.ExpertAppointmentFragment;
import com.qx.ymjy.fragment.home.LoveDegreeFragment;
import com.qx.ymjy.fragment.home.TeacherFragment;
import com.qx.ymjy.utils.BannerOnClickListener;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PhoneUtils;
import com.qx.ymjy.utils.PreferUtils;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.utils.SetImg;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.qx.ymjy.view.CircleImageView;
import com.qx.ymjy.view.WrapViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainFragment extends LazyBaseFragment {


    @BindView(R.id.banner_fragment_main)
    Banner bannerFragmentMain;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    WrapViewPager viewpager;
    @BindView(R.id.rl_head_info)
    RelativeLayout rlHeadInfo;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.riv_right_main_fragment)
    ResizableImageView rivRightMainFragment;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.rv_fragment_main_head)
    RecyclerView rvFragmentMainFree;
    @BindView(R.id.v_kctj)
    View vKctj;
    @BindView(R.id.rv_fragment_main_head_grid)
    RecyclerView rvFragmentMainGrid;
    @BindView(R.id.riv_zy_tb)
    ResizableImageView rivZyTb;
    @BindView(R.id.riv_xqpg)
    ResizableImageView rivXqpg;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_gwc_main_fragment)
    ImageView ivGwcMainFragment;
    @BindView(R.id.riv_center_main_fragment)
    ResizableImageView rivCenterMainFragment;
    @BindView(R.id.civ_main_fragment_user_photo)
    CircleImageView civMainFragmentUserPhoto;
    @BindView(R.id.tv_study_day)
    TextView tvStudyDay;
    @BindView(R.id.tv_now_study)
    TextView tvNowStudy;
    @BindView(R.id.srl_fragment_main)
    SmartRefreshLayout srlFragmentMain;
    /**
     * 标签页标题
     */
    private String[] tabList = {"互助老师", "陪读老师", "爱心学位", "专家预约"};
    private String[] imgs = {"1", "2", "3"};

    /**
     * Holds the four tab pages in tab order; the index of each page matches the title at the same
     * index in tabList.
     */
    private List<Fragment> fragments;
    private FragmentBaseTabAdapter tabAdapter;
    private TextView tvDialogPhone;
    private TextView tvDialogKfSure;
    /**
     * The dialog, its view and its two text views are kept as fields because the permission result
     * callback reads tvDialogPhone after the click handler has already dismissed the dialog.
     */
    private Dialog kfDialog;
    private View kfView;

    Unbinder unbinder;
    /**
     * These page fragments are created once and kept, so every refresh pushes new lists into the
     * same instances.
     */
    private TeacherFragment teacherFragment1;
    private TeacherFragment teacherFragment2;
    private LoveDegreeFragment loveDegreeFragment;
    private ExpertAppointmentFragment expertAppointmentFragment;

    /**
     * Both adapters live across refreshes; each refresh swaps in a new list through setNewInstance
     * instead of creating a new adapter.
     */
    private FragmentMainRVHeadAdapter freeAdapter;
    private FragmentMainRVHeadGridAdapter mainGridAdapter;
    private HomeDataBean homeDataBean;
    private ADVHomeBean advHomeBean;





    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Request code sent with the CALL_PHONE request and matched again in
     * onRequestPermissionsResult to recognise its answer.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The binding must happen before any @BindView field is used. The Unbinder is kept so
        // onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initData() {
        // Adapters, tabs and the refresh listener are set up before the images load. The refresh
        // is only posted, so the network requests start later.
        initView();

        Glide.with(mContext).load(R.mipmap.zy_tb).into(rivZyTb);
        // Integer.MIN_VALUE is Glide's original-size marker, so the bundled placeholder avatar
        // loads unscaled. A refresh later replaces it with the user's avatar.
        Glide.with(mContext).load(R.mipmap.wd_tx_w).override(Integer.MIN_VALUE).into(civMainFragmentUserPhoto);




    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings taken in onCreateView.
        unbinder.unbind();
    }

    private void initView() {
        freeAdapter = new FragmentMainRVHeadAdapter();
        mainGridAdapter = new FragmentMainRVHeadGridAdapter();

        rvFragmentMainFree.setAdapter(freeAdapter);
        // Each click reads the id of the item at the clicked position from the adapter's current
        // list. This way a list replaced by a refresh opens the right course.
        freeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                intent = new Intent(mContext, CourseDetailActivity.class);
                intent.putExtra("course_id", freeAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
        rvFragmentMainGrid.setAdapter(mainGridAdapter);
        mainGridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                intent = new Intent(mContext, CourseDetailActivity.class);
                intent.putExtra("course_id", mainGridAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
        // The tab pages have to exist before the first home response arrives, because that
        // response calls setListData on all four of them.
        setTabLayoutView();

        srlFragmentMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getHomeData();
                getHomeADVData();
            }
        });
        // autoRefresh runs the listener above, so the first load of both requests goes through
        // onRefresh. The listener must be set before this call. Posted, so that it runs once the
        // view is attached and laid out: the four tab pages (whose setListData needs their views)
        // exist before the home data answers.
        srlFragmentMain.post(() -> srlFragmentMain.autoRefresh());

    }

    private void setTabLayoutView() {
        // The order of the add calls fixes the page positions 0 to 3 that the tab titles and the
        // tab selected listener rely on.
        fragments = new ArrayList<>();
        teacherFragment1 = new TeacherFragment();
        teacherFragment2 = new TeacherFragment();
        loveDegreeFragment = new LoveDegreeFragment();
        expertAppointmentFragment = new ExpertAppointmentFragment();
        fragments.add(teacherFragment1);
        fragments.add(teacherFragment2);
        fragments.add(loveDegreeFragment);
        fragments.add(expertAppointmentFragment);
        tabAdapter = new FragmentBaseTabAdapter(fragments, getChildFragmentManager(), tabList);
        viewpager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(0);
        // The code assumes TabLayout's internal views: child 0 is the strip with one view per tab,
        // and child 1 of a tab view is its title TextView. This first lookup bolds the title of
        // tab 0, which setCurrentItem(0) has just selected.
        TextView tv = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0))
                .getChildAt(0)).getChildAt(1);
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // A limit equal to the page count (4) keeps every page alive, even pages three positions
        // away. That way setListData always reaches a created fragment, whichever tab is showing.
        viewpager.setOffscreenPageLimit(fragments.size());

        //设置tablayout上的切换响应事件
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition());
                // Uses the same view path as the first lookup, indexed by the newly selected tab's
                // position.
                TextView tv = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0))
                        .getChildAt(tab.getPosition())).getChildAt(1);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0))
                        .getChildAt(tab.getPosition())).getChildAt(1);
                // The counterpart of onTabSelected: it resets the title of the tab that lost
                // selection by passing style resource 0.
                tv.setTextAppearance(getActivity(), 0);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected boolean setFragmentTarget() {
        return false;
    }

    private void getHomeData() {
        HashMap<String, Object> map = new HashMap<>();
        RetrofitCreateHelper.getInstance(mContext).post("Common/home", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String response) {
                try {
                    // The refresh indicator is stopped first, so it stops even if parsing or a
                    // later step throws inside this try.
                    srlFragmentMain.finishRefresh();
                    homeDataBean = GsonUtil.GsonToBean(response, HomeDataBean.class);
                    // A null data block is treated as a server-side failure, and its message is
                    // shown as a toast.
                    if (homeDataBean.getData() != null) {

                        freeAdapter.setNewInstance(homeDataBean.getData().getFree());
                        mainGridAdapter.setNewInstance(homeDataBean.getData().getRecommend());
                        // The second argument tells the two TeacherFragment instances apart: 0 for
                        // the first page, 1 for the second page.
                        teacherFragment1.setListData(homeDataBean.getData().getHu_zhu().getList(), 0);
                        teacherFragment2.setListData(homeDataBean.getData().getPei_du().getList(), 1);
                        loveDegreeFragment.setListData(homeDataBean.getData().getAi_xin().getList());
                        expertAppointmentFragment.setListData(homeDataBean.getData().getZhuan_jia().getList());
                        // If there is no info block, the study-day text shows zero days and the
                        // avatar stays the placeholder.
                        if (homeDataBean.getData().getInfo() != null) {
                            if (homeDataBean.getData().getInfo().getFull_avatar() != null)
                                Glide.with(mContext).load(SetImg.setImgUrl(homeDataBean.getData().getInfo().getFull_avatar())).placeholder(R.mipmap.wd_tx_w).error(R.mipmap.wd_tx_w).override(Integer.MIN_VALUE).into(civMainFragmentUserPhoto);
                            tvStudyDay.setText("已学" + homeDataBean.getData().getInfo().getLearn_days() + "天");
                            if (homeDataBean.getData().getInfo().getLast_learn() != null) {
                                tvNowStudy.setText("正在学《" + homeDataBean.getData().getInfo().getLast_learn().getTitle() + "》");
                            } else {
                                // With no last lesson, the "now studying" line is hidden instead
                                // of showing an empty title.
                                tvNowStudy.setVisibility(View.GONE);
                            }
                        } else {
                            tvStudyDay.setText("已学0天");
                        }
                    } else {
                        ToastUtils.show(homeDataBean.getMsg());
                    }

                } catch (Exception e) {
                    // Any exception, such as a null section in the data, is only printed. Views
                    // already updated before it keep their new values.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int errorCode, String error) {
                // Both request failures stop the refresh indicator and toast the error. The string
                // concatenation turns a null error into the text "null".
                srlFragmentMain.finishRefresh();
                ToastUtils.show("" + error);
            }
        });
    }

    private void getHomeADVData() {
        HashMap<String, Object> map = new HashMap<>();
        RetrofitCreateHelper.getInstance(mContext).post("adv/home", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String response) {
                // On success only the home request stops the refresh indicator. This callback
                // leaves it alone.
                advHomeBean = GsonUtil.GsonToBean(response, ADVHomeBean.class);

                // A new banner adapter is built on every refresh. addBannerLifecycleObserver ties
                // the banner to the host activity's lifecycle.
                bannerFragmentMain.setAdapter(new BannerImageAdapter<ADVHomeBean.DataBean>(advHomeBean.getData()) {
                    @Override
                    public void onBindView(BannerImageHolder holder, ADVHomeBean.DataBean data, int position, int size) {
                        // Each image loads at original size and is drawn with corners rounded by a
                        // 30-pixel radius.
                        Glide.with(holder.itemView)
                                .load(data.getImage())
                                .override(Integer.MIN_VALUE)
                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                                .into(holder.imageView);
                    }
                }).addBannerLifecycleObserver(getActivity()).setIndicator(new CircleIndicator(mContext));
                // The click listener gets the same list the adapter shows, so a banner position
                // maps to the same advert entry.
                bannerFragmentMain.setOnBannerListener(new BannerOnClickListener(mContext, advHomeBean.getData()));


            }

            @Override
            public void onError(int errorCode, String error) {
                srlFragmentMain.finishRefresh();
                ToastUtils.show("" + error);
            }
        });
    }

    private void showKfDialog() {
        // A new dialog and view are built on each call. The fields therefore always point at the
        // dialog most recently shown.
        kfDialog = new Dialog(mContext, R.style.BottomDialog);
        kfView = LayoutInflater.from(mContext).inflate(R.layout.dialog_kf, null);
        kfDialog.setContentView(kfView);
        tvDialogPhone = (TextView) kfView.findViewById(R.id.tv_dialog_phone);
        tvDialogKfSure = (TextView) kfView.findViewById(R.id.tv_dialog_sure);
        // The layout params are read after setContentView has attached the view. The width is then
        // set to the full display width in pixels.
        ViewGroup.LayoutParams layoutParams = kfView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        kfView.setLayoutParams(layoutParams);
        kfDialog.getWindow().setGravity(Gravity.CENTER);
        kfDialog.show();
        // The number shown, and dialled later, is the one stored in preferences under "home_chat".
        tvDialogPhone.setText(PreferUtils.getString(mContext, "home_chat"));
        tvDialogKfSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the permission is already granted, the call goes out at once. Otherwise
                // checkReadPermission starts a request, and onRequestPermissionsResult makes the
                // call if it is granted.
                if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
                    PhoneUtils.callPhone(mContext, tvDialogPhone.getText().toString());
                }
                // The dialog is dismissed in both cases. The pending call depends only on
                // tvDialogPhone still holding the number.
                kfDialog.dismiss();
            }
        });

    }

    /**
     * Returns true only when the permission is already granted. Otherwise it requests the
     * permission through this fragment and returns false.
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        boolean flag = true;
        int checkSelfPermission = ContextCompat.checkSelfPermission(mContext, permission);
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, requestCode);
            flag = false;
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are ignored.
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // an empty result means the request was cancelled
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show("请允许拨号权限后再试");
            } else {
                // Reads the number from the dismissed dialog's text view, which still holds the
                // text set in showKfDialog.
                PhoneUtils.callPhone(mContext, tvDialogPhone.getText().toString());
            }
        }
    }

    @OnClick({R.id.iv_search, R.id.iv_gwc_main_fragment, R.id.riv_center_main_fragment, R.id.riv_right_main_fragment, R.id.riv_xqpg, R.id.ll_recommend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search://搜索
                startActivity(new Intent(mContext, HomeSearchActivity.class));

                break;
            case R.id.iv_gwc_main_fragment://购物车
                startActivity(new Intent(mContext, ShopCartActivity.class));
                break;
            case R.id.riv_center_main_fragment://在线客服
                // Opens the in-app web page with the online service address stored in preferences
                // under "online_service".
                intent = new Intent(mContext, BaseH5Activity.class);
                intent.putExtra("title", "在线客服");
                intent.putExtra("url", PreferUtils.getString(mContext, "online_service"));
                startActivity(intent);
                break;
            case R.id.riv_right_main_fragment:
                ((MainActivity) getActivity()).setSelectTab(3);
                break;
            case R.id.riv_xqpg://需求评估
                intent = new Intent(mContext, XQPGActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_recommend://推荐
                intent = new Intent(mContext, CourseCateActivity.class);
                intent.putExtra("cateName", "推荐");
                startActivity(intent);
                break;
        }
    }
}
