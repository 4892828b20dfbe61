/*
 * Ties MyHomeworkActivity's two annotated fields to their views by id and clears them on unbind.
 * ButterKnife.bind(this) in the activity's onCreate creates it.
 */
package com.qx.ymjy.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyHomeworkActivity_ViewBinding implements Unbinder {
  private MyHomeworkActivity target;

  public MyHomeworkActivity_ViewBinding(MyHomeworkActivity target) {
    // With no explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyHomeworkActivity_ViewBinding(MyHomeworkActivity target, View source) {
    this.target = target;

    target.rvBaseList = Utils.findRequiredViewAsType(source, R.id.rv_base_list, "field 'rvBaseList'", RecyclerView.class);
    target.srlBaseList = Utils.findRequiredViewAsType(source, R.id.srl_base_list, "field 'srlBaseList'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyHomeworkActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBaseList = null;
    target.srlBaseList = null;
  }
}
