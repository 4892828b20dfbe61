/*
 * Connects the order-detail screen's views to fields of TeacherPDOrderInfoActivity and routes taps
 * on its action buttons to that activity. The constructor looks up each required view under a root
 * view and stores it in the activity. For the eight clickable views it also keeps a private
 * reference and attaches a debounced listener that calls onViewClicked with the tapped view.
 * unbind must be called once, after the constructor, and reverses that work: it nulls every
 * activity field, detaches every listener and drops the private references.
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

public class TeacherPDOrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being populated; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private TeacherPDOrderInfoActivity target;

  /**
   * Each of these eight private fields keeps one clickable view, so unbind can remove that view's
   * listener even after the activity's own fields have been nulled.
   */
  private View view7f0903e3;

  private View view7f090749;

  private View view7f090745;

  private View view7f090743;

  private View view7f090744;

  private View view7f09074d;

  private View view7f090752;

  private View view7f09074f;

  /**
   * Uses the window's decor view as the root, so lookups search the whole window; the activity's
   * layout must already be set or the required lookups fail.
   */
  public TeacherPDOrderInfoActivity_ViewBinding(TeacherPDOrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds every view in a fixed sequence. Any lookup whose id is missing under source, or whose
   * view is not of the requested class, throws. A layout change that drops or retypes one of these
   * views therefore fails here at bind time rather than later with a null field. The quoted
   * description strings only feed those error messages.
   */
  public TeacherPDOrderInfoActivity_ViewBinding(final TeacherPDOrderInfoActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view; it holds the lookup result long enough to be cast into the
    // activity's field, stored privately and given a listener.
    View view;
    target.rivPdlsOrderInfoImg = Utils.findRequiredViewAsType(source, R.id.riv_pdls_order_info_img, "field 'rivPdlsOrderInfoImg'", ResizableImageView.class);
    // Clickable views are fetched untyped first so the same object can be cast into the typed
    // field and also kept as a plain View for unbind.
    view = Utils.findRequiredView(source, R.id.riv_finish, "field 'rivFinish' and method 'onViewClicked'");
    target.rivFinish = Utils.castView(view, R.id.riv_finish, "field 'rivFinish'", ResizableImageView.class);
    view7f0903e3 = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
    // triggers onViewClicked once. The activity receives the tapped view and must tell the buttons
    // apart itself, since all eight share that one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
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
    // Same pattern as the finish button: each action button below forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_pd_order_info_comment, "field 'tvPdOrderInfoComment' and method 'onViewClicked'");
    target.tvPdOrderInfoComment = Utils.castView(view, R.id.tv_pd_order_info_comment, "field 'tvPdOrderInfoComment'", TextView.class);
    view7f090749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pd_order_info_change_teacher, "field 'tvPdOrderInfoChangeTeacher' and method 'onViewClicked'");
    target.tvPdOrderInfoChangeTeacher = Utils.castView(view, R.id.tv_pd_order_info_change_teacher, "field 'tvPdOrderInfoChangeTeacher'", TextView.class);
    view7f090745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pd_order_info_back_money, "field 'tvPdOrderInfoBackMoney' and method 'onViewClicked'");
    target.tvPdOrderInfoBackMoney = Utils.castView(view, R.id.tv_pd_order_info_back_money, "field 'tvPdOrderInfoBackMoney'", TextView.class);
    view7f090743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pd_order_info_cancel, "field 'tvPdOrderInfoCancel' and method 'onViewClicked'");
    target.tvPdOrderInfoCancel = Utils.castView(view, R.id.tv_pd_order_info_cancel, "field 'tvPdOrderInfoCancel'", TextView.class);
    view7f090744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pd_order_info_go_on, "field 'tvPdOrderInfoGoOn' and method 'onViewClicked'");
    target.tvPdOrderInfoGoOn = Utils.castView(view, R.id.tv_pd_order_info_go_on, "field 'tvPdOrderInfoGoOn'", TextView.class);
    view7f09074d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pd_order_info_pay, "field 'tvPdOrderInfoPay' and method 'onViewClicked'");
    target.tvPdOrderInfoPay = Utils.castView(view, R.id.tv_pd_order_info_pay, "field 'tvPdOrderInfoPay'", TextView.class);
    view7f090752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Plain containers and labels are only assigned; they get no listener and no private
    // reference.
    target.rlPdlsOrderBottom = Utils.findRequiredViewAsType(source, R.id.rl_pdls_order_bottom, "field 'rlPdlsOrderBottom'", RelativeLayout.class);
    target.rlPdOrderInfoSchool = Utils.findRequiredViewAsType(source, R.id.rl_pd_order_info_school, "field 'rlPdOrderInfoSchool'", RelativeLayout.class);
    // Last clickable view; its listener and private field are cleared at the end of unbind.
    view = Utils.findRequiredView(source, R.id.tv_pd_order_info_over, "field 'tvPdOrderInfoOver' and method 'onViewClicked'");
    target.tvPdOrderInfoOver = Utils.castView(view, R.id.tv_pd_order_info_over, "field 'tvPdOrderInfoOver'", TextView.class);
    view7f09074f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears this.target before anything else, so a repeated call throws IllegalStateException.
   * Without that check, a second call would reach the already-nulled private fields and fail with
   * a NullPointerException on setOnClickListener.
   */
  @Override
  public void unbind() {
    TeacherPDOrderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds any of the bound views.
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
    target.tvPdOrderInfoOver = null;

    // Listeners are cleared because each anonymous listener captures the activity as target; left
    // attached, they would keep the activity reachable from the views.
    view7f0903e3.setOnClickListener(null);
    view7f0903e3 = null;
    view7f090749.setOnClickListener(null);
    view7f090749 = null;
    view7f090745.setOnClickListener(null);
    view7f090745 = null;
    view7f090743.setOnClickListener(null);
    view7f090743 = null;
    view7f090744.setOnClickListener(null);
    view7f090744 = null;
    view7f09074d.setOnClickListener(null);
    view7f09074d = null;
    view7f090752.setOnClickListener(null);
    view7f090752 = null;
    view7f09074f.setOnClickListener(null);
    view7f09074f = null;
  }
}
