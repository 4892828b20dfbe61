/*
 * Connects GoodQALineFragment's tab bar and pager to the views with matching ids in the inflated
 * layout and clears them on unbind.
 */
package com.qx.ymjy.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qx.ymjy.R;
import com.qx.ymjy.view.ScrollViewPager;

public class GoodQALineFragment_ViewBinding implements Unbinder {
  private GoodQALineFragment target;

  @UiThread
  public GoodQALineFragment_ViewBinding(GoodQALineFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The view at this id must be a ScrollViewPager, since the fragment calls setCanScroll on it;
    // any other type fails the lookup.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodQALineFragment target = this.target;
    // Clearing the target first makes a second unbind() throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
