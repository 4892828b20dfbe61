/*
 * Shows a grid of homework images in which one special string stands for an add tile instead of a
 * picture.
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

public class HomeworkNineImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public HomeworkNineImgAdapter(Context mContext) {
        super(R.layout.item_homework_nine_img);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, String images) {
        // A list item equal to this exact sentinel string is not treated as an address; it shows
        // the tj_tj drawable, the same one ImageAdapter uses for its add tile. Any other string is
        // handed to Glide as an image address.
        if (images.equals("空置图")) {
            Glide.with(mContext).load(R.mipmap.tj_tj).override(SIZE_ORIGINAL).into((ImageView) baseViewHolder.getView(R.id.iv_homework_nine_img));
        } else {
            Glide.with(mContext).load(images).override(SIZE_ORIGINAL).into((ImageView) baseViewHolder.getView(R.id.iv_homework_nine_img));
        }

    }
}
