package com.qx.ymjy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qx.ymjy.R;

/**
 * Binds MyCouponActivity's tab, pager and coupon-center fields by id, and routes clicks on the
 * coupon-center text and on riv_finish to onViewClicked. unbind reverses all of this.
 */
public class MyCouponActivity_ViewBinding implements Unbinder {
  private MyCouponActivity target;

  /**
   * References to the clickable views, kept so that unbind can clear their listeners.
   */
  private View tvGoToCouponCenterView;
  private View rivFinishView;

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
    this.target = target;

    View view;
    target.tlBaseMyOrder = Utils.findRequiredViewAsType(source, R.id.tl_base_my_order, "field 'tlBaseMyOrder'", TabLayout.class);
    target.vpBaseMyOrder = Utils.findRequiredViewAsType(source, R.id.vp_base_my_order, "field 'vpBaseMyOrder'", ViewPager.class);
    // The coupon-center view is both a field and a click target, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_go_to_coupon_center, "field 'tvGoToCouponCenter' and method 'onViewClicked'");
    target.tvGoToCouponCenter = Utils.castView(view, R.id.tv_go_to_coupon_center, "field 'tvGoToCouponCenter'", TextView.class);
    tvGoToCouponCenterView = view;
    // Debounced, so a rapid double tap does not open the coupon center twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // riv_finish only gets a listener and is never stored in an activity field, so unbind clears
    // its listener but no field.
    view = Utils.findRequiredView(source, R.id.riv_finish, "method 'onViewClicked'");
    rivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponActivity target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlBaseMyOrder = null;
    target.vpBaseMyOrder = null;
    target.tvGoToCouponCenter = null;

    tvGoToCouponCenterView.setOnClickListener(null);
    tvGoToCouponCenterView = null;
    rivFinishView.setOnClickListener(null);
    rivFinishView = null;
  }
}
