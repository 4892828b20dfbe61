/*
 * Draws one chip per class type from HZTeacherBean, styled the same way as the address-type chips.
 * An unselectable type gets round_gray_5. A selectable type gets round_btn_blue_5 with white text
 * when chosen, and round_text_gray with #666666 text when not.
 */
package com.qx.ymjy.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.HZTeacherBean;

public class ClassTypeAdapter extends BaseQuickAdapter<HZTeacherBean.DataBeanX.AllClassTypeBean, BaseViewHolder> {

    public ClassTypeAdapter() {
        super(R.layout.item_class_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, HZTeacherBean.DataBeanX.AllClassTypeBean item) {

        helper.setText(R.id.tv_class_type, item.getTitle());
        // choose matters only when is_can_select is true. An unselectable type never shows the
        // selected style.
        if (item.isIs_can_select()) {//可以选择
            helper.setBackgroundResource(R.id.rl_class_type, R.drawable.round_text_gray);
            if (item.isChoose()) {//已选择
                helper.setBackgroundResource(R.id.rl_class_type, R.drawable.round_btn_blue_5);
                helper.setTextColor(R.id.tv_class_type, Color.parseColor("#ffffff"));
            } else {//未选择
                helper.setBackgroundResource(R.id.rl_class_type, R.drawable.round_text_gray);
                helper.setTextColor(R.id.tv_class_type, Color.parseColor("#666666"));
            }
        } else {//不可以选择
            // No text colour is set here, so the label keeps the colour the view already had.
            helper.setBackgroundResource(R.id.rl_class_type, R.drawable.round_gray_5);
        }
    }
}
