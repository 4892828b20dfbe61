/*
 * Connects GoodsOrderInfoActivity's view fields to the views in its layout, and sends clicks on
 * eight of those views to one handler, using the ButterKnife runtime. The constructor finds every
 * view by resource id, checks its type and stores it in the activity. For each clickable view it
 * also keeps its own reference in a private field and installs a debouncing listener that forwards
 * to target.onViewClicked. unbind reverses this: it nulls every activity field, then detaches and
 * drops each stored listener view. Binding needs the layout already in place, and unbind can
 * succeed only once.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.qx.ymjy.utils.ResizableImageView;

public class GoodsOrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in. unbind sets this to null and uses that null as its already-cleared
   * marker.
   */
  private GoodsOrderInfoActivity target;

  /**
   * The clickable views are held here as well as in the activity, so unbind can still remove their
   * listeners after it has nulled the activity's fields.
   */
  private View rivFinishView;

  private View tvGoodsOrderInfoCkwlView;

  private View tvGoodsOrderInfoBackMoneyView;

  private View tvGoodsOrderInfoCancelView;

  private View tvGoodsOrderInfoOverView;

  private View tvGoodsOrderInfoPayView;

  private View tvGoodsOrderInfoCommentsView;

  private View ivCopyView;

  /**
   * Used when binding straight to an activity: the window's decor view is the root searched. The
   * content view must already be set, or every required lookup fails.
   */
  public GoodsOrderInfoActivity_ViewBinding(GoodsOrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required lookup throws IllegalStateException naming the field if the id is not found under
   * source. A cast throws if the view is of another type. So a layout missing one of these ids
   * fails here, not later with a null field.
   */
  public GoodsOrderInfoActivity_ViewBinding(final GoodsOrderInfoActivity target, View source) {
    this.target = target;

    target.rivGoodsOrderInfoTitleBackground = Utils.findRequiredViewAsType(source, R.id.riv_goods_order_info_title_background, "field 'rivGoodsOrderInfoTitleBackground'", ResizableImageView.class);
    // Reused for each clickable view. The view is found untyped first, so the same instance can be
    // cast into the activity field and also receive a listener.
    View view;
    // The description names both the field and the method, so a failed lookup reports both
    // bindings that depended on this id.
    view = Utils.findRequiredView(source, R.id.riv_finish, "field 'rivFinish' and method 'onViewClicked'");
    target.rivFinish = Utils.castView(view, R.id.riv_finish, "field 'rivFinish'", ResizableImageView.class);
    // Kept only so unbind can clear this view's listener.
    rivFinishView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views share this one handler. The activity tells them apart by the
        // view passed in as p0.
        target.onViewClicked(p0);
      }
    });
    // The views found from here until the next clickable one are display-only and get no listener.
    target.tvGoodsOrderInfoStatus = Utils.findRequiredViewAsType(source, R.id.tv_goods_order_info_status, "field 'tvGoodsOrderInfoStatus'", TextView.class);
    target.tvGoodsOrderInfoTime = Utils.findRequiredViewAsType(source, R.id.tv_goods_order_info_time, "field 'tvGoodsOrderInfoTime'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvGoodsOrderInfoTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_order_info_total_price, "field 'tvGoodsOrderInfoTotalPrice'", TextView.class);
    target.tvGoodsOrderInfoFreight = Utils.findRequiredViewAsType(source, R.id.tv_goods_order_info_freight, "field 'tvGoodsOrderInfoFreight'", TextView.class);
    target.tvGoodsOrderInfoScorePrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_order_info_score_price, "field 'tvGoodsOrderInfoScorePrice'", TextView.class);
    target.tvGoodsOrderInfoPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_order_info_pay_price, "field 'tvGoodsOrderInfoPayPrice'", TextView.class);
    target.llGoodsOrderShopInfo = Utils.findRequiredViewAsType(source, R.id.ll_goods_order_shop_info, "field 'llGoodsOrderShopInfo'", LinearLayout.class);
    target.rlLine = Utils.findRequiredViewAsType(source, R.id.rl_line, "field 'rlLine'", RelativeLayout.class);
    target.tvGoodsOrderInfoScore = Utils.findRequiredViewAsType(source, R.id.tv_goods_order_info_score, "field 'tvGoodsOrderInfoScore'", TextView.class);
    target.tvGoodsOrderInfoNo = Utils.findRequiredViewAsType(source, R.id.tv_goods_order_info_no, "field 'tvGoodsOrderInfoNo'", TextView.class);
    target.tvGoodsOrderInfoCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_goods_order_info_create_time, "field 'tvGoodsOrderInfoCreateTime'", TextView.class);
    target.tvGoodsOrderInfoPayTime = Utils.findRequiredViewAsType(source, R.id.tv_goods_order_info_pay_time, "field 'tvGoodsOrderInfoPayTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goods_order_info_ckwl, "field 'tvGoodsOrderInfoCkwl' and method 'onViewClicked'");
    target.tvGoodsOrderInfoCkwl = Utils.castView(view, R.id.tv_goods_order_info_ckwl, "field 'tvGoodsOrderInfoCkwl'", TextView.class);
    tvGoodsOrderInfoCkwlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_order_info_back_money, "field 'tvGoodsOrderInfoBackMoney' and method 'onViewClicked'");
    target.tvGoodsOrderInfoBackMoney = Utils.castView(view, R.id.tv_goods_order_info_back_money, "field 'tvGoodsOrderInfoBackMoney'", TextView.class);
    tvGoodsOrderInfoBackMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_order_info_cancel, "field 'tvGoodsOrderInfoCancel' and method 'onViewClicked'");
    target.tvGoodsOrderInfoCancel = Utils.castView(view, R.id.tv_goods_order_info_cancel, "field 'tvGoodsOrderInfoCancel'", TextView.class);
    tvGoodsOrderInfoCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_order_info_over, "field 'tvGoodsOrderInfoOver' and method 'onViewClicked'");
    target.tvGoodsOrderInfoOver = Utils.castView(view, R.id.tv_goods_order_info_over, "field 'tvGoodsOrderInfoOver'", TextView.class);
    tvGoodsOrderInfoOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_order_info_pay, "field 'tvGoodsOrderInfoPay' and method 'onViewClicked'");
    target.tvGoodsOrderInfoPay = Utils.castView(view, R.id.tv_goods_order_info_pay, "field 'tvGoodsOrderInfoPay'", TextView.class);
    tvGoodsOrderInfoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed as LinearLayout. If the view with this id is of another type, the lookup throws here.
    target.rlGoodsOrderInfoBottom = Utils.findRequiredViewAsType(source, R.id.rl_goods_order_info_bottom, "field 'rlGoodsOrderInfoBottom'", LinearLayout.class);
    target.rivConfirmOrderLocation = Utils.findRequiredViewAsType(source, R.id.riv_confirm_order_location, "field 'rivConfirmOrderLocation'", ResizableImageView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rlEnterCourseOrderLocation = Utils.findRequiredViewAsType(source, R.id.rl_enter_course_order_location, "field 'rlEnterCourseOrderLocation'", RelativeLayout.class);
    target.tvGoodsOrderInfoCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_order_info_coupon_price, "field 'tvGoodsOrderInfoCouponPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goods_order_info_comments, "field 'tvGoodsOrderInfoComments' and method 'onViewClicked'");
    target.tvGoodsOrderInfoComments = Utils.castView(view, R.id.tv_goods_order_info_comments, "field 'tvGoodsOrderInfoComments'", TextView.class);
    tvGoodsOrderInfoCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_copy, "field 'ivCopy' and method 'onViewClicked'");
    target.ivCopy = Utils.castView(view, R.id.iv_copy, "field 'ivCopy'", ResizableImageView.class);
    ivCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close, pay, delivery and receipt time rows that end the constructor are plain lookups
    // with no click handling.
    target.tvOrderCloseTime = Utils.findRequiredViewAsType(source, R.id.tv_order_close_time, "field 'tvOrderCloseTime'", TextView.class);
    target.llOrderCloseTime = Utils.findRequiredViewAsType(source, R.id.ll_order_close_time, "field 'llOrderCloseTime'", LinearLayout.class);
    target.llPayTime = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'llPayTime'", LinearLayout.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    target.llDeliveryTime = Utils.findRequiredViewAsType(source, R.id.ll_delivery_time, "field 'llDeliveryTime'", LinearLayout.class);
    target.tvReceiptTime = Utils.findRequiredViewAsType(source, R.id.tv_receipt_time, "field 'tvReceiptTime'", TextView.class);
    target.llReceiptTime = Utils.findRequiredViewAsType(source, R.id.ll_receipt_time, "field 'llReceiptTime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoodsOrderInfoActivity target = this.target;
    // A second call throws instead of doing nothing, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer keeps the activity reachable.
    this.target = null;

    // After unbind, every one of these activity fields reads as null, so code that touches them
    // later must expect null.
    target.rivGoodsOrderInfoTitleBackground = null;
    target.rivFinish = null;
    target.tvGoodsOrderInfoStatus = null;
    target.tvGoodsOrderInfoTime = null;
    target.rvGoods = null;
    target.tvGoodsOrderInfoTotalPrice = null;
    target.tvGoodsOrderInfoFreight = null;
    target.tvGoodsOrderInfoScorePrice = null;
    target.tvGoodsOrderInfoPayPrice = null;
    target.llGoodsOrderShopInfo = null;
    target.rlLine = null;
    target.tvGoodsOrderInfoScore = null;
    target.tvGoodsOrderInfoNo = null;
    target.tvGoodsOrderInfoCreateTime = null;
    target.tvGoodsOrderInfoPayTime = null;
    target.tvGoodsOrderInfoCkwl = null;
    target.tvGoodsOrderInfoBackMoney = null;
    target.tvGoodsOrderInfoCancel = null;
    target.tvGoodsOrderInfoOver = null;
    target.tvGoodsOrderInfoPay = null;
    target.rlGoodsOrderInfoBottom = null;
    target.rivConfirmOrderLocation = null;
    target.tvAddressName = null;
    target.tvAddressPhone = null;
    target.tvAddress = null;
    target.rlEnterCourseOrderLocation = null;
    target.tvGoodsOrderInfoCouponPrice = null;
    target.tvGoodsOrderInfoComments = null;
    target.ivCopy = null;
    target.tvOrderCloseTime = null;
    target.llOrderCloseTime = null;
    target.llPayTime = null;
    target.tvDeliveryTime = null;
    target.llDeliveryTime = null;
    target.tvReceiptTime = null;
    target.llReceiptTime = null;

    // Each listener captures target, so removing it stops the views from holding the activity
    // through this binding.
    rivFinishView.setOnClickListener(null);
    rivFinishView = null;
    tvGoodsOrderInfoCkwlView.setOnClickListener(null);
    tvGoodsOrderInfoCkwlView = null;
    tvGoodsOrderInfoBackMoneyView.setOnClickListener(null);
    tvGoodsOrderInfoBackMoneyView = null;
    tvGoodsOrderInfoCancelView.setOnClickListener(null);
    tvGoodsOrderInfoCancelView = null;
    tvGoodsOrderInfoOverView.setOnClickListener(null);
    tvGoodsOrderInfoOverView = null;
    tvGoodsOrderInfoPayView.setOnClickListener(null);
    tvGoodsOrderInfoPayView = null;
    tvGoodsOrderInfoCommentsView.setOnClickListener(null);
    tvGoodsOrderInfoCommentsView = null;
    ivCopyView.setOnClickListener(null);
    ivCopyView = null;
  }
}
