/*
 * Displays one image full screen. onCreate binds the view, hides the title bar and has Glide load
 * the address that SetImg builds from the "imgUrl" extra. A tap on the image finishes the
 * activity.
 */
package com.qx.ymjy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qx.ymjy.R;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.utils.SetImg;

/**
 * Shows the picture of the extra "imgUrl" on its own, on black; a tap closes it.
 */
public class PhotoViewActivity extends BaseActivity {

    @BindView(R.id.iv_photo_view)
    ImageView ivPhotoView;

    @Override
    protected int initLayout() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills ivPhotoView, which the Glide call on the next line loads into.
        ButterKnife.bind(this);
        setTitleGone(true);
        Glide.with(mContext).load(SetImg.setImgUrl(getIntent().getStringExtra("imgUrl"))).into(ivPhotoView);
    }

    @OnClick(R.id.iv_photo_view)
    public void onViewClicked(View view) {
        finish();
    }
}
