/*
 * Shows a list of learners with name and avatar, plus a status line whose text comes from the
 * status given to the constructor, not from each item.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.NowStudyBean;
import com.qx.ymjy.utils.SetImg;

public class NowStudyListAdapter extends BaseQuickAdapter<NowStudyBean.DataBeanX.DataBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Fixed for the adapter's life: 3 labels every row as currently studying, and any other value
     * labels it as having just finished studying.
     */
    private int status;

    public NowStudyListAdapter(Context context,int status) {
        super(R.layout.item_now_study);
        mContext = context;
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, NowStudyBean.DataBeanX.DataBean item) {
        helper.setText(R.id.tv_now_study_name,item.getName());
        if (status==3){
            helper.setText(R.id.tv_now_study_type,"正在学习中");
        }else{
            helper.setText(R.id.tv_now_study_type,"刚刚完成学习");
        }
        // The app icon is used both while the avatar loads and when loading fails, so the round
        // image is never left empty.
        Glide.with(mContext).load(SetImg.setImgUrl(item.getAvatar())).override(Target.SIZE_ORIGINAL).placeholder(R.mipmap.ym_icon)
                .error(R.mipmap.ym_icon).into((ImageView) helper.getView(R.id.civ_now_study_img));
    }
}
