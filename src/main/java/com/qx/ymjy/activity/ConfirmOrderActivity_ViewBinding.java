/*
 * Binds the views of a ConfirmOrderActivity by id and sends clicks on eight of them to its single
 * onViewClicked, which must tell them apart by the view it receives. Each clickable view is also
 * kept in a private field of its own. That lets unbind detach the listener after the activity's
 * fields are cleared. The decor-view constructor searches the whole window, so the layout must
 * already be in place. A missing id or a view of the wrong type makes the lookup throw, and unbind
 * may run only once.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.qx.ymjy.utils.ResizableImageView;

/**
 * Binds ConfirmOrderActivity's views and routes clicks on payment, address, coupon, course and
 * submit to onViewClicked.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. Null means the binding has already been
     * undone.
     */
    private ConfirmOrderActivity target;

    /**
     * These private View fields hold the clickable views apart from the activity's fields. unbind
     * can still reach them to remove listeners after nulling those fields.
     */
    private View rlZfbView;

    private View rlWxView;

    private View tvCommitOrderView;

    private View llCourseView;

    private View rlChooseCouponView;

    private View rlHaveAddressView;

    private View rlNoAddressView;

    private View rlNoCourseView;

    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
        // Uses the window's decor view as the root, so every view in the activity's layout can be
        // found from it.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener below captures it and forwards its clicks to
     * it.
     */
    public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found as a plain View, cast into the activity's
        // field, saved for unbind, and then given its listener.
        View view;
        target.rivConfirmOrderUserPhoto = Utils.findRequiredViewAsType(source, R.id.riv_confirm_order_user_photo, "field 'rivConfirmOrderUserPhoto'", ResizableImageView.class);
        target.tvConfirmTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_confirm_teacher_name, "field 'tvConfirmTeacherName'", TextView.class);
        target.tvConfirmOrderMoneyHour = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_money_hour, "field 'tvConfirmOrderMoneyHour'", TextView.class);
        target.rvYyDate = Utils.findRequiredViewAsType(source, R.id.rv_yy_date, "field 'rvYyDate'", RecyclerView.class);
        target.tvConfirmTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_confirm_total_price, "field 'tvConfirmTotalPrice'", TextView.class);
        target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
        target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
        // findRequiredView and castView are separate so the plain View can be kept. The
        // description string names both the field and the method, and it appears only in the error
        // thrown for a missing id or a failed cast.
        view = Utils.findRequiredView(source, R.id.rl_wx, "field 'rlWx' and method 'onViewClicked'");
        target.rlWx = Utils.castView(view, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
        rlWxView = view;
        // A debouncing listener ignores further clicks until its reset, posted to the main thread,
        // has run. A quick second tap on this row therefore does not call onViewClicked a second
        // time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_zfb, "field 'rlZfb' and method 'onViewClicked'");
        target.rlZfb = Utils.castView(view, R.id.rl_zfb, "field 'rlZfb'", RelativeLayout.class);
        rlZfbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The submit button goes through the same onViewClicked as the payment rows, so that
        // method must branch on the view's id.
        view = Utils.findRequiredView(source, R.id.tv_commit_order, "field 'tvCommitOrder' and method 'onViewClicked'");
        target.tvCommitOrder = Utils.castView(view, R.id.tv_commit_order, "field 'tvCommitOrder'", TextView.class);
        tvCommitOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The views from here to the coupon row are only read or filled in by the activity. They
        // get fields but no listener and no saved View.
        target.tvTeachingAge = Utils.findRequiredViewAsType(source, R.id.tv_teaching_age, "field 'tvTeachingAge'", TextView.class);
        target.tvTeachingDuration = Utils.findRequiredViewAsType(source, R.id.tv_teaching_duration, "field 'tvTeachingDuration'", TextView.class);
        target.etConfirmRemark = Utils.findRequiredViewAsType(source, R.id.et_confirm_remark, "field 'etConfirmRemark'", EditText.class);
        target.rivConfirmWxChoose = Utils.findRequiredViewAsType(source, R.id.riv_confirm_wx_choose, "field 'rivConfirmWxChoose'", ResizableImageView.class);
        target.rivConfirmZfbChoose = Utils.findRequiredViewAsType(source, R.id.riv_confirm_zfb_choose, "field 'rivConfirmZfbChoose'", ResizableImageView.class);
        target.rivConfirmWx = Utils.findRequiredViewAsType(source, R.id.riv_confirm_wx, "field 'rivConfirmWx'", ResizableImageView.class);
        target.rivConfirmZfb = Utils.findRequiredViewAsType(source, R.id.riv_confirm_zfb, "field 'rivConfirmZfb'", ResizableImageView.class);
        target.rlConfirmOrderBottom = Utils.findRequiredViewAsType(source, R.id.rl_confirm_order_bottom, "field 'rlConfirmOrderBottom'", RelativeLayout.class);
        target.llConfirmOrderUserPhoto = Utils.findRequiredViewAsType(source, R.id.ll_confirm_order_user_photo, "field 'llConfirmOrderUserPhoto'", LinearLayout.class);
        // The coupon row is clickable, but its count text and arrow icon bound after it are not.
        // Taps on those children go to the row only if they do not take clicks themselves.
        view = Utils.findRequiredView(source, R.id.rl_choose_coupon, "field 'rlChooseCoupon' and method 'onViewClicked'");
        target.rlChooseCoupon = Utils.castView(view, R.id.rl_choose_coupon, "field 'rlChooseCoupon'", RelativeLayout.class);
        rlChooseCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponNum'", TextView.class);
        target.rivConfirmOrderNext = Utils.findRequiredViewAsType(source, R.id.riv_confirm_order_next, "field 'rivConfirmOrderNext'", ResizableImageView.class);
        target.rivConfirmOrderCouponNext = Utils.findRequiredViewAsType(source, R.id.riv_confirm_order_coupon_next, "field 'rivConfirmOrderCouponNext'", ResizableImageView.class);
        // The with-address and no-address rows are both bound and both go to onViewClicked. The
        // layout must therefore contain both ids, even when only one is shown.
        view = Utils.findRequiredView(source, R.id.rl_have_address, "field 'rlHaveAddress' and method 'onViewClicked'");
        target.rlHaveAddress = Utils.castView(view, R.id.rl_have_address, "field 'rlHaveAddress'", RelativeLayout.class);
        rlHaveAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_no_address, "field 'rlNoAddress' and method 'onViewClicked'");
        target.rlNoAddress = Utils.castView(view, R.id.rl_no_address, "field 'rlNoAddress'", RelativeLayout.class);
        rlNoAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rivConfirmOrderLocation = Utils.findRequiredViewAsType(source, R.id.riv_confirm_order_location, "field 'rivConfirmOrderLocation'", ResizableImageView.class);
        target.tvConfirmAddressName = Utils.findRequiredViewAsType(source, R.id.tv_confirm_address_name, "field 'tvConfirmAddressName'", TextView.class);
        target.tvConfirmAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_confirm_address_phone, "field 'tvConfirmAddressPhone'", TextView.class);
        target.tvConfirmAddress = Utils.findRequiredViewAsType(source, R.id.tv_confirm_address, "field 'tvConfirmAddress'", TextView.class);
        // rlNoCourse and llCourse follow the same pattern as the address rows: both ids must exist
        // in the layout, and both share the one click handler.
        view = Utils.findRequiredView(source, R.id.rl_no_course, "field 'rlNoCourse' and method 'onViewClicked'");
        target.rlNoCourse = Utils.castView(view, R.id.rl_no_course, "field 'rlNoCourse'", RelativeLayout.class);
        rlNoCourseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_course, "field 'llCourse' and method 'onViewClicked'");
        target.llCourse = Utils.castView(view, R.id.ll_course, "field 'llCourse'", LinearLayout.class);
        llCourseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the activity's view fields first, then detaches each saved listener. The order of the
     * removals does not matter, since each one touches only its own view.
     */
    @Override
    public void unbind() {
        ConfirmOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before anything else makes a repeat call fail at the check above.
        this.target = null;

        target.rivConfirmOrderUserPhoto = null;
        target.tvConfirmTeacherName = null;
        target.tvConfirmOrderMoneyHour = null;
        target.rvYyDate = null;
        target.tvConfirmTotalPrice = null;
        target.rvCourse = null;
        target.tvRealPrice = null;
        target.rlWx = null;
        target.rlZfb = null;
        target.tvCommitOrder = null;
        target.tvTeachingAge = null;
        target.tvTeachingDuration = null;
        target.etConfirmRemark = null;
        target.rivConfirmWxChoose = null;
        target.rivConfirmZfbChoose = null;
        target.rivConfirmWx = null;
        target.rivConfirmZfb = null;
        target.rlConfirmOrderBottom = null;
        target.llConfirmOrderUserPhoto = null;
        target.rlChooseCoupon = null;
        target.tvCouponNum = null;
        target.rivConfirmOrderNext = null;
        target.rivConfirmOrderCouponNext = null;
        target.rlHaveAddress = null;
        target.rlNoAddress = null;
        target.rivConfirmOrderLocation = null;
        target.tvConfirmAddressName = null;
        target.tvConfirmAddressPhone = null;
        target.tvConfirmAddress = null;
        target.rlNoCourse = null;
        target.llCourse = null;

        // Removing the listener cuts the path from the view back to the activity through the
        // captured target. Nulling the saved field then lets the view go.
        rlZfbView.setOnClickListener(null);
        rlZfbView = null;
        rlWxView.setOnClickListener(null);
        rlWxView = null;
        tvCommitOrderView.setOnClickListener(null);
        tvCommitOrderView = null;
        llCourseView.setOnClickListener(null);
        llCourseView = null;
        rlChooseCouponView.setOnClickListener(null);
        rlChooseCouponView = null;
        rlHaveAddressView.setOnClickListener(null);
        rlHaveAddressView = null;
        rlNoAddressView.setOnClickListener(null);
        rlNoAddressView = null;
        rlNoCourseView.setOnClickListener(null);
        rlNoCourseView = null;
    }
}
