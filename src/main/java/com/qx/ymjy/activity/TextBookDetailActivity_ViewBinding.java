/*
 * Binds the four views of TextBookDetailActivity by id from a given root view and clears them on
 * unbind. A view that is missing or of the wrong type makes the bind fail with a message naming
 * the field. The one-argument constructor uses the window's decor view as root.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;
import com.zt.core.view.StandardVideoView;

public class TextBookDetailActivity_ViewBinding implements Unbinder {
    private TextBookDetailActivity target;

    public TextBookDetailActivity_ViewBinding(TextBookDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TextBookDetailActivity_ViewBinding(TextBookDetailActivity target, View source) {
        this.target = target;

        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", StandardVideoView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
        target.tvUp = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'tvUp'", TextView.class);
    }

    @Override
    public void unbind() {
        TextBookDetailActivity target = this.target;
        // Because target is cleared on the first unbind, a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoView = null;
        target.viewpager = null;
        target.tvNext = null;
        target.tvUp = null;
    }
}
