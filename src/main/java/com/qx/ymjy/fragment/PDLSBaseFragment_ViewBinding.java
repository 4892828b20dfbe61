/*
 * Binds PDLSBaseFragment's single RecyclerView field from the inflated view and nulls it again in
 * unbind.
 */
package com.qx.ymjy.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;

public class PDLSBaseFragment_ViewBinding implements Unbinder {

    private PDLSBaseFragment target;

    public PDLSBaseFragment_ViewBinding(PDLSBaseFragment target, View source) {
        this.target = target;


        // Looks up rv_base_order under source; a missing id raises an error naming rvBaseOrder.
        target.rvBaseOrder = Utils.findRequiredViewAsType(source, R.id.rv_base_order,
                "field 'rvBaseOrder'", RecyclerView.class);


    }

    @CallSuper
    @Override
    public void unbind() {
        PDLSBaseFragment target = this.target;
        // Once target is cleared, any further unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.rvBaseOrder = null;

    }
}
