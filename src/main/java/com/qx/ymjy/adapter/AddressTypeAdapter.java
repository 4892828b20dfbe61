/*
 * Draws one chip per address type from HZTeacherBean. The item's title is the label, and the
 * background comes from two flags. A type that cannot be selected gets round_gray_5. A selectable
 * type gets round_btn_blue_5 with white text when chosen, and round_text_gray with #666666 text
 * when not.
 */
package com.qx.ymjy.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.HZTeacherBean;

public class AddressTypeAdapter extends BaseQuickAdapter<HZTeacherBean.DataBeanX.AllClassAddressTypeBean, BaseViewHolder> {

    public AddressTypeAdapter() {
        super(R.layout.item_address_type);
    }

    @Override protected void convert(BaseViewHolder helper, HZTeacherBean.DataBeanX.AllClassAddressTypeBean item) {
        helper.setText(R.id.tv_address_type, item.getTitle());
        // The choose flag is read only when is_can_select is true, so an unselectable item never
        // shows as chosen.
        if (item.isIs_can_select()) {//可以选择
            helper.setBackgroundResource(R.id.rl_address_type, R.drawable.round_text_gray);
            if (item.isChoose()) {//已选择
                helper.setBackgroundResource(R.id.rl_address_type, R.drawable.round_btn_blue_5);
                helper.setTextColor(R.id.tv_address_type, Color.parseColor("#ffffff"));
            } else {//未选择
                helper.setBackgroundResource(R.id.rl_address_type, R.drawable.round_text_gray);
                helper.setTextColor(R.id.tv_address_type, Color.parseColor("#666666"));
            }
        } else {//不可以选择
            // This branch sets no text colour, so the label keeps whatever colour the view already
            // had.
            helper.setBackgroundResource(R.id.rl_address_type, R.drawable.round_gray_5);
        }
    }
}
