/*
 * Looks up the course screen's RecyclerView and SmartRefreshLayout in the layout root and assigns
 * them to the CourseFragment, which calls unbind from onDestroy to drop them.
 */
package com.qx.ymjy.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  @UiThread
  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    this.target = target;

    target.rvFragmentCourse = Utils.findRequiredViewAsType(source, R.id.rv_fragment_course, "field 'rvFragmentCourse'", RecyclerView.class);
    target.srlFragmentCourse = Utils.findRequiredViewAsType(source, R.id.srl_fragment_course, "field 'srlFragmentCourse'", SmartRefreshLayout.class);
  }

  /**
   * Can run only once per binding: the first call clears target, so a second call throws instead
   * of nulling the fields again.
   */
  @Override
  public void unbind() {
    CourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFragmentCourse = null;
    target.srlFragmentCourse = null;
  }
}
