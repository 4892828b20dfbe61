/*
 * Binds the comments screen's list and commit text to the activity fields. Views are looked up by
 * id under the given root, which by default is the window's decor view, and unbind clears the
 * fields again.
 */
package com.qx.ymjy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.ymjy.R;

public class GoodsCommentsActivity_ViewBinding implements Unbinder {
    private GoodsCommentsActivity target;

    public GoodsCommentsActivity_ViewBinding(GoodsCommentsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GoodsCommentsActivity_ViewBinding(GoodsCommentsActivity target, View source) {
        this.target = target;

        target.rvGoodsComments = Utils.findRequiredViewAsType(source, R.id.rv_goods_comments, "field 'rvGoodsComments'", RecyclerView.class);
        target.tvCommentsCommit = Utils.findRequiredViewAsType(source, R.id.tv_comments_commit, "field 'tvCommentsCommit'", TextView.class);
    }

    @Override
    public void unbind() {
        GoodsCommentsActivity target = this.target;
        // A second unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvGoodsComments = null;
        target.tvCommentsCommit = null;
    }
}
