/*
 * Assigns the tab strip and pager of a DoctorOrderActivity from the views with their ids under a
 * root, failing if either is missing or of the wrong class, and nulls both on unbind. The
 * one-argument constructor searches the activity's window.
 */
package com.qx.ymjy.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qx.ymjy.R;

public class DoctorOrderActivity_ViewBinding implements Unbinder {
  private DoctorOrderActivity target;

  public DoctorOrderActivity_ViewBinding(DoctorOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoctorOrderActivity_ViewBinding(DoctorOrderActivity target, View source) {
    this.target = target;

    target.tlBaseMyOrder = Utils.findRequiredViewAsType(source, R.id.tl_base_my_order, "field 'tlBaseMyOrder'", TabLayout.class);
    target.vpBaseMyOrder = Utils.findRequiredViewAsType(source, R.id.vp_base_my_order, "field 'vpBaseMyOrder'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so a second call throws IllegalStateException.
    DoctorOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlBaseMyOrder = null;
    target.vpBaseMyOrder = null;
  }
}
