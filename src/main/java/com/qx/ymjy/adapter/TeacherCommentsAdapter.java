/*
 * Binds teacher comment rows. The commenter's avatar and name come from the comment's member
 * object, and the star rating, content and creation time come from the comment itself. Every row
 * needs a non-null member.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.TeacherDetailBean;
import com.qx.ymjy.utils.SetImg;
import com.xingliuhua.xlhratingbar.XLHRatingBar;

public class TeacherCommentsAdapter extends BaseQuickAdapter<TeacherDetailBean.DataBeanX.CommentBean.DataBean, BaseViewHolder> {
    private Context mContext;

    public TeacherCommentsAdapter(Context mContext) {
        super(R.layout.item_teacher_comments);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherDetailBean.DataBeanX.CommentBean.DataBean data) {
        // The avatar URL passes through SetImg.setImgUrl and loads at original size with the
        // context given to the constructor.
        Glide.with(mContext)
                .load(SetImg.setImgUrl(data.getMember().getFull_avatar()))
                .override(Target.SIZE_ORIGINAL)
                .into((ImageView) helper.getView(R.id.civ_comment_user_photo));
        helper.setText(R.id.tv_comment_user_name, data.getMember().getName());
        ((XLHRatingBar) helper.getView(R.id.star_comment)).setRating(data.getScore());
        helper.setText(R.id.tv_comment_content, data.getContent());
        // The creation time is shown as the bean's ready-made text; no date formatting happens
        // here.
        helper.setText(R.id.tv_comment_create_time, data.getCreate_time_text());


    }
}
