package com.qx.ymjy;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds MerchantsInActivity's WebView.
 */
public class MerchantsInActivity_ViewBinding implements Unbinder {
  private MerchantsInActivity target;

  public MerchantsInActivity_ViewBinding(MerchantsInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MerchantsInActivity_ViewBinding(MerchantsInActivity target, View source) {
    this.target = target;

    target.wvMerchantsIn = Utils.findRequiredViewAsType(source, R.id.wv_merchants_in, "field 'wvMerchantsIn'", WebView.class);
  }

  @Override
  public void unbind() {
    MerchantsInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvMerchantsIn = null;
  }
}
