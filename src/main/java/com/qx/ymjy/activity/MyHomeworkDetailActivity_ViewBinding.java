/*
 * Ties each of MyHomeworkDetailActivity's fifteen annotated view fields to the view with the
 * matching id, and clears them all on unbind. ButterKnife.bind(this) in the activity's onCreate
 * creates it, which is why onCreate binds before init or getData touches any view. Each lookup is
 * required. A layout that lacks one of these ids, or holds a view of another type under it,
 * therefore fails at bind time rather than later when the field is used.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.ninegrid.NineGridView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qx.ymjy.R;

public class MyHomeworkDetailActivity_ViewBinding implements Unbinder {
  private MyHomeworkDetailActivity target;

  public MyHomeworkDetailActivity_ViewBinding(MyHomeworkDetailActivity target) {
    // When only the activity is given, lookups search its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyHomeworkDetailActivity_ViewBinding(MyHomeworkDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the given class. The quoted
    // field name appears in the error if the view is absent.
    target.tvMyHomeworkDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_homework_detail_title, "field 'tvMyHomeworkDetailTitle'", TextView.class);
    target.tvMyHomeworkDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_my_homework_detail_time, "field 'tvMyHomeworkDetailTime'", TextView.class);
    target.tvMyHomeworkDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_my_homework_detail_content, "field 'tvMyHomeworkDetailContent'", TextView.class);
    target.rvMyHomeworkDetailImg = Utils.findRequiredViewAsType(source, R.id.rv_my_homework_detail_img, "field 'rvMyHomeworkDetailImg'", RecyclerView.class);
    target.rvMyHomeworkDetailVideo = Utils.findRequiredViewAsType(source, R.id.rv_my_homework_detail_video, "field 'rvMyHomeworkDetailVideo'", RecyclerView.class);
    target.tvCommentsContent = Utils.findRequiredViewAsType(source, R.id.tv_comments_content, "field 'tvCommentsContent'", TextView.class);
    target.ngvComments = Utils.findRequiredViewAsType(source, R.id.ngv_comments, "field 'ngvComments'", NineGridView.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.tvRemarkCommit = Utils.findRequiredViewAsType(source, R.id.tv_remark_commit, "field 'tvRemarkCommit'", TextView.class);
    target.llRemarkCommit = Utils.findRequiredViewAsType(source, R.id.ll_remark_commit, "field 'llRemarkCommit'", LinearLayout.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvCourseIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_course_introduction, "field 'tvCourseIntroduction'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.llCourse = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'llCourse'", LinearLayout.class);
    target.ivCourseImg = Utils.findRequiredViewAsType(source, R.id.iv_course_img, "field 'ivCourseImg'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    MyHomeworkDetailActivity target = this.target;
    // The target is cleared right after this check, so a repeated unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each reference set in the constructor, in the same order, so the activity no longer
    // holds these views after unbind.
    target.tvMyHomeworkDetailTitle = null;
    target.tvMyHomeworkDetailTime = null;
    target.tvMyHomeworkDetailContent = null;
    target.rvMyHomeworkDetailImg = null;
    target.rvMyHomeworkDetailVideo = null;
    target.tvCommentsContent = null;
    target.ngvComments = null;
    target.llRemark = null;
    target.tvRemarkCommit = null;
    target.llRemarkCommit = null;
    target.tvCourseTitle = null;
    target.tvCourseIntroduction = null;
    target.tvCourseTime = null;
    target.llCourse = null;
    target.ivCourseImg = null;
  }
}
