/*
 * Binds one review to an item_comments row, showing the reviewer's avatar and name from the member
 * object, the text, the creation time text, a star score and an image grid. full_images holds
 * image URLs joined by commas; each becomes an ImageInfo, and NineGridViewClickAdapter shows them
 * and handles taps on them.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.CommentsBean;
import com.xingliuhua.xlhratingbar.XLHRatingBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentsAdapter extends BaseQuickAdapter<CommentsBean.DataBeanX.DataBean, BaseViewHolder> {

    private Context mContext;

    public CommentsAdapter(Context context) {
        super(R.layout.item_comments);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentsBean.DataBeanX.DataBean item) {
        // The avatar URL is handed to Glide as given, without passing through SetImg.setImgUrl.
        Glide.with(mContext).load(item.getMember().getFull_avatar()).override(Target.SIZE_ORIGINAL).into((ImageView) helper.getView(R.id.civ_comments_photo));
        helper.setText(R.id.tv_comments_name, item.getMember().getName());
        helper.setText(R.id.tv_comments_content, item.getContent());
        helper.setText(R.id.tv_comment_time, item.getCreate_time_text());
        XLHRatingBar star = helper.getView(R.id.star_comments);
        // The score is passed to the rating bar unchanged.
        star.setRating(item.getScore());

        NineGridView nineGridView = helper.getView(R.id.ngv_comments);
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        // The grid adapter is set on every row, so a recycled row without images shows none.
        if(!TextUtils.isEmpty(item.getFull_images())){
            ArrayList<String> imgUrlList = new ArrayList<>();
            // "u1,u2" yields two entries; calling toString on the String returns it unchanged.
            List<String> list = Arrays.asList(item.getFull_images().toString().split(","));
            if (list != null)
                for (int i = 0; i < list.size(); i++) {
                    ImageInfo info = new ImageInfo();
                    // The same URL serves as thumbnail and full-size image, so a preview loads the
                    // same file that the grid shows.
                    info.setThumbnailUrl(list.get(i));
                    info.setBigImageUrl(list.get(i));
                    imageInfo.add(info);
                }
        }
        NineGridViewClickAdapter nineGridViewClickAdapter = new NineGridViewClickAdapter(mContext, imageInfo);
        nineGridView.setAdapter(nineGridViewClickAdapter);

    }
}
