/*
 * Shows each product of a tools detail as an item_goods row with its title, its price and a cover
 * image. The cover path goes through SetImg.setImgUrl before Glide loads it at its original size
 * instead of the view's size.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.ToolsInfoBean;
import com.qx.ymjy.utils.SetImg;

public class CourseToolsInfoAdapter extends BaseQuickAdapter<ToolsInfoBean.DataBean.ProductListBean, BaseViewHolder> {
    Context mContext;

    public CourseToolsInfoAdapter(Context context) {
        super(R.layout.item_goods);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolsInfoBean.DataBean.ProductListBean item) {
        helper.setText(R.id.tv_goods_name, item.getTitle());
        helper.setText(R.id.tv_goods_price, item.getPrice());
        Glide.with(mContext)
                .load(SetImg.setImgUrl(item.getFull_cover_image()))
                .override(Target.SIZE_ORIGINAL)
                .into((ImageView) helper.getView(R.id.riv_goods_img));
    }
}
