/*
 * Shows a banner image at its original size and, when it is tapped, opens the screen named by the
 * banner's mode. onCreate reads the "imgUrl" string and the serializable "ADV" banner from the
 * intent and titles the page with the banner's title. setData loads the image and installs a click
 * listener that switches on adv.getMode(). The two course modes open CourseDetailActivity,
 * "link-product" opens GoodsDetailActivity, "link-normal" opens BaseH5Activity with the target as
 * url, "image" opens PhotoViewActivity, and any other mode shows a "not yet available" toast.
 */
package com.qx.ymjy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.base.BaseH5Activity;
import com.qx.ymjy.bean.ADVHomeBean;
import com.qx.ymjy.utils.SetImg;

/**
 * @Description: 用途  图片详情
 */
public class BannerImagerActivity extends BaseActivity {


    @BindView(R.id.riv_base)
    ImageView rivBase;
    private String imgUrl;
    private ADVHomeBean.DataBean adv;

    @Override
    protected int initLayout() {
        return R.layout.activity_banner_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitleColor(Color.BLACK);
        imgUrl = getIntent().getStringExtra("imgUrl");
        // The ADV extra is required: its title is read on the next line, so a missing extra fails
        // immediately.
        adv = (ADVHomeBean.DataBean) getIntent().getSerializableExtra("ADV");
        setMiddleTitle(adv.getTitle());
        setData();
    }

    private void setData() {
        // The shown image comes from the imgUrl extra. The "image" mode below opens the banner's
        // own image field, which may differ.
        Glide.with(mContext).load(SetImg.setImgUrl(imgUrl))
                .override(Target.SIZE_ORIGINAL).into(rivBase);

        rivBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A null mode makes the String switch throw, and a non-numeric target makes
                    // Integer.valueOf throw. Both are caught below and printed, so the tap then
                    // opens nothing.
                    switch (adv.getMode()) {
                        case "link-video-course":
                            //跳转课程详情
                            intent = new Intent(mContext, CourseDetailActivity.class);
                            // The course id is the banner target parsed as an integer, for example
                            // "15" becomes 15.
                            intent.putExtra("course_id", Integer.valueOf(adv.getTarget()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                            break;
                        case "link-live-course":
                            //跳转直播课程详情
                            intent = new Intent(mContext, CourseDetailActivity.class);
                            intent.putExtra("course_id", Integer.valueOf(adv.getTarget()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                            break;
                        case "link-product":
                            //跳转商品详情
                            intent = new Intent(mContext, GoodsDetailActivity.class);
                            intent.putExtra("goodsId", Integer.valueOf(adv.getTarget()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                            break;
                        case "link-normal":
                            //跳转普通连接
                            intent = new Intent(mContext, BaseH5Activity.class);
                            // For plain links the target is passed unparsed as the page address.
                            intent.putExtra("url", adv.getTarget());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                            break;
                        case "image"://图片
                            intent = new Intent(mContext, PhotoViewActivity.class);
                            // This mode opens the banner's image field rather than the imgUrl
                            // extra.
                            intent.putExtra("imgUrl", adv.getImage());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                            break;
                        default://暂未开放
                            ToastUtils.show("暂未开放");
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.left)
    public void onViewClicked() {
        finish();
    }
}
