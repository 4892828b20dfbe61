/*
 * Binds the views of a DateCourseActivity to its fields and clears them again. The constructor
 * looks up each view by id under the given root and assigns it to a field of the target. Each
 * lookup fails if the id is missing or the view has the wrong class. unbind nulls the same fields.
 * One binding object serves one target: after unbind it drops that reference, so a second unbind
 * throws.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ldf.calendar.view.MonthPager;
import com.qx.ymjy.R;
import com.qx.ymjy.utils.ResizableImageView;

public class DateCourseActivity_ViewBinding implements Unbinder {
  private DateCourseActivity target;

  /**
   * Searches from the activity window's decor view, so the activity's content view must already be
   * set when this runs.
   */
  public DateCourseActivity_ViewBinding(DateCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DateCourseActivity_ViewBinding(DateCourseActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is absent or the found view
    // is not of the given class.
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.show_year_view, "field 'tvYear'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.show_month_view, "field 'tvMonth'", TextView.class);
    target.chooseDateView = Utils.findRequiredViewAsType(source, R.id.choose_date_view, "field 'chooseDateView'", LinearLayout.class);
    target.nextMonth = Utils.findRequiredViewAsType(source, R.id.next_month, "field 'nextMonth'", ResizableImageView.class);
    target.lastMonth = Utils.findRequiredViewAsType(source, R.id.last_month, "field 'lastMonth'", ResizableImageView.class);
    target.monthPager = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'monthPager'", MonthPager.class);
    target.rvToDoList = Utils.findRequiredViewAsType(source, R.id.list, "field 'rvToDoList'", RecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared so the nulling below still
    // reaches it. A null target here means unbind already ran, which is reported as an
    // IllegalStateException.
    DateCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYear = null;
    target.tvMonth = null;
    target.chooseDateView = null;
    target.nextMonth = null;
    target.lastMonth = null;
    target.monthPager = null;
    target.rvToDoList = null;
    target.content = null;
  }
}
