/*
 * Binds live-course rows. The cover image, course title, description, teacher avatar and teacher
 * name come from each bean. The action button gets the same "watch live" label, rounded background
 * and blue text on every row. Both images pass through SetImg.setImgUrl and load at original size
 * with the context given to the constructor.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.StudyLiveCourseBeans;
import com.qx.ymjy.utils.SetImg;

public class StudyCourseLiveListAdapter extends BaseQuickAdapter<StudyLiveCourseBeans.DataBeanX.DataBean, BaseViewHolder> {
    private Context mContext;

    public StudyCourseLiveListAdapter(Context mContext) {
        super(R.layout.item_live);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyLiveCourseBeans.DataBeanX.DataBean bean) {
        Glide.with(mContext)
                .load(SetImg.setImgUrl(bean.getCover_image()))
                .override(Target.SIZE_ORIGINAL)
                .into((ImageView) helper.getView(R.id.iv_live));
        helper.setText(R.id.tv_live_name, bean.getCourse_title());
        // The description text goes into the tv_live_status view.
        helper.setText(R.id.tv_live_status, bean.getDescription());
        Glide.with(mContext)
                .load(SetImg.setImgUrl(bean.getTeacher_avatar()))
                .override(Target.SIZE_ORIGINAL)
                .into((ImageView) helper.getView(R.id.tv_live_teacher_img));
        helper.setText(R.id.tv_live_teacher_name, bean.getTeacher_name());
        // Label, background and text colour are set on every bind, so each row's button looks the
        // same whatever the bean holds.
        helper.setText(R.id.tv_is_buy, "观看直播");
        helper.setBackgroundResource(R.id.tv_is_buy, R.drawable.round_live_btn_bg);
        helper.setTextColor(R.id.tv_is_buy, Color.parseColor("#00B7FD"));
    }


}
