/*
 * Finds the FrameLayout with id fragmen_fragment in a layout root and stores it on a
 * BirthdayFragment; unbind clears it and marks the binding as spent.
 */
package com.qx.ymjy.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;

public class BirthdayFragment_ViewBinding implements Unbinder {
  private BirthdayFragment target;

  @UiThread
  public BirthdayFragment_ViewBinding(BirthdayFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or names a view that is not a FrameLayout.
    target.fragmenFragment = Utils.findRequiredViewAsType(source, R.id.fragmen_fragment, "field 'fragmenFragment'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BirthdayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmenFragment = null;
  }
}
