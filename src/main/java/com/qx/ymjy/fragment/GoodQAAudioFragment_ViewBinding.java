/*
 * Assigns GoodQAAudioFragment's play and qaRecordLayout fields from views found by id and passes
 * play-button clicks to onClick; unbind clears the fields and removes the listener.
 */
package com.qx.ymjy.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.qx.ymjy.view.QARecordLayoutView;

public class GoodQAAudioFragment_ViewBinding implements Unbinder {
  private GoodQAAudioFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's play field has been cleared.
   */
  private View playView;

  public GoodQAAudioFragment_ViewBinding(final GoodQAAudioFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onClick'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
    playView = view;
    // Rapid repeated taps are debounced before onClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.qaRecordLayout = Utils.findRequiredViewAsType(source, R.id.qa_record_layout, "field 'qaRecordLayout'", QARecordLayoutView.class);
  }

  @Override
  public void unbind() {
    GoodQAAudioFragment target = this.target;
    // Unbinding works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.play = null;
    target.qaRecordLayout = null;

    playView.setOnClickListener(null);
    playView = null;
  }
}
