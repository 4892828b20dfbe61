/*
 * Binds free items from the home data to item_rv_head cards showing cover image, title and
 * description. Glide uses the adapter's getContext() because no Context is passed in.
 */
package com.qx.ymjy.adapter;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.HomeDataBean;
import com.qx.ymjy.utils.SetImg;

public class FragmentMainRVHeadAdapter extends BaseQuickAdapter<HomeDataBean.DataBean.FreeBean, BaseViewHolder> {

    public FragmentMainRVHeadAdapter() {
        super(R.layout.item_rv_head);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeDataBean.DataBean.FreeBean item) {
        // The cover path goes through SetImg.setImgUrl, and the grey colour placeholder shows
        // until loading finishes.
        Glide.with(getContext()).load(SetImg.setImgUrl(item.getCover_image()))
                .placeholder(R.color.color_E6E6E6)
                .into((RoundedImageView) helper.getView(R.id.riv_item_rv_head));

        // setText returns the holder, so the title and description calls chain.
        helper.setText(R.id.tv_item_rv_head_title, item.getTitle())
                .setText(R.id.tv_item_rv_head_content, item.getDescription());
    }
}
