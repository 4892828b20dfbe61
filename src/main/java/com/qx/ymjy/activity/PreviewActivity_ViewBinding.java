/*
 * Binds the preview screen's views to the fields of a PreviewActivity and later clears them. The
 * one-argument constructor searches the activity's window decor view. The two-argument constructor
 * finds each id under the given root view, checks its class and stores it on the activity. unbind
 * is meant to be called once after binding: it drops the held activity and nulls every field the
 * constructor set, and a second call throws.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.qx.ymjy.R;
import com.qx.ymjy.view.CircleImageView;

public class PreviewActivity_ViewBinding implements Unbinder {
  private PreviewActivity target;

  /**
   * Searches the whole window decor view, so the activity's content layout must already be set
   * when this runs.
   */
  public PreviewActivity_ViewBinding(PreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent under source or the view is not of the given class; the
   * quoted field name is used in that error message.
   */
  public PreviewActivity_ViewBinding(PreviewActivity target, View source) {
    this.target = target;

    target.tvPreviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_preview_title, "field 'tvPreviewTitle'", TextView.class);
    target.tvPreviewDescription = Utils.findRequiredViewAsType(source, R.id.tv_preview_description, "field 'tvPreviewDescription'", TextView.class);
    target.civPreviewTeacherImg = Utils.findRequiredViewAsType(source, R.id.civ_preview_teacher_img, "field 'civPreviewTeacherImg'", CircleImageView.class);
    target.tvPreviewTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_preview_teacher_name, "field 'tvPreviewTeacherName'", TextView.class);
    target.tvPreviewStudyNum = Utils.findRequiredViewAsType(source, R.id.tv_preview_study_num, "field 'tvPreviewStudyNum'", TextView.class);
    target.tvPreviewContent = Utils.findRequiredViewAsType(source, R.id.tv_preview_content, "field 'tvPreviewContent'", TextView.class);
    target.videoPreview = Utils.findRequiredViewAsType(source, R.id.video_preview, "field 'videoPreview'", JzvdStd.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing this.target first means a repeated unbind finds null and
    // throws instead of silently nulling the fields again.
    PreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPreviewTitle = null;
    target.tvPreviewDescription = null;
    target.civPreviewTeacherImg = null;
    target.tvPreviewTeacherName = null;
    target.tvPreviewStudyNum = null;
    target.tvPreviewContent = null;
    target.videoPreview = null;
    target.llContent = null;
    target.llEmpty = null;
  }
}
