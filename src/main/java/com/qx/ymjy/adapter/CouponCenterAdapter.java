/*
 * Binds a claimable coupon to the item_coupon layout. It uses the same type 1 rate text and
 * amount-off text as CouponAdapter, but reads the fields straight from the item. The claim button
 * always reads 领券, and can_take picks its background.
 */
package com.qx.ymjy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.CouponBean;
import com.qx.ymjy.utils.BigDecimalUtils;

public class CouponCenterAdapter extends BaseQuickAdapter<CouponBean.DataBeanX.DataBean, BaseViewHolder> {


    public CouponCenterAdapter() {
        super(R.layout.item_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean.DataBeanX.DataBean item) {

        // With type 1, a value of 30 gives (100 - 30) / 10 = 7, shown followed by 折; every other
        // type shows the value as an amount off.
        if (item.getType() == 1) {
            helper.setGone(R.id.tv_item_coupon_money_show, true);
            helper.setText(R.id.tv_item_coupon_money, BigDecimalUtils.div(BigDecimalUtils.sub("100", String.valueOf(item.getValue())), "10") + "折");
            helper.setText(R.id.tv_item_coupon_type, "满" + BigDecimalUtils.round(item.getMin_amount()) + "使用");
        } else {
            helper.setGone(R.id.tv_item_coupon_money_show, false);
            helper.setText(R.id.tv_item_coupon_money, BigDecimalUtils.round(String.valueOf(item.getValue())));
            helper.setText(R.id.tv_item_coupon_type, "满" + BigDecimalUtils.round(item.getMin_amount()) + "减" + BigDecimalUtils.round(String.valueOf(item.getValue())));

        }
        // Only a can_take of 0 gets the grey background; every other value gets the orange one.
        if (item.getCan_take() == 0) {
            helper.setBackgroundResource(R.id.tv_item_coupon_text, R.drawable.round_gray_eeeeee);
        } else {
            helper.setBackgroundResource(R.id.tv_item_coupon_text, R.drawable.round_btn_orange);
        }
        helper.setText(R.id.tv_item_coupon_time, "有效期：" + item.getEnd_time_text() + " 前可用");
        // Set on every bind, so the button text is the same whatever can_take holds.
        helper.setText(R.id.tv_item_coupon_text, "领券");
    }
}
