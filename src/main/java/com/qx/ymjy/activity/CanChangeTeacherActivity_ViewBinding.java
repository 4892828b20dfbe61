/*
 * Finds the RecyclerView and the SmartRefreshLayout of CanChangeTeacherActivity by id, searching
 * the window's decor view by default, and assigns them to its fields. unbind sets both fields to
 * null and throws if it has already run.
 */
package com.qx.ymjy.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CanChangeTeacherActivity_ViewBinding implements Unbinder {
  private CanChangeTeacherActivity target;

  public CanChangeTeacherActivity_ViewBinding(CanChangeTeacherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CanChangeTeacherActivity_ViewBinding(CanChangeTeacherActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is absent or the view
    // has a different type.
    target.rvBaseList = Utils.findRequiredViewAsType(source, R.id.rv_base_list, "field 'rvBaseList'", RecyclerView.class);
    target.srlBaseList = Utils.findRequiredViewAsType(source, R.id.srl_base_list, "field 'srlBaseList'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CanChangeTeacherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBaseList = null;
    target.srlBaseList = null;
  }
}
