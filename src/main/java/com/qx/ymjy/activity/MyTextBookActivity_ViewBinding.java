/*
 * Binds the list activity's RecyclerView and SmartRefreshLayout from its layout, and throws at
 * bind time if either id is missing or has the wrong type. unbind nulls both fields and throws if
 * it is called again.
 */
package com.qx.ymjy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyTextBookActivity_ViewBinding implements Unbinder {
  private MyTextBookActivity target;

  @UiThread
  public MyTextBookActivity_ViewBinding(MyTextBookActivity target) {
    // The decor view is the search root, so the content view must be set before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTextBookActivity_ViewBinding(MyTextBookActivity target, View source) {
    this.target = target;

    target.rvBaseList = Utils.findRequiredViewAsType(source, R.id.rv_base_list, "field 'rvBaseList'", RecyclerView.class);
    target.srlBaseList = Utils.findRequiredViewAsType(source, R.id.srl_base_list, "field 'srlBaseList'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyTextBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBaseList = null;
    target.srlBaseList = null;
  }
}
