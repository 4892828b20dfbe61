/*
 * Connects ShopCartActivity's annotated fields to views under a source view. Each of the four
 * clickable views gets a debouncing listener that passes the view to onViewClicked, and the
 * activity switches on its id. Views that are only read or filled are looked up by type and get no
 * listener. The clickable views are also kept here so that unbind can detach their listeners after
 * clearing the activity's fields. A null target marks the binding as already cleared.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds ShopCartActivity's views and routes clicks on ll_finish, tv_shop_cart_manage,
 * ll_shop_cart_all and tv_shop_cart_settle to onViewClicked.
 */
public class ShopCartActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind throws because of that.
   */
  private ShopCartActivity target;

  /**
   * This field and the three below it are kept only so that unbind can remove the listeners.
   */
  private View llFinishView;

  private View tvShopCartManageView;

  private View llShopCartAllView;

  private View tvShopCartSettleView;

  public ShopCartActivity_ViewBinding(ShopCartActivity target) {
    // Without a source, the search starts from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ShopCartActivity_ViewBinding(final ShopCartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that carries the given description if the layout lacks
    // this id. A missing view therefore fails at bind time, not as a null later on.
    view = Utils.findRequiredView(source, R.id.ll_finish, "field 'llFinish' and method 'onViewClicked'");
    // castView checks the view's class and names the field in its error if the class does not
    // match.
    target.llFinish = Utils.castView(view, R.id.ll_finish, "field 'llFinish'", LinearLayout.class);
    llFinishView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the re-enable
    // step it posts. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_cart_manage, "field 'tvShopCartManage' and method 'onViewClicked'");
    target.tvShopCartManage = Utils.castView(view, R.id.tv_shop_cart_manage, "field 'tvShopCartManage'", TextView.class);
    tvShopCartManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast for views that have no click
    // handler.
    target.srlShopCart = Utils.findRequiredViewAsType(source, R.id.srl_shop_cart, "field 'srlShopCart'", SmartRefreshLayout.class);
    target.rvShopCart = Utils.findRequiredViewAsType(source, R.id.rv_shop_cart, "field 'rvShopCart'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop_cart_all, "field 'llShopCartAll' and method 'onViewClicked'");
    target.llShopCartAll = Utils.castView(view, R.id.ll_shop_cart_all, "field 'llShopCartAll'", LinearLayout.class);
    llShopCartAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivShopCartAll = Utils.findRequiredViewAsType(source, R.id.iv_shop_cart_all, "field 'ivShopCartAll'", ImageView.class);
    target.llShopCartTotal = Utils.findRequiredViewAsType(source, R.id.ll_shop_cart_total, "field 'llShopCartTotal'", LinearLayout.class);
    target.tvShopCartTotal = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_total, "field 'tvShopCartTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shop_cart_settle, "field 'tvShopCartSettle' and method 'onViewClicked'");
    target.tvShopCartSettle = Utils.castView(view, R.id.tv_shop_cart_settle, "field 'tvShopCartSettle'", TextView.class);
    tvShopCartSettleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopCartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the views once binding ends.
    target.llFinish = null;
    target.tvShopCartManage = null;
    target.srlShopCart = null;
    target.rvShopCart = null;
    target.llShopCartAll = null;
    target.ivShopCartAll = null;
    target.llShopCartTotal = null;
    target.tvShopCartTotal = null;
    target.tvShopCartSettle = null;

    // Each stored view loses its listener, and with it the listener's reference to the activity.
    llFinishView.setOnClickListener(null);
    llFinishView = null;
    tvShopCartManageView.setOnClickListener(null);
    tvShopCartManageView = null;
    llShopCartAllView.setOnClickListener(null);
    llShopCartAllView = null;
    tvShopCartSettleView.setOnClickListener(null);
    tvShopCartSettleView = null;
  }
}
