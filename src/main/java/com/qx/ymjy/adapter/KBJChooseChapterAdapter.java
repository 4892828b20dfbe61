/*
 * Lists textbook chapter entries, each with its title and a thumbnail loaded from its full
 * thumbnail address.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.TextBookBean;

public class KBJChooseChapterAdapter extends BaseQuickAdapter<TextBookBean.DataBeanX.DataBean, BaseViewHolder> {
    private Context mContext;

    public KBJChooseChapterAdapter(Context mContext) {
        super(R.layout.item_ddj_chapter);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, TextBookBean.DataBeanX.DataBean dataBean) {
        baseViewHolder.setText(R.id.tv_ddj_chapter, dataBean.getTitle());
        // No override(SIZE_ORIGINAL) is passed here, so Glide sizes the image to the target view
        // as it does by default.
        Glide.with(mContext).load(dataBean.getFull_thumb()).into((ImageView) baseViewHolder.getView(R.id.iv_ddj_chapter));
    }
}
