/*
 * Wires the school screen's three views (a bottom layout, a text view and a web view) into
 * SchoolActivity's fields by id, and nulls them again on unbind.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;

public class SchoolActivity_ViewBinding implements Unbinder {
  private SchoolActivity target;

  /**
   * Binds against the window's decor view, so every required id must be present somewhere in the
   * activity's current content.
   */
  public SchoolActivity_ViewBinding(SchoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchoolActivity_ViewBinding(SchoolActivity target, View source) {
    this.target = target;

    target.llSchoolBottomKf = Utils.findRequiredViewAsType(source, R.id.ll_school_bottom_kf, "field 'llSchoolBottomKf'", LinearLayout.class);
    target.tvSchoolYy = Utils.findRequiredViewAsType(source, R.id.tv_school_yy, "field 'tvSchoolYy'", TextView.class);
    target.wvSchool = Utils.findRequiredViewAsType(source, R.id.wv_school, "field 'wvSchool'", WebView.class);
  }

  @Override
  public void unbind() {
    SchoolActivity target = this.target;
    // A second unbind() throws, because target is cleared on the first call and the check runs
    // before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSchoolBottomKf = null;
    target.tvSchoolYy = null;
    target.wvSchool = null;
  }
}
