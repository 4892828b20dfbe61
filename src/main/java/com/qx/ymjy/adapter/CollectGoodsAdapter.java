/*
 * Binds one favourited goods record to an item_goods_head row, showing the collect_data title,
 * price and cover image, whose URL goes through SetImg.setImgUrl before Glide loads it.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.CollectGoodsBean;
import com.qx.ymjy.utils.SetImg;

public class CollectGoodsAdapter extends BaseQuickAdapter<CollectGoodsBean.DataBeanX.DataBean, BaseViewHolder> {

  private Context mContext;

  public CollectGoodsAdapter(Context context) {
    super(R.layout.item_goods_head);
    this.mContext = context;
  }

  @Override
  protected void convert(BaseViewHolder helper, CollectGoodsBean.DataBeanX.DataBean item) {
    CollectGoodsBean.DataBeanX.DataBean.CollectDataBean data = item.getCollect_data();

    // Passing false to setGone makes the title view visible before its text is set.
    helper.setGone(R.id.tv_goods_name, false);
    helper.setText(R.id.tv_goods_name, data.getTitle());
    // The price is shown as the bean gives it, with no formatting or currency sign added.
    helper.setText(R.id.tv_goods_price, data.getPrice());
    Glide.with(mContext).load(SetImg.setImgUrl(data.getFull_cover_image())).into((ImageView) helper.getView(R.id.riv_goods_photo));
  }
}
