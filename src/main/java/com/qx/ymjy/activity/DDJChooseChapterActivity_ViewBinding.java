package com.qx.ymjy.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Looks up the activity's RecyclerView and SmartRefreshLayout by id and stores them in its fields.
 * unbind() nulls both fields and drops the target, so a second call is rejected.
 */
public class DDJChooseChapterActivity_ViewBinding implements Unbinder {
  private DDJChooseChapterActivity target;

  @UiThread
  public DDJChooseChapterActivity_ViewBinding(DDJChooseChapterActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DDJChooseChapterActivity_ViewBinding(DDJChooseChapterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType checks both that the id exists and that the view has the expected
    // type, and names the field in its failure message.
    target.rvBaseList = Utils.findRequiredViewAsType(source, R.id.rv_base_list, "field 'rvBaseList'", RecyclerView.class);
    target.srlBaseList = Utils.findRequiredViewAsType(source, R.id.srl_base_list, "field 'srlBaseList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DDJChooseChapterActivity target = this.target;
    // The target is cleared on the first call, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBaseList = null;
    target.srlBaseList = null;
  }
}
