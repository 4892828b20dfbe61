/*
 * Looks up DoctorOrderListFragment's RecyclerView and SmartRefreshLayout by id in the given root
 * view, assigns them to its fields, and clears those fields again in unbind.
 */
package com.qx.ymjy.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DoctorOrderListFragment_ViewBinding implements Unbinder {
  private DoctorOrderListFragment target;

  public DoctorOrderListFragment_ViewBinding(DoctorOrderListFragment target, View source) {
    this.target = target;

    // Fails at once if the id is missing or the view has another type, naming the field in the
    // error.
    target.rvFragmentBaseList = Utils.findRequiredViewAsType(source, R.id.rv_fragment_base_list, "field 'rvFragmentBaseList'", RecyclerView.class);
    target.srlFragmentBaseList = Utils.findRequiredViewAsType(source, R.id.srl_fragment_base_list, "field 'srlFragmentBaseList'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DoctorOrderListFragment target = this.target;
    // Unbinding works only once: target is set to null here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFragmentBaseList = null;
    target.srlFragmentBaseList = null;
  }
}
