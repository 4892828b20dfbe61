/*
 * Looks up StudyLiveFragment's tab layout and pager by id, stores them in its fields, and clears
 * them on unbind. A missing id or a wrong view type makes the lookup throw.
 */
package com.qx.ymjy.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qx.ymjy.R;

public class StudyLiveFragment_ViewBinding implements Unbinder {
  private StudyLiveFragment target;

  public StudyLiveFragment_ViewBinding(StudyLiveFragment target, View source) {
    this.target = target;

    target.tlStudyLiveFragment = Utils.findRequiredViewAsType(source, R.id.tl_study_live_fragment, "field 'tlStudyLiveFragment'", TabLayout.class);
    target.vpStudyLiveFragment = Utils.findRequiredViewAsType(source, R.id.vp_study_live_fragment, "field 'vpStudyLiveFragment'", ViewPager.class);
  }

  @Override
  public void unbind() {
    StudyLiveFragment target = this.target;
    // Because target is set to null first, calling unbind a second time throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlStudyLiveFragment = null;
    target.vpStudyLiveFragment = null;
  }
}
