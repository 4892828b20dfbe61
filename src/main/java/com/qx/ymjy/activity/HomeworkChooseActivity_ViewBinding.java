/*
 * Fills HomeworkChooseActivity's list and refresh-layout fields from its layout, throwing if
 * either id is missing. unbind nulls both fields and throws if it is called a second time.
 */
package com.qx.ymjy.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeworkChooseActivity_ViewBinding implements Unbinder {
    private HomeworkChooseActivity target;

    public HomeworkChooseActivity_ViewBinding(HomeworkChooseActivity target) {
        // Searches the activity's window decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public HomeworkChooseActivity_ViewBinding(HomeworkChooseActivity target, View source) {
        this.target = target;

        target.rvBaseList = Utils.findRequiredViewAsType(source, R.id.rv_base_list, "field 'rvBaseList'", RecyclerView.class);
        target.srlBaseList = Utils.findRequiredViewAsType(source, R.id.srl_base_list, "field 'srlBaseList'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HomeworkChooseActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvBaseList = null;
        target.srlBaseList = null;
    }
}
