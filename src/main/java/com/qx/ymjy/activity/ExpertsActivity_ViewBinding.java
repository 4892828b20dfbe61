/*
 * Fills the activity's four display fields and rivCollect from the decor view or a given root. It
 * keeps the two clickable views in its own fields so unbind can remove their listeners after
 * clearing the activity's fields. Every id is required, so a missing or retyped view fails at
 * construction.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.qx.ymjy.view.CircleImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds ExpertsActivity's views and routes clicks on tv_experts_yy and riv_collect to onViewClicked.
 */
public class ExpertsActivity_ViewBinding implements Unbinder {
  private ExpertsActivity target;

  /**
   * tv_experts_yy has no field in the activity, only a click method, so this is the binding's only
   * reference to it.
   */
  private View tvExpertsYyView;

  private View rivCollectView;

  public ExpertsActivity_ViewBinding(ExpertsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExpertsActivity_ViewBinding(final ExpertsActivity target, View source) {
    this.target = target;

    View view;
    target.civExpertsPhoto = Utils.findRequiredViewAsType(source, R.id.civ_experts_photo, "field 'civExpertsPhoto'", CircleImageView.class);
    target.tvExpertsName = Utils.findRequiredViewAsType(source, R.id.tv_experts_name, "field 'tvExpertsName'", TextView.class);
    target.tflExpertsLabel = Utils.findRequiredViewAsType(source, R.id.tfl_experts_label, "field 'tflExpertsLabel'", TagFlowLayout.class);
    target.tvExpertsIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_experts_introduction, "field 'tvExpertsIntroduction'", TextView.class);
    // The description names only the method, since no field is bound for this view.
    view = Utils.findRequiredView(source, R.id.tv_experts_yy, "method 'onViewClicked'");
    tvExpertsYyView = view;
    // Debounced: a second tap before the next frame is dropped, so one quick double tap opens the
    // booking screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_collect, "field 'rivCollect' and method 'onViewClicked'");
    target.rivCollect = Utils.castView(view, R.id.riv_collect, "field 'rivCollect'", ImageView.class);
    rivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExpertsActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civExpertsPhoto = null;
    target.tvExpertsName = null;
    target.tflExpertsLabel = null;
    target.tvExpertsIntroduction = null;
    target.rivCollect = null;

    // Listeners are removed so the views stop holding listeners that capture the activity.
    tvExpertsYyView.setOnClickListener(null);
    tvExpertsYyView = null;
    rivCollectView.setOnClickListener(null);
    rivCollectView = null;
  }
}
