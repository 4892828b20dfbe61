/*
 * Sets and clears NowStudyFragment's RecyclerView and SmartRefreshLayout fields. Views are found
 * by id when the binding is built and nulled in unbind.
 */
package com.qx.ymjy.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NowStudyFragment_ViewBinding implements Unbinder {

    private NowStudyFragment target;

    public NowStudyFragment_ViewBinding(NowStudyFragment target, View source) {
        this.target = target;


        // Throws with the quoted field name if the id is not present in source.
        target.rvFragmentBaseList = Utils.findRequiredViewAsType(source, R.id.rv_fragment_base_list,
                "field 'rvFragmentBaseList'", RecyclerView.class);
        target.srlFragmentBaseList = Utils.findRequiredViewAsType(source, R.id.srl_fragment_base_list,
                "field 'srlFragmentBaseList'", SmartRefreshLayout.class);


    }

    @CallSuper
    @Override
    public void unbind() {
        NowStudyFragment target = this.target;
        // Nulling target first makes a repeated unbind fail fast rather than run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.rvFragmentBaseList = null;
        target.srlFragmentBaseList = null;

    }
}
