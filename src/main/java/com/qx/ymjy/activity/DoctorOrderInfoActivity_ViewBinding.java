/*
 * Connects DoctorOrderInfoActivity's annotated fields to the views of its layout and wires the
 * close image's click to onViewClicked. The constructor looks up each view by id under a root
 * view, casts it to the field's declared type and stores it on the activity. It also keeps the
 * close image so its listener can be removed later. unbind reverses this once, clearing every
 * field and the listener so the activity no longer holds the views.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.qx.ymjy.utils.ResizableImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DoctorOrderInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity the views are written into; it is null after unbind, which is how a second unbind
     * is detected.
     */
    private DoctorOrderInfoActivity target;

    /**
     * The close image, kept only so unbind can detach its click listener.
     */
    private View view7f0903e3;

    /**
     * Uses the window's decor view as the search root, so every id must be found somewhere in the
     * activity's window hierarchy.
     */
    public DoctorOrderInfoActivity_ViewBinding(DoctorOrderInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DoctorOrderInfoActivity_ViewBinding(final DoctorOrderInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field when the id is missing from
        // the root. The cast step throws when the found view has a different type.
        target.rivPdlsOrderInfoImg = Utils.findRequiredViewAsType(source, R.id.riv_pdls_order_info_img, "field 'rivPdlsOrderInfoImg'", ResizableImageView.class);
        // The close image is fetched once and used twice: it is cast into the field and given the
        // click listener. The description names both uses, so a failure message points to either
        // one.
        view = Utils.findRequiredView(source, R.id.riv_finish, "field 'rivFinish' and method 'onViewClicked'");
        target.rivFinish = Utils.castView(view, R.id.riv_finish, "field 'rivFinish'", ResizableImageView.class);
        view7f0903e3 = view;
        // A debouncing listener drops further clicks that arrive before the current one has been
        // handled, so a quick double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDoctorOrderInfoStatus = Utils.findRequiredViewAsType(source, R.id.tv_doctor_order_info_status, "field 'tvDoctorOrderInfoStatus'", TextView.class);
        target.tvDoctorOrderInfoContent = Utils.findRequiredViewAsType(source, R.id.tv_doctor_order_info_content, "field 'tvDoctorOrderInfoContent'", TextView.class);
        target.rivDoctorOrderInfoPhoto = Utils.findRequiredViewAsType(source, R.id.riv_doctor_order_info_photo, "field 'rivDoctorOrderInfoPhoto'", ResizableImageView.class);
        target.tvDoctorOrderInfoTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_order_info_teacher_name, "field 'tvDoctorOrderInfoTeacherName'", TextView.class);
        target.tvDoctorOrderInfoTeacherPrice = Utils.findRequiredViewAsType(source, R.id.tv_doctor_order_info_teacher_price, "field 'tvDoctorOrderInfoTeacherPrice'", TextView.class);
        target.llPdlsOrderTeacherInfo = Utils.findRequiredViewAsType(source, R.id.ll_pdls_order_teacher_info, "field 'llPdlsOrderTeacherInfo'", LinearLayout.class);
        target.rlBabyInfo = Utils.findRequiredViewAsType(source, R.id.rl_baby_info, "field 'rlBabyInfo'", RelativeLayout.class);
        target.tvDoctorOrderInfoChildName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_order_info_child_name, "field 'tvDoctorOrderInfoChildName'", TextView.class);
        target.tvDoctorOrderInfoChildSex = Utils.findRequiredViewAsType(source, R.id.tv_doctor_order_info_child_sex, "field 'tvDoctorOrderInfoChildSex'", TextView.class);
        target.tvDoctorOrderInfoChildAge = Utils.findRequiredViewAsType(source, R.id.tv_doctor_order_info_child_age, "field 'tvDoctorOrderInfoChildAge'", TextView.class);
        target.rlPdlsOrderBabyInfo = Utils.findRequiredViewAsType(source, R.id.rl_pdls_order_baby_info, "field 'rlPdlsOrderBabyInfo'", RelativeLayout.class);
        target.rlParentInfo = Utils.findRequiredViewAsType(source, R.id.rl_parent_info, "field 'rlParentInfo'", RelativeLayout.class);
        target.tvDoctorOrderInfoParentsName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_order_info_parents_name, "field 'tvDoctorOrderInfoParentsName'", TextView.class);
        target.tvDoctorOrderInfoParentsPhone = Utils.findRequiredViewAsType(source, R.id.tv_doctor_order_info_parents_phone, "field 'tvDoctorOrderInfoParentsPhone'", TextView.class);
        target.rlPdlsOrderParentInfo = Utils.findRequiredViewAsType(source, R.id.rl_pdls_order_parent_info, "field 'rlPdlsOrderParentInfo'", RelativeLayout.class);
        target.tvDoctorOrderInfoNo = Utils.findRequiredViewAsType(source, R.id.tv_doctor_order_info_no, "field 'tvDoctorOrderInfoNo'", TextView.class);
        target.tvDoctorOrderInfoCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_doctor_order_info_create_time, "field 'tvDoctorOrderInfoCreateTime'", TextView.class);
        target.tvDoctorOrderInfoJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_order_info_job_title, "field 'tvDoctorOrderInfoJobTitle'", TextView.class);
        target.tflTeacherLabel = Utils.findRequiredViewAsType(source, R.id.tfl_teacher_label, "field 'tflTeacherLabel'", TagFlowLayout.class);
        target.tvDoctorOrderInfoRemark = Utils.findRequiredViewAsType(source, R.id.tv_doctor_order_info_remark, "field 'tvDoctorOrderInfoRemark'", TextView.class);
        target.rlDoctorOrderInfoRemark = Utils.findRequiredViewAsType(source, R.id.rl_doctor_order_info_remark, "field 'rlDoctorOrderInfoRemark'", LinearLayout.class);
    }

    /**
     * Can run only once: the first call clears target, and a second call throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        DoctorOrderInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the views be collected even while the activity object itself is
        // still referenced.
        target.rivPdlsOrderInfoImg = null;
        target.rivFinish = null;
        target.tvDoctorOrderInfoStatus = null;
        target.tvDoctorOrderInfoContent = null;
        target.rivDoctorOrderInfoPhoto = null;
        target.tvDoctorOrderInfoTeacherName = null;
        target.tvDoctorOrderInfoTeacherPrice = null;
        target.llPdlsOrderTeacherInfo = null;
        target.rlBabyInfo = null;
        target.tvDoctorOrderInfoChildName = null;
        target.tvDoctorOrderInfoChildSex = null;
        target.tvDoctorOrderInfoChildAge = null;
        target.rlPdlsOrderBabyInfo = null;
        target.rlParentInfo = null;
        target.tvDoctorOrderInfoParentsName = null;
        target.tvDoctorOrderInfoParentsPhone = null;
        target.rlPdlsOrderParentInfo = null;
        target.tvDoctorOrderInfoNo = null;
        target.tvDoctorOrderInfoCreateTime = null;
        target.tvDoctorOrderInfoJobTitle = null;
        target.tflTeacherLabel = null;
        target.tvDoctorOrderInfoRemark = null;
        target.rlDoctorOrderInfoRemark = null;

        // The listener is removed from the kept view as well, because it holds a reference to the
        // activity through target.
        view7f0903e3.setOnClickListener(null);
        view7f0903e3 = null;
    }
}
