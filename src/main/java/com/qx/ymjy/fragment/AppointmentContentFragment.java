/*
 * Shows one of four paged lists, picked by the integer "type" argument 0 to 3, and each type has
 * its own adapter, header banner, filter dialog, page counter and endpoint. onCreate resolves the
 * city id and district list from the serialized area tree. initData then builds the header and
 * adapter for the type, requests the first page and loads the filter option lists. Refresh,
 * load-more, a confirmed filter dialog and a city-change event all reset or advance the page of
 * the current type and call one fetch method, which replaces the list on page 1 and appends
 * otherwise. Each filter keeps a header text, a preselect index and a server id, where 0 means
 * unfiltered.
 */
package com.qx.ymjy.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.activity.DoctorYYActivity;
import com.qx.ymjy.activity.ExpertsActivity;
import com.qx.ymjy.activity.HZTeacherActivity;
import com.qx.ymjy.activity.IntroduceInfoActivity;
import com.qx.ymjy.activity.SchoolActivity;
import com.qx.ymjy.activity.TeacherActivity;
import com.qx.ymjy.adapter.FragmentAppointmentHZAdapter;
import com.qx.ymjy.adapter.FragmentAppointmentPDAdapter;
import com.qx.ymjy.adapter.FragmentAppointmentXWAdapter;
import com.qx.ymjy.adapter.FragmentAppointmentZJAdapter;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.bean.AllGradeBean;
import com.qx.ymjy.bean.AppointmentConfigBean;
import com.qx.ymjy.bean.AreaListBean;
import com.qx.ymjy.bean.DegreeBean;
import com.qx.ymjy.bean.DoctorBean;
import com.qx.ymjy.bean.Event;
import com.qx.ymjy.bean.TeacherBean;
import com.qx.ymjy.bean.TeacherFilter;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PhoneUtils;
import com.qx.ymjy.utils.PreferUtils;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Nearly every method branches on type: initView, getTeacherData, getCityArea, the refresh and
 * load-more listeners and onItemClickListener each switch on it. A new list kind therefore needs a
 * case in each of them, plus its own page counter, load-more flag and fetch method following the
 * existing pattern.
 */
public class AppointmentContentFragment extends LazyBaseFragment {

    /**
     * Bound by ButterKnife in onCreateView, so it is null before that call. It holds the header
     * view of the current type followed by the rows of that type's adapter, laid out by one
     * vertical LinearLayoutManager.
     */
    @BindView(R.id.rv_fragment_appointment_content)
    RecyclerView rvFragmentAppointmentContent;
    /**
     * 预约教师
     */
    private FragmentAppointmentHZAdapter hzAdapter;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroy. It is the only
     * handle for clearing the bound view fields.
     */
    Unbinder unbinder;
    /**
     * Every fetch handler calls finishRefresh or finishLoadMore on each outcome (success, parse
     * exception and server error) so the spinner started by a pull gesture always stops. A new
     * fetch path must keep that rule.
     */
    @BindView(R.id.srl_fragment_appointment_content)
    SmartRefreshLayout srlFragmentAppointmentContent;
    /**
     * Each type keeps its own 1-based page. Refresh sets it to 1 and load-more increments it
     * before the request. An error during load-more decrements it again, so a failed request for
     * page 3 leaves the counter at 2 and the next pull asks for page 3 again.
     */
    private int hzPage = 1, pdPage = 1, xwPage = 1, zjPage = 1;
    /**
     * Set by the refresh or load-more listener just before the fetch. The response handler reads
     * the flag to choose between appending and replacing, between finishLoadMore and
     * finishRefresh, and whether to roll the page back on error.
     */
    private boolean isHZLoadMore = false, isPDLoadMore = false, isXWLoadMore = false, isZJLoadMore = false;
    /**
     * Read once in onCreate from the "type" argument. Only 0 to 3 are handled. Any other value
     * leaves every adapter null, attaches no header and sends no request.
     */
    private int type;//activity传来的数据
    /**
     * Inflated in initView from the same header layout for all four types and added to the adapter
     * as its header. It holds the banner image and, except for type 3, the filter summary row.
     */
    private View headView;
    /**
     * Tag row in the type 0 header that shows the three current filter texts. It gets a fresh
     * TagAdapter each time the filter dialog is confirmed.
     */
    private TagFlowLayout tfl_screening_label;
    /**
     * 底部dialog
     */
    private Dialog bottomDialog;
    /**
     * Texts shown in the type 0 header, in the order area, teacher level, class address. The OK
     * handler in showDialog rebuilds the list in that same order.
     */
    private List<String> labelList;
    /**
     * Root view of the most recently opened filter dialog. Each open inflates a new one, so no
     * view state carries over between openings.
     */
    private View contentView;
    /**
     * Comes from the "areaList" argument and is only read. getCityArea walks its first two levels
     * to find the node whose label equals nowCity.
     */
    private AreaListBean areaListBean;
    /**
     * Page size sent as list_rows in every list request. It is also the end-of-data threshold: a
     * load-more page with fewer rows than this marks the list as complete.
     */
    private int list_rows = 15;
    /**
     * City name matched against the second-level labels of areaListBean. onEvent replaces it with
     * the event message, and getCityArea then recomputes cityId and the district list.
     */
    private String nowCity = "武汉市";
    /**
     * Header texts for each filter: areaText for type 0, areaPDText for type 1, areaXWText for
     * type 2, plus the level, address and grade texts below. All start at "不限". A tag click
     * changes the text right away. On OK a text that is still "不限", or whose tag row has an empty
     * selection, is forced back to "不限" and its id to 0.
     */
    private String areaText = "不限";
    private String areaPDText = "不限";
    private String teacherLvText = "不限";
    private String teacherPDLvText = "不限";
    private String learningAddressText = "不限";
    private String areaXWText = "不限";
    private String kindergartenText = "不限";
    private String primarySchoolText = "不限";
    /**
     * Last parsed teacher filter response. Only its first two data entries are read, to fill
     * teacherLvList and learningAddressList.
     */
    private TeacherFilter teacherFilter;
    /**
     * "不限" at index 0, followed by the options of data entry 0 of the teacher filter response.
     * Both showDialog and showPDDialog read it, each with its own text, index and id fields.
     */
    private List<TeacherFilter.DataBean.OptionBean> teacherLvList;
    /**
     * "不限" at index 0, followed by the options of data entry 1 of the teacher filter response.
     * Only the type 0 dialog reads it.
     */
    private List<TeacherFilter.DataBean.OptionBean> learningAddressList;
    /**
     * "不限" at index 0, followed by the children of the city node matching nowCity. All three
     * filter dialogs read it as their area row, and getCityArea rebuilds it whenever the city
     * changes.
     */
    private List<AreaListBean.DataBean.ChildrenBeanX.ChildrenBean> cityAreaList;
    private TeacherBean teacherBean;
    private DoctorBean doctorBean;
    private List doctorList;
    /**
     * Ids sent as request filters, with 0 meaning no restriction. District ids come from getValue
     * of the chosen area entry, while level, address and grade ids come from getId of the chosen
     * option.
     */
    private int cityChooseId = 0;
    private int cityPDChooseId = 0;
    private int cityXWChooseId = 0;
    private int teacherChooseId = 0;
    private int teacherPDChooseId = 0;
    private int kindergartenChooseId = 0;
    private int addressChooseId = 0;
    private int primarySchoolChooseId = 0;
    /**
     * Positions into the option lists, restored with setSelectedList when a dialog reopens. Index
     * 0 is the "不限" entry the code puts at the head of each list, so a reset index of 0 reselects
     * "all".
     */
    private int cityChooseIndex = 0;
    private int cityPDChooseIndex = 0;
    private int cityXWChooseIndex = 0;
    private int teacherChooseIndex = 0;
    private int teacherPDChooseIndex = 0;
    private int addressChooseIndex = 0;
    private int kindergartenIndex = 0;
    private int primarySchoolIndex = 0;
    /**
     * Rows of the last type 0 page received, either appended to hzAdapter or used to replace its
     * data.
     */
    private List hzTeacherList;
    /**
     * Value of the city node matched in getCityArea. It is sent as city_id by all four list
     * requests and passed to SchoolActivity. It stays 0 until some node matches nowCity.
     */
    private int cityId = 0;
    private boolean isNewHzData = true;
    /**
     * Rows of the last type 1 page received.
     */
    private List pdTeacherList;
    /**
     * 陪读
     */
    private FragmentAppointmentPDAdapter pdAdapter;
    /**
     * Tag row in the type 1 header. labelPDList holds its two texts, area first and teacher level
     * second.
     */
    private TagFlowLayout tfl_pd_screening_label;
    private List<String> labelPDList;
    /**
     * Rows of the last type 2 page received.
     */
    private List degreeList;
    /**
     * 学位
     */
    private FragmentAppointmentXWAdapter xwAdapter;
    /**
     * Texts for the type 2 header in the order area, kindergarten grade, primary grade. The tag
     * row below is also assigned during the type 3 setup, where the whole screening row is hidden.
     */
    private List<String> labelXWList;
    private TagFlowLayout tfl_xw_screening_label;
    /**
     * Last parsed grade response. Data entry 0 fills kindergartenList and entry 1 fills
     * primarySchoolList, each after a leading "不限" entry.
     */
    private AllGradeBean allGradeBean;
    private DegreeBean degreeBean;
    private List<AllGradeBean.DataBean.GradeBean> kindergartenList;
    private List<AllGradeBean.DataBean.GradeBean> primarySchoolList;
    /**
     * 专家
     */
    private FragmentAppointmentZJAdapter zjAdapter;
    /**
     * Banner at the top of the header. initView loads the banner of the config entry matching the
     * current type and makes a click open that entry's description.
     */
    private ImageView iv_screening_top;
    /**
     * Parsed in initData from a JSON string kept in preferences under "appointmentConfigBean".
     * initView iterates its data, so the string must be stored before this fragment initialises.
     */
    private AppointmentConfigBean appointmentConfigBean;
    /**
     * The call dialog and its views. tvDialogPhone is a field so onRequestPermissionsResult can
     * still read the number after the dialog has been dismissed.
     */
    private Dialog kfDialog;
    private View kfView;
    private TextView tvDialogPhone;
    private TextView tvDialogKfSure;
    /**
     * Request code passed to requestPermissions for CALL_PHONE. onRequestPermissionsResult ignores
     * results that carry any other code.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;

    /**
     * Only zjAdapter registers this listener, and only for the two child ids added in the type 3
     * setup, so the item is always read from zjAdapter.
     */
    OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                // The message icon opens DoctorYYActivity with the id of the doctor at this
                // position.
                case R.id.iv_doctor_msg_yy:
                    intent = new Intent(mContext, DoctorYYActivity.class);
                    intent.putExtra("doctorId", zjAdapter.getItem(position).getId());
                    startActivity(intent);
                    break;
                // The phone icon only opens the confirmation dialog with the doctor's hotline. No
                // call is placed until the user confirms there.
                case R.id.iv_doctor_phone:
                    showKfDialog(zjAdapter.getItem(position).getConsumer_hotline());
                    break;
            }
        }
    };

    /**
     * Shared by all four adapters, which pick the target screen by the fragment's type rather than
     * by the adapter. Cases 0 and 1 both cast the item to TeacherBean.DataBeanX.DataBean because
     * both lists are filled from the "Teacher" endpoint response.
     */
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            switch (type) {
                case 0:
                    intent = new Intent(mContext, HZTeacherActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("id", ((TeacherBean.DataBeanX.DataBean) adapter.getItem(position)).getId());
                    startActivity(intent);
                    break;
                case 1:
                    intent = new Intent(mContext, TeacherActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("id", ((TeacherBean.DataBeanX.DataBean) adapter.getItem(position)).getId());
                    startActivity(intent);
                    break;
                // The whole degree item is passed as an extra together with cityId, so
                // SchoolActivity receives the row object itself rather than only its id.
                case 2:
                    intent = new Intent(mContext, SchoolActivity.class);
                    intent.putExtra("degreeBean", xwAdapter.getItem(position));
                    intent.putExtra("cityId", cityId);
                    startActivity(intent);
                    break;
                case 3:
                    intent = new Intent(mContext, ExpertsActivity.class);
                    intent.putExtra("doctorId", zjAdapter.getItem(position).getId());
                    startActivity(intent);
                    break;
            }
        }
    };
    /**
     * Resets the page and clears the load-more flag only for the current type, then refetches page
     * 1. The response handler then replaces the list instead of appending.
     */
    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            switch (type) {
                case 0:
                    hzPage = 1;
                    isHZLoadMore = false;
                    getHzTeacherData();
                    break;
                case 1:
                    pdPage = 1;
                    isPDLoadMore = false;
                    getPdTeacherData();
                    break;
                case 2:
                    xwPage = 1;
                    isXWLoadMore = false;
                    getDegreeData();
                    break;
                case 3:
                    zjPage = 1;
                    isZJLoadMore = false;
                    getDoctorData();
                    break;
            }
        }
    };
    /**
     * Advances the page before the request: for example pdPage 2 becomes 3 and the request asks
     * for page 3. If that request fails, the error handler steps the counter back to 2.
     */
    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            switch (type) {
                case 0:
                    hzPage++;
                    isHZLoadMore = true;
                    getHzTeacherData();
                    break;
                case 1:
                    pdPage++;
                    isPDLoadMore = true;
                    getPdTeacherData();
                    break;
                case 2:
                    xwPage++;
                    isXWLoadMore = true;
                    getDegreeData();
                    break;
                case 3:
                    zjPage++;
                    isZJLoadMore = true;
                    getDoctorData();
                    break;
            }
        }
    };

    /**
     * Layout containing the refresh layout and the recycler view that ButterKnife binds in
     * onCreateView.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_appointment_content;
    }

    @Override
    protected boolean setFragmentTarget() {
        return false;
    }

    /**
     * 订阅方法，用于接收消息
     *
     * @param event 消息实体类型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // The event message is taken as the new city name. getCityArea recomputes cityId and the
        // district list, resets the district choice of the current type and reloads page 1. The
        // subscription is registered in onCreate and removed in onDestroy.
        nowCity = event.getMessage();
        getCityArea();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The bus is registered before any other setup, and the option lists are allocated before
        // getCityArea runs, because getCityArea and the later response handlers clear and refill
        // these same list objects.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        // Requires arguments carrying "type" and a serialized "areaList". Without a Bundle,
        // getArguments returns null and this line throws.
        type = arguments.getInt("type");
        areaListBean = (AreaListBean) arguments.getSerializable("areaList");
        teacherLvList = new ArrayList<>();
        learningAddressList = new ArrayList<>();
        cityAreaList = new ArrayList<>();
        kindergartenList = new ArrayList<>();
        primarySchoolList = new ArrayList<>();
        // On this first call isFirstInit is still true, so getCityArea only resolves cityId and
        // cityAreaList and sends no request. The first page is requested later by initView through
        // getTeacherData.
        getCityArea();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates the getLayoutId layout. Binding that returned view fills the
        // @BindView fields, which stay null until this line runs.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // GsonUtil turns the stored JSON into the config bean. initView is called right after and
        // dereferences getData(), so this parse has to come first.
        appointmentConfigBean = GsonUtil.GsonToBean(PreferUtils.getString(mContext, "appointmentConfigBean"), AppointmentConfigBean.class);

        // Builds the header and adapter for the type and sends the first list request. The filter
        // option requests follow, so a dialog opened before they answer finds empty lists for
        // level, address or grade.
        initView();
        /**
         * 教师筛选条件
         */

        getTeacherFilter();
        /**
         * 学段筛选条件
         */
        getGradeFilter();
    }

    /**
     * Posts an empty map. On success both lists are cleared and refilled with "不限" first, so
     * repeated calls never stack duplicates. For example, options A and B in data entry 0 give
     * teacherLvList ["不限", A, B], and choosing B later yields index 2 and id B.getId().
     */
    private void getTeacherFilter() {
        Map<String, Object> map = new HashMap<>();
        RetrofitCreateHelper.getInstance(mContext)
                .post("Common/teacherFilter", map, new BaseObserver(mCompositeDisposable) {
                    @Override
                    public void onSuccess(String s) {
                        teacherLvList.clear();
                        learningAddressList.clear();
                        teacherFilter = GsonUtil.GsonToBean(s, TeacherFilter.class);
                        TeacherFilter.DataBean.OptionBean optionBean = new TeacherFilter.DataBean.OptionBean();
                        optionBean.setName("不限");
                        teacherLvList.add(optionBean);
                        // The response needs at least two data entries: entry 0 supplies teacher
                        // levels and entry 1 supplies class addresses.
                        teacherLvList.addAll(teacherFilter.getData().get(0).getOption());
                        TeacherFilter.DataBean.OptionBean optionBean1 = new TeacherFilter.DataBean.OptionBean();
                        optionBean1.setName("不限");
                        learningAddressList.add(optionBean1);
                        learningAddressList.addAll(teacherFilter.getData().get(1).getOption());
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        // On error both lists keep their previous contents, which are empty on the
                        // first load, so the dialogs show no tags for these rows.
                        ToastUtils.show(errMsg);
                    }
                });
    }

    /**
     * Same pattern as getTeacherFilter for school grades. Data entry 0 becomes the kindergarten
     * options and entry 1 the primary school options, each behind a leading "不限" entry.
     */
    private void getGradeFilter() {
        Map<String, Object> map = new HashMap<>();
        RetrofitCreateHelper.getInstance(mContext)
                .post("Common/grade", map, new BaseObserver(mCompositeDisposable) {
                    @Override
                    public void onSuccess(String s) {
                        kindergartenList.clear();
                        primarySchoolList.clear();
                        allGradeBean = GsonUtil.GsonToBean(s, AllGradeBean.class);

                        AllGradeBean.DataBean.GradeBean gradeBean1 = new AllGradeBean.DataBean.GradeBean();
                        gradeBean1.setName("不限");
                        kindergartenList.add(gradeBean1);
                        kindergartenList.addAll(allGradeBean.getData().get(0).getGrade());

                        AllGradeBean.DataBean.GradeBean gradeBean2 = new AllGradeBean.DataBean.GradeBean();
                        gradeBean2.setName("不限");
                        primarySchoolList.add(gradeBean2);
                        primarySchoolList.addAll(allGradeBean.getData().get(1).getGrade());
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        // On error the grade lists keep their previous contents, so the type 2
                        // dialog may show empty grade rows.
                        ToastUtils.show(errMsg);
                    }
                });
    }


    /**
     * 获取城市区域
     */
    private void getCityArea() {
        // Clearing and reinserting "不限" keeps index 0 meaning "all districts" after every rebuild.
        // The stored area indexes depend on that.
        cityAreaList.clear();
        AreaListBean.DataBean.ChildrenBeanX.ChildrenBean optionBean = new AreaListBean.DataBean.ChildrenBeanX.ChildrenBean();
        optionBean.setLabel("不限");
        cityAreaList.add(optionBean);

        // Walks the first two levels of the area tree and compares every second-level label with
        // nowCity. A match sets cityId to that node's value and appends its children as districts.
        // With no match, cityId keeps its previous value and the list holds only "不限". With
        // several matches, all their children are appended and the last match sets cityId.
        for (int i = 0; i < areaListBean.getData().size(); i++) {
            for (int j = 0; j < areaListBean.getData().get(i).getChildren().size(); j++) {
                if (nowCity.equals(areaListBean.getData().get(i).getChildren().get(j).getLabel())) {
                    cityId = areaListBean.getData().get(i).getChildren().get(j).getValue();
                    cityAreaList.addAll(areaListBean.getData().get(i).getChildren().get(j).getChildren());
                }
            }
        }
        // The first call comes from onCreate, before any views exist, and only flips the flag.
        // Later calls come from onEvent. Old district ids belong to the previous city, so the
        // district choice of the current type is reset before page 1 is reloaded. Type 3 has no
        // district filter, so only its page is reset.
        if (isFirstInit) {
            isFirstInit = false;
        } else {
            switch (type) {
                case 0:
                    hzPage = 1;
                    isHZLoadMore = false;
                    cityChooseId = 0;
                    cityChooseIndex = 0;
                    areaText = "不限";
                    getHzTeacherData();
                    break;
                case 1:
                    pdPage = 1;
                    isPDLoadMore = false;
                    cityPDChooseId = 0;
                    cityPDChooseIndex = 0;
                    areaPDText = "不限";
                    getPdTeacherData();
                    break;
                case 2:
                    xwPage = 1;
                    isXWLoadMore = false;
                    cityXWChooseId = 0;
                    cityXWChooseIndex = 0;
                    areaXWText = "不限";
                    getDegreeData();
                    break;
                case 3:
                    zjPage = 1;
                    isZJLoadMore = false;
                    getDoctorData();
                    break;
            }
        }
    }

    /**
     * Field initialisers run when the fragment is constructed, before onCreate. The first
     * getCityArea call therefore sees true even though the field is declared below it.
     */
    private boolean isFirstInit = true;

    /**
     * Every case follows the same steps: create the adapter, inflate the shared header, load the
     * banner of the matching config entry, set up the filter summary, attach header and adapter,
     * then wire the refresh, load-more and item listeners. Only type 3 omits the filter summary.
     */
    private void initView() {
        rvFragmentAppointmentContent.setLayoutManager(new LinearLayoutManager(getContext()));
        switch (type) {
            case 0:
                hzAdapter = new FragmentAppointmentHZAdapter(mContext);
                // All four types inflate this one header layout and look up the same ids in it, so
                // the header layout must keep ll_hz_screening, tfl_screening_label and
                // iv_screening_top.
                headView = LayoutInflater.from(getContext()).inflate(R.layout.header_to_fragment_appointment_content_hz, null);
                LinearLayout ll_hz_screening = headView.findViewById(R.id.ll_hz_screening);
                tfl_screening_label = headView.findViewById(R.id.tfl_screening_label);
                iv_screening_top = headView.findViewById(R.id.iv_screening_top);
                // Scans the config entries for type "help". A match loads its banner with Glide at
                // original size and makes a click on the banner open IntroduceInfoActivity with
                // that entry's description. With no match, the banner stays empty and has no click
                // handler. With several matches, each one replaces the previous listener, so the
                // last one wins.
                for (int i = 0; i < appointmentConfigBean.getData().size(); i++) {
                    if (appointmentConfigBean.getData().get(i).getType().equals("help")) {
                        Glide.with(mContext).load(appointmentConfigBean.getData().get(i).getBanner())
                                .override(Target.SIZE_ORIGINAL)
                                .into(iv_screening_top);
                        // Copied into a local so the click listener keeps the description of this
                        // particular entry.
                        String description = appointmentConfigBean.getData().get(i).getDescription();
                        iv_screening_top.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                intent = new Intent(mContext, IntroduceInfoActivity.class);
                                intent.putExtra("title", "互助介绍");
                                intent.putExtra("description", description);
                                startActivity(intent);
                            }
                        });
                    }
                }
                /**
                 * 标签初始化
                 */
                labelList = new ArrayList<>();
                // Seeded from the current texts, which are all "不限" at this point. The order area,
                // level, address must match the order in which showDialog's OK handler rebuilds
                // the list.
                labelList.add(areaText);
                labelList.add(teacherLvText);
                labelList.add(learningAddressText);
                tfl_screening_label.setAdapter(new TagAdapter<String>(labelList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView teacherLabelTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.teacher_label_tv, parent, false);
                        teacherLabelTv.setText(s);
                        return teacherLabelTv;
                    }
                });
                // Tapping the summary row opens the type 0 filter dialog, and the header only
                // changes once that dialog is confirmed.
                ll_hz_screening.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog();
                    }
                });
                // The header is attached before the adapter is set on the RecyclerView, so it
                // appears above the first page as soon as the rows arrive.
                hzAdapter.addHeaderView(headView);
                rvFragmentAppointmentContent.setAdapter(hzAdapter);
                srlFragmentAppointmentContent.setOnLoadMoreListener(onLoadMoreListener);
                srlFragmentAppointmentContent.setOnRefreshListener(onRefreshListener);
                hzAdapter.setOnItemClickListener(onItemClickListener);
                break;
            case 1:
                // Same steps as type 0, using the "accompany" config entry, a two-text summary of
                // area and teacher level, and showPDDialog as the filter dialog.
                pdAdapter = new FragmentAppointmentPDAdapter(mContext);
                headView = LayoutInflater.from(getContext()).inflate(R.layout.header_to_fragment_appointment_content_hz, null);
                LinearLayout ll_pd_screening = headView.findViewById(R.id.ll_hz_screening);
                tfl_pd_screening_label = headView.findViewById(R.id.tfl_screening_label);
                iv_screening_top = headView.findViewById(R.id.iv_screening_top);
                for (int i = 0; i < appointmentConfigBean.getData().size(); i++) {
                    if (appointmentConfigBean.getData().get(i).getType().equals("accompany")) {
                        Glide.with(mContext).load(appointmentConfigBean.getData().get(i).getBanner())
                                .override(Target.SIZE_ORIGINAL)
                                .into(iv_screening_top);
                        String description = appointmentConfigBean.getData().get(i).getDescription();
                        iv_screening_top.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                intent = new Intent(mContext, IntroduceInfoActivity.class);
                                intent.putExtra("title", "陪读介绍");
                                intent.putExtra("description", description);
                                startActivity(intent);
                            }
                        });
                    }
                }
                /**
                 * 标签初始化
                 */
                labelPDList = new ArrayList<>();
                labelPDList.add(areaPDText);
                labelPDList.add(teacherPDLvText);
                tfl_pd_screening_label.setAdapter(new TagAdapter<String>(labelPDList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView teacherLabelTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.teacher_label_tv, parent, false);
                        teacherLabelTv.setText(s);
                        return teacherLabelTv;
                    }
                });
                ll_pd_screening.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPDDialog();
                    }
                });
                pdAdapter.addHeaderView(headView);
                rvFragmentAppointmentContent.setAdapter(pdAdapter);
                srlFragmentAppointmentContent.setOnLoadMoreListener(onLoadMoreListener);
                srlFragmentAppointmentContent.setOnRefreshListener(onRefreshListener);
                pdAdapter.setOnItemClickListener(onItemClickListener);
                break;
            case 2:
                // Same steps, using the "degree" config entry and a three-text summary of area,
                // kindergarten grade and primary grade. Rows open SchoolActivity through
                // onItemClickListener.
                xwAdapter = new FragmentAppointmentXWAdapter();
                headView = LayoutInflater.from(getContext()).inflate(R.layout.header_to_fragment_appointment_content_hz, null);
                LinearLayout ll_xw_screening = headView.findViewById(R.id.ll_hz_screening);
                tfl_xw_screening_label = headView.findViewById(R.id.tfl_screening_label);
                iv_screening_top = headView.findViewById(R.id.iv_screening_top);
                for (int i = 0; i < appointmentConfigBean.getData().size(); i++) {
                    if (appointmentConfigBean.getData().get(i).getType().equals("degree")) {
                        Glide.with(mContext).load(appointmentConfigBean.getData().get(i).getBanner())
                                .override(Target.SIZE_ORIGINAL)
                                .into(iv_screening_top);
                        String description = appointmentConfigBean.getData().get(i).getDescription();
                        iv_screening_top.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                intent = new Intent(mContext, IntroduceInfoActivity.class);
                                intent.putExtra("title", "学位介绍");
                                intent.putExtra("description", description);
                                startActivity(intent);
                            }
                        });
                    }
                }
                /**
                 * 标签初始化
                 */
                labelXWList = new ArrayList<>();
                labelXWList.add(areaXWText);
                labelXWList.add(kindergartenText);
                labelXWList.add(primarySchoolText);
                tfl_xw_screening_label.setAdapter(new TagAdapter<String>(labelXWList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView teacherLabelTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.teacher_label_tv, parent, false);
                        teacherLabelTv.setText(s);
                        return teacherLabelTv;
                    }
                });
                ll_xw_screening.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showXWDialog();
                    }
                });
                xwAdapter.addHeaderView(headView);
                rvFragmentAppointmentContent.setAdapter(xwAdapter);
                srlFragmentAppointmentContent.setOnLoadMoreListener(onLoadMoreListener);
                srlFragmentAppointmentContent.setOnRefreshListener(onRefreshListener);
                xwAdapter.setOnItemClickListener(onItemClickListener);
                break;
            case 3:
                // The doctor list has no filter dialog, so the screening row is hidden and only
                // the "doctor" banner remains in the header.
                zjAdapter = new FragmentAppointmentZJAdapter(mContext);
                headView = LayoutInflater.from(getContext()).inflate(R.layout.header_to_fragment_appointment_content_hz, null);
                LinearLayout ll_zj_screening = headView.findViewById(R.id.ll_hz_screening);
                ll_zj_screening.setVisibility(View.GONE);
                tfl_xw_screening_label = headView.findViewById(R.id.tfl_screening_label);
                iv_screening_top = headView.findViewById(R.id.iv_screening_top);
                for (int i = 0; i < appointmentConfigBean.getData().size(); i++) {
                    if (appointmentConfigBean.getData().get(i).getType().equals("doctor")) {
                        Glide.with(mContext).load(appointmentConfigBean.getData().get(i).getBanner())
                                .override(Target.SIZE_ORIGINAL)
                                .into(iv_screening_top);
                        String description = appointmentConfigBean.getData().get(i).getDescription();
                        iv_screening_top.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                intent = new Intent(mContext, IntroduceInfoActivity.class);
                                intent.putExtra("title", "医生介绍");
                                intent.putExtra("description", description);
                                startActivity(intent);
                            }
                        });
                    }
                }
                zjAdapter.addHeaderView(headView);
                rvFragmentAppointmentContent.setAdapter(zjAdapter);
                zjAdapter.setOnItemClickListener(onItemClickListener);
                // The child views must be registered with addChildClickViewIds for the adapter to
                // deliver their clicks to onItemChildClickListener.
                zjAdapter.addChildClickViewIds(R.id.iv_doctor_msg_yy, R.id.iv_doctor_phone);
                srlFragmentAppointmentContent.setOnLoadMoreListener(onLoadMoreListener);
                srlFragmentAppointmentContent.setOnRefreshListener(onRefreshListener);
                zjAdapter.setOnItemChildClickListener(onItemChildClickListener);
                break;
        }
        // Sends the first request for the current type. It uses the cityId resolved in onCreate
        // and page 1, with the load-more flag still false, so the response fills the adapter.
        getTeacherData();
    }


    /**
     * 底部筛选dialog
     */
    private void showDialog() {
        // A new Dialog and content view are built on each open. Selections survive between
        // openings only through the index and text fields, which the code below feeds back into
        // the tag rows.
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_screening, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Sets the content width to the screen width so the sheet, shown at bottom gravity below,
        // spans the whole display.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        TagFlowLayout tfl_area = contentView.findViewById(R.id.tfl_area);
        TagFlowLayout tfl_teacher_lv = contentView.findViewById(R.id.tfl_teacher_lv);
        TagFlowLayout tfl_learning_address = contentView.findViewById(R.id.tfl_learning_address);
        TextView tvReset = contentView.findViewById(R.id.tv_dialog_screening_reset);
        TextView tvOk = contentView.findViewById(R.id.tv_dialog_screening_ok);
        LinearLayout llFinish = contentView.findViewById(R.id.ll_left_finish);
        LinearLayout ll_left_bottom_finish = contentView.findViewById(R.id.ll_left_bottom_finish);
        // Both close areas only dismiss the dialog. Ids and indexes stay unchanged, while any text
        // already changed by a tag click keeps its new value in the field.
        llFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        ll_left_bottom_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        /**
         * 初始化区域数据
         */
        tfl_area.setAdapter(new TagAdapter<AreaListBean.DataBean.ChildrenBeanX.ChildrenBean>(cityAreaList) {
            @Override
            public View getView(FlowLayout parent, int position, AreaListBean.DataBean.ChildrenBeanX.ChildrenBean s) {
                TextView teacherLabelTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flow_tv, parent, false);
                teacherLabelTv.setText(s.getLabel());
                return teacherLabelTv;
            }
        });
        tfl_area.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tag click only records the label. Ids and indexes are worked out from the
                // selection set when OK is pressed.
                areaText = cityAreaList.get(position).getLabel();
                return false;
            }
        });
        /**
         * 初始化教师等级数据
         */
        tfl_teacher_lv.setAdapter(new TagAdapter<TeacherFilter.DataBean.OptionBean>(teacherLvList) {
            @Override
            public View getView(FlowLayout parent, int position, TeacherFilter.DataBean.OptionBean s) {
                TextView teacherLabelTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flow_tv, parent, false);
                teacherLabelTv.setText(s.getName());
                return teacherLabelTv;
            }
        });
        tfl_teacher_lv.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                teacherLvText = teacherLvList.get(position).getName();
                return false;
            }
        });

        /**
         * 初始化上课地点数据
         */
        tfl_learning_address.setAdapter(new TagAdapter<TeacherFilter.DataBean.OptionBean>(learningAddressList) {
            @Override
            public View getView(FlowLayout parent, int position, TeacherFilter.DataBean.OptionBean s) {
                TextView teacherLabelTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flow_tv, parent, false);
                teacherLabelTv.setText(s.getName());
                return teacherLabelTv;
            }
        });
        tfl_learning_address.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                learningAddressText = learningAddressList.get(position).getName();
                return false;
            }
        });

        // Restores the selection applied on the last OK. Every index is 0 until a choice has been
        // confirmed, which preselects the leading "不限" tags.
        tfl_area.getAdapter().setSelectedList(cityChooseIndex);
        tfl_teacher_lv.getAdapter().setSelectedList(teacherChooseIndex);
        tfl_learning_address.getAdapter().setSelectedList(addressChooseIndex);

        // Reset moves every row back to its first tag and redraws it, and sets the texts to "不限".
        // The list itself is only refetched when OK is pressed.
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tfl_area.getAdapter().setSelectedList(0);
                tfl_area.getAdapter().notifyDataChanged();
                areaText = "不限";
                tfl_teacher_lv.getAdapter().setSelectedList(0);
                tfl_teacher_lv.getAdapter().notifyDataChanged();
                teacherLvText = "不限";
                tfl_learning_address.getAdapter().setSelectedList(0);
                tfl_learning_address.getAdapter().notifyDataChanged();
                learningAddressText = "不限";
            }
        });
        // Converts each row's selection into an id and an index, restarts the type 0 list at page
        // 1 and rewrites the header summary.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(areaText)) {
                    ToastUtils.show("您还没有选择区域");
                } else if (TextUtils.isEmpty(teacherLvText)) {
                    ToastUtils.show("您还没有选择教师级别");
                } else if (TextUtils.isEmpty(learningAddressText)) {
                    ToastUtils.show("您还没有选择上课地址");
                } else {
                    // The first element of the selection set is the chosen position. With
                    // cityAreaList ["不限", D1, D2] and D2 selected, the set is {2}, cityChooseId
                    // becomes D2.getValue() and cityChooseIndex becomes 2. A "不限" text or an empty
                    // set sends 0 instead.
                    if (!areaText.equals("不限") && !tfl_area.getSelectedList().isEmpty()) {
                        cityChooseId = cityAreaList.get((Integer) tfl_area.getSelectedList().toArray()[0]).getValue();
                        cityChooseIndex = (Integer) tfl_area.getSelectedList().toArray()[0];
                    } else {
                        cityChooseId = 0;
                        cityChooseIndex = 0;
                        areaText = "不限";
                    }
                    if (!teacherLvText.equals("不限") && !tfl_teacher_lv.getSelectedList().isEmpty()) {
                        teacherChooseId = teacherLvList.get((Integer) tfl_teacher_lv.getSelectedList().toArray()[0]).getId();
                        teacherChooseIndex = (Integer) tfl_teacher_lv.getSelectedList().toArray()[0];
                    } else {
                        teacherChooseId = 0;
                        teacherChooseIndex = 0;
                        teacherLvText = "不限";
                    }
                    if (!learningAddressText.equals("不限") && !tfl_learning_address.getSelectedList().isEmpty()) {
                        addressChooseId = learningAddressList.get((Integer) tfl_learning_address.getSelectedList().toArray()[0]).getId();
                        addressChooseIndex = (Integer) tfl_learning_address.getSelectedList().toArray()[0];
                    } else {
                        addressChooseId = 0;
                        addressChooseIndex = 0;
                        learningAddressText = "不限";
                    }
                    // The page is reset and the load-more flag cleared before the fetch, so the
                    // response replaces the list instead of appending to the old filter's rows.
                    hzPage = 1;
                    isHZLoadMore = false;
                    getHzTeacherData();
                    labelList.clear();
                    labelList.add(areaText);
                    labelList.add(teacherLvText);
                    labelList.add(learningAddressText);
                    // A fresh TagAdapter makes the tag row redraw from the rebuilt labelList.
                    tfl_screening_label.setAdapter(new TagAdapter<String>(labelList) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView teacherLabelTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.teacher_label_tv, parent, false);
                            teacherLabelTv.setText(s);
                            return teacherLabelTv;
                        }
                    });
                    bottomDialog.dismiss();
                }
            }
        });
        // Bottom gravity together with the full-width content makes the dialog sit along the lower
        // edge of the screen.
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        bottomDialog.show();
    }

    /**
     * 陪读底部筛选dialog
     */
    private void showPDDialog() {
        // Same flow as showDialog with two rows, area and teacher level. It reads the shared
        // teacherLvList but writes only the PD text, index and id fields, and it has no empty-text
        // check before applying.
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_pd_screening, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        TagFlowLayout tfl_area = contentView.findViewById(R.id.tfl_area);
        TagFlowLayout tfl_teacher_lv = contentView.findViewById(R.id.tfl_teacher_lv);
        TextView tvReset = contentView.findViewById(R.id.tv_dialog_screening_reset);
        TextView tvOk = contentView.findViewById(R.id.tv_dialog_screening_ok);
        LinearLayout llFinish = contentView.findViewById(R.id.ll_left_finish);
        LinearLayout ll_left_bottom_finish = contentView.findViewById(R.id.ll_left_bottom_finish);
        llFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        ll_left_bottom_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        /**
         * 初始化区域数据
         */
        tfl_area.setAdapter(new TagAdapter<AreaListBean.DataBean.ChildrenBeanX.ChildrenBean>(cityAreaList) {
            @Override
            public View getView(FlowLayout parent, int position, AreaListBean.DataBean.ChildrenBeanX.ChildrenBean s) {
                TextView teacherLabelTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flow_tv, parent, false);
                teacherLabelTv.setText(s.getLabel());
                return teacherLabelTv;
            }
        });
        tfl_area.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                areaPDText = cityAreaList.get(position).getLabel();
                return false;
            }
        });
        /**
         * 初始化教师等级数据
         */
        tfl_teacher_lv.setAdapter(new TagAdapter<TeacherFilter.DataBean.OptionBean>(teacherLvList) {
            @Override
            public View getView(FlowLayout parent, int position, TeacherFilter.DataBean.OptionBean s) {
                TextView teacherLabelTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flow_tv, parent, false);
                teacherLabelTv.setText(s.getName());
                return teacherLabelTv;
            }
        });
        tfl_teacher_lv.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Only the name is recorded here. The level id is taken from teacherLvList at the
                // selected position when OK is pressed.
                teacherPDLvText = teacherLvList.get(position).getName();
                return false;
            }
        });

        // Restores the type 1 indexes, which stay separate from the type 0 ones even though both
        // dialogs use the same option list.
        tfl_area.getAdapter().setSelectedList(cityPDChooseIndex);
        tfl_teacher_lv.getAdapter().setSelectedList(teacherPDChooseIndex);

        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tfl_area.getAdapter().setSelectedList(0);
                tfl_area.getAdapter().notifyDataChanged();
                areaPDText = "不限";
                tfl_teacher_lv.getAdapter().setSelectedList(0);
                tfl_teacher_lv.getAdapter().notifyDataChanged();
                teacherPDLvText = "不限";
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same conversion as the type 0 OK handler. For example, selected level position 1
                // gives teacherPDChooseId = teacherLvList.get(1).getId() and teacherPDChooseIndex
                // = 1. The PD summary is rebuilt afterwards in the order area, level.
                if (!areaPDText.equals("不限") && !tfl_area.getSelectedList().isEmpty()) {
                    cityPDChooseId = cityAreaList.get((Integer) tfl_area.getSelectedList().toArray()[0]).getValue();
                    cityPDChooseIndex = (Integer) tfl_area.getSelectedList().toArray()[0];
                } else {
                    cityPDChooseId = 0;
                    cityPDChooseIndex = 0;
                    areaPDText = "不限";
                }
                if (!teacherPDLvText.equals("不限") && !tfl_teacher_lv.getSelectedList().isEmpty()) {
                    teacherPDChooseId = teacherLvList.get((Integer) tfl_teacher_lv.getSelectedList().toArray()[0]).getId();
                    teacherPDChooseIndex = (Integer) tfl_teacher_lv.getSelectedList().toArray()[0];
                } else {
                    teacherPDChooseId = 0;
                    teacherPDChooseIndex = 0;
                    teacherPDLvText = "不限";
                }
                // The page is reset before the fetch so the type 1 response replaces the current
                // rows.
                pdPage = 1;
                isPDLoadMore = false;
                getPdTeacherData();
                labelPDList.clear();
                labelPDList.add(areaPDText);
                labelPDList.add(teacherPDLvText);
                tfl_pd_screening_label.setAdapter(new TagAdapter<String>(labelPDList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView teacherLabelTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.teacher_label_tv, parent, false);
                        teacherLabelTv.setText(s);
                        return teacherLabelTv;
                    }
                });
                bottomDialog.dismiss();
            }
        });
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        bottomDialog.show();
    }

    /**
     * 学位底部筛选dialog
     */
    private void showXWDialog() {
        // Same flow for type 2. Its layout reuses the ids tfl_teacher_lv and tfl_learning_address
        // for the kindergarten and primary grade rows, which read kindergartenList and
        // primarySchoolList.
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_xw_screening, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        TagFlowLayout tfl_area = contentView.findViewById(R.id.tfl_area);
        TagFlowLayout tfl_teacher_lv = contentView.findViewById(R.id.tfl_teacher_lv);
        TagFlowLayout tfl_learning_address = contentView.findViewById(R.id.tfl_learning_address);
        TextView tvReset = contentView.findViewById(R.id.tv_dialog_screening_reset);
        TextView tvOk = contentView.findViewById(R.id.tv_dialog_screening_ok);
        LinearLayout llFinish = contentView.findViewById(R.id.ll_left_finish);
        LinearLayout ll_left_bottom_finish = contentView.findViewById(R.id.ll_left_bottom_finish);
        llFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        ll_left_bottom_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        /**
         * 初始化区域数据
         */
        tfl_area.setAdapter(new TagAdapter<AreaListBean.DataBean.ChildrenBeanX.ChildrenBean>(cityAreaList) {
            @Override
            public View getView(FlowLayout parent, int position, AreaListBean.DataBean.ChildrenBeanX.ChildrenBean s) {
                TextView teacherLabelTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flow_tv, parent, false);
                teacherLabelTv.setText(s.getLabel());
                return teacherLabelTv;
            }
        });
        tfl_area.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                areaXWText = cityAreaList.get(position).getLabel();
                return false;
            }
        });
        /**
         * 初始化幼儿园数据
         */
        tfl_teacher_lv.setAdapter(new TagAdapter<AllGradeBean.DataBean.GradeBean>(kindergartenList) {
            @Override
            public View getView(FlowLayout parent, int position, AllGradeBean.DataBean.GradeBean s) {
                TextView teacherLabelTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flow_tv, parent, false);
                teacherLabelTv.setText(s.getName());
                return teacherLabelTv;
            }
        });
        tfl_teacher_lv.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                kindergartenText = kindergartenList.get(position).getName();
                return false;
            }
        });

        /**
         * 初始化小学数据
         */
        tfl_learning_address.setAdapter(new TagAdapter<AllGradeBean.DataBean.GradeBean>(primarySchoolList) {
            @Override
            public View getView(FlowLayout parent, int position, AllGradeBean.DataBean.GradeBean s) {
                TextView teacherLabelTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flow_tv, parent, false);
                teacherLabelTv.setText(s.getName());
                return teacherLabelTv;
            }
        });
        tfl_learning_address.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                primarySchoolText = primarySchoolList.get(position).getName();
                return false;
            }
        });

        // Restores the type 2 selection. kindergartenIndex and primarySchoolIndex select positions
        // in the grade lists, where 0 is the "不限" entry.
        tfl_area.getAdapter().setSelectedList(cityXWChooseIndex);
        tfl_teacher_lv.getAdapter().setSelectedList(kindergartenIndex);
        tfl_learning_address.getAdapter().setSelectedList(primarySchoolIndex);

        // Reset puts all three rows back on "不限" without refetching the list.
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tfl_area.getAdapter().setSelectedList(0);
                tfl_area.getAdapter().notifyDataChanged();
                areaXWText = "不限";
                tfl_teacher_lv.getAdapter().setSelectedList(0);
                tfl_teacher_lv.getAdapter().notifyDataChanged();
                kindergartenText = "不限";
                tfl_learning_address.getAdapter().setSelectedList(0);
                tfl_learning_address.getAdapter().notifyDataChanged();
                primarySchoolText = "不限";
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Area, kindergarten and primary school ids are resolved in the same way as in the
                // other dialogs. Grade ids come from getId of the chosen GradeBean, and any row
                // left on "不限" sends 0.
                if (!areaXWText.equals("不限") && !tfl_area.getSelectedList().isEmpty()) {
                    cityXWChooseId = cityAreaList.get((Integer) tfl_area.getSelectedList().toArray()[0]).getValue();
                    cityXWChooseIndex = (Integer) tfl_area.getSelectedList().toArray()[0];
                } else {
                    cityXWChooseId = 0;
                    cityXWChooseIndex = 0;
                    areaXWText = "不限";
                }
                if (!kindergartenText.equals("不限") && !tfl_teacher_lv.getSelectedList().isEmpty()) {
                    kindergartenChooseId = kindergartenList.get((Integer) tfl_teacher_lv.getSelectedList().toArray()[0]).getId();
                    kindergartenIndex = (Integer) tfl_teacher_lv.getSelectedList().toArray()[0];
                } else {
                    kindergartenChooseId = 0;
                    kindergartenIndex = 0;
                    kindergartenText = "不限";
                }
                if (!primarySchoolText.equals("不限") && !tfl_learning_address.getSelectedList().isEmpty()) {
                    primarySchoolChooseId = primarySchoolList.get((Integer) tfl_learning_address.getSelectedList().toArray()[0]).getId();
                    primarySchoolIndex = (Integer) tfl_learning_address.getSelectedList().toArray()[0];
                } else {
                    primarySchoolChooseId = 0;
                    primarySchoolIndex = 0;
                    primarySchoolText = "不限";
                }
                // The page is reset before getDegreeData so the response replaces the list. The
                // summary is then rebuilt in the order area, kindergarten, primary school.
                xwPage = 1;
                isXWLoadMore = false;
                getDegreeData();
                labelXWList.clear();
                labelXWList.add(areaXWText);
                labelXWList.add(kindergartenText);
                labelXWList.add(primarySchoolText);
                tfl_xw_screening_label.setAdapter(new TagAdapter<String>(labelXWList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView teacherLabelTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.teacher_label_tv, parent, false);
                        teacherLabelTv.setText(s);
                        return teacherLabelTv;
                    }
                });
                bottomDialog.dismiss();
            }
        });
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        bottomDialog.show();
    }


    private void getTeacherData() {
        List list = new ArrayList();
        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");
        // Dispatches the first load to the fetch method of the current type. Later loads call
        // those methods directly from the listeners, dialogs and getCityArea.
        switch (type) {
            case 0:
                getHzTeacherData();
                break;
            case 1:
                getPdTeacherData();
                break;
            case 2:
                getDegreeData();
                break;
            case 3:
                getDoctorData();
                break;
        }
    }

    /**
     * 预约教师数据获取
     */
    private void getHzTeacherData() {
        // Posts all type 0 filters with a fixed type value of 5. getPdTeacherData uses the same
        // endpoint with a value of 3. Unselected filters go out as 0, and the date range is always
        // sent empty.
        Map<String, Object> map = new HashMap<>();
        map.put("type", 5);
        map.put("city_id", cityId);
        map.put("district_id", cityChooseId);
        map.put("level", teacherChooseId);
        map.put("class_address_type", addressChooseId);
        map.put("start_date", "");
        map.put("end_date", "");
        map.put("page", hzPage);
        map.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext)
                .post("Teacher", map, new BaseObserver(mCompositeDisposable) {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            teacherBean = GsonUtil.GsonToBean(s, TeacherBean.class);
                            hzTeacherList = teacherBean.getData().getData();
                            // Append path: the new rows go after the existing ones. A page of 15
                            // rows leaves load-more enabled, while a page of 9 marks no more data.
                            // A full last page is followed by one more request that returns fewer
                            // rows, which then ends the list.
                            if (isHZLoadMore) {
                                hzAdapter.addData(hzTeacherList);
                                srlFragmentAppointmentContent.finishLoadMore();
                                if (hzTeacherList.size() < list_rows) {
                                    srlFragmentAppointmentContent.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                // Replace path used by first load, refresh and filter changes.
                                // setNewInstance is used while the adapter reports no items, and
                                // setList otherwise.
                                if (hzAdapter.getItemCount() == 0) {
                                    hzAdapter.setNewInstance(hzTeacherList);
                                } else {
                                    hzAdapter.setList(hzTeacherList);
                                }
                                srlFragmentAppointmentContent.finishRefresh();
                            }
                        } catch (Exception e) {
                            srlFragmentAppointmentContent.finishRefresh();
                            srlFragmentAppointmentContent.finishLoadMoreWithNoMoreData();
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onError(int errCode, String errMsg) {
                        ToastUtils.show(errMsg);
                        // A failed load-more decrements the page so the next pull retries the same
                        // page. A failed refresh only stops the spinner and leaves the shown rows
                        // in place.
                        if (isHZLoadMore) {
                            hzPage--;
                            srlFragmentAppointmentContent.finishLoadMore();
                        } else {
                            srlFragmentAppointmentContent.finishRefresh();
                        }
                    }
                });
    }

    /**
     * 陪读教师数据获取
     */
    private void getPdTeacherData() {
        // Same flow as getHzTeacherData with type value 3. The class address filter is always 0,
        // and the district and level come from the PD fields.
        Map<String, Object> map = new HashMap<>();
        map.put("type", 3);
        map.put("city_id", cityId);
        map.put("district_id", cityPDChooseId);
        map.put("level", teacherPDChooseId);
        map.put("class_address_type", 0);
        map.put("start_date", "");
        map.put("end_date", "");
        map.put("page", pdPage);
        map.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext)
                .post("Teacher", map, new BaseObserver(mCompositeDisposable) {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            teacherBean = GsonUtil.GsonToBean(s, TeacherBean.class);
                            // The parsed rows replace or extend pdAdapter under the same rules as
                            // the type 0 list, including the 15-row end check.
                            pdTeacherList = teacherBean.getData().getData();
                            if (isPDLoadMore) {
                                pdAdapter.addData(pdTeacherList);
                                srlFragmentAppointmentContent.finishLoadMore();
                                if (pdTeacherList.size() < list_rows) {
                                    srlFragmentAppointmentContent.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                if (pdAdapter.getItemCount() == 0) {
                                    pdAdapter.setNewInstance(pdTeacherList);
                                } else {
                                    pdAdapter.setList(pdTeacherList);
                                }
                                srlFragmentAppointmentContent.finishRefresh();
                            }
                        } catch (Exception e) {
                            srlFragmentAppointmentContent.finishRefresh();
                            srlFragmentAppointmentContent.finishLoadMoreWithNoMoreData();
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onError(int errCode, String errMsg) {
                        ToastUtils.show(errMsg);
                        // Rolls back pdPage only when the failed request was a load-more,
                        // mirroring the type 0 handler.
                        if (isPDLoadMore) {
                            pdPage--;
                            srlFragmentAppointmentContent.finishLoadMore();
                        } else {
                            srlFragmentAppointmentContent.finishRefresh();
                        }
                    }
                });
    }

    /**
     * 学位数据
     */
    private void getDegreeData() {
        // Posts the degree filters. Level and class address are fixed at 0, while district,
        // kindergarten grade and primary grade come from the type 2 choices, with 0 for "不限".
        Map<String, Object> map = new HashMap<>();
        map.put("city_id", cityId);
        map.put("district_id", cityXWChooseId);
        map.put("level", 0);
        map.put("class_address_type", 0);
        map.put("nursery_grade_id", kindergartenChooseId);
        map.put("primary_grade_id", primarySchoolChooseId);
        map.put("start_date", "");
        map.put("end_date", "");
        map.put("page", xwPage);
        map.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext)
                .post("Degree", map, new BaseObserver(mCompositeDisposable) {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            degreeBean = GsonUtil.GsonToBean(s, DegreeBean.class);
                            // Degree rows follow the same append, replace and end-of-data rules,
                            // compared against list_rows.
                            degreeList = degreeBean.getData().getData();
                            if (isXWLoadMore) {
                                xwAdapter.addData(degreeList);
                                srlFragmentAppointmentContent.finishLoadMore();
                                if (degreeList.size() < list_rows) {
                                    srlFragmentAppointmentContent.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                if (xwAdapter.getItemCount() == 0) {
                                    xwAdapter.setNewInstance(degreeList);
                                } else {
                                    xwAdapter.setList(degreeList);
                                }
                                srlFragmentAppointmentContent.finishRefresh();
                            }
                        } catch (Exception e) {
                            srlFragmentAppointmentContent.finishRefresh();
                            srlFragmentAppointmentContent.finishLoadMoreWithNoMoreData();
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onError(int errCode, String errMsg) {
                        ToastUtils.show(errMsg);
                        // A failed load-more steps xwPage back so the same page is requested next
                        // time.
                        if (isXWLoadMore) {
                            xwPage--;
                            srlFragmentAppointmentContent.finishLoadMore();
                        } else {
                            srlFragmentAppointmentContent.finishRefresh();
                        }
                    }
                });
    }

    /**
     * 专家数据
     */
    private void getDoctorData() {
        // Doctor requests carry only the city, an empty name, the page and the page size. They are
        // therefore affected only by city changes from onEvent and by refresh or load-more.
        Map<String, Object> map = new HashMap<>();
        map.put("city_id", cityId);
        map.put("name", "");
        map.put("page", zjPage);
        map.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext)
                .post("Doctor", map, new BaseObserver(mCompositeDisposable) {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            doctorBean = GsonUtil.GsonToBean(s, DoctorBean.class);
                            // Doctor rows follow the same append, replace and end-of-data rules as
                            // the other lists.
                            doctorList = doctorBean.getData().getData();
                            if (isZJLoadMore) {
                                zjAdapter.addData(doctorList);
                                srlFragmentAppointmentContent.finishLoadMore();
                                if (doctorList.size() < list_rows) {
                                    srlFragmentAppointmentContent.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                if (zjAdapter.getItemCount() == 0) {
                                    zjAdapter.setNewInstance(doctorList);
                                } else {
                                    zjAdapter.setList(doctorList);
                                }
                                srlFragmentAppointmentContent.finishRefresh();
                            }
                        } catch (Exception e) {
                            srlFragmentAppointmentContent.finishRefresh();
                            srlFragmentAppointmentContent.finishLoadMoreWithNoMoreData();
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onError(int errCode, String errMsg) {
                        ToastUtils.show(errMsg);
                        // A failed load-more steps zjPage back, matching the other fetch methods.
                        if (isZJLoadMore) {
                            zjPage--;
                            srlFragmentAppointmentContent.finishLoadMore();
                        } else {
                            srlFragmentAppointmentContent.finishRefresh();
                        }
                    }
                });
    }

    /**
     * 拨打电话弹窗
     */
    private void showKfDialog(String phone) {
        // A new dialog is built for every phone tap. The number is written into tvDialogPhone
        // after show, and that view is what both the confirm handler and the permission callback
        // read from.
        kfDialog = new Dialog(mContext, R.style.BottomDialog);
        kfView = LayoutInflater.from(mContext).inflate(R.layout.dialog_kf, null);
        kfDialog.setContentView(kfView);
        tvDialogPhone = (TextView) kfView.findViewById(R.id.tv_dialog_phone);
        tvDialogKfSure = (TextView) kfView.findViewById(R.id.tv_dialog_sure);
        // Full screen width, shown centred rather than at the bottom like the filter dialogs.
        ViewGroup.LayoutParams layoutParams = kfView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        kfView.setLayoutParams(layoutParams);
        Window window = kfDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        kfDialog.show();
        tvDialogPhone.setText(phone);
        tvDialogKfSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If CALL_PHONE is already granted, the call is placed at once. Otherwise
                // checkReadPermission requests it and the call happens in
                // onRequestPermissionsResult. The dialog closes in both cases.
                if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
                    PhoneUtils.callPhone(mContext, tvDialogPhone.getText().toString());
                }
                kfDialog.dismiss();
            }
        });
    }

    /**
     * 检查权限任务
     *
     * @param permission  需要检查的权限
     * @param requestCode 请求码
     * @return 是否已有该权限
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        boolean result = false;
        // Returns true only when the permission is already granted. Otherwise it requests it
        // through this fragment under the given code and returns false.
        if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, requestCode);
        } else {
            result = true;
        }
        return result;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only the call permission request is handled. Only the first grant result is checked. On
        // a grant the number is read back from tvDialogPhone, which still holds the last number
        // shown, and a denial shows a toast instead of calling.
        if (requestCode == REQUEST_CALL_PERMISSION) {
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show("请允许拨号权限后再试");
            } else {
                PhoneUtils.callPhone(mContext, tvDialogPhone.getText().toString());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering from EventBus balances the register call in onCreate, so city events stop
        // reaching this fragment once it is destroyed. unbind clears the view fields bound in
        // onCreateView.
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
