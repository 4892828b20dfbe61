/*
 * Binds each SKU chosen for an order to a row of item_goods_enter_order, showing its full image,
 * name, spec, price and buy count. The constructor stores the Context that Glide uses to load
 * images. The list library calls convert once per visible row and recycles rows, so every field is
 * set on each bind. Prepending "" turns the value into a String, and a null value shows as the
 * text null.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.GoodsDetailBean;

/**
 * 描述:        进入商品订单页面
 */
public class EnterGoodsOrderAdapter extends BaseQuickAdapter<GoodsDetailBean.DataBeanX.SkuValueBean, BaseViewHolder> {
    private Context mContext;

    public EnterGoodsOrderAdapter(Context mContext) {
        super(R.layout.item_goods_enter_order);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsDetailBean.DataBeanX.SkuValueBean item) {
        Glide.with(mContext).load(item.getFull_image())
                .override(Target.SIZE_ORIGINAL)
                .into((ImageView) helper.getView(R.id.riv_goods_img));
        //商品名称
        helper.setText(R.id.tv_goods_name, "" + item.getSkuName());
        helper.setText(R.id.tv_goods_description, item.getSpec());
        helper.setText(R.id.tv_goods_price, "" + item.getPrice());
        // The buy count appears twice: with an x prefix, as in x3, and as the bare number, as in
        // 3.
        helper.setText(R.id.tv_goods_num, "x" + item.getBuyNum());
        helper.setText(R.id.tv_goods_set_num, "" + item.getBuyNum());
    }
}
