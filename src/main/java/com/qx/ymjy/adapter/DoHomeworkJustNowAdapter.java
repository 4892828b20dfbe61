/*
 * Shows each DoHomeworkJustNowBean entry only as a cover image in an item_do_homework_just_now
 * row, with no text set. The cover path goes through SetImg.setImgUrl, and Glide loads it at its
 * original size rather than the view's.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.DoHomeworkJustNowBean;
import com.qx.ymjy.utils.SetImg;

public class DoHomeworkJustNowAdapter extends BaseQuickAdapter<DoHomeworkJustNowBean.DataBean, BaseViewHolder> {
    private Context mContext;

    public DoHomeworkJustNowAdapter(Context context) {
        super(R.layout.item_do_homework_just_now);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DoHomeworkJustNowBean.DataBean item) {
        Glide.with(mContext)
                .load(SetImg.setImgUrl(item.getFull_cover_image()))
                .override(Target.SIZE_ORIGINAL)
                .into((ImageView) helper.getView(R.id.riv_do_homework_just_now));
    }
}
