/*
 * Assigns this list fragment's RecyclerView and SmartRefreshLayout fields to views looked up by id
 * in the given root, and sets them back to null on unbind.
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

public class TeacherPDOrderListFragment_ViewBinding implements Unbinder {
  private TeacherPDOrderListFragment target;

  @UiThread
  public TeacherPDOrderListFragment_ViewBinding(TeacherPDOrderListFragment target, View source) {
    this.target = target;

    // Fails if a view with this id is missing or has a different type.
    target.rvFragmentBaseList = Utils.findRequiredViewAsType(source, R.id.rv_fragment_base_list, "field 'rvFragmentBaseList'", RecyclerView.class);
    target.srlFragmentBaseList = Utils.findRequiredViewAsType(source, R.id.srl_fragment_base_list, "field 'srlFragmentBaseList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherPDOrderListFragment target = this.target;
    // Because target is set to null, a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFragmentBaseList = null;
    target.srlFragmentBaseList = null;
  }
}
