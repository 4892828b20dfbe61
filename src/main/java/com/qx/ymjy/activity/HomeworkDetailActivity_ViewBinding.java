/*
 * Connects HomeworkDetailActivity's four annotated view fields to its layout and clears them again
 * in unbind. No click handlers are bound here, since the activity attaches its own listener in
 * getDetailData. Required lookups throw at bind time when an id is not in the layout. unbind
 * clears target first, so a second call throws IllegalStateException.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;

public class HomeworkDetailActivity_ViewBinding implements Unbinder {
  private HomeworkDetailActivity target;

  public HomeworkDetailActivity_ViewBinding(HomeworkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeworkDetailActivity_ViewBinding(HomeworkDetailActivity target, View source) {
    this.target = target;

    target.tvHomeworkDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_title, "field 'tvHomeworkDetailTitle'", TextView.class);
    target.tvHomeworkCommit = Utils.findRequiredViewAsType(source, R.id.tv_homework_commit, "field 'tvHomeworkCommit'", TextView.class);
    target.llHomeworkDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_homework_detail_bottom, "field 'llHomeworkDetailBottom'", LinearLayout.class);
    target.rvHomeworkDetailImg = Utils.findRequiredViewAsType(source, R.id.rv_homework_detail_img, "field 'rvHomeworkDetailImg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeworkDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHomeworkDetailTitle = null;
    target.tvHomeworkCommit = null;
    target.llHomeworkDetailBottom = null;
    target.rvHomeworkDetailImg = null;
  }
}
