/*
 * Loads one mutual-help order for the teacher and rebuilds the whole page from it on every load.
 * onCreate reads the order id, sets up the course and time lists and hides the parent's buttons.
 * getOrder then fetches the details, and initData fills in the status, people, address, courses,
 * times and totals. The status decides which of the accept, refuse and class-over buttons appear,
 * and refund status 2 or 4 hides them again. Each button opens showSureDialog, whose sure button
 * posts through orderAction; orderAction reloads the order on success so that the page shows the
 * new status.
 */
package com.qx.ymjy.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.HZOrderCourseAdapter;
import com.qx.ymjy.adapter.HZOrderTimeAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.DefaultBean;
import com.qx.ymjy.bean.HZOrderDetailBean;
import com.qx.ymjy.utils.DateUtils;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.utils.SetImg;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Teacher side of a mutual-help order "id" (help_order/details): the parent, courses, times and
 * address; a 待确认 order can be accepted or refused (help_order/confirm), a 待上课 or 待完成 one
 * marked as taught (help_order/classOver).
 */
public class TeacherHZOrderInfoActivity extends BaseActivity {
    @BindView(R.id.riv_pdls_order_info_img)
    ResizableImageView rivPdlsOrderInfoImg;
    @BindView(R.id.riv_finish)
    ResizableImageView rivFinish;
    @BindView(R.id.tv_pd_order_info_status)
    TextView tvPdOrderInfoStatus;
    @BindView(R.id.tv_pd_order_info_content)
    TextView tvPdOrderInfoContent;
    @BindView(R.id.riv_pd_order_info_photo)
    ResizableImageView rivPdOrderInfoPhoto;
    @BindView(R.id.tv_pd_order_info_teacher_name)
    TextView tvPdOrderInfoTeacherName;
    @BindView(R.id.tv_pd_order_info_teacher_price)
    TextView tvPdOrderInfoTeacherPrice;
    @BindView(R.id.rv_hz_time)
    RecyclerView rvHzTime;
    @BindView(R.id.tv_pd_order_info_total_price)
    TextView tvPdOrderInfoTotalPrice;
    @BindView(R.id.ll_pdls_order_teacher_info)
    LinearLayout llPdlsOrderTeacherInfo;
    @BindView(R.id.rl_baby_info)
    RelativeLayout rlBabyInfo;
    @BindView(R.id.iv_course_img)
    ImageView ivCourseImg;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.tv_chapter)
    TextView tvChapter;
    @BindView(R.id.tv_course_price)
    TextView tvCoursePrice;
    @BindView(R.id.rl_pdls_order_baby_info)
    RelativeLayout rlPdlsOrderBabyInfo;
    @BindView(R.id.rl_parent_info)
    RelativeLayout rlParentInfo;
    @BindView(R.id.tv_hz_remark)
    TextView tvHzRemark;
    @BindView(R.id.rl_pdls_order_parent_info)
    RelativeLayout rlPdlsOrderParentInfo;
    @BindView(R.id.tv_hz_order_info_no)
    TextView tvHzOrderInfoNo;
    @BindView(R.id.tv_hz_order_info_create_time)
    TextView tvHzOrderInfoCreateTime;
    @BindView(R.id.tv_hz_order_info_comment)
    TextView tvHzOrderInfoComment;
    @BindView(R.id.tv_hz_order_info_back_money)
    TextView tvHzOrderInfoBackMoney;
    @BindView(R.id.tv_hz_order_info_cancel)
    TextView tvHzOrderInfoCancel;
    @BindView(R.id.tv_hz_order_info_over)
    TextView tvHzOrderInfoOver;
    @BindView(R.id.tv_pd_order_info_pay)
    TextView tvPdOrderInfoPay;
    @BindView(R.id.rl_pdls_order_bottom)
    RelativeLayout rlPdlsOrderBottom;
    @BindView(R.id.riv_confirm_order_location)
    ResizableImageView rivConfirmOrderLocation;
    @BindView(R.id.tv_hz_address_name)
    TextView tvHzAddressName;
    @BindView(R.id.tv_hz_address_phone)
    TextView tvHzAddressPhone;
    @BindView(R.id.tv_hz_address)
    TextView tvHzAddress;
    @BindView(R.id.rl_enter_course_order_location)
    RelativeLayout rlEnterCourseOrderLocation;
    @BindView(R.id.ll_pd_order_info_photo)
    LinearLayout llPdOrderInfoPhoto;
    @BindView(R.id.tv_hz_order_info_to_no)
    TextView tvHzOrderInfoToNo;
    @BindView(R.id.tv_hz_order_info_ok)
    TextView tvHzOrderInfoOk;
    @BindView(R.id.tv_teaching_age)
    TextView tvTeachingAge;
    @BindView(R.id.tv_teaching_duration)
    TextView tvTeachingDuration;
    @BindView(R.id.rl_only_course)
    RelativeLayout rlOnlyCourse;
    @BindView(R.id.rv_course)
    RecyclerView rvCourse;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.ll_pay_time)
    LinearLayout llPayTime;
    @BindView(R.id.tv_close_time)
    TextView tvCloseTime;
    @BindView(R.id.ll_close_time)
    LinearLayout llCloseTime;
    @BindView(R.id.tv_hz_name)
    TextView tvHzName;
    @BindView(R.id.tv_hz_phone)
    TextView tvHzPhone;
    @BindView(R.id.ll_parent_info)
    LinearLayout llParentInfo;

    /**
     * Read from the "id" extra, 0 when it is missing, and sent with every request on this page.
     */
    private int id;
    /**
     * The last parsed answer from help_order/details, replaced on each reload.
     */
    private HZOrderDetailBean hzOrderDetailBean;
    private HZOrderCourseAdapter hzOrderCourseAdapter;
    private HZOrderTimeAdapter hzOrderTimeAdapter;
    /**
     * Kept in a field so that the dialog's buttons can dismiss it; each showSureDialog call
     * replaces it.
     */
    private Dialog sureDialog;

    @Override
    protected int initLayout() {
        return R.layout.activity_hz_order_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(false);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(true);
        id = getIntent().getIntExtra("id", 0);
        rvCourse.setLayoutManager(new LinearLayoutManager(mContext));
        hzOrderCourseAdapter = new HZOrderCourseAdapter(mContext);
        rvCourse.setAdapter(hzOrderCourseAdapter);
        // The page always uses the multi-course list, never the single-course row.
        rlOnlyCourse.setVisibility(View.GONE);
        rvCourse.setVisibility(View.VISIBLE);
        rvHzTime.setLayoutManager(new LinearLayoutManager(mContext));
        hzOrderTimeAdapter = new HZOrderTimeAdapter();
        rvHzTime.setAdapter(hzOrderTimeAdapter);
        // The parent's actions have no place on the teacher's side.
        tvHzOrderInfoCancel.setVisibility(View.GONE);
        tvHzOrderInfoComment.setVisibility(View.GONE);
        tvHzOrderInfoBackMoney.setVisibility(View.GONE);
        tvPdOrderInfoPay.setVisibility(View.GONE);
        // No spinner is shown for this first load; only order actions show one.
        getOrder();
    }

    private void getOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RetrofitCreateHelper.getInstance(this).post("help_order/details", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                try {
                    hzOrderDetailBean = GsonUtil.GsonToBean(result, HZOrderDetailBean.class);
                    // If the answer does not parse, the page stays as it was and no toast appears.
                    initData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Concatenating with "" turns a null msg into the text "null" instead of passing
                // null to the toast.
                ToastUtils.show("" + msg);
            }
        });
    }

    /**
     * Fills the page; only 待确认 (accept, refuse) and 待上课 or 待完成 (class over) leave the
     * teacher an action.
     */
    private void initData() {
        HZOrderDetailBean.DataBean data = hzOrderDetailBean.getData();
        // Every action button and both time rows are hidden first, so a reload after an action
        // drops buttons that belonged to the old status.
        tvHzOrderInfoOk.setVisibility(View.GONE);
        tvHzOrderInfoToNo.setVisibility(View.GONE);
        tvHzOrderInfoOver.setVisibility(View.GONE);
        llPayTime.setVisibility(View.GONE);
        llCloseTime.setVisibility(View.GONE);
        // Cleared as well, because statuses 2, 4, 5, 6, 7 and 8 set no hint text of their own.
        tvPdOrderInfoContent.setText("");
        // Statuses 2, 5 and 6 set only a label. Any status not listed keeps the previous label and
        // shows no button.
        switch (data.getStatus()) {
            case 1:
                tvPdOrderInfoStatus.setText("待确认");
                tvPdOrderInfoContent.setText("请尽快确认是否接单");
                tvHzOrderInfoOk.setVisibility(View.VISIBLE);
                tvHzOrderInfoToNo.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvPdOrderInfoStatus.setText("待支付");
                break;
            case 3:
                tvPdOrderInfoStatus.setText("待上课");
                tvPdOrderInfoContent.setText("准备好上课啦");
                // Status 3 is the one that shows the pay time together with the class-over button.
                tvHzOrderInfoOver.setVisibility(View.VISIBLE);
                llPayTime.setVisibility(View.VISIBLE);
                tvPayTime.setText(data.getPay_time_text());
                break;
            case 4:
                tvPdOrderInfoStatus.setText("待评价");
                llPayTime.setVisibility(View.VISIBLE);
                tvPayTime.setText(data.getPay_time_text());
                break;
            case 5:
                tvPdOrderInfoStatus.setText("已完成");
                break;
            case 6:
                tvPdOrderInfoStatus.setText("已拒绝");
                break;
            case 7:
                tvPdOrderInfoStatus.setText("已取消");
                llCloseTime.setVisibility(View.VISIBLE);
                tvCloseTime.setText(data.getClose_time_text());
                break;
            case 8:
                // Status 8 also allows class over, but it shows no hint text and no pay time.
                tvPdOrderInfoStatus.setText("待完成");
                tvHzOrderInfoOver.setVisibility(View.VISIBLE);
                break;
        }
        // A refund under way or done replaces the status and leaves no action.
        switch (data.getRefund_status()) {
            // Refund status 2 uses a fixed label, while 4 shows the server's own text. Other
            // refund values leave the order status label in place.
            case 2:
                tvPdOrderInfoStatus.setText("退款审核中");
                tvHzOrderInfoOk.setVisibility(View.GONE);
                tvHzOrderInfoToNo.setVisibility(View.GONE);
                tvHzOrderInfoOver.setVisibility(View.GONE);
                break;
            case 4:
                tvPdOrderInfoStatus.setText(data.getRefund_status_text());
                tvHzOrderInfoOk.setVisibility(View.GONE);
                tvHzOrderInfoToNo.setVisibility(View.GONE);
                tvHzOrderInfoOver.setVisibility(View.GONE);
                break;
        }
        if (data.getTeacher() != null) {
            // Target.SIZE_ORIGINAL makes Glide load the photo at its own pixel size rather than at
            // the view's size.
            Glide.with(mContext).load(SetImg.setImgUrl(data.getTeacher().getFull_avatar())).override(Target.SIZE_ORIGINAL).into(rivPdOrderInfoPhoto);
            tvPdOrderInfoTeacherName.setText(data.getTeacher().getName());
            // A cost of 100, for example, shows as "¥100".
            tvPdOrderInfoTeacherPrice.setText("¥" + data.getTeacher().getCost());
            // A teaching age of 5, for example, reads "教龄5年"; the duration line works the same way
            // with hours.
            tvTeachingAge.setText("教龄" + data.getTeacher().getTeaching_age() + "年");
            tvTeachingDuration.setText("已授课" + data.getTeacher().getTeaching_duration() + "小时");
        }
        if (data.getMember() != null) {
            tvHzName.setText(data.getMember().getName());
            tvHzPhone.setText(data.getMember().getMobile());
        }
        if (data.getAddress() != null) {
            tvHzAddressName.setText(data.getAddress().getName());
            tvHzAddressPhone.setText(data.getAddress().getMobile());
            // Area "A" and address "B" give "A B". A missing area gives " B", with the leading
            // space kept.
            String area = textOf(data.getAddress().getArea());
            String address = textOf(data.getAddress().getAddress());
            // Type 3 is held at the street address only.
            tvHzAddress.setText(data.getClass_address_type() == 3 ? address : area + " " + address);
        }
        if (data.getCourse_info() != null) {
            // setNewInstance puts the given list in the adapter; when course_info is null, the
            // courses already shown stay.
            hzOrderCourseAdapter.setNewInstance(data.getCourse_info());
        }
        // One row per time slot, "date time".
        List<String> listTime = new ArrayList<>();
        if (data.getTime_period() != null) {
            for (HZOrderDetailBean.DataBean.TimePeriodBean period : data.getTime_period()) {
                // Each period adds one row per time, with the period's date in front. A period
                // with two times gives two rows.
                for (String time : period.getTime()) {
                    listTime.add(period.getDate() + " " + time);
                }
            }
        }
        // Set even when there are no periods, so a reload clears rows left from before.
        hzOrderTimeAdapter.setNewInstance(listTime);
        tvPdOrderInfoTotalPrice.setText("¥" + data.getTotal_amount());
        tvHzRemark.setText(data.getRemark());
        tvHzOrderInfoNo.setText(data.getOrder_no());
        // create_time is in seconds. Multiplying by 1000L gives milliseconds in long arithmetic,
        // so a value such as 1,600,000,000 does not overflow int.
        tvHzOrderInfoCreateTime.setText(DateUtils.getDate(data.getCreate_time() * 1000L));
    }

    /**
     * Null and the server's text "null" both show as empty.
     */
    private String textOf(String text) {
        // equals runs only when text is not null, so a null never throws here.
        return text == null || text.equals("null") ? "" : text;
    }

    /**
     * type 1 接单, 2 拒单, 3 确认上完.
     */
    private void showSureDialog(final int type) {
        sureDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_sure_cancel, null);
        sureDialog.setContentView(contentView);
        TextView tvDialogContent = contentView.findViewById(R.id.tv_dialog_content);
        TextView tvDialogSure = contentView.findViewById(R.id.tv_dialog_sure);
        TextView tvDialogCancel = contentView.findViewById(R.id.tv_dialog_cancel);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The content is stretched to the screen width once setContentView has given it layout
        // parameters.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        sureDialog.getWindow().setGravity(Gravity.CENTER);
        sureDialog.show();
        if (type == 1) {
            tvDialogContent.setText("是否确定要接单？");
        } else if (type == 2) {
            tvDialogContent.setText("是否确定要拒单？");
        } else {
            tvDialogContent.setText("是否确认上完？");
        }
        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureDialog.dismiss();
            }
        });
        tvDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureDialog.dismiss();
                Map<String, Object> map = new HashMap<>();
                map.put("id", id);
                // Class over needs only the id. Accept and refuse share help_order/confirm, with
                // action 1 or 2 matching the dialog type.
                if (type == 3) {
                    orderAction("help_order/classOver", map);
                } else {
                    map.put("action", type);
                    orderAction("help_order/confirm", map);
                }
            }
        });
    }

    /**
     * Posts an order action and reloads the order when it succeeds.
     */
    private void orderAction(String path, Map<String, Object> map) {
        showLoading();
        RetrofitCreateHelper.getInstance(mContext).post(path, map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                // The server's message is toasted only if the answer parses into a bean; the
                // reload below runs either way.
                DefaultBean bean = GsonUtil.GsonToBean(result, DefaultBean.class);
                if (bean != null) {
                    ToastUtils.show(bean.getMsg());
                }
                // Reloading calls initData again, which swaps the buttons for those of the new
                // status.
                getOrder();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                ToastUtils.show("" + msg);
            }
        });
    }

    /**
     * Each of the three action buttons opens the dialog with its own type; riv_finish closes the
     * screen.
     */
    @OnClick({R.id.riv_finish, R.id.tv_hz_order_info_over, R.id.tv_hz_order_info_to_no, R.id.tv_hz_order_info_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.riv_finish:
                finish();
                break;
            case R.id.tv_hz_order_info_ok:
                showSureDialog(1);
                break;
            case R.id.tv_hz_order_info_to_no:
                showSureDialog(2);
                break;
            case R.id.tv_hz_order_info_over:
                showSureDialog(3);
                break;
        }
    }
}
