/*
 * Connects the views of an order-entry screen to the fields of an EnterPDYYOrderActivity and sends
 * taps on five of them to the activity's single onViewClicked method. The constructor finds each
 * view by id under a root view, checks its type and assigns it to the matching activity field. For
 * each clickable view it also keeps the View in a private field and attaches a debouncing click
 * listener. unbind undoes all of this: it nulls every field it assigned, removes the five
 * listeners and drops its own references, and it may be called only once per instance.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qx.ymjy.R;
import com.qx.ymjy.utils.ResizableImageView;

public class EnterPDYYOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private EnterPDYYOrderActivity target;

  /**
   * Holds the view that got a click listener, so unbind can remove that listener. The four fields
   * below do the same for the other clickable views.
   */
  private View view7f0903e1;

  private View view7f090451;

  private View view7f090450;

  private View view7f09065e;

  private View view7f09043d;

  /**
   * Searches from the activity window's decor view, so the activity's content view must be set
   * before this runs. Otherwise the required lookups find nothing and throw.
   */
  public EnterPDYYOrderActivity_ViewBinding(EnterPDYYOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches beneath source, so any root that contains these ids can be used. Each
   * findRequired call throws if an id is missing or its view has the wrong type, so one layout
   * mismatch stops the whole binding.
   */
  public EnterPDYYOrderActivity_ViewBinding(final EnterPDYYOrderActivity target, View source) {
    this.target = target;

    // Scratch variable reused for the five clickable views. Each one needs both a field assignment
    // and a listener, so the lookup and the cast are done as separate steps.
    View view;
    target.tvEnterPdyyOrderSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_enter_pdyy_order_school_name, "field 'tvEnterPdyyOrderSchoolName'", TextView.class);
    target.tvEnterPdyyOrderGrade = Utils.findRequiredViewAsType(source, R.id.tv_enter_pdyy_order_grade, "field 'tvEnterPdyyOrderGrade'", TextView.class);
    target.tvEnterPdyyOrderSchoolPrice = Utils.findRequiredViewAsType(source, R.id.tv_enter_pdyy_order_school_price, "field 'tvEnterPdyyOrderSchoolPrice'", TextView.class);
    target.rlEnterPdyyOrderSchool = Utils.findRequiredViewAsType(source, R.id.rl_enter_pdyy_order_school, "field 'rlEnterPdyyOrderSchool'", RelativeLayout.class);
    target.rivEnterPdyyOrderTeacherPhoto = Utils.findRequiredViewAsType(source, R.id.riv_enter_pdyy_order_teacher_photo, "field 'rivEnterPdyyOrderTeacherPhoto'", RoundedImageView.class);
    target.tvEnterPdyyOrderTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_enter_pdyy_order_teacher_name, "field 'tvEnterPdyyOrderTeacherName'", TextView.class);
    target.tvEnterPdyyOrderTeacherPrice = Utils.findRequiredViewAsType(source, R.id.tv_enter_pdyy_order_teacher_price, "field 'tvEnterPdyyOrderTeacherPrice'", TextView.class);
    target.tvEnterPdyyOrderStartTime = Utils.findRequiredViewAsType(source, R.id.tv_enter_pdyy_order_start_time, "field 'tvEnterPdyyOrderStartTime'", TextView.class);
    target.tvEnterPdyyOrderEndTime = Utils.findRequiredViewAsType(source, R.id.tv_enter_pdyy_order_end_time, "field 'tvEnterPdyyOrderEndTime'", TextView.class);
    target.tvEnterPdyyOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_enter_pdyy_order_total_price, "field 'tvEnterPdyyOrderTotalPrice'", TextView.class);
    // First findRequiredView returns the untyped view, then castView checks it against
    // ResizableImageView. The description names both the field and the handler, so a failed
    // lookup's error message points to both.
    view = Utils.findRequiredView(source, R.id.riv_enter_pdyy_order_child_more, "field 'rivEnterPdyyOrderChildMore' and method 'onViewClicked'");
    target.rivEnterPdyyOrderChildMore = Utils.castView(view, R.id.riv_enter_pdyy_order_child_more, "field 'rivEnterPdyyOrderChildMore'", ResizableImageView.class);
    // Keeps the untyped view so unbind can clear its listener without relying on the activity
    // field.
    view7f0903e1 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a rapid double
    // tap reaches onViewClicked once. The handler receives the tapped view, and onViewClicked must
    // tell the five sources apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlBabyInfo = Utils.findRequiredViewAsType(source, R.id.rl_baby_info, "field 'rlBabyInfo'", RelativeLayout.class);
    target.tvEnterPdyyOrderChildName = Utils.findRequiredViewAsType(source, R.id.tv_enter_pdyy_order_child_name, "field 'tvEnterPdyyOrderChildName'", TextView.class);
    target.tvEnterPdyyOrderChildSex = Utils.findRequiredViewAsType(source, R.id.tv_enter_pdyy_order_child_sex, "field 'tvEnterPdyyOrderChildSex'", TextView.class);
    target.tvEnterPdyyOrderChildBirthday = Utils.findRequiredViewAsType(source, R.id.tv_enter_pdyy_order_child_birthday, "field 'tvEnterPdyyOrderChildBirthday'", TextView.class);
    target.rlEnterPdyyOrderBabyInfo = Utils.findRequiredViewAsType(source, R.id.rl_enter_pdyy_order_baby_info, "field 'rlEnterPdyyOrderBabyInfo'", RelativeLayout.class);
    target.rlEnterPdyyOrderParentsInfo = Utils.findRequiredViewAsType(source, R.id.rl_enter_pdyy_order_parents_info, "field 'rlEnterPdyyOrderParentsInfo'", RelativeLayout.class);
    target.tvEnterPdyyOrderParentsName = Utils.findRequiredViewAsType(source, R.id.tv_enter_pdyy_order_parents_name, "field 'tvEnterPdyyOrderParentsName'", TextView.class);
    target.tvEnterPdyyOrderParentsPhone = Utils.findRequiredViewAsType(source, R.id.tv_enter_pdyy_order_parents_phone, "field 'tvEnterPdyyOrderParentsPhone'", TextView.class);
    target.rivPdZfb = Utils.findRequiredViewAsType(source, R.id.riv_pd_zfb, "field 'rivPdZfb'", ResizableImageView.class);
    // Second click source, bound the same way: a RelativeLayout field for the activity, plus a
    // stored View kept for listener removal.
    view = Utils.findRequiredView(source, R.id.rl_enter_pdyy_order_zfb, "field 'rlEnterPdyyOrderZfb' and method 'onViewClicked'");
    target.rlEnterPdyyOrderZfb = Utils.castView(view, R.id.rl_enter_pdyy_order_zfb, "field 'rlEnterPdyyOrderZfb'", RelativeLayout.class);
    view7f090451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rivPdWx = Utils.findRequiredViewAsType(source, R.id.riv_pd_wx, "field 'rivPdWx'", ResizableImageView.class);
    // Third click source. It shares the same handler as the others, so a new branch in
    // onViewClicked is needed for any behavior specific to this view.
    view = Utils.findRequiredView(source, R.id.rl_enter_pdyy_order_wx, "field 'rlEnterPdyyOrderWx' and method 'onViewClicked'");
    target.rlEnterPdyyOrderWx = Utils.castView(view, R.id.rl_enter_pdyy_order_wx, "field 'rlEnterPdyyOrderWx'", RelativeLayout.class);
    view7f090450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The commit view is typed as a TextView in the activity field, while view7f09065e holds the
    // same object for unbind.
    view = Utils.findRequiredView(source, R.id.tv_enter_pdyy_order_commit, "field 'tvEnterPdyyOrderCommit' and method 'onViewClicked'");
    target.tvEnterPdyyOrderCommit = Utils.castView(view, R.id.tv_enter_pdyy_order_commit, "field 'tvEnterPdyyOrderCommit'", TextView.class);
    view7f09065e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Plain field lookups with no listeners. These views can be read or changed by the activity
    // but do not trigger any callback here.
    target.rlEnterPdyyOrderBottom = Utils.findRequiredViewAsType(source, R.id.rl_enter_pdyy_order_bottom, "field 'rlEnterPdyyOrderBottom'", RelativeLayout.class);
    target.rivChooseZfb = Utils.findRequiredViewAsType(source, R.id.riv_choose_zfb, "field 'rivChooseZfb'", ResizableImageView.class);
    target.rivChooseWx = Utils.findRequiredViewAsType(source, R.id.riv_choose_wx, "field 'rivChooseWx'", ResizableImageView.class);
    target.tvEnterPdyyOrderPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_enter_pdyy_order_pay_money, "field 'tvEnterPdyyOrderPayMoney'", TextView.class);
    target.rlSchoolInfo = Utils.findRequiredViewAsType(source, R.id.rl_school_info, "field 'rlSchoolInfo'", RelativeLayout.class);
    target.tvSchoolStartTime = Utils.findRequiredViewAsType(source, R.id.tv_school_start_time, "field 'tvSchoolStartTime'", TextView.class);
    target.tvSchoolEndTime = Utils.findRequiredViewAsType(source, R.id.tv_school_end_time, "field 'tvSchoolEndTime'", TextView.class);
    target.tvSchoolTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_school_total_price, "field 'tvSchoolTotalPrice'", TextView.class);
    target.rivConfirmOrderCouponNext = Utils.findRequiredViewAsType(source, R.id.riv_confirm_order_coupon_next, "field 'rivConfirmOrderCouponNext'", ResizableImageView.class);
    target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponNum'", TextView.class);
    // Last clickable view. After this block, five views route to the single onViewClicked method,
    // and each has its view kept in one of the five private fields.
    view = Utils.findRequiredView(source, R.id.rl_choose_coupon, "field 'rlChooseCoupon' and method 'onViewClicked'");
    target.rlChooseCoupon = Utils.castView(view, R.id.rl_choose_coupon, "field 'rlChooseCoupon'", RelativeLayout.class);
    view7f09043d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the activity's fields be cleared after this.target has been nulled.
    EnterPDYYOrderActivity target = this.target;
    // Makes unbind one-shot: a second call throws instead of silently doing nothing, because
    // target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before anything else marks this binder as spent. Any later unbind
    // call fails at the guard above.
    this.target = null;

    // Nulls each field assigned in the constructor, one for each lookup there. Activity code that
    // reads these fields after unbind gets null, so it must check for that or not run at that
    // point.
    target.tvEnterPdyyOrderSchoolName = null;
    target.tvEnterPdyyOrderGrade = null;
    target.tvEnterPdyyOrderSchoolPrice = null;
    target.rlEnterPdyyOrderSchool = null;
    target.rivEnterPdyyOrderTeacherPhoto = null;
    target.tvEnterPdyyOrderTeacherName = null;
    target.tvEnterPdyyOrderTeacherPrice = null;
    target.tvEnterPdyyOrderStartTime = null;
    target.tvEnterPdyyOrderEndTime = null;
    target.tvEnterPdyyOrderTotalPrice = null;
    target.rivEnterPdyyOrderChildMore = null;
    target.rlBabyInfo = null;
    target.tvEnterPdyyOrderChildName = null;
    target.tvEnterPdyyOrderChildSex = null;
    target.tvEnterPdyyOrderChildBirthday = null;
    target.rlEnterPdyyOrderBabyInfo = null;
    target.rlEnterPdyyOrderParentsInfo = null;
    target.tvEnterPdyyOrderParentsName = null;
    target.tvEnterPdyyOrderParentsPhone = null;
    target.rivPdZfb = null;
    target.rlEnterPdyyOrderZfb = null;
    target.rivPdWx = null;
    target.rlEnterPdyyOrderWx = null;
    target.tvEnterPdyyOrderCommit = null;
    target.rlEnterPdyyOrderBottom = null;
    target.rivChooseZfb = null;
    target.rivChooseWx = null;
    target.tvEnterPdyyOrderPayMoney = null;
    target.rlSchoolInfo = null;
    target.tvSchoolStartTime = null;
    target.tvSchoolEndTime = null;
    target.tvSchoolTotalPrice = null;
    target.rivConfirmOrderCouponNext = null;
    target.tvCouponNum = null;
    target.rlChooseCoupon = null;

    // Listener removal goes through the stored views, because the activity fields were just
    // nulled. Clearing each listener stops late taps from reaching the activity, and dropping the
    // reference lets this binder release the view.
    view7f0903e1.setOnClickListener(null);
    view7f0903e1 = null;
    view7f090451.setOnClickListener(null);
    view7f090451 = null;
    view7f090450.setOnClickListener(null);
    view7f090450 = null;
    view7f09065e.setOnClickListener(null);
    view7f09065e = null;
    view7f09043d.setOnClickListener(null);
    view7f09043d = null;
  }
}
