/*
 * Shows a course's detail images as a list with one picture per string item; each string is passed
 * through SetImg.setImgUrl and then loaded by Glide.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.utils.SetImg;

import org.jetbrains.annotations.NotNull;

public class CourseDetailInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public CourseDetailInfoAdapter(Context mContext) {
        super(R.layout.item_course_detail_info);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull String s) {
        // Target.SIZE_ORIGINAL asks Glide to decode at the image's full pixel size instead of
        // scaling down to the view's bounds.
        Glide.with(mContext).load(SetImg.setImgUrl(s)).override(Target.SIZE_ORIGINAL).into((ImageView) baseViewHolder.getView(R.id.riv_course_detail_info));
    }
}
