/*
 * Binds XQPGActivity's two views and routes both clicks to onViewClicked through debouncing
 * listeners. It keeps both views so unbind can detach those listeners, and unbind clears
 * everything and fails if called twice.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;

public class XQPGActivity_ViewBinding implements Unbinder {
  private XQPGActivity target;

  private View llFinishView;
  private View assessmentNowView;

  public XQPGActivity_ViewBinding(XQPGActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public XQPGActivity_ViewBinding(final XQPGActivity target, View source) {
    this.target = target;

    View view;
    // ll_finish is stored in the llBack field; the lookup throws if the layout lacks this id or
    // the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_finish, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_finish, "field 'llBack'", LinearLayout.class);
    llFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_assessment_now, "field 'tvAssessmentNow' and method 'onViewClicked'");
    target.tvAssessmentNow = Utils.castView(view, R.id.tv_assessment_now, "field 'tvAssessmentNow'", TextView.class);
    assessmentNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the target first so any later unbind call throws, then nulls the fields and removes the
   * listeners.
   */
  @Override
  public void unbind() {
    XQPGActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvAssessmentNow = null;

    llFinishView.setOnClickListener(null);
    llFinishView = null;
    assessmentNowView.setOnClickListener(null);
    assessmentNowView = null;
  }
}
