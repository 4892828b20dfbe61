/*
 * Finds the grid RecyclerView and SmartRefreshLayout for a CourseInfoListFragment in the layout
 * root and sets them on it; unbind nulls them again.
 */
package com.qx.ymjy.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseInfoListFragment_ViewBinding implements Unbinder {
  private CourseInfoListFragment target;

  @UiThread
  public CourseInfoListFragment_ViewBinding(CourseInfoListFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another type, causes an exception that names the field being
    // bound.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.srlCenter = Utils.findRequiredViewAsType(source, R.id.srl_center, "field 'srlCenter'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CourseInfoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, which is what makes a repeat unbind throw.
    this.target = null;

    target.rvContent = null;
    target.srlCenter = null;
  }
}
