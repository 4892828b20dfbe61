/*
 * Generated ButterKnife binding for ReviewActivity: it finds the four riv_* views in a source
 * view, stores them into the activity's fields, and routes their clicks through debouncing
 * listeners to onViewClicked. The view references are kept so that unbind can detach the listeners
 * and clear everything.
 */
package com.qx.ymjy.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.qx.ymjy.utils.ResizableImageView;

public class ReviewActivity_ViewBinding implements Unbinder {
    private ReviewActivity target;

    private View view7f0903d0;
    private View view7f0903fb;
    private View view7f0903cf;
    private View view7f0903fd;

    /**
     * The one-argument form searches the activity's whole decor view.
     */
    public ReviewActivity_ViewBinding(ReviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReviewActivity_ViewBinding(final ReviewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the source, and castView throws if the
        // view is not a ResizableImageView.
        view = Utils.findRequiredView(source, R.id.riv_ddj, "field 'rivDdj' and method 'onViewClicked'");
        target.rivDdj = Utils.castView(view, R.id.riv_ddj, "field 'rivDdj'", ResizableImageView.class);
        view7f0903d0 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the first one is
        // handled, so a quick double tap gives a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.riv_kbj, "field 'rivKbj' and method 'onViewClicked'");
        target.rivKbj = Utils.castView(view, R.id.riv_kbj, "field 'rivKbj'", ResizableImageView.class);
        view7f0903fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.riv_dck, "field 'rivDck' and method 'onViewClicked'");
        target.rivDck = Utils.castView(view, R.id.riv_dck, "field 'rivDck'", ResizableImageView.class);
        view7f0903cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.riv_lx, "field 'rivLx' and method 'onViewClicked'");
        target.rivLx = Utils.castView(view, R.id.riv_lx, "field 'rivLx'", ResizableImageView.class);
        view7f0903fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReviewActivity target = this.target;
        // A second unbind throws instead of running again; target is cleared right after this
        // check, which is how a repeat call is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rivDdj = null;
        target.rivKbj = null;
        target.rivDck = null;
        target.rivLx = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        view7f0903d0.setOnClickListener(null);
        view7f0903d0 = null;
        view7f0903fb.setOnClickListener(null);
        view7f0903fb = null;
        view7f0903cf.setOnClickListener(null);
        view7f0903cf = null;
        view7f0903fd.setOnClickListener(null);
        view7f0903fd = null;
    }
}
