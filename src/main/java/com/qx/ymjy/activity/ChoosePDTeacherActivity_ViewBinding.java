/*
 * Finds the rv_only RecyclerView under the given root, or the window's decor view, and stores it
 * in ChoosePDTeacherActivity's field. unbind clears it once and throws IllegalStateException on
 * any later call.
 */
package com.qx.ymjy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;

public class ChoosePDTeacherActivity_ViewBinding implements Unbinder {
    private ChoosePDTeacherActivity target;

    @UiThread
    public ChoosePDTeacherActivity_ViewBinding(ChoosePDTeacherActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoosePDTeacherActivity_ViewBinding(ChoosePDTeacherActivity target, View source) {
        this.target = target;

        // Throws if the layout lacks rv_only or that view is not a RecyclerView.
        target.rvOnly = Utils.findRequiredViewAsType(source, R.id.rv_only, "field 'rvOnly'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChoosePDTeacherActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvOnly = null;
    }
}
