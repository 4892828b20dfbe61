/*
 * Lists homework entries with their title and a thumbnail, taking the thumbnail from the first
 * image in the entry's full image list.
 */
package com.qx.ymjy.adapter;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.HomeworkListBean;

public class HomeworkLIstChooseAdapter extends BaseQuickAdapter<HomeworkListBean.DataBeanX.DataBean, BaseViewHolder> {
    private Context mContext;

    public HomeworkLIstChooseAdapter(Context mContext) {
        super(R.layout.item_home_work);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, HomeworkListBean.DataBeanX.DataBean dataBean) {
        baseViewHolder.setText(R.id.tv_item_homework_title, dataBean.getTitle());
        // Only index 0 of the full image list is read, so each entry needs at least one image
        // there; any further images are not shown in this row.
        Glide.with(mContext).load(dataBean.getFull_image_array().get(0)).override(SIZE_ORIGINAL).into((ImageView) baseViewHolder.getView(R.id.iv_item_homework_img));
    }
}
