/*
 * Looks up the views of a course live detail screen, assigns them to 21 fields of the activity,
 * and routes clicks on eight of them to the activity's single onViewClicked handler. The
 * constructor runs once per binding and must come after the activity's layout is set, because
 * every lookup is required. unbind later nulls all 21 fields, removes the eight click listeners
 * and drops the reference to the activity, in that order, and may run only once.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.qx.ymjy.R;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.view.CircleImageView;

public class CourseLiveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how a repeated unbind is
   * detected.
   */
  private CourseLiveDetailActivity target;

  /**
   * Each clickable view is also kept here so unbind can remove its listener after the activity's
   * own field has already been nulled.
   */
  private View rivDetailBackView;

  private View rivDetailShareView;

  private View tvCourseDetailOutlineView;

  private View tvCourseDetailInfoView;

  private View rivDetailMsgView;

  private View rivDetailGcView;

  private View llNowStudyView;

  private View llLiveBtnView;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole activity window;
   * setContentView must already have run or the required lookups fail.
   */
  public CourseLiveDetailActivity_ViewBinding(CourseLiveDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each clickable view is found once, cast to its field type, kept for unbind, then given a
   * listener; the quoted field names are only used in the exception message when a view is missing
   * or has the wrong type.
   */
  public CourseLiveDetailActivity_ViewBinding(final CourseLiveDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.riv_detail_back, "field 'rivDetailBack' and method 'onViewClicked'");
    target.rivDetailBack = Utils.castView(view, R.id.riv_detail_back, "field 'rivDetailBack'", ResizableImageView.class);
    rivDetailBackView = view;
    // All eight listeners call the same onViewClicked with the clicked view, so that method has to
    // tell the buttons apart from the view it receives (for example by its id); the debouncing
    // listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_detail_share, "field 'rivDetailShare' and method 'onViewClicked'");
    target.rivDetailShare = Utils.castView(view, R.id.riv_detail_share, "field 'rivDetailShare'", ResizableImageView.class);
    rivDetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Non-clickable views are found and cast in one step and get no listener, so unbind only nulls
    // their fields.
    target.tvCourseDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_title, "field 'tvCourseDetailTitle'", TextView.class);
    target.tvCourseDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_content, "field 'tvCourseDetailContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_course_detail_outline, "field 'tvCourseDetailOutline' and method 'onViewClicked'");
    target.tvCourseDetailOutline = Utils.castView(view, R.id.tv_course_detail_outline, "field 'tvCourseDetailOutline'", TextView.class);
    tvCourseDetailOutlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_detail_info, "field 'tvCourseDetailInfo' and method 'onViewClicked'");
    target.tvCourseDetailInfo = Utils.castView(view, R.id.tv_course_detail_info, "field 'tvCourseDetailInfo'", TextView.class);
    tvCourseDetailInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two are bound as plain View with no cast, so any view type in the layout is accepted
    // for them.
    target.vCourseDetailOutline = Utils.findRequiredView(source, R.id.v_course_detail_outline, "field 'vCourseDetailOutline'");
    target.vCourseDetailInfo = Utils.findRequiredView(source, R.id.v_course_detail_info, "field 'vCourseDetailInfo'");
    target.rvCourseDetailOutline = Utils.findRequiredViewAsType(source, R.id.rv_course_detail_outline, "field 'rvCourseDetailOutline'", RecyclerView.class);
    // The view found under this id is cast to WebView, so the layout must hold a WebView there or
    // binding throws.
    target.tvCourseDetailInfoContent = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_info_content, "field 'tvCourseDetailInfoContent'", WebView.class);
    target.tvTrainingMore = Utils.findRequiredViewAsType(source, R.id.tv_training_more, "field 'tvTrainingMore'", TextView.class);
    target.rvTraining = Utils.findRequiredViewAsType(source, R.id.rv_training, "field 'rvTraining'", RecyclerView.class);
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", JzvdStd.class);
    target.civStudyTeacherImg = Utils.findRequiredViewAsType(source, R.id.civ_study_teacher_img, "field 'civStudyTeacherImg'", CircleImageView.class);
    target.tvStudyTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_study_teacher_name, "field 'tvStudyTeacherName'", TextView.class);
    target.tvStudyStudyNum = Utils.findRequiredViewAsType(source, R.id.tv_study_study_num, "field 'tvStudyStudyNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.riv_detail_msg, "field 'rivDetailMsg' and method 'onViewClicked'");
    target.rivDetailMsg = Utils.castView(view, R.id.riv_detail_msg, "field 'rivDetailMsg'", ResizableImageView.class);
    rivDetailMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_detail_gc, "field 'rivDetailGc' and method 'onViewClicked'");
    target.rivDetailGc = Utils.castView(view, R.id.riv_detail_gc, "field 'rivDetailGc'", ResizableImageView.class);
    rivDetailGcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_now_study, "field 'llNowStudy' and method 'onViewClicked'");
    target.llNowStudy = Utils.castView(view, R.id.ll_now_study, "field 'llNowStudy'", LinearLayout.class);
    llNowStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgShow = Utils.findRequiredViewAsType(source, R.id.img_show, "field 'imgShow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_live_btn, "field 'llLiveBtn' and method 'onViewClicked'");
    target.llLiveBtn = Utils.castView(view, R.id.ll_live_btn, "field 'llLiveBtn'", LinearLayout.class);
    llLiveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CourseLiveDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivDetailBack = null;
    target.rivDetailShare = null;
    target.tvCourseDetailTitle = null;
    target.tvCourseDetailContent = null;
    target.tvCourseDetailOutline = null;
    target.tvCourseDetailInfo = null;
    target.vCourseDetailOutline = null;
    target.vCourseDetailInfo = null;
    target.rvCourseDetailOutline = null;
    target.tvCourseDetailInfoContent = null;
    target.tvTrainingMore = null;
    target.rvTraining = null;
    target.jzVideo = null;
    target.civStudyTeacherImg = null;
    target.tvStudyTeacherName = null;
    target.tvStudyStudyNum = null;
    target.rivDetailMsg = null;
    target.rivDetailGc = null;
    target.llNowStudy = null;
    target.imgShow = null;
    target.llLiveBtn = null;

    // Clearing the listeners releases the anonymous listener objects, which each hold the final
    // target captured in the constructor.
    rivDetailBackView.setOnClickListener(null);
    rivDetailBackView = null;
    rivDetailShareView.setOnClickListener(null);
    rivDetailShareView = null;
    tvCourseDetailOutlineView.setOnClickListener(null);
    tvCourseDetailOutlineView = null;
    tvCourseDetailInfoView.setOnClickListener(null);
    tvCourseDetailInfoView = null;
    rivDetailMsgView.setOnClickListener(null);
    rivDetailMsgView = null;
    rivDetailGcView.setOnClickListener(null);
    rivDetailGcView = null;
    llNowStudyView.setOnClickListener(null);
    llNowStudyView = null;
    llLiveBtnView.setOnClickListener(null);
    llLiveBtnView = null;
  }
}
