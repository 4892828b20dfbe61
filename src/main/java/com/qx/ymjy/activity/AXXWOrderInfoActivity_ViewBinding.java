/*
 * Connects an AXXWOrderInfoActivity to its layout. The constructor looks up 40 views by id and
 * stores each in a field of the activity. It also gives the back image, the cancel text and the
 * pay text click listeners that all call the same onViewClicked, so that method has to tell the
 * three apart by view id. Those three views are kept here as well, because unbind needs them to
 * detach the listeners after it has nulled the activity's fields. A binding can be unbound only
 * once.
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

/**
 * Binds AXXWOrderInfoActivity's order views and routes clicks on back, cancel and pay to
 * onViewClicked.
 */
public class AXXWOrderInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It stays non-null from construction until unbind, and unbind uses
     * null here to detect a second call.
     */
    private AXXWOrderInfoActivity target;

    /**
     * The three clickable views are kept only so unbind can remove their listeners. The activity's
     * own fields for them are already null by then.
     */
    private View rivFinishView;

    private View tvXwOrderCancelView;

    private View tvXwOrderPayView;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole activity
     * layout. That means the content view must already be set when this constructor runs.
     */
    public AXXWOrderInfoActivity_ViewBinding(AXXWOrderInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners can call back into it. A required view that is
     * missing, or has the wrong type, makes this constructor throw, and the fields filled before
     * that point stay set.
     */
    public AXXWOrderInfoActivity_ViewBinding(final AXXWOrderInfoActivity target, View source) {
        this.target = target;

        View view;
        // Fetched as a plain View first, because the same view is needed twice: cast for the
        // activity's field, and kept here for its click listener.
        view = Utils.findRequiredView(source, R.id.riv_finish, "field 'rivFinish' and method 'onViewClicked'");
        // castView checks the view against ResizableImageView and fails with the quoted field name
        // if the layout holds another type.
        target.rivFinish = Utils.castView(view, R.id.riv_finish, "field 'rivFinish'", ResizableImageView.class);
        // Kept for unbind, which has to clear this listener even though the activity's rivFinish
        // will have been nulled.
        rivFinishView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
        // run its reset. A fast double tap on back, cancel or pay therefore reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The display-only views are bound straight to their declared types. They get no listener
        // and are not kept in this class.
        target.rivAxxwOrderInfoImg = Utils.findRequiredViewAsType(source, R.id.riv_axxw_order_info_img, "field 'rivAxxwOrderInfoImg'", ResizableImageView.class);
        target.tvXwSchool = Utils.findRequiredViewAsType(source, R.id.tv_xw_school, "field 'tvXwSchool'", TextView.class);
        target.tvXwGrade = Utils.findRequiredViewAsType(source, R.id.tv_xw_grade, "field 'tvXwGrade'", TextView.class);
        target.tvXwPrice = Utils.findRequiredViewAsType(source, R.id.tv_xw_price, "field 'tvXwPrice'", TextView.class);
        target.llXwTeacherInfo = Utils.findRequiredViewAsType(source, R.id.ll_xw_teacher_info, "field 'llXwTeacherInfo'", LinearLayout.class);
        target.rivPdOrderUserPhoto = Utils.findRequiredViewAsType(source, R.id.riv_pd_order_user_photo, "field 'rivPdOrderUserPhoto'", ResizableImageView.class);
        target.llPdOrderUserPhoto = Utils.findRequiredViewAsType(source, R.id.ll_pd_order_user_photo, "field 'llPdOrderUserPhoto'", LinearLayout.class);
        target.tvXwTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_xw_teacher_name, "field 'tvXwTeacherName'", TextView.class);
        target.tvXwTeacherJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_xw_teacher_job_title, "field 'tvXwTeacherJobTitle'", TextView.class);
        target.tvXwTeacherJobTime = Utils.findRequiredViewAsType(source, R.id.tv_xw_teacher_job_time, "field 'tvXwTeacherJobTime'", TextView.class);
        target.tvPdOrderMoneyHour = Utils.findRequiredViewAsType(source, R.id.tv_pd_order_money_hour, "field 'tvPdOrderMoneyHour'", TextView.class);
        target.rlParentInfo = Utils.findRequiredViewAsType(source, R.id.rl_parent_info, "field 'rlParentInfo'", RelativeLayout.class);
        target.rlXwTime = Utils.findRequiredViewAsType(source, R.id.rl_xw_time, "field 'rlXwTime'", RelativeLayout.class);
        target.rlXwTimeLine = Utils.findRequiredViewAsType(source, R.id.rl_xw_time_line, "field 'rlXwTimeLine'", RelativeLayout.class);
        target.rlBabyInfo = Utils.findRequiredViewAsType(source, R.id.rl_baby_info, "field 'rlBabyInfo'", RelativeLayout.class);
        target.rlAxxwOrderBabyInfo = Utils.findRequiredViewAsType(source, R.id.rl_axxw_order_baby_info, "field 'rlAxxwOrderBabyInfo'", RelativeLayout.class);
        target.rlAxxwOrderParentInfo = Utils.findRequiredViewAsType(source, R.id.rl_axxw_order_parent_info, "field 'rlAxxwOrderParentInfo'", RelativeLayout.class);
        target.tvXwStartTime = Utils.findRequiredViewAsType(source, R.id.tv_xw_start_time, "field 'tvXwStartTime'", TextView.class);
        target.tvXwEndTime = Utils.findRequiredViewAsType(source, R.id.tv_xw_end_time, "field 'tvXwEndTime'", TextView.class);
        target.tvXwTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_xw_total_price, "field 'tvXwTotalPrice'", TextView.class);
        // The cancel text follows the same pattern as the back image: it is both a field on the
        // activity and a click source routed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_xw_order_cancel, "field 'tvXwOrderCancel' and method 'onViewClicked'");
        target.tvXwOrderCancel = Utils.castView(view, R.id.tv_xw_order_cancel, "field 'tvXwOrderCancel'", TextView.class);
        tvXwOrderCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The pay text is bound like cancel. Its view is saved in tvXwOrderPayView so unbind can
        // clear its listener.
        view = Utils.findRequiredView(source, R.id.tv_xw_order_pay, "field 'tvXwOrderPay' and method 'onViewClicked'");
        target.tvXwOrderPay = Utils.castView(view, R.id.tv_xw_order_pay, "field 'tvXwOrderPay'", TextView.class);
        tvXwOrderPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The rest of the views are display-only and bound by type. Each one has to exist in the
        // layout, or binding fails.
        target.rlAxxwOrderBottom = Utils.findRequiredViewAsType(source, R.id.rl_axxw_order_bottom, "field 'rlAxxwOrderBottom'", RelativeLayout.class);
        target.tvXwStatus = Utils.findRequiredViewAsType(source, R.id.tv_xw_status, "field 'tvXwStatus'", TextView.class);
        target.llAxxwOrderTeacherInfo = Utils.findRequiredViewAsType(source, R.id.ll_axxw_order_teacher_info, "field 'llAxxwOrderTeacherInfo'", LinearLayout.class);
        target.llCloseTime = Utils.findRequiredViewAsType(source, R.id.ll_close_time, "field 'llCloseTime'", LinearLayout.class);
        target.tvCloseTime = Utils.findRequiredViewAsType(source, R.id.tv_close_time, "field 'tvCloseTime'", TextView.class);
        target.tvXwTime = Utils.findRequiredViewAsType(source, R.id.tv_xw_time, "field 'tvXwTime'", TextView.class);
        target.tvXwTimeLine = Utils.findRequiredViewAsType(source, R.id.tv_xw_time_line, "field 'tvXwTimeLine'", TextView.class);
        target.llPayTime = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'llPayTime'", LinearLayout.class);
        target.tvXwChileSex = Utils.findRequiredViewAsType(source, R.id.tv_xw_chile_sex, "field 'tvXwChileSex'", TextView.class);
        target.tvXwChildBirthday = Utils.findRequiredViewAsType(source, R.id.tv_xw_child_birthday, "field 'tvXwChildBirthday'", TextView.class);
        target.tvXwParentsName = Utils.findRequiredViewAsType(source, R.id.tv_xw_parents_name, "field 'tvXwParentsName'", TextView.class);
        target.tvXwParentsPhone = Utils.findRequiredViewAsType(source, R.id.tv_xw_parents_phone, "field 'tvXwParentsPhone'", TextView.class);
        target.tvXwOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_xw_order_no, "field 'tvXwOrderNo'", TextView.class);
        target.tvXwOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_xw_order_create_time, "field 'tvXwOrderCreateTime'", TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
        target.tvDownTime = Utils.findRequiredViewAsType(source, R.id.tv_down_time, "field 'tvDownTime'", TextView.class);
        target.tvXwChildName = Utils.findRequiredViewAsType(source, R.id.tv_xw_child_name, "field 'tvXwChildName'", TextView.class);
    }

    /**
     * Called when the activity tears down its views. After this, the activity must not touch any
     * of the bound fields, since they are all null.
     */
    @Override
    public void unbind() {
        AXXWOrderInfoActivity target = this.target;
        // A second unbind throws instead of failing later on a null click view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a call made after this point hits the
        // IllegalStateException check.
        this.target = null;

        // Each field set in the constructor is nulled, so the activity no longer holds any of
        // these views.
        target.rivFinish = null;
        target.rivAxxwOrderInfoImg = null;
        target.tvXwSchool = null;
        target.tvXwGrade = null;
        target.tvXwPrice = null;
        target.llXwTeacherInfo = null;
        target.rivPdOrderUserPhoto = null;
        target.llPdOrderUserPhoto = null;
        target.tvXwTeacherName = null;
        target.tvXwTeacherJobTitle = null;
        target.tvXwTeacherJobTime = null;
        target.tvPdOrderMoneyHour = null;
        target.rlParentInfo = null;
        target.rlXwTime = null;
        target.rlXwTimeLine = null;
        target.rlBabyInfo = null;
        target.rlAxxwOrderBabyInfo = null;
        target.rlAxxwOrderParentInfo = null;
        target.tvXwStartTime = null;
        target.tvXwEndTime = null;
        target.tvXwTotalPrice = null;
        target.tvXwOrderCancel = null;
        target.tvXwOrderPay = null;
        target.rlAxxwOrderBottom = null;
        target.tvXwStatus = null;
        target.llAxxwOrderTeacherInfo = null;
        target.llCloseTime = null;
        target.tvCloseTime = null;
        target.tvXwTime = null;
        target.tvXwTimeLine = null;
        target.llPayTime = null;
        target.tvXwChileSex = null;
        target.tvXwChildBirthday = null;
        target.tvXwParentsName = null;
        target.tvXwParentsPhone = null;
        target.tvXwOrderNo = null;
        target.tvXwOrderCreateTime = null;
        target.tvPayTime = null;
        target.tvDownTime = null;
        target.tvXwChildName = null;

        // The listeners are removed explicitly because each anonymous listener holds the activity
        // through target. The views are then dropped from this binding.
        rivFinishView.setOnClickListener(null);
        rivFinishView = null;
        tvXwOrderCancelView.setOnClickListener(null);
        tvXwOrderCancelView = null;
        tvXwOrderPayView.setOnClickListener(null);
        tvXwOrderPayView = null;
    }
}
