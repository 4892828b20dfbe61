/*
 * Wires IntroduceInfoActivity's single text view to its field and nulls it in unbind.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;

/**
 * Binds IntroduceInfoActivity's text.
 */
public class IntroduceInfoActivity_ViewBinding implements Unbinder {
  private IntroduceInfoActivity target;

  public IntroduceInfoActivity_ViewBinding(IntroduceInfoActivity target) {
    // Looks the id up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public IntroduceInfoActivity_ViewBinding(IntroduceInfoActivity target, View source) {
    this.target = target;

    target.tvIntroduceInfo = Utils.findRequiredViewAsType(source, R.id.tv_introduce_info, "field 'tvIntroduceInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    IntroduceInfoActivity target = this.target;
    // unbind can run only once; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntroduceInfo = null;
  }
}
