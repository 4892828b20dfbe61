/*
 * Renders a course outline as chapters, each holding a nested list of its child lessons. On each
 * bind, convert sets the chapter title and description. It then gives the row's inner RecyclerView
 * a fresh LinearLayoutManager and a new CourseDetailOutlineInfoAdapter filled with the chapter's
 * children. Last, it hides or shows that inner list according to the chapter's infoIsShow flag, so
 * expanding a chapter means changing that flag and rebinding the row.
 */
package com.qx.ymjy.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.CourseDetailBean;

import org.jetbrains.annotations.NotNull;

public class CourseDetailOutlineAdapter extends BaseQuickAdapter<CourseDetailBean.DataBean.ChaptersBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Reassigned on every bind, so it refers only to the inner adapter of the most recently bound
     * row.
     */
    private CourseDetailOutlineInfoAdapter adapter;

    public CourseDetailOutlineAdapter(Context mContext) {
        super(R.layout.item_course_detail_outline);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull CourseDetailBean.DataBean.ChaptersBean chaptersBean) {
        baseViewHolder.setText(R.id.tv_item_course_detail_title, chaptersBean.getTitle());
        baseViewHolder.setText(R.id.tv_item_course_detail_time, chaptersBean.getDescription());
        RecyclerView rv = baseViewHolder.getView(R.id.rv_item_course_detail_outline);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // A new inner adapter on each bind means a recycled row never keeps the previous chapter's
        // children.
        rv.setAdapter(adapter = new CourseDetailOutlineInfoAdapter());
        adapter.setNewInstance(chaptersBean.getChildren());
        if (chaptersBean.isInfoIsShow()) {
            baseViewHolder.setGone(R.id.rv_item_course_detail_outline, false);
        } else {
            baseViewHolder.setGone(R.id.rv_item_course_detail_outline, true);
        }
    }
}
