/*
 * Connects MyAXXWActivity's tab and pager fields to the views with those ids under the given root,
 * and clears them again on unbind. The one-argument constructor uses the activity's decor view as
 * that root.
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

public class MyAXXWActivity_ViewBinding implements Unbinder {
  private MyAXXWActivity target;

  @UiThread
  public MyAXXWActivity_ViewBinding(MyAXXWActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAXXWActivity_ViewBinding(MyAXXWActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is absent or the view has
    // the wrong type.
    target.tlBaseMyOrder = Utils.findRequiredViewAsType(source, R.id.tl_base_my_order, "field 'tlBaseMyOrder'", TabLayout.class);
    target.vpBaseMyOrder = Utils.findRequiredViewAsType(source, R.id.vp_base_my_order, "field 'vpBaseMyOrder'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAXXWActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlBaseMyOrder = null;
    target.vpBaseMyOrder = null;
  }
}
