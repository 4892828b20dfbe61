/*
 * Binds shipment entries, showing the product image, then either carrier name and tracking number
 * or a status text, then an action button and copy icon chosen by the numeric state. Each row is
 * filled only from its own entry, with no state shared between rows.
 */
package com.qx.ymjy.adapter;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.ToolsLogisticsBean;

public class LogisticsAdapter extends BaseQuickAdapter<ToolsLogisticsBean.DataBean, BaseViewHolder> {
    private Context mContext;

    public LogisticsAdapter(Context mContext) {
        super(R.layout.item_logistics);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ToolsLogisticsBean.DataBean list) {
        // The product image comes from the entry's goods info and is loaded at its original size.
        Glide.with(mContext).load(list.getGoods_info().getProduct_image()).override(SIZE_ORIGINAL).into((ImageView) baseViewHolder.getView(R.id.iv_tools));
        //有物流信息时显示物流公司和单号，否则显示状态文字
        if (list.getDelivery_info() != null) {
            baseViewHolder.setText(R.id.tv_logistics_name, list.getDelivery_info().getCompany());
            baseViewHolder.setText(R.id.tv_logistics_no, list.getDelivery_info().getNumber());
        } else {
            baseViewHolder.setText(R.id.tv_logistics_name, list.getState_text());
            // The number view is cleared so a recycled row never keeps another shipment's tracking
            // number.
            baseViewHolder.setText(R.id.tv_logistics_no, "");
        }
        //按状态显示或隐藏按钮和复制图标
        if (list.getState() == 1) {
            // State 1 hides both the action button and the copy icon.
            baseViewHolder.setGone(R.id.tv_enter_tools, true);
            baseViewHolder.setGone(R.id.iv_copy, true);
        } else if (list.getState() == 2) {
            // State 2 shows the button labelled as confirm receipt, together with the copy icon.
            baseViewHolder.setText(R.id.tv_enter_tools, "确认收货");
            baseViewHolder.setGone(R.id.tv_enter_tools, false);
            baseViewHolder.setGone(R.id.iv_copy, false);
        } else if (list.getState() == 3) {
            // State 3 shows both views and labels the button with the entry's own state text.
            baseViewHolder.setText(R.id.tv_enter_tools, list.getState_text());
            baseViewHolder.setGone(R.id.tv_enter_tools, false);
            baseViewHolder.setGone(R.id.iv_copy, false);
        }
    }
}
