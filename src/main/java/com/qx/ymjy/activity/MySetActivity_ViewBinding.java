/*
 * Connects the settings screen's views to MySetActivity. The constructor looks up eleven views by
 * resource id under the given root, casts each one and stores it in the activity's fields. Clicks
 * on six of those views are routed to the single onViewClicked(View) handler, which receives the
 * clicked view. Those six clickable views are also kept in this object's own fields, so unbind can
 * still detach their listeners after it has nulled the activity's fields. unbind may run only once
 * per binding.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.view.CircleImageView;

public class MySetActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, and a null value here is how a second unbind
   * is detected.
   */
  private MySetActivity target;

  /**
   * Each view that has a click binding is held here as well as in the activity, so unbind can
   * clear its listener.
   */
  private View rivFinishView;

  private View rlUserPhoneView;

  private View rlChangePwdView;

  private View rlAgreementView;

  private View tvLoginOutView;

  private View tvGoSetView;

  @UiThread
  public MySetActivity_ViewBinding(MySetActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySetActivity_ViewBinding(final MySetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that uses this description when the id is
    // absent from the layout. A layout that drops the view therefore fails at bind time rather
    // than later with a null field.
    view = Utils.findRequiredView(source, R.id.riv_finish, "field 'rivFinish' and method 'onViewClicked'");
    // castView throws if the found view is not a ResizableImageView.
    target.rivFinish = Utils.castView(view, R.id.riv_finish, "field 'rivFinish'", ResizableImageView.class);
    rivFinishView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable has run on the
    // main thread, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are found and cast in a single call.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rivPhotoBg = Utils.findRequiredViewAsType(source, R.id.riv_photo_bg, "field 'rivPhotoBg'", ResizableImageView.class);
    target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rlPhoto'", RelativeLayout.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_phone, "field 'rlUserPhone' and method 'onViewClicked'");
    target.rlUserPhone = Utils.castView(view, R.id.rl_user_phone, "field 'rlUserPhone'", RelativeLayout.class);
    rlUserPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_pwd, "field 'rlChangePwd' and method 'onViewClicked'");
    target.rlChangePwd = Utils.castView(view, R.id.rl_change_pwd, "field 'rlChangePwd'", RelativeLayout.class);
    rlChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_agreement, "field 'rlAgreement' and method 'onViewClicked'");
    target.rlAgreement = Utils.castView(view, R.id.rl_agreement, "field 'rlAgreement'", RelativeLayout.class);
    rlAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'onViewClicked'");
    target.tvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
    tvLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.civUserPhoto = Utils.findRequiredViewAsType(source, R.id.civ_user_photo, "field 'civUserPhoto'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_set, "field 'tvGoSet' and method 'onViewClicked'");
    target.tvGoSet = Utils.castView(view, R.id.tv_go_set, "field 'tvGoSet'", TextView.class);
    tvGoSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MySetActivity target = this.target;
    // Calling unbind a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references into the view tree.
    target.rivFinish = null;
    target.rlTop = null;
    target.rivPhotoBg = null;
    target.rlPhoto = null;
    target.tvUserPhone = null;
    target.rlUserPhone = null;
    target.rlChangePwd = null;
    target.rlAgreement = null;
    target.tvLoginOut = null;
    target.civUserPhoto = null;
    target.tvGoSet = null;

    // Each listener captures target, so clearing it removes the path from the view back to the
    // activity.
    rivFinishView.setOnClickListener(null);
    rivFinishView = null;
    rlUserPhoneView.setOnClickListener(null);
    rlUserPhoneView = null;
    rlChangePwdView.setOnClickListener(null);
    rlChangePwdView = null;
    rlAgreementView.setOnClickListener(null);
    rlAgreementView = null;
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
    tvGoSetView.setOnClickListener(null);
    tvGoSetView = null;
  }
}
