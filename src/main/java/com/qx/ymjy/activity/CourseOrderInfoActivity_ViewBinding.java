/*
 * The two-argument constructor fills each view field of CourseOrderInfoActivity by id. For the
 * clickable views it also installs a debouncing listener that passes the clicked view to
 * onViewClicked, and it keeps those views in this object's own fields. unbind undoes this in two
 * passes: it first nulls the activity's fields, then removes the listeners and drops the saved
 * views. It may be called only once per binding.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;

/**
 * Binds CourseOrderInfoActivity's views and routes the eight clicks of its @OnClick to
 * onViewClicked. The numeric ids there equal these R.id values, fixed in res/values/public.xml.
 */
public class CourseOrderInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it becomes null after unbind, which is what unbind's guard tests.
     */
    private CourseOrderInfoActivity target;

    /**
     * Each *View field holds the same view object that received a listener, kept only so unbind
     * can call setOnClickListener(null) on it; set in the constructor, cleared in unbind.
     */
    private View tvCourseOrderInfoBackMoneyView;

    private View tvCourseOrderInfoCancelView;

    private View tvCourseOrderInfoPayView;

    private View rivFinishView;

    private View tvCkwlView;

    private View tvCourseOverView;

    private View rlChooseClassView;

    private View tvCourseBackMoneyView;

    public CourseOrderInfoActivity_ViewBinding(CourseOrderInfoActivity target) {
        // Activity form: binds against the window's decor view, so every id is searched across the
        // whole activity content.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners below capture it, so each listener keeps a
     * reference to the activity until unbind detaches it.
     */
    public CourseOrderInfoActivity_ViewBinding(final CourseOrderInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with the quoted description when the id is
        // absent from source, so a layout missing any of these views fails at bind time rather
        // than later with a null field.
        view = Utils.findRequiredView(source, R.id.rl_choose_class, "field 'rlChooseClass' and method 'onViewClicked'");
        // castView checks the found view against RelativeLayout and throws with the field
        // description on a mismatch; the same view object is then reused for the listener instead
        // of a second lookup.
        target.rlChooseClass = Utils.castView(view, R.id.rl_choose_class, "field 'rlChooseClass'", RelativeLayout.class);
        rlChooseClassView = view;
        // DebouncingOnClickListener drops rapid repeat taps before calling doClick; the activity
        // tells the eight buttons apart only by p0's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that need only a field and no listener use findRequiredViewAsType, which does the
        // lookup and the type check in one call.
        target.rivCourseOrderInfoTitleBackground = Utils.findRequiredViewAsType(source, R.id.riv_course_order_info_title_background, "field 'rivCourseOrderInfoTitleBackground'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.riv_finish, "field 'rivFinish' and method 'onViewClicked'");
        target.rivFinish = Utils.castView(view, R.id.riv_finish, "field 'rivFinish'", ImageView.class);
        rivFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rivCourseOrderInfoImg = Utils.findRequiredViewAsType(source, R.id.riv_course_order_info_img, "field 'rivCourseOrderInfoImg'", ImageView.class);
        target.tvCourseOrderInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_order_info_title, "field 'tvCourseOrderInfoTitle'", TextView.class);
        target.tvCourseOrderInfoDescription = Utils.findRequiredViewAsType(source, R.id.tv_course_order_info_description, "field 'tvCourseOrderInfoDescription'", TextView.class);
        target.tvCourseOrderInfoStatus = Utils.findRequiredViewAsType(source, R.id.tv_course_order_info_status, "field 'tvCourseOrderInfoStatus'", TextView.class);
        target.tvCourseOrderInfoTime = Utils.findRequiredViewAsType(source, R.id.tv_course_order_info_time, "field 'tvCourseOrderInfoTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_course_order_info_cancel, "field 'tvCourseOrderInfoCancel' and method 'onViewClicked'");
        target.tvCourseOrderInfoCancel = Utils.castView(view, R.id.tv_course_order_info_cancel, "field 'tvCourseOrderInfoCancel'", TextView.class);
        tvCourseOrderInfoCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Whatever its name, this id must resolve to a LinearLayout in the layout, or the type
        // check throws.
        target.rlCourseOrderInfoBottom = Utils.findRequiredViewAsType(source, R.id.rl_course_order_info_bottom, "field 'rlCourseOrderInfoBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_course_order_info_pay, "field 'tvCourseOrderInfoPay' and method 'onViewClicked'");
        target.tvCourseOrderInfoPay = Utils.castView(view, R.id.tv_course_order_info_pay, "field 'tvCourseOrderInfoPay'", TextView.class);
        tvCourseOrderInfoPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These text views are bound only as references; their text is set elsewhere in the
        // activity.
        target.tvCourseOrderInfoTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_course_order_info_total_price, "field 'tvCourseOrderInfoTotalPrice'", TextView.class);
        target.tvCourseOrderInfoFreight = Utils.findRequiredViewAsType(source, R.id.tv_course_order_info_freight, "field 'tvCourseOrderInfoFreight'", TextView.class);
        target.tvCourseOrderInfoScorePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_order_info_score_price, "field 'tvCourseOrderInfoScorePrice'", TextView.class);
        target.tvCourseOrderInfoNo = Utils.findRequiredViewAsType(source, R.id.tv_course_order_info_no, "field 'tvCourseOrderInfoNo'", TextView.class);
        target.tvCourseOrderInfoScore = Utils.findRequiredViewAsType(source, R.id.tv_course_order_info_score, "field 'tvCourseOrderInfoScore'", TextView.class);
        target.tvCourseOrderInfoCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_course_order_info_create_time, "field 'tvCourseOrderInfoCreateTime'", TextView.class);
        target.tvCourseOrderInfoOverTime = Utils.findRequiredViewAsType(source, R.id.tv_course_order_info_over_time, "field 'tvCourseOrderInfoOverTime'", TextView.class);
        target.tvCourseOrderInfoPrice = Utils.findRequiredViewAsType(source, R.id.tv_course_order_info_price, "field 'tvCourseOrderInfoPrice'", TextView.class);
        target.tvCourseOrderInfoPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_course_order_info_pay_price, "field 'tvCourseOrderInfoPayPrice'", TextView.class);
        target.tvCourseOrderInfoPayTime = Utils.findRequiredViewAsType(source, R.id.tv_course_order_info_pay_time, "field 'tvCourseOrderInfoPayTime'", TextView.class);
        // This id and tv_course_back_money below are separate buttons that share onViewClicked,
        // distinguished only by view id.
        view = Utils.findRequiredView(source, R.id.tv_course_order_info_back_money, "field 'tvCourseOrderInfoBackMoney' and method 'onViewClicked'");
        target.tvCourseOrderInfoBackMoney = Utils.castView(view, R.id.tv_course_order_info_back_money, "field 'tvCourseOrderInfoBackMoney'", TextView.class);
        tvCourseOrderInfoBackMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_ckwl, "field 'tvCkwl' and method 'onViewClicked'");
        target.tvCkwl = Utils.castView(view, R.id.tv_ckwl, "field 'tvCkwl'", TextView.class);
        tvCkwlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The ll* containers bound below are plain fields with no listener.
        target.tvOrderCloseTime = Utils.findRequiredViewAsType(source, R.id.tv_order_close_time, "field 'tvOrderCloseTime'", TextView.class);
        target.llCourseOrderShopInfo = Utils.findRequiredViewAsType(source, R.id.ll_course_order_shop_info, "field 'llCourseOrderShopInfo'", LinearLayout.class);
        target.llEnterCourseOrderImg = Utils.findRequiredViewAsType(source, R.id.ll_enter_course_order_img, "field 'llEnterCourseOrderImg'", LinearLayout.class);
        target.llEnterCourseOrderMoney = Utils.findRequiredViewAsType(source, R.id.ll_enter_course_order_money, "field 'llEnterCourseOrderMoney'", LinearLayout.class);
        target.llOrderCloseTime = Utils.findRequiredViewAsType(source, R.id.ll_order_close_time, "field 'llOrderCloseTime'", LinearLayout.class);
        target.llOrderPayTime = Utils.findRequiredViewAsType(source, R.id.ll_order_pay_time, "field 'llOrderPayTime'", LinearLayout.class);
        target.rlLine = Utils.findRequiredViewAsType(source, R.id.rl_line, "field 'rlLine'", RelativeLayout.class);
        // The RecyclerView is bound only as a field; no adapter or layout manager is set here.
        target.rvCourseOrderInfoTools = Utils.findRequiredViewAsType(source, R.id.rv_course_order_info_tools, "field 'rvCourseOrderInfoTools'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_course_back_money, "field 'tvCourseBackMoney' and method 'onViewClicked'");
        target.tvCourseBackMoney = Utils.castView(view, R.id.tv_course_back_money, "field 'tvCourseBackMoney'", TextView.class);
        tvCourseBackMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last binding; once the constructor returns, every field that unbind clears is non-null.
        view = Utils.findRequiredView(source, R.id.tv_course_over, "field 'tvCourseOver' and method 'onViewClicked'");
        target.tvCourseOver = Utils.castView(view, R.id.tv_course_over, "field 'tvCourseOver'", TextView.class);
        tvCourseOverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local before the field is nulled, so the activity's fields can still
        // be cleared after the guard is armed.
        CourseOrderInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field releases the activity's hold on its views; any activity code
        // that touches these fields after unbind sees null.
        target.rlChooseClass = null;
        target.rivCourseOrderInfoTitleBackground = null;
        target.rivFinish = null;
        target.rivCourseOrderInfoImg = null;
        target.tvCourseOrderInfoTitle = null;
        target.tvCourseOrderInfoDescription = null;
        target.tvCourseOrderInfoStatus = null;
        target.tvCourseOrderInfoTime = null;
        target.tvCourseOrderInfoCancel = null;
        target.rlCourseOrderInfoBottom = null;
        target.tvCourseOrderInfoPay = null;
        target.tvCourseOrderInfoTotalPrice = null;
        target.tvCourseOrderInfoFreight = null;
        target.tvCourseOrderInfoScorePrice = null;
        target.tvCourseOrderInfoNo = null;
        target.tvCourseOrderInfoScore = null;
        target.tvCourseOrderInfoCreateTime = null;
        target.tvCourseOrderInfoOverTime = null;
        target.tvCourseOrderInfoPrice = null;
        target.tvCourseOrderInfoPayPrice = null;
        target.tvCourseOrderInfoPayTime = null;
        target.tvCourseOrderInfoBackMoney = null;
        target.tvCouponPrice = null;
        target.tvCkwl = null;
        target.tvOrderCloseTime = null;
        target.llCourseOrderShopInfo = null;
        target.llEnterCourseOrderImg = null;
        target.llEnterCourseOrderMoney = null;
        target.llOrderCloseTime = null;
        target.llOrderPayTime = null;
        target.rlLine = null;
        target.rvCourseOrderInfoTools = null;
        target.tvCourseBackMoney = null;
        target.tvCourseOver = null;

        // Clearing each listener removes the path from the view back to the captured activity, and
        // then the saved view reference is dropped.
        tvCourseOrderInfoBackMoneyView.setOnClickListener(null);
        tvCourseOrderInfoBackMoneyView = null;
        tvCourseOrderInfoCancelView.setOnClickListener(null);
        tvCourseOrderInfoCancelView = null;
        tvCourseOrderInfoPayView.setOnClickListener(null);
        tvCourseOrderInfoPayView = null;
        rivFinishView.setOnClickListener(null);
        rivFinishView = null;
        tvCkwlView.setOnClickListener(null);
        tvCkwlView = null;
        tvCourseOverView.setOnClickListener(null);
        tvCourseOverView = null;
        rlChooseClassView.setOnClickListener(null);
        rlChooseClassView = null;
        tvCourseBackMoneyView.setOnClickListener(null);
        tvCourseBackMoneyView = null;
    }
}
