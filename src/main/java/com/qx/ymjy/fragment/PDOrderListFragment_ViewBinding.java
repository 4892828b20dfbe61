/*
 * Connects a PDOrderListFragment to its list and its pull-to-refresh container. The constructor
 * looks up both views by id in the given root view and stores them in the fragment's fields, and
 * unbind() clears those fields.
 */
package com.qx.ymjy.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PDOrderListFragment_ViewBinding implements Unbinder {
  private PDOrderListFragment target;

  public PDOrderListFragment_ViewBinding(PDOrderListFragment target, View source) {
    this.target = target;

    target.rvFragmentBaseList = Utils.findRequiredViewAsType(source, R.id.rv_fragment_base_list, "field 'rvFragmentBaseList'", RecyclerView.class);
    target.srlFragmentBaseList = Utils.findRequiredViewAsType(source, R.id.srl_fragment_base_list, "field 'srlFragmentBaseList'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PDOrderListFragment target = this.target;
    // target is set to null on the first call, so a second unbind() throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFragmentBaseList = null;
    target.srlFragmentBaseList = null;
  }
}
