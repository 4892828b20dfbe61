/*
 * Binds goods to item_goods_head_new cells holding a price and a square photo. Each bind sizes the
 * photo view from the screen width, taking off 80dp and dividing by four, before Glide loads the
 * cover into it.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.GoodsBean;
import com.qx.ymjy.utils.DpPxUtils;
import com.qx.ymjy.utils.ScreenUtils;
import com.qx.ymjy.utils.SetImg;

/**
 * 描述:        商品Head适配器
 */
public class FragmentGoodsHeadAdapter extends BaseQuickAdapter<GoodsBean.DataBeanX.DataBean, BaseViewHolder> {
    private Context mContext;

    public FragmentGoodsHeadAdapter(Context mContext) {
        super(R.layout.item_goods_head_new);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsBean.DataBeanX.DataBean item) {
        helper.setText(R.id.tv_goods_price, item.getPrice());
        //设置图片大小
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.riv_goods_photo).getLayoutParams();
        //图片大小
        int mImgSize = (ScreenUtils.getScreenWidth(mContext) - DpPxUtils.dp2Px(mContext, 80)) / 4;
        layoutParams.width = mImgSize;
        layoutParams.height = mImgSize;
        // The changed params are set back on the view so the new width and height apply before the
        // image loads.
        helper.getView(R.id.riv_goods_photo).setLayoutParams(layoutParams);
        //图片
        Glide.with(mContext).load(SetImg.setImgUrl(item.getFull_cover_image())).into((ImageView) helper.getView(R.id.riv_goods_photo));
    }
}
