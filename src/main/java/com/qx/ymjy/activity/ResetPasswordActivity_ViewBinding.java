/*
 * Binds the reset-password screen's three text fields and four clickable views to fields of a
 * ResetPasswordActivity, and routes clicks on those four views to its onViewClicked. Each
 * clickable view is also kept in a field of this object so that unbind can detach its listener.
 * unbind nulls the activity's fields, removes the four listeners, and throws if it is called a
 * second time.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.qx.ymjy.utils.ResizableImageView;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  /**
   * Each of these four fields holds one clickable view, so that unbind can still reach it to
   * remove the listener after the activity's own field is cleared.
   */
  private View view7f090407;

  private View view7f090406;

  private View view7f090788;

  private View view7f09066f;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // The untyped lookup runs once, so the same View both fills the typed field (castView throws
    // on a class mismatch) and receives the click listener.
    view = Utils.findRequiredView(source, R.id.riv_password_show, "field 'rivPasswordShow' and method 'onViewClicked'");
    target.rivPasswordShow = Utils.castView(view, R.id.riv_password_show, "field 'rivPasswordShow'", ResizableImageView.class);
    view7f090407 = view;
    // DebouncingOnClickListener lets a click through, then drops further clicks until the main
    // thread has run its next posted task. This keeps a quick double tap from starting two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_password_clean, "field 'rivPasswordClean' and method 'onViewClicked'");
    target.rivPasswordClean = Utils.castView(view, R.id.riv_password_clean, "field 'rivPasswordClean'", ResizableImageView.class);
    view7f090406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_pwd, "field 'tvResetPwd' and method 'onViewClicked'");
    target.tvResetPwd = Utils.castView(view, R.id.tv_reset_pwd, "field 'tvResetPwd'", TextView.class);
    view7f090788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view7f09066f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw here, before it reaches the
    // listener fields it has already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.etPwd = null;
    target.rivPasswordShow = null;
    target.rivPasswordClean = null;
    target.tvResetPwd = null;
    target.tvGetCode = null;

    // Removing the listeners stops the views from holding the anonymous listeners, each of which
    // captures the activity.
    view7f090407.setOnClickListener(null);
    view7f090407 = null;
    view7f090406.setOnClickListener(null);
    view7f090406 = null;
    view7f090788.setOnClickListener(null);
    view7f090788 = null;
    view7f09066f.setOnClickListener(null);
    view7f09066f = null;
  }
}
