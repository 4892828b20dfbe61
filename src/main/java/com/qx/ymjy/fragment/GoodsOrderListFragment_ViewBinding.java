/*
 * Attaches the fragment's list and refresh views by id when constructed and detaches them in
 * unbind. A missing or wrongly typed view fails at construction, and unbind may run only once.
 */
package com.qx.ymjy.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsOrderListFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already released.
   */
  private GoodsOrderListFragment target;

  @UiThread
  public GoodsOrderListFragment_ViewBinding(GoodsOrderListFragment target, View source) {
    this.target = target;

    // Throws when the id is absent or the view is not the requested class, naming the field in the
    // error text.
    target.rvFragmentBaseList = Utils.findRequiredViewAsType(source, R.id.rv_fragment_base_list, "field 'rvFragmentBaseList'", RecyclerView.class);
    target.srlFragmentBaseList = Utils.findRequiredViewAsType(source, R.id.srl_fragment_base_list, "field 'srlFragmentBaseList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsOrderListFragment target = this.target;
    // A repeated unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFragmentBaseList = null;
    target.srlFragmentBaseList = null;
  }
}
