/*
 * Wires HzCommentsActivity's teacher avatar, name, rating bar, text box and submit button to its
 * fields. Submit taps go through a debouncing listener to onViewClicked. unbind nulls every field,
 * then detaches that listener. The field names and ids must match the activity's @BindView fields
 * and the order-comments layout, or the constructor throws.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.qx.ymjy.view.CircleImageView;
import com.xingliuhua.xlhratingbar.XLHRatingBar;

/**
 * Binds HzCommentsActivity's teacher, stars and text, and routes the submit button to
 * onViewClicked.
 */
public class HzCommentsActivity_ViewBinding implements Unbinder {
  private HzCommentsActivity target;

  /**
   * The submit button is kept here so unbind can remove its click listener after the fields are
   * cleared.
   */
  private View tvCommentsSubmitView;

  public HzCommentsActivity_ViewBinding(HzCommentsActivity target) {
    // Searches the whole decor view, so all five ids must be somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public HzCommentsActivity_ViewBinding(final HzCommentsActivity target, View source) {
    this.target = target;

    View view;
    target.civCommentsTeacherImg = Utils.findRequiredViewAsType(source, R.id.civ_comments_teacher_img, "field 'civCommentsTeacherImg'", CircleImageView.class);
    target.tvCommentsTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_comments_teacher_name, "field 'tvCommentsTeacherName'", TextView.class);
    target.starComments = Utils.findRequiredViewAsType(source, R.id.star_comments, "field 'starComments'", XLHRatingBar.class);
    target.etComments = Utils.findRequiredViewAsType(source, R.id.et_comments, "field 'etComments'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_comments_submit, "field 'tvCommentsSubmit' and method 'onViewClicked'");
    target.tvCommentsSubmit = Utils.castView(view, R.id.tv_comments_submit, "field 'tvCommentsSubmit'", TextView.class);
    tvCommentsSubmitView = view;
    // Quick repeat taps are dropped, so one double tap does not send the comment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HzCommentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.civCommentsTeacherImg = null;
    target.tvCommentsTeacherName = null;
    target.starComments = null;
    target.etComments = null;
    target.tvCommentsSubmit = null;

    tvCommentsSubmitView.setOnClickListener(null);
    tvCommentsSubmitView = null;
  }
}
