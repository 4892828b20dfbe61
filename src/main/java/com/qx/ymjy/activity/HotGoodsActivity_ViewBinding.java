/*
 * Wires HotGoodsActivity's refresh layout and goods grid to its fields, and nulls them in unbind.
 * The activity attaches its own listeners after binding.
 */
package com.qx.ymjy.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds HotGoodsActivity's refresh layout and goods grid.
 */
public class HotGoodsActivity_ViewBinding implements Unbinder {
  private HotGoodsActivity target;

  public HotGoodsActivity_ViewBinding(HotGoodsActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public HotGoodsActivity_ViewBinding(HotGoodsActivity target, View source) {
    this.target = target;

    target.srlHotGoods = Utils.findRequiredViewAsType(source, R.id.srl_hot_goods, "field 'srlHotGoods'", SmartRefreshLayout.class);
    target.rvHotGoods = Utils.findRequiredViewAsType(source, R.id.rv_hot_goods, "field 'rvHotGoods'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HotGoodsActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlHotGoods = null;
    target.rvHotGoods = null;
  }
}
