/*
 * Draws each category cell with its name and an icon. Two fixed names use bundled mipmap icons,
 * and every other category loads its image from SetImg.setImgUrl(getImage()) through Glide at
 * original size.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.CateBean;
import com.qx.ymjy.utils.SetImg;

public class CateAdapter extends BaseQuickAdapter<CateBean.DataBean, BaseViewHolder> {
    private Context mContext;

    public CateAdapter(Context context) {
        super(R.layout.item_cate);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CateBean.DataBean item) {
        helper.setText(R.id.tv_item_cate, item.getName());
        // equals is called on the name, so every item must have a non-null name. The match is
        // exact, so "全部分类" gets sp_icon_qbfl, "直播课" gets kc_icon_zbk, and any other text, even
        // with extra spaces, loads from the server.
        if (item.getName().equals("全部分类")) {
            Glide.with(mContext).load(R.mipmap.sp_icon_qbfl).override(Target.SIZE_ORIGINAL).into((ImageView) helper.getView(R.id.riv_item_cate));
        } else if (item.getName().equals("直播课")) {
            Glide.with(mContext).load(R.mipmap.kc_icon_zbk).override(Target.SIZE_ORIGINAL).into((ImageView) helper.getView(R.id.riv_item_cate));
        } else {
            Glide.with(mContext).load(SetImg.setImgUrl(item.getImage())).override(Target.SIZE_ORIGINAL).into((ImageView) helper.getView(R.id.riv_item_cate));
        }
    }
}
