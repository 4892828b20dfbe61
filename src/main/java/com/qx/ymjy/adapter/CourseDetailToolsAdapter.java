/*
 * Shows a list of course tools, each with a cover, a title and a check mark. The check image is
 * chosen from the bean's choose flag at bind time, so selecting a tool means changing that flag
 * and refreshing the row. The adapter itself holds no selection state.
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
import com.qx.ymjy.utils.SetImg;

import org.jetbrains.annotations.NotNull;

public class CourseDetailToolsAdapter extends BaseQuickAdapter<CourseDetailToolsBean.DataBeanX.DataBean, BaseViewHolder> {

    private Context mContext;

    public CourseDetailToolsAdapter(Context mContext) {
        super(R.layout.item_course_detail_tools);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull CourseDetailToolsBean.DataBeanX.DataBean dataBean) {
        Glide.with(mContext).load(SetImg.setImgUrl(dataBean.getFull_cover_image())).override(Target.SIZE_ORIGINAL).into((ImageView) baseViewHolder.getView(R.id.riv_course_detail_tools));
        baseViewHolder.setText(R.id.tv_course_detail_tools_name, dataBean.getTitle());
        // Both branches load into the same image view, so a recycled row always shows the mark
        // that matches its own item's flag.
        if (dataBean.isChoose()) {
            Glide.with(mContext).load(R.mipmap.gou).override(Target.SIZE_ORIGINAL).into((ImageView) baseViewHolder.getView(R.id.riv_course_detail_tools_choose_img));
        } else {
            Glide.with(mContext).load(R.mipmap.gou_no).override(Target.SIZE_ORIGINAL).into((ImageView) baseViewHolder.getView(R.id.riv_course_detail_tools_choose_img));
        }
    }
}
