/*
 * Connects an AllCourseToolsActivity to its layout. The constructor binds the tools list, the
 * goods title and the goods grid. It sends clicks on tv_all_course_tools_sure to onViewClicked,
 * and keeps that view so unbind can detach its listener. unbind nulls the three fields and the
 * listener, and throws IllegalStateException if it is called a second time.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;

/**
 * Binds AllCourseToolsActivity's lists and routes clicks on tv_all_course_tools_sure to
 * onViewClicked.
 */
public class AllCourseToolsActivity_ViewBinding implements Unbinder {
  private AllCourseToolsActivity target;

  private View tvAllCourseToolsSureView;

  public AllCourseToolsActivity_ViewBinding(AllCourseToolsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllCourseToolsActivity_ViewBinding(final AllCourseToolsActivity target, View source) {
    this.target = target;

    View view;
    target.rvAllCourseTools = Utils.findRequiredViewAsType(source, R.id.rv_all_course_tools, "field 'rvAllCourseTools'", RecyclerView.class);
    target.tvToolsInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_tools_info_title, "field 'tvToolsInfoTitle'", TextView.class);
    target.rvToolsInfo = Utils.findRequiredViewAsType(source, R.id.rv_tools_info, "field 'rvToolsInfo'", RecyclerView.class);
    // This view is never stored on the activity. The only reference to it is held here, for its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_all_course_tools_sure, "method 'onViewClicked'");
    tvAllCourseToolsSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AllCourseToolsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAllCourseTools = null;
    target.tvToolsInfoTitle = null;
    target.rvToolsInfo = null;

    // The listener is cleared because it holds the activity through target.
    tvAllCourseToolsSureView.setOnClickListener(null);
    tvAllCourseToolsSureView = null;
  }
}
