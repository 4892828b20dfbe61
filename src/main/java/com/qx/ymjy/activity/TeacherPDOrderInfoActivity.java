/*
 * Shows one order's details on screen, read-only apart from one action. onCreate reads the order
 * id from the launching intent, and getOrder posts it to "accompany_order/details". The reply is
 * parsed into pdOrderDetailsBean, and initData copies it into the bound views. The only action
 * wired here is marking the class as over. That button is visible only for status 5; it opens a
 * confirm dialog, overOrder posts the same id to "accompany_order/classOver", and on success the
 * details are fetched again so the status and buttons refresh. Both requests go through
 * BaseObserver with mCompositeDisposable.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.DefaultBean;
import com.qx.ymjy.bean.PDOrderDetailsBean;
import com.qx.ymjy.bean.TeacherDetailBean;
import com.qx.ymjy.utils.DateUtils;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.utils.SetImg;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.ListUtils;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeacherPDOrderInfoActivity extends BaseActivity {

    @BindView(R.id.rl_parent_info)
    RelativeLayout rlParentInfo;
    @BindView(R.id.rl_baby_info)
    RelativeLayout rlBabyInfo;
    @BindView(R.id.ll_pdls_order_teacher_info)
    LinearLayout llPdlsOrderTeacherInfo;
    @BindView(R.id.rl_pdls_order_bottom)
    RelativeLayout rlPdlsOrderBottom;
    @BindView(R.id.riv_pdls_order_info_img)
    ResizableImageView rivPdlsOrderInfoImg;
    @BindView(R.id.tv_pd_order_info_pay)
    TextView tvPdOrderInfoPay;
    @BindView(R.id.tv_pd_order_info_teacher_name)
    TextView tvPdOrderInfoTeacherName;
    @BindView(R.id.tv_pd_order_info_status)
    TextView tvPdOrderInfoStatus;
    @BindView(R.id.riv_pd_order_info_photo)
    ImageView rivPdOrderInfoPhoto;
    @BindView(R.id.rl_pdls_order_parent_info)
    RelativeLayout rlPdlsOrderParentInfo;
    @BindView(R.id.rl_pdls_order_baby_info)
    RelativeLayout rlPdlsOrderBabyInfo;
    @BindView(R.id.tv_pd_order_info_teacher_price)
    TextView tvPdOrderInfoTeacherPrice;
    @BindView(R.id.tv_pd_order_info_start_time)
    TextView tvPdOrderInfoStartTime;
    @BindView(R.id.tv_pd_order_info_end_time)
    TextView tvPdOrderInfoEndTime;
    @BindView(R.id.tv_pd_order_info_school_name)
    TextView tvPdOrderInfoSchoolName;
    @BindView(R.id.tv_pd_order_info_school_grade)
    TextView tvPdOrderInfoSchoolGrade;
    @BindView(R.id.tv_pd_order_info_total_price)
    TextView tvPdOrderInfoTotalPrice;
    @BindView(R.id.tv_pd_order_info_child_name)
    TextView tvPdOrderInfoChildName;
    @BindView(R.id.tv_pd_order_info_child_sex)
    TextView tvPdOrderInfoChildSex;
    @BindView(R.id.tv_pd_order_info_child_birthday)
    TextView tvPdOrderInfoChildBirthday;
    @BindView(R.id.tv_pd_order_info_parents_name)
    TextView tvPdOrderInfoParentsName;
    @BindView(R.id.tv_pd_order_info_parents_phone)
    TextView tvPdOrderInfoParentsPhone;
    @BindView(R.id.tv_pd_order_info_back_money)
    TextView tvPdOrderInfoBackMoney;
    @BindView(R.id.tv_pd_order_info_comment)
    TextView tvPdOrderInfoComment;
    @BindView(R.id.tv_pd_order_info_content)
    TextView tvPdOrderInfoContent;
    @BindView(R.id.tv_pd_order_info_no)
    TextView tvPdOrderInfoNo;
    @BindView(R.id.tv_pd_order_info_create_time)
    TextView tvPdOrderInfoCreateTime;
    @BindView(R.id.rl_pd_order_info_school)
    RelativeLayout rlPdOrderInfoSchool;
    @BindView(R.id.tv_pd_order_info_cancel)
    TextView tvPdOrderInfoCancel;
    @BindView(R.id.tv_pd_order_info_go_on)
    TextView tvPdOrderInfoGoOn;
    @BindView(R.id.tv_pd_order_info_change_teacher)
    TextView tvPdOrderInfoChangeTeacher;
    @BindView(R.id.tv_pd_order_info_over)
    TextView tvPdOrderInfoOver;
    @BindView(R.id.riv_finish)
    ResizableImageView rivFinish;

    /**
     * Filled by getOrder on each successful response and read by initData; it stays null until the
     * first response arrives.
     */
    private PDOrderDetailsBean pdOrderDetailsBean;
    private TeacherDetailBean teacherDetailBean;
    /**
     * Order id from the intent extra "id", defaulting to 0 when the extra is absent; both the
     * details request and the class-over request send this same value.
     */
    private int id;

    @Override
    protected int initLayout() {
        return R.layout.activity_pdls_order_info;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(false);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(true);

        // Bound views are usable only after ButterKnife.bind above, so the request that leads to
        // initData is started after it.
        id = getIntent().getIntExtra("id", 0);

        getOrder();
    }

    //填充数据
    private void initData() {
        Glide.with(mContext)
                .load(SetImg.setImgUrl(pdOrderDetailsBean.getData().getTeacher().getFull_avatar()))
                .override(Target.SIZE_ORIGINAL)
                .into(rivPdOrderInfoPhoto);

        // Each known status sets the status label and hides every action button, except status 5
        // (待确认), which shows only the Over button. A status outside 1, 3, 5, 7, 9 and 11 leaves
        // the label and button visibility as they were before.
        switch (pdOrderDetailsBean.getData().getStatus()) {
            case 1:
                tvPdOrderInfoStatus.setText("待付款");
                tvPdOrderInfoCancel.setVisibility(View.GONE);
                tvPdOrderInfoPay.setVisibility(View.GONE);
                tvPdOrderInfoBackMoney.setVisibility(View.GONE);
                tvPdOrderInfoComment.setVisibility(View.GONE);
                tvPdOrderInfoGoOn.setVisibility(View.GONE);
                tvPdOrderInfoChangeTeacher.setVisibility(View.GONE);
                tvPdOrderInfoOver.setVisibility(View.GONE);
                break;
            case 3:
                tvPdOrderInfoStatus.setText("待上课");
                tvPdOrderInfoCancel.setVisibility(View.GONE);
                tvPdOrderInfoPay.setVisibility(View.GONE);
                tvPdOrderInfoBackMoney.setVisibility(View.GONE);
                tvPdOrderInfoComment.setVisibility(View.GONE);
                tvPdOrderInfoGoOn.setVisibility(View.GONE);
                tvPdOrderInfoChangeTeacher.setVisibility(View.GONE);
                tvPdOrderInfoOver.setVisibility(View.GONE);
                break;
            case 5:
                tvPdOrderInfoStatus.setText("待确认");
                tvPdOrderInfoCancel.setVisibility(View.GONE);
                tvPdOrderInfoPay.setVisibility(View.GONE);
                tvPdOrderInfoBackMoney.setVisibility(View.GONE);
                tvPdOrderInfoComment.setVisibility(View.GONE);
                tvPdOrderInfoGoOn.setVisibility(View.GONE);
                tvPdOrderInfoChangeTeacher.setVisibility(View.GONE);
                tvPdOrderInfoOver.setVisibility(View.VISIBLE);
                break;
            case 7:
                tvPdOrderInfoStatus.setText("待评价");
                tvPdOrderInfoCancel.setVisibility(View.GONE);
                tvPdOrderInfoPay.setVisibility(View.GONE);
                tvPdOrderInfoBackMoney.setVisibility(View.GONE);
                tvPdOrderInfoComment.setVisibility(View.GONE);
                tvPdOrderInfoGoOn.setVisibility(View.GONE);
                tvPdOrderInfoChangeTeacher.setVisibility(View.GONE);
                tvPdOrderInfoOver.setVisibility(View.GONE);
                break;
            case 9:
                tvPdOrderInfoStatus.setText("已完成");
                tvPdOrderInfoCancel.setVisibility(View.GONE);
                tvPdOrderInfoPay.setVisibility(View.GONE);
                tvPdOrderInfoBackMoney.setVisibility(View.GONE);
                tvPdOrderInfoComment.setVisibility(View.GONE);
                tvPdOrderInfoGoOn.setVisibility(View.GONE);
                tvPdOrderInfoChangeTeacher.setVisibility(View.GONE);
                tvPdOrderInfoOver.setVisibility(View.GONE);
                break;
            case 11:
                tvPdOrderInfoStatus.setText("已取消");
                tvPdOrderInfoCancel.setVisibility(View.GONE);
                tvPdOrderInfoPay.setVisibility(View.GONE);
                tvPdOrderInfoBackMoney.setVisibility(View.GONE);
                tvPdOrderInfoComment.setVisibility(View.GONE);
                tvPdOrderInfoGoOn.setVisibility(View.GONE);
                tvPdOrderInfoChangeTeacher.setVisibility(View.GONE);
                tvPdOrderInfoOver.setVisibility(View.GONE);
                break;
        }
        tvPdOrderInfoTeacherName.setText(pdOrderDetailsBean.getData().getTeacher().getName());
        tvPdOrderInfoTeacherPrice.setText("¥" + pdOrderDetailsBean.getData().getTeacher().getCost() + "/天");

        List<String> mSelectedYueFens;
        // Arrays.asList gives a fixed-size list backed by the split array, so set() below is
        // allowed but adding or removing items is not. Three comma-separated tokens give three
        // items.
        List<String> ss = Arrays.asList(pdOrderDetailsBean.getData().getYm().split(","));
        for (int i = 0; i < ss.size(); i++) {
            // Each token must have at least four characters, or insert(4) throws; that includes
            // the single empty token produced when the field is an empty string. The exception is
            // caught in getOrder, so the views after this point keep their old text. Example: a
            // YYYYMM token becomes YYYY年MM月.
            StringBuilder sb = new StringBuilder(ss.get(i));
            sb.insert(4, "年");
            sb.insert(sb.length(), "月");
            ss.set(i, sb.toString());
        }
        mSelectedYueFens = ss;
        tvPdOrderInfoStartTime.setText(ListUtils.listToString(mSelectedYueFens));
        // The month count is the number of comma-separated tokens, so three tokens show "3个月".
        tvPdOrderInfoEndTime.setText(ss.size() + "个月");
        // A null degree hides the whole school row instead of showing empty school and grade
        // fields.
        if (pdOrderDetailsBean.getData().getDegree() == null) {
            rlPdOrderInfoSchool.setVisibility(View.GONE);
        } else {
            rlPdOrderInfoSchool.setVisibility(View.VISIBLE);
            tvPdOrderInfoSchoolName.setText(pdOrderDetailsBean.getData().getDegree().getSchool_name());
            tvPdOrderInfoSchoolGrade.setText(pdOrderDetailsBean.getData().getDegree().getGrade_text());


        }
        tvPdOrderInfoTotalPrice.setText(pdOrderDetailsBean.getData().getTotal_amount());
        tvPdOrderInfoChildName.setText(pdOrderDetailsBean.getData().getChild_name());

        // Only the value 1 shows 男; any other value, including 0 or an unset field, shows 女.
        if (pdOrderDetailsBean.getData().getChild_sex() == 1) {
            tvPdOrderInfoChildSex.setText("男");
        } else {
            tvPdOrderInfoChildSex.setText("女");
        }
        tvPdOrderInfoChildBirthday.setText(pdOrderDetailsBean.getData().getChild_birthday());
        tvPdOrderInfoParentsName.setText(pdOrderDetailsBean.getData().getParent_name());
        tvPdOrderInfoParentsPhone.setText(pdOrderDetailsBean.getData().getMobile());
        tvPdOrderInfoNo.setText(pdOrderDetailsBean.getData().getOrder_no());
        // The create time is in seconds and is multiplied to milliseconds for DateUtils. The L
        // suffix makes the product a long, so an int seconds value cannot overflow during the
        // multiplication.
        tvPdOrderInfoCreateTime.setText(DateUtils.getDate(Long.valueOf(pdOrderDetailsBean.getData().getCreate_time() * 1000L)));
    }


    //教师代陪订单详情
    private void getOrder() {
        // The request body carries only the order id. The same method runs at start-up and again
        // after a successful class-over call, so it also refreshes the screen.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RetrofitCreateHelper
                .getInstance(this)
                .post("accompany_order/details", map, new BaseObserver(mCompositeDisposable) {
                    @Override
                    public void onSuccess(String s) {
                        // A parse failure or an exception in initData is only printed. The screen
                        // keeps whatever it showed before, and no toast appears.
                        try {
                            pdOrderDetailsBean = GsonUtil.GsonToBean(s, PDOrderDetailsBean.class);
                            initData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The empty-string prefix turns a null message into the text "null"
                        // instead of passing null to the toast.
                        ToastUtils.show("" + msg);
                    }
                });
    }

    /**
     * These hold the dialog built most recently. Each call to showOverDialog replaces them with
     * new instances, and the click listeners use them to dismiss that dialog.
     */
    private Dialog bottomDialog;
    private View contentView;
    private TextView tvDialogContent, tvDialogSure, tvDialogCancel;


    //确认上课完成
    private void showOverDialog() {
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        // Inflating with a null parent gives the view no layout params yet. setContentView
        // attaches it to the dialog, so getLayoutParams below must come after that call, or it
        // would return null.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_sure_cancel, null);
        bottomDialog.setContentView(contentView);
        tvDialogContent = contentView.findViewById(R.id.tv_dialog_content);
        tvDialogSure = contentView.findViewById(R.id.tv_dialog_sure);
        tvDialogCancel = contentView.findViewById(R.id.tv_dialog_cancel);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the dialog content to the full screen width in pixels, while the gravity below
        // keeps it vertically centred.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        bottomDialog.show();

        tvDialogContent.setText("确定上完吗？");
        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        tvDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // overOrder only starts an asynchronous request, so the dialog closes at once
                // while the loading indicator from overOrder stays up until the reply.
                overOrder();
                bottomDialog.dismiss();
            }
        });
    }

    /**
     * Sends the class-over request for the current order id. The loading indicator is hidden on
     * both the success and the error path, so it cannot stay on screen after a reply.
     */
    private void overOrder() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RetrofitCreateHelper
                .getInstance(this)
                .post("accompany_order/classOver", map, new BaseObserver(mCompositeDisposable) {
                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        try {
                            DefaultBean defaultBean = GsonUtil.GsonToBean(s, DefaultBean.class);
                            // The server's message is shown as returned. The details are then
                            // reloaded so initData can apply the new status, which hides the Over
                            // button unless the status is still 5.
                            ToastUtils.show(defaultBean.getMsg());
                            getOrder();
                        } catch (Exception e) {
                            // If the reply cannot be parsed, the toast and the reload are skipped,
                            // and the screen keeps showing the old status.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        hideLoading();
                        ToastUtils.show("" + msg);
                    }
                });
    }


    @OnClick({R.id.riv_finish, R.id.tv_pd_order_info_pay, R.id.tv_pd_order_info_cancel, R.id.tv_pd_order_info_over, R.id.tv_pd_order_info_go_on, R.id.tv_pd_order_info_change_teacher, R.id.tv_pd_order_info_back_money, R.id.tv_pd_order_info_comment})
    public void onViewClicked(View view) {
        // Only two of the bound ids have a case: the finish image closes the screen, and the Over
        // button asks for confirmation before any request is sent.
        switch (view.getId()) {
            case R.id.riv_finish:
                finish();
                break;
            case R.id.tv_pd_order_info_over://完成
                showOverDialog();
                break;
        }
    }
}
