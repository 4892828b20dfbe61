/*
 * Binds StudyFragment's tab layout, pager and date-course image by id, and routes clicks on the
 * image to onViewClicked. The clicked view is also held in rivDateCourseView, so unbind can detach
 * the listener after the fragment's own field has been cleared.
 */
package com.qx.ymjy.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qx.ymjy.R;
import com.qx.ymjy.utils.ResizableImageView;

public class StudyFragment_ViewBinding implements Unbinder {
  private StudyFragment target;

  private View rivDateCourseView;

  public StudyFragment_ViewBinding(final StudyFragment target, View source) {
    this.target = target;

    View view;
    target.tlStudyFragment = Utils.findRequiredViewAsType(source, R.id.tl_study_fragment, "field 'tlStudyFragment'", TabLayout.class);
    target.vpStudyFragment = Utils.findRequiredViewAsType(source, R.id.vp_study_fragment, "field 'vpStudyFragment'", ViewPager.class);
    // The image is fetched as a plain View first, so the same reference serves both the typed
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.riv_date_course, "field 'rivDateCourse' and method 'onViewClicked'");
    target.rivDateCourse = Utils.castView(view, R.id.riv_date_course, "field 'rivDateCourse'", ResizableImageView.class);
    rivDateCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StudyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlStudyFragment = null;
    target.vpStudyFragment = null;
    target.rivDateCourse = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    rivDateCourseView.setOnClickListener(null);
    rivDateCourseView = null;
  }
}
