/*
 * Binds the riv_base image of a BannerImagerActivity, searching the window's decor view by
 * default, into its rivBase field, and sends its clicks through a debounced listener to
 * onViewClicked. unbind clears the field and the listener, and it throws on a second call.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;

public class BannerImagerActivity_ViewBinding implements Unbinder {
  private BannerImagerActivity target;

  private View rivBaseView;

  public BannerImagerActivity_ViewBinding(BannerImagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BannerImagerActivity_ViewBinding(final BannerImagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.riv_base, "field 'rivBase' and method 'onViewClicked'");
    target.rivBase = Utils.castView(view, R.id.riv_base, "field 'rivBase'", ImageView.class);
    // Kept so that unbind can detach the click listener after the activity's field has been set to
    // null.
    rivBaseView = view;
    // The debounced listener drops repeat clicks that arrive before the first one has been
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BannerImagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivBase = null;

    rivBaseView.setOnClickListener(null);
    rivBaseView = null;
  }
}
