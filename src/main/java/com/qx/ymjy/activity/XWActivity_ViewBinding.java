/*
 * Finds XWActivity's rvXw as a RecyclerView with id rv_xw, and clears it on unbind.
 */
package com.qx.ymjy.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;

public class XWActivity_ViewBinding implements Unbinder {
  private XWActivity target;

  @UiThread
  public XWActivity_ViewBinding(XWActivity target) {
    // Uses the window's decor view as the root for the id search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XWActivity_ViewBinding(XWActivity target, View source) {
    this.target = target;

    target.rvXw = Utils.findRequiredViewAsType(source, R.id.rv_xw, "field 'rvXw'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XWActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvXw = null;
  }
}
