/*
 * Shows a homework's images one per row, passing each stored path through SetImg.setImgUrl before
 * Glide loads it at its original size.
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
import com.qx.ymjy.utils.SetImg;

public class MyHomeworkDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public MyHomeworkDetailAdapter(Context mContext) {
        super(R.layout.item_my_homework_detail);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, String image) {
        // Because of that step the list holds whatever form SetImg.setImgUrl accepts, unlike
        // HomeworkImgAdapter, which loads its strings unchanged.
        Glide.with(mContext).load(SetImg.setImgUrl(image)).override(SIZE_ORIGINAL).into((ImageView) baseViewHolder.getView(R.id.riv_my_homework_detail));
    }
}
