/*
 * Fills and clears DDJActivity's seven annotated view fields. The constructor looks up each view
 * by id under a root view and assigns it to the activity's field, and Utils.findRequiredViewAsType
 * fails if a view is missing or of the wrong type. unbind sets those fields back to null and may
 * be called only once.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.qx.ymjy.utils.anchorimageview.widget.AnchorImageView;

public class DDJActivity_ViewBinding implements Unbinder {
  private DDJActivity target;

  public DDJActivity_ViewBinding(DDJActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public DDJActivity_ViewBinding(DDJActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised if the view is missing or has
    // another type.
    target.aivDdj = Utils.findRequiredViewAsType(source, R.id.aiv_ddj, "field 'aivDdj'", AnchorImageView.class);
    target.llDdj = Utils.findRequiredViewAsType(source, R.id.ll_ddj, "field 'llDdj'", LinearLayout.class);
    target.tvDdjChinese = Utils.findRequiredViewAsType(source, R.id.tv_ddj_chinese, "field 'tvDdjChinese'", TextView.class);
    target.tvDdjUp = Utils.findRequiredViewAsType(source, R.id.tv_ddj_up, "field 'tvDdjUp'", TextView.class);
    target.tvDdjNext = Utils.findRequiredViewAsType(source, R.id.tv_ddj_next, "field 'tvDdjNext'", TextView.class);
    target.tvDdjOver = Utils.findRequiredViewAsType(source, R.id.tv_ddj_over, "field 'tvDdjOver'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    DDJActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails the check above.
    this.target = null;

    target.aivDdj = null;
    target.llDdj = null;
    target.tvDdjChinese = null;
    target.tvDdjUp = null;
    target.tvDdjNext = null;
    target.tvDdjOver = null;
    target.tvNum = null;
  }
}
