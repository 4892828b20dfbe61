/*
 * Attaches AllHomeworkFragment's RecyclerView and SmartRefreshLayout fields to the views with the
 * matching ids, and nulls them in unbind. The constructor fails if either view is absent from the
 * layout or has another type.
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

public class AllHomeworkFragment_ViewBinding implements Unbinder {
  private AllHomeworkFragment target;

  @UiThread
  public AllHomeworkFragment_ViewBinding(AllHomeworkFragment target, View source) {
    this.target = target;

    target.rvFragmentBaseList = Utils.findRequiredViewAsType(source, R.id.rv_fragment_base_list, "field 'rvFragmentBaseList'", RecyclerView.class);
    target.srlFragmentBaseList = Utils.findRequiredViewAsType(source, R.id.srl_fragment_base_list, "field 'srlFragmentBaseList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllHomeworkFragment target = this.target;
    // Guards against a second unbind: the first call clears target, so a repeat call throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFragmentBaseList = null;
    target.srlFragmentBaseList = null;
  }
}
