/*
 * Holds the ButterKnife wiring for YYXWActivity. The constructor finds both RelativeLayouts,
 * stores them in the activity's fields and gives each a debouncing click listener that calls
 * target.onViewClicked. If either id is missing, Utils.findRequiredView fails with the given field
 * and method description. unbind reverses this by clearing the fields, detaching the listeners and
 * dropping the references, and it can run only once.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;

public class YYXWActivity_ViewBinding implements Unbinder {
    private YYXWActivity target;
    /**
     * These two views are kept only so that unbind can remove their listeners later.
     */
    private View view2131297403;
    private View view2131297402;

    public YYXWActivity_ViewBinding(YYXWActivity target) {
        // With no source view given, the search covers the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public YYXWActivity_ViewBinding(final YYXWActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_yyxw_choose_teacher, "field 'rlYyxwChooseTeacher' and method 'onViewClicked'");
        target.rlYyxwChooseTeacher = Utils.castView(view, R.id.rl_yyxw_choose_teacher, "field 'rlYyxwChooseTeacher'", RelativeLayout.class);
        view2131297403 = view;
        // DebouncingOnClickListener passes the clicked view through, so onViewClicked tells the
        // rows apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_yyxw_bottom, "field 'rlYyxwBottom' and method 'onViewClicked'");
        target.rlYyxwBottom = Utils.castView(view, R.id.rl_yyxw_bottom, "field 'rlYyxwBottom'", RelativeLayout.class);
        view2131297402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        YYXWActivity target = this.target;
        // A second unbind finds target already null and throws, which makes unbinding one-shot.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlYyxwChooseTeacher = null;
        target.rlYyxwBottom = null;

        // Listeners are detached so the views no longer call back into the activity after unbind.
        view2131297403.setOnClickListener(null);
        view2131297403 = null;
        view2131297402.setOnClickListener(null);
        view2131297402 = null;
    }
}
