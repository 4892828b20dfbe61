/*
 * Looks up the widgets of a child-details form inside a root view by resource id, stores them in
 * the activity's fields, and sends clicks on four of them (finish, sex, birthday and save rows) to
 * the activity's one onViewClicked handler. Each lookup throws if the id is absent or the view has
 * the wrong type. The clickable views are also kept here so unbind can detach their listeners.
 * unbind clears all of this once and throws on any later call.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;

public class SetChildActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private SetChildActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity's field points at the same
   * view.
   */
  private View llFinishView;
  private View llChildSexView;
  private View llChildBirthdayView;
  private View tvSaveChildView;

  public SetChildActivity_ViewBinding(SetChildActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public SetChildActivity_ViewBinding(final SetChildActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message raised when the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.ll_finish, "field 'llFinish' and method 'onViewClicked'");
    target.llFinish = Utils.castView(view, R.id.ll_finish, "field 'llFinish'", LinearLayout.class);
    llFinishView = view;
    // The debouncing listener suppresses rapid repeat clicks; all four listeners call the same
    // handler, which must tell the rows apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups like this attach no listener, so there is nothing extra to store or release
    // later.
    target.llChildTitle = Utils.findRequiredViewAsType(source, R.id.ll_child_title, "field 'llChildTitle'", LinearLayout.class);
    target.etChildName = Utils.findRequiredViewAsType(source, R.id.et_child_name, "field 'etChildName'", EditText.class);
    target.tvChildSex = Utils.findRequiredViewAsType(source, R.id.tv_child_sex, "field 'tvChildSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_child_sex, "field 'llChildSex' and method 'onViewClicked'");
    target.llChildSex = Utils.castView(view, R.id.ll_child_sex, "field 'llChildSex'", LinearLayout.class);
    llChildSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChildBirthday = Utils.findRequiredViewAsType(source, R.id.tv_child_birthday, "field 'tvChildBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_child_birthday, "field 'llChildBirthday' and method 'onViewClicked'");
    target.llChildBirthday = Utils.castView(view, R.id.ll_child_birthday, "field 'llChildBirthday'", LinearLayout.class);
    llChildBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etChildRemark = Utils.findRequiredViewAsType(source, R.id.et_child_remark, "field 'etChildRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save_child, "field 'tvSaveChild' and method 'onViewClicked'");
    target.tvSaveChild = Utils.castView(view, R.id.tv_save_child, "field 'tvSaveChild'", TextView.class);
    tvSaveChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlChildBottom = Utils.findRequiredViewAsType(source, R.id.rl_child_bottom, "field 'rlChildBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SetChildActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFinish = null;
    target.llChildTitle = null;
    target.etChildName = null;
    target.tvChildSex = null;
    target.llChildSex = null;
    target.tvChildBirthday = null;
    target.llChildBirthday = null;
    target.etChildRemark = null;
    target.tvSaveChild = null;
    target.rlChildBottom = null;

    // The anonymous listeners capture the activity, so leaving them on the views would keep it
    // reachable after unbind.
    llFinishView.setOnClickListener(null);
    llFinishView = null;
    llChildSexView.setOnClickListener(null);
    llChildSexView = null;
    llChildBirthdayView.setOnClickListener(null);
    llChildBirthdayView = null;
    tvSaveChildView.setOnClickListener(null);
    tvSaveChildView = null;
  }
}
