/*
 * Binds a teacher-detail activity's comment list and bottom bar to its layout, with two views
 * sending clicks to the activity's shared onViewClicked. unbind() nulls the fields and clears both
 * listeners, and it fails if called twice.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;

public class HZTeacherActivity_ViewBinding implements Unbinder {
  private HZTeacherActivity target;

  /**
   * Both clickable views are kept here so unbind() can remove their listeners.
   */
  private View view2131296852;

  private View view2131297071;

  public HZTeacherActivity_ViewBinding(HZTeacherActivity target) {
    // Looks up views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HZTeacherActivity_ViewBinding(final HZTeacherActivity target, View source) {
    this.target = target;

    View view;
    target.rvTeacherComments = Utils.findRequiredViewAsType(source, R.id.rv_teacher_comments, "field 'rvTeacherComments'", RecyclerView.class);
    // Missing or mistyped ids throw IllegalStateException instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.ll_teacher_bottom_kf, "field 'llTeacherBottomKf' and method 'onViewClicked'");
    target.llTeacherBottomKf = Utils.castView(view, R.id.ll_teacher_bottom_kf, "field 'llTeacherBottomKf'", LinearLayout.class);
    view2131296852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views share this handler, so the activity must tell them apart by the view it
        // receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teacher_yy, "field 'tvTeacherYy' and method 'onViewClicked'");
    target.tvTeacherYy = Utils.castView(view, R.id.tv_teacher_yy, "field 'tvTeacherYy'", TextView.class);
    view2131297071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTeacherBottom = Utils.findRequiredViewAsType(source, R.id.rl_teacher_bottom, "field 'rlTeacherBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HZTeacherActivity target = this.target;
    // A second unbind() fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTeacherComments = null;
    target.llTeacherBottomKf = null;
    target.tvTeacherYy = null;
    target.rlTeacherBottom = null;

    // Listeners capture the activity, so they are removed before the view references are dropped.
    view2131296852.setOnClickListener(null);
    view2131296852 = null;
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
  }
}
