/*
 * Wires HomeworkRemarkActivity's remark text box and submit button. Submit taps go through a
 * debouncing listener to onViewClicked, and unbind clears the fields and that listener.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;

/**
 * Binds HomeworkRemarkActivity's text box and routes the submit button to onViewClicked.
 */
public class HomeworkRemarkActivity_ViewBinding implements Unbinder {
  private HomeworkRemarkActivity target;

  /**
   * The submit button is kept here so unbind can remove its click listener.
   */
  private View tvRemarkSubmitView;

  public HomeworkRemarkActivity_ViewBinding(HomeworkRemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeworkRemarkActivity_ViewBinding(final HomeworkRemarkActivity target, View source) {
    this.target = target;

    View view;
    target.etRemarkContent = Utils.findRequiredViewAsType(source, R.id.et_remark_content, "field 'etRemarkContent'", EditText.class);
    // Throws if the layout has no such id; the description names both the field and the click
    // method that need it.
    view = Utils.findRequiredView(source, R.id.tv_remark_submit, "field 'tvRemarkSubmit' and method 'onViewClicked'");
    target.tvRemarkSubmit = Utils.castView(view, R.id.tv_remark_submit, "field 'tvRemarkSubmit'", TextView.class);
    tvRemarkSubmitView = view;
    // Quick repeat taps are dropped, which keeps one tap from sending the remark twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeworkRemarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw rather than clear things again.
    this.target = null;

    target.etRemarkContent = null;
    target.tvRemarkSubmit = null;

    tvRemarkSubmitView.setOnClickListener(null);
    tvRemarkSubmitView = null;
  }
}
