/*
 * Shows one doctor consultation order fetched from the server by the id passed in the launching
 * intent. onCreate binds the views and starts getOrder. Its success callback parses the JSON into
 * doctorBean and only then calls initData, which copies the order, doctor and child fields into
 * the bound views. Until that response arrives the screen shows only the layout's own content. The
 * close image is the one click handled here, and it ends the activity.
 */
package com.qx.ymjy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.qx.ymjy.bean.DoctorOrderInfoBean;
import com.qx.ymjy.utils.DateUtils;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.utils.SetImg;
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

public class DoctorOrderInfoActivity extends BaseActivity {

    @BindView(R.id.riv_pdls_order_info_img)
    ResizableImageView rivPdlsOrderInfoImg;
    @BindView(R.id.riv_finish)
    ResizableImageView rivFinish;
    @BindView(R.id.tv_doctor_order_info_status)
    TextView tvDoctorOrderInfoStatus;
    @BindView(R.id.tv_doctor_order_info_content)
    TextView tvDoctorOrderInfoContent;
    @BindView(R.id.riv_doctor_order_info_photo)
    ResizableImageView rivDoctorOrderInfoPhoto;
    @BindView(R.id.tv_doctor_order_info_teacher_name)
    TextView tvDoctorOrderInfoTeacherName;
    @BindView(R.id.tv_doctor_order_info_teacher_price)
    TextView tvDoctorOrderInfoTeacherPrice;
    @BindView(R.id.ll_pdls_order_teacher_info)
    LinearLayout llPdlsOrderTeacherInfo;
    @BindView(R.id.rl_baby_info)
    RelativeLayout rlBabyInfo;
    @BindView(R.id.tv_doctor_order_info_child_name)
    TextView tvDoctorOrderInfoChildName;
    @BindView(R.id.tv_doctor_order_info_child_sex)
    TextView tvDoctorOrderInfoChildSex;
    @BindView(R.id.tv_doctor_order_info_child_age)
    TextView tvDoctorOrderInfoChildAge;
    @BindView(R.id.rl_pdls_order_baby_info)
    RelativeLayout rlPdlsOrderBabyInfo;
    @BindView(R.id.rl_parent_info)
    RelativeLayout rlParentInfo;
    @BindView(R.id.tv_doctor_order_info_parents_name)
    TextView tvDoctorOrderInfoParentsName;
    @BindView(R.id.tv_doctor_order_info_parents_phone)
    TextView tvDoctorOrderInfoParentsPhone;
    @BindView(R.id.rl_pdls_order_parent_info)
    RelativeLayout rlPdlsOrderParentInfo;
    @BindView(R.id.tv_doctor_order_info_no)
    TextView tvDoctorOrderInfoNo;
    @BindView(R.id.tv_doctor_order_info_create_time)
    TextView tvDoctorOrderInfoCreateTime;
    @BindView(R.id.tv_doctor_order_info_job_title)
    TextView tvDoctorOrderInfoJobTitle;
    @BindView(R.id.tfl_teacher_label)
    TagFlowLayout tflTeacherLabel;
    @BindView(R.id.tv_doctor_order_info_remark)
    TextView tvDoctorOrderInfoRemark;
    @BindView(R.id.rl_doctor_order_info_remark)
    LinearLayout rlDoctorOrderInfoRemark;
    /**
     * Order id read from the intent extra "id"; it is 0 when the extra is absent and is sent
     * unchanged in the details request.
     */
    private int     id;
    /**
     * Set only in getOrder's success callback, just before initData reads it, so initData must not
     * run before a response has been parsed.
     */
    private DoctorOrderInfoBean.DataBean doctorBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(false);
        super.onCreate(savedInstanceState);
        // Binding comes before getOrder so the view fields are already set when the response
        // callback fills them.
        ButterKnife.bind(this);
        setTitleGone(true);
        id = getIntent().getIntExtra("id", 0);
        getOrder();
    }

    /**
     * Fills the views from doctorBean, which getOrder stores just before calling this method. The
     * doctor sub-object supplies the photo, name, job title, price and specialty tags, and the
     * order itself supplies the rest.
     */
    private void initData() {
        // Status 1 gets the first label; any other value, including 0 or an unknown code, gets the
        // second.
        if (doctorBean.getStatus() == 1)
            tvDoctorOrderInfoStatus.setText("待咨询");
        else
            tvDoctorOrderInfoStatus.setText("已完成");
        Glide.with(mContext).load(SetImg.setImgUrl(doctorBean.getDoctor().getFull_avatar())).override(Target.SIZE_ORIGINAL).into(rivDoctorOrderInfoPhoto);
        tvDoctorOrderInfoTeacherName.setText(doctorBean.getDoctor().getName());
        tvDoctorOrderInfoJobTitle.setText(doctorBean.getDoctor().getJob_title());
        // The cost is shown as returned with a yuan sign in front, e.g. 200 becomes "¥200".
        tvDoctorOrderInfoTeacherPrice.setText("¥" + doctorBean.getDoctor().getCost());
        List<String> strings = new ArrayList<>();
        // A null or empty specialty text leaves the list empty, so the tag layout shows no tags;
        // otherwise "a,b,c" splits into three tags. An empty piece between commas, as in "a,,b",
        // still becomes a tag.
        if (!TextUtils.isEmpty(doctorBean.getDoctor().getSpecialty_text())) {
            strings = Arrays.asList(doctorBean.getDoctor().getSpecialty_text().split(","));
        }
        // Each tag inflates a fresh teacher_label_tv TextView inside the flow layout and shows one
        // specialty string.
        tflTeacherLabel.setAdapter(new TagAdapter<String>(strings) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.teacher_label_tv, parent, false);
                tv.setText(s);
                return tv;
            }
        });
        tvDoctorOrderInfoChildName.setText(doctorBean.getChild_name());
        tvDoctorOrderInfoChildSex.setText(doctorBean.getChild_sex_text());
        // The age gets the years character appended, e.g. 5 becomes "5岁".
        tvDoctorOrderInfoChildAge.setText(doctorBean.getChild_age() + "岁");
        tvDoctorOrderInfoParentsName.setText(doctorBean.getParent_name());
        tvDoctorOrderInfoParentsPhone.setText(doctorBean.getMobile());
        tvDoctorOrderInfoRemark.setText(doctorBean.getMessage());
        tvDoctorOrderInfoNo.setText(doctorBean.getOrder_no());
        // create_time is in seconds. The long cast makes the multiplication by 1000 use long
        // arithmetic, so 3,000,000 seconds gives 3,000,000,000 ms instead of overflowing the int
        // range.
        tvDoctorOrderInfoCreateTime.setText(DateUtils.getDate((long) (doctorBean.getCreate_time()) * 1000));

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_doctor_order_info;
    }

    /**
     * Requests the order details with the single parameter id. The response drives the whole
     * screen, since initData is called only from the success callback.
     */
    private void getOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RetrofitCreateHelper.getInstance(mContext).post("doctor_order/details", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String success) {
                // Any exception from parsing or from filling the views is caught and printed, so a
                // malformed response leaves the screen partly or wholly unfilled with no message
                // to the user.
                try {
                    DoctorOrderInfoBean bean = GsonUtil.GsonToBean(success, DoctorOrderInfoBean.class);
                    doctorBean = bean.getData();
                    initData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                // A failure only shows the error text as a toast, and the screen keeps its empty
                // layout.
                ToastUtils.show(error);
            }
        });
    }

    /**
     * Only the close image is routed here, so the single case ends the activity.
     */
    @OnClick(R.id.riv_finish)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.riv_finish:
                finish();
                break;
        }
    }
}
