/*
 * Fills coupon rows with a background chosen by status, a value line and condition line chosen by
 * coupon type, and an expiry line. Type 1 is shown as a discount rate, every other type as an
 * amount off.
 */
package com.qx.ymjy.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.MyCouponBean;
import com.qx.ymjy.utils.BigDecimalUtils;

/**
 * Coupon list; status 3 only swaps the background, and every row binds its own texts.
 */
public class MyCouponListAdapter extends BaseQuickAdapter<MyCouponBean.DataBeanX.DataBean, BaseViewHolder> {
    private Context mContext;

    public MyCouponListAdapter(Context mContext) {
        super(R.layout.item_coupon);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, MyCouponBean.DataBeanX.DataBean dataBean) {
        if (dataBean.getStatus() == 3) {
            baseViewHolder.setImageDrawable(R.id.iv_coupon, mContext.getResources().getDrawable(R.mipmap.yyhz_yhq_bg_h));
        } else {
            baseViewHolder.setImageDrawable(R.id.iv_coupon, mContext.getResources().getDrawable(R.mipmap.yhq_bg));
        }
        //01 判断优惠券的类型
        if (dataBean.getCoupon_ticket().getType() == 1) {
            baseViewHolder.setGone(R.id.tv_item_coupon_money_show, true);
            // The value is read as a percentage off and turned into tenths of the price: value 20
            // gives (100 − 20) / 10 = 8, shown as 8 followed by 折. All arithmetic runs on strings
            // through BigDecimalUtils.
            baseViewHolder.setText(R.id.tv_item_coupon_money, BigDecimalUtils.div(BigDecimalUtils.sub("100", String.valueOf(dataBean.getCoupon_ticket().getValue())), "10") + "折");
            // A rate coupon shows only its minimum spend, rounded by BigDecimalUtils.round,
            // between 满 and 使用.
            baseViewHolder.setText(R.id.tv_item_coupon_type, "满" + BigDecimalUtils.round(dataBean.getCoupon_ticket().getMin_amount()) + "使用");
        } else {
            // Amount coupons show the extra money view, and the value line holds the rounded
            // amount itself.
            baseViewHolder.setGone(R.id.tv_item_coupon_money_show, false);
            baseViewHolder.setText(R.id.tv_item_coupon_money, BigDecimalUtils.round(String.valueOf(dataBean.getCoupon_ticket().getValue())));
            // Both the minimum spend and the amount off appear, between 满 and 减, each rounded the
            // same way as the value line.
            baseViewHolder.setText(R.id.tv_item_coupon_type, "满" + BigDecimalUtils.round(dataBean.getCoupon_ticket().getMin_amount()) + "减" + BigDecimalUtils.round(String.valueOf(dataBean.getCoupon_ticket().getValue())));
        }
        // The end time text comes preformatted from the coupon ticket and is wrapped in fixed
        // labels.
        baseViewHolder.setText(R.id.tv_item_coupon_time, "有效期：" + dataBean.getCoupon_ticket().getEnd_time_text() + " 前可用");
    }
}
