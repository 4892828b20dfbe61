/*
 * Connects AssessmentActivity's annotated fields and its click handler to the views of its layout.
 * The constructor looks up each id in the source view, casts it to the field's declared type and
 * assigns it to the target. Four clickable views (ll_finish, tv_on_a_topic, tv_pc_patents_next,
 * ll_play_question) get a listener that forwards to onViewClicked, and they are kept in fields so
 * that unbind can detach them. unbind clears every field and listener and may run only once.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qx.ymjy.R;

public class AssessmentActivity_ViewBinding implements Unbinder {
    private AssessmentActivity target;

    /**
     * Kept only so that unbind can remove the click listeners set on these views.
     */
    private View llFinishView;
    private View tvOnATopicView;
    private View tvPcPatentsNextView;
    private View llPlayQuestionView;

    public AssessmentActivity_ViewBinding(AssessmentActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public AssessmentActivity_ViewBinding(AssessmentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error that names this field and method if the id is
        // missing from the layout. Its result is then cast to the field's type.
        view = Utils.findRequiredView(source, R.id.ll_finish, "field 'llFinish' and method 'onViewClicked'");
        target.llFinish = Utils.castView(view, R.id.ll_finish, "field 'llFinish'", LinearLayout.class);
        llFinishView = view;
        // A debouncing listener drops a repeat click that arrives before the previous one has been
        // handled, so a double tap on next does not skip two questions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one step.
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.tvProgressNum = Utils.findRequiredViewAsType(source, R.id.tv_progress_num, "field 'tvProgressNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_on_a_topic, "field 'tvOnATopic' and method 'onViewClicked'");
        target.tvOnATopic = Utils.castView(view, R.id.tv_on_a_topic, "field 'tvOnATopic'", TextView.class);
        tvOnATopicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.pbShow = Utils.findRequiredViewAsType(source, R.id.pb_show, "field 'pbShow'", ProgressBar.class);
        target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
        target.llQuestionTitle = Utils.findRequiredViewAsType(source, R.id.ll_question_title, "field 'llQuestionTitle'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_pc_patents_next, "field 'tvPcPatentsNext' and method 'onViewClicked'");
        target.tvPcPatentsNext = Utils.castView(view, R.id.tv_pc_patents_next, "field 'tvPcPatentsNext'", TextView.class);
        tvPcPatentsNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tvQuestionNum'", TextView.class);
        target.llQuestionType = Utils.findRequiredViewAsType(source, R.id.ll_question_type, "field 'llQuestionType'", LinearLayout.class);
        // The recycler holds no rows at this point, so this lookup finds the screen's own play
        // view, not a row's view with the same id.
        view = Utils.findRequiredView(source, R.id.ll_play_question, "field 'llPlayQuestion' and method 'onViewClicked'");
        target.llPlayQuestion = Utils.castView(view, R.id.ll_play_question, "field 'llPlayQuestion'", LinearLayout.class);
        llPlayQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvQuestionNum1 = Utils.findRequiredViewAsType(source, R.id.tv_question_num_1, "field 'tvQuestionNum1'", TextView.class);
        target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", RoundedImageView.class);
        target.llQuestionType1 = Utils.findRequiredViewAsType(source, R.id.ll_question_type_1, "field 'llQuestionType1'", LinearLayout.class);
        target.recyclerviewQuestion = Utils.findRequiredViewAsType(source, R.id.recyclerview_question, "field 'recyclerviewQuestion'", RecyclerView.class);
        target.tvPlayDuration = Utils.findRequiredViewAsType(source, R.id.tv_play_duration, "field 'tvPlayDuration'", TextView.class);
    }

    @Override
    public void unbind() {
        AssessmentActivity target = this.target;
        // target is cleared first, so a second call throws instead of clearing everything again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llFinish = null;
        target.llTitle = null;
        target.tvProgressNum = null;
        target.tvOnATopic = null;
        target.pbShow = null;
        target.tvQuestionTitle = null;
        target.llQuestionTitle = null;
        target.tvPcPatentsNext = null;
        target.llContent = null;
        target.tvQuestionNum = null;
        target.llQuestionType = null;
        target.llPlayQuestion = null;
        target.tvQuestionNum1 = null;
        target.ivQuestion = null;
        target.llQuestionType1 = null;
        target.recyclerviewQuestion = null;
        target.tvPlayDuration = null;

        // Removing the listeners keeps the views from holding on to the activity through their
        // forwarding callbacks.
        llFinishView.setOnClickListener(null);
        llFinishView = null;
        tvOnATopicView.setOnClickListener(null);
        tvOnATopicView = null;
        tvPcPatentsNextView.setOnClickListener(null);
        tvPcPatentsNextView = null;
        llPlayQuestionView.setOnClickListener(null);
        llPlayQuestionView = null;
    }
}
