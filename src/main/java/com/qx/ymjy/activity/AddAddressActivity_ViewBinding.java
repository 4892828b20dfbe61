/*
 * Wires the views of AddAddressActivity's layout into the activity's fields and sends clicks on
 * three of them to its onViewClicked method. The constructor looks up each required id under a
 * root view. It casts each view to the field's declared type and assigns it. For the three
 * clickable views it also keeps the raw View and installs a listener. unbind undoes all of this
 * once: it nulls the activity's fields, then detaches and drops the listeners.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;

/**
 * Holds the bound activity until unbind, plus the clickable views whose listeners must be removed
 * later.
 */
public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View llFinishView;

  private View tvAddAddressSaveView;

  private View rlAddAddressChooseCityView;

  /**
   * Uses the window's decor view as the search root, so every bound id must be somewhere in the
   * activity's window.
   */
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // LinearLayout. A broken layout therefore fails at bind time, not at first use.
    view = Utils.findRequiredView(source, R.id.ll_finish, "field 'llFinish' and method 'onViewClicked'");
    target.llFinish = Utils.castView(view, R.id.ll_finish, "field 'llFinish'", LinearLayout.class);
    llFinishView = view;
    // The debouncing listener ignores repeat clicks that arrive before the previous click has been
    // handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Save is routed to the same onViewClicked as the other clickable views; the activity must
    // tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_add_address_save, "field 'tvAddAddressSave' and method 'onViewClicked'");
    target.tvAddAddressSave = Utils.castView(view, R.id.tv_add_address_save, "field 'tvAddAddressSave'", TextView.class);
    tvAddAddressSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are bound in a single lookup-and-cast step and keep no extra
    // reference.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.etAddAddressName = Utils.findRequiredViewAsType(source, R.id.et_add_address_name, "field 'etAddAddressName'", EditText.class);
    target.etAddAddressPhone = Utils.findRequiredViewAsType(source, R.id.et_add_address_phone, "field 'etAddAddressPhone'", EditText.class);
    target.tvAddAddressChooseCity = Utils.findRequiredViewAsType(source, R.id.tv_add_address_choose_city, "field 'tvAddAddressChooseCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_address_choose_city, "field 'rlAddAddressChooseCity' and method 'onViewClicked'");
    target.rlAddAddressChooseCity = Utils.castView(view, R.id.rl_add_address_choose_city, "field 'rlAddAddressChooseCity'", RelativeLayout.class);
    rlAddAddressChooseCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddAddressInfo = Utils.findRequiredViewAsType(source, R.id.et_add_address_info, "field 'etAddAddressInfo'", EditText.class);
    target.switchAddAddress = Utils.findRequiredViewAsType(source, R.id.switch_add_address, "field 'switchAddAddress'", Switch.class);
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFinish = null;
    target.tvAddAddressSave = null;
    target.llTitle = null;
    target.etAddAddressName = null;
    target.etAddAddressPhone = null;
    target.tvAddAddressChooseCity = null;
    target.rlAddAddressChooseCity = null;
    target.etAddAddressInfo = null;
    target.switchAddAddress = null;

    // Listeners are removed from the stored views as well as nulled, so a view that outlives the
    // activity cannot call back into it.
    llFinishView.setOnClickListener(null);
    llFinishView = null;
    tvAddAddressSaveView.setOnClickListener(null);
    tvAddAddressSaveView = null;
    rlAddAddressChooseCityView.setOnClickListener(null);
    rlAddAddressChooseCityView = null;
  }
}
