/*
 * Connects CourseLiveActivity to its layout: the constructor looks up the tab strip and pager by
 * id and stores them in the activity's fields, and unbind clears both references once.
 */
package com.qx.ymjy.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qx.ymjy.R;

/**
 * Binds CourseLiveActivity's category tabs and pager.
 */
public class CourseLiveActivity_ViewBinding implements Unbinder {
  private CourseLiveActivity target;

  public CourseLiveActivity_ViewBinding(CourseLiveActivity target) {
    // Activity form: searches the window's decor view, so the ids are found anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public CourseLiveActivity_ViewBinding(CourseLiveActivity target, View source) {
    this.target = target;

    target.tlCourseLive = Utils.findRequiredViewAsType(source, R.id.tl_course_live, "field 'tlCourseLive'", TabLayout.class);
    target.vpCourseLive = Utils.findRequiredViewAsType(source, R.id.vp_course_live, "field 'vpCourseLive'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CourseLiveActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlCourseLive = null;
    target.vpCourseLive = null;
  }
}
