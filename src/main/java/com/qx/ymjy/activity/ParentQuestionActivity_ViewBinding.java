/*
 * Binds ParentQuestionActivity's views: each annotated view is looked up in a root view and stored
 * in the matching field. Clicks on the close, previous and next views are routed to onViewClicked.
 * Those three clickable views are also kept in their own fields, so unbind can detach their
 * listeners after clearing the activity's fields. unbind may run only once per binding.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;

public class ParentQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private ParentQuestionActivity target;

  /**
   * Kept only so unbind can remove the click listener from the close view.
   */
  private View llFinishView;

  private View tvOnATopicView;

  private View tvPcPatentsNextView;

  @UiThread
  public ParentQuestionActivity_ViewBinding(ParentQuestionActivity target) {
    // Looks views up from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentQuestionActivity_ViewBinding(final ParentQuestionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, with a message that names both the field and
    // the click method.
    view = Utils.findRequiredView(source, R.id.ll_finish, "field 'llFinish' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout before the assignment.
    target.llFinish = Utils.castView(view, R.id.ll_finish, "field 'llFinish'", LinearLayout.class);
    llFinishView = view;
    // The debouncing listener ignores a further tap until the main thread has run once after the
    // previous tap, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks only need a lookup and a type check.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvProgressNum = Utils.findRequiredViewAsType(source, R.id.tv_progress_num, "field 'tvProgressNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_on_a_topic, "field 'tvOnATopic' and method 'onViewClicked'");
    target.tvOnATopic = Utils.castView(view, R.id.tv_on_a_topic, "field 'tvOnATopic'", TextView.class);
    tvOnATopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pbShow = Utils.findRequiredViewAsType(source, R.id.pb_show, "field 'pbShow'", ProgressBar.class);
    target.llQuestionTitle = Utils.findRequiredViewAsType(source, R.id.ll_question_title, "field 'llQuestionTitle'", LinearLayout.class);
    target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tvQuestionNum'", TextView.class);
    target.llQuestionType = Utils.findRequiredViewAsType(source, R.id.ll_question_type, "field 'llQuestionType'", LinearLayout.class);
    target.recyclerviewQuestion = Utils.findRequiredViewAsType(source, R.id.recyclerview_question, "field 'recyclerviewQuestion'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_pc_patents_next, "field 'tvPcPatentsNext' and method 'onViewClicked'");
    target.tvPcPatentsNext = Utils.castView(view, R.id.tv_pc_patents_next, "field 'tvPcPatentsNext'", TextView.class);
    tvPcPatentsNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ParentQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFinish = null;
    target.llTitle = null;
    target.tvProgressNum = null;
    target.tvOnATopic = null;
    target.pbShow = null;
    target.llQuestionTitle = null;
    target.tvQuestionNum = null;
    target.llQuestionType = null;
    target.recyclerviewQuestion = null;
    target.tvPcPatentsNext = null;
    target.llContent = null;

    // Removing the listeners means views that outlive the activity no longer reach it through
    // these click handlers.
    llFinishView.setOnClickListener(null);
    llFinishView = null;
    tvOnATopicView.setOnClickListener(null);
    tvOnATopicView = null;
    tvPcPatentsNextView.setOnClickListener(null);
    tvPcPatentsNextView = null;
  }
}
