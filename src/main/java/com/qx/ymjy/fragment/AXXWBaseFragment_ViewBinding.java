/*
 * Connects AXXWBaseFragment's RecyclerView field to the view with the rv_base_order id and clears
 * it again on unbind. findRequiredViewAsType fails when that view is missing or is of another
 * type.
 */
package com.qx.ymjy.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;

public class AXXWBaseFragment_ViewBinding implements Unbinder {
  private AXXWBaseFragment target;

  @UiThread
  public AXXWBaseFragment_ViewBinding(AXXWBaseFragment target, View source) {
    this.target = target;

    target.rvBaseOrder = Utils.findRequiredViewAsType(source, R.id.rv_base_order, "field 'rvBaseOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AXXWBaseFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBaseOrder = null;
  }
}
