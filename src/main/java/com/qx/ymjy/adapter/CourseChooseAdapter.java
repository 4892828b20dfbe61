/*
 * Fills a course-selection row from a ChooseCourseIntentBean. The cover value goes to Glide as it
 * is, without passing through SetImg, and the title, chapter text and price are set straight from
 * the bean.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.ChooseCourseIntentBean;

import org.jetbrains.annotations.NotNull;

public class CourseChooseAdapter extends BaseQuickAdapter<ChooseCourseIntentBean, BaseViewHolder> {

    private Context mContext;

    public CourseChooseAdapter(Context mContext) {
        super(R.layout.item_choose_course);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull ChooseCourseIntentBean chooseCourseIntentBean) {
        Glide.with(mContext).load(chooseCourseIntentBean.getCourseImg()).override(Target.SIZE_ORIGINAL).into((ImageView) baseViewHolder.getView(R.id.riv_confirm_order_class_img));
        baseViewHolder.setText(R.id.tv_confirm_course_title, chooseCourseIntentBean.getTitle());
        baseViewHolder.setText(R.id.tv_confirm_course_content,chooseCourseIntentBean.getChapterText());
        // The yuan sign is added here, so the price is shown right after it; a null price would
        // print as the text null after the sign.
        baseViewHolder.setText(R.id.tv_confirm_course_price, "¥" + chooseCourseIntentBean.getPrice());
    }
}
