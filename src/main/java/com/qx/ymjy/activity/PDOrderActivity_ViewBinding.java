/*
 * Assigns PDOrderActivity's tab strip and pager from views found by id under a root view, and
 * throws at once if either is missing or has the wrong type. No click handlers are attached.
 * unbind nulls both fields and throws if called a second time.
 */
package com.qx.ymjy.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qx.ymjy.R;

public class PDOrderActivity_ViewBinding implements Unbinder {
  private PDOrderActivity target;

  public PDOrderActivity_ViewBinding(PDOrderActivity target) {
    // The decor view is the default search root when none is passed.
    this(target, target.getWindow().getDecorView());
  }

  public PDOrderActivity_ViewBinding(PDOrderActivity target, View source) {
    this.target = target;

    target.tlBaseMyOrder = Utils.findRequiredViewAsType(source, R.id.tl_base_my_order, "field 'tlBaseMyOrder'", TabLayout.class);
    target.vpBaseMyOrder = Utils.findRequiredViewAsType(source, R.id.vp_base_my_order, "field 'vpBaseMyOrder'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PDOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the guard above.
    this.target = null;

    target.tlBaseMyOrder = null;
    target.vpBaseMyOrder = null;
  }
}
