/*
 * Binds goods to item_goods rows showing the cover image, title and price. The Context passed to
 * the constructor is the one Glide loads with.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.GoodsBean;
import com.qx.ymjy.utils.SetImg;

/**
 * 描述:        商品Fragment
 */
public class FragmentGoodsAdapter extends BaseQuickAdapter<GoodsBean.DataBeanX.DataBean, BaseViewHolder> {
    private FragmentCourseRVContentAdapter adapter;
    private RecyclerView rvFragmentCourseContent;
    private Context mContext;

    public FragmentGoodsAdapter(Context mContext) {
        super(R.layout.item_goods);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsBean.DataBeanX.DataBean item) {

        // Target.SIZE_ORIGINAL asks Glide for the image at its own pixel size rather than scaled
        // to the ImageView. The cover path goes through SetImg.setImgUrl first.
        Glide.with(mContext).load(SetImg.setImgUrl(item.getFull_cover_image()))
                .override(Target.SIZE_ORIGINAL)
                .into((ImageView) helper.getView(R.id.riv_goods_img));
        //商品名称
        helper.setText(R.id.tv_goods_name, item.getTitle());
        //当前价格
        helper.setText(R.id.tv_goods_price, item.getPrice());

    }
}
