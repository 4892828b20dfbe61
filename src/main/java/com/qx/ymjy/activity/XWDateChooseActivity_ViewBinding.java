/*
 * Links XWDateChooseActivity's nine view fields to the layout by id and type. Clicks on five of
 * them (cancel, confirm, teacher row, previous year, next year) are routed to onViewClicked. Each
 * clickable view is also kept in a field of its own so unbind can detach its listener; the other
 * four are only looked up. unbind nulls the target first, so calling it twice throws.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.qx.ymjy.utils.ResizableImageView;

public class XWDateChooseActivity_ViewBinding implements Unbinder {
  private XWDateChooseActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View tvXwDateChooseCancelView;

  private View tvXwDateChooseSureView;

  private View rlPdChooseView;

  private View ivXwNextBackView;

  private View ivXwNextView;

  @UiThread
  public XWDateChooseActivity_ViewBinding(XWDateChooseActivity target) {
    // Searches the window's decor view, the whole activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XWDateChooseActivity_ViewBinding(final XWDateChooseActivity target,
      View source) {
    // target is final in the constructor so the anonymous click listeners can capture it.
    this.target = target;

    View view;
    // Throws if the layout lacks this id. The message names the field and the click method it
    // feeds.
    view = Utils.findRequiredView(source, R.id.tv_xw_date_choose_cancel, "field 'tvXwDateChooseCancel' and method 'onViewClicked'");
    // Checks that the view found is a TextView before assigning it.
    target.tvXwDateChooseCancel = Utils.castView(view, R.id.tv_xw_date_choose_cancel, "field 'tvXwDateChooseCancel'", TextView.class);
    tvXwDateChooseCancelView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Confirm button, routed to the same handler, which tells buttons apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_xw_date_choose_sure, "field 'tvXwDateChooseSure' and method 'onViewClicked'");
    target.tvXwDateChooseSure = Utils.castView(view, R.id.tv_xw_date_choose_sure, "field 'tvXwDateChooseSure'", TextView.class);
    tvXwDateChooseSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are only looked up and get no listener.
    target.rivXwxzNext = Utils.findRequiredViewAsType(source, R.id.riv_xwxz_next, "field 'rivXwxzNext'", ResizableImageView.class);
    target.tvXwTeacher = Utils.findRequiredViewAsType(source, R.id.tv_xw_teacher, "field 'tvXwTeacher'", TextView.class);
    // The teacher row is a RelativeLayout that is both bound and clickable.
    view = Utils.findRequiredView(source, R.id.rl_pd_choose, "field 'rlPdChoose' and method 'onViewClicked'");
    target.rlPdChoose = Utils.castView(view, R.id.rl_pd_choose, "field 'rlPdChoose'", RelativeLayout.class);
    rlPdChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Grid and year label. The activity fills them itself and sets the grid's item listener
    // itself.
    target.rvXwDate = Utils.findRequiredViewAsType(source, R.id.rv_xw_date, "field 'rvXwDate'", RecyclerView.class);
    target.tvXwYear = Utils.findRequiredViewAsType(source, R.id.tv_xw_year, "field 'tvXwYear'", TextView.class);
    // The previous-year and next-year arrows both go to onViewClicked, which enforces the year
    // bounds.
    view = Utils.findRequiredView(source, R.id.iv_xw_next_back, "field 'ivXwNextBack' and method 'onViewClicked'");
    target.ivXwNextBack = Utils.castView(view, R.id.iv_xw_next_back, "field 'ivXwNextBack'", ImageView.class);
    ivXwNextBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xw_next, "field 'ivXwNext' and method 'onViewClicked'");
    target.ivXwNext = Utils.castView(view, R.id.iv_xw_next, "field 'ivXwNext'", ImageView.class);
    ivXwNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field nulled before any clearing, so a repeated call
    // fails at the check.
    XWDateChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to all nine views.
    target.tvXwDateChooseCancel = null;
    target.tvXwDateChooseSure = null;
    target.rivXwxzNext = null;
    target.tvXwTeacher = null;
    target.rlPdChoose = null;
    target.rvXwDate = null;
    target.tvXwYear = null;
    target.ivXwNextBack = null;
    target.ivXwNext = null;

    // Removing the listeners stops these views from keeping the captured target alive. Each view
    // field is then nulled too.
    tvXwDateChooseCancelView.setOnClickListener(null);
    tvXwDateChooseCancelView = null;
    tvXwDateChooseSureView.setOnClickListener(null);
    tvXwDateChooseSureView = null;
    rlPdChooseView.setOnClickListener(null);
    rlPdChooseView = null;
    ivXwNextBackView.setOnClickListener(null);
    ivXwNextBackView = null;
    ivXwNextView.setOnClickListener(null);
    ivXwNextView = null;
  }
}
