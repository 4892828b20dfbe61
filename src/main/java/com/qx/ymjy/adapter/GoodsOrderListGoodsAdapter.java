/*
 * Fills the product rows inside each card of the goods order list. It shows the image, title, spec
 * and price. The quantity view is reused to show a refund state in orange, and the buy-count area
 * is hidden.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.ProductOrderItemBean;

/**
 * 订单列表商品
 */
public class GoodsOrderListGoodsAdapter extends BaseQuickAdapter<ProductOrderItemBean, BaseViewHolder> {

    private Context mContext;

    public GoodsOrderListGoodsAdapter(Context context) {
        super(R.layout.item_goods_enter_order);
        mContext =context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductOrderItemBean bean) {
        Glide.with(mContext).load(bean.getProduct_details().getFull_image()).override(Target.SIZE_ORIGINAL).into((ImageView) helper.getView(R.id.riv_goods_img));

        helper.setText(R.id.tv_goods_name, "" + bean.getProduct_details().getTitle());
        helper.setText(R.id.tv_goods_description, bean.getProduct_details().getSpec());
        helper.setText(R.id.tv_goods_price, "" + bean.getPrice());
        // This color is set on every bind, so the quantity view always draws its refund text in
        // orange.
        helper.setTextColor(R.id.tv_goods_num, Color.parseColor("#F29414"));

        // Only refund_status 2 ("退款审核中"), 5 ("退款被拒绝") and 1 (empty text) write to this view. No
        // branch here shows the purchase quantity.
        if (bean.getRefund_status() == 2) {
            helper.setText(R.id.tv_goods_num, "退款审核中");
        } else if (bean.getRefund_status() == 5) {
            helper.setText(R.id.tv_goods_num, "退款被拒绝");
        } else if (bean.getRefund_status() == 1) {
            helper.setText(R.id.tv_goods_num, "");
        }

        helper.setGone(R.id.rl_goods_buy_num, true);
    }
}
