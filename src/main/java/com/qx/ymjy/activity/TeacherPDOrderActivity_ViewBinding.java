/*
 * Binds the tab strip and the view pager of TeacherPDOrderActivity's layout to its fields, and
 * unbind clears them again. Neither view has a click listener, so unbind only nulls fields.
 */
package com.qx.ymjy.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qx.ymjy.R;

public class TeacherPDOrderActivity_ViewBinding implements Unbinder {
  private TeacherPDOrderActivity target;

  public TeacherPDOrderActivity_ViewBinding(TeacherPDOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherPDOrderActivity_ViewBinding(TeacherPDOrderActivity target, View source) {
    this.target = target;

    target.tlBaseMyOrder = Utils.findRequiredViewAsType(source, R.id.tl_base_my_order, "field 'tlBaseMyOrder'", TabLayout.class);
    target.vpBaseMyOrder = Utils.findRequiredViewAsType(source, R.id.vp_base_my_order, "field 'vpBaseMyOrder'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TeacherPDOrderActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlBaseMyOrder = null;
    target.vpBaseMyOrder = null;
  }
}
