/*
 * Binds EditAddressActivity by first running AddAddressActivity_ViewBinding for the inherited
 * form, then binding the delete button and routing its clicks to onViewClicked. unbind releases
 * this class's binding first and then the parent's.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;

/**
 * Binds EditAddressActivity: the add form through AddAddressActivity_ViewBinding, plus the delete
 * button, routed to onViewClicked like the form's buttons.
 */
public class EditAddressActivity_ViewBinding extends AddAddressActivity_ViewBinding {
  private EditAddressActivity target;

  private View tvEditAddressDeleteView;

  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    // The parent binds the inherited fields and listeners against the same source before the
    // delete button is bound.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_edit_address_delete, "field 'tvEditAddressDelete' and method 'onViewClicked'");
    target.tvEditAddressDelete = Utils.castView(view, R.id.tv_edit_address_delete, "field 'tvEditAddressDelete'", TextView.class);
    tvEditAddressDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEditAddressDelete = null;

    tvEditAddressDeleteView.setOnClickListener(null);
    tvEditAddressDeleteView = null;

    // Called last, so the parent's own guard and cleanup run after this class has released its
    // delete button.
    super.unbind();
  }
}
