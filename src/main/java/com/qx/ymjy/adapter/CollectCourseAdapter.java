/*
 * Fills a favourite-course row. Every value comes from the item's nested collect_data: the cover
 * via SetImg, the title, the current price and a struck-through source price. The type field
 * decides whether the description or a separator line is shown. The row layout is
 * item_course_cate_info.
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
import com.qx.ymjy.bean.CollectCourseBean;
import com.qx.ymjy.utils.SetImg;

public class CollectCourseAdapter extends BaseQuickAdapter<CollectCourseBean.DataBeanX.DataBean, BaseViewHolder> {
    private Context mContext;

    public CollectCourseAdapter(Context context) {
        super(R.layout.item_course_cate_info);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectCourseBean.DataBeanX.DataBean item) {
        // Every field read in this method goes through getCollect_data(), so that object must be
        // non-null for each item.
        Glide.with(mContext).load(SetImg.setImgUrl(item.getCollect_data().getFull_cover_image())).override(Target.SIZE_ORIGINAL).into((ImageView) helper.getView(R.id.riv_item_course_img));

        helper.setText(R.id.tv_item_course_title, item.getCollect_data().getTitle());
        helper.setText(R.id.tv_item_course_price, item.getCollect_data().getCurrent_price());
        TextView textView = helper.getView(R.id.tv_item_course_old_price);
        // The source price is shown with no currency sign, and its paint flags are replaced with
        // strike-through plus anti-alias.
        textView.setText(item.getCollect_data().getSource_price());
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Type 1 shows the description and hides ll_item_course_line. Any other type, e.g. 2,
        // hides the description and shows the line, so exactly one of the two is visible.
        if (item.getCollect_data().getType() == 1) {
            helper.setText(R.id.tv_item_course_content, item.getCollect_data().getDescription());
            helper.setGone(R.id.tv_item_course_content, false);
            helper.setGone(R.id.ll_item_course_line, true);
        } else {
            helper.setGone(R.id.ll_item_course_line, false);
            helper.setGone(R.id.tv_item_course_content, true);
        }

    }
}
