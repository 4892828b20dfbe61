/*
 * Implements the view binding for CourseOrderListFragment: it finds the fragment's RecyclerView
 * and SmartRefreshLayout by id in the root view and stores them in its fields. unbind sets those
 * fields back to null. ButterKnife.bind in onCreateView returns this object, and onDestroy calls
 * its unbind.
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

public class CourseOrderListFragment_ViewBinding implements Unbinder {
  private CourseOrderListFragment target;

  @UiThread
  public CourseOrderListFragment_ViewBinding(CourseOrderListFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing from the layout or the view is not of the
    // required type.
    target.rvFragmentBaseList = Utils.findRequiredViewAsType(source, R.id.rv_fragment_base_list, "field 'rvFragmentBaseList'", RecyclerView.class);
    target.srlFragmentBaseList = Utils.findRequiredViewAsType(source, R.id.srl_fragment_base_list, "field 'srlFragmentBaseList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseOrderListFragment target = this.target;
    // Because target is nulled on the first call, a repeated unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFragmentBaseList = null;
    target.srlFragmentBaseList = null;
  }
}
