/*
 * Fills the product rows on an order's detail screen. It shows the image, title, spec, price and
 * an "x"-prefixed quantity, and it hides the row's buy-count area. Which refund button, status
 * label and logistics button are visible depends on the item's refund and delivery fields.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.ProductOrderItemBean;

/**
 * 商品
 */
public class GoodsOrderInfoGoodsAdapter extends BaseQuickAdapter<ProductOrderItemBean, BaseViewHolder> {

    private Context mContext;

    public GoodsOrderInfoGoodsAdapter(Context context) {
        super(R.layout.item_goods_enter_order);
        mContext =context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductOrderItemBean bean) {

        // The image URL is used as returned, without SetImg.setImgUrl.
        Glide.with(mContext).load(bean.getProduct_details().getFull_image()).override(Target.SIZE_ORIGINAL).into((ImageView) helper.getView(R.id.riv_goods_img));
        helper.setText(R.id.tv_goods_name, ""+bean.getProduct_details().getTitle());
        helper.setText(R.id.tv_goods_description, bean.getProduct_details().getSpec());
        helper.setText(R.id.tv_goods_price, "" + bean.getPrice());
        helper.setText(R.id.tv_goods_num, "x" + bean.getNumber());
        helper.setGone(R.id.rl_goods_buy_num, true);


        // When refunds are allowed: refund_status 1 shows the refund button and hides the label,
        // and 2 hides the button and shows "退款审核中". Any other value shows the server's
        // refund_status_text.
        if (bean.isCanRefund()) {
            if (bean.getRefund_status() == 1) {
                helper.setGone(R.id.tv_goods_order_list_refund, false);
                helper.setGone(R.id.tv_item_status, true);
            } else if (bean.getRefund_status() == 2){
                helper.setGone(R.id.tv_goods_order_list_refund, true);
                helper.setGone(R.id.tv_item_status, false);
                helper.setText(R.id.tv_item_status,"退款审核中");
            }else {
                helper.setGone(R.id.tv_item_status, false);
                helper.setText(R.id.tv_item_status, bean.getRefund_status_text());
            }
        } else {
            // When refunds are not allowed, both the refund button and the status label are
            // hidden.
            helper.setGone(R.id.tv_goods_order_list_refund, true);
            helper.setGone(R.id.tv_item_status, true);
        }

        // The logistics button is visible for every delivery_status except 1.
        if (bean.getDelivery_status() != 1) {
            helper.setGone(R.id.tv_goods_order_list_logistics, false);
        } else {
            helper.setGone(R.id.tv_goods_order_list_logistics, true);
        }
    }
}
