/*
 * Implements the view binding for CourseLiveListFragment: it looks up the fragment's RecyclerView
 * and SmartRefreshLayout in the given root view and assigns them to its fields. unbind sets those
 * fields back to null. ButterKnife.bind in the fragment's onCreateView returns this object as the
 * Unbinder that onDestroy calls.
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

public class CourseLiveListFragment_ViewBinding implements Unbinder {
  private CourseLiveListFragment target;

  @UiThread
  public CourseLiveListFragment_ViewBinding(CourseLiveListFragment target, View source) {
    this.target = target;

    // Throws, naming the field in the message, if the id is missing from the layout or the view is
    // not of the required type.
    target.rvFragmentBaseList = Utils.findRequiredViewAsType(source, R.id.rv_fragment_base_list, "field 'rvFragmentBaseList'", RecyclerView.class);
    target.srlFragmentBaseList = Utils.findRequiredViewAsType(source, R.id.srl_fragment_base_list, "field 'srlFragmentBaseList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseLiveListFragment target = this.target;
    // The target is nulled on the first call, so unbinding twice fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFragmentBaseList = null;
    target.srlFragmentBaseList = null;
  }
}
