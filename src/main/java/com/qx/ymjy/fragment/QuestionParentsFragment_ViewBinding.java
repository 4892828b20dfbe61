/*
 * Binds a QuestionParentsFragment's six views by id and hooks its two clickable views, the
 * question label and the next button, to onViewClicked through debouncing listeners. unbind()
 * nulls the six fragment fields, then removes both listeners, and throws if it is called a second
 * time.
 */
package com.qx.ymjy.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;

public class QuestionParentsFragment_ViewBinding implements Unbinder {
  private QuestionParentsFragment target;

  /**
   * Remembered only so unbind() can clear this view's listener; tvPcPatentsNextView below serves
   * the same purpose.
   */
  private View tvOnATopicView;

  private View tvPcPatentsNextView;

  public QuestionParentsFragment_ViewBinding(final QuestionParentsFragment target, View source) {
    this.target = target;

    View view;
    target.tvProgressNum = Utils.findRequiredViewAsType(source, R.id.tv_progress_num, "field 'tvProgressNum'", TextView.class);
    // findRequiredView followed by castView lets one lookup fill the field and also receive the
    // listener. Views without a listener use findRequiredViewAsType instead.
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
    view = Utils.findRequiredView(source, R.id.tv_pc_patents_next, "field 'tvPcPatentsNext' and method 'onViewClicked'");
    target.tvPcPatentsNext = Utils.castView(view, R.id.tv_pc_patents_next, "field 'tvPcPatentsNext'", TextView.class);
    tvPcPatentsNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView is bound as a field but gets no click listener here.
    target.rvQuestionParents = Utils.findRequiredViewAsType(source, R.id.rv_question_parents, "field 'rvQuestionParents'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QuestionParentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProgressNum = null;
    target.tvOnATopic = null;
    target.pbShow = null;
    target.llQuestionTitle = null;
    target.tvPcPatentsNext = null;
    target.rvQuestionParents = null;

    // The listeners capture target, so clearing them removes their hold on the fragment once
    // unbind() returns.
    tvOnATopicView.setOnClickListener(null);
    tvOnATopicView = null;
    tvPcPatentsNextView.setOnClickListener(null);
    tvPcPatentsNextView = null;
  }
}
