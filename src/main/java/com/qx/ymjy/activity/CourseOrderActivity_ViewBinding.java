/*
 * Finds the order screen's TabLayout and ViewPager in the activity window, assigns them to its
 * fields, and unbind nulls them again.
 */
package com.qx.ymjy.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qx.ymjy.R;

public class CourseOrderActivity_ViewBinding implements Unbinder {
  private CourseOrderActivity target;

  public CourseOrderActivity_ViewBinding(CourseOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseOrderActivity_ViewBinding(CourseOrderActivity target, View source) {
    this.target = target;

    target.tlBaseMyOrder = Utils.findRequiredViewAsType(source, R.id.tl_base_my_order, "field 'tlBaseMyOrder'", TabLayout.class);
    target.vpBaseMyOrder = Utils.findRequiredViewAsType(source, R.id.vp_base_my_order, "field 'vpBaseMyOrder'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CourseOrderActivity target = this.target;
    // Guards against a second unbind, which would otherwise silently null the fields of an
    // activity already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlBaseMyOrder = null;
    target.vpBaseMyOrder = null;
  }
}
