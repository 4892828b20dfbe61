/*
 * Fills the product cards for the chosen category. The image URL goes through SetImg.setImgUrl,
 * and the title, description and price are shown as the bean returns them.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.GoodsBean;
import com.qx.ymjy.utils.SetImg;

/**
 * 分类里的商品
 */
public class GoodsCateContentAdapter extends BaseQuickAdapter<GoodsBean.DataBeanX.DataBean, BaseViewHolder> {

    private Context mContext;

    public GoodsCateContentAdapter(Context context) {
        super(R.layout.item_goods_content);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean.DataBeanX.DataBean bean) {
        // override(Target.SIZE_ORIGINAL) makes Glide decode the image at its source size instead
        // of the size of the target view.
        Glide.with(mContext).load(SetImg.setImgUrl(bean.getFull_cover_image())).override(Target.SIZE_ORIGINAL).into(((ImageView) helper.getView(R.id.iv_goods_content_img)));
        helper.setText(R.id.tv_goods_cate_content_name, bean.getTitle());
        helper.setText(R.id.tv_goods_cate_content_content, bean.getDescription());
        helper.setText(R.id.tv_goods_cate_content_price, bean.getPrice());
    }
}
