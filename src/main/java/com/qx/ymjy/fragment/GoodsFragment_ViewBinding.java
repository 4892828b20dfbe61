/*
 * Binds the fragment's two layout fields: the constructor finds each required view by id and
 * assigns it, and unbind sets both fields to null and drops the fragment reference.
 */
package com.qx.ymjy.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsFragment_ViewBinding implements Unbinder {
  private GoodsFragment target;

  public GoodsFragment_ViewBinding(GoodsFragment target, View source) {
    this.target = target;

    target.rvFragmentGoods = Utils.findRequiredViewAsType(source, R.id.rv_fragment_goods, "field 'rvFragmentGoods'", RecyclerView.class);
    target.srlFragmentGoods = Utils.findRequiredViewAsType(source, R.id.srl_fragment_goods, "field 'srlFragmentGoods'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GoodsFragment target = this.target;
    // After the first unbind, target is null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFragmentGoods = null;
    target.srlFragmentGoods = null;
  }
}
