/*
 * Assigns AppointmentFragment's tab layout, pager, city row and city label from the root view, and
 * routes clicks on the city row to onViewClicked. All four views are required, so a missing id or
 * a wrong view type makes the constructor fail. unbind clears the fields and removes the click
 * listener it installed.
 */
package com.qx.ymjy.fragment;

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

public class AppointmentFragment_ViewBinding implements Unbinder {
  private AppointmentFragment target;

  /**
   * Kept so that unbind can still remove the click listener from the city row after target has
   * been cleared.
   */
  private View llCityView;

  @UiThread
  public AppointmentFragment_ViewBinding(final AppointmentFragment target, View source) {
    this.target = target;

    target.tlAppointmentFragment = Utils.findRequiredViewAsType(source, R.id.tl_appointment_fragment, "field 'tlAppointmentFragment'", TabLayout.class);
    target.vpAppointmentFragment = Utils.findRequiredViewAsType(source, R.id.vp_appointment_fragment, "field 'vpAppointmentFragment'", ViewPager.class);
    View view;
    // The description string names both the field and the click method, and it appears in the
    // error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
    target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    llCityView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlAppointmentFragment = null;
    target.vpAppointmentFragment = null;
    target.llCity = null;
    target.tvCity = null;

    // Removing the listener stops the view from referencing the fragment through the anonymous
    // listener.
    llCityView.setOnClickListener(null);
    llCityView = null;
  }
}
