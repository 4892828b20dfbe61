/*
 * Connects ChooseAddressActivity to its layout. It looks up each view by id, casts it into the
 * matching field, and sends clicks on the back row and the add button to onViewClicked through
 * debouncing listeners. unbind reverses this for the same fields and listeners and works only once
 * per instance.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseAddressActivity_ViewBinding implements Unbinder {
    private ChooseAddressActivity target;

    private View llFinishView;
    private View tvAddNewAddressView;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set.
     */
    @UiThread
    public ChooseAddressActivity_ViewBinding(ChooseAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseAddressActivity_ViewBinding(final ChooseAddressActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.ll_finish, "field 'llFinish' and method 'onViewClicked'");
        target.llFinish = Utils.castView(view, R.id.ll_finish, "field 'llFinish'", LinearLayout.class);
        // Kept so unbind can still detach the click listener after the activity's field has been
        // nulled.
        llFinishView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_new_address, "field 'tvAddNewAddress' and method 'onViewClicked'");
        target.tvAddNewAddress = Utils.castView(view, R.id.tv_add_new_address, "field 'tvAddNewAddress'", TextView.class);
        tvAddNewAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType throws if the view is missing or is not of the given class.
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.srlCenter = Utils.findRequiredViewAsType(source, R.id.srl_center, "field 'srlCenter'", SmartRefreshLayout.class);
    }

    /**
     * Clears target first, so a second call throws IllegalStateException; it then nulls each view
     * field and detaches both click listeners.
     */
    @Override
    public void unbind() {
        ChooseAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llFinish = null;
        target.tvAddNewAddress = null;
        target.llTitle = null;
        target.rvContent = null;
        target.srlCenter = null;

        llFinishView.setOnClickListener(null);
        llFinishView = null;
        tvAddNewAddressView.setOnClickListener(null);
        tvAddNewAddressView = null;
    }
}
