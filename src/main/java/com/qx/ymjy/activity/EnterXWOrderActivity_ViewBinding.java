/*
 * Looks up every view EnterXWOrderActivity needs in the given root, stores each in the activity's
 * fields, and hooks four of them (the commit text, the rl_enter_pdyy_order_wx and
 * rl_enter_pdyy_order_zfb rows, and the child-more image) to the activity's single onViewClicked.
 * The binding also keeps its own references to those four clickable views, so unbind can detach
 * their listeners after it has cleared the activity's fields. Every lookup is required, so the
 * constructor must run after the activity's content view is set. unbind may run only once;
 * afterwards each bound field of the activity is null.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qx.ymjy.R;
import com.qx.ymjy.utils.ResizableImageView;

/**
 * Binds EnterXWOrderActivity's views and routes clicks on the child picker, payment choices and
 * submit to onViewClicked.
 */
public class EnterXWOrderActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private EnterXWOrderActivity target;

    /**
     * The four View fields hold the clickable views separately from the activity's typed fields,
     * because unbind nulls the activity's fields before it removes these listeners.
     */
    private View rivEnterPdyyOrderChildMoreView;

    private View rlEnterPdyyOrderWxView;

    private View rlEnterPdyyOrderZfbView;

    private View tvEnterPdyyOrderCommitView;

    public EnterXWOrderActivity_ViewBinding(EnterXWOrderActivity target) {
        // Binds against the window's decor view, so any view in the activity's whole hierarchy can
        // be found; call only once setContentView has inflated the layout, or the first required
        // lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous click listeners below capture it.
     */
    public EnterXWOrderActivity_ViewBinding(final EnterXWOrderActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing from source or the view is not of the given class, so a layout change that drops
        // or retypes one of these ids fails here at bind time rather than later with a null field.
        target.rlSchoolInfo = Utils.findRequiredViewAsType(source, R.id.rl_school_info, "field 'rlSchoolInfo'", RelativeLayout.class);
        target.tvSchoolStartTime = Utils.findRequiredViewAsType(source, R.id.tv_school_start_time, "field 'tvSchoolStartTime'", TextView.class);
        target.tvSchoolEndTime = Utils.findRequiredViewAsType(source, R.id.tv_school_end_time, "field 'tvSchoolEndTime'", TextView.class);
        target.tvSchoolTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_school_total_price, "field 'tvSchoolTotalPrice'", TextView.class);
        target.rlBabyInfo = Utils.findRequiredViewAsType(source, R.id.rl_baby_info, "field 'rlBabyInfo'", RelativeLayout.class);
        target.rivEnterPdyyOrderTeacherPhoto = Utils.findRequiredViewAsType(source, R.id.riv_enter_pdyy_order_teacher_photo, "field 'rivEnterPdyyOrderTeacherPhoto'", RoundedImageView.class);
        target.tvEnterPdyyOrderTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_enter_pdyy_order_teacher_name, "field 'tvEnterPdyyOrderTeacherName'", TextView.class);
        target.tvEnterPdyyOrderTeacherPrice = Utils.findRequiredViewAsType(source, R.id.tv_enter_pdyy_order_teacher_price, "field 'tvEnterPdyyOrderTeacherPrice'", TextView.class);
        target.tvEnterPdyyOrderSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_enter_pdyy_order_school_name, "field 'tvEnterPdyyOrderSchoolName'", TextView.class);
        target.tvEnterPdyyOrderGrade = Utils.findRequiredViewAsType(source, R.id.tv_enter_pdyy_order_grade, "field 'tvEnterPdyyOrderGrade'", TextView.class);
        target.tvEnterPdyyOrderSchoolPrice = Utils.findRequiredViewAsType(source, R.id.tv_enter_pdyy_order_school_price, "field 'tvEnterPdyyOrderSchoolPrice'", TextView.class);
        target.tvEnterPdyyOrderStartTime = Utils.findRequiredViewAsType(source, R.id.tv_enter_pdyy_order_start_time, "field 'tvEnterPdyyOrderStartTime'", TextView.class);
        target.tvEnterPdyyOrderEndTime = Utils.findRequiredViewAsType(source, R.id.tv_enter_pdyy_order_end_time, "field 'tvEnterPdyyOrderEndTime'", TextView.class);
        target.tvEnterPdyyOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_enter_pdyy_order_total_price, "field 'tvEnterPdyyOrderTotalPrice'", TextView.class);
        target.tvEnterPdyyOrderPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_enter_pdyy_order_pay_money, "field 'tvEnterPdyyOrderPayMoney'", TextView.class);
        target.rivChooseWx = Utils.findRequiredViewAsType(source, R.id.riv_choose_wx, "field 'rivChooseWx'", ResizableImageView.class);
        target.rivChooseZfb = Utils.findRequiredViewAsType(source, R.id.riv_choose_zfb, "field 'rivChooseZfb'", ResizableImageView.class);
        target.rivPdWx = Utils.findRequiredViewAsType(source, R.id.riv_pd_wx, "field 'rivPdWx'", ResizableImageView.class);
        target.rivPdZfb = Utils.findRequiredViewAsType(source, R.id.riv_pd_zfb, "field 'rivPdZfb'", ResizableImageView.class);
        // A view that is both a field and a click target is found once, cast into the activity's
        // field, kept in the binding's own field for unbind, and then given a listener; the
        // description names both uses, so a missing-id error says which one failed.
        view = Utils.findRequiredView(source, R.id.tv_enter_pdyy_order_commit, "field 'tvEnterPdyyOrderCommit' and method 'onViewClicked'");
        target.tvEnterPdyyOrderCommit = Utils.castView(view, R.id.tv_enter_pdyy_order_commit, "field 'tvEnterPdyyOrderCommit'", TextView.class);
        tvEnterPdyyOrderCommitView = view;
        // DebouncingOnClickListener drops further clicks on any bound view until the main thread
        // posts its next frame, so a fast double tap on commit reaches onViewClicked once; the
        // clicked view itself is passed, so the activity can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The wx and zfb rows share the same onViewClicked as the commit text; the activity tells
        // them apart only by view id.
        view = Utils.findRequiredView(source, R.id.rl_enter_pdyy_order_wx, "field 'rlEnterPdyyOrderWx' and method 'onViewClicked'");
        target.rlEnterPdyyOrderWx = Utils.castView(view, R.id.rl_enter_pdyy_order_wx, "field 'rlEnterPdyyOrderWx'", RelativeLayout.class);
        rlEnterPdyyOrderWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_enter_pdyy_order_zfb, "field 'rlEnterPdyyOrderZfb' and method 'onViewClicked'");
        target.rlEnterPdyyOrderZfb = Utils.castView(view, R.id.rl_enter_pdyy_order_zfb, "field 'rlEnterPdyyOrderZfb'", RelativeLayout.class);
        rlEnterPdyyOrderZfbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain lookups resume after the click targets; their order does not matter, since each
        // one only reads source.
        target.llTeacherInfo = Utils.findRequiredViewAsType(source, R.id.ll_teacher_info, "field 'llTeacherInfo'", LinearLayout.class);
        target.llEnterXwOrderTeacher = Utils.findRequiredViewAsType(source, R.id.ll_enter_xw_order_teacher, "field 'llEnterXwOrderTeacher'", LinearLayout.class);
        target.rlEnterPdyyOrderSchool = Utils.findRequiredViewAsType(source, R.id.rl_enter_pdyy_order_school, "field 'rlEnterPdyyOrderSchool'", RelativeLayout.class);
        target.tvEnterPdyyOrderChildName = Utils.findRequiredViewAsType(source, R.id.tv_enter_pdyy_order_child_name, "field 'tvEnterPdyyOrderChildName'", TextView.class);
        target.tvEnterPdyyOrderChildSex = Utils.findRequiredViewAsType(source, R.id.tv_enter_pdyy_order_child_sex, "field 'tvEnterPdyyOrderChildSex'", TextView.class);
        target.tvEnterPdyyOrderChildBirthday = Utils.findRequiredViewAsType(source, R.id.tv_enter_pdyy_order_child_birthday, "field 'tvEnterPdyyOrderChildBirthday'", TextView.class);
        // Same pattern for the child-more image, the last of the four click targets; the layout
        // view must be a ResizableImageView, or castView throws.
        view = Utils.findRequiredView(source, R.id.riv_enter_pdyy_order_child_more, "field 'rivEnterPdyyOrderChildMore' and method 'onViewClicked'");
        target.rivEnterPdyyOrderChildMore = Utils.castView(view, R.id.riv_enter_pdyy_order_child_more, "field 'rivEnterPdyyOrderChildMore'", ResizableImageView.class);
        rivEnterPdyyOrderChildMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlEnterPdyyOrderBabyInfo = Utils.findRequiredViewAsType(source, R.id.rl_enter_pdyy_order_baby_info, "field 'rlEnterPdyyOrderBabyInfo'", RelativeLayout.class);
        target.rlEnterPdyyOrderParentsInfo = Utils.findRequiredViewAsType(source, R.id.rl_enter_pdyy_order_parents_info, "field 'rlEnterPdyyOrderParentsInfo'", RelativeLayout.class);
        target.tvEnterPdyyOrderParentsName = Utils.findRequiredViewAsType(source, R.id.tv_enter_pdyy_order_parents_name, "field 'tvEnterPdyyOrderParentsName'", TextView.class);
        target.tvEnterPdyyOrderParentsPhone = Utils.findRequiredViewAsType(source, R.id.tv_enter_pdyy_order_parents_phone, "field 'tvEnterPdyyOrderParentsPhone'", TextView.class);
        target.rlEnterPdyyOrderBottom = Utils.findRequiredViewAsType(source, R.id.rl_enter_pdyy_order_bottom, "field 'rlEnterPdyyOrderBottom'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the method null this.target first, so a second call throws before
        // touching any field.
        EnterXWOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to the views, and any use of a view
        // after unbind shows up as a NullPointerException.
        target.rlSchoolInfo = null;
        target.tvSchoolStartTime = null;
        target.tvSchoolEndTime = null;
        target.tvSchoolTotalPrice = null;
        target.rlBabyInfo = null;
        target.rivEnterPdyyOrderTeacherPhoto = null;
        target.tvEnterPdyyOrderTeacherName = null;
        target.tvEnterPdyyOrderTeacherPrice = null;
        target.tvEnterPdyyOrderSchoolName = null;
        target.tvEnterPdyyOrderGrade = null;
        target.tvEnterPdyyOrderSchoolPrice = null;
        target.tvEnterPdyyOrderStartTime = null;
        target.tvEnterPdyyOrderEndTime = null;
        target.tvEnterPdyyOrderTotalPrice = null;
        target.tvEnterPdyyOrderPayMoney = null;
        target.rivChooseWx = null;
        target.rivChooseZfb = null;
        target.rivPdWx = null;
        target.rivPdZfb = null;
        target.tvEnterPdyyOrderCommit = null;
        target.rlEnterPdyyOrderWx = null;
        target.rlEnterPdyyOrderZfb = null;
        target.llTeacherInfo = null;
        target.llEnterXwOrderTeacher = null;
        target.rlEnterPdyyOrderSchool = null;
        target.tvEnterPdyyOrderChildName = null;
        target.tvEnterPdyyOrderChildSex = null;
        target.tvEnterPdyyOrderChildBirthday = null;
        target.rivEnterPdyyOrderChildMore = null;
        target.rlEnterPdyyOrderBabyInfo = null;
        target.rlEnterPdyyOrderParentsInfo = null;
        target.tvEnterPdyyOrderParentsName = null;
        target.tvEnterPdyyOrderParentsPhone = null;
        target.rlEnterPdyyOrderBottom = null;

        // Each listener is removed before its reference is dropped, so the view no longer holds a
        // listener that captures the activity.
        rivEnterPdyyOrderChildMoreView.setOnClickListener(null);
        rivEnterPdyyOrderChildMoreView = null;
        rlEnterPdyyOrderWxView.setOnClickListener(null);
        rlEnterPdyyOrderWxView = null;
        rlEnterPdyyOrderZfbView.setOnClickListener(null);
        rlEnterPdyyOrderZfbView = null;
        tvEnterPdyyOrderCommitView.setOnClickListener(null);
        tvEnterPdyyOrderCommitView = null;
    }
}
