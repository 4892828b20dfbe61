/*
 * Looks up XWOrderActivity's TabLayout and ViewPager by id and type, and nulls both on unbind.
 * Both views must be in the layout, or lookup throws.
 */
package com.qx.ymjy.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qx.ymjy.R;

public class XWOrderActivity_ViewBinding implements Unbinder {
  private XWOrderActivity target;

  @UiThread
  public XWOrderActivity_ViewBinding(XWOrderActivity target) {
    // Searches the window's decor view for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XWOrderActivity_ViewBinding(XWOrderActivity target, View source) {
    this.target = target;

    // Each lookup checks that the view exists and has the expected class before assigning it.
    target.tlBaseMyOrder = Utils.findRequiredViewAsType(source, R.id.tl_base_my_order, "field 'tlBaseMyOrder'", TabLayout.class);
    target.vpBaseMyOrder = Utils.findRequiredViewAsType(source, R.id.vp_base_my_order, "field 'vpBaseMyOrder'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XWOrderActivity target = this.target;
    // unbind nulls the target on its first run, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlBaseMyOrder = null;
    target.vpBaseMyOrder = null;
  }
}
