/*
 * Wires GoodQAActivity's views to its fields once the layout exists, and undoes that in unbind.
 * The constructor fills the count text, the pager and the check button, and sends the button's
 * clicks to onViewClicked. unbind clears those fields and the listener, and it can run only once
 * per binding.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.qx.ymjy.view.ScrollViewPager;

/**
 * Binds GoodQAActivity's pager and counter and routes the check button to onViewClicked.
 */
public class GoodQAActivity_ViewBinding implements Unbinder {
  private GoodQAActivity target;

  /**
   * The check button is kept here so unbind can detach its click listener after the target's
   * fields are cleared.
   */
  private View tvGoodQaCheckView;

  public GoodQAActivity_ViewBinding(GoodQAActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public GoodQAActivity_ViewBinding(final GoodQAActivity target, View source) {
    this.target = target;

    View view;
    target.tvGoodQaNum = Utils.findRequiredViewAsType(source, R.id.tv_good_qa_num, "field 'tvGoodQaNum'", TextView.class);
    target.vpGoodQa = Utils.findRequiredViewAsType(source, R.id.vp_good_qa, "field 'vpGoodQa'", ScrollViewPager.class);
    // ButterKnife's findRequiredView throws when the id is missing, and the quoted description
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_good_qa_check, "field 'tvGoodQaCheck' and method 'onViewClicked'");
    target.tvGoodQaCheck = Utils.castView(view, R.id.tv_good_qa_check, "field 'tvGoodQaCheck'", TextView.class);
    tvGoodQaCheckView = view;
    // The debouncing listener drops repeat taps that come in quick succession, so onViewClicked is
    // not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodQAActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodQaNum = null;
    target.vpGoodQa = null;
    target.tvGoodQaCheck = null;

    tvGoodQaCheckView.setOnClickListener(null);
    tvGoodQaCheckView = null;
  }
}
