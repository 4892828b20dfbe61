/*
 * Puts MyNewsActivity's button, list and refresh layout into its fields, and routes taps on the
 * read-all button to onViewClicked. When only the activity is given, lookups use the window's
 * decor view. unbind clears the fields and the listener, and it throws if called a second time.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds MyNewsActivity's list and routes 全部已读 to onViewClicked.
 */
public class MyNewsActivity_ViewBinding implements Unbinder {
  private MyNewsActivity target;

  /**
   * Holds the read-all view so unbind can remove its listener from that same view.
   */
  private View tvReadAllView;

  public MyNewsActivity_ViewBinding(MyNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyNewsActivity_ViewBinding(final MyNewsActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click hook. Binding throws if the id is missing or
    // the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_read_all, "field 'tvReadAll' and method 'onViewClicked'");
    target.tvReadAll = Utils.castView(view, R.id.tv_read_all, "field 'tvReadAll'", TextView.class);
    tvReadAllView = view;
    // The debouncing listener ignores further clicks until the current one has been posted, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
    target.srlNews = Utils.findRequiredViewAsType(source, R.id.srl_news, "field 'srlNews'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReadAll = null;
    target.rvNews = null;
    target.srlNews = null;

    // Removing the listener stops it calling into the released activity.
    tvReadAllView.setOnClickListener(null);
    tvReadAllView = null;
  }
}
