/*
 * Connects ShopFragment's tab and pager fields to views in the inflated layout, and clears them
 * again on unbind. findRequiredViewAsType throws if either id is missing or the view has a
 * different type.
 */
package com.qx.ymjy.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qx.ymjy.R;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  public ShopFragment_ViewBinding(ShopFragment target, View source) {
    this.target = target;

    target.tlShopFragment = Utils.findRequiredViewAsType(source, R.id.tl_shop_fragment, "field 'tlShopFragment'", TabLayout.class);
    target.vpShopFragment = Utils.findRequiredViewAsType(source, R.id.vp_shop_fragment, "field 'vpShopFragment'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ShopFragment target = this.target;
    // A second unbind call is rejected, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlShopFragment = null;
    target.vpShopFragment = null;
  }
}
