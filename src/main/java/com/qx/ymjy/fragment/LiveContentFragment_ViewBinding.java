/*
 * Connects LiveContentFragment's list and refresh-layout fields to views found by id, and clears
 * them when unbound. Both lookups are required and typed, so a missing view or a view of another
 * class fails with an exception naming the field.
 */
package com.qx.ymjy.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveContentFragment_ViewBinding implements Unbinder {
    private LiveContentFragment target;

    public LiveContentFragment_ViewBinding(LiveContentFragment target, View source) {
        this.target = target;

        target.rvFragmentLiveContent = Utils.findRequiredViewAsType(source, R.id.rv_fragment_live_content, "field 'rvFragmentLiveContent'", RecyclerView.class);
        target.srlFragmentStudyCourseContent = Utils.findRequiredViewAsType(source, R.id.srl_fragment_live_content, "field 'srlFragmentStudyCourseContent'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        LiveContentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind is caught by the check above
        // and throws.
        this.target = null;

        target.rvFragmentLiveContent = null;
        target.srlFragmentStudyCourseContent = null;
    }
}
