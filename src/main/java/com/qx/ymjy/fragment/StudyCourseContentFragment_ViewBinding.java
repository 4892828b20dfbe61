/*
 * Looks up the RecyclerView and SmartRefreshLayout for StudyCourseContentFragment by id and stores
 * them in its fields. unbind later sets both to null, so the fragment no longer references the
 * views. Each lookup throws if the id is absent or the view has a different type.
 */
package com.qx.ymjy.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StudyCourseContentFragment_ViewBinding implements Unbinder {
  private StudyCourseContentFragment target;

  public StudyCourseContentFragment_ViewBinding(StudyCourseContentFragment target,
      View source) {
    this.target = target;

    target.rvFragmentStudyCourseContent = Utils.findRequiredViewAsType(source, R.id.rv_fragment_study_course_content, "field 'rvFragmentStudyCourseContent'", RecyclerView.class);
    target.srlFragmentStudyCourseContent = Utils.findRequiredViewAsType(source, R.id.srl_fragment_study_course_content, "field 'srlFragmentStudyCourseContent'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StudyCourseContentFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFragmentStudyCourseContent = null;
    target.srlFragmentStudyCourseContent = null;
  }
}
