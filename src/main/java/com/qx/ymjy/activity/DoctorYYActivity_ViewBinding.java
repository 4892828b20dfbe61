/*
 * Binds DoctorYYActivity's form by id: five text inputs, two sex choices, cancel and submit.
 * Clicks on the sex choices, cancel, submit and the back area are forwarded through debouncing
 * listeners to onViewClicked. The clickable views are also kept here so unbind can remove their
 * listeners after clearing the activity's fields.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.ymjy.R;

/**
 * Binds DoctorYYActivity's form views and routes clicks on back, sex, cancel and submit to
 * onViewClicked.
 */
public class DoctorYYActivity_ViewBinding implements Unbinder {
    private DoctorYYActivity target;

    private View tvMsgYyFinishView;

    private View tvMsgYyCommitView;

    private View llBackView;

    private View tvMsgYyBoyView;

    private View tvMsgYyGirlView;

    /**
     * Activity form: binds against the decor view of the activity's window.
     */
    public DoctorYYActivity_ViewBinding(DoctorYYActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DoctorYYActivity_ViewBinding(final DoctorYYActivity target, View source) {
        this.target = target;

        View view;
        // The five EditTexts are bound as fields only; their input is read by the activity.
        target.etMsgYyParentsName = Utils.findRequiredViewAsType(source, R.id.et_msg_yy_parents_name, "field 'etMsgYyParentsName'", EditText.class);
        target.etMsgYyParentsPhone = Utils.findRequiredViewAsType(source, R.id.et_msg_yy_parents_phone, "field 'etMsgYyParentsPhone'", EditText.class);
        target.etMsgYyChildName = Utils.findRequiredViewAsType(source, R.id.et_msg_yy_child_name, "field 'etMsgYyChildName'", EditText.class);
        target.etMsgYyChildAge = Utils.findRequiredViewAsType(source, R.id.et_msg_yy_child_age, "field 'etMsgYyChildAge'", EditText.class);
        // Boy and girl are separate TextViews with their own listeners; onViewClicked receives
        // whichever was tapped and must use its id to tell them apart.
        view = Utils.findRequiredView(source, R.id.tv_msg_yy_boy, "field 'tvMsgYyBoy' and method 'onViewClicked'");
        target.tvMsgYyBoy = Utils.castView(view, R.id.tv_msg_yy_boy, "field 'tvMsgYyBoy'", TextView.class);
        tvMsgYyBoyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_msg_yy_girl, "field 'tvMsgYyGirl' and method 'onViewClicked'");
        target.tvMsgYyGirl = Utils.castView(view, R.id.tv_msg_yy_girl, "field 'tvMsgYyGirl'", TextView.class);
        tvMsgYyGirlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etMsgYyRemark = Utils.findRequiredViewAsType(source, R.id.et_msg_yy_remark, "field 'etMsgYyRemark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_msg_yy_finish, "field 'tvMsgYyFinish' and method 'onViewClicked'");
        target.tvMsgYyFinish = Utils.castView(view, R.id.tv_msg_yy_finish, "field 'tvMsgYyFinish'", TextView.class);
        tvMsgYyFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_msg_yy_commit, "field 'tvMsgYyCommit' and method 'onViewClicked'");
        target.tvMsgYyCommit = Utils.castView(view, R.id.tv_msg_yy_commit, "field 'tvMsgYyCommit'", TextView.class);
        tvMsgYyCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The description names only the method because ll_back has no activity field, so the view
        // is held only in llBackView. For that reason unbind clears no activity field for it, only
        // its listener.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DoctorYYActivity target = this.target;
        // Fails on a repeated unbind, since the first call set this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMsgYyParentsName = null;
        target.etMsgYyParentsPhone = null;
        target.etMsgYyChildName = null;
        target.etMsgYyChildAge = null;
        target.tvMsgYyBoy = null;
        target.tvMsgYyGirl = null;
        target.etMsgYyRemark = null;
        target.tvMsgYyFinish = null;
        target.tvMsgYyCommit = null;

        // Removing the five listeners breaks each view's reference to the captured activity before
        // the saved views are released.
        tvMsgYyFinishView.setOnClickListener(null);
        tvMsgYyFinishView = null;
        tvMsgYyCommitView.setOnClickListener(null);
        tvMsgYyCommitView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
        tvMsgYyBoyView.setOnClickListener(null);
        tvMsgYyBoyView = null;
        tvMsgYyGirlView.setOnClickListener(null);
        tvMsgYyGirlView = null;
    }
}
