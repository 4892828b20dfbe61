/*
 * Backs a grid of picked review images with an add tile after them, at most nine tiles in all.
 * getItemCount reports one more than the list size until the list reaches nine, and
 * onBindViewHolder gives the last position the add tile while the list is under that cap,
 * otherwise a Glide-loaded image. Taps on the add tile and long presses on images go to the
 * OnItemClickListener, which is where the list is changed and the grid refreshed.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qx.ymjy.R;
import com.qx.ymjy.utils.DensityUtil;
import com.qx.ymjy.utils.SetImg;

import java.util.List;

public class CommentsGoodsImageAdapter extends RecyclerView.Adapter<CommentsGoodsImageAdapter.MyViewHolder> {

    /**
     * Kept by reference, so images the caller adds or removes appear once a notify call rebinds
     * the grid.
     */
    private List<String> mData;

    private Context mContext;

    /**
     * Largest tile count; at nine images no add tile is shown.
     */
    private final int mCountLimit = 9;

    private OnItemClickListener mOnItemClickListener;

    public CommentsGoodsImageAdapter(List<String> data, Context context) {
        this.mData = data;
        this.mContext = context;
    }

    // 自定义的接口
    public interface OnItemClickListener {
        /**
         * Called when the add tile is tapped.
         */
        void onTakePhotoClick();

        /**
         * Called on a long press of an image tile, with the position it was bound at.
         */
        void onItemLongClick(View view, int position);
    }

    // 设置点击监听
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    // 创建ViewHolder
    @Override
    public CommentsGoodsImageAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        ImageView imageView = new ImageView(viewGroup.getContext());
        /*
         * 这里设置imageview的宽高
         */
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(95f, viewGroup.getContext()),
                DensityUtil.dip2px(95f, viewGroup.getContext()));
        // Raw pixels, not converted from dp as the 95 dp tile size is.
        int margin = 10;
        lp.setMargins(margin, margin, margin, margin);
        lp.gravity = Gravity.CENTER;
        imageView.setLayoutParams(lp);
        return new CommentsGoodsImageAdapter.MyViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // With 3 images getItemCount is 4 and position 3 is the add tile; with 9 images the count
        // is 9 and every position is an image.
        if (position == getItemCount() - 1 && mData.size() < mCountLimit) {
            holder.imageView.setImageResource(R.mipmap.sppj_tj);
            // A recycled holder may have been an image tile, and clearing its long-click listener
            // stops a long press on the add tile from reporting a removal.
            holder.imageView.setOnLongClickListener(null);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Called without a null check, so a listener must be set before the add tile
                    // is tapped.
                    mOnItemClickListener.onTakePhotoClick();
                }
            });
        } else {
            Glide.with(mContext).load(SetImg.setImgUrl(mData.get(position))).into(holder.imageView);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The position is the one captured at bind; a notifyDataSetChanged after a
                    // removal rebinds every tile, so later positions stay current.
                    mOnItemClickListener.onItemLongClick(view, position);
                    return true;
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        if (mData != null && mData.size() >= mCountLimit) {
            return mCountLimit;
        }

        // Below the cap, the extra 1 is the add tile; with no list only that tile is counted.
        return mData != null ? mData.size() + 1 : 1;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        private MyViewHolder(View itemView) {
            super(itemView);
            // The item view is the ImageView built in onCreateViewHolder, so the cast always
            // holds.
            this.imageView = (ImageView) itemView;

        }
    }
}
