/*
 * Binds ChooseDegreeActivity's list and refresh-layout fields to views found by id, under the
 * given root or the window's decor view. unbind nulls both fields and throws IllegalStateException
 * if it is called a second time.
 */
package com.qx.ymjy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseDegreeActivity_ViewBinding implements Unbinder {
    private ChooseDegreeActivity target;

    @UiThread
    public ChooseDegreeActivity_ViewBinding(ChooseDegreeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseDegreeActivity_ViewBinding(ChooseDegreeActivity target, View source) {
        this.target = target;

        // Throws if either id is missing from the layout or the view is not of the stated class.
        target.rvBaseList = Utils.findRequiredViewAsType(source, R.id.rv_base_list, "field 'rvBaseList'", RecyclerView.class);
        target.srlBaseList = Utils.findRequiredViewAsType(source, R.id.srl_base_list, "field 'srlBaseList'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ChooseDegreeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvBaseList = null;
        target.srlBaseList = null;
    }
}
