/*
 * Binds one course card per item of a category's course list. For each item, convert loads the
 * cover through SetImg and Glide and sets the title. It chooses between a free label and the
 * current price based on buy type. It shows the source price struck through, and shows either the
 * description or a separator layout depending on the item's type. The only state kept is the
 * Context given to the constructor, which Glide uses to tie each image load to that context.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.CourseCateInfoListBean;
import com.qx.ymjy.utils.SetImg;

import org.jetbrains.annotations.NotNull;

/**
 * 课程分类页面适配器
 */
public class CourseCateInfoListAdapter extends BaseQuickAdapter<CourseCateInfoListBean.DataBeanX.DataBean, BaseViewHolder> {

    private Context mContext;

    public CourseCateInfoListAdapter(Context mContext) {
        super(R.layout.item_course_cate_info);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull CourseCateInfoListBean.DataBeanX.DataBean dataBean) {
        Glide.with(mContext).load(SetImg.setImgUrl(dataBean.getFull_cover_image())).override(Target.SIZE_ORIGINAL).into((ImageView) baseViewHolder.getView(R.id.riv_item_course_img));
        baseViewHolder.setText(R.id.tv_item_course_title, dataBean.getTitle());
        // Buy type 2 hides the left price view and puts a fixed free-claim label in place of the
        // amount. Every other buy type shows the current price exactly as the bean returns it.
        if (dataBean.getBuy_type()==2){//2：免费
            baseViewHolder.setGone(R.id.tv_item_course_price_left,true);
            baseViewHolder.setText(R.id.tv_item_course_price, "免费领取");
        }else {
            baseViewHolder.setGone(R.id.tv_item_course_price_left,false);
            baseViewHolder.setText(R.id.tv_item_course_price, dataBean.getCurrent_price());
        }
        TextView tv_old_price = baseViewHolder.getView(R.id.tv_item_course_old_price);
        tv_old_price.setText(dataBean.getSource_price());
        // setFlags replaces the paint's whole flag set, so anti-aliasing is passed together with
        // strike-through; it is set again on every bind because rows are recycled.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG//字体中间加横线
                | Paint.ANTI_ALIAS_FLAG);//设置抗锯齿
        // Type 1 shows the description and hides the line layout, and every other type does the
        // reverse, so exactly one of the two is visible in each row.
        if (dataBean.getType() == 1) {
            baseViewHolder.setText(R.id.tv_item_course_content, dataBean.getDescription());
            baseViewHolder.setGone(R.id.tv_item_course_content, false);
            baseViewHolder.setGone(R.id.ll_item_course_line, true);
        } else {
            baseViewHolder.setGone(R.id.ll_item_course_line, false);
            baseViewHolder.setGone(R.id.tv_item_course_content, true);
        }
    }
}
