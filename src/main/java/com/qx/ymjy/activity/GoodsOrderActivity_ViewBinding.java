/*
 * Binds the order screen's TabLayout and ViewPager to the activity by id under the given root,
 * which by default is the window's decor view, and nulls them in unbind.
 */
package com.qx.ymjy.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qx.ymjy.R;

public class GoodsOrderActivity_ViewBinding implements Unbinder {
    private GoodsOrderActivity target;

    public GoodsOrderActivity_ViewBinding(GoodsOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binding fails at once if either id is missing or has another type.
     */
    public GoodsOrderActivity_ViewBinding(GoodsOrderActivity target, View source) {
        this.target = target;

        target.tlBaseMyOrder = Utils.findRequiredViewAsType(source, R.id.tl_base_my_order, "field 'tlBaseMyOrder'", TabLayout.class);
        target.vpBaseMyOrder = Utils.findRequiredViewAsType(source, R.id.vp_base_my_order, "field 'vpBaseMyOrder'", ViewPager.class);
    }

    @Override
    public void unbind() {
        GoodsOrderActivity target = this.target;
        // A second unbind throws here, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlBaseMyOrder = null;
        target.vpBaseMyOrder = null;
    }
}
