/*
 * Binds CourseVideoDetailActivity's course page by id: title-bar icons, teacher info, the outline
 * and info tabs with their marker views, a WebView, a video player and a training list. Seven of
 * these views also get a debouncing listener that forwards the clicked view to onViewClicked.
 * Those seven are kept in this object so unbind can detach their listeners after nulling the
 * activity's fields. Construction must finish before the activity reads the fields, and unbind may
 * run only once.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;
import com.qx.ymjy.R;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.view.CircleImageView;

/**
 * Binds CourseVideoDetailActivity's views and routes the title-bar and tab clicks to
 * onViewClicked.
 */
public class CourseVideoDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; null after unbind, which is what makes a second unbind throw.
     */
    private CourseVideoDetailActivity target;

    /**
     * The seven *View fields hold the clickable views only so unbind can remove their listeners.
     */
    private View rivDetailBackView;

    private View rivDetailGcView;

    private View rivDetailMsgView;

    private View rivDetailShareView;

    private View llNowStudyView;

    private View tvCourseDetailOutlineView;

    private View tvCourseDetailInfoView;

    public CourseVideoDetailActivity_ViewBinding(CourseVideoDetailActivity target) {
        // Uses the whole decor view as the search root for every id.
        this(target, target.getWindow().getDecorView());
    }

    public CourseVideoDetailActivity_ViewBinding(final CourseVideoDetailActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws IllegalStateException naming the field and method, so layout and
        // binding must stay in step.
        view = Utils.findRequiredView(source, R.id.riv_detail_back, "field 'rivDetailBack' and method 'onViewClicked'");
        // The four title-bar icons must be declared in the layout as ResizableImageView, or
        // castView throws.
        target.rivDetailBack = Utils.castView(view, R.id.riv_detail_back, "field 'rivDetailBack'", ResizableImageView.class);
        rivDetailBackView = view;
        // Back, collect, message and share all land in the same onViewClicked, where only the view
        // id separates them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.riv_detail_gc, "field 'rivDetailGc' and method 'onViewClicked'");
        target.rivDetailGc = Utils.castView(view, R.id.riv_detail_gc, "field 'rivDetailGc'", ResizableImageView.class);
        rivDetailGcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.riv_detail_msg, "field 'rivDetailMsg' and method 'onViewClicked'");
        target.rivDetailMsg = Utils.castView(view, R.id.riv_detail_msg, "field 'rivDetailMsg'", ResizableImageView.class);
        rivDetailMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.riv_detail_share, "field 'rivDetailShare' and method 'onViewClicked'");
        target.rivDetailShare = Utils.castView(view, R.id.riv_detail_share, "field 'rivDetailShare'", ResizableImageView.class);
        rivDetailShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCourseDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_title, "field 'tvCourseDetailTitle'", TextView.class);
        target.tvCourseDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_content, "field 'tvCourseDetailContent'", TextView.class);
        // The teacher avatar must be a CircleImageView; it gets a field but no listener.
        target.civStudyTeacherImg = Utils.findRequiredViewAsType(source, R.id.civ_study_teacher_img, "field 'civStudyTeacherImg'", CircleImageView.class);
        target.tvStudyTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_study_teacher_name, "field 'tvStudyTeacherName'", TextView.class);
        target.tvStudyStudyNum = Utils.findRequiredViewAsType(source, R.id.tv_study_study_num, "field 'tvStudyStudyNum'", TextView.class);
        // The whole LinearLayout is the click target here, not a child view.
        view = Utils.findRequiredView(source, R.id.ll_now_study, "field 'llNowStudy' and method 'onViewClicked'");
        target.llNowStudy = Utils.castView(view, R.id.ll_now_study, "field 'llNowStudy'", LinearLayout.class);
        llNowStudyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The outline and info tabs each pair a clickable TextView with a v* View that is bound as
        // a plain field without a listener.
        view = Utils.findRequiredView(source, R.id.tv_course_detail_outline, "field 'tvCourseDetailOutline' and method 'onViewClicked'");
        target.tvCourseDetailOutline = Utils.castView(view, R.id.tv_course_detail_outline, "field 'tvCourseDetailOutline'", TextView.class);
        tvCourseDetailOutlineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vCourseDetailOutline = Utils.findRequiredViewAsType(source, R.id.v_course_detail_outline, "field 'vCourseDetailOutline'", View.class);
        view = Utils.findRequiredView(source, R.id.tv_course_detail_info, "field 'tvCourseDetailInfo' and method 'onViewClicked'");
        target.tvCourseDetailInfo = Utils.castView(view, R.id.tv_course_detail_info, "field 'tvCourseDetailInfo'", TextView.class);
        tvCourseDetailInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vCourseDetailInfo = Utils.findRequiredViewAsType(source, R.id.v_course_detail_info, "field 'vCourseDetailInfo'", View.class);
        target.rvCourseDetailOutline = Utils.findRequiredViewAsType(source, R.id.rv_course_detail_outline, "field 'rvCourseDetailOutline'", RecyclerView.class);
        // Whatever its tv prefix, this field holds a WebView, so the layout must declare one at
        // this id.
        target.tvCourseDetailInfoContent = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_info_content, "field 'tvCourseDetailInfoContent'", WebView.class);
        // The player is bound as a JzvdStd; any playback setup is left to the activity.
        target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", JzvdStd.class);
        target.tvTrainingMore = Utils.findRequiredViewAsType(source, R.id.tv_training_more, "field 'tvTrainingMore'", TextView.class);
        target.rvTraining = Utils.findRequiredViewAsType(source, R.id.rv_training, "field 'rvTraining'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CourseVideoDetailActivity target = this.target;
        // Throws on a second call because the first one nulled this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Activity fields are cleared first, so after this point the activity sees null for every
        // bound view.
        target.rivDetailBack = null;
        target.rivDetailGc = null;
        target.rivDetailMsg = null;
        target.rivDetailShare = null;
        target.tvCourseDetailTitle = null;
        target.tvCourseDetailContent = null;
        target.civStudyTeacherImg = null;
        target.tvStudyTeacherName = null;
        target.tvStudyStudyNum = null;
        target.llNowStudy = null;
        target.tvCourseDetailOutline = null;
        target.vCourseDetailOutline = null;
        target.tvCourseDetailInfo = null;
        target.vCourseDetailInfo = null;
        target.rvCourseDetailOutline = null;
        target.tvCourseDetailInfoContent = null;
        target.jzVideo = null;
        target.tvTrainingMore = null;
        target.rvTraining = null;

        // Detaching each listener removes the link from the view back to the captured activity
        // before the saved view is released.
        rivDetailBackView.setOnClickListener(null);
        rivDetailBackView = null;
        rivDetailGcView.setOnClickListener(null);
        rivDetailGcView = null;
        rivDetailMsgView.setOnClickListener(null);
        rivDetailMsgView = null;
        rivDetailShareView.setOnClickListener(null);
        rivDetailShareView = null;
        llNowStudyView.setOnClickListener(null);
        llNowStudyView = null;
        tvCourseDetailOutlineView.setOnClickListener(null);
        tvCourseDetailOutlineView = null;
        tvCourseDetailInfoView.setOnClickListener(null);
        tvCourseDetailInfoView = null;
    }
}
