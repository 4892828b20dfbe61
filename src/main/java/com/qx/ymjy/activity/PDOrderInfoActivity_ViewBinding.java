/*
 * Fills PDOrderInfoActivity's view fields from views found by id under a root view, and wires
 * seven of them to the activity's single onViewClicked. Because all seven share one handler, that
 * method has to tell them apart by the view it receives. The constructor does every lookup in
 * order and throws at the first id that is missing or has the wrong type, so the layout must
 * contain all of them. unbind nulls every field, detaches the seven listeners through the saved
 * views, and can run only once.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.qx.ymjy.utils.ResizableImageView;

public class PDOrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null here means the bindings are already gone.
   */
  private PDOrderInfoActivity target;

  /**
   * These seven fields keep the clickable views themselves, so unbind can still reach them after
   * the activity's fields have been nulled.
   */
  private View rivFinishView;
  private View tvPdOrderInfoCommentView;
  private View tvPdOrderInfoChangeTeacherView;
  private View tvPdOrderInfoBackMoneyView;
  private View tvPdOrderInfoCancelView;
  private View tvPdOrderInfoGoOnView;
  private View tvPdOrderInfoPayView;

  public PDOrderInfoActivity_ViewBinding(PDOrderInfoActivity target) {
    // With no root given, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PDOrderInfoActivity_ViewBinding(final PDOrderInfoActivity target, View source) {
    this.target = target;

    // A temporary reused for each clickable view: it is found untyped, cast for the field, then
    // saved and given a listener.
    View view;
    // This throws if the id is absent or the view is not of the given class. The quoted text names
    // the field in the error.
    target.rivPdlsOrderInfoImg = Utils.findRequiredViewAsType(source, R.id.riv_pdls_order_info_img, "field 'rivPdlsOrderInfoImg'", ResizableImageView.class);
    // The error text names both the field and the handler, because this one view feeds both.
    view = Utils.findRequiredView(source, R.id.riv_finish, "field 'rivFinish' and method 'onViewClicked'");
    // castView checks the type of the view already found, so there is no second search.
    target.rivFinish = Utils.castView(view, R.id.riv_finish, "field 'rivFinish'", ResizableImageView.class);
    rivFinishView = view;
    // The debouncing listener drops repeat taps that arrive while an earlier click is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, and its id is the only way onViewClicked can tell
        // which of the seven was tapped.
        target.onViewClicked(p0);
      }
    });
    // The views from here to the comment button are display-only: they are bound to fields but get
    // no listener.
    target.tvPdOrderInfoStatus = Utils.findRequiredViewAsType(source, R.id.tv_pd_order_info_status, "field 'tvPdOrderInfoStatus'", TextView.class);
    target.tvPdOrderInfoContent = Utils.findRequiredViewAsType(source, R.id.tv_pd_order_info_content, "field 'tvPdOrderInfoContent'", TextView.class);
    target.rivPdOrderInfoPhoto = Utils.findRequiredViewAsType(source, R.id.riv_pd_order_info_photo, "field 'rivPdOrderInfoPhoto'", ImageView.class);
    target.tvPdOrderInfoTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_pd_order_info_teacher_name, "field 'tvPdOrderInfoTeacherName'", TextView.class);
    target.tvPdOrderInfoStartTime = Utils.findRequiredViewAsType(source, R.id.tv_pd_order_info_start_time, "field 'tvPdOrderInfoStartTime'", TextView.class);
    target.tvPdOrderInfoEndTime = Utils.findRequiredViewAsType(source, R.id.tv_pd_order_info_end_time, "field 'tvPdOrderInfoEndTime'", TextView.class);
    target.tvPdOrderInfoTeacherPrice = Utils.findRequiredViewAsType(source, R.id.tv_pd_order_info_teacher_price, "field 'tvPdOrderInfoTeacherPrice'", TextView.class);
    target.tvPdOrderInfoSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_pd_order_info_school_name, "field 'tvPdOrderInfoSchoolName'", TextView.class);
    target.tvPdOrderInfoSchoolGrade = Utils.findRequiredViewAsType(source, R.id.tv_pd_order_info_school_grade, "field 'tvPdOrderInfoSchoolGrade'", TextView.class);
    target.tvPdOrderInfoTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_pd_order_info_total_price, "field 'tvPdOrderInfoTotalPrice'", TextView.class);
    target.llPdlsOrderTeacherInfo = Utils.findRequiredViewAsType(source, R.id.ll_pdls_order_teacher_info, "field 'llPdlsOrderTeacherInfo'", LinearLayout.class);
    target.rlBabyInfo = Utils.findRequiredViewAsType(source, R.id.rl_baby_info, "field 'rlBabyInfo'", RelativeLayout.class);
    target.tvPdOrderInfoChildName = Utils.findRequiredViewAsType(source, R.id.tv_pd_order_info_child_name, "field 'tvPdOrderInfoChildName'", TextView.class);
    target.tvPdOrderInfoChildSex = Utils.findRequiredViewAsType(source, R.id.tv_pd_order_info_child_sex, "field 'tvPdOrderInfoChildSex'", TextView.class);
    target.tvPdOrderInfoChildBirthday = Utils.findRequiredViewAsType(source, R.id.tv_pd_order_info_child_birthday, "field 'tvPdOrderInfoChildBirthday'", TextView.class);
    target.rlPdlsOrderBabyInfo = Utils.findRequiredViewAsType(source, R.id.rl_pdls_order_baby_info, "field 'rlPdlsOrderBabyInfo'", RelativeLayout.class);
    target.rlParentInfo = Utils.findRequiredViewAsType(source, R.id.rl_parent_info, "field 'rlParentInfo'", RelativeLayout.class);
    target.tvPdOrderInfoParentsName = Utils.findRequiredViewAsType(source, R.id.tv_pd_order_info_parents_name, "field 'tvPdOrderInfoParentsName'", TextView.class);
    target.tvPdOrderInfoParentsPhone = Utils.findRequiredViewAsType(source, R.id.tv_pd_order_info_parents_phone, "field 'tvPdOrderInfoParentsPhone'", TextView.class);
    target.rlPdlsOrderParentInfo = Utils.findRequiredViewAsType(source, R.id.rl_pdls_order_parent_info, "field 'rlPdlsOrderParentInfo'", RelativeLayout.class);
    target.tvPdOrderInfoNo = Utils.findRequiredViewAsType(source, R.id.tv_pd_order_info_no, "field 'tvPdOrderInfoNo'", TextView.class);
    target.tvPdOrderInfoCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_pd_order_info_create_time, "field 'tvPdOrderInfoCreateTime'", TextView.class);
    // Same find, cast, save and listen sequence as the close image. The same four steps repeat for
    // each of the next five views.
    view = Utils.findRequiredView(source, R.id.tv_pd_order_info_comment, "field 'tvPdOrderInfoComment' and method 'onViewClicked'");
    target.tvPdOrderInfoComment = Utils.castView(view, R.id.tv_pd_order_info_comment, "field 'tvPdOrderInfoComment'", TextView.class);
    tvPdOrderInfoCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Shares onViewClicked with the other clickable views, so adding a new one needs a matching id
    // branch in the activity.
    view = Utils.findRequiredView(source, R.id.tv_pd_order_info_change_teacher, "field 'tvPdOrderInfoChangeTeacher' and method 'onViewClicked'");
    target.tvPdOrderInfoChangeTeacher = Utils.castView(view, R.id.tv_pd_order_info_change_teacher, "field 'tvPdOrderInfoChangeTeacher'", TextView.class);
    tvPdOrderInfoChangeTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pd_order_info_back_money, "field 'tvPdOrderInfoBackMoney' and method 'onViewClicked'");
    target.tvPdOrderInfoBackMoney = Utils.castView(view, R.id.tv_pd_order_info_back_money, "field 'tvPdOrderInfoBackMoney'", TextView.class);
    tvPdOrderInfoBackMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pd_order_info_cancel, "field 'tvPdOrderInfoCancel' and method 'onViewClicked'");
    target.tvPdOrderInfoCancel = Utils.castView(view, R.id.tv_pd_order_info_cancel, "field 'tvPdOrderInfoCancel'", TextView.class);
    tvPdOrderInfoCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pd_order_info_go_on, "field 'tvPdOrderInfoGoOn' and method 'onViewClicked'");
    target.tvPdOrderInfoGoOn = Utils.castView(view, R.id.tv_pd_order_info_go_on, "field 'tvPdOrderInfoGoOn'", TextView.class);
    tvPdOrderInfoGoOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last of the seven clickable views. Its saved reference is the last one detached
    // in unbind.
    view = Utils.findRequiredView(source, R.id.tv_pd_order_info_pay, "field 'tvPdOrderInfoPay' and method 'onViewClicked'");
    target.tvPdOrderInfoPay = Utils.castView(view, R.id.tv_pd_order_info_pay, "field 'tvPdOrderInfoPay'", TextView.class);
    tvPdOrderInfoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups are plain typed bindings with no listeners. A missing id still throws
    // and stops the constructor.
    target.rlPdlsOrderBottom = Utils.findRequiredViewAsType(source, R.id.rl_pdls_order_bottom, "field 'rlPdlsOrderBottom'", RelativeLayout.class);
    target.rlPdOrderInfoSchool = Utils.findRequiredViewAsType(source, R.id.rl_pd_order_info_school, "field 'rlPdOrderInfoSchool'", RelativeLayout.class);
    target.tvTeachingAge = Utils.findRequiredViewAsType(source, R.id.tv_teaching_age, "field 'tvTeachingAge'", TextView.class);
    target.tvTeachingDuration = Utils.findRequiredViewAsType(source, R.id.tv_teaching_duration, "field 'tvTeachingDuration'", TextView.class);
    target.tvPdOrderInfoOver = Utils.findRequiredViewAsType(source, R.id.tv_pd_order_info_over, "field 'tvPdOrderInfoOver'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.llPayTime = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'llPayTime'", LinearLayout.class);
    target.tvCloseTime = Utils.findRequiredViewAsType(source, R.id.tv_close_time, "field 'tvCloseTime'", TextView.class);
    target.llCloseTime = Utils.findRequiredViewAsType(source, R.id.ll_close_time, "field 'llCloseTime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PDOrderInfoActivity target = this.target;
    // A second call finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above catches any repeat call.
    this.target = null;

    // Every field the constructor set is nulled, including the seven that also received listeners.
    target.rivPdlsOrderInfoImg = null;
    target.rivFinish = null;
    target.tvPdOrderInfoStatus = null;
    target.tvPdOrderInfoContent = null;
    target.rivPdOrderInfoPhoto = null;
    target.tvPdOrderInfoTeacherName = null;
    target.tvPdOrderInfoStartTime = null;
    target.tvPdOrderInfoEndTime = null;
    target.tvPdOrderInfoTeacherPrice = null;
    target.tvPdOrderInfoSchoolName = null;
    target.tvPdOrderInfoSchoolGrade = null;
    target.tvPdOrderInfoTotalPrice = null;
    target.llPdlsOrderTeacherInfo = null;
    target.rlBabyInfo = null;
    target.tvPdOrderInfoChildName = null;
    target.tvPdOrderInfoChildSex = null;
    target.tvPdOrderInfoChildBirthday = null;
    target.rlPdlsOrderBabyInfo = null;
    target.rlParentInfo = null;
    target.tvPdOrderInfoParentsName = null;
    target.tvPdOrderInfoParentsPhone = null;
    target.rlPdlsOrderParentInfo = null;
    target.tvPdOrderInfoNo = null;
    target.tvPdOrderInfoCreateTime = null;
    target.tvPdOrderInfoComment = null;
    target.tvPdOrderInfoChangeTeacher = null;
    target.tvPdOrderInfoBackMoney = null;
    target.tvPdOrderInfoCancel = null;
    target.tvPdOrderInfoGoOn = null;
    target.tvPdOrderInfoPay = null;
    target.rlPdlsOrderBottom = null;
    target.rlPdOrderInfoSchool = null;
    target.tvTeachingAge = null;
    target.tvTeachingDuration = null;
    target.tvPdOrderInfoOver = null;
    target.tvPayTime = null;
    target.llPayTime = null;
    target.tvCloseTime = null;
    target.llCloseTime = null;

    // Listeners are removed through the saved views because the activity's matching fields were
    // nulled above. This drops each anonymous listener's reference to the activity.
    rivFinishView.setOnClickListener(null);
    rivFinishView = null;
    tvPdOrderInfoCommentView.setOnClickListener(null);
    tvPdOrderInfoCommentView = null;
    tvPdOrderInfoChangeTeacherView.setOnClickListener(null);
    tvPdOrderInfoChangeTeacherView = null;
    tvPdOrderInfoBackMoneyView.setOnClickListener(null);
    tvPdOrderInfoBackMoneyView = null;
    tvPdOrderInfoCancelView.setOnClickListener(null);
    tvPdOrderInfoCancelView = null;
    tvPdOrderInfoGoOnView.setOnClickListener(null);
    tvPdOrderInfoGoOnView = null;
    tvPdOrderInfoPayView.setOnClickListener(null);
    tvPdOrderInfoPayView = null;
  }
}
