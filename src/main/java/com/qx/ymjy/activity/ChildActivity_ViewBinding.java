/*
 * Wires ChildActivity's views, searching the window's decor view by default. Five fields are
 * assigned, and the back row and the add-child text each get a debounced click listener that calls
 * onViewClicked with the clicked view. unbind sets the fields to null, detaches both listeners and
 * throws if the bindings were already cleared.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChildActivity_ViewBinding implements Unbinder {
  private ChildActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View llFinishView;

  private View tvAddChildView;

  public ChildActivity_ViewBinding(ChildActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChildActivity_ViewBinding(final ChildActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_finish, "field 'llFinish' and method 'onViewClicked'");
    target.llFinish = Utils.castView(view, R.id.ll_finish, "field 'llFinish'", LinearLayout.class);
    llFinishView = view;
    // The debounced listener ignores repeat clicks that arrive before the first one has been
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llChildTitle = Utils.findRequiredViewAsType(source, R.id.ll_child_title, "field 'llChildTitle'", LinearLayout.class);
    target.rvChild = Utils.findRequiredViewAsType(source, R.id.rv_child, "field 'rvChild'", RecyclerView.class);
    target.rlChildBottom = Utils.findRequiredViewAsType(source, R.id.rl_child_bottom, "field 'rlChildBottom'", RelativeLayout.class);
    target.srlChild = Utils.findRequiredViewAsType(source, R.id.srl_child, "field 'srlChild'", SmartRefreshLayout.class);
    // tv_add_child is required but bound to no field; only its click is handled.
    view = Utils.findRequiredView(source, R.id.tv_add_child, "method 'onViewClicked'");
    tvAddChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChildActivity target = this.target;
    // A second unbind finds target already null and throws, so it must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFinish = null;
    target.llChildTitle = null;
    target.rvChild = null;
    target.rlChildBottom = null;
    target.srlChild = null;

    // The listeners are removed so the views no longer reach the activity through the anonymous
    // listener classes.
    llFinishView.setOnClickListener(null);
    llFinishView = null;
    tvAddChildView.setOnClickListener(null);
    tvAddChildView = null;
  }
}
