/*
 * Shows one teacher's profile above a list of that teacher's comments. From this screen the user
 * can mark the teacher as a favourite, open online support, or start a booking. initView builds a
 * header view that the comments adapter shows above its rows. getTeacherInfo then posts the
 * intent's id, fills that header and the list from the reply, and runs again on every onResume.
 * The intent's type decides how booking goes on: either a bottom dialog that showDialog builds
 * with its tab and grid helpers, or a separate activity that receives the fetched
 * TeacherDetailBean.
 */
package com.qx.ymjy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.ClassTypeAdapter;
import com.qx.ymjy.adapter.StartTimeChooseAdapter;
import com.qx.ymjy.adapter.TeacherCommentsAdapter;
import com.qx.ymjy.adapter.TimeChooseAdapter;
import com.qx.ymjy.adapter.TimeLineChooseAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.base.BaseH5Activity;
import com.qx.ymjy.bean.CollectBean;
import com.qx.ymjy.bean.HZTeacherBean;
import com.qx.ymjy.bean.TeacherDetailBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PreferUtils;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.utils.RichHtmlUtil;
import com.qx.ymjy.utils.SetImg;
import com.qx.ymjy.utils.calendarview.DayPickerView;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeacherActivity extends BaseActivity {

    @BindView(R.id.rv_teacher_comments)
    RecyclerView rvTeacherComments;

    /**
     * Owns both the header view and the comment rows; getTeacherInfo replaces its rows and setData
     * would do the same.
     */
    private TeacherCommentsAdapter adapter;
    private TextView tv_teacher_time, tv_teacher_teach_time;
    private ResizableImageView riv_teacher_finish, riv_teacher_img, riv_collect;
    private TextView tv_teacher_name, tv_teacher_school, tv_teacher_introduction, tv_teacher_price;
    private LinearLayout ll_teacher_comment;
    private View headView;
    private TagFlowLayout tfl_teacher_label;
    /**
     * Null until a details request succeeds, then holds the latest parsed reply; booking with type
     * 1 passes it on as the "teacherDetail" extra.
     */
    private TeacherDetailBean teacherDetailBean;
    /**
     * Read from the intent with default 0 and sent as "id" by both the details request and the
     * favourite request.
     */
    private int id;
    @BindView(R.id.ll_teacher_bottom_kf)
    LinearLayout llTeacherBottomKf;
    @BindView(R.id.tv_teacher_yy)
    TextView tvTeacherYy;
    @BindView(R.id.rl_teacher_bottom)
    RelativeLayout rlTeacherBottom;
    private DayPickerView dpv_calendar;
    /**
     * Read from the intent with default 0: 0 makes the booking button open the bottom dialog, 1
     * opens DialogBottomActivity, and any other value makes that button do nothing.
     */
    private int type;
    private View contentView;
    private Dialog bottomDialog;
    private RecyclerView rv_yy_time_info, rv_yy_class_type;
    private RelativeLayout rl_xwxz;
    private TextView tv_teacher_yy;
    private ResizableImageView riv_yy_finish;
    private TabLayout tl_yy;
    /**
     * setTabLayout adds one dialog tab per entry, so there are seven tabs; the "\n" in each entry
     * splits the tab text over two lines.
     */
    private String[] tabList = {"今天\n06.30", "明天\n06.30", "周一\n06.30", "周二\n06.30", "周三\n06.30", "周四\n06.30", "周五\n06.30"};
    private TimeChooseAdapter timeChooseAdapter;
    private ClassTypeAdapter classTypeAdapter;
    private TimeLineChooseAdapter timeLineChooseAdapter;
    private StartTimeChooseAdapter startTimeChooseAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_teacher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(false);
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked; it must come before initView, which
        // uses rvTeacherComments straight away.
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getIntExtra("id", 0);
        setTitleGone(true);
        // initView runs first so the header views and adapter exist before any details reply tries
        // to fill them.
        initView();
        initData();
    }

    private void initView() {
        rvTeacherComments.setLayoutManager(new LinearLayoutManager(mContext));
        headView = LayoutInflater.from(mContext).inflate(R.layout.header_to_teacher_activity, null);
        riv_teacher_finish = (ResizableImageView) headView.findViewById(R.id.riv_teacher_finish);
        tv_teacher_name = (TextView) headView.findViewById(R.id.tv_teacher_name);
        tv_teacher_school = (TextView) headView.findViewById(R.id.tv_teacher_school);
        tv_teacher_introduction = (TextView) headView.findViewById(R.id.tv_teacher_introduction);
        tv_teacher_price = (TextView) headView.findViewById(R.id.tv_teacher_price);
        tv_teacher_time = (TextView) headView.findViewById(R.id.tv_teacher_time);
        tv_teacher_teach_time = (TextView) headView.findViewById(R.id.tv_teacher_teach_time);
        ll_teacher_comment = (LinearLayout) headView.findViewById(R.id.ll_teacher_comment);
        tfl_teacher_label = (TagFlowLayout) headView.findViewById(R.id.tfl_teacher_label);
        riv_teacher_img = (ResizableImageView) headView.findViewById(R.id.riv_teacher_img);
        riv_collect = (ResizableImageView) headView.findViewById(R.id.riv_collect);
        // These header views live outside the bound layout, so they get the shared onClickListener
        // by hand instead of through @OnClick.
        riv_teacher_finish.setOnClickListener(onClickListener);
        riv_collect.setOnClickListener(onClickListener);
        adapter = new TeacherCommentsAdapter(mContext);
        adapter.addHeaderView(headView);
        rvTeacherComments.setAdapter(adapter);
    }

    private void initData() {
        getTeacherInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android calls onResume right after onCreate as well, so a first launch sends the details
        // request twice. Coming back to this screen always refreshes the data.
        initData();
    }

    //获取老师信息
    private void getTeacherInfo() {
        // Each callback calls hideLoading, so the indicator closes on success and on error.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        RetrofitCreateHelper.getInstance(mContext).post("Teacher/details", params, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String str) {
                hideLoading();
                // Any exception while parsing or binding is caught below and only printed. Views
                // set before the failing step keep their new values, and later ones keep their old
                // ones.
                try {
                    teacherDetailBean = GsonUtil.GsonToBean(str, TeacherDetailBean.class);
                    // SIZE_ORIGINAL makes Glide decode the avatar at the source image's full size
                    // instead of the view's size.
                    Glide
                            .with(mContext)
                            .load(SetImg.setImgUrl(teacherDetailBean.getData().getFull_avatar()))
                            .override(Target.SIZE_ORIGINAL)
                            .into(riv_teacher_img);

                    tv_teacher_name.setText(teacherDetailBean.getData().getName());
                    tv_teacher_school.setText(teacherDetailBean.getData().getJob_title());
                    new RichHtmlUtil(tv_teacher_introduction, teacherDetailBean.getData().getIntroduction(), 1);
                    // Cost and the two counts are shown inside fixed label text; for example, a
                    // teaching age of 5 is shown between the age label and the year unit.
                    tv_teacher_price.setText("¥" + teacherDetailBean.getData().getCost());
                    tv_teacher_time.setText("教龄" + teacherDetailBean.getData().getTeaching_age() + "年");
                    tv_teacher_teach_time.setText("已授课" + teacherDetailBean.getData().getTeaching_duration() + "小时");
                    // With no comments, the whole comment section in the header is hidden.
                    // Otherwise the adapter's rows are replaced with the returned list.
                    if (teacherDetailBean.getData().getComment().getData().size() == 0) {
                        ll_teacher_comment.setVisibility(View.GONE);
                    } else {
                        adapter.setNewInstance(teacherDetailBean.getData().getComment().getData());
                    }
                    // This only switches the icon to the favourite image when the flag is true. A
                    // false flag leaves whatever image is already set.
                    if (teacherDetailBean.getData().isIs_collect()) {
                        riv_collect.setImageResource(R.mipmap.live_gc);
                    }

                    List<String> mVals = new ArrayList<>();
                    // A value such as "a,b" becomes two tags, "a" and "b", each inflated from
                    // teacher_label_tv. An empty or null text sets no tag adapter at all.
                    if (!TextUtils.isEmpty(teacherDetailBean.getData().getSpecialty_text())) {
                        mVals = Arrays.asList(teacherDetailBean.getData().getSpecialty_text().split(","));
                        tfl_teacher_label.setAdapter(new TagAdapter<String>(mVals) {
                            @Override
                            public View getView(FlowLayout parent, int position, String s) {
                                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.teacher_label_tv, parent, false);
                                tv.setText(s);
                                return tv;
                            }
                        });
                    }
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
     * Fills the comment list with four placeholder rows; it is never called in this
     * class.
     */
    private void setData() {
        List<TeacherDetailBean.DataBeanX.CommentBean.DataBean> mList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            mList.add(new TeacherDetailBean.DataBeanX.CommentBean.DataBean());
        }
        adapter.setNewInstance(mList);
    }

    /**
     * Serves only the back and favourite icons in the inflated header; any other view id falls
     * through the switch without effect.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.riv_collect:
                    setCollect();
                    break;
                case R.id.riv_teacher_finish:
                    finish();
                    break;
            }
        }
    };

    //收藏
    private void setCollect() {
        // Sends the teacher id with a type of 5. The icon then follows the is_collect flag in the
        // reply, not any state kept on the device.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("type", 5);
        RetrofitCreateHelper.getInstance(mContext).post("Collect/collect", params, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String str) {
                // Unlike getTeacherInfo, this has no try block, so a reply that fails to parse
                // throws inside the callback.
                CollectBean collectBean = GsonUtil.GsonToBean(str, CollectBean.class);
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

    /**
     * Only forwards to the base class; this screen does nothing with results itself.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @OnClick({R.id.ll_teacher_bottom_kf, R.id.tv_teacher_yy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_teacher_bottom_kf:
                // The support page URL is whatever string was last stored under "online_service"
                // in preferences.
                intent = new Intent(mContext, BaseH5Activity.class);
                intent.putExtra("title", "在线客服");
                intent.putExtra("url", PreferUtils.getString(mContext, "online_service"));
                startActivity(intent);
                break;
            case R.id.tv_teacher_yy:
                // Booking depends on the type from the intent; see the type field.
                if (type == 0) {
                    showDialog();
                } else if (type == 1) {
                    intent = new Intent(mContext, DialogBottomActivity.class);
                    intent.putExtra("teacherDetail", teacherDetailBean);
                    startActivity(intent);
                }
                break;
        }
    }

    private void showDialog() {
        // A new dialog and content view are built on every tap, so the fields below always point
        // at the dialog shown most recently.
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        contentView = LayoutInflater.from(this).inflate(R.layout.dialog_yy_bottom, null);
        bottomDialog.setContentView(contentView);
        // Read after setContentView, which attaches the view to the dialog and gives it layout
        // params to widen. Its width is then set to the full screen width in pixels.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        riv_yy_finish = (ResizableImageView) contentView.findViewById(R.id.riv_yy_finish);
        // This is the dialog's own button; it only shares its id with the bound tvTeacherYy on the
        // page.
        tv_teacher_yy = (TextView) contentView.findViewById(R.id.tv_teacher_yy);
        rv_yy_time_info = (RecyclerView) contentView.findViewById(R.id.rv_yy_time_info);
        rv_yy_class_type = (RecyclerView) contentView.findViewById(R.id.rv_yy_class_type);
        tl_yy = (TabLayout) contentView.findViewById(R.id.tl_yy);


        //老师开课间隔时间区间
        GridLayoutManager mClassRoomManager = new GridLayoutManager(mContext, 3);
        // Three columns, so the nine entries from setTimeData fill three rows.
        rv_yy_time_info.setLayoutManager(mClassRoomManager);
        timeChooseAdapter = new TimeChooseAdapter();
        rv_yy_time_info.setAdapter(timeChooseAdapter);

        //班型
        GridLayoutManager mClassTypeManager = new GridLayoutManager(mContext, 3);
        rv_yy_class_type.setLayoutManager(mClassTypeManager);
        classTypeAdapter = new ClassTypeAdapter();
        rv_yy_class_type.setAdapter(classTypeAdapter);

        tv_teacher_yy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the order confirmation screen with no extras, so nothing chosen in the
                // dialog is passed along.
                intent = new Intent(mContext, ConfirmOrderActivity.class);
                startActivity(intent);
            }
        });
        riv_yy_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        // These calls come after the adapters and tl_yy are assigned above, because each helper
        // writes into one of them.
        setTabLayout();
        setTimeData();
        setClassTypeData();
    }

    private void setTabLayout() {
        for (int i = 0; i < tabList.length; i++) {
            // Each dialog has a new TabLayout, so adding tabs again on every showDialog call does
            // not pile up duplicates.
            tl_yy.addTab(tl_yy.newTab().setText(tabList[i]));
        }
    }

    private void setTimeData() {
        List<HZTeacherBean.DataBeanX.DateOptionsBean.TimeListBean> mList = new ArrayList<>();
        // Nine placeholder time slots, shown three to a row.
        for (int i = 0; i < 9; i++) {
            mList.add(new HZTeacherBean.DataBeanX.DateOptionsBean.TimeListBean());
        }
        // setNewInstance replaces any rows the adapter held before.
        timeChooseAdapter.setNewInstance(mList);
    }

    private void setClassTypeData() {
        List<HZTeacherBean.DataBeanX.AllClassTypeBean> mList = new ArrayList<>();
        // Six placeholder class types, shown three to a row.
        for (int i = 0; i < 6; i++) {
            mList.add(new HZTeacherBean.DataBeanX.AllClassTypeBean());
        }
        // With three columns, the six entries fill two rows.
        classTypeAdapter.setNewInstance(mList);
    }
}
