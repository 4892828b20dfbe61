/*
 * Binds the views of TeacherHZOrderInfoActivity's layout to its fields and connects four of them
 * to its click handler. The constructor looks up each view by id under a root view, casts it to
 * the field's declared type and stores it on the target. A missing id or a view of the wrong type
 * makes the lookup throw an exception that names the field. The four clickable views are also kept
 * in private fields, because unbind must detach their listeners after it has nulled the target's
 * fields. Each binding can be unbound only once.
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
import com.qx.ymjy.utils.ResizableImageView;

public class TeacherHZOrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private TeacherHZOrderInfoActivity target;

  /**
   * This field and the three view fields below hold the clickable views so that unbind can remove
   * their listeners. The target's own fields are already null by then and cannot be used for that.
   */
  private View rivFinishClickView;

  private View tvHzOrderInfoOverClickView;

  private View tvHzOrderInfoToNoClickView;

  private View tvHzOrderInfoOkClickView;

  /**
   * Binds a whole activity by searching its window from the decor view. It must run after the
   * activity's content view is set, or the required views are not found and binding throws.
   */
  public TeacherHZOrderInfoActivity_ViewBinding(TeacherHZOrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Main constructor, where source is the root under which every id is looked up. target is final
   * so the anonymous click listeners can capture it.
   */
  public TeacherHZOrderInfoActivity_ViewBinding(final TeacherHZOrderInfoActivity target,
      View source) {
    this.target = target;

    // Scratch variable, reused for each view that needs both a field and a click listener.
    View view;
    target.rivPdlsOrderInfoImg = Utils.findRequiredViewAsType(source, R.id.riv_pdls_order_info_img, "field 'rivPdlsOrderInfoImg'", ResizableImageView.class);
    // The description names both the field and the method, so an error for a missing view says
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.riv_finish, "field 'rivFinish' and method 'onViewClicked'");
    // castView checks the view already found against ResizableImageView before storing it. The
    // same view object then gets the listener below.
    target.rivFinish = Utils.castView(view, R.id.riv_finish, "field 'rivFinish'", ResizableImageView.class);
    rivFinishClickView = view;
    // After each click, the debouncing listener ignores further clicks until a re-enable task it
    // posts to the main thread has run. A fast double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners forward to the same onViewClicked and pass the clicked view, so the
        // activity must tell the buttons apart by that view or its id.
        target.onViewClicked(p0);
      }
    });
    target.tvPdOrderInfoStatus = Utils.findRequiredViewAsType(source, R.id.tv_pd_order_info_status, "field 'tvPdOrderInfoStatus'", TextView.class);
    target.tvPdOrderInfoContent = Utils.findRequiredViewAsType(source, R.id.tv_pd_order_info_content, "field 'tvPdOrderInfoContent'", TextView.class);
    target.rivPdOrderInfoPhoto = Utils.findRequiredViewAsType(source, R.id.riv_pd_order_info_photo, "field 'rivPdOrderInfoPhoto'", ResizableImageView.class);
    target.tvPdOrderInfoTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_pd_order_info_teacher_name, "field 'tvPdOrderInfoTeacherName'", TextView.class);
    target.tvPdOrderInfoTeacherPrice = Utils.findRequiredViewAsType(source, R.id.tv_pd_order_info_teacher_price, "field 'tvPdOrderInfoTeacherPrice'", TextView.class);
    target.rvHzTime = Utils.findRequiredViewAsType(source, R.id.rv_hz_time, "field 'rvHzTime'", RecyclerView.class);
    target.tvPdOrderInfoTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_pd_order_info_total_price, "field 'tvPdOrderInfoTotalPrice'", TextView.class);
    target.llPdlsOrderTeacherInfo = Utils.findRequiredViewAsType(source, R.id.ll_pdls_order_teacher_info, "field 'llPdlsOrderTeacherInfo'", LinearLayout.class);
    target.rlBabyInfo = Utils.findRequiredViewAsType(source, R.id.rl_baby_info, "field 'rlBabyInfo'", RelativeLayout.class);
    target.ivCourseImg = Utils.findRequiredViewAsType(source, R.id.iv_course_img, "field 'ivCourseImg'", ImageView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvChapter = Utils.findRequiredViewAsType(source, R.id.tv_chapter, "field 'tvChapter'", TextView.class);
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
    target.rlPdlsOrderBabyInfo = Utils.findRequiredViewAsType(source, R.id.rl_pdls_order_baby_info, "field 'rlPdlsOrderBabyInfo'", RelativeLayout.class);
    target.rlParentInfo = Utils.findRequiredViewAsType(source, R.id.rl_parent_info, "field 'rlParentInfo'", RelativeLayout.class);
    target.tvHzRemark = Utils.findRequiredViewAsType(source, R.id.tv_hz_remark, "field 'tvHzRemark'", TextView.class);
    target.rlPdlsOrderParentInfo = Utils.findRequiredViewAsType(source, R.id.rl_pdls_order_parent_info, "field 'rlPdlsOrderParentInfo'", RelativeLayout.class);
    target.tvHzOrderInfoNo = Utils.findRequiredViewAsType(source, R.id.tv_hz_order_info_no, "field 'tvHzOrderInfoNo'", TextView.class);
    target.tvHzOrderInfoCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_hz_order_info_create_time, "field 'tvHzOrderInfoCreateTime'", TextView.class);
    target.tvHzOrderInfoComment = Utils.findRequiredViewAsType(source, R.id.tv_hz_order_info_comment, "field 'tvHzOrderInfoComment'", TextView.class);
    target.tvHzOrderInfoBackMoney = Utils.findRequiredViewAsType(source, R.id.tv_hz_order_info_back_money, "field 'tvHzOrderInfoBackMoney'", TextView.class);
    target.tvHzOrderInfoCancel = Utils.findRequiredViewAsType(source, R.id.tv_hz_order_info_cancel, "field 'tvHzOrderInfoCancel'", TextView.class);
    // Same pattern as rivFinish: the field, the kept view and the listener, this time for
    // tvHzOrderInfoOver.
    view = Utils.findRequiredView(source, R.id.tv_hz_order_info_over, "field 'tvHzOrderInfoOver' and method 'onViewClicked'");
    target.tvHzOrderInfoOver = Utils.castView(view, R.id.tv_hz_order_info_over, "field 'tvHzOrderInfoOver'", TextView.class);
    tvHzOrderInfoOverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPdOrderInfoPay = Utils.findRequiredViewAsType(source, R.id.tv_pd_order_info_pay, "field 'tvPdOrderInfoPay'", TextView.class);
    target.rlPdlsOrderBottom = Utils.findRequiredViewAsType(source, R.id.rl_pdls_order_bottom, "field 'rlPdlsOrderBottom'", RelativeLayout.class);
    target.rivConfirmOrderLocation = Utils.findRequiredViewAsType(source, R.id.riv_confirm_order_location, "field 'rivConfirmOrderLocation'", ResizableImageView.class);
    target.tvHzAddressName = Utils.findRequiredViewAsType(source, R.id.tv_hz_address_name, "field 'tvHzAddressName'", TextView.class);
    target.tvHzAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_hz_address_phone, "field 'tvHzAddressPhone'", TextView.class);
    target.tvHzAddress = Utils.findRequiredViewAsType(source, R.id.tv_hz_address, "field 'tvHzAddress'", TextView.class);
    target.rlEnterCourseOrderLocation = Utils.findRequiredViewAsType(source, R.id.rl_enter_course_order_location, "field 'rlEnterCourseOrderLocation'", RelativeLayout.class);
    target.llPdOrderInfoPhoto = Utils.findRequiredViewAsType(source, R.id.ll_pd_order_info_photo, "field 'llPdOrderInfoPhoto'", LinearLayout.class);
    // Same pattern for tvHzOrderInfoToNo, which also routes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_hz_order_info_to_no, "field 'tvHzOrderInfoToNo' and method 'onViewClicked'");
    target.tvHzOrderInfoToNo = Utils.castView(view, R.id.tv_hz_order_info_to_no, "field 'tvHzOrderInfoToNo'", TextView.class);
    tvHzOrderInfoToNoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for tvHzOrderInfoOk, the last of the four clickable views.
    view = Utils.findRequiredView(source, R.id.tv_hz_order_info_ok, "field 'tvHzOrderInfoOk' and method 'onViewClicked'");
    target.tvHzOrderInfoOk = Utils.castView(view, R.id.tv_hz_order_info_ok, "field 'tvHzOrderInfoOk'", TextView.class);
    tvHzOrderInfoOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTeachingAge = Utils.findRequiredViewAsType(source, R.id.tv_teaching_age, "field 'tvTeachingAge'", TextView.class);
    target.tvTeachingDuration = Utils.findRequiredViewAsType(source, R.id.tv_teaching_duration, "field 'tvTeachingDuration'", TextView.class);
    target.rlOnlyCourse = Utils.findRequiredViewAsType(source, R.id.rl_only_course, "field 'rlOnlyCourse'", RelativeLayout.class);
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.llPayTime = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'llPayTime'", LinearLayout.class);
    target.tvCloseTime = Utils.findRequiredViewAsType(source, R.id.tv_close_time, "field 'tvCloseTime'", TextView.class);
    target.llCloseTime = Utils.findRequiredViewAsType(source, R.id.ll_close_time, "field 'llCloseTime'", LinearLayout.class);
    target.tvHzName = Utils.findRequiredViewAsType(source, R.id.tv_hz_name, "field 'tvHzName'", TextView.class);
    target.tvHzPhone = Utils.findRequiredViewAsType(source, R.id.tv_hz_phone, "field 'tvHzPhone'", TextView.class);
    target.llParentInfo = Utils.findRequiredViewAsType(source, R.id.ll_parent_info, "field 'llParentInfo'", LinearLayout.class);
  }

  /**
   * Releases the bindings by nulling every view field on the activity, then detaching and dropping
   * the four click listeners. Calling it a second time throws.
   */
  @Override
  public void unbind() {
    TeacherHZOrderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released, so a repeated call fails at the check
    // above instead of running again.
    this.target = null;

    // After these assignments the activity no longer holds its views, and any of its code that
    // reads these fields gets null.
    target.rivPdlsOrderInfoImg = null;
    target.rivFinish = null;
    target.tvPdOrderInfoStatus = null;
    target.tvPdOrderInfoContent = null;
    target.rivPdOrderInfoPhoto = null;
    target.tvPdOrderInfoTeacherName = null;
    target.tvPdOrderInfoTeacherPrice = null;
    target.rvHzTime = null;
    target.tvPdOrderInfoTotalPrice = null;
    target.llPdlsOrderTeacherInfo = null;
    target.rlBabyInfo = null;
    target.ivCourseImg = null;
    target.tvCourseTitle = null;
    target.tvChapter = null;
    target.tvCoursePrice = null;
    target.rlPdlsOrderBabyInfo = null;
    target.rlParentInfo = null;
    target.tvHzRemark = null;
    target.rlPdlsOrderParentInfo = null;
    target.tvHzOrderInfoNo = null;
    target.tvHzOrderInfoCreateTime = null;
    target.tvHzOrderInfoComment = null;
    target.tvHzOrderInfoBackMoney = null;
    target.tvHzOrderInfoCancel = null;
    target.tvHzOrderInfoOver = null;
    target.tvPdOrderInfoPay = null;
    target.rlPdlsOrderBottom = null;
    target.rivConfirmOrderLocation = null;
    target.tvHzAddressName = null;
    target.tvHzAddressPhone = null;
    target.tvHzAddress = null;
    target.rlEnterCourseOrderLocation = null;
    target.llPdOrderInfoPhoto = null;
    target.tvHzOrderInfoToNo = null;
    target.tvHzOrderInfoOk = null;
    target.tvTeachingAge = null;
    target.tvTeachingDuration = null;
    target.rlOnlyCourse = null;
    target.rvCourse = null;
    target.tvPayTime = null;
    target.llPayTime = null;
    target.tvCloseTime = null;
    target.llCloseTime = null;
    target.tvHzName = null;
    target.tvHzPhone = null;
    target.llParentInfo = null;

    // Removing each listener drops the anonymous object that captured target. The kept view
    // reference is released afterwards.
    rivFinishClickView.setOnClickListener(null);
    rivFinishClickView = null;
    tvHzOrderInfoOverClickView.setOnClickListener(null);
    tvHzOrderInfoOverClickView = null;
    tvHzOrderInfoToNoClickView.setOnClickListener(null);
    tvHzOrderInfoToNoClickView = null;
    tvHzOrderInfoOkClickView.setOnClickListener(null);
    tvHzOrderInfoOkClickView = null;
  }
}
