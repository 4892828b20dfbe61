/*
 * Loads each string of its list as an image into item_homework_img; MyHomeworkListAdapter creates
 * one of these per homework row and fills it with at most three image addresses.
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

public class HomeworkItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public HomeworkItemAdapter(Context mContext) {
        super(R.layout.item_homework_img);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String image) {
        // Glide loads the string unchanged at its original size, using the Context given at
        // construction.
        Glide.with(mContext).load(image).override(SIZE_ORIGINAL).into((ImageView) holder.getView(R.id.iv_homework_img));
    }
}
