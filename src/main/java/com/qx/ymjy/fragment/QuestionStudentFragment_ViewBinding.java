/*
 * Binds a QuestionStudentFragment's seven views by id. Three of them, the next button, the
 * RecyclerView and the play view, also get debouncing click listeners, each forwarding to
 * onViewClicked. Those views are held in this object's fields as well, so unbind() can detach
 * their listeners after nulling the fragment's fields.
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
import com.qx.ymjy.utils.ResizableImageView;

public class QuestionStudentFragment_ViewBinding implements Unbinder {
  private QuestionStudentFragment target;

  private View tvPcStudentNextView;

  private View rvQuestionParentsView;

  private View rivVideoPlayView;

  public QuestionStudentFragment_ViewBinding(final QuestionStudentFragment target, View source) {
    this.target = target;

    View view;
    target.tvProgressNum = Utils.findRequiredViewAsType(source, R.id.tv_progress_num, "field 'tvProgressNum'", TextView.class);
    // Here the question label is bound as a plain field with no listener, unlike in the parents
    // binding.
    target.tvOnATopic = Utils.findRequiredViewAsType(source, R.id.tv_on_a_topic, "field 'tvOnATopic'", TextView.class);
    target.pbShow = Utils.findRequiredViewAsType(source, R.id.pb_show, "field 'pbShow'", ProgressBar.class);
    target.llQuestionTitle = Utils.findRequiredViewAsType(source, R.id.ll_question_title, "field 'llQuestionTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pc_student_next, "field 'tvPcStudentNext' and method 'onViewClicked'");
    target.tvPcStudentNext = Utils.castView(view, R.id.tv_pc_student_next, "field 'tvPcStudentNext'", TextView.class);
    tvPcStudentNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView gets a click listener the same way the buttons do, but onViewClicked has no
    // case for its id.
    view = Utils.findRequiredView(source, R.id.rv_question_parents, "field 'rvQuestionParents' and method 'onViewClicked'");
    target.rvQuestionParents = Utils.castView(view, R.id.rv_question_parents, "field 'rvQuestionParents'", RecyclerView.class);
    rvQuestionParentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_video_play, "field 'rivVideoPlay' and method 'onViewClicked'");
    target.rivVideoPlay = Utils.castView(view, R.id.riv_video_play, "field 'rivVideoPlay'", ResizableImageView.class);
    rivVideoPlayView = view;
    // The play view's clicks are debounced like the others, so a quick double tap cannot start and
    // pause in one go.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionStudentFragment target = this.target;
    // target is nulled first, so a repeated unbind() throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProgressNum = null;
    target.tvOnATopic = null;
    target.pbShow = null;
    target.llQuestionTitle = null;
    target.tvPcStudentNext = null;
    target.rvQuestionParents = null;
    target.rivVideoPlay = null;

    // Removing each listener drops its captured reference to the fragment.
    tvPcStudentNextView.setOnClickListener(null);
    tvPcStudentNextView = null;
    rvQuestionParentsView.setOnClickListener(null);
    rvQuestionParentsView = null;
    rivVideoPlayView.setOnClickListener(null);
    rivVideoPlayView = null;
  }
}
