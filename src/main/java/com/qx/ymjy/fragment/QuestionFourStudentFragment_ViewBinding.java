/*
 * Wires a QuestionFourStudentFragment to its layout. Each of eleven views is looked up by id in
 * the source view and stored in the matching fragment field. Five of them also get a debouncing
 * click listener that forwards to onViewClicked. Those clickable views are kept in this object's
 * own fields, so unbind() can detach their listeners after it nulls the fragment fields. A missing
 * id or a view of the wrong type makes construction throw, and the exception names the field given
 * in the description string.
 */
package com.qx.ymjy.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.qx.ymjy.utils.ResizableImageView;

public class QuestionFourStudentFragment_ViewBinding implements Unbinder {
  private QuestionFourStudentFragment target;

  /**
   * Kept only so unbind() can remove the listener set on this view; the four view fields below
   * serve the same purpose.
   */
  private View tvOnATopicView;

  private View tvPcStudentNextView;

  private View rivRecordStartView;

  private View rivRecordPlayView;

  private View rivRecordParseView;

  public QuestionFourStudentFragment_ViewBinding(final QuestionFourStudentFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view. The view is found once, cast into the fragment field,
    // remembered in a field here, and then given its listener.
    View view;
    target.tvProgressNum = Utils.findRequiredViewAsType(source, R.id.tv_progress_num, "field 'tvProgressNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_on_a_topic, "field 'tvOnATopic' and method 'onViewClicked'");
    target.tvOnATopic = Utils.castView(view, R.id.tv_on_a_topic, "field 'tvOnATopic'", TextView.class);
    tvOnATopicView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a fast double
    // tap reaches onViewClicked once.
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
    tvPcStudentNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rivQuestionTwoImg = Utils.findRequiredViewAsType(source, R.id.riv_question_two_img, "field 'rivQuestionTwoImg'", ResizableImageView.class);
    view = Utils.findRequiredView(source, R.id.riv_record_start, "field 'rivRecordStart' and method 'onViewClicked'");
    target.rivRecordStart = Utils.castView(view, R.id.riv_record_start, "field 'rivRecordStart'", ResizableImageView.class);
    rivRecordStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_record_play, "field 'rivRecordPlay' and method 'onViewClicked'");
    target.rivRecordPlay = Utils.castView(view, R.id.riv_record_play, "field 'rivRecordPlay'", ResizableImageView.class);
    rivRecordPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All five listeners call the same onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.riv_record_parse, "field 'rivRecordParse' and method 'onViewClicked'");
    target.rivRecordParse = Utils.castView(view, R.id.riv_record_parse, "field 'rivRecordParse'", ResizableImageView.class);
    rivRecordParseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
    target.rivRecordShow = Utils.findRequiredViewAsType(source, R.id.riv_record_show, "field 'rivRecordShow'", ResizableImageView.class);
  }

  @Override
  public void unbind() {
    QuestionFourStudentFragment target = this.target;
    // target is nulled on the first call, so calling unbind() twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProgressNum = null;
    target.tvOnATopic = null;
    target.pbShow = null;
    target.llQuestionTitle = null;
    target.tvPcStudentNext = null;
    target.rivQuestionTwoImg = null;
    target.rivRecordStart = null;
    target.rivRecordPlay = null;
    target.rivRecordParse = null;
    target.llRecord = null;
    target.rivRecordShow = null;

    // Each anonymous listener captures the fragment as target, so removing the listeners drops
    // those references along with the view fields.
    tvOnATopicView.setOnClickListener(null);
    tvOnATopicView = null;
    tvPcStudentNextView.setOnClickListener(null);
    tvPcStudentNextView = null;
    rivRecordStartView.setOnClickListener(null);
    rivRecordStartView = null;
    rivRecordPlayView.setOnClickListener(null);
    rivRecordPlayView = null;
    rivRecordParseView.setOnClickListener(null);
    rivRecordParseView = null;
  }
}
