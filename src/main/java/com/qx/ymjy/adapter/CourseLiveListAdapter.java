/*
 * Binds one live course card: cover, advisor avatar and name, title, and status text. It also sets
 * a signup button whose text, background and colour come from the course's video status and
 * purchase flag.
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
import com.qx.ymjy.bean.CourseLiveListBean;
import com.qx.ymjy.utils.SetImg;

import org.jetbrains.annotations.NotNull;

public class CourseLiveListAdapter extends BaseQuickAdapter<CourseLiveListBean.DataBeanX.DataBean, BaseViewHolder> {

    private Context mContext;

    public CourseLiveListAdapter(Context mContext) {
        super(R.layout.item_live);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull CourseLiveListBean.DataBeanX.DataBean adviceInfoBean) {
        Glide.with(mContext).load(SetImg.setImgUrl(adviceInfoBean.getFull_cover_image())).override(Target.SIZE_ORIGINAL).into((ImageView) baseViewHolder.getView(R.id.iv_live));
        Glide.with(mContext).load(SetImg.setImgUrl(adviceInfoBean.getAdvisor_avatar())).override(Target.SIZE_ORIGINAL).into((ImageView) baseViewHolder.getView(R.id.tv_live_teacher_img));
        baseViewHolder.setText(R.id.tv_live_name, adviceInfoBean.getTitle());
        baseViewHolder.setText(R.id.tv_live_teacher_name, adviceInfoBean.getAdvisor_name());
        // The ellipsis is added here, so a status text of live, for example, shows as live
        // followed by three dots.
        baseViewHolder.setText(R.id.tv_live_status, adviceInfoBean.getVideo_status_text()+"...");
        // Video status 3 takes priority over the purchase flag, so an ended course shows the grey
        // ended label whether or not it was bought. Otherwise an unbought course gets the orange
        // signup label and a bought one gets the blue signed-up label.
        if (adviceInfoBean.getVideo_status() == 3) {//结束
            baseViewHolder.setText(R.id.tv_is_buy, "直播结束");
            baseViewHolder.setBackgroundResource(R.id.tv_is_buy, R.drawable.round_live_btn_gray_bg);
            baseViewHolder.setTextColor(R.id.tv_is_buy, Color.parseColor("#999999"));
        } else {
            if (!adviceInfoBean.getIs_buy()) {//未购买
                baseViewHolder.setText(R.id.tv_is_buy, "立即报名");
                baseViewHolder.setBackgroundResource(R.id.tv_is_buy, R.drawable.round_live_btn_orange_bg);
                baseViewHolder.setTextColor(R.id.tv_is_buy, Color.parseColor("#FF7E00"));
            } else {
                baseViewHolder.setText(R.id.tv_is_buy, "已报名");
                baseViewHolder.setBackgroundResource(R.id.tv_is_buy, R.drawable.round_live_btn_bg);
                baseViewHolder.setTextColor(R.id.tv_is_buy, Color.parseColor("#00B7FD"));
            }
        }
    }
}
