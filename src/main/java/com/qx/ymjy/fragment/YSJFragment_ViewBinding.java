/*
 * Binds the fragment's two TextView fields by id and fails if a view is missing or is not a
 * TextView. unbind nulls them and the target, and throws IllegalStateException when called again.
 */
package com.qx.ymjy.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;

public class YSJFragment_ViewBinding implements Unbinder {
  private YSJFragment target;

  public YSJFragment_ViewBinding(YSJFragment target, View source) {
    this.target = target;

    target.tvEnglish = Utils.findRequiredViewAsType(source, R.id.tv_english, "field 'tvEnglish'", TextView.class);
    target.tvChinese = Utils.findRequiredViewAsType(source, R.id.tv_chinese, "field 'tvChinese'", TextView.class);
  }

  @Override
  public void unbind() {
    YSJFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEnglish = null;
    target.tvChinese = null;
  }
}
