/*
 * Connects ClassChooseActivity's three annotated fields to their views through ButterKnife. The
 * one-argument constructor looks them up in the activity window's decor view. The two-argument
 * constructor finds the list, refresh layout and confirm text view by id and casts them, failing
 * if any is missing. unbind nulls the fields and the stored target.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassChooseActivity_ViewBinding implements Unbinder {
    private ClassChooseActivity target;

    @UiThread
    public ClassChooseActivity_ViewBinding(ClassChooseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassChooseActivity_ViewBinding(ClassChooseActivity target, View source) {
        this.target = target;

        target.rvBaseList = Utils.findRequiredViewAsType(source, R.id.rv_base_list, "field 'rvBaseList'", RecyclerView.class);
        target.srlBaseList = Utils.findRequiredViewAsType(source, R.id.srl_base_list, "field 'srlBaseList'", SmartRefreshLayout.class);
        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassChooseActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvBaseList = null;
        target.srlBaseList = null;
        target.tvSure = null;
    }
}
