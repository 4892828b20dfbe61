/*
 * Lists refund reasons as text rows. A reason marked chosen gets a highlight text color and any
 * other reason gets a plain color.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.RefundBean;

public class RefundAdapter extends BaseQuickAdapter<RefundBean.DataBean, BaseViewHolder> {
    Context mContext;

    public RefundAdapter(Context context) {
        super(R.layout.item_refund);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundBean.DataBean item) {

        // Both branches set the color, so a reused row never keeps the previous row's highlight.
        if (item.isChoose()){
            helper.setTextColor(R.id.tv_refund_text, Color.parseColor("#2C7FF7"));
        }else{
            helper.setTextColor(R.id.tv_refund_text, Color.parseColor("#999999"));
        }

        helper.setText(R.id.tv_refund_text,item.getValue());
    }
}
