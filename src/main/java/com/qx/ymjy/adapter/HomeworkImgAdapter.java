/*
 * Shows each string in the list as an image, loaded by Glide with the given Context at its
 * original size into the single image view of item_homework.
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

public class HomeworkImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public HomeworkImgAdapter(Context mContext) {
        super(R.layout.item_homework);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, String s) {
        // The string goes to Glide unchanged, unlike MyHomeworkDetailAdapter, which first passes
        // each path through SetImg.setImgUrl.
        Glide.with(mContext).load(s).override(SIZE_ORIGINAL).into((ImageView) baseViewHolder.getView(R.id.riv_homework));
    }
}
