/*
 * Shows the courses in an evaluation result as grid cards with a cover image, title, description,
 * current price and struck-through source price. No Context is passed in, so Glide loads through
 * the adapter's own getContext().
 */
package com.qx.ymjy.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.ExamineInfoBean;
import com.qx.ymjy.utils.SetImg;

/**
 * 描述:        评测页面测评结果适配器
 */
public class EvaluateTheResultAdapter extends BaseQuickAdapter<ExamineInfoBean.DataBean.ScoresBean.CourseBean, BaseViewHolder> {

    public EvaluateTheResultAdapter() {
        super(R.layout.item_rv_head_grid);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ExamineInfoBean.DataBean.ScoresBean.CourseBean item) {
        // The cover path passes through SetImg.setImgUrl before loading, and the grey colour
        // placeholder fills the slot until the image arrives.
        Glide.with(getContext()).load(SetImg.setImgUrl(item.getCover_image()))
                .placeholder(R.color.color_E6E6E6)
                .into((RoundedImageView) helper.getView(R.id.riv_item_rv_head_grid));
        helper.setText(R.id.tv_item_rv_head_grid_title, item.getTitle())
                .setText(R.id.tv_item_rv_head_grid_content, item.getDescription())
                .setText(R.id.tv_current_price, item.getCurrent_price());

        TextView textView = helper.getView(R.id.tv_source_price);
        textView.setText("¥" + item.getSource_price());
        // setFlags replaces the paint's whole flag set, so anti-aliasing is listed again beside
        // the strike-through flag to keep the text smooth.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置删除线
    }
}
