/*
 * Wires the goods-order confirmation layout into an EnterGoodsOrderActivity. It assigns each
 * required view to a field on the activity and routes seven clickable views to its one
 * onViewClicked(View) method. Construction performs every lookup and listener attachment, and the
 * clickable Views are also stored here. unbind() nulls the activity's fields and then detaches
 * those listeners, and it may run only once per instance.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.qx.ymjy.utils.ResizableImageView;

public class EnterGoodsOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(), which sets it to null as the marker that bindings are
   * gone.
   */
  private EnterGoodsOrderActivity target;

  /**
   * These are kept outside the activity so unbind() can still reach the seven clickable views
   * after the activity's own fields have been cleared.
   */
  private View rlEnterCourseOrderLocationView;

  private View rivEnterCourseOrderScoreView;

  private View rlEnterOrderCouponView;

  private View rlEnterCourseOrderZfbView;

  private View rlEnterCourseOrderWxView;

  private View tvEnterOrderView;

  private View rlNoAddressView;

  /**
   * The decor view covers the whole window, so the activity's layout must already be installed
   * when this runs, or the first required id is reported missing.
   */
  public EnterGoodsOrderActivity_ViewBinding(EnterGoodsOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id here is required. A layout without one, for example tv_all_buy_num, makes the lookup
   * throw IllegalStateException with "field 'tvAllBuyNum'" in its message, and the bindings made
   * before it remain in place.
   */
  public EnterGoodsOrderActivity_ViewBinding(final EnterGoodsOrderActivity target, View source) {
    this.target = target;

    // The location icon is cast to ResizableImageView here, so this layout's element for that id
    // must be that class or a subclass of it.
    target.rivConfirmOrderLocation = Utils.findRequiredViewAsType(source, R.id.riv_confirm_order_location, "field 'rivConfirmOrderLocation'", ResizableImageView.class);
    target.tvEnterOrderAddressName = Utils.findRequiredViewAsType(source, R.id.tv_enter_order_address_name, "field 'tvEnterOrderAddressName'", TextView.class);
    target.tvEnterOrderAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_enter_order_address_phone, "field 'tvEnterOrderAddressPhone'", TextView.class);
    target.tvEnterOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_enter_order_address, "field 'tvEnterOrderAddress'", TextView.class);
    target.rivConfirmOrderNext = Utils.findRequiredViewAsType(source, R.id.riv_confirm_order_next, "field 'rivConfirmOrderNext'", ResizableImageView.class);
    // Each clickable view is looked up untyped, cast for the field, stored locally and given a
    // listener. All seven listeners call the same onViewClicked, which must dispatch on the
    // clicked view's id.
    View view = Utils.findRequiredView(source, R.id.rl_enter_course_order_location, "field 'rlEnterCourseOrderLocation' and method 'onViewClicked'");
    target.rlEnterCourseOrderLocation = Utils.castView(view, R.id.rl_enter_course_order_location, "field 'rlEnterCourseOrderLocation'", RelativeLayout.class);
    rlEnterCourseOrderLocationView = view;
    // The debouncing base class suppresses rapid repeat taps before doClick is reached, so one tap
    // yields at most one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvEnterOrderGoods = Utils.findRequiredViewAsType(source, R.id.rv_enter_order_goods, "field 'rvEnterOrderGoods'", RecyclerView.class);
    target.tvEnterOrderMailPrice = Utils.findRequiredViewAsType(source, R.id.tv_enter_order_mail_price, "field 'tvEnterOrderMailPrice'", TextView.class);
    target.etEnterOrderRemark = Utils.findRequiredViewAsType(source, R.id.et_enter_order_remark, "field 'etEnterOrderRemark'", EditText.class);
    target.tvEnterOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_enter_order_total_price, "field 'tvEnterOrderTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.riv_enter_course_order_score, "field 'rivEnterCourseOrderScore' and method 'onViewClicked'");
    target.rivEnterCourseOrderScore = Utils.castView(view, R.id.riv_enter_course_order_score, "field 'rivEnterCourseOrderScore'", ResizableImageView.class);
    rivEnterCourseOrderScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEnterCourseOrderCoupon = Utils.findRequiredViewAsType(source, R.id.tv_enter_course_order_coupon, "field 'tvEnterCourseOrderCoupon'", TextView.class);
    target.rivEnterCourseOrderNext = Utils.findRequiredViewAsType(source, R.id.riv_enter_course_order_next, "field 'rivEnterCourseOrderNext'", ResizableImageView.class);
    // The coupon row uses rl_enter_order_coupon, not the course-order coupon id, though the coupon
    // text beside it still uses tv_enter_course_order_coupon.
    view = Utils.findRequiredView(source, R.id.rl_enter_order_coupon, "field 'rlEnterOrderCoupon' and method 'onViewClicked'");
    target.rlEnterOrderCoupon = Utils.castView(view, R.id.rl_enter_order_coupon, "field 'rlEnterOrderCoupon'", RelativeLayout.class);
    rlEnterOrderCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rivConfirmZfb = Utils.findRequiredViewAsType(source, R.id.riv_confirm_zfb, "field 'rivConfirmZfb'", ResizableImageView.class);
    target.rivEnterCourseOrderZfb = Utils.findRequiredViewAsType(source, R.id.riv_enter_course_order_zfb, "field 'rivEnterCourseOrderZfb'", ResizableImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_enter_course_order_zfb, "field 'rlEnterCourseOrderZfb' and method 'onViewClicked'");
    target.rlEnterCourseOrderZfb = Utils.castView(view, R.id.rl_enter_course_order_zfb, "field 'rlEnterCourseOrderZfb'", RelativeLayout.class);
    rlEnterCourseOrderZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rivConfirmWx = Utils.findRequiredViewAsType(source, R.id.riv_confirm_wx, "field 'rivConfirmWx'", ResizableImageView.class);
    target.rivEnterCourseOrderWx = Utils.findRequiredViewAsType(source, R.id.riv_enter_course_order_wx, "field 'rivEnterCourseOrderWx'", ResizableImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_enter_course_order_wx, "field 'rlEnterCourseOrderWx' and method 'onViewClicked'");
    target.rlEnterCourseOrderWx = Utils.castView(view, R.id.rl_enter_course_order_wx, "field 'rlEnterCourseOrderWx'", RelativeLayout.class);
    rlEnterCourseOrderWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEnterCourseOrderRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_enter_course_order_real_price, "field 'tvEnterCourseOrderRealPrice'", TextView.class);
    // The order-submit view is bound and listened to like the other clickable views. It appears
    // sixth of the seven here, where the course-order binding puts it first.
    view = Utils.findRequiredView(source, R.id.tv_enter_order, "field 'tvEnterOrder' and method 'onViewClicked'");
    target.tvEnterOrder = Utils.castView(view, R.id.tv_enter_order, "field 'tvEnterOrder'", TextView.class);
    tvEnterOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCourseOrderBottom = Utils.findRequiredViewAsType(source, R.id.rl_course_order_bottom, "field 'rlCourseOrderBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_no_address, "field 'rlNoAddress' and method 'onViewClicked'");
    target.rlNoAddress = Utils.castView(view, R.id.rl_no_address, "field 'rlNoAddress'", RelativeLayout.class);
    rlNoAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    // A view whose name starts with "ll" is cast to RelativeLayout, so the layout must declare
    // ll_use_score as a RelativeLayout or subclass.
    target.llUseScore = Utils.findRequiredViewAsType(source, R.id.ll_use_score, "field 'llUseScore'", RelativeLayout.class);
    target.tvAllBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_all_buy_num, "field 'tvAllBuyNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied and cleared before anything else, so a repeated unbind() throws at the
    // null check instead of running on a cleared binding.
    EnterGoodsOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding the views after unbinding. Any later use
    // of these fields must expect null.
    target.rivConfirmOrderLocation = null;
    target.tvEnterOrderAddressName = null;
    target.tvEnterOrderAddressPhone = null;
    target.tvEnterOrderAddress = null;
    target.rivConfirmOrderNext = null;
    target.rlEnterCourseOrderLocation = null;
    target.rvEnterOrderGoods = null;
    target.tvEnterOrderMailPrice = null;
    target.etEnterOrderRemark = null;
    target.tvEnterOrderTotalPrice = null;
    target.rivEnterCourseOrderScore = null;
    target.tvEnterCourseOrderCoupon = null;
    target.rivEnterCourseOrderNext = null;
    target.rlEnterOrderCoupon = null;
    target.rivConfirmZfb = null;
    target.rivEnterCourseOrderZfb = null;
    target.rlEnterCourseOrderZfb = null;
    target.rivConfirmWx = null;
    target.rivEnterCourseOrderWx = null;
    target.rlEnterCourseOrderWx = null;
    target.tvEnterCourseOrderRealPrice = null;
    target.tvEnterOrder = null;
    target.rlCourseOrderBottom = null;
    target.rlNoAddress = null;
    target.tvScore = null;
    target.llUseScore = null;
    target.tvAllBuyNum = null;

    // The listeners are removed last, through the stored Views, because each one captured the
    // final target. Without this, a surviving view would keep the activity reachable.
    rlEnterCourseOrderLocationView.setOnClickListener(null);
    rlEnterCourseOrderLocationView = null;
    rivEnterCourseOrderScoreView.setOnClickListener(null);
    rivEnterCourseOrderScoreView = null;
    rlEnterOrderCouponView.setOnClickListener(null);
    rlEnterOrderCouponView = null;
    rlEnterCourseOrderZfbView.setOnClickListener(null);
    rlEnterCourseOrderZfbView = null;
    rlEnterCourseOrderWxView.setOnClickListener(null);
    rlEnterCourseOrderWxView = null;
    tvEnterOrderView.setOnClickListener(null);
    tvEnterOrderView = null;
    rlNoAddressView.setOnClickListener(null);
    rlNoAddressView = null;
  }
}
