/*
 * Finds the required rv_evaluate_result RecyclerView in the activity's decor view or in a given
 * root and stores it in the activity's field; unbind clears that field, and a second unbind
 * throws.
 */
package com.qx.ymjy.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;

/**
 * Binds EvaluateTheResultsActivity's course list.
 */
public class EvaluateTheResultsActivity_ViewBinding implements Unbinder {
  private EvaluateTheResultsActivity target;

  public EvaluateTheResultsActivity_ViewBinding(EvaluateTheResultsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateTheResultsActivity_ViewBinding(EvaluateTheResultsActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout lacks this id or the view there is not a
    // RecyclerView.
    target.rvEvaluateResult = Utils.findRequiredViewAsType(source, R.id.rv_evaluate_result, "field 'rvEvaluateResult'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EvaluateTheResultsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEvaluateResult = null;
  }
}
