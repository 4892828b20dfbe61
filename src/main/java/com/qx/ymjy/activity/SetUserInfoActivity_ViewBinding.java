/*
 * Links SetUserInfoActivity's annotated fields to views found by id and forwards clicks on seven
 * of them to onViewClicked. ButterKnife.bind creates it with the activity, and the window's decor
 * view is the search root. Each lookup fails, naming the given description, when a view is absent
 * or of another type. The clicked views are kept in fields so that unbind can remove their
 * listeners and null the activity's fields.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.view.CircleImageView;

public class SetUserInfoActivity_ViewBinding implements Unbinder {
  private SetUserInfoActivity target;

  /**
   * Each such field keeps one view that received a click listener, only so unbind can remove it
   * again.
   */
  private View view2131296999;

  private View view2131297712;

  private View view2131298188;

  private View view2131297688;

  private View view2131296621;

  private View view2131296484;

  private View view2131296921;

  public SetUserInfoActivity_ViewBinding(SetUserInfoActivity target) {
    // Searches the activity's whole window, so every id must be present in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SetUserInfoActivity_ViewBinding(final SetUserInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view between its lookup and its listener registration.
    View view;
    // rivMan, rivWoman and etName get no listener, so no view field is kept for them.
    target.rivMan = Utils.findRequiredViewAsType(source, R.id.riv_man, "field 'rivMan'", ResizableImageView.class);
    // The description string is what appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_man, "field 'llMan' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout before assigning it.
    target.llMan = Utils.castView(view, R.id.ll_man, "field 'llMan'", LinearLayout.class);
    view2131296999 = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rivWoman = Utils.findRequiredViewAsType(source, R.id.riv_woman, "field 'rivWoman'", ResizableImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_woman, "field 'llWoman' and method 'onViewClicked'");
    target.llWoman = Utils.castView(view, R.id.ll_woman, "field 'llWoman'", LinearLayout.class);
    view2131297712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view2131298188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_year, "field 'etYear' and method 'onViewClicked'");
    target.etYear = Utils.castView(view, R.id.et_year, "field 'etYear'", TextView.class);
    view2131297688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    view2131296484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_user_photo, "field 'civUserPhoto' and method 'onViewClicked'");
    target.civUserPhoto = Utils.castView(view, R.id.civ_user_photo, "field 'civUserPhoto'", CircleImageView.class);
    view2131296921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetUserInfoActivity target = this.target;
    // A second call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent before the fields are nulled.
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbinding.
    target.rivMan = null;
    target.llMan = null;
    target.rivWoman = null;
    target.llWoman = null;
    target.tvBirthday = null;
    target.etYear = null;
    target.tvSave = null;
    target.etName = null;
    target.tvCity = null;
    target.civUserPhoto = null;

    // Each listener is removed so the views no longer reach the activity through the click
    // callbacks.
    view2131296999.setOnClickListener(null);
    view2131296999 = null;
    view2131297712.setOnClickListener(null);
    view2131297712 = null;
    view2131298188.setOnClickListener(null);
    view2131298188 = null;
    view2131297688.setOnClickListener(null);
    view2131297688 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
    view2131296921.setOnClickListener(null);
    view2131296921 = null;
  }
}
