/*
 * Binds StudyVideoFragment's four view fields to views in its layout and routes clicks on
 * ll_choose to onViewClicked through a debouncing listener. unbind reverses this by clearing the
 * fields and the click listener. It clears target first, so a second call fails with
 * IllegalStateException.
 */
package com.qx.ymjy.fragment.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qx.ymjy.R;

public class StudyVideoFragment_ViewBinding implements Unbinder {
  private StudyVideoFragment target;

  /**
   * Kept so that unbind can detach the click listener even after the target's field is cleared.
   */
  private View llChooseView;

  @UiThread
  public StudyVideoFragment_ViewBinding(final StudyVideoFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup raises an error naming the quoted field if the view is missing or has
    // another type.
    target.tlStudyVideoFragment = Utils.findRequiredViewAsType(source, R.id.tl_study_video_fragment, "field 'tlStudyVideoFragment'", TabLayout.class);
    target.vpStudyVideoFragment = Utils.findRequiredViewAsType(source, R.id.vp_study_video_fragment, "field 'vpStudyVideoFragment'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_choose, "field 'llChoose' and method 'onViewClicked'");
    target.llChoose = Utils.castView(view, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
    llChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChooseShow = Utils.findRequiredViewAsType(source, R.id.tv_choose_show, "field 'tvChooseShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyVideoFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlStudyVideoFragment = null;
    target.vpStudyVideoFragment = null;
    target.llChoose = null;
    target.tvChooseShow = null;

    llChooseView.setOnClickListener(null);
    llChooseView = null;


  }
}
