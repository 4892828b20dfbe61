/*
 * Fills each purchased-course row for selection. It shows a cover loaded via SetImg, the title,
 * the description, a "¥"-prefixed current price and the chosen chapter, or a prompt when no
 * chapter is set. A tick icon follows the item's choose flag. Glide loads every image at original
 * size with the Context passed in.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.MyCourseBean;
import com.qx.ymjy.utils.SetImg;

public class ClassChooseAdapter extends BaseQuickAdapter<MyCourseBean.DataBeanX.DataBean, BaseViewHolder> {
    private Context mContext;

    public ClassChooseAdapter(Context context) {
        super(R.layout.item_class_choose);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCourseBean.DataBeanX.DataBean item) {
        // The cover path goes through SetImg.setImgUrl, and SIZE_ORIGINAL keeps Glide from
        // resizing it to the view.
        Glide.with(mContext).load(SetImg.setImgUrl(item.getCover_image()))
                .override(Target.SIZE_ORIGINAL).into((ImageView) helper.getView(R.id.riv_confirm_order_class_img));


        helper.setText(R.id.tv_course_choose_title, item.getCourse_title());
        helper.setText(R.id.tv_course_choose_content, item.getDescription());
        // The current price is shown with "¥" in front, e.g. "50" becomes "¥50".
        helper.setText(R.id.tv_course_choose_price, "¥" + item.getCurrent_price());
        // A null or empty chapter shows the prompt 请选择课程 in place of a chapter name, so the row is
        // never blank.
        if (TextUtils.isEmpty(item.getChapter())) {
            helper.setText(R.id.tv_course_chapter, "请选择课程");
        } else {
            helper.setText(R.id.tv_course_chapter, item.getChapter());
        }

        // Both branches reload the tick image, so a recycled row always shows the current choose
        // state.
        if (item.isChoose()) {
            Glide.with(mContext).load(R.mipmap.gou)
                    .override(Target.SIZE_ORIGINAL).into((ImageView) helper.getView(R.id.riv_course_choose));
        } else {
            Glide.with(mContext).load(R.mipmap.gou_no)
                    .override(Target.SIZE_ORIGINAL).into((ImageView) helper.getView(R.id.riv_course_choose));
        }
    }
}
