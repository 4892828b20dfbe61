/*
 * Generated ButterKnife binding for StudyLiveListFragment. The constructor finds the list and
 * refresh views by id and assigns them to the fragment's fields, and unbind clears those fields
 * and drops the link to the fragment.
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

public class StudyLiveListFragment_ViewBinding implements Unbinder {
  private StudyLiveListFragment target;

  @UiThread
  public StudyLiveListFragment_ViewBinding(StudyLiveListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view has the wrong
    // type; the quoted text names the field in that error.
    target.rvFragmentBaseList = Utils.findRequiredViewAsType(source, R.id.rv_fragment_base_list, "field 'rvFragmentBaseList'", RecyclerView.class);
    target.srlFragmentBaseList = Utils.findRequiredViewAsType(source, R.id.srl_fragment_base_list, "field 'srlFragmentBaseList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyLiveListFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFragmentBaseList = null;
    target.srlFragmentBaseList = null;
  }
}
