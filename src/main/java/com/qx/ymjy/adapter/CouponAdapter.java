/*
 * Binds a user's coupon to an item_coupon row. The public canUse flag picks coloured or greyed
 * artwork for the whole list, and coupon_ticket's type picks rate text or amount-off text, with
 * amounts worked out through BigDecimalUtils.
 */
package com.qx.ymjy.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.MyCouponBean;
import com.qx.ymjy.utils.BigDecimalUtils;

public class CouponAdapter extends BaseQuickAdapter<MyCouponBean.DataBeanX.DataBean, BaseViewHolder> {
    /**
     * Read on every bind, so rows already shown change only after the list is rebound, for example
     * with notifyDataSetChanged after setCanUse.
     */
    public boolean canUse = true;

    public CouponAdapter() {
        super(R.layout.item_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCouponBean.DataBeanX.DataBean item) {
        if (canUse) {
            ((ImageView) helper.getView(R.id.iv_coupon)).setImageResource(R.mipmap.yhq_bg);
            helper.setBackgroundResource(R.id.tv_item_coupon_text, R.drawable.round_btn_orange);
        } else {
            ((ImageView) helper.getView(R.id.iv_coupon)).setImageResource(R.mipmap.yyhz_yhq_bg_h);
            helper.setBackgroundResource(R.id.tv_item_coupon_text, R.drawable.round_btn_gray_homework);
        }

        // For type 1 a value of 20 gives (100 - 20) / 10 = 8, shown followed by 折, and the second
        // line names only the minimum amount.
        if (item.getCoupon_ticket().getType() == 1) {
            // setGone with true hides tv_item_coupon_money_show for type 1; the other branch shows
            // it.
            helper.setGone(R.id.tv_item_coupon_money_show, true);
            helper.setText(R.id.tv_item_coupon_money, BigDecimalUtils.div(BigDecimalUtils.sub("100", String.valueOf(item.getCoupon_ticket().getValue())), "10") + "折");
            helper.setText(R.id.tv_item_coupon_type, "满" + BigDecimalUtils.round(item.getCoupon_ticket().getMin_amount()) + "使用");
        } else {
            helper.setGone(R.id.tv_item_coupon_money_show, false);
            helper.setText(R.id.tv_item_coupon_money, BigDecimalUtils.round(String.valueOf(item.getCoupon_ticket().getValue())));
            // For other types the value is the amount taken off, shown next to the minimum spend,
            // so min_amount 100 and value 10 read 满100减10 once rounded.
            helper.setText(R.id.tv_item_coupon_type, "满" + BigDecimalUtils.round(item.getCoupon_ticket().getMin_amount()) + "减" + BigDecimalUtils.round(String.valueOf(item.getCoupon_ticket().getValue())));

        }
        // When canUse is false the marker stays hidden even for a chosen coupon.
        if (canUse && item.isChoose()) {
            helper.setGone(R.id.riv_coupon_is_choose, false);
        } else {
            helper.setGone(R.id.riv_coupon_is_choose, true);
        }


        helper.setText(R.id.tv_item_coupon_time, "有效期：" + item.getCoupon_ticket().getEnd_time_text() + " 前可用");

    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    public boolean getCanUse() {
        return canUse;
    }
}
