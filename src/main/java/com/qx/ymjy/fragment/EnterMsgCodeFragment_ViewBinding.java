/*
 * Looks up EnterMsgCodeFragment's four views by id and assigns them to its fields. Clicks on the
 * resend and login views are passed to onViewClicked through DebouncingOnClickListener. unbind
 * nulls the fields and removes both click listeners.
 */
package com.qx.ymjy.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;

public class EnterMsgCodeFragment_ViewBinding implements Unbinder {
  private EnterMsgCodeFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  private View tvGetCodeAgainView;

  private View tvLoginView;

  public EnterMsgCodeFragment_ViewBinding(final EnterMsgCodeFragment target, View source) {
    this.target = target;

    View view;
    // Finding the view and casting it are separate steps because the same view also gets a click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code_again, "field 'tvGetCodeAgain' and method 'onViewClicked'");
    target.tvGetCodeAgain = Utils.castView(view, R.id.tv_get_code_again, "field 'tvGetCodeAgain'", TextView.class);
    tvGetCodeAgainView = view;
    // Rapid repeated taps are debounced before onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    EnterMsgCodeFragment target = this.target;
    // A second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGetCodeAgain = null;
    target.etCode = null;
    target.tvLogin = null;
    target.tvPhone = null;

    // Removing the listeners stops these views from calling into the fragment after unbinding.
    tvGetCodeAgainView.setOnClickListener(null);
    tvGetCodeAgainView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
