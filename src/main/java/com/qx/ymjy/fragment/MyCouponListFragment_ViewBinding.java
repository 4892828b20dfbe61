/*
 * Sets and clears MyCouponListFragment's two @BindView fields. The constructor looks each view up
 * by id in the inflated root. unbind nulls them so the fragment no longer holds the views.
 */
package com.qx.ymjy.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCouponListFragment_ViewBinding implements Unbinder {

    private MyCouponListFragment target;

    public MyCouponListFragment_ViewBinding(MyCouponListFragment target, View source) {
        this.target = target;


        // Finds the view by id under source and casts it to the requested type. The quoted field
        // name goes into the exception raised when the id is absent.
        target.rvFragmentBaseList = Utils.findRequiredViewAsType(source, R.id.rv_fragment_base_list,
                "field 'rvFragmentBaseList'", RecyclerView.class);
        target.srlFragmentBaseList = Utils.findRequiredViewAsType(source, R.id.srl_fragment_base_list,
                "field 'srlFragmentBaseList'", SmartRefreshLayout.class);


    }

    @CallSuper
    @Override
    public void unbind() {
        MyCouponListFragment target = this.target;
        // The target is cleared before the fields, so any later unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.rvFragmentBaseList = null;
        target.srlFragmentBaseList = null;

    }
}
