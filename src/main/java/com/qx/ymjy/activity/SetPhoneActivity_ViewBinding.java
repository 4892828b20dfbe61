/*
 * Fills each view field of `SetPhoneActivity` by looking up its id inside a root view, and clears
 * those fields on `unbind`. One constructor uses the activity window's decor view as the root; the
 * other takes any view to search.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.qx.ymjy.utils.ResizableImageView;

public class SetPhoneActivity_ViewBinding implements Unbinder {
  private SetPhoneActivity target;

  public SetPhoneActivity_ViewBinding(SetPhoneActivity target) {
    // Searches the window's decor view, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public SetPhoneActivity_ViewBinding(SetPhoneActivity target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws an exception naming the field if the id is missing or the
    // view has another type. This means the layout must contain all eleven ids with the expected
    // view types.
    target.rivSetPwdTop = Utils.findRequiredViewAsType(source, R.id.riv_set_pwd_top, "field 'rivSetPwdTop'", ResizableImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvSetPwdGetCode = Utils.findRequiredViewAsType(source, R.id.tv_set_pwd_get_code, "field 'tvSetPwdGetCode'", TextView.class);
    target.llSetPhone1 = Utils.findRequiredViewAsType(source, R.id.ll_set_phone_1, "field 'llSetPhone1'", LinearLayout.class);
    target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'etNewPhone'", EditText.class);
    target.etNewCode = Utils.findRequiredViewAsType(source, R.id.et_new_code, "field 'etNewCode'", EditText.class);
    target.tvSetPhoneGetNewCode = Utils.findRequiredViewAsType(source, R.id.tv_set_phone_get_new_code, "field 'tvSetPhoneGetNewCode'", TextView.class);
    target.llSetPhone2 = Utils.findRequiredViewAsType(source, R.id.ll_set_phone_2, "field 'llSetPhone2'", LinearLayout.class);
    target.llSetPhone3 = Utils.findRequiredViewAsType(source, R.id.ll_set_phone_3, "field 'llSetPhone3'", LinearLayout.class);
    target.tvSetPwd = Utils.findRequiredViewAsType(source, R.id.tv_set_pwd, "field 'tvSetPwd'", TextView.class);
  }

  @Override
  public void unbind() {
    SetPhoneActivity target = this.target;
    // Clearing `target` before nulling the fields makes a second `unbind` call throw instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds references to its views.
    target.rivSetPwdTop = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvSetPwdGetCode = null;
    target.llSetPhone1 = null;
    target.etNewPhone = null;
    target.etNewCode = null;
    target.tvSetPhoneGetNewCode = null;
    target.llSetPhone2 = null;
    target.llSetPhone3 = null;
    target.tvSetPwd = null;
  }
}
