/*
 * Connects CouponCenterActivity to its layout by looking up the list and refresh views into the
 * activity's fields. It also routes clicks on three views to onViewClicked through debouncing
 * listeners. The click views are kept so unbind can detach their listeners. unbind clears
 * everything and may run only once; a second call throws.
 */
package com.qx.ymjy.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponCenterActivity_ViewBinding implements Unbinder {
  private CouponCenterActivity target;

  private View rlLookOverCouponView;

  private View llFinishView;

  private View tvCouponRuleView;

  public CouponCenterActivity_ViewBinding(CouponCenterActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  public CouponCenterActivity_ViewBinding(final CouponCenterActivity target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, throws an exception whose message names the field.
    target.rvBaseList = Utils.findRequiredViewAsType(source, R.id.rv_base_list, "field 'rvBaseList'", RecyclerView.class);
    target.srlBaseList = Utils.findRequiredViewAsType(source, R.id.srl_base_list, "field 'srlBaseList'", SmartRefreshLayout.class);
    View view;
    // All three click views share one method, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.rl_look_over_coupon, "method 'onViewClicked'");
    rlLookOverCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onViewClicked'");
    llFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon_rule, "method 'onViewClicked'");
    tvCouponRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CouponCenterActivity target = this.target;
    // target doubles as the bound flag: null means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBaseList = null;
    target.srlBaseList = null;

    rlLookOverCouponView.setOnClickListener(null);
    rlLookOverCouponView = null;
    llFinishView.setOnClickListener(null);
    llFinishView = null;
    tvCouponRuleView.setOnClickListener(null);
    tvCouponRuleView = null;
  }
}
