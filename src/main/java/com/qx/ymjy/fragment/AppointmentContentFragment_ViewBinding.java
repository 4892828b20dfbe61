/*
 * Looks up AppointmentContentFragment's RecyclerView and SmartRefreshLayout in the given root view
 * and assigns them to its fields; unbind sets them back to null. Both ids are required, so a
 * layout that lacks either one, or holds a view of another type, makes the constructor fail.
 */
package com.qx.ymjy.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppointmentContentFragment_ViewBinding implements Unbinder {
  private AppointmentContentFragment target;

  @UiThread
  public AppointmentContentFragment_ViewBinding(AppointmentContentFragment target, View source) {
    this.target = target;

    target.rvFragmentAppointmentContent = Utils.findRequiredViewAsType(source, R.id.rv_fragment_appointment_content, "field 'rvFragmentAppointmentContent'", RecyclerView.class);
    target.srlFragmentAppointmentContent = Utils.findRequiredViewAsType(source, R.id.srl_fragment_appointment_content, "field 'srlFragmentAppointmentContent'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentContentFragment target = this.target;
    // unbind may run only once: the first call clears target, and any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFragmentAppointmentContent = null;
    target.srlFragmentAppointmentContent = null;
  }
}
