/*
 * Connects TextBookActivity's videoView and startEvaluation fields to views under a root view and
 * forwards debounced taps on the evaluation button to the activity's onClick. unbind must follow
 * exactly once and undoes both.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.zt.core.view.StandardVideoView;

public class TextBookActivity_ViewBinding implements Unbinder {
  private TextBookActivity target;

  private View view7f090517;

  public TextBookActivity_ViewBinding(TextBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both lookups throw if the view is absent or of another class, so a layout missing either view
   * fails at bind time.
   */
  public TextBookActivity_ViewBinding(final TextBookActivity target, View source) {
    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", StandardVideoView.class);
    view = Utils.findRequiredView(source, R.id.start_evaluation, "field 'startEvaluation' and method 'onClick'");
    target.startEvaluation = Utils.castView(view, R.id.start_evaluation, "field 'startEvaluation'", TextView.class);
    view7f090517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TextBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.startEvaluation = null;

    // Removing the listener drops its captured reference to the activity.
    view7f090517.setOnClickListener(null);
    view7f090517 = null;
  }
}
