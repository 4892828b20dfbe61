/*
 * Lists the child lessons of one outline chapter and binds only each child's title;
 * CourseDetailOutlineAdapter creates one instance per bound chapter row and fills it with that
 * chapter's children.
 */
package com.qx.ymjy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.CourseDetailBean;

import org.jetbrains.annotations.NotNull;

public class CourseDetailOutlineInfoAdapter extends BaseQuickAdapter<CourseDetailBean.DataBean.ChaptersBean.ChildrenBean, BaseViewHolder> {


    public CourseDetailOutlineInfoAdapter() {
        super(R.layout.item_course_detail_outline_info);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull CourseDetailBean.DataBean.ChaptersBean.ChildrenBean childrenBean) {
        baseViewHolder.setText(R.id.tv_item_course_detail_outline_info, childrenBean.getTitle());
    }
}
