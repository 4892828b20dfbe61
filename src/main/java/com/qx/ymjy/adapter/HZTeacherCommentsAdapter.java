/*
 * Binds teacher comment entries to rows of item_teacher_comments, showing the commenter's avatar
 * and name from the entry's member, a star rating, the comment text and its creation time text.
 * The Context passed to the constructor is the one Glide loads each avatar with.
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
import com.qx.ymjy.bean.HZTeacherBean;
import com.qx.ymjy.utils.SetImg;
import com.xingliuhua.xlhratingbar.XLHRatingBar;

public class HZTeacherCommentsAdapter extends BaseQuickAdapter<HZTeacherBean.DataBeanX.CommentBean.DataBean, BaseViewHolder> {
    private Context mContext;

    public HZTeacherCommentsAdapter(Context mContext) {
        super(R.layout.item_teacher_comments);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, HZTeacherBean.DataBeanX.CommentBean.DataBean data) {
        // The avatar path goes through SetImg.setImgUrl before Glide loads it at its original size
        // into the comment user photo view.
        Glide.with(mContext).load(SetImg.setImgUrl(data.getMember().getFull_avatar())).override(SIZE_ORIGINAL).into((ImageView) baseViewHolder.getView(R.id.civ_comment_user_photo));
        baseViewHolder.setText(R.id.tv_comment_user_name, data.getMember().getName());
        XLHRatingBar ratingBar = baseViewHolder.getView(R.id.star_comment);
        // The cast to int drops the fraction of the score, so a score of 4.7 shows as 4 stars.
        ratingBar.setRating((int) data.getScore());
        baseViewHolder.setText(R.id.tv_comment_content, data.getContent());
        baseViewHolder.setText(R.id.tv_comment_create_time, data.getCreate_time_text());
    }
}
