/*
 * Binds the order-confirmation screen's views into the fields of an EnterCourseOrderActivity and
 * sends seven clickable views to its single onViewClicked(View) handler. The constructor resolves
 * each id under a root view, casts it to its field type and, for the clickable ones, attaches a
 * debouncing listener while also keeping the raw View here. unbind() reverses this: it nulls every
 * bound field on the activity and then detaches the listeners through the kept Views, so it is
 * meant to run once, after binding and before the activity is discarded.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.EditText;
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

public class EnterCourseOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses the null value to detect a second
   * call.
   */
  private EnterCourseOrderActivity target;

  /**
   * These seven View fields hold the clickable views apart from the activity's fields, because
   * unbind() nulls the activity's fields first and still needs these references to remove the
   * listeners afterwards.
   */
  private View tvEnterCourseOrderView;

  private View rlEnterCourseOrderLocationView;

  private View rivEnterCourseOrderScoreView;

  private View rlEnterCourseOrderCouponView;

  private View rlEnterCourseOrderZfbView;

  private View rlEnterCourseOrderWxView;

  private View rlNoAddressView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set; otherwise the first required lookup throws.
   */
  public EnterCourseOrderActivity_ViewBinding(EnterCourseOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run top to bottom, and the first missing or wrongly typed id throws
   * IllegalStateException. Fields assigned and listeners attached before that point stay in place,
   * because nothing here rolls them back.
   */
  public EnterCourseOrderActivity_ViewBinding(final EnterCourseOrderActivity target, View source) {
    this.target = target;

    // Here the location icon is bound as a plain ImageView. The same id is bound as
    // ResizableImageView in the goods-order binding, so each layout must supply a compatible type.
    target.rivConfirmOrderLocation = Utils.findRequiredViewAsType(source, R.id.riv_confirm_order_location, "field 'rivConfirmOrderLocation'", ImageView.class);
    target.rivConfirmOrderNext = Utils.findRequiredViewAsType(source, R.id.riv_confirm_order_next, "field 'rivConfirmOrderNext'", ImageView.class);
    target.rivConfirmOrderClassImg = Utils.findRequiredViewAsType(source, R.id.riv_confirm_order_class_img, "field 'rivConfirmOrderClassImg'", ImageView.class);
    target.llEnterCourseOrderImg = Utils.findRequiredViewAsType(source, R.id.ll_enter_course_order_img, "field 'llEnterCourseOrderImg'", LinearLayout.class);
    target.llEnterCourseOrderMoney = Utils.findRequiredViewAsType(source, R.id.ll_enter_course_order_money, "field 'llEnterCourseOrderMoney'", LinearLayout.class);
    target.rlChooseClass = Utils.findRequiredViewAsType(source, R.id.rl_choose_class, "field 'rlChooseClass'", RelativeLayout.class);
    target.rvEnterCourseOrderTools = Utils.findRequiredViewAsType(source, R.id.rv_enter_course_order_tools, "field 'rvEnterCourseOrderTools'", RecyclerView.class);
    target.rivEnterCourseOrderNext = Utils.findRequiredViewAsType(source, R.id.riv_enter_course_order_next, "field 'rivEnterCourseOrderNext'", ResizableImageView.class);
    target.rivConfirmZfb = Utils.findRequiredViewAsType(source, R.id.riv_confirm_zfb, "field 'rivConfirmZfb'", ResizableImageView.class);
    target.rivConfirmWx = Utils.findRequiredViewAsType(source, R.id.riv_confirm_wx, "field 'rivConfirmWx'", ResizableImageView.class);
    // The lookup and the cast are split so that the untyped View is available to store and to
    // attach a listener to. The description names both the field and the handler, so a failure
    // message says which binding needed the id.
    View view = Utils.findRequiredView(source, R.id.tv_enter_course_order, "field 'tvEnterCourseOrder' and method 'onViewClicked'");
    target.tvEnterCourseOrder = Utils.castView(view, R.id.tv_enter_course_order, "field 'tvEnterCourseOrder'", TextView.class);
    tvEnterCourseOrderView = view;
    // Each listener forwards the clicked View to the one shared onViewClicked. That handler has to
    // tell the seven sources apart by the view's id. The ButterKnife base class drops rapid repeat
    // clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCourseOrderBottom = Utils.findRequiredViewAsType(source, R.id.rl_course_order_bottom, "field 'rlCourseOrderBottom'", RelativeLayout.class);
    // The local variable is reused for each clickable view. Only the copy saved in the matching
    // field survives past the constructor.
    view = Utils.findRequiredView(source, R.id.rl_enter_course_order_location, "field 'rlEnterCourseOrderLocation' and method 'onViewClicked'");
    target.rlEnterCourseOrderLocation = Utils.castView(view, R.id.rl_enter_course_order_location, "field 'rlEnterCourseOrderLocation'", RelativeLayout.class);
    rlEnterCourseOrderLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etEnterCourseOrderRemark = Utils.findRequiredViewAsType(source, R.id.et_enter_course_order_remark, "field 'etEnterCourseOrderRemark'", EditText.class);
    target.tvEnterCourseOrderAddressName = Utils.findRequiredViewAsType(source, R.id.tv_enter_course_order_address_name, "field 'tvEnterCourseOrderAddressName'", TextView.class);
    target.tvEnterCourseOrderAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_enter_course_order_address_phone, "field 'tvEnterCourseOrderAddressPhone'", TextView.class);
    target.tvEnterCourseOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_enter_course_order_address, "field 'tvEnterCourseOrderAddress'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.rl_enter_course_order_coupon, "field 'rlEnterCourseOrderCoupon' and method 'onViewClicked'");
    target.rlEnterCourseOrderCoupon = Utils.castView(view, R.id.rl_enter_course_order_coupon, "field 'rlEnterCourseOrderCoupon'", RelativeLayout.class);
    rlEnterCourseOrderCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two payment rows that follow, zfb here and wx next, are each clickable. Their icon
    // views, bound just after, are plain fields with no listener.
    view = Utils.findRequiredView(source, R.id.rl_enter_course_order_zfb, "field 'rlEnterCourseOrderZfb' and method 'onViewClicked'");
    target.rlEnterCourseOrderZfb = Utils.castView(view, R.id.rl_enter_course_order_zfb, "field 'rlEnterCourseOrderZfb'", RelativeLayout.class);
    rlEnterCourseOrderZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_enter_course_order_wx, "field 'rlEnterCourseOrderWx' and method 'onViewClicked'");
    target.rlEnterCourseOrderWx = Utils.castView(view, R.id.rl_enter_course_order_wx, "field 'rlEnterCourseOrderWx'", RelativeLayout.class);
    rlEnterCourseOrderWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rivEnterCourseOrderZfb = Utils.findRequiredViewAsType(source, R.id.riv_enter_course_order_zfb, "field 'rivEnterCourseOrderZfb'", ResizableImageView.class);
    target.rivEnterCourseOrderWx = Utils.findRequiredViewAsType(source, R.id.riv_enter_course_order_wx, "field 'rivEnterCourseOrderWx'", ResizableImageView.class);
    target.tvEnterCourseOrderName = Utils.findRequiredViewAsType(source, R.id.tv_enter_course_order_name, "field 'tvEnterCourseOrderName'", TextView.class);
    target.tvEnterCourseOrderDescription = Utils.findRequiredViewAsType(source, R.id.tv_enter_course_order_description, "field 'tvEnterCourseOrderDescription'", TextView.class);
    target.tvEnterCourseOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_enter_course_order_price, "field 'tvEnterCourseOrderPrice'", TextView.class);
    target.tvEnterCourseOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_enter_course_order_total_price, "field 'tvEnterCourseOrderTotalPrice'", TextView.class);
    target.tvEnterCourseOrderRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_enter_course_order_real_price, "field 'tvEnterCourseOrderRealPrice'", TextView.class);
    // The view used when no address is set is the last of the seven clickable bindings. Its
    // listener is removed last in unbind().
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
    target.tvFreightAmount = Utils.findRequiredViewAsType(source, R.id.tv_freight_amount, "field 'tvFreightAmount'", TextView.class);
    target.llFreight = Utils.findRequiredViewAsType(source, R.id.ll_freight, "field 'llFreight'", LinearLayout.class);
    // Despite the field's prefix, this is cast to RelativeLayout, so the layout element behind
    // ll_use_score must be a RelativeLayout or a subclass of it, or the cast throws.
    target.llUseScore = Utils.findRequiredViewAsType(source, R.id.ll_use_score, "field 'llUseScore'", RelativeLayout.class);
    target.tvEnterCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_enter_course_time, "field 'tvEnterCourseTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy is taken so that this.target can be cleared first. A second unbind() then finds
    // null and throws "Bindings already cleared." instead of nulling fields twice.
    EnterCourseOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field keeps the activity from holding view references once unbinding is
    // done. Code that touches these fields after unbind() will see null.
    target.rivConfirmOrderLocation = null;
    target.rivConfirmOrderNext = null;
    target.rivConfirmOrderClassImg = null;
    target.llEnterCourseOrderImg = null;
    target.llEnterCourseOrderMoney = null;
    target.rlChooseClass = null;
    target.rvEnterCourseOrderTools = null;
    target.rivEnterCourseOrderNext = null;
    target.rivConfirmZfb = null;
    target.rivConfirmWx = null;
    target.tvEnterCourseOrder = null;
    target.rlCourseOrderBottom = null;
    target.rlEnterCourseOrderLocation = null;
    target.etEnterCourseOrderRemark = null;
    target.tvEnterCourseOrderAddressName = null;
    target.tvEnterCourseOrderAddressPhone = null;
    target.tvEnterCourseOrderAddress = null;
    target.rivEnterCourseOrderScore = null;
    target.tvEnterCourseOrderCoupon = null;
    target.rlEnterCourseOrderCoupon = null;
    target.rlEnterCourseOrderZfb = null;
    target.rlEnterCourseOrderWx = null;
    target.rivEnterCourseOrderZfb = null;
    target.rivEnterCourseOrderWx = null;
    target.tvEnterCourseOrderName = null;
    target.tvEnterCourseOrderDescription = null;
    target.tvEnterCourseOrderPrice = null;
    target.tvEnterCourseOrderTotalPrice = null;
    target.tvEnterCourseOrderRealPrice = null;
    target.rlNoAddress = null;
    target.tvScore = null;
    target.tvFreightAmount = null;
    target.llFreight = null;
    target.llUseScore = null;
    target.tvEnterCourseTime = null;

    // Each anonymous listener captured the final target, so a view that outlived unbind() would
    // still reference the activity. Removing the listener and then dropping the kept View breaks
    // that chain.
    tvEnterCourseOrderView.setOnClickListener(null);
    tvEnterCourseOrderView = null;
    rlEnterCourseOrderLocationView.setOnClickListener(null);
    rlEnterCourseOrderLocationView = null;
    rivEnterCourseOrderScoreView.setOnClickListener(null);
    rivEnterCourseOrderScoreView = null;
    rlEnterCourseOrderCouponView.setOnClickListener(null);
    rlEnterCourseOrderCouponView = null;
    rlEnterCourseOrderZfbView.setOnClickListener(null);
    rlEnterCourseOrderZfbView = null;
    rlEnterCourseOrderWxView.setOnClickListener(null);
    rlEnterCourseOrderWxView = null;
    rlNoAddressView.setOnClickListener(null);
    rlNoAddressView = null;
  }
}
