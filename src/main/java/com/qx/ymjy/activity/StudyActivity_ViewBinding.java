/*
 * Binds StudyActivity's fifteen view fields. The constructor finds each view by id under a root
 * view, checks its type and assigns it to the activity field. unbind nulls the same fields and can
 * run only once, because the stored target is cleared first.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.qx.ymjy.R;
import com.qx.ymjy.view.CircleImageView;

public class StudyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and unbind, and it serves as the bound flag.
   */
  private StudyActivity target;

  @UiThread
  public StudyActivity_ViewBinding(StudyActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyActivity_ViewBinding(StudyActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has a different type. The description
    // string names the field in the error.
    target.tvStudyTitle = Utils.findRequiredViewAsType(source, R.id.tv_study_title, "field 'tvStudyTitle'", TextView.class);
    target.tvStudyDescription = Utils.findRequiredViewAsType(source, R.id.tv_study_description, "field 'tvStudyDescription'", TextView.class);
    target.civStudyTeacherImg = Utils.findRequiredViewAsType(source, R.id.civ_study_teacher_img, "field 'civStudyTeacherImg'", CircleImageView.class);
    target.tvStudyTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_study_teacher_name, "field 'tvStudyTeacherName'", TextView.class);
    target.tvStudyStudyNum = Utils.findRequiredViewAsType(source, R.id.tv_study_study_num, "field 'tvStudyStudyNum'", TextView.class);
    target.tvStudyContent = Utils.findRequiredViewAsType(source, R.id.tv_study_content, "field 'tvStudyContent'", TextView.class);
    target.videoStudy = Utils.findRequiredViewAsType(source, R.id.video_study, "field 'videoStudy'", JzvdStd.class);
    target.tvHomeworkState = Utils.findRequiredViewAsType(source, R.id.tv_homework_state, "field 'tvHomeworkState'", TextView.class);
    target.tvHomeworkDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_title, "field 'tvHomeworkDetailTitle'", TextView.class);
    target.tvHomeworkDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_content, "field 'tvHomeworkDetailContent'", TextView.class);
    target.rvHomeworkDetailImg = Utils.findRequiredViewAsType(source, R.id.rv_homework_detail_img, "field 'rvHomeworkDetailImg'", RecyclerView.class);
    target.llHomeworkContent = Utils.findRequiredViewAsType(source, R.id.ll_homework_content, "field 'llHomeworkContent'", LinearLayout.class);
    target.tvHomeworkCommit = Utils.findRequiredViewAsType(source, R.id.tv_homework_commit, "field 'tvHomeworkCommit'", TextView.class);
    target.llHomeworkBottom = Utils.findRequiredViewAsType(source, R.id.ll_homework_bottom, "field 'llHomeworkBottom'", LinearLayout.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyActivity target = this.target;
    // A second unbind throws here, because the reference was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to these views; any later use of them in
    // StudyActivity will throw a NullPointerException.
    target.tvStudyTitle = null;
    target.tvStudyDescription = null;
    target.civStudyTeacherImg = null;
    target.tvStudyTeacherName = null;
    target.tvStudyStudyNum = null;
    target.tvStudyContent = null;
    target.videoStudy = null;
    target.tvHomeworkState = null;
    target.tvHomeworkDetailTitle = null;
    target.tvHomeworkDetailContent = null;
    target.rvHomeworkDetailImg = null;
    target.llHomeworkContent = null;
    target.tvHomeworkCommit = null;
    target.llHomeworkBottom = null;
    target.tvDetail = null;
  }
}
