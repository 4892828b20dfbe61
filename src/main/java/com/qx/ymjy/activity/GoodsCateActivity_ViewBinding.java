/*
 * Wires GoodsCateActivity's category list, refresh layout and goods list to its fields, and nulls
 * them in unbind. No click listeners are attached here; the activity sets its own in initView.
 */
package com.qx.ymjy.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds GoodsCateActivity's category list and goods list.
 */
public class GoodsCateActivity_ViewBinding implements Unbinder {
  private GoodsCateActivity target;

  public GoodsCateActivity_ViewBinding(GoodsCateActivity target) {
    // Searches the whole window's decor view for the three ids.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsCateActivity_ViewBinding(GoodsCateActivity target, View source) {
    this.target = target;

    target.rvGoodsCate = Utils.findRequiredViewAsType(source, R.id.rv_goods_cate, "field 'rvGoodsCate'", RecyclerView.class);
    target.srlGoodsCateContent = Utils.findRequiredViewAsType(source, R.id.srl_goods_cate_content, "field 'srlGoodsCateContent'", SmartRefreshLayout.class);
    target.rvGoodsCateContent = Utils.findRequiredViewAsType(source, R.id.rv_goods_cate_content, "field 'rvGoodsCateContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsCateActivity target = this.target;
    // unbind can run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoodsCate = null;
    target.srlGoodsCateContent = null;
    target.rvGoodsCateContent = null;
  }
}
