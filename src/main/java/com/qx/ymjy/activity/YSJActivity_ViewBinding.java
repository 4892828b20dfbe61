/*
 * Binds the nine views of YSJActivity: the constructor looks up each id in the given view, checks
 * its type and stores it in the activity's matching field, and unbind clears those fields again.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.qx.ymjy.utils.ResizableImageView;

public class YSJActivity_ViewBinding implements Unbinder {
    private YSJActivity target;

    public YSJActivity_ViewBinding(YSJActivity target) {
        // Without a source view, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public YSJActivity_ViewBinding(YSJActivity target, View sourceView) {
        this.target = target;

        // A missing id or wrong view type fails here, naming the field in the error.
        target.videoView = Utils.findRequiredViewAsType(sourceView, R.id.video_view, "field 'videoView'", VideoView.class);
        target.rivLy = Utils.findRequiredViewAsType(sourceView, R.id.riv_ly, "field 'rivLy'", ResizableImageView.class);
        target.ivNewVideoPlay = Utils.findRequiredViewAsType(sourceView, R.id.iv_new_video_play, "field 'ivNewVideoPlay'", ImageView.class);
        target.ivStartLy = Utils.findRequiredViewAsType(sourceView, R.id.iv_start_ly, "field 'ivStartLy'", ImageView.class);
        target.rivBf = Utils.findRequiredViewAsType(sourceView, R.id.riv_bf, "field 'rivBf'", ResizableImageView.class);
        target.rivSave = Utils.findRequiredViewAsType(sourceView, R.id.riv_save, "field 'rivSave'", ResizableImageView.class);
        target.llSave = Utils.findRequiredViewAsType(sourceView, R.id.ll_save, "field 'llSave'", LinearLayout.class);

        target.vpYsj = Utils.findRequiredViewAsType(sourceView, R.id.vp_ysj, "field 'vpYsj'", ViewPager.class);
        target.llYsjBottom = Utils.findRequiredViewAsType(sourceView, R.id.ll_ysj_bottom, "field 'llYsjBottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        YSJActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is dropped first, so the binding keeps no reference to the activity after unbind.
        this.target = null;

        target.videoView = null;
        target.rivLy = null;
        target.ivNewVideoPlay = null;
        target.ivStartLy = null;
        target.rivBf = null;
        target.rivSave = null;
        target.llSave = null;

        target.vpYsj = null;

        target.llYsjBottom = null;
    }
}
