/*
 * Binds CourseCateActivity's back button, title bar, tab strip, centre bar and pager to its
 * fields, and sends debounced back-button clicks to onViewClicked. unbind reverses this and may
 * run only once.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qx.ymjy.R;

public class CourseCateActivity_ViewBinding implements Unbinder {
  private CourseCateActivity target;

  private View llFinishView;

  public CourseCateActivity_ViewBinding(CourseCateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseCateActivity_ViewBinding(final CourseCateActivity target, View source) {
    this.target = target;

    View view;
    // ll_finish is both a field and a click target, so it is found once, cast for the field, and
    // kept as a raw view for unbind.
    view = Utils.findRequiredView(source, R.id.ll_finish, "field 'llFinish' and method 'onViewClicked'");
    target.llFinish = Utils.castView(view, R.id.ll_finish, "field 'llFinish'", LinearLayout.class);
    llFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tlCenter = Utils.findRequiredViewAsType(source, R.id.tl_center, "field 'tlCenter'", TabLayout.class);
    target.llCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'llCenter'", LinearLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CourseCateActivity target = this.target;
    // A null target means the bindings were already released; a second unbind throws rather than
    // repeat the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFinish = null;
    target.llTitle = null;
    target.tlCenter = null;
    target.llCenter = null;
    target.vpContent = null;

    // Detaching the listener drops its captured reference to the activity.
    llFinishView.setOnClickListener(null);
    llFinishView = null;
  }
}
