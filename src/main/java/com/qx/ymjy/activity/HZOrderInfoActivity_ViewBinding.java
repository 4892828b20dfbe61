/*
 * Binds an order-detail activity's fields to the views in its layout, looking each one up by
 * resource id and checking its type, and wires seven of those views to a single click handler on
 * the activity. The constructor fills every field and keeps each clickable view in a private
 * field. unbind() later reverses both steps: it nulls the activity's fields, then detaches each
 * listener. A binding is meant to be unbound at most once; a second call fails.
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

public class HZOrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by unbind(), and that null is how a
   * repeated unbind() is detected.
   */
  private HZOrderInfoActivity target;

  /**
   * This and the six fields below each keep one clickable view so unbind() can remove its listener
   * without looking the view up again.
   */
  private View view2131296450;

  private View view2131296961;

  private View view2131297176;

  private View view2131296699;

  private View view2131297178;

  private View view2131297094;

  private View view2131296645;

  /**
   * Uses the window's decor view, the root of the whole window, as the search root, so it should
   * run only after the activity has set its content view; otherwise the required lookups find
   * nothing and throw.
   */
  public HZOrderInfoActivity_ViewBinding(HZOrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The search root may be any view that contains these ids. A missing id or a view of the wrong
   * class throws IllegalStateException, so a layout change that drops or retypes a view fails here
   * rather than leaving a null field.
   */
  public HZOrderInfoActivity_ViewBinding(final HZOrderInfoActivity target, View source) {
    this.target = target;

    View view;
    target.rivPdlsOrderInfoImg = Utils.findRequiredViewAsType(source, R.id.riv_pdls_order_info_img, "field 'rivPdlsOrderInfoImg'", ResizableImageView.class);
    // Clickable views are looked up untyped first so the same View can be cast into the field,
    // kept for unbind(), and given a listener.
    view = Utils.findRequiredView(source, R.id.riv_finish, "field 'rivFinish' and method 'onViewClicked'");
    target.rivFinish = Utils.castView(view, R.id.riv_finish, "field 'rivFinish'", ResizableImageView.class);
    view2131296450 = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been released, which guards against a double tap firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views call the same onViewClicked, so the activity must branch on
        // the passed view, for example on its id, to tell them apart.
        target.onViewClicked(p0);
      }
    });
    // Plain display views get only a field and no listener, so unbind() needs nothing beyond
    // nulling them.
    target.tvPdOrderInfoStatus = Utils.findRequiredViewAsType(source, R.id.tv_pd_order_info_status, "field 'tvPdOrderInfoStatus'", TextView.class);
    target.tvPdOrderInfoContent = Utils.findRequiredViewAsType(source, R.id.tv_pd_order_info_content, "field 'tvPdOrderInfoContent'", TextView.class);
    target.rivPdOrderInfoPhoto = Utils.findRequiredViewAsType(source, R.id.riv_pd_order_info_photo, "field 'rivPdOrderInfoPhoto'", ResizableImageView.class);
    target.tvPdOrderInfoTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_pd_order_info_teacher_name, "field 'tvPdOrderInfoTeacherName'", TextView.class);
    target.tvPdOrderInfoTeacherPrice = Utils.findRequiredViewAsType(source, R.id.tv_pd_order_info_teacher_price, "field 'tvPdOrderInfoTeacherPrice'", TextView.class);
    // Both RecyclerView fields are only located here; adapters and layout managers are left to the
    // activity.
    target.rvHzTime = Utils.findRequiredViewAsType(source, R.id.rv_hz_time, "field 'rvHzTime'", RecyclerView.class);
    target.tvPdOrderInfoTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_pd_order_info_total_price, "field 'tvPdOrderInfoTotalPrice'", TextView.class);
    target.llPdlsOrderTeacherInfo = Utils.findRequiredViewAsType(source, R.id.ll_pdls_order_teacher_info, "field 'llPdlsOrderTeacherInfo'", LinearLayout.class);
    target.rlBabyInfo = Utils.findRequiredViewAsType(source, R.id.rl_baby_info, "field 'rlBabyInfo'", RelativeLayout.class);
    target.rlPdlsOrderBabyInfo = Utils.findRequiredViewAsType(source, R.id.rl_pdls_order_baby_info, "field 'rlPdlsOrderBabyInfo'", RelativeLayout.class);
    target.rlParentInfo = Utils.findRequiredViewAsType(source, R.id.rl_parent_info, "field 'rlParentInfo'", RelativeLayout.class);
    target.tvHzRemark = Utils.findRequiredViewAsType(source, R.id.tv_hz_remark, "field 'tvHzRemark'", TextView.class);
    target.rlPdlsOrderParentInfo = Utils.findRequiredViewAsType(source, R.id.rl_pdls_order_parent_info, "field 'rlPdlsOrderParentInfo'", RelativeLayout.class);
    target.tvHzOrderInfoNo = Utils.findRequiredViewAsType(source, R.id.tv_hz_order_info_no, "field 'tvHzOrderInfoNo'", TextView.class);
    target.tvHzOrderInfoCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_hz_order_info_create_time, "field 'tvHzOrderInfoCreateTime'", TextView.class);
    // Same four-step pattern as the close button: find, cast, remember, attach the shared handler.
    view = Utils.findRequiredView(source, R.id.tv_hz_order_info_comment, "field 'tvHzOrderInfoComment' and method 'onViewClicked'");
    target.tvHzOrderInfoComment = Utils.castView(view, R.id.tv_hz_order_info_comment, "field 'tvHzOrderInfoComment'", TextView.class);
    view2131297176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hz_order_info_back_money, "field 'tvHzOrderInfoBackMoney' and method 'onViewClicked'");
    target.tvHzOrderInfoBackMoney = Utils.castView(view, R.id.tv_hz_order_info_back_money, "field 'tvHzOrderInfoBackMoney'", TextView.class);
    view2131296961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hz_order_info_cancel, "field 'tvHzOrderInfoCancel' and method 'onViewClicked'");
    target.tvHzOrderInfoCancel = Utils.castView(view, R.id.tv_hz_order_info_cancel, "field 'tvHzOrderInfoCancel'", TextView.class);
    view2131297178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hz_order_info_over, "field 'tvHzOrderInfoOver' and method 'onViewClicked'");
    target.tvHzOrderInfoOver = Utils.castView(view, R.id.tv_hz_order_info_over, "field 'tvHzOrderInfoOver'", TextView.class);
    view2131296699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A view bound with a listener must also keep its field and have its listener cleared in
    // unbind(); adding one without the other leaves a stale listener.
    view = Utils.findRequiredView(source, R.id.tv_pd_order_info_pay, "field 'tvPdOrderInfoPay' and method 'onViewClicked'");
    target.tvPdOrderInfoPay = Utils.castView(view, R.id.tv_pd_order_info_pay, "field 'tvPdOrderInfoPay'", TextView.class);
    view2131297094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Remaining views are display-only apart from the copy icon at the end.
    target.rlPdlsOrderBottom = Utils.findRequiredViewAsType(source, R.id.rl_pdls_order_bottom, "field 'rlPdlsOrderBottom'", RelativeLayout.class);
    target.rivConfirmOrderLocation = Utils.findRequiredViewAsType(source, R.id.riv_confirm_order_location, "field 'rivConfirmOrderLocation'", ResizableImageView.class);
    target.tvHzAddressName = Utils.findRequiredViewAsType(source, R.id.tv_hz_address_name, "field 'tvHzAddressName'", TextView.class);
    target.tvHzAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_hz_address_phone, "field 'tvHzAddressPhone'", TextView.class);
    target.tvHzAddress = Utils.findRequiredViewAsType(source, R.id.tv_hz_address, "field 'tvHzAddress'", TextView.class);
    target.rlEnterCourseOrderLocation = Utils.findRequiredViewAsType(source, R.id.rl_enter_course_order_location, "field 'rlEnterCourseOrderLocation'", RelativeLayout.class);
    target.llPdOrderInfoPhoto = Utils.findRequiredViewAsType(source, R.id.ll_pd_order_info_photo, "field 'llPdOrderInfoPhoto'", LinearLayout.class);
    target.tvTeachingAge = Utils.findRequiredViewAsType(source, R.id.tv_teaching_age, "field 'tvTeachingAge'", TextView.class);
    target.tvTeachingDuration = Utils.findRequiredViewAsType(source, R.id.tv_teaching_duration, "field 'tvTeachingDuration'", TextView.class);
    target.tvHzOrderInfoToNo = Utils.findRequiredViewAsType(source, R.id.tv_hz_order_info_to_no, "field 'tvHzOrderInfoToNo'", TextView.class);
    target.tvHzOrderInfoOk = Utils.findRequiredViewAsType(source, R.id.tv_hz_order_info_ok, "field 'tvHzOrderInfoOk'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.llPayTime = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'llPayTime'", LinearLayout.class);
    target.tvCloseTime = Utils.findRequiredViewAsType(source, R.id.tv_close_time, "field 'tvCloseTime'", TextView.class);
    target.llCloseTime = Utils.findRequiredViewAsType(source, R.id.ll_close_time, "field 'llCloseTime'", LinearLayout.class);
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
    target.rlOnlyCourse = Utils.findRequiredViewAsType(source, R.id.rl_only_course, "field 'rlOnlyCourse'", RelativeLayout.class);
    target.tvHzName = Utils.findRequiredViewAsType(source, R.id.tv_hz_name, "field 'tvHzName'", TextView.class);
    target.tvHzPhone = Utils.findRequiredViewAsType(source, R.id.tv_hz_phone, "field 'tvHzPhone'", TextView.class);
    target.llParentInfo = Utils.findRequiredViewAsType(source, R.id.ll_parent_info, "field 'llParentInfo'", LinearLayout.class);
    target.ivCourseImg = Utils.findRequiredViewAsType(source, R.id.iv_course_img, "field 'ivCourseImg'", ImageView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvChapter = Utils.findRequiredViewAsType(source, R.id.tv_chapter, "field 'tvChapter'", TextView.class);
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
    // Bound last, but unbind() clears its listener last as well, after the other six.
    view = Utils.findRequiredView(source, R.id.iv_hz_order_info_no_copy, "field 'ivHzOrderInfoNoCopy' and method 'onViewClicked'");
    target.ivHzOrderInfoNoCopy = Utils.castView(view, R.id.iv_hz_order_info_no_copy, "field 'ivHzOrderInfoNoCopy'", ResizableImageView.class);
    view2131296645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HZOrderInfoActivity target = this.target;
    // Throws if this binding has already been cleared, so each binding supports exactly one
    // successful unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so a second call throws even though the local copy is still
    // used below.
    this.target = null;

    // Nulling every bound field keeps the activity from holding references to views that are no
    // longer in use.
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
    target.tvTeachingAge = null;
    target.tvTeachingDuration = null;
    target.tvHzOrderInfoToNo = null;
    target.tvHzOrderInfoOk = null;
    target.tvPayTime = null;
    target.llPayTime = null;
    target.tvCloseTime = null;
    target.llCloseTime = null;
    target.rvCourse = null;
    target.rlOnlyCourse = null;
    target.tvHzName = null;
    target.tvHzPhone = null;
    target.llParentInfo = null;
    target.ivCourseImg = null;
    target.tvCourseTitle = null;
    target.tvChapter = null;
    target.tvCoursePrice = null;
    target.ivHzOrderInfoNoCopy = null;

    // Each listener captures the activity, so removing it from the view breaks the link from the
    // view back to the activity; the kept view field is then dropped too.
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
    view2131297176.setOnClickListener(null);
    view2131297176 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131297178.setOnClickListener(null);
    view2131297178 = null;
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
    view2131297094.setOnClickListener(null);
    view2131297094 = null;
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
  }
}
