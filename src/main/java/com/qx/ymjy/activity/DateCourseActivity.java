/*
 * Shows a month calendar with the selected day's classes listed below it, marks the days that have
 * classes, and lets the user set reminders or enter a live class. The study/schedule response is
 * split into courseMap, keyed by a simplified date string. The same keys fill markData, the map
 * the calendar adapter marks days from. Selecting a day looks it up by CalendarDate.toString(), so
 * that format must match DateUtils.simplify. Tapping a class chains study/liveChapterDetail and
 * Live/getLiveKey before the watch screen starts. Tapping the type button sets a reminder and then
 * reloads the schedule.
 */
package com.qx.ymjy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.qx.ymjy.MainActivity;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.DateCourseListAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.DateCourseBean;
import com.qx.ymjy.bean.DefaultBean;
import com.qx.ymjy.bean.LiveChapterDetailBean;
import com.qx.ymjy.utils.DateUtils;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PreferUtils;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.utils.SpacingItemDecoration;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.qx.ymjy.view.CustomDayView;
import com.pelvador.uilibs.Param;
import com.pelvador.uilibs.watch.VWatchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DateCourseActivity extends BaseActivity {

    @BindView(R.id.content)
    CoordinatorLayout content;

    @BindView(R.id.last_month)
    ResizableImageView lastMonth;

    @BindView(R.id.next_month)
    ResizableImageView nextMonth;

    @BindView(R.id.show_month_view)
    TextView tvMonth;

    @BindView(R.id.show_year_view)
    TextView tvYear;

    @BindView(R.id.calendar_view)
    MonthPager monthPager;

    @BindView(R.id.choose_date_view)
    LinearLayout chooseDateView;

    @BindView(R.id.list)
    RecyclerView rvToDoList;

    private CalendarDate currentDate;              //当前日期
    private OnSelectDateListener onSelectDateListener;
    /**
     * Updated to the pager position each time a page is selected.
     */
    private int mCurrentPage = MonthPager.CURRENT_DAY_INDEX;
    private ArrayList<Calendar> currentCalendars = new ArrayList<>();
    private CalendarViewAdapter calendarAdapter;
    /**
     * Makes the month refresh in onWindowFocusChanged happen only on the first focus gain.
     */
    private boolean initiated = false;
    private DateCourseListAdapter dateCourseListAdapter;
    private DateCourseBean dateCourseBean;
    /**
     * Simplified date strings of the days that have classes. setMarkData copies them into
     * markData.
     */
    private List<String> haveCourseDate;
    /**
     * Maps a simplified date string to that day's classes. refreshClickDate reads it to fill the
     * list.
     */
    private Map<String,List<DateCourseBean.DataBean.ListBean>> courseMap;
    /**
     * The day the user last selected. It stays null until the first selection, and setMarkData
     * uses it to refresh the list after the schedule reloads.
     */
    private CalendarDate nowDate;

    @Override
    protected int initLayout() {
        return R.layout.activity_date_course;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate, so monthPager and calendarAdapter already exist here. The
        // list is scrolled using the pager's cell height, and switchToWeek is given the pager's
        // current row index.
        Utils.scrollTo(content, rvToDoList, monthPager.getCellHeight(), 200);
        calendarAdapter.switchToWeek(monthPager.getRowIndex());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //显示状态栏 true 显示 false 隐藏
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //设置标题是否可见
        setTitleGone(false);
        setMiddleTitle("课程表");
        setMiddleTitleColor(Color.BLACK);
        initView();

    }

    private void initView() {
        // Sets the pager height to 270 dp, converted to pixels.
        monthPager.setViewHeight(Utils.dpi2px(mContext, 270));
        rvToDoList.setHasFixedSize(true);
        rvToDoList.setLayoutManager(new LinearLayoutManager(this));
        //添加item 间隔
        rvToDoList.addItemDecoration(new SpacingItemDecoration(1, 80, false));
        dateCourseListAdapter = new DateCourseListAdapter(mContext);
        rvToDoList.setAdapter(dateCourseListAdapter);
        // Only the tv_type child view reports to onItemChildClickListener, which sets reminders.
        dateCourseListAdapter.addChildClickViewIds(R.id.tv_type);
        dateCourseListAdapter.setOnItemChildClickListener(onItemChildClickListener);
        // Inflated with no parent and shown by the adapter when the selected day has no classes.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view, null);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("暂无课程");
        dateCourseListAdapter.setEmptyView(emptyView);
        dateCourseListAdapter.setOnItemClickListener(onItemClickListener);

        // The calendar setup order matters: the date labels come first, then the adapter and
        // pager, then the arrow buttons, and the schedule request comes last.
        initCurrentDate();

        initCalendarView();

        initToolbarClickListener();

        //初始化数据
        initDate();
    }

    /**
     * 初始化数据
     */
    private void initDate() {
        // Both collections must exist before the request, because its success callback adds to
        // them.
        haveCourseDate=new ArrayList<>();
        courseMap=new HashMap<>();
        getDateCourseData();
    }

    /**
     * 设置提醒
     * @param chapter_id
     */
    private void setNotice(int chapter_id) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // Sends type 2 with the chapter id to study/switchNotice. On success the whole schedule is
        // fetched again, so the row can show the new reminder state.
        params.put("type", 2);
        params.put("chapter_id", chapter_id);
        RetrofitCreateHelper.getInstance(mContext)
                .post("study/switchNotice", params, new BaseObserver(mCompositeDisposable) {
                    @Override
                    public void onSuccess(String dataString) {
                        hideLoading();
                        try {
                            getDateCourseData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        hideLoading();
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * 获取直播间信息
     * @param chapterId
     */
    private void getChapterDetail(int chapterId) {
        //章节id
        Map<String, Object> params = new HashMap<>();
        params.put("chapter_id", chapterId);
        RetrofitCreateHelper.getInstance(mContext)
                .post("study/liveChapterDetail", params, new BaseObserver(mCompositeDisposable) {
                    @Override
                    public void onSuccess(String dataString) {
                        try {
                            LiveChapterDetailBean mDataObject = GsonUtil.GsonToBean(dataString, LiveChapterDetailBean.class);
                            // Passes the detail on to the key request, so both replies are at hand
                            // when the watch Intent is built.
                            getGetLiveKey(chapterId, mDataObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.show("" + msg);
                    }
                });
    }

    /**
     * 获取直播秘钥
     *
     * @param chapterId
     * @param mDataObject
     */
    private void getGetLiveKey(int chapterId, LiveChapterDetailBean mDataObject) {
        //章节id
        Map<String, Object> params = new HashMap<>();
        params.put("chapter_id", chapterId);
        RetrofitCreateHelper.getInstance(mContext).post("Live/getLiveKey", params, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String dataString) {
                try {
                    DefaultBean mDataObject2 = GsonUtil.GsonToBean(dataString, DefaultBean.class);
                    // MainActivity.param is a static object shared with other screens. Writing
                    // watchId and key into it here changes what any later reader of that object
                    // sees.
                    Param param = MainActivity.param;
                    Intent intent = new Intent(mContext, VWatchActivity.class);
                    param.watchId = mDataObject.getData().getThird_live().getWebinar_id();
                    // The key is whatever the data field of the key reply gives as a string.
                    param.key = mDataObject2.getData().toString();
                    intent.putExtra("param", param);
                    intent.putExtra("liveTitle", mDataObject.getData().getTitle());
                    // The password and user id come from preferences stored under liveUserPass and
                    // liveUserId.
                    intent.putExtra("pass", PreferUtils.getString(mContext, "liveUserPass"));
                    intent.putExtra("liveDescription", mDataObject.getData().getDescription());
                    intent.putExtra("liveTeacherImg", mDataObject.getData().getAdvisor().getFull_avatar());
                    intent.putExtra("liveTeacherName", mDataObject.getData().getAdvisor().getName());
                    intent.putExtra("type", 1);
                    //直播用户id
                    intent.putExtra("liveUserId", PreferUtils.getString(mContext, "liveUserId"));
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show("" + msg);
            }
        });
    }


    /**
     * 获取课程表数据
     */
    private void getDateCourseData() {
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
        // The schedule request sends no parameters.
        RetrofitCreateHelper.getInstance(mContext).post("study/schedule", params, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String dataString) {
                hideLoading();
                try {
                    dateCourseBean = GsonUtil.GsonToBean(dataString, DateCourseBean.class);
                    // Each day's date is simplified once into a key and used for both collections.
                    // If two entries share a key, the later one's list wins in courseMap.
                    for (int i = 0; i < dateCourseBean.getData().size(); i++) {
                        haveCourseDate.add(DateUtils.simplify(dateCourseBean.getData().get(i).getDate()));
                        courseMap.put(DateUtils.simplify(dateCourseBean.getData().get(i).getDate()),dateCourseBean.getData().get(i).getList());
                    }
                    // Marks are rebuilt only after every day has been read.
                    setMarkData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                ToastUtils.show(msg);
            }
        });
    }

    private void setData() {
        List<String> temp = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            temp.add("" + i);
        }
    }

    private void initCurrentDate() {
        // A new CalendarDate, the same construct refreshMonthPager uses as today, sets the
        // starting year and month labels.
        currentDate = new CalendarDate();
        tvYear.setText("" + currentDate.getYear());
        tvMonth.setText("" + currentDate.getMonth());
    }

    private void initCalendarView() {
        // Must run first, because the adapter constructor below receives onSelectDateListener.
        // Without this call it would be given null.
        initListener();

        CustomDayView customDayView = new CustomDayView(mContext,R.layout.custom_day);
        calendarAdapter = new CalendarViewAdapter(
                mContext,
                onSelectDateListener,
                CalendarAttr.WeekArrayType.Sunday,
        customDayView);
        calendarAdapter.setOnCalendarTypeChangedListener(new CalendarViewAdapter.OnCalendarTypeChanged() {
            @Override
            public void onCalendarTypeChanged(CalendarAttr.CalendarType type) {
                rvToDoList.scrollToPosition(0); // 改变月\周折叠状态的时候让列表回到顶部
            }
        });
        // Registers the mark map before the pager is attached to the adapter.
        initMarkData();
        initMonthPager();
    }

    private HashMap<String, String> markData;
    private void initMarkData() {
        markData = new HashMap<>();
        // The adapter is given this map instance. setMarkData later changes it in place instead of
        // replacing it.
        calendarAdapter.setMarkData(markData);
    }

    private void setMarkData(){
        // Cleared before refilling, so days whose classes are gone lose their mark.
        markData.clear();
        for (int i = 0; i < haveCourseDate.size(); i++) {
            // Every day that has classes is marked with the same value, "0".
            markData.put(haveCourseDate.get(i), "0");
        }
        // After a reload, for example after setting a reminder, this reapplies the selected day so
        // its list reflects the new data.
        if (nowDate!=null){
            refreshClickDate(nowDate);
        }
        // Tells the calendar adapter that the marks have changed.
        calendarAdapter.notifyDataChanged();
    }

    //初始化CalendarPagerView
    private void initMonthPager() {
        monthPager.setAdapter(calendarAdapter);
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // Fades pages as they slide: position 0 gives alpha 1, 0.75 gives sqrt(0.25) =
                // 0.5, and ±1 gives 0.
                page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }
        });
        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
                currentCalendars = calendarAdapter.getPagers();
                // The pager position is mapped onto the adapter's pager list by remainder. With 3
                // pagers, position 1000 reads index 1.
                if (currentCalendars.get(position % currentCalendars.size()) != null) {
                    CalendarDate date = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    // Keeps currentDate and the year and month labels on the seed date of the
                    // visible page.
                    currentDate = date;
                    tvYear.setText("" + date.getYear());
                    tvMonth.setText("" + date.getMonth());
                }

            }

            @Override
            public void onPageScrolled(int state, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initListener() {
        onSelectDateListener = new OnSelectDateListener() {  //选中日期后刷新当天课程列表
            @Override
            public void onSelectDate(CalendarDate date) {
                nowDate=date;
                refreshClickDate(date);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                //偏移量 -1表示刷新成上一个月数据 ， 1表示刷新成下一个月数据
                monthPager.selectOtherMonth(offset);
            }
        };
    }

    private void initToolbarClickListener() {

        nextMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow buttons move the pager one position forward or back, and
                // onPageSelected then updates the labels.
                monthPager.setCurrentItem(monthPager.getCurrentPosition() + 1);
            }
        });

        lastMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthPager.setCurrentItem(monthPager.getCurrentPosition() - 1);
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus can be gained many times. The flag limits the refresh to the first time.
        if (hasFocus && !initiated) {
            refreshMonthPager();
            initiated = true;
        }
    }

    private void refreshMonthPager() {
        CalendarDate today = new CalendarDate();
        // Redraws the calendar around today and resets the labels to today's year and month.
        calendarAdapter.notifyDataChanged(today);
        tvYear.setText("" + today.getYear());
        tvMonth.setText("" + today.getMonth());
    }

    private void refreshClickDate(CalendarDate date) {
        Log.e("select",""+date);
        // Until the schedule has loaded, a selection only updates the labels and leaves the list
        // alone.
        if (!courseMap.isEmpty()){
            // The key is date.toString(), so it must match the simplified strings used when
            // loading. A day with no entry gives null.
            dateCourseListAdapter.setList(courseMap.get(date.toString()));
            dateCourseListAdapter.notifyDataSetChanged();
        }
        currentDate = date;
        tvYear.setText("" + date.getYear());
        tvMonth.setText("" + date.getMonth());
    }

    //列表ItemClick监听
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            //进入直播间
            DateCourseBean.DataBean.ListBean dataBean = (DateCourseBean.DataBean.ListBean) adapter.getItem(position);
            // A class whose live_status is 1 only shows a not-started message. Any other status
            // starts the live-room request chain.
            if (dataBean.getLive_status()==1){
                ToastUtils.show("该课程尚未开始");
            }else {
                getChapterDetail(dataBean.getChapter_id());
            }
        }
    };

    //列表ItemChild监听
    OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            // The tapped row's chapter id is the one whose reminder is set.
            DateCourseBean.DataBean.ListBean dataBean = (DateCourseBean.DataBean.ListBean) adapter.getItem(position);
            //设置提醒
            setNotice(dataBean.getChapter_id());
        }
    };
}
