/*
 * Looks up ten widgets of a password-setting activity by resource id and assigns them to its
 * fields, attaching no click handlers. The one-argument constructor searches the window's decor
 * view, while the two-argument form accepts any root view. unbind nulls every assigned field and
 * may run only once.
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

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target, View source) {
    this.target = target;

    // The lookup also casts to the custom image view type and throws if the layout holds a
    // different class.
    target.rivSetPwdTop = Utils.findRequiredViewAsType(source, R.id.riv_set_pwd_top, "field 'rivSetPwdTop'", ResizableImageView.class);
    target.llSetPwd1 = Utils.findRequiredViewAsType(source, R.id.ll_set_pwd_1, "field 'llSetPwd1'", LinearLayout.class);
    target.llSetPwd2 = Utils.findRequiredViewAsType(source, R.id.ll_set_pwd_2, "field 'llSetPwd2'", LinearLayout.class);
    target.llSetPwd3 = Utils.findRequiredViewAsType(source, R.id.ll_set_pwd_3, "field 'llSetPwd3'", LinearLayout.class);
    target.tvSetPwd = Utils.findRequiredViewAsType(source, R.id.tv_set_pwd, "field 'tvSetPwd'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The resource id and field name differ here, so renaming either must keep this pairing.
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_set_pwd_get_code, "field 'tvGetCode'", TextView.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etNewPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_again, "field 'etNewPwdAgain'", EditText.class);
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind hit the check above and throw.
    this.target = null;

    // Only fields are cleared; no listeners were set, so no view needs detaching.
    target.rivSetPwdTop = null;
    target.llSetPwd1 = null;
    target.llSetPwd2 = null;
    target.llSetPwd3 = null;
    target.tvSetPwd = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etNewPwd = null;
    target.etNewPwdAgain = null;
  }
}
