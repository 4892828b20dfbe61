/*
 * Assigns NowStudyActivity's view fields from views found by id under a root view, and sends
 * clicks on the finish layout to the activity's onViewClicked. The constructor must run before the
 * activity uses those fields. unbind reverses the work once: it nulls the fields, detaches the
 * listener, and throws if called again.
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
import com.qx.ymjy.utils.ResizableImageView;

public class NowStudyActivity_ViewBinding implements Unbinder {
  private NowStudyActivity target;

  /**
   * Keeps the clickable view so unbind can detach its listener without going through the
   * activity's field.
   */
  private View llFinishView;

  public NowStudyActivity_ViewBinding(NowStudyActivity target) {
    // With no root given, the window's decor view is searched, so every id must be in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public NowStudyActivity_ViewBinding(final NowStudyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has a different type. The quoted text names the
    // field in that error.
    target.tlNowStudy = Utils.findRequiredViewAsType(source, R.id.tl_now_study, "field 'tlNowStudy'", TabLayout.class);
    target.vpNowStudy = Utils.findRequiredViewAsType(source, R.id.vp_now_study, "field 'vpNowStudy'", ViewPager.class);
    target.rivFinish = Utils.findRequiredViewAsType(source, R.id.riv_finish, "field 'rivFinish'", ResizableImageView.class);
    // An untyped lookup comes first so the same view can serve both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_finish, "field 'llFinish' and method 'onViewClicked'");
    target.llFinish = Utils.castView(view, R.id.ll_finish, "field 'llFinish'", LinearLayout.class);
    llFinishView = view;
    // The debouncing listener ignores repeat clicks that arrive while an earlier click is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NowStudyActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlNowStudy = null;
    target.vpNowStudy = null;
    target.rivFinish = null;
    target.llFinish = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    llFinishView.setOnClickListener(null);
    llFinishView = null;
  }
}
