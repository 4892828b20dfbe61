/*
 * Puts MyTextbookInfoActivity's views into its fields by id, and sets them all to null again in
 * unbind. No click listeners are attached in this class. The one-argument constructor searches the
 * window's decor view, so the activity's content must be set before it runs. unbind checks target
 * so that a second call throws instead of clearing fields twice.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.utils.video.PlayTextureView;
import com.qx.ymjy.utils.video.VideoTouchView;
import com.qx.ymjy.view.CircleImageView;
import com.xingliuhua.xlhratingbar.XLHRatingBar;

/**
 * Binds MyTextbookInfoActivity's views: the teacher row, the video player parts and the bottom bar.
 */
public class MyTextbookInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind.
     */
    private MyTextbookInfoActivity target;

    public MyTextbookInfoActivity_ViewBinding(MyTextbookInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyTextbookInfoActivity_ViewBinding(MyTextbookInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the named
        // class. The quoted text names the field in that error.
        target.ivMyTextbookInfoTeacherImg = Utils.findRequiredViewAsType(source, R.id.iv_my_textbook_info_teacher_img, "field 'ivMyTextbookInfoTeacherImg'", CircleImageView.class);
        // ivAvatar and tvName are separate views from the teacher image and name fields bound
        // around them.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMyTextbookInfoTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_my_textbook_info_teacher_name, "field 'tvMyTextbookInfoTeacherName'", TextView.class);
        target.starMyTextbookInfo = Utils.findRequiredViewAsType(source, R.id.star_my_textbook_info, "field 'starMyTextbookInfo'", XLHRatingBar.class);
        target.tvMyTextbookInfoRepeat = Utils.findRequiredViewAsType(source, R.id.tv_my_textbook_info_repeat, "field 'tvMyTextbookInfoRepeat'", TextView.class);
        target.tvMyTextbookInfoTime = Utils.findRequiredViewAsType(source, R.id.tv_my_textbook_info_time, "field 'tvMyTextbookInfoTime'", TextView.class);
        target.tvMyTextbookInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_textbook_info_title, "field 'tvMyTextbookInfoTitle'", TextView.class);
        target.tvMyTextbookInfoContent = Utils.findRequiredViewAsType(source, R.id.tv_my_textbook_info_content, "field 'tvMyTextbookInfoContent'", TextView.class);
        target.tvMyTextbookInfoScore = Utils.findRequiredViewAsType(source, R.id.tv_my_textbook_info_score, "field 'tvMyTextbookInfoScore'", TextView.class);
        // The share icon is bound as a field only. No listener for it is set in this class.
        target.rivDetailShare = Utils.findRequiredViewAsType(source, R.id.riv_detail_share, "field 'rivDetailShare'", ResizableImageView.class);
        // From here on, the fields cover the video area: the cover image, a loading bar, the
        // texture view, the progress-change text and icon, and the playback progress bar and text.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.pbVideo = Utils.findRequiredViewAsType(source, R.id.pb_video, "field 'pbVideo'", ProgressBar.class);
        target.playTextureView = Utils.findRequiredViewAsType(source, R.id.playTextureView, "field 'playTextureView'", PlayTextureView.class);
        target.tvChangeProgress = Utils.findRequiredViewAsType(source, R.id.tv_change_progress, "field 'tvChangeProgress'", TextView.class);
        target.ivChangeProgress = Utils.findRequiredViewAsType(source, R.id.iv_change_progress, "field 'ivChangeProgress'", ImageView.class);
        target.pbPlayProgress = Utils.findRequiredViewAsType(source, R.id.pb_play_progress, "field 'pbPlayProgress'", ProgressBar.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.ivLikeAnimation = Utils.findRequiredViewAsType(source, R.id.iv_like_animation, "field 'ivLikeAnimation'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.llMyTextbookInfoBottom = Utils.findRequiredViewAsType(source, R.id.ll_my_textbook_info_bottom, "field 'llMyTextbookInfoBottom'", LinearLayout.class);
        // The lookups are independent of one another, so their order does not matter.
        target.videoTouchView = Utils.findRequiredViewAsType(source, R.id.videoTouchView, "field 'videoTouchView'", VideoTouchView.class);
        target.rlChangeProgress = Utils.findRequiredViewAsType(source, R.id.rl_change_progress, "field 'rlChangeProgress'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyTextbookInfoActivity target = this.target;
        // A null target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMyTextbookInfoTeacherImg = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvMyTextbookInfoTeacherName = null;
        target.starMyTextbookInfo = null;
        target.tvMyTextbookInfoRepeat = null;
        target.tvMyTextbookInfoTime = null;
        target.tvMyTextbookInfoTitle = null;
        target.tvMyTextbookInfoContent = null;
        target.tvMyTextbookInfoScore = null;
        target.rivDetailShare = null;
        target.ivCover = null;
        target.pbVideo = null;
        target.playTextureView = null;
        target.tvChangeProgress = null;
        target.ivChangeProgress = null;
        target.pbPlayProgress = null;
        target.tvProgress = null;
        target.ivLikeAnimation = null;
        target.tvContent = null;
        target.llMyTextbookInfoBottom = null;
        target.videoTouchView = null;
        target.rlChangeProgress = null;
    }
}
