/*
 * Shows each chapter as an item_ddj_chapter row with its title and an image. The full_image value
 * goes to Glide as it is, without SetImg.setImgUrl, and is loaded at its original size rather than
 * the view's.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.DDJChapterListBean;

public class DDJChooseChapterAdapter extends BaseQuickAdapter<DDJChapterListBean.DataBeanX.DataBean, BaseViewHolder> {
    private Context mContext;

    public DDJChooseChapterAdapter(Context context) {
        super(R.layout.item_ddj_chapter);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DDJChapterListBean.DataBeanX.DataBean item) {
        helper.setText(R.id.tv_ddj_chapter, item.getTitle());
        Glide.with(mContext)
                .load(item.getFull_image())
                .override(Target.SIZE_ORIGINAL)
                .into((ImageView) helper.getView(R.id.iv_ddj_chapter));
    }
}
