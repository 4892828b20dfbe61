/*
 * Connects a DialogBottomActivity to its layout. Each field is set from the view with its id under
 * the given root, and the five clickable views get listeners that pass the tapped view to the
 * activity's onViewClicked. Those five views are also kept in private fields, so unbind can detach
 * the listeners as well as null the activity's fields. Every lookup is required and fails if the
 * id is missing or the view has the wrong class. A binding serves one target; a second unbind
 * throws.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.qx.ymjy.utils.ResizableImageView;

public class DialogBottomActivity_ViewBinding implements Unbinder {
  private DialogBottomActivity target;

  /**
   * The clickable views are held here because unbind must still reach them after it has nulled the
   * activity's fields.
   */
  private View viewRlXwxz;

  private View viewTvTeacherPd;

  private View viewTvFinish;

  private View viewIvTeacherNextBack;

  private View viewIvTeacherNext;

  /**
   * Searches from the activity window's decor view, so the content view must be set before this
   * constructor runs.
   */
  public DialogBottomActivity_ViewBinding(DialogBottomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogBottomActivity_ViewBinding(final DialogBottomActivity target, View source) {
    this.target = target;

    target.tvTeacherPrice = Utils.findRequiredViewAsType(source, R.id.tv_teacher_price, "field 'tvTeacherPrice'", TextView.class);
    target.rivXwxzNext = Utils.findRequiredViewAsType(source, R.id.riv_xwxz_next, "field 'rivXwxzNext'", ResizableImageView.class);
    target.tvXwxzClass = Utils.findRequiredViewAsType(source, R.id.tv_xwxz_class, "field 'tvXwxzClass'", TextView.class);
    target.tvXwxzSchool = Utils.findRequiredViewAsType(source, R.id.tv_xwxz_school, "field 'tvXwxzSchool'", TextView.class);
    // Reused for each clickable view: findRequiredView fetches it untyped, castView checks its
    // class for the field, then it is stored and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_xwxz, "field 'rlXwxz' and method 'onViewClicked'");
    target.rlXwxz = Utils.castView(view, R.id.rl_xwxz, "field 'rlXwxz'", RelativeLayout.class);
    viewRlXwxz = view;
    // DebouncingOnClickListener ignores a further click that arrives before the first has been
    // handled, so a fast double tap does not, for example, open the school picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teacher_pd, "field 'tvTeacherPd' and method 'onViewClicked'");
    target.tvTeacherPd = Utils.castView(view, R.id.tv_teacher_pd, "field 'tvTeacherPd'", TextView.class);
    viewTvTeacherPd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    viewTvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTeacherYear = Utils.findRequiredViewAsType(source, R.id.tv_teacher_year, "field 'tvTeacherYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_teacher_next_back, "field 'ivTeacherNextBack' and method 'onViewClicked'");
    target.ivTeacherNextBack = Utils.castView(view, R.id.iv_teacher_next_back, "field 'ivTeacherNextBack'", ImageView.class);
    viewIvTeacherNextBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_teacher_next, "field 'ivTeacherNext' and method 'onViewClicked'");
    target.ivTeacherNext = Utils.castView(view, R.id.iv_teacher_next, "field 'ivTeacherNext'", ImageView.class);
    viewIvTeacherNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTeacherTime = Utils.findRequiredViewAsType(source, R.id.rv_teacher_time, "field 'rvTeacherTime'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DialogBottomActivity target = this.target;
    // The target is copied to a local before the field is cleared; a null target means unbind
    // already ran, so IllegalStateException is thrown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTeacherPrice = null;
    target.rivXwxzNext = null;
    target.tvXwxzClass = null;
    target.tvXwxzSchool = null;
    target.rlXwxz = null;
    target.tvTeacherPd = null;
    target.tvFinish = null;
    target.tvTeacherYear = null;
    target.ivTeacherNextBack = null;
    target.ivTeacherNext = null;
    target.rvTeacherTime = null;

    // Removing the listeners stops the anonymous classes, each holding the activity, from calling
    // onViewClicked after unbind.
    viewRlXwxz.setOnClickListener(null);
    viewRlXwxz = null;
    viewTvTeacherPd.setOnClickListener(null);
    viewTvTeacherPd = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
    viewIvTeacherNextBack.setOnClickListener(null);
    viewIvTeacherNextBack = null;
    viewIvTeacherNext.setOnClickListener(null);
    viewIvTeacherNext = null;
  }
}
