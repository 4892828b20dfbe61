/*
 * Fills item_course_order_tools rows from course-detail tools entries, reading title, description,
 * price and cover straight from the entry rather than from nested goods info. Unlike
 * CourseOrderInfoToolsAdapter, which uses the same layout, it never touches the can_set or button
 * groups, so those keep the layout's visibility.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.CourseDetailToolsBean;

public class EnterCourseOrderToolsAdapter extends BaseQuickAdapter<CourseDetailToolsBean.DataBeanX.DataBean, BaseViewHolder> {
    private Context mContext;

    public EnterCourseOrderToolsAdapter(Context context) {
        super(R.layout.item_course_order_tools);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailToolsBean.DataBeanX.DataBean item) {
        Glide.with(mContext)
                .load(item.getFull_cover_image())
                .override(Target.SIZE_ORIGINAL)
                .into((ImageView) helper.getView(R.id.riv_enter_course_order_tools_img));
        // The total goes to two views: bare in tv_course_order_tools_total and prefixed with "x"
        // in tv_course_order_tools_total_show. The empty-string prefix makes it text in both.
        helper.setText(R.id.tv_course_order_tools_total, ""+item.getTotal());

        helper.setText(R.id.tv_course_order_tools_title,item.getTitle());
        helper.setText(R.id.tv_course_order_tools_description,item.getDescription());
        helper.setText(R.id.tv_course_order_tools_price,""+item.getReal_price());
        helper.setText(R.id.tv_course_order_tools_total_show, "x"+item.getTotal());

    }
}
