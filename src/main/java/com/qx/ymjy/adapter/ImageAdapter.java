/*
 * Drives a picker grid of up to nine images plus a trailing add tile. getItemCount decides how
 * many cells exist, and onBindViewHolder treats the last cell as the add tile whenever fewer than
 * nine images are present. Taps reach the host through OnItemClickListener: onTakePhotoClick from
 * the add tile and onItemLongClick from an image. The list given to the constructor is held as the
 * same object, so changes the host makes to it appear once the adapter is notified.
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

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {

    private List<String> mData;
    private Context mContext;

    /**
     * Caps the cell count; once nine images are present there is no add tile.
     */
    private final int mCountLimit = 9; //显示的最大数量

    private OnItemClickListener mOnItemClickListener;

    public ImageAdapter(List<String> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
    }

    /**
     * Must be set before the user taps the add tile or long-presses an image, since both handlers
     * call this listener directly.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each cell is a bare ImageView built in code, 95 dp square through DensityUtil, with 10
        // px margins on every side and centered.
        ImageView imageView = new ImageView(parent.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(95, parent.getContext()),
                DensityUtil.dip2px(95, parent.getContext()));
        params.setMargins(10, 10, 10, 10);
        params.gravity = Gravity.CENTER;
        imageView.setLayoutParams(params);
        return new MyViewHolder(imageView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Example: four images give five cells and position 4 is the add tile; with nine images no
        // cell matches. A null list gives one cell at position 0, so mData.get is never reached.
        if (position == (getItemCount() - 1) && (mData == null || mData.size() < 9)) {
            holder.imageView.setImageResource(R.mipmap.tj_tj);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onTakePhotoClick();
                }
            });
        } else {
            Glide.with(mContext).load(SetImg.setImgUrl(mData.get(position))).into(holder.imageView);
            // This empty click handler replaces the add tile's handler that a recycled holder may
            // still carry, so tapping an image does not call onTakePhotoClick.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Reports the position captured at bind time; returning true consumes the long
                    // press so no click follows it.
                    mOnItemClickListener.onItemLongClick(v, position);
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: twelve images still give 9 cells, three images give 4, and a null list gives 1,
        // the add tile alone.
        if (mData != null && mData.size() >= 9) {
            return mCountLimit;
        } else if (mData != null) {
            //多出来的一个用于展示添加按钮
            return mData.size() + 1;
        }
        //为空时
        return 1;
    }


    /**
     * The item view is itself the ImageView, so the cast in the constructor holds for every view
     * made by onCreateViewHolder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        private MyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView;
        }
    }


    /**
     * Implemented by the host to react to the add tile and to long presses on images; the position
     * passed to onItemLongClick indexes the image list directly.
     */
    public interface OnItemClickListener {

        /**
         * 拍照按钮的点击
         */
        void onTakePhotoClick();

        /**
         * item的长按
         */
        void onItemLongClick(View view, int position);
    }


}
