/*
 * Looks up TeacherHZOrderActivity's tab strip and pager in its window, and clears them again when
 * unbind runs. Either lookup fails with an error naming the field if the id is missing or the view
 * has the wrong type.
 */
package com.qx.ymjy.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qx.ymjy.R;

public class TeacherHZOrderActivity_ViewBinding implements Unbinder {
  private TeacherHZOrderActivity target;

  public TeacherHZOrderActivity_ViewBinding(TeacherHZOrderActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherHZOrderActivity_ViewBinding(TeacherHZOrderActivity target, View source) {
    this.target = target;

    target.tlBaseMyOrder = Utils.findRequiredViewAsType(source, R.id.tl_base_my_order, "field 'tlBaseMyOrder'", TabLayout.class);
    target.vpBaseMyOrder = Utils.findRequiredViewAsType(source, R.id.vp_base_my_order, "field 'vpBaseMyOrder'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TeacherHZOrderActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlBaseMyOrder = null;
    target.vpBaseMyOrder = null;
  }
}
