/*
 * Banner adapter whose items are image URL or path strings. Each holder gets a new ImageView that
 * fills its parent, and onBindView loads that position's string into it with Glide, so views are
 * created once and reused for later positions.
 */
package com.qx.ymjy.activity;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class MyBannerImageAdapter extends BannerAdapter<String, MyBannerImageAdapter.BannerViewHolder> {
    public MyBannerImageAdapter(List<String> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to the view's exact bounds and ignores the aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerViewHolder(imageView); //把imageView传进去
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        //通过Glide加载图片
        Glide.with(holder.itemView)
                .load(data)
                .override(Target.SIZE_ORIGINAL)
                .into(holder.imageView);
    }

    /**
     * Keeps a typed reference so onBindView needs no cast of itemView.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
