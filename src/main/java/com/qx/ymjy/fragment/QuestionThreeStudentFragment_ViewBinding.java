/*
 * Connects the fragment's annotated fields and its click handler to the views in an inflated
 * layout. The constructor looks each view up by id, checks its type and stores it on the fragment.
 * For three of the views it also attaches a listener that passes the tapped view to onViewClicked.
 * unbind() reverses all of this, and can run only once.
 */
package com.qx.ymjy.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.qx.ymjy.utils.ResizableImageView;

public class QuestionThreeStudentFragment_ViewBinding implements Unbinder {
  private QuestionThreeStudentFragment target;

  /**
   * Kept so unbind() can still detach the listeners after the fragment's fields have been nulled.
   */
  private View tvPcStudentNextClick;
  private View rvQuestionParentsClick;
  private View rivVideoPlayClick;

  public QuestionThreeStudentFragment_ViewBinding(final QuestionThreeStudentFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.tvProgressNum = Utils.findRequiredViewAsType(source, R.id.tv_progress_num, "field 'tvProgressNum'", TextView.class);
    target.tvOnATopic = Utils.findRequiredViewAsType(source, R.id.tv_on_a_topic, "field 'tvOnATopic'", TextView.class);
    target.pbShow = Utils.findRequiredViewAsType(source, R.id.pb_show, "field 'pbShow'", ProgressBar.class);
    target.llQuestionTitle = Utils.findRequiredViewAsType(source, R.id.ll_question_title, "field 'llQuestionTitle'", LinearLayout.class);
    // Clickable views are looked up as a plain View first, so one reference can be cast into the
    // field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_pc_student_next, "field 'tvPcStudentNext' and method 'onViewClicked'");
    target.tvPcStudentNext = Utils.castView(view, R.id.tv_pc_student_next, "field 'tvPcStudentNext'", TextView.class);
    tvPcStudentNextClick = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself after the current
    // one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_question_parents, "field 'rvQuestionParents' and method 'onViewClicked'");
    target.rvQuestionParents = Utils.castView(view, R.id.rv_question_parents, "field 'rvQuestionParents'", RecyclerView.class);
    rvQuestionParentsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_video_play, "field 'rivVideoPlay' and method 'onViewClicked'");
    target.rivVideoPlay = Utils.castView(view, R.id.riv_video_play, "field 'rivVideoPlay'", ResizableImageView.class);
    rivVideoPlayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionThreeStudentFragment target = this.target;
    // A null target means unbind() has already run; throwing makes a second call fail at once
    // instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProgressNum = null;
    target.tvOnATopic = null;
    target.pbShow = null;
    target.llQuestionTitle = null;
    target.tvPcStudentNext = null;
    target.rvQuestionParents = null;
    target.rivVideoPlay = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer reach it.
    tvPcStudentNextClick.setOnClickListener(null);
    tvPcStudentNextClick = null;
    rvQuestionParentsClick.setOnClickListener(null);
    rvQuestionParentsClick = null;
    rivVideoPlayClick.setOnClickListener(null);
    rivVideoPlayClick = null;
  }
}
