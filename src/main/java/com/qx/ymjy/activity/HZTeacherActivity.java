/*
 * Shows one teacher's detail page and lets the user book time slots with that teacher. The teacher
 * id from the launching Intent is posted to Teacher/details. The parsed response is kept in
 * teacherDetailBean and drawn into a header view above the comment list by a Runnable posted to a
 * main-thread Handler. The booking bottom dialog builds its date tabs, time-slot grid,
 * address-type grid and class-type grid from that same bean, and item clicks flip choose flags on
 * the bean's own objects. On confirm, those flags are gathered into the time periods and ids that
 * are passed to ConfirmOrderActivity, so the bean must have loaded before the dialog opens.
 */
package com.qx.ymjy.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.AddressTypeAdapter;
import com.qx.ymjy.adapter.ClassTypeAdapter;
import com.qx.ymjy.adapter.HZTeacherCommentsAdapter;
import com.qx.ymjy.adapter.StartTimeChooseAdapter;
import com.qx.ymjy.adapter.TimeChooseAdapter;
import com.qx.ymjy.adapter.TimeLineChooseAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.base.BaseH5Activity;
import com.qx.ymjy.bean.CollectBean;
import com.qx.ymjy.bean.HZTeacherBean;
import com.qx.ymjy.bean.TimePeriod;
import com.qx.ymjy.utils.BigDecimalUtils;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PhoneUtils;
import com.qx.ymjy.utils.PreferUtils;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.utils.RichHtmlUtil;
import com.qx.ymjy.utils.SetImg;
import com.qx.ymjy.utils.TimeUtils;
import com.qx.ymjy.utils.calendarview.DayPickerView;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 互助老师
 */
public class HZTeacherActivity extends BaseActivity {
    /**
     * Comment list adapter; its header view holds all the teacher detail widgets, so the whole
     * page scrolls as one RecyclerView.
     */
    private HZTeacherCommentsAdapter adapter;
    private View headView;
    private ResizableImageView riv_teacher_finish, riv_teacher_img, riv_collect, riv_yy_finish;
    private TextView tv_teacher_name, tv_teacher_school, tv_teacher_introduction, tv_teacher_price, tv_teacher_time, tv_teacher_teach_time;
    private TextView tv_teacher_yy;//弹窗预约浮页
    private TagFlowLayout tfl_teacher_label;

    private int type;
    /**
     * Teacher id from the Intent, 0 when absent; it is sent as the id in both the detail request
     * and the collect request.
     */
    private int id;
    /**
     * Id of the chosen address type, where 0 means nothing is chosen. addIntentChooseData fills it
     * from the bean's choose flags, and it is reset to 0 on resume and when the dialog's close
     * button is pressed.
     */
    private int class_address_type = 0;
    /**
     * Id of the chosen class type, with the same 0-means-none rule and the same reset points as
     * class_address_type.
     */
    private int class_type = 0;

    private RecyclerView rv_yy_time_info, rv_yy_class_address_type, rv_yy_class_type;


    /**
     * Slots picked across all date tabs. It is rebuilt from the bean's is_choose flags each time
     * the confirm button is pressed, then passed on as a Serializable extra.
     */
    private List<TimePeriod> time_period;

    private TimeChooseAdapter timeChooseAdapter;
    private AddressTypeAdapter addressTypeAdapter;
    private ClassTypeAdapter classTypeAdapter;
    private LinearLayout ll_teacher_comment, ll_empty;

    private TabLayout tl_yy;
    private StartTimeChooseAdapter startTimeChooseAdapter;
    private TimeLineChooseAdapter timeLineChooseAdapter;
    /**
     * Last parsed detail response. It stays null until the first request succeeds, and the booking
     * button does nothing while it is null. Each successful refresh replaces it, which also drops
     * any choose flags set in the dialog.
     */
    private HZTeacherBean teacherDetailBean;

    /**
     * Created on the main thread in onCreate, so runnables posted to it run on the main thread.
     */
    private Handler mHandler;

    @BindView(R.id.rv_teacher_comments)
    RecyclerView rvTeacherComments;
    @BindView(R.id.ll_teacher_bottom_kf)
    LinearLayout llTeacherBottomKf;

    private TextView tv_dialog_price;
    @BindView(R.id.rl_teacher_bottom)
    RelativeLayout rlTeacherBottom;
    @BindView(R.id.tv_teacher_yy)
    TextView tvTeacherYy;

    /**
     * Recreated on every showDialog call; the dialog views below are looked up again from the new
     * content view each time.
     */
    private Dialog bottomDialog;
    private View contentView;
    private View kfView;
    private DayPickerView dpv_calendar;
    private RelativeLayout rl_xwxz;


    @Override
    protected int initLayout() {
        // Layout resource for the base class; the @BindView fields below are looked up in it.
        return R.layout.activity_hz_teacher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(false);
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate so that the views from initLayout can be found.
        ButterKnife.bind(this);
        // Both extras default to 0 when the launching Intent lacks them; an id of 0 is still sent
        // to the server as is.
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getIntExtra("id", 0);
        setTitleGone(true);
        // Must exist before initData, because the request's success callback posts the render
        // runnable to it.
        mHandler = new Handler();
        initView();
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume, for example on return from the order screen, clears the gathered slots and
        // chosen ids and fetches the detail again, so the page and the choose flags come fresh
        // from the server.
        time_period = new ArrayList<>();
        class_address_type = 0;
        class_type = 0;
        initData();
    }

    private void initView() {

        rvTeacherComments.setLayoutManager(new LinearLayoutManager(mContext));
        // Inflated without a parent and handed to the adapter as a header, so it scrolls together
        // with the comments.
        headView = LayoutInflater.from(mContext).inflate(R.layout.header_to_teacher_activity, null);
        riv_teacher_finish = headView.findViewById(R.id.riv_teacher_finish);
        tv_teacher_name = headView.findViewById(R.id.tv_teacher_name);
        tv_teacher_school = headView.findViewById(R.id.tv_teacher_school);
        tv_teacher_introduction = headView.findViewById(R.id.tv_teacher_introduction);
        tv_teacher_price = headView.findViewById(R.id.tv_teacher_price);
        ll_teacher_comment = headView.findViewById(R.id.ll_teacher_comment);
        tv_teacher_time = headView.findViewById(R.id.tv_teacher_time);
        tv_teacher_teach_time = headView.findViewById(R.id.tv_teacher_teach_time);
        tfl_teacher_label = headView.findViewById(R.id.tfl_teacher_label);
        riv_teacher_img = headView.findViewById(R.id.riv_teacher_img);
        riv_collect = headView.findViewById(R.id.riv_collect);
        ll_empty = headView.findViewById(R.id.ll_empty);
        // Both header buttons share one listener that switches on the view id.
        riv_teacher_finish.setOnClickListener(onClickListener);
        riv_collect.setOnClickListener(onClickListener);
        adapter = new HZTeacherCommentsAdapter(mContext);
        adapter.addHeaderView(headView);
        rvTeacherComments.setAdapter(adapter);
    }

    private void initData() {
//        初始化老师详情信息
        getTeacherInfo();
    }

    /**
     * Shows the loading view and posts the id to Teacher/details. On success it parses the body
     * into teacherDetailBean and passes drawing to the Handler. On error it shows only the
     * message, and any earlier bean stays in place.
     */
    private void getTeacherInfo() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RetrofitCreateHelper.getInstance(mContext).post("Teacher/details", map, new BaseObserver(mCompositeDisposable) {

            @Override
            public void onSuccess(String response) {
                hideLoading();
                teacherDetailBean = GsonUtil.GsonToBean(response, HZTeacherBean.class);
                // Drawing goes through the Handler so the view updates run on the main thread.
                mHandler.post(runnable);
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                ToastUtils.show(msg);


            }
        });
    }

    /**
     * Copies teacherDetailBean into the header widgets and expects getData() and its comment block
     * to be non-null. Example: cost "120" and a teaching age of 5 give "¥120" and "教龄5年".
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Glide.with(mContext).load(SetImg.setImgUrl(teacherDetailBean.getData().getFull_avatar())).override(Target.SIZE_ORIGINAL).into(riv_teacher_img);
            tv_teacher_name.setText(teacherDetailBean.getData().getName());
            tv_teacher_school.setText(teacherDetailBean.getData().getJob_title());
            new RichHtmlUtil(tv_teacher_introduction, teacherDetailBean.getData().getIntroduction(), 1);
            tv_teacher_price.setText("¥" + teacherDetailBean.getData().getCost());
            tv_teacher_time.setText("教龄" + teacherDetailBean.getData().getTeaching_age() + "年");
            tv_teacher_teach_time.setText("已授课" + teacherDetailBean.getData().getTeaching_duration() + "小时");
            // An empty comment list shows the empty view and leaves the adapter's earlier items
            // untouched; otherwise the list replaces the adapter data.
            if (teacherDetailBean.getData().getComment().getData().size() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
            } else {
                ll_empty.setVisibility(View.GONE);
                adapter.setNewInstance(teacherDetailBean.getData().getComment().getData());
            }
            // Only a true flag changes the icon here; a false flag leaves the current icon as it
            // is.
            if (teacherDetailBean.getData().isIs_collect()) {
                riv_collect.setImageResource(R.mipmap.live_gc);
            }
            List<String> date = new ArrayList<>();
            // Tags come from one comma-separated string, and an empty or null string leaves the
            // flow layout's earlier adapter in place. Example: "a,b," gives two tag views, because
            // String.split drops trailing empty parts.
            if (!TextUtils.isEmpty(teacherDetailBean.getData().getSpecialty_text())) {

                String specialty_text = teacherDetailBean.getData().getSpecialty_text();
                date = Arrays.asList(specialty_text.split(","));//老师标签
                tfl_teacher_label.setAdapter(new TagAdapter<String>(date) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.teacher_label_tv, parent, false);
                        tv.setText(s);

                        return tv;
                    }
                });
            }


        }
    };

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.riv_teacher_finish:
                    finish();
                    break;
                case R.id.riv_collect:
                    setCollect();
                    break;
            }
        }
    };


    private void setData() {
        List<HZTeacherBean.DataBeanX.CommentBean.DataBean> date = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            date.add(new HZTeacherBean.DataBeanX.CommentBean.DataBean());
        }
        adapter.setNewInstance(date);
    }

    /**
     * Builds the booking dialog from scratch each time as a full-width bottom sheet whose three
     * grids all send their clicks to onItemClickListener. Views are looked up after show(). The
     * tabs, slots, address types and class types are then filled from teacherDetailBean, which
     * must already be loaded and have date options.
     */
    private void showDialog() {
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        contentView = LayoutInflater.from(this).inflate(R.layout.dialog_yy_bottom, null);
        bottomDialog.setContentView(contentView);
        // Layout params exist here because setContentView attached the view to the dialog's
        // window; the width is then forced to the screen width.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        riv_yy_finish = contentView.findViewById(R.id.riv_yy_finish);
        tv_teacher_yy = contentView.findViewById(R.id.tv_teacher_yy);
        rv_yy_time_info = contentView.findViewById(R.id.rv_yy_time_info);
        rv_yy_class_type = contentView.findViewById(R.id.rv_yy_class_type);
        tv_dialog_price = contentView.findViewById(R.id.tv_dialog_price);
        rv_yy_class_address_type = contentView.findViewById(R.id.rv_yy_class_address_type);
        tl_yy = contentView.findViewById(R.id.tl_yy);

        // Each grid gets its own three-column GridLayoutManager, because one LayoutManager can
        // serve only one RecyclerView.
        GridLayoutManager gridLayoutManager0 = new GridLayoutManager(mContext, 3);
        rv_yy_time_info.setLayoutManager(gridLayoutManager0);
        timeChooseAdapter = new TimeChooseAdapter();
        rv_yy_time_info.setAdapter(timeChooseAdapter);
        timeChooseAdapter.setOnItemClickListener(onItemClickListener);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        rv_yy_class_address_type.setLayoutManager(gridLayoutManager);
        addressTypeAdapter = new AddressTypeAdapter();
        rv_yy_class_address_type.setAdapter(addressTypeAdapter);
        addressTypeAdapter.setOnItemClickListener(onItemClickListener);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(mContext, 3);
        rv_yy_class_type.setLayoutManager(gridLayoutManager1);
        classTypeAdapter = new ClassTypeAdapter();
        rv_yy_class_type.setAdapter(classTypeAdapter);
        classTypeAdapter.setOnItemClickListener(onItemClickListener);
        tv_teacher_yy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores a new Intent in the base class's intent field. addIntentChooseData fills
                // and starts it only if every choice has been made.
                HZTeacherActivity.this.intent = new Intent(mContext, ConfirmOrderActivity.class);
                addIntentChooseData();//跳转的数据
            }
        });
        riv_yy_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing clears the chosen ids and fetches the detail again. The new bean
                // replaces the old one, which clears the choose flags set in this dialog.
                class_address_type = 0;
                class_type = 0;
                initData();
                bottomDialog.dismiss();
            }
        });

        // Order matters. The tabs must exist before setTimeData selects the first one, and the
        // adapters created above must exist before any of these fill them.
        setTabLayout();
        setTimeData();
        setAddressTypeData();
        setClassTypeData();

    }

    /**
     * Checks and forwards the user's choices. Slots are gathered from every date's time list, not
     * just the visible tab, and then the address type and class type ids are read from the choose
     * flags. Any empty step shows a toast and returns, leaving the dialog open. Example: two
     * chosen slots on one date and one on the next give three TimePeriod entries.
     */
    private void addIntentChooseData() {
        time_period = new ArrayList<>();
        for (int i = 0; i < teacherDetailBean.getData().getDate_options().size(); i++) {
            for (int j = 0; j < teacherDetailBean.getData().getDate_options().get(i).getTime_list().size(); j++) {
                if (teacherDetailBean.getData().getDate_options().get(i).getTime_list().get(j).isIs_choose()) {
                    TimePeriod timePeriod = new TimePeriod();
                    timePeriod.setDate(teacherDetailBean.getData().getDate_options().get(i).getDate());
                    timePeriod.setTime(teacherDetailBean.getData().getDate_options().get(i).getTime_list().get(j).getTime_duration());

                    time_period.add(timePeriod);
                }
            }
        }
        if (time_period.size() == 0) {
            ToastUtils.show("您还没有选择预约时间段");
            return;
        }
        // If several entries were flagged, the last one in list order would win; the click handler
        // keeps at most one flagged.
        for (int i = 0; i < teacherDetailBean.getData().getAll_class_address_type().size(); i++) {
            if (teacherDetailBean.getData().getAll_class_address_type().get(i).isChoose()) {
                class_address_type = teacherDetailBean.getData().getAll_class_address_type().get(i).getId();
            }
        }
        // 0 is the no-choice value that onResume and the close button reset to.
        if (class_address_type == 0) {
            ToastUtils.show("您还没有选择上课方式");
            return;
        }

        for (int i = 0; i < teacherDetailBean.getData().getAll_class_type().size(); i++) {
            if (teacherDetailBean.getData().getAll_class_type().get(i).isChoose()) {
                class_type = teacherDetailBean.getData().getAll_class_type().get(i).getId();
            }
        }
        if (class_type == 0) {
            ToastUtils.show("您还没有选择上课类型");
            return;
        }
        // The bean data goes in as an extra, so its class must be Serializable or Parcelable for
        // putExtra to accept it; the list cast works because ArrayList is Serializable.
        intent.putExtra("teacherBean", teacherDetailBean.getData());
        intent.putExtra("time_period", (Serializable) time_period);
        intent.putExtra("class_address_type", class_address_type);
        intent.putExtra("class_type", class_type);
        startActivity(intent);
        // Dismissed only after the next activity is started; on any failed check above, the dialog
        // stays open.
        bottomDialog.dismiss();

    }

    /**
     * Swaps the time grid to the selected date's slots. While the adapter is still empty it loads
     * the first date's list with setNewInstance; after that, setList loads the list at the tab's
     * position.
     */
    TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (timeChooseAdapter.getItemCount() == 0) {
                timeChooseAdapter.setNewInstance(teacherDetailBean.getData().getDate_options().get(0).getTime_list());
            } else {
                timeChooseAdapter.setList(teacherDetailBean.getData().getDate_options().get(tab.getPosition()).getTime_list());
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * One listener serves all three dialog grids, told apart by the clicked item's root view id.
     * The code relies on the adapters showing the bean's own item objects, since it clears flags
     * through the bean, sets them through the adapter, and then refreshes the grid.
     */
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.rl_time_choose:
                    // Slots are found through the selected tab's position, which must match the
                    // date index the grid was filled from.
                    if (teacherDetailBean.getData().getDate_options().get(tl_yy.getSelectedTabPosition()).getTime_list().get(position).isIs_can_select()) {
                        // Toggling lets the user pick several slots, on any number of dates.
                        if (teacherDetailBean.getData().getDate_options().get(tl_yy.getSelectedTabPosition()).getTime_list().get(position).isIs_choose()) {
                            teacherDetailBean.getData().getDate_options().get(tl_yy.getSelectedTabPosition()).getTime_list().get(position).setIs_choose(false);
                        } else {
                            teacherDetailBean.getData().getDate_options().get(tl_yy.getSelectedTabPosition()).getTime_list().get(position).setIs_choose(true);

                        }
                        timeChooseAdapter.notifyDataSetChanged();
                        // A local list, separate from the time_period field, used only to count
                        // the chosen slots for the price.
                        List<TimePeriod> time_period = new ArrayList<>();
                        for (int i = 0; i < teacherDetailBean.getData().getDate_options().size(); i++) {
                            for (int j = 0; j < teacherDetailBean.getData().getDate_options().get(i).getTime_list().size(); j++) {
                                if (teacherDetailBean.getData().getDate_options().get(i).getTime_list().get(j).isIs_choose()) {

                                    TimePeriod timePeriod = new TimePeriod();
                                    timePeriod.setDate(teacherDetailBean.getData().getDate_options().get(i).getDate());
                                    timePeriod.setTime(teacherDetailBean.getData().getDate_options().get(i).getTime_list().get(j).getTime_duration());

                                    time_period.add(timePeriod);
                                }
                            }
                        }
                        // The price is cost times the number of chosen slots across all dates,
                        // done on decimal strings. Example: cost 80.5 with 3 slots gives 241.5
                        // before BigDecimalUtils formats it.
                        String cost = BigDecimalUtils.mul(teacherDetailBean.getData().getCost(), String.valueOf(time_period.size()));
                        tv_dialog_price.setText("¥" + cost);
                    } else {
                        // A disabled slot leaves the flags and the price unchanged.
                        ToastUtils.show("此时间无法选择");
                    }
                    break;
                case R.id.rl_address_type:
                    // Single choice: every address type's flag is cleared through the bean, then
                    // the clicked item is set through the adapter.
                    if (teacherDetailBean.getData().getAll_class_address_type().get(position).isIs_can_select()) {
                        for (int i = 0; i < teacherDetailBean.getData().getAll_class_address_type().size(); i++) {
                            teacherDetailBean.getData().getAll_class_address_type().get(i).setChoose(false);
                        }
                        addressTypeAdapter.getItem(position).setChoose(true);
                        addressTypeAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show("此地址无法选择");
                    }

                    break;
                case R.id.rl_class_type:
                    // Same single-choice rule as for the address types.
                    if (teacherDetailBean.getData().getAll_class_type().get(position).isIs_can_select()) {
                        for (int i = 0; i < teacherDetailBean.getData().getAll_class_type().size(); i++) {
                            teacherDetailBean.getData().getAll_class_type().get(i).setChoose(false);
                        }

                        classTypeAdapter.getItem(position).setChoose(true);
                        classTypeAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show("此类型无法选择");
                    }
                    break;
            }
        }
    };

    /**
     * Adds one tab per date option, labelled with a weekday above the MM-dd date. The listener is
     * attached only after all tabs are added, so the selection that addTab makes does not trigger
     * it here.
     */
    private void setTabLayout() {
        for (int i = 0; i < teacherDetailBean.getData().getDate_options().size(); i++) {
            String date = "";
            try {
                // Dates must use yyyy-MM-dd; a date that fails to parse is logged and gets no tab.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd");
                Date date1 = sdf.parse(teacherDetailBean.getData().getDate_options().get(i).getDate());
                date = TimeUtils.getWeek(date1);
                String date2 = TimeUtils.date2String(date1, sdf1);
                // The weekday is computed first and then replaced by a fixed label for the first
                // entry only, while its MM-dd part is kept.
                if (i == 0) {
                    date = "明天";
                }

                tl_yy.addTab(tl_yy.newTab().setText(date + "\n" + date2));

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        tl_yy.addOnTabSelectedListener(onTabSelectedListener);
    }


    private void setTimeData() {
        // getTabAt(0) returns null when there are no date options, and then no time list is shown.
        TabLayout.Tab firstTab = tl_yy.getTabAt(0);
        if (firstTab == null) {
            return;
        }
        // addTab already selected the first tab, so this select() is a reselect and does not
        // trigger onTabSelected; that is why the slots are loaded directly on the next line.
        firstTab.select();
        timeChooseAdapter.setList(teacherDetailBean.getData().getDate_options().get(tl_yy.getSelectedTabPosition()).getTime_list());
        timeChooseAdapter.notifyDataSetChanged();
    }

    /**
     * Both type grids show the bean's own lists, so their choose flags start as the server sent
     * them.
     */
    private void setAddressTypeData() {
        addressTypeAdapter.setNewInstance(teacherDetailBean.getData().getAll_class_address_type());
    }

    private void setClassTypeData() {
        classTypeAdapter.setNewInstance(teacherDetailBean.getData().getAll_class_type());
    }


    /**
     * Sends the teacher id with type 4 to Collect/collect and sets the icon from the returned
     * is_collect flag, so the server's answer, not a local toggle, decides which icon shows.
     * Unlike the detail request, this one shows no loading view.
     */
    private void setCollect() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", 4);
        RetrofitCreateHelper.getInstance(mContext).post("Collect/collect", map, new BaseObserver(mCompositeDisposable) {

            @Override
            public void onSuccess(String response) {
                CollectBean collectBean = GsonUtil.GsonToBean(response, CollectBean.class);
                ToastUtils.show(collectBean.getMsg());
                if (collectBean.getData().isIs_collect()) {
                    riv_collect.setImageResource(R.mipmap.live_gc);
                } else {
                    riv_collect.setImageResource(R.mipmap.live_gc_no);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private TextView tv_dialog_phone, tv_dialog_sure;
    private Dialog kfDialog;
    /**
     * Request code that ties the permission result back to the call attempt.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;


    private void showKfDialog() {
        kfDialog = new Dialog(this, R.style.BottomDialog);
        kfView = LayoutInflater.from(this).inflate(R.layout.dialog_kf, null);
        kfDialog.setContentView(kfView);
        tv_dialog_phone = kfView.findViewById(R.id.tv_dialog_phone);
        tv_dialog_sure = kfView.findViewById(R.id.tv_dialog_sure);
        ViewGroup.LayoutParams layoutParams = kfView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        kfView.setLayoutParams(layoutParams);
        kfDialog.getWindow().setGravity(Gravity.CENTER);
        kfDialog.show();
        tv_dialog_phone.setText(PreferUtils.getString(mContext, "product_chat"));
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
                    PhoneUtils.callPhone(mContext, tv_dialog_phone.getText().toString());
                }
                kfDialog.dismiss();
            }
        });
    }

    /**
     * 获取权限操作
     *
     * @param permission
     * @param requestCode
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        // Returns true only when the permission is already held. When it is missing, the request
        // is started and false is returned at once, because the answer arrives later in
        // onRequestPermissionsResult.
        boolean flag = true;
        //判断是否已有该权限
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            flag = false;
            //如果没有该权限，就去提示用户请求
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only this request code is handled. The number is read back from tv_dialog_phone, so that
        // view must have been set up before the request was made.
        if (requestCode == REQUEST_CALL_PERMISSION) {
            //如果请求被取消，permissions可能为空
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show("请允许拨号权限后再试");
            } else {
                PhoneUtils.callPhone(mContext, tv_dialog_phone.getText().toString());
            }
        }
    }


    @OnClick({R.id.ll_teacher_bottom_kf, R.id.tv_teacher_yy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_teacher_bottom_kf:
                // Opens the in-app web page with the URL saved in preferences under
                // online_service.
                intent = new Intent(mContext, BaseH5Activity.class);
                intent.putExtra("title", "在线客服");
                intent.putExtra("url", PreferUtils.getString(mContext, "online_service"));
                startActivity(intent);
                break;
            case R.id.tv_teacher_yy:
                // A tap before the first detail response arrives is ignored, with no message.
                if (teacherDetailBean == null) {
                    break;
                }
                // A null date_options list only shows a toast. An empty but non-null list still
                // opens the dialog, with no tabs and no slots.
                if (teacherDetailBean.getData().getDate_options() != null) {
                    showDialog();
                } else {
                    ToastUtils.show("请先购买课程再预约互助老师");
                }
                break;
        }
    }
}
