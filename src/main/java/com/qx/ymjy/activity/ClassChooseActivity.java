/*
 * Lets the user pick chapters from their purchased courses, limited to a total of time_period
 * chapters across all courses. onCreate reads the current picks from the intent and counts the
 * chapters already chosen. It then loads the course list page by page, marking courses that
 * already have picks. Tapping a course opens a bottom dialog that loads the course's chapters,
 * split between two tabs by learn_state. Confirming in the dialog writes that course's chapter ids
 * and summary back into the two shared lists. tv_sure returns both lists through setResult.
 */
package com.qx.ymjy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.ClassChooseAdapter;
import com.qx.ymjy.adapter.ClassChooseInfoAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.ChooseCourseBean;
import com.qx.ymjy.bean.ChooseCourseIntentBean;
import com.qx.ymjy.bean.CourseDetailBean;
import com.qx.ymjy.bean.MyCourseBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程选择activity
 */

public class ClassChooseActivity extends BaseActivity {
    /**
     * Views of the bottom dialog; they are reassigned each time showBottomDialog inflates a new
     * dialog.
     */
    private RecyclerView rv_class_choose;
    private TabLayout tl_class_choose;
    private TextView tv_chapter_choose_cancel, tv_chapter_choose_sure;
    /**
     * setTabLayout adds these labels in order, and onTabSelected compares the tab text with the
     * first label to pick its filter.
     */
    private String[] tabList = {"未学习", "已学习"};
    private Dialog bottomDialog;
    private ClassChooseInfoAdapter classChooseInfoAdapter;
    /**
     * Chapters shown in the current tab, holding the same objects as courseDetailBeanResult's
     * chapter list; null until the detail request succeeds.
     */
    private List<CourseDetailBean.DataBean.ChaptersBean> chaptersBeans;
    private View contentView;
    @BindView(R.id.rv_base_list)
    RecyclerView rvBaseList;
    @BindView(R.id.srl_base_list)
    SmartRefreshLayout srlBaseList;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * page starts at 1, is reset by pull-to-refresh and grows by one on each load-more; list_rows
     * is both the page size and the short-page threshold.
     */
    private int page = 1;
    private int list_rows = 20;
    private ClassChooseAdapter classChooseAdapter;
    /**
     * Full detail of the course open in the dialog; its chapter list carries the choose flags of
     * both tabs, which the dialog's confirm button reads.
     */
    private CourseDetailBean courseDetailBeanResult;
    /**
     * Tells getListData's response whether to replace the list (refresh) or append to it
     * (load-more).
     */
    private boolean isLoadMore = false;
    private String chapterName;
    private int chapterId = -1;
    private int courseId = -1;
    /**
     * Upper bound for chooseNum, read from the intent with a default of 0.
     */
    private int time_period = 0;     //总时间段
    private ChooseCourseBean chooseCourseBean;
    /**
     * One entry per course, holding the chosen chapter ids as a comma-separated string; onCreate
     * replaces it with the intent extra, and tv_sure returns it.
     */
    private List<ChooseCourseBean> chooseCourseBeanList = new ArrayList<>();
    /**
     * Display data per chosen course: used to mark loaded rows, and rebuilt from the adapter when
     * tv_sure is pressed.
     */
    private List<ChooseCourseIntentBean> chooseCourseIntentBeans;
    private List<MyCourseBean.DataBeanX.DataBean> courseOrderList;
    /**
     * Running total of chosen chapters across all courses: set from the intent, then changed by
     * each chapter tap.
     */
    private int chooseNum = 0;
    /**
     * Snapshot of chooseNum taken when the dialog opens, restored if the dialog is cancelled.
     */
    private int chooseNumAtOpen = 0;
    /**
     * Sent as category_id in the list request; stays -1 when the intent has no such extra.
     */
    private int category_id = -1;
    /**
     * Adapter position of the course whose dialog is open; the dialog's confirm button updates
     * that row.
     */
    private int courseIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        // Binding has to happen before initView, which uses rvBaseList, srlBaseList and tvSure.
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("课程选择");
        setMiddleTitleColor(Color.BLACK);
        // Unchecked casts of the two serialized lists; the loop below needs chooseCourseBeanList
        // to be present.
        chooseCourseBeanList = (List<ChooseCourseBean>) getIntent().getSerializableExtra("chooseCourseBeanList");
        chooseCourseIntentBeans = (List<ChooseCourseIntentBean>) getIntent().getSerializableExtra("chooseCourseIntentBeans");
        time_period = getIntent().getIntExtra("time_period", 0);
        category_id = getIntent().getIntExtra("category_id", category_id);
        List<String> chooseList = new ArrayList<>();
        List<String> stringList = Arrays.asList();
        // Counts every comma-separated id across all courses, e.g. entries "3,7,9" and "12" give
        // chooseNum 4.
        for (int i = 0; i < chooseCourseBeanList.size(); i++) {
            stringList = Arrays.asList(chooseCourseBeanList.get(i).getChapter_id().split(","));
            chooseList.addAll(stringList);
        }
        chooseNum = chooseList.size();
        initView();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_choose_crouse_recycler;
    }


    private void initView() {
        rvBaseList.setLayoutManager(new LinearLayoutManager(mContext));
        classChooseAdapter = new ClassChooseAdapter(mContext);
        rvBaseList.setAdapter(classChooseAdapter);
        srlBaseList.setOnRefreshListener(onRefreshListener);
        srlBaseList.setOnLoadMoreListener(onLoadMoreListener);
        classChooseAdapter.setOnItemClickListener(onItemClickListener);
        tvSure.setOnClickListener(onClickListener);
        // Loads the first page; later pages come only from the load-more listener.
        getListData();
    }

    /**
     * 我的课程列表
     */
    private void getListData() {
        Map<String, Object> map = new HashMap<>();
        // Request body: category filter plus paging parameters.
        map.put("category_id", category_id);
        map.put("page", page);
        map.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext).post("study/myCourseList", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                try {
                    MyCourseBean myCourseBean = GsonUtil.GsonToBean(result, MyCourseBean.class);
                    // Holds only the rows of the page just received, not the whole list.
                    courseOrderList = myCourseBean.getData().getData();
                    // Marks each row whose course id matches an intent entry and copies that
                    // entry's chapter text, so earlier picks show on the list.
                    for (int i = 0; i < chooseCourseIntentBeans.size(); i++) {
                        for (int j = 0; j < courseOrderList.size(); j++) {
                            if (chooseCourseIntentBeans.get(i).getId() == courseOrderList.get(j).getCourse_id()) {
                                courseOrderList.get(j).setChoose(true);
                                courseOrderList.get(j).setChapter(chooseCourseIntentBeans.get(i).getChapterText());
                            }
                        }
                    }
                    // For a first load or refresh, an empty adapter gets a new instance and a
                    // filled one has its list replaced.
                    if (!isLoadMore) {
                        if (classChooseAdapter.getItemCount() == 0) {
                            classChooseAdapter.setNewInstance(courseOrderList);
                        } else {
                            classChooseAdapter.setList(courseOrderList);
                        }
                        srlBaseList.finishRefresh();
                    } else {
                        // Load-more appends. A page shorter than list_rows ends paging: 20 rows
                        // keep it open, 13 rows close it.
                        classChooseAdapter.addData(courseOrderList);
                        srlBaseList.finishLoadMore();
                        if (courseOrderList.size() < list_rows) {
                            srlBaseList.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception ex) {
                    srlBaseList.finishRefresh();
                    srlBaseList.finishLoadMoreWithNoMoreData();
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                srlBaseList.finishRefresh();
                srlBaseList.finishLoadMoreWithNoMoreData();
            }
        });
    }

    /**
     * 底部弹出dialog
     */
    private void showBottomDialog(int courseId) {
        // Clears the previous course's data, so the tab listener and confirm button do nothing
        // with a stale course while the new request is pending.
        courseDetailBeanResult = null;
        chaptersBeans = null;
        chooseNumAtOpen = chooseNum;
        // A new dialog and content view are built on each opening, so the fields below always
        // point at the current dialog.
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        contentView = LayoutInflater.from(this).inflate(R.layout.dialog_class_choose_bottom, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the dialog content to the full screen width in pixels.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        rv_class_choose = contentView.findViewById(R.id.rv_class_choose);
        tl_class_choose = contentView.findViewById(R.id.tl_class_choose);
        tv_chapter_choose_cancel = contentView.findViewById(R.id.tv_chapter_choose_cancel);
        tv_chapter_choose_sure = contentView.findViewById(R.id.tv_chapter_choose_sure);
        tv_chapter_choose_cancel.setOnClickListener(onClickListener);
        tv_chapter_choose_sure.setOnClickListener(onClickListener);
        rv_class_choose.setLayoutManager(new LinearLayoutManager(mContext));
        classChooseInfoAdapter = new ClassChooseInfoAdapter(mContext);
        rv_class_choose.setAdapter(classChooseInfoAdapter);
        // The same listener serves the course list and the chapter list; the clicked view's id
        // tells the two apart.
        classChooseInfoAdapter.setOnItemClickListener(onItemClickListener);
        // Tabs are added before the listener is registered, so the automatic selection of the
        // first tab does not run the filter.
        setTabLayout();
        setInfoData(courseId);
    }

    /**
     * 设置tab值
     */
    private void setTabLayout() {
        for (int i = 0; i < tabList.length; i++) {
            tl_class_choose.addTab(tl_class_choose.newTab().setText(tabList[i]));
        }
        tl_class_choose.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                // chaptersBeans and courseDetailBeanResult are set only when the detail request
                // succeeds; a tab change before that changes nothing.
                if (chaptersBeans == null || courseDetailBeanResult == null) {
                    return;
                }
                // Rebuilds the shown list from the full chapter list: learn_state 1 for the first
                // tab and 5 for the second; chapters with any other state appear in neither tab.
                chaptersBeans.clear();
                if (tab.getText().equals("未学习")) {
                    for (int i = 0; i < courseDetailBeanResult.getData().getChapters().size(); i++) {
                        if (courseDetailBeanResult.getData().getChapters().get(i).getLearn_state() == 1) {
                            chaptersBeans.add(courseDetailBeanResult.getData().getChapters().get(i));
                        }
                    }
                } else {
                    for (int i = 0; i < courseDetailBeanResult.getData().getChapters().size(); i++) {
                        if (courseDetailBeanResult.getData().getChapters().get(i).getLearn_state() == 5) {
                            chaptersBeans.add(courseDetailBeanResult.getData().getChapters().get(i));
                        }
                    }
                }
                // The items are the same objects as in courseDetailBeanResult, so choose flags
                // survive switching tabs.
                classChooseInfoAdapter.setList(chaptersBeans);
                classChooseInfoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 初始化详情数据
     */
    private void setInfoData(int courseId) {
        getDetailData(courseId);
    }

    /**
     * 获取课程详情数据
     */
    private void getDetailData(int courseId) {
        Map<String, Object> map = new HashMap<>();
        // Asks for the course detail with its chapters included.
        map.put("id", courseId);
        map.put("with_chapter", 1);
        RetrofitCreateHelper.getInstance(mContext).post("Course/detailsNew", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                try {
                    courseDetailBeanResult = GsonUtil.GsonToBean(result, CourseDetailBean.class);
                    // Restores the choose flags from this course's saved entry. For example,
                    // chapter_id "4,9" marks the chapters whose ids are 4 and 9.
                    for (int i = 0; i < chooseCourseBeanList.size(); i++) {
                        if (chooseCourseBeanList.get(i).getCourse_id() == courseDetailBeanResult.getData().getId()) {
                            List<String> chooseList = Arrays.asList(chooseCourseBeanList.get(i).getChapter_id().split(","));
                            for (int j = 0; j < courseDetailBeanResult.getData().getChapters().size(); j++) {
                                for (int k = 0; k < chooseList.size(); k++) {
                                    // Integer.valueOf throws on a non-numeric piece; the catch
                                    // below absorbs it, and chaptersBeans stays null.
                                    if (courseDetailBeanResult.getData().getChapters().get(j).getId() == Integer.valueOf(chooseList.get(k))) {
                                        courseDetailBeanResult.getData().getChapters().get(j).setChoose(true);
                                    }
                                }
                            }
                        }
                    }
                    // The initial list uses the first tab's filter, learn_state 1, matching the
                    // tab selected by default.
                    chaptersBeans = new ArrayList<>();
                    for (int i = 0; i < courseDetailBeanResult.getData().getChapters().size(); i++) {
                        if (courseDetailBeanResult.getData().getChapters().get(i).getLearn_state() == 1) {
                            chaptersBeans.add(courseDetailBeanResult.getData().getChapters().get(i));
                        }
                    }
                    classChooseInfoAdapter.setNewInstance(chaptersBeans);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 下拉刷新
     */
    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Refresh restarts at page 1 and replaces the list.
            page = 1;
            isLoadMore = false;
            getListData();
        }
    };
    /**
     * 上拉加载
     */
    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Moves to the next page and appends it.
            page++;
            isLoadMore = true;
            getListData();
        }
    };

    /**
     * 课程和章节列表项点击
     */
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            switch (view.getId()) {
                case R.id.ll_course:
                    // Remembers the row so the dialog's confirm button knows which course to
                    // update.
                    courseIndex = position;
                    showBottomDialog(((MyCourseBean.DataBeanX.DataBean) adapter.getItem(position)).getCourse_id());
                    break;
                case R.id.ll_chapter:
                    // Deselecting is always allowed. Selecting is allowed only while chooseNum is
                    // below time_period: with time_period 4, a count of 3 rises to 4, but a count
                    // of 4 shows the toast.
                    if (classChooseInfoAdapter.getItem(position).isChoose()) {
                        chooseNum--;
                        classChooseInfoAdapter.getItem(position).setChoose(!classChooseInfoAdapter.getItem(position).isChoose());
                        classChooseInfoAdapter.notifyDataSetChanged();
                    } else {
                        if (chooseNum < time_period) {
                            chooseNum++;
                            classChooseInfoAdapter.getItem(position).setChoose(!classChooseInfoAdapter.getItem(position).isChoose());
                            classChooseInfoAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show("您选择的时间段只能选择" + time_period + "个章节");
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 点击事件
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_chapter_choose_cancel:
                    // Only the count is restored; flags toggled on chapters stay in
                    // courseDetailBeanResult, which the next opening clears.
                    chooseNum = chooseNumAtOpen;
                    bottomDialog.dismiss();
                    break;
                case R.id.tv_chapter_choose_sure:
                    String chapterText = "";
                    String chapterIds = "";
                    //是否选中
                    boolean isChoose = false;
                    // All chapters of the course are read, so picks in either tab are saved.
                    List<CourseDetailBean.DataBean.ChaptersBean> allChapters = courseDetailBeanResult == null ? new ArrayList<CourseDetailBean.DataBean.ChaptersBean>() : courseDetailBeanResult.getData().getChapters();
                    for (int i = 0; i < allChapters.size(); i++) {
                        if (allChapters.get(i).isChoose()) {
                            isChoose = true;
                            chapterText = chapterText + allChapters.get(i).getTitle() + "\n";
                            chapterIds = chapterIds + allChapters.get(i).getId() + ",";
                        }
                    }
                    // Drops the trailing separators: chapters 4 "A" and 9 "B" give "A\nB" and
                    // "4,9".
                    if (chapterText.endsWith("\n")) {
                        chapterText = chapterText.substring(0, chapterText.length() - 1);
                    }
                    if (chapterIds.endsWith(",")) {
                        chapterIds = chapterIds.substring(0, chapterIds.length() - 1);
                    }
                    // With nothing chosen, the row goes back to the placeholder text and the
                    // course's id entry is removed.
                    if (!isChoose) {
                        classChooseAdapter.getItem(courseIndex).setChoose(false);
                        classChooseAdapter.getItem(courseIndex).setChapter("请选择课程");
                        int chooseIndex = -1;
                        for (int i = 0; i < chooseCourseBeanList.size(); i++) {
                            if (chooseCourseBeanList.get(i).getCourse_id() == classChooseAdapter.getItem(courseIndex).getCourse_id()) {
                                chooseIndex = i;
                            }
                        }
                        if (chooseIndex != -1) {
                            chooseCourseBeanList.remove(chooseIndex);
                        }
                    } else {
                        // Removes the last entry matching this course, then appends a fresh entry
                        // with the new ids.
                        int chooseIndex = -1;
                        for (int i = 0; i < chooseCourseBeanList.size(); i++) {
                            if (chooseCourseBeanList.get(i).getCourse_id() == classChooseAdapter.getItem(courseIndex).getCourse_id()) {
                                chooseIndex = i;
                            }
                        }
                        if (chooseIndex != -1) {
                            chooseCourseBeanList.remove(chooseIndex);
                        }
                        ChooseCourseBean chooseCourseBean = new ChooseCourseBean();
                        chooseCourseBean.setCourse_id(classChooseAdapter.getItem(courseIndex).getCourse_id());
                        chooseCourseBean.setChapter_id(chapterIds);
                        chooseCourseBeanList.add(chooseCourseBean);
                        classChooseAdapter.getItem(courseIndex).setChoose(true);
                        classChooseAdapter.getItem(courseIndex).setChapter(chapterText);
                    }
                    // Removes entries back to front, so deleting one does not skip the next
                    // element.
                    for (int i = chooseCourseIntentBeans.size() - 1; i >= 0; i--) {
                        if (chooseCourseIntentBeans.get(i).getId() == classChooseAdapter.getItem(courseIndex).getCourse_id()) {
                            chooseCourseIntentBeans.remove(i);
                        }
                    }
                    // The new intent entry carries only the id and chapter text; tv_sure fills in
                    // the rest later.
                    if (isChoose) {
                        ChooseCourseIntentBean chosenIntentBean = new ChooseCourseIntentBean();
                        chosenIntentBean.setId(classChooseAdapter.getItem(courseIndex).getCourse_id());
                        chosenIntentBean.setChapterText(chapterText);
                        chooseCourseIntentBeans.add(chosenIntentBean);
                    }
                    classChooseAdapter.notifyDataSetChanged();
                    bottomDialog.dismiss();
                    break;
                case R.id.tv_sure:
                    // Logs the selection as JSON before returning it.
                    Log.e("chooseCourseBeanList", GsonUtil.GsonString(chooseCourseBeanList));
                    Intent intent = new Intent();
                    intent.putExtra("chooseCourseBeanList", (Serializable) chooseCourseBeanList);
                    // Rebuilt from the adapter's loaded rows, adding image, title, chapter text
                    // and price for each chosen row; courses on pages not yet loaded are not
                    // added.
                    chooseCourseIntentBeans.clear();
                    for (int i = 0; i < classChooseAdapter.getData().size(); i++) {
                        if (classChooseAdapter.getData().get(i).isChoose()) {
                            ChooseCourseIntentBean chooseCourseIntentBean = new ChooseCourseIntentBean();
                            chooseCourseIntentBean.setId(classChooseAdapter.getData().get(i).getCourse_id());
                            chooseCourseIntentBean.setCourseImg(classChooseAdapter.getData().get(i).getCover_image());
                            chooseCourseIntentBean.setTitle(classChooseAdapter.getData().get(i).getCourse_title());
                            chooseCourseIntentBean.setChapterText(classChooseAdapter.getData().get(i).getChapter());
                            chooseCourseIntentBean.setPrice(classChooseAdapter.getData().get(i).getCurrent_price());
                            chooseCourseIntentBeans.add(chooseCourseIntentBean);
                        }
                    }
                    intent.putExtra("chooseCourseIntentBeans", (Serializable) chooseCourseIntentBeans);
                    // Returns RESULT_OK with both lists to the calling activity.
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    };
}
