/*
 * Connects TeacherActivity's @BindView fields and its onViewClicked handler to views in the
 * activity's window, and undoes that in unbind. The one-argument constructor searches from the
 * window's decor view. Each lookup fails with an error naming the field when the id is missing or
 * the view has the wrong type. The two clickable views are kept in fields so unbind can remove
 * their listeners after clearing the activity's references.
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

public class TeacherActivity_ViewBinding implements Unbinder {
  private TeacherActivity target;

  private View llTeacherBottomKfView;

  private View tvTeacherYyView;

  public TeacherActivity_ViewBinding(TeacherActivity target) {
    // Searches from the decor view, so it only works once the activity's content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherActivity_ViewBinding(final TeacherActivity target, View source) {
    this.target = target;

    View view;
    target.rvTeacherComments = Utils.findRequiredViewAsType(source, R.id.rv_teacher_comments, "field 'rvTeacherComments'", RecyclerView.class);
    // The description string only appears in the error message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.ll_teacher_bottom_kf, "field 'llTeacherBottomKf' and method 'onViewClicked'");
    target.llTeacherBottomKf = Utils.castView(view, R.id.ll_teacher_bottom_kf, "field 'llTeacherBottomKf'", LinearLayout.class);
    llTeacherBottomKfView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teacher_yy, "field 'tvTeacherYy' and method 'onViewClicked'");
    target.tvTeacherYy = Utils.castView(view, R.id.tv_teacher_yy, "field 'tvTeacherYy'", TextView.class);
    tvTeacherYyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTeacherBottom = Utils.findRequiredViewAsType(source, R.id.rl_teacher_bottom, "field 'rlTeacherBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TeacherActivity target = this.target;
    // A second call to unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTeacherComments = null;
    target.llTeacherBottomKf = null;
    target.tvTeacherYy = null;
    target.rlTeacherBottom = null;

    // The listeners are removed so the views no longer point back at the activity.
    llTeacherBottomKfView.setOnClickListener(null);
    llTeacherBottomKfView = null;
    tvTeacherYyView.setOnClickListener(null);
    tvTeacherYyView = null;
  }
}
