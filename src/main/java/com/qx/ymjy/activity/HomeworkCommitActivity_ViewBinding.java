/*
 * Connects HomeworkCommitActivity's annotated fields to the views in its layout and sends taps on
 * the submit button to onViewClicked. The single-argument constructor searches the window's decor
 * view, and the two-argument one searches any given root. unbind clears those fields and the
 * listener and may run only once.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;

public class HomeworkCommitActivity_ViewBinding implements Unbinder {
  private HomeworkCommitActivity target;

  /**
   * Kept so unbind can detach the click listener from the submit button.
   */
  private View viewTvHomeworkCommit;

  public HomeworkCommitActivity_ViewBinding(HomeworkCommitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeworkCommitActivity_ViewBinding(final HomeworkCommitActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is not in the layout, so a renamed id fails at bind time,
    // not on later use.
    target.etCommitHomeworkTitle = Utils.findRequiredViewAsType(source, R.id.et_commit_homework_title, "field 'etCommitHomeworkTitle'", EditText.class);
    target.etCommitHomeworkContent = Utils.findRequiredViewAsType(source, R.id.et_commit_homework_content, "field 'etCommitHomeworkContent'", EditText.class);
    target.rvCommitHomeworkVideo = Utils.findRequiredViewAsType(source, R.id.rv_commit_homework_video, "field 'rvCommitHomeworkVideo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_homework_commit, "field 'tvHomeworkCommit' and method 'onViewClicked'");
    target.tvHomeworkCommit = Utils.castView(view, R.id.tv_homework_commit, "field 'tvHomeworkCommit'", TextView.class);
    viewTvHomeworkCommit = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not start two
    // submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llHomeworkDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_homework_detail_bottom, "field 'llHomeworkDetailBottom'", LinearLayout.class);
    target.rvCommitHomeworkImg = Utils.findRequiredViewAsType(source, R.id.rv_commit_homework_img, "field 'rvCommitHomeworkImg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeworkCommitActivity target = this.target;
    // target is cleared first, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCommitHomeworkTitle = null;
    target.etCommitHomeworkContent = null;
    target.rvCommitHomeworkVideo = null;
    target.tvHomeworkCommit = null;
    target.llHomeworkDetailBottom = null;
    target.rvCommitHomeworkImg = null;

    // Removing the listener stops the view from calling back into the released activity.
    viewTvHomeworkCommit.setOnClickListener(null);
    viewTvHomeworkCommit = null;
  }
}
