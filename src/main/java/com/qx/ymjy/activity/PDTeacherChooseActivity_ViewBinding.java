/*
 * Looks up the list and refresh views in a root view and stores them in PDTeacherChooseActivity's
 * fields. unbind clears those fields and may be called only once.
 */
package com.qx.ymjy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PDTeacherChooseActivity_ViewBinding implements Unbinder {
  private PDTeacherChooseActivity target;

  @UiThread
  public PDTeacherChooseActivity_ViewBinding(PDTeacherChooseActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PDTeacherChooseActivity_ViewBinding(PDTeacherChooseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in the message.
    target.rvBaseList = Utils.findRequiredViewAsType(source, R.id.rv_base_list, "field 'rvBaseList'", RecyclerView.class);
    target.srlBaseList = Utils.findRequiredViewAsType(source, R.id.srl_base_list, "field 'srlBaseList'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PDTeacherChooseActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBaseList = null;
    target.srlBaseList = null;
  }
}
