/*
 * Looks up the fragment's RecyclerView and SmartRefreshLayout in the root view and assigns them to
 * its fields; unbind sets both fields back to null and works only once.
 */
package com.qx.ymjy.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HZOrderListFragment_ViewBinding implements Unbinder {
  private HZOrderListFragment target;

  public HZOrderListFragment_ViewBinding(HZOrderListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent, naming the quoted field in its message.
    target.rvFragmentBaseList = Utils.findRequiredViewAsType(source, R.id.rv_fragment_base_list, "field 'rvFragmentBaseList'", RecyclerView.class);
    target.srlFragmentBaseList = Utils.findRequiredViewAsType(source, R.id.srl_fragment_base_list, "field 'srlFragmentBaseList'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HZOrderListFragment target = this.target;
    // A second unbind throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFragmentBaseList = null;
    target.srlFragmentBaseList = null;
  }
}
