/*
 * Binds a CollectRVFragment's RecyclerView and SmartRefreshLayout from a layout root and releases
 * them on unbind; the binding object holds the fragment only between these two calls.
 */
package com.qx.ymjy.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectRVFragment_ViewBinding implements Unbinder {
  private CollectRVFragment target;

  @UiThread
  public CollectRVFragment_ViewBinding(CollectRVFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // the wrong type.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.srlCenter = Utils.findRequiredViewAsType(source, R.id.srl_center, "field 'srlCenter'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CollectRVFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.srlCenter = null;
  }
}
