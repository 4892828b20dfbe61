/*
 * Fills the fragment's twelve annotated view fields from an inflated layout and wires six of those
 * views to its onViewClicked handler. The constructor looks each view up by id and checks its
 * type. Clickable views are also kept in fields of this class, so unbind() can detach their
 * listeners after it has nulled the fragment's fields. unbind() works only once, because it clears
 * target before anything else.
 */
package com.qx.ymjy.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.qx.ymjy.utils.ResizableImageView;

public class QuestionTwoStudentFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a null value afterwards marks the binding as
   * spent.
   */
  private QuestionTwoStudentFragment target;

  /**
   * One field per clickable view, six in all, each used only by unbind() to remove its listener.
   */
  private View tvOnATopicClick;
  private View tvPcStudentNextClick;
  private View rivVideoPlayClick;
  private View rivRecordStartClick;
  private View rivRecordPlayClick;
  private View rivRecordParseClick;

  public QuestionTwoStudentFragment_ViewBinding(final QuestionTwoStudentFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws when the layout lacks the id or holds a view of another type, with the quoted field
    // name in the message; the same holds for every lookup below.
    target.tvProgressNum = Utils.findRequiredViewAsType(source, R.id.tv_progress_num, "field 'tvProgressNum'", TextView.class);
    // Looked up as a plain View so the one reference feeds both the cast into tvOnATopic and the
    // listener below.
    view = Utils.findRequiredView(source, R.id.tv_on_a_topic, "field 'tvOnATopic' and method 'onViewClicked'");
    target.tvOnATopic = Utils.castView(view, R.id.tv_on_a_topic, "field 'tvOnATopic'", TextView.class);
    tvOnATopicClick = view;
    // Each listener passes the tapped view on unchanged, and onViewClicked tells the buttons apart
    // by getId(); the debouncing base class drops further clicks until it re-enables itself after
    // the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pbShow = Utils.findRequiredViewAsType(source, R.id.pb_show, "field 'pbShow'", ProgressBar.class);
    target.llQuestionTitle = Utils.findRequiredViewAsType(source, R.id.ll_question_title, "field 'llQuestionTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pc_student_next, "field 'tvPcStudentNext' and method 'onViewClicked'");
    target.tvPcStudentNext = Utils.castView(view, R.id.tv_pc_student_next, "field 'tvPcStudentNext'", TextView.class);
    tvPcStudentNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rivQuestionTwoImg = Utils.findRequiredViewAsType(source, R.id.riv_question_two_img, "field 'rivQuestionTwoImg'", ResizableImageView.class);
    view = Utils.findRequiredView(source, R.id.riv_video_play, "field 'rivVideoPlay' and method 'onViewClicked'");
    target.rivVideoPlay = Utils.castView(view, R.id.riv_video_play, "field 'rivVideoPlay'", ResizableImageView.class);
    rivVideoPlayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_record_start, "field 'rivRecordStart' and method 'onViewClicked'");
    target.rivRecordStart = Utils.castView(view, R.id.riv_record_start, "field 'rivRecordStart'", ResizableImageView.class);
    rivRecordStartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_record_play, "field 'rivRecordPlay' and method 'onViewClicked'");
    target.rivRecordPlay = Utils.castView(view, R.id.riv_record_play, "field 'rivRecordPlay'", ResizableImageView.class);
    rivRecordPlayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_record_parse, "field 'rivRecordParse' and method 'onViewClicked'");
    target.rivRecordParse = Utils.castView(view, R.id.riv_record_parse, "field 'rivRecordParse'", ResizableImageView.class);
    rivRecordParseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get no listener; the fragment only changes their visibility.
    target.llRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
    target.rivRecordShow = Utils.findRequiredViewAsType(source, R.id.riv_record_show, "field 'rivRecordShow'", ResizableImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionTwoStudentFragment target = this.target;
    // A second unbind() ends here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, a repeat call still fails at the check above.
    this.target = null;

    target.tvProgressNum = null;
    target.tvOnATopic = null;
    target.pbShow = null;
    target.llQuestionTitle = null;
    target.tvPcStudentNext = null;
    target.rivQuestionTwoImg = null;
    target.rivVideoPlay = null;
    target.rivRecordStart = null;
    target.rivRecordPlay = null;
    target.rivRecordParse = null;
    target.llRecord = null;
    target.rivRecordShow = null;

    // Detaching the listeners drops the anonymous classes that hold the final target, so the views
    // no longer reference the fragment.
    tvOnATopicClick.setOnClickListener(null);
    tvOnATopicClick = null;
    tvPcStudentNextClick.setOnClickListener(null);
    tvPcStudentNextClick = null;
    rivVideoPlayClick.setOnClickListener(null);
    rivVideoPlayClick = null;
    rivRecordStartClick.setOnClickListener(null);
    rivRecordStartClick = null;
    rivRecordPlayClick.setOnClickListener(null);
    rivRecordPlayClick = null;
    rivRecordParseClick.setOnClickListener(null);
    rivRecordParseClick = null;
  }
}
