package com.qx.ymjy.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;

/**
 * Binds and clears the list field of LoveDegreeFragment.
 */
public class LoveDegreeFragment_ViewBinding implements Unbinder {
  private LoveDegreeFragment target;

  @UiThread
  public LoveDegreeFragment_ViewBinding(LoveDegreeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoveDegreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
