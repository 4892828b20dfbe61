/*
 * Links a CommentsActivity to its refresh layout and comment list by id, and later drops those
 * links. The decor-view constructor needs the layout already set, because it searches the whole
 * window. A missing id or a view of the wrong type throws. unbind may run only once.
 */
package com.qx.ymjy.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds CommentsActivity's refresh layout and comment list.
 */
public class CommentsActivity_ViewBinding implements Unbinder {
  private CommentsActivity target;

  public CommentsActivity_ViewBinding(CommentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentsActivity_ViewBinding(CommentsActivity target, View source) {
    this.target = target;

    target.srlComments = Utils.findRequiredViewAsType(source, R.id.srl_comments, "field 'srlComments'", SmartRefreshLayout.class);
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rvComments'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommentsActivity target = this.target;
    // target is nulled right after this check, so a repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlComments = null;
    target.rvComments = null;
  }
}
