/*
 * Binds ScoreActivity's seven view fields by id and routes taps on the finish button and the rules
 * text to onViewClicked. The two clickable views are also kept in their own fields, so unbind()
 * can remove their listeners after the activity's fields are nulled. The constructor must run
 * after the activity's layout is set, because every lookup here is required.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.qx.ymjy.utils.ResizableImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ScoreActivity_ViewBinding implements Unbinder {
  private ScoreActivity target;

  private View rivFinishView;

  private View tvScoreRulesView;

  public ScoreActivity_ViewBinding(ScoreActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public ScoreActivity_ViewBinding(final ScoreActivity target, View source) {
    this.target = target;

    View view;
    target.rivGoodsOrderInfoTitleBackground = Utils.findRequiredViewAsType(source, R.id.riv_goods_order_info_title_background, "field 'rivGoodsOrderInfoTitleBackground'", ImageView.class);
    // The clickable views are fetched as plain View first so the listener can be attached, then
    // cast and stored in the activity field.
    view = Utils.findRequiredView(source, R.id.riv_finish, "field 'rivFinish' and method 'onViewClicked'");
    target.rivFinish = Utils.castView(view, R.id.riv_finish, "field 'rivFinish'", ResizableImageView.class);
    rivFinishView = view;
    // DebouncingOnClickListener drops repeat clicks fired in quick succession, so a double tap on
    // finish or rules runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_score_rules, "field 'tvScoreRules' and method 'onViewClicked'");
    target.tvScoreRules = Utils.castView(view, R.id.tv_score_rules, "field 'tvScoreRules'", TextView.class);
    tvScoreRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCanUseScore = Utils.findRequiredViewAsType(source, R.id.tv_can_use_score, "field 'tvCanUseScore'", TextView.class);
    target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tvTotalScore'", TextView.class);
    target.rvScore = Utils.findRequiredViewAsType(source, R.id.rv_score, "field 'rvScore'", RecyclerView.class);
    target.srlBaseList = Utils.findRequiredViewAsType(source, R.id.srl_base_list, "field 'srlBaseList'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ScoreActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivGoodsOrderInfoTitleBackground = null;
    target.rivFinish = null;
    target.tvScoreRules = null;
    target.tvCanUseScore = null;
    target.tvTotalScore = null;
    target.rvScore = null;
    target.srlBaseList = null;

    // Listeners are detached from the kept view references, so the anonymous listeners stop
    // holding the activity after unbind.
    rivFinishView.setOnClickListener(null);
    rivFinishView = null;
    tvScoreRulesView.setOnClickListener(null);
    tvScoreRulesView = null;
  }
}
