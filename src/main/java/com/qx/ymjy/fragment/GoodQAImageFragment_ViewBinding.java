/*
 * Connects GoodQAImageFragment's image view and grid to the views with matching ids in the
 * inflated layout, and disconnects them on unbind.
 */
package com.qx.ymjy.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;

public class GoodQAImageFragment_ViewBinding implements Unbinder {
  private GoodQAImageFragment target;

  @UiThread
  public GoodQAImageFragment_ViewBinding(GoodQAImageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an error naming the field if the id is missing or holds
    // another view type.
    target.ivGoodQaImage = Utils.findRequiredViewAsType(source, R.id.iv_good_qa_image, "field 'ivGoodQaImage'", ImageView.class);
    target.rvGoodQaImage = Utils.findRequiredViewAsType(source, R.id.rv_good_qa_image, "field 'rvGoodQaImage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodQAImageFragment target = this.target;
    // The target is cleared on the first unbind(), so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodQaImage = null;
    target.rvGoodQaImage = null;
  }
}
